/*
 * Puts two real-time voice and video back ends behind one API: an Agora RTC engine, and the HYSDK
 * publisher and players. It chooses between them by stream type: 5 selects HY mode, and any other
 * value selects the Agora path. The join, startPublish, startPlay and startCrossRoom calls first
 * ask the stream manager for publish info asynchronously, then use the returned accept type to
 * pick or switch the back end. Events from both back ends become UserId-based calls on registered
 * EventHandlers, which are dispatched from a per-thread snapshot of the handler list. join must
 * come before playing and publishing, and setPublisherConfig must come before startPublish because
 * it supplies the stream name and URL.
 */
package com.dallevex.wrapper;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.dallevex.sdk.api.HYConstant;
import com.dallevex.sdk.api.HYLivePlayer;
import com.dallevex.sdk.api.HYLivePlayerConfig;
import com.dallevex.sdk.api.HYLivePlayerListenerAdapter;
import com.dallevex.sdk.api.HYLivePublishListenerAdapter;
import com.dallevex.sdk.api.HYLivePublisher;
import com.dallevex.sdk.api.HYLivePublisherConfig;
import com.dallevex.sdk.api.HYPlayerInitParam;
import com.dallevex.sdk.api.HYSDK;
import com.dallevex.sdk.live.utils.YCLog;
import com.dallevex.sdk.live.video.harddecode.HYMVideoLayout;

import io.agora.rtc.IRtcEngineEventHandler;
import io.agora.rtc.live.LiveTranscoding;
import io.agora.rtc.mediaio.IVideoFrameConsumer;
import io.agora.rtc.mediaio.IVideoSource;
import io.agora.rtc.mediaio.MediaIO;
import io.agora.rtc.video.AgoraImage;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Stream type, stream manager and SDK preference come from StreamController, and onUserJoined and
 * onUserOffline override its callbacks to report users in HY mode.
 */
public class HYVoiceChatProxy extends StreamController {

    private String TAG = "HYVoiceChatProxy";
    /**
     * Holds the one-shot handler installed by leaveChannelWrapper, so a later call can unregister
     * it before adding its own. Without this, a stale handler would run its action on the next
     * leave event.
     */
    private EventHandler mLeaveChannelHandler;

    /**
     * Identifies a user by either a 64-bit HY uid or a 32-bit Agora uid and remembers which
     * constructor built it. Two ids of different kinds compare equal when their derived 32-bit ids
     * match.
     */
    public static class UserId {
        private int mAgoraUid;
        private long mUid;
        private boolean mIsHuyaUid;

        /**
         * Wraps the raw long in the HY form, so a comparison with another HY-form id checks the
         * full 64-bit value.
         */
        public boolean equals(long uid) {
            return equals(new UserId(uid));
        }

        /**
         * Wraps the raw int in the Agora form, so the comparison always falls back to derived
         * 32-bit ids.
         */
        public boolean equals(int uid) {
            return equals(new UserId(uid));
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;
            UserId uidObj = (UserId) o;
            // The full uid is compared only when both sides were built from longs. Any mix of
            // kinds compares derived ids instead; for example, UserId(5L) equals UserId(5),
            // because 5 folds to 5.
            if (uidObj.mIsHuyaUid && mIsHuyaUid) {
                return uidObj.mUid == mUid;
            } else {
                return uidObj.getAgoraUid() == this.getAgoraUid();
            }
        }

        /**
         * Uses the derived 32-bit id, which stays consistent with equals: two HY ids with the same
         * full uid always fold to the same value.
         */
        @Override
        public int hashCode() {
            return getAgoraUid();
        }

        public UserId(long uid) {
            mIsHuyaUid = true;
            mUid = uid;
        }

        public UserId(int uid) {
            mIsHuyaUid = false;
            mAgoraUid = uid;
        }

        /**
         * Folds a long uid into an int by adding its sign-extended low 32 bits to its high 32
         * bits, then truncating. Example: 0x100000005 gives low 5 plus high 1, which is 6. A uid
         * below 2^31, such as 123, has high word 0 and maps to itself.
         */
        public int getAgoraUid() {
            if (mIsHuyaUid) {
                // Shifting left and then arithmetically right by 32 keeps only the low word,
                // sign-extended, so a low word of 0xFFFFFFFF counts as -1.
                long actualHuyaUid = (mUid << 32) >> 32;
                return (int) (actualHuyaUid + (mUid >> 32));
            } else {
                return mAgoraUid;
            }
        }

        @Override
        public String toString() {
            return "UserId{" +
                    "mAgoraUid=" + mAgoraUid +
                    ", mUid=" + mUid +
                    ", mIsHuyaUid=" + mIsHuyaUid +
                    '}';
        }

        /**
         * Does the same folding as the instance getter, for map keys and mix inputs that are
         * stored as raw longs.
         */
        static int getAgoraUid(long huyaUid) {
            long actualHuyaUid = (huyaUid << 32) >> 32;
            return (int) (actualHuyaUid + (huyaUid >> 32));
        }
    }

    /**
     * Per-speaker volume entry built from either back end's volume reports.
     */
    public static class AudioVolumeInfo {
        public UserId uid;
        public int volume;
    }

    /**
     * Carries only bitrate and frame rate. In HY mode both fields are filled with 1 rather than
     * measured values.
     */
    public static class LocalVideoStats {
        public int sentBitrate;
        public int sentFrameRate;
    }

    /**
     * Listener base with empty default bodies, so a subclass overrides only the callbacks it
     * needs. Every callback is called from a dispatch loop in this class, on whichever thread
     * raised the event.
     */
    public abstract static class EventHandler {
        public void onVolumeIndication(AudioVolumeInfo[] speakers, int totalVolume) {
        }

        public void onWarning(int warn) {
        }

        public void onError(int error) {
        }

        public void onNetworkQuality(UserId uid, int txQuality, int rxQuality) {
        }

        public void onConnectionInterrupted() {
        }

        public void onConnectionLost() {
        }

        public void onLeaveChannel() {
        }

        public void onRejoinChannelSuccess() {
        }

        public void onJoinChannelSuccess(String channel, UserId uid) {
        }

        public void onClientRoleChange(int oldRole, int newRole) {
        }

        public void onUserJoined(UserId uid) {

        }

        public void onUserOffline(UserId uid) {

        }

        public void onUserMuteVideo(UserId uid, boolean muted) {

        }

        public void onUserFirstVideoFrame(UserId uid) {

        }

        public void onRemoteVideoStateChanged(UserId uid, int state) {

        }

        public void onStreamPublished(String url, int error) {

        }

        public void onStreamUnpublished(String url) {

        }

        public void onTranscodingUpdated() {

        }

        public void onLocalVideoStats(LocalVideoStats stats) {

        }
    }

    /**
     * Agora engine wrapper. It stays null when creation fails, and every Agora-path method checks
     * it before use.
     */
    private AgoraSdk.Instance mRtcEngine = null;

