/*
 * Forwards video-pipeline commands from any thread to one VideoThread, whose VideoHandler does the
 * work. startStream creates the thread and its handler. stopStream queues a stop, waits up to
 * three seconds for the thread to end, then clears both fields, after which every method except
 * startStream returns early or reports null or false. Nearly every method takes mHandlerLock,
 * checks that a handler exists and packs its arguments into a Message, so commands are handled in
 * call order on the video thread; a few methods instead call the handler directly on the caller's
 * thread. stopStream, stopPreview and doGameControl can block the caller while waiting on the
 * video thread.
 */
package com.dallevex.mint.client.base.video;

import android.graphics.Bitmap;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.Surface;

import androidx.annotation.FloatRange;
import androidx.annotation.Nullable;

import com.duowan.auk.util.L;
import com.dallevex.mint.aidetect.api.AiDetectConfig;
import com.dallevex.mint.capture.api.video.camera.CameraParam;
import com.dallevex.mint.capture.api.video.camera.CameraParamListener;
import com.dallevex.mint.client.base.video.cover.CoverData;
import com.dallevex.mint.client.base.video.faceu.FaceUHelper;
import com.dallevex.mint.client.base.video.faceu.FaceUManager;
import com.dallevex.mint.common.draw.DrawData;
import com.dallevex.mint.encode.api.video.VideoEncodeConfig;
import com.dallevex.mint.filter.api.beatuty.BeautyKitListener;
import com.dallevex.mint.filter.api.beatuty.bean.BeautyFilterConfigBean;
import com.dallevex.mint.filter.api.beatuty.config.BeautyKey;
import com.dallevex.mint.filter.api.beatuty.game.GameControlData;

import java.util.Map;
import java.util.Objects;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;

public class VideoStream {

    private static final String TAG = "VideoStream";
    /**
     * Null before startStream and after stopStream. It is written only while mHandlerLock is held,
     * and volatile so that reads on the video thread, as in doGameControl's Callable, see the
     * current value.
     */
    private volatile VideoHandler mHandler;
    /**
     * Started by init, which takes mHandler from it; stopStream joins it and then drops the
     * reference.
     */
    private VideoThread mThread;
    /**
     * Guards the start and stop of the thread and every send, so a message is never sent through a
     * handler that stopStream is clearing at the same time.
     */
    private final Object mHandlerLock = new Object();

    /**
     * Kept apart from mHandlerLock so that onPreviewHasStop can set mPreviewStop while stopPreview
     * still holds mHandlerLock and waits.
     */
    private final Object mPreviewStopLock = new Object();
    private boolean mPreviewStop = false;

    /**
     * Java monitors are reentrant, so the methods below call this while they already hold
     * mHandlerLock.
     */
    private boolean threadReady() {
        synchronized (mHandlerLock) {
            return mHandler != null;
        }
    }

    /**
     * Called only from startStream while mHandlerLock is held. waitUntilReady comes before
     * getHandler, so the handler is read only after the thread reports that it is ready.
     */
    private void init() {
        mThread = new VideoThread(TAG);
        mThread.start();
        mThread.waitUntilReady();
        mHandler = mThread.getHandler();
    }

    /**
     * Returns null when no stream is running. A caller that keeps the result still holds the old
     * handler after stopStream clears the field.
     */
    public Handler getGlHandler() {
        synchronized (mHandlerLock) {
            return mHandler;
        }
    }

    /**
     * A second call while running returns without applying config; use restartStream for that.
     * The provider message is queued before the start message, so the provider is handled before
     * the config.
     */
    public void startStream(VideoConfig config, VideoHandler.ConstructionProvider resReleaseListener) {
        synchronized (mHandlerLock) {
            if (threadReady()) {
                L.info(TAG, "startStream != null");
                return;
            }
            L.info(TAG, "startStream");
            // After init returns, mHandler is non-null, so the two sends below cannot fail on a
            // null handler.
            init();

            Message msg = mHandler.obtainMessage(VideoHandler.MSG_SET_CONSTRUCTION_PROVIDER, resReleaseListener);
            mHandler.sendMessage(msg);

            Message msgConfig = mHandler.obtainMessage(VideoHandler.MSG_START_STREAM, config);
            mHandler.sendMessage(msgConfig);
        }
    }

    /**
     * Blocks the caller for up to three seconds while the video thread handles the stop message
     * and ends.
     */
    public void stopStream(VideoHandler.StreamReleaseListener streamReleaseListener) {
        L.info(TAG, "stopStream");
        synchronized (mHandlerLock) {
            if (!threadReady()) {
                L.info(TAG, "stopStream mHandler == null");
                return;
            }

            // On Android, sendMessage returns false when the handler's looper is quitting. In that
            // case the fields keep their values and no join happens.
            boolean result = mHandler.sendMessage(mHandler.obtainMessage(VideoHandler.MSG_STOP_STREAM, streamReleaseListener));
            if (!result) {
                L.error(TAG, "stopStream send fail.");
                return;
            }

            try {
                // Waits at most 3000 ms. The fields are cleared afterwards whether or not the
                // thread has ended, so a later startStream always builds a fresh thread.
                mThread.join(3000);
            } catch (InterruptedException ie) {
                L.error(TAG, "mThread join() was interrupted", ie);
                // keep the interrupt status for the caller
                Thread.currentThread().interrupt();
            }
            mHandler = null;
            mThread = null;
        }
    }

