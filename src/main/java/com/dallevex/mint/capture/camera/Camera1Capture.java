/*
 * Camera1-based capture: it opens the camera, builds an ISurface of the chosen type, and previews
 * into it. Surface frames reach onFrameAvailable and go on to the listener. start runs in order:
 * open camera, report fps, create and start the surface, start the preview, then pass the camera
 * info provider to the image collector. stop tears down the camera and then the surface, and
 * clears the failure flag. restartCamera and switchCamera are stop followed by start with the kept
 * config, and switchCamera flips the facing in between.
 */
package com.dallevex.mint.capture.camera;

import android.hardware.Camera;
import android.util.Log;

import com.duowan.auk.util.L;
import com.dallevex.ciku.apm.tracker.LivingTracker;
import com.dallevex.mint.capture.api.video.IVideoCapture;
import com.dallevex.mint.capture.api.video.camera.Camera1Param;
import com.dallevex.mint.capture.api.video.camera.CameraConfig;
import com.dallevex.mint.capture.api.video.camera.CameraFaceType;
import com.dallevex.mint.capture.api.video.camera.CameraParam;
import com.dallevex.mint.capture.api.video.camera.ICameraCapture;
import com.dallevex.mint.capture.api.video.surface.ISurface;
import com.dallevex.mint.capture.api.video.surface.SurfaceConfig;
import com.dallevex.mint.capture.api.video.surface.SurfaceFactory;
import com.dallevex.mint.capture.camera.camera1.Camera1;
import com.dallevex.mint.common.data.FrameData;

import java.util.Map;

public class Camera1Capture extends ICameraCapture implements ISurface.Listener {
    public static final String TAG = "Camera1Capture";

    /**
     * Passed to SurfaceFactory on every start, so each start builds a fresh surface of this type.
     */
    private final int mSurfaceType;

    private Camera1 mCamera;
    private ISurface mSurface;
    /**
     * stop does not clear this, which is what lets restartCamera and switchCamera reuse it.
     */
    private CameraConfig mConfig;
    /**
     * Handed to startPreview on each start, so a new callback takes effect only on the next start.
     */
    private Camera.PreviewCallback mPreviewCallback;
    /**
     * Set when the camera fails to open. stop clears it, so a restart retries from a clean flag.
     */
    private boolean mIsCameraOpenFailed;

    public Camera1Capture(int surfaceType) {
        mSurfaceType = surfaceType;
    }

    public void setPreviewCallback(Camera.PreviewCallback previewCallback) {
        mPreviewCallback = previewCallback;
    }

    /**
     * Called by the surface registered in start. stop unregisters it before stopping the surface.
     */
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
        if (!(config instanceof CameraConfig)) {
            L.error(TAG, "start, config is not a CameraConfig");
            return false;
        }
        L.info(TAG, "start");
        mConfig = (CameraConfig) config;


        // start does not stop an earlier camera, so a second start needs stop first, as
        // restartCamera and switchCamera do.
        mCamera = new Camera1();
        // On failure the error is reported, the partly opened camera is released, and the method
        // returns before any surface is made, so mSurface stays null.
        if (!mCamera.startCamera(mConfig)) {
            LivingTracker.getInstance().onStartVideoCaptureError(false);
            mIsCameraOpenFailed = true;
            mCamera.stopCamera();
            return false;
        }

        if (mListener != null) {
            // The camera's maximum preview fps is reported before any frame can arrive.
            mListener.onCaptureFps(mCamera.getMaxPreviewFps());
        }

        mSurface = SurfaceFactory.createSurface(mSurfaceType);
        mSurface.setListener(this);
        // The surface is started before the preview, so the preview has a target as soon as it
        // begins.
        mSurface.start(new SurfaceConfig(mConfig.width, mConfig.height, mConfig.drawExt, mConfig.draw2d));

        mCamera.startPreview(mSurface, mPreviewCallback);

