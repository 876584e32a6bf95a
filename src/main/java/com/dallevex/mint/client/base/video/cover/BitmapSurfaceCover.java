/*
 * Shows a Bitmap as an overlay by painting it onto a Surface backed by a SurfaceTexture, so the
 * pixels reach GL as an OES texture instead of being uploaded directly. updateData sizes the
 * SurfaceTexture to the bitmap, recreating it only when the size changes, and posts the canvas
 * drawing to the main handler. onFrameAvailable then latches the new frame into the texture with
 * updateTexImage, and draw blends it into a viewport scaled from the rect. mSurfaceLock keeps the
 * posted drawing and destroyTexture from using and releasing the Surface at the same time.
 */
package com.dallevex.mint.client.base.video.cover;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.RectF;
import android.graphics.SurfaceTexture;
import android.opengl.GLES20;
import android.os.SystemClock;
import android.util.Log;
import android.view.Surface;

import com.duowan.auk.ArkValue;
import com.duowan.auk.util.L;
import com.dallevex.mint.common.gles.FullFrameRect;
import com.dallevex.mint.common.gpuImage.OpenGlUtils;
import com.dallevex.mint.common.gpuImage.util.GlHelper;

/**
 * Cover显示Bitmap的内容
 * 将Bitmap绘制到SurfaceTexture上，在使用SurfaceTexture做OES纹理绘制到帧缓存上
 */
public class BitmapSurfaceCover extends IVideoCover implements SurfaceTexture.OnFrameAvailableListener {
    private static final String TAG = "BitmapSurfaceCover";

    private final Object mSurfaceLock = new Object();
    private SurfaceTexture mSurfaceTexture;
    /**
     * Volatile so the unlocked null check in createTexture sees writes made under mSurfaceLock by
     * another thread.
     */
    private volatile Surface mSurface;

    private int mTextureId = -1;
    private int mTextureWidth = 0;
    private int mTextureHeight = 0;
    private RectF mRectF = new RectF();
    private int mShowType = 2;

    @Override
    public void updateData(CoverData coverData) {
        if (!(coverData instanceof BitmapCoverData)) {
            L.error(TAG, "updateData, coverData is not a BitmapCoverData.");
            return;
        }
        mShowType = coverData.showType;
        mRectF = coverData.rect;
        long start = SystemClock.uptimeMillis();
        Bitmap bitmap = ((BitmapCoverData) coverData).bitmap;
        mRectF = coverData.rect;
        boolean isValid = bitmap != null && !bitmap.isRecycled();
        if (isValid) {
            // Example: with stored size 0x0, a 200x100 bitmap recreates the texture at 200x100; a
            // later 200x100 bitmap only repaints the existing Surface.
            if (bitmap.getWidth() != mTextureWidth || bitmap.getHeight() != mTextureHeight) {
                destroyTexture();
                createTexture(bitmap.getWidth(), bitmap.getHeight());
            }
            mTextureWidth = bitmap.getWidth();
            mTextureHeight = bitmap.getHeight();
            // The bitmap is captured by the posted task and drawn later on the main thread, so it
            // has to stay unrecycled until that task runs.
            updateTexture(bitmap);
        }else{
            destroyTexture();
        }
        long end = SystemClock.uptimeMillis();
        Log.d(TAG, "updateData, draw time=" + (end - start));
    }

    private void createTexture(int width, int height) {
        // Checked again inside the lock; the Surface is assigned last, so a thread that sees a
        // non-null mSurface also sees the SurfaceTexture behind it.
        if (mSurface == null) {
            synchronized (mSurfaceLock) {
                if (mSurface == null) {
                    L.info(TAG, "createTexture, width=%d, height=%d", width, height);
                    mTextureId = OpenGlUtils.createOESTextureId();
                    mSurfaceTexture = new SurfaceTexture(mTextureId);
                    mSurfaceTexture.setDefaultBufferSize(width, height);
                    mSurfaceTexture.setOnFrameAvailableListener(this);
                    mSurface = new Surface(mSurfaceTexture);
                }
            }
        }
    }

    private void destroyTexture(){
        L.info(TAG, "destroyTexture");
        // The Surface is released under the lock, so a posted drawing task either finishes with it
        // first or finds it null and skips.
        synchronized (mSurfaceLock) {
            if (mSurface != null) {
                mSurface.release();
                mSurface = null;
            }
        }
        if (mSurfaceTexture != null) {
            mSurfaceTexture.detachFromGLContext();
            mSurfaceTexture.release();
            mSurfaceTexture = null;
        }
        mTextureId = GlHelper.deleteTexture(mTextureId);
        mTextureWidth = 0;
        mTextureHeight = 0;
    }

    private void updateTexture(final Bitmap bitmap) {
        ArkValue.gMainHandler.post(new Runnable() {
            @Override
            public void run() {
                synchronized (mSurfaceLock) {
                    if (mSurface != null) {
                        // The buffer is cleared, then the bitmap is drawn at the origin. The buffer was sized to
                        // this bitmap, because any size change recreates it.
                        Canvas canvas = mSurface.lockCanvas(null);
                        canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
                        canvas.drawBitmap(bitmap, 0, 0, null);
                        try {
                            mSurface.unlockCanvasAndPost(canvas);
                        } catch (IllegalArgumentException ex) {
                            L.error(TAG, "unlockCanvasAndPost failed: " + ex.getMessage());
                        }
                    }
                }
            }
        });
    }

    @Override
    public void onFrameAvailable(SurfaceTexture surfaceTexture) {
        Log.d(TAG, "onFrameAvailable");
        // Reads the field once into a local, so a concurrent destroyTexture setting it to null
        // cannot cause a null dereference between the check and the call.
        SurfaceTexture texture = mSurfaceTexture;
        if (texture != null) {
            texture.updateTexImage();
        }
    }

    @Override
    public boolean isEmpty() {
        return mTextureId == -1;
    }

    @Override
    public void draw(FullFrameRect fullFrameTex, FullFrameRect fullFrameTexOES, int videoWidth, int videoHeight, int encodeOrPreview) {
        if (isEmpty()) {
            return;
        }
        if ((mShowType & encodeOrPreview) == 0) {
            return;
        }
        int left = (int) (videoWidth * mRectF.left);
        int top = (int) (videoHeight * mRectF.top);
        int width = (int) (videoWidth * mRectF.right) - left;
        int height = (int) (videoHeight * mRectF.bottom) - top;
        GLES20.glViewport(left, top, width, height);
        fullFrameTexOES.drawFrameWithBlend(mTextureId, GlHelper.Y_FLIP_TRANSFORM, -1);
    }

    @Override
    public void release() {
        destroyTexture();
    }
}