    /**
     * Translates each Agora engine callback into EventHandler calls. Each method does the same
     * three steps: copy the handler list into the calling thread's snapshot under mHandlerLock,
     * call the handlers outside the lock, then clear the snapshot so the next event on that thread
     * starts from an empty list.
     */
    private AgoraSdk.AgoraEngineEventHandler mAgoraEventHandler = new AgoraSdk.AgoraEngineEventHandler() {
        @Override
        public void onRejoinChannelSuccess(String channel, int uid, int elapsed) {
            YCLog.info(TAG, "onRejoinChannelSuccess");
            // Copying under the lock and iterating outside it lets a handler call addHandler or
            // removeHandler during dispatch, as the leaveChannelWrapper handler does, without
            // changing the list being iterated.
            synchronized (mHandlerLock) {
                mCopyList.addAll(mHandlerList);
            }
            for (EventHandler handler : mCopyList) {
                handler.onRejoinChannelSuccess();
            }
            mCopyList.clear();
        }

        @Override
        public void onConnectionLost() {
            YCLog.info(TAG, "onConnectionLost");
            synchronized (mHandlerLock) {
                mCopyList.addAll(mHandlerList);
            }
            for (EventHandler handler : mCopyList) {
                handler.onConnectionLost();
            }
            mCopyList.clear();
        }

        @Override
        public void onConnectionInterrupted() {
            YCLog.info(TAG, "onConnectionInterrupted");
            synchronized (mHandlerLock) {
                mCopyList.addAll(mHandlerList);
            }
            for (EventHandler handler : mCopyList) {
                handler.onConnectionInterrupted();
            }
            mCopyList.clear();
        }

        @Override
        public void onError(int error) {
            YCLog.info(TAG, "onError %d", error);
            synchronized (mHandlerLock) {
                mCopyList.addAll(mHandlerList);
            }
            for (EventHandler handler : mCopyList) {
                handler.onError(error);
            }
            mCopyList.clear();
        }

        @Override
        public void onWarning(int warn) {
            synchronized (mHandlerLock) {
                mCopyList.addAll(mHandlerList);
            }
            for (EventHandler handler : mCopyList) {
                handler.onWarning(warn);
            }
            mCopyList.clear();
        }

        @Override
        public void onClientRoleChanged(int oldRole, int newRole) {
            synchronized (mHandlerLock) {
                mCopyList.addAll(mHandlerList);
            }
            for (EventHandler handler : mCopyList) {
                handler.onClientRoleChange(oldRole, newRole);
            }
            mCopyList.clear();
        }

        @Override
        public void onJoinChannelSuccess(String channel, int uid, int elapsed) {
            YCLog.info(TAG, "onJoinChannelSuccess %s %d", channel, uid);
            synchronized (mHandlerLock) {
                mCopyList.addAll(mHandlerList);
            }
            for (EventHandler handler : mCopyList) {
                // Agora reports an int uid, so the UserId is built in the Agora form and compares
                // by derived id.
                handler.onJoinChannelSuccess(channel, new UserId(uid));
            }
            mCopyList.clear();
        }

        @Override
        public void onLeaveChannel(IRtcEngineEventHandler.RtcStats stats) {
            YCLog.info(TAG, "onLeaveChannel");
            synchronized (mHandlerLock) {
                mCopyList.addAll(mHandlerList);
            }
            for (EventHandler handler : mCopyList) {
                handler.onLeaveChannel();
            }
            mCopyList.clear();
        }

        // Engine statistics are received but not forwarded to handlers.
        @Override
        public void onRtcStats(IRtcEngineEventHandler.RtcStats stats) {

        }

        @Override
        public void onNetworkQuality(int uid, int txQuality, int rxQuality) {
            synchronized (mHandlerLock) {
                mCopyList.addAll(mHandlerList);
            }
            for (EventHandler handler : mCopyList) {
                handler.onNetworkQuality(new HYVoiceChatProxy.UserId(uid), txQuality, rxQuality);
            }
            mCopyList.clear();
        }

        @Override
        public void onUserJoined(int uid, int elapsed) {
            YCLog.info(TAG, "onUserJoined %d", uid);
            synchronized (mHandlerLock) {
                mCopyList.addAll(mHandlerList);
            }
            for (EventHandler handler : mCopyList) {
                handler.onUserJoined(new HYVoiceChatProxy.UserId(uid));
            }
            mCopyList.clear();
        }

        @Override
        public void onUserOffline(int uid, int reason) {
            YCLog.info(TAG, "onUserOffline %d", uid);
            synchronized (mHandlerLock) {
                mCopyList.addAll(mHandlerList);
            }
            for (EventHandler handler : mCopyList) {
                handler.onUserOffline(new HYVoiceChatProxy.UserId(uid));
            }
            mCopyList.clear();
        }

        @Override
        public void onAudioVolumeIndication(IRtcEngineEventHandler.AudioVolumeInfo[] speakers, int totalVolume) {
            synchronized (mHandlerLock) {
                mCopyList.addAll(mHandlerList);
            }
            for (EventHandler handler : mCopyList) {
                // convert speakers to HY wrapper
                HYVoiceChatProxy.AudioVolumeInfo[] wrapperSpeakers = new HYVoiceChatProxy.AudioVolumeInfo[speakers.length];
                for (int i = 0; i < wrapperSpeakers.length; i++) {
                    HYVoiceChatProxy.AudioVolumeInfo audioVolumeInfo = new HYVoiceChatProxy.AudioVolumeInfo();
                    audioVolumeInfo.uid = new HYVoiceChatProxy.UserId(speakers[i].uid);
                    audioVolumeInfo.volume = speakers[i].volume;
                    wrapperSpeakers[i] = audioVolumeInfo;
                }
                handler.onVolumeIndication(wrapperSpeakers, totalVolume);
            }
            mCopyList.clear();
        }

        @Override
        public void onFirstRemoteVideoDecoded(int uid, int width, int height, int elapsed) {
            synchronized (mHandlerLock) {
                mCopyList.addAll(mHandlerList);
            }
            YCLog.info(TAG, "onFirstRemoteVideoDecoded uid:" + uid + " handlers:" + mCopyList);
            for (EventHandler handler : mCopyList) {
                handler.onUserFirstVideoFrame(new HYVoiceChatProxy.UserId(uid));
            }
            mCopyList.clear();
        }

        @Override
        public void onUserMuteVideo(int uid, boolean muted) {
            synchronized (mHandlerLock) {
                mCopyList.addAll(mHandlerList);
            }
            for (EventHandler handler : mCopyList) {
                handler.onUserMuteVideo(new HYVoiceChatProxy.UserId(uid), muted);
            }
            mCopyList.clear();
        }

        @Override
        public void onRemoteVideoStateChanged(int uid, int state) {
            synchronized (mHandlerLock) {
                mCopyList.addAll(mHandlerList);
            }
            for (EventHandler handler : mCopyList) {
                handler.onRemoteVideoStateChanged(new HYVoiceChatProxy.UserId(uid), state);
            }
            mCopyList.clear();
        }

        @Override
        public void onStreamPublished(String url, int error) {
            synchronized (mHandlerLock) {
                mCopyList.addAll(mHandlerList);
            }
            for (EventHandler handler : mCopyList) {
                handler.onStreamPublished(url, error);
            }
            mCopyList.clear();
        }

        // The engine's error code is dropped here; handlers receive only the URL.
        @Override
        public void onAgoraStreamUnpublished(String url, int error) {
            synchronized (mHandlerLock) {
                mCopyList.addAll(mHandlerList);
            }
            for (EventHandler handler : mCopyList) {
                handler.onStreamUnpublished(url);
            }
            mCopyList.clear();
        }

        @Override
        public void onTranscodingUpdated() {
            synchronized (mHandlerLock) {
                mCopyList.addAll(mHandlerList);
            }
            for (EventHandler handler : mCopyList) {
                handler.onTranscodingUpdated();
            }
            mCopyList.clear();
        }

        @Override
        public void onLocalVideoStats(IRtcEngineEventHandler.LocalVideoStats stats) {
            synchronized (mHandlerLock) {
                mCopyList.addAll(mHandlerList);
            }
            for (EventHandler handler : mCopyList) {
                // Only bitrate and frame rate are copied from the engine statistics; a new object
                // is made for each handler.
                HYVoiceChatProxy.LocalVideoStats videoStats = new HYVoiceChatProxy.LocalVideoStats();
                videoStats.sentBitrate = stats.sentBitrate;
                videoStats.sentFrameRate = stats.sentFrameRate;
                handler.onLocalVideoStats(videoStats);
            }
            mCopyList.clear();
        }
    };

    /**
     * Construction sets up base controller state, the HY publisher, the player map and the Agora
     * engine, in that order.
     */
    public HYVoiceChatProxy(Context context, int appId) {
        init(context, appId);
    }

    /**
     * Stream type 5 means HY mode; any other stored value sends calls down the Agora path.
     */
    public boolean isUseHysdk() {
        return getStreamType() == 5;
    }

    /**
     * Stores 5 for HY mode and 20 otherwise; 20 is also the accept type passed in every
     * getPublishInfo error fallback.
     */
    private void setUseHysdk(boolean value) {
        setStreamType(value ? 5 : 20);
    }

    private void init(Context context, int appId) {
        super.init();
        // The HY publisher and player map are created before Agora, so they exist even when engine
        // creation fails and initAgora returns early.
        mPublisher = HYLivePublisher.create();
        mHYLivePlayers = new HashMap<>();
        initAgora(context, appId);
    }

    private void initAgora(Context context, int appId) {
        YCLog.info(TAG, "initAgora");
        // Once an engine exists, repeated calls do nothing.
        if (mRtcEngine == null) {
            mRtcEngine = AgoraSdk.getInstance().create(context, appId, HYSdkApplication.getInstance().isTestEnv());
            // On failure the handler is never registered and mRtcEngine stays null, so later
            // Agora-path calls only log or do nothing.
            if (mRtcEngine == null) {
                return;
            }
            mRtcEngine.addHandler(mAgoraEventHandler);
        }
    }

    /**
     * The handler is removed before the engine is destroyed, and the field is then cleared so
     * initAgora can create a fresh engine.
     */
    private void uninitAgora() {
        YCLog.info(TAG, "uninitAgora");
        if (mRtcEngine != null) {
            mRtcEngine.removeHandler(mAgoraEventHandler);
            mRtcEngine.destroy();
            mRtcEngine = null;
        }
    }

    private AgoraSdk.Instance getAgora() {
        return mRtcEngine;
    }

    /**
     * Returns the HYSDK singleton in HY mode and the underlying Agora engine object otherwise. In
     * the Agora case the engine must exist, because getAgora() is dereferenced without a check.
     */
    public Object getRtcEngine() {
        if (isUseHysdk()) {
            return HYSDK.getInstance();
        } else {
            return getAgora().getRtcEngine();
        }
    }

    /**
     * Set by the custom video source's onInitialize and cleared by its onDispose.
     */
    private IVideoFrameConsumer mVideoFrameConsumer = null;
    private HYLivePublisher mPublisher = null;
    private boolean mVideoEncodingStartedHysdk = false;
    /**
     * HY players keyed by the 64-bit remote uid; every read and write is guarded by
     * mPlayerListLock.
     */
    private Map<Long, HYLivePlayer> mHYLivePlayers = null;
    private final Object mPlayerListLock = new Object();
    /**
     * join stores these channel parameters so that later switches back to Agora (huyaSwitch2SW,
     * internalStopCrossRoom, checkIfNeedSwitchPublish) can rejoin without the caller passing them
     * again.
     */
    private String mToken;
    private long mUid = 0;
    private String mChannelName;
    private String mOptionalInfo;
    private int mKey;
    private String mRoomId;
    private int mRole;
    /**
     * Name of the cloud mix output, set by setPublisherConfig and cleared by stopPublish. Mixing
     * is pushed only while it is non-null.
     */
    private String mMixStreamName = null;
    /**
     * Set when startPublish begins and cleared by stopPublish, so a getPublishInfo reply that
     * arrives after stopPublish is ignored.
     */
    private AtomicBoolean mIsPublishing = new AtomicBoolean(false);

