/*
 * Extends the shared video capture settings with camera options: facing, the image-processing hook
 * applied before encoding, flash, HDR, face detection, recording hint, preview-fps lookup and
 * exposure. CameraType lists the string names of the camera capture implementations.
 */
package com.dallevex.mint.capture.api.video.camera;

import android.content.Context;

import androidx.annotation.StringDef;

import com.dallevex.mint.capture.api.video.IVideoCapture;
import com.dallevex.mint.common.gles.FullFrameRect;
import com.dallevex.mint.common.imagecollect.IImageCollect;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * camera 配置
 */
public class CameraConfig extends IVideoCapture.VideoCaptureConfig {
    // 进度设置的最大值
    public static final int PROGRESS_MAX = 100;
    /**
     * 摄像头朝向
     * @see CameraFaceType
     */
    public int facing;
    /**
     * 推流编码前图像处理接口
     */
    public IImageCollect iImageCollect;
    /**
     * 是否开启闪光灯
     */
    public boolean isFlashlight;

    /**
     * 是否开启HDR
     */
    public boolean enableHDR;

    /**
     * 是否开启人脸识别
     */
    public boolean enableCameraFaceDetection;
    /**
     * 是否非实时模式
     */
    public boolean enableSetRecordingHint;

    /**
     * 是否设置预览帧率
     */
    public boolean lookupPreviewFps;

    /**
     *  曝光调节
     */
    public int exposureCompensation = PROGRESS_MAX / 2;

    /**
     * Only facing, the image hook and flash are set here; HDR, face detection, recording hint and
     * fps lookup stay false and exposure stays 50 (PROGRESS_MAX / 2) until the fields are
     * assigned.
     */
    public CameraConfig(Context mContext, int facing, int width, int height, int fps, boolean isFlashlight, IImageCollect iImageCollect, FullFrameRect drawExt, FullFrameRect draw2d) {
        super(mContext, width, height, fps, drawExt, draw2d);
        this.facing = facing;
        this.iImageCollect = iImageCollect;
        this.isFlashlight = isFlashlight;
    }

    /**
     * Source-retained StringDef, so it only guides lint checks; at runtime any string passes.
     */
    @StringDef({CameraType.Camera1, CameraType.Camera2, CameraType.AsyncCamera1, CameraType.HuweiKit, CameraType.DualCamera})
    @Retention(RetentionPolicy.SOURCE)
    public @interface CameraType {
        String Camera1 = "Camera1Capture";
        String Camera2 = "Camera2Capture";
        String AsyncCamera1 = "AsynCamera1Capture";
        String HuweiKit = "CameraHwKitCapture";
        String DualCamera = "DualCameraCapture";
    }


}
