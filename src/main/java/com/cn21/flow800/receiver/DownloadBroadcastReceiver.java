/*
 * Listens for download-status broadcasts and keeps only those whose download key matches the key
 * given at construction. Each matching update is reposted on the default EventBus as a
 * DownloadProgressEvent. Certain states then install the saved APK and remove this receiver from
 * DownloadReceiverRegistry.
 */
package com.cn21.flow800.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.cn21.flow800.event.DownloadProgressEvent;
import com.cn21.flow800.receiver.registry.DownloadReceiverRegistry;
import com.cn21.flow800.util.ApkInstaller;
import com.cyrovio.flowpay.AppApplication;

import org.greenrobot.eventbus.EventBus;

/**
 * 下载APK的广播接收者

 */
public class DownloadBroadcastReceiver extends BroadcastReceiver {

    /**
     * Fixed at construction; broadcasts carrying any other key are ignored.
     */
    private String downloadKey = null;

    public DownloadBroadcastReceiver(String key) {
        this.downloadKey = key;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent != null) {
            String action = intent.getAction();
            if ("com.chinatelecom.multithread.com.cyrovio.multithread.sdk.service_action".equals(action)) {
                Bundle data = intent.getBundleExtra("download_response_data_key");
                if (data != null) {
                    String key = data.getString("k_download_key");
                    String savepath = data.getString("k_download_savepath");
                    int state = data.getInt("k_download_status");
                    int progress = data.getInt("k_download_progress");
                    // Both a matching key and a non-empty save path are required, otherwise
                    // nothing is posted or installed.
                    if (!TextUtils.isEmpty(key) && key.equals(downloadKey) &&
                            !TextUtils.isEmpty(savepath)) {
                        // The event is posted before the state switch, so subscribers also see the
                        // final state.
                        EventBus.getDefault().post(new DownloadProgressEvent(key, state,
                                progress));
                        switch (state) {
                            // State 3 installs the APK at savepath using the application instance,
                            // then unregisters this receiver.
                            case 3:
                                ApkInstaller.install(AppApplication.instance,
                                        savepath);
                                DownloadReceiverRegistry.unregister(downloadKey, this);
                                break;
                            // States 1 and 5 unregister without installing; any other state leaves
                            // the receiver registered for later updates.
                            case 1:
                            case 5:
                                DownloadReceiverRegistry.unregister(downloadKey, this);
                                break;
                        }
                    }
                }
            }
        }
    }
}