    private final Object mHandlerLock = new Object();
    private List<EventHandler> mHandlerList = new ArrayList<>();
    /**
     * Per-thread buffer for handler snapshots, so events dispatched on different threads never
     * share one list.
     */
    private final ThreadLocal<List<EventHandler>> mThreadCopyList = new ThreadLocal<List<EventHandler>>() {
        @Override
        protected List<EventHandler> initialValue() {
            return new ArrayList<>();
        }
    };
    /**
     * List view over the calling thread's buffer. AbstractList implements addAll through
     * add(index, element) and clear through remove(index), so every dispatch loop that uses this
     * one field works on its own thread's list.
     */
    private List<EventHandler> mCopyList = new AbstractList<EventHandler>() {
        @Override
        public EventHandler get(int index) {
            return mThreadCopyList.get().get(index);
        }

        @Override
        public int size() {
            return mThreadCopyList.get().size();
        }

        @Override
        public void add(int index, EventHandler element) {
            mThreadCopyList.get().add(index, element);
        }

        @Override
        public EventHandler remove(int index) {
            return mThreadCopyList.get().remove(index);
        }
    };

    long getUid() {
        return mUid;
    }

    /**
     * Registering the same handler twice adds it twice, so it is then called twice for each event.
     */
    public void addHandler(EventHandler handler) {
        YCLog.info(TAG, "addHandler handler=" + handler);
        synchronized (mHandlerLock) {
            mHandlerList.add(handler);
        }
    }

    /**
     * Removes one occurrence; a handler that is not registered is ignored.
     */
    public void removeHandler(EventHandler handler) {
        YCLog.info(TAG, "removeHandler handler=" + handler);
        synchronized (mHandlerLock) {
            mHandlerList.remove(handler);
        }
    }

    /**
     * Used only on the Agora path. Empty URLs are skipped, and a missing engine is only logged.
     */
    private void addPublishStreamUrl(String publishUrl) {
        if (isUseHysdk()) {
            return;
        }
        YCLog.info(TAG, "addPublishStreamUrl:" + publishUrl);
        if (!TextUtils.isEmpty(publishUrl)) {
            if (mRtcEngine != null) {
                mRtcEngine.addPublishStreamUrl(publishUrl);
            } else {
                YCLog.info(TAG, "addPublishStreamUrl, mRtcEngine == null!");
            }
        }
    }

    private void removePublishStreamUrl(String publishUrl) {
        if (isUseHysdk()) {
            return;
        }
        if (!TextUtils.isEmpty(publishUrl)) {
            if (mRtcEngine != null) {
                mRtcEngine.removePublishStreamUrl(publishUrl);
            } else {
                YCLog.info(TAG, "removePublishStreamUrl, mRtcEngine == null!");
            }
        }
    }

    /**
     * Returns false when the engine was never created.
     */
    public boolean isTextureEncodeSupport() {
        if (mRtcEngine == null) {
            YCLog.info(TAG, "isTextureEncodeSupport, mRtcEngine == null!");
            return false;
        }
        return mRtcEngine.isTextureEncodeSupport();
    }

    private void setLiveTranscoding(LiveTranscoding transcoding) {
        if (isUseHysdk()) {
            return;
        }
        if (mRtcEngine == null) {
            YCLog.info(TAG, "setLiveTranscoding , mRtcEngine == null!");
        } else {
            mRtcEngine.setLiveTranscoding(transcoding);
        }
    }

    /**
     * Picks the back end from the accept type and whether the role is 1, then joins it. On the
     * Agora path the client role is first set to 2; internalStartPublish sets it to 1 when
     * publishing starts.
     */
    private void doJoin(String roomId, long uid, int acceptType,
                        String token, String channelName, String channelExtraInfo, int mediaPlayerId,
                        int role) {
        setUseHysdk(willUseHySdkNow(acceptType, role == 1));
        if (isUseHysdk()) {
            joinChannelHysdk(roomId, uid);
        } else {
            if (mRtcEngine != null) {
                mRtcEngine.setClientRole(2);
            }
            joinChannel(token, channelName, channelExtraInfo, mediaPlayerId);
        }
    }

    /**
     * Does nothing in HY mode, so callers must set the stream type to the Agora value before
     * calling.
     */
    private void joinChannel(String token, String channelName, String channelExtraInfo, int mediaPlayerId) {
        if (isUseHysdk()) {
            return;
        }
        if (mRtcEngine == null) {
            YCLog.info(TAG, "joinChannel , mRtcEngine == null!");
        } else {
            YCLog.info(TAG, "joinChannel channelName:" + channelName + " key:" + mediaPlayerId);
            mRtcEngine.joinChannel(token, channelName, channelExtraInfo, mediaPlayerId);
        }
    }

    /**
     * In HY mode no engine callback exists, so onLeaveChannel is dispatched synchronously here. On
     * the Agora path the event arrives later through the engine handler.
     */
    private void leaveChannel() {
        YCLog.info(TAG, "leaveChannel");
        if (isUseHysdk()) {
            huyaOnLeaveChannel();
        } else {
            if (mRtcEngine != null) {
                mRtcEngine.leaveChannel();
            }
        }
    }

    /**
     * Registers a one-shot handler that runs action on the next onLeaveChannel or onError and then
     * removes itself, and then leaves. Registration must come first, because in HY mode the leave
     * event is dispatched synchronously inside leaveChannel. Any error, not only one caused by
     * leaving, also fires the action.
     */
    private void leaveChannelWrapper(Runnable action) {
        if (mLeaveChannelHandler != null) {
            // Only one pending action is kept; an earlier action that has not fired yet is
            // dropped.
            removeHandler(mLeaveChannelHandler);
        }
        mLeaveChannelHandler = new EventHandler() {
            @Override
            public void onLeaveChannel() {
                YCLog.info(TAG, "leaveChannelWrapper:" + mChannelName +" onLeaveChannel");
                action.run();
                removeHandler(this);
            }

            @Override
            public void onError(int error) {
                YCLog.info(TAG, "leaveChannelWrapper:" + mChannelName +" onError");
                action.run();
                removeHandler(this);
            }
        };
        addHandler(mLeaveChannelHandler);

        leaveChannel();
    }

    private void joinChannelHysdk(String roomId, long uid) {
        joinChannelHysdk(roomId, uid, false);
    }

    /**
     * For a cross (PK) room, mRoomId keeps the own room, so leave and later switches still target
     * it. Join success is dispatched right after asking the stream manager to join, without
     * waiting for a reply. Outside HY mode nothing happens.
     */
    private void joinChannelHysdk(String roomId, long uid, boolean isPKRoom) {
        if (isUseHysdk()) {
            if (!isPKRoom)
                mRoomId = roomId;
            YCLog.info(TAG, "joinChannelHysdk roomId:" + roomId + ", isPkRoom:" + isPKRoom  + " mgr:" + getStreamManager());
            if (getStreamManager() != null)
                getStreamManager().join(String.valueOf(roomId));
            huyaOnJoinChannelSuccess(String.valueOf(roomId), uid);
        }
    }

    /**
     * Synthetic leave event for HY mode, dispatched to every registered handler on the calling
     * thread.
     */
    private void huyaOnLeaveChannel() {

        synchronized (mHandlerLock) {
            mCopyList.addAll(mHandlerList);
        }

        YCLog.info(TAG, "huyaOnLeaveChannel handlers" + mCopyList);
        for (EventHandler handler : mCopyList) {
            handler.onLeaveChannel();
        }
        mCopyList.clear();
    }

    /**
     * Synthetic join-success event, carrying a HY-form UserId built from the long uid.
     */
    private void huyaOnJoinChannelSuccess(String roomId, long uid) {
        synchronized (mHandlerLock) {
            mCopyList.addAll(mHandlerList);
        }
        YCLog.info(TAG, "joinChannelHysdk onJoinChannelSuccess uid:" + uid + " roomId:" + roomId + " handlers:" + mCopyList);
        for (EventHandler handler : mCopyList) {
            handler.onJoinChannelSuccess(roomId, new HYVoiceChatProxy.UserId(uid));
        }
        mCopyList.clear();
    }

    /**
     * Outside HY mode this does nothing, and the manager call is skipped when no stream manager
     * exists.
     */
    private void leaveChannelHysdk(String roomId) {
        if (isUseHysdk()) {
            YCLog.info(TAG, "leaveChannelHysdk roomId:" + roomId);
            if (getStreamManager() != null)
                getStreamManager().leave(roomId);
        }
    }

    private void stopPublishHysdk() {
        if (isUseHysdk()) {
            return;
        }
        YCLog.info(TAG, "stopPublishHysdk");
        if (mRtcEngine != null) {
            mVideoEncodingStarted.set(false);
            mRtcEngine.setVideoSource(null);
        }
        mVideoEncodingStartedHysdk = false;
        mPublisher.stopPublishAudio();
        mPublisher.stopPublishVideo();
        mPublisher.stopPublishCloudMix();
        mPublisher.logOut();
    }

