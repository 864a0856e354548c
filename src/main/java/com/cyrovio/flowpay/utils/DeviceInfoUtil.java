package com.cyrovio.flowpay.utils;

import android.content.Context;
import android.telephony.TelephonyManager;

/**
 * 本机信息
 */
public class DeviceInfoUtil {

    /**
     * @return 本机号码，读不到时为空串
     */
    public static String getPhoneNumber(Context context) {
        try {
            String number = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getLine1Number();
            return number != null ? number : "";
        } catch (SecurityException e) {
            return "";
        }
    }
}
