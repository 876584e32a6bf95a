/*
 * Lazily creates and caches process-wide handlers: one bound to a single background HandlerThread,
 * one bound to the main looper. Each getter uses double-checked locking on the class with volatile
 * fields, so concurrent first calls still create only one instance. The background thread is
 * started on first use and is never quit here.
 */
package com.dallevex.hybrid.flutter.utils;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Process;

public class ThreadCenter {

    private static volatile HandlerThread sPostThread;
    private static volatile Handler sPostHandler;
    private static volatile Handler sMainHandler;

    private ThreadCenter() {
    }

    private static HandlerThread postThread() {
        if (sPostThread == null) {
            synchronized (ThreadCenter.class) {
                if (sPostThread == null) {
                    sPostThread = newHandlerThread("oak-flutter-post-thread", Process.THREAD_PRIORITY_BACKGROUND);
                }
            }
        }
        return sPostThread;
    }

    public static Handler postHandler() {
        if (sPostHandler == null) {
            synchronized (ThreadCenter.class) {
                if (sPostHandler == null) {
                    // The thread was started in newHandlerThread, so getLooper waits until its
                    // looper exists rather than returning null.
                    sPostHandler = new Handler(postThread().getLooper());
                }
            }
        }
        return sPostHandler;
    }

    public static Handler mainHandler() {
        if (sMainHandler == null) {
            synchronized (ThreadCenter.class) {
                if (sMainHandler == null) {
                    sMainHandler = new Handler(Looper.getMainLooper());
                }
            }
        }

        return sMainHandler;
    }

    private static HandlerThread newHandlerThread(String threadName, int priority) {
        HandlerThread handlerThread = new HandlerThread(threadName, priority);
        handlerThread.start();
        return handlerThread;
    }

}
