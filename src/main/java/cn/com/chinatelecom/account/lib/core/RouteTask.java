package cn.com.chinatelecom.account.lib.core;

import android.content.Context;

class RouteTask implements Runnable {
    final NetworkRouter router;
    final Context context;
    final String host;

    RouteTask(NetworkRouter router, Context context, String host) {
        this.router = router;
        this.context = context;
        this.host = host;
    }
    
    @Override
    public void run() {
        try {
            router.routeToHost(context, host);
        } catch (Throwable e) {
            e.printStackTrace();
            if (router.listener != null) {
                router.listener.onNetworkUnavailable();
                router.listener = null;
            }
        }
    }
}
