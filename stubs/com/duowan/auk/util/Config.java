// Stand-in for the maker's Auk library (com.duowan.auk), written from its callers: the media
// libraries' key-value store. The app's IConfig opens it as SharedPreferences.
package com.duowan.auk.util;

import android.content.Context;
import android.content.SharedPreferences;

public class Config {
    private static final String NAME = "auk_config";

    public interface IConfig {
        SharedPreferences getSpImpl(Context context, String name);
    }

    private static IConfig sConfig;
    private static Config sInstance;

    private final SharedPreferences mSp;

    private Config(SharedPreferences sp) {
        mSp = sp;
    }

    public static synchronized void init(Context context, IConfig config) {
        sConfig = config;
        sInstance = null;
    }

    public static synchronized Config getInstance(Context context) {
        if (sInstance == null) {
            SharedPreferences sp = sConfig != null
                    ? sConfig.getSpImpl(context, NAME)
                    : context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
            sInstance = new Config(sp);
        }
        return sInstance;
    }

    public int getInt(String key, int defValue) {
        return mSp.getInt(key, defValue);
    }

    public void setInt(String key, int value) {
        mSp.edit().putInt(key, value).apply();
    }
}
