/*
 * Wraps a native audio engine through JNI. init creates a native handle, kept in mPtr, and passes
 * two direct buffers that native code fills with captured live and link audio. The engine then
 * calls onAudioEngineDataCallback with byte offsets; those ranges are copied into reusable arrays
 * and forwarded to a Listener. The control methods that reach native code first check mPtr and do
 * nothing, or return 0, while it is 0, so init must run before capture, render, mixing and effect
 * calls. unInit clears the handle and the started flags. While mic remix runs, capture data comes
 * from onMicRemixCallback instead of the live buffer.
 */
package com.dallevex.mint.capture.audio;

import android.content.Context;
import android.os.Environment;

import com.duowan.auk.ArkValue;
import com.duowan.auk.util.L;
import com.dallevex.ciku.apm.tracker.LivingTracker;
import com.dallevex.mint.capture.api.audio.IAudioCapture;
import com.dallevex.mint.common.utils.FileUtil;
import com.dallevex.mint.common.utils.HeadsetUtils;
import com.dallevex.mint.common.utils.TimeLog;
import com.dallevex.mint.common.utils.TimeLogUtil;
import com.dallevex.mint.common.utils.TimeUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.concurrent.atomic.AtomicBoolean;

public class AudioEngineJni {

    private static final String TAG = "AudioEngineJni";

    static {
        // Both libraries load when the class initializes, before any native method is bound; if
        // either is missing, class loading fails with UnsatisfiedLinkError.
        System.loadLibrary("audiomedia");
        System.loadLibrary("hyaudiokit");
    }

    /**
     * Receives capture data, volume and errors; it may be null, in which case callbacks only log
     * and update the tracker.
     */
    protected Listener mListener;

    /**
     * native厂商的buffer
     */
    private ByteBuffer mLiveBuffer;
    /**
     * Direct buffer of CAPTURE_BUFFER_CAPACITY bytes handed to native code at init for link audio;
     * callbacks report start and end offsets into it rather than copying data across JNI.
     */
    private ByteBuffer mLinkBuffer;

    /**
     * 实际上报的数据的缓存
     */
    private static final int CAPTURE_BUFFER_CAPACITY = 40960 ;
    /**
     * Size of each Java-side copy array; a callback range longer than this makes ByteBuffer.get
     * throw IndexOutOfBoundsException, so native ranges must stay within 8192 bytes.
     */
    private static final int CAPTURE_CACHE_CAPACITY = 8192;

    /**
     * 打印日志的时间记录的工具，防止打印太多日志
     */
    private TimeLog mTimeLog = new TimeLog(TAG, 10000L);

    /**
     * A separate TimeLog with the same 10000 ms argument, so remix logging is throttled
     * independently of volume logging.
     */
    private TimeLog mSubmixTimeLog = new TimeLog(TAG, 10000L);

    /**
     * Held weakly so this engine does not keep the Context alive; init gives up if it has been
     * collected.
     */
    private final WeakReference<Context> mContext;

    /**
     * Reused by every data callback so no array is allocated per frame; the listener gets this
     * same array each time and must use or copy the bytes before the next callback.
     */
    private byte[] mLiveCache = new byte[CAPTURE_CACHE_CAPACITY];

    private byte[] mLinkCache = new byte[CAPTURE_CACHE_CAPACITY];

    /**
     * Allocated and registered with native code by startMicRemix, and set back to null by unInit
     * so a new handle gets its own buffer.
     */
    private ByteBuffer mMicRemixBuffer;
    private byte[] mMicRemixCache = new byte[CAPTURE_CACHE_CAPACITY];
    /**
     * Direct buffer reused by setAudioLink and reallocated whenever the incoming length differs
     * from its capacity.
     */
    private ByteBuffer mAudioLinkBuffer = null;

    /**
     * Native engine handle from initAudio; 0 means not initialized, and it is the guard most
     * methods check before calling native code.
     */
    private long mPtr = 0;

