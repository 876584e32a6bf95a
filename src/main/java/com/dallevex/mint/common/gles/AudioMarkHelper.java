/*
 * Draws a fixed PNG asset from the app's assets as a small watermark over the video while audio is
 * closed. draw() first calls getTextureId(), which decodes the bitmap and uploads it once,
 * recording its size. On the first draw after construction or destroy(), it then calls
 * initViewPort(), which uses that size to place a corner viewport scaled to the video. Each later
 * draw reuses the cached texture and viewport until destroy() clears them.
 */
package com.dallevex.mint.common.gles;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.opengl.GLES20;
import android.opengl.Matrix;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import com.duowan.auk.util.L;
import com.dallevex.mint.common.gpuImage.OpenGlUtils;
import com.dallevex.mint.common.gpuImage.util.GlHelper;

import java.io.IOException;
import java.io.InputStream;

/**
 * 音频模式下的水印图片显示
 */

@TargetApi(17)
public class AudioMarkHelper {
    private static final String TAG = "WaterMarkHelper";
    private Context mContext;
    /** 基本水印 */
    private int mTextureId = -1;
    /**
     * Identity matrix with a vertical flip: the y scale is -1 and the y translation is 1, so a
     * texture coordinate t becomes 1 - t (0 maps to 1, 1 maps to 0).
     */
    private float[] mTransform;
    /**
     * Zero means the viewport has not been computed yet; draw() checks this and destroy() resets
     * it.
     */
    private int mViewWidth;
    private int mViewHeight;
    private int mMarginX;
    private int mMarginY;

    /** 水印的宽度  */
    private int mWidth = 0;
    /** 水印的高度  */
    private int mHeight = 0;

    public AudioMarkHelper(Context context) {
        mContext = context;
        mTransform = new float[16];
        Matrix.setIdentityM(mTransform, 0);
        mTransform[5] = -1.0f;
        mTransform[13] = 1.0f;
    }


    public void draw(FullFrameRect fullFrameRect, int width, int height, boolean isLandscape) {
        // Must run before initViewPort, because the viewport height is derived from mWidth and
        // mHeight, which only the texture load sets.
        int textureId = getTextureId();
        if (mViewWidth == 0) {
            initViewPort(width, height, isLandscape);
        }
        // The viewport is narrowed to the watermark rectangle, so the full-frame quad is drawn
        // only inside it.
        GLES20.glViewport(mMarginX, mMarginY, mViewWidth, mViewHeight);
        fullFrameRect.drawFrameWithBlend(textureId, mTransform, -1);
    }

    protected int getTextureId() {
        // Loads lazily and caches; if decoding fails, mTextureId stays -1, so the next draw tries
        // again.
        if (mTextureId == -1) {
            Bitmap bitmap = createBitmap(getKey());
            if (bitmap == null) {
                L.error(TAG, "getTextureId bitmap == null");
                return - 1;
            }
            mWidth = bitmap.getWidth();
            mHeight = bitmap.getHeight();
            mTextureId = OpenGlUtils.loadTexture(bitmap, mTextureId, true);
        }
        return mTextureId;
    }

    private Bitmap createBitmap(String key) {
        return loadBitmapFromAsset(mContext, key);
    }

    private void initViewPort(int videoWidth, int videoHeight, boolean videoLandscape) {
        WindowManager wm = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
        Point point = new Point();
        DisplayMetrics metrics = new DisplayMetrics();
        // 使用真实屏幕尺寸，并保证 x 为长边
        if (wm != null) {
            wm.getDefaultDisplay().getRealMetrics(metrics);
            point.x = metrics.widthPixels;
            point.y = metrics.heightPixels;
            // Swaps so x is the long screen edge, whatever the current rotation.
            if (point.x < point.y) {
                int temp = point.x;
                point.x = point.y;
                point.y = temp;
            }
        }

        if (videoWidth > videoHeight) {
            /** 宽比高大，横屏水印应为 12% 的视频的宽度  */
            mViewWidth = (int) (videoWidth * 0.12f);
            mViewHeight = mViewWidth * mHeight / mWidth;

            float screenHoriz2Vert = 1.0f * point.x / (1.0f * videoWidth);
            float videoPortHoriz2Vert = 1.0f * point.y / (1.0f * videoHeight);
            // Keeps the larger of the two screen-to-video ratios. Example: a 2340x1080 screen and
            // 1280x720 video give 1.828 and 1.5, so 1.828 stays; x margin = 2340/1.828 - 153 -
            // dp(10) = 1280 - 153 - 30 = 1097 at density 3.
            if (screenHoriz2Vert < videoPortHoriz2Vert) {
                screenHoriz2Vert = 1.0f * point.y / videoHeight;
            }
            mMarginX = (int) (point.x / screenHoriz2Vert - mViewWidth - dpToPx(10));
            mMarginY = videoLandscape ? (int) (point.y / screenHoriz2Vert - mViewHeight - dpToPx(10)) : dpToPx(10);

        } else {
            /** 宽比高小，竖屏水印应为 32% 的视频的宽度  */
            mViewWidth = (int) (videoWidth * 0.32f);
            mViewHeight = mViewWidth * mHeight / mWidth;

            float screenHoriz2Vert = 1.0f * point.y / (1.0f * videoWidth);
            float videoPortHoriz2Vert = 1.0f * point.x / (1.0f * videoHeight);
            if (screenHoriz2Vert < videoPortHoriz2Vert) {
                screenHoriz2Vert = 1.0f * point.x / videoHeight;
            }

            mMarginX = (int) (point.y / screenHoriz2Vert - mViewWidth - dpToPx(10));
            mMarginY = (int) (point.y / screenHoriz2Vert - mViewHeight - dpToPx(10));

            mMarginX = (int) (point.y / screenHoriz2Vert - mViewWidth - dpToPx(10));
            mMarginY = videoLandscape ? (int) (point.x / screenHoriz2Vert - mViewHeight - dpToPx(10)) : dpToPx(10);
        }
    }

    private Bitmap loadBitmapFromAsset(Context context, String url) {
        InputStream is = null;
        try {
            is = context.getAssets().open(url);
        } catch (IOException e) {

        }
        // A failed open leaves the stream null, and the IOException is swallowed, so callers see
        // only a null bitmap.
        if(is == null) {
            return null;
        }
        BitmapFactory.Options dfo = new BitmapFactory.Options();
        // ARGB_8888 keeps the alpha channel, which the blended draw needs.
        dfo.inPreferredConfig = Bitmap.Config.ARGB_8888;
        try {
            return BitmapFactory.decodeStream(is, null, dfo);
        } finally {
            try {
                is.close();
            } catch (IOException e) {

            }
        }
    }

    public int dpToPx(float dp) {
        // For example, 10 dp at density 2.75 gives 27.5, which rounds to 28 px.
        return Math.round(dp * mContext.getResources().getDisplayMetrics().density);
    }

    public void destroy() {
        // Stores whatever deleteTexture returns; getTextureId reloads only when that value is -1.
        // Zeroing the view size forces the next draw to recompute the viewport.
        mTextureId = GlHelper.deleteTexture(mTextureId);
        mViewWidth = 0;
        mViewHeight = 0;
    }

    private String getKey() {
        return "live_audio_close_water.png";
    }
}
