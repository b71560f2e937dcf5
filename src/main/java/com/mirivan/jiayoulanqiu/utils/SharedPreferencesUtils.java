/*
 * Every call opens the same private preferences file by the name in DataServer.SHARED_PREFERENCE.
 * Android returns the same cached SharedPreferences instance for a given name, so reopening it is
 * cheap.
 */
package com.mirivan.jiayoulanqiu.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * String values in the prefs file named by DataServer.SHARED_PREFERENCE.
 */
public class SharedPreferencesUtils {

    private static SharedPreferences getPreferences(Context context) {
        return context.getSharedPreferences(DataServer.SHARED_PREFERENCE, Context.MODE_PRIVATE);
    }

    public static String getPrefString(Context context, String key, String defaultValue) {
        // defaultValue is returned when the key was never stored.
        return getPreferences(context).getString(key, defaultValue);
    }

    public static void setPrefString(Context context, String key, String value) {
        // apply updates the in-memory copy at once and writes to disk in the background. A read
        // that follows in the same process already sees the new value.
        getPreferences(context).edit().putString(key, value).apply();
    }
}
