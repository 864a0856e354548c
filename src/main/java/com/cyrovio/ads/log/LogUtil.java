package com.cyrovio.ads.log;

import android.util.Log;

public class LogUtil {

	private static boolean enabled = false;

	public static void setEnabled(boolean logEnabled) {
		enabled = logEnabled;
	}

	public static void log(String msg) {
		if (enabled) {
			Log.d("cyrovio_ads", msg);
		}
	}
}
