/*
 * Animates a frame sequence through its own decoder created by the sequence. The constructor
 * decodes the first frame so draw has something before start. start schedules run through
 * scheduleSelf, and run then decodes the next frame, invalidates and schedules itself again after
 * that frame's delay. stop removes the pending callback, and destroy also hands the held frame
 * back and clears the decoder. Only one frame bitmap is held; the previous frame goes back to the
 * provider as each new one arrives.
 */
package com.dallevex.fastermill;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.support.annotation.NonNull;

import com.bumptech.glide.gifdecoder.GifDecoder;
import com.bumptech.glide.gifdecoder.StandardGifDecoder;

/**
 * Plays a {@link FrameEngineSequence}: shows its first frame, and once started moves to the
 * next frame after each frame's delay, looping. Frame bitmaps come from and go back to the
 * {@link BitmapProvider}. With a round radius the frames are drawn with rounded corners.
 */
public class FrameEngineSequenceDrawable extends Drawable implements Animatable, Runnable {

    /**
     * Where the frame bitmaps come from, e.g. a bitmap pool.
     */
    public interface BitmapProvider {
        /**
         * May return null, and the decoder then gets a new bitmap of the asked size and config
         * instead.
         */
        Bitmap acquireBitmap(int width, int height);

        /**
         * Receives frames the drawable replaces, the held frame on destroy, and bitmaps the
         * decoder releases.
         */
        void releaseBitmap(Bitmap bitmap);
    }

    /**
     * Lower bound for frame delays: a frame listing 0 or 10 ms still waits 20 ms.
     */
    private static final int MIN_DELAY_MS = 20;

    private final FrameEngineSequence mFrameSequence;
    private final BitmapProvider mBitmapProvider;
    /**
     * Belongs to this drawable alone, with its own read position over the sequence's shared data.
     */
    private final StandardGifDecoder mDecoder;
    private final Paint mPaint = new Paint(Paint.FILTER_BITMAP_FLAG | Paint.ANTI_ALIAS_FLAG);
    private final Rect mSrcRect = new Rect();
    private final RectF mDstRect = new RectF();
    private final Matrix mShaderMatrix = new Matrix();

    /**
     * The only frame held; null until a decode succeeds, and again after destroy.
     */
    private Bitmap mFrameBitmap;
    private float mRoundRadius;
    private boolean mRunning;
    /**
     * Once set, nothing decodes or schedules again, and nothing resets it.
     */
    private boolean mDestroyed;

    public FrameEngineSequenceDrawable(FrameEngineSequence frameSequence, BitmapProvider bitmapProvider) {
        if (frameSequence == null || bitmapProvider == null) {
            throw new IllegalArgumentException("frameSequence and bitmapProvider must not be null");
        }
        mFrameSequence = frameSequence;
        mBitmapProvider = bitmapProvider;
        mDecoder = frameSequence.createDecoder(new DecoderBitmapProvider(bitmapProvider));
        mDecoder.setDefaultBitmapConfig(Bitmap.Config.ARGB_8888);
        // Decoded now so that the first frame is drawn even if start is never called.
        decodeNextFrame();
    }

    public FrameEngineSequence getFrameSequence() {
        return mFrameSequence;
    }

    /**
     * Corner radius in pixels of the drawn frames; 0 draws square corners.
     */
    public void setRoundRadius(float roundRadius) {
        mRoundRadius = roundRadius;
        invalidateSelf();
    }

    /**
     * When the decoder gives no frame, the current frame stays shown.
     */
    private void decodeNextFrame() {
        if (mDestroyed) {
            return;
        }
        mDecoder.advance();
        Bitmap next = mDecoder.getNextFrame();
        if (next == null) {
            return;
        }
        // The decoder hands out a new bitmap per frame; the shown one goes back to the provider.
        Bitmap old = mFrameBitmap;
        mFrameBitmap = next;
        // Checking old != next keeps a bitmap that is handed back again from being released while
        // it is still shown.
        if (old != null && old != next) {
            mBitmapProvider.releaseBitmap(old);
        }
    }

