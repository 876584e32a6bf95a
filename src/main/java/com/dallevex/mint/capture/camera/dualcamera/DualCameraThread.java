/*
 * Serializes all camera work on one background thread: the send methods post messages from the
 * caller's thread, and handleMessage runs them in order on this thread's looper. It holds the main
 * and extra Camera1 objects and the config they were last started with, which switchCamera changes
 * in place. The capture is reached through a weak reference, and every callback checks it for
 * null. shutdown quits the looper, and messages queued after that are not handled.
 */
package com.dallevex.mint.capture.camera.dualcamera;

import android.hardware.Camera;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.Log;

import com.duowan.auk.util.L;
import com.dallevex.ciku.apm.tracker.LivingTracker;
import com.dallevex.mint.capture.api.video.camera.Camera1Param;
import com.dallevex.mint.capture.api.video.camera.CameraConfig;
import com.dallevex.mint.capture.api.video.camera.CameraFaceType;
import com.dallevex.mint.capture.api.video.camera.CameraParam;
import com.dallevex.mint.capture.api.video.camera.DualCameraConfig;
import com.dallevex.mint.capture.api.video.surface.ISurface;
import com.dallevex.mint.capture.camera.camera1.Camera1;

import java.lang.ref.WeakReference;

final class DualCameraThread extends HandlerThread implements Handler.Callback
{
    private static final String TAG = "DualCameraThread";
    /**
     * Message codes dispatched in handleMessage; each value must be distinct.
     */
    private static final int MSG_START_CAMERA = 0;
    private static final int MSG_START_PREVIEW = 1;
    private static final int MSG_SWITCH_CAMERA = 2;
    private static final int MSG_STOP_CAMERA = 3;
    private static final int MSG_RESTART_CAMERA = 4;
    private static final int MSG_SET_ZOOM = 5;
    private static final int MSG_SET_FLASH = 6;
    private static final int MSG_SET_EXPOSURE_COMPENSATION = 7;
    private static final int MSG_UPDATE_DISPLAY_ORIENTATION = 8;
    private static final int MSG_SHUT_DOWN = 9;


    @NonNull
    private final WeakReference<DualCameraCapture> mCapture;
    private Handler mHandler;
    @Nullable
    private DualCameraConfig mConfig;

    @Nullable
    private Camera1 mCamera;
    @Nullable
    private Camera1 mExtraCamera;
    /**
     * Built by startCamera when the main camera opens; it keeps the last value through stopCamera.
     */
    private Camera1Param mParam;

    DualCameraThread(DualCameraCapture capture)
    {
        super("DualCameraThread");
        mCapture = new WeakReference<>(capture);
        // The thread is started before getLooper, which waits until the looper is prepared, so
        // mHandler is ready as soon as the constructor returns.
        start();
        mHandler = new Handler(this.getLooper(), this);
    }

    private void startCamera(@NonNull DualCameraConfig config)
    {
        mConfig = config;
        // A non-null extra config selects dual mode and a null one selects single mode, which also
        // stops any leftover extra camera.
        if (mConfig.extraConfig != null)
            startDualCamera(config, config.extraConfig);
        else
            startSingleCamera(config);


        // A Camera1Param is built and listeners are notified only when the main camera is open.
        // Without a preview size, the width and height keep their defaults.
        if (mCamera != null && mCamera.isValid())
        {
            Camera.Size previewSize = mCamera.getPreviewSize();
            Camera1Param params = new Camera1Param();
            if (previewSize != null)
            {
                params.previewWidth = previewSize.width;
                params.previewHeight = previewSize.height;
            }
            params.fps = mCamera.getMaxPreviewFps();
            params.currentSceneMode = mCamera.currentSceneMode();
            params.sceneModeList = mCamera.sceneModeList();
            params.currentWhiteBalance = mCamera.currentWhiteBalance();
            params.whiteBalanceList = mCamera.whiteBalanceList();
            params.isSupportWideAngle = false;
            // Zoom range spans from 0 up to the camera's maximum, e.g. {0, 10} when getMaxZoom
            // returns 10.
            params.zoomRange = new float[]{0f, mCamera.getMaxZoom()};
            params.zoom = mCamera.getZoom();
            mParam = params;

            DualCameraCapture capture = mCapture.get();
            if (capture != null && null != capture.getListener())
                capture.getListener().onCameraStart(params);
        }

        // Runs whenever a Camera1 object was created, whether or not it opened.
        if (config.iImageCollect != null && mCamera != null) {
            config.iImageCollect.setCameraInfoProvider(mCamera.getCameraInfoProvider());
        }
    }

