package com.cn21.flow800.ui.widget.detail;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.cyrovio.flowpay.R;
import com.cn21.flow800.event.DownloadProgressEvent;
import com.cn21.flow800.receiver.registry.DownloadReceiverRegistry;
import com.cn21.flow800.ui.widget.TextProgressBar;
import com.cn21.flow800.util.ApkInstaller;
import com.cn21.flow800.util.NetworkUtil;
import com.cyrovio.flowpay.AppApplication;
import com.cyrovio.flowpay.StorageUtil;
import com.cn21.utils.LogUtil;
import com.cyrovio.flowpay.utils.ToastUtils;
import com.cyrovio.multithread.sdk.DownloadFile;
import com.cyrovio.multithread.sdk.DownloadService;
import com.cyrovio.multithread.sdk.DownloadTaskHelper;
import com.cyrovio.multithread.sdk.DownloadTaskManager;

import java.io.File;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 带下载功能的ProgressBar
 * 通过bindFile绑定download文件实体
 * 直接设置text属性即可显示内容
 */

public class DownloadProgressBar extends TextProgressBar implements View.OnClickListener {

    private boolean bound = false;             // 是否已绑定下载文件
    private String fileKey = null;             // 下载文件key
    private String url = null;                 // 下载文件链接
    private Intent serviceIntent = null;       // 下载Service intent
    private Context context;
    private DownloadFile downloadFile = null;   // download文件实体

    public DownloadProgressBar(Context context) {
        super(context);
        this.context = context;
    }

