package com.cn21.push.utils;

import android.content.Context;
import android.net.NetworkInfo;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

/**
 * 客户端信息：注册参数的保存与读取，设备信息
 */
public class ClientUtil {
    private static Preferences pref(Context context) {
        return new Preferences(context, "cn21_push_prefernce_client");
    }

    public static void saveAppId(Context context, long appId) {
        pref(context).putLong("appId", appId);
    }

    public static long getAppId(Context context) {
        return pref(context).getLong("appId", 0);
    }

    public static void saveAppSecret(Context context, String appSecret) {
        pref(context).putString("appSecret", appSecret);
    }

    public static String getAppSecret(Context context) {
        return pref(context).getString("appSecret", null);
    }

    public static void setRegisted(Context context, boolean registed) {
        pref(context).putLong("registed", registed ? 1 : 0);
    }

    public static boolean isRegisted(Context context) {
        return pref(context).getLong("registed", 0) == 1;
    }

    public static void savePackageName(Context context, String packageName) {
        pref(context).putString("packageName", packageName);
    }

    public static String getPackageName(Context context) {
        String name = pref(context).getString("packageName", null);
        return TextUtils.isEmpty(name) ? context.getPackageName() : name;
    }

    public static void saveDeviceId(Context context, String imsi, String deviceId) {
        pref(context).putString("imsi", imsi);
        pref(context).putString("deviceId", deviceId);
    }

    public static String getDeviceId(Context context) {
        return pref(context).getString("deviceId", null);
    }

    public static boolean isChangeForIMSI(Context context) {
        String imsi = pref(context).getString("imsi", null);
        return imsi != null && !imsi.equals(getIMSI(context));
    }

    private static String phone(Context context, int what) {
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            String s = what == 0 ? tm.getSubscriberId() : what == 1 ? tm.getDeviceId() : tm.getSimSerialNumber();
            return s == null ? "" : s;
        } catch (Exception e) {
            return "";
        }
    }

    public static String getIMSI(Context context) {
        return phone(context, 0);
    }

    public static String getIMEI(Context context) {
        return phone(context, 1);
    }

    public static String getSN(Context context) {
        return phone(context, 2);
    }

    public static String getModel() {
        return Build.MODEL;
    }

    public static String getClientOsVersion() {
        return Build.VERSION.RELEASE;
    }

    public static String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (Exception e) {
            return "";
        }
    }

    public static float getVersionFloat(Context context) {
        return 8.0f;
    }

    public static String getNetworkType(Context context) {
        NetworkInfo info = NetworkUtil.getActiveNetInfo(context);
        if (info == null) {
            return "";
        }
        return info.getType() == 1 ? "wifi" : info.getSubtypeName();
    }

    public static boolean isAndroid6() {
        return Build.VERSION.SDK_INT >= 23;
    }

    public static boolean isAndroid8() {
        return Build.VERSION.SDK_INT >= 26;
    }
}
