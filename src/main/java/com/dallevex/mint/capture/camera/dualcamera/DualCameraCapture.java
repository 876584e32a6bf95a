/*
 * Runs one or two cameras on a DualCameraThread and owns the ISurface objects that receive their
 * preview frames. start turns the config into a DualCameraConfig, creates the surfaces on the
 * caller's thread, then queues start-camera and start-preview messages; the thread handles them in
 * that order, so preview begins after the cameras are opened. Frames from the main surface arrive
 * in onFrameAvailable and frames from the extra surface arrive in mExtraSurfaceListener. In dual
 * mode both kinds are copied into DualFrameData objects whose isExtra flag tells the listener
 * which camera produced them. stop queues camera close and thread shutdown, then joins the thread
 * before it stops the surfaces.
 */
package com.dallevex.mint.capture.camera.dualcamera;

import android.hardware.Camera;

import androidx.annotation.NonNull;

import com.duowan.auk.util.L;
import com.dallevex.mint.capture.api.video.IVideoCapture;
import com.dallevex.mint.capture.api.video.camera.CameraConfig;
import com.dallevex.mint.capture.api.video.camera.CameraParam;
import com.dallevex.mint.capture.api.video.camera.DualCameraConfig;
import com.dallevex.mint.capture.api.video.camera.ICameraCapture;
import com.dallevex.mint.capture.api.video.surface.ISurface;
import com.dallevex.mint.capture.api.video.surface.SurfaceConfig;
import com.dallevex.mint.capture.api.video.surface.SurfaceFactory;
import com.dallevex.mint.common.data.FrameData;

import java.util.Map;

public class DualCameraCapture extends ICameraCapture implements ISurface.Listener
{
    public static final String TAG = "DualCameraCapture";
    /**
     * Reused buffer for main-camera frames in dual mode; each frame overwrites its fields, so a
     * listener that keeps this reference after onCaptureResult returns will see the values of
     * later frames.
     */
    @NonNull
    private final DualFrameData mFrameData = new DualFrameData(false);
    @NonNull
    private final DualFrameData mExtraFrameData = new DualFrameData(true);
    /**
     * Passed to SurfaceFactory for both the main surface and the extra surface.
     */
    private final int mSurfaceType;

    /**
     * Non-null from start until stop finishes; most methods treat it as the "started" flag and log
     * and return when it is null.
     */
    private DualCameraThread mCameraThread;
    private ISurface mSurface;
    private DualCameraConfig mCameraConfig;

    /**
     * Handed to the main camera only when a start-preview message is sent, so a callback set after
     * start takes effect at the next restart, switch or dual toggle.
     */
    private Camera.PreviewCallback mPreviewCallback;
    private ISurface mExtraSurface;

    public DualCameraCapture(int surfaceType)
    {
        mSurfaceType = surfaceType;
    }

    public void setPreviewCallback(Camera.PreviewCallback callback)
    {
        mPreviewCallback = callback;
    }

    private void initThread()
    {
        mCameraThread = new DualCameraThread(this);
    }

    @Override
    public boolean start(IVideoCapture.VideoCaptureConfig config)
    {
        // A plain CameraConfig is rebuilt with a null extra config and runs as a single camera;
        // null or any other type fails both instanceof checks and is rejected.
        if (!(config instanceof DualCameraConfig))
        {
            if (config instanceof CameraConfig)
            {
                CameraConfig cameraConfig = (CameraConfig) config;
                config = new DualCameraConfig(cameraConfig.weakContext.get(), cameraConfig.facing, cameraConfig.width, cameraConfig.height,
                        cameraConfig.fps, null, cameraConfig.iImageCollect, cameraConfig.drawExt, cameraConfig.draw2d);
            }else{
                L.error(TAG, "start, config is not a DualCameraConfig");
                return false;
            }
        }

        // A second start without an intervening stop is refused, so one thread and one pair of
        // surfaces exist at a time.
        if (mCameraThread != null)
        {
            L.error(TAG, "mCameraThread != null");
            return false;
        }
        L.info(TAG, "start");

        initThread();
        mCameraConfig = (DualCameraConfig) config;
        // Surfaces must exist before sendStartPreview, because that call captures the current
        // mSurface and mExtraSurface references into the queued message.
        startSurface(mCameraConfig);
        mCameraThread.sendStartCamera(mCameraConfig);
        mCameraThread.sendStartPreview(mSurface, mExtraSurface, mPreviewCallback);

        return true;
    }