    /**
     * Keeps the same thread and handler and only queues a stop followed by a start. Nothing is
     * joined, so the call returns at once.
     */
    public void restartStream(VideoConfig config) {
        synchronized (mHandlerLock) {
            if (!threadReady()) {
                L.info(TAG, "restartStream mHandler == null");
                return;
            }

            L.info(TAG, "restartStream");
            // MSG_DO_STOP_STREAM is queued before MSG_START_STREAM, so the config is handled after it.
            mHandler.sendEmptyMessage(VideoHandler.MSG_DO_STOP_STREAM);

            Message msgConfig = mHandler.obtainMessage(VideoHandler.MSG_START_STREAM, config);
            mHandler.sendMessage(msgConfig);
        }
    }

    public void startPreview(Surface surface) {
        synchronized (mHandlerLock) {
            if (!threadReady()) {
                L.info(TAG, "startPreview mHandler == null");
                return;
            }
            L.info(TAG, "startPreview");
            Message msg = mHandler.obtainMessage(VideoHandler.MSG_START_PREVIEW, surface);
            mHandler.sendMessage(msg);
        }
    }

    public void updatePreviewSize(int width, int height) {
        synchronized (mHandlerLock) {
            if (!threadReady()) {
                L.info(TAG, "updatePreviewSize mHandler == null");
                return;
            }

            L.info(TAG, "updatePreviewSize, width=%d, height=%d", width, height);
            // obtainMessage(what, arg1, arg2) carries both ints without boxing; for example
            // updatePreviewSize(1280, 720) gives arg1=1280 and arg2=720.
            Message msg = mHandler.obtainMessage(VideoHandler.MSG_UPDATE_PREVIEW_SIZE, width, height);
            mHandler.sendMessage(msg);
        }
    }

    /**
     * Returns false with nothing sent when no stream exists. Otherwise it returns true once the
     * flag is seen, after 2000 ms, or after an interrupt, so true shows only that the stop message
     * was queued.
     */
    public boolean stopPreview() {
        synchronized (mPreviewStopLock) {
            // Reset before MSG_STOP_PREVIEW is sent, so a notice left over from an earlier stop does
            // not end this wait.
            mPreviewStop = false;
        }

        // mHandlerLock stays held for the whole wait, so other calls on this object block for up
        // to two seconds while this one waits.
        synchronized (mHandlerLock) {
            if (!threadReady()) {
                L.info(TAG, "stopPreview mHandler == null");
                return false;
            }

            L.info(TAG, "stopPreview");
            mHandler.sendEmptyMessage(VideoHandler.MSG_STOP_PREVIEW);

            // wait for the video thread to report that the preview has stopped
            synchronized (mPreviewStopLock) {
                // If onPreviewHasStop already ran between the send and this check, the flag is
                // already true and the method returns without waiting.
                if (!mPreviewStop) {
                    try {
                        // wait releases only mPreviewStopLock, so onPreviewHasStop can enter and
                        // notify. mHandlerLock is not released.
                        mPreviewStopLock.wait(2000);
                    } catch (InterruptedException ignore) { };
                }
            }
        }
        return true;
    }

    /**
     * Sets the flag and wakes any waiter in stopPreview. It takes only mPreviewStopLock, so it
     * never waits on mHandlerLock.
     */
    public void onPreviewHasStop() {
        L.info(TAG, "onPreviewHasStop");
        synchronized (mPreviewStopLock) {
            mPreviewStop = true;
            mPreviewStopLock.notifyAll();
        }
    }

    public void startEncode(VideoEncodeConfig config) {
        synchronized (mHandlerLock) {
            if (!threadReady()) {
                L.info(TAG, "startEncode mHandler == null");
                L.error(TAG, "stopStream, stream has already stop.");
                return;
            }
            L.info(TAG, "startEncode");
            // Queued, so the encode config is handled only after every message already waiting,
            // such as a pending MSG_START_STREAM.
            Message msg = mHandler.obtainMessage(VideoHandler.MSG_START_ENCODE, config);
            mHandler.sendMessage(msg);
        }
    }

    public void stopEncode() {
        synchronized (mHandlerLock) {
            // Testing mHandler directly is the same check as threadReady, because the lock is
            // already held. It just skips the log.
            if (mHandler == null) {
                return;
            }
            mHandler.sendEmptyMessage(VideoHandler.MSG_STOP_ENCODE);
        }
    }

