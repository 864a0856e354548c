package cn.com.chinatelecom.account.lib.core;

import android.annotation.TargetApi;
import android.net.ConnectivityManager;
import android.net.Network;

@TargetApi(21)
class RouteNetworkCallback extends ConnectivityManager.NetworkCallback {
    final NetworkRouter router;
    final long startTime;

    RouteNetworkCallback(NetworkRouter router, long startTime) {
        this.router = router;
        this.startTime = startTime;
    }

    @Override
    public void onAvailable(Network network) {
        NetworkReadyListener listener;
        synchronized (router.lock) {
            listener = router.listener;
            router.listener = null;
            router.connected = true;
            router.routeDelay = System.currentTimeMillis() - startTime;
        }
        if (listener != null) {
            listener.onNetworkAvailable(network);
        }
        router.releaseNetworkCallback();
    }
}
