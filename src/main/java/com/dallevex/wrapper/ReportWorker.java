/*
 * Lazily created singleton that owns a HandlerThread and a BaseHandler bound to its Looper, giving
 * one background queue for report tasks. Each post raises a TaskCounter and cannel lowers it. If a
 * post is refused, release() runs: it quits the Looper, waits briefly for the thread to end and
 * clears the singleton. The next getInstance() then builds a fresh thread.
 */
package com.dallevex.wrapper;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

import com.dallevex.sdk.live.utils.YCLog;

public class ReportWorker{
    private static final String TAG = "ReportWorker";

    /**
     * Volatile so the double-checked locking in getInstance() publishes a fully constructed
     * worker.
     */
    private static volatile ReportWorker sInstance = null;
    public static ReportWorker getInstance() {
        if(sInstance == null) {
            synchronized (ReportWorker.class) {
                if(sInstance == null) {
                    sInstance = new ReportWorker();
                }
            }
        }
        return sInstance;
    }

    private HandlerThread mThread = null;
    private Looper mLooper = null;
    private Handler mHandler = null;

    private TaskCounter mCounter = new TaskCounter(TAG);

    private ReportWorker() {
        init();
    }

    public synchronized void post(Runnable r) {
        mCounter.add();

        if(mHandler!=null) {
            boolean ok = mHandler.post(r);
            // Handler.post returns false when the Looper is exiting, so the worker tears itself
            // down; later callers get a new instance from getInstance().
            if (!ok) {
                YCLog.error(TAG, "ReportWorker.post, failed!!!.");

                release();
            }
        }
    }

    public synchronized void post(Runnable r, int delayMillis) {
        mCounter.add();

        if(mHandler!=null) {
            boolean post = mHandler.postDelayed(r, delayMillis);
            if (!post) {
                YCLog.error(TAG, "ReportWorker.post, failed!!!, delay=" + delayMillis);

                release();
            }
        }
    }

    public synchronized void cannel(Runnable r) {
        // removeCallbacks drops every pending post of r, yet the counter is lowered once.
        mHandler.removeCallbacks(r);

        mCounter.sub();
    }

    public synchronized void release() {
        YCLog.info(TAG, "ReportWorker.release.");

        mCounter.reset();

        // After an earlier release the fields are null, so a second call only resets the counter.
        if(null == mLooper || null == mThread || null == mHandler) {
            return;
        }

        mLooper.quit();

        // Polls up to 100 × 20 ms = 2000 ms for the thread to end, then carries on even if it is
        // still alive.
        final int one_time = 20;
        final int try_times = 100;
        for(int i =0;i < try_times;++i) {
            if(mThread.isAlive() == false) {
                YCLog.info(TAG, "ReportWorker.release, stopped at i=" + i);

                break;
            }

            sleep(one_time);
        }

        synchronized (ReportWorker.class) {
            // Compared with this so a newer instance created after this one is not cleared.
            if (sInstance == this) {
                sInstance = null;
            }
        }

        mThread = null;
        mLooper = null;
        mHandler = null;

        YCLog.info(TAG, "ReportWorker.release, done.");
    }

    public Looper getLooper() {
        return mHandler!=null?mHandler.getLooper():null;
    }

    public void runOnWorkerThread(final Runnable r) {
        // Runs inline when already on the worker's Looper thread, avoiding a queue round trip.
        if(Looper.myLooper()==getLooper()) {
            r.run();                   //同步执行
        }
        else {
            post(r);   //post到消息队列来异步执行
        }
    }

    private void init() {
        mCounter.reset();

        mThread = new HandlerThread(TAG);
        mThread.start();
        // HandlerThread.getLooper blocks until the started thread has prepared its Looper.
        mLooper = mThread.getLooper();
        mHandler = new BaseHandler(mCounter, mLooper);
    }

    /**
     * Interruption is swallowed, so the release poll simply continues.
     */
    private void sleep(int time_in_ms) {
        try {
            Thread.sleep(time_in_ms);
        }
        catch (Exception e) {

        }
    }
}
