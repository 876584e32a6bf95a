/*
 * Holds the settings for one video session as public mutable fields with defaults, filled in by
 * callers and read elsewhere; its only behavior is release, which frees the draw data and image
 * collector it references and drops its Android object references.
 */
package com.dallevex.mint.client.base.video;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;

import com.dallevex.mint.common.draw.DrawData;
import com.dallevex.mint.common.imagecollect.IImageCollect;

public class VideoConfig {
    public int liveMode;
    public Context context;
    public int bitRate = 0;

    public int bgColor = 0;
    public String cameraType = null;

    public String frameRatePolicy = null;
    public float previewAlpha = 1.0f;

    public DrawData previewDrawData = null;
    public DrawData encodeDrawData = null;

    public int encodeWidth = 0;
    public int encodeHeight = 0;
    public int previewWidth = 0;
    public int previewHeight = 0;

    /**
     * extraPreviewWidth与extraPreviewHeight后处理预览裁屏参数
     */
    public int extraPreviewWidth = 0;
    public int extraPreviewHeight = 0;

    public int dpi =0 ;
    public int frameRate = 0;
    public int cameraFacing = 0;
    public long channelId = 0;
    public Bitmap bgBitmap = null;
    public Intent resultData = null;
    public VideoHandler.Listener listener = null;
    public String defaultBitmapPath = null;  //默认Bitmap
    public Bitmap showBitmap = null;
    public int mirrorType = 0;  // 镜像类型
    public boolean mHardDecode; //解码方式，false 软解码 true 硬解码

    public boolean disableWatermark = true;
    public boolean enableCameraDropFrame = false;

    public boolean virtualHairHasMore = false;
    public int virtualModeIndex;
    public int virtualHairColorIndex = 0;
    public String virtualDefaultBkg = null;
    public String virtualBkgKey = null;
    public IImageCollect iImageCollect = null;
    public String pictureLivePath;

    public boolean virtualUseHardDecode = true; //虚拟主播是否使用硬解
    public boolean lookupPreviewFps = false;

    public boolean ignoreFrameWhenOpenCamera = false; //打开相机时是否丢弃初始帧
    public boolean isFlashlight = false;
    public boolean isFaceMark;

    /**
     * Each owned resource is null-checked, so release works on a partly filled config; calling it
     * again repeats DrawData.release and IImageCollect.stop on the same objects, because those
     * fields are not cleared.
     */
    public void release() {
        if (previewDrawData != null) {
            previewDrawData.release();
        }

        if (encodeDrawData != null) {
            encodeDrawData.release();
        }

        if (iImageCollect != null) {
            iImageCollect.stop();
        }

        // Only context, showBitmap, resultData and listener are nulled, so the config stops
        // keeping that Context, Bitmap, Intent and listener reachable; bgBitmap and every other
        // field keep their values.
        context = null;
        showBitmap = null;
        resultData = null;
        listener = null;
    }
}
