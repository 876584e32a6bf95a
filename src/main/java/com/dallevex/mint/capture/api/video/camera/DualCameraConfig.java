/*
 * Configuration for a two-camera capture: the main camera's settings plus an optional extraConfig
 * for the small-stream camera.
 */
package com.dallevex.mint.capture.api.video.camera;

import android.content.Context;

import androidx.annotation.Nullable;

import com.dallevex.mint.common.gles.FullFrameRect;
import com.dallevex.mint.common.imagecollect.IImageCollect;

public class DualCameraConfig extends CameraConfig {
    @Nullable
    public CameraConfig extraConfig;// 小流相机的参数

    public DualCameraConfig(Context mContext, int facing, int width, int height, int fps, @Nullable CameraConfig extraConfig, IImageCollect iImageCollect, FullFrameRect drawExt, FullFrameRect draw2d) {
        // Flash is always passed as false for the main camera.
        super(mContext, facing, width, height, fps, false, iImageCollect, drawExt, draw2d);
        this.extraConfig = extraConfig;
    }
}
