/*
 * Keeps the log folder and minimum level that the host sets through init, and forwards every
 * logging call unchanged to MTPApi.LOGGER. The level-named methods do not consult sLogLevel
 * themselves; callers can ask isLogLevelEnabled first, and any further filtering is up to the
 * injected logger. The stored folder is read only by getNewestLogFiles, which scans it for main
 * log files and sorts them by modification time, so nothing is found until init has run.
 */
package com.dallevex.mtp.logwrapper;

import android.util.Log;

import com.dallevex.mtp.api.MTPApi;

import java.io.File;
import java.io.FileFilter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 日志门面：各级日志转给MTPApi.LOGGER（宿主注入的LogApi）。宿主通过init告诉它日志目录和级别，
 * 日志文件名为 logs*.xlog，未捕获异常另写在 getUELogName() + ".xlog"。
 */
public class KLog {
    /** Prefix and suffix of the main log files in the log folder. */
    public static final String LOG_FILE_PREFIX = "logs";
    /**
     * Used together with LOG_FILE_PREFIX by the file filter in getNewestLogFiles, so the
     * uncaught-exception file (which lacks the prefix) is never returned.
     */
    public static final String LOG_FILE_SUFFIX = ".xlog";
    private static final String UE_LOG_NAME = "uncaught_exception";

    /**
     * Volatile so a value written by init on one thread is seen by readers on others without
     * locking; path and level are written separately, so a reader between the two writes can see
     * the new path with the old level.
     */
    private static volatile String sLogPath;
    /**
     * Defaults to verbose (2), so isLogLevelEnabled is true for every android.util.Log level until
     * init raises it.
     */
    private static volatile int sLogLevel = Log.VERBOSE;

    /**
     * Sets the log folder and the lowest level written (android.util.Log numbering: 2 verbose to
     * 6 error, 7 fatal).
     */
    public static void init(String logPath, int logLevel) {
        // No checks: a null path makes getNewestLogFiles return an empty list, and any int is
        // accepted as the level.
        sLogPath = logPath;
        sLogLevel = logLevel;
    }

    /** The log folder; null before init. */
    public static String getLogPath() {
        return sLogPath;
    }

    public static int getLogLevel() {
        return sLogLevel;
    }

    public static boolean isLogLevelEnabled(int level) {
        // With the level set to Log.WARN (5), warn (5) and error (6) are enabled while debug (3)
        // is not.
        return level >= sLogLevel;
    }

    /** Name (without suffix) of the file uncaught exceptions are written to. */
    public static String getUELogName() {
        return UE_LOG_NAME;
    }

    /** The newest count main log files, newest first; empty when there is no log folder. */
    public static List<File> getNewestLogFiles(int count) {
        // Read into a local once, so a concurrent init cannot change the folder between the null
        // check and its use.
        String path = sLogPath;
        if (path == null || count <= 0) {
            return new ArrayList<>();
        }
        // A regular file "logs_1.xlog" passes; "uncaught_exception.xlog" and any directory do not.
        File[] files = new File(path).listFiles(new FileFilter() {
            @Override
            public boolean accept(File file) {
                String name = file.getName();
                return file.isFile() && name.startsWith(LOG_FILE_PREFIX) && name.endsWith(LOG_FILE_SUFFIX);
            }
        });
        // listFiles gives null when the path is not a directory or cannot be read.
        if (files == null) {
            return new ArrayList<>();
        }
        List<File> list = new ArrayList<>(Arrays.asList(files));
        Collections.sort(list, new Comparator<File>() {
            @Override
            public int compare(File a, File b) {
                // Comparing b before a sorts newest first; Long.compare avoids the overflow a
                // subtraction of timestamps could cause.
                return Long.compare(b.lastModified(), a.lastModified());
            }
        });
        // With 5 matching files, count 3 returns the three newest and count 10 returns all 5; the
        // copy keeps the caller from holding a view of the sorted list.
        return new ArrayList<>(list.subList(0, Math.min(count, list.size())));
    }

