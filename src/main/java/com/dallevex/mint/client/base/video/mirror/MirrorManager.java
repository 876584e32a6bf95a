/*
 * Renders each incoming video frame into offscreen textures: an optional preview copy and an
 * encode copy, each flipped horizontally or not according to the mirror type. start allocates the
 * textures and framebuffers at the configured size and must run before put, on the thread that
 * owns the GL context; stop releases them. put draws the frame and lets the listener paint covers
 * onto each bound framebuffer. It then rewrites the same FrameData to point at the result and
 * hands it to the listener, first as preview, then as encode.
 */
package com.dallevex.mint.client.base.video.mirror;

import android.opengl.GLES20;
import android.opengl.Matrix;

import com.duowan.auk.util.L;
import com.dallevex.mint.common.data.FrameData;
import com.dallevex.mint.common.gles.FullFrameRect;
import com.dallevex.mint.common.gles.GlUtil;
import com.dallevex.mint.common.gpuImage.util.GlHelper;

/**
 * 镜像管理器
 */
@SuppressWarnings("ALL")
public class MirrorManager {
    private static final String TAG = "MirrorManager";

    /**
     * Identity leaves the frame as it is, while the X-flip matrix mirrors it horizontally; put
     * only reads these as multiplication inputs.
     */
    static private final float[] NORMAL_TRANSFORM = GlUtil.IDENTITY_MATRIX;
    static private final float[] MIRROR_TRANSFORM = GlHelper.X_FLIP_TRANSFORM;

    /**
     * -1 means not allocated: start creates a texture and framebuffer pair only when both ids are
     * -1, and stop stores whatever GlHelper returns from deletion.
     */
    private int mPreviewTextureId = -1;
    private int mPreviewFrameBufferId = -1;

    private int mEncodeTextureId = -1;
    private int mEncodeFrameBufferId = -1;

    private MirrorConfig mConfig;

    /**
     * Scratch matrices reused on every put to hold the mirror matrix multiplied by the frame
     * transform, so no array is allocated per frame.
     */
    private float[] mPreviewTransform = new float[16];
    private float[] mEncodeTransform = new float[16];

    /**
     * When false, put skips the preview pass and callback entirely and only the encode result is
     * delivered.
     */
    private final boolean mHasPreview;

    public interface Listener {
        void onMirrorPreview(FrameData frameData);
        void onMirrorEncode(FrameData frameData);

        void onSelfPreviewCover(FullFrameRect draw2d, FullFrameRect drawExt, int width, int height);
        void onSelfEncodeCover(FullFrameRect draw2d, FullFrameRect drawExt, int width, int height);
    }
    private Listener mListener;

    public MirrorManager(boolean hasPreview) {
        mHasPreview = hasPreview;

        // 初始化矩阵
        Matrix.setIdentityM(mPreviewTransform, 0);
        Matrix.setIdentityM(mEncodeTransform, 0);
    }

    /**
     * Takes effect from the next put, because put reads mConfig.mirrorType on every frame; it is
     * ignored before start because there is no config yet.
     */
    public void updateMirrorType(@MirrorType.Type int mirrorType) {
        if (mConfig != null) {
            mConfig.mirrorType = mirrorType;
        }
    }

    public void setListener(Listener listener) {
        mListener = listener;
    }

    public void start(MirrorConfig config) {
        mConfig = config;

        // The -1 guards make repeated start calls keep the existing pairs, so their size stays
        // that of the first config until stop runs.
        if (mHasPreview && mPreviewTextureId == -1 && mPreviewFrameBufferId == -1) {
            mPreviewTextureId = GlHelper.createTexture(GLES20.GL_TEXTURE_2D, mConfig.width, mConfig.height);
            mPreviewFrameBufferId = GlHelper.createFrameBuffer();
            GlHelper.bindFrameBufferWidthTexture(GLES20.GL_FRAMEBUFFER, mPreviewFrameBufferId, GLES20.GL_TEXTURE_2D, mPreviewTextureId);
        }

        if (mPreviewTextureId == -1 && mPreviewFrameBufferId == -1) {
            mPreviewTextureId = GlHelper.createTexture(GLES20.GL_TEXTURE_2D, mConfig.width, mConfig.height);
            mPreviewFrameBufferId = GlHelper.createFrameBuffer();
            GlHelper.bindFrameBufferWidthTexture(GLES20.GL_FRAMEBUFFER, mPreviewFrameBufferId, GLES20.GL_TEXTURE_2D, mPreviewTextureId);
        }

        if (mEncodeTextureId == -1 && mEncodeFrameBufferId == -1) {
            mEncodeTextureId = GlHelper.createTexture(GLES20.GL_TEXTURE_2D, mConfig.width, mConfig.height);
            mEncodeFrameBufferId = GlHelper.createFrameBuffer();
            GlHelper.bindFrameBufferWidthTexture(GLES20.GL_FRAMEBUFFER, mEncodeFrameBufferId, GLES20.GL_TEXTURE_2D, mEncodeTextureId);
        }
    }

