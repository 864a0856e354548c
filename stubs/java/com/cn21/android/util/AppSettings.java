/*
 * Stand-in for the maker's base library com.cn21.android (not in the tree, not served):
 * the library's debug, statistics and log switches, and its log.
 */
package com.cn21.android.util;

import android.util.Log;

public final class AppSettings {

    static boolean debugMode;
    static boolean statEnabled;
    static boolean logEnabled = true;

    public static void setDebugMode(boolean enabled) {
        debugMode = enabled;
    }

    public static void setStatEnabled(boolean enabled) {
        statEnabled = enabled;
    }

    public static void setLogEnabled(boolean enabled) {
        logEnabled = enabled;
    }

    public static void log(String tag, String msg) {
        if (logEnabled) {
            Log.d(tag, String.valueOf(msg));
        }
    }
}