    /**
     * True between the custom source's onStart and onStop; the publish-stop paths also reset it.
     */
    private AtomicBoolean mVideoEncodingStarted = new AtomicBoolean(false);

    /**
     * Installs a texture-buffer custom video source on the Agora engine. Any existing source is
     * cleared first. The new source then records the frame consumer and the encoding state through
     * its lifecycle callbacks.
     */
    public void setVideoSource() {
        if (mRtcEngine == null) {
            YCLog.info(TAG, "setVideoSource, mRtcEngine == null!");
            return;
        }

        mRtcEngine.setVideoSource(null);
        YCLog.info(TAG, "setVideoSource");

        IVideoSource cutomSource = new IVideoSource() {
            @Override
            public boolean onInitialize(IVideoFrameConsumer iVideoFrameConsumer) {
                mVideoFrameConsumer = iVideoFrameConsumer;
                return true;
            }

            @Override
            public boolean onStart() {
                mVideoEncodingStarted.set(true);
                return true;
            }

            @Override
            public void onStop() {
                mVideoEncodingStarted.set(false);
            }

            @Override
            public void onDispose() {
                mVideoFrameConsumer = null;
            }

            @Override
            public int getBufferType() {
                return MediaIO.BufferType.TEXTURE.intValue();
            }
        };

        mRtcEngine.setVideoSource(cutomSource);
    }

    /**
     * Releases any player already on streamName, then configures the player stored for uid as a
     * private H.264 stream on lineId. It attaches the listeners and starts pure-audio link-mic
     * playback. If huyaStartPlay has not stored a player for uid, nothing plays.
     */
    private void startPlayPrivateStream(long uid, int lineId, String streamName) {
        // stopPlay matches by stream name, so a player under another uid that already carries this
        // stream is released and dropped before the new one starts.
        stopPlay(streamName);

        HYLivePlayerConfig playerConfig = new HYLivePlayerConfig();
        playerConfig.setCodecType(HYConstant.CODEC_MIME_TYPE.CODEC_MIME_H264);
        playerConfig.setAnchorUid(uid);
        playerConfig.setCoderate(0);
        playerConfig.setLineId(lineId);
        playerConfig.setStreamType(HYConstant.STREAM_MODE_TYPE.HY_PRIVATE);
        playerConfig.setLoginModel(1);
        synchronized (mPlayerListLock) {
            HYLivePlayer player = mHYLivePlayers.get(uid);
            if (player != null) {
                player.setConfig(playerConfig);
                player.setPlayerListener(new HYLivePlayerListenerAdapter() {
                    @Override
                    public void onPlayEvent(HYLivePlayer player, HYConstant.LivePlayerPlayEventType eventType) {
                        YCLog.info(TAG, "onPlayEvent, eventType=" + eventType);
                        // Only the render-start event is forwarded, and it is reported as the
                        // first video frame for the played uid.
                        if (eventType == HYConstant.LivePlayerPlayEventType.VIDEO_RENDER_START) {
                            synchronized (mHandlerLock) {
                                mCopyList.addAll(mHandlerList);
                            }
                            for (EventHandler handler : mCopyList) {
                                handler.onUserFirstVideoFrame(new HYVoiceChatProxy.UserId(uid));
                            }
                            mCopyList.clear();
                        }
                    }

                    @Override
                    public void onAudioRenderVolume(long uid, int volumn) {
                        synchronized (mHandlerLock) {
                            mCopyList.addAll(mHandlerList);
                        }
                        for (EventHandler handler : mCopyList) {
                            AudioVolumeInfo[] speakers = new AudioVolumeInfo[1];
                            speakers[0] = new AudioVolumeInfo();
                            speakers[0].uid = new HYVoiceChatProxy.UserId(uid);
                            // A volume of 10 or below is reported as 0 for the speaker, while the
                            // raw value is still passed as the total. Example: 8 gives speaker
                            // volume 0 and total 8; 40 gives 40 for both.
                            speakers[0].volume = volumn > 10 ? volumn : 0;
                            handler.onVolumeIndication(speakers, volumn);
                        }
                        mCopyList.clear();
                    }
                });
                player.startPlayLinkMic(streamName, HYConstant.LINK_MIC_TYPE.LINK_MIC_PURE_AUDIO, "");
            }
        }
    }

    /**
     * Keys are collected first and removed after the loop, so the map is not changed while its
     * entry set is being iterated.
     */
    private void stopPlay(String streamName) {
        synchronized (mPlayerListLock) {
            List<Long> uidList = new ArrayList<>();
            for (Map.Entry<Long, HYLivePlayer> entry : mHYLivePlayers.entrySet()) {
                HYLivePlayer player = entry.getValue();
                if (streamName.equals(player.getStreamName())) {
                    uidList.add(entry.getKey());
                    player.release();
                }
            }
            for (Long key : uidList) {
                mHYLivePlayers.remove(key);
            }
        }
    }

    /**
     * In HY mode nothing happens until a room has been joined, and enabling also needs a publisher
     * config. On the Agora path the engine switches audio on or off.
     */
    public void enableAudio(boolean enabled) {
        if (isUseHysdk()) {
            if (TextUtils.isEmpty(mRoomId)) {
                YCLog.info(TAG, "enableAudio had not join huya room.");
                return;
            }
            if (enabled) {
                if (mPublisherConfig != null)
                    mPublisher.startPublishAudio();
            } else {
                mPublisher.stopPublishAudio();
            }
        } else {
            if (mRtcEngine != null) {
                mRtcEngine.switchAudio(enabled);
            }
        }
    }

    /**
     * HY players are keyed by 64-bit uids, so each key is folded to its 32-bit id and compared.
     * Every player whose folded id matches is muted or unmuted.
     */
    public void muteRemoteAudio(int agoraUid, boolean mute) {
        if (isUseHysdk()) {
            synchronized (mPlayerListLock) {
                for (Map.Entry<Long, HYLivePlayer> entry : mHYLivePlayers.entrySet()) {
                    if (UserId.getAgoraUid(entry.getKey()) == agoraUid) {
                        entry.getValue().setMute(mute);
                    }
                }
            }
        } else {
            if (mRtcEngine != null) {
                mRtcEngine.muteRemoteAudio(agoraUid, mute);
            }
        }
    }

    /**
     * Uids currently seen as joined, stored as boxed longs; used to drop duplicate join and
     * offline reports.
     */
    private Vector mJoinUsers = new Vector();
    private Object mJoinUsesLock = new Object();

    /**
     * A uid that is already recorded is ignored. Handlers are notified only in HY mode, because on
     * the Agora path the engine handler reports joins itself.
     */
    @Override
    public void onUserJoined(long uid) {
        YCLog.info(TAG, "onUserJoined uid:" + uid);
        if (mJoinUsers.contains(uid)) {
            return;
        }
        synchronized (mJoinUsesLock) {
            mJoinUsers.add(uid);
        }
        if (isUseHysdk()) {
            synchronized (mHandlerLock) {
                mCopyList.addAll(mHandlerList);
            }
            for (EventHandler handler : mCopyList) {
                handler.onUserJoined(new HYVoiceChatProxy.UserId(uid));
            }
            mCopyList.clear();
        }
    }

    @Override
    public void onUserOffline(long uid) {
        YCLog.info(TAG, "onUserOffline uid:" + uid);
        // An offline report for a uid never seen joining is ignored, and so is a repeated one.
        if (!mJoinUsers.contains(uid)) {
            return;
        }
        synchronized (mJoinUsesLock) {
            mJoinUsers.remove(uid);
        }
        if (isUseHysdk()) {
            synchronized (mHandlerLock) {
                mCopyList.addAll(mHandlerList);
            }
            for (EventHandler handler : mCopyList) {
                handler.onUserOffline(new HYVoiceChatProxy.UserId(uid));
            }
            mCopyList.clear();
        }
    }

    /**
     * Called once the asynchronous step that received it has finished, whether through the success
     * path or the fallback.
     */
    public interface OnCompletion {
        void onCompletion();
    }

    /**
     * Stores every join parameter, then asks the stream manager for publish info on the room. The
     * reply's accept type picks the back end in doJoin; on error, doJoin gets 20. onCompletion
     * runs after doJoin in both cases.
     */
    public void join(final String roomId, final long uid, final int role,
                     final String token, final String channelName, final String channelExtraInfo, final int mediaPlayerId,
                     final OnCompletion onCompletion) {
        mRoomId = roomId;
        mUid = uid;
        mRole = role;
        mToken = token;
        mChannelName = channelName;
        mOptionalInfo = channelExtraInfo;
        mKey = mediaPlayerId;

        YCLog.info(TAG, "join roomId:" + roomId + " role:" + role );
        readDynamicConfig();
        getStreamManager().getPublishInfo(String.valueOf(roomId), "", "", 0, 0, 0, role, "", 0, 0,
                new HYStreamManager.IGetPublishInfoCallBack() {
                    @Override
                    public void onSuccess(String sStreamName, long seqId, String param, int acceptType, String extraInfo) {
                        YCLog.info(TAG, "join getPublishInfo success streamType = " + acceptType);
                        doJoin(roomId, uid, acceptType,
                                token, channelName, channelExtraInfo, mediaPlayerId,
                                role);
                        if (onCompletion != null) {
                            onCompletion.onCompletion();
                        }
                    }

                    @Override
                    public void onError(int rescode) {
                        YCLog.info(TAG, "join getPublishInfo onError, use agora, rescode=" + rescode);
                        doJoin(roomId, uid, 20,
                                token, channelName, channelExtraInfo, mediaPlayerId,
                                role);
                        if (onCompletion != null) {
                            onCompletion.onCompletion();
                        }
                    }
                });
    }

