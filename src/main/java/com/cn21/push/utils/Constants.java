package com.cn21.push.utils;

public class Constants {
    public static boolean LOGD_ENABLE = false;
    public static boolean LOG_SDCARD_ENABLE = false;
    public static boolean isAndroid6 = false;
}
