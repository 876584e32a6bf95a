/*
 * Logging helpers that pass each call, with its tag, format and arguments unchanged, to the
 * same-named level of MTPApi.LOGGER, so push code logs wherever the shared logger writes.
 */
package com.dallevex.mtp.push.ark.utils;

import com.dallevex.mtp.api.MTPApi;

/**
 * push/im 模块的日志，转给 MTPApi.LOGGER
 */
public class IMLog {

    public static void verbose(Object tag, String format, Object... args) {
        MTPApi.LOGGER.verbose(tag, format, args);
    }

    public static void debug(Object tag, String format, Object... args) {
        MTPApi.LOGGER.debug(tag, format, args);
    }

    public static void info(Object tag, String format, Object... args) {
        MTPApi.LOGGER.info(tag, format, args);
    }

    public static void error(Object tag, String format, Object... args) {
        MTPApi.LOGGER.error(tag, format, args);
    }
}
