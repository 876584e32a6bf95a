/*
 * Turns frames written into an OES SurfaceTexture into 2D texture frames for a listener. start
 * creates the OES texture, its SurfaceTexture and a 2D texture with framebuffer, all on the
 * calling thread. updateSize sets the producer buffer size and the draw viewport. Each
 * onFrameAvailable is moved onto that thread, where the frame is latched and drawn through drawExt
 * into the 2D texture. Then a FrameData carrying that texture is passed to mListener. stop clears
 * the handler and config first, so late callbacks drop out before GL objects are released.
 */
package com.dallevex.mint.capture.api.video.surface;

import android.annotation.TargetApi;
import android.graphics.Rect;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.opengl.GLES20;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.Surface;

import com.duowan.auk.util.L;
import com.dallevex.mint.common.capability.FpsCounter;
import com.dallevex.mint.common.capability.VideoCollect;
import com.dallevex.mint.common.data.FrameData;
import com.dallevex.mint.common.draw.DrawUtil;
import com.dallevex.mint.common.gles.GlUtil;
import com.dallevex.mint.common.gpuImage.OpenGlUtils;
import com.dallevex.mint.common.gpuImage.util.GlHelper;

import java.io.IOException;

@TargetApi(16)
public class SurfaceTextureImpl extends ISurface implements SurfaceTexture.OnFrameAvailableListener {

    public static final String TAG = "SurfaceTextureImpl";

    private SurfaceTexture mSurfaceTexture;
    private SurfaceConfig mConfig;

    private Handler mHandler;
    private Rect mViewPortRect;
    private int mOESTextureId = -1;
    private int m2DTextureId = -1;
    private int m2DFrameBufferId = -1;
    private int mTextureWidth = 0;
    private int mTextureHeight = 0;

    private FpsCounter mFpsCounter = new FpsCounter(TAG);

    @Override
    public void start(SurfaceConfig config) {
        this.mConfig = config;
        // new Handler() binds to the calling thread's Looper (and throws without one); frames are
        // later posted there, so start must run on the thread that owns the GL context.
        mHandler = new Handler();
        mOESTextureId = OpenGlUtils.createOESTextureId();
        mSurfaceTexture = new SurfaceTexture(mOESTextureId);
        mSurfaceTexture.setOnFrameAvailableListener(this);

        // initFrameBuffer reads mConfig, so it must come after the assignment above.
        initFrameBuffer();
    }

    @Override
    public void updateSize(int mTextureWidth, int mTextureHeight) {
        if (mSurfaceTexture == null) {
            L.error(TAG, "mSurfaceTexture == null");
            return;
        }

        if (mConfig == null) {
            L.error(TAG, "config == null");
            return;
        }

        this.mTextureWidth = mTextureWidth;
        this.mTextureHeight = mTextureHeight;
        mSurfaceTexture.setDefaultBufferSize(mTextureWidth, mTextureHeight);

        // The rect fits the texture size into the config size and is reused by every draw4Fix
        // call; before this runs it stays null and no viewport is set.
        mViewPortRect = DrawUtil.calculateViewport(mConfig.width, mConfig.height,
                mTextureWidth, mTextureHeight, 6, null);
        L.info(TAG, "glViewport textureWidth=%d,textureHeight=%d,x=%d, y=%d,w=%d, h=%d",
                mTextureWidth,mTextureHeight,mViewPortRect.left,mViewPortRect.top,mViewPortRect.width(),mViewPortRect.height());
    }

    @Override
    public void stop() {
        // With mHandler null, onFrameAvailable returns early; with mConfig null, draw4Fix returns
        // -1.
        mHandler = null;
        mConfig = null;
        // Any exception during release is logged, not thrown to the caller.
        try {
            if (mSurfaceTexture != null) {
                mSurfaceTexture.detachFromGLContext();
                mSurfaceTexture.release();
                mSurfaceTexture = null;
            }
            mOESTextureId = GlHelper.deleteTexture(mOESTextureId);
            destroyFrameBuffer();
        } catch (Exception e) {
            L.error(TAG, e);
        }
    }

    @Override
    public Surface getSurface() {
        return new Surface(mSurfaceTexture);
    }

    @Override
    public Class getOutputClass() {
        return SurfaceTexture.class;
    }

    @Override
    public void setCamera1Preview(Camera camera) {
        if (camera == null) {
            L.error(TAG, "setCamera1Preview camera == null");
            return;
        }
        try {
            camera.setPreviewTexture(mSurfaceTexture);
        } catch (IOException e) {
            L.error(TAG, "setCamera1Preview IOException e=%s", e.toString());
            e.printStackTrace();
        }
    }

