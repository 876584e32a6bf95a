/*
 * Six levels, verbose through fatal, each with the same five overloads: content alone; head with
 * content; head with format and args; head with message and Throwable; head with Throwable. On top
 * of these are hooks for uncaught exceptions, flushing, and a level check that callers can use to
 * skip building a message.
 */
package com.dallevex.mtp.api;

/**
 * 日志接口，由宿主App实现并通过MTPApi.setLogger注入。head是tag（字符串或任意对象），
 * format与args按String.format拼接。
 */
public interface LogApi {
    /**
     * Overloads without a head leave the tag to the implementation.
     */
    void verbose(String content);

    void verbose(Object head, String content);

    void verbose(Object head, String format, Object... args);

    void verbose(Object head, String msg, Throwable tr);

    void verbose(Object head, Throwable tr);

    void debug(String content);

    void debug(Object head, String content);

    void debug(Object head, String format, Object... args);

    void debug(Object head, String msg, Throwable tr);

    void debug(Object head, Throwable tr);

    void info(String content);

    void info(Object head, String content);

    void info(Object head, String format, Object... args);

    void info(Object head, String msg, Throwable tr);

    void info(Object head, Throwable tr);

    void warn(String content);

    void warn(Object head, String content);

    void warn(Object head, String format, Object... args);

    void warn(Object head, String msg, Throwable tr);

    void warn(Object head, Throwable tr);

    void error(String content);

    void error(Object head, String content);

    void error(Object head, String format, Object... args);

    void error(Object head, String msg, Throwable tr);

    void error(Object head, Throwable tr);

    void fatal(String content);

    void fatal(Object head, String content);

    void fatal(Object head, String format, Object... args);

    void fatal(Object head, String msg, Throwable tr);

    void fatal(Object head, Throwable tr);

    /**
     * Takes a throwable that nothing caught, apart from the level methods.
     */
    void uncaughtException(Throwable e);

    /**
     * Takes no arguments; the implementation decides what is written to disk.
     */
    void flushToDisk();

    /** priority follows android.util.Log: 2 verbose ... 6 error, 7 fatal */
    boolean isLogLevelEnabled(int priority);
}
