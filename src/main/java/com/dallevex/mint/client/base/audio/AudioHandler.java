/*
 * Runs an audio pipeline on the handler's Looper thread. handleMessage maps MSG_ codes to private
 * setters, and nearly all of them forward to the IAudioCapture created in startStream. Captured
 * PCM enters through onCaptureData. With hardware encoding it goes through a CollectBuffer into an
 * IAudioEncode, and otherwise through an AudioDoubleFrame that pairs raw frames. Both paths end in
 * uploadFrame, which wraps the data in AudioData for the Listener, with ADTS headers on encoded
 * output if configured. MSG_SET_CONSTRUCTION_PROVIDER must be handled before MSG_START_STREAM, and
 * that before MSG_START_CAPTURE, because each step relies on fields set by the one before.
 */
package com.dallevex.mint.client.base.audio;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.duowan.auk.ArkValue;
import com.duowan.auk.util.L;
import com.dallevex.mint.client.base.ActionResultType;
import com.dallevex.mint.client.base.ActionType;
import com.dallevex.mint.capture.api.audio.IAudioCapture;
import com.dallevex.mint.encode.api.audio.AdtsPacket;
import com.dallevex.mint.encode.api.audio.IAudioEncode;

import java.nio.ByteBuffer;

/**
 * The handler is its own callback target for capture, collect-buffer, encoder and frame-pairing
 * events, so all of them end up writing through the same fields.
 */
