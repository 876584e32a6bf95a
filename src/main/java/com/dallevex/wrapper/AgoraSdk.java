/*
 * Keeps one lazily created engine behind a process-wide singleton. create builds an Instance and
 * passes its dispatcher to RtcEngine.create as the event handler. Each proxy then adds its
 * AgoraEngineEventHandler and calls thin wrappers that forward to the engine and return its result
 * code. The dispatcher copies the handler list under its lock and calls each handler in adding
 * order. Instance.destroy clears the handlers, destroys the engine and forgets the Instance, so
 * the next create starts over.
 */
package com.dallevex.wrapper;

import android.content.Context;

import com.dallevex.sdk.live.utils.YCLog;

import java.util.ArrayList;
import java.util.List;

import io.agora.rtc.IRtcEngineEventHandler;
import io.agora.rtc.RtcEngine;
import io.agora.rtc.live.LiveTranscoding;
import io.agora.rtc.mediaio.IVideoSource;
import io.agora.rtc.video.VideoCanvas;
import io.agora.rtc.video.VideoEncoderConfiguration;

/**
 * The Agora ("sw") engine behind the voice and video proxies. The SDK allows one engine per
 * process, so the proxies share one Instance and each adds its own event handler to it.
 */
public class AgoraSdk {
    private static final String TAG = "AgoraSdk";

    /** The Agora app ids are the maker's; the code does not carry them. */
    private static final String APP_ID_OFFICIAL = "YOUR_AGORA_APP_ID";
    private static final String APP_ID_TEST = "YOUR_AGORA_TEST_APP_ID";

    /**
     * Created eagerly with the class; every caller shares it.
     */
    private static final AgoraSdk sInstance = new AgoraSdk();

    /**
     * Read and written only inside the synchronized create and onDestroyed.
     */
    private Instance mInstance;

    public static AgoraSdk getInstance() {
        return sInstance;
    }

    /**
     * The engine's events, and the unpublish report of a CDN push. Empty until overridden. It
     * does not extend IRtcEngineEventHandler, so the nested types of a proxy keep their own names
     * inside its handler.
     */
    public abstract static class AgoraEngineEventHandler {
        public void onWarning(int warn) {
        }

        public void onError(int error) {
        }

        public void onJoinChannelSuccess(String channel, int uid, int elapsed) {
        }

        public void onRejoinChannelSuccess(String channel, int uid, int elapsed) {
        }

        public void onLeaveChannel(IRtcEngineEventHandler.RtcStats stats) {
        }

        public void onClientRoleChanged(int oldRole, int newRole) {
        }

        public void onUserJoined(int uid, int elapsed) {
        }

        public void onUserOffline(int uid, int reason) {
        }

        public void onConnectionInterrupted() {
        }

        public void onConnectionLost() {
        }

        public void onConnectionStateChanged(int state, int reason) {
        }

        public void onNetworkQuality(int uid, int txQuality, int rxQuality) {
        }

        public void onAudioVolumeIndication(IRtcEngineEventHandler.AudioVolumeInfo[] speakers, int totalVolume) {
        }

        public void onFirstRemoteVideoDecoded(int uid, int width, int height, int elapsed) {
        }

        public void onUserMuteVideo(int uid, boolean muted) {
        }

        public void onRemoteVideoStateChanged(int uid, int state) {
        }

        public void onStreamPublished(String url, int error) {
        }

        /**
         * Not an engine callback: removePublishStreamUrl sends it with its own return code.
         */
        public void onAgoraStreamUnpublished(String url, int error) {
        }

        public void onTranscodingUpdated() {
        }

        public void onLocalVideoStats(IRtcEngineEventHandler.LocalVideoStats stats) {
        }

        public void onRtcStats(IRtcEngineEventHandler.RtcStats stats) {
        }

        public void onRemoteAudioTransportStats(int uid, int delay, int lost, int rxKBitRate) {
        }

        public void onRemoteVideoTransportStats(int uid, int delay, int lost, int rxKBitRate) {
        }
    }

    /**
     * Creates the engine on first call; later calls return the same instance.
     *
     * @param configType which app the engine is made for, as configured by the caller
     * @return null when the engine can't be created
     */
    public synchronized Instance create(Context context, int configType, boolean isTestEnv) {
        // Later calls get the existing engine, whatever context, configType or isTestEnv they
        // pass.
        if (mInstance != null) {
            return mInstance;
        }
        String appId = isTestEnv ? APP_ID_TEST : APP_ID_OFFICIAL;
        YCLog.info(TAG, "create, configType=%d, testEnv=%b", configType, isTestEnv);
        try {
            // The Instance comes first, so its dispatcher exists when the engine is created with
            // it.
            Instance instance = new Instance();
            instance.mEngine = RtcEngine.create(context, appId, instance.mDispatcher);
            // Stored only after success. After an exception mInstance stays null and the next
            // create tries again.
            mInstance = instance;
        } catch (Exception e) {
            YCLog.error(TAG, "create failed: %s", e);
            return null;
        }
        return mInstance;
    }

