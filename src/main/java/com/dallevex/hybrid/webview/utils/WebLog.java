/*
 * Sends every log call through one replaceable ILogHandler kept in a static field. The static
 * methods forward to sLogger, which starts as a handler writing to android.util.Log; setLogger
 * swaps it for all later calls. The default handler applies String.format and the "[Web]" prefix
 * only when arguments are passed; a message without arguments is logged raw, without the prefix.
 */
package com.dallevex.hybrid.webview.utils;

import android.util.Log;

/**
 * 处理日志log的类，底层可以指定实现来自定义Log处理
 */
public class WebLog {

    private static final String WEB_TAG = "[Web]";

    /**
     * In this handler, info is written at debug level through Log.d, not Log.i.
     */
    private static final ILogHandler DEFAULT_LOGGER = new ILogHandler() {
        @Override
        public void debug(String tag, String msg, Object... args) {
            Log.d(tag, formatMsg(msg, args));
        }

        @Override
        public void info(String tag, String msg, Object... args) {
            Log.d(tag, formatMsg(msg, args));
        }

        @Override
        public void error(String tag, String msg, Object... args) {
            Log.e(tag, formatMsg(msg, args));
        }

        @Override
        public void print(int priority, String tag, String msg, Object... args) {
            String raw = formatMsg(msg, args);
            // Any priority other than VERBOSE, DEBUG, INFO and WARN, including ERROR, ASSERT or an
            // unknown int, goes to Log.e.
            switch (priority) {
                case Log.VERBOSE:
                    Log.v(tag, raw);
                    break;
                case Log.DEBUG:
                    Log.d(tag, raw);
                    break;
                case Log.INFO:
                    Log.i(tag, raw);
                    break;
                case Log.WARN:
                    Log.w(tag, raw);
                    break;
                default:
                    Log.e(tag, raw);
            }
        }

        // With arguments, formatMsg("key:%s", "a") gives "[Web]key:a", and specifiers that do not
        // match the arguments throw IllegalFormatException. Without arguments, msg is returned
        // unchanged, so a literal '%' is printed as is.
        private String formatMsg(String msg, Object... args) {
            if (args != null && args.length > 0) {
                return WEB_TAG + String.format(msg, args);
            }
            return msg;
        }
    };

    private static ILogHandler sLogger = DEFAULT_LOGGER;

    /**
     * 设置自定义logger
     *
     * @param logger
     */
    public static void setLogger(ILogHandler logger) {
        // Passing null leaves sLogger null, so every later logging call throws
        // NullPointerException.
        sLogger = logger;
    }

    /**
     * debug信息打印
     *
     * @param tag
     * @param msg
     * @param args
     */
    public static void debug(String tag, String msg, Object... args) {
        sLogger.debug(tag, msg, args);
    }

    /**
     * info信息打印
     *
     * @param tag
     * @param msg
     * @param args
     */
    public static void info(String tag, String msg, Object... args) {
        sLogger.info(tag, msg, args);
    }

    /**
     * error信息打印
     *
     * @param tag
     * @param msg
     * @param args
     */
    public static void error(String tag, String msg, Object... args) {
        sLogger.error(tag, msg, args);
    }

    /**
     * 自定义级别打印
     *
     * @param priority
     * @param tag
     * @param msg
     * @param args
     */
    public static void print(int priority, String tag, String msg, Object... args) {
        sLogger.print(priority, tag, msg, args);
    }

    /**
     * 打印Throwable信息
     *
     * @param throwable
     */
    public static void error(String tag, Throwable throwable) {
        if (throwable != null) {
            // Only throwable.toString(), the class name and message, is logged, with no stack
            // trace. A null throwable is ignored.
            error(tag, "[oak-webview] throwable: %s", throwable.toString());
        }
    }

    /**
     * log信息处理接口
     */
    public interface ILogHandler {
        void debug(String tag, String msg, Object... args);

        void info(String tag, String msg, Object... args);

        void error(String tag, String msg, Object... args);

        void print(int priority, String tag, String msg, Object... args);
    }
}
