/*
 * Java front end for a native render tool: the constructor creates the native object and gives it
 * the application's AssetManager, each public draw method forwards its arguments with that handle
 * to a matching native call and returns its int result, and uninit frees the native object. Calls
 * made after uninit pass a zero handle to native code.
 */
package com.dallevex.beautykit;

import android.content.Context;
import android.content.res.AssetManager;

public class BKRenderToolWrapper {
    /**
     * Handle to the native object, where zero means none; Init sets it in the constructor and
     * uninit resets it.
     */
    private long mNativeObjectPtr = 0;
    private static final String TAG = "BKRenderToolWrapper";
    private Context mContext;

    /**
     * Layer blend modes; kLayerBlendCount has ordinal 27, equal to the number of entries before
     * it.
     */
    public enum LayerBlendType {
        kNormalBlend,
        kDissolveBlend,
        kDarkenBlend,
        kMultiplyBlend,
        kColorBurnBlend,
        kLinearBurnBlend,
        kDarkerColorBlend,
        kLightenBlend,
        kScreenBlend,
        kColorDodgeBlend,
        kLinearDodgeBlend,
        kLighterColorBlend,
        kOverlayBlend,
        kSoftLightBlend,
        kHardLightBlend,
        kVividLightBlend,
        kLinearLightBlend,
        kPinLightBlend,
        kHardMixBlend,
        kDifferenceBlend,
        kExclusionBlend,
        kSubtractBlend,
        kDivideBlend,
        kHueBlend,
        kSaturationBlend,
        kColorBlend,
        kLuminosityBlend,
        kLayerBlendCount
    }

    static {
        // Runs once when the class is first initialized, so the native methods below are linked
        // before any constructor calls Init.
        System.loadLibrary("hybeautykit");
    }

    public BKRenderToolWrapper(Context context) {
        this.mContext = context;
        if (mNativeObjectPtr == 0) {
            mNativeObjectPtr = Init();
        }
        // Assets come from the application context rather than from the Context that was passed
        // in.
        SetAssetManager(mNativeObjectPtr, mContext.getApplicationContext().getAssets());
    }

    public void uninit() {
        // The zero guard makes repeated uninit calls free the native object only once, and
        // resetting to zero marks it as gone.
        if (mNativeObjectPtr != 0) {
            Uninit(mNativeObjectPtr);
            mNativeObjectPtr = 0;
        }
    }

    public int drawOES(int inputTexture, int width, int height, int outputTexture, float[] texMatrix) {
        return DrawOES(mNativeObjectPtr, inputTexture, width, height, outputTexture, texMatrix);
    }

    public int drawYUV2RGBA(byte[] yuvBuffer, int yuvWidth, int yuvHeight, int yuvType, int width, int height, float[] texMatrix) {
        return DrawYUV2RGBA(mNativeObjectPtr, yuvBuffer, yuvWidth, yuvHeight, yuvType, width, height, texMatrix);
    }

    public int singleImageSuperResolution(int inputTexture, int width, int height, int outputTexture, int outputWidth, int outputHeight, float factor)
    {
        return SingleImageSuperResolution(mNativeObjectPtr, inputTexture, width, height, outputTexture, outputWidth, outputHeight, factor);
    }

    public int drawCrop(int inputTexture, int outputTexture, float[] texMatrix, int width, int height, int[] cropInfo) {
        return DrawCrop(mNativeObjectPtr, inputTexture, outputTexture, texMatrix, width, height, cropInfo);
    }

    public int drawPictureInPicture(int[] textureIds, float[] texMatrix, int[] blendTyps, float[] layerColors, int width, int height, int output) {
        // Only this method checks arguments in Java: a null texture, matrix or blend array returns
        // -1 with no native call, while layerColors may be null and is passed on.
        if(null == textureIds || null == texMatrix || null == blendTyps) {
            return -1;
        }
        return DrawPictureInPicture(mNativeObjectPtr, textureIds, texMatrix, blendTyps, layerColors, width, height, output);
    }

    public int sceneSwitch(int[] textureIds, int width, int height, String json, float progress, int sArea, int tArea) {
        return SceneSwitch(mNativeObjectPtr, textureIds, width, height, json, progress, sArea, tArea);
    }

    /**
     * Native entry points; every one except Init takes the handle as its first argument.
     */
    private native long Init();
    private native void SetAssetManager(long ptr, AssetManager assetManager);
    private native void Uninit(long ptr);
    private native int DrawOES(long ptr, int inputTexture, int width, int height, int outputTexture, float[] texMatrix);
    private native int DrawYUV2RGBA(long ptr, byte[] yuvBuffer, int yuvWidth, int yuvHeight, int yuvType, int width, int height, float[] texMatrix);
    private native int DrawPictureInPicture(long ptr, int[] textureIds, float[] texMatrix, int[] blendTypes, float[] layerColors, int width, int height, int output);
    private native int SingleImageSuperResolution(long ptr, int inputTexture, int width, int height, int outputTexture, int outputWidth, int outputHeight, float factor);
    private native int DrawCrop(long ptr, int inputTexture, int outputTexture, float[] texMatrix, int width, int height, int[] cropInfo);
    private native int SceneSwitch(long ptr, int[] textureIds, int width, int height, String json, float progress, int sArea, int tArea);
}
