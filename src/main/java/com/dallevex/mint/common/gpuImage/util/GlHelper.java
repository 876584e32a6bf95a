package com.dallevex.mint.common.gpuImage.util;

import android.graphics.Rect;
import android.opengl.GLES20;
import android.opengl.Matrix;

import com.dallevex.mint.common.gles.GlUtil;

import java.nio.FloatBuffer;

/**
 * Texture and framebuffer helpers. Ids that are not held are -1; the delete methods return -1 so
 * callers can write {@code id = GlHelper.deleteTexture(id)}.
 *
 * Texture coordinate buffers follow the vertex order of the full rectangle: bottom-left,
 * bottom-right, top-left, top-right. Crop rects are in image pixels with the origin at the top
 * left.
 */
public class GlHelper {

    /** Flips the t coordinate: t becomes 1 - t. */
    public static final float[] Y_FLIP_TRANSFORM = TransformUtil.createYFlipTransform();

    /** Flips the s coordinate: s becomes 1 - s. */
    public static final float[] X_FLIP_TRANSFORM = TransformUtil.createXFlipTransform();

    private GlHelper() {
    }

    public static float[] newIdentityTransform() {
        float[] transform = new float[16];
        Matrix.setIdentityM(transform, 0);
        return transform;
    }

    /**
     * A texture of target with linear filtering and edge clamping. For GL_TEXTURE_2D, storage of
     * width x height RGBA is allocated.
     */
    public static int createTexture(int target, int width, int height) {
        int[] textures = new int[1];
        GLES20.glGenTextures(1, textures, 0);
        GlUtil.checkGlError("glGenTextures");
        GLES20.glBindTexture(target, textures[0]);
        GLES20.glTexParameterf(target, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameterf(target, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameteri(target, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
        GLES20.glTexParameteri(target, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);
        if (target == GLES20.GL_TEXTURE_2D && width > 0 && height > 0) {
            GLES20.glTexImage2D(target, 0, GLES20.GL_RGBA, width, height, 0,
                    GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, null);
        }
        GLES20.glBindTexture(target, 0);
        return textures[0];
    }

    public static int deleteTexture(int textureId) {
        if (textureId != -1 && textureId != 0) {
            GLES20.glDeleteTextures(1, new int[]{textureId}, 0);
        }
        return -1;
    }

    public static int createFrameBuffer() {
        int[] frameBuffers = new int[1];
        GLES20.glGenFramebuffers(1, frameBuffers, 0);
        GlUtil.checkGlError("glGenFramebuffers");
        return frameBuffers[0];
    }

    public static int deleteFrameBuffer(int frameBufferId) {
        if (frameBufferId != -1 && frameBufferId != 0) {
            GLES20.glDeleteFramebuffers(1, new int[]{frameBufferId}, 0);
        }
        return -1;
    }

    /**
     * Attaches the texture as color attachment 0 of the framebuffer, then unbinds both.
     */
    public static void bindFrameBufferWidthTexture(int frameBufferTarget, int frameBufferId, int textureTarget, int textureId) {
        GLES20.glBindFramebuffer(frameBufferTarget, frameBufferId);
        GLES20.glBindTexture(textureTarget, textureId);
        GLES20.glFramebufferTexture2D(frameBufferTarget, GLES20.GL_COLOR_ATTACHMENT0, textureTarget, textureId, 0);
        GLES20.glBindTexture(textureTarget, 0);
        GLES20.glBindFramebuffer(frameBufferTarget, 0);
        GlUtil.checkGlError("bindFrameBufferWidthTexture");
    }

    /**
     * The largest rect of the aspect dstWidth:dstHeight centered in a srcWidth x srcHeight image.
     * Example: 720x1280 out of 1280x720 gives (437, 0, 842, 720).
     */
    public static Rect centerScaleCropRect(int dstWidth, int dstHeight, int srcWidth, int srcHeight) {
        if (dstWidth <= 0 || dstHeight <= 0 || srcWidth <= 0 || srcHeight <= 0) {
            return new Rect(0, 0, Math.max(srcWidth, 0), Math.max(srcHeight, 0));
        }
        if ((long) srcWidth * dstHeight > (long) dstWidth * srcHeight) {
            int cropWidth = (int) ((long) srcHeight * dstWidth / dstHeight);
            int left = (srcWidth - cropWidth) / 2;
            return new Rect(left, 0, left + cropWidth, srcHeight);
        } else {
            int cropHeight = (int) ((long) srcWidth * dstHeight / dstWidth);
            int top = (srcHeight - cropHeight) / 2;
            return new Rect(0, top, srcWidth, top + cropHeight);
        }
    }

    /**
     * For a texture whose origin is at the bottom left (drawn by GL): the centered crop of a
     * width x height texture with the aspect of outWidth x outHeight.
     */
    public static FloatBuffer textureBuffer4BottomLeft(int width, int height, int outWidth, int outHeight) {
        return textureBuffer4BottomLeft(centerScaleCropRect(outWidth, outHeight, width, height), width, height);
    }

    /**
     * For a texture whose origin is at the bottom left (drawn by GL), e.g. a camera frame.
     */
    public static FloatBuffer textureBuffer4BottomLeft(Rect cropRect, int width, int height) {
        float left = (float) cropRect.left / width;
        float right = (float) cropRect.right / width;
        float bottom = 1.0f - (float) cropRect.bottom / height;
        float top = 1.0f - (float) cropRect.top / height;
        return GlUtil.createFloatBuffer(new float[]{
                left, bottom,
                right, bottom,
                left, top,
                right, top,
        });
    }

    /**
     * For a texture whose first row is the image's top row (uploaded from memory).
     */
    public static FloatBuffer textureBuffer4TopLeft(Rect cropRect, int width, int height) {
        return textureBuffer4TopLeft(cropRect.left, cropRect.top, cropRect.right, cropRect.bottom, width, height);
    }

    public static FloatBuffer textureBuffer4TopLeft(int cropLeft, int cropTop, int cropRight, int cropBottom, int width, int height) {
        float left = (float) cropLeft / width;
        float right = (float) cropRight / width;
        float top = (float) cropTop / height;
        float bottom = (float) cropBottom / height;
        return GlUtil.createFloatBuffer(new float[]{
                left, bottom,
                right, bottom,
                left, top,
                right, top,
        });
    }
}
