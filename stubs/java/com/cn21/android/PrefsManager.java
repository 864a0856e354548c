/*
 * Stand-in for the maker's base library com.cn21.android (not in the tree, not served):
 * the application's shared preferences, where the signed-in Account is kept.
 */
package com.cn21.android;

import android.content.Context;
import android.content.SharedPreferences;

public class PrefsManager {

    private final SharedPreferences prefs;

    private PrefsManager(Context context) {
        prefs = context.getApplicationContext().getSharedPreferences(context.getPackageName() + "_cn21", Context.MODE_PRIVATE);
    }

    public static PrefsManager getInstance(Context context) {
        return new PrefsManager(context);
    }

    public SharedPreferences getSharedPreferences() {
        return prefs;
    }
}
