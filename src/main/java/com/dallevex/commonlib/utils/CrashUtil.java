/*
 * Offers two crashIfDebug overloads; the one without a Throwable passes null to the three-argument
 * form, which runs String.format on the format and arguments.
 */
package com.dallevex.commonlib.utils;

public class CrashUtil {
    private static final String TAG = "CrashUtil";

    public static void crashIfDebug(Throwable crash, String format, Object... args) {
        String.format(format, args);
    }

    public static void crashIfDebug(String format, Object... args) {
        crashIfDebug(null, format, args);
    }
}
