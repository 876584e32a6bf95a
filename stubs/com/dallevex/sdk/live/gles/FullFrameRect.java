// Stand-in for the vendor media SDK (com.dallevex.sdk): draws a texture over the whole viewport with a Texture2dProgram.
package com.dallevex.sdk.live.gles;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

public class FullFrameRect {
    private static final float[] VERTICES = {
            -1.0f, -1.0f,
            1.0f, -1.0f,
            -1.0f, 1.0f,
            1.0f, 1.0f,
    };
    private static final float[] TEX_COORDS = {
            0.0f, 0.0f,
            1.0f, 0.0f,
            0.0f, 1.0f,
            1.0f, 1.0f,
    };

    private final FloatBuffer mVertices = floatBuffer(VERTICES);
    private final FloatBuffer mTexCoords = floatBuffer(TEX_COORDS);
    private Texture2dProgram mProgram;

    /**
     * Takes ownership of the program.
     */
    public FullFrameRect(Texture2dProgram program) {
        mProgram = program;
    }

    /**
     * With doEglCleanup the program is deleted (the EGL context must be current); otherwise it is
     * only dropped.
     */
    public void release(boolean doEglCleanup) {
        if (mProgram != null) {
            if (doEglCleanup) {
                mProgram.release();
            }
            mProgram = null;
        }
    }

    /**
     * texType is accepted for the callers' sake; the program decides how the texture is sampled.
     */
    public void drawFrame(int textureId, float[] texMatrix, int texType) {
        if (mProgram != null) {
            mProgram.draw(mVertices, mTexCoords, VERTICES.length / 2, texMatrix, textureId);
        }
    }

    private static FloatBuffer floatBuffer(float[] values) {
        FloatBuffer buffer = ByteBuffer.allocateDirect(values.length * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
        buffer.put(values).position(0);
        return buffer;
    }
}
