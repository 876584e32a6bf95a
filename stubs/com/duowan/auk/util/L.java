// Stand-in for the maker's Auk library (com.duowan.auk), written from its callers: the media
// libraries' static log. Each call goes to the ILogger given to setLogger; until there is one it
// goes to android.util.Log, with the tag's text (a class's simple name for a Class, else
// toString) and the message formatted by String.format when arguments are given.
package com.duowan.auk.util;

import android.util.Log;

import java.util.IllegalFormatException;

public class L {
    private static final String DEFAULT_TAG = "auk";
    private static volatile ILogger sLogger;

    /** Folder, relative to the external storage root, that the media SDKs write their logs to. */
    public static String sLogPath = "/auk/logs";

    public static void setLogger(ILogger logger) {
        sLogger = logger;
    }

    public static void info(String msg) {
        ILogger logger = sLogger;
        if (logger != null) {
            logger.info(msg);
        } else {
            Log.i(DEFAULT_TAG, String.valueOf(msg));
        }
    }

    public static void info(Object tag, String msg) {
        ILogger logger = sLogger;
        if (logger != null) {
            logger.info(tag, msg);
        } else {
            Log.i(tagOf(tag), String.valueOf(msg));
        }
    }

    public static void info(Object tag, String format, Object... args) {
        ILogger logger = sLogger;
        if (logger != null) {
            logger.info(tag, format, args);
        } else {
            Log.i(tagOf(tag), format(format, args));
        }
    }

    public static void warn(String msg) {
        ILogger logger = sLogger;
        if (logger != null) {
            logger.warn(msg);
        } else {
            Log.w(DEFAULT_TAG, String.valueOf(msg));
        }
    }

    public static void warn(Object tag, String msg) {
        ILogger logger = sLogger;
        if (logger != null) {
            logger.warn(tag, msg);
        } else {
            Log.w(tagOf(tag), String.valueOf(msg));
        }
    }

    public static void warn(Object tag, String format, Object... args) {
        ILogger logger = sLogger;
        if (logger != null) {
            logger.warn(tag, format, args);
        } else {
            Log.w(tagOf(tag), format(format, args));
        }
    }

    public static void error(String msg) {
        ILogger logger = sLogger;
        if (logger != null) {
            logger.error(msg);
        } else {
            Log.e(DEFAULT_TAG, String.valueOf(msg));
        }
    }

    public static void error(Object tag, String msg) {
        ILogger logger = sLogger;
        if (logger != null) {
            logger.error(tag, msg);
        } else {
            Log.e(tagOf(tag), String.valueOf(msg));
        }
    }

    public static void error(Object tag, String format, Object... args) {
        ILogger logger = sLogger;
        if (logger != null) {
            logger.error(tag, format, args);
        } else {
            Log.e(tagOf(tag), format(format, args));
        }
    }

    public static void error(Object tag, Throwable e) {
        ILogger logger = sLogger;
        if (logger != null) {
            logger.error(tag, e);
        } else {
            Log.e(tagOf(tag), "", e);
        }
    }

    private static String tagOf(Object tag) {
        if (tag == null) {
            return DEFAULT_TAG;
        }
        if (tag instanceof Class) {
            return ((Class<?>) tag).getSimpleName();
        }
        return tag instanceof String ? (String) tag : tag.getClass().getSimpleName();
    }

    private static String format(String format, Object... args) {
        if (format == null) {
            return "null";
        }
        if (args == null || args.length == 0) {
            return format;
        }
        try {
            return String.format(format, args);
        } catch (IllegalFormatException e) {
            return format;
        }
    }
}