    /**
     * Must run on the GL thread; start tests the stored ids against -1 to decide whether to
     * allocate again.
     */
    public void stop() {
        mPreviewTextureId = GlHelper.deleteTexture(mPreviewTextureId);
        mPreviewFrameBufferId = GlHelper.deleteFrameBuffer(mPreviewFrameBufferId);

        mEncodeTextureId = GlHelper.deleteTexture(mEncodeTextureId);
        mEncodeFrameBufferId = GlHelper.deleteFrameBuffer(mEncodeFrameBufferId);
    }

    /**
     * 将video输入的数据按镜像类型绘制到预览纹理和编码纹理
     */
    public void put(FrameData frameData) {
        if (mConfig == null) {
            L.error(TAG, "put, mConfig == null");
            return;
        }

        // frameData picks one of the two configured drawers; a null result drops the whole frame,
        // with no callbacks.
        FullFrameRect drawer = frameData.drawer(mConfig.drawExt, mConfig.draw2d);
        if (drawer == null) {
            L.error(TAG, "put drawer == null");
            return;
        }

        // 输入纹理ID
        int inTexId = frameData.textureId;

        if (mHasPreview) {
            // 绘制到预览纹理
            GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, mPreviewFrameBufferId);
            // An incomplete framebuffer is only logged; drawing still goes ahead.
            int frameBufferStatus = GLES20.glCheckFramebufferStatus(GLES20.GL_FRAMEBUFFER);
            if (frameBufferStatus != GLES20.GL_FRAMEBUFFER_COMPLETE) {
                L.error(TAG, "put mPreviewFrameBufferId status=%d", frameBufferStatus);
            }

            // 计算矩阵
            float[] mirrorTransform = MirrorType.anchorMirror(mConfig.mirrorType) ? MIRROR_TRANSFORM : NORMAL_TRANSFORM;
            // multiplyMM computes mirror times frame transform, so the frame's own transform
            // applies first and the flip second; with an identity frame transform and mirroring
            // on, the result is just the X flip.
            Matrix.multiplyMM(mPreviewTransform, 0, mirrorTransform, 0, frameData.transform, 0);

            // The viewport matches the target texture size so the frame fills the whole texture.
            GLES20.glViewport(0, 0, mConfig.width, mConfig.height);

            drawer.drawFrame(inTexId, mPreviewTransform, -1);

            // Called while the preview framebuffer is still bound, so anything the listener draws
            // lands only in the preview texture.
            if (mListener != null) {
                mListener.onSelfPreviewCover(mConfig.draw2d, mConfig.drawExt, mConfig.width, mConfig.height);
            }
        }

        // 绘制到编码纹理
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, mEncodeFrameBufferId);
        int frameBufferStatus = GLES20.glCheckFramebufferStatus(GLES20.GL_FRAMEBUFFER);
        if (frameBufferStatus != GLES20.GL_FRAMEBUFFER_COMPLETE) {
            L.error(TAG, "put mEncodeFrameBufferId status=%d", frameBufferStatus);
        }

        // 计算矩阵
        float[] mirrorTransform = MirrorType.audienceMirror(mConfig.mirrorType) ? MIRROR_TRANSFORM : NORMAL_TRANSFORM;
        // audienceMirror decides the encode flip separately from anchorMirror, so the preview and
        // the encoded stream can be mirrored differently for the same frame.
        Matrix.multiplyMM(mEncodeTransform, 0, mirrorTransform, 0, frameData.transform, 0);

        GLES20.glViewport(0, 0, mConfig.width, mConfig.height);

        drawer.drawFrame(inTexId, mEncodeTransform, -1);

        if (mListener != null) {
            mListener.onSelfEncodeCover(mConfig.draw2d, mConfig.drawExt, mConfig.width, mConfig.height);
        }

        // unbind
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);

        // 回调
        if (mHasPreview) {
            // The same FrameData object is mutated and delivered twice, so a listener that keeps
            // it from onMirrorPreview will see its fields replaced by the encode values.
            frameData.textureId = mPreviewTextureId;
            frameData.textureTarget = GLES20.GL_TEXTURE_2D;
            frameData.frameBufferId = mPreviewFrameBufferId;
            // 镜像完矩阵就是标准的了
            frameData.transform = GlUtil.IDENTITY_MATRIX;
            if (mListener != null) {
                mListener.onMirrorPreview(frameData);
            }
        }

        frameData.textureId = mEncodeTextureId;
        frameData.textureTarget = GLES20.GL_TEXTURE_2D;
        frameData.frameBufferId = mEncodeFrameBufferId;
        // 镜像完矩阵就是标准的了
        frameData.transform = GlUtil.IDENTITY_MATRIX;
        if (mListener != null) {
            mListener.onMirrorEncode(frameData);
        }
    }
}