    public DownloadProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        setOnClickListener(this);
    }

    /**
     * 显示立即领取的状态
     */
    public void showReceive() {
        setProgressDrawable(getResources().getDrawable(R.drawable.shape_detail_progressbar_style_blue));
        setTextNormalColor(getResources().getColor(R.color.default_orange_color));
        setProgress(100);
        setText("立即领取");
    }

    /**
     * 显示继续下载状态
     */
    public void showContinue() {
        setProgressDrawable(getResources().getDrawable(R.drawable.shape_detail_progressbar_style_orange));
        setTextNormalColor(getResources().getColor(R.color.default_orange_normal));
        setProgress(getProgress());
        setText("继续");
    }

    /**
     * 显示正在下载状态
     */
    public void showDownloading() {
        setProgressDrawable(getResources().getDrawable(R.drawable.shape_detail_progressbar_style_blue));
        setTextNormalColor(getResources().getColor(R.color.default_orange_color));
        setProgress(getProgress());
        setText("下载中" + getProgress() + "%");
    }

    /**
     * 显示安装状态
     */
    public void showInstall() {
        setProgressDrawable(getResources().getDrawable(R.drawable.shape_detail_progressbar_style_orange));
        setTextNormalColor(getResources().getColor(R.color.default_orange_normal));
        setProgress(100);
        setText("安装");
    }

    /**
     * 绑定下载文件实体
     *
     * @param fileKey 文件Key
     * @param url     文件下载连接
     */
    public void bindFile(String fileKey, String url) {
        this.bound = true;
        this.fileKey = fileKey;
        this.url = url;

        DownloadTaskManager.init(AppApplication.instance);
        downloadFile = DownloadTaskManager.getInstance().getDownloadFile(this.fileKey);

        if (downloadFile == null) {
            //下载文件为空，新建下载文件
            createDownloadFile(this.url);
        } else {
            //如果url不同，则删除任务重新创建
            if (!downloadFile.getUrl().equals(this.url)) {
                try {
                    File file = new File(downloadFile.getSavePath());
                    DownloadTaskHelper.deleteTask(context, this.fileKey, file);
                    downloadFile = null;
                    createDownloadFile(this.url);
                } catch (Exception e) {
                    LogUtil.log(e);
                }
            } else {
                int fp = 0;
                //计算当前下载进度
                for (DownloadFile.DownloadPart part : downloadFile.getParts()) {
                    fp += part.getCompleteSize();
                }

                //任务还未开始
                if (fp == 0) {
                    showReceive();
                    buildServiceIntent();
                    return;
                }

                final int fileSize = downloadFile.getFileSize();
                //任务已下载完
                if (fp == fileSize) {
                    updateStatus(3, 100);
                }
                //任务未下载完
                else {
                    int progress = (int) (fp * 100L / fileSize);
                    updateStatus(1, progress >= 0 ? progress : 0);
                }
            }
        }
        buildServiceIntent();
    }

    /**
     * 新建下载文件实体
     */
    private void createDownloadFile(String url) {
        String savePath = StorageUtil.getDownloadDir().getAbsolutePath() +
                File.separator + fileKey + ".apk";
        downloadFile = new DownloadFile(this.fileKey,
                url, savePath);
        //新建任务显示为立即领取
        showReceive();
    }

    /**
     * 创建下载Service所用Intent
     */
    private void buildServiceIntent() {
        serviceIntent = new Intent(AppApplication.instance, DownloadService.class);
        serviceIntent.putExtra("download_key", downloadFile.getKey());
        serviceIntent.putExtra("download_url", downloadFile.getUrl());
        serviceIntent.putExtra("save_path", downloadFile.getSavePath());
        serviceIntent.putExtra("download_file_type", -1);
        serviceIntent.putExtra("notification_show", false);
    }

    //-------------------------------------下载Service相关操作-------------------------------------------------------------

    /**
     * 点击按钮的处理方式
     */
    private void handleClick() {
        if (!bound) {
            throw new RuntimeException("请先调用bindFile()绑定下载文件");
        }

        if (serviceIntent == null) {
            ToastUtils.showShort(context, "下载出错，请稍后重试");
        }
        if (NetworkUtil.isNetworkAvailable(context)) {
            int status = downloadFile.getStatus();
            int progress = downloadFile.getProgress();
            switch (status) {
                case 0:
                case 1:
                case 5:
                    if (!"Wi-Fi".equals(NetworkUtil.getNetworkType(context))) {
                    }
                    updateStatus(0, progress);
                    startDownload(context, serviceIntent);
                    break;
                case 2:
                case 4:
                    updateStatus(1, progress);
                    stopDownload(context, serviceIntent);
                    break;
                case 3:
                    if (downloadFile.getSavePath() == null || !new File(downloadFile.getSavePath()).exists()) {
                        startDownload(context, serviceIntent);
                    } else {
                        ApkInstaller.install(AppApplication.instance, downloadFile.getSavePath());
                    }
                    break;
            }
        }
    }

    /**
     * 根据状态更新View
     */
    public void updateStatus(int status, int progress) {
        downloadFile.setStatus(status);
        downloadFile.setProgress(progress);
        setProgress(progress);
        LogUtil.d("Download: Download*RefreshProgress---->status:" + status + "-----progress:" + progress);
        switch (status) {
            case 0:
            case 2:
            case 4:
                showDownloading();
                break;
            case 1:
                showContinue();
                break;

            case 3:
                if (downloadFile.getSavePath() == null || !new File(downloadFile.getSavePath()).exists()) {
                    showReceive();
                } else {
                    showInstall();
                }
                break;

            case 5:
                showContinue();
                break;
        }
    }

    /**
     * 开始下载
     */
    private void startDownload(Context context, Intent intent) {
        try {
            if (context != null && intent != null) {
                intent.putExtra("download_action", "action_start_download");
                context.startService(intent);

                // 注册下载广播
                DownloadReceiverRegistry.register(
                        fileKey,
                        new IntentFilter("com.chinatelecom.multithread.com.cyrovio.multithread.sdk.service_action"));
            } else {
                ToastUtils.showShort(this.context, "操作失败，请稍后重试");
            }
        } catch (Exception e) {
            ToastUtils.showShort(this.context, "操作失败，请稍后重试");
            LogUtil.log(e);
        }
    }

    /**
     * 暂停下载
     */
    private void stopDownload(Context context, Intent intent) {
        if (context != null && intent != null) {
            intent.putExtra("download_action", "action_stop_download");
            context.startService(intent);
        } else {
            ToastUtils.showShort(this.context, "操作失败，请稍后重试");
        }
    }

    //--------------------------------------点击、广播、状态变化---------------------------------------------------------------------

    @Override
    public void onClick(View v) {
        this.handleClick();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        EventBus.getDefault().unregister(this);
        DownloadReceiverRegistry.unregister(AppApplication.instance, downloadReceiver);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBusDownloadProgress(DownloadProgressEvent downloadProgressEvent) {
        final String fileKey = downloadProgressEvent.getFileKey();
        if (TextUtils.isEmpty(fileKey)) return;

        if (fileKey.equals(this.fileKey)) {
            updateStatus(downloadProgressEvent.getStatus(), downloadProgressEvent.getProgress());
        }
    }

    private BroadcastReceiver downloadReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (downloadFile != null) {
                try {
                    DownloadTaskHelper.deleteTask(DownloadProgressBar.this.context, fileKey, null);
                    downloadFile = null;
                    createDownloadFile(url);
                } catch (Exception e) {
                    LogUtil.log(e);
                }
            }
        }
    };
}
