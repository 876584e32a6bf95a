/*
 * Drives one camera through the Camera2 constrained high-speed path, repeating a burst of requests
 * at a fixed 120 fps AE target into a single output surface. start picks the first camera whose
 * lens facing matches the config, reads its limits, sizes the ISurface and asks to open the
 * device. mStateCallback then builds the record-template request and the high-speed session, whose
 * onConfigured starts the repeating burst. setZoom, setFlash and setExposureCompensation edit the
 * shared mPreviewRequestBuilder and resubmit it through updateCaptureRequest, so they return early
 * until the device has opened. A one-permit semaphore spans from start to the open callback, which
 * lets closeCamera, called by stop, wait for a pending open; stop must follow every start that got
 * past the lock, including ones returning false.
 */
package com.dallevex.mint.capture.camera.camera2;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Rect;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraConstrainedHighSpeedCaptureSession;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.CameraManager;
import android.hardware.camera2.CameraMetadata;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.TotalCaptureResult;
import android.hardware.camera2.params.StreamConfigurationMap;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.util.Log;
import android.util.Range;
import android.util.Size;
import android.view.Surface;

import androidx.annotation.NonNull;

import com.duowan.auk.ArkValue;
import com.duowan.auk.util.L;
import com.dallevex.mint.capture.api.video.camera.CameraConfig;
import com.dallevex.mint.capture.api.video.camera.CameraFaceType;
import com.dallevex.mint.capture.api.video.surface.ISurface;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.Semaphore;
import java.util.concurrent.TimeUnit;

@TargetApi(Build.VERSION_CODES.LOLLIPOP)
public class HighFpsCamera2 {
    private static final String TAG = "HighFpsCamera2";

    /**
     * Fetched once in the constructor; setZoom and exposureCompensationRange re-read
     * characteristics through it using mCameraId.
     */
    private CameraManager mCameraManager;
    /**
     * Stays empty until start finds a camera with matching facing; start treats empty as no camera
     * found.
     */
    private String mCameraId = "";

    private int mHardwareLevel = 0;
    /**
     * Set in onOpened and cleared on disconnect, error or closeCamera; createCameraPreviewSession
     * returns early while it is null.
     */
    private CameraDevice mCameraDevice = null;

    private ISurface mSurface;

    /**
     * Created by start and joined by stop; its handler receives session state callbacks and
     * capture results.
     */
    private HandlerThread mBackgroundThread;
    private Handler mBackgroundHandler;

    /**
     * Passed to every setRepeatingBurst call; its onCaptureCompleted has an empty body.
     */
    private CameraCaptureSession.CaptureCallback mCaptureCallback;

    /**
     * Non-null only between onConfigured and closing; updatePreview and updateCaptureRequest skip
     * their work while it is null.
     */
    private CameraConstrainedHighSpeedCaptureSession mCaptureSession; // 高帧率相机使用
    /**
     * Created once per opened device, so settings from setZoom, setFlash and
     * setExposureCompensation accumulate in it and go into every later build().
     */
    private CaptureRequest.Builder mPreviewRequestBuilder = null;

    /**
     * 创建 CameraCaptureSession 可能会锁住线程时间过长,所以要用一个信号量来保证线程的互斥问题
     * */
    private Semaphore mCameraOpenCloseLock = new Semaphore(1);

    private long mExposureTime = 0L;

    /**
     * iso 调整
     * */
    private int mSensitivity = 0;

    private long mFrameDuration = 0L;

    /**
     * Applied as CONTROL_AE_TARGET_FPS_RANGE; start reassigns the same 120–120 value when the
     * camera reports AE ranges.
     */
    private Range<Integer> mAeFpsRange = new Range<>(120, 120);

    /**
     * Digital zoom factor, kept between 1.0 and mMaxZoomLevel by setZoom.
     */
    private float mZoomLevel = 1.0f;

    /**
     * Upper zoom bound, replaced at start by SCALER_AVAILABLE_MAX_DIGITAL_ZOOM.
     */
    private float mMaxZoomLevel = 1.0f;

    public HighFpsCamera2() {
        mCaptureCallback = new CameraCaptureSession.CaptureCallback() {
            @Override
            public void onCaptureCompleted(@NonNull CameraCaptureSession session, @NonNull CaptureRequest request, @NonNull TotalCaptureResult result) {

            }
        };

        // Dereferences ArkValue.gContext, so that global must be set before construction.
        mCameraManager = (CameraManager) ArkValue.gContext.getSystemService(Context.CAMERA_SERVICE);
    }

