package com.cn21.flowcon.vpn;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.SoftReference;

/**
 * 在主线程处理消息并转交给ICGVpnProxyManager
 */
public class ProxyHandler extends Handler {

    private SoftReference<ICGVpnProxyManager> managerRef;

    public ProxyHandler(ICGVpnProxyManager manager) {
        super(Looper.getMainLooper());
        this.managerRef = new SoftReference<>(manager);
    }

    @Override
    public void handleMessage(Message msg) {
        ICGVpnProxyManager manager = managerRef.get();
        if (manager == null) return;
        manager.handleMessage(msg);
    }
}
