package com.dallevex.mint.common.gles;

import java.nio.ByteBuffer;
import java.nio.FloatBuffer;

/**
 * This class essentially represents a viewport-sized sprite that will be rendered with
 * a texture, usually from an external source like the camera or video decoder.
 */
public class FullFrameRect {
    private final Drawable2d mRectDrawable = new Drawable2d(Drawable2d.Prefab.FULL_RECTANGLE);
    private Texture2dProgram mProgram;

    /**
     * Prepares the object.
     *
     * @param program The program to use.  FullFrameRect takes ownership of it.
     */
    public FullFrameRect(Texture2dProgram program) {
        mProgram = program;
    }

    /**
     * Releases resources.
     * <p>
     * This must be called with the appropriate EGL context current (i.e. the one that was
     * current when the constructor was called).  If we're about to destroy the EGL context,
     * there's no value in having the caller make it current just to do this cleanup, so you
     * can pass a flag that will tell this function to skip any EGL-context-specific cleanup.
     */
    public void release(boolean doEglCleanup) {
        // Without EGL cleanup the program is only dropped, not released; after this call the
        // object holds no program.
        if (mProgram != null) {
            if (doEglCleanup) {
                mProgram.release();
            }
            mProgram = null;
        }
    }

    /**
     * Returns the program currently in use.
     */
    public Texture2dProgram getProgram() {
        return mProgram;
    }

    /**
     * Changes the program.  The previous program will be released.
     * <p>
     * The appropriate EGL context must be current.
     */
    public void changeProgram(Texture2dProgram program) {
        // The old program is released before it is replaced, so it must not be used afterwards.
        mProgram.release();
        mProgram = program;
    }

    /**
     * Creates a texture object suitable for use with drawFrame().
     */
    public int createTextureObject() {
        return mProgram.createTextureObject();
    }

    /**
     * Draws a viewport-filling rect, texturing it with the specified texture object.
     */
    public void drawFrame(int textureId, float[] texMatrix, int texType) {
        drawFrame(textureId, mRectDrawable.getTexCoordArray(), texMatrix, texType);
    }
    
    /**
     * Both matrices are identity, and the caller's alpha is passed through instead of 1.0.
     */
    public void drawFrame(int textureId, float alpha) {
        mProgram.draw(GlUtil.IDENTITY_MATRIX, mRectDrawable.getVertexArray(), 0,
                mRectDrawable.getVertexCount(), mRectDrawable.getCoordsPerVertex(),
                mRectDrawable.getVertexStride(),
                GlUtil.IDENTITY_MATRIX, mRectDrawable.getTexCoordArray(), textureId,
                mRectDrawable.getTexCoordStride(), -1, alpha, 5, null);
    }

    /**
     * A null texCoordArray falls back to the rectangle's own coordinates; the stride always comes
     * from the rectangle.
     */
    public void drawFrame(int textureId, FloatBuffer texCoordArray, float[] texMatrix, int texType) {
        mProgram.draw(GlUtil.IDENTITY_MATRIX, mRectDrawable.getVertexArray(), 0,
                mRectDrawable.getVertexCount(), mRectDrawable.getCoordsPerVertex(),
                mRectDrawable.getVertexStride(),
                texMatrix, texCoordArray != null ? texCoordArray : mRectDrawable.getTexCoordArray(), textureId,
                mRectDrawable.getTexCoordStride(), texType, 1.0f, 5, null);
    }

    /**
     * The MVP matrix is always identity here. Caller-supplied vertex data is used, but the
     * texture-coordinate stride is the rectangle's, so caller arrays must use that layout.
     */
    public void drawFrame(int textureId, FloatBuffer vertexArray,
                          int vertexCount, int coordsPerVertex,
                          int vertexStride,
                          FloatBuffer texCoordArray, float[] texMatrix, int drawType) {
        mProgram.draw(GlUtil.IDENTITY_MATRIX, vertexArray, 0,
                vertexCount, coordsPerVertex,
                vertexStride,
                texMatrix, texCoordArray != null ? texCoordArray : mRectDrawable.getTexCoordArray(), textureId,
                mRectDrawable.getTexCoordStride(), -1, 1.0f, drawType, null);
    }

