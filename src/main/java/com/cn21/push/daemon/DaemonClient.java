package com.cn21.push.daemon;

import android.content.Context;
import android.content.Intent;

import java.io.FileInputStream;

/**
 * 双进程守护：推送进程启动时拉起守护进程的Service，守护进程启动时拉起推送Service
 */
public class DaemonClient {
    private final DaemonConfigurations mConfigurations;

    public DaemonClient(DaemonConfigurations configurations) {
        this.mConfigurations = configurations;
    }

    public void onAttachBaseContext(Context base) {
        if (mConfigurations == null) {
            return;
        }
        String process = getProcessName();
        if (process == null) {
            return;
        }
        if (process.equals(mConfigurations.PERSISTENT_CONFIG.processName)) {
            startService(base, mConfigurations.DAEMON_ASSISTANT_CONFIG.serviceName);
        } else if (process.equals(mConfigurations.DAEMON_ASSISTANT_CONFIG.processName)) {
            startService(base, mConfigurations.PERSISTENT_CONFIG.serviceName);
        }
    }

    private void startService(Context context, String serviceName) {
        try {
            Intent intent = new Intent();
            intent.setClassName(context.getPackageName(), serviceName);
            context.startService(intent);
        } catch (Exception e) {
            android.util.Log.w("DaemonClient", "startService " + serviceName, e);
        }
    }

    private String getProcessName() {
        try {
            FileInputStream in = new FileInputStream("/proc/self/cmdline");
            byte[] buf = new byte[256];
            int n = in.read(buf);
            in.close();
            int len = 0;
            while (len < n && buf[len] != 0) {
                len++;
            }
            return new String(buf, 0, len);
        } catch (Exception e) {
            return null;
        }
    }
}
