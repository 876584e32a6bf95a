/*
 * Produces a stream of frames without a camera, which per the class comment is a black-screen
 * preview for pushing an empty stream. start stores the size and rate and draws the first frame at
 * once. Each onDrawFrame hands the listener a FrameData and then posts itself again through
 * TimerHandler, so frames repeat about every mFrameTime ms on the handler's looper. stop removes
 * the pending message and nulls mHandler, which ends the loop because onDrawFrame checks mHandler
 * both before and after the callback.
 */
package com.dallevex.mint.capture;

import android.opengl.GLES20;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.util.Log;

import com.duowan.auk.util.L;
import com.dallevex.mint.capture.api.video.IVideoCapture;
import com.dallevex.mint.common.data.FrameData;
import com.dallevex.mint.common.gles.GlUtil;

import java.lang.ref.WeakReference;

/**
 * （空流）黑屏预览推流
 */
public class EmptyCapture extends IVideoCapture {

    private static final String TAG = "EmptyCapture";

    private TimerHandler mHandler;

    private int mTextureId = -1;

    private int mTextureWidth = 0;

    private int mTextureHeight = 0;


    /**
     * Integer division gives 41 ms (24 fps) until start replaces it with the configured rate.
     */
    private int mFrameTime = 1000 / 24;

    /**
     * The handler is bound to the given looper, so every frame after the first runs on that
     * looper's thread.
     */
    public EmptyCapture(Looper looper) {
        mHandler = new TimerHandler(looper, this);
    }

    @Override
    public void updateDisplayOrientation() {

    }

    @Override
    public boolean start(VideoCaptureConfig config) {
        mTextureWidth = config.width;
        mTextureHeight = config.height;
        // Integer division again: fps 30 gives 33 ms; an fps of 0 throws ArithmeticException
        // before any frame is drawn.
        mFrameTime = 1000 / config.fps;
        // The first frame runs synchronously on the caller's thread and starts the timer chain.
        onDrawFrame();
        return true;
    }

    @Override
    public void stop() {
        if (mHandler != null) {
            // TimerHandler.MSG_DRAW_FRAME is the only message this class posts.
            mHandler.removeMessages(TimerHandler.MSG_DRAW_FRAME);
            // No new handler is ever created, so a later start on this instance logs an error and
            // draws nothing.
            mHandler = null;
        }
    }

    private void onDrawFrame() {
        if (mHandler == null) {
            Log.e(TAG, "onDrawFrame, video has stop.");
            return;
        }

        long beginTime = SystemClock.uptimeMillis();

        if (mListener != null) {
            long currentTimestamp = System.nanoTime();
            // The texture id stays -1 in this class; every frame reuses the configured size and
            // identity transform and is stamped with nanoTime.
            FrameData frameData = new FrameData(mTextureId, GLES20.GL_TEXTURE_2D, mTextureWidth, mTextureHeight, GlUtil.IDENTITY_MATRIX, currentTimestamp);
            mListener.onCaptureResult(frameData);
        }

        long costTime = SystemClock.uptimeMillis() - beginTime;
        Log.d(TAG, "onGainCaptureResult time=" + costTime);
        // Subtracting the callback cost keeps the period near mFrameTime. If the callback overran,
        // e.g. cost 50 ms against 41 ms, the next frame is posted with no delay.
        // The listener may have stopped the capture; a stopped capture posts no next frame.
        TimerHandler handler = mHandler;
        if (handler == null) {
            return;
        }
        handler.sendEmptyMessageDelayed(TimerHandler.MSG_DRAW_FRAME, Math.max(mFrameTime - costTime, 0));
    }

    private static class TimerHandler extends Handler {
        private static final int MSG_DRAW_FRAME = 0;
        private static final String TAG = "BitmapCapture.TimerHandler";
        /**
         * A weak reference keeps pending messages from holding the capture alive; once it is
         * collected the loop stops.
         */
        private final WeakReference<EmptyCapture> mWrapper;

        private TimerHandler(Looper looper, final EmptyCapture bitmapCapture) {
            super(looper);
            mWrapper = new WeakReference<>(bitmapCapture);
        }

        @Override
        public void handleMessage(Message msg) {
            // A collected capture makes handleMessage log and drop the message, so no further
            // frame is posted.
            if (mWrapper == null) {
                return;
            }
            EmptyCapture bitmapCapture = mWrapper.get();
            if (bitmapCapture == null) {
                L.error(TAG, "mWrapper.get() == null");
                return;
            }
            if (msg.what == MSG_DRAW_FRAME) {
                bitmapCapture.onDrawFrame();
            }
        }
    }
}