    /**
     * Latched by the first capture error so the listener and tracker hear about it once; nothing
     * in this class sets it back to false.
     */
    private AtomicBoolean mAudioErrorFlag = new AtomicBoolean(false);
    private AtomicBoolean mRenderStarted = new AtomicBoolean(false);
    /**
     * Guards start and stop so native startCapture and stopCapture run only on a real state
     * change.
     */
    private AtomicBoolean mCaptureStarted = new AtomicBoolean(false);

    /**
     * Latched by the first loopback error of a remix session and reset when startMicRemix begins
     * the next one.
     */
    private AtomicBoolean mMixRemixErrorFlag = new AtomicBoolean(false);
    /**
     * True only after native startLoopbackAndMicRemix returned 1; it decides which callback
     * delivers capture data to the listener.
     */
    private AtomicBoolean mMixRemixStarted = new AtomicBoolean(false);

    //调试用
    private FileOutputStream mFos = null;

    /**
     * Allocates both 40960-byte capture buffers up front; native code is not touched until init.
     */
    public AudioEngineJni(Context context) {
        mContext = new WeakReference<>(context);

        mLiveBuffer = ByteBuffer.allocateDirect(CAPTURE_BUFFER_CAPACITY);
        mLinkBuffer = ByteBuffer.allocateDirect(CAPTURE_BUFFER_CAPACITY);
    }

    public void setListener(Listener listener) {
        mListener = listener;
    }

    public void init() {
        if (mContext.get() == null) {
            L.error(TAG, "init, context == null");
            return;
        }

        // A second init while a handle exists logs and returns, so the native engine is never
        // created twice without unInit.
        if (mPtr != 0) {
            L.error(TAG, "init, mPtr != 0");
            return;
        }

        L.info(TAG, "init audio");
        // The capacities passed here must match the allocations above so native writes stay inside
        // the buffers.
        mPtr = initAudio(mContext.get(), mLiveBuffer, CAPTURE_BUFFER_CAPACITY, mLinkBuffer, CAPTURE_BUFFER_CAPACITY, 0, 0);
        // Runs after initAudio because handing the model to native code needs mPtr to be non-zero;
        // the asset copy itself happens either way.
        loadAudioKitModel();
    }

    public void unInit() {
        if (mPtr == 0) {
            L.info(TAG, "unInit, mPtr == 0");
            return;
        }

        // A failure while releasing is only logged; the finally block still resets the handle and
        // flags so a later init can create a fresh engine.
        try {
            unInitAudio(mPtr);
        } catch (Exception e) {
            L.error(TAG, e);
        }
        finally {
            mPtr = 0;
            mCaptureStarted.set(false);
            mRenderStarted.set(false);
            mMixRemixStarted.set(false);
            mMicRemixBuffer = null;
        }
    }

    public void start(int sampleRate, int channels, int bitsPerSample) {
        if (mPtr == 0 || mCaptureStarted.get()) {
            return;
        }
        L.info(TAG, "start capture");
        // The flag is set before startCapture, so a repeated start returns early at the guard
        // above.
        mCaptureStarted.set(true);
        startCapture(mPtr);
    }

    public void restartCapture() {
    }

    public void stop() {
        if (mPtr == 0 || !mCaptureStarted.get()) {
            return;
        }
        L.info(TAG, "stop capture");
        mCaptureStarted.set(false);
        // Remix is stopped before native capture so a remix session does not outlive capture and
        // data delivery falls back to the live path.
        stopMicRemix();
        stopCapture(mPtr);
    }

    /**
     * 音频采集设备出错的回调
     */
    public void onCaptureError(int error) {
        L.error(TAG, "onCaptureError error=%d", error);
        // Every error is logged, but only the first reaches the listener and LivingTracker.
        if (mAudioErrorFlag.get()) {
            return;
        }
        mAudioErrorFlag.set(true);
        if (mListener != null) {
            mListener.onCaptureError(error);
        }
        LivingTracker.getInstance().onAudioCaptureError();
    }

    /**
     * 采集音量的回调
     */
    public void onCaptureVolumeVisual(int vol) {
        // The log line is throttled, while the listener still receives every volume value.
        mTimeLog.info("onCaptureVolumeVisual, volume=%d", vol);
        if (mListener != null) {
            mListener.onCaptureVolume(vol);
        }
    }

