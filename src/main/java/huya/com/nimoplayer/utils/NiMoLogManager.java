package huya.com.nimoplayer.utils;

import android.util.Log;

import java.util.IllegalFormatException;
import java.util.Locale;

/**
 * Log of the player library, written to android.util.Log. Messages take printf-style arguments;
 * nothing is written unless logging has been switched on.
 */
public class NiMoLogManager {

    private static volatile boolean sLogEnabled = false;

    public static void setLogEnabled(boolean logEnabled) {
        sLogEnabled = logEnabled;
    }

    public static boolean isLogEnabled() {
        return sLogEnabled;
    }

    /**
     * Whether the native player keeps a log file of its own; this library keeps none.
     */
    public static boolean isLocalLogEnabled() {
        return false;
    }

    public static void verbose(String tag, String format, Object... args) {
        if (sLogEnabled) {
            Log.v(tag, format(format, args));
        }
    }

    public static void debug(String tag, String format, Object... args) {
        if (sLogEnabled) {
            Log.d(tag, format(format, args));
        }
    }

    public static void info(String tag, String format, Object... args) {
        if (sLogEnabled) {
            Log.i(tag, format(format, args));
        }
    }

    public static void warn(String tag, String format, Object... args) {
        if (sLogEnabled) {
            Log.w(tag, format(format, args));
        }
    }

    /**
     * Errors are written even while logging is off.
     */
    public static void error(String tag, String format, Object... args) {
        Log.e(tag, format(format, args));
    }

    public static void log(String tag, String msg) {
        if (sLogEnabled) {
            Log.d(tag, String.valueOf(msg));
        }
    }

    public static void logFormat(String tag, String format, Object... args) {
        debug(tag, format, args);
    }

    /**
     * A message without arguments is written as it is, so a '%' in it does no harm. A format that
     * does not fit its arguments is written with the arguments appended.
     */
    private static String format(String format, Object... args) {
        if (format == null) {
            return "null";
        }
        if (args == null || args.length == 0) {
            return format;
        }
        try {
            return String.format(Locale.US, format, args);
        } catch (IllegalFormatException e) {
            StringBuilder builder = new StringBuilder(format);
            for (Object arg : args) {
                builder.append(' ').append(arg);
            }
            return builder.toString();
        }
    }
}