    /**
     * Clears the channel name first, so the rejoin step inside internalStopCrossRoom does not join
     * the Agora channel again. After any cross room is left, publishing stops and both back ends
     * leave the own room. Players are released and the role is set to 2 at once, which on the
     * Agora path can happen before the completion runs.
     */
    public void leave() {
        YCLog.info(TAG, "leave roomId:" + mRoomId + " role:" + mRole);
        mChannelName = null;
        internalStopCrossRoom(new OnCompletion() {
            @Override
            public void onCompletion() {
                // An empty room id means nothing was joined, so the leave steps are skipped;
                // clearing it makes a second leave do nothing.
                if (!TextUtils.isEmpty(mRoomId)) {
                    stopPublish();
                    leaveChannelHysdk(mRoomId);
                    mRoomId = "";
                    leaveChannel();
                }
            }
        });
        stopAllPlayer();
        mRole = 2;
    }

    private String mStreamName;
    private long mSeqId;
    private String mParam;

    /**
     * Replaced by setPublisherConfig. startPublish and the mix code read the URL, bitrate, video
     * size and frame rate from it.
     */
    private HYLivePublisherConfig mPublisherConfig = new HYLivePublisherConfig();


    private long mFrameIn = 0;
    private long mCurrentTs = 0;

    /**
     * One video input of the mixed output: the source uid, its placement rectangle and its
     * stacking order.
     */
    public static class MixMediaInput {
        public long uid;
        public int x;
        public int y;
        public int width;
        public int height;
        public int zOrder;

        @Override
        public String toString() {
            return "MixMediaInput{" +
                    "UserId=" + uid +
                    ", x=" + x +
                    ", y=" + y +
                    ", width=" + width +
                    ", height=" + height +
                    ", zOrder=" + zOrder +
                    '}';
        }
    }

    /**
     * One image resource of the mixed output, named by URL.
     */
    public static class MixResInput {
        public String url;
        public int x;
        public int y;
        public int width;
        public int height;
        public int zOrder;

        @Override
        public String toString() {
            return "MixResInput{" +
                    "url='" + url + '\'' +
                    ", x=" + x +
                    ", y=" + y +
                    ", width=" + width +
                    ", height=" + height +
                    ", zOrder=" + zOrder +
                    '}';
        }
    }

    /**
     * Inputs last given to updateCloudMixParam; stopPublish sets both to null.
     */
    Vector<MixMediaInput> mMixMediaInputVec = new Vector<>();
    Vector<MixResInput> mMixResourceInputVec = new Vector<>();

    /**
     * streamName must be non-null, since equals is called on it. A non-empty name becomes the mix
     * output name and gets "_src" appended for the own stream: "room" gives mMixStreamName "room"
     * and mStreamName "room_src". An empty name leaves mMixStreamName unchanged, and a null config
     * becomes a default one.
     */
    public void setPublisherConfig(String streamName, HYLivePublisherConfig config) {
        YCLog.info(TAG, "setPublisherConfig streamName:" + streamName + " config:" + config);
        mStreamName = streamName;
        if (!mStreamName.equals("")) {
            mMixStreamName = mStreamName;
            mStreamName = mStreamName + "_src";
        }

        mPublisherConfig = config;
        if (mPublisherConfig == null) {
            mPublisherConfig = new HYLivePublisherConfig();
        }

        mPublisherConfig.setEnablePureAudioPublish(true);
        // An empty or null URL is replaced by "", because startPublish and startCrossRoom call
        // equals on it without a null check.
        if (TextUtils.isEmpty(mPublisherConfig.getUrl()))
            mPublisherConfig.setUrl("");
        if (!mPublisherConfig.isEnablePureAudioPublish())
            mPublisherConfig.setEnablePureAudioPublish(true);
    }

    /**
     * Marks publishing as started, then requests publish info for the own stream with codec
     * settings and any cross room. On success it stores the returned stream name, sequence id and
     * param, chooses the back end again and starts publishing. On error, HY mode switches to
     * Agora; otherwise the Agora video source is installed and publishing starts.
     */
    public void startPublish(OnCompletion onCompletion) {
        YCLog.info(TAG, "startPublish Name:" + mStreamName + " config:" + mPublisherConfig);
        String rawUrl = mPublisherConfig.getUrl();
        String urlSuffix = "";
        if (!rawUrl.equals("") && rawUrl.indexOf("?") >= 0) {
            int position = rawUrl.indexOf("?");
            int len = rawUrl.length();
            // Turns the query of the configured URL into extra parameters. Example: "x?a=1&b=2"
            // gives "&a=1&b=2". A URL without '?' gives none.
            urlSuffix = "&" + rawUrl.substring(position + 1, len);
        }

        // Without a stream manager nothing is requested and mIsPublishing stays unset.
        if (getStreamManager() == null) {
            YCLog.info(TAG, "startPublish roomId:" + mRoomId + " getStreamManager() == null");
            return;
        }
        mIsPublishing.set(true);
        final String crossRoomId = !TextUtils.isEmpty(mCrossRoomId) ? mCrossRoomId : "";
        getStreamManager().getPublishInfo(String.valueOf(mRoomId), mStreamName, urlSuffix,
                mPublisherConfig.getCurCodeRate(), mPublisherConfig.getVideoWidth(), mPublisherConfig.getVideoHight(),
                mRole, crossRoomId, mCrossUid, 0, new HYStreamManager.IGetPublishInfoCallBack() {
                    @Override
                    public void onSuccess(String sStreamName, long seqId, String param, int acceptType, String extraInfo) {
                        YCLog.info(TAG, "startPublish getPublishInfo success streamType = " + acceptType + ", streamName=" + sStreamName + " isPublishing:" + String.valueOf(mIsPublishing));
                        // A stopPublish between the request and this reply cleared the flag, so
                        // the late reply is dropped and onCompletion is not called.
                        if (!mIsPublishing.get()) {
                            return;
                        }
                        mStreamName = sStreamName;
                        setUseHysdk(willUseHySdkNow(acceptType, mRole == 1));
                        mSeqId = seqId;
                        mParam = param;
                        internalStartPublish();
                        if (onCompletion != null) {
                            onCompletion.onCompletion();
                        }
                    }

                    @Override
                    public void onError(int rescode) {
                        YCLog.info(TAG, "startPublish getPublishInfo onError, use agora, rescode=" + rescode);
                        boolean useHysdk = isUseHysdk();
                        if (useHysdk) {
                            huyaSwitch2SW(mRole, mToken, mChannelName, mOptionalInfo, mKey);
                        } else {
                            setUseHysdk(willUseHySdkNow(20, mRole == 1));
                            setVideoSource();
                            internalStartPublish();
                        }
                        if (onCompletion != null) {
                            onCompletion.onCompletion();
                        }
                    }
                });
    }

    /**
     * Clears the publishing flag first, so pending replies are ignored. The Agora path removes the
     * push URL and sets role 2; the HY path removes the video source, stops every publisher stream
     * and logs out. Stream name, mix inputs and param are then cleared, so updateCloudMixParam
     * sends nothing until a new publish succeeds.
     */
    public void stopPublish() {
        mIsPublishing.set(false);
        if (!isUseHysdk()) {
            YCLog.info(TAG, "stopPublish sw");
            removePublishStreamUrl(mPublisherConfig.getUrl());
            if (mRtcEngine != null) {
                mVideoEncodingStarted.set(false);
                mRtcEngine.setClientRole(2);
            }
        } else {
            YCLog.info(TAG, "stopPublish hysdk");
            if (mRtcEngine != null) {
                mVideoEncodingStarted.set(false);
                mRtcEngine.setVideoSource(null);
            }
            mVideoEncodingStartedHysdk = false;
            mPublisher.stopPublishAudio();
            mPublisher.stopPublishVideo();
            mPublisher.stopPublishCloudMix();
            mPublisher.logOut();
        }
        if (getStreamManager() != null) {
            getStreamManager().removePublishStream(getStreamType());
        }
        mStreamName = null;
        mMixResourceInputVec = null;
        mMixMediaInputVec = null;
        mMixStreamName = null;
        mParam = null;
    }

