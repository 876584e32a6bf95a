/*
 * Opens the camera whose lens faces the configured direction through the Camera2 API and streams a
 * repeating record-template request into one output surface. start picks the camera and reads its
 * limits, sizes the surface through Camera2Util.choosePreviewSize, starts a background handler
 * thread and asks for the device asynchronously. mStateCallback.onOpened then builds the request
 * builder and session, and the session's onConfigured installs the repeating request. A one-permit
 * semaphore is held from start until opening settles, so closeCamera cannot close a half-opened
 * device. The zoom, flash and exposure setters edit the shared builder and re-issue the repeating
 * request, doing nothing until the builder exists.
 */
package com.dallevex.mint.capture.camera.camera2;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Rect;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CameraCharacteristics;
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

import androidx.annotation.NonNull;

import com.duowan.auk.ArkValue;
import com.duowan.auk.util.L;
import com.dallevex.mint.capture.api.video.camera.CameraConfig;
import com.dallevex.mint.capture.api.video.camera.CameraFaceType;
import com.dallevex.mint.capture.api.video.surface.ISurface;

import java.util.Arrays;
import java.util.Collections;
import java.util.Locale;
import java.util.concurrent.Semaphore;
import java.util.concurrent.TimeUnit;

@TargetApi(Build.VERSION_CODES.LOLLIPOP)
public class Camera2 {
    private final static String TAG = "Camera2";


    /**
     * Empty until start finds a matching lens; setZoom and exposureCompensationRange re-read
     * characteristics by this ID.
     */
    private String mCameraId = "";

    private int mHardwareLevel = CameraMetadata.INFO_SUPPORTED_HARDWARE_LEVEL_LIMITED;

    private CameraDevice mCameraDevice = null;

    /**
     * Created in createCameraPreviewSession; every setter returns early while it is null, so
     * setters only take effect after the device opened.
     */
    private CaptureRequest.Builder mPreviewRequestBuilder = null;

    /**
     * Set in the session's onConfigured and cleared by stopPreview or closePreviewSession;
     * updateCaptureRequest skips while it is null.
     */
    private CameraCaptureSession mCaptureSession;

    private ISurface mSurface;

    /**
     * Single permit: taken in start, returned by onOpened, onDisconnected, onError or an early
     * failure return in start; closeCamera also takes it.
     */
    private Semaphore mCameraOpenCloseLock = new Semaphore(1);

    private long mExposureTime = 0;

    private int mSensitivity = 0;

    private long mFrameDuration = 0;

    /**
     * Fixed 30..30 unless start replaces it; applied to each request in
     * setUpCaptureRequestBuilder.
     */
    private Range<Integer> mAeFpsRange = new Range<>(30, 30);

    /**
     * Its handler runs the session state callbacks and the repeating-request capture callbacks.
     */
    private HandlerThread mBackgroundThread;

    private Handler mBackgroundHandler;

    /**
     * Last zoom after clamping in setZoom; 1.0 until then.
     */
    private float mZoomLevel = 1.0f;

    /**
     * Read from SCALER_AVAILABLE_MAX_DIGITAL_ZOOM in start and used as the upper clamp in setZoom.
     */
    private float mMaxZoomLevel = 1.0f;


    private final CameraManager mCameraManager = (CameraManager) ArkValue.gContext.getSystemService(Context.CAMERA_SERVICE);