    public void switchLiveMode(int mode) {
        synchronized (mHandlerLock) {
            if (!threadReady()) {
                L.info(TAG, "switchLiveMode mHandler == null");
                return;
            }

            L.info(TAG, "switchLiveMode, liveMode=%d", mode);
            // There is no obtainMessage(int, int) overload, so mode is autoboxed to an Integer and
            // arrives in msg.obj, not arg1.
            Message msg = mHandler.obtainMessage(VideoHandler.MSG_SWITCH_LIVE_MODE, mode);
            mHandler.sendMessage(msg);
        }
    }

    public void switchPicLiveBg(String path) {
        synchronized (mHandlerLock) {
            if (mHandler == null) {
                return;
            }
            Message msg = mHandler.obtainMessage(VideoHandler.MSG_SWITCH_PIC_LIVE_BG, path);
            mHandler.sendMessage(msg);
        }
    }

    public void onConfigurationChanged(int orientation) {
        synchronized (mHandlerLock) {
            if (mHandler == null) {
                return;
            }
            // The orientation goes in arg1, with arg2 set to 0, so it is not boxed, unlike the
            // single-value messages that use obj.
            Message msg = mHandler.obtainMessage(VideoHandler.MSG_UPDATE_DISPLAY_ORIENTATION, orientation, 0);
            mHandler.sendMessage(msg);
        }
    }

    public boolean isCameraOpenFailed() {
        synchronized (mHandlerLock) {
            if (mHandler == null) {
                return false;
            }
            // Reads the handler's state directly on the caller's thread instead of queuing a
            // message. It returns false, not failure, when no stream exists.
            return mHandler.isCameraOpenFailed();
        }
    }

    public void switchCamera() {
        synchronized (mHandlerLock) {
            if (!threadReady()) {
                L.info(TAG, "switchCamera mHandler == null");
                return;
            }

            L.info(TAG, "switchCamera");
            mHandler.sendEmptyMessage(VideoHandler.MSG_SWITCH_CAMERA);
        }
    }

    public void setZoom(float zoom) {
        synchronized (mHandlerLock) {
            if (!threadReady()) {
                L.info(TAG, "setZoom mHandler == null");
                return;
            }

            L.info(TAG, "setZoom, zoom=%f", zoom);
            // The float is boxed to a Float in obj. The handler sees it only after the earlier
            // queued messages have run.
            Message msg = mHandler.obtainMessage(VideoHandler.MSG_SET_ZOOM, zoom);
            mHandler.sendMessage(msg);
        }
    }

    public void setFlash(boolean isOn) {
        synchronized (mHandlerLock) {
            if (!threadReady()) {
                L.info(TAG, "setFlash mHandler == null");
                return;
            }

            L.info(TAG, "setFlash, isOn=%b", isOn);
            Message msg = mHandler.obtainMessage(VideoHandler.MSG_SET_FLASH, isOn);
            mHandler.sendMessage(msg);
        }
    }

    public void setExposureCompensation(int progress) {
        synchronized (mHandlerLock) {
            if (!threadReady()) {
                L.info(TAG, "setExposureCompensation mHandler == null");
                return;
            }

            L.info(TAG, "setExposureCompensation, progress=%d", progress);
            Message msg = mHandler.obtainMessage(VideoHandler.MSG_SET_EXPOSURE_COMPENSATION, progress);
            mHandler.sendMessage(msg);
        }
    }

    public void queryCameraParams(CameraParamListener listener) {
        synchronized (mHandlerLock) {
            if (!threadReady()) {
                L.info(TAG, "queryCameraParams mHandler == null");
                return;
            }

            L.info(TAG, "queryCameraParams");
            // Nothing is returned here; the listener object travels in obj and no answer comes
            // back through this method.
            Message msg = mHandler.obtainMessage(VideoHandler.MSG_QUERY_CAMERA_PARAMS, listener);
            mHandler.sendMessage(msg);
        }
    }

    public void setCameraParams(Map<CameraParam.SetType, String> cameraParams) {
        synchronized (mHandlerLock) {
            if (!threadReady()) {
                L.info(TAG, "setCameraParams mHandler == null");
                return;
            }

            L.info(TAG, "setCameraParams, cameraParams=%s", cameraParams);
            // The map object itself, not a copy, is placed in obj.
            Message msg = mHandler.obtainMessage(VideoHandler.MSG_SET_CAMERA_PARAMS, cameraParams);
            mHandler.sendMessage(msg);
        }
    }

    public void switchDualCamera(boolean enable) {
        synchronized (mHandlerLock) {
            if (mHandler == null) {
                return;
            }

            // The boolean is boxed to a Boolean in obj. Like the other methods that only test
            // mHandler, this one logs nothing when no stream exists.
            Message msg = mHandler.obtainMessage(VideoHandler.MSG_SWITCH_DUAL_CAMERA, enable);
            mHandler.sendMessage(msg);
        }
    }

    public void setDualCameraRectF(RectF dualCameraRectF) {
        synchronized (mHandlerLock) {
            if (mHandler == null) {
                return;
            }
            // The RectF reference is placed in obj as it is, without copying.
            Message msg = mHandler.obtainMessage(VideoHandler.MSG_SET_DUAL_CAMERA_RECTF, dualCameraRectF);
            mHandler.sendMessage(msg);
        }
    }

