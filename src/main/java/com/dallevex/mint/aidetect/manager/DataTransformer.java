/*
 * Renders an input texture offscreen into a width x height texture through a framebuffer, then
 * reads the result back to the CPU as RGBA bytes. onInit must run on a GL thread before drawing:
 * it creates the target texture, attaches it to the framebuffer and allocates the direct read
 * buffer. Each onDraw draws a full-screen quad with texture coordinates fitted from input to
 * output size, reads the pixels into that buffer and copies them into a reused byte array.
 * onDestroy deletes the GL objects. The accessors hand out these buffers as they are.
 */
package com.dallevex.mint.aidetect.manager;

import android.opengl.GLES20;
import android.os.Environment;

import com.duowan.auk.util.L;
import com.dallevex.mint.common.gles.GlUtil;
import com.dallevex.mint.common.gpuImage.GPUImageFilter;
import com.dallevex.mint.common.gpuImage.util.GlHelper;

import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

public class DataTransformer extends GPUImageFilter {

    private static final String TAG = "DataTransformer";

    private int mGLFbo = 0;
    private int mTexShrink = 0;
    /*
        以下是各种输出 buffer
     */
    private FloatBuffer mTextureBuffer;
    //  输出rgb格式数据
    private ByteBuffer pixelBuf = null;
    private byte[] mRgbBuffer;
    //  输出yuv格式数据
    private ByteBuffer mDataByteBuffer = null;
    private byte[] mConvertBuffer = null;
    //  调试用，写入yuv数据文件
    private FileOutputStream mFos = null;

    /**
     * Static quad covering all of clip space, shared by every instance. The texture buffer decides
     * which part of the input lands on it.
     */
    private static FloatBuffer mVertexBuffer = GlUtil.createFloatBuffer(new float[] {
            -1.0f, 1.0f,            // 0 top left
            1.0f, 1.0f,             // 1 top right
            -1.0f, -1.0f,           // 2 bottom left
            1.0f, -1.0f,            // 3 bottom right
    });

    private int mWidth;
    private int mHeight;

    public DataTransformer(int width, int height, int outWidth, int outHeight) {
        mWidth      = width;
        mHeight     = height;
        // width and height size the offscreen target; outWidth and outHeight only shape the
        // texture coordinates made by GlHelper.
        mTextureBuffer  = GlHelper.textureBuffer4BottomLeft(width, height, outWidth, outHeight);

    }

    public ByteBuffer rgbByteBuffer() {
        return pixelBuf;
    }

    //  onDraw 之后才会有数据，否则返回null
    public byte[] rgbaBuffer() {
        return mConvertBuffer;
    }

    public ByteBuffer yuvByteBuffer() {
        return mDataByteBuffer;
    }

    public int textureWidth() {
        return mWidth;
    }

    public int textureHeight() {
        return mHeight;
    }

    @Override
    public void onInit() {
        super.onInit();

        // Render target with the same size as the viewport and the read-back region.
        mTexShrink = GlHelper.createTexture(GLES20.GL_TEXTURE_2D, mWidth, mHeight);

        int[] fboId = new int[1];
        GLES20.glGenFramebuffers(1, fboId, 0);
        mGLFbo = fboId[0];
        GlUtil.checkGlError("init fbo");
        //  绑定fb和texture
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, mGLFbo);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, mTexShrink);
        GLES20.glFramebufferTexture2D(GLES20.GL_FRAMEBUFFER,
                GLES20.GL_COLOR_ATTACHMENT0, GLES20.GL_TEXTURE_2D, mTexShrink, 0);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0);
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
        GlUtil.checkGlError("bind fbo and texture");

        // 4 bytes per RGBA pixel; for example 640x480 needs 1,228,800 bytes. glReadPixels writes
        // into this direct buffer.
        pixelBuf = ByteBuffer
                .allocateDirect(mWidth * mHeight * 4);
        pixelBuf.order(ByteOrder.nativeOrder());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        GLES20.glDeleteFramebuffers(1, new int[]{mGLFbo}, 0);
        // -1 marks the framebuffer and texture as released.
        mGLFbo = -1;
        GLES20.glDeleteTextures(1, new int[]{mTexShrink}, 0);
        mTexShrink = -1;
    }

    public void onDraw(int textureId) {
        if (!mIsInitialized) {
            L.error(TAG, "!mIsInitialized");
            return;
        }

        //  离屏，输出到 mTexShrink 上面
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, mGLFbo);
        GLES20.glClearColor(0.f, 0.f, 1.f, 0.f);
        // The viewport matches the target texture, so the quad fills it exactly.
        GLES20.glViewport(0, 0, mWidth, mHeight);
        GlUtil.checkGlError("bind fbo and texture");

        GlUtil.checkGlError("createFloatBuffer");
        super.onDraw(textureId, mVertexBuffer, mTextureBuffer);
        GlUtil.checkGlError("onDraw");

        //  快速从GPU读取数据
        ((Buffer) pixelBuf).clear();
        GLES20.glReadPixels(0, 0, mWidth, mHeight, GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, pixelBuf);
        GlUtil.checkGlError("glReadPixels");

        // Allocated once and reused, so a caller's reference from rgbaBuffer is overwritten on the
        // next draw.
        if (mConvertBuffer == null) {
            mConvertBuffer = new byte[mWidth * mHeight * 4];
        }
        // Copies all width*height*4 bytes from the buffer into the array.
        pixelBuf.get(mConvertBuffer);

        GlUtil.checkGlError("read");
        // Rebinding the default framebuffer sends later drawing back to the screen.
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
        GlUtil.checkGlError("clean up");
    }

    /**
     * Opens the file once and then appends the first size bytes of the buffer's backing array to
     * it on each call. The buffer must have an accessible array.
     */
    private void testSetYUVData(ByteBuffer buffer, int size) {
        try {
            if (mFos == null) {
                final String path = Environment.getExternalStorageDirectory().getPath() + "/link-data.yuv";
                mFos = new FileOutputStream(path);
            }
            mFos.write(buffer.array(), 0, size);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