    /**
     * Returns false when no lens matches, when hardware level, max zoom or the stream
     * configuration map is missing, or when openCamera throws. True only means the open was
     * requested; the device arrives later in mStateCallback.
     */
    public boolean start(CameraConfig cameraConfig, ISurface iSurface) {
        mSurface = iSurface;
        int camera2Facing = CameraFaceType.toCamera2(cameraConfig.facing);
        CameraCharacteristics cameraCharacteristics = null;
        try {
            // On success the permit stays taken here; the device callbacks or a failure return
            // below give it back.
            if (!mCameraOpenCloseLock.tryAcquire(2500, TimeUnit.MILLISECONDS)) {
                throw new RuntimeException("Time out waiting to lock camera opening.");
            }
            String cameraID[] = mCameraManager.getCameraIdList();
            // Keeps the first camera whose LENS_FACING equals the converted facing; mismatches
            // reset cameraCharacteristics to null, so null after the loop means nothing matched.
            for (String cid : cameraID) {
                cameraCharacteristics = mCameraManager.getCameraCharacteristics(cid);
                Integer lensFacing = cameraCharacteristics.get(CameraCharacteristics.LENS_FACING);
                if (lensFacing == null || lensFacing != camera2Facing) {
                    cameraCharacteristics = null;
                    continue;
                }

                mCameraId = cid;
                break;
            }
        } catch (InterruptedException e) {
            throw new RuntimeException("Interrupted while trying to lock camera opening.");
        } catch (CameraAccessException e) {
            e.printStackTrace();
            // TODO 需要增加错误处理
        } catch (NullPointerException e) {
            // stop searching and continue with what was found so far
        }

        // Started before the checks below, so the thread is running even when start returns false.
        startBackgroundThread();

        if (null == cameraCharacteristics) {
            // Return the permit so a later start or closeCamera is not blocked.
            mCameraOpenCloseLock.release();
            return false;
        }

        Integer hardwareLevel = cameraCharacteristics.get(CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL);
        if (null == hardwareLevel) {
            mCameraOpenCloseLock.release();
            return false;
        }
        mHardwareLevel = hardwareLevel;

        Float maxZoom = cameraCharacteristics.get(CameraCharacteristics.SCALER_AVAILABLE_MAX_DIGITAL_ZOOM);
        if (null == maxZoom) {
            mCameraOpenCloseLock.release();
            return false;
        }
        mMaxZoomLevel = maxZoom;

        StreamConfigurationMap streamConfigurationMap = cameraCharacteristics.get(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP);
        if (null == streamConfigurationMap) {
            mCameraOpenCloseLock.release();
            return false;
        }

        Range<Long> exposureRange = cameraCharacteristics.get(CameraCharacteristics.SENSOR_INFO_EXPOSURE_TIME_RANGE);
        if (null != exposureRange) {
            L.info(TAG, String.format(Locale.US, "exposureRange=%s", exposureRange));
            // Set only when the sensor reports an exposure range; the range itself is only logged.
            mExposureTime = 42000000L;
        }
        Range<Integer> isoRange = cameraCharacteristics.get(CameraCharacteristics.SENSOR_INFO_SENSITIVITY_RANGE);
        if (null != isoRange) {
            L.info(TAG, String.format(Locale.US, "isoRange=%s", isoRange));
            mSensitivity = 100;
        }
        final Range<Integer>[] aeFpsRanges = cameraCharacteristics.get(CameraCharacteristics.CONTROL_AE_AVAILABLE_TARGET_FPS_RANGES);
        if (null != aeFpsRanges) {
            L.info(TAG, String.format(Locale.US, "aeFpsRange=%s", Arrays.toString(aeFpsRanges)));

            // The requested fps becomes a fixed range, e.g. fps 24 gives [24, 24]; the reported
            // ranges are only logged.
            mAeFpsRange = new Range<Integer>(cameraConfig.fps, cameraConfig.fps);
        }

        final int outputFormats[] = streamConfigurationMap.getOutputFormats();
        if (outputFormats != null) {
            L.info(TAG, String.format(Locale.US, "outputFormats=%s", Arrays.toString(outputFormats)));
        }
        final Size outputSizes[] = streamConfigurationMap.getOutputSizes(mSurface.getOutputClass());
        if (outputSizes != null) {
            L.info(TAG, String.format(Locale.US, "outputSizes=%s", Arrays.toString(outputSizes)));
            // Long side goes in as width and short side as height, so a 720x1280 and a 1280x720
            // config both ask for 1280x720.
            Size bestSize = Camera2Util.choosePreviewSize(outputSizes,
                    Math.max(cameraConfig.width,
                            cameraConfig.height),
                    Math.min(cameraConfig.width,
                            cameraConfig.height));

            if (bestSize != null) {
                L.info(TAG, "preview size=%s", bestSize);
                // The surface is resized before openCamera, so the session created later uses this
                // size.
                mSurface.updateSize(bestSize.getWidth(), bestSize.getHeight());
            }
        }

        Log.i(TAG, String.format(Locale.US, "characteristics=%s", cameraCharacteristics));


        try {
            // High-speed ranges are only logged, and any exception is caught so this logging
            // cannot abort start.
            Range[] ranges = streamConfigurationMap.getHighSpeedVideoFpsRanges();
            for (Range range : ranges
            ) {
                if (range == null) {
                    continue;
                }

                L.info(TAG, String.format(Locale.US, "fps(%d, %d)", range.getLower(), range.getUpper()));
            }
        } catch (Exception e) {
            L.error(TAG, "getHighSpeedVideoFpsRanges Exception=%s", e);
            e.printStackTrace();
        }

        try {
            // A null handler makes the device callbacks run on the calling thread's Looper, not on
            // mBackgroundHandler.
            mCameraManager.openCamera(mCameraId, mStateCallback, null);
        } catch (CameraAccessException e) {
            e.printStackTrace();
            mCameraOpenCloseLock.release();
            return false;
        }


        return true;
    }

