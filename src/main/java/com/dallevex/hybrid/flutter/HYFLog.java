package com.dallevex.hybrid.flutter;

import android.util.Log;

import com.dallevex.hybrid.flutter.oak.LogHandler;
import com.dallevex.hybrid.flutter.oak.OAKFlutterSDK;

import java.util.Arrays;
import java.util.Locale;

/**
 * The Flutter SDK's log. Lines go to the LogHandler set in OAKFlutterSDK as "[tag]message"; a
 * message is run through String.format only when it has arguments.
 */
public class HYFLog {

    private HYFLog() {
    }

    public static void debug(String tag, String msg, Object... args) {
        log(Log.DEBUG, tag, msg, args);
    }

    public static void info(String tag, String msg, Object... args) {
        log(Log.INFO, tag, msg, args);
    }

    public static void error(String tag, String msg, Object... args) {
        log(Log.ERROR, tag, msg, args);
    }

    private static void log(int level, String tag, String msg, Object... args) {
        String text = msg;
        if (args != null && args.length > 0) {
            try {
                text = String.format(Locale.US, msg, args);
            } catch (Exception e) {
                text = msg + " " + Arrays.toString(args);
            }
        }
        LogHandler handler = OAKFlutterSDK.getLogHandler();
        if (handler != null) {
            handler.log(level, "[" + tag + "]" + text);
        }
    }
}
