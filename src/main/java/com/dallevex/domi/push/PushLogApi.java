/*
 * Adapts the push library's LogApi to the app logger. Every method forwards its arguments
 * unchanged to the KLog method of the same name and shape, so push-library output shares the app's
 * log stream and level settings. Nothing is filtered, formatted or buffered here.
 */
package com.dallevex.domi.push;

import com.dallevex.mtp.api.LogApi;
import com.dallevex.mtp.logwrapper.KLog;

/**
 * Holds no state, so one instance serves any number of calls.
 */
public class PushLogApi implements LogApi {
    public PushLogApi() {
    }

    /**
     * Each level has the same five shapes: content alone, head plus content, head plus format and
     * args, head plus message and throwable, and head plus throwable. head goes to KLog in the
     * first position, where this code base passes its TAG constants.
     */
    @Override
    public void verbose(String content) {
        KLog.verbose(content);
    }

    @Override
    public void verbose(Object head, String content) {
        KLog.verbose(head, content);
    }

    @Override
    public void verbose(Object head, String format, Object... args) {
        // Format and args reach KLog unformatted, so formatting happens there, as in PushHelper's
        // call KLog.info(TAG, "...key:%s, value:%s", key, value).
        KLog.verbose(head, format, args);
    }

    @Override
    public void verbose(Object head, String msg, Throwable tr) {
        KLog.verbose(head, msg, tr);
    }

    @Override
    public void verbose(Object head, Throwable tr) {
        KLog.verbose(head, tr);
    }

    @Override
    public void debug(String content) {
        KLog.debug(content);
    }

    @Override
    public void debug(Object head, String content) {
        KLog.debug(head, content);
    }

    @Override
    public void debug(Object head, String format, Object... args) {
        KLog.debug(head, format, args);
    }

    @Override
    public void debug(Object head, String msg, Throwable tr) {
        KLog.debug(head, msg, tr);
    }

    @Override
    public void debug(Object head, Throwable tr) {
        KLog.debug(head, tr);
    }

    @Override
    public void info(String content) {
        KLog.info(content);
    }

    @Override
    public void info(Object head, String content) {
        KLog.info(head, content);
    }

    @Override
    public void info(Object head, String format, Object... args) {
        KLog.info(head, format, args);
    }

    @Override
    public void info(Object head, String msg, Throwable tr) {
        KLog.info(head, msg, tr);
    }

    @Override
    public void info(Object head, Throwable tr) {
        KLog.info(head, tr);
    }

    @Override
    public void warn(String content) {
        KLog.warn(content);
    }

    @Override
    public void warn(Object head, String content) {
        KLog.warn(head, content);
    }

    @Override
    public void warn(Object head, String format, Object... args) {
        KLog.warn(head, format, args);
    }

    @Override
    public void warn(Object head, String msg, Throwable tr) {
        KLog.warn(head, msg, tr);
    }

    @Override
    public void warn(Object head, Throwable tr) {
        KLog.warn(head, tr);
    }

    @Override
    public void error(String content) {
        KLog.error(content);
    }

    @Override
    public void error(Object head, String content) {
        KLog.error(head, content);
    }

    @Override
    public void error(Object head, String format, Object... args) {
        KLog.error(head, format, args);
    }

    @Override
    public void error(Object head, String msg, Throwable tr) {
        KLog.error(head, msg, tr);
    }

    @Override
    public void error(Object head, Throwable tr) {
        KLog.error(head, tr);
    }

    @Override
    public void fatal(String content) {
        KLog.fatal(content);
    }

    @Override
    public void fatal(Object head, String content) {
        KLog.fatal(head, content);
    }

    @Override
    public void fatal(Object head, String format, Object... args) {
        KLog.fatal(head, format, args);
    }

    @Override
    public void fatal(Object head, String msg, Throwable tr) {
        KLog.fatal(head, msg, tr);
    }

    @Override
    public void fatal(Object head, Throwable tr) {
        KLog.fatal(head, tr);
    }

    /**
     * Hands uncaught throwables to KLog's own handler instead of logging them at one of the
     * levels.
     */
    @Override
    public void uncaughtException(Throwable e) {
        KLog.uncaughtException(e);
    }

    @Override
    public void flushToDisk() {
        // Delegates to KLog, so any buffering KLog does also applies to push-library output.
        KLog.flushToDisk();
    }

    /**
     * The answer comes from KLog's current level setting, so the library's level checks follow the
     * app logger.
     */
    @Override
    public boolean isLogLevelEnabled(int priority) {
        return KLog.isLogLevelEnabled(priority);
    }
}
