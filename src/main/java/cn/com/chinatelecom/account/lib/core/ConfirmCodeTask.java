package cn.com.chinatelecom.account.lib.core;

import android.content.Context;

import cn.com.chinatelecom.account.lib.api.AuthApi;

class ConfirmCodeTask implements Runnable {
    final AuthCore owner;
    final Context context;
    final String appId;
    final String appSecret;
    final String confirmCode;

    ConfirmCodeTask(AuthCore owner, Context context, String appId, String appSecret, String confirmCode) {
        this.owner = owner;
        this.context = context;
        this.appId = appId;
        this.appSecret = appSecret;
        this.confirmCode = confirmCode;
    }

    @Override
    public void run() {
        AuthApi.sendConfirmCode(context, appId, appSecret, confirmCode);
    }
}
