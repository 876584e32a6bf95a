/*
 * Runs audio capture and render control on one dedicated looper thread. startStream creates an
 * AudioThread, waits until its AudioHandler exists, and from then on most public calls become
 * messages posted to that handler, which processes them one at a time in posting order. The buffer
 * setters and getAudioKitGender instead call the handler directly on the caller's thread. A null
 * mHandler means no stream, so each call made then is logged and dropped, with the setters
 * returning 0 and the gender getter returning null. stopStream posts the stop message, waits
 * briefly for the thread, then forgets it so startStream can run again.
 */
package com.dallevex.mint.client.base.audio;

import android.os.Message;
import android.support.annotation.Nullable;

import com.duowan.auk.util.L;
import com.dallevex.mint.capture.api.audio.IAudioCapture;

import java.nio.ByteBuffer;

/**
 * 音频采集和渲染线程
 */

public class AudioStream {

    private static final String TAG = "AudioStream";

    /**
     * Guards mHandler and mThread; every public method holds it, so a start or stop cannot
     * interleave with a call that posts to or reads the handler.
     */
    private final Object mHandlerLock = new Object();

    private volatile AudioHandler mHandler;
    private AudioThread mThread;

    /**
     * Must run with mHandlerLock held. waitUntilReady blocks until the new thread has built its
     * handler, so getHandler is read only after the thread has assigned it rather than racing its
     * startup.
     */
    private void init() {
        L.info(TAG, "init");
        mThread = new AudioThread(TAG);
        mThread.start();
        mThread.waitUntilReady();
        mHandler = mThread.getHandler();
    }

    public void startStream(AudioConfig ac, AudioHandler.ConstructionProvider provider) {
        synchronized (mHandlerLock) {
            // A second start without a stop is refused, which keeps at most one audio thread per
            // AudioStream.
            if (mHandler != null) {
                L.error(TAG, "startStream, mHandler != null");
                return;
            }

            init();

            L.info(TAG, "startStream");

            // The provider message is queued before the start message (config), and the single
            // looper thread handles them in that order.
            Message msg = mHandler.obtainMessage(AudioHandler.MSG_SET_CONSTRUCTION_PROVIDER, provider);
            mHandler.sendMessage(msg);

            // The AudioConfig object reaches the handler as the message obj and is not copied
            // here.
            msg = mHandler.obtainMessage(AudioHandler.MSG_START_STREAM, ac);
            mHandler.sendMessage(msg);
        }
    }

    public void stopStream() {
        synchronized (mHandlerLock) {
            if (mHandler == null) {
                L.error(TAG, "stopStream, mHandler == null");
                return;
            }

            L.info(TAG, "stopStream start");

            // sendEmptyMessage returns false when the looper is exiting; the method then returns
            // with mThread and mHandler still set, so the stream still counts as started and a new
            // startStream is refused.
            boolean send = mHandler.sendEmptyMessage(AudioHandler.MSG_STOP_STREAM);
            if (!send) {
                L.error(TAG, "stopStream send fail.");
                return;
            }
            try {
                // Waits at most 3000 ms for the audio thread to end; join returns after the
                // timeout even if the thread is still running, and the references below are
                // cleared either way.
                mThread.join(3000);
            } catch (InterruptedException e) {
                // keep the interrupt status for the caller
                Thread.currentThread().interrupt();
            }

            L.info(TAG, "stopStream end");
            // Clearing both lets a later startStream build a fresh thread; any call made until
            // then hits the null check and is dropped.
            mThread = null;
            mHandler = null;
        }
    }

    public void startCapture() {
        synchronized (mHandlerLock) {
            if (mHandler == null) {
                L.error(TAG, "startCapture, mHandler == null");
                return;
            }

            L.info(TAG, "startCapture");
            Message msg = mHandler.obtainMessage(AudioHandler.MSG_START_CAPTURE);
            mHandler.sendMessage(msg);
        }
    }

    public void stopCapture() {
        synchronized (mHandlerLock) {
            if (mHandler == null) {
                L.error(TAG, "stopCapture, mHandler == null");
                return;
            }

            L.info(TAG, "stopCapture");
            Message msg = mHandler.obtainMessage(AudioHandler.MSG_STOP_CAPTURE);
            mHandler.sendMessage(msg);
        }
    }

    public void startRender() {
        synchronized (mHandlerLock) {
            if (mHandler == null) {
                L.error(TAG, "startRender, mHandler == null");
                return;
            }

            // Render start and stop send empty messages that carry only the what code, and unlike
            // most control calls they log nothing when the message is posted.
            mHandler.sendEmptyMessage(AudioHandler.MSG_START_RENDER);
        }
    }

    public void stopRender() {
        synchronized (mHandlerLock) {
            if (mHandler == null) {
                L.error(TAG, "stopRender, mHandler == null");
                return;
            }
            mHandler.sendEmptyMessage(AudioHandler.MSG_STOP_RENDER);
        }
    }

