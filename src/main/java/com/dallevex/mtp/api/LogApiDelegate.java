/*
 * Implements LogApi by forwarding each call to a host logger held in one volatile field. While
 * that field is null, it writes straight to android.util.Log instead. Each level (verbose, debug,
 * info, warn, error, fatal) has five overloads that follow one pattern: read the field once and
 * forward if it is set, else build a tag with tag(head) and a message with String.valueOf or
 * format. setLogApi may run at any time on any thread and affects the next call.
 */
package com.dallevex.mtp.api;

import android.util.Log;

/**
 * 日志接口代理：转给宿主App通过MTPApi.setLogger注入的LogApi；注入之前直接写android.util.Log，
 * 这样初始化早期的日志也不会丢。
 */
public class LogApiDelegate implements LogApi {
    /**
     * Tag used on the fallback path when a call has no head or head is null.
     */
    private static final String DEFAULT_TAG = "MTP";

    /**
     * Volatile so a logger set on one thread is seen by logging calls on other threads; null means
     * fall back to android.util.Log.
     */
    private volatile LogApi mLogApi;

    /**
     * Replaces the target for all later calls; passing null goes back to the android.util.Log
     * fallback.
     */
    public void setLogApi(LogApi logApi) {
        mLogApi = logApi;
    }

    /**
     * A String head is used as is, a Class gives its simple name, any other object gives the
     * simple name of its class, and null gives "MTP". For example, FeedbackManager.class and a
     * FeedbackManager instance both give "FeedbackManager".
     */
    private static String tag(Object head) {
        if (head == null) {
            return DEFAULT_TAG;
        }
        if (head instanceof String) {
            return (String) head;
        }
        if (head instanceof Class) {
            return ((Class<?>) head).getSimpleName();
        }
        return head.getClass().getSimpleName();
    }

    /**
     * Formats only when there are arguments and never throws: a null format gives "null", and a
     * format that String.format rejects is returned unformatted.
     */
    private static String format(String format, Object... args) {
        if (format == null) {
            return "null";
        }
        // Without arguments the text is not parsed, so a message such as "100%" is logged as is
        // instead of failing on the lone %.
        if (args == null || args.length == 0) {
            return format;
        }
        try {
            return String.format(format, args);
        } catch (Exception e) {
            // For example, format "%d ms" with args ("x") throws IllegalFormatConversionException,
            // and "%d ms" is logged.
            return format;
        }
    }

    @Override
    public void verbose(String content) {
        // The field is copied to a local once, so the null check and the call use the same logger
        // even if setLogApi runs in between; every method below does the same.
        LogApi api = mLogApi;
        // String.valueOf turns a null message into the text "null" before it reaches Log.
        if (api != null) api.verbose(content); else Log.v(DEFAULT_TAG, String.valueOf(content));
    }

    @Override
    public void verbose(Object head, String content) {
        LogApi api = mLogApi;
        if (api != null) api.verbose(head, content); else Log.v(tag(head), String.valueOf(content));
    }

    @Override
    public void verbose(Object head, String format, Object... args) {
        LogApi api = mLogApi;
        if (api != null) api.verbose(head, format, args); else Log.v(tag(head), format(format, args));
    }

    @Override
    public void verbose(Object head, String msg, Throwable tr) {
        LogApi api = mLogApi;
        if (api != null) api.verbose(head, msg, tr); else Log.v(tag(head), String.valueOf(msg), tr);
    }

    @Override
    public void verbose(Object head, Throwable tr) {
        LogApi api = mLogApi;
        // With only a throwable, the fallback logs an empty message and Log appends the stack
        // trace.
        if (api != null) api.verbose(head, tr); else Log.v(tag(head), "", tr);
    }

    @Override
    public void debug(String content) {
        LogApi api = mLogApi;
        if (api != null) api.debug(content); else Log.d(DEFAULT_TAG, String.valueOf(content));
    }

    @Override
    public void debug(Object head, String content) {
        LogApi api = mLogApi;
        if (api != null) api.debug(head, content); else Log.d(tag(head), String.valueOf(content));
    }

    @Override
    public void debug(Object head, String format, Object... args) {
        LogApi api = mLogApi;
        if (api != null) api.debug(head, format, args); else Log.d(tag(head), format(format, args));
    }

    @Override
    public void debug(Object head, String msg, Throwable tr) {
        LogApi api = mLogApi;
        if (api != null) api.debug(head, msg, tr); else Log.d(tag(head), String.valueOf(msg), tr);
    }

    @Override
    public void debug(Object head, Throwable tr) {
        LogApi api = mLogApi;
        if (api != null) api.debug(head, tr); else Log.d(tag(head), "", tr);
    }

    @Override
    public void info(String content) {
        LogApi api = mLogApi;
        if (api != null) api.info(content); else Log.i(DEFAULT_TAG, String.valueOf(content));
    }