    /**
     * Ignores an empty room or a zero uid, and needs a prior join. A room other than the own one
     * is sent as a cross room: with own room "100", startPlay("100", u) sends "" and 0, while
     * startPlay("200", u) sends "200" and u. Either reply may switch the publishing back end
     * before playback starts.
     */
    public void startPlay(String roomId, long uid) {
        if (TextUtils.isEmpty(roomId) || uid == 0) {
            YCLog.info(TAG, "startPlay invalid roomId:" + roomId + " uid:" + uid);
            return;
        }
        if (TextUtils.isEmpty(mRoomId) || mUid == 0) {
            YCLog.info(TAG, "startPlay error: must call join first roomId" + roomId + " uid:" + uid);
            return;
        }
        final String crossRoomId = TextUtils.equals(roomId, mRoomId) ? "" : roomId;
        final long crossUid = TextUtils.equals(roomId, mRoomId) ? 0 : uid;
        final String selfRoomId = String.valueOf(mRoomId);
        getStreamManager().getPublishInfo(selfRoomId, "", "", 0, 0, 0,
                2, crossRoomId, crossUid, 0,
                new HYStreamManager.IGetPublishInfoCallBack() {
                    @Override
                    public void onSuccess(String sStreamName, long sSeqId, String sParam, int acceptType, String extraInfo) {
                        YCLog.info(TAG, "startPlay getPublishInfo success streamType:" + acceptType);
                        checkIfNeedSwitchPublish(roomId);
                        doStartPlayWithStreamType(acceptType, roomId, uid);
                    }

                    @Override
                    public void onError(int rescode) {
                        YCLog.info(TAG, "startPlay getPublishInfo onError use agora rescode:" + rescode);
                        checkIfNeedSwitchPublish(roomId);
                        doStartPlayWithStreamType(20, roomId, uid);
                    }
                });
    }

    /**
     * The start is posted to the main looper, so it runs on the main thread after the current
     * callback returns, whatever thread delivered the reply.
     */
    private void doStartPlayWithStreamType(int streamType, String roomId, long uid) {
        Runnable play = new Runnable() {
            @Override
            public void run() {
                synchronized (mPlayerListLock) {
                    if (!willUseHySdkNow(streamType, false)) {
                        swStartPlay(roomId, uid);
                    } else {
                        huyaStartPlay(roomId, uid);
                    }
                }

            }
        };
        mMainHandler.post(play);
    }

    /**
     * Acts only for the own room and a role other than 2. When the SDK choice is forced and the
     * default differs from the current mode, it switches the back end to match the default.
     */
    private void checkIfNeedSwitchPublish(String roomId) {
        if (!TextUtils.equals(mRoomId, roomId) || mRole == 2) {
            YCLog.info(TAG, "checkIfNeedSwitchPublish is no need in cross room mode or role==client");
            return;
        }
        boolean defaultHysdk = getDefaultInteractiveSDK().equals(StreamController.INTERACTIVE_SDK_TYPE.SDK_HY);
        boolean isUseHysdk = isUseHysdk();
        YCLog.info(TAG, "checkIfNeedSwitchPublish force:" + getForceInteractiveSDK() + " default:"+getDefaultInteractiveSDK() +" before:" + isUseHysdk);
        if (getForceInteractiveSDK() && defaultHysdk != isUseHysdk) {
            if (!defaultHysdk) {
                huyaSwitch2SW(mRole, mToken, mChannelName, mOptionalInfo, mKey);
            } else {
                swSwitch2Huya(mRole, "", 0);
            }
        }
    }

    /**
     * Only logs; on the Agora path no player is created here.
     */
    private void swStartPlay(String roomId, long uid) {
        YCLog.info(TAG, "swStartPlay roomId:" + roomId + " uid:" + uid);
    }

    /**
     * Main-thread handler used to post playback starts.
     */
    private Handler mMainHandler = new Handler(Looper.getMainLooper());

    /**
     * Creates an audio-mode player with software decoding, stores it under uid and releases any
     * previous one. It then asks the stream manager for that uid's stream info, and
     * startPlayPrivateStream runs from the reply.
     */
    private void huyaStartPlay(final String roomId, final long uid) {
        HYPlayerInitParam param = new HYPlayerInitParam();
        param.enableAudioMode = true;
        param.enableHardwareDecoder = false;
        param.enableHevcHardwareDecoder = false;
        param.viewType = HYConstant.PlayerViewType.TextureView;

        HYLivePlayer player = HYLivePlayer.create(param);

        synchronized (mPlayerListLock) {
            // remove returns the old player, which is released, so at most one player per uid
            // exists.
            HYLivePlayer oldPlayer = mHYLivePlayers.remove(uid);
            if (oldPlayer != null) {
                oldPlayer.release();
            }
            mHYLivePlayers.put(uid, player);
            YCLog.info(TAG, "huyaStartPlay roomId:" + roomId + " uid:" + uid + " mgr:" + getStreamManager());
            if (getStreamManager() != null)
                getStreamManager().findStreamInfo(String.valueOf(roomId), uid, HYStreamManager.ORIGIN_PROPERTY, 4, HYStreamManager.IGNORE, true, new HYStreamManager.IGetStreamInfoCallBack() {
                    @Override
                    public void onSuccess(HYStreamManager.PlayConfig config) {
                        YCLog.info(TAG, "huyaStartPlay startPlayPrivateStream config:" + config);
                        startPlayPrivateStream(config.uid, config.lindId, config.streamName);
                    }
                });
        }
    }

    /**
     * Runs both back ends' stop steps for the uid; the Agora step has an empty body.
     */
    public void stopPlay(String roomId, long uid) {
        huyaStopPlay(roomId, uid);
        swStopPlay(roomId, uid);
    }

    /**
     * Stops and releases the uid's player if one exists, and in every case cancels the stream-info
     * lookup for that room and uid.
     */
    private void huyaStopPlay(String roomId, long uid) {
        synchronized (mPlayerListLock) {
            HYLivePlayer player = mHYLivePlayers.get(uid);
            YCLog.info(TAG, "huyaStopPlay roomId:" + roomId + " uid:" + uid + " player:" + player);
            if (player != null) {
                player.stopPlay();
                player.release();
                mHYLivePlayers.remove(uid);
            }
            if (getStreamManager() != null)
                getStreamManager().cancelFindStreamInfo(String.valueOf(roomId), uid);
        }
    }

    private void swStopPlay(String roomId, long uid) {

    }

    /**
     * Releases every HY player and empties the map; stream-info lookups are not cancelled here.
     */
    private void stopAllPlayer() {
        YCLog.info(TAG, "stopAllPlayer");
        synchronized (mPlayerListLock) {
            for (Map.Entry<Long, HYLivePlayer> entry : mHYLivePlayers.entrySet()) {
                HYLivePlayer player = entry.getValue();
                player.release();
            }
            mHYLivePlayers.clear();
        }
    }


    /**
     * Builds an Agora transcoding layout from the publisher config and the mix inputs, applies it
     * and adds the push URL. Only the first resource is used, as the background image. Each media
     * input becomes a transcoding user with its uid folded to 32 bits. Audio is fixed at mono, 128
     * kbps and 44.1 kHz.
     */
    private void swSetLiveTransCoding() {
        LiveTranscoding tmpTranscoding = new LiveTranscoding();

        tmpTranscoding.videoFramerate = mPublisherConfig.getVideoFPS();
        tmpTranscoding.width = mPublisherConfig.getVideoWidth();
        tmpTranscoding.height = mPublisherConfig.getVideoHight();
        tmpTranscoding.videoBitrate = mPublisherConfig.getCurCodeRate();
        tmpTranscoding.lowLatency = false;
        tmpTranscoding.audioChannels = 1;
        tmpTranscoding.audioBitrate = 128;
        tmpTranscoding.videoCodecProfile = LiveTranscoding.VideoCodecProfileType.HIGH;
        tmpTranscoding.audioSampleRate = LiveTranscoding.AudioSampleRateType.TYPE_44100;

        // mMixResourceInputVec must be non-null here; updateCloudMixParam stores whatever resInput
        // it receives.
        if (!mMixResourceInputVec.isEmpty()) {
            MixResInput tmpMixRes = mMixResourceInputVec.firstElement();
            tmpTranscoding.backgroundImage = new AgoraImage();
            tmpTranscoding.backgroundImage.x = tmpMixRes.x;
            tmpTranscoding.backgroundImage.y = tmpMixRes.y;
            tmpTranscoding.backgroundImage.width = tmpMixRes.width;
            tmpTranscoding.backgroundImage.height = tmpMixRes.height;
            tmpTranscoding.backgroundImage.url = tmpMixRes.url;
        }

        ArrayList<LiveTranscoding.TranscodingUser> tmpUserList = new ArrayList<LiveTranscoding.TranscodingUser>();
        for (MixMediaInput element : mMixMediaInputVec) {
            LiveTranscoding.TranscodingUser tmpUser = new LiveTranscoding.TranscodingUser();
            tmpUser.width = element.width;
            tmpUser.height = element.height;
            tmpUser.x = element.x;
            tmpUser.y = element.y;
            tmpUser.alpha = 1;
            tmpUser.uid = UserId.getAgoraUid(element.uid);
            tmpUser.audioChannel = 0;
            tmpUser.zOrder = element.zOrder;

            tmpUserList.add(tmpUser);
        }

        tmpTranscoding.setUsers(tmpUserList);
        tmpTranscoding.userCount = tmpUserList.size();
        setLiveTranscoding(tmpTranscoding);

        addPublishStreamUrl(mPublisherConfig.getUrl());
    }