    public void stop() {
        // Order: session, then device, then the background thread the callbacks run on.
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
     * Crops the sensor's active array around its centre. Example: array 4000x3000, zoom 2 gives
     * ratio 0.5, crop 2000 and 1500, so the region is (1000, 750, 3000, 2250), half of each side.
     */
    public synchronized void setZoom(float zoom) {
        if (mPreviewRequestBuilder == null) {
            L.error(TAG, "setZoom, mPreviewRequestBuilder == null");
            return;
        }
        if (mCameraManager == null) {
            L.error(TAG, "setZoom, mCameraManager == null");
            return;
        }

        L.info(TAG, "setZoom, zoom=%f", zoom);

        try {
            CameraCharacteristics c = mCameraManager.getCameraCharacteristics(mCameraId);
            Rect rect = c.get(CameraCharacteristics.SENSOR_INFO_ACTIVE_ARRAY_SIZE);

            if (rect == null) {
                L.error(TAG, "rect == null");
                return;
            }

            // Clamped to [1, mMaxZoomLevel], the limit read in start.
            mZoomLevel = zoom;

            if (mZoomLevel > mMaxZoomLevel) {
                mZoomLevel = mMaxZoomLevel;
            } else if (mZoomLevel < 1) {
                mZoomLevel = 1;
            }

            float ratio = (float) 1 / mZoomLevel;
            int cropWidth = rect.width() - Math.round((float) rect.width() * ratio);
            int cropHeight = rect.height() - Math.round((float) rect.height() * ratio);
            // The region is built from the array's width and height with a zero origin, keeping
            // the crop centred.
            Rect updatedZoomRect = new Rect(cropWidth / 2, cropHeight / 2, rect.width() - (cropWidth / 2), rect.height() - (cropHeight / 2));

            mPreviewRequestBuilder.set(CaptureRequest.SCALER_CROP_REGION, updatedZoomRect);
            updateCaptureRequest();
        } catch (Exception e) {
            // Any failure, including an unknown camera ID, is logged and the request is left
            // unchanged.
            Log.e(TAG, "Error setZoom mZoomLevel=" + mZoomLevel);
        }
    }

    public synchronized void setFlash(boolean openFlash) {
        if (mPreviewRequestBuilder == null) {
            return;
        }

        // Torch keeps the flash lit continuously; false turns it off.
        mPreviewRequestBuilder.set(CaptureRequest.FLASH_MODE, openFlash ? CaptureRequest.FLASH_MODE_TORCH : CaptureRequest.FLASH_MODE_OFF);
        updateCaptureRequest();
    }

    /**
     * Returns null on any exception, or whatever the characteristic holds, which may itself be
     * null.
     */
    private Range<Integer> exposureCompensationRange() {
        Range<Integer> compensationRange;
        try {
            CameraCharacteristics mCharacteristics = mCameraManager.getCameraCharacteristics(mCameraId);
            compensationRange = mCharacteristics.get(CameraCharacteristics.CONTROL_AE_COMPENSATION_RANGE);
            return compensationRange;
        } catch (Exception e) {
            Log.e(TAG, "Error during camera init");
            return null;
        }
    }

    /**
     * @param mProgress 0~100
     */
    public synchronized void setExposureCompensation(int mProgress) {
        // Both guards mirror setZoom: nothing happens before the builder exists.
        if (mPreviewRequestBuilder == null) {
            L.error(TAG, "setExposureCompensation, mPreviewRequestBuilder == null");
            return;
        }
        if (mCameraManager == null) {
            L.error(TAG, "setExposureCompensation, mCameraManager == null");
            return;
        }
        Range<Integer> compensationRange = exposureCompensationRange();
        // A [0, 0] range means the device offers no compensation.
        if (compensationRange == null || (compensationRange.getLower() == 0 && compensationRange.getUpper() == 0)) {
            L.error(TAG, "setExposureCompensation, not valid");
            return;
        }

        final int minExposure = compensationRange.getLower();
        final int maxExposure = compensationRange.getUpper();
        if (minExposure >= maxExposure) {
            L.error(TAG, "setExposureCompensation, minExposure >= maxExposure");
            return;
        }

        L.info(TAG, "setExposureCompensation, progress=%d", mProgress);

        // Linear map of the progress onto the range with integer division. Example: range [-12,
        // 12], progress 50 gives -12 + 1200 / 100 = 0; progress 33 gives -12 + 792 / 100 = -5.
        int newExposure = minExposure + (mProgress * (maxExposure - minExposure)) / 100;
        mPreviewRequestBuilder.set(CaptureRequest.CONTROL_AE_EXPOSURE_COMPENSATION, newExposure);
        updateCaptureRequest();
    }

    /**
     * Called from onOpened. The repeating request only starts once onConfigured runs on the
     * background handler.
     */
    private void createCameraPreviewSession() {
        if (null == mCameraDevice) {
            return;
        }

        try {
            // The builder exists before the session, so setters called in between change it;
            // updateCaptureRequest skips them, but updatePreview later builds with those changes.
            mPreviewRequestBuilder = mCameraDevice.createCaptureRequest(CameraDevice.TEMPLATE_RECORD);
            mPreviewRequestBuilder.addTarget(mSurface.getSurface());

            mCameraDevice.createCaptureSession(Collections.singletonList(mSurface.getSurface()),
                    new CameraCaptureSession.StateCallback() {

                        @Override
                        public void onConfigured(@NonNull CameraCaptureSession cameraCaptureSession) {
                            mCaptureSession = cameraCaptureSession;
                            updatePreview();
                        }

                        @Override
                        public void onConfigureFailed(
                                @NonNull CameraCaptureSession cameraCaptureSession) {
                            // On failure mCaptureSession stays null, so later setter updates are
                            // skipped.
                            Log.e(TAG, " onConfigureFailed 开启预览失败");
                        }
                    }, mBackgroundHandler
            );
        } catch (CameraAccessException e) {
            Log.e(TAG, " CameraAccessException 开启预览失败");
            e.printStackTrace();
            // TODO 需要增加错误处理
        }
    }

    private void startBackgroundThread() {
        mBackgroundThread = new HandlerThread("CameraBackground");
        mBackgroundThread.start();
        mBackgroundHandler = new Handler(mBackgroundThread.getLooper());
    }

    private void stopBackgroundThread() {
        // quitSafely lets messages already queued run before the loop ends; join waits for the
        // thread to exit.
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
            // Blocks until any open in progress has settled and returned the permit, so the device
            // is never closed mid-open.
            mCameraOpenCloseLock.acquire();
            closePreviewSession();
            if (mCameraDevice != null) {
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

    /**
     * Adds auto control mode and the fps range to the builder, then starts the repeating request
     * on the background handler.
     */
    private synchronized void updatePreview() {
        if (null == mCameraDevice) {
            return;
        }

        try {
            setUpCaptureRequestBuilder(mPreviewRequestBuilder);
            mCaptureSession.setRepeatingRequest(mPreviewRequestBuilder.build(), mCaptureCallback,
                    mBackgroundHandler);
        } catch (CameraAccessException e) {
            e.printStackTrace();
            // TODO 需要增加错误处理
        }
    }

    private void setUpCaptureRequestBuilder(CaptureRequest.Builder builder) {
        builder.set(CaptureRequest.CONTROL_MODE, CameraMetadata.CONTROL_MODE_AUTO);
        builder.set(CaptureRequest.CONTROL_AE_TARGET_FPS_RANGE, mAeFpsRange);
    }

    private final CameraDevice.StateCallback mStateCallback = new CameraDevice.StateCallback() {

        @Override
        public void onOpened(@NonNull CameraDevice cameraDevice) {
            // Stored first because createCameraPreviewSession returns early while the device is
            // null.
            mCameraDevice = cameraDevice;

            createCameraPreviewSession();

            // Returned after the session was requested, ending the hold taken in start.
            mCameraOpenCloseLock.release();
        }

        @Override
        public void onDisconnected(@NonNull CameraDevice cameraDevice) {
            // Releases the permit taken in start so a waiting closeCamera is not blocked after the
            // device goes away, unless onOpened already returned it.
            if (mCameraDevice != cameraDevice) {
                mCameraOpenCloseLock.release();
            }
            cameraDevice.close();
            mCameraDevice = null;
        }

        @Override
        public void onError(@NonNull CameraDevice cameraDevice, int error) {
            // Same permit rule as onDisconnected, for devices that fail before or after opening.
            if (mCameraDevice != cameraDevice) {
                mCameraOpenCloseLock.release();
            }
            cameraDevice.close();
            mCameraDevice = null;
        }
    };

    /**
     * Replaces the repeating request with the builder's current settings; a silent no-op until the
     * session is configured.
     */
    private void updateCaptureRequest() {
        try {
            if (mCaptureSession != null && mPreviewRequestBuilder != null) {
                mCaptureSession.setRepeatingRequest(mPreviewRequestBuilder.build(), mCaptureCallback,
                        mBackgroundHandler);
            }
        } catch (CameraAccessException e) {
            Log.e(TAG, "Could not update CaptureRequest.");
        } catch(Exception e) {
            Log.e(TAG, "Could not update CaptureRequest.");
        }
    }

    /**
     * Passed with every repeating request; it does nothing per frame.
     */
    private CameraCaptureSession.CaptureCallback mCaptureCallback
            = new CameraCaptureSession.CaptureCallback() {

        @Override
        public void onCaptureCompleted(@NonNull CameraCaptureSession session,
                                       @NonNull CaptureRequest request,
                                       @NonNull TotalCaptureResult result) {
        }
    };

    public float getMaxZoomLevel() {
        return mMaxZoomLevel;
    }

    public float getZoomLevel() {
        return mZoomLevel;
    }
}
