/*
 * Fetches platform configuration by posting "method=initBasicData" to the stored base URL. On a
 * success response it caches the report priority, policy and period in the preferences, where a
 * later NetStat.init reads them. When the response's closeHM flag is "0", it also queues an
 * ImsiHashTask on the shared executor. It runs asynchronously from NetStat.init, so values saved
 * here need not be in place when that same init call reads the preferences.
 */
package com.mellerex.network.stat;

import android.text.TextUtils;
import android.util.Log;

import com.mellerex.network.model.ReportBuilder;
import com.mellerex.network.net.NetAccesser;
import com.mellerex.network.preference.SdkPreference;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 配置初始化任务
 *
 */
final class InitConfigTask implements Runnable {
    private final SdkPreference preference;

    InitConfigTask(SdkPreference _sharedPreference) {
        preference = _sharedPreference;
    }

    @Override
    public final void run() {
        try {
            if (NetStat.showLog) {
                Log.i("NetStat", "begin call initBasicData");
            }
            String url = SdkPreference.getInstance(NetStat.context).getBaseUrl();

            // 访问服务器，发送平台初始化信息
            String params = "method=initBasicData";
            String result = NetAccesser.postUrlRequest(NetStat.context, url,
                    params);
            if (ReportBuilder.isSuccessResponse(result)) {
                String policysStr="0";
                String periodStr="0";
                String priorityStr="0";
                String closeHashStr = "0";
                // Each field starts as "0", so if the body is not valid JSON all four stay "0". A
                // missing reportPolicys or reportPeriod key comes back from optString as an empty
                // string, because only the priority and closeHM are set back to "0" when empty.
                try {
                    JSONObject jso = new JSONObject(result);
                    priorityStr = jso.optString("reportPriority");
                    if (NetStat.showLog) {
                        Log.e("NetStat", "get reportPriority ==" + priorityStr);
                    }
                    if (TextUtils.isEmpty(priorityStr)) {
                        priorityStr = "0";
                    }
                    policysStr = jso.optString("reportPolicys");// 上报策略
                    periodStr = jso.optString("reportPeriod");// 上报周期
                    closeHashStr = jso.optString("closeHM");
                    if (TextUtils.isEmpty(closeHashStr)) {
                        closeHashStr = "0";
                    }
                } catch (JSONException e) {
                    if (NetStat.showLog) {
                        Log.e("NetStat", e.toString());
                    }
                }
                if (NetStat.showLog) {
                    Log.i("NetStat",
                            "@@... 平台配置 reportPriority = " + priorityStr
                                    + "... reportPolicys = " + policysStr
                                    + "... reportPeriod = " + periodStr);
                }
                // 保存策略等信息到缓存
                preference.setReportPriority(priorityStr,
                        "PREFERENCE_KEY_PLACEHOLDER");
                preference.setReportPolicy(policysStr, "PREFERENCE_KEY_PLACEHOLDER");
                preference.setReportPeriod(periodStr, "PREFERENCE_KEY_PLACEHOLDER");
                if(NetStat.showLog)
                    Log.i("NetStat", "@@... 平台配置 closeHM = " + closeHashStr);
                // Any closeHM value other than "0" (compared ignoring case) skips IMSI hash
                // submission for this run.
                if ("0".equalsIgnoreCase(closeHashStr)) {
                    final ImsiHashTask task = new ImsiHashTask();
                    NetStat.executor.execute(task);
                }
            }
            if (NetStat.showLog) {
                Log.i("NetStat", "result:" + result);
            }
        } catch (Exception e) {
            if(NetStat.showLog)
                Log.e("NetStat", "" + e.getMessage());
        }
    }
}
