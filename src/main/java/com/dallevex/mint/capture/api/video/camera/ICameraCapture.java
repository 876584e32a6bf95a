/*
 * Abstract base for camera capturers, adding camera control (switching, restart, flash, zoom,
 * exposure, parameter get and set) to the video capture lifecycle.
 */
package com.dallevex.mint.capture.api.video.camera;

import com.duowan.auk.util.L;
import com.dallevex.mint.capture.api.video.IVideoCapture;

import java.util.Map;

/**
 * 类功能描述：摄像头采集器基类
 */
public abstract class ICameraCapture extends IVideoCapture{
    private static final String TAG = "ICameraCapture";

    /**
     * 相机异常
     */
    public abstract boolean isCameraOpenFailed();

    /**
     * 切换摄像头
     */
    public abstract void switchCamera();

    /**
     * 重启相机
     */
    public abstract void restartCamera();

    /**
     * 设置闪光灯
     * @param open 是否打开(true) 开
     */
    public abstract void setFlash(boolean open);

    /**
     * 设置缩放， 范围1.0 ~ n
     * @param zoom 缩放倍数
     */
    public abstract void setZoom(float zoom);





    /**
     *  曝光设置，范围0-100，默认50
     * @param progress 调节
     */
    public abstract void setExposureCompensation(int progress);

    /**
     * Defaults to false; subclasses that drive two cameras return true.
     */
    public boolean isDualCapture() {
        return false;
    }

    /**
     * Does nothing in the base class, so single-camera capturers ignore the call.
     */
    public void switchDualCamera(CameraConfig cameraConfig, boolean needRestartCamera) {
    }

    /**
     * Works synchronously: getCameraParams runs on the caller's thread and its result goes
     * straight to the listener; a null listener is logged and getCameraParams is not called.
     */
    public void queryCameraParams(CameraParamListener cameraParamListener) {
        if (cameraParamListener == null) {
            L.error(TAG, "queryCameraParams, cameraParamListener is null");
            return;
        }
        CameraParam cameraParams = getCameraParams();
        cameraParamListener.onCameraParamsResult(cameraParams);
    }

    protected abstract CameraParam getCameraParams();

    public abstract void setCameraParams(Map<CameraParam.SetType, String> settingParams);
}