public class AudioHandler
        extends Handler
        implements IAudioCapture.Listener, CollectBuffer.Listener, IAudioEncode.Listener, AudioDoubleFrame.Listener {
    private static final String TAG = "AudioHandler";

    /**
     * Set from config.listener only at the end of a successful startStream, so callbacks fired
     * before that are dropped.
     */
    public interface Listener {
        void onUploadAudio(AudioData audioData);

        void onAudioActionCallback(int result, int type, String extra);

        void onCaptureData(byte[] buff, int size);

        void onCaptureVolume(int volume);
    }

    private static final int MSG_CORE = 0;
    static final int MSG_SET_CONSTRUCTION_PROVIDER = 1;
    static final int MSG_START_STREAM = 2;
    static final int MSG_STOP_STREAM = 3;
    static final int MSG_START_CAPTURE = 4;
    static final int MSG_STOP_CAPTURE = 5;
    static final int MSG_START_RENDER = 6;
    static final int MSG_STOP_RENDER = 7;
    static final int MSG_CLEAR_MUSIC = 8;
    static final int MSG_SET_MUSIC_VOLUME = 9;
    static final int MSG_SET_SPEAKER_VOLUME = 10;
    static final int MSG_SET_AUDIO_LINK = 11;
    static final int MSG_SET_RENDER_CAPTURE_ON = 12;
    static final int MSG_SET_ANCHOR_LINK_STARTED = 13;
    static final int MSG_SET_MUTE_MODE = 14;
    static final int MSG_UPDATE_FILTER_TYPE = 15;
    static final int MSG_SET_AUDIO_REVERB_TYPE = 16;
    static final int MSG_SET_AUDIO_CHANGE_PLUS_TYPE = 17;
    static final int MSG_SET_AUDIO_PITCH_PARAM = 18;
    static final int MSG_SET_AUDIO_KIT_GENDER = 19;
    static final int MSG_ON_HEAD_SET_CONNECTED = 20;
    static final int MSG_SET_ECHO_CANCELLATION_ON = 21;
    static final int MSG_SET_AEC_SWITCH = 22;
    static final int MSG_SET_AEC_TYPE = 23;
    static final int MSG_CLEAR_BACKGROUND_AUDIO = 24;
    static final int MSG_SET_LINK_SOUND_VOL = 25;

    /**
     * stopStream clears this, so MSG_SET_CONSTRUCTION_PROVIDER must be sent again before a second
     * startStream can create anything.
     */
    private ConstructionProvider mConstructionProvider;
    private IAudioCapture mAudioCapture;
    private IAudioEncode mAudioEncode;
    private AdtsPacket mAdtsPacket;
    private Listener mListener;
    private AudioConfig mConfig;
    /**
     * At most one of mAudioDoubleFrame and mHardEncodeBuffer is created by a given startStream
     * call, depending on config.isHardEncode.
     */
    private AudioDoubleFrame mAudioDoubleFrame;
    private CollectBuffer mHardEncodeBuffer;

    /**
     * Package-private, so callers supply the Looper whose thread runs handleMessage.
     */
    AudioHandler(Looper looper) {
        super(looper);
    }

    @Override
    public void handleMessage(Message msg) {
        int what = msg.what;

        // msg.obj must hold the exact boxed type each case casts to (Integer, Boolean, Long and so
        // on), or the cast throws ClassCastException.
        switch (what) {
            case MSG_SET_CONSTRUCTION_PROVIDER:
                setConstructionProvider((ConstructionProvider) msg.obj);
                break;
            case MSG_START_STREAM:
                startStream((AudioConfig) msg.obj);
                break;
            case MSG_STOP_STREAM:
                // Quits the current thread's Looper without calling stopStream, so capture and
                // encoder teardown depends on a direct stopStream call.
                Looper looper = Looper.myLooper();
                if (looper != null) {
                    L.info(TAG, "AudioHandler quit looper.");
                    looper.quit();
                } else {
                    L.info(TAG, "AudioHandler looper is null.");
                }
                break;
            case MSG_START_CAPTURE:
                startCapture();
                break;
            case MSG_STOP_CAPTURE:
                stopCapture();
                break;
            case MSG_START_RENDER:
                startRender();
                break;
            case MSG_STOP_RENDER:
                stopRender();
                break;
            case MSG_CLEAR_MUSIC:
                clearMusic();
                break;
            case MSG_CLEAR_BACKGROUND_AUDIO:
                clearBackgroundAudio();
                break;
            case MSG_SET_MUSIC_VOLUME:
                setMusicVol((int) msg.obj);
                break;
            case MSG_SET_AUDIO_LINK: {
                // Expects obj as Object[]{Long linkId, byte[] audio, Integer length}, in that
                // order.
                Object[] objs = (Object[]) msg.obj;
                setAudioLink((long) objs[0],(byte[]) objs[1], (int) objs[2]);
            }
            break;
            case MSG_SET_LINK_SOUND_VOL:
                // The link id travels boxed as a Long in obj, and the volume travels in arg1.
                setLinkSoundVol((long)msg.obj, msg.arg1);
                break;
            case MSG_SET_SPEAKER_VOLUME:
                setSpeakerVol((int) msg.obj);
                break;
            case MSG_SET_RENDER_CAPTURE_ON:
                setRenderCaptureOn((boolean) msg.obj);
                break;
            case MSG_SET_ANCHOR_LINK_STARTED:
                setAnchorLinkStarted((boolean) msg.obj);
                break;
            case MSG_SET_MUTE_MODE:
                setMuteMode((boolean) msg.obj);
                break;
            case MSG_SET_AUDIO_REVERB_TYPE:
                setAudioKitReverbType((IAudioCapture.ReverbType) msg.obj);
                break;
            case MSG_SET_AUDIO_CHANGE_PLUS_TYPE:
                setAudioKitChangePlusType((IAudioCapture.ChangePlusType) msg.obj);
                break;
            case MSG_SET_AUDIO_PITCH_PARAM:
                // The pitch value is read from arg1, not obj.
                setAudioKitPitchParam(msg.arg1);
                break;
            case MSG_SET_AUDIO_KIT_GENDER:
                setAudioKitGender((IAudioCapture.Gender) msg.obj);
                break;
            case MSG_ON_HEAD_SET_CONNECTED:
                onHeadSetConnected((boolean) msg.obj);
                break;
            case MSG_SET_ECHO_CANCELLATION_ON:
                setEchoCancellationOn((boolean) msg.obj);
                break;
            case MSG_SET_AEC_SWITCH:
                setAecSwitch((boolean) msg.obj);
                break;
            case MSG_SET_AEC_TYPE:
                setAecType((int) msg.obj);
                break;
            default:
                break;
        }
    }

    private void setConstructionProvider(ConstructionProvider provider) {
        mConstructionProvider = provider;
    }

    private void startStream(final AudioConfig config) {
        L.info(TAG, "startStream,mMicRemix:" + config.mMicRemix);
        // Stored before any early return, so startCapture can later find mConfig even when setup
        // stopped partway.
        mConfig  = config;

        if(config.isHardEncode) {
            mHardEncodeBuffer = new CollectBuffer();
            mHardEncodeBuffer.setListener(this);
            // On this early return the collect buffer already exists, but no encoder, capture or
            // listener does, so captured data never flows.
            if (mConstructionProvider == null) {
                L.error(TAG, "createEncoder mConstructionProvider is null");
                return;
            }
            mAudioEncode = mConstructionProvider.createEncoder(0);
            mAudioEncode.setListener(this);
            // The encoder is started with the configured bitrate before any capture exists, so it
            // is ready when the first collected buffer arrives.
            mAudioEncode.start(config.bitrateInbps);
        } else {
            mAudioDoubleFrame = new AudioDoubleFrame(this);
            mAudioDoubleFrame.start();
        }

        if (config.needAdts) {
            // The ADTS packet is applied only in onEncodeData, so frames on the pairing path never
            // receive headers.
            mAdtsPacket = new AdtsPacket();
        }

        if (mConstructionProvider == null) {
            L.error(TAG, "startStream mConstructionProvider is null");
            return;
        }

        // Uses the global ArkValue.gContext; config.weakContext is not read here.
        mAudioCapture = mConstructionProvider.createCapture(0, 0, ArkValue.gContext);
        mAudioCapture.init();
        // init only prepares the capture; recording begins when MSG_START_CAPTURE calls start.
        mAudioCapture.setListener(this);

        mListener = config.listener;
    }

    /**
     * Not dispatched from handleMessage, so it runs on the caller's thread. It leaves mListener
     * and mConfig set, so later capture messages find no capture and do nothing.
     */
    void stopStream() {
        L.info(TAG, "stopStream");
        mConstructionProvider = null;

        if (null != mAudioCapture) {
            mAudioCapture.stop();
            mAudioCapture.unInit();
            mAudioCapture = null;
        }

        if (null != mAudioEncode) {
            mAudioEncode.stop();
            mAudioEncode = null;
        }
        if (null != mAudioDoubleFrame) {
            mAudioDoubleFrame.stop();
            mAudioDoubleFrame = null;
        }
        mAdtsPacket = null;
        mHardEncodeBuffer = null;
    }

    /**
     * Needs both a stored config and a capture from startStream. The sample rate, channels and bit
     * depth all come from that config.
     */
    private void startCapture() {
        if (mConfig == null) {
            L.error(TAG, "startCapture mConfig is null");
            return;
        }
        if (mAudioCapture != null) {
            mAudioCapture.start(mConfig.sampleRate, mConfig.channels, mConfig.bitsPerSample);
            if (mConfig.mMicRemix) {
                L.info(TAG, "startMicRemix");
                mAudioCapture.startMicRemix(false);
            }
        }
    }

    private void stopCapture() {
        if (mAudioCapture != null) {
            mAudioCapture.stop();
        }
    }

    /**
     * True only when called on the thread running this handler's Looper.
     */
    private boolean isAudioThread() {
        return Looper.myLooper() == getLooper();
    }

    @Override
    public void onCaptureData(byte[] buffer, int len, long timeStamp) {
        if(mListener != null) {
            mListener.onCaptureData(buffer, len);
        }
        collectBuffer(buffer, len, timeStamp);
    }

    @Override
    public void onLinkCaptureData(byte[] buffer, int len, long timeStamp) {

    }

    @Override
    public void onCaptureError(int errorNo) {
        L.error(TAG,"onCaptureError:" + errorNo);
    }

    @Override
    public void onNeedRestartCapture() {
        if (mAudioCapture != null) {
            mAudioCapture.restartCapture();
        }
    }

    @Override
    public void onCaptureVolume(int val) {
        if (mListener != null) {
            mListener.onCaptureVolume(val);
        }
    }

    private void collectBuffer(byte[] buffer, int len, long timeStamp){
        // The hardware-encode buffer wins when present. With neither collector, for example after
        // stopStream, the frame is discarded.
        if(mHardEncodeBuffer != null) {
            mHardEncodeBuffer.putFrame(buffer, len);
        } else if(mAudioDoubleFrame != null){
            mAudioDoubleFrame.putFrame(buffer, len);
        }
    }

    @Override
    public void onCollectBufferResult(byte[] buffer, int len, long timeStamp) {
        if (mAudioEncode == null) {
            L.error(TAG,"onCollectBufferResult, mAudioEncode == null");
            return;
        }
        // Scales the timestamp by 1,000,000 before encoding, so 1500 becomes 1,500,000,000.
        mAudioEncode.pushPcmData(buffer, len, timeStamp * 1000000L);
    }

    @Override
    public void onEncodeData(byte[] buffer, int len, long timeStamp, boolean isEnd) {
        if (mAdtsPacket != null) {
            // Passes buff.length instead of len, because the returned array holds the header as
            // well as the payload.
            byte[] buff = mAdtsPacket.addAdtsTo(buffer,len);
            uploadFrame(buff, buff.length, timeStamp, isEnd);
        } else {
            uploadFrame(buffer, len, timeStamp, isEnd);
        }
    }

    @Override
    public void onAudioDoubleResult(byte[] buffer, int len, long timeStamp) {
        // Paired raw frames are always reported with isEnd false, and the timestamp is the tick
        // count of the pair's first frame.
        uploadFrame(buffer, len, timeStamp, false);
    }


    private void uploadFrame(byte[] buffer, int len, long timeStamp, boolean isEnd) {
        // With no listener, for example when startStream returned early, frames are logged and
        // dropped.
        if (mListener == null) {
            L.error(TAG,"onEncodedData mListener == null");
            return;
        }
        AudioData audioData = new AudioData(buffer, len, timeStamp, isEnd);
        mListener.onUploadAudio(audioData);
    }

    /**
     * Called directly rather than through a message, so it runs on the caller's thread. Returns 0
     * without a capture, and otherwise the capture's own result.
     */
    int setLinkAudio(ByteBuffer buffer, int len, int sampleRate ,int channels, int bitsPerSample, long linkId) {
        if (mAudioCapture == null) {
            return 0;
        }

        return mAudioCapture.setLinkAudio(buffer, len, sampleRate ,channels, bitsPerSample, linkId);
    }

    /**
     * Reached only through MSG_SET_AUDIO_LINK, and does nothing without a capture.
     */
    private void setAudioLink(long linkId, byte[] audio,int length) {
        if (mAudioCapture == null) {
            return;
        }

        mAudioCapture.setAudioLink(linkId, audio,length);
    }

    int setMusicAudio(ByteBuffer buffer, int len, int sampleRate ,int channels, int bitsPerSample, boolean looping) {
       if (mAudioCapture == null) {
           return 0;
       }

       return mAudioCapture.setMusicAudio(buffer, len, sampleRate ,channels, bitsPerSample, looping);
    }

    /**
     * Same direct-call and return-0 rules as setMusicAudio.
     */
    int setBackgroundAudio(ByteBuffer buffer, int len, int sampleRate ,int channels, int bitsPerSample, boolean looping) {
       if (mAudioCapture == null) {
           return 0;
       }

       return mAudioCapture.setBackgroundAudio(buffer, len, sampleRate ,channels, bitsPerSample, looping);
    }

    /**
     * Like the setters that follow, this is a no-op whenever no capture exists, either before
     * startStream or after stopStream.
     */
    private void clearMusic() {
        if (mAudioCapture == null)  {
            return;
        }
        mAudioCapture.clearMusic();
    }
    
    private void clearBackgroundAudio() {
        if (mAudioCapture == null)  {
            return;
        }
        mAudioCapture.clearBackgroundAudio();
    }

    /**
     * Receives the unboxed Integer from MSG_SET_MUSIC_VOLUME.
     */
    private void setMusicVol(int val) {
        if (mAudioCapture == null)  {
            return;
        }

        mAudioCapture.setMusicVol(val);
    }

    private void setLinkSoundVol(long linkId, int val) {
        if (mAudioCapture == null)  {
            return;
        }

        mAudioCapture.setLinkSoundVol(linkId, val);
        // Reports MUTE when the volume is 0, otherwise CLOSE_MUTE. Nothing is reported when there
        // is no capture.
        doActionCallback(ActionResultType.SUCCESS, (val == 0) ? ActionType.MUTE : ActionType.CLOSE_MUTE, "");
    }

    /**
     * The value comes boxed in obj of MSG_SET_SPEAKER_VOLUME.
     */
    private void setSpeakerVol(int val) {
        if (mAudioCapture == null)  {
            return;
        }
        mAudioCapture.setSpeakerVol(val);
    }




    /**
     * Receives the Boolean from MSG_SET_RENDER_CAPTURE_ON.
     */
    private void setRenderCaptureOn(boolean on) {
        if (mAudioCapture == null)  {
            return;
        }
        mAudioCapture.setRenderCaptureOn(on);
    }

    /**
     * The type arrives as obj of MSG_SET_AUDIO_REVERB_TYPE. A null obj would reach the capture as
     * null.
     */
    private void setAudioKitReverbType(IAudioCapture.ReverbType type) {
        if (mAudioCapture == null)  {
            return;
        }

        mAudioCapture.setAudioKitReverbType(type);
    }

    private void setAudioKitChangePlusType(IAudioCapture.ChangePlusType type) {
        if (mAudioCapture == null)  {
            return;
        }

        mAudioCapture.setAudioKitChangePlusType(type);
    }

    /**
     * The param arrives in arg1 of MSG_SET_AUDIO_PITCH_PARAM.
     */
    private void setAudioKitPitchParam(int param) {
        if (mAudioCapture == null)  {
            return;
        }

        mAudioCapture.setAudioKitPitchParam(param);
    }

    private void setAudioKitGender(IAudioCapture.Gender gender) {
        if (mAudioCapture == null)  {
            return;
        }

        mAudioCapture.setAudioKitGender(gender);
    }

    /**
     * Called directly on the caller's thread. Returns null when no capture exists.
     */
    IAudioCapture.Gender getAudioKitGender() {
        if (mAudioCapture == null)  {
            return null;
        }

        return mAudioCapture.getAudioKitGender();
    }

    /**
     * Receives the Boolean from MSG_ON_HEAD_SET_CONNECTED.
     */
    private void onHeadSetConnected(boolean isConnected) {
        if (mAudioCapture == null)  {
            return;
        }
        mAudioCapture.onHeadSetConnected(isConnected);
    }

    private void setEchoCancellationOn(boolean on) {
        if (mAudioCapture == null)  {
            return;
        }
        mAudioCapture.setEchoCancellationOn(on);
    }

    /**
     * Handled separately from setEchoCancellationOn, through MSG_SET_AEC_SWITCH.
     */
    private void setAecSwitch(boolean turnOn) {
        if (mAudioCapture == null)  {
            return;
        }
        mAudioCapture.setAecSwitch(turnOn);
    }

    /**
     * The int type is passed through unchanged from obj of MSG_SET_AEC_TYPE.
     */
    private void setAecType(int audioLinkAecType) {
        if (mAudioCapture == null)  {
            return;
        }
        mAudioCapture.setAecType(audioLinkAecType);
    }

    /**
     * Render start and stop go only to the capture object; this handler keeps no render state of
     * its own.
     */
    private void startRender() {
        if (mAudioCapture == null)  {
            return;
        }
        mAudioCapture.startRender();
    }

    private void stopRender() {
        if (mAudioCapture == null)  {
            return;
        }
        mAudioCapture.stopRender();
    }

    /**
     * Receives the Boolean from MSG_SET_ANCHOR_LINK_STARTED.
     */
    private void setAnchorLinkStarted(boolean started) {
        if (mAudioCapture == null) {
            return;
        }
        mAudioCapture.setAnchorLinkStarted(started);
    }

    /**
     * The callback fires only after the capture has accepted the mode, so it is skipped when no
     * capture exists.
     */
    private void setMuteMode(boolean on) {
        if (mAudioCapture == null) {
            return;
        }
        mAudioCapture.setMuteMode(on);
        // Reports CLOSE_MIC when muting and OPEN_MIC when unmuting.
        doActionCallback(ActionResultType.SUCCESS, on ? ActionType.CLOSE_MIC : ActionType.OPEN_MIC, "");
    }

    /**
     * Both callers pass ActionResultType.SUCCESS. With no listener the result is silently dropped.
     */
    private void doActionCallback(int result, int type, String extra){
        if(mListener != null){
            mListener.onAudioActionCallback(result, type, extra);
        }
    }

    /**
     * startStream calls both factory methods with 0 for sdk, and createCapture also with 0 for
     * mode.
     */
    public interface ConstructionProvider {
        IAudioCapture createCapture(int sdk, int mode, Context context);
        IAudioEncode createEncoder(int sdk);
    }

}