        if (null != mConfig && null != mConfig.iImageCollect) {
            // The image collector reads camera details through this provider.
            mConfig.iImageCollect.setCameraInfoProvider(mCamera.getCameraInfoProvider());
        }
        return true;
    }

    @Override
    public void stop() {
        L.info(TAG, "stop");

        // The camera stops before the surface, so the preview stops feeding a surface that is
        // being torn down.
        if (mCamera != null) {
            mCamera.stopCamera();
            mCamera = null;
        }
        if (mSurface != null) {
            mSurface.setListener(null);
            mSurface.stop();
            mSurface = null;
        }
        mIsCameraOpenFailed = false;
    }

    /**
     * The return value of start is ignored. Exposure is reapplied because the new Camera1 starts
     * without it, and the value was saved in the config by setExposureCompensation.
     */
    @Override
    public void restartCamera() {
        if (mConfig == null) {
            Log.e(TAG, "restartCamera, mConfig == null");
            return;
        }
        L.info(TAG, "restartCamera");

        stop();
        start(mConfig);
        if (null != mConfig) {
            setExposureCompensation(mConfig.exposureCompensation);
        }
    }

    @Override
    public void switchCamera() {
        if (mConfig == null) {
            Log.e(TAG, "switchCamera, mConfig == null");
            return;
        }
        L.info(TAG, "switchCamera");

        stop();

        if (null != mConfig) {
            // The facing is flipped between stop and start, so the reopened camera uses the other
            // side. If start fails, the capture stays stopped.
            mConfig.facing = CameraFaceType.switchType(mConfig.facing);
        }
        start(mConfig);
    }

    @Override
    public void makePreviewCurrent() {

    }

    @Override
    public void setZoom(float ratio) {
        if (mCamera == null) {
            L.error(TAG, "setZoomIn, mCamera == null");
            return;
        }

        L.info(TAG, "setZoom isZoomIn=%b", ratio);
        mCamera.setZoom(ratio);
    }

    @Override
    public void setFlash(boolean isOn) {
        if (mCamera == null) {
            L.error(this, "setFlash, mCamera == null");
            return;
        }

        L.info(TAG, "setFlash isOn=%b", isOn);
        mCamera.setFlash(isOn);
    }

    /**
     * The value goes into the config even when no camera is open, so the next restartCamera
     * applies it.
     */
    @Override
    public void setExposureCompensation(int progress) {
        if (null != mCamera) {
            mCamera.setExposureCompensation(progress);
        }
        if (null != mConfig) {
            mConfig.exposureCompensation = progress;
        }
    }

    @Override
    public boolean isCameraOpenFailed() {
        return mIsCameraOpenFailed;
    }

    @Override
    public void updateDisplayOrientation() {
        if (mCamera == null) {
            L.error(this, "updateDisplayOrientation, mCamera == null");
            return;
        }

        L.info(TAG, "updateDisplayOrientation");
        // mConfig is non-null here, because start sets it before creating mCamera and stop never
        // clears it.
        mCamera.updateDisplayOrientation(mConfig.facing);
    }

    /**
     * Returns null when no camera is open.
     */
    public Camera.Size getPreviewSize() {
        if (null != mCamera) {
            return mCamera.getPreviewSize();
        }
        return null;
    }

    /**
     * Builds a new snapshot on every call, or returns null without a valid camera. If the preview
     * size is null, the width and height keep Camera1Param's defaults.
     */
    @Override
    protected CameraParam getCameraParams() {
        if (mCamera == null || !mCamera.isValid()) {
            L.error(TAG, "getCameraParams, mCamera is not valid.");
            return null;
        }

        Camera1Param cameraParams = new Camera1Param();
        Camera.Size previewSize = mCamera.getPreviewSize();
        if (null != previewSize) {
            cameraParams.previewWidth = previewSize.width;
            cameraParams.previewHeight = previewSize.height;
        }
        cameraParams.fps = mCamera.getMaxPreviewFps();
        cameraParams.currentSceneMode = mCamera.currentSceneMode();
        cameraParams.sceneModeList = mCamera.sceneModeList();
        cameraParams.currentWhiteBalance = mCamera.currentWhiteBalance();
        cameraParams.whiteBalanceList = mCamera.whiteBalanceList();

        cameraParams.isSupportWideAngle = false;
        // Zoom runs from 0 to the camera's maximum. For example, a maximum of 30 gives the range
        // [0, 30].
        cameraParams.zoomRange = new float[] { 0, mCamera.getMaxZoom() };
        cameraParams.zoom = mCamera.getZoom();
        return cameraParams;
    }

    /**
     * Applies entries in the map's iteration order. Only SCENE_MODE and WHITE_BALANCE are acted
     * on, and other keys are skipped. A null map throws NullPointerException.
     */
    @Override
    public void setCameraParams(Map<CameraParam.SetType, String> params) {
        for (Map.Entry<CameraParam.SetType, String> entry : params.entrySet()) {
            if (entry == null) {
                continue;
            }

            switch (entry.getKey()) {
                case SCENE_MODE:
                    setSceneMode(entry.getValue());
                    break;
                case WHITE_BALANCE:
                    setWhiteBalance(entry.getValue());
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Logs and ignores the value when there is no valid camera.
     */
    private void setSceneMode(String value) {
        if (mCamera == null || !mCamera.isValid()) {
            L.error(TAG, "setSceneMode, mCamera is not valid.");
            return;
        }

        L.info(TAG, "setSceneMode value=%s", value);
        mCamera.setSceneMode(value);
    }

    private void setWhiteBalance(String value) {
        if (mCamera == null || !mCamera.isValid()) {
            L.error(TAG, "setWhiteBalance, mCamera is not valid.");
            return;
        }

        L.info(TAG, "setWhiteBalance value=%s", value);
        mCamera.setWhiteBalance(value);
    }
}
