/*
 * Shows an Android View as an overlay on video frames. The view is drawn on the main thread onto a
 * Surface backed by a SurfaceTexture, the resulting frame is latched into an OES texture in
 * onFrameAvailable, and draw blends that texture into a viewport scaled from the rect. updateData
 * records the latest ViewCoverData, recreates the SurfaceTexture only when the given width or
 * height changes, and posts a repaint; a null view tears everything down, so the cover turns
 * empty. mSurfaceLock orders updates, the posted repaint and destroyTexture against each other.
 */
package com.dallevex.mint.client.base.video.cover;

import android.graphics.Canvas;
import android.graphics.PorterDuff;
import android.graphics.RectF;
import android.graphics.SurfaceTexture;
import android.opengl.GLES20;
import android.os.SystemClock;
import android.util.Log;
import android.view.Surface;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.duowan.auk.ArkValue;
import com.duowan.auk.util.L;
import com.dallevex.mint.common.gles.FullFrameRect;
import com.dallevex.mint.common.gpuImage.OpenGlUtils;
import com.dallevex.mint.common.gpuImage.util.GlHelper;

/**
 * Cover显示View的内容
 */
public class ViewCover extends IVideoCover implements SurfaceTexture.OnFrameAvailableListener {
    private static final String TAG = "ViewCover";

    private final @NonNull Object mSurfaceLock = new Object();
    private @Nullable volatile SurfaceTexture mSurfaceTexture;
    private @Nullable volatile Surface mSurface;
    /**
     * Latest data, read by the posted repaint when it runs, so a repaint draws the newest view
     * rather than the one current when it was posted.
     */
    private @Nullable volatile ViewCoverData mViewCoverData;
    private int mTextureId = -1;
    private int mTextureWidth = 0;
    private int mTextureHeight = 0;
    private RectF mRectF = new RectF();
    private int mShowType = 2;

    @Override
    public void updateData(CoverData coverData) {
        if (!(coverData instanceof ViewCoverData)) {
            L.error(TAG, "updateData, coverData is not a ViewCoverData.");
            return;
        }
        mShowType = coverData.showType;
        mRectF = coverData.rect;
        long start = SystemClock.uptimeMillis();
        ViewCoverData viewData = (ViewCoverData) coverData;
        // Java monitors are reentrant, so destroyTexture and createTexture can take mSurfaceLock
        // again while it is held here.
        synchronized (mSurfaceLock) {
            mViewCoverData = viewData;
            boolean isValid = viewData.view != null;
            if (isValid) {
                // Size comes from the data's width and height, not from the view; e.g. with 0x0
                // stored, data of 300x150 builds a 300x150 buffer, and the view is drawn at that
                // buffer's origin.
                if (mTextureWidth != viewData.width || mTextureHeight != viewData.height) {
                    destroyTexture();
                    createTexture(viewData.width, viewData.height);
                }
                mTextureWidth = viewData.width;
                mTextureHeight = viewData.height;
                updateTexture();
            }else{
                // Clearing the Surface here also makes any repaint already posted skip, since it
                // checks mSurface under the same lock.
                destroyTexture();
            }
        }
        long end = SystemClock.uptimeMillis();
        Log.d(TAG, "updateData, draw time=" + (end - start));
    }

    private void createTexture(int width, int height){
        if (mSurface == null) {
            synchronized (mSurfaceLock) {
                if (mSurface == null) {
                    mTextureId = OpenGlUtils.createOESTextureId();
                    SurfaceTexture surfaceTexture = new SurfaceTexture(mTextureId);
                    surfaceTexture.setDefaultBufferSize(width, height);
                    surfaceTexture.setOnFrameAvailableListener(this);
                    mSurfaceTexture = surfaceTexture;
                    mSurface = new Surface(mSurfaceTexture);
                }
            }
        }
    }

    @Override
    public void onFrameAvailable(SurfaceTexture surfaceTexture) {
        Log.d(TAG, "onFrameAvailable");
        // Copied to a local, so a concurrent destroyTexture nulling the field between the check
        // and the call cannot cause a null dereference.
        SurfaceTexture currentTexture = mSurfaceTexture;
        if (currentTexture != null) {
            currentTexture.updateTexImage();
        }
    }

    private void updateTexture() {
        ArkValue.gMainHandler.post(new Runnable() {
            @Override
            public void run() {
                synchronized (mSurfaceLock) {
                    Surface surface = mSurface;
                    ViewCoverData viewCoverData = mViewCoverData;
                    if (surface != null && viewCoverData != null) {
                        Canvas canvas = surface.lockCanvas(null);
                        // Clears to fully transparent before drawing, so pixels the view leaves
                        // untouched blend as empty rather than keeping the previous frame.
                        canvas.drawColor(0, PorterDuff.Mode.CLEAR);
                        viewCoverData.view.draw(canvas);
                        try {
                            surface.unlockCanvasAndPost(canvas);
                        } catch (IllegalArgumentException ex) {
                            L.error(TAG, "unlockCanvasAndPost failed: " + ex.getMessage());
                        }
                    }
                }
            }
        });
    }

    private void destroyTexture(){
        L.info(TAG, "destroyTexture");
        synchronized (mSurfaceLock) {
            if (mSurface != null) {
                mSurface.release();
                mSurface = null;
            }
            if (mSurfaceTexture != null) {
                mSurfaceTexture.detachFromGLContext();
                mSurfaceTexture.release();
                mSurfaceTexture = null;
            }
        }
        mTextureId = GlHelper.deleteTexture(mTextureId);
        mTextureWidth = 0;
        mTextureHeight = 0;
    }

    @Override
    public boolean isEmpty() {
        return mTextureId == -1;
    }

    @Override
    public void draw(FullFrameRect fullFrameTex,FullFrameRect fullFrameTexOES, int videoWidth, int videoHeight, int encodeOrPreview) {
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
        L.info(TAG, "release");
        destroyTexture();
    }
}