    /**
     * Unlike the control methods, the buffer setters run the handler's method synchronously on the
     * caller's thread while holding mHandlerLock, so a concurrent startStream or stopStream waits
     * until they return; 0 is returned when no stream exists.
     */
    public int setLinkAudio(ByteBuffer audioBuffer, int audioLen, int sampleRateInHz,
            int channelCount, int bitsPerSample, long linkId) {
        synchronized (mHandlerLock) {
            if (mHandler == null) {
                return 0;
            }
            return mHandler.setLinkAudio(audioBuffer, audioLen, sampleRateInHz, channelCount,
                    bitsPerSample, linkId);
        }
    }

    public int setMusicAudio(ByteBuffer audioBuffer, int audioLen, int sampleRateInHz,
                             int channelCount, int bitsPerSample, boolean isConfigSetWhileLooping) {
        synchronized (mHandlerLock) {
            if (mHandler == null) {
                return 0;
            }
            return mHandler.setMusicAudio(audioBuffer, audioLen, sampleRateInHz, channelCount, bitsPerSample, isConfigSetWhileLooping);
        }
    }

    public int setBackgroundAudio(ByteBuffer audioBuffer, int audioLen, int sampleRateInHz,
                                  int channelCount, int bitsPerSample, boolean isConfigSetWhileLooping) {
        synchronized (mHandlerLock) {
            if (mHandler == null) {
                return 0;
            }
            return mHandler.setBackgroundAudio(audioBuffer, audioLen, sampleRateInHz, channelCount, bitsPerSample, isConfigSetWhileLooping);
        }
    }

    public void clearMusic() {
        synchronized (mHandlerLock) {
            if (mHandler == null) {
                L.error(TAG, "clearMusic, mHandler == null");
                return;
            }
            mHandler.sendEmptyMessage(AudioHandler.MSG_CLEAR_MUSIC);
        }
    }

    public void clearBackgroundAudio() {
        synchronized (mHandlerLock) {
            if (mHandler == null) {
                L.error(TAG, "clearBackgroundAudio, mHandler == null");
                return;
            }
            mHandler.sendEmptyMessage(AudioHandler.MSG_CLEAR_BACKGROUND_AUDIO);
        }
    }

    public void setMusicVol(int vol) {
        synchronized (mHandlerLock) {
            if (mHandler == null) {
                L.error(TAG, "setMusicVol, mHandler == null");
                return;
            }
            // The volume is boxed into msg.obj rather than arg1, so it reaches the handler as an
            // Integer.
            Message msg = mHandler.obtainMessage(AudioHandler.MSG_SET_MUSIC_VOLUME, vol);
            mHandler.sendMessage(msg);
        }
    }

    public void setSpeakerVol(int vol) {
        synchronized (mHandlerLock) {
            if (mHandler == null) {
                L.error(TAG, "setSpeakerVol, mHandler == null");
                return;
            }
            Message msg = mHandler.obtainMessage(AudioHandler.MSG_SET_SPEAKER_VOLUME, vol);
            mHandler.sendMessage(msg);
        }
    }

    public void setLinkSoundVol(long id, int vol) {
        synchronized (mHandlerLock) {
            if (mHandler == null) {
                L.error(TAG, "setLinkSoundVol, mHandler == null");
                return;
            }
            // Here the volume travels in arg1 and the link id is boxed as a Long in obj; arg2 is
            // unused and set to 0.
            Message msg = mHandler.obtainMessage(AudioHandler.MSG_SET_LINK_SOUND_VOL, vol, 0, id);
            mHandler.sendMessage(msg);
        }
    }

    public void setAudioLink(long id, byte[] audioPacket, int audioPacketLen) {
        synchronized (mHandlerLock) {
            if (mHandler == null) {
                L.error(TAG, "setAudioLink, mHandler == null");
                return;
            }
            // Packs the arguments into one Object[] in the order id (Long), packet, length
            // (Integer); the packet array is passed by reference, not copied, so changes the
            // caller makes to it before the handler processes the message are seen there.
            Message msg = mHandler.obtainMessage(AudioHandler.MSG_SET_AUDIO_LINK, new Object[]{id, audioPacket, audioPacketLen});
            mHandler.sendMessage(msg);
        }
    }

    public void setRenderCaptureOn(boolean isRenderCaptureOn) {
        synchronized (mHandlerLock) {
            if (mHandler == null) {
                L.error(TAG, "setRenderCaptureOn, mHandler == null");
                return;
            }
            // The flag is boxed as a Boolean in msg.obj; the mute, anchor-link, headset,
            // echo-cancellation and AEC setters below use the same pattern.
            Message msg = mHandler.obtainMessage(AudioHandler.MSG_SET_RENDER_CAPTURE_ON, isRenderCaptureOn);
            mHandler.sendMessage(msg);
        }
    }

