// Stand-in for the maker's monitor SDK (com.duowan.monitor), written from its callers: the SDK's
// single background thread.
package com.duowan.monitor.utility;

import android.os.Handler;
import android.os.HandlerThread;

public class MonitorThread {
    private static Handler sHandler;

    private static synchronized Handler handler() {
        if (sHandler == null) {
            HandlerThread thread = new HandlerThread("monitor");
            thread.start();
            sHandler = new Handler(thread.getLooper());
        }
        return sHandler;
    }

    public static void execute(Runnable runnable) {
        handler().post(runnable);
    }

    public static void postDelayed(Runnable runnable, long delayMillis) {
        handler().postDelayed(runnable, delayMillis);
    }
}
