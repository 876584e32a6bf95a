/*
 * Compiles one of three fragment shaders against a shared vertex shader and looks up every
 * attribute and uniform location once, in the constructor. Drawing goes through draw,
 * drawWithBlend or drawYUV. Each of them makes the program current, binds textures to units
 * through bindTexture, and hands off to drawArrays, which sets the matrices and alpha, wires both
 * vertex attributes, issues the draw and unbinds the program. Every call, release included, must
 * run with the creating EGL context current.
 */
package com.dallevex.mint.common.gles;

import android.opengl.GLES11Ext;
import android.opengl.GLES20;
import android.util.Log;

import java.nio.ByteBuffer;
import java.nio.FloatBuffer;

/**
 * GL program that draws a textured shape: a 2D texture, an external (camera / decoder) texture,
 * or three luminance planes of an I420 frame.
 */
public class Texture2dProgram {
    private static final String TAG = "Texture2dProgram";

    /**
     * Picks the fragment shader and the default texture target. EXT samples a samplerExternalOES,
     * YUV combines three 2D planes, and 2D samples a plain sampler2D.
     */
    public enum ProgramType {
        TEXTURE_2D, TEXTURE_EXT, TEXTURE_YUV
    }

    /**
     * The texture coordinate attribute is fed only two floats, so GL fills z with 0 and w with 1.
     * That lets the translation column of uTexMatrix take effect, as the flip matrices used by
     * callers need.
     */
    private static final String VERTEX_SHADER =
            "uniform mat4 uMVPMatrix;\n" +
            "uniform mat4 uTexMatrix;\n" +
            "attribute vec4 aPosition;\n" +
            "attribute vec4 aTextureCoord;\n" +
            "varying vec2 vTextureCoord;\n" +
            "void main() {\n" +
            "    gl_Position = uMVPMatrix * aPosition;\n" +
            "    vTextureCoord = (uTexMatrix * aTextureCoord).xy;\n" +
            "}\n";

    /**
     * uAlpha scales only the alpha channel, so it fades the output only when blending is on, as
     * drawWithBlend turns it on.
     */
    private static final String FRAGMENT_SHADER_2D =
            "precision mediump float;\n" +
            "varying vec2 vTextureCoord;\n" +
            "uniform sampler2D sTexture;\n" +
            "uniform float uAlpha;\n" +
            "void main() {\n" +
            "    vec4 color = texture2D(sTexture, vTextureCoord);\n" +
            "    gl_FragColor = vec4(color.rgb, color.a * uAlpha);\n" +
            "}\n";

    /**
     * The #extension line must come before any other statement, so it stays first.
     */
    private static final String FRAGMENT_SHADER_EXT =
            "#extension GL_OES_EGL_image_external : require\n" +
            "precision mediump float;\n" +
            "varying vec2 vTextureCoord;\n" +
            "uniform samplerExternalOES sTexture;\n" +
            "uniform float uAlpha;\n" +
            "void main() {\n" +
            "    vec4 color = texture2D(sTexture, vTextureCoord);\n" +
            "    gl_FragColor = vec4(color.rgb, color.a * uAlpha);\n" +
            "}\n";

    /** BT.601 video range I420 to RGB. */
    private static final String FRAGMENT_SHADER_YUV =
            "precision mediump float;\n" +
            "varying vec2 vTextureCoord;\n" +
            "uniform sampler2D sTexture;\n" +
            "uniform sampler2D sTextureU;\n" +
            "uniform sampler2D sTextureV;\n" +
            "uniform float uAlpha;\n" +
            "void main() {\n" +
            "    float y = 1.164 * (texture2D(sTexture, vTextureCoord).r - 0.0625);\n" +
            "    float u = texture2D(sTextureU, vTextureCoord).r - 0.5;\n" +
            "    float v = texture2D(sTextureV, vTextureCoord).r - 0.5;\n" +
            "    gl_FragColor = vec4(y + 1.596 * v, y - 0.391 * u - 0.813 * v, y + 2.018 * u, uAlpha);\n" +
            "}\n";