    public void setAnchorLinkStarted(boolean isAnchorLinkStarted) {
        synchronized (mHandlerLock) {
            if (mHandler == null) {
                L.error(TAG, "setAnchorLinkStarted, mHandler == null");
                return;
            }
            Message msg = mHandler.obtainMessage(AudioHandler.MSG_SET_ANCHOR_LINK_STARTED, isAnchorLinkStarted);
            mHandler.sendMessage(msg);
        }
    }

    public void setMuteMode(boolean isMute) {
        synchronized (mHandlerLock) {
            if (mHandler == null) {
                L.error(TAG, "setMuteMode, mHandler == null");
                return;
            }
            Message msg = mHandler.obtainMessage(AudioHandler.MSG_SET_MUTE_MODE, isMute);
            mHandler.sendMessage(msg);
        }
    }

    public void setAudioKitReverbType(IAudioCapture.ReverbType type) {
        synchronized (mHandlerLock) {
            if (mHandler == null) {
                L.error(TAG, "setMuteMode, mHandler == null");
                return;
            }
            // The enum value is passed as obj, so a null type is posted unchanged.
            Message msg = mHandler.obtainMessage(AudioHandler.MSG_SET_AUDIO_REVERB_TYPE, type);
            mHandler.sendMessage(msg);
        }
    }

    public void setAudioKitChangePlusType(IAudioCapture.ChangePlusType type) {
        synchronized (mHandlerLock) {
            if (mHandler == null) {
                L.error(TAG, "setMuteMode, mHandler == null");
                return;
            }
            Message msg = mHandler.obtainMessage(AudioHandler.MSG_SET_AUDIO_CHANGE_PLUS_TYPE, type);
            mHandler.sendMessage(msg);
        }
    }

    public void setAudioKitPitchParam(int pitch) {
        synchronized (mHandlerLock) {
            if (mHandler == null) {
                L.error(TAG, "setMuteMode, mHandler == null");
                return;
            }
            // Pitch goes in arg1 as a plain int, unlike the boxed values of the other setters.
            Message msg = mHandler.obtainMessage(AudioHandler.MSG_SET_AUDIO_PITCH_PARAM, pitch, 0);
            mHandler.sendMessage(msg);
        }
    }

    public void setAudioKitGender(IAudioCapture.Gender gender) {
        synchronized (mHandlerLock) {
            if (mHandler == null) {
                L.error(TAG, "setAudioKitGender, mHandler == null");
                return;
            }
            Message msg = mHandler.obtainMessage(AudioHandler.MSG_SET_AUDIO_KIT_GENDER, gender);
            mHandler.sendMessage(msg);
        }
    }

    /**
     * Unlike setAudioKitGender, which is queued, this reads from the handler directly on the
     * caller's thread while holding the lock; null means no stream is running.
     */
    @Nullable
    public IAudioCapture.Gender getAudioKitGender() {
        synchronized (mHandlerLock) {
            if (mHandler == null) {
                L.error(TAG, "getAudioKitGender, mHandler == null");
                return null;
            }
            return mHandler.getAudioKitGender();
        }
    }

    public void onHeadSetConnected(boolean isHeadSetConnected) {
        synchronized (mHandlerLock) {
            if (mHandler == null) {
                L.error(TAG, "onHeadSetConnected, mHandler == null");
                return;
            }
            Message msg = mHandler.obtainMessage(AudioHandler.MSG_ON_HEAD_SET_CONNECTED, isHeadSetConnected);
            mHandler.sendMessage(msg);
        }
    }

    public void setEchoCancellationOn(boolean isEchoCancellationOn) {
        synchronized (mHandlerLock) {
            if (mHandler == null) {
                L.error(TAG, "setEchoCancellationOn, mHandler == null");
                return;
            }
            Message msg = mHandler.obtainMessage(AudioHandler.MSG_SET_ECHO_CANCELLATION_ON, isEchoCancellationOn);
            mHandler.sendMessage(msg);
        }
    }

    public void setAecSwitch(boolean isAecOn) {
        synchronized (mHandlerLock) {
            if (mHandler == null) {
                L.error(TAG, "setAecSwitch, mHandler == null");
                return;
            }
            Message msg = mHandler.obtainMessage(AudioHandler.MSG_SET_AEC_SWITCH, isAecOn);
            mHandler.sendMessage(msg);
        }
    }

    public void setAecType(int aecType) {
        synchronized (mHandlerLock) {
            if (mHandler == null) {
                L.error(TAG, "setAecType, mHandler == null");
                return;
            }
            Message msg = mHandler.obtainMessage(AudioHandler.MSG_SET_AEC_TYPE, aecType);
            mHandler.sendMessage(msg);
        }
    }

}
