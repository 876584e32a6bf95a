// Stand-in for the maker's Ark framework (com.duowan.ark), written from its callers: the logger
// that com.duowan.ark.util.KLog hands its settings, file and fatal calls to after KLog.init.
package com.duowan.ark.util;

import java.io.File;

public interface IKLog {
    void setIsStorageExist(boolean isStorageExist);

    void setTag(String tag);

    boolean isLogEnable();

    void setLogEnable(boolean isLogEnable);

    void setLogLevel(int logLevel);

    int getLogLevel();

    boolean isLogLevelEnabled(int logLevel);

    void setSysLogEnabled(boolean isSysLog);

    void pause();

    void resume();

    void logEmptyMsg();

    void flushToDisk();

    void uncaughtException(Throwable e);

    void fatal(String msg);

    void fatal(Object marker, String msg);

    void fatal(Object marker, String msg, Object... args);

    void fatal(Object marker, String msg, Throwable t);

    void fatal(Object marker, Throwable t);

    void resetRoot(File root);

    void resetLogPath(String path);

    void setIsSnapshot(boolean isSnapshot);

    void flushToDiskNow();

    boolean isLineNumEnabled();

    void setLineNumEnabled(boolean isLineNum);

    int getPid();

    void setPid(int pid);

    long getPauseDelay();

    void setPauseDelay(long delay);
}
