package com.dallevex.wrapper;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.dallevex.sdk.live.utils.YCLog;

/**
 * A handler whose tasks count down the poster's TaskCounter as they run. A task that throws is
 * logged, so one bad report does not end the worker thread.
 */
public class BaseHandler extends Handler {
    private static final String TAG = "BaseHandler";
    private final TaskCounter mCounter;

    public BaseHandler(TaskCounter counter, Looper looper) {
        super(looper);
        mCounter = counter;
    }

    @Override
    public void dispatchMessage(Message msg) {
        try {
            super.dispatchMessage(msg);
        } catch (Exception e) {
            YCLog.error(TAG, "dispatchMessage: %s", e);
        } finally {
            if (mCounter != null) {
                mCounter.sub();
            }
        }
    }
}
