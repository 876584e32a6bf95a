/*
 * Adapts KLog to the ILogger interface. Each verbose, debug, info, warn and error overload
 * forwards to the KLog method of the same name with the same arguments. The configuration methods
 * are empty, so any setting passed through ILogger is dropped, and KLog's own setup decides
 * filtering and storage. These are init, log enabling, file size and count, wrapper count, log
 * level, flushToDisk and uncaughtException. LinkSdkWrapper.init installs an instance as the
 * LinkSDK log delegate.
 */
package com.dallevex.domi.module.video.manager.linksdk;

import android.content.Context;

import com.duowan.auk.util.ILogger;
import com.dallevex.mtp.logwrapper.KLog;

public class LinkLogImpl implements ILogger {

    @Override
    public void init(Context context, String s, boolean b) {

    }

    @Override
    public boolean isLogEnable() {
        // Always false, so any caller that checks this before logging treats logging as off, even
        // though direct calls to the methods below still reach KLog.
        return false;
    }

    @Override
    public void setLogEnable(boolean b) {

    }

    @Override
    public void setSysLogEnabled(boolean enabled) {

    }

    @Override
    public void setMaxFileSize(int maxFileSize) {

    }

    @Override
    public void setMaxFileCount(int maxFileCount) {

    }

    @Override
    public void setWrapperCount(int wrapperCount) {

    }

    @Override
    public void setLogLevel(int i) {

    }

    @Override
    public boolean isLogLevelEnabled(int level) {
        // Always false for every level, matching isLogEnable.
        return false;
    }

    @Override
    public void verbose(Object tag, String format, Object... args) {
        KLog.verbose(tag, format, args);
    }

    @Override
    public void verbose(Object tag, String msg) {
        KLog.verbose(tag, msg);
    }

    @Override
    public void verbose(String msg) {
        KLog.verbose(msg);
    }

    @Override
    public void debug(Object tag, String format, Object... args) {
        KLog.debug(tag, format, args);
    }

    @Override
    public void debug(Object tag, String msg) {
        KLog.debug(tag, msg);
    }

    /**
     * Takes an Object tag, while the debug overload below takes a String tag; both hand the
     * Throwable to KLog.debug unchanged.
     */
    @Override
    public void debug(Object tag, Throwable msg) {
        KLog.debug(tag, msg);
    }

    @Override
    public void debug(String msg) {
        KLog.debug(msg);
    }

    @Override
    public void debug(String tag, Throwable cause) {
        KLog.debug(tag, cause);
    }

    @Override
    public void info(Object tag, String msg) {
        KLog.info(tag, msg);
    }

    @Override
    public void info(Object tag, String format, Object... args) {
        KLog.info(tag, format, args);
    }

    @Override
    public void info(String msg) {
        KLog.info(msg);
    }

    @Override
    public void warn(Object tag, String format, Object... args) {
        KLog.warn(tag, format, args);
    }

    @Override
    public void warn(Object tag, String msg) {
        KLog.warn(tag, msg);
    }

    @Override
    public void warn(String msg) {
        KLog.warn(msg);
    }

    @Override
    public void error(Object tag, String format, Object... args) {
        KLog.error(tag, format, args);
    }

    @Override
    public void error(Object tag, String msg) {
        KLog.error(tag, msg);
    }

    /**
     * Forwards the Throwable as the message argument; the error(String, Throwable) overload below
     * does the same for String tags.
     */
    @Override
    public void error(Object tag, Throwable e) {
        KLog.error(tag, e);
    }

    @Override
    public void error(String msg) {
        KLog.error(msg);
    }

    @Override
    public void error(String tag, Throwable cause) {
        KLog.error(tag, cause);
    }

    @Override
    public void flushToDisk() {

    }

    @Override
    public void uncaughtException(Throwable cause) {

    }
}