    /**
     * Builds HY cloud-mix media inputs, output settings and background resources, then updates the
     * publisher's cloud mix. The output name is mMixStreamName plus "?" plus mParam; for example
     * "room" and "p" give "room?p".
     */
    private void huyaUpdateCloudMixParam() {

        //设置主播推流混屏参数
        Vector<HYConstant.cloudMixMediaInputInfo> mediaStreamParamInput;
        mediaStreamParamInput = new Vector<>();
        for (MixMediaInput element : mMixMediaInputVec) {
            HYConstant.CloudMixPosInfo posInfo = new HYConstant.CloudMixPosInfo();
            posInfo.left = element.x;
            posInfo.top = element.y;
            // Converts width and height into edges: x 10 with width 100 gives left 10 and right
            // 110.
            posInfo.right = element.width + element.x;
            posInfo.bottom = element.height + element.y;

            HYConstant.cloudMixMediaInputInfo mediaInput = new HYConstant.cloudMixMediaInputInfo();
            mediaInput.anchorUid = element.uid;
            mediaInput.tPutPos = posInfo;
            mediaInput.zOrder = element.zOrder;
            mediaInput.model = 0;
            mediaInput.scaleModel = HYConstant.cloudMixMediaInputInfo.scaleType.aspectFill;
            mediaInput.isCrop = false;
            // The own uid uses this stream's published name; every other uid takes its name from
            // the stream manager.
            if (element.uid == mUid) {
                mediaInput.streamName = mStreamName;
            } else {
                mediaInput.streamName = getStreamManager().getStreamName(mediaInput.anchorUid);
            }
            mediaStreamParamInput.add(mediaInput);
        }

        //设置输出参数
        HYConstant.CloudMixOutputInfo outputParam = new HYConstant.CloudMixOutputInfo();
        outputParam.width = mPublisherConfig.getVideoWidth();
        outputParam.height = mPublisherConfig.getVideoHight();
        outputParam.bitrate = mPublisherConfig.getCurCodeRate();
        outputParam.frameRate = mPublisherConfig.getVideoFPS();
        outputParam.codeType = 1;
        outputParam.audioSampleRate = 44100;
        outputParam.audioChannels = 2;
        outputParam.audioChannelLayout = 2;

        //设置背景
        Vector<HYConstant.cloudMixResourceInputInfo> resParamInput;
        resParamInput = new Vector<HYConstant.cloudMixResourceInputInfo>();
        // Every resource is placed over the whole output frame at z-order 0, with its URL or "" as
        // content.
        for (MixResInput element : mMixResourceInputVec) {
            HYConstant.cloudMixResourceInputInfo resParamInputInfo = new HYConstant.cloudMixResourceInputInfo();
            resParamInputInfo.tPutPos.left = 0;
            resParamInputInfo.tPutPos.top = 0;
            resParamInputInfo.tPutPos.right = mPublisherConfig.getVideoWidth();
            resParamInputInfo.tPutPos.bottom = mPublisherConfig.getVideoHight();
            resParamInputInfo.resourceType = HYConstant.ResourceType.image.getValue();

            resParamInputInfo.isCrop = false;
            resParamInputInfo.zOrder = 0;
            resParamInputInfo.content = (element.url != null) ? element.url : "";
            resParamInputInfo.sName = "";

            resParamInput.add(resParamInputInfo);
        }

        String streamNameWithParam = mMixStreamName + "?" + mParam;
        mPublisher.updatePublishCloudMix(String.valueOf(mRoomId), streamNameWithParam, HYConstant.CloudMixType.smooth, mediaStreamParamInput, resParamInput, outputParam);
    }

    /**
     * Sends the stored layout to whichever back end is active.
     */
    private void internalUpdateCloudMixParam() {
        YCLog.info(TAG, "internalUpdateCloudMixParam roomId:" + mRoomId + " mediaInput:" + mMixMediaInputVec + " resInput:" + mMixResourceInputVec + " Name:" + mMixStreamName + " param:" + mParam);
        if (isUseHysdk()) {
            huyaUpdateCloudMixParam();
        } else {
            swSetLiveTransCoding();
        }
    }

    /**
     * A null or empty mediaInput is ignored and the previous layout is kept. Otherwise the inputs
     * are stored even before publishing, but they are sent only while both the mix stream name and
     * the publish param exist.
     */
    public void updateCloudMixParam(Vector<MixMediaInput> mediaInput, Vector<MixResInput> resInput) {
        YCLog.info(TAG, "updateCloudMixParam roomId:" + mRoomId + " Name:" + mMixStreamName + " param:" + mParam + " mediaInput:" + mediaInput + " resInput:" + resInput);
        if (mediaInput == null || mediaInput.isEmpty())
            return;

        mMixMediaInputVec = mediaInput;
        mMixResourceInputVec = resInput;

        if (mMixStreamName == null || mParam == null) {
            return;
        }

        internalUpdateCloudMixParam();
    }

    /**
     * Removes the Agora push URL and stops the HY cloud mix, whatever the current mode.
     */
    public void stopCloudMix() {
        removePublishStreamUrl(mPublisherConfig.getUrl());
        mPublisher.stopPublishCloudMix();
    }

    /**
     * Cross-room state; an empty room id or a zero uid means no cross room is active.
     */
    private String mCrossRoomId;
    private long mCrossUid;

    public void stopCrossRoom() {
        YCLog.info(TAG, "stopCrossRoom:" + mCrossRoomId + " crossUid:" + mCrossUid);
        internalStopCrossRoom(new OnCompletion() {
            @Override
            public void onCompletion() {
                YCLog.info(TAG, "stopCrossRoom completion roomId:" + mCrossRoomId + " crossUid:" + mCrossUid);
            }
        });
    }

    /**
     * With no cross room, the completion runs at once. Otherwise it stops the cross user's
     * playback. HY mode leaves the cross room and emits a leave event followed by join success for
     * the own room, then completes. The Agora path removes the push URL, leaves, and after the
     * leave event rejoins the own channel if mChannelName is set, then completes. The cross fields
     * are cleared immediately, before the Agora completion runs.
     */
    private void internalStopCrossRoom(final OnCompletion onCompletion) {
        YCLog.info(TAG, "internalStopCrossRoom:" + mCrossRoomId + " crossUid:" + mCrossUid);
        if (TextUtils.isEmpty(mCrossRoomId) || mCrossUid == 0) {
            if (onCompletion != null) {
                onCompletion.onCompletion();
            }
            return;
        }

        stopPlay(mCrossRoomId, mCrossUid);
        if (isUseHysdk()) {
            leaveChannelHysdk(mCrossRoomId);

            huyaOnLeaveChannel();
            huyaOnJoinChannelSuccess(String.valueOf(mRoomId), mUid);
            if (onCompletion != null) {
                onCompletion.onCompletion();
            }
        } else {
            removePublishStreamUrl(mPublisherConfig.getUrl());
            YCLog.info(TAG, "internalStopCrossRoom leaveChannelWrapper");
            leaveChannelWrapper(new Runnable() {
                @Override
                public void run() {
                    if (mChannelName != null)
                        joinChannel(mToken, mChannelName, mOptionalInfo, mKey);
                    if (onCompletion != null) {
                        onCompletion.onCompletion();
                    }
                }
            });
        }
        mCrossRoomId = "";
        mCrossUid = 0;
    }

    /**
     * Ignores a repeat of the current cross room, an empty room or a zero uid. It records the
     * cross room, uid and role, then requests publish info naming the target room. The accept type
     * from the reply, or 20 on error, goes to doCrossRoom. A successful reply's stream name,
     * sequence id and param replace the current ones.
     */
    public void startCrossRoom(final String crossRoomId, long crossUid, int role,
                               final String token, final String channelName, final String channelExtraInfo, final int mediaPlayerId,
                               final OnCompletion onCompletion) {
        if (TextUtils.equals(mCrossRoomId, crossRoomId) || TextUtils.isEmpty(crossRoomId) || crossUid == 0) {
            YCLog.info(TAG, "startCrossRoom error crossRoomId:" + crossRoomId + " channelName:" + channelName + " optionInfo:" + channelExtraInfo + " key:" + mediaPlayerId);
            return;
        }
        mCrossUid = crossUid;
        mCrossRoomId = crossRoomId;
        mRole = role;

        final String targetRoomIdStr = String.valueOf(crossRoomId);
        final String selfRoomId = String.valueOf(mRoomId);
        YCLog.info(TAG, "startCrossRoom, selfRoomId=" + selfRoomId + ", targetRoomId = " + crossRoomId);
        if (getStreamManager() == null) {
            YCLog.info(TAG, "startCrossRoom, selfRoomId=" + selfRoomId + ", targetRoomId = " + crossRoomId  + " getStreamManager() == null");
            return;
        }
        String rawUrl = mPublisherConfig.getUrl();
        String urlSuffix = "";
        if (!rawUrl.equals("") && rawUrl.indexOf("?") >= 0) {
            int position = rawUrl.indexOf("?");
            int len = rawUrl.length();
            urlSuffix = "&" + rawUrl.substring(position + 1, len);
        }
        getStreamManager().getPublishInfo(
                selfRoomId,
                mStreamName != null ? mStreamName : "",
                urlSuffix,
                mPublisherConfig.getCurCodeRate(), mPublisherConfig.getVideoWidth(), mPublisherConfig.getVideoHight(),
                mRole, targetRoomIdStr, mCrossUid, 0,
                new HYStreamManager.IGetPublishInfoCallBack() {
                    @Override
                    public void onSuccess(String sStreamName, long sSeqId, String sParam, int acceptType, String extraInfo) {
                        YCLog.info(TAG, "startCrossRoom getPublishInfo success streamType:" + acceptType + " streamName=" + sStreamName + " isPublishing:" + String.valueOf(mIsPublishing));
                        mStreamName = sStreamName;
                        mSeqId = sSeqId;
                        mParam = sParam;

                        doCrossRoom(acceptType, role, token, channelName, channelExtraInfo, mediaPlayerId);
                        if (onCompletion != null) {
                            onCompletion.onCompletion();
                        }
                    }

                    @Override
                    public void onError(int rescode) {
                        YCLog.info(TAG, "startCrossRoom getPublishInfo onError use agora rescode:" + rescode);
                        doCrossRoom(20, role, token, channelName, channelExtraInfo, mediaPlayerId);
                        if (onCompletion != null) {
                            onCompletion.onCompletion();
                        }
                    }
                });
    }

