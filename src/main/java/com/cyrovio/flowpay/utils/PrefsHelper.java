/*
 * Persists app settings in Android SharedPreferences, either as single keyed values or as whole
 * objects whose declared String, Character, int, boolean, long and float fields are written one by
 * one through reflection. Object saves and loads pair up by store and key prefix:
 * saveObject/loadObject use the PrefsManager store keyed by the account's userId, the Common pair
 * use the package "_prefrences" file with userId + "Common", the suffix pair use the
 * "_prefrences3" file, and the Global pair take a caller prefix with no account. Per-user methods
 * read AppApplication.instance and AppApplication.account, so they do nothing, or return defaults,
 * until both are set.
 */
package com.cyrovio.flowpay.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.text.TextUtils;

import com.cn21.android.PrefsManager;
import com.cyrovio.flowpay.AppApplication;

import java.lang.reflect.Field;

public class PrefsHelper {

    // ////////////////////////////////////////////////////
    // 用户私有数据
    // ////////////////////////////////////////////////////

	private static void saveField(Field pField, String prefix,
			SharedPreferences pPref, Object appConfig)
			throws IllegalArgumentException, IllegalAccessException {

		// Keys are prefix + "." + field name, e.g. prefix "42" and field "token" give "42.token";
		// a null or empty prefix leaves the bare field name.
		String prefix_ = (TextUtils.isEmpty(prefix) ? "" : prefix + ".");
		pField.setAccessible(true);
		// Only the five type families tested below are written; any other field type, such as
		// double or a nested object, is skipped without error.
		Class<?> fieldType = pField.getType();

		// Character values are stored as one-character strings; a null String becomes the text
		// "null", which getUserString later maps back to "". The ".noString" value is not written,
		// so whatever entry the key already had stays.
		if (String.class == fieldType || Character.class == fieldType) {
			String pString = String.valueOf(pField.get(appConfig));
			if (!".noString".equals(pString)) {
				// Each field is committed on its own, so a save is a series of synchronous writes,
				// and an exception partway through leaves the earlier fields already stored.
				pPref.edit().putString(prefix_ + pField.getName(), pString)
						.commit();
			}
		} else if (int.class == fieldType || Integer.class == fieldType) {
			Object pValue = pField.get(appConfig);
			// Integer.MIN_VALUE acts as a "do not save" marker, as does null for boxed fields.
			if (pValue != null && ((Integer) pValue).intValue() != Integer.MIN_VALUE) {
				pPref.edit().putInt(prefix_ + pField.getName(), ((Integer) pValue).intValue()).commit();
			}
		} else if (boolean.class == fieldType || Boolean.class == fieldType) {
			Object pValue = pField.get(appConfig);
			if (pValue != null) {
				pPref.edit()
						.putBoolean(prefix_ + pField.getName(),
								((Boolean) pValue).booleanValue()).commit();
			}
		} else if (Long.class == fieldType || long.class == fieldType) {
			Object pValue = pField.get(appConfig);
			if (pValue != null && ((Long) pValue).longValue() != Integer.MIN_VALUE) {
				pPref.edit().putLong(prefix_ + pField.getName(), ((Long) pValue).longValue())
						.commit();
			}
		} else if (Float.class == fieldType || float.class == fieldType) {
			Object pValue = pField.get(appConfig);
			if (pValue != null) {
				pPref.edit()
						.putFloat(prefix_ + pField.getName(),
								((Float) pValue).floatValue()).commit();
			}
		}
	}
	

	/**
	 * Reads the stored value for one field under the same key rule as saveField and returns it as
	 * text for ReflectFieldSetter; a missing key yields "", "0", "false", "0" or "0.0" by type,
	 * and an unsupported type yields "".
	 */
	private static String loadFieldAsString(Field pField, String prefix,
			SharedPreferences pPref) {
		String prefix_ = (TextUtils.isEmpty(prefix) ? "" : prefix + ".");
		pField.setAccessible(true);
		Class<?> fieldType = pField.getType();
		String fieldValue = "";
		if (String.class == fieldType || Character.class == fieldType) {
			fieldValue = pPref.getString(prefix_ + pField.getName(), "");
		} else if (int.class == fieldType || Integer.class == fieldType) {
			fieldValue = String.valueOf(pPref.getInt(
					prefix_ + pField.getName(), 0));
		} else if (Boolean.class == fieldType || boolean.class == fieldType) {
			fieldValue = String.valueOf(pPref.getBoolean(
					prefix_ + pField.getName(), false));
		} else if (long.class == fieldType || Long.class == fieldType) {
			fieldValue = String.valueOf(pPref.getLong(prefix_ + pField.getName(),
					0));
		} else if (float.class == fieldType
				|| Float.class == fieldType) {
			fieldValue = String.valueOf(pPref
					.getFloat(prefix_ + pField.getName(), 0f));
		}
		return fieldValue;
	}

