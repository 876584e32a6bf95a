// Stand-in for the maker's Ark framework (com.duowan.ark), written from its callers: counts the
// app's crashes per day. Ark.init installs it as the uncaught-exception handler in front of the
// one already set; each crash is counted in Config and then handed on.
package com.duowan.ark.qa;

import android.content.Context;

import com.duowan.ark.util.Config;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class CrashGuard {
    private static final String KEY_DAY = "crash_guard_day";
    private static final String KEY_COUNT = "crash_guard_count";

    private static Context sContext;

    public static synchronized void install(Context context) {
        if (sContext != null) {
            return;
        }
        sContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        final Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
            @Override
            public void uncaughtException(Thread t, Throwable e) {
                try {
                    recordCrash();
                } catch (Throwable ignored) {
                    // counting must never hide the crash itself
                }
                if (previous != null) {
                    previous.uncaughtException(t, e);
                }
            }
        });
    }

    private static String today() {
        return new SimpleDateFormat("yyyyMMdd", Locale.US).format(new Date());
    }

    private static void recordCrash() {
        Config config = Config.getInstance(sContext);
        int count = getTodayCrashCount() + 1;
        config.setString(KEY_DAY, today());
        config.setInt(KEY_COUNT, count);
    }

    /** Crashes counted since midnight; 0 before install. */
    public static int getTodayCrashCount() {
        if (sContext == null) {
            return 0;
        }
        Config config = Config.getInstance(sContext);
        if (!today().equals(config.getString(KEY_DAY, ""))) {
            return 0;
        }
        return config.getInt(KEY_COUNT, 0);
    }
}