    public void updateMirror(int mirrorType) {
        synchronized (mHandlerLock) {
            if (!threadReady()) {
                L.info(TAG, "updateMirror mHandler == null");
                return;
            }
            L.info(TAG, "updateMirror, mirrorType=%d", mirrorType);
            Message msg = mHandler.obtainMessage(VideoHandler.MSG_UPDATE_MIRROR, mirrorType);
            mHandler.sendMessage(msg);
        }
    }

    public void changeShowBitmap(Bitmap bitmap) {
        synchronized (mHandlerLock) {
            if (!threadReady()) {
                L.info(TAG, "changeDefaultBitmap mHandler == null");
                return;
            }
            L.info(TAG, "changeDefaultBitmap");
            // sendToTarget sends to the handler that created the message, so this is the same as
            // obtainMessage followed by sendMessage.
            mHandler.obtainMessage(VideoHandler.MSG_CHANGE_SHOW_BITMAP, bitmap).sendToTarget();
        }
    }

    public void updateDrawData(DrawData previewDrawData, DrawData encodeDrawData) {
        synchronized (mHandlerLock) {
            if (!threadReady()) {
                L.info(TAG, "updateDrawData mHandler == null");
                return;
            }
            L.info(TAG, "updateDrawData, previewDrawData=%s, encodeDrawData=%s",
                    Objects.toString(previewDrawData, "null"), Objects.toString(encodeDrawData, "null"));
            // Both values travel in one Object[]: index 0 is for preview and index 1 for encode. A
            // null entry is logged as "null" by Objects.toString and still sent.
            Message msg = mHandler.obtainMessage(VideoHandler.MSG_UPDATE_DRAW_DATA, new Object[]{previewDrawData, encodeDrawData});
            mHandler.sendMessage(msg);
        }
    }

    public void setRenderBg(String bgColor, Bitmap bitmap) {
        synchronized (mHandlerLock) {
            if (mHandler == null) {
                return;
            }

            // Index 0 is the colour string and index 1 the bitmap.
            Message msg = mHandler.obtainMessage(VideoHandler.MSG_SET_RENDER_BG, new Object[]{bgColor, bitmap});
            mHandler.sendMessage(msg);
        }
    }

    public void setPreviewAlpha(@FloatRange(from = 0.0f, to = 1.0f) float alpha) {
        synchronized (mHandlerLock) {
            if (mHandler == null) {
                return;
            }

            // The 0 to 1 range is only an annotation: nothing clamps alpha before it is boxed into
            // obj, so 1.5f is sent as given.
            Message msg = mHandler.obtainMessage(VideoHandler.MSG_SET_PREVIEW_ALPAH, alpha);
            mHandler.sendMessage(msg);
        }
    }

    public void updateSelfCover(int operationType, CoverData coverData) {
        synchronized (mHandlerLock) {
            if (!threadReady()) {
                L.info(TAG, "updateSelfCover mHandler == null");
                return;
            }
            L.info(TAG, "updateSelfCover, key=%d", operationType);
            // operationType is boxed to an Integer at index 0, and coverData is at index 1.
            Message msg = mHandler.obtainMessage(VideoHandler.MSG_UPDATE_SELF_COVER, new Object[]{operationType, coverData});
            mHandler.sendMessage(msg);
        }
    }

    public void switchImageCollect(boolean isOn) {
        synchronized (mHandlerLock) {
            if (!threadReady()) {
                L.info(TAG, "switchImageCollect mHandler == null");
                return;
            }
            L.info(TAG, "switchImageCollect, isOn=%b", isOn);
            Message msg = mHandler.obtainMessage(VideoHandler.MSG_SWITCH_IMAGE_COLLECT, isOn);
            mHandler.sendMessage(msg);
        }
    }

    public void switchAiDetect(AiDetectConfig aiDetectConfig) {
        synchronized (mHandlerLock) {
            if (!threadReady()) {
                L.info(TAG, "switchFaceDetect mHandler == null");
                return;
            }
            // A null config is not rejected: it is logged as null and sent in obj.
            L.info(TAG, "switchAiDetect, config=" + (aiDetectConfig != null ? aiDetectConfig.toString() : null));
            Message msg = mHandler.obtainMessage(VideoHandler.MSG_SWITCH_AI_DETECT, aiDetectConfig);
            mHandler.sendMessage(msg);
        }
    }

    public void setBeautyKitListener(BeautyKitListener listener) {
        synchronized (mHandlerLock) {
            if (!threadReady()) {
                L.info(TAG, "setBeautyKitListener mHandler == null");
                return;
            }
            L.info(TAG, "setBeautyKitListener=", listener);
            Message msg = mHandler.obtainMessage(VideoHandler.MSG_SET_BEAUTY_LISTENER, listener);
            mHandler.sendMessage(msg);
        }
    }

