/*
 * Renders overlay layers for screen recording through a FullFrameRect. draw() blends an optional
 * plugin bitmap first. It then picks one layer from the screen type: a cover texture, a blended
 * privacy texture, or, in normal mode with audio closed, the watermark drawn by AudioMarkHelper.
 * changeScreenType() sets the mode and drops any cached cover or privacy texture.
 * setPluginBitmap() replaces the plugin texture. destroy() frees every texture and the watermark
 * helper. All of these make GL calls, so they run with the GL context current.
 */
package com.dallevex.mint.common.gles;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.opengl.Matrix;

import androidx.annotation.Nullable;

import com.dallevex.mint.common.gpuImage.OpenGlUtils;
import com.dallevex.mint.common.gpuImage.util.GlHelper;

/**
 * 录屏引擎OpenGL渲染管理类
 */
public class GLScreenRecordHelper {

    public final static int SCREEN_TYPE_NORMAL = 0;
    public final static int SCREEN_TYPE_PRIVACY = 1;
    public final static int SCREEN_TYPE_COVER = 2;

    private int mScreenType = SCREEN_TYPE_NORMAL;

    private Context mContext;
    private boolean mIsHardEncode;

    private int mCoverTextureId = -1;

    private int mPrivacyTextureId = -1;

    private boolean mHasPlugin = false;
    private int mPluginTextureId = -1;
    /**
     * Identity for soft encoding; for hard encoding it flips y the same way AudioMarkHelper's
     * transform does (t becomes 1 - t).
     */
    private float[] mSecretMatrix;

    private AudioMarkHelper mAudioMarkHelper;

    /**
     * Set only through changeScreenType, and consulted only in normal mode.
     */
    private boolean isAudioClose = false;

    public GLScreenRecordHelper(Context context, boolean isHardEncode) {
        mContext = context;
        mIsHardEncode = isHardEncode;
        mAudioMarkHelper = new AudioMarkHelper(context);

        mSecretMatrix = new float[GlUtil.IDENTITY_MATRIX.length];
        Matrix.setIdentityM(mSecretMatrix, 0);
        if (isHardEncode) {
            mSecretMatrix[5] = -1.0f;
            mSecretMatrix[13] = 1.0f;
        }
    }

    public void setPluginBitmap(@Nullable Bitmap bitmap) {
        // The old texture is released before the null check, so passing null clears the plugin
        // layer.
        mPluginTextureId = GlHelper.deleteTexture(mPluginTextureId);
        if (bitmap == null || bitmap.isRecycled()) {
            mHasPlugin = false;
            return;
        }
        mHasPlugin = true;

        mPluginTextureId = OpenGlUtils.loadTexture(bitmap, mPluginTextureId);
    }


    public void changeScreenType(int targetScreenType, boolean isAudioClose) {
        this.isAudioClose = isAudioClose;
        if (targetScreenType == SCREEN_TYPE_COVER) {
            mScreenType = SCREEN_TYPE_COVER;
            // The cached cover texture is discarded so it is rebuilt for the new mode; the privacy
            // branch does the same for its texture.
            mCoverTextureId = GlHelper.deleteTexture(mCoverTextureId);
        } else if (targetScreenType == SCREEN_TYPE_PRIVACY) {
            mScreenType = SCREEN_TYPE_PRIVACY;
            mPrivacyTextureId = GlHelper.deleteTexture(mPrivacyTextureId);
        } else {
            mScreenType = SCREEN_TYPE_NORMAL;
        }
    }

    public void draw(FullFrameRect fullFrameRect, int width, int height, boolean isLandscape) {
        // The plugin layer goes first, so the mode-specific layer is drawn after it.
        if (mHasPlugin && mPluginTextureId != -1) {
            fullFrameRect.drawFrameWithBlend(mPluginTextureId, mSecretMatrix, -1);
        }

        if (mScreenType == SCREEN_TYPE_COVER) {
            // This loader has an empty body, so the cover is drawn only if mCoverTextureId already
            // holds a texture.
            getCoverTextureId(width, height);
            if (mCoverTextureId != -1) {
                fullFrameRect.drawFrame(mCoverTextureId, mSecretMatrix, -1);
            }
        } else if (mScreenType == SCREEN_TYPE_PRIVACY) {
            getPrivacyTextureId(width, height);
            if (mPrivacyTextureId != -1) {
                fullFrameRect.drawFrameWithBlend(mPrivacyTextureId, mSecretMatrix, -1);
            }
        } else {
            if (isAudioClose) {
                mAudioMarkHelper.draw(fullFrameRect, width, height, isLandscape);
            }
        }
    }


    private Bitmap adjustBitmap(Bitmap target, int width, int height) {
        // Letterboxes target into a width x height bitmap on black. Example: a 1000x500 image into
        // 720x1280 gives scale min(0.72, 2.56) = 0.72, which yields 720x360, shifted down by (1280
        // - 360) / 2 = 460.
        Bitmap result = Bitmap.createBitmap(width, height, target.getConfig());
        Canvas canvas = new Canvas(result);
        android.graphics.Matrix matrix = new android.graphics.Matrix();

        float bitmapScale = Math.min(1.0f * width / target.getWidth(), 1.0f * height / target.getHeight());
        float transX = - (target.getWidth()*bitmapScale - width) / 2.0f;
        float transY = - (target.getHeight()*bitmapScale - height) / 2.0f;
        matrix.setScale(bitmapScale, bitmapScale);
        matrix.postTranslate(transX, transY);
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setFilterBitmap(true);
        canvas.drawColor(Color.BLACK);
        canvas.drawBitmap(target, matrix, paint);
        return result;
    }

    // 不加载封面纹理
    private void getCoverTextureId(int width, int height) {
    }

    // 不加载隐私纹理
    private void getPrivacyTextureId(int width, int height) {
    }

    public void destroy() {
        mPluginTextureId = GlHelper.deleteTexture(mPluginTextureId);
        mCoverTextureId = GlHelper.deleteTexture(mCoverTextureId);
        mPrivacyTextureId = GlHelper.deleteTexture(mPrivacyTextureId);
        // The null check lets destroy() run twice; after the first call the helper is gone, and a
        // later draw in audio-closed normal mode would reach a null field.
        if (mAudioMarkHelper != null ) {
            mAudioMarkHelper.destroy();
            mAudioMarkHelper = null;
        }
    }
}
