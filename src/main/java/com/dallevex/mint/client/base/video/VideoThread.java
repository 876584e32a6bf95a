/*
 * Runs a Looper thread that owns a VideoHandler. run creates the handler on the thread's own
 * Looper, signals waiters through mStartLock, then loops until the Looper quits, after which it
 * stops the stream and releases the handler. Callers start the thread, call waitUntilReady, and
 * only then use getHandler.
 */
package com.dallevex.mint.client.base.video;

import android.os.Looper;

import com.duowan.auk.util.L;

public class VideoThread extends Thread {
    private static final String TAG = "VideoThread";
    private final Object mStartLock = new Object();
    private boolean mReady = false;
    private volatile VideoHandler mHandler;

    VideoThread(String name) {
        setName(name);
    }

    @Override
    public void run() {
        try {
            Looper.prepare();
            mHandler = new VideoHandler(Looper.myLooper());
            synchronized (mStartLock) {
                mReady = true;
                mStartLock.notify();
            }

            Looper.loop();
        } catch (Throwable t) {
            L.error(TAG, "run throwable=%s", t);
            t.printStackTrace();
        } finally {
            release();
            synchronized (mStartLock) {
                mReady = false;
            }
        }
    }

    private void release() {
        try {
            mHandler.stopStream(null);
            mHandler.release();
        } catch (Throwable t) {
            L.error(TAG, "stopStream exception=%s", t);
            t.printStackTrace();
        }
    }

    /**
     * Blocks until run has published the handler; an interrupt is swallowed and the wait resumes.
     */
    public void waitUntilReady() {
        synchronized (mStartLock) {
            while (!mReady) {
                try {
                    mStartLock.wait();
                } catch (InterruptedException e) {

                }
            }
        }
    }

    public VideoHandler getHandler() {
        return mHandler;
    }
}
