package cn.com.chinatelecom.account.lib.core;

import android.content.Context;
import android.text.TextUtils;

import cn.com.chinatelecom.account.lib.api.AuthApi;

import org.json.JSONObject;

final class ResultReportTask implements Runnable {
    final String result;
    final Context context;
    final String appId;
    final String appKey;
    final String dKey;
    final JSONObject msg;

    ResultReportTask(String result, Context context, String appId, String appKey, String dKey, JSONObject msg) {
        this.result = result;
        this.context = context;
        this.appId = appId;
        this.appKey = appKey;
        this.dKey = dKey;
        this.msg = msg;
    }
    
    @Override
    public void run() {
        int code = -1100000;
        String message = "";

        try {
            JSONObject resultJson = null;

            if (!TextUtils.isEmpty(result)) {
                resultJson = new JSONObject(result);
            }

            if (resultJson != null) {
                code = resultJson.optInt("result");
                message = resultJson.optString("msg");
            } else {
                code = -1100000;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (code != -1100000) {
            AuthApi.report(context, appId, appKey, dKey, Integer.toString(code),
                    message, msg);
        }
    }
}
