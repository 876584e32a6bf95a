/*
 * Adapts a native audio engine wrapper to the IAudioCapture contract, in both directions. Calls
 * from the capture API go one-to-one to the AudioEngineJni instance built in the constructor, each
 * behind the same null guard. Engine callbacks arrive here because init registers this object as
 * the engine's listener, and they are relayed to the listener held by the base class. Between
 * start and stop, an inner statistics provider is registered with the MonitorCenter singleton, so
 * monitoring can read frame-rate and timing counters from the engine.
 */
package com.dallevex.mint.capture.audio;

import android.content.Context;

import com.duowan.auk.util.L;
import com.dallevex.ciku.apm.MonitorCenter;
import com.dallevex.ciku.apm.provider.IAudioStatisticsProvider;
import com.dallevex.mint.capture.api.audio.IAudioCapture;

import java.nio.ByteBuffer;

public class AudioEngineCapture extends IAudioCapture implements AudioEngineJni.Listener {

    private static final String TAG = "AudioEngineCapture";

    /**
     * Assigned only in the constructor within this class; every method and the statistics provider
     * read it at call time.
     */
    private AudioEngineJni mImpl;

    public AudioEngineCapture(Context context) {
        mImpl = new AudioEngineJni(context);
    }


    @Override
    public void init() {
        // Each public entry point uses this guard: it logs the method name and returns without
        // touching the engine, and methods that return a value give 0 or null instead.
        if(mImpl == null) {
            L.error(TAG, "init, mImpl == null");
            return;
        }
        // The listener is set before the native init, so any callback the engine raises from then
        // on reaches this object's onCapture methods rather than being lost.
        mImpl.setListener(this);
        mImpl.init();
    }

    @Override
    public void unInit() {
        if(mImpl == null) {
            L.error(TAG, "unInit, mImpl == null");
            return;
        }
        mImpl.unInit();
    }

    @Override
    public void start(int sampleRate, int channels, int bitsPerSample) {
        if(mImpl == null) {
            L.error(TAG, "start, mImpl == null");
            return;
        }
        mImpl.start(sampleRate, channels, bitsPerSample);
        // Registered only after the engine has been told to start, so the monitor's first reads
        // come from a started engine; stop undoes the two steps in reverse order.
        MonitorCenter.getInstance().setAudioStatisticsProvider(mAudioStatisticsProvider);

    }

    @Override
    public void stop() {
        if(mImpl == null) {
            L.error(TAG, "stop, mImpl == null");
            return;
        }
        // Unregistered before the engine stops, so MonitorCenter no longer holds a provider
        // reading from a stopped engine.
        MonitorCenter.getInstance().setAudioStatisticsProvider(null);
        mImpl.stop();
    }

    @Override
    public void startMicRemix(boolean isGamePlaying) {
        if(mImpl == null) {
            L.error(TAG, "startMicRemix, mImpl == null");
            return;
        }
        mImpl.startMicRemix(isGamePlaying);
    }

    @Override
    public void stopMicRemix() {
        if(mImpl == null) {
            L.error(TAG, "stopMicRemix, mImpl == null");
            return;
        }
        mImpl.stopMicRemix();
    }

    @Override
    public void restartCapture() {
        if(mImpl == null) {
            L.error(TAG, "stop, mImpl == null");
            return;
        }
        mImpl.restartCapture();
    }

    @Override
    public void startRender() {
        if(mImpl == null) {
            L.error(TAG, "startRender, mImpl == null");
            return;
        }
        mImpl.startRender();
    }

    @Override
    public void stopRender() {
        if(mImpl == null) {
            L.error(TAG, "stopRender, mImpl == null");
            return;
        }
        mImpl.stopRender();
    }

    @Override
    public int setLinkAudio(ByteBuffer buffer, int length, int sampleRate, int channels, int bitsPerSample, long linkId) {
        if(mImpl == null) {
            L.error(TAG, "setLinkAudio, mImpl == null");
            return 0;
        }
        return mImpl.setLinkAudio(buffer, length, sampleRate, channels, bitsPerSample, linkId);
    }

