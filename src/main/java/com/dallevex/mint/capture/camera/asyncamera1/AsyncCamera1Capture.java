/*
 * Runs camera capture with all Camera1 work on a separate CameraThread. Each public control method
 * takes mSyncLock, checks that the thread exists and posts a command to the thread's handler, so
 * callers do not wait on the camera except while the thread is started or stopped. start creates
 * the thread and a drawing surface, then queues camera start followed by preview start. stop
 * queues camera stop and shutdown, waits for the thread, then releases the surface. Frames from
 * the surface and fps and start events from the thread are passed on to the inherited mListener.
 */
package com.dallevex.mint.capture.camera.asyncamera1;

import android.annotation.TargetApi;
import android.hardware.Camera;
import android.os.Build;

import com.duowan.auk.util.L;
import com.dallevex.mint.capture.api.video.IVideoCapture;
import com.dallevex.mint.capture.api.video.camera.CameraConfig;
import com.dallevex.mint.capture.api.video.camera.CameraParam;
import com.dallevex.mint.capture.api.video.camera.ICameraCapture;
import com.dallevex.mint.capture.api.video.surface.ISurface;
import com.dallevex.mint.capture.api.video.surface.SurfaceConfig;
import com.dallevex.mint.capture.api.video.surface.SurfaceFactory;
import com.dallevex.mint.common.data.FrameData;

import java.util.Map;

/**
 * 通过 Camera1 类操作摄像头
 */
@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
public class AsyncCamera1Capture extends ICameraCapture implements ISurface.Listener, CameraThread.Listener {
    public static final String TAG = "AsynCamera1Capture";

    /**
     * Surface kind handed to SurfaceFactory on every start, including the full starts done by
     * restartCamera.
     */
    private final int mSurfaceType;
    private ISurface mSurface;
    /**
     * The same object is passed to the camera thread, so the facing change made by a switch shows
     * up here too. It is kept after stop so restartCamera can rebuild capture with the last
     * exposure and flash values.
     */
    private CameraConfig mCameraConfig;
    /**
     * Read only when a start-preview message is queued, so a new callback takes effect on the next
     * start, restart or switch.
     */
    private Camera.PreviewCallback mPreviewCallback;
    private final Object mSyncLock = new Object();//线程安全锁
    /**
     * Null means stopped. It is written only under mSyncLock and is volatile because
     * getCameraParams and the callbacks read it without the lock.
     */
    private volatile CameraThread mCameraThread;//耗时做异步处理


    public AsyncCamera1Capture(int surfaceType) {
        mSurfaceType = surfaceType;
    }


    public void setPreviewCallback(Camera.PreviewCallback previewCallback) {
        mPreviewCallback = previewCallback;
    }

    /**
     * Blocks until the thread has built its looper and handler, so getHandler() returns non-null
     * right after this call.
     */
    private void initThread() {
        mCameraThread = new CameraThread();
        // With no listener handler, fps and start callbacks run directly on the camera thread.
        mCameraThread.setListener(this, null);
        mCameraThread.setName(TAG);
        mCameraThread.start();
        mCameraThread.waitUntilReady();
    }

    @Override
    public boolean start(IVideoCapture.VideoCaptureConfig config) {
        synchronized (mSyncLock) {
            if (!(config instanceof CameraConfig)) {
                L.error(TAG, "start, config is not a CameraConfig");
                return false;
            }

            // A second start without a stop in between is rejected; stop clears this field so that
            // start can run again.
            if (mCameraThread != null) {
                L.error(TAG, "mCameraThread != null");
                return false;
            }

            L.info(TAG, "start");
            //开始启动线程
            initThread();

            CameraConfig cameraConfig = (CameraConfig) config;
            mCameraConfig = cameraConfig;
            //创建绘制 Surface
            mSurface = SurfaceFactory.createSurface(mSurfaceType);
            mSurface.setListener(this);
            // The surface is started on the calling thread before the preview message is queued,
            // so the camera thread receives a surface that is already running.
            mSurface.start(new SurfaceConfig(cameraConfig.width, cameraConfig.height, cameraConfig.drawExt, cameraConfig.draw2d));

            //异步初始化摄像头
            mCameraThread.getHandler().sendStartCamera(cameraConfig);
            mCameraThread.getHandler().sendStartPreview(mSurface, mPreviewCallback);
            return true;
        }
    }

