package com.cn21.push.utils;

/**
 * 推送SDK日志，Debug模式下输出
 */
public class Log {
    public static void d(String tag, String msg) {
        if (Constants.LOGD_ENABLE) {
            android.util.Log.d(tag, msg);
        }
    }

    public static void i(String tag, String msg) {
        if (Constants.LOGD_ENABLE) {
            android.util.Log.i(tag, msg);
        }
    }

    public static void e(String tag, String msg) {
        android.util.Log.e(tag, msg);
    }

    public static void log(String tag, String method, Throwable e) {
        android.util.Log.w(tag, method, e);
    }

    public static String getStackTraceString(Throwable e) {
        return android.util.Log.getStackTraceString(e);
    }
}
