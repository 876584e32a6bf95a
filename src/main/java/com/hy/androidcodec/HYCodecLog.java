package com.hy.androidcodec;

import android.util.Log;

/**
 * Log of the codec library, written to android.util.Log. Debug lines are written only while the
 * library is debuggable (setDebug); info and error lines always.
 */
public class HYCodecLog {

    private static volatile boolean sDebug = false;

    public static void setDebug(boolean debug) {
        sDebug = debug;
    }

    public static boolean isDebuggable() {
        return sDebug;
    }

    public static void debug(String tag, String msg) {
        if (sDebug) {
            Log.d(tag, String.valueOf(msg));
        }
    }

    public static void info(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void error(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }
}
