package com.cyrovio.ads.util;

import android.content.Context;
import android.content.SharedPreferences;

public class PrefStore {

	private SharedPreferences prefs;

	public PrefStore(Context context) {
		prefs = context.getSharedPreferences("cyrovio_ads", Context.MODE_PRIVATE);
	}

	public boolean contains(String key) {
		return prefs.contains(key);
	}

	public String getString(String key) {
		return prefs.getString(key, "");
	}

	public void putString(String key, String value) {
		prefs.edit().putString(key, value).commit();
	}

	public int getInt(String key) {
		return prefs.getInt(key, 0);
	}

	public void putInt(String key, int value) {
		prefs.edit().putInt(key, value).commit();
	}

	public long getLong(String key) {
		return prefs.getLong(key, 0);
	}

	public void putLong(String key, long value) {
		prefs.edit().putLong(key, value).commit();
	}
}
