/*
 * Turns one still bitmap into a looping video source of GL textures. start uploads the bitmap,
 * renders it through the config's draw2d into a framebuffer-backed texture of the configured size,
 * and then calls onDrawFrame. onDrawFrame hands that same texture to the listener as a FrameData
 * and posts its next tick through TimerHandler, so frames repeat on the looper given to the
 * constructor. stop drops the handler to end the loop and deletes the GL objects; changeBitmap
 * clears the pending tick and the texture and then reruns start. Both start and the ticks issue GL
 * calls, so each needs a current GL context on its thread.
 */
package com.dallevex.mint.capture.bitmap;

import android.graphics.Bitmap;
import android.graphics.Rect;
import android.opengl.GLES20;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.util.Log;

import com.duowan.auk.util.L;
import com.dallevex.mint.capture.api.video.IVideoCapture;
import com.dallevex.mint.common.data.FrameData;
import com.dallevex.mint.common.draw.DrawUtil;
import com.dallevex.mint.common.gles.FullFrameRect;
import com.dallevex.mint.common.gles.GlUtil;
import com.dallevex.mint.common.gpuImage.OpenGlUtils;
import com.dallevex.mint.common.gpuImage.util.GlHelper;

import java.lang.ref.WeakReference;

public class BitmapCapture extends IVideoCapture {
    private static final String TAG = "BitmapCapture";

    /**
     * Read only by drawToTextureId, so setBitmap has no visible effect until the next start. stop
     * sets it to null.
     */
    private Bitmap mBitmap;
    private BitmapCaptureConfig mConfig;
    /**
     * A null value is the stop signal that onDrawFrame checks. stop sets it to null and nothing
     * here creates it again.
     */
    private TimerHandler mHandler;

    /**
     * The framebuffer's colour target, which holds the rendered bitmap. start refuses to run
     * unless this is NO_TEXTURE.
     */
    private int mTextureId = OpenGlUtils.NO_TEXTURE;
    private int mFrameBufferId = OpenGlUtils.NO_TEXTURE;

    /**
     * These hold the bitmap's size, not the output size, and feed the viewport calculation. stop
     * resets both to 0.
     */
    private int mTextureWidth = 0;
    private int mTextureHeight = 0;
    /**
     * Milliseconds between ticks. 1000 / 24 gives 41 by integer division, and start replaces it
     * with 1000 / fps.
     */
    private int mFrameTime = 1000 / 24; // fps 24


    public BitmapCapture(Looper looper) {
        mHandler = new TimerHandler(looper, this);
    }


    public void setBitmap(Bitmap bitmap) {
        mBitmap = bitmap;
    }

    /**
     * Replaces the bitmap and restarts the capture with the current config.
     */
    public void changeBitmap(Bitmap bitmap) {
        // A null config means start never got past its type check, or stop has run since.
        if (mConfig == null) {
            L.error(TAG, "changeBitmap, mConfig is null.");
            return;
        }

        // Passing the same instance is a no-op, so the texture is not rebuilt.
        if (mBitmap == bitmap) {
            return;
        }
        mBitmap = bitmap;

        // Without this, the queued tick and the one that start posts would drive two loops at
        // twice the rate.
        mHandler.removeMessages(TimerHandler.MSG_DRAW_FRAME);
        // start proceeds only if destroyTexture leaves mTextureId equal to NO_TEXTURE.
        destroyTexture();
        start(mConfig);
    }

    @Override
    public void updateDisplayOrientation() {

    }

    @Override
    public boolean start(VideoCaptureConfig config) {
        if (!(config instanceof BitmapCaptureConfig)) {
            L.error(TAG, "start, config is not a BitmapCaptureConfig.");
            return false;
        }
        // The config is stored before the running check, so a rejected second start still replaces
        // mConfig.
        mConfig = (BitmapCaptureConfig) config;
        if ( mTextureId != OpenGlUtils.NO_TEXTURE ) {
            L.error(TAG, "drawToTextureId, mTextureId != OpenGlUtils.NO_TEXTURE");
            return false;
        }
        // Failures in here only log, so start still runs the loop and returns true.
        drawToTextureId(mConfig.draw2d);

        // For example, fps 30 gives 33 ms. An fps of 0 throws ArithmeticException.
        mFrameTime = 1000 / mConfig.fps;
        // Emits the first frame at once. Each later frame is posted by the one before it.
        onDrawFrame();
        return true;
    }

