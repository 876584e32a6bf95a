/*
 * Gives the app one static entry point for logging. Calls at the verbose, debug, info, warn and
 * error levels, and the level switch in log, go straight to MTPApi.LOGGER and need no init. Every
 * other operation is forwarded to the IKLog stored by init, including the fatal methods,
 * configuration, flushing, pausing and crash reporting. Until init runs, those setters and actions
 * do nothing and the getters return fixed defaults. The delegate is one static field, so the
 * latest init call decides where all later forwarded calls go.
 */
package com.duowan.ark.util;

import android.os.Environment;
import android.util.Log;

import com.dallevex.mtp.api.MTPApi;

import java.io.File;

/**
 * Static logging facade: level logging goes to {@link MTPApi#LOGGER}, the remaining
 * operations are delegated to the {@link IKLog} passed to {@link #init(IKLog)}.
 */

public class KLog {

    /**
     * Holds the delegate set by init. Null means every forwarded call in this class is skipped.
     */
    private static IKLog mKLog = null;

    /** tag for print */
    public static String TAG = "kiwi";

    /** is storage card exist, normally exist */
    public static boolean isStoreExist = android.os.Environment.getExternalStorageState().equalsIgnoreCase(Environment.MEDIA_MOUNTED);

    /**
     * must init KLog first
     */
    public static void init(IKLog logger) {
        // Replaces any earlier delegate. Passing null turns forwarded calls back into no-ops and
        // the getters back to their defaults.
        mKLog = logger;
    }

    /**
     * set storage card exist or not
     */
    public static void setIsStorageExist(boolean isStorageExist) {
        if (mKLog != null) {
            // Only the delegate is told. The static isStoreExist field keeps the value read from
            // the external storage state when this class was loaded.
            mKLog.setIsStorageExist(isStorageExist);
        }
    }

    public static void setTag(String tag) {
        if (mKLog != null) {
            // Goes to the delegate only. The public TAG field is not changed by this call.
            mKLog.setTag(tag);
        }
    }

    public static boolean isLogEnable() {
        if (mKLog != null) {
            return mKLog.isLogEnable();
        }
        // With no delegate, logging reports disabled, while isLogLevelEnabled below reports every
        // level enabled. The level methods still call MTPApi.LOGGER in both cases.
        return false;
    }

    public static void setLogEnable(boolean isLogEnable) {
        if (mKLog != null) {
            mKLog.setLogEnable(isLogEnable);
        }
    }

    public static void setLogLevel(int logLevel) {
        if (mKLog != null) {
            mKLog.setLogLevel(logLevel);
        }
    }

    public static int getLogLevel() {
        if (mKLog != null) {
            return mKLog.getLogLevel();
        }
        // Without a delegate the reported level is Log.INFO, which is 4.
        return Log.INFO;
    }

    public static boolean isLogLevelEnabled(int logLevel) {
        if (mKLog != null) {
            return mKLog.isLogLevelEnabled(logLevel);
        }
        return true;
    }

    public static void setSysLogEnabled(boolean isSysLog) {
        if (mKLog != null) {
            mKLog.setSysLogEnabled(isSysLog);
        }
    }

    public static void pause() {
        if (mKLog != null) {
            mKLog.pause();
        }
    }

    public static void resume() {
        if (mKLog != null) {
            mKLog.resume();
        }
    }

    public static void verbose(String msg) {
        // The level overloads from here through error bypass the delegate and work before init.
        // Each level offers the same five shapes: message only, marker plus message, marker with
        // format args, marker with throwable, and marker with throwable only. Marker, args and
        // throwable are handed to MTPApi.LOGGER as received.
        MTPApi.LOGGER.verbose(msg);
    }

    public static void verbose(Object marker, String msg) {
        MTPApi.LOGGER.verbose(marker, msg);
    }

    public static void verbose(Object marker, String msg, Object...args) {
        MTPApi.LOGGER.verbose(marker, msg, args);
    }

    public static void verbose(Object marker, String msg, Throwable t) {
        MTPApi.LOGGER.verbose(marker, msg, t);
    }

    public static void verbose(Object marker, Throwable t) {
        MTPApi.LOGGER.verbose(marker, t);
    }

    public static void debug(String msg) {
        MTPApi.LOGGER.debug(msg);
    }

    public static void debug(Object marker, String msg) {
        MTPApi.LOGGER.debug(marker, msg);
    }

    public static void debug(Object marker, String msg, Object...args) {
        MTPApi.LOGGER.debug(marker, msg, args);
    }

    public static void debug(Object marker, String msg, Throwable t) {
        MTPApi.LOGGER.debug(marker, msg, t);
    }

    public static void debug(Object marker, Throwable t) {
        MTPApi.LOGGER.debug(marker, t);
    }

    public static void info(String msg) {
        MTPApi.LOGGER.info(msg);
    }

    public static void info(Object marker, String msg) {
        MTPApi.LOGGER.info(marker, msg);
    }

    public static void info(Object marker, String msg, Object...args) {
        MTPApi.LOGGER.info(marker, msg, args);
    }

    public static void info(Object marker, String msg, Throwable t) {
        MTPApi.LOGGER.info(marker, msg, t);
    }

    public static void info(Object marker, Throwable t) {
        MTPApi.LOGGER.info(marker, t);
    }

    public static void warn(String msg) {
        MTPApi.LOGGER.warn(msg);
    }

