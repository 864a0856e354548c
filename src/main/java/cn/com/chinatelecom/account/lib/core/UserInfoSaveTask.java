package cn.com.chinatelecom.account.lib.core;

import android.content.Context;

import cn.com.chinatelecom.account.lib.api.AuthApi;

import org.json.JSONObject;

final class UserInfoSaveTask implements Runnable {
    private static final String[] KEYS = {"version", "encryptedToken", "imei", "imsi", "androidId",
            "ipAddress", "localMobileNetInfo", "statusCode", "statusDescription", "appId",
            "extParams", "clientExtra"};
    final Context context;
    final String vKey;
    final String dKey;
    final String[] values;

    UserInfoSaveTask(Context context, String vKey, String dKey, String... values) {
        this.context = context;
        this.vKey = vKey;
        this.dKey = dKey;
        this.values = values;
    }

    @Override
    public void run() {
        JSONObject params = new JSONObject();
        try {
            for (int i = 0; i < KEYS.length; i++) {
                params.put(KEYS[i], values[i]);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        AuthApi.report(context, vKey, dKey, dKey, values[7], values[8], params);
    }
}
