package cn.com.chinatelecom.account.lib.ui;

import cn.com.chinatelecom.account.lib.core.AuthCallback;
import cn.com.chinatelecom.account.lib.core.AuthCore;
import cn.com.chinatelecom.account.lib.model.AuthResultBean;
import cn.com.chinatelecom.account.lib.model.UploadMessage;

/**
 * 网关取号登录，结果回调给页面
 */
class GatewayLoginTask implements Runnable {
    final AuthActivity.JSKitOnClient client;

    GatewayLoginTask(AuthActivity.JSKitOnClient client) {
        this.client = client;
    }

    @Override
    public void run() {
        final AuthActivity activity = client.activity;
        new AuthCore().preGetMobileCallback(activity.context, activity.appId, activity.appSecret, new AuthCallback() {
            @Override
            public void onSuccess(AuthResultBean authResultBean) {
                activity.pendingResult = AuthResultBean.toAuthResultModel(authResultBean);
                activity.sendGatewayLoginCallback(0);
            }

            @Override
            public void onFailure() {
                activity.sendGatewayLoginCallback(-71001);
            }

            @Override
            public void onReport(UploadMessage uploadMessage) {
                activity.uploadMessage = uploadMessage;
            }
        });
    }
}
