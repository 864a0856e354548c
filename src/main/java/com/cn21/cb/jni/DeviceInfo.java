package com.cn21.cb.jni;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import com.cn21.utils.AppUtil;

import java.net.NetworkInterface;

/**
 * 渠道上报所用的设备信息
 */
public class DeviceInfo {

    public static String getModel() {
        return Build.MODEL;
    }

    public static String getOsVersion() {
        return Build.VERSION.RELEASE;
    }

    public static String getCpuInfo() {
        return Build.HARDWARE + "/" + Build.SUPPORTED_ABIS[0];
    }

    public static String getImei(Context context) {
        try {
            return telephony(context).getDeviceId();
        } catch (Exception e) {
            return "";
        }
    }

    public static String getSimSerial(Context context) {
        try {
            return telephony(context).getSimSerialNumber();
        } catch (Exception e) {
            return "";
        }
    }

    public static boolean hasSimCard(Context context) {
        return telephony(context).getSimState() == TelephonyManager.SIM_STATE_READY;
    }

    public static String getAndroidId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public static String getMacAddress() {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : NetworkInterface.getByName("wlan0").getHardwareAddress()) {
                sb.append(String.format("%02x:", b));
            }
            return sb.substring(0, sb.length() - 1);
        } catch (Exception e) {
            return "";
        }
    }

    public static boolean isNetworkAvailable(Context context) {
        return AppUtil.isNetworkActive(context);
    }

    /** 开机后生成的随机 id，模拟器常常读不到 */
    public static String getStatusFilePath() {
        return "/proc/sys/kernel/random/boot_id";
    }

    private static TelephonyManager telephony(Context context) {
        return (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
    }
}
