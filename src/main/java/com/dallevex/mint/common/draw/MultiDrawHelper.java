/*
 * Draws one texture into several sub-rectangles of an output area with a single indexed draw call.
 * setDrawRects measures each rectangle against the enclosing putRect and turns it into a
 * clip-space quad from -1 to 1, plus six byte indices. updateTextureSize turns the crop rectangle
 * into 0–1 texture fractions and rebuilds the texture coordinates with the same mapping. draw
 * reads the buffers and hands them to FullFrameRect, and only logs until setDrawRects has been
 * given at least one rectangle. mDrawRects keeps the last rectangles so a later texture-size
 * change can rebuild texture coordinates for them.
 */
package com.dallevex.mint.common.draw;

import android.graphics.Rect;
import android.graphics.RectF;
import android.support.v4.math.MathUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.duowan.auk.util.L;
import com.dallevex.mint.common.gles.FullFrameRect;
import com.dallevex.mint.common.gles.GlUtil;

import java.nio.ByteBuffer;
import java.nio.FloatBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public class MultiDrawHelper {
    private static final String TAG = "MultiPkDrawHelper";

    private final static int COORDS_PER_VERTEX = 2;
    private final static int SIZEOF_FLOAT = 4;
    /**
     * Bytes per vertex: two floats of four bytes each, so 8.
     */
    private final static int VERTEX_STRIDE = COORDS_PER_VERTEX * 4;

    /**
     * Crop as fractions of the texture size; it starts as the whole texture and is replaced in
     * updateTextureSize.
     */
    private RectF mCropRectF = new RectF(0, 0, 1, 1);
    private boolean mNeedYFlip;

    @Nullable
    private volatile ByteBuffer mIndices;
    /**
     * Number of indices to draw, six per rectangle, not the number of vertices; zero means nothing
     * is ready.
     */
    private volatile int mVertexCount;
    @Nullable
    private volatile FloatBuffer mVertexArray;
    @Nullable
    private volatile FloatBuffer mTexArray;

    @NonNull
    private final List<Rect> mDrawRects = new ArrayList<>();

    private int mTextureWidth = 0;
    private int mTextureHeight = 0;

    public MultiDrawHelper() {
    }

    public void draw(FullFrameRect fullFrameRect, float[] textureMatrix, int textureId) {
        // Each volatile field is read once into a local so the null checks and the draw call see
        // the same values.
        final int vertexCount = this.mVertexCount;
        final FloatBuffer vertexArray = this.mVertexArray;
        final FloatBuffer texArray = this.mTexArray;
        final ByteBuffer indices = this.mIndices;
        if (vertexArray != null && texArray != null && indices != null && vertexCount != 0) {
            fullFrameRect.drawFrame(textureId, vertexArray, vertexCount, COORDS_PER_VERTEX, VERTEX_STRIDE, texArray, textureMatrix, indices);
        } else {
            L.error(TAG, "draw, is not ready.");
        }
    }

    public void draw(FullFrameRect fullFrameRect, float[] textureMatrix, int textureId, int uTextureId, int vTextureId) {
        final int vertexCount = this.mVertexCount;
        final FloatBuffer vertexArray = this.mVertexArray;
        final FloatBuffer texArray = this.mTexArray;
        final ByteBuffer indices = this.mIndices;
        if (vertexArray != null && texArray != null && indices != null && vertexCount != 0) {
            fullFrameRect.drawYUVFrame(textureId, uTextureId, vTextureId, vertexArray, vertexCount, COORDS_PER_VERTEX, VERTEX_STRIDE, texArray, textureMatrix, indices);
        } else {
            L.error(TAG, "draw, is not ready.");
        }
    }

    public void updateTextureSize(int textureWidth, int textureHeight, Rect putRect, Rect cropRect) {
        // Texture coordinates are rebuilt only when the size changes, so a new cropRect with the
        // same size keeps the old fractions. Example: cropRect 0,0,640,360 on a 1280x720 texture
        // gives 0, 0, 0.5, 0.5.
        if (this.mTextureWidth != textureWidth || this.mTextureHeight != textureHeight) {
            this.mTextureWidth = textureWidth;
            this.mTextureHeight = textureHeight;
            float left = cropRect.left * 1.0f / textureWidth;
            float top = cropRect.top * 1.0f / textureHeight;
            float right = cropRect.right * 1.0f / textureWidth;
            float bottom = cropRect.bottom * 1.0f / textureHeight;
            mCropRectF.set(left, top, right, bottom);
            updateTexArray(mDrawRects, putRect);
        }
    }

    public void setDrawRects(@Nullable List<Rect> putRects, Rect putRect) {
        mDrawRects.clear();
        // Clearing vertexCount is enough to stop draw; mIndices keeps its old buffer.
        if (putRects == null || putRects.isEmpty()) {
            mVertexCount = 0;
            mVertexArray = null;
            mTexArray = null;
            return;
        }

        // Six indices per rectangle, for two triangles that share the quad's diagonal.
        byte[] indices = new byte[putRects.size() * 6];
        float[] vertexCoords = getCoords(putRects, putRect, -1, 1, -1, 1, indices);
        L.info(TAG, "updateVertexArray, vertexCoords=%s", Arrays.toString(vertexCoords));
        mVertexArray = GlUtil.createFloatBuffer(vertexCoords);
        mIndices = GlUtil.createByteBuffer(indices);

        updateTexArray(putRects, putRect);
        // The count is written last, after the buffers it describes are in place.
        mVertexCount = indices.length;
        mDrawRects.addAll(putRects);
    }

    public void setNeedYFlip(boolean needYFlip) {
        mNeedYFlip = needYFlip;
    }


    private void updateTexArray(@NotNull List<Rect> putRects, Rect putRect) {
        float[] texCoords = getCoords(putRects, putRect, mCropRectF.left, mCropRectF.right, mCropRectF.top,
                mCropRectF.bottom, null);
        L.info(TAG, "updateTexArray, texCoords=%s", Arrays.toString(texCoords));
        mTexArray = GlUtil.createFloatBuffer(texCoords);
    }

    @NonNull
    public List<Rect> getDrawRects() {
        return mDrawRects;
    }

    @NonNull
    private float[] getCoords(@NonNull List<Rect> putRects, @NonNull Rect putRect, float minX,
                              float maxX, float minY, float maxY, @Nullable byte[] indices) {
        float[] coords = new float[putRects.size() * 4 * COORDS_PER_VERTEX];

        int coordsPosition = 0;
        int indexPosition = 0;
        int posIndex = 0;

        for (Rect rect : putRects) {
            // Each edge is first turned into a fraction of putRect, then scaled into minX..maxX;
            // for Y the scaled fraction is subtracted from maxY, so putRect's top maps to maxY.
            // Example: putRect 0,0,100,100 and rect 0,0,50,50 with range -1..1 give left -1, right
            // 0, top 1, bottom 0, the upper-left quarter in clip space. For texture coordinates
            // the range is the crop's top..bottom, so the same step flips the image vertically.
            float l = (rect.left - putRect.left) * 1.0f / putRect.width();
            float r = (rect.right - putRect.left) * 1.0f / putRect.width() * (maxX - minX) + minX;

            float oriT = (rect.top - putRect.top) * 1.0f / putRect.height();
            oriT = (maxY - minY) * oriT;
            float t = maxY - oriT;
            oriT = (rect.bottom - putRect.top) * 1.0f / putRect.height();
            oriT = (maxY - minY) * oriT;
            float b = maxY - oriT;

            // Clamping keeps rectangles that reach outside putRect inside the range.
            float cl = MathUtils.clamp(minX + l * (maxX - minX), minX, maxX);
            float cr = MathUtils.clamp(r, minX, maxX);
            float ct = MathUtils.clamp(t, minY, maxY);
            float cb = MathUtils.clamp(b, minY, maxY);

            // Vertex order per quad is bottom-left, bottom-right, top-left, top-right.
            coords[coordsPosition++] = cl;
            coords[coordsPosition++] = cb;
            coords[coordsPosition++] = cr;
            coords[coordsPosition++] = cb;
            coords[coordsPosition++] = cl;
            coords[coordsPosition++] = ct;
            coords[coordsPosition++] = cr;
            coords[coordsPosition++] = ct;

            if (indices != null) {
                // Indices 0,1,2 and 2,1,3 form the two triangles of quad posIndex; byte values
                // stay positive for up to 32 rectangles, whose last vertex is 127.
                final byte tmp = (byte) (posIndex * 4);
                indices[indexPosition++] = tmp;
                indices[indexPosition++] = (byte) (tmp + 1);
                indices[indexPosition++] = (byte) (tmp + 2);
                indices[indexPosition++] = (byte) (tmp + 2);
                indices[indexPosition++] = (byte) (tmp + 1);
                indices[indexPosition++] = (byte) (tmp + 3);
            }
            posIndex++;
        }
        return coords;
    }


}