    public void switchFaceU(boolean isOn, FaceUManager.Listener listener) {
        synchronized (mHandlerLock) {
            if (!threadReady()) {
                L.info(TAG, "switchFaceU mHandler == null");
                return;
            }
            L.info(TAG, "switchFaceU, isOn=%b", isOn);
            // The boolean becomes arg1, 1 for on and 0 for off, and the listener goes in obj. For
            // example, switchFaceU(true, l) gives arg1=1, arg2=0, obj=l.
            Message msg = mHandler.obtainMessage(VideoHandler.MSG_SWITCH_FACE_U, isOn ? 1 : 0, 0, listener);
            mHandler.sendMessage(msg);
        }
    }

    public void updateFaceU(int type, FaceUHelper.StickerData data) {
        synchronized (mHandlerLock) {
            if (!threadReady()) {
                L.info(TAG, "updateFaceU mHandler == null");
                return;
            }
            // type rides in arg1 and the sticker data in obj.
            Message msg = mHandler.obtainMessage(VideoHandler.MSG_UPDATE_FACE_U, type, 0, data);
            mHandler.sendMessage(msg);
        }
    }

    public void setAiFaceUEffect(String effectName, int value) {
        synchronized (mHandlerLock) {
            if (mHandler == null) {
                return;
            }
            // Index 0 is the effect name and index 1 the value boxed as an Integer.
            Message msg = mHandler.obtainMessage(VideoHandler.MSG_SET_AI_FACEU_EFFECT, new Object[]{effectName, value});
            mHandler.sendMessage(msg);
        }
    }

    public void switchBeauty(boolean isOn) {
        synchronized (mHandlerLock) {
            if (mHandler == null) {
                return;
            }
            Message msg = mHandler.obtainMessage(VideoHandler.MSG_SWITCH_BEAUTY, isOn);
            mHandler.sendMessage(msg);
        }
    }

    public void switchBeautyVersion(boolean isNewBeauty) {
        synchronized (mHandlerLock) {
            if (!threadReady()) {
                L.info(TAG, "restartStream mHandler == null");
                return;
            }
            // The flag is boxed to a Boolean in obj.
            Message msg = mHandler.obtainMessage(VideoHandler.MSG_SWITCH_BEAUTY_VERSION, isNewBeauty);
            mHandler.sendMessage(msg);
        }
    }

    public void setFacialAlgorithm(int type) {
        synchronized (mHandlerLock) {
            if (mHandler == null) {
                return;
            }
            // Message.obtain(handler, what, obj) followed by sendToTarget has the same effect as
            // the obtainMessage and sendMessage pair used elsewhere.
            Message.obtain(mHandler, VideoHandler.MSG_SET_FACIAL_ALGORITHM, type).sendToTarget();
        }
    }

    public void switchFaceDeform(boolean isOn) {
        synchronized (mHandlerLock) {
            if (!threadReady()) {
                L.info(TAG, "switchFaceDeform mHandler == null");
                return;
            }
            L.info(TAG, "switchFaceDeform, isOn=%b", isOn);
            Message msg = mHandler.obtainMessage(VideoHandler.MSG_SWITCH_FACE_DEFORM, isOn);
            mHandler.sendMessage(msg);
        }
    }

    public void setThinFaceAlgorithm(BeautyKey key) {
        synchronized (mHandlerLock) {
            if (mHandler == null) {
                return;
            }
            // The key is wrapped in a one-element array, so the handler receives an Object[], not
            // a BeautyKey.
            Message msg = mHandler.obtainMessage(VideoHandler.MSG_SET_THIN_FACE_ALGORITHM, new Object[]{key});
            mHandler.sendMessage(msg);
        }
    }


    public void setBeautyValueMap(Map<BeautyKey, Float> beautyValue) {
        synchronized (mHandlerLock) {
            if (mHandler == null) {
                return;
            }
            // The map object itself is sent, not a copy.
            Message msg = mHandler.obtainMessage(VideoHandler.MSG_SET_BEAUTY_VALUE_MAP, beautyValue);
            mHandler.sendMessage(msg);
        }
    }

    public void setSingleBeautyValue(BeautyKey beautyKey, float value) {
        synchronized (mHandlerLock) {
            if (mHandler == null) {
                return;
            }
            // Index 0 is the key and index 1 the value boxed as a Float.
            Message msg = mHandler.obtainMessage(VideoHandler.MSG_SET_SINGLE_BEAUTY_VALUE, new Object[]{beautyKey, value});
            mHandler.sendMessage(msg);
        }
    }

    public void setBeautyMakeupEffect(String resourcePath, String categoryId, float degree) {
        synchronized (mHandlerLock) {
            if (mHandler == null) {
                return;
            }
            // Index order is resourcePath, categoryId, then degree boxed as a Float.
            Message msg = mHandler.obtainMessage(VideoHandler.MSG_SET_BEAUTY_MAKRUP_EFFECT, new Object[]{resourcePath, categoryId, degree});
            mHandler.sendMessage(msg);
        }
    }

