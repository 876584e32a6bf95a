package com.dallevex.nimoplayer.log;

import android.util.Log;

import huya.com.nimoplayer.utils.NiMoLogManager;

/**
 * Log of the demand player; quiet unless PlayerConfigManager.setLogEnable(true) was called.
 */
public class DemandLog {

    public static void d(String tag, String msg) {
        if (NiMoLogManager.isLogEnabled()) {
            Log.d(tag, String.valueOf(msg));
        }
    }
}