    /**
     * Not final because release overwrites it with -1.
     */
    private int mProgramHandle;
    private final int muMVPMatrixLoc;
    private final int muTexMatrixLoc;
    private final int maPositionLoc;
    private final int maTextureCoordLoc;
    private final int muAlphaLoc;
    /**
     * Locations are -1 when the linked program has no such name. For example, sTextureU and
     * sTextureV exist only in the YUV shader, which is why bindTexture and drawArrays check for >=
     * 0.
     */
    private final int msTextureLoc;
    private final int msTextureULoc;
    private final int msTextureVLoc;
    /**
     * Used by createTextureObject and by draw whenever the caller passes texType -1.
     */
    private final int mTextureTarget;

    /**
     * Needs a current EGL context.
     */
    public Texture2dProgram(ProgramType programType) {
        String fragment;
        switch (programType) {
            case TEXTURE_EXT:
                mTextureTarget = GLES11Ext.GL_TEXTURE_EXTERNAL_OES;
                fragment = FRAGMENT_SHADER_EXT;
                break;
            case TEXTURE_YUV:
                mTextureTarget = GLES20.GL_TEXTURE_2D;
                fragment = FRAGMENT_SHADER_YUV;
                break;
            case TEXTURE_2D:
            // Any other type falls back to a plain 2D program.
            default:
                mTextureTarget = GLES20.GL_TEXTURE_2D;
                fragment = FRAGMENT_SHADER_2D;
                break;
        }
        // Returns 0 on any compile, create or link failure, with the GL info log already written,
        // and that is turned into an exception here.
        mProgramHandle = createProgram(VERTEX_SHADER, fragment);
        if (mProgramHandle == 0) {
            throw new RuntimeException("Unable to create program");
        }
        maPositionLoc = GLES20.glGetAttribLocation(mProgramHandle, "aPosition");
        maTextureCoordLoc = GLES20.glGetAttribLocation(mProgramHandle, "aTextureCoord");
        muMVPMatrixLoc = GLES20.glGetUniformLocation(mProgramHandle, "uMVPMatrix");
        muTexMatrixLoc = GLES20.glGetUniformLocation(mProgramHandle, "uTexMatrix");
        muAlphaLoc = GLES20.glGetUniformLocation(mProgramHandle, "uAlpha");
        msTextureLoc = GLES20.glGetUniformLocation(mProgramHandle, "sTexture");
        msTextureULoc = GLES20.glGetUniformLocation(mProgramHandle, "sTextureU");
        msTextureVLoc = GLES20.glGetUniformLocation(mProgramHandle, "sTextureV");
    }

    /**
     * Must run with the same context current. Afterwards the handle is -1, so this object must not
     * draw again.
     */
    public void release() {
        GLES20.glDeleteProgram(mProgramHandle);
        mProgramHandle = -1;
    }

