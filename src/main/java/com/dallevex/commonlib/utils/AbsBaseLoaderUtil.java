/*
 * Runs a subclass's doInBackground on a shared worker thread and hands its result to onPostExecute
 * on the main thread. Every subclass shares one single-thread executor, so tasks run one at a time
 * in submission order.
 */
package com.dallevex.commonlib.utils;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 异步加载工具
 */
public abstract class AbsBaseLoaderUtil<T> {
    protected static final Handler sHandler = new Handler(Looper.getMainLooper());
    /**
     * Static, so one slow task delays every loader in the process.
     */
    protected static final ExecutorService sDbEngine = Executors.newSingleThreadExecutor();//新建一个单线程化的线程池（FIFO）

    public final void execute() {
        sDbEngine.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    // Applied on each run because the shared worker thread is reused across tasks.
                    android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_BACKGROUND);//设置为后台线程优先级
                    T result = doInBackground();
                    postResult(result);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Posts to the main-looper Handler, so onPostExecute runs on the UI thread after the
     * background work finishes.
     */
    protected void postResult(final T result) {
        //子线程结束在主线程做的
        sHandler.post(new Runnable() {
            @Override
            public void run() {
                onPostExecute(result);
            }
        });
    }

    /**
     * 子线程调用
     */
    protected T doInBackground() {
        return null;
    }

    /**
     * UI线程调用
     */
    protected void onPostExecute(T result) {
    }
}