    @Override
    public void stop() {
        synchronized (mSyncLock) {
            if (mCameraThread == null) {
                L.error(TAG, "mCameraThread == null");
                return;
            }
            L.info(TAG, "stop");
            // Camera stop is queued ahead of shutdown so it runs before the looper quits.
            mCameraThread.getHandler().sendStopCamera();
            mCameraThread.getHandler().sendShutDown();


            try {//等待线程结束
                // Waits at most 3000 ms; if the thread is still alive, stop goes on and releases
                // the surface anyway.
                mCameraThread.join(3000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }

            if (mSurface != null) {
                mSurface.setListener(null);
                mSurface.stop();
                mSurface = null;
            }
            mCameraThread = null;
            L.info(TAG, "stop end...");

        }
    }

    @Override
    public void restartCamera() {
        synchronized (mSyncLock) {
            L.info(TAG, "restartCamera");
            // After stop the thread is gone, so restart falls back to a full start with the saved
            // config.
            if (mCameraThread == null) {
                if (mCameraConfig == null) {
                    L.error(TAG, "restartCamera mCameraConfig == null");
                    return;
                }

                // mSyncLock is reentrant, so the nested synchronized calls in start,
                // setExposureCompensation and setFlash run on the same lock without blocking. The
                // result of start is ignored.
                start(mCameraConfig);

                // Saved values are queued after start-preview. For example, exposure 3 with flash
                // on queues set-exposure 3 and then set-flash true.
                if (mCameraConfig != null) {
                    setExposureCompensation(mCameraConfig.exposureCompensation);
                    if (mCameraConfig.isFlashlight) {
                        setFlash(true);
                    }
                }
                return;
            }

            // The running thread reopens the camera with its own copy of the config, then preview
            // restarts on the current surface.
            mCameraThread.getHandler().sendRestartCamera();
            mCameraThread.getHandler().sendStartPreview(mSurface, mPreviewCallback);

            // These are queued after the restart so they apply to the reopened camera.
            if (mCameraConfig != null) {
                setExposureCompensation(mCameraConfig.exposureCompensation);
                if (mCameraConfig.isFlashlight) {
                    setFlash(true);
                }
            }

        }
    }

    @Override
    public void switchCamera() {
        synchronized (mSyncLock) {
            if (mCameraThread == null) {
                L.error(TAG, "switchCamera, mCameraThread == null");
                return;
            }

            //先取消闪光灯
            if (mCameraConfig != null) {
                // Only the saved flag is cleared, and no flash message is sent. A later
                // restartCamera therefore leaves the flash off.
                mCameraConfig.isFlashlight = false;
            }

            L.info(TAG, "switchCamera");
            mCameraThread.getHandler().sendSwitchCamera();
            mCameraThread.getHandler().sendStartPreview(mSurface, mPreviewCallback);
        }
    }

    @Override
    public void setZoom(float zoom) {
        synchronized (mSyncLock) {
            if (mCameraThread == null) {
                L.error(TAG, "setZoom, mCameraThread == null");
                return;
            }

            L.info(TAG, "setZoom, zoom=%f", zoom);
            mCameraThread.getHandler().sendSetZoom(zoom);
        }
    }

    @Override
    public void setFlash(boolean isFlashlight) {
        synchronized (mSyncLock) {
            // Recorded even when stopped, so a later restartCamera turns the flash on.
            if (mCameraConfig != null) {
                mCameraConfig.isFlashlight = isFlashlight;
            }

            if (mCameraThread == null) {
                L.error(TAG, "setFlash, mCameraThread == null");
                return;
            }

            L.info(TAG, "setFlash, isOn=%b", isFlashlight);
            mCameraThread.getHandler().sendSetFlash(isFlashlight);

        }
    }

    @Override
    public void setExposureCompensation(int exposureCompensation) {
        synchronized (mSyncLock) {
            if (mCameraThread == null) {
                L.error(TAG, "setExposureCompensation, mCameraThread == null");
                return;
            }

            L.info(TAG, "setExposureCompensation, progress=%d", exposureCompensation);
            mCameraThread.getHandler().sendSetExposureCompensation(exposureCompensation);

            // Unlike setFlash, the value is saved only while the thread exists.
            if (mCameraConfig != null) {
                mCameraConfig.exposureCompensation = exposureCompensation;
            }
        }
    }

    @Override
    public void onFrameAvailable(FrameData data) {
        // Called by the surface on whatever thread delivers frames, without taking mSyncLock.
        if (mListener != null) {
            mListener.onCaptureResult(data);
        } else {
            L.error(TAG, "onFrameAvailable no output.");
        }
    }

    @Override
    protected CameraParam getCameraParams() {
        // Returns null before start and after stop. While running it returns the thread's last
        // snapshot, which stays null until a camera start succeeds.
        if (mCameraThread == null) {
            return null;
        }
        return mCameraThread.getCameraParams();
    }

    @Override
    public void updateDisplayOrientation() {
        synchronized (mSyncLock) {
            if (mCameraThread == null) {
                L.error(TAG, "updateDisplayOrientation mCameraThread == null");
                return;
            }

            L.info(TAG, "updateDisplayOrientation");
            mCameraThread.getHandler().sendUpdateDisplayOrientainon();
        }
    }

    @Override
    public void onCaptureFps(int fps) {
        // Arrives on the camera thread because initThread gave no listener handler.
        if (mListener != null) {
            mListener.onCaptureFps(fps);
        }
    }

    @Override
    public void onCameraStart(CameraParam params) {
        if (mListener != null) {
            mListener.onCameraStart(params);
        }
    }

    @Override
    public void setCameraParams(Map<CameraParam.SetType, String> params) {
    }

    @Override
    public void makePreviewCurrent() {
    }

    @Override
    public boolean isCameraOpenFailed() {
        // Reports false without asking the camera thread.
        return false;
    }
}
