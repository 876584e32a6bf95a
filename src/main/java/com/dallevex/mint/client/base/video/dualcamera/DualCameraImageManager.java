/*
 * Composites dual-camera frames into one offscreen texture at the configured encode size and hands
 * the result to a listener. Frames that aren't DualFrameData pass through unchanged. A
 * DualFrameData marked isExtra is only cached. Each main frame is drawn full-size into the
 * framebuffer, with the most recent cached extra frame drawn on top in the area set by
 * setExtraRectF. start must run before put so the texture, framebuffer and config exist, and stop
 * frees them. These methods and put issue GL calls, so they need a current GL context.
 */
package com.dallevex.mint.client.base.video.dualcamera;

import android.graphics.RectF;
import android.hardware.Camera;
import android.opengl.GLES20;

import com.duowan.auk.util.L;
import com.dallevex.mint.capture.camera.dualcamera.DualFrameData;
import com.dallevex.mint.common.data.FrameData;
import com.dallevex.mint.common.gles.FullFrameRect;
import com.dallevex.mint.common.gles.GlUtil;
import com.dallevex.mint.common.gpuImage.util.GlHelper;

public class DualCameraImageManager {

    private static final String TAG = "DualCameraImageManager";
    protected Listener mListener;
    private int mTextureId = -1;
    private int mFrameBufferId = -1;
    private DualCameraManagerConfig mConfig;
    /**
     * Defaults to the back camera; it is only stored and compared by the two methods below.
     */
    private int mInitCameraFacing = Camera.CameraInfo.CAMERA_FACING_BACK;

    /**
     * The last extra frame; it is kept and redrawn with every following main frame until it is
     * replaced.
     */
    private FrameData mExtraFrameData;
    /**
     * A normalized 0..1 rect with top-down y that places the extra frame in the output.
     */
    private RectF mExtraRectF;

    public void setListener(Listener listener) {
        mListener = listener;
    }

    public void setInitCameraFacing(int cameraFacing) {
        mInitCameraFacing = cameraFacing;
    }

    public boolean isInitCameraFacing(int cameraFacing) {
        return mInitCameraFacing == cameraFacing;
    }

    public void start(DualCameraManagerConfig config) {
        mConfig = config;

        initFrameBuffer();
    }

    public void stop() {
        destroyFrameBuffer();
        mConfig = null;
    }

    public void put(FrameData frameData) {
        if (!(frameData instanceof DualFrameData)) {
            if (mListener != null) {
                mListener.onDualCameraResult(frameData);
            }
            return;
        }

        if (((DualFrameData) frameData).isExtra) {
            mExtraFrameData = frameData;
            return;
        }

        if (mConfig == null)
        {
            L.error(TAG, "mConfig == null");
            return;
        }
        // The frame picks one of the two configured drawers. A null result drops the frame without
        // notifying the listener.
        FullFrameRect fullFrameRect = frameData.drawer(mConfig.drawExt, mConfig.draw2d);
        if (null == fullFrameRect) {
            L.error(TAG, "onResult drawer == null");
            return;
        }

        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, mFrameBufferId);
        GlUtil.checkGlError("glBindFramebuffer mFrameBufferId");
        GLES20.glViewport(0, 0, mConfig.encodeWidth, mConfig.encodeHeight);
        GlUtil.checkGlError("glViewport");

        fullFrameRect.drawFrame(frameData.textureId, frameData.transform, -1);
        GlUtil.checkGlError("drawFrame resultTextureId");

        if (mExtraFrameData != null && mExtraRectF != null) {
            FullFrameRect extraFullFrameRect = mExtraFrameData.drawer(mConfig.drawExt, mConfig.draw2d);
            if (extraFullFrameRect != null) {
                // mExtraRectF is top-down, while the GL viewport origin is bottom-left, hence 1 -
                // bottom. Example: rect (0.7, 0.1, 0.95, 0.35) at 1280x720 gives a viewport at x
                // 896, y 468, with size 320x180.
                GLES20.glViewport((int)(mExtraRectF.left * (float)mConfig.encodeWidth)
                        , (int)((1-mExtraRectF.bottom) * (float)mConfig.encodeHeight)
                        , (int) (mExtraRectF.width() * (float)mConfig.encodeWidth)
                        , (int) (mExtraRectF.height() * (float)mConfig.encodeHeight));
                GlUtil.checkGlError("mExtraFrameData, glViewport");
                extraFullFrameRect.drawFrame(mExtraFrameData.textureId, mExtraFrameData.transform, -1);
                GlUtil.checkGlError("mExtraFrameData, drawFrame resultTextureId");
            }
        }

        GlUtil.checkGlError("draw end");
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);

        // The same FrameData object is rewritten to describe the composited texture, so the
        // listener receives the caller's instance. Every main frame overwrites this one texture.
        frameData.textureId     = mTextureId;
        frameData.frameBufferId = mFrameBufferId;
        frameData.textureTarget =  GLES20.GL_TEXTURE_2D;
        frameData.width         = mConfig.encodeWidth;
        frameData.height        = mConfig.encodeHeight;
        frameData.transform     = GlUtil.IDENTITY_MATRIX;

        if (mListener != null) {
            mListener.onDualCameraResult(frameData);
        }
    }

    public void setExtraFrameData(FrameData frameData) {
        mExtraFrameData = frameData;
    }

    public void setExtraRectF(RectF extraRectF) {
        mExtraRectF = extraRectF;
    }

    private void initFrameBuffer() {
        // Returns early when either id is already set, so a second start keeps the existing
        // buffers, which were sized for the first config.
        if (mTextureId != -1 || mFrameBufferId != -1) {
            return;
        }

        mTextureId      = GlHelper.createTexture(GLES20.GL_TEXTURE_2D, mConfig.encodeWidth, mConfig.encodeHeight);
        mFrameBufferId  = GlHelper.createFrameBuffer();
        GlHelper.bindFrameBufferWidthTexture(GLES20.GL_FRAMEBUFFER, mFrameBufferId,
                GLES20.GL_TEXTURE_2D, mTextureId);
    }

    private void destroyFrameBuffer() {
        mTextureId      = GlHelper.deleteTexture(mTextureId);
        mFrameBufferId  = GlHelper.deleteFrameBuffer(mFrameBufferId);
    }

    public interface Listener {
        void onDualCameraResult(FrameData dualFrameData);
    }
}
