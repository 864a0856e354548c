package com.cyrovio.flowpay.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 按名称取SharedPreferences并写入
 */
public class PreferenceUtils {

	private static PreferenceUtils instance;

	public static synchronized PreferenceUtils getInstance(Context context) {
		if (instance == null) {
			instance = new PreferenceUtils();
		}
		return instance;
	}

	public SharedPreferences getPreferences(Context context, String name) {
		return context.getSharedPreferences(name, Context.MODE_PRIVATE);
	}

	public void putBoolean(SharedPreferences preferences, String key, boolean value) {
		preferences.edit().putBoolean(key, value).commit();
	}
}
