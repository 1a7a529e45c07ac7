/*
 * Reads and writes single values in one private SharedPreferences file named "pps". Each put uses
 * commit, which writes to disk before returning and reports whether it worked, so a caller on the
 * main thread waits for the write. Only the string and long getters take a caller's default;
 * getBoolean always falls back to false.
 */
package com.fenmevio.pps.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 本地存储: one SharedPreferences file. Absent booleans read false, longs 0, strings null.
 */
public class PreferencesUtils {

    private static final String PREFERENCE_NAME = "pps";

    /**
     * The file is looked up on each call; this class caches no instance.
     */
    private static SharedPreferences preferences(Context context) {
        return context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
    }

    public static boolean putString(Context context, String key, String value) {
        // Returns false when the write to disk failed; the value may still be in memory.
        return preferences(context).edit().putString(key, value).commit();
    }

    public static String getString(Context context, String key) {
        return getString(context, key, null);
    }

    public static String getString(Context context, String key, String defaultValue) {
        return preferences(context).getString(key, defaultValue);
    }

    public static boolean putLong(Context context, String key, long value) {
        return preferences(context).edit().putLong(key, value).commit();
    }

    public static long getLong(Context context, String key) {
        return getLong(context, key, 0);
    }

    public static long getLong(Context context, String key, long defaultValue) {
        return preferences(context).getLong(key, defaultValue);
    }

    public static boolean putBoolean(Context context, String key, boolean value) {
        return preferences(context).edit().putBoolean(key, value).commit();
    }

    public static boolean getBoolean(Context context, String key) {
        return preferences(context).getBoolean(key, false);
    }
}
