/*
 * Draws video frames onto an Android Surface through a WindowSurface on the given EGL context,
 * optionally over a background color or bitmap. start applies a PreviewConfig, computes the
 * viewport and creates the window surface; updateSize, updateDrawData, setRenderBg and
 * setRenderAlpha adjust that state between frames; put draws one frame and swaps buffers; stop
 * frees the GL objects. A frame either goes straight to the surface when the draw data reports
 * onlySelf, or is first composed into an off-screen texture of the draw data's output size and
 * then drawn into the viewport with the render alpha.
 */
package com.dallevex.mint.client.base.video.preview;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.opengl.GLES20;
import android.view.Surface;

import com.duowan.auk.util.L;
import com.dallevex.mint.common.data.FrameData;
import com.dallevex.mint.common.draw.BitmapDraw;
import com.dallevex.mint.common.draw.DrawData;
import com.dallevex.mint.common.draw.DrawUtil;
import com.dallevex.mint.common.gles.EglCore;
import com.dallevex.mint.common.gles.FullFrameRect;
import com.dallevex.mint.common.gles.GlUtil;
import com.dallevex.mint.common.gles.WindowSurface;
import com.dallevex.mint.common.gpuImage.util.GlHelper;

/**
 * 预览(合成+绘制或者绘制)到Surface
 */

public class SurfacePreview extends IPreview {

    //input
    private final EglCore mEglCore;
    private final Surface mSurface;

    //config
    private PreviewConfig mConfig;

    //预览Surface
    private WindowSurface mWindowSurface;

    /**
     * Background clear color as components in 0..1 derived from bgColor, or all zero while a
     * background bitmap is set.
     */
    private float mBgRed;
    private float mBgGreen;
    private float mBgBlue;
    private float mBgAlpha;
    /**
     * Alpha used for the final draw of the off-screen texture; the onlySelf path does not pass it.
     */
    private float mRenderAlpha = 1f;
    private BitmapDraw mBgDraw;

    private int mScaleType = 6;
    private Rect mPutRect;
    private Rect mViewportRect = new Rect();
    private int mWindowWidth = 0;
    private int mWindowHeight = 0;

    /**
     * -1 marks that no off-screen texture or frame buffer exists; initFrameBuffer creates both
     * only when both ids are -1.
     */
    private int mTextureId = -1;
    private int mFrameBufferId = -1;
    private int mTextureWidth = 0;
    private int mTextureHeight = 0;

    private final static String TAG = "SurfacePreview";

    public SurfacePreview(EglCore eglCore, Surface surface) {
        mEglCore = eglCore;
        mSurface = surface;
    }

    /**
     * mConfig is assigned first because setRenderBg and setRenderAlpha do nothing while it is
     * null. Any exception, including one from creating the window surface, is only logged and
     * leaves mWindowSurface null; put then draws without making it current and skips the swap.
     */
    @Override
    public void start(PreviewConfig config) {
        try {
            mConfig = config;
            if (mConfig != null) {
                setRenderBg(config.bgColor, config.bgBitmap);
                setRenderAlpha(config.alpha);
                if (mConfig.drawData != null) {
                    mScaleType = mConfig.drawData.scaleType;
                    mPutRect = mConfig.drawData.putRect;
                    // Uses the stored window size, 0 by 0 before the first updateSize, so the
                    // viewport is computed again once a real size arrives.
                    updateSizeImpl(mWindowWidth, mWindowHeight);
                }
            }
            GlUtil.checkGlError("draw start5");
            mWindowSurface = new WindowSurface(mEglCore, mSurface, false);
            GlUtil.checkGlError("draw start6");
        } catch (Exception e) {
            L.error(TAG, e);
        }
    }

    /**
     * Ignored before start or after stop; a null draw data keeps the previous scale type and put
     * rect, and updateSizeImpl then logs and leaves the viewport as it was.
     */
    @Override
    public void updateDrawData(DrawData drawData) {
        L.info(TAG, "updateDrawData");
        if (mConfig != null) {
            mConfig.drawData = drawData;
            if (mConfig.drawData != null) {
                mScaleType = mConfig.drawData.scaleType;
                mPutRect = mConfig.drawData.putRect;
            }
            updateSizeImpl(mWindowWidth, mWindowHeight);
        }
    }

    @Override
    public DrawData drawData() {
        return mConfig != null ? mConfig.drawData : null;
    }

