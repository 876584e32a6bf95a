/*
 * Runs a Looper on its own thread and builds an AudioHandler bound to it, then signals through
 * mStartLock so waitUntilReady can release the starting thread and getHandler can hand the handler
 * over. When the loop ends, by quitting or by a thrown error, release asks the handler to stop the
 * stream and the ready flag is cleared.
 */
package com.dallevex.mint.client.base.audio;

import android.os.Looper;

import com.duowan.auk.util.L;

/**
 * 创建音频线程，启动音频采集和渲染
 *
 */

public class AudioThread extends Thread {
    private static final String TAG = "AudioThread";

    private final Object mStartLock = new Object();
    private boolean mReady = false;
    private volatile AudioHandler mHandler;

    AudioThread(String name) {
        setName(name);
    }

    @Override
    public void run() {
        try {
            Looper.prepare();
            mHandler = new AudioHandler(Looper.myLooper());
            // mHandler is assigned before mReady is set under the lock, so a caller woken from
            // waitUntilReady sees the handler.
            synchronized (mStartLock) {
                mReady = true;
                mStartLock.notify();
            }
            Looper.loop();
        } catch (Throwable throwable) {
            L.error(TAG, "run throwable=%s", throwable);
            throwable.printStackTrace();
        } finally {
            release();
            synchronized (mStartLock) {
                mReady = false;
            }
        }
    }

    private void release() {
        try {
            mHandler.stopStream();
        } catch (Exception e) {
            L.error(TAG, "stopStream exception=%s", e);
            e.printStackTrace();
        }
    }

    void waitUntilReady() {
        synchronized (mStartLock) {
            while (!mReady) {
                try {
                    // Interruptions are swallowed and the wait repeats, so this returns only after
                    // run has set mReady.
                    mStartLock.wait();
                } catch (InterruptedException ie) { /* not expected */ }
            }
        }
    }

    public  AudioHandler getHandler(){
        return mHandler;
    }
}
