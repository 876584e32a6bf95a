/*
 * Wraps an HYFaceDetect so that its start, stop and every detect call run on one private
 * HandlerThread, while results are delivered on the thread that constructed this object. start
 * creates the thread and queues a start message, detect queues frames behind it, and stop queues a
 * stop message, then quits the looper and joins the thread. The inner handler owns the
 * HYFaceDetect and acts as its listener. It hands each result to onResult here, which reposts it
 * to mActorHandler. The handler holds this wrapper only weakly, so queued messages do not keep it
 * alive.
 */
package com.dallevex.mint.aidetect.hyfacedetect;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import com.duowan.auk.util.L;
import com.dallevex.HYHumanAction.DetectInfo.HYFaceInfo;
import com.dallevex.HYHumanAction.utils.HYDetectCommonNative;
import com.dallevex.mint.aidetect.api.facedetect.IFaceDetect;

import java.lang.ref.WeakReference;

/**
 * Runs face detection on a dedicated handler thread and posts results back to the creating thread.
 */
@TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
public class AsyncFaceDetect extends IFaceDetect {

    private static final String TAG = "AsyncSenseDetect";

    /**
     * Bound to the Looper of the constructing thread, so this object must be created on a thread
     * that has a Looper, and mListener is called there.
     */
    private Handler mActorHandler = new Handler();
    private HandlerThread mHandlerThread;
    private AsyncHandler mHandler;

    public AsyncFaceDetect() {

    }

    @Override
    public void start(Context context) {
        // A second start without an intervening stop is ignored, so at most one worker thread
        // exists at a time.
        if (mHandler != null) {
            L.error(TAG, "start, mHandler != null");
            return;
        }
        L.info(TAG, "start");

        mHandlerThread = new HandlerThread(TAG);
        mHandlerThread.start();
        mHandler = new AsyncHandler(mHandlerThread.getLooper(), this);
        mHandler.sendMessage(android.os.Message.obtain(mHandler, AsyncHandler.WHAT_START, context));
    }

    @Override
    public void stop() {
        if (mHandler == null) {
            L.error(TAG, "stop, mHandler == null");
            return;
        }
        L.info(TAG, "stop");

        // The stop message is queued before quitSafely, which still delivers messages already in
        // the queue. onStop therefore releases the detector on the worker thread before it exits,
        // and join blocks until that has happened.
        mHandler.sendEmptyMessage(AsyncHandler.WHAT_STOP);
        try {
            mHandlerThread.quitSafely();
            mHandlerThread.join();
        } catch (InterruptedException ie) {
            ie.printStackTrace();
        }

        // Clearing both lets a later start build a fresh thread and handler.
        mHandlerThread = null;
        mHandler = null;
    }

    @Override
    public void detect(byte[] frameData, HYDetectCommonNative.DataFormatType dataFormatType, int direction, int width, int height) {
        if (mHandler == null) {
            Log.e(TAG, "detect, mHandler == null");
            return;
        }
        // The frame array is queued by reference and the three ints are boxed. handleMessage
        // unpacks them by position, so this order must match indexes 0 to 4 there.
        mHandler.sendMessage(android.os.Message.obtain(mHandler, AsyncHandler.WHAT_DETECT, new Object[]{frameData, dataFormatType, direction, width, height}));
    }

    private void onResult(final HYFaceInfo[] facesInfo, final byte[] frameBuffer, final int direction) {
        mActorHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mListener != null) {
                    mListener.onResult(facesInfo, frameBuffer, direction);
                }
            }
        });
    }

    private static class AsyncHandler extends Handler implements Listener{

        private static final int WHAT_START = 0;
        private static final int WHAT_STOP = 1;
        private static final int WHAT_DETECT = 2;

        private final WeakReference<AsyncFaceDetect> mWrapper;
        private HYFaceDetect mFaceDetect;

        private AsyncHandler(Looper looper, AsyncFaceDetect wrapper) {
            super(looper);
            mWrapper = new WeakReference<>(wrapper);
        }

        @Override
        public void handleMessage(android.os.Message msg) {
            // Once the wrapper has been garbage collected, every message is dropped unhandled.
            if (mWrapper.get() == null) {
                L.error(TAG, "DetectHandler handleMessage mWrapper.get() == null");
                return;
            }
            switch (msg.what) {
                case WHAT_START:
                    onStart((Context) msg.obj);
                    break;

                case WHAT_STOP:
                    onStop();
                    break;

                case WHAT_DETECT:
                    Object[] data = (Object[]) msg.obj;
                    detect((byte[]) data[0], (HYDetectCommonNative.DataFormatType) data[1], (int) data[2], (int) data[3], (int) data[4]);
                    break;
            }
        }

        /**
         * The detector is created only once per handler; a repeated start message reuses it and
         * calls start again.
         */
        private void onStart(Context context) {
            if (mFaceDetect == null) {
                mFaceDetect = new HYFaceDetect();
                mFaceDetect.setListener(this);
            }
            mFaceDetect.start(context);
        }

        private void onStop() {
            if (mFaceDetect == null) {
                L.error(TAG, "mFaceDetect has already stop.");
                return;
            }
            mFaceDetect.setListener(null);
            mFaceDetect.stop();
            mFaceDetect = null;
        }

        /**
         * Frames that arrive before start or after stop are skipped silently.
         */
        private void detect(byte[] frameData, HYDetectCommonNative.DataFormatType dataFormatType, int direction, int width, int height) {
            if (mFaceDetect != null) {
                mFaceDetect.detect(frameData, dataFormatType, direction, width, height);
            }
        }

        @Override
        public void onResult(HYFaceInfo[] facesInfo, byte[] data, int direction) {
            if (mWrapper.get() != null) {
                mWrapper.get().onResult(facesInfo, data, direction);
            }
        }
    }
}