    private void startSurface(DualCameraConfig config)
    {
        mSurface = SurfaceFactory.createSurface(mSurfaceType);
        // The main surface reports to this object and the extra surface to its own listener, which
        // is how frames get tagged by camera.
        mSurface.setListener(this);
        mSurface.start(new SurfaceConfig(config.width, config.height, config.drawExt, config.draw2d));
        // A second surface is created only in dual mode, when the config carries an extra camera
        // config.
        if (config.extraConfig != null)
        {
            mExtraSurface = SurfaceFactory.createSurface(mSurfaceType);
            mExtraSurface.setListener(mExtraSurfaceListener);
            mExtraSurface.start(new SurfaceConfig(config.extraConfig.width, config.extraConfig.height, config.drawExt, config.draw2d));
        }
    }

    @Override
    public void stop()
    {
        // Don't check started here, mCameraThread cant be null if it is started.
        if (mCameraThread == null) {
            L.error(TAG, "mCameraThread == null");
            return;
        }
        L.info(TAG, "stop");

        // Close and shutdown are queued in order, so the looper quits only after the cameras are
        // closed; join then waits for the thread to end, so surfaces are stopped after the cameras
        // are released. An interrupt is only printed and teardown continues.
        mCameraThread.sendStopCamera();
        mCameraThread.sendShutDown();
        try
        {
            mCameraThread.join();
        }catch (InterruptedException e)
        {
            e.printStackTrace();
        }
        stopSurface();
        // Clearing the thread lets start run again; mCameraConfig is kept, which restartCamera
        // relies on.
        mCameraThread = null;
        L.info(TAG, "stop end...");
    }

    private void stopSurface()
    {
        if (mSurface != null)
        {
            mSurface.setListener(null);
            mSurface.stop();
            mSurface = null;
        }
        if (mExtraSurface != null)
        {
            mExtraSurface.setListener(null);
            mExtraSurface.stop();
            mExtraSurface = null;
        }
    }

    @Override
    public void restartCamera()
    {
        L.info(TAG, "restartCamera");
        // When stopped, restart becomes a full start with the last config; when running, the
        // thread reopens the cameras from its stored config and preview is queued again on the
        // existing surfaces.
        if (mCameraThread == null) {
            if (mCameraConfig == null) {
                L.error(TAG, "restartCamera mCameraConfig == null");
                return;
            }
            start(mCameraConfig);
        }else {
            mCameraThread.sendRestartCamera();
            mCameraThread.sendStartPreview(mSurface, mExtraSurface, mPreviewCallback);
        }
        // Exposure is reapplied after either path, and on the start path mCameraThread is already
        // set by then, so the value is sent.
        if (mCameraConfig != null) {
            setExposureCompensation(mCameraConfig.exposureCompensation);
        }
    }

    @Override
    public void switchCamera()
    {
        if (mCameraThread == null)
        {
            L.error(TAG, "switchCamera, mCameraThread == null");
            return;
        }
        L.info(TAG, "switchCamera");
        // Surfaces are rebuilt before the switch is queued; the thread flips facing in the same
        // config object this class holds.
        stopSurface();
        startSurface(mCameraConfig);
        mCameraThread.sendSwitchCamera();
        mCameraThread.sendStartPreview(mSurface, mExtraSurface, mPreviewCallback);
    }

    @Override
    public void setZoom(float zoom)
    {
        if (mCameraThread == null) {
            L.error(TAG, "setZoom, mCameraThread == null");
            return;
        }
        L.info(TAG, "setZoom, zoom=%f", zoom);
        mCameraThread.sendSetZoom(zoom);
    }

    @Override
    public void setFlash(boolean isOn)
    {
        if (mCameraThread == null) {
            L.error(TAG, "setFlash, mCameraThread == null");
            return;
        }
        L.info(TAG, "setFlash, isOn=%b", isOn);
        mCameraThread.sendSetFlash(isOn);
    }

