/*
 * Reads and writes strings in a SharedPreferences file named after the package with a "_locus_sdk"
 * suffix. A null context or empty key makes reads return an empty string and writes return false.
 * A null or empty value is stored as an empty string, so a missing entry and an empty one read
 * back the same.
 */
package com.cn21.pathverify.crypto;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

public class PrefsStore {

	private static String getPrefsName(Context context) {
		return context.getPackageName() + "_locus_sdk";
	}

	public static String getString(Context c, int mode, String key) {
		if(c != null && !TextUtils.isEmpty(key)) {
			SharedPreferences prefs = c.getSharedPreferences(getPrefsName(c), mode);
			return prefs.getString(key, "");
		} else {
			return "";
		}
	}

	public static String getString(Context c, String key) {
		return getString(c, Context.MODE_PRIVATE, key);
	}

	public static boolean putString(Context c, int mode, String key, String value) {
		if(c != null && !TextUtils.isEmpty(key)) {
			SharedPreferences prefs = c.getSharedPreferences(getPrefsName(c), mode);
			SharedPreferences.Editor e = prefs.edit();
			e.putString(key, TextUtils.isEmpty(value) ? "" : value);
			// commit writes synchronously and reports whether the write succeeded.
			return e.commit();
		} else {
			return false;
		}
	}

	public static boolean putString(Context c, String key, String value) {
		return putString(c, Context.MODE_PRIVATE, key, value);
	}
}