    @Override
    public void draw(@NonNull Canvas canvas) {
        Bitmap frame = mFrameBitmap;
        if (frame == null || frame.isRecycled()) {
            return;
        }
        Rect bounds = getBounds();
        if (mRoundRadius > 0) {
            // A new shader is built on each draw because the frame bitmap changes. The matrix
            // scales the frame to the bounds, so a 100x50 frame in 200x200 bounds is scaled by 2
            // across and 4 down.
            BitmapShader shader = new BitmapShader(frame, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
            mShaderMatrix.setScale(bounds.width() / (float) frame.getWidth(), bounds.height() / (float) frame.getHeight());
            mShaderMatrix.postTranslate(bounds.left, bounds.top);
            shader.setLocalMatrix(mShaderMatrix);
            mPaint.setShader(shader);
            mDstRect.set(bounds);
            canvas.drawRoundRect(mDstRect, mRoundRadius, mRoundRadius, mPaint);
            // The shader is cleared so the shared paint draws plain bitmaps on the square-corner
            // path.
            mPaint.setShader(null);
        } else {
            mSrcRect.set(0, 0, frame.getWidth(), frame.getHeight());
            canvas.drawBitmap(frame, mSrcRect, bounds, mPaint);
        }
    }

    /**
     * Shows the next frame and schedules the one after it.
     */
    @Override
    public void run() {
        // A callback still queued from before stop or destroy does nothing.
        if (!mRunning || mDestroyed) {
            return;
        }
        decodeNextFrame();
        invalidateSelf();
        scheduleNextFrame();
    }

    private void scheduleNextFrame() {
        // A single-frame image never schedules, so it stays still even after start.
        if (mFrameSequence.getFrameCount() <= 1) {
            return;
        }
        // The delay comes from the decoder for the frame now shown.
        int delay = Math.max(MIN_DELAY_MS, mDecoder.getNextDelay());
        // scheduleSelf goes through the drawable's callback; without a callback nothing is posted
        // and the animation does not advance.
        scheduleSelf(this, SystemClock.uptimeMillis() + delay);
    }

    @Override
    public void start() {
        // Guards against a second start queuing a second chain of callbacks.
        if (mRunning || mDestroyed) {
            return;
        }
        mRunning = true;
        // The first change waits for the current frame's delay rather than happening at once.
        scheduleNextFrame();
    }

    @Override
    public void stop() {
        if (!mRunning) {
            return;
        }
        mRunning = false;
        unscheduleSelf(this);
    }

    @Override
    public boolean isRunning() {
        return mRunning;
    }

    /**
     * Stops and gives the frame bitmap back; the drawable draws nothing afterwards.
     */
    public void destroy() {
        // Stopping first removes the queued run before the bitmap is released.
        stop();
        mDestroyed = true;
        if (mFrameBitmap != null) {
            mBitmapProvider.releaseBitmap(mFrameBitmap);
            mFrameBitmap = null;
        }
        mDecoder.clear();
    }

    @Override
    public boolean setVisible(boolean visible, boolean restart) {
        boolean changed = super.setVisible(visible, restart);
        if (!visible) {
            stop();
        } else if (restart || changed) {
            start();
        }
        return changed;
    }

    @Override
    public int getIntrinsicWidth() {
        return mFrameSequence.getWidth();
    }

    @Override
    public int getIntrinsicHeight() {
        return mFrameSequence.getHeight();
    }

    @Override
    public void setAlpha(int alpha) {
        mPaint.setAlpha(alpha);
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        mPaint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        // Frames may have transparent pixels, and rounded corners leave the corners empty.
        return PixelFormat.TRANSLUCENT;
    }

    /**
     * The decoder's scratch arrays are plain allocations; its bitmaps come from the provider.
     */
    private static class DecoderBitmapProvider implements GifDecoder.BitmapProvider {
        private final BitmapProvider mProvider;

        DecoderBitmapProvider(BitmapProvider provider) {
            mProvider = provider;
        }

        @NonNull
        @Override
        public Bitmap obtain(int width, int height, @NonNull Bitmap.Config config) {
            // Falls back to a new bitmap when the provider returns null.
            Bitmap bitmap = mProvider.acquireBitmap(width, height);
            return bitmap != null ? bitmap : Bitmap.createBitmap(width, height, config);
        }

        @Override
        public void release(@NonNull Bitmap bitmap) {
            mProvider.releaseBitmap(bitmap);
        }

        @NonNull
        @Override
        public byte[] obtainByteArray(int size) {
            // Arrays are allocated on each request and dropped on release; nothing is reused.
            return new byte[size];
        }

        @Override
        public void release(@NonNull byte[] bytes) {
        }

        @NonNull
        @Override
        public int[] obtainIntArray(int size) {
            return new int[size];
        }

        @Override
        public void release(@NonNull int[] array) {
        }
    }
}