    /**
     * Called when the audio device is closed or opened.
     *
     * @param isStart
     */
    public void onAudioEngineStartStopEvent(int isStart) {
        // Only logs; native start and stop events do not change mCaptureStarted.
        L.info(TAG, "onAudioEngineStartStopEvent isStart=%d, mCaptureStarted=%b", isStart, mCaptureStarted.get());
    }

    /**
     * 播放
     */
    public void startRender() {
        if (mRenderStarted.get()) {
            L.warn(TAG, "startRender, is started");
            return;
        }

        // With no handle nothing happens and the flag stays false, so a later call after init can
        // still start rendering.
        if (mPtr != 0) {
            L.info(TAG, "start render");
            mRenderStarted.set(true);
            startRender(mPtr);
        }
    }

    public void stopRender() {
        if (!mRenderStarted.get()) {
            L.warn(TAG, "stopRender, is stopped");
            return;
        }

        // The flag is cleared only when a handle exists; without one it stays true until unInit
        // resets it.
        if (mPtr != 0) {
            L.info(TAG, "stop render");
            mRenderStarted.set(false);
            stopRender(mPtr);
        }
    }

    /**
     * 把连麦主播的audio数据传下去
     * @param buffer
     * @param length
     * @param sampleRate
     * @param channel
     * @param bitsPerSample
     * @return
     */
    public int setLinkAudio(ByteBuffer buffer, int length, int sampleRate, int channel, int bitsPerSample, long linkId) {
        if (mPtr == 0 ) {
            return 0;
        }
        // Returns the native result, or 0 above when there is no engine.
        return setLinkAudio(mPtr, buffer, length, sampleRate, channel, bitsPerSample, linkId);
    }

    public int setMusicAudio(ByteBuffer buffer, int length, int sampleRate, int channel, int bitsPerSample, boolean isEof) {
        if (mPtr == 0 ) {
            return 0;
        }

        // The boolean end-of-stream marker is passed to native code as 1 or 0.
        return setMusicAudio(mPtr, buffer, length, sampleRate, channel, bitsPerSample, isEof ? 1 : 0);
    }

    public void clearMusic() {
        if (mPtr == 0 ) {
            return;
        }
        L.info(TAG, "clearMusic");
        clearMusic(mPtr);
    }

    public void clearBackgroundAudio() {
        if (mPtr == 0 ) {
            return;
        }
        L.info(TAG, "clearBackgroundAudio");
        clearBackgroundAudio(mPtr);
    }

    public void setMusicVol(int vol) {
        if (mPtr == 0 ) {
            return;
        }
        L.info(TAG, "setMusicVol percentVol=%d", vol);
        setMusicVol(mPtr, vol);
    }

    public void setSpeakerVol(int vol) {
        if (mPtr == 0 ) {
            return;
        }
        L.info(TAG, "setSpeakerVol percentVol=%d", vol);
        setSpeakerVol(mPtr, vol);
    }

    public void setAudioLink(long uid, byte[] buffer, int length) {
        if (mPtr == 0) {
            return;
        }
        // Example: two calls with length 1920 reuse one buffer, and a following call with 3840
        // allocates a new one.
        if (mAudioLinkBuffer == null || mAudioLinkBuffer.capacity() != length) {
            mAudioLinkBuffer = ByteBuffer.allocateDirect(length);
            mAudioLinkBuffer.order(ByteOrder.nativeOrder());
        }

        // Position and limit are reset on every call; put copies the whole array, so buffer.length
        // greater than length throws BufferOverflowException.
        mAudioLinkBuffer.position(0);
        mAudioLinkBuffer.limit(length);
        mAudioLinkBuffer.put(buffer);

        setAudioLink(mPtr, uid, mAudioLinkBuffer, length);
    }

    public void setTestState(int iState) {
        if (mPtr == 0 ) {
            return;
        }
        L.info(TAG, "setTestState testState=%d", iState);
        setTestState(mPtr, iState);
    }

    public void setRenderCaptureOn(boolean isOn) {
        if (mPtr == 0 ) {
            return;
        }
        L.info(TAG, "setRenderCaptureOn isOn=%d", isOn ? 1 : 0);
        setRenderCaptureOn(mPtr, isOn ? 1 : 0);
    }

