// Stand-in for the maker's Auk library (com.duowan.auk), written from its callers: the logger the
// media libraries write through; the app gives one to L.setLogger.
package com.duowan.auk.util;

import android.content.Context;

public interface ILogger {
    void init(Context context, String path, boolean isSnapshot);

    boolean isLogEnable();

    void setLogEnable(boolean enable);

    void setSysLogEnabled(boolean enabled);

    void setMaxFileSize(int maxFileSize);

    void setMaxFileCount(int maxFileCount);

    void setWrapperCount(int wrapperCount);

    void setLogLevel(int level);

    boolean isLogLevelEnabled(int level);

    void verbose(Object tag, String format, Object... args);

    void verbose(Object tag, String msg);

    void verbose(String msg);

    void debug(Object tag, String format, Object... args);

    void debug(Object tag, String msg);

    void debug(Object tag, Throwable msg);

    void debug(String msg);

    void debug(String tag, Throwable cause);

    void info(Object tag, String msg);

    void info(Object tag, String format, Object... args);

    void info(String msg);

    void warn(Object tag, String format, Object... args);

    void warn(Object tag, String msg);

    void warn(String msg);

    void error(Object tag, String format, Object... args);

    void error(Object tag, String msg);

    void error(Object tag, Throwable e);

    void error(String msg);

    void error(String tag, Throwable cause);

    void flushToDisk();

    void uncaughtException(Throwable cause);
}