    @Override
    public void setCameraParams(Map<CameraParam.SetType, String> params)
    {

    }

    @Override
    public void setExposureCompensation(int exposureCompensation) {
        if (mCameraThread == null) {
            L.error(TAG, "setExposureCompensation, mCameraThread == null");
            return;
        }
        L.info(TAG, "setExposureCompensation, progress=%d", exposureCompensation);
        mCameraThread.sendSetExposureCompensation(exposureCompensation);
        // Stored so restartCamera can reapply it after the cameras are reopened.
        if (mCameraConfig != null) mCameraConfig.exposureCompensation = exposureCompensation;
    }

    @Override
    public CameraParam getCameraParams()
    {
        if (mCameraThread == null) {
            L.error(TAG, "getCameraParams, mCameraThread == null");
            return null;
        }
        // Returns the params built when the main camera last opened; null until a main camera has
        // opened successfully.
        return mCameraThread.getCameraParams();
    }

    @Override
    public void updateDisplayOrientation()
    {
        if (mCameraThread == null)
        {
            L.error(TAG, "updateDisplayOrientation mCameraThread == null");
            return;
        }
        L.info(TAG, "updateDisplayOrientation");
        mCameraThread.sendUpdateDisplayOrientainon();
    }

    @Override
    public boolean isDualCapture()
    {
        return true;
    }

    @Override
    public void switchDualCamera(CameraConfig extraConfig, boolean isOn)
    {
        if (mCameraThread == null)
        {
            L.error(TAG, "switchDualCamera, mCameraThread == null");
            return;
        }
        L.info(TAG, "switchDualCamera, isOn=%b", isOn);
        if (mCameraConfig == null)
        {
            L.error(TAG, "switchDualCamera, mCameraConfig is null");
            return;
        }
        // Nothing to do when the request matches the current mode: on with an extra config already
        // set, or off with none.
        if ((mCameraConfig.extraConfig != null && isOn) || (mCameraConfig.extraConfig == null && !isOn))
            return;

        // Dual mode changes by a full rebuild: the passed extraConfig replaces the stored one, and
        // both startSurface and the thread's startCamera choose single or dual mode from whether
        // it is null.
        stopSurface();
        mCameraThread.sendStopCamera();

        mCameraConfig.extraConfig = extraConfig;
        startSurface(mCameraConfig);
        mCameraThread.sendStartCamera(mCameraConfig);
        mCameraThread.sendStartPreview(mSurface, mExtraSurface, mPreviewCallback);
    }

    @Override
    public boolean isCameraOpenFailed() {
        return false;
    }

    @Override
    public void makePreviewCurrent() {
    }

    @Override
    public void onFrameAvailable(FrameData frame)
    {
        // Frames that arrive before the first start has stored a config are dropped.
        if(mCameraConfig == null){
            return ;
        }
        if (mListener != null)
        {
            // In dual mode the frame is copied into mFrameData (isExtra false); in single mode the
            // surface's own frame object is forwarded untouched.
            if (mCameraConfig.extraConfig != null)
            {
                mFrameData.copy(frame);
                mListener.onCaptureResult(mFrameData);

            } else {
                mListener.onCaptureResult(frame);
            }
        } else
        {
            L.error(TAG, "onFrameAvailable no output.");
        }
    }

    private ISurface.Listener mExtraSurfaceListener = new ISurface.Listener()
    {
        @Override
        public void onFrameAvailable(FrameData frameData)
        {
            if(mCameraConfig == null){
                return ;
            }
            // Frames from the extra surface are forwarded only while dual mode is on; any that
            // arrive after it is turned off are logged and dropped.
            if (mListener != null && mCameraConfig.extraConfig != null)
            {
                mExtraFrameData.copy(frameData);
                mListener.onCaptureResult(mExtraFrameData);
            } else
            {
                L.error(TAG, "onFrameAvailable extra no output.");
            }
        }

        @Override
        public void makePreviewCurrent() {

        }
    };

    /**
     * Used by DualCameraThread, through its weak reference, to report camera start and capture
     * fps.
     */
    public IVideoCapture.Listener getListener() {
        return mListener;
    }
}
