package com.cyrovio.multithread.sdk;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;

import com.cyrovio.flowpay.utils.newdownload.DownloadInitializer;
import com.cyrovio.flowpay.utils.newdownload.DownloadListener;
import com.cyrovio.flowpay.utils.newdownload.DownloadTask;
import com.cyrovio.flowpay.utils.newdownload.util.DownloadPathUtils;

/**
 * 下载服务：按 download_action 开始或暂停下载，每次状态和进度变化时广播 service_action，
 * 数据在 download_response_data_key 下：k_download_key、k_download_savepath、k_download_status、k_download_progress。
 */
public class DownloadService extends Service {

    public static final String ACTION = "com.chinatelecom.multithread.com.cyrovio.multithread.sdk.service_action";

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent == null) {
            return START_NOT_STICKY;
        }
        String key = intent.getStringExtra("download_key");
        String url = intent.getStringExtra("download_url");
        String savePath = intent.getStringExtra("save_path");
        DownloadTaskManager.init(this);
        DownloadInitializer.init(this);
        DownloadFile file = DownloadTaskManager.getInstance().getDownloadFile(key);
        if (file == null) {
            file = new DownloadFile(key, url, savePath);
            DownloadTaskManager.getInstance().putDownloadFile(file);
        }
        if ("action_stop_download".equals(intent.getStringExtra("download_action"))) {
            DownloadInitializer.getInstance().pause(DownloadPathUtils.generateId(url, savePath));
        } else if ("action_start_download".equals(intent.getStringExtra("download_action"))) {
            final DownloadFile target = file;
            DownloadInitializer.getInstance().create(url).setPath(savePath).setListener(new DownloadListener() {
                @Override
                protected void onStarted(DownloadTask task) {
                    report(target, 4, target.getProgress());
                }

                @Override
                protected void onProgress(DownloadTask task, int soFarBytes, int totalBytes) {
                    update(target, soFarBytes, totalBytes);
                    report(target, 2, target.getProgress());
                }

                @Override
                protected void onPaused(DownloadTask task, int soFarBytes, int totalBytes) {
                    update(target, soFarBytes, totalBytes);
                    report(target, 1, target.getProgress());
                }

                @Override
                protected void onCompleted(DownloadTask task) {
                    update(target, task.getTotalBytes(), task.getTotalBytes());
                    report(target, 3, 100);
                }

                @Override
                protected void onError(DownloadTask task, Throwable e) {
                    report(target, 5, target.getProgress());
                }
            }).start();
        }
        return START_NOT_STICKY;
    }

    static void update(DownloadFile file, int soFarBytes, int totalBytes) {
        file.setFileSize(totalBytes);
        file.getParts().get(0).setCompleteSize(soFarBytes);
        file.setProgress(totalBytes > 0 ? (int) (soFarBytes * 100L / totalBytes) : 0);
    }

    void report(DownloadFile file, int status, int progress) {
        file.setStatus(status);
        Bundle data = new Bundle();
        data.putString("k_download_key", file.getKey());
        data.putString("k_download_savepath", file.getSavePath());
        data.putInt("k_download_status", status);
        data.putInt("k_download_progress", progress);
        Intent intent = new Intent(ACTION);
        intent.setPackage(getPackageName());
        intent.putExtra("download_response_data_key", data);
        sendBroadcast(intent);
    }
}