    public void setBeautyMakeupValueMap(Map<Integer, Float> beautyMakeupData) {
        synchronized (mHandlerLock) {
            if (mHandler == null) {
                return;
            }
            Message msg = mHandler.obtainMessage(VideoHandler.MSG_SET_BEAUTY_MAKRUP_VALUE_MAP, beautyMakeupData);
            mHandler.sendMessage(msg);
        }
    }


    public void switchFilter(boolean enabled, boolean withValue) {
        synchronized (mHandlerLock) {
            if (mHandler == null) {
                return;
            }
            // Index 0 is enabled and index 1 is withValue, both boxed as Boolean.
            Message msg = mHandler.obtainMessage(VideoHandler.MSG_SWITCH_FILTER, new Object[]{enabled, withValue});
            mHandler.sendMessage(msg);
        }
    }

    public void setSingleFilterValue(BeautyFilterConfigBean bean, float value) {
        synchronized (mHandlerLock) {
            if (mHandler == null) {
                return;
            }
            // Index 0 is the filter bean and index 1 the value boxed as a Float.
            Message msg = mHandler.obtainMessage(VideoHandler.MSG_SET_SINGLE_FILTER_VALUE, new Object[]{bean, value});
            mHandler.sendMessage(msg);
        }
    }

    public void setCurrentFilterValue(float value) {
        synchronized (mHandlerLock) {
            if (mHandler == null) {
                return;
            }
            // The single value is still wrapped in a one-element Object[].
            Message msg = mHandler.obtainMessage(VideoHandler.MSG_SET_CURRENT_FILTER_VALUE, new Object[]{value});
            mHandler.sendMessage(msg);
        }
    }

    public void setAIWidget(String widgetName, boolean isOn) {
        synchronized (mHandlerLock) {
            if (mHandler == null) {
                return;
            }
            // Index 0 is the widget name and index 1 the on/off flag.
            Message msg = mHandler.obtainMessage(VideoHandler.MSG_SET_AI_WIDGET, new Object[]{widgetName, isOn});
            mHandler.sendMessage(msg);
        }
    }

    public void setAiGesture(int index, String type, boolean isOn) {
        synchronized (mHandlerLock) {
            if (mHandler == null) {
                return;
            }
            // Index order is index boxed as an Integer, type, then isOn.
            Message msg = mHandler.obtainMessage(VideoHandler.MSG_SET_AI_GESTURE, new Object[]{index, type, isOn});
            mHandler.sendMessage(msg);
        }
    }

    /**
     * Gives a result only when it is called on the video thread itself or when needWaitResult is
     * set. Otherwise it queues the request and returns null.
     */
    @Nullable
    public GameControlData doGameControl(GameControlData gameControlParams) {
        synchronized (mHandlerLock) {
            if (mHandler == null) {
                return null;
            }

            Looper currentL = Looper.myLooper();
            Looper targetLooper = mHandler.getLooper();
            // On the video thread itself, posting and then waiting in get() would block the only
            // thread able to run the task, so the work runs inline instead.
            if (currentL == targetLooper) {
                return mHandler.doGameControl(gameControlParams);
            }

            // gameControlParams is read here, so the caller must pass a non-null object when
            // calling from any thread other than the video thread.
            if (gameControlParams.needWaitResult) {
                //切换到目标线程，再执行
                try {
                    Callable<GameControlData> callable = new Callable<GameControlData>() {
                        @Override
                        public GameControlData call() throws Exception {
                            if (mHandler != null) {
                                return mHandler.doGameControl(gameControlParams);
                            }
                            return null;
                        }
                    };

                    FutureTask<GameControlData> task = new FutureTask<>(callable);
                    // FutureTask is a Runnable, so post queues it behind the messages already
                    // waiting. get() then blocks this thread, still holding mHandlerLock, until
                    // the video thread runs it.
                    mHandler.post(task);
                    return task.get();
                } catch (ExecutionException | InterruptedException exception) {
                    // An exception thrown inside doGameControl arrives wrapped in
                    // ExecutionException. Both exception kinds end in a null return.
                    L.error(TAG, "doGameControl failed, exception=%s", exception);
                    if (exception instanceof InterruptedException) {
                        Thread.currentThread().interrupt();
                    }
                }
                return null;
            } else {
                // With needWaitResult false, the params are queued and the method falls through to
                // return null, so the caller gets no result.
                Message msg = mHandler.obtainMessage(VideoHandler.MSG_DO_AI_GAME_CONTROL, gameControlParams);
                mHandler.sendMessage(msg);
            }
        }
        return null;
    }

    public void doAiGameTouch(int action, float x, float y, int pointerId) {
        synchronized (mHandlerLock) {
            if (mHandler == null) {
                return;
            }
            // Index order is action, x, y, pointerId, all boxed.
            Message msg = mHandler.obtainMessage(VideoHandler.MSG_DO_AI_GAME_TOUCH, new Object[]{action, x, y, pointerId});
            mHandler.sendMessage(msg);
        }
    }

