/*
 * Renders a GL texture into an offscreen RGBA framebuffer sized to the encode dimensions and reads
 * the pixels back into a byte array. init builds the FullFrameRect shader program. drainData
 * creates or resizes the framebuffer as needed, builds a crop-and-orient matrix in
 * updateTransform, draws, and reads the pixels back. uninit frees everything. GL objects, sizes
 * and pixel buffers are instance state shared by these calls, so all of them must run on a thread
 * whose current GL context owns those objects, with init called before drainData.
 */
package com.dallevex.sdk.api;

import android.opengl.GLES20;
import android.opengl.Matrix;
import android.os.SystemClock;

import com.dallevex.sdk.live.gles.FullFrameRect;
import com.dallevex.sdk.live.gles.Texture2dProgram;
import com.dallevex.sdk.live.utils.YCLog;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class HYDrawUtil {
    private final String TAG = "HYDrawUtil";
    /**
     * Lazily created shared instance; volatile lets the double-checked lock in getInstance publish
     * a fully constructed object.
     */
    private static volatile HYDrawUtil sInstall = null;
    private boolean mIsInited = false;
    private int mPreviewWidth = 0;
    private int mPreviewHeight = 0;
    private int mEncodeWidth = 0;
    private int mEncodeHeight = 0;
    /**
     * Reused 4x4 column-major matrix, allocated on the first updateTransform call and dropped by
     * uninit.
     */
    private float[] mEncodeTransform = null;
    /**
     * -1 means no texture or framebuffer exists; initFrameBuffer tests these to decide whether to
     * create one.
     */
    private int mTextureId = -1;
    private int mFrameBufferId = -1;
    /**
     * Both hold encodeWidth * encodeHeight * 4 RGBA bytes and are reallocated whenever the
     * framebuffer is recreated.
     */
    private byte[] mPixelArray = null;
    private ByteBuffer mPixelBuf = null;
    private FullFrameRect mFullFrameRect = null;


    public HYDrawUtil() {

    }

    public static HYDrawUtil getInstance() {
        if (null == sInstall) {
            synchronized (HYDrawUtil.class) {
                if (null == sInstall) {
                    sInstall = new HYDrawUtil();
                }
            }
        }
        return sInstall;
    }

    /**
     * Returns true at once when already initialised. Otherwise it builds the program for an
     * external OES texture or a plain 2D texture, which must match the textureId later passed to
     * drainData. A failure is logged and returns false, leaving mIsInited false so a later call
     * tries again.
     */
    public boolean init(boolean isTextureExt) {
        try {
            if (mIsInited) {
                return true;
            }
            YCLog.info(TAG, "init EGLContext isTextureExt:" + isTextureExt);
            Texture2dProgram.ProgramType programType = isTextureExt ? Texture2dProgram
                    .ProgramType.TEXTURE_EXT : Texture2dProgram.ProgramType.TEXTURE_2D;
            mFullFrameRect = new FullFrameRect(new Texture2dProgram(programType));
            mIsInited = true;
        } catch (Exception e) {
            YCLog.error(TAG, "init failed with exception " + YCLog.getExceptionString(e));
            return false;
        }
        return true;
    }

    public void uninit() {
        if (!mIsInited) {
            return;
        }
        if (null != mFullFrameRect) {
            mFullFrameRect.release(false);
            mFullFrameRect = null;
        }
        // Deleting GL names needs the same current context; resetting sizes and ids makes the next
        // init and drainData start from scratch.
        destoryFrameBuffer();
        mPreviewWidth = 0;
        mPreviewHeight = 0;
        mEncodeWidth = 0;
        mEncodeHeight = 0;
        mEncodeTransform = null;
        mIsInited = false;
    }

    /**
     * Copies the source transform, then crops it so the preview fills the encode frame without
     * stretching. For example, a 1280x720 preview (1.78) into a 720x1280 encode (0.5625) gives
     * ratio = 0.5625 / 1.78 ≈ 0.316. That scales x to 0.316 and shifts it by (1 - 0.316) / 2 ≈
     * 0.342, which keeps the central vertical strip.
     */
    private void updateTransform(float[] oesTransform, int rotate) {
        if (mEncodeTransform == null) {
            mEncodeTransform = new float[16];
        }
        System.arraycopy(oesTransform, 0, mEncodeTransform, 0, oesTransform.length);

        {
            // When the encode frame is wider than the preview, for example 1280x720 (1.78) from a
            // 720x1280 preview (0.5625), the same 0.316 factor is applied to y instead of x.
            float previewAspectRatio = mPreviewWidth * 1.0f / mPreviewHeight;
            float encodeAspectRatio = mEncodeWidth * 1.0f / mEncodeHeight;
            if (encodeAspectRatio > previewAspectRatio) {
                float ratio = previewAspectRatio / encodeAspectRatio;
                Matrix.scaleM(mEncodeTransform, 0, 1.0f, ratio, 1.0f);
                Matrix.translateM(mEncodeTransform, 0, 0, (1.0f - ratio) / 2.0f, 0);
            } else {
                float ratio = encodeAspectRatio / previewAspectRatio;
                Matrix.scaleM(mEncodeTransform, 0, ratio, 1.0f, 1.0f);
                Matrix.translateM(mEncodeTransform, 0, (1.0f - ratio) / 2.0f, 0, 0);
            }
            // Scaling x by -1 and then translating by -1 maps texture x to 1 - x, mirroring the
            // image horizontally while staying in the 0..1 range.
            Matrix.scaleM(mEncodeTransform, 0, -1f, 1.0f, 1.0f);
            Matrix.translateM(mEncodeTransform, 0, -1.0f, 0, 0);
        }
        // Each rotation is paired with a translate that brings coordinates back into 0..1: 90 maps
        // (x, y) to (1 - y, x), 270 to (y, 1 - x), and 180 to (1 - x, 1 - y). Other values leave
        // the orientation unchanged.
        switch (rotate) {
            case 90:
            case 270:
                Matrix.rotateM(mEncodeTransform, 0, rotate, 0, 0, 1);
                if (rotate == 90) {
                    Matrix.translateM(mEncodeTransform, 0, 0, -1.0f, 0);
                } else {
                    Matrix.translateM(mEncodeTransform, 0, -1.0f, 0, 0);
                }
                break;
            case 180:
                Matrix.rotateM(mEncodeTransform, 0, 180, 0, 0, 1);
                Matrix.translateM(mEncodeTransform, 0, -1.0f, -1.0f, 0);
                break;
            default:
                break;
        }
    }

    public byte[] drainData(int textureId, int encodeWidth, int encodeHeight, int previewWidth, int previewHeight, int rotate, float[] oesTransform) {
        // Returns null when init has not succeeded or the encode size is not positive, so nothing
        // is allocated for an empty frame.
        if (!mIsInited || encodeWidth <= 0 || encodeHeight <= 0) {
            return null;
        }
        try {
            SystemClock.uptimeMillis();
            initFrameBuffer(encodeWidth, encodeHeight, previewWidth, previewHeight);
            SystemClock.uptimeMillis();
            GLES20.glViewport(0, 0, encodeWidth, encodeHeight);
            // Binding the offscreen framebuffer makes both the draw and the following glReadPixels
            // use the encode-sized texture instead of the screen.
            GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, mFrameBufferId);

            // The matrix is rebuilt on every frame from the given source transform, always with a
            // 180-degree rotation.
            updateTransform(oesTransform, 180);
            mFullFrameRect.drawFrame(textureId, mEncodeTransform, -1);
            SystemClock.uptimeMillis();

            ByteBuffer pixelBuf = mPixelBuf;
            ((Buffer) pixelBuf).clear();
            // The buffer was just cleared, so position is 0 and the read fills it from the start.
            // The later get then copies all width * height * 4 bytes.
            GLES20.glReadPixels(0, 0, encodeWidth, encodeHeight, GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, mPixelBuf);
            // Unbind only after the read, because glReadPixels reads from whichever framebuffer is
            // currently bound.
            GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
            pixelBuf = mPixelBuf;
            SystemClock.uptimeMillis();
            if (pixelBuf == null) {
                return null;
            }
            pixelBuf.get(mPixelArray);
            SystemClock.uptimeMillis();

            // The returned array belongs to this instance. The next call overwrites it and a size
            // change replaces it, so callers must copy it to keep it across frames.
            return mPixelArray;
        } catch (Exception e) {
            YCLog.error(TAG, "drainData failed with exception " + YCLog.getExceptionString(e));
        }
        return null;
    }

    private void initFrameBuffer(int encodeWidth, int encodeHeight, int previewWidth, int previewHeight) {
        // Only a changed encode size forces a rebuild. For example, 720x1280 followed by 1280x720
        // destroys and recreates the buffers, while a repeated 720x1280 reuses them. Preview sizes
        // are stored on every call for updateTransform.
        if (mFrameBufferId == -1 || mTextureId == -1) {
            createFrameBuffer(encodeWidth, encodeHeight);
        } else {
            if (encodeWidth != mEncodeWidth || encodeHeight != mEncodeHeight) {
                destoryFrameBuffer();
                createFrameBuffer(encodeWidth, encodeHeight);
            }
        }
        mPreviewWidth = previewWidth;
        mPreviewHeight = previewHeight;
    }

    private void createFrameBuffer(int encodeWidth, int encodeHeight) {
        mEncodeWidth = encodeWidth;
        mEncodeHeight = encodeHeight;
        mTextureId = genTexture(GLES20.GL_TEXTURE_2D, mEncodeWidth, mEncodeHeight);
        int[] fbos = new int[1];
        GLES20.glGenFramebuffers(1, fbos, 0);
        mFrameBufferId = fbos[0];
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, mFrameBufferId);
        GLES20.glFramebufferTexture2D(GLES20.GL_FRAMEBUFFER, GLES20.GL_COLOR_ATTACHMENT0, GLES20.GL_TEXTURE_2D, mTextureId, 0);
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);

        // For 720x1280 this is 3,686,400 bytes. The byte buffer is direct so native GL code can
        // write into it.
        mPixelArray = new byte[mEncodeWidth * mEncodeHeight * 4];
        mPixelBuf = ByteBuffer.allocateDirect(mEncodeWidth * mEncodeHeight * 4);
        mPixelBuf.order(ByteOrder.nativeOrder());
    }

    private void destoryFrameBuffer() {
        if (mTextureId != -1) {
            GLES20.glDeleteTextures(1, new int[]{mTextureId}, 0);
            // Ids go back to -1 so initFrameBuffer creates fresh objects on the next draw.
            mTextureId = -1;
        }
        if (mFrameBufferId != -1) {
            GLES20.glDeleteFramebuffers(1, new int[]{mFrameBufferId}, 0);
            mFrameBufferId = -1;
        }
        if (null != mPixelBuf) {
            ((Buffer) mPixelBuf).clear();
            mPixelBuf = null;
        }
        mPixelArray = null;
    }

    private int genTexture(int target, int width, int height) {
        int[] textures = new int[1];
        GLES20.glGenTextures(1, textures, 0);
        GLES20.glBindTexture(target, textures[0]);
        GLES20.glTexParameterf(target, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameterf(target, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameteri(target, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
        GLES20.glTexParameteri(target, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);
        // Passing null allocates width x height RGBA storage without uploading any data; this
        // texture becomes the framebuffer's colour attachment.
        GLES20.glTexImage2D(target, 0, GLES20.GL_RGBA, width, height, 0, GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, null);
        return textures[0];
    }
}