    /**
     * Creates a texture object of this program's target with linear filtering and edge clamping.
     */
    public int createTextureObject() {
        // Binds to mTextureTarget, so a TEXTURE_EXT program yields an external texture. No storage
        // is allocated, and the target is unbound again before returning. checkGlError throws if
        // generation failed.
        int[] textures = new int[1];
        GLES20.glGenTextures(1, textures, 0);
        GlUtil.checkGlError("glGenTextures");
        int texId = textures[0];
        GLES20.glBindTexture(mTextureTarget, texId);
        GLES20.glTexParameterf(mTextureTarget, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameterf(mTextureTarget, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameteri(mTextureTarget, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
        GLES20.glTexParameteri(mTextureTarget, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);
        GLES20.glBindTexture(mTextureTarget, 0);
        return texId;
    }

    /**
     * Draws vertexCount vertices with drawType (a GL primitive such as GL_TRIANGLE_STRIP). When
     * indices is given, vertexCount is the number of byte indices in it.
     *
     * @param texType the texture target, or -1 for this program's own
     */
    public void draw(float[] mvpMatrix, FloatBuffer vertexBuffer, int firstVertex,
                     int vertexCount, int coordsPerVertex, int vertexStride,
                     float[] texMatrix, FloatBuffer texBuffer, int textureId, int texStride,
                     int texType, float alpha, int drawType, ByteBuffer indices) {
        GLES20.glUseProgram(mProgramHandle);
        // The texture goes on unit 0 and sTexture is pointed at 0. The override target lets one
        // program draw a texture whose target differs from its own.
        bindTexture(GLES20.GL_TEXTURE0, texType != -1 ? texType : mTextureTarget, textureId, msTextureLoc, 0);
        drawArrays(mvpMatrix, vertexBuffer, firstVertex, vertexCount, coordsPerVertex, vertexStride,
                texMatrix, texBuffer, texStride, alpha, drawType, indices);
        // bindTexture left unit 0 active, so this unbinds the same slot that was bound above.
        GLES20.glBindTexture(texType != -1 ? texType : mTextureTarget, 0);
    }

    /**
     * Like draw with a triangle strip, blending over what is already drawn.
     */
    public void drawWithBlend(float[] mvpMatrix, FloatBuffer vertexBuffer, int firstVertex,
                              int vertexCount, int coordsPerVertex, int vertexStride,
                              float[] texMatrix, FloatBuffer texBuffer, int textureId, int texStride,
                              int texType, float alpha) {
        // Standard non-premultiplied blending: result = src * a + dst * (1 - a). A texel alpha of
        // 1 with alpha 0.5 therefore lands half over the existing pixel. Blending is switched off
        // afterwards whatever its earlier state was.
        GLES20.glEnable(GLES20.GL_BLEND);
        GLES20.glBlendFunc(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);
        draw(mvpMatrix, vertexBuffer, firstVertex, vertexCount, coordsPerVertex, vertexStride,
                texMatrix, texBuffer, textureId, texStride, texType, alpha, GLES20.GL_TRIANGLE_STRIP, null);
        GLES20.glDisable(GLES20.GL_BLEND);
    }

    /**
     * Draws an I420 frame from its three luminance textures; needs a TEXTURE_YUV program.
     */
    public void drawYUV(float[] mvpMatrix, FloatBuffer vertexBuffer, int firstVertex,
                        int vertexCount, int coordsPerVertex, int vertexStride,
                        float[] texMatrix, FloatBuffer texBuffer, int textureY, int textureU, int textureV,
                        int texStride, int drawType, ByteBuffer indices) {
        GLES20.glUseProgram(mProgramHandle);
        // Y, U and V go on units 0, 1 and 2, each sampler index matching its unit. Alpha is fixed
        // at 1.0 because the YUV shader writes uAlpha straight into the output alpha.
        bindTexture(GLES20.GL_TEXTURE0, GLES20.GL_TEXTURE_2D, textureY, msTextureLoc, 0);
        bindTexture(GLES20.GL_TEXTURE1, GLES20.GL_TEXTURE_2D, textureU, msTextureULoc, 1);
        bindTexture(GLES20.GL_TEXTURE2, GLES20.GL_TEXTURE_2D, textureV, msTextureVLoc, 2);
        drawArrays(mvpMatrix, vertexBuffer, firstVertex, vertexCount, coordsPerVertex, vertexStride,
                texMatrix, texBuffer, texStride, 1.0f, drawType, indices);
        // Unbinding in reverse order leaves unit 0 active, the state the other draw paths start
        // from.
        GLES20.glActiveTexture(GLES20.GL_TEXTURE2);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0);
        GLES20.glActiveTexture(GLES20.GL_TEXTURE1);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0);
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0);
    }

    /**
     * glUniform1i applies to the program in use, so callers must call glUseProgram first. A
     * sampler location of -1 skips only the uniform, while the texture is still bound.
     */
    private void bindTexture(int unit, int target, int textureId, int samplerLoc, int index) {
        GLES20.glActiveTexture(unit);
        GLES20.glBindTexture(target, textureId);
        if (samplerLoc >= 0) {
            GLES20.glUniform1i(samplerLoc, index);
        }
    }