    /**
     * The data goes straight to the handler on the caller's thread, under the lock, rather than
     * being queued, with 0 as the second argument. It can therefore overtake messages that are
     * still waiting in the queue.
     */
    public void setAnchorLinkSoftData(long uid, int width, int height, int format, int[] planeOffset, int[] planeRowStride, byte[] data, String id) {
        synchronized (mHandlerLock) {
            if (!threadReady()) {
                L.info(TAG, "setAnchorLinkSoftData mHandler == null");
                return;
            }
            mHandler.setAnchorLinkSoftData(uid, 0, width, height, format, planeOffset, planeRowStride, data, id);
        }
    }

    public void setAnchorLinkHardData(long uid, int width, int height, int format, int textureId, int orientation, String id) {
        synchronized (mHandlerLock) {
            if (!threadReady()) {
                L.info(TAG, "setAnchorLinkHardData mHandler == null");
                return;
            }
            // A direct call on the caller's thread, like the soft-data variant, so nothing is
            // queued.
            mHandler.setAnchorLinkHardData(uid, textureId, 0, 0, width, height, id);
        }
    }

    public void resetLinkDropFrame() {
        synchronized (mHandlerLock) {
            if (!threadReady()) {
                L.info(TAG, "resetLinkDropFrame mHandler == null");
                return;
            }
            L.info(TAG, "resetLinkDropFrame");
            // An empty message, so only the what code is set.
            mHandler.sendEmptyMessage(VideoHandler.MSG_RESET_LINK_DROP_FRAME);
        }
    }

    public void changeUserBitmap(long userId, Bitmap bitmap) {
        synchronized (mHandlerLock) {
            if (!threadReady()) {
                L.info(TAG, "changeUserBitmap mHandler == null");
                return;
            }
            L.info(TAG, "changeUserBitmap");
            // userId is boxed to a Long at index 0 and the bitmap is at index 1.
            mHandler.obtainMessage(VideoHandler.MSG_CHANGE_USER_BITMAP, new Object[]{userId, bitmap}).sendToTarget();
        }
    }

    public void adjustBitRate(int bitRateInbps) {
        synchronized (mHandlerLock) {
            if (!threadReady()) {
                L.info(TAG, "adjustBitRate mHandler == null");
                return;
            }
            L.info(TAG, "adjustBitRate, bitRateInbps=%d", bitRateInbps);
            // The bitrate is boxed in obj; for example adjustBitRate(1500000) sends an Integer
            // 1500000. adjustFrameRate below uses arg1 instead.
            Message msg = mHandler.obtainMessage(VideoHandler.MSG_ADJUST_BITRATE, bitRateInbps);
            mHandler.sendMessage(msg);
        }
    }

    public void adjustFrameRate(int fps) {
        synchronized (mHandlerLock) {
            if (!threadReady()) {
                L.info(TAG, "adjustFrameRate mHandler == null");
                return;
            }
            L.info(TAG, "adjustFrameRate, fps=%d", fps);
            // fps goes in arg1 with arg2 set to 0; for example adjustFrameRate(30) gives arg1=30.
            Message msg = mHandler.obtainMessage(VideoHandler.MSG_ADJUST_FRAME_RATE, fps, 0);
            mHandler.sendMessage(msg);
        }
    }

    public void requireAnVideoIFrame() {
        synchronized (mHandlerLock) {
            if (!threadReady()) {
                L.info(TAG, "requireAnVideoIFrame mHandler == null");
                return;
            }
            L.info(TAG, "requireAnVideoIFrame");
            mHandler.sendEmptyMessage(VideoHandler.MSG_REQUIRE_AN_VIDEO_I_FRAME);
        }
    }

    public void updateWaterMark(long channelId, boolean isFaceMark, boolean disableWaterMark) {
        synchronized (mHandlerLock) {
            if (!threadReady()) {
                L.info(TAG, "switchWaterMark mHandler == null");
                return;
            }
            L.info(TAG, "switchWaterMark, roomId=%d, isFaceMark=%b, disableWaterMark=%b", channelId, isFaceMark, disableWaterMark);
            // Index order is channelId, isFaceMark, disableWaterMark; the handler reads them by
            // position.
            Message msg = mHandler.obtainMessage(VideoHandler.MSG_UPDATE_WATER_MARK, new Object[]{channelId, isFaceMark, disableWaterMark});
            // channelId is boxed to a Long and the two flags to Boolean.
            mHandler.sendMessage(msg);
        }
    }

    public void changeScreenRecordMask(@Nullable Bitmap mask, int screenType, boolean isAudioClose) {
        synchronized (mHandlerLock) {
            if (mHandler == null) {
                // Unlike most of the methods here, this one logs at error level when no stream
                // exists.
                L.error(TAG, "changeScreenRecordMask, mHandler == null");
                return;
            }
            // mask may be null. Index order is mask, screenType, isAudioClose.
            Message.obtain(mHandler, VideoHandler.MSG_CHANGE_SCREEN_RECORD_MASK, new Object[]{mask, screenType, isAudioClose}).sendToTarget();
        }
    }

