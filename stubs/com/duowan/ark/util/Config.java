// Stand-in for the maker's Ark framework (com.duowan.ark), written from its callers: the framework's
// key-value store. The app's IConfig (given to init) opens it as SharedPreferences.
package com.duowan.ark.util;

import android.content.Context;
import android.content.SharedPreferences;

public class Config {
    private static final String NAME = "ark_config";

    public interface IConfig {
        SharedPreferences getSpImpl(Context context, String name, boolean multiProcess);
    }

    private static Context sContext;
    private static IConfig sConfig;
    private static Config sInstance;

    private final SharedPreferences mSp;

    private Config(SharedPreferences sp) {
        mSp = sp;
    }

    public static synchronized void init(Context context, IConfig config) {
        sContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        sConfig = config;
        sInstance = null;
    }

    /** The store, opened through the IConfig given to init (private SharedPreferences before it). */
    public static synchronized Config getInstance(Context context) {
        if (sInstance == null) {
            Context ctx = sContext != null ? sContext : context;
            SharedPreferences sp = sConfig != null
                    ? sConfig.getSpImpl(ctx, NAME, false)
                    : ctx.getSharedPreferences(NAME, Context.MODE_PRIVATE);
            sInstance = new Config(sp);
        }
        return sInstance;
    }

    public int getInt(String key, int defValue) {
        return mSp.getInt(key, defValue);
    }

    /** Written at once (commit), so a value set while the process is crashing is kept. */
    public void setInt(String key, int value) {
        mSp.edit().putInt(key, value).commit();
    }

    public String getString(String key, String defValue) {
        return mSp.getString(key, defValue);
    }

    public void setString(String key, String value) {
        mSp.edit().putString(key, value).commit();
    }
}
