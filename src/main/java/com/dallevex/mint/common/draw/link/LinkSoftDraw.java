/*
 * Draws a YUV frame through the YUV420Draw base class into the put rectangle, or a default bitmap
 * while the base class holds no frame. setVideoBuffer unpacks a data holder into the base upload.
 * draw picks the bitmap or the frame path, and stop releases both.
 */
package com.dallevex.mint.common.draw.link;

import android.graphics.Bitmap;
import android.graphics.Rect;
import android.opengl.GLES20;
import android.util.Log;

import com.dallevex.mint.common.draw.BitmapDraw;
import com.dallevex.mint.common.draw.IDraw;
import com.dallevex.mint.common.draw.YUV420Draw;
import com.dallevex.mint.common.gles.FullFrameRect;

public class LinkSoftDraw extends YUV420Draw {
    private static final String TAG = "LinkSoftDraw";
    /**
     * Created on the first non-null setDefaultBitmap; stopped and dropped on a null bitmap or on
     * stop.
     */
    private BitmapDraw mDefaultDraw;

    public LinkSoftDraw(final long id, final int outputWidth, final int outputHeight, final Rect putRect, final Rect cropRect) {
        super(id, outputWidth, outputHeight, putRect, cropRect);
    }

    public LinkSoftDraw(final IDraw draw) {
        super(draw);
    }

    /**
     * 外部设置默认图片
     */
    public void setDefaultBitmap(Bitmap bitmap) {
        if (bitmap != null) {
            if (mDefaultDraw == null) {
                // Sized from this draw's output size and rectangles when it is first created.
                mDefaultDraw = new BitmapDraw(outputWidth(), outputHeight(), putRect(), cropRect());
            }
            mDefaultDraw.setBitmap(bitmap);
        } else {
            if (mDefaultDraw != null) {
                mDefaultDraw.stop();
                mDefaultDraw = null;
            }
        }
    }

    public void setTransform(final float[] transform) {
        mTransform = transform;
    }

    public void setVideoBuffer(LinkSoftData data) {
        setVideoBuffer(data.width, data.height, data.arraySize, data.strides, data.offsets, data.data);
    }


    @Override
    public void draw(FullFrameRect fullFrameRectAll, FullFrameRect drawExt_b, float[] texMatrix) {
        if (mPutRect == null) {
            Log.e(TAG, "draw, mPutRect == null");
            return;
        }

        // When there is no frame and no default bitmap, control still falls through to the base
        // draw.
        if (isEmpty() && mDefaultDraw != null) {
            mDefaultDraw.draw(fullFrameRectAll, drawExt_b, texMatrix);
        } else {
            // GL counts y from the bottom, so y is output height minus the put rectangle's bottom.
            GLES20.glViewport(mPutRect.left, mOutputHeight - mPutRect.bottom,
                    mPutRect.width(), mPutRect.height());

            super.draw(fullFrameRectAll, drawExt_b, texMatrix);

        }

    }

    private void releaseDefaultDraw() {
        if (mDefaultDraw != null) {
            mDefaultDraw.stop();
            mDefaultDraw = null;
        }
    }

    @Override
    public void stop() {
        // The base class is stopped first, then the default bitmap is released.
        super.stop();
        releaseDefaultDraw();
    }
}
