package com.cn21.ued.apm.receive;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

import com.cn21.ued.apm.constants.UedApplicaionData;
import com.cn21.ued.apm.instrumentation.ApiTrace;

/**
 * APM网络监听
 */

public class NetWorkStateReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        UedApplicaionData.setCurrentPage(getNetworkType(context));
    }

    private static String getNetworkType(Context context) {
        String netType = "UNKNOWN";
        try {
            if (!ApiTrace.hasPermission(context, "android.permission.ACCESS_NETWORK_STATE")) {
                netType = "NO_PERMISSION";
                return netType;
            } else {
                ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
                NetworkInfo networkInfo = manager.getActiveNetworkInfo();
                if (networkInfo == null || !networkInfo.isAvailable()) {
                    netType = "NO_NET";
                    return netType;
                } else {
                    int nType = networkInfo.getType();
                    if (nType == ConnectivityManager.TYPE_WIFI) {
                        netType = "WIFI";
                    } else if (nType == ConnectivityManager.TYPE_MOBILE) {
                        if (networkInfo.getSubtype() == TelephonyManager.NETWORK_TYPE_1xRTT) {
                            netType = "1xRTT";
                        } else if (networkInfo.getSubtype() == TelephonyManager.NETWORK_TYPE_CDMA) {
                            netType = "CDMA";
                        } else if (networkInfo.getSubtype() == TelephonyManager.NETWORK_TYPE_EDGE) {
                            netType = "EDGE";
                        } else if (networkInfo.getSubtype() == TelephonyManager.NETWORK_TYPE_EHRPD) {
                            netType = "EHRPD";
                        } else if (networkInfo.getSubtype() == TelephonyManager.NETWORK_TYPE_EVDO_0) {
                            netType = "EVDO_0";
                        } else if (networkInfo.getSubtype() == TelephonyManager.NETWORK_TYPE_EVDO_A) {
                            netType = "EVDO_A";
                        } else if (networkInfo.getSubtype() == TelephonyManager.NETWORK_TYPE_EVDO_B) {
                            netType = "EVDO_B";
                        } else if (networkInfo.getSubtype() == TelephonyManager.NETWORK_TYPE_GPRS) {
                            netType = "GPRS";
                        } else if (networkInfo.getSubtype() == TelephonyManager.NETWORK_TYPE_HSDPA) {
                            netType = "HSDPA";
                        } else if (networkInfo.getSubtype() == TelephonyManager.NETWORK_TYPE_HSPA) {
                            netType = "HSPA";
                        } else if (networkInfo.getSubtype() == TelephonyManager.NETWORK_TYPE_HSPAP) {
                            netType = "HSPAP";
                        } else if (networkInfo.getSubtype() == TelephonyManager.NETWORK_TYPE_HSUPA) {
                            netType = "HSUPA";
                        } else if (networkInfo.getSubtype() == TelephonyManager.NETWORK_TYPE_IDEN) {
                            netType = "IDEN";
                        } else if (networkInfo.getSubtype() == TelephonyManager.NETWORK_TYPE_LTE) {
                            netType = "LTE";
                        } else if (networkInfo.getSubtype() == TelephonyManager.NETWORK_TYPE_UMTS) {
                            netType = "UMTS";
                        } else if (networkInfo.getSubtype() == TelephonyManager.NETWORK_TYPE_UNKNOWN) {
                            netType = "UNKNOWN";
                        }
                    }
                }
            }
        } catch (Exception e) {
            netType = "UNKNOWN";
        }
        return netType;
    }
}