    /**
     * The order in which the two cameras open depends on facing; a camera that fails is stopped
     * but stays in its field, and startCamera's isValid check keeps a failed main camera from
     * producing params.
     */
    private void startDualCamera(@NonNull CameraConfig config, @NonNull CameraConfig extraConfig)
    {
        // With FRONT facing the extra camera is opened before the main one
        if (config.facing == CameraFaceType.FRONT)
        {
            mExtraCamera = new Camera1();
            if (!mExtraCamera.startCamera(extraConfig))
            {
                L.error(TAG, "startCamera, extra camera start error");
                mExtraCamera.stopCamera();
            }
            mCamera = new Camera1();
            if (!mCamera.startCamera(config))
            {
                L.error(TAG, "startCamera, main camera start error");
                LivingTracker.getInstance().onStartVideoCaptureError(false);
                mCamera.stopCamera();
            }
            else
            {
                DualCameraCapture capture = mCapture.get();
                if( capture != null )
                    if( capture.getListener() != null )
                        capture.getListener().onCaptureFps(mCamera.getMaxPreviewFps());
            }
        }
        else
        {
            mCamera = new Camera1();
            if (!mCamera.startCamera(config))
            {
                L.error(TAG, "startCamera, main camera start error");
                // report start capture error event to core

                LivingTracker.getInstance().onStartVideoCaptureError(false);
                mCamera.stopCamera();
                // When facing is not FRONT and the main camera fails, the extra camera is never
                // created.
                return;
            }
            else
            {
                DualCameraCapture capture = mCapture.get();
                if( capture != null )
                    if( capture.getListener() != null )
                        capture.getListener().onCaptureFps(mCamera.getMaxPreviewFps());
            }
            mExtraCamera = new Camera1();
            if (!mExtraCamera.startCamera(extraConfig))
            {
                L.error(TAG, "startCamera, extra camera start error");
                mExtraCamera.stopCamera();
            }
        }
    }

    private void startSingleCamera(@NonNull DualCameraConfig config)
    {
        if (mExtraCamera != null)
        {
            mExtraCamera.stopCamera();
            mExtraCamera = null;
        }
        mCamera = new Camera1();
        if (!mCamera.startCamera(config))
        {
            L.error(TAG, "startCamera, main camera start error");
            // report start capture error event to core
            LivingTracker.getInstance().onStartVideoCaptureError(false);
            mCamera.stopCamera();
        }
        else
        {
            DualCameraCapture capture = mCapture.get();
            if( capture != null )
                if( capture.getListener() != null )
                    capture.getListener().onCaptureFps(mCamera.getMaxPreviewFps());
        }
    }

    /**
     * The preview callback goes to the main camera only; the extra preview needs both an extra
     * surface and an extra camera.
     */
    private void startPreview(@NonNull ISurface surface, @Nullable ISurface extraSurface, @Nullable Camera.PreviewCallback previewCallback)
    {
        if (mCamera != null) {
            mCamera.startPreview(surface, previewCallback);
        }
        if (extraSurface != null && mExtraCamera != null)
        {
            mExtraCamera.startPreview(extraSurface, null);
        }
    }

    /**
     * Both cameras are closed, facing is replaced by CameraFaceType.switchType of its current
     * value for the main config and, when present, the extra config, and then the cameras are
     * reopened.
     */
    private void switchCamera()
    {
        if (mConfig == null)
        {
            Log.e(TAG, "switchCamera, mConfig == null");
            return;
        }
        L.info(TAG, "switchCamera");
        stopCamera();
        mConfig.facing = CameraFaceType.switchType(mConfig.facing);
        if (mConfig.extraConfig != null)
        {
            mConfig.extraConfig.facing = CameraFaceType.switchType(mConfig.extraConfig.facing);
        }
        startCamera(mConfig);
    }

    private void stopCamera()
    {
        if (mCamera != null)
        {
            mCamera.stopCamera();
            mCamera = null;
        }
        if (mExtraCamera != null)
        {
            mExtraCamera.stopCamera();
            mExtraCamera = null;
        }
    }

    /**
     * Reopens with the stored config but does not start preview; the capture queues a
     * start-preview message right after this one.
     */
    private void restartCamera()
    {
        if (mConfig == null)
        {
            Log.e(TAG, "restartCamera, mConfig == null");
            return;
        }
        L.info(TAG, "restartCamera");
        stopCamera();
        startCamera(mConfig);
    }

    /**
     * Zoom, flash and exposure affect the main camera only.
     */
    private void setZoom(float zoom)
    {
        if (mCamera != null)
        {
            mCamera.setZoom(zoom);
        }
    }

