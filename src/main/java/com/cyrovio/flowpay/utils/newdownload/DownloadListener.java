package com.cyrovio.flowpay.utils.newdownload;

/**
 * 下载回调，均在主线程
 */
public class DownloadListener {

    protected void onStarted(DownloadTask task) {
    }

    protected void onProgress(DownloadTask task, int soFarBytes, int totalBytes) {
    }

    protected void onPaused(DownloadTask task, int soFarBytes, int totalBytes) {
    }

    protected void onCompleted(DownloadTask task) {
    }

    protected void onError(DownloadTask task, Throwable e) {
    }
}