    @Override
    public int setMusicAudio(ByteBuffer buffer, int length, int sampleRate, int channels, int bitsPerSample, boolean bShouldMix) {
        if(mImpl == null) {
            L.error(TAG, "setMusicAudio, mImpl == null");
            return 0;
        }
        return mImpl.setMusicAudio(buffer, length, sampleRate, channels, bitsPerSample, bShouldMix);
    }

    @Override
    public int setBackgroundAudio(ByteBuffer buffer,int length,int sampleRate,int channels,int bitsPerSample,boolean bShouldMix){
        if(mImpl == null) {
            L.error(TAG, "setBackgroundAudio, mImpl == null");
            return 0;
        }
        return mImpl.setBackgroundAudio(buffer, length, sampleRate, channels, bitsPerSample, bShouldMix);
    }

    @Override
    public void clearMusic() {
        if(mImpl == null) {
            L.error(TAG, "clearMusic, mImpl == null");
            return;
        }
        mImpl.clearMusic();
    }

    @Override
    public void clearBackgroundAudio() {
        if(mImpl == null) {
            L.error(TAG, "clearBackgroundAudio, mImpl == null");
            return;
        }
        mImpl.clearBackgroundAudio();
    }

    @Override
    public void setMusicVol(int nVol) {
        if(mImpl == null) {
            L.error(TAG, "setMusicVol, mImpl == null");
            return;
        }
        mImpl.setMusicVol(nVol);
    }

    @Override
    public void setSpeakerVol(int nVol) {
        if(mImpl == null) {
            L.error(TAG, "setSpeakerVol, mImpl == null");
            return;
        }
        mImpl.setSpeakerVol(nVol);
    }

    @Override
    public void setLinkSoundVol(long uid, int nVol) {
        if(mImpl == null) {
            L.error(TAG, "setLinkSoundVol, mImpl == null");
            return;
        }
        mImpl.setLinkSoundVol(uid, nVol);
    }

    @Override
    public void setAudioLink(long uid, byte[] buffer, int length) {
        if(mImpl == null) {
            L.error(TAG, "setAudioLink, mImpl == null");
            return;
        }
        mImpl.setAudioLink(uid, buffer, length);
    }

    @Override
    public void setTestState(int state) {
        if(mImpl == null) {
            L.error(TAG, "setTestState, mImpl == null");
            return;
        }
        mImpl.setTestState(state);
    }

    @Override
    public void setRenderCaptureOn(boolean on) {
        if(mImpl == null) {
            L.error(TAG, "setRenderCaptureOn, mImpl == null");
            return;
        }
        mImpl.setRenderCaptureOn(on);
    }

    @Override
    public void setAnchorLinkStarted(boolean start) {
        if(mImpl == null) {
            L.error(TAG, "setAnchorLinkStarted, mImpl == null");
            return;
        }
        mImpl.setAnchorLinkStarted(start);
    }

    @Override
    public void setMuteMode(boolean mute) {
        if(mImpl == null) {
            L.error(TAG, "setMuteMode, mImpl == null");
            return;
        }
        mImpl.setMuteMode(mute);
    }

    @Override
    public void setEchoCancellationOn(boolean on) {
        if(mImpl == null) {
            L.error(TAG, "setEchoCancellationOn, mImpl == null");
            return;
        }
        mImpl.setEchoCancellationOn(on);
    }

    @Override
    public void setAudioKitReverbType(ReverbType type) {
        if(mImpl == null) {
            L.error(TAG, "setAudioKitReverbType, mImpl == null");
            return;
        }
        mImpl.setAudioKitReverbType(type);
    }

    @Override
    public void setAudioKitChangePlusType(ChangePlusType type) {
        if(mImpl == null) {
            L.error(TAG, "setAudioKitChangePlusType, mImpl == null");
            return;
        }
        mImpl.setAudioKitChangePlusType(type);
    }