	/**
	 * Writes every field declared by pObj's own class (not inherited ones) under the current
	 * userId prefix into the PrefsManager store; it returns without writing when there is no
	 * application, no account, or the account is not effective.
	 */
	public static void saveObject(Object pObj) throws IllegalArgumentException,
			IllegalAccessException {
		if (pObj == null || AppApplication.instance == null
				|| AppApplication.account == null
				|| !AppApplication.account.isAccountEffective()){
			return;
		}
		SharedPreferences mPref = PrefsManager.getInstance(
				AppApplication.instance.getApplicationContext())
				.getSharedPreferences();
		Field mFields[] = pObj.getClass().getDeclaredFields();

		String userId = AppApplication.account.userId;
		for (Field f : mFields) {
			saveField(f, userId, mPref, pObj);
		}
	}

	/**
	 * Same as saveObject but into the package "_prefrences" file with prefix userId + "Common",
	 * e.g. "42Common.token"; loadCommonObject reads it back.
	 */
	public static void saveCommonObject(Object pObj) throws IllegalArgumentException, IllegalAccessException {
		if(pObj == null || AppApplication.instance == null || AppApplication.account == null ||
				!AppApplication.account.isAccountEffective())
			return;
		SharedPreferences pref = getPrefs(AppApplication.instance.getApplicationContext());
		Field fields[] = pObj.getClass().getDeclaredFields();
		String userId = AppApplication.account.userId;
		for (Field f: fields){
			saveField(f, userId + "Common", pref, pObj);
		}
	}

	/**
	 * Writes to the separate "_prefrences3" file with prefix userId + suffix; loadObjectWithSuffix
	 * must be given the same suffix to find the values.
	 */
	public static void saveObjectWithSuffix(Object pObj, String suffix) throws IllegalArgumentException,
			IllegalAccessException {
		if (pObj == null || AppApplication.instance == null
				|| AppApplication.account == null
				|| !AppApplication.account.isAccountEffective()){
			return;
		}
		SharedPreferences mPref = getPrefs3(AppApplication.instance.getApplicationContext());
		Field mFields[] = pObj.getClass().getDeclaredFields();

		String userId = AppApplication.account.userId;
		for (Field f : mFields) {
			saveField(f, userId + suffix, mPref, pObj);
		}
	}
	
	public static Object loadObject(Class<?> clazz)
			throws InstantiationException, IllegalAccessException {

		// Needs an accessible no-argument constructor. Without an effective account that fresh
		// instance is returned untouched, so callers get constructor defaults rather than null.
		Object pObj = clazz.newInstance();
		if (AppApplication.instance == null
				|| AppApplication.account == null
				|| !AppApplication.account.isAccountEffective()) {
			return pObj;
		}
		SharedPreferences mPref = PrefsManager.getInstance(
				AppApplication.instance.getApplicationContext())
				.getSharedPreferences();
		Field mFields[] = pObj.getClass().getDeclaredFields();

		String userId = AppApplication.account.userId;
		

		// A field that cannot be set is logged and skipped, so the remaining fields are still
		// filled in.
		for (Field f : mFields) {
			try {
				ReflectFieldSetter
						.setFieldValue(f, pObj, loadFieldAsString(f, userId, mPref));
			} catch (IllegalArgumentException e) {
				e.printStackTrace();
			} catch (IllegalAccessException e) {
				e.printStackTrace();
			}
		}

		return pObj;
	}

