package com.cyrovio.flowpay.utils;

import com.cyrovio.flowpay.AppApplication;

/**
 * 处理时间相关接口
 * 
 */
public class ServerTimeUtils {

    /**
     * 重置时间戳服务
     */
    public static void resetTimestamps() {
        setPlatformTimestamp(0);
        setClientTimestamp(0);
    }

    /**
     * 调用platform接口后，记录返回的服务器端时间戳，本地记录时单位为ms
     */
    public static void setPlatformTimestamp(long utimestamp) {
        PrefsHelper.putLong(AppApplication.instance, "key_platform_timestamp", utimestamp);
    }

    /**
     * 设置记录当前时间戳
     */
    public static void setClientTimestamp(long now) {
        PrefsHelper.putLong(AppApplication.instance, "key_client_timestamp", now);
    }

    public static long getPlatformTimestamp() {
        return PrefsHelper.getLong(AppApplication.instance, "key_platform_timestamp");
    }

    public static long getClientTimestamp() {
        return PrefsHelper.getLong(AppApplication.instance, "key_client_timestamp");
    }

    /**
     * 获得当前的服务器端时间
     */
    public static long getCurrentServerTime() {
        long platformTimestamp = getPlatformTimestamp();
        long clientTimestamp = getClientTimestamp();
        long now = System.currentTimeMillis();
        if (platformTimestamp == 0 || clientTimestamp == 0) {
            return now;
        } else {
            return now - clientTimestamp + platformTimestamp;
        }
    }
}