    @Override
    public void onFrameAvailable(final SurfaceTexture surfaceTexture) {
        // Every callback is counted, including ones dropped by the checks below.
        mFpsCounter.addFrame();
        if (!mValid) {
            L.error(TAG, "onFrameAvailable !mValid");
            return;
        }

        if (mHandler == null) {
            L.error(TAG, "onFrameAvailable mHandler == null");
            return;
        }

        // Frames arriving on the handler's thread run inline; otherwise they are posted, because
        // updateTexImage and the draw need that thread's GL context.
        if (isEglThread()) {
            onFrameAvailableImpl(surfaceTexture);
        } else {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    onFrameAvailableImpl(surfaceTexture);
                }
            });
        }
    }

    private boolean isEglThread() {
        // With no handler this is false.
        return mHandler != null && mHandler.getLooper() == Looper.myLooper();
    }

    private void onFrameAvailableImpl(SurfaceTexture surfaceTexture) {
        if (mSurfaceTexture == null) {
            L.error(TAG, "onFrameAvailable mSurfaceTexture == null");
            return;
        }

        // Drops callbacks queued by an older SurfaceTexture, for example one released by stop
        // before a new start.
        if (mSurfaceTexture != surfaceTexture) {
            L.error(TAG, "onFrameAvailable mSurfaceTexture != surfaceTexture");
            return;
        }

        if (mListener != null) {
            // The listener makes its context current before updateTexImage and the draws use it.
            mListener.makePreviewCurrent();
        }

        try {
            mSurfaceTexture.updateTexImage();
            // A non-null mTransform from the base class replaces the texture's own matrix.
            float[] transform = mTransform;
            if (transform == null) {
                // The array is sized like IDENTITY_MATRIX, which getTransformMatrix fills as a 4x4
                // matrix.
                transform = new float[GlUtil.IDENTITY_MATRIX.length];
                mSurfaceTexture.getTransformMatrix(transform);
            }
            // Two clocks are used: nanoTime stamps the frame, and uptimeMillis stamps the capture
            // record.
            long ts = System.nanoTime();
            if (mListener != null) {
                int texId = draw4Fix(transform);
                // The transform is already applied by draw4Fix, so the frame carries an identity
                // matrix; its size is the config size of the 2D texture.
                FrameData frameData = new FrameData(texId, GLES20.GL_TEXTURE_2D, mConfig.width, mConfig.height, GlHelper.newIdentityTransform(), ts);

                // The framebuffer id is passed along so consumers can render into or read from the
                // same target.
                frameData.frameBufferId = m2DFrameBufferId;
                VideoCollect videoCollect = new VideoCollect();
                videoCollect.captureTs = SystemClock.uptimeMillis();
                frameData.videoCollect = videoCollect;
                mListener.onFrameAvailable(frameData);
            }
        } catch (Exception e) {
            L.error(TAG, e);
        }
    }

    /**
     * 将OES -->2D
     * @param transform
     */
    private int draw4Fix(float[] transform) {
        if (mConfig == null) {
            L.error(TAG, "drawToTextureId, config is null");
            return -1;
        }
        // The framebuffer stays bound after this returns.
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, m2DFrameBufferId);
        if (mViewPortRect != null) {
            //这里绑定的是 m2DFrameBufferId, ViewPort 按 config 的宽高计算
            GLES20.glViewport(mViewPortRect.left, mViewPortRect.top, mViewPortRect.width(), mViewPortRect.height());
        }
        // The texture transform goes in as the second matrix, so the 2D result is already
        // corrected and later stages use identity.
        mConfig.drawExt.drawFrame(mOESTextureId, GlUtil.IDENTITY_MATRIX, transform);

        return m2DTextureId;

    }

    private void initFrameBuffer() {
        // Runs only when both ids are -1, so a repeated call keeps the existing objects.
        if (m2DTextureId == -1 && m2DFrameBufferId == -1) {
            // The 2D target is sized by the config, not by the texture size given to updateSize,
            // which never resizes it.
            m2DTextureId = GlHelper.createTexture(GLES20.GL_TEXTURE_2D, mConfig.width, mConfig.height);
            m2DFrameBufferId = GlHelper.createFrameBuffer();
            GlHelper.bindFrameBufferWidthTexture(GLES20.GL_FRAMEBUFFER, m2DFrameBufferId,GLES20.GL_TEXTURE_2D, m2DTextureId);
        }
    }

    private void destroyFrameBuffer() {
        // The ids returned by the helpers replace the fields, and each delete is followed by a GL
        // error check.
        m2DTextureId = GlHelper.deleteTexture(m2DTextureId);
        GlUtil.checkGlError(TAG + " stop deleteTexture");
        m2DFrameBufferId = GlHelper.deleteFrameBuffer(m2DFrameBufferId);
        GlUtil.checkGlError(TAG + " stop deleteFrameBuffer");
    }




}
