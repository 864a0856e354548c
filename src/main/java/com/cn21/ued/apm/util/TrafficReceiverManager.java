package com.cn21.ued.apm.util;

import android.content.Context;
import android.content.IntentFilter;
import android.net.ConnectivityManager;

import com.cn21.ued.apm.service.TrafficInfoReceiver;

import java.util.Map;

/**
 * 流量统计：注册网络切换广播，页面开始时记录流量基线，结束时取各网络类型的流量
 */
final class TrafficReceiverManager {
    private static boolean registered = false;

    static synchronized void registerReceiver(Context context) {
        if (!registered) {
            context.registerReceiver(TrafficInfoReceiver.getInstance(context),
                    new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
            registered = true;
        }
    }

    static void startTracking(Context context) {
        TrafficInfoReceiver.getInstance(context).snapshotTraffic(context);
    }

    static Map<String, Object> stopTracking(Context context) {
        return TrafficInfoReceiver.getInstance(context).collectTrafficStats(context);
    }
}