    @Override
    public void info(Object head, String content) {
        LogApi api = mLogApi;
        if (api != null) api.info(head, content); else Log.i(tag(head), String.valueOf(content));
    }

    @Override
    public void info(Object head, String format, Object... args) {
        LogApi api = mLogApi;
        if (api != null) api.info(head, format, args); else Log.i(tag(head), format(format, args));
    }

    @Override
    public void info(Object head, String msg, Throwable tr) {
        LogApi api = mLogApi;
        if (api != null) api.info(head, msg, tr); else Log.i(tag(head), String.valueOf(msg), tr);
    }

    @Override
    public void info(Object head, Throwable tr) {
        LogApi api = mLogApi;
        if (api != null) api.info(head, tr); else Log.i(tag(head), "", tr);
    }

    @Override
    public void warn(String content) {
        LogApi api = mLogApi;
        if (api != null) api.warn(content); else Log.w(DEFAULT_TAG, String.valueOf(content));
    }

    @Override
    public void warn(Object head, String content) {
        LogApi api = mLogApi;
        if (api != null) api.warn(head, content); else Log.w(tag(head), String.valueOf(content));
    }

    @Override
    public void warn(Object head, String format, Object... args) {
        LogApi api = mLogApi;
        if (api != null) api.warn(head, format, args); else Log.w(tag(head), format(format, args));
    }

    @Override
    public void warn(Object head, String msg, Throwable tr) {
        LogApi api = mLogApi;
        if (api != null) api.warn(head, msg, tr); else Log.w(tag(head), String.valueOf(msg), tr);
    }

    @Override
    public void warn(Object head, Throwable tr) {
        LogApi api = mLogApi;
        if (api != null) api.warn(head, tr); else Log.w(tag(head), "", tr);
    }

    @Override
    public void error(String content) {
        LogApi api = mLogApi;
        if (api != null) api.error(content); else Log.e(DEFAULT_TAG, String.valueOf(content));
    }

    @Override
    public void error(Object head, String content) {
        LogApi api = mLogApi;
        if (api != null) api.error(head, content); else Log.e(tag(head), String.valueOf(content));
    }

    @Override
    public void error(Object head, String format, Object... args) {
        LogApi api = mLogApi;
        if (api != null) api.error(head, format, args); else Log.e(tag(head), format(format, args));
    }

    @Override
    public void error(Object head, String msg, Throwable tr) {
        LogApi api = mLogApi;
        if (api != null) api.error(head, msg, tr); else Log.e(tag(head), String.valueOf(msg), tr);
    }

    @Override
    public void error(Object head, Throwable tr) {
        LogApi api = mLogApi;
        if (api != null) api.error(head, tr); else Log.e(tag(head), "", tr);
    }

    @Override
    public void fatal(String content) {
        LogApi api = mLogApi;
        // fatal is the only level whose fallback goes to Log.wtf.
        if (api != null) api.fatal(content); else Log.wtf(DEFAULT_TAG, String.valueOf(content));
    }

    @Override
    public void fatal(Object head, String content) {
        LogApi api = mLogApi;
        if (api != null) api.fatal(head, content); else Log.wtf(tag(head), String.valueOf(content));
    }

    @Override
    public void fatal(Object head, String format, Object... args) {
        LogApi api = mLogApi;
        if (api != null) api.fatal(head, format, args); else Log.wtf(tag(head), format(format, args));
    }

    @Override
    public void fatal(Object head, String msg, Throwable tr) {
        LogApi api = mLogApi;
        if (api != null) api.fatal(head, msg, tr); else Log.wtf(tag(head), String.valueOf(msg), tr);
    }

    @Override
    public void fatal(Object head, Throwable tr) {
        LogApi api = mLogApi;
        // Unlike the other throwable-only overloads, this one uses the Log.wtf(tag, tr) form with
        // no message.
        if (api != null) api.fatal(head, tr); else Log.wtf(tag(head), tr);
    }

    @Override
    public void uncaughtException(Throwable e) {
        LogApi api = mLogApi;
        // Without a host logger, an uncaught exception is logged at error level under "MTP" with a
        // fixed message.
        if (api != null) api.uncaughtException(e); else Log.e(DEFAULT_TAG, "uncaught exception", e);
    }

    @Override
    public void flushToDisk() {
        LogApi api = mLogApi;
        // No fallback here: until a host logger is set this does nothing.
        if (api != null) api.flushToDisk();
    }

    @Override
    public boolean isLogLevelEnabled(int priority) {
        LogApi api = mLogApi;
        // The fallback answers true for every priority at or above Log.VERBOSE, for example
        // Log.DEBUG (3), so nothing is filtered before a host logger arrives.
        return api != null ? api.isLogLevelEnabled(priority) : priority >= Log.VERBOSE;
    }
}
