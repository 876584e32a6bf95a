/*
 * Runs a looper thread that owns a Camera1 and performs every camera operation on itself. run
 * prepares a looper, creates a CameraHandler and wakes waitUntilReady. Callers then post commands
 * through the handler's send methods, which are dispatched one at a time in queue order to the
 * private methods. startCamera opens the camera, builds a Camera1Param snapshot returned by
 * getCameraParams, and reports fps and that snapshot to the listener. A shutdown message quits the
 * looper, after which run releases any open camera before the thread ends.
 */
package com.dallevex.mint.capture.camera.asyncamera1;

import android.hardware.Camera;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import com.duowan.auk.util.L;
import com.dallevex.ciku.apm.tracker.LivingTracker;
import com.dallevex.mint.capture.api.video.camera.Camera1Param;
import com.dallevex.mint.capture.api.video.camera.CameraConfig;
import com.dallevex.mint.capture.api.video.camera.CameraFaceType;
import com.dallevex.mint.capture.api.video.camera.CameraParam;
import com.dallevex.mint.capture.api.video.surface.ISurface;
import com.dallevex.mint.capture.camera.camera1.Camera1;

import java.lang.ref.WeakReference;

public class CameraThread extends Thread {
    private static final String TAG = "CameraThread";

    private Camera1 mCamera;
    private CameraConfig mConfig;
    private Camera1Param mParam;
    private final Object mStartLock = new Object();
    /**
     * Guarded by mStartLock; it becomes true once, in run, after the handler exists.
     */
    private boolean mReady = false;
    /**
     * Null until run creates it. Volatile because this thread writes it and other threads read it
     * after waitUntilReady.
     */
    private volatile CameraHandler mHandler;
    private Listener mListener;
    /**
     * When null, listener callbacks run synchronously on this thread.
     */
    private Handler mListenerHandler;

    public CameraConfig getConfig() {
        return mConfig;
    }

    public void setListener(Listener listener, Handler handler) {
        mListener = listener;
        mListenerHandler = handler;
    }

    @Override
    public void run() {
        Looper.prepare();
        mHandler = new CameraHandler(this);

        // The notify happens after mHandler is assigned, so a waiter that wakes up always finds
        // the handler set.
        synchronized (mStartLock) {
            mReady = true;
            mStartLock.notify();
        }
        Looper.loop();

        // Runs after the looper quits, so the camera is released even if the stop message was
        // never handled.
        stopCamera();
    }

    void waitUntilReady() {
        synchronized (mStartLock) {
            while (!mReady) {
                try {
                    // An interrupt is ignored and the loop keeps waiting, so this returns only
                    // once mReady is true.
                    mStartLock.wait();
                } catch (final InterruptedException e) {
                }
            }
        }
    }

    private void shutdown() {
        L.info(TAG, "shutdown");
        // Called from the handler on this thread, so myLooper is this thread's looper. quit drops
        // messages still pending, so commands queued after shutdown never run.
        Looper.myLooper().quit();
    }

    public CameraHandler getHandler() {
        return mHandler;
    }