	/**
	 * Reads back what saveCommonObject wrote, using the same file and the userId + "Common"
	 * prefix.
	 */
	public static Object loadCommonObject(Class<?> clazz) throws InstantiationException, IllegalAccessException{
		Object pObj = clazz.newInstance();
        if (AppApplication.instance == null || AppApplication.account == null ||
        !AppApplication.account.isAccountEffective())
        	return pObj;
        
        SharedPreferences pref = getPrefs(AppApplication.instance.getApplicationContext());
        Field pFields[] = pObj.getClass().getDeclaredFields();
        String userId = AppApplication.account.userId;
        
        for (Field f: pFields){
        	try {
				ReflectFieldSetter.setFieldValue(f, pObj, loadFieldAsString(f, userId + "Common", pref));
			} catch (IllegalArgumentException e) {
				e.printStackTrace();
			} catch (IllegalAccessException e) {
				e.printStackTrace();
			}
        }
        
		return pObj;
	}
	

	/**
	 * Counterpart of saveObjectWithSuffix; a different suffix addresses different keys and so
	 * yields defaults.
	 */
	public static Object loadObjectWithSuffix(Class<?> clazz, String suffix)
			throws InstantiationException, IllegalAccessException {

		Object pObj = clazz.newInstance();
		if (AppApplication.instance == null || AppApplication.account == null
				|| !AppApplication.account.isAccountEffective()) {
			return pObj;
		}
		SharedPreferences mPref = getPrefs3(AppApplication.instance.getApplicationContext());
		Field mFields[] = pObj.getClass().getDeclaredFields();

		String userId = AppApplication.account.userId;

		for (Field f : mFields) {
			try {
				ReflectFieldSetter.setFieldValue(f, pObj,
						loadFieldAsString(f, userId + suffix, mPref));
			} catch (IllegalArgumentException e) {
				e.printStackTrace();
			} catch (IllegalAccessException e) {
				e.printStackTrace();
			}
		}
		return pObj;
	}
	
	/**
	 * Unlike the object methods, this needs an account but not an effective one. The key userId +
	 * "." + key matches saveObject's format in the same store, so putUserString("token", v)
	 * overwrites a field named token saved by saveObject. Returns commit's result, or false with
	 * no application or account.
	 */
	public static boolean putUserString(String key, String value) {
		boolean result = false;
		if(AppApplication.instance != null && AppApplication.account != null) {
			SharedPreferences mPref = PrefsManager.getInstance(
					AppApplication.instance.getApplicationContext())
					.getSharedPreferences();
			String userId = AppApplication.account.userId;
			SharedPreferences.Editor editor = mPref.edit();
			editor.putString(userId + "." + key, value);
			result = editor.commit();
		}
		return result;
	}

	public static boolean putUserInt(String key, int value) {
		boolean result = false;
		if(AppApplication.instance != null && AppApplication.account != null) {
			SharedPreferences mPref = PrefsManager.getInstance(
					AppApplication.instance.getApplicationContext())
					.getSharedPreferences();
			String userId = AppApplication.account.userId;
			SharedPreferences.Editor editor = mPref.edit();
			editor.putInt(userId + "." + key, value);
			result = editor.commit();
		}
		return result;
	}
	
	/**
	 * Returns "" when there is no application or account, when the key is missing, or when the
	 * stored text is "null", as saveField writes for a null String field.
	 */
	public static String getUserString(String key) {
		String result = "";
		if(AppApplication.instance != null && AppApplication.account != null) {
			SharedPreferences mPref = PrefsManager.getInstance(
					AppApplication.instance.getApplicationContext())
					.getSharedPreferences();
			String userId = AppApplication.account.userId;
			result = mPref.getString(userId + "." + key, "");
			if("null".equals(result))
				result = "";
		}
		return result;
	}

	
	// //////////////////////////////////////////////////////
	// 其他保存
	// //////////////////////////////////////////////////////

	public static SharedPreferences getPrefs(Context context) {
		// Mode 0 is MODE_PRIVATE; this "_prefrences" file backs the Common object methods, the
		// Global object methods and the plain keyed helpers below.
		return context.getSharedPreferences(context.getPackageName()
				+ "_prefrences", 0);
	}

	public static SharedPreferences getPrefsCompat(Context context) {
		// Same file as getPrefs; only the open mode differs by API level, with mode 0 below 11.
		if (Build.VERSION.SDK_INT >= 11) {
			return context.getSharedPreferences(context.getPackageName()
					+ "_prefrences", 4); // 4-->multiprocess
		} else
			return context.getSharedPreferences(context.getPackageName()
					+ "_prefrences", 0);
	}

