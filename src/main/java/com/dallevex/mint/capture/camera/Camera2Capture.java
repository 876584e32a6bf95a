/*
 * Camera2-based capture that builds and starts the ISurface first and then opens Camera2 onto it.
 * Surface frames reach onFrameAvailable and go on to the listener. start refuses to run while a
 * camera exists, sets a flip transform on the surface for landscape sizes, and fills a cached
 * CameraParam only when the camera opens. restartCamera and switchCamera are stop followed by
 * start with the kept config, and switchCamera also marks the surface invalid around the swap.
 */
package com.dallevex.mint.capture.camera;

import android.annotation.TargetApi;
import android.os.Build;

import com.duowan.auk.util.L;
import com.dallevex.mint.capture.api.video.IVideoCapture;
import com.dallevex.mint.capture.api.video.camera.CameraConfig;
import com.dallevex.mint.capture.api.video.camera.CameraFaceType;
import com.dallevex.mint.capture.api.video.camera.CameraParam;
import com.dallevex.mint.capture.api.video.camera.ICameraCapture;
import com.dallevex.mint.capture.api.video.surface.ISurface;
import com.dallevex.mint.capture.api.video.surface.SurfaceConfig;
import com.dallevex.mint.capture.api.video.surface.SurfaceFactory;
import com.dallevex.mint.capture.camera.camera2.Camera2;
import com.dallevex.mint.common.data.FrameData;
import com.dallevex.mint.common.gpuImage.util.TransformUtil;

import java.util.Map;

@TargetApi(Build.VERSION_CODES.LOLLIPOP)
public class Camera2Capture extends ICameraCapture implements ISurface.Listener {
    public static final String TAG = "Camera2Capture";

    private final int mSurfaceType;

    private Camera2 mCamera;
    private ISurface mSurface;
    /**
     * One object reused for the life of the capture. It is filled only after a successful open, so
     * values from the last open persist after stop.
     */
    private CameraParam mCameraParam = new CameraParam();
    private CameraConfig mConfig;
    private boolean mIsCameraOpenFailed;

    /**
     * Package-private, so instances come from this package, such as CameraCaptureFactory.
     */
    Camera2Capture(int surfaceType) {
        mSurfaceType = surfaceType;
    }

    @Override
    public void onFrameAvailable(FrameData frameData) {
        if (mListener != null) {
            mListener.onCaptureResult(frameData);
        } else {
            L.error(TAG, "onFrameAvailable no output.");
        }
    }

    @Override
    public boolean start(IVideoCapture.VideoCaptureConfig config) {
        // stop sets mCamera to null, so a second start needs stop first.
        if (mCamera != null) {
            L.error(TAG, "start, mCamera has start.");
            return false;
        }

        if (!(config instanceof CameraConfig)) {
            L.error(TAG, "start, config is not a CameraConfig");
            return false;
        }
        mConfig = (CameraConfig) config;

        // set surface
        mSurface = SurfaceFactory.createSurface(mSurfaceType);
        mSurface.setListener(this);
        mSurface.start(new SurfaceConfig(mConfig.width, mConfig.height, config.drawExt, config.draw2d));
        // 水平展示下，做个变换
        if (config.width > config.height){
            mSurface.setTransform(mConfig.facing == CameraFaceType.FRONT ? TransformUtil.createXYFlipTransform()
                    : TransformUtil.createYFlipTransform());
        }else{
            mSurface.setTransform(null);
        }

        mCamera = new Camera2();
        // start returns true even when the open fails; callers learn of failure through
        // isCameraOpenFailed. mCamera stays set, so start keeps refusing until stop.
        mIsCameraOpenFailed =! mCamera.start(mConfig, mSurface);

        if (!mIsCameraOpenFailed) {
            if (mListener != null) {
                // Reports the configured fps rather than a value read from the camera.
                mListener.onCaptureFps(mConfig.fps);
            }

            mCameraParam.isSupportWideAngle = false;
            mCameraParam.zoomRange = new float[] { 0, mCamera.getMaxZoomLevel() };
            mCameraParam.zoom = mCamera.getZoomLevel();
        }

        return true;
    }

    /**
     * stop leaves mIsCameraOpenFailed as it is, so it keeps the last start's result.
     */
    @Override
    public void stop() {
        L.info(TAG, "stop");

        if (mCamera != null) {
            mCamera.stop();
            mCamera = null;
        }
        if (mSurface != null) {
            mSurface.setListener(null);
            mSurface.stop();
            mSurface = null;
        }
    }

    @Override
    public void switchCamera() {
        L.info(TAG, "switchCamera");

        // Invalidate the surface while the camera is reopened
        if (mSurface != null) {
            // This marks the old surface. The setValid(true) below reaches the new surface that
            // start created, and only if start kept one.
            mSurface.setValid(false);
        }
        stop();
        if (null != mConfig) {
            mConfig.facing = CameraFaceType.switchType(mConfig.facing);
        }
        start(mConfig);
        if (mSurface != null) {
            mSurface.setValid(true);
        }
    }

    @Override
    public void updateDisplayOrientation() {

    }

    /**
     * There is no null check here. With a null config, start fails its type check and the capture
     * stays stopped.
     */
    @Override
    public void restartCamera() {
        L.info(TAG, "restartCamera");

        stop();
        start(mConfig);
        if (null != mConfig) {
            setExposureCompensation(mConfig.exposureCompensation);
        }
    }

    @Override
    public void makePreviewCurrent() {

    }

    @Override
    public void setZoom(float ratio) {
        if (mCamera == null) {
            L.error(TAG, "setZoom, mCamera == null");
            return;
        }

        L.info(TAG, "setZoom zoom=%f", ratio);
        mCamera.setZoom(ratio);
    }

    @Override
    public void setFlash(boolean isOn) {
        if (mCamera == null) {
            L.error(TAG, "setFlash, mCamera == null");
            return;
        }

        L.info(TAG, "setFlash isOn=%b", isOn);
        mCamera.setFlash(isOn);
    }

    /**
     * Unlike Camera1Capture, without a camera the value is neither applied nor saved, so
     * restartCamera will not restore it.
     */
    @Override
    public void setExposureCompensation(int progress) {
        if (mCamera == null) {
            L.error(TAG, "setExposureCompensation, mCamera == null");
            return;
        }

        L.info(TAG, "setExposureCompensation progress=%d", progress);
        mCamera.setExposureCompensation(progress);
        if(mConfig!=null){
            mConfig.exposureCompensation=progress;
        }
    }

    @Override
    public boolean isCameraOpenFailed() {
        return mIsCameraOpenFailed;
    }

    /**
     * Never null. It returns the shared cached object, not a copy.
     */
    @Override
    public CameraParam getCameraParams() {
        return mCameraParam;
    }

    @Override
    public void setCameraParams(Map<CameraParam.SetType, String> params) {

    }
}