    public static void flushToDisk() {
        MTPApi.LOGGER.flushToDisk();
    }

    public static void uncaughtException(Throwable e) {
        MTPApi.LOGGER.uncaughtException(e);
    }

    /**
     * Each level method is a plain pass-through; the format-and-args overloads leave the
     * formatting to MTPApi.LOGGER.
     */
    public static void verbose(String msg) {
        MTPApi.LOGGER.verbose(msg);
    }

    public static void verbose(Object tag, String msg) {
        MTPApi.LOGGER.verbose(tag, msg);
    }

    public static void verbose(Object tag, String format, Object... args) {
        MTPApi.LOGGER.verbose(tag, format, args);
    }

    public static void verbose(Object tag, String msg, Throwable t) {
        MTPApi.LOGGER.verbose(tag, msg, t);
    }

    public static void verbose(Object tag, Throwable t) {
        MTPApi.LOGGER.verbose(tag, t);
    }

    public static void debug(String msg) {
        MTPApi.LOGGER.debug(msg);
    }

    public static void debug(Object tag, String msg) {
        MTPApi.LOGGER.debug(tag, msg);
    }

    public static void debug(Object tag, String format, Object... args) {
        MTPApi.LOGGER.debug(tag, format, args);
    }

    public static void debug(Object tag, String msg, Throwable t) {
        MTPApi.LOGGER.debug(tag, msg, t);
    }

    public static void debug(Object tag, Throwable t) {
        MTPApi.LOGGER.debug(tag, t);
    }

    public static void info(String msg) {
        MTPApi.LOGGER.info(msg);
    }

    public static void info(Object tag, String msg) {
        MTPApi.LOGGER.info(tag, msg);
    }

    public static void info(Object tag, String format, Object... args) {
        MTPApi.LOGGER.info(tag, format, args);
    }

    public static void info(Object tag, String msg, Throwable t) {
        MTPApi.LOGGER.info(tag, msg, t);
    }

    public static void info(Object tag, Throwable t) {
        MTPApi.LOGGER.info(tag, t);
    }

    public static void warn(String msg) {
        MTPApi.LOGGER.warn(msg);
    }

    public static void warn(Object tag, String msg) {
        MTPApi.LOGGER.warn(tag, msg);
    }

    public static void warn(Object tag, String format, Object... args) {
        MTPApi.LOGGER.warn(tag, format, args);
    }

    public static void warn(Object tag, String msg, Throwable t) {
        MTPApi.LOGGER.warn(tag, msg, t);
    }

    public static void warn(Object tag, Throwable t) {
        MTPApi.LOGGER.warn(tag, t);
    }

    public static void error(String msg) {
        MTPApi.LOGGER.error(msg);
    }

    public static void error(Object tag, String msg) {
        MTPApi.LOGGER.error(tag, msg);
    }

    public static void error(Object tag, String format, Object... args) {
        MTPApi.LOGGER.error(tag, format, args);
    }

    public static void error(Object tag, String msg, Throwable t) {
        MTPApi.LOGGER.error(tag, msg, t);
    }

    public static void error(Object tag, Throwable t) {
        MTPApi.LOGGER.error(tag, t);
    }

    public static void fatal(String msg) {
        MTPApi.LOGGER.fatal(msg);
    }

    public static void fatal(Object tag, String msg) {
        MTPApi.LOGGER.fatal(tag, msg);
    }

    public static void fatal(Object tag, String format, Object... args) {
        MTPApi.LOGGER.fatal(tag, format, args);
    }

    public static void fatal(Object tag, String msg, Throwable t) {
        MTPApi.LOGGER.fatal(tag, msg, t);
    }

    public static void fatal(Object tag, Throwable t) {
        MTPApi.LOGGER.fatal(tag, t);
    }
}
