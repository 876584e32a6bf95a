/*
 * Runs tasks off the calling thread on one shared cached pool, which reuses idle threads and
 * starts a new one when none is free.
 */
package com.dallevex.mtp.utils;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 后台线程池：runAsync 的任务在池中的后台线程上执行
 */
public class ThreadUtils {
    private static final ExecutorService sExecutor = Executors.newCachedThreadPool(new ThreadFactory() {
        private final AtomicInteger mCount = new AtomicInteger();

        @Override
        public Thread newThread(Runnable r) {
            // The shared counter names threads mtp-async-1, mtp-async-2 and so on.
            Thread thread = new Thread(r, "mtp-async-" + mCount.incrementAndGet());
            // Daemon threads don't keep the JVM alive, so queued or running tasks may not finish
            // at exit.
            thread.setDaemon(true);
            return thread;
        }
    });

    public static void runAsync(Runnable task) {
        sExecutor.execute(task);
    }
}
