package cn.com.chinatelecom.account.lib.core;

import android.content.Context;

import cn.com.chinatelecom.account.lib.api.AuthApi;

import org.json.JSONObject;

final class UserInfoUploadTask implements Runnable {
    final Context context;
    final String appId;
    final String appKey;
    final String dKey;
    final String traceId;
    final String version;
    final JSONObject params;

    UserInfoUploadTask(Context context, String appId, String appKey, String dKey,
                       String traceId, String version, JSONObject params) {
        this.context = context;
        this.appId = appId;
        this.appKey = appKey;
        this.dKey = dKey;
        this.traceId = traceId;
        this.version = version;
        this.params = params;
    }

    @Override
    public void run() {
        AuthApi.report(context, appId, appKey, dKey, traceId, version, params);
    }
}
