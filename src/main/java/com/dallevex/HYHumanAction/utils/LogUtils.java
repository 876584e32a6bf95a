package com.dallevex.HYHumanAction.utils;

import android.util.Log;

/**
 * Log helper of the detection tools; messages are formatted with String.format when arguments
 * are given. Nothing is logged until setIsLoggable(true).
 */
public class LogUtils {

    private static final String TAG = "HYHumanAction";

    private static boolean sIsLoggable = false;

    public static void setIsLoggable(boolean isLoggable) {
        sIsLoggable = isLoggable;
    }

    public static void d(String msg, Object... args) {
        if (sIsLoggable) {
            Log.d(TAG, format(msg, args));
        }
    }

    public static void e(String msg, Object... args) {
        if (sIsLoggable) {
            Log.e(TAG, format(msg, args));
        }
    }

    private static String format(String msg, Object... args) {
        if (msg == null || args == null || args.length == 0) {
            return String.valueOf(msg);
        }
        try {
            return String.format(msg, args);
        } catch (Exception e) {
            return msg;
        }
    }
}
