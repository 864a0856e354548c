package com.mellerex.network.preference;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * NetStat配置缓存：上报策略、上报时间、IMSI哈希状态
 */
public final class SdkPreference {
    private static SdkPreference instance;
    private final SharedPreferences sp;

    private SdkPreference(Context context) {
        sp = context.getSharedPreferences("netstat_sdk", Context.MODE_PRIVATE);
    }

    public static synchronized SdkPreference getInstance(Context context) {
        if (instance == null) {
            instance = new SdkPreference(context.getApplicationContext());
        }
        return instance;
    }

    private String get(String key, String def) {
        return sp.getString(key, def);
    }

    private void set(String key, String value) {
        sp.edit().putString(key, value).commit();
    }

    public String getBaseUrl() {
        return "http://upload.stats.example:18083/statisGether/interface.html";
    }

    public boolean isShowLog() {
        return sp.getBoolean("showLog", false);
    }

    public String getPublicKey() {
        return get("publicKey", "mellerex.netstat.pk");
    }

    public String getPrivateKey() {
        return get("privateKey", "mellerex.netstat.sk");
    }

    public String getReportPriority() {
        return get("reportPriority", "0");
    }

    public void setReportPriority(String value, String key) {
        set("reportPriority", value);
    }

    public String getReportPolicy() {
        return get("reportPolicy", "0");
    }

    public void setReportPolicy(String value, String key) {
        set("reportPolicy", value);
    }

    public String getReportPeriod() {
        return get("reportPeriod", "0");
    }

    public void setReportPeriod(String value, String key) {
        set("reportPeriod", value);
    }

    public String getLastReportTime() {
        return get("lastReportTime", "");
    }

    public void setLastReportTime(String value) {
        set("lastReportTime", value);
    }

    public void setLastReportDate(String value) {
        set("lastReportDate", value);
    }

    public String getLastReportDate() {
        return get("lastReportDate", "");
    }

    public String getLastHashDate() {
        return get("lastHashDate", "");
    }

    public void setLastHashDate(String value) {
        set("lastHashDate", value);
    }

    public void setImsiHash(String value) {
        set("imsiHash", value);
    }

    public String getImsiHash() {
        return get("imsiHash", "");
    }

    public boolean hasHashSubmit() {
        return sp.getBoolean("hashSubmit", false);
    }

    public void setHasHashSubmit(boolean value) {
        sp.edit().putBoolean("hashSubmit", value).commit();
    }
}