    /**
     * Renders the bitmap once into mTextureId. The temporary upload texture is deleted on both the
     * success path and the incomplete-framebuffer path.
     */
    private void drawToTextureId(FullFrameRect draw2d) {
        if ( mBitmap == null || mBitmap.isRecycled() ) {
            L.error(TAG, "drawToTextureId, mBitmap == null || mBitmap.isRecycled()");
            return;
        }

        int textureId = OpenGlUtils.loadTexture(mBitmap, OpenGlUtils.NO_TEXTURE, false);

        // draw to texture
        final int width = mConfig.width;
        final int height = mConfig.height;
        // The output texture takes the config's size, not the bitmap's.
        mTextureId = GlHelper.createTexture(GLES20.GL_TEXTURE_2D, width, height);
        mFrameBufferId = GlHelper.createFrameBuffer();
        GlHelper.bindFrameBufferWidthTexture(GLES20.GL_FRAMEBUFFER, mFrameBufferId, GLES20.GL_TEXTURE_2D, mTextureId);
        int status = GLES20.glCheckFramebufferStatus(GLES20.GL_FRAMEBUFFER);
        // On an incomplete framebuffer, both the upload texture and the output objects are deleted
        // and the size fields are left untouched.
        if ( status != GLES20.GL_FRAMEBUFFER_COMPLETE ) {
            GlHelper.deleteTexture(textureId);
            destroyTexture();
            L.error(TAG, "start, Framebuffer is not complete: " +
                    Integer.toHexString(status));
            return;
        }

        mTextureWidth = mBitmap.getWidth();
        mTextureHeight = mBitmap.getHeight();

        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, mFrameBufferId);
        GlUtil.checkGlError("glBindFramebuffer mFrameBufferId");
        // Fits the bitmap's size into the output size. The returned rect decides where in the
        // texture the bitmap lands.
        Rect rect = DrawUtil.calculateViewport(width, height, mTextureWidth, mTextureHeight, 6, null);
        GLES20.glViewport(rect.left, rect.top, rect.width(), rect.height());//设置视图窗口
        L.info(TAG, "glViewport textureWidth=%d,textureHeight=%d,x=%d,y=%d,w=%d,h=%d", mTextureWidth, mTextureHeight, rect.left, rect.top, rect.width(), rect.height());
        GlUtil.checkGlError("glViewport live2d draw frame");

        draw2d.drawFrame(textureId, GlHelper.Y_FLIP_TRANSFORM, -1);
        GlHelper.deleteTexture(textureId);
        // Restores the default framebuffer so that later drawing on this thread does not go into
        // mTextureId.
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
    }

    private void destroyTexture() {
        mTextureId = GlHelper.deleteTexture(mTextureId);
        GlUtil.checkGlError("BitmapCapture stop deleteTexture");
        mFrameBufferId = GlHelper.deleteFrameBuffer(mFrameBufferId);
        GlUtil.checkGlError("BitmapCapture stop deleteFrameBuffer");
    }

    @Override
    public void stop() {
        if (mHandler != null) {
            mHandler.removeMessages(TimerHandler.MSG_DRAW_FRAME);
            mHandler = null;
        }

        destroyTexture();

        mTextureWidth = 0;
        mTextureHeight = 0;

        mConfig = null;
        mBitmap = null;
    }

    private void onDrawFrame() {
        if (mHandler == null) {
            Log.e(TAG, "onDrawFrame, video has stop.");
            return;
        }

        long start = SystemClock.uptimeMillis();
        if ( mListener != null ) {
            // To gl's default
            GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);

            long timeNs = System.nanoTime();
            // Every tick sends the same texture id and size, and only the timestamp changes.
            FrameData frameOut = new FrameData(mTextureId, GLES20.GL_TEXTURE_2D,
                    mConfig.width, mConfig.height, GlUtil.IDENTITY_MATRIX, timeNs);

            mListener.onCaptureResult(frameOut);
        }

        long end = SystemClock.uptimeMillis();
        long used = end - start;
        // The listener may have stopped the capture; a stopped capture posts no next tick.
        TimerHandler handler = mHandler;
        if (handler == null) {
            return;
        }
        // Subtracts the listener's time from the frame time. With a 41 ms frame time and 10 ms
        // used, the delay is 31; with 50 ms used it is 0, so the next tick is posted at once.
        handler.sendEmptyMessageDelayed(TimerHandler.MSG_DRAW_FRAME, Math.max(mFrameTime - used, 0));
    }



    /**
     * Holds the capture weakly, so queued ticks do not keep it alive. Once it is collected, ticks
     * log and the loop ends.
     */
    private static class TimerHandler extends Handler {

        private static final String TAG = "BitmapCapture.TimerHandler";

        private final static int MSG_DRAW_FRAME = 0;
        private final WeakReference<BitmapCapture> mWrapper;

        private TimerHandler(Looper looper, BitmapCapture wrapper) {
            super(looper);



            mWrapper = new WeakReference<BitmapCapture>(wrapper);
        }

        @Override
        public void handleMessage(Message msg) {
            if (mWrapper == null) {
                return;
            }

            BitmapCapture capture = mWrapper.get();
            if (capture == null) {
                L.error(TAG, "mWrapper.get() == null");
                return;
            }

            switch (msg.what) {
                case MSG_DRAW_FRAME:
                    // onDrawFrame re-posts this message, which keeps the loop going.
                    capture.onDrawFrame();
                    break;
                default:

                    break;
            }
        }
    }

}