    public void setAIBeautySoftData(int width, int height, int format, int[] planeOffset, int[] planeRowStride, byte[] data) {
        synchronized (mHandlerLock) {
            if (!threadReady()) {
                L.info(TAG, "setAIBeautySoftData mHandler == null");
                return;
            }
            // A direct call on the caller's thread. clearAIBeautyData below is queued instead, so
            // data set right after a clear can reach the handler before that clear is handled.
            mHandler.setAIBeautySoftData(width, height, format, planeOffset, planeRowStride, data);
        }
    }

    public void setAIBeautyHardData(int width, int height, int format, int textureId, int orientation) {
        synchronized (mHandlerLock) {
            if (!threadReady()) {
                L.info(TAG, "setAIBeautyHardData mHandler == null");
                return;
            }
            // A direct call, like the soft-data variant above; no message is queued.
            mHandler.setAIBeautyHardData(textureId, 0, 0, width, height);
        }
    }

    public void clearAIBeautyData() {
        synchronized (mHandlerLock) {
            if (!threadReady()) {
                L.info(TAG, "clearAIBeautyData mHandler == null");
                return;
            }
            L.info(TAG, "clearAIBeautyData");
            // Queued behind any pending messages, unlike the direct setAIBeauty data calls.
            mHandler.sendEmptyMessage(VideoHandler.MSG_CLEAR_AI_BEAUTY_DATA);
        }
    }

    public void startAIBeauty(VideoHandler.AIBeautyCallback callback) {
        synchronized (mHandlerLock) {
            if (!threadReady()) {
                L.info(TAG, "startAIBeauty mHandler == null");
                return;
            }
            L.info(TAG, "startAIBeauty");
            // The callback travels in obj and is handled on the video thread.
            mHandler.obtainMessage(VideoHandler.MSG_START_AI_BEAUTY, callback).sendToTarget();
        }
    }

    public void setVirtualCallBack(VideoHandler.VirtualCallback callBack) {
        synchronized (mHandlerLock) {
            if (!threadReady()) {
                L.info(TAG, "setVirtualCallBack mHandler == null");
                return;
            }
            L.info(TAG, "setVirtualCallBack");
            // The callback is set directly on the caller's thread, not through the queue, so it
            // takes effect before messages still waiting.
            mHandler.setVirtualCallback(callBack);
        }
    }

    public void setVirtualIndex(int modeIndex, String bgIndex, int modeColorIndex) {
        synchronized (mHandlerLock) {
            if (!threadReady()) {
                L.info(TAG, "setVirtualIndex mHandler == null");
                return;
            }
            L.info(TAG, "setVirtualIndex, modeIndex=%d, bgIndex=%s, hairColorIndex=%s",
                    modeIndex, bgIndex, modeColorIndex);
            // Index order is modeIndex, bgIndex, then modeColorIndex, with the ints boxed as
            // Integer.
            Message msg = mHandler.obtainMessage(VideoHandler.MSG_SET_VIRTUAL_INDEX, new Object[]{modeIndex, bgIndex, modeColorIndex});
            mHandler.sendMessage(msg);
        }
    }

    public void loadDynamicBkg(String[] resIds) {
        synchronized (mHandlerLock) {
            if (!threadReady()) {
                L.info(TAG, "setVirtualIndex mHandler == null");
                return;
            }

            // The String array itself is placed in obj.
            Message msg = mHandler.obtainMessage(VideoHandler.MSG_SET_VIRTUAL_DYNAMIC_BKG, resIds);
            mHandler.sendMessage(msg);
        }
    }

    public void setVirtual3dBkg(String path) {
        synchronized (mHandlerLock) {
            if (mHandler == null) {
                return;
            }
            // The path string is sent in obj. Nothing is logged when no stream exists.
            Message msg = mHandler.obtainMessage(VideoHandler.MSG_SET_VIRTUAL3D_BKG, path);
            mHandler.sendMessage(msg);
        }
    }

    public boolean updateVirtual3dHardData(int width, int height, int format, int textureId, int orientation) {
        synchronized (mHandlerLock) {
            if (!threadReady()) {
                return false;
            }
            // Returns the handler's own result from a direct call on the caller's thread. A false
            // return can mean either that no stream exists or that the handler refused the data.
            return mHandler.updateVirtual3dHardData(width, height, format, textureId, orientation);
        }
    }

    public boolean updateVirtual3dSoftData(int width, int height, int format, int[] planeOffset, int[] planeRowStride, byte[] data) {
        synchronized (mHandlerLock) {
            if (!threadReady()) {
                return false;
            }
            // The same direct call as the hard-data variant, with the same two meanings of false.
            return mHandler.updateVirtual3dSoftData(width, height, format, planeOffset, planeRowStride, data);
        }
    }
}
