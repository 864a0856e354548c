package cn.com.chinatelecom.account.lib.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

public class NetworkUtils {

    private static NetworkInfo getActiveNetwork(Context context) {
        try {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            return cm.getActiveNetworkInfo();
        } catch (Exception e) {
            return null;
        }
    }

    public static boolean isNetworkConnected(Context context) {
        NetworkInfo info = getActiveNetwork(context);
        return info != null && info.isConnected();
    }

    public static boolean isActiveNetworkMobile(Context context) {
        NetworkInfo info = getActiveNetwork(context);
        return info != null && info.getType() == ConnectivityManager.TYPE_MOBILE;
    }

    public static String getNetworkType(Context context) {
        NetworkInfo info = getActiveNetwork(context);
        if (info == null || !info.isConnected()) {
            return "none";
        }
        return info.getType() == ConnectivityManager.TYPE_WIFI ? "wifi" : "mobile";
    }

    /**
     * 运营商类型：CT 电信，CM 移动，CU 联通
     */
    public static String getOperatorType(Context context) {
        String operator = null;
        try {
            operator = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getSimOperator();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (operator == null) {
            return "";
        }
        if (operator.equals("46003") || operator.equals("46005") || operator.equals("46011")) {
            return "CT";
        }
        if (operator.equals("46000") || operator.equals("46002") || operator.equals("46007")) {
            return "CM";
        }
        if (operator.equals("46001") || operator.equals("46006") || operator.equals("46009")) {
            return "CU";
        }
        return "";
    }
}
