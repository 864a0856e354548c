package com.cn21.ued.apm.network;

import android.content.Context;

/**
 * 启动时在后台线程检测一次网络状态
 */
public class NetworkThread extends Thread {
    private final Context context;
    private final NetworkCallback callback;

    private NetworkThread(Context context, NetworkCallback callback) {
        this.context = context;
        this.callback = callback;
    }

    public static NetworkThread create(Context context, NetworkCallback callback) {
        return new NetworkThread(context, callback);
    }

    @Override
    public void run() {
        callback.onNetwork(context);
    }
}
