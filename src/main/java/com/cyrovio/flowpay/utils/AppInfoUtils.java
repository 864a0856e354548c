package com.cyrovio.flowpay.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.telephony.TelephonyManager;
import android.util.Base64;

import com.cn21.utils.Md5Util;

public class AppInfoUtils {

    public static String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /** 请求参数 appSign：安装包签名的 md5 */
    @SuppressWarnings("deprecation")
    public static String buildLoginUrl(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
            if (info.signatures != null && info.signatures.length > 0) {
                return Md5Util.toHex(Md5Util.md5Bytes(info.signatures[0].toByteArray()));
            }
        } catch (Exception e) {
        }
        return "";
    }

    /** 登录类接口的 X-App-Scheme 头 */
    public static String getScheme(Context context) {
        return context.getPackageName() + "/" + getVersionName(context);
    }

    public static String getImsiToken(Context context) {
        try {
            String imsi = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getSubscriberId();
            return imsi == null ? "" : encode(imsi);
        } catch (Exception e) {
            return "";
        }
    }

    public static String encode(String text) {
        return text == null ? "" : Base64.encodeToString(text.getBytes(), Base64.NO_WRAP);
    }
}