	public static SharedPreferences getPrefs3(Context context) {
		// A separate file, used here only by the suffix object methods.
		return context.getSharedPreferences(context.getPackageName()
				+ "_prefrences3", 0);
	}

	public static void putString(Context context, String key, String value) {
		SharedPreferences.Editor editor = getPrefs(context).edit();
		editor.putString(key, value);
		editor.commit();
	}

	/**
	 * A missing key reads as "" here, and as false or 0 in the getters below unless a default is
	 * passed.
	 */
	public static String getString(Context context, String key) {
		return getPrefs(context).getString(key, "");
	}

	public static boolean getBoolean(Context context, String key) {

		return getPrefs(context).getBoolean(key, false);
	}
	
	public static boolean getBooleanWithDefault(Context context, String key, boolean value) {
		return getPrefs(context).getBoolean(key, value);
	}

	public static void putBoolean(Context context, String key, boolean value) {
		SharedPreferences.Editor editor = getPrefs(context).edit();
		editor.putBoolean(key, value);
		editor.commit();
	}
	
	public static long getLong(Context context, String key) {
		return getPrefs(context).getLong(key, 0);
	}

	public static void putLong(Context context, String key, long l) {
		SharedPreferences.Editor editor = getPrefs(context).edit();
		editor.putLong(key, l);
		editor.commit();
	}

	public static void putInt(Context context, String key, int value) {
		// A null context falls back to the application context, which requires
		// AppApplication.instance to be set; the other plain put helpers have no such fallback.
		if(context == null) {
			context = AppApplication.instance.getApplicationContext();
		}
		SharedPreferences.Editor editor = getPrefs(context).edit();
		editor.putInt(key, value);
		editor.commit();
	}

	public static void saveObjectGlobal(String prefix, Object pObj)
			throws IllegalArgumentException, IllegalAccessException {
		// Needs no account; fields go under the caller's prefix in the "_prefrences" file, and a
		// null or empty prefix writes bare field names that share keys with putString and the
		// other plain helpers.
		if (pObj == null || AppApplication.instance == null) {
			return;
		}

		SharedPreferences mPref = getPrefs(AppApplication.instance.getApplicationContext());
		Field mFields[] = pObj.getClass().getDeclaredFields();
		for (Field f : mFields) {
			saveField(f, prefix, mPref, pObj);
		}
	}

	public static Object loadObjectGlobal(String prefix, Class<?> clazz)
			throws InstantiationException, IllegalAccessException {

		// Returns a default instance when no application is set; otherwise fields are filled using
		// the same prefix rule saveObjectGlobal used.
		Object pObj = clazz.newInstance();
		if (AppApplication.instance == null) {
			return pObj;
		}
		SharedPreferences mPref = getPrefs(AppApplication.instance.getApplicationContext());
		Field mFields[] = pObj.getClass().getDeclaredFields();

		for (Field f : mFields) {
			try {
				ReflectFieldSetter
						.setFieldValue(f, pObj, loadFieldAsString(f, prefix, mPref));
			} catch (IllegalArgumentException e) {
				e.printStackTrace();
			} catch (IllegalAccessException e) {
				e.printStackTrace();
			}
		}

		return pObj;
	}
	
	public static boolean putGlobalInt(String key, int value) {
		boolean result = false;
		if(AppApplication.instance != null) {
			// Unprefixed keys go into the same PrefsManager store as the userId-prefixed ones;
			// returns false when no application is set.
			SharedPreferences mPref = PrefsManager.getInstance(AppApplication.instance.getApplicationContext())
					.getSharedPreferences();
			SharedPreferences.Editor editor = mPref.edit();
			editor.putInt(key, value);
			result = editor.commit();
		}
		return result;
	}

	public static int getGlobalInt(String key) {
		// Returns 0 both for a missing key and when no application is set, so a stored 0 cannot be
		// told apart from either case.
		int result = 0;
		if(AppApplication.instance != null) {
			SharedPreferences mPref = PrefsManager.getInstance(AppApplication.instance.getApplicationContext())
					.getSharedPreferences();
			result = mPref.getInt(key, 0);
		}
		return result;
	}

}