    /**
     * After this, put and updateSize log and return until start runs again; the stored window size
     * is kept.
     */
    @Override
    public void stop() {
        if (mWindowSurface != null) {
            mWindowSurface.release();
            mWindowSurface = null;
        }
        destroyFrameBuffer();
        destroyBgDraw();

        mConfig = null;
    }

    /**
     * 切换为Surface渲染
     */
    private void switchToSurface() {
        // The background is drawn before the viewport is set, so only the frame drawn afterwards
        // is confined to mViewportRect; a failed makeCurrent is logged and drawing goes on.
        if (mWindowSurface != null) {
            try {
                mWindowSurface.makeCurrent();
            } catch (Exception e) {
                L.error(TAG, "switchToSurface, e=%s", e);
            }
        }
        //clear color
        glClearColor();

        //background
        if (hasBgDraw()) {
            mBgDraw.draw(mConfig.drawExt, mConfig.draw2d, GlUtil.IDENTITY_MATRIX);
        }
        // set the viewport
        GLES20.glViewport(mViewportRect.left, mViewportRect.top, mViewportRect.width(), mViewportRect.height());
    }

    @Override
    public void put(FrameData data) {
        // Frames are dropped with a log until start has supplied draw data.
        if (mConfig == null || mConfig.drawData == null) {
            L.error(TAG, "put mConfig or mDrawData is null");
            return;
        }
        FullFrameRect drawer = data.drawer(mConfig.drawExt, mConfig.draw2d);
        if (drawer == null) {
            L.error(TAG, "put drawer == null");
            return;
        }
        // Draws straight into the surface with the frame's own transform; the off-screen texture
        // is freed because this path never reads it.
        if (mConfig.drawData.onlySelf()) {
            //直接输出到surface
            destroyFrameBuffer();
            //切换为Surface渲染
            switchToSurface();
            //绘画
            mConfig.drawData.setOnlySelfTexture(data.textureId, data.textureTarget);
            mConfig.drawData.draw(mConfig.drawExt, mConfig.draw2d, data.transform);
        } else {
            //先输出到纹理，然后在输出到surface
            initFrameBuffer();
            //绑定Frame Buffer，绘画离屏
            GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, mFrameBufferId);
            //clear color
            glClearColor();
            //参数输入
            mConfig.drawData.setSelfTexture(data.textureId, data.textureTarget, data.width, data.height);
            //绘画
            mConfig.drawData.draw(mConfig.drawExt, mConfig.draw2d, data.transform);
            //解绑，绘画到Surface
            GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
            //切换为Surface渲染
            switchToSurface();
            //绘画到输出屏幕
            if (hasBgDraw()) {
                // With a background bitmap, blending lets transparent parts of the composed frame
                // show the bitmap drawn in switchToSurface; the off-screen buffer was cleared to
                // transparent black in that case.
                drawer.drawFrameWithBlend(mTextureId, mRenderAlpha);
            } else {
                drawer.drawFrame(mTextureId, mRenderAlpha);
            }
        }

