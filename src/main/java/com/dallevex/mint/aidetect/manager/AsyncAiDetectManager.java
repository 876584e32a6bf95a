/*
 * Runs a detection manager on its own HandlerThread: start, draw, switchDetect and stop are turned
 * into messages and run in order on that thread. The outer class only creates and tears down the
 * thread and handler and posts messages. The nested handler owns the real manager, which it builds
 * when the init message arrives. Results come back on the handler thread through this class's
 * Listener methods and are passed on to mListener. start must come first; before start or after
 * stop, the other calls are logged and dropped.
 */
package com.dallevex.mint.aidetect.manager;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import com.duowan.auk.util.L;
import com.dallevex.HYHumanAction.DetectInfo.HYDetectInfo;
import com.dallevex.HYHumanAction.DetectInfo.HYFaceInfo;
import com.dallevex.HYHumanAction.DetectInfo.HYHandInfo;
import com.dallevex.HYHumanAction.DetectInfo.HYSegmentInfo;
import com.dallevex.mint.aidetect.api.AiDetectConfig;
import com.dallevex.mint.aidetect.api.IAiDetectManager;
import com.dallevex.mint.aidetect.api.facedetect.STFaceData;

import java.lang.ref.WeakReference;

public class AsyncAiDetectManager extends IAiDetectManager implements IAiDetectManager.Listener {
    private static final String TAG = "AsyncFaceDetect";

    private HandlerThread mHandlerThread;
    /*
    只有 start 和 stop 中会修改 mHandler
     */
    private volatile DetectHandler mHandler;

    @Override
    public void start(AiDetectConfig config, DetectProvider detectProvider) {
        // A second start without a stop is refused, so only one thread and handler exist at a
        // time.
        if (mHandler != null) {
            L.error(TAG, "init, mHandler != null");
            return;
        }
        L.info(TAG, "init");
        mHandlerThread = new HandlerThread(TAG);
        mHandlerThread.start();
        mHandler = new DetectHandler(mHandlerThread.getLooper(), this);
        // A Message carries one obj, so config and provider are packed into an array;
        // handleMessage unpacks them by index 0 and 1.
        Message msg = Message.obtain(mHandler, DetectHandler.WHAT_INIT, new Object[]{config, detectProvider});
        mHandler.sendMessage(msg);
    }

    @Override
    public void stop() {
        if (mHandler == null) {
            L.error(TAG, "uninit, mHandler == null");
            return;
        }
        L.info(TAG, "uninit");
        try {
            // The uninit message is queued before quitSafely, so it runs after any pending draw or
            // switch messages. join waits at most 2000 ms, and the fields are cleared even if the
            // thread is still running.
            mHandler.sendEmptyMessage(DetectHandler.WHAT_UNINIT);
            mHandlerThread.quitSafely();
            mHandlerThread.join(2000);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        mHandlerThread = null;
        mHandler = null;
    }

    @Override
    public void draw(int texture) {
        // The volatile field is read once into a local, so a stop that nulls mHandler between the
        // check and the send cannot cause a NullPointerException.
        final DetectHandler handler = mHandler;
        if (handler == null) {
            Log.e(TAG, "draw, mHandler == null");
            return;
        }
        // The texture id is boxed into msg.obj and unboxed by the (int) cast in handleMessage.
        Message msg = Message.obtain(handler, DetectHandler.WHAT_DRAW, texture);
        handler.sendMessage(msg);
    }

    @Override
    public void switchDetect(AiDetectConfig config) {
        final DetectHandler handler = mHandler;
        if (handler == null) {
            Log.e(TAG, "switchDetect, mHandler == null");
            return;
        }
        Message msg = Message.obtain(handler, DetectHandler.WHAT_SWITCH_DETECT, config);
        handler.sendMessage(msg);
    }

    //  Listener实现,会在mHandlerThread线程中被调用
    @Override
    public void onDetectResult(HYFaceInfo[] faceInfoArray, STFaceData stFaceData, float[] points, float interocular, float headUpAngle) {
        if (mListener != null) {
            mListener.onDetectResult(faceInfoArray, stFaceData, points, interocular, headUpAngle);
        }
    }

    @Override
    public void onGestureDetectResut(HYHandInfo[] handsInfo) {
        if (mListener != null) {
            mListener.onGestureDetectResut(handsInfo);
        }
    }

    @Override
    public void onSegmentDetectResut(HYSegmentInfo segmentInfo) {
        if (mListener != null) {
            mListener.onSegmentDetectResut(segmentInfo);
        }
    }

    @Override
    public void onExpressionDetectResult(HYDetectInfo detectInfo) {
        if (mListener != null) {
            mListener.onExpressionDetectResult(detectInfo);
        }
    }

    @Override
    public boolean needEglContext() {
        return true;
    }

    /**
     * Handles messages on the looper thread only, so mImpl is only read and written there and
     * needs no locking. The wrapper is held weakly, so the handler does not keep the outer object
     * alive.
     */
    private static class DetectHandler extends Handler {
        private static final String TAG = "AsyncFaceDetect.DetectHandler";

        private static final int WHAT_INIT = 0;
        private static final int WHAT_UNINIT = 1;
        private static final int WHAT_DRAW = 2;
        private static final int WHAT_SWITCH_DETECT = 3;

        private final WeakReference<AsyncAiDetectManager> mWrapper;
        private AiDetectManager mImpl;

        private DetectHandler(Looper looper, AsyncAiDetectManager wrapper) {
            super(looper);
            mWrapper = new WeakReference<>(wrapper);
        }

        @Override
        public void handleMessage(Message msg) {
            // Once the wrapper has been collected, every message is ignored, stop included.
            if (mWrapper.get() == null) {
                L.error(TAG, "DetectHandler handleMessage mWrapper.get() == null");
                return;
            }
            switch (msg.what) {
                case WHAT_INIT:
                    final Object[] objects = (Object[]) msg.obj;
                    start((AiDetectConfig) objects[0], (DetectProvider) objects[1]);
                    break;
                case WHAT_UNINIT:
                    stop();
                    break;
                case WHAT_DRAW:
                    draw((int)msg.obj);
                    break;
                case WHAT_SWITCH_DETECT:
                    switchDetect((AiDetectConfig)msg.obj);
                    break;
                default:
                    break;
            }
        }

        public void start(AiDetectConfig config, DetectProvider detectProvider) {
            // A repeated init message is ignored while an instance exists.
            if (mImpl != null) {
                return;
            }
            mImpl = new AiDetectManager();
            // The outer object is the listener, so results come back through its onXxx methods on
            // this thread.
            mImpl.setListener(mWrapper.get());
            mImpl.start(config, detectProvider);
        }

        public void stop() {
            if (mImpl != null) {
                mImpl.stop();
                // Clearing the field makes later draw and switch messages no-ops and lets a new
                // init build a fresh instance.
                mImpl = null;
            }
        }

        public void draw(int texture) {
            if (mImpl != null) {
                mImpl.draw(texture);
            }
        }

        public void switchDetect(AiDetectConfig config) {
            if (mImpl != null) {
                mImpl.switchDetect(config);
            }
        }
    }
}
