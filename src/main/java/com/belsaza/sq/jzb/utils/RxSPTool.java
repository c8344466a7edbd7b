/*
 * Stores strings and booleans in one private SharedPreferences file, so every screen reads and
 * writes under the same file.
 */
package com.belsaza.sq.jzb.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's stored settings and entries, in one SharedPreferences file.
 */
public class RxSPTool {

    /**
     * One file name for all keys, so keys such as name, tips and isLogin must not collide.
     */
    private static final String PREFS_NAME = "jzb";

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Returns "" for a key never written.
     */
    public static String getString(Context context, String key) {
        return prefs(context).getString(key, "");
    }

    public static void putString(Context context, String key, String value) {
        // apply writes to disk in the background, but a read made right after already sees the new
        // value.
        prefs(context).edit().putString(key, value).apply();
    }

    public static boolean getBoolean(Context context, String key) {
        // A key never written, such as isLogin before the first login, reads as false.
        return prefs(context).getBoolean(key, false);
    }

    public static void putBoolean(Context context, String key, boolean value) {
        prefs(context).edit().putBoolean(key, value).apply();
    }
}
