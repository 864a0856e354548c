package cn.com.chinatelecom.account.lib.core;

import android.content.Context;
import android.net.Network;
import android.os.Build;

import cn.com.chinatelecom.account.lib.auth.PreCodeListener;
import cn.com.chinatelecom.account.lib.model.PreGetMobileResModel;
import cn.com.chinatelecom.account.lib.StateCodeDescription;

class NetworkPreGetListener implements NetworkReadyListener {
    final AuthCore auth;
    final NetworkRouter router;
    final Context context;
    final String appId;
    final String appSecret;
    final String extra;
    final PreCodeListener listener;
    final AuthCallback callback;

    NetworkPreGetListener(AuthCore auth, NetworkRouter router, Context context,
                          String appId, String appSecret, String extra,
                          PreCodeListener listener, AuthCallback callback) {
        this.auth = auth;
        this.router = router;
        this.context = context;
        this.appId = appId;
        this.appSecret = appSecret;
        this.extra = extra;
        this.listener = listener;
        this.callback = callback;
    }

    @Override
    public void onNetworkAvailable(Network network) {
        if (auth.uploadMessage != null && router != null) {
            auth.uploadMessage.time = Long.toString(router.routeDelay);
        }

        PreGetMobileResModel resModel;
        if (Build.VERSION.SDK_INT >= 21) {
            resModel = auth.requestPreGetMobile(context, appId, appSecret,
                    extra, false, network);
        } else {
            resModel = auth.requestPreGetMobile(context, appId, appSecret,
                    extra, true, network);
        }

        auth.handlePreGetMobileResult(context, appId, appSecret,
                resModel, network, listener, callback);
    }

    @Override
    public void onNetworkUnavailable() {
        if (auth.uploadMessage != null && router != null) {
            auth.uploadMessage.time = Long.toString(router.routeDelay);
        }

        if (listener != null) {
            listener.onFail(-8101, StateCodeDescription.getCodeDescription(-8101));
        }
        if (callback != null) {
            callback.onReport(auth.uploadMessage);
            callback.onFailure();
        }
    }
}