    private synchronized void onDestroyed(Instance instance) {
        // Checked by identity, so an older Instance destroyed late does not clear a newer one.
        if (mInstance == instance) {
            mInstance = null;
        }
    }

    /**
     * An inner class, so destroy can reach the singleton's onDestroyed.
     */
    public class Instance {
        private RtcEngine mEngine;
        /**
         * Every access goes through synchronized (mHandlers).
         */
        private final List<AgoraEngineEventHandler> mHandlers = new ArrayList<>();

        /** Hands each event of the engine to every added handler. */
        private final IRtcEngineEventHandler mDispatcher = new IRtcEngineEventHandler() {
            @Override
            public void onWarning(int warn) {
                for (AgoraEngineEventHandler h : handlers()) {
                    h.onWarning(warn);
                }
            }

            @Override
            public void onError(int err) {
                for (AgoraEngineEventHandler h : handlers()) {
                    h.onError(err);
                }
            }

            @Override
            public void onJoinChannelSuccess(String channel, int uid, int elapsed) {
                for (AgoraEngineEventHandler h : handlers()) {
                    h.onJoinChannelSuccess(channel, uid, elapsed);
                }
            }

            @Override
            public void onRejoinChannelSuccess(String channel, int uid, int elapsed) {
                for (AgoraEngineEventHandler h : handlers()) {
                    h.onRejoinChannelSuccess(channel, uid, elapsed);
                }
            }

            // Inside this IRtcEngineEventHandler subclass, RtcStats, AudioVolumeInfo and
            // LocalVideoStats name its nested types, the same ones the handler methods take.
            @Override
            public void onLeaveChannel(RtcStats stats) {
                for (AgoraEngineEventHandler h : handlers()) {
                    h.onLeaveChannel(stats);
                }
            }

            @Override
            public void onClientRoleChanged(int oldRole, int newRole) {
                for (AgoraEngineEventHandler h : handlers()) {
                    h.onClientRoleChanged(oldRole, newRole);
                }
            }

            @Override
            public void onUserJoined(int uid, int elapsed) {
                for (AgoraEngineEventHandler h : handlers()) {
                    h.onUserJoined(uid, elapsed);
                }
            }

            @Override
            public void onUserOffline(int uid, int reason) {
                for (AgoraEngineEventHandler h : handlers()) {
                    h.onUserOffline(uid, reason);
                }
            }

            @Override
            public void onConnectionInterrupted() {
                for (AgoraEngineEventHandler h : handlers()) {
                    h.onConnectionInterrupted();
                }
            }

            @Override
            public void onConnectionLost() {
                for (AgoraEngineEventHandler h : handlers()) {
                    h.onConnectionLost();
                }
            }

            @Override
            public void onConnectionStateChanged(int state, int reason) {
                for (AgoraEngineEventHandler h : handlers()) {
                    h.onConnectionStateChanged(state, reason);
                }
            }

            @Override
            public void onNetworkQuality(int uid, int txQuality, int rxQuality) {
                for (AgoraEngineEventHandler h : handlers()) {
                    h.onNetworkQuality(uid, txQuality, rxQuality);
                }
            }

            @Override
            public void onAudioVolumeIndication(AudioVolumeInfo[] speakers, int totalVolume) {
                for (AgoraEngineEventHandler h : handlers()) {
                    h.onAudioVolumeIndication(speakers, totalVolume);
                }
            }

            @Override
            public void onFirstRemoteVideoDecoded(int uid, int width, int height, int elapsed) {
                for (AgoraEngineEventHandler h : handlers()) {
                    h.onFirstRemoteVideoDecoded(uid, width, height, elapsed);
                }
            }

            @Override
            public void onUserMuteVideo(int uid, boolean muted) {
                for (AgoraEngineEventHandler h : handlers()) {
                    h.onUserMuteVideo(uid, muted);
                }
            }

            @Override
            public void onRemoteVideoStateChanged(int uid, int state) {
                for (AgoraEngineEventHandler h : handlers()) {
                    h.onRemoteVideoStateChanged(uid, state);
                }
            }

            @Override
            public void onStreamPublished(String url, int error) {
                for (AgoraEngineEventHandler h : handlers()) {
                    h.onStreamPublished(url, error);
                }
            }

            @Override
            public void onTranscodingUpdated() {
                for (AgoraEngineEventHandler h : handlers()) {
                    h.onTranscodingUpdated();
                }
            }

            @Override
            public void onLocalVideoStats(LocalVideoStats stats) {
                for (AgoraEngineEventHandler h : handlers()) {
                    h.onLocalVideoStats(stats);
                }
            }

            @Override
            public void onRtcStats(RtcStats stats) {
                for (AgoraEngineEventHandler h : handlers()) {
                    h.onRtcStats(stats);
                }
            }

            @Override
            public void onRemoteAudioTransportStats(int uid, int delay, int lost, int rxKBitRate) {
                for (AgoraEngineEventHandler h : handlers()) {
                    h.onRemoteAudioTransportStats(uid, delay, lost, rxKBitRate);
                }
            }

            @Override
            public void onRemoteVideoTransportStats(int uid, int delay, int lost, int rxKBitRate) {
                for (AgoraEngineEventHandler h : handlers()) {
                    h.onRemoteVideoTransportStats(uid, delay, lost, rxKBitRate);
                }
            }
        };

