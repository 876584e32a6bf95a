/*
 * Wraps one legacy android.hardware.Camera for capture. startCamera opens the camera matching the
 * requested facing and applies preview size, frame rate, white balance, format, focus and
 * stabilization. startPreview then binds it to an ISurface, optionally with a frame callback and
 * face detection. Calls are expected in the order startCamera, startPreview, then stopPreview or
 * stopCamera. Runtime setters each read the current parameters, change one value and write them
 * back. Shared fields hold the camera, preview size and display orientation, and a flag records
 * open or preview failures.
 */
package com.dallevex.mint.capture.camera.camera1;

import android.graphics.ImageFormat;
import android.hardware.Camera;
import android.support.v4.math.MathUtils;
import android.util.Log;

import com.duowan.auk.util.L;
import com.dallevex.ciku.apm.tracker.LivingTracker;
import com.dallevex.mint.capture.api.video.camera.CameraConfig;
import com.dallevex.mint.capture.api.video.camera.CameraFaceType;
import com.dallevex.mint.capture.api.video.surface.ISurface;
import com.dallevex.mint.common.imagecollect.CameraInfoProvider;

import java.util.List;
import java.util.Locale;
import java.util.Objects;

public class Camera1 {
    static final String TAG = "Camera1";
    /**
     * Set only after startCamera fully succeeds; startPreview reads it to decide whether to start
     * face detection.
     */
    private CameraConfig mConfig;
    private Camera mCamera;
    private ISurface mSurface;
    /**
     * Degrees handed to setDisplayOrientation (0, 90, 180 or 270); updateSurfaceSize swaps the
     * preview dimensions for 90 and 270.
     */
    private int mDisplayOrientation;
    /**
     * Preview size chosen by startCamera; if no size is chosen these keep their previous values, 0
     * initially.
     */
    private int mPreViewWidth;
    private int mPreViewHeight;
    private FaceDetectorListener mFaceDetectorListener = new FaceDetectorListener();
    private boolean mStartFaceDetection = false;

    /**
     * Volatile so a read through isCameraOpenFailed on another thread sees the latest write; reset
     * at each startCamera and set by an open exception or any startPreview exception.
     */
    private volatile boolean mIsCameraOpenFailed = false; //是否在采集阶段失败（如被占用了）
    /**
     * Last index applied by setExposureCompensation, reported by the info provider's getFillLight;
     * stays 0 until set.
     */
    private int mExposureCompensation = 0;

    public Camera1() {
    }

