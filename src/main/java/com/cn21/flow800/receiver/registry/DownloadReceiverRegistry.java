package com.cn21.flow800.receiver.registry;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;

import com.cn21.flow800.receiver.DownloadBroadcastReceiver;
import com.cyrovio.flowpay.AppApplication;

import java.util.HashMap;
import java.util.Map;

/**
 * 按下载 key 登记下载广播接收者
 */
public class DownloadReceiverRegistry {
    private static final Map<String, BroadcastReceiver> receivers = new HashMap<String, BroadcastReceiver>();

    public static synchronized void register(String key, IntentFilter filter) {
        if (!receivers.containsKey(key)) {
            BroadcastReceiver receiver = new DownloadBroadcastReceiver(key);
            AppApplication.instance.registerReceiver(receiver, filter);
            receivers.put(key, receiver);
        }
    }

    public static synchronized void unregister(String key, BroadcastReceiver receiver) {
        if (receivers.remove(key) != null) {
            unregister(AppApplication.instance, receiver);
        }
    }

    public static void unregister(Context context, BroadcastReceiver receiver) {
        try {
            context.unregisterReceiver(receiver);
        } catch (IllegalArgumentException e) {
            // 未注册
        }
    }
}
