package cn.com.chinatelecom.account.lib.core;

import android.os.Build;

class RouteTimeoutTask implements Runnable {
    final NetworkRouter router;

    RouteTimeoutTask(NetworkRouter router) {
        this.router = router;
    }

    @Override
    public void run() {
        NetworkReadyListener listener;
        synchronized (router.lock) {
            listener = router.connected ? null : router.listener;
            if (listener != null) {
                router.listener = null;
            }
        }
        if (listener != null) {
            if (Build.VERSION.SDK_INT >= 21) {
                router.releaseNetworkCallback();
            }
            listener.onNetworkUnavailable();
        }
    }
}