    /**
     * Same as the overload above, except it passes 4 instead of 5 and forwards ovySei to the
     * program.
     */
    public void drawFrame(int textureId, FloatBuffer vertexArray,
                          int vertexCount, int coordsPerVertex,
                          int vertexStride,
                          FloatBuffer texCoordArray, float[] texMatrix, ByteBuffer ovySei) {
        mProgram.draw(GlUtil.IDENTITY_MATRIX, vertexArray, 0,
                vertexCount, coordsPerVertex,
                vertexStride,
                texMatrix, texCoordArray != null ? texCoordArray : mRectDrawable.getTexCoordArray(), textureId,
                mRectDrawable.getTexCoordStride(), -1, 1.0f, 4, ovySei);
    }

    /**
     * Draws a viewport-filling rect, texturing it with the specified texture object.
     */
    public void drawFrame(int textureId, float[] mvpMatrix, float[] texMatrix) {
        // This is the only overload that takes a caller MVP matrix; the others pass identity.
        mProgram.draw(mvpMatrix, mRectDrawable.getVertexArray(), 0,
                mRectDrawable.getVertexCount(), mRectDrawable.getCoordsPerVertex(),
                mRectDrawable.getVertexStride(),
                texMatrix, mRectDrawable.getTexCoordArray(), textureId,
                mRectDrawable.getTexCoordStride(), -1, 1.0f, 5, null);
    }
    
    public void drawFrameWithBlend(int textureId, float[] texMatrix, int texType) {
        // Same geometry as drawFrame, but drawn through the program's blending path at full alpha.
        mProgram.drawWithBlend(GlUtil.IDENTITY_MATRIX, mRectDrawable.getVertexArray(), 0,
                mRectDrawable.getVertexCount(), mRectDrawable.getCoordsPerVertex(),
                mRectDrawable.getVertexStride(),
                texMatrix, mRectDrawable.getTexCoordArray(), textureId,
                mRectDrawable.getTexCoordStride(), texType, 1.0f);
    }
    
    public void drawFrameWithBlend(int textureId, float alpha) {
        mProgram.drawWithBlend(GlUtil.IDENTITY_MATRIX, mRectDrawable.getVertexArray(), 0,
                mRectDrawable.getVertexCount(), mRectDrawable.getCoordsPerVertex(),
                mRectDrawable.getVertexStride(),
                GlUtil.IDENTITY_MATRIX, mRectDrawable.getTexCoordArray(), textureId,
                mRectDrawable.getTexCoordStride(), -1, alpha);
    }
    
    public void drawCoordsFrameWithBlend(int textureId, FloatBuffer vtx_coord,
            FloatBuffer tex_coord, float[] texMatrix,
            int texType) {
        // Draws exactly 4 vertices of 2 floats each, with a stride of 2 * 4 = 8 bytes for both
        // buffers, so each buffer must hold at least 4 x,y pairs.
        mProgram.drawWithBlend(GlUtil.IDENTITY_MATRIX, vtx_coord, 0, 4, 2,
           2 * 4, texMatrix,
           tex_coord,
           textureId, 2 *4, texType, 1.0f);

    }

    public void drawYUVFrame(int textureY, int textureU, int textureV, float[] texMatrix, FloatBuffer texCoord) {
        mProgram.drawYUV(GlUtil.IDENTITY_MATRIX, mRectDrawable.getVertexArray(), 0,
                mRectDrawable.getVertexCount(), mRectDrawable.getCoordsPerVertex(),
                mRectDrawable.getVertexStride(),
                texMatrix, (texCoord != null) ? texCoord : mRectDrawable.getTexCoordArray(), textureY, textureU, textureV,
                mRectDrawable.getTexCoordStride(), 5, null);
    }

    public void drawYUVFrame(int textureY, int textureU, int textureV,
                          FloatBuffer vertexArray,
                          int vertexCount, int coordsPerVertex,
                          int vertexStride,
                          FloatBuffer texCoordArray, float[] texMatrix, ByteBuffer ovySei) {
        mProgram.drawYUV(GlUtil.IDENTITY_MATRIX, vertexArray, 0,
                vertexCount, coordsPerVertex,
                vertexStride,
                texMatrix, texCoordArray != null ? texCoordArray : mRectDrawable.getTexCoordArray(),textureY, textureU, textureV,
                mRectDrawable.getTexCoordStride(), 4, ovySei);
    }

    public void drawYUVFrame(int textureY, int textureU, int textureV, float[] texMatrix) {
        drawYUVFrame(textureY, textureU, textureV, texMatrix, null);
    }
}
