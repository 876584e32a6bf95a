package com.dallevex.domi.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Typed access to the app's general preference file. The type of a value follows the object
 * given: String, Integer, Boolean, Float and Long are stored as such, anything else as its
 * toString().
 */
public final class SharedPreferencesUtil {

    private static final String FILE_NAME = "domi_share_data";

    private SharedPreferencesUtil() {
    }

    private static SharedPreferences getPreferences(Context context) {
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Stores value under key. With commitNow the write reaches disk before this returns;
     * otherwise it is applied in the background.
     */
    public static void put(Context context, String key, Object value, boolean commitNow) {
        SharedPreferences.Editor editor = getPreferences(context).edit();
        if (value == null) {
            editor.remove(key);
        } else if (value instanceof String) {
            editor.putString(key, (String) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else {
            editor.putString(key, value.toString());
        }
        if (commitNow) {
            editor.commit();
        } else {
            editor.apply();
        }
    }

    /**
     * Reads key with the type of defaultValue, which is also returned when nothing is stored.
     * A value stored under another type throws ClassCastException.
     */
    public static Object get(Context context, String key, Object defaultValue) {
        SharedPreferences sp = getPreferences(context);
        if (defaultValue instanceof String) {
            return sp.getString(key, (String) defaultValue);
        } else if (defaultValue instanceof Integer) {
            return sp.getInt(key, (Integer) defaultValue);
        } else if (defaultValue instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defaultValue);
        } else if (defaultValue instanceof Float) {
            return sp.getFloat(key, (Float) defaultValue);
        } else if (defaultValue instanceof Long) {
            return sp.getLong(key, (Long) defaultValue);
        }
        return sp.contains(key) ? sp.getAll().get(key) : defaultValue;
    }
}