    public void setAnchorLinkStarted(boolean isOn) {
        if (mPtr == 0 ) {
            return;
        }
        L.info(TAG, "setAnchorLinkStarted isOn=%d", isOn ? 1 : 0);
        setAnchorLinkStarted(mPtr, isOn ? 1 : 0);
    }

    public void setMuteMode(boolean bMute) {
        if (mPtr == 0 ) {
            return;
        }
        L.info(TAG, "setMuteMode isOn=%d", bMute ? 1 : 0);
        setMuteMode(mPtr, bMute ? 1 : 0);
    }

    public void setEchoCancellationOn(boolean bOn) {
        if (mPtr == 0 ) {
            return;
        }
        L.info(TAG, "setEchoCancellationOn isOn=%d", bOn ? 1 : 0);
        setEchoCancellationOn(mPtr, bOn ? 1 : 0);
    }

    //调试用，把数据写到外部存储的 link-audio.raw
    private void testSetPCM(byte[] setlinkVoice) {

        try {
            // The stream opens on the first call and stays open, so later chunks append to the
            // same file; IO errors only print a stack trace.
            if (mFos == null) {
                String mLivePath = Environment.getExternalStorageDirectory().getPath();
                mLivePath += "/link-audio.raw";
                L.info("TEST_FILE", mLivePath);
                mFos = new FileOutputStream(mLivePath);
            }
            mFos.write(setlinkVoice, 0, setlinkVoice.length);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * 这个回调线程来自audio engine，所以在onCaptureData处理时，尽量别耗时太长。
     *
     * @param liveBufStart
     * @param liveBufEnd
     * @param linkBufStart
     * @param linkBufEnd
     */
    public void onAudioEngineDataCallback(int liveBufStart, int liveBufEnd, int unused, int linkBufStart, int linkBufEnd) {

        // Setting the position and then doing a bulk get copies exactly the reported range; for
        // example start 0 and end 3840 copies 3840 bytes into mLiveCache.
        mLiveBuffer.position(liveBufStart);
        int liveLength = liveBufEnd - liveBufStart;
        mLiveBuffer.get(mLiveCache, 0, liveLength);
        //混音录制开启时由 onMicRemixCallback 上报数据
        if (mListener != null && !mMixRemixStarted.get()) {
            mListener.onCaptureData(mLiveCache, liveLength, TimeUtil.getTickCountLong());
        }

        // Counted on every callback, including while remix delivers the data instead.
        LivingTracker.getInstance().onAudioCaptureResult();

        // An end offset of 0 means no link data this round; when present, link data is sent with
        // timestamp 0 rather than a tick count.
        if (linkBufEnd != 0) {
            mLinkBuffer.position(linkBufStart);
            int linkLength = linkBufEnd - linkBufStart;
            mLinkBuffer.get(mLinkCache, 0, linkLength);
            if (mListener != null) {
                mListener.onLinkCaptureData(mLinkCache, linkLength, 0);
            }
        }
    }

    /**
     *
     * @param start
     * @param end
     * 混音录制开启时上报的采集数据
     */
    public void onMicRemixCallback(int start, int end) {
        mSubmixTimeLog.info("[MicRemix]onMicRemixCallback limit:"+end);
        // Relies on startMicRemix having allocated mMicRemixBuffer; ranges arriving after
        // stopMicRemix are still copied but then dropped by the flag check below.
        mMicRemixBuffer.position(start);
        int length = end - start;
        mMicRemixBuffer.get(mMicRemixCache, 0, length);
        if (mListener != null && mMixRemixStarted.get()) {
            mListener.onCaptureData(mMicRemixCache, length, TimeUtil.getTickCountLong());
        }
    }


    public void onLoopbackRecordErrorCallback(int mediaType) {
        L.error(TAG, "[MicRemix]onLoopbackRecordErrorCallback type=" + mediaType);
        // The first loopback error stops remix, which hands capture data back to
        // onAudioEngineDataCallback; later errors return here until the next startMicRemix clears
        // the flag.
        if (mMixRemixErrorFlag.get()) {
            return;
        }
        mMixRemixErrorFlag.set(true);
        stopMicRemix();
    }

    public void setLinkSoundVol(long uid, int vol) {
        if (mPtr == 0) {
            return;
        }
        L.info(TAG, "setLinkSoundVol uid=%d, vol=%d", uid, vol);
        setLinkSoundVol(mPtr, uid, vol);
    }

    public void setAudioKitReverbType(IAudioCapture.ReverbType reverbType) {
        if (mPtr == 0) {
            return;
        }
        // Both null and kNone are sent as -1.
        if( reverbType == null || reverbType == IAudioCapture.ReverbType.kNone) {
            setAudioKitReverbType(mPtr, -1);
        } else {
            setAudioKitReverbType(mPtr, reverbType.index());
        }
    }

    /**
     * Remembered for updateEchoCancellation; it is only updated when an engine exists, because the
     * guard below returns first.
     */
    private IAudioCapture.ChangePlusType mChangePlusType;

    public void setAudioKitChangePlusType(IAudioCapture.ChangePlusType changePlusType) {
        if (mPtr == 0) {
            return;
        }

        // A null type is sent as kYUANSHENG's index, but the field keeps null, which
        // updateEchoCancellation treats the same as kYUANSHENG.
        if (changePlusType == null || changePlusType == IAudioCapture.ChangePlusType.kYUANSHENG) {
            setAudioKitChangePlusType(mPtr, IAudioCapture.ChangePlusType.kYUANSHENG.index());
        } else {
            setAudioKitChangePlusType(mPtr, changePlusType.index());
        }

        mChangePlusType = changePlusType;
        updateEchoCancellation();
    }

    public void setAudioKitPitchParam(int param) {
        if (mPtr == 0) {
            return;
        }
        setAudioKitPitchParam(mPtr, param);
    }

    public int setBackgroundAudio(ByteBuffer buffer, int length, int sampleRate, int channels, int bitsPerSample, boolean needEof) {
        if (mPtr == 0) {
            return 0;
        }
        // The log is keyed by name and limited by the 10000 ms argument, since this call repeats
        // for each chunk.
        TimeLogUtil.info("setBackgroundAudio", 10000L, TAG, "setBackgroundAudio len=%d, sampleRate=%d, " +
                "channels%d, bits=%d", length, sampleRate, channels, bitsPerSample);
        return setBackgroundAudio(mPtr, buffer, length, sampleRate, channels, bitsPerSample, needEof ? 1 : 0);
    }

    public IAudioCapture.Gender getAudioKitGender() {
        // Without an engine the result is kFEMALE; otherwise the native int is mapped through
        // Gender.valueOf.
        IAudioCapture.Gender gender = IAudioCapture.Gender.kFEMALE;
        if (mPtr != 0) {
            gender = IAudioCapture.Gender.valueOf(getAudioKitGender(mPtr));
        }
        TimeLogUtil.info("getAudioKitGender", 10000L, TAG, "getAudioKitGender %d",
                gender.index());
        return gender;
    }

    public void setAudioKitGender(IAudioCapture.Gender gender) {
        if (mPtr == 0) {
            return;
        }
        // gender must be non-null, since index() is called on it for both the log and the native
        // call.
        L.info(TAG, "setAudioKitGender gender=%d", gender.index());
        setAudioKitGender(mPtr, gender.index());
    }

    //模型文件不存在时从 assets 拷贝出来再加载
    private void loadAudioKitModel() {
        // The model is copied from assets to app storage only when missing, then loaded from that
        // path, since native code is given a file path.
        String path = ArkValue.gContext.getFilesDir().getAbsolutePath() + "/audiokit" + "/svm_model_v20191127";
        File file = new File(path);
        if (!FileUtil.isExists(path)) {
            InputStream is = null;
            FileOutputStream os = null;
            try {
                is = ArkValue.gContext.getAssets().open("audiokit" + File.separator + "svm_model_v20191127");
                if (file.getParentFile() != null) {
                    file.getParentFile().mkdirs();
                }
                os = new FileOutputStream(file);

                // Copies in 1024-byte chunks until read returns -1.
                byte[] bytes = new byte[1024];
                int count;
                while ((count = is.read(bytes)) != -1) {
                    os.write(bytes, 0, count);
                }
                os.flush();
                is.close();
                os.close();
            } catch (IOException e) {
                L.error(TAG, e);
                // A partial file is deleted on failure, so the next init retries the copy instead
                // of loading a truncated model.
                file.delete();
            } finally {
                try {
                    if (is != null) {
                        is.close();
                    }
                } catch (IOException e) {
                    L.error(TAG, e);
                }
                try {
                    if (os != null) {
                        os.close();
                    }
                } catch (IOException e) {
                    L.error(TAG, e);
                }
            }
        }

        // Loads only when the copy exists and an engine handle is present.
        if (FileUtil.isExists(path) && mPtr != 0) {
            int ret = loadAudioKitModel(mPtr, path);
            L.info(TAG, "loadAudioKitModel %s ret %d", path, ret);
        }
    }

    private void setEchoCancellationOn1(int isOn) {
        if (mPtr == 0) {
            return;
        }
        L.info(TAG, "setEchoCancellation1 " + isOn);
        setEchoCancellationOn1(mPtr, isOn);
    }

    public void onHeadSetConnected(boolean isHeadsetingOn) {
        // Reads the headset state from HeadsetUtils rather than from the argument.
        updateEchoCancellation();
    }

    public void setAecSwitch(boolean isOpen) {
        if (mPtr == 0) {
            return;
        }
        L.info(TAG, "setAecSwitch " + isOpen);
        setAecSwitch(mPtr, isOpen ? 1 : 0);
    }

    public void setAecType(int aecType) {
        if (mPtr == 0) {
            return;
        }
        L.info(TAG, "setAecType " + aecType);
        setAecType(mPtr, aecType);
    }

    /**
     * Called after a change-type update and on headset events; for example kYUANSHENG gives 0,
     * another type with no headset gives 1, and any type with a headset gives 0.
     */
    private void updateEchoCancellation() {
        //只有变声且未插耳机时才打开
        if(mChangePlusType == null || mChangePlusType == IAudioCapture.ChangePlusType.kYUANSHENG ||
                HeadsetUtils.isHeadSetConnected()
        ) {
            setEchoCancellationOn1(0);
        } else {
            setEchoCancellationOn1(1);
        }
    }

    public int getAudioStatisticsInfo(AudioStatisticsInfoType type) {
        if (mPtr == 0) {
            return 0;
        }
        // The enum ordinal is the id sent to native code, so the constants' order must match
        // native ids.
        return getAudioStatisticsInfo(mPtr, type.ordinal());
    }

    /**
     * Declaration order defines the numeric ids passed to native code; reordering or inserting
     * constants changes which statistic is read.
     */
    public enum AudioStatisticsInfoType {
        AUDIO_FRAME_RATE,
        AUDIO_TOTAL_TIME,
        AUDIO_KIT_TIME,
        AUDIO_LONG_TIME_COUNT,
        AUDIO_KIT_LONG_TIME_COUNT
    }

    public synchronized void startMicRemix(boolean shouldLoopbackMicRemix) {

        if (mPtr == 0) {
            return;
        }

        // Does nothing while a session is running; the error flag is cleared so the new session
        // can report its first loopback error.
        if (!mMixRemixStarted.get()) {
            L.info(TAG, "[MicRemix]startLoopbackAndMicRemix :" + shouldLoopbackMicRemix);
            mMixRemixErrorFlag.set(false);
            if (mMicRemixBuffer == null) {
                // The remix buffer is allocated and registered with native code once per native
                // handle, then reused by every later remix session on that handle.
                mMicRemixBuffer = ByteBuffer.allocateDirect(CAPTURE_BUFFER_CAPACITY);
                initMicRemixAudio(mPtr, mMicRemixBuffer, CAPTURE_BUFFER_CAPACITY);
            }

            // Remix counts as started only if native code returns 1; otherwise capture data keeps
            // flowing through the live callback.
            mMixRemixStarted.set(startLoopbackAndMicRemix(mPtr, shouldLoopbackMicRemix ? 1 : 0) == 1);
        }
    }

    public void stopMicRemix() {
        if (mPtr == 0) {
            return;
        }

        // The flag is cleared before the native stop, so remix callbacks during shutdown are
        // dropped and the live path resumes at once.
        if (mMixRemixStarted.get()) {
            mMixRemixStarted.set(false);
            L.info(TAG, "[MicRemix]stopLoopbackAndMicRemix ");
            stopLoopbackAndMicRemix(mPtr);
        }
    }

    public void onLogCallback(String message) {
        // Routes native log messages into the app logger under this class's tag.
        L.info(TAG, message);
    }

    //////////////////////////for audio engine jni//////////////////////////

    /**
     * @param context
     * @param captureBuffer
     * @param captureBufferCapacity
     * @param linkBuffer
     * @param linkBufferCapacity
     * @param liveStreamFrequency
     * @param liveStreamBitrate
     * @return
     */
    private native long initAudio(Context context,
                                  ByteBuffer captureBuffer, int captureBufferCapacity,
                                  ByteBuffer linkBuffer, int linkBufferCapacity,
                                  int liveStreamFrequency, int liveStreamBitrate);
    /**
     * Every native entry point below takes the handle from initAudio as its first argument; the
     * public wrappers pass mPtr only after checking it is non-zero.
     */
    private native void unInitAudio(long ptr);
    private native void startCapture(long ptr);
    private native void stopCapture(long ptr);
    private native void restartCapture(long ptr);
    private native void startRender(long ptr);
    private native void stopRender(long ptr);

    private native void onAudioProcess(long ptr);
    private native int setLinkAudio(long ptr, ByteBuffer buf, int length, int sampleRate, int channel, int bitsPerSample, long linkId);
    private native int setMusicAudio(long ptr, ByteBuffer buf, int length, int sampleRate, int channel, int bitsPerSample, int isEof);
    private native void clearMusic(long ptr);
    private native void clearBackgroundAudio(long ptr);
    private native void setMusicVol(long ptr, int vol);
    private native void setSpeakerVol(long ptr, int vol);
    private native void setAudioLink(long ptr, long uid, ByteBuffer buffer, int length);
    private native void setTestState(long ptr, int iState);
    private native void setRenderCaptureOn(long ptr, int isOn);
    private native void setAnchorLinkStarted(long ptr, int isOn);
    private native void setMuteMode(long ptr, int bMute);
    private native void setEchoCancellationOn(long ptr, int bMute);
    private native void initMicRemixAudio(long ptr, ByteBuffer buffer, int length);
    private native int startLoopbackAndMicRemix(long ptr, int shouldLoopbackMicRemix);
    private native void stopLoopbackAndMicRemix(long ptr);
    private native void setLinkSoundVol(long ptr, long uid, int vol);
    private native void setAudioKitReverbType(long ptr, int reverbType);
    private native void setAudioKitChangeType(long ptr, int type);
    private native void setAudioKitChangePlusType(long ptr, int type);
    private native void setAudioKitEnable(long ptr, int type);
    private native void setAudioKitDisable(long ptr, int type);
    private native void setAudioKitPitchParam(long ptr, int param);
    private native int setBackgroundAudio(long ptr, ByteBuffer buffer, int length, int sampleRate, int channels, int bitsPerSample, int needEof);
    private native int loadAudioKitModel(long ptr, String filename);
    private native int getAudioKitGender(long ptr);
    private native void setEchoCancellationOn1(long ptr, int isOn);
    private native void setAudioKitGender(long ptr, int type);

    private native void setAecSwitch(long ptr, int isOpen);

    private native void setAecType(long ptr, int aecType);

    private native int getAudioStatisticsInfo(long ptr, int audioStatisticsInfoTypeId);

    /**
     * Data callbacks pass the class's reused cache arrays, and only the first length bytes of each
     * are valid for that call.
     */
    public interface Listener {
        void onCaptureError(int error);
        void onCaptureVolume(int vol);
        void onCaptureData(byte[] data, int length, long timeMs);
        void onLinkCaptureData(byte[] data, int length, long timeMs);
        void onNeedRestartCapture();
    }
}
