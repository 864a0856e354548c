package com.cyrovio.flowpay.task;

import com.cyrovio.flowpay.api.data.AppDetailPicList;

/**
 * 应用详情与安装包下载的回调
 */
public class AppDetailTask {

    public interface PicDownloadCallback {
        void onDownloaded(AppDetailPicList details, int position);

        void onError(String message);
    }
}