    private void setFlash(boolean isOn)
    {
        if (mCamera != null)
        {
            mCamera.setFlash(isOn);
        }
    }

    private void setExposureCompensation(int exposureCompensation) {
        if (mCamera != null)
        {
            mCamera.setExposureCompensation(exposureCompensation);
        }
    }

    public CameraParam getCameraParams()
    {
        return mParam;
    }

    /**
     * Each camera is given the facing from its own config.
     */
    private void updateDisplayOrientation()
    {
        if (mConfig == null)
        {
            Log.e(TAG, "updateDisplayOrientation, mConfig == null");
            return;
        }
        if (mCamera != null)
        {
            mCamera.updateDisplayOrientation(mConfig.facing);
        }
        if (mExtraCamera != null && mConfig.extraConfig != null)
        {
            mExtraCamera.updateDisplayOrientation(mConfig.extraConfig.facing);
        }
    }

    /**
     * Runs inside handleMessage on this thread, so myLooper is this thread's looper; quitting it
     * ends the run loop and lets the join in the capture's stop return.
     */
    private void shutdown()
    {
        L.info(TAG, "shutdown");
        Looper lp = Looper.myLooper();
        if (lp != null){
            lp.quit();
        }
    }

    /**
     * Called from other threads; the handler runs the messages in the order they were sent.
     */
    void sendStartCamera(@NonNull DualCameraConfig config)
    {
        Message.obtain(mHandler, MSG_START_CAMERA, config).sendToTarget();
    }

    void sendStartPreview(@NonNull ISurface surface, @Nullable ISurface extraSurface, @Nullable Camera.PreviewCallback previewCallback)
    {
        // Three arguments travel as one array; handleMessage unpacks them by index, so the order
        // here must match.
        Message.obtain(mHandler, MSG_START_PREVIEW, new Object[]{surface, extraSurface, previewCallback}).sendToTarget();
    }

    void sendSwitchCamera()
    {
        Message.obtain(mHandler, MSG_SWITCH_CAMERA).sendToTarget();
    }

    void sendStopCamera()
    {
        Message.obtain(mHandler, MSG_STOP_CAMERA).sendToTarget();
    }

    void sendRestartCamera()
    {
        Message.obtain(mHandler, MSG_RESTART_CAMERA).sendToTarget();
    }

    void sendSetZoom(float zoom)
    {
        Message.obtain(mHandler, MSG_SET_ZOOM, zoom).sendToTarget();
    }

    void sendSetFlash(boolean isOn)
    {
        Message.obtain(mHandler, MSG_SET_FLASH, isOn).sendToTarget();
    }

    void sendSetExposureCompensation(int exposureCompensation){
        Message.obtain(mHandler, MSG_SET_EXPOSURE_COMPENSATION, exposureCompensation).sendToTarget();
    }

    void sendUpdateDisplayOrientainon()
    {
        Message.obtain(mHandler, MSG_UPDATE_DISPLAY_ORIENTATION).sendToTarget();
    }

    void sendShutDown()
    {
        Message.obtain(mHandler, MSG_SHUT_DOWN).sendToTarget();
    }

    /**
     * Returns true for every code, including unknown ones, so the Handler does not pass the
     * message on to its own handleMessage.
     */
    @Override
    public boolean handleMessage(Message msg)
    {
        switch (msg.what)
        {
            case MSG_START_CAMERA:
                startCamera((DualCameraConfig) msg.obj);
                break;
            case MSG_START_PREVIEW:
                Object[] objs = (Object[]) msg.obj;
                startPreview((ISurface) objs[0], (ISurface) objs[1], (Camera.PreviewCallback) objs[2]);
                break;
            case MSG_SWITCH_CAMERA:
                switchCamera();
                break;
            case MSG_STOP_CAMERA:
                stopCamera();
                break;
            case MSG_RESTART_CAMERA:
                restartCamera();
                break;
            case MSG_SET_ZOOM:
                setZoom((float) msg.obj);
                break;
            case MSG_SET_FLASH:
                setFlash((boolean) msg.obj);
                break;
            case MSG_SET_EXPOSURE_COMPENSATION:
                setExposureCompensation((int) msg.obj);
                break;
            case MSG_UPDATE_DISPLAY_ORIENTATION:
                updateDisplayOrientation();
                break;
            case MSG_SHUT_DOWN:
                shutdown();
                break;
        }
        return true;
    }

    public boolean isCameraOpenFailed() {
        // Reports the main camera only; false when no main camera exists.
        return mCamera != null && mCamera.isCameraOpenFailed();
    }
}