    /**
     * True only means openCamera was requested; the device and session come up later on callbacks.
     * False means no matching camera, a missing required characteristic or an access error, with
     * the permit already released.
     */
    public boolean start(final CameraConfig config, ISurface surface) {
        mSurface = surface;

        // cameraId holds a lens-facing constant compared against each camera's LENS_FACING below,
        // not a Camera2 id string.
        @SuppressLint("MissingPermission")
        int cameraId = CameraFaceType.toCamera2(config.facing);
        CameraCharacteristics characteristics = null;
        // The lock stays held here; it is released by the camera state callback, or by abortStart if start fails.
        try {
            // Waits up to 2.5 s for the permit, which a previous open keeps until its state
            // callback fires; timing out throws instead of returning false.
            if (!mCameraOpenCloseLock.tryAcquire(2500, TimeUnit.MILLISECONDS)) {
                throw new RuntimeException("Time out waiting to lock camera opening.");
            }

            // The first camera whose LENS_FACING matches wins. If none matches, characteristics
            // stays null and start fails.
            for (final String cameraIdC : mCameraManager.getCameraIdList()) {
                characteristics = mCameraManager.getCameraCharacteristics(cameraIdC);
                try {
                    Integer facing = characteristics.get(CameraCharacteristics.LENS_FACING);
                    if (facing != null && facing == cameraId) {
                        mCameraId = cameraIdC;
                        break;
                    }
                    characteristics = null;
                } catch (NullPointerException e) {
                    break;
                }
            }
        } catch (InterruptedException e) {
            throw new RuntimeException("Interrupted while trying to lock camera opening.");
        } catch (CameraAccessException e) {
            e.printStackTrace();
        } catch (NullPointerException e) {
            // Currently an NPE is thrown when the Camera2API is used but not supported on the
            // device this code runs.
        }

        // Started even when the lookup failed; it must exist before openCamera because
        // createCameraPreviewSession hands mBackgroundHandler to the session.
        startBackgroundThread();

        // A lookup that threw or matched nothing leaves characteristics null here.
        if (characteristics == null || mCameraId.isEmpty()) {
            return abortStart();
        }

        Integer hardwareLevelInteger = characteristics.get(CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL);
        if (hardwareLevelInteger == null) {
            return abortStart();
        }

        mHardwareLevel = hardwareLevelInteger;

        // Missing zoom or stream map aborts the start, since setZoom and the size choice below
        // depend on them.
        Float maxZoom = characteristics.get(CameraCharacteristics.SCALER_AVAILABLE_MAX_DIGITAL_ZOOM);
        if (maxZoom == null) {
            return abortStart();
        }
        mMaxZoomLevel = maxZoom;

        StreamConfigurationMap streamConfigMap = characteristics.get(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP);
        if (streamConfigMap == null) { // Check that the streamConfigurationMap was found. If this value is null your camera doesn't work
            return abortStart();
        }

        Range<Long> exposureRange = characteristics.get(CameraCharacteristics.SENSOR_INFO_EXPOSURE_TIME_RANGE);
        // The reported range is only logged; the stored value is a fixed constant when the key is
        // present and stays 0 otherwise.
        if (exposureRange != null) {
            // 曝光时间
            Log.i(TAG, String.format(Locale.US, "exposureRange=%s", exposureRange));
            mExposureTime = 42000000;
        }

        Range<Integer> isoRange =  characteristics.get(CameraCharacteristics.SENSOR_INFO_SENSITIVITY_RANGE);
        // Same pattern as exposure: the range is logged and a fixed sensitivity is stored.
        if (isoRange != null) {
            Log.i(TAG, String.format(Locale.US, "isoRange=%s", isoRange));
            mSensitivity = 100;
        }

        Range<Integer>[] aeFpsRanges = characteristics.get(CameraCharacteristics.CONTROL_AE_AVAILABLE_TARGET_FPS_RANGES);
        // The reported AE ranges are logged but not used to pick mAeFpsRange.
        if (aeFpsRanges != null) {
            Log.i(TAG, String.format(Locale.US, "aeFpsRange=%s", Arrays.toString(aeFpsRanges)));

            mAeFpsRange = new Range<>(120, 120);
        }

        int[] outputFormat = streamConfigMap.getOutputFormats();
        if (outputFormat != null) {
            Log.i(TAG, String.format(Locale.US, "outputFormats=%s", Arrays.toString(outputFormat)));
        }

        // Sizes are looked up for the surface's output class; choosePreviewSize gets long then
        // short side, so a 720x1280 config passes 1280 and 720. If sizes is null the preview size
        // stays 0x0 and the surface is not resized.
        Size[] sizes = streamConfigMap.getOutputSizes(mSurface.getOutputClass());
        Size previewSize = new Size(0,0);
        if (sizes != null) {
            Log.i(TAG, String.format(Locale.US, "outputSizes=%s", Arrays.toString(sizes)));
            previewSize = Camera2Util.choosePreviewSize(sizes, Math.max(config.width, config.height), Math.min(config.width, config.height));
            if (previewSize != null) {
                L.info(TAG, "preview size=%s", previewSize);
                mSurface.updateSize(previewSize.getWidth() ,previewSize.getHeight());
            }
        }

        Log.i(TAG, String.format(Locale.US, "characteristics=%s", characteristics));

        try {
            // High-speed fps ranges are only logged; a null or unsupported previewSize makes this
            // call throw, which is caught so the open still proceeds.
            Range<Integer>[] fpsRanges = streamConfigMap.getHighSpeedVideoFpsRangesFor(previewSize);
            if (fpsRanges != null) {
                for (Range<Integer> range : fpsRanges) {
                    if (range != null) {
                        Log.i(TAG, String.format(Locale.US, "fps(%d, %d)", range.getLower(), range.getUpper()));
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            // With a null handler mStateCallback runs on the calling thread's looper; the permit
            // taken above is released by that callback.
            mCameraManager.openCamera(mCameraId, mStateCallback, null);
        } catch (CameraAccessException e) {
            e.printStackTrace();
            return abortStart();
        }

        return true;
    }

    /**
     * The session closes first, then closeCamera waits for any pending open before closing the
     * device, and only then is the thread that runs session callbacks ended.
     */
    public void stop() {
        stopPreview();
        closeCamera();
        stopBackgroundThread();
    }

    private void stopPreview() {
        if (mCaptureSession != null) {
            mCaptureSession.close();
            mCaptureSession = null;
        }
    }

    /**
     *  放大或缩小
     *
     *  @param isZoomIn true zoom in, false zoom out
     * */
    public void setZoom(boolean isZoomIn) {
        // Steps zoom by 0.1, clamped to [1, mMaxZoomLevel], and applies it as a centered crop of
        // the active sensor array.
        if (mPreviewRequestBuilder == null) {
            L.error(TAG, "setZoom, mPreviewRequestBuilder == null");
            return;
        }

        if (mCameraManager == null) {
            L.error(TAG, "setZoom, mCameraManager == null");
            return;
        }

        L.info(TAG, "setZoom, isZoomIn=%b", isZoomIn);
        try {
            Rect rect = mCameraManager.getCameraCharacteristics(mCameraId).get(CameraCharacteristics.SENSOR_INFO_ACTIVE_ARRAY_SIZE);
            if (rect == null) {
                L.error(TAG, "rect == null");
                return;
            }

            if (isZoomIn) {
                float delta = 0.1f;
                // Near the bound the step shrinks to land on it: max 4.0 and zoom 3.95 gives delta
                // 0.05 and zoom 4.0; at the max delta is 0.
                if (mMaxZoomLevel - mZoomLevel <= 0.1f) {
                    delta = mMaxZoomLevel - mZoomLevel;
                }

                mZoomLevel = mZoomLevel + delta;
            } else {
                float delta = 0.1f;
                // Zooming out from 1.05 gives delta 0.05 and lands exactly on 1.0.
                if (mZoomLevel - delta < 1) {
                    delta = mZoomLevel - 1;
                }

                mZoomLevel = mZoomLevel - delta;
            }

            // mZoomLevel is at least 1, so ratio lies in (0, 1] and the crop never exceeds the
            // array.
            float ratio = 1.0f / mZoomLevel;

            // Crop region if needed.
            int cropW = (rect.width() - Math.round((float) rect.width() * ratio));
            int cropH = (rect.height() - Math.round((float) rect.height() * ratio));
            // With a 4000x3000 array and zoom 1.1, ratio is about 0.909, so cropW = 4000 - 3636 =
            // 364 and cropH = 3000 - 2727 = 273, giving the centered rect (182, 136, 3818, 2864).
            Rect zoomRect = new Rect(cropW / 2, cropH / 2, rect.width() - cropW/2, rect.height() - cropH/2);


            mPreviewRequestBuilder.set(CaptureRequest.SCALER_CROP_REGION, zoomRect);
            // Before the session is configured only the builder keeps the crop, and updatePreview
            // sends it once onConfigured fires.
            updateCaptureRequest();
        } catch (Exception e) {
            // mZoomLevel has already been changed when this is reached.
            Log.e(TAG, "Error setZoom mZoomLevel=" + mZoomLevel);
        }
    }

    /**
     * 设置闪光灯
     * */
    public void setFlash(boolean isFlashOn) {
        if (mPreviewRequestBuilder == null) {
            return;
        }
        // TORCH keeps the flash lit across every frame of the repeating burst; OFF turns it off.
        mPreviewRequestBuilder.set(CaptureRequest.FLASH_MODE, isFlashOn ? CaptureRequest.FLASH_MODE_TORCH : CaptureRequest.FLASH_MODE_OFF);
        updateCaptureRequest();
    }

    /**
     * 曝光
     * */
    private Range<Integer> exposureCompensationRange() {

        try
        {
            // Re-reads characteristics on each call; the result is null on any exception or when
            // the key is absent.
            CameraCharacteristics cc = mCameraManager.getCameraCharacteristics(mCameraId);

            Range<Integer> range = cc.get(CameraCharacteristics.CONTROL_AE_COMPENSATION_RANGE);

            return range;
        }
        catch (Exception e)
        {
            Log.e(TAG, "Error during camera init");

            return null;
        }
    }

    /**
     * 设置曝光值, progress取值范围[0,100]
     * */
    public void setExposureCompensation(int progress) {
        if (mPreviewRequestBuilder == null) {
            L.error(TAG, "setExposureCompensation, mPreviewRequestBuilder == null");
            return;
        }

        if (mCameraManager == null) {
            L.error(TAG, "setExposureCompensation, mCameraManager == null");
            return;
        }

       // Null or [0, 0] means the camera offers no exposure compensation.
       Range<Integer> range = exposureCompensationRange();

       if (range == null || (range.getLower() == 0 && range.getUpper() == 0)) {
           L.error(TAG, "setExposureCompensation, not valid");
           return;
       }

       int minExpo = range.getLower();
       int maxExpo = range.getUpper();

       if (minExpo >= maxExpo) {
           L.error(TAG, "setExposureCompensation, minExposure >= maxExposure");
           return;
       }

       L.info(TAG, "setExposureCompensation, progress=%d", progress);
       // Maps progress linearly with integer division: for range [-12, 12], progress 50 gives -12
       // + 1200/100 = 0 and progress 33 gives -12 + 792/100 = -12 + 7 = -5.
       int value = minExpo + progress*(maxExpo - minExpo)/100;
       mPreviewRequestBuilder.set(CaptureRequest.CONTROL_AE_EXPOSURE_COMPENSATION, value);
       updateCaptureRequest();
    }

    private final CameraDevice.StateCallback mStateCallback = new CameraDevice.StateCallback() {

        @Override
        public void onOpened(@NonNull CameraDevice cameraDevice) {
            mCameraDevice = cameraDevice;

            // Session creation only starts here and completes on mBackgroundHandler, so the permit
            // released next does not wait for the session to be configured.
            createCameraPreviewSession();

            mCameraOpenCloseLock.release();
        }

        @Override
        public void onDisconnected(@NonNull CameraDevice cameraDevice) {
            // A disconnect before onOpened ends the open, so the permit is returned here unless
            // onOpened already returned it.
            if (mCameraDevice != cameraDevice) {
                mCameraOpenCloseLock.release();
            }
            cameraDevice.close();
            mCameraDevice = null;
        }

        @Override
        public void onError(@NonNull CameraDevice cameraDevice, int error) {
            if (mCameraDevice != cameraDevice) {
                mCameraOpenCloseLock.release();
            }
            cameraDevice.close();
            mCameraDevice = null;
        }
    };

    private void createCameraPreviewSession() {
        if (mCameraDevice == null) {
            return;
        }

        try {
            // Built before the session exists so onConfigured can fill it; its only target is the
            // surface given to the session, as createHighSpeedRequestList requires.
            mPreviewRequestBuilder = mCameraDevice.createCaptureRequest(CameraDevice.TEMPLATE_RECORD);

            final Surface surface = mSurface.getSurface();
            mPreviewRequestBuilder.addTarget(surface);

            // 创建一个预览session. 这里要创建一个高帧率专用的session
            mCameraDevice.createConstrainedHighSpeedCaptureSession(Collections.singletonList(surface)

                , new CameraCaptureSession.StateCallback() { // Notified once the capture session has been created

                    @Override
                    public void onConfigured(@NonNull CameraCaptureSession cameraCaptureSession) { // This is called when the Capture session has been configured
                        // The cast holds because this session came from
                        // createConstrainedHighSpeedCaptureSession.
                        mCaptureSession = (CameraConstrainedHighSpeedCaptureSession) cameraCaptureSession;
                        updatePreview();
                    }

                    @Override
                    public void onConfigureFailed(@NonNull CameraCaptureSession cameraCaptureSession) {
                        // mCaptureSession stays null after this, so later setters only update the
                        // builder.
                        Log.e(TAG, " onConfigureFailed 开启预览失败");
                    }
                }
                , mBackgroundHandler);
        } catch (CameraAccessException e) {
            Log.e(TAG, " CameraAccessException 开启预览失败");

            e.printStackTrace();
        }
    }

    /**
     * No state callback will run when start fails here, so this is the only release of the permit
     * start acquired.
     */
    private boolean abortStart() {
        // The background thread stays for stop(), which ends it.
        mCameraOpenCloseLock.release();
        return false;
    }

    private void startBackgroundThread() {
        mBackgroundThread = new HandlerThread("CameraBackground");
        mBackgroundThread.start();
        mBackgroundHandler = new Handler(mBackgroundThread.getLooper());
    }

    private void stopBackgroundThread() {
        // quitSafely lets callbacks already queued run before the looper ends, and join waits for
        // the thread; on interrupt the fields keep their values.
        mBackgroundThread.quitSafely();
        try {
            mBackgroundThread.join();
            mBackgroundThread = null;
            mBackgroundHandler = null;
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    private void closeCamera() {
        try {
            // Blocks without timeout until an open in progress returns its permit, so the device
            // is not closed while onOpened is running.
            mCameraOpenCloseLock.acquire();
            closePreviewSession();
            if (null != mCameraDevice) {
                mCameraDevice.close();
                mCameraDevice = null;
            }
        } catch (InterruptedException e) {
            throw new RuntimeException("Interrupted while trying to lock camera closing.");
        } finally {
            mCameraOpenCloseLock.release();
        }
    }

    private void closePreviewSession() {
        if (mCaptureSession != null) {
            mCaptureSession.close();
            mCaptureSession = null;
        }
    }

    private void updatePreview() {
        if (mCaptureSession == null) {
            L.error(TAG, "updatePreview, mCaptureSession == null");
            return;
        }

        try {

            // Scene mode and fps range are written into the shared builder, so they persist in
            // every later updateCaptureRequest build.
            setUpCaptureRequestBuilder(mPreviewRequestBuilder);
            // The single request is expanded into the burst the constrained session needs for its
            // frame rate; setRepeatingBurst replaces any running burst.
            List<CaptureRequest> captureRequest = mCaptureSession.createHighSpeedRequestList(mPreviewRequestBuilder.build());
            mCaptureSession.setRepeatingBurst(captureRequest, mCaptureCallback, mBackgroundHandler);
        } catch (CameraAccessException e) {
            Log.e(TAG, "updatePreview, setRepeatingBurst exception. e=" + e);
            e.printStackTrace();
        } catch (Exception e) {
            Log.e(TAG, "updatePreview, setRepeatingBurst exception. e=" + e);
            e.printStackTrace();
        }
    }

    private void setUpCaptureRequestBuilder(CaptureRequest.Builder builder) {
        // USE_SCENE_MODE is what makes the scene mode set below take effect.
        builder.set(CaptureRequest.CONTROL_MODE, CameraMetadata.CONTROL_MODE_USE_SCENE_MODE);
        // 这里必须设置场景模式,只可以设置CameraMetadata.CONTROL_SCENE_MODE_HIGH_SPEED_VIDEO 或者 CameraMetadata.CONTROL_SCENE_MODE_HDR
        builder.set(CaptureRequest.CONTROL_SCENE_MODE, CameraMetadata.CONTROL_SCENE_MODE_HIGH_SPEED_VIDEO);

        builder.set(CaptureRequest.CONTROL_AE_TARGET_FPS_RANGE, mAeFpsRange); // 这个仅仅是点亮这个fps值,实际显示的帧率,受sceneMode模式控制
    }

    /**
     * 更新一帧到session中, 修改参数才需要调用.
     * */
    private void updateCaptureRequest() {
        try {
            // Edits made before the session exists are kept in the builder and picked up by
            // updatePreview when the session configures.
            if (mCaptureSession != null && mPreviewRequestBuilder != null) {
                List<CaptureRequest> captureRequest = mCaptureSession.createHighSpeedRequestList(mPreviewRequestBuilder.build());
                mCaptureSession.setRepeatingBurst(captureRequest, mCaptureCallback, mBackgroundHandler);
            }
        } catch (CameraAccessException e) {
            Log.e(TAG, "updateCaptureRequest, setRepeatingBurst exception. e=" + e);
            e.printStackTrace();
        } catch (Exception e) {
            Log.e(TAG, "updateCaptureRequest, setRepeatingBurst exception. e=" + e);
            e.printStackTrace();
        }
    }
}
