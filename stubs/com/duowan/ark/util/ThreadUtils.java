// Stand-in for the maker's Ark framework (com.duowan.ark), written from its callers: work run on a
// shared background thread, after a delay.
package com.duowan.ark.util;

import android.os.Handler;
import android.os.HandlerThread;

public class ThreadUtils {
    private static Handler sAsyncHandler;

    private static synchronized Handler asyncHandler() {
        if (sAsyncHandler == null) {
            HandlerThread thread = new HandlerThread("ark-async");
            thread.start();
            sAsyncHandler = new Handler(thread.getLooper());
        }
        return sAsyncHandler;
    }

    /** Runs the task on the background thread after delayMillis. */
    public static void runAsync(Runnable task, long delayMillis) {
        asyncHandler().postDelayed(task, delayMillis);
    }
}
