package com.dallevex.mint.common.gles;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.opengl.GLES20;
import android.opengl.Matrix;

import com.dallevex.mint.common.gpuImage.OpenGlUtils;
import com.dallevex.mint.common.gpuImage.util.GlHelper;

/**
 * Draws the room id as a text watermark into the top right corner of the encoded video.
 */
public class GLWaterMarkHelper {
    private static final String TAG = "GLWaterMarkHelper";
    private static final float TEXT_SIZE_DP = 12;
    private static final float MARGIN_DP = 10;

    private final Context mContext;
    private final float[] mTransform;
    private int mTextureId = -1;
    private String mText;
    private boolean mShow;
    private int mMarkWidth;
    private int mMarkHeight;

    public GLWaterMarkHelper(Context context) {
        mContext = context;
        mTransform = new float[16];
        Matrix.setIdentityM(mTransform, 0);
        // The bitmap's first row is uploaded at t = 0, so flip t to keep the text upright.
        mTransform[5] = -1.0f;
        mTransform[13] = 1.0f;
    }

    /**
     * @param id   the id written into the mark
     * @param show whether the mark is drawn at all
     */
    public void updateWaterMark(long id, boolean show) {
        mShow = show;
        String text = "ID:" + id;
        if (!text.equals(mText)) {
            mText = text;
            // Rebuilt on the next draw, on the GL thread.
            mTextureId = GlHelper.deleteTexture(mTextureId);
        }
    }

    /**
     * Draws with blending into the current framebuffer of width x height, then restores the
     * viewport. Needs the GL context current.
     */
    public void draw(FullFrameRect drawer, int width, int height, boolean blend) {
        if (!mShow || mText == null || drawer == null) {
            return;
        }
        if (mTextureId == -1) {
            Bitmap bitmap = createBitmap(mText);
            mMarkWidth = bitmap.getWidth();
            mMarkHeight = bitmap.getHeight();
            mTextureId = OpenGlUtils.loadTexture(bitmap, OpenGlUtils.NO_TEXTURE, true);
        }
        int margin = dpToPx(MARGIN_DP);
        int x = Math.max(0, width - mMarkWidth - margin);
        int y = Math.max(0, height - mMarkHeight - margin);
        GLES20.glViewport(x, y, mMarkWidth, mMarkHeight);
        if (blend) {
            drawer.drawFrameWithBlend(mTextureId, mTransform, -1);
        } else {
            drawer.drawFrame(mTextureId, mTransform, -1);
        }
        GLES20.glViewport(0, 0, width, height);
    }

    private Bitmap createBitmap(String text) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setTextSize(dpToPx(TEXT_SIZE_DP));
        paint.setColor(Color.WHITE);
        paint.setShadowLayer(2, 1, 1, Color.argb(128, 0, 0, 0));
        Rect bounds = new Rect();
        paint.getTextBounds(text, 0, text.length(), bounds);
        int w = Math.max(1, bounds.width() + 4);
        int h = Math.max(1, bounds.height() + 4);
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawText(text, 2 - bounds.left, 2 - bounds.top, paint);
        return bitmap;
    }

    private int dpToPx(float dp) {
        return Math.round(dp * mContext.getResources().getDisplayMetrics().density);
    }

    public void destroy() {
        mTextureId = GlHelper.deleteTexture(mTextureId);
    }
}