    public boolean startCamera(CameraConfig config) {
        // Releases any camera held from an earlier start, so this object never holds two open
        // cameras.
        stopCamera();
        L.info(TAG, "startCamera, facing=%d", config.facing);
        mIsCameraOpenFailed = false;
        try {
            openCamera(config);
        } catch (Exception e) {
            mIsCameraOpenFailed = true;
            L.error(TAG, "startCamera openCamera, exception=%s", e);
            return false;
        }
        if (mCamera == null) {
            L.error(TAG, "camera open failed.");
            return false;
        }
        Camera.Parameters parameters = null;
        try {
            parameters = mCamera.getParameters();
        } catch (RuntimeException e) {
            L.error(TAG, "onStartVideoCaptureError getParameters, exception=%s", e);
            return false;
        }
        //选择最合适的分辨率
        //根据输入的width height选择最合适的分辨率,width取较大值,height取较小值.
        int expectWidth = Math.max(config.width, config.height);
        // The larger side becomes the width and the smaller the height, e.g. a 720x1280 request is
        // matched as 1280x720.
        int expectHeight = Math.min(config.width, config.height);
        Camera.Size result = Camera1Util.choosePreviewSize(parameters, expectWidth, expectHeight);
        // With no match the camera keeps its default preview size, and updateSurfaceSize keeps
        // using the old cached dimensions.
        if (result != null) {
            L.info(TAG, "choosePreviewSize Camera result size, width:%d height:%d", result.width, result.height);
            parameters.setPreviewSize(result.width, result.height);
            mPreViewWidth = result.width;
            mPreViewHeight = result.height;

        } else {
            L.error(TAG, "result is null");
        }

        //帧率
        Camera1Util.setPreviewFps(parameters, config.fps * 1000, config.lookupPreviewFps);

        //支持时默认使用相机自动白平衡
        List<String> whiteList = parameters.getSupportedWhiteBalance();
        if (whiteList != null && whiteList.contains(Camera.Parameters.WHITE_BALANCE_AUTO)) {
            parameters.setWhiteBalance(Camera.Parameters.WHITE_BALANCE_AUTO);
        }

        // The recording hint is set only when the config enables both face detection and the hint.
        if (config.enableCameraFaceDetection && config.enableSetRecordingHint) {
            L.info(TAG, "startCamera, setRecordingHint=true");
            parameters.setRecordingHint(true);
        }

        List<Integer> previewFormatList = parameters.getSupportedPreviewFormats();
        // NV21 is requested only when listed; otherwise the default format stays, so frame
        // callbacks cannot assume NV21.
        if (previewFormatList != null && previewFormatList.contains(ImageFormat.NV21)) {
            parameters.setPreviewFormat(ImageFormat.NV21);
        }

        List<String> focusModeList = parameters.getSupportedFocusModes();
        if (focusModeList != null && focusModeList.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO)) {
            parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO);
        }

        if (parameters.isVideoStabilizationSupported()) {
            parameters.setVideoStabilization(true);
        }

        try {
            // Every setting above takes effect in this single call, so one rejected value fails
            // the whole start.
            mCamera.setParameters(parameters);
            // The orientation is computed after the parameters are applied and cached for
            // updateSurfaceSize.
            int cameraApiFacing = CameraFaceType.toCamera1(config.facing);
            // 设置相机角度
            mDisplayOrientation = Camera1Util.setCameraDisplayOrientation(mCamera, cameraApiFacing);
        } catch (Exception e) {
            L.error(TAG, "onStartVideoCaptureError setParameters or setCameraDisplayOrientation, exception=%s", e);
            return false;
        }

        mConfig = config;
        return true;
    }

    /**
     * 打开指定前后置类型的相机（只能获取指定的相机类型，没办法确定打开的相机的分辨率等功能）
     */
    private void openCamera(CameraConfig config) {
        // 获取摄像头个数
        int cameraApiFacing = CameraFaceType.toCamera1(config.facing);
        // One CameraInfo is reused for each index queried; the first camera whose facing matches
        // is opened.
        Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
        int numberOfCameras = Camera.getNumberOfCameras();
        for (int i = 0; i < numberOfCameras; i++) {
            Camera.getCameraInfo(i, cameraInfo);
            if (cameraInfo.facing == cameraApiFacing) {
                mCamera = Camera.open(i);
                break;
            }
        }

        // Fallback when no camera matches the requested facing, whichever facing was asked for.
        if (mCamera == null) {
            Log.d(TAG, "No front-facing camera found; opening default");
            mCamera = Camera.open();    // opens first back-facing camera
        }
        // Camera.open() returns null when the device has no back-facing camera; throwing turns
        // that into a startCamera failure.
        if (mCamera == null) {
            throw new RuntimeException("Unable to open camera");
        }
    }

    public void stopCamera() {
        L.info(TAG, "stopCamera");
        try {
            if (null != mCamera) {
                // Detection is stopped before the preview and release, and the flag is cleared so
                // the next preview can start it again.
                if (mStartFaceDetection) {
                    L.info(TAG, "stopFaceDetection");
                    mStartFaceDetection = false;
                    mCamera.stopFaceDetection();
                }
                // Clearing the callback first stops frame delivery before the preview stops and
                // the camera is released.
                mCamera.setPreviewCallback(null);
                mCamera.stopPreview();
                mCamera.release();
                mCamera = null;
                // With the surface cleared, updateSurfaceSize does nothing until the next
                // startPreview supplies one.
                mSurface = null;
            }
        } catch (Exception exception) {
            L.error(TAG, "startFaceDetection, exception=%s", exception);
        } finally {
            L.info(TAG, "stopCamera end");
        }
    }

    public void startPreview(ISurface surface) {
        startPreview(surface, null);
    }

    public void startPreview(ISurface surface, Camera.PreviewCallback callback) {
        // Does nothing unless startCamera has opened a camera and a surface is given.
        if (null == mCamera || null == surface) {
            L.error(TAG, "startPreview, mCamera or surface is null");
            return;
        }
        L.info(TAG, "startPreview");
        try {
            mSurface = surface;
            // The surface is bound and resized before startPreview, so frames have a target of the
            // right orientation.
            surface.setCamera1Preview(mCamera);
            updateSurfaceSize();
            // A null callback registers nothing; stopCamera clears any earlier callback.
            if (null != callback) {
                mCamera.setPreviewCallback(callback);
            }
            mCamera.startPreview();
            // Face detection starts only after startPreview, because the Camera API needs a
            // running preview for it.
            if (mConfig != null && mConfig.enableCameraFaceDetection) {
                startFaceDetection();
            }
        } catch (Exception e) {
            L.info(TAG, "mIsCameraOpenFailed=true");
            mIsCameraOpenFailed = true;
            L.error(TAG, e);
            LivingTracker.getInstance().onStartVideoCaptureError(false);
        }
    }

    private void startFaceDetection() {
        if (null == mCamera) {
            L.error(TAG, "startFaceDetection, mCamera is null");
            return;
        }
        try {
            Camera.Parameters parameters = mCamera.getParameters();
            // Skips cameras that report no face detection and repeat calls while detection is
            // already running.
            if (parameters.getMaxNumDetectedFaces() <= 0 || mStartFaceDetection) {
                L.error(TAG, "startFaceDetection, camera not support.");
                return;
            }
            L.info(TAG, "startFaceDetection");
            // The flag is set before the call so that stopCamera stops detection later.
            mStartFaceDetection = true;
            mCamera.setFaceDetectionListener(mFaceDetectorListener);
            mCamera.startFaceDetection();
        } catch (Exception exception) {
            L.error(TAG, "startFaceDetection, exception=%s", exception);
        }
    }

    public void stopPreview() {
        L.info(TAG, "stopPreview");
        try {
            if (null != mCamera) {
                mCamera.stopPreview();
            }
        } catch (Exception exception) {
            L.error(TAG, "stopPreview, exception=%s", exception);
        }
    }

    /**
     * change is an absolute zoom index, not a step: it is clamped to 0..getMaxZoom and truncated,
     * e.g. 3.7 with max 10 sets 3 and 15 sets 10.
     */
    public void setZoom(float change) {
        if (null == mCamera) {
            L.error(TAG, "setZoomIn, mCamera == null");
            return;
        }
        try {
            Camera.Parameters parameters = mCamera.getParameters();
            if (!parameters.isZoomSupported()) {
                L.error(this, "setZoomIn, mCamera not support zoom");
                return;
            }
            int maxZoom = parameters.getMaxZoom();
            float current = change;
            if (change > maxZoom) {
                current = maxZoom;
            } else if (change < 0) {
                current = 0;
            }
            L.info(TAG, "setZoom, zoom=%f, current=%f", change, current);
            parameters.setZoom((int) current);
            mCamera.setParameters(parameters);
        } catch (Exception e) {
            L.error(TAG, "setZoom(%f), exception=%s", change, e);
        }

    }

    public void setFlash(boolean isOn) {
        if (null == mCamera) {
            L.error(this, "setFlash, mCamera == null");
            return;
        }
        L.info(TAG, "setFlash, isOn=%b", isOn);
        try {
            Camera.Parameters param = mCamera.getParameters();
            // Torch keeps the light on continuously during preview, and off turns it off.
            param.setFlashMode(isOn ? Camera.Parameters.FLASH_MODE_TORCH : Camera.Parameters.FLASH_MODE_OFF);
            mCamera.setParameters(param);
        } catch (Exception e) {
            L.error(TAG, "setFlash(%b), exception=%s", isOn, e);
        }
    }

    public void setExposureCompensation(int progress) {
        if (null == mCamera) {
            L.error(TAG, "setExposureCompensation, mCamera is null");
            return;
        }
        L.info(TAG, "setExposureCompensation, progress=%d", progress);
        try {
            Camera.Parameters param = mCamera.getParameters();
            int minEx = param.getMinExposureCompensation();
            int maxEx = param.getMaxExposureCompensation();
            // progress 0..100 maps linearly onto the device range with integer division, e.g. min
            // -12, max 12, progress 75 gives -12 + 1800/100 = 6; equal bounds leave everything
            // unchanged.
            if (minEx < maxEx) {
                mExposureCompensation = minEx + progress * (maxEx - minEx) / 100;
                mExposureCompensation = MathUtils.clamp(minEx, mExposureCompensation, maxEx);
                param.setExposureCompensation(mExposureCompensation);
                mCamera.setParameters(param);
            }
        } catch (Exception e) {
            L.error(TAG, e);
        }
    }

    /**
     * Reads the size live from the camera rather than from the cached fields; null without a
     * camera or on error.
     */
    public Camera.Size getPreviewSize() {
        if (null == mCamera) {
            return null;
        }
        try {
            Camera.Parameters parameters = mCamera.getParameters();
            return (parameters != null) ? parameters.getPreviewSize() : null;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * True from a successful open until stopCamera releases the camera; it says nothing about
     * whether the preview runs.
     */
    public boolean isValid() {
        return null != mCamera;
    }

    /**
     * This and the following scene mode and white balance accessors return null without a camera
     * and only print errors, so a null result can mean either case.
     */
    public String currentSceneMode() {
        if (!isValid()) {
            L.error(TAG, "currentSceneMode, mCamera is null");
            return null;
        }
        String res = null;
        try {
            res = mCamera.getParameters().getSceneMode();
        } catch (Exception e) {
            e.printStackTrace();
        }
        L.info(TAG, "currentSceneMode, value=%s", Objects.toString(res, ""));
        return res;
    }

    public List<String> sceneModeList() {
        if (!isValid()) {
            L.error(TAG, "sceneModeList, mCamera is null");
            return null;
        }
        List<String> res = null;
        try {
            res = mCamera.getParameters().getSupportedSceneModes();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return res;
    }

    public void setSceneMode(String value) {
        if (!isValid()) {
            L.error(TAG, "setSceneMode, mCamera is null");
            return;
        }
        L.info(TAG, "setSceneMode, value=%s", value);
        try {
            Camera.Parameters parameters = mCamera.getParameters();
            parameters.setSceneMode(value);
            mCamera.setParameters(parameters);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public String currentWhiteBalance() {
        if (!isValid()) {
            L.error(TAG, "currentWhiteBalance, mCamera is null");
            return null;
        }
        String res = null;
        try {
            res =  mCamera.getParameters().getWhiteBalance();
        } catch (Exception e) {
            e.printStackTrace();
        }
        L.info(TAG, "currentWhiteBalance, value=%s", Objects.toString(res, ""));
        return res;
    }

    public List<String> whiteBalanceList() {
        if (!isValid()) {
            L.error(TAG, "whiteBalanceList, mCamera is null");
            return null;
        }
        List<String> res = null;
        try {
            res = mCamera.getParameters().getSupportedWhiteBalance();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return res;
    }

    public void setWhiteBalance(String value) {
        if (!isValid()) {
            L.error(TAG, "setWhiteBalanceMode, mCamera is null");
            return;
        }
        L.info(TAG, "setWhiteBalance, value=%s", value);
        try {
            Camera.Parameters parameters = mCamera.getParameters();
            parameters.setWhiteBalance(value);
            mCamera.setParameters(parameters);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Recomputes the orientation on the camera already open and resizes the surface; it does not
     * switch cameras.
     */
    public void updateDisplayOrientation(int facing) {
        try {
            if (mCamera != null) {
                int cameraApiFacing = CameraFaceType.toCamera1(facing);
                mDisplayOrientation = Camera1Util.setCameraDisplayOrientation(mCamera, cameraApiFacing);
                updateSurfaceSize();
            }
        } catch (Exception e) {
            L.error(TAG, e);
        }
    }

    private void updateSurfaceSize() {
        //设置了预览之后，相机开启之后更新画面
        if (null != mSurface) {
            // At 90 or 270 degrees the picture is shown rotated, so e.g. a 1280x720 preview gives
            // the surface 720x1280.
            boolean swappedDimensions = (mDisplayOrientation == 90 || mDisplayOrientation == 270) ? true : false;
            int width = swappedDimensions ? mPreViewHeight : mPreViewWidth;
            int height = swappedDimensions ? mPreViewWidth : mPreViewHeight;
            mSurface.updateSize(width, height);
        }
    }

    /**
     * Returns the upper bound of the active range in frames per second; the API reports fps times
     * 1000, so 30000 becomes 30, and errors give 0.
     */
    public int getMaxPreviewFps() {
        if (!isValid()) {
            L.error(TAG, "getMaxPreviewFps, mCamera is null");
            return 0;
        }
        L.info(TAG, "getMaxPreviewFps");
        int maxFps = 0;
        try {
            Camera.Parameters param = mCamera.getParameters();
            int[] range = new int[2];
            param.getPreviewFpsRange(range);
            maxFps = range[1];
        } catch (Exception e) {
            e.printStackTrace();
        }
        return maxFps / 1000;
    }

    /**
     * This and getZoom return zoom indexes, not ratios, and 1 without a camera; unlike the other
     * getters, getParameters exceptions propagate.
     */
    public float getMaxZoom() {
        if (mCamera != null) {
            Camera.Parameters param = mCamera.getParameters();
            return param.getMaxZoom();
        }
        return 1f;
    }

    public float getZoom() {
        if (mCamera != null) {
            Camera.Parameters param = mCamera.getParameters();
            return param.getZoom();
        }
        return 1f;
    }

    public boolean isCameraOpenFailed() {
        return mIsCameraOpenFailed;
    }

    /**
     * Only logs the number of faces; results go nowhere else.
     */
    private class FaceDetectorListener implements Camera.FaceDetectionListener {
        @Override
        public void onFaceDetection(Camera.Face[] faces, Camera camera) {
            if (faces.length > 0) {
                Log.i(TAG, String.format(Locale.US, "onFaceDetection, face size is %d", faces.length));
            } else {
                Log.e(TAG, "onFaceDetection, no face");
            }
        }
    }

    /**
     * Each getter reads the parameters live at call time and returns an empty string when no
     * camera is held.
     */
    private CameraInfoProvider mCameraInfoProvider = new CameraInfoProvider() {
        @Override
        public String getFillLight() {
            return String.valueOf(mExposureCompensation);
        }

        @Override
        public String getIso() {
            return mCamera != null ? mCamera.getParameters().get("iso-values") : "";
        }

        @Override
        public String getLenDis() {
            return mCamera != null ? String.valueOf(mCamera.getParameters().getZoom()) : "";
        }

        @Override
        public String getWhiteBalance() {
            return mCamera != null ? mCamera.getParameters().getWhiteBalance() : "";
        }

        @Override
        public String getExposureTime() {
            // These keys are read as raw strings; get returns null for a missing key, which getIso
            // passes on and String.valueOf here turns into "null".
            return mCamera != null ? String.valueOf(mCamera.getParameters().get("shutter-speed")) : "";
        }
    };

    public CameraInfoProvider getCameraInfoProvider() {
        return mCameraInfoProvider;
    }
}