    /**
     * Four cases. Target Agora from HY switches back ends; target Agora while on Agora re-enters
     * the channel. Target HY from Agora switches and joins both rooms; target HY while in HY joins
     * the cross room.
     */
    private void doCrossRoom(int acceptType, int role, String token, String channelName, String channelExtraInfo, int mediaPlayerId) {
        boolean useHysdk = isUseHysdk();
        if (!willUseHySdkNow(acceptType, false)) {
            if (useHysdk) {
                huyaSwitch2SW(role, token, channelName, channelExtraInfo, mediaPlayerId);
            } else {
                swStartCrossRoom(role, token, channelName, channelExtraInfo, mediaPlayerId);
            }
        } else {
            if (!useHysdk) {
                swSwitch2Huya(role, mCrossRoomId, mCrossUid);
            } else {
                huyaStartCrossRoom(role, mCrossRoomId, mCrossUid);
            }
        }
    }

    /**
     * Leaves the own HY room. For role 1 it stops every publisher stream and logs out. It then
     * switches mode, joins the Agora channel and, for role 1 with an engine present, publishes
     * again.
     */
    private void huyaSwitch2SW(int role, String token, String channelName, String channelExtraInfo, int mediaPlayerId) {
        YCLog.info(TAG, "huyaSwitch2SW role:" + role);
        leaveChannelHysdk(mRoomId);

        if (role == 1) {
            mVideoEncodingStartedHysdk = false;
            mPublisher.stopPublishAudio();
            mPublisher.stopPublishVideo();
            mPublisher.stopPublishCloudMix();
            mPublisher.logOut();
        }
        setUseHysdk(false);
        joinChannel(token, channelName, channelExtraInfo, mediaPlayerId);

        if (role == 1 && isCanPublish()) {
            internalStartPublish();
        }
    }

    /**
     * Joins the cross room while mRoomId keeps the own room. Role 1 starts publishing only when it
     * is not already publishing.
     */
    private void huyaStartCrossRoom(int role, String crossRoomId, long crossUid) {
        YCLog.info(TAG, "huyaStartCrossRoom role:" + role + " crossRoomId:" + crossRoomId + " isPublishing:"+mIsPublishing.get());
        joinChannelHysdk(crossRoomId, crossUid, true);

        if (role == 1 && !mIsPublishing.get() && isCanPublish()) {
            internalStartPublish();
        }
    }

    /**
     * Removes the push URL and leaves the channel. After the leave event (or any error) it rejoins
     * with the given parameters, and role 1 starts publishing if it is not already.
     */
    private void swStartCrossRoom(int role, final String token, final String channelName, final String channelExtraInfo, final int mediaPlayerId) {
        YCLog.info(TAG, "swStartCrossRoom role:" + role + " isPublishing:"+mIsPublishing.get());

        removePublishStreamUrl(mPublisherConfig.getUrl());

        YCLog.info(TAG, "swStartCrossRoom leaveChannelWrapper");
        leaveChannelWrapper(new Runnable() {
            @Override
            public void run() {
                joinChannel(token, channelName, channelExtraInfo, mediaPlayerId);

                if (role == 1 && !mIsPublishing.get() && isCanPublish()) {
                    internalStartPublish();
                }
            }
        });

    }

    /**
     * Leaves the Agora channel, whose event arrives later through the engine handler. It then
     * switches to HY, joins the own room and, when given, the cross room, and publishes again for
     * role 1.
     */
    private void swSwitch2Huya(int role, String crossRoomId, long crossUid) {
        YCLog.info(TAG, "swSwitch2Huya role:" + role);
        leaveChannel();
        setUseHysdk(true);
        joinChannelHysdk(mRoomId, mUid);
        if (!TextUtils.isEmpty(crossRoomId) && crossUid > 0) {
            joinChannelHysdk(crossRoomId, crossUid, true);
        }

        if (role == 1 && isCanPublish()) {
            internalStartPublish();
        }
    }

    /**
     * True when the active back end's object exists: the HY publisher in HY mode, the Agora engine
     * otherwise.
     */
    public boolean isCanPublish() {
        return isUseHysdk() ? mPublisher != null : mRtcEngine != null;
    }

    /**
     * On the Agora path, setting role 1 starts sending, with video from the custom source
     * installed by setVideoSource. In HY mode it applies the config, logs in with the stream name,
     * sequence id and param from getPublishInfo, and attaches a listener that starts audio and
     * video once each reports ready.
     */
    private void internalStartPublish() {
        YCLog.info(TAG, "internalStartPublish fps = "+mPublisherConfig.getVideoFPS()+", bitrate="+mPublisherConfig.getCurCodeRate());
        if (!isUseHysdk()) {
            if (mRtcEngine != null) {
                mRtcEngine.setClientRole(1);
            }
        } else {
            mPublisher.setConfig(this.mPublisherConfig);
            mPublisher.login(mStreamName, this.mSeqId, this.mParam, "");
            mPublisher.setPublishListener(new HYLivePublishListenerAdapter() {
                // Counts capture-volume callbacks for this listener; each call to
                // internalStartPublish installs a new listener with its count at 0.
                private int mVolumnTime = 0;
                @Override
                public void onVideoPublishReady(int status) {
                    YCLog.info(TAG, "onVideoPublishReady status = " + status);
                    mPublisher.startPublishVideo();
                    mVideoEncodingStartedHysdk = true;

                    synchronized (mHandlerLock) {
                        mCopyList.addAll(mHandlerList);
                    }
                    YCLog.info(TAG, "onVideoPublishReady onLocalVideoStats handlers:" + mCopyList);
                    for (EventHandler handler : mCopyList) {
                        HYVoiceChatProxy.LocalVideoStats stats = new HYVoiceChatProxy.LocalVideoStats();
                        // Fixed values of 1 stand for a running publisher rather than measured
                        // rates.
                        stats.sentBitrate = 1;
                        stats.sentFrameRate = 1;
                        handler.onLocalVideoStats(stats);
                    }
                    mCopyList.clear();
                }

                @Override
                public void onAudioPublishReady(int status) {
                    YCLog.info(TAG, "onAudioPublishReady status = " + status);
                    mPublisher.startPublishAudio();
                }

                @Override
                public void onVideoPublishStatus(int status) {
                    YCLog.info(TAG, "onVideoPublishStatus status = " + status);
                    // Status 1 is also forwarded as the stream being published on the config URL,
                    // with error 0.
                    if (status == 1) {
                        synchronized (mHandlerLock) {
                            mCopyList.addAll(mHandlerList);
                        }
                        YCLog.info(TAG, "onVideoPublishReady onLocalVideoStats handlers:" + mCopyList);
                        for (EventHandler handler : mCopyList) {
                            HYVoiceChatProxy.LocalVideoStats stats = new HYVoiceChatProxy.LocalVideoStats();
                            stats.sentBitrate = 1;
                            stats.sentFrameRate = 1;
                            handler.onLocalVideoStats(stats);
                            handler.onStreamPublished(mPublisherConfig.getUrl(), 0);
                        }
                        mCopyList.clear();
                    }
                }

                @Override
                public void onAudioPublishStatus(int status) {
                    YCLog.info(TAG, "onAudioPublishStatus status = " + status);
                }

                @Override
                public void onAudioCaptureVolume(int volume) {
                    mVolumnTime++;
                    // Forwards one callback in 50: calls 1 to 49 are dropped and call 50 is
                    // dispatched, using the same rule of reporting 10 or below as 0.
                    if (mVolumnTime % 50 != 0) {
                        return;
                    }
                    synchronized (mHandlerLock) {
                        mCopyList.addAll(mHandlerList);
                    }
                    for (EventHandler handler : mCopyList) {
                        AudioVolumeInfo[] speakers = new AudioVolumeInfo[1];
                        speakers[0] = new AudioVolumeInfo();
                        speakers[0].uid = new HYVoiceChatProxy.UserId(mUid);
                        speakers[0].volume = volume > 10 ? volume : 0;
                        handler.onVolumeIndication(speakers, volume);
                    }
                    mCopyList.clear();
                }
            });
        }
    }

    /**
     * Pairs a context with an HYMVideoLayout.
     */
    class VideoLayout {
        Context mContext;
        HYMVideoLayout mVideoLayout;

        VideoLayout(Context context, HYMVideoLayout layout) {
            mContext = context;
            mVideoLayout = layout;
        }
    }
}
