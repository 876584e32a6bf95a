/*
 * Runs an ExpressionDetect on its own HandlerThread. start creates the thread and posts a start
 * message. detect posts each face array with its size, and stop posts a stop message and ends the
 * thread. The inner DetectHandler owns the ExpressionDetect and listens to it on the worker
 * thread. It hands each result to this wrapper, which reposts it on mCallHandler before calling
 * mListener.
 */
package com.dallevex.mint.aidetect.expressiondetect;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import com.duowan.auk.util.L;
import com.dallevex.HYHumanAction.DetectInfo.HYDetectInfo;
import com.dallevex.HYHumanAction.DetectInfo.HYFaceInfo;
import com.dallevex.mint.aidetect.api.expression.IExpressionDetect;

import java.lang.ref.WeakReference;

public class AsyncExpressionDetect extends IExpressionDetect {
    private static final String TAG = "AsyncEffectDetect";

    /**
     * Volatile so that writes from start and stop are seen by detect on other threads. detect
     * copies it to a local, so a concurrent stop cannot null it between the check and the send.
     */
    private volatile DetectHandler mHandler;
    private HandlerThread mHandlerThread;

    /**
     * Built with the no-argument Handler constructor, so it binds to the looper of the thread that
     * constructs this object; that thread must have a looper, and results are delivered on it.
     */
    private Handler mCallHandler = new Handler();

    @Override
    public void start(Context context) {
        // A second start without a stop is rejected, so at most one worker thread exists at a
        // time.
        if (mHandler != null) {
            L.error(TAG, "start, mHandler != null");
            return;
        }

        if (context == null) {
            L.error(TAG, "start, context == null");
            return;
        }

        L.info(TAG, "start");

        mHandlerThread = new HandlerThread(TAG);
        mHandlerThread.start();
        mHandler = new DetectHandler(mHandlerThread.getLooper(), this);

        // The context travels in the message and reaches ExpressionDetect.start on the worker
        // thread.
        Message msg = Message.obtain(mHandler, DetectHandler.WHAT_START, context);
        mHandler.sendMessage(msg);
    }

    @Override
    public void stop() {
        if (mHandler == null) {
            L.error(TAG, "stop, mHandler == null");
            return;
        }

        L.info(TAG, "stop");

        try {
            // The stop message is queued before quitSafely, which still delivers messages already
            // due, so the detector is released on the worker thread. join waits at most 2000 ms,
            // and the fields are cleared even if the wait is interrupted.
            mHandler.sendEmptyMessage(DetectHandler.WHAT_STOP);
            mHandlerThread.quitSafely();
            mHandlerThread.join(2000);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        mHandlerThread = null;
        mHandler = null;
    }

    @Override
    public void detect(HYFaceInfo[] hFaces, int width, int height) {
        final DetectHandler handler = mHandler;
        if (handler == null) {
            Log.e(TAG, "detect, mHandler == null");
            return;
        }

        if (hFaces == null) {
            Log.e(TAG, "detect, faces == null");
            return;
        }

        // Width and height are boxed into the Object array and unboxed by the int casts in
        // handleMessage.
        Message msg = Message.obtain(handler, DetectHandler.WHAT_EFFECT_DETECT, new Object[]{hFaces, width, height});
        handler.sendMessage(msg);
    }

    public void onExpressionDetectResult(HYDetectInfo info) {
        // mListener is read only when the runnable runs on the call thread, so a listener set in
        // the meantime receives the result. A null info is passed on unchanged.
        mCallHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mListener != null) {
                    mListener.onExpressionDetectResult(info);
                }
            }
        });
    }

    private static class DetectHandler extends Handler implements Listener {

        private static final String TAG = "AsyncEffectDetect.DetectHandler";

        private static final int WHAT_START = 0;
        private static final int WHAT_STOP = 1;
        private static final int WHAT_EFFECT_DETECT = 2;

        private ExpressionDetect mImpl;

        private final WeakReference<AsyncExpressionDetect> mWrapper;

        private DetectHandler(Looper looper, AsyncExpressionDetect wrapper) {
            super(looper);
            mWrapper = new WeakReference<>(wrapper);
        }

        @Override
        public void handleMessage(Message msg) {
            // Once the wrapper has been collected, every message is dropped, the stop message
            // included.
            if (mWrapper.get() == null) {
                L.error(TAG, "DetectHandler handleMessage mWrapper.get() == null");
                return;
            }

            switch (msg.what) {
                case WHAT_START:
                    start((Context) msg.obj);
                    break;
                case WHAT_STOP:
                    stop();
                    break;
                case WHAT_EFFECT_DETECT:
                    Object[] obj = (Object[]) msg.obj;
                    detect((HYFaceInfo[]) obj[0], (int)obj[1], (int)obj[2]);
                    break;

            }
        }

        private void start(Context context) {
            // The ExpressionDetect is created and wired to this handler only when none exists; a
            // repeated start reuses it.
            if (mImpl == null) {
                mImpl = new ExpressionDetect();
                mImpl.setListener(this);
            }
            mImpl.start(context);
        }

        private void stop() {
            if (mImpl == null) {
                L.error(TAG, "stop, mImpl == null");
                return;
            }
            // The detector is unhooked, stopped and dropped, so the next start message builds a
            // fresh one.
            mImpl.setListener(null);
            mImpl.stop();
            mImpl = null;
        }

        private void detect(HYFaceInfo[] faces, int width, int height) {
            if (mImpl != null) {
                mImpl.detect(faces, width, height);
            }
        }

        @Override
        public void onExpressionDetectResult(HYDetectInfo info) {
            AsyncExpressionDetect wrapper = mWrapper.get();
            if (wrapper != null) {
                wrapper.onExpressionDetectResult(info);
            }
        }
    }
}
