/*
 * Gives a camera or producer an OES-backed SurfaceTexture to write into, without reading the
 * frames back. start creates the texture, and updateSize sets the buffer size. getSurface and
 * setCamera1Preview hand the texture to a producer, and stop releases it. No frame listener is
 * registered, so updateTexImage is never called here and frames are not drawn anywhere.
 */
package com.dallevex.mint.capture.api.video.surface;

import android.annotation.TargetApi;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.opengl.GLES20;
import android.view.Surface;

import com.duowan.auk.util.L;
import com.dallevex.mint.common.gpuImage.OpenGlUtils;

import java.io.IOException;

@TargetApi(16)
public class EmptySurfaceTexture extends ISurface {

    public static final String TAG = "EmptySurfaceTexture";

    private SurfaceTexture mSurfaceTexture;
    private int mTextureId = -1;



    @Override
    public void start(SurfaceConfig config) {

        // The config is ignored; only an OES texture id is created and wrapped, so this must run
        // where the GL context that OpenGlUtils uses is current.
        mTextureId = OpenGlUtils.createOESTextureId();
        mSurfaceTexture = new SurfaceTexture(mTextureId);
    }

    @Override
    public void updateSize(int textureWidth, int textureHeight) {
        // Calling this before start, or after stop, only logs an error.
        if (mSurfaceTexture == null) {
            L.error(TAG, "mSurfaceTexture == null");
            return;
        }

        L.info(TAG, "updateSize width=%d, height=%d", textureWidth, textureHeight);
        mSurfaceTexture.setDefaultBufferSize(textureWidth, textureHeight);
    }

    @Override
    public void stop() {
        // The value -1 marks "no texture", so a second stop skips the delete.
        if (mTextureId != -1) {
            GLES20.glDeleteTextures(1, new int[] {mTextureId}, 0);
            mTextureId = -1;
        }

        if (mSurfaceTexture != null) {
            // The texture is detached from the GL context before release, and the reference is
            // cleared so a repeated stop does nothing.
            mSurfaceTexture.detachFromGLContext();
            mSurfaceTexture.release();
            mSurfaceTexture = null;
        }
    }

    @Override
    public Surface getSurface() {
        // Each call wraps the current SurfaceTexture in a new Surface object.
        return new Surface(mSurfaceTexture);
    }

    @Override
    public Class getOutputClass() {
        return SurfaceTexture.class;
    }

    @Override
    public void setCamera1Preview( Camera camera) {
        if (camera == null) {
            L.error(TAG, "setCamera1Preview camera == null");
            return;
        }
        try {
            // Camera preview frames then land in the OES texture created in start.
            camera.setPreviewTexture(mSurfaceTexture);
        } catch (IOException e) {
            L.error(TAG, "setCamera1Preview IOException e=%s", e.toString());
            e.printStackTrace();
        }
    }



}
