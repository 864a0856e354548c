/*
 * Reads and writes string and int values in a per-package SharedPreferences file, and strings in
 * Android System Settings, returning a fallback instead of throwing. The private-mode wrappers
 * pass Context.MODE_PRIVATE to the methods that take a mode. Each of those checks for a non-null
 * context and a non-empty key, opens the file named by getPrefsFileName, and catches any
 * exception, logging it through Logger and returning false or the default. Writes use commit, so
 * they block until stored and report whether they succeeded.
 */
package cn.com.chinatelecom.account.lib.cache;

import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;
import android.text.TextUtils;

import cn.com.chinatelecom.account.lib.utils.Logger;

/**
 * 缓存助手(SharedPreferences、System Settings)<br>
 * Cache Helper (SharedPreferences, System Settings)
 */
public class CacheHelper {
	private static final String logTag = CacheHelper.class.getSimpleName();
	/**
	 * Builds the file name as the package name plus "_account_sdk"; e.g. package "com.example.app"
	 * gives "com.example.app_account_sdk", so different packages get separate files.
	 */
	private static String getPrefsFileName(Context context) {
		return new StringBuilder(context.getPackageName()).append("_account_sdk").toString();
	}

	/**
	 * 保存或者更新私有字符串到SharedPreferences<br>
	 * Save or update SharedPreferencePrivateString
	 */
	public static boolean saveOrUpdateSharedPreferencePrivateString(Context context, String key,
			final String value) {
		return saveOrUpdateSharedPreferenceString(context, Context.MODE_PRIVATE, key, value);
	}

	/**
	 * 保存或者更新私有整型到SharedPreferences<br>
	 * Save or update SharedPreferencePrivateInt
	 */
	public static boolean saveOrUpdateSharedPreferencePrivateInt(Context context, String key,
			final int value) {
		return saveOrUpdateSharedPreferenceInt(context, Context.MODE_PRIVATE, key, value);
	}

	/**
	 * 从SharedPreferences获取私有字符串<br>
	 * Get SharedPreferencePrivateString
	 */
	public static String getSharedPreferencePrivateString(Context context, String key,
			String defValue) {
		return getSharedPreferenceString(context, Context.MODE_PRIVATE, key, defValue);
	}

	/**
	 * 从SharedPreferences获取私有整型<br>
	 * Get SharedPreferencePrivateInt
	 */
	public static int getSharedPreferencePrivateInt(Context context, String key, int defValue) {
		return getSharedPreferenceInt(context, Context.MODE_PRIVATE, key, defValue);
	}

	/**
	 * 保存或者更新字符串到SharedPreferences<br>
	 * Save or update SharedPreferenceString
	 *  
	 * @param mode -- {@link Context#MODE_PRIVATE},{@link Context#MODE_WORLD_READABLE}
	 *            ,{@link Context#MODE_WORLD_WRITEABLE}
	 */
	public static boolean saveOrUpdateSharedPreferenceString(Context context, int mode,
			String key, final String value) {
		// A null context or an empty key skips the write and returns false without touching
		// storage.
		if (context != null && !TextUtils.isEmpty(key)) {
			try {
				SharedPreferences prefs = context.getSharedPreferences(
						getPrefsFileName(context), mode);
				// A null or empty value is stored as "", so a later read returns "" rather than
				// the caller's default.
				return prefs.edit().putString(key, TextUtils.isEmpty(value) ? "" : value).commit();
			} catch (Exception e) {
				Logger.w(logTag, "saveOrUpdateSharedPreferenceString throw Exception:", e);
			}
		}
		return false;
	}

	/**
	 * 保存或者更新整型到SharedPreferences<br>
	 * Save or update SharedPreferenceInt
	 * 
	 * @param mode -- {@link Context#MODE_PRIVATE},{@link Context#MODE_WORLD_READABLE}
	 *            ,{@link Context#MODE_WORLD_WRITEABLE}
	 */
	public static boolean saveOrUpdateSharedPreferenceInt(Context context, int mode, String key,
			int value) {
		if (context != null && !TextUtils.isEmpty(key)) {
			try {
				SharedPreferences prefs = context.getSharedPreferences(
						getPrefsFileName(context), mode);
				return prefs.edit().putInt(key, value).commit();
			} catch (Exception e) {
				Logger.w(logTag, "saveOrUpdateSharedPreferenceInt throw Exception:", e);
			}
		}
		return false;
	}

	/**
	 * 从SharedPreferences获取字符串<br>
	 * Get SharedPreferenceString
	 * 
	 * @param mode -- {@link Context#MODE_PRIVATE},{@link Context#MODE_WORLD_READABLE}
	 *            ,{@link Context#MODE_WORLD_WRITEABLE}
	 */
	public static String getSharedPreferenceString(Context context, int mode, String key,
			String defValue) {
		// Starting from defValue means a null context, an empty key or a thrown exception all
		// return the caller's default.
		String valueStr = defValue;
		if (context != null && !TextUtils.isEmpty(key)) {
			try {
				SharedPreferences prefs = context.getSharedPreferences(
						getPrefsFileName(context), mode);
				// If the key holds a non-string value, getString throws ClassCastException, and
				// the catch turns that into the default.
				valueStr = prefs.getString(key, defValue);
			} catch (Exception e) {
				Logger.w(logTag, "getSharedPreferenceString throw Exception:", e);
			}
		}

		return valueStr;
	}

	/***
	 * 从SharedPreferences获取整型<br>
	 * Get SharedPreferenceInt
	 * 
	 * @param mode -- {@link Context#MODE_PRIVATE},{@link Context#MODE_WORLD_READABLE}
	 *            ,{@link Context#MODE_WORLD_WRITEABLE}
	 */
	public static int getSharedPreferenceInt(Context context, int mode, String key, int defValue) {
		int valueInt = defValue;
		if (context != null && !TextUtils.isEmpty(key)) {
			try {
				SharedPreferences prefs = context.getSharedPreferences(
						getPrefsFileName(context), mode);
				// A non-int value under this key throws ClassCastException, which the catch turns
				// into the default.
				valueInt = prefs.getInt(key, defValue);
			} catch (Exception e) {
				Logger.w(logTag, "getSharedPreferenceInt throw Exception:", e);
			}
		}
		return valueInt;
	}

	/**
	 * 保存或者更新到System Settings<br>
	 * Save or update System Settings string
	 */
	public static boolean saveOrUpdateSystemPutString(Context context, String key,
			final String value) {
		if (context != null && !TextUtils.isEmpty(key)) {
			try {
				// If the platform refuses the write, for example with a SecurityException, the
				// catch logs it and false is returned.
				return Settings.System.putString(context.getContentResolver(), key,
						TextUtils.isEmpty(value) ? "" : value);
			} catch (Exception e) {
				Logger.w(logTag, "saveOrUpdateSystemPutString throw Exception:", e);
			}
		}
		return false;
	}

	/**
	 * 从System Settings获取字符串<br>
	 * Get SystemString
	 */
	public static String getSystemString(Context context, String key) {
		if (context != null && !TextUtils.isEmpty(key)) {
			try {
				// Returns null when the key is absent, unlike the "" returned for an invalid
				// context or key or a thrown exception.
				return Settings.System.getString(context.getContentResolver(), key);
			} catch (Exception e) {
				Logger.w(logTag, "getSystemString throw Exception:", e);
			}
		}
		return "";
	}
}