        private List<AgoraEngineEventHandler> handlers() {
            synchronized (mHandlers) {
                // A snapshot, so handlers can add or remove handlers while an event is dispatched.
                // The lock is not held while handlers run.
                return new ArrayList<>(mHandlers);
            }
        }

        public void addHandler(AgoraEngineEventHandler handler) {
            synchronized (mHandlers) {
                // Null and duplicates are ignored, so a handler added twice is called once per
                // event.
                if (handler != null && !mHandlers.contains(handler)) {
                    mHandlers.add(handler);
                }
            }
        }

        public void removeHandler(AgoraEngineEventHandler handler) {
            synchronized (mHandlers) {
                // Removing a handler that was never added does nothing.
                mHandlers.remove(handler);
            }
        }

        public RtcEngine getRtcEngine() {
            // Null after destroy.
            return mEngine;
        }

        public boolean isTextureEncodeSupport() {
            return RtcEngine.isTextureEncodeSupported();
        }

        /** 1 broadcaster, 2 audience. */
        public int setClientRole(int role) {
            return mEngine.setClientRole(role);
        }

        public int joinChannel(String token, String channelName, String optionalInfo, int uid) {
            return mEngine.joinChannel(token, channelName, optionalInfo, uid);
        }

        public int leaveChannel() {
            return mEngine.leaveChannel();
        }

        public int switchAudio(boolean enable) {
            // Returns the engine's code from whichever of enable or disable was called.
            return enable ? mEngine.enableAudio() : mEngine.disableAudio();
        }

        public int switchVideo(boolean enable) {
            return enable ? mEngine.enableVideo() : mEngine.disableVideo();
        }

        public int muteLocalAudio(boolean mute) {
            return mEngine.muteLocalAudioStream(mute);
        }

        public int muteRemoteAudio(int uid, boolean mute) {
            return mEngine.muteRemoteAudioStream(uid, mute);
        }

        public boolean setVideoSource(IVideoSource source) {
            return mEngine.setVideoSource(source);
        }

        public int setupRemoteVideo(VideoCanvas canvas) {
            return mEngine.setupRemoteVideo(canvas);
        }

        public int setVideoEncoderConfiguration(VideoEncoderConfiguration configuration) {
            return mEngine.setVideoEncoderConfiguration(configuration);
        }

        public int setLiveTranscoding(LiveTranscoding transcoding) {
            return mEngine.setLiveTranscoding(transcoding);
        }

        /** Pushes the channel to a CDN url, transcoded with the layout set by setLiveTranscoding. */
        public int addPublishStreamUrl(String url) {
            return mEngine.addPublishStreamUrl(url, true);
        }

        public int removePublishStreamUrl(String url) {
            // The engine's return code is passed to every handler as the error. The handlers run
            // synchronously on the caller's thread before the code is returned.
            int ret = mEngine.removePublishStreamUrl(url);
            for (AgoraEngineEventHandler h : handlers()) {
                h.onAgoraStreamUnpublished(url, ret);
            }
            return ret;
        }

        /** Destroys the engine; the next create makes a new one. */
        public void destroy() {
            synchronized (mHandlers) {
                // Cleared first, so nothing dispatched during teardown reaches the proxies.
                mHandlers.clear();
            }
            // Static: it destroys the process-wide engine, not just this Instance's reference.
            RtcEngine.destroy();
            // The Instance must not be used after this, because every wrapper dereferences
            // mEngine.
            mEngine = null;
            // Lets the next create build a new engine.
            onDestroyed(this);
        }
    }
}
