/*
 * Typed read and write helpers over the app's SharedPreferences, addressed by file name and key.
 * Each call resolves its file again through getPreferences, so every method carries its own null
 * guard instead of sharing a held instance. Readers and writers come in pairs per type, and a
 * value written by one type's writer reads back only through that same type's reader.
 */
package com.dallevex.commonlib.manager.file;

import android.content.Context;
import android.content.SharedPreferences;

import com.dallevex.commonlib.base.CommonApplication;

/**
 * Reads and writes values in named private SharedPreferences files of the application context.
 * Every reader returns its default when the file, the key or the context is missing, or when the
 * stored value has another type. Writes are applied asynchronously.
 */
public class SharedPreferenceManager {

    /**
     * Private so the class is used only through its static methods.
     */
    private SharedPreferenceManager() {
    }

    /**
     * Android keeps one SharedPreferences object per file name inside the context, so looking it
     * up on every call returns the same instance and costs little.
     */
    private static SharedPreferences getPreferences(String fileName) {
        Context context = CommonApplication.getContext();
        // Null when the application context is not yet available or no file name was given;
        // readers then return their default and writers do nothing.
        if (context == null || fileName == null) {
            return null;
        }
        return context.getSharedPreferences(fileName, Context.MODE_PRIVATE);
    }

    public static boolean ReadBooleanPreferences(String fileName, String key, boolean defaultValue) {
        SharedPreferences sp = getPreferences(fileName);
        if (sp == null) {
            return defaultValue;
        }
        try {
            // A missing key already yields defaultValue from the framework; the catch covers a key
            // that holds a value of another type.
            return sp.getBoolean(key, defaultValue);
        } catch (ClassCastException e) {
            return defaultValue;
        }
    }

    public static void WriteBooleanPreferences(String fileName, String key, boolean value) {
        SharedPreferences sp = getPreferences(fileName);
        if (sp != null) {
            // apply() updates memory at once, so a read right after in this process sees the new
            // value; the disk write follows later and its failure is not reported.
            sp.edit().putBoolean(key, value).apply();
        }
    }

    public static int ReadIntPreferences(String fileName, String key, int defaultValue) {
        SharedPreferences sp = getPreferences(fileName);
        if (sp == null) {
            return defaultValue;
        }
        try {
            // For example, a key written by WriteLongPreferences throws ClassCastException here,
            // so the caller gets defaultValue back.
            return sp.getInt(key, defaultValue);
        } catch (ClassCastException e) {
            return defaultValue;
        }
    }

    public static void WriteIntPreferences(String fileName, String key, int value) {
        SharedPreferences sp = getPreferences(fileName);
        if (sp != null) {
            sp.edit().putInt(key, value).apply();
        }
    }

    public static long ReadLongPreferences(String fileName, String key, long defaultValue) {
        SharedPreferences sp = getPreferences(fileName);
        if (sp == null) {
            return defaultValue;
        }
        try {
            return sp.getLong(key, defaultValue);
        } catch (ClassCastException e) {
            return defaultValue;
        }
    }

    public static void WriteLongPreferences(String fileName, String key, long value) {
        SharedPreferences sp = getPreferences(fileName);
        if (sp != null) {
            sp.edit().putLong(key, value).apply();
        }
    }

    public static String ReadStringPreferences(String fileName, String key, String defaultValue) {
        SharedPreferences sp = getPreferences(fileName);
        if (sp == null) {
            return defaultValue;
        }
        try {
            // With a null defaultValue, a missing key returns null.
            return sp.getString(key, defaultValue);
        } catch (ClassCastException e) {
            return defaultValue;
        }
    }

    /**
     * A null value removes the key.
     */
    public static void WriteStringPreferences(String fileName, String key, String value) {
        SharedPreferences sp = getPreferences(fileName);
        if (sp != null) {
            sp.edit().putString(key, value).apply();
        }
    }
}