    @Override
    public void setAudioKitPitchParam(int param) {
        if(mImpl == null) {
            L.error(TAG, "setAudioKitPitchParam, mImpl == null");
            return;
        }
        mImpl.setAudioKitPitchParam(param);
    }

    @Override
    public void setAudioKitGender(Gender gender) {
        if(mImpl == null) {
            L.error(TAG, "setAudioKitGender, mImpl == null");
            return;
        }
        mImpl.setAudioKitGender(gender);
    }

    @Override
    public Gender getAudioKitGender() {
        if(mImpl == null) {
            L.error(TAG, "getAudioKitGender, mImpl == null");
            return null;
        }
        return mImpl.getAudioKitGender();
    }

    @Override
    public void onHeadSetConnected(boolean isConnect) {
        if(mImpl == null) {
            L.error(TAG, "onHeadSetConnected, mImpl == null");
            return;
        }
        mImpl.onHeadSetConnected(isConnect);
    }

    @Override
    public void setAecSwitch(boolean on) {
        if(mImpl == null) {
            L.error(TAG, "setAecSwitch, mImpl == null");
            return;
        }
        mImpl.setAecSwitch(on);
    }

    @Override
    public void setAecType(int type) {
        if(mImpl == null) {
            L.error(TAG, "setAecType, mImpl == null");
            return;
        }
        mImpl.setAecType(type);
    }

    @Override
    public void onCaptureData(byte[] data, int len, long timestamp) {
        if(mListener != null) {
            mListener.onCaptureData(data, len, timestamp);
        }
    }

    @Override
    public void onLinkCaptureData(byte[] data, int len, long timestamp) {
        if(mListener != null) {
            mListener.onLinkCaptureData(data, len, timestamp);
        }
    }

    @Override
    public void onCaptureError(int error) {
        if(mListener != null) {
            mListener.onCaptureError(error);
        }
    }

    @Override
    public void onNeedRestartCapture() {
        if(mListener != null) {
            mListener.onNeedRestartCapture();
        }
    }

    @Override
    public void onCaptureVolume(int vol) {
        if(mListener != null) {
            mListener.onCaptureVolume(vol);
        }
    }

    /**
     * Built as a field initializer, before the constructor body runs, so each getter reads mImpl
     * at call time and returns 0 while it is null; otherwise it asks the engine for one
     * AudioStatisticsInfoType counter.
     */
    private IAudioStatisticsProvider mAudioStatisticsProvider = new IAudioStatisticsProvider() {
        @Override
        public int getAudioFrameRate() {
            if (mImpl == null) {
                return 0;
            }
            return mImpl.getAudioStatisticsInfo(AudioEngineJni.AudioStatisticsInfoType.AUDIO_FRAME_RATE);
        }

        @Override
        public int getAudioTotalTime() {
            if (mImpl == null) {
                return 0;
            }
            return mImpl.getAudioStatisticsInfo(AudioEngineJni.AudioStatisticsInfoType.AUDIO_TOTAL_TIME);
        }

        @Override
        public int getAudioKitTime() {
            if (mImpl == null) {
                return 0;
            }
            return mImpl.getAudioStatisticsInfo(AudioEngineJni.AudioStatisticsInfoType.AUDIO_KIT_TIME);
        }

        @Override
        public int getAudioLongTimeCount() {
            if (mImpl == null) {
                return 0;
            }
            return mImpl.getAudioStatisticsInfo(AudioEngineJni.AudioStatisticsInfoType.AUDIO_LONG_TIME_COUNT);
        }

        @Override
        public int getAudioKitLongTimeCount() {
            if (mImpl == null) {
                return 0;
            }
            return mImpl.getAudioStatisticsInfo(AudioEngineJni.AudioStatisticsInfoType.AUDIO_KIT_LONG_TIME_COUNT);
        }
    };
}
