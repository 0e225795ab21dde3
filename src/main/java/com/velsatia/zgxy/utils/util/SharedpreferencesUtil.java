/*
 * Thin wrappers that reach a private SharedPreferences file by name and read or write one typed
 * value per call. Writes go through apply, so each call commits at once in memory and saves to
 * disk later. Readers without a default use null, false or 0, which cannot be told apart from a
 * stored value that is the same.
 */
package com.velsatia.zgxy.utils.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SharedPreferences 读写：name 为文件名，key 为键
 */
public class SharedpreferencesUtil {

    /**
     * MODE_PRIVATE keeps the file readable only by this app; the same name always gives the same
     * file.
     */
    private static SharedPreferences getPreferences(Context context, String name) {
        return context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public static void write(Context context, String name, String key, String value) {
        // Apply saves in the background, but a read straight after already sees the new value.
        getPreferences(context, name).edit().putString(key, value).apply();
    }

    public static void write(Context context, String name, String key, boolean value) {
        getPreferences(context, name).edit().putBoolean(key, value).apply();
    }

    public static void write(Context context, String name, String key, long value) {
        getPreferences(context, name).edit().putLong(key, value).apply();
    }

    /**
     * 没有保存过时为 null
     */
    public static String readString(Context context, String name, String key) {
        return readString(context, name, key, null);
    }

    public static String readString(Context context, String name, String key, String defValue) {
        return getPreferences(context, name).getString(key, defValue);
    }

    /**
     * 没有保存过时为 false
     */
    public static boolean readBoolean(Context context, String name, String key) {
        return readBoolean(context, name, key, false);
    }

    public static boolean readBoolean(Context context, String name, String key, boolean defValue) {
        return getPreferences(context, name).getBoolean(key, defValue);
    }

    /**
     * 没有保存过时为 0
     */
    public static long readLong(Context context, String name, String key) {
        // There is no overload that takes a default, so a missing key and a stored 0 both read as
        // 0.
        return getPreferences(context, name).getLong(key, 0L);
    }

    public static void remove(Context context, String name, String key) {
        // Removing a key that was never written changes nothing.
        getPreferences(context, name).edit().remove(key).apply();
    }
}
