package com.cn21.push.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class Preferences {
    private final SharedPreferences sp;

    public Preferences(Context context) {
        this(context, "cn21_push_prefernce");
    }

    public Preferences(Context context, String name) {
        sp = context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public String getString(String key, String def) {
        return sp.getString(key, def);
    }

    public void putString(String key, String value) {
        sp.edit().putString(key, value).commit();
    }

    public long getLong(String key, long def) {
        return sp.getLong(key, def);
    }

    public void putLong(String key, long value) {
        sp.edit().putLong(key, value).commit();
    }
}