    public static void warn(Object marker, String msg) {
        MTPApi.LOGGER.warn(marker, msg);
    }

    public static void warn(Object marker, String msg, Object...args) {
        MTPApi.LOGGER.warn(marker, msg, args);
    }

    public static void warn(Object marker, String msg, Throwable t) {
        MTPApi.LOGGER.warn(marker, msg, t);
    }

    public static void warn(Object marker, Throwable t) {
        MTPApi.LOGGER.warn(marker, t);
    }

    public static void error(String msg) {
        MTPApi.LOGGER.error(msg);
    }

    public static void error(Object marker, String msg) {
        MTPApi.LOGGER.error(marker, msg);
    }

    public static void error(Object marker, String msg, Object...args) {
        MTPApi.LOGGER.error(marker, msg, args);
    }

    public static void error(Object marker, String msg, Throwable t) {
        MTPApi.LOGGER.error(marker, msg, t);
    }

    public static void error(Object marker, Throwable t) {
        MTPApi.LOGGER.error(marker, t);
    }

    /** levels follow android.util.Log: 2 verbose, 3 debug, 4 info, 5 warn, 6 error, 7 fatal */
    public static void log(int level, Object marker, String msg, Throwable t, boolean isError) {
        // Maps an android.util.Log priority to the matching MTPApi.LOGGER call with the throwable
        // attached. For example, level 5 (Log.WARN) calls warn(marker, msg, t).
        switch (level) {
            case Log.VERBOSE:
                MTPApi.LOGGER.verbose(marker, msg, t);
                break;
            case Log.DEBUG:
                MTPApi.LOGGER.debug(marker, msg, t);
                break;
            case Log.INFO:
                MTPApi.LOGGER.info(marker, msg, t);
                break;
            case Log.WARN:
                MTPApi.LOGGER.warn(marker, msg, t);
                break;
            case Log.ERROR:
                MTPApi.LOGGER.error(marker, msg, t);
                break;
            // Log.ASSERT (7) reaches MTPApi.LOGGER.fatal directly. The fatal methods below differ:
            // they go through the delegate and are dropped before init.
            case Log.ASSERT:
                MTPApi.LOGGER.fatal(marker, msg, t);
                break;
            // Any other level, such as 0, 1 or 8, logs nothing and raises no error.
            default:
                break;
        }
    }

    public static void logEmptyMsg() {
        if (mKLog != null) {
            mKLog.logEmptyMsg();
        }
    }

    public static void flushToDisk() {
        if (mKLog != null) {
            mKLog.flushToDisk();
        }
    }

    public static void uncaughtException(Throwable e) {
        if (mKLog != null) {
            // Before init the throwable is discarded here, so reporting through this path depends
            // on init having run first.
            mKLog.uncaughtException(e);
        }
    }

    public static void fatal(String msg) {
        if (mKLog != null) {
            // The fatal overloads mirror the shapes of the other levels but, unlike them, are
            // forwarded to the delegate rather than to MTPApi.LOGGER.
            mKLog.fatal(msg);
        }
    }

    public static void fatal(Object marker, String msg) {
        if (mKLog != null) {
            mKLog.fatal(marker, msg);
        }
    }

    public static void fatal(Object marker, String msg, Object...args) {
        if (mKLog != null) {
            mKLog.fatal(marker, msg, args);
        }
    }

    public static void fatal(Object marker, String msg, Throwable t) {
        if (mKLog != null) {
            mKLog.fatal(marker, msg, t);
        }
    }

    public static void fatal(Object marker, Throwable t) {
        if (mKLog != null) {
            mKLog.fatal(marker, t);
        }
    }

    /** reset root */
    public static void resetRoot(File root) {
        if (mKLog != null) {
            // The File is forwarded as given. No null or existence check happens at this level.
            mKLog.resetRoot(root);
        }
    }

    /** reset log path */
    public static void resetLogPath(String path) {
        if (mKLog != null) {
            // The path string is likewise forwarded unchanged, and nothing happens before init.
            mKLog.resetLogPath(path);
        }
    }

    /** set log type, Snapshot or Default */
    public static void setIsSnapshot(boolean isSnapshot) {
        if (mKLog != null) {
            mKLog.setIsSnapshot(isSnapshot);
        }
    }

    /** flush to disk directly*/
    public static void flushToDiskNow() {
        if (mKLog != null) {
            mKLog.flushToDiskNow();
        }
    }

    public static boolean isLineNumEnabled() {
        if (mKLog != null) {
            return mKLog.isLineNumEnabled();
        }
        return false;
    }

    public static void setLineNumEnabled(boolean isLineNum) {
        if (mKLog != null) {
            mKLog.setLineNumEnabled(isLineNum);
        }
    }

    public static int getPid() {
        if (mKLog != null) {
            return mKLog.getPid();
        }
        // Returns 0 as the process id when no delegate is set.
        return 0;
    }

    public static void setPid(int pid) {
        if (mKLog != null) {
            mKLog.setPid(pid);
        }
    }

    public static long getPauseDelay() {
        if (mKLog != null) {
            return mKLog.getPauseDelay();
        }
        // Without a delegate the pause delay reads as Long.MAX_VALUE, the largest long value.
        return Long.MAX_VALUE;
    }

    public static void setPauseDelay(long delay) {
        if (mKLog != null) {
            mKLog.setPauseDelay(delay);
        }
    }
}
