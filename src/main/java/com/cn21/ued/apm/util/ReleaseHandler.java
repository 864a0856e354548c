package com.cn21.ued.apm.util;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * 上传线程结束后在主线程注销广播接收者
 */
final class ReleaseHandler extends Handler {
    ReleaseHandler() {
        super(Looper.getMainLooper());
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 1) {
            UEDAgent.releaseReceiver();
        }
    }
}
