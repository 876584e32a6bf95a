package com.dallevex.mtp.push.ark.httpservice;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

/**
 * A service living on its own thread: start() (idempotent) creates the thread and calls doStart
 * with mServiceLooper set, and request() hands a message to onHandleRequest on that thread, in
 * order.
 */
public abstract class YyDaemonService {
    protected Looper mServiceLooper = null;
    private Handler mServiceHandler = null;

    protected abstract void doStart();

    protected abstract void onHandleRequest(Object msg);

    public synchronized void start() {
        if (mServiceLooper != null) {
            return;
        }
        HandlerThread thread = new HandlerThread(getClass().getSimpleName());
        thread.start();
        mServiceLooper = thread.getLooper();
        mServiceHandler = new Handler(mServiceLooper) {
            @Override
            public void handleMessage(Message msg) {
                onHandleRequest(msg.obj);
            }
        };
        doStart();
    }

    public void request(Object msg) {
        Handler handler;
        synchronized (this) {
            handler = mServiceHandler;
        }
        if (handler != null && msg != null) {
            handler.obtainMessage(0, msg).sendToTarget();
        }
    }
}