        if (mWindowSurface != null) {
            mWindowSurface.swapBuffers();
        }
    }

    /**
     * Clears color and depth of whatever target is bound: the frame buffer in the off-screen path,
     * the window in switchToSurface.
     */
    private void glClearColor() {
        GLES20.glClearColor(mBgRed, mBgGreen, mBgBlue, mBgAlpha);
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT | GLES20.GL_DEPTH_BUFFER_BIT);
    }


    @Override
    public void updateSize(int windowWidth, int windowHeight) {
        if (mConfig == null || mConfig.drawData == null) {
            L.error(TAG, "mDrawData == null");
            return;
        }
        if (mWindowWidth != windowWidth || mWindowHeight != windowHeight) {
            updateSizeImpl(windowWidth, windowHeight);
        }
    }

    @Override
    public void setRenderBg(int color, Bitmap bitmap) {
        if (mConfig != null) {
            mConfig.bgColor = color;
            mConfig.bgBitmap = bitmap;
            // A bitmap takes over the background, so clearing uses fully transparent black;
            // otherwise each ARGB byte is scaled to 0..1, e.g. 0xFF336699 gives red 0.2, green
            // 0.4, blue 0.6 and alpha 1.0.
            if (bitmap != null) {
                mBgRed = 0;
                mBgGreen = 0;
                mBgBlue = 0;
                mBgAlpha = 0;
            } else {
                mBgRed = Color.red(color) * 1f / 255;
                mBgGreen = Color.green(color) * 1f / 255;
                mBgBlue = Color.blue(color) * 1f / 255;
                mBgAlpha = Color.alpha(color) * 1f / 255;
            }
            updateBgDraw();
        }
    }

    @Override
    public void setRenderAlpha(float alpha) {
        if (mConfig != null) {
            mConfig.alpha = alpha;
            mRenderAlpha = alpha;
        }
    }

    private void updateSizeImpl(int windowWidth, int windowHeight) {
        // The size is stored before the checks, so a later call from start or updateDrawData
        // reuses it.
        mWindowWidth = windowWidth;
        mWindowHeight = windowHeight;

        if (mConfig == null || mConfig.drawData == null) {
            L.error(TAG, "updateSizeImpl outputSize is null");
            return;
        }
        //fbo
        int texWidth = mConfig.drawData.outputWidth;
        int texHeight = mConfig.drawData.outputHeight;
        //window
        // scale type 0 (FIT_RECT) needs a put rect
        if (mScaleType == 0 && mPutRect == null) {
            L.error(TAG, "mast set putRect in DrawScaleType.FIT_RECT mode");
            return;
        }
        // Maps the draw data's output size into the window according to the scale type and put
        // rect.
        mViewportRect = DrawUtil.calculateViewport(windowWidth, windowHeight, texWidth, texHeight, mScaleType, mPutRect);

        updateBgDraw();

        L.info(TAG, "glViewport viewportWidth=%d, viewportHeight=%d, deltaX=%d, deltaY=%d",
                mViewportRect.width(), mViewportRect.height(), mViewportRect.left, mViewportRect.top);
    }

    private void createFrameBuffer() {
        mTextureWidth = mConfig.drawData.outputWidth;
        mTextureHeight = mConfig.drawData.outputHeight;
        mTextureId = GlHelper.createTexture(GLES20.GL_TEXTURE_2D, mConfig.drawData.outputWidth, mConfig.drawData.outputHeight);
        mFrameBufferId = GlHelper.createFrameBuffer();
        GlHelper.bindFrameBufferWidthTexture(GLES20.GL_FRAMEBUFFER, mFrameBufferId, GLES20.GL_TEXTURE_2D, mTextureId);
    }

    private void initFrameBuffer() {
        if (mTextureId == -1 && mFrameBufferId == -1) {
            createFrameBuffer();
        } else {
            // The output size changed, e.g. from 720x1280 to 1080x1920: the old pair is deleted
            // and a new one is made at the new size.
            if (mTextureWidth != mConfig.drawData.outputWidth || mTextureHeight != mConfig.drawData.outputHeight) {
                destroyFrameBuffer();
                createFrameBuffer();
            }
        }
    }

    private void destroyFrameBuffer() {
        // The ids become whatever the helpers return; initFrameBuffer creates a new pair only when
        // both equal -1.
        mTextureId = GlHelper.deleteTexture(mTextureId);
        mFrameBufferId = GlHelper.deleteFrameBuffer(mFrameBufferId);
    }

    private void updateBgDraw() {
        // The background is sized to the window, so nothing is built or changed until both
        // dimensions are non-zero.
        if (mWindowWidth == 0 || mWindowHeight == 0) {
            return;
        }
        Bitmap bitmap = mConfig != null ? mConfig.bgBitmap : null;
        if (bitmap != null) {
            int bitmapWidth = bitmap.getWidth();
            int bitmapHeight = bitmap.getHeight();
            Rect dst = new Rect(0, 0, mWindowWidth, mWindowHeight);
            // dst covers the whole window; src is the part of the bitmap chosen by
            // GlHelper.centerScaleCropRect for the window and bitmap sizes.
            Rect src = GlHelper.centerScaleCropRect(mWindowWidth, mWindowHeight, bitmapWidth, bitmapHeight);
            if (mBgDraw == null) {
                mBgDraw = new BitmapDraw(mWindowWidth, mWindowHeight, dst, src);
            } else {
                mBgDraw.updateData(mWindowWidth, mWindowHeight, dst, src);
            }
            mBgDraw.setBitmap(bitmap);
        } else {
            // With no bitmap, the clear color alone fills the window.
            destroyBgDraw();
        }
    }

    private boolean hasBgDraw() {
        return mBgDraw != null;
    }

    private void destroyBgDraw() {
        if (mBgDraw != null) {
            mBgDraw.stop();
            mBgDraw = null;
        }
    }
}