    private void startCamera(CameraConfig cameraConfig) {
        // The config is kept even if opening fails, so restart and switch can try again with it.
        mConfig = cameraConfig;
        mCamera = new Camera1();
        // On failure the error is reported to the tracker and the camera is stopped. mParam keeps
        // its earlier value, and the listener hears nothing.
        if (!mCamera.startCamera(mConfig)) {
            LivingTracker.getInstance().onStartVideoCaptureError(false);
            mCamera.stopCamera();
            return;
        }

        final int fps = mCamera.getMaxPreviewFps();
        final Camera1Param param = new Camera1Param();
        Camera.Size currentSize = mCamera.getPreviewSize();
        if (null != currentSize) {
            param.previewWidth = currentSize.width;
            param.previewHeight = currentSize.height;
        }
        param.fps = fps;
        param.currentSceneMode = mCamera.currentSceneMode();
        param.sceneModeList = mCamera.sceneModeList();
        param.currentWhiteBalance = mCamera.currentWhiteBalance();
        param.whiteBalanceList = mCamera.whiteBalanceList();
        // Wide angle is always reported as unsupported.
        param.isSupportWideAngle = false;
        // Zoom range runs from 0 to the maximum that Camera1 reports.
        param.zoomRange = new float[]{0, mCamera.getMaxZoom()};
        param.zoom = mCamera.getZoom();
        mParam = param;

        // fps and param are final locals so the posted runnable sees this start's values.
        if (mListenerHandler != null) {
            mListenerHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (mListener != null) {
                        mListener.onCaptureFps(fps);
                        mListener.onCameraStart(param);
                    }
                }
            });
        } else {
            if (mListener != null) {
                mListener.onCaptureFps(fps);
                mListener.onCameraStart(param);
            }
        }

        if (mConfig != null && mConfig.iImageCollect != null) {
            // Gives the image collector access to the new camera's info, when an image collector
            // is set in the config.
            mConfig.iImageCollect.setCameraInfoProvider(mCamera.getCameraInfoProvider());
        }
    }

    private void startPreview(ISurface surface, Camera.PreviewCallback callback) {
        if (mCamera != null) {
            mCamera.startPreview(surface, callback);
        }
    }

    private void switchCamera() {
        // A null config means no start has happened yet, so there is nothing to switch.
        if (mConfig == null) {
            Log.e(TAG, "switchCamera, mConfig == null");
            return;
        }

        L.info(TAG, "switchCamera");
        // The current camera is closed before facing flips. The config object is shared with the
        // caller, so the new facing is visible there too.
        stopCamera();
        if (mConfig != null) {
            mConfig.facing = CameraFaceType.switchType(mConfig.facing);//修改方向
        }
        startCamera(mConfig);
    }

    private void stopCamera() {
        if (mCamera != null) {
            mCamera.stopCamera();
            mCamera = null;
        }
    }

    private void restartCamera() {
        if (mConfig == null) {
            Log.e(TAG, "restartCamera, mConfig == null");
            return;
        }

        L.info(TAG, "restartCamera");
        stopCamera();
        // Reopens with the same config, including any facing set by an earlier switch.
        startCamera(mConfig);
    }

    private void setZoom(float zoom) {
        if (mCamera != null) {
            mCamera.setZoom(zoom);
        }
    }

    private void setFlash(boolean isOn) {
        if (mCamera != null) {
            mCamera.setFlash(isOn);
        }
    }

    private void setExposureCompensation(int progress) {
        if (mCamera != null) {
            mCamera.setExposureCompensation(progress);
        }
    }

    private void updateDisplayOrientation() {
        if (mCamera != null) {
            // mConfig is non-null here because startCamera assigns it before creating mCamera.
            mCamera.updateDisplayOrientation(mConfig.facing);
        }
    }

    public boolean isCameraOpenFailed() {
        // Returns false when no camera object exists.
        return mCamera != null && mCamera.isCameraOpenFailed();
    }

    public CameraParam getCameraParams() {
        return mParam;
    }


    public static class CameraHandler extends Handler {
        /**
         * A weak reference, so queued messages do not keep the thread object reachable.
         */
        private WeakReference<CameraThread> mWeakCameraThread;

        /**
         * Codes stored in Message.what; each send method has a matching case in handleMessage.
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

        CameraHandler(CameraThread thread) {
            mWeakCameraThread = new WeakReference<>(thread);
        }

        public void sendStartCamera(CameraConfig config) {
            sendMessage(Message.obtain(this, MSG_START_CAMERA, config));
        }

        public void sendStartPreview(ISurface surface, Camera.PreviewCallback callback) {
            // Surface and callback are packed in this order, and handleMessage unpacks them by
            // index in the same order.
            sendMessage(Message.obtain(this, MSG_START_PREVIEW, new Object[]{surface, callback}));
        }

        public void sendSwitchCamera() {
            sendMessage(Message.obtain(this, MSG_SWITCH_CAMERA));
        }

        public void sendStopCamera() {
            sendMessage(Message.obtain(this, MSG_STOP_CAMERA));
        }

        public void sendRestartCamera() {
            sendMessage(Message.obtain(this, MSG_RESTART_CAMERA));
        }

        public void sendSetZoom(float zoom) {
            // The float is boxed into msg.obj, and handleMessage casts it back, so the payload
            // type must match that cast.
            sendMessage(Message.obtain(this, MSG_SET_ZOOM, zoom));
        }

        public void sendSetFlash(boolean isOn) {
            sendMessage(Message.obtain(this, MSG_SET_FLASH, isOn));
        }

        public void sendSetExposureCompensation(int progress) {
            sendMessage(Message.obtain(this, MSG_SET_EXPOSURE_COMPENSATION, progress));
        }

        public void sendUpdateDisplayOrientainon() {
            sendMessage(Message.obtain(this, MSG_UPDATE_DISPLAY_ORIENTATION));
        }

        public void sendShutDown() {
            sendMessage(Message.obtain(this, MSG_SHUT_DOWN));
        }

        @Override
        public void handleMessage(Message msg) {
            // Drops the message if the thread has already been collected.
            if (mWeakCameraThread.get() == null) {
                Log.i(TAG, "mWeakCameraThread.get() == null");
                return;
            }

            switch (msg.what) {
                case MSG_START_CAMERA:
                    mWeakCameraThread.get().startCamera((CameraConfig) msg.obj);
                    break;

                case MSG_START_PREVIEW:
                    Object[] object = (Object[]) msg.obj;
                    mWeakCameraThread.get().startPreview((ISurface) object[0], (Camera.PreviewCallback) object[1]);
                    break;

                case MSG_SWITCH_CAMERA:
                    mWeakCameraThread.get().switchCamera();
                    break;

                case MSG_STOP_CAMERA:
                    mWeakCameraThread.get().stopCamera();
                    break;

                case MSG_RESTART_CAMERA:
                    mWeakCameraThread.get().restartCamera();
                    break;

                case MSG_SET_ZOOM:
                    mWeakCameraThread.get().setZoom((float) msg.obj);
                    break;

                case MSG_SET_FLASH:
                    mWeakCameraThread.get().setFlash((boolean) msg.obj);
                    break;

                case MSG_SET_EXPOSURE_COMPENSATION:
                    mWeakCameraThread.get().setExposureCompensation((int) msg.obj);
                    break;

                case MSG_UPDATE_DISPLAY_ORIENTATION:
                    mWeakCameraThread.get().updateDisplayOrientation();
                    break;

                case MSG_SHUT_DOWN:
                    mWeakCameraThread.get().shutdown();
                    break;
            }
        }
    }

    public interface Listener {
        /**
         * Fires before onCameraStart after each successful camera start, on the listener handler's
         * thread or, if none was given, on the camera thread.
         */
        void onCaptureFps(int fps);

        void onCameraStart(CameraParam params);
    }
}