    /**
     * Positions take coordsPerVertex floats and texture coordinates always take two. Strides are
     * in bytes, for example 8 for two tightly packed floats. With indices, vertexCount counts
     * unsigned byte indices and firstVertex is ignored.
     */
    private void drawArrays(float[] mvpMatrix, FloatBuffer vertexBuffer, int firstVertex,
                            int vertexCount, int coordsPerVertex, int vertexStride,
                            float[] texMatrix, FloatBuffer texBuffer, int texStride, float alpha,
                            int drawType, ByteBuffer indices) {
        GLES20.glUniformMatrix4fv(muMVPMatrixLoc, 1, false, mvpMatrix, 0);
        GLES20.glUniformMatrix4fv(muTexMatrixLoc, 1, false, texMatrix, 0);
        if (muAlphaLoc >= 0) {
            GLES20.glUniform1f(muAlphaLoc, alpha);
        }
        GLES20.glEnableVertexAttribArray(maPositionLoc);
        // For client-side arrays GL reads from each buffer's current position, so callers should
        // hand in buffers positioned where their data begins.
        GLES20.glVertexAttribPointer(maPositionLoc, coordsPerVertex, GLES20.GL_FLOAT, false, vertexStride, vertexBuffer);
        GLES20.glEnableVertexAttribArray(maTextureCoordLoc);
        GLES20.glVertexAttribPointer(maTextureCoordLoc, 2, GLES20.GL_FLOAT, false, texStride, texBuffer);
        if (indices != null) {
            GLES20.glDrawElements(drawType, vertexCount, GLES20.GL_UNSIGNED_BYTE, indices);
        } else {
            GLES20.glDrawArrays(drawType, firstVertex, vertexCount);
        }
        GLES20.glDisableVertexAttribArray(maPositionLoc);
        GLES20.glDisableVertexAttribArray(maTextureCoordLoc);
        // Every draw path ends with no program in use, so nothing may rely on it staying bound.
        GLES20.glUseProgram(0);
    }

    /**
     * Returns 0 when either shader fails, when glCreateProgram fails or when linking fails,
     * cleaning up whatever was created on the way.
     */
    private static int createProgram(String vertexSource, String fragmentSource) {
        int vertexShader = loadShader(GLES20.GL_VERTEX_SHADER, vertexSource);
        if (vertexShader == 0) {
            return 0;
        }
        int pixelShader = loadShader(GLES20.GL_FRAGMENT_SHADER, fragmentSource);
        if (pixelShader == 0) {
            GLES20.glDeleteShader(vertexShader);
            return 0;
        }
        int program = GLES20.glCreateProgram();
        if (program == 0) {
            Log.e(TAG, "Could not create program");
            GLES20.glDeleteShader(vertexShader);
            GLES20.glDeleteShader(pixelShader);
            return 0;
        }
        GLES20.glAttachShader(program, vertexShader);
        GLES20.glAttachShader(program, pixelShader);
        GLES20.glLinkProgram(program);
        int[] linkStatus = new int[1];
        GLES20.glGetProgramiv(program, GLES20.GL_LINK_STATUS, linkStatus, 0);
        // Deleting the shaders right after linking only flags them, because they stay attached. GL
        // frees them together with the program.
        GLES20.glDeleteShader(vertexShader);
        GLES20.glDeleteShader(pixelShader);
        if (linkStatus[0] != GLES20.GL_TRUE) {
            Log.e(TAG, "Could not link program: " + GLES20.glGetProgramInfoLog(program));
            GLES20.glDeleteProgram(program);
            return 0;
        }
        return program;
    }

    /**
     * On a compile failure the info log is written out, the shader is deleted and 0 is returned
     * for createProgram to act on.
     */
    private static int loadShader(int shaderType, String source) {
        int shader = GLES20.glCreateShader(shaderType);
        GLES20.glShaderSource(shader, source);
        GLES20.glCompileShader(shader);
        int[] compiled = new int[1];
        GLES20.glGetShaderiv(shader, GLES20.GL_COMPILE_STATUS, compiled, 0);
        if (compiled[0] == 0) {
            Log.e(TAG, "Could not compile shader " + shaderType + ": " + GLES20.glGetShaderInfoLog(shader));
            GLES20.glDeleteShader(shader);
            return 0;
        }
        return shader;
    }
}
