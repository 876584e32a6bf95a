/*
 * Wraps two interactive-live backends behind one API: an Agora RTC engine wrapper held in
 * mRtcEngine, and the HYLivePublisher/HYLivePlayer pair. The backend is picked per session by the
 * stream type that isUseHysdk reads; 5 or 15 select the HY path and any other value selects the
 * engine path. join, startPublish, startPlay and startCrossRoom each ask the stream manager for
 * publish info asynchronously. The callback then settles a stream type, calls setUseHysdk and runs
 * the matching join, publish or play routine. Engine and HY callbacks become EventHandler calls on
 * a snapshot of mHandlerList taken under mHandlerLock. Cross-room ids, cloud-mix inputs, heartbeat
 * data and the publisher config are shared fields that later calls read, and startPlay only
 * proceeds after join has set mRoomId and mUid.
 */
package com.dallevex.wrapper;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.SurfaceView;
import android.view.ViewGroup;

import com.dallevex.sdk.api.HYConstant;
import com.dallevex.sdk.api.HYLivePlayer;
import com.dallevex.sdk.api.HYLivePlayerConfig;
import com.dallevex.sdk.api.HYLivePlayerListenerAdapter;
import com.dallevex.sdk.api.HYLivePublishListenerAdapter;
import com.dallevex.sdk.api.HYLivePublisher;
import com.dallevex.sdk.api.HYLivePublisherConfig;
import com.dallevex.sdk.api.HYPlayerInitParam;
import com.dallevex.sdk.api.HYSDK;
import com.dallevex.sdk.api.IHYLivePublishListener;
import com.dallevex.sdk.live.utils.YCLog;
import com.dallevex.sdk.live.video.harddecode.HYMVideoLayout;
import com.dallevex.sdk.live.video.harddecode.HYMediaPlayer;

import io.agora.rtc.IRtcEngineEventHandler;
import io.agora.rtc.RtcEngine;
import io.agora.rtc.live.LiveTranscoding;
import io.agora.rtc.mediaio.IVideoFrameConsumer;
import io.agora.rtc.mediaio.IVideoSource;
import io.agora.rtc.mediaio.MediaIO;
import io.agora.rtc.plugin.rawdata.BitmapUtil;
import io.agora.rtc.plugin.rawdata.MediaDataObserverPlugin;
import io.agora.rtc.plugin.rawdata.MediaDataVideoObserver;
import io.agora.rtc.plugin.rawdata.MediaPreProcessing;
import io.agora.rtc.video.AgoraImage;
import io.agora.rtc.video.VideoCanvas;
import io.agora.rtc.video.VideoEncoderConfiguration;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 互动直播接口封装
 */
public class HYInteractiveLiveProxy extends StreamController implements MediaDataVideoObserver {

    /**
     * Message code for the debounced cloud-mix update; mHandler reacts to no other code.
     */
    private static final int handle_updateCloudMixParam = 1;
    /**
     * State values passed to onRemoteVideoStateChanged when the HY path reports a user joining
     * (kUserJoin) or leaving (kUserOffline).
     */
    private static int kUserJoin = 1;
    private static int kUserOffline = 2;
    private String TAG = HYInteractiveLiveProxy.class.getSimpleName();
    /**
     * The no-argument Handler binds to the looper of the thread that constructs this object. It
     * runs the delayed cloud-mix update that updateCloudMixParam schedules, so the mix is applied
     * on that thread about 100 ms after the first call of a burst.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == handle_updateCloudMixParam) {
                internalUpdateCloudMixParam();
            }
        }
    };
    /**
     * Created in initAgora and destroyed in uninitAgora, so it is null before init and after
     * release; most engine-path methods check it before use.
     */
    private AgoraSdk.Instance mRtcEngine = null;
    /**
     * Join key kept from join so that leaving a cross room and switching SDKs can rejoin the own
     * channel with the same arguments.
     */
    private int mKey;
    /**
     * Forwards engine callbacks to every registered EventHandler. Each method copies mHandlerList
     * under mHandlerLock and iterates the copy, so handlers may add or remove handlers during
     * dispatch (as swLeaveChannelWrapper's one-shot handler does), and no lock is held while
     * handler code runs. Raw int uids go through the int UserId constructor, which produces
     * engine-form ids.
     */
    private AgoraSdk.AgoraEngineEventHandler mAgoraEventHandler = new AgoraSdk.AgoraEngineEventHandler() {
        @Override
        public void onWarning(int warn) {
            YCLog.info(TAG, "sw onWarning %d, distribute event", warn);
            List<EventHandler> listCopy = new ArrayList<>();
            synchronized (mHandlerLock) {
                listCopy.addAll(mHandlerList);
            }
            for (EventHandler h : listCopy) {
                h.onWarning(warn);
            }

        }

        @Override
        public void onError(int error) {
            YCLog.info(TAG, "sw onError %d, distribute event", error);
            List<EventHandler> listCopy = new ArrayList<>();
            synchronized (mHandlerLock) {
                listCopy.addAll(mHandlerList);
            }
            for (EventHandler h : listCopy) {
                h.onError(error);
            }
        }

        // Quality values pass through unchanged; only the uid is wrapped.
        @Override
        public void onNetworkQuality(int uid, int txQuality, int rxQuality) {
            List<EventHandler> listCopy = new ArrayList<>();
            synchronized (mHandlerLock) {
                listCopy.addAll(mHandlerList);
            }
            for (EventHandler h : listCopy) {
                h.onNetworkQuality(new UserId(uid), txQuality, rxQuality);
            }
        }

        @Override
        public void onConnectionInterrupted() {
            YCLog.info(TAG, "sw onConnectionInterrupted");
            List<EventHandler> listCopy = new ArrayList<>();
            synchronized (mHandlerLock) {
                listCopy.addAll(mHandlerList);
            }
            for (EventHandler h : listCopy) {
                h.onConnectionInterrupted();
            }
        }

        @Override
        public void onConnectionLost() {
            YCLog.info(TAG, "sw onConnectionLost");
            List<EventHandler> listCopy = new ArrayList<>();
            synchronized (mHandlerLock) {
                listCopy.addAll(mHandlerList);
            }
            for (EventHandler h : listCopy) {
                h.onConnectionLost();
            }
        }

        @Override
        public void onRejoinChannelSuccess(String channel, int uid, int elapsed) {
            YCLog.info(TAG, "sw onRejoinChannelSuccess, distribute event");
            List<EventHandler> listCopy = new ArrayList<>();
            synchronized (mHandlerLock) {
                listCopy.addAll(mHandlerList);
            }
            for (EventHandler h : listCopy) {
                h.onRejoinChannelSuccess();
            }
        }

        // Join success is forwarded with the channel name as the engine reports it.
        @Override
        public void onJoinChannelSuccess(String channel, int uid, int elapsed) {
            YCLog.info(TAG, "sw onJoinChannelSuccess %s %d, distribute event", channel, uid);
            List<EventHandler> listCopy = new ArrayList<>();
            synchronized (mHandlerLock) {
                listCopy.addAll(mHandlerList);
            }
            for (EventHandler h : listCopy) {
                h.onJoinChannelSuccess(channel, new UserId(uid));
            }
        }

        @Override
        public void onLeaveChannel(IRtcEngineEventHandler.RtcStats stats) {
            YCLog.info(TAG, "sw onLeaveChannel, distribute event");
            List<EventHandler> listCopy = new ArrayList<>();
            synchronized (mHandlerLock) {
                listCopy.addAll(mHandlerList);
            }
            for (EventHandler h : listCopy) {
                h.onLeaveChannel();
            }
        }

        @Override
        public void onClientRoleChanged(int oldRole, int newRole) {
            List<EventHandler> listCopy = new ArrayList<>();
            synchronized (mHandlerLock) {
                listCopy.addAll(mHandlerList);
            }
            for (EventHandler h : listCopy) {
                h.onClientRoleChange(oldRole, newRole);
            }
        }

        @Override
        public void onUserJoined(int uid, int elapsed) {
            YCLog.info(TAG, "sw onUserJoined %d, distribute event", uid);
            
            // Registers a decode buffer for the new user with the plugin. getRemoteSnapshot's
            // engine path reads rendered frames through this plugin, and onUserOffline removes the
            // buffer again.
            if (agoraMediaDataObserverPlugin != null) {
                agoraMediaDataObserverPlugin.addDecodeBuffer(uid);
                YCLog.info(TAG, "sw MediaDataObserverPlugin addDecodeBuffer:" + uid);
            }
            List<EventHandler> listCopy = new ArrayList<>();
            synchronized (mHandlerLock) {
                listCopy.addAll(mHandlerList);
            }
            for (EventHandler h : listCopy) {
                h.onUserJoined(new UserId(uid));
            }
        }

        @Override
        public void onUserOffline(int uid, int reason) {
            YCLog.info(TAG, "sw onUserOffline %d, distribute event", uid);
            if (agoraMediaDataObserverPlugin != null) {
                agoraMediaDataObserverPlugin.removeDecodeBuffer(uid);
                YCLog.info(TAG, "sw MediaDataObserverPlugin removeDecodeBuffer:" + uid);
            }
            List<EventHandler> listCopy = new ArrayList<>();
            synchronized (mHandlerLock) {
                listCopy.addAll(mHandlerList);
            }
            for (EventHandler h : listCopy) {
                h.onUserOffline(new UserId(uid));
            }
        }

        @Override
        public void onAudioVolumeIndication(IRtcEngineEventHandler.AudioVolumeInfo[] speakers, int totalVolume) {
            List<EventHandler> listCopy = new ArrayList<>();
            synchronized (mHandlerLock) {
                listCopy.addAll(mHandlerList);
            }
            // A fresh AudioVolumeInfo array is built for each handler, so a handler that changes
            // its array does not affect what the next handler receives.
            for (EventHandler h : listCopy) {
                AudioVolumeInfo[] tmp = new AudioVolumeInfo[speakers.length];
                for (int i = 0; i < tmp.length; i++) {
                    AudioVolumeInfo volumeInfo = new AudioVolumeInfo();
                    volumeInfo.uid = new UserId(speakers[i].uid);
                    volumeInfo.volume = speakers[i].volume;
                    tmp[i] = volumeInfo;
                }
                h.onVolumeIndication(tmp, totalVolume);
            }
        }

        // The HY path reports the same event from startPlayPrivateStream when rendering starts.
        @Override
        public void onFirstRemoteVideoDecoded(int uid, int width, int height, int elapsed) {
            List<EventHandler> listCopy = new ArrayList<>();
            synchronized (mHandlerLock) {
                listCopy.addAll(mHandlerList);
            }
            YCLog.info(TAG, "sw onFirstRemoteVideoDecoded uid:" + uid + " handlers:" + listCopy);
            for (EventHandler h : listCopy) {
                h.onUserFirstVideoFrame(new UserId(uid));
            }
        }

        @Override
        public void onUserMuteVideo(int uid, boolean muted) {
            List<EventHandler> listCopy = new ArrayList<>();
            synchronized (mHandlerLock) {
                listCopy.addAll(mHandlerList);
            }
            for (EventHandler h : listCopy) {
                h.onUserMuteVideo(new UserId(uid), muted);
            }
        }

        @Override
        public void onRemoteVideoStateChanged(int uid, int state) {
            List<EventHandler> listCopy = new ArrayList<>();
            synchronized (mHandlerLock) {
                listCopy.addAll(mHandlerList);
            }
            for (EventHandler h : listCopy) {
                h.onRemoteVideoStateChanged(new UserId(uid), state);
            }
        }

        @Override
        public void onStreamPublished(String url, int error) {
            YCLog.info(TAG, "sw onStreamPublished url:" + url + " error:" + error);
            List<EventHandler> listCopy = new ArrayList<>();
            synchronized (mHandlerLock) {
                listCopy.addAll(mHandlerList);
            }
            for (EventHandler h : listCopy) {
                h.onStreamPublished(url, error);
            }

            //如果需要处理sw错误的特殊处理，在这里加代码
            if (mIsPublishing.get()) {
                // Runs only while mIsPublishing is set, and stopPublish clears that flag first, so
                // teardown errors trigger no re-add. Error 151 adds the current publisher URL
                // again. The codes accepted by isReStreamPublished remove the URL and then add it
                // again. Both helpers do nothing on the HY path or for an empty URL.
                if (error == 151) {
                    swAddPublishStreamUrl(mPublisherConfig.getUrl());
                    YCLog.info(TAG, "deal with sw error 151");
                } else if (isReStreamPublished(error)) {
                    swRemovePublishStreamUrl(mPublisherConfig.getUrl());
                    swAddPublishStreamUrl(mPublisherConfig.getUrl());
                    YCLog.info(TAG, "deal with sw error:" + error);
                }
            }
        }

        // Only the URL is forwarded; the error code is not passed on.
        @Override
        public void onAgoraStreamUnpublished(String url, int error) {
            List<EventHandler> listCopy = new ArrayList<>();
            synchronized (mHandlerLock) {
                listCopy.addAll(mHandlerList);
            }
            for (EventHandler h : listCopy) {
                h.onStreamUnpublished(url);
            }
        }

        @Override
        public void onTranscodingUpdated() {
            List<EventHandler> listCopy = new ArrayList<>();
            synchronized (mHandlerLock) {
                listCopy.addAll(mHandlerList);
            }
            for (EventHandler h : listCopy) {
                h.onTranscodingUpdated();
            }
        }

        // Only sentBitrate and sentFrameRate are copied, into a new LocalVideoStats for each
        // handler.
        @Override
        public void onLocalVideoStats(IRtcEngineEventHandler.LocalVideoStats stats) {
            List<EventHandler> listCopy = new ArrayList<>();
            synchronized (mHandlerLock) {
                listCopy.addAll(mHandlerList);
            }
            for (EventHandler h : listCopy) {
                LocalVideoStats sdkStats = new LocalVideoStats();
                sdkStats.sentBitrate = stats.sentBitrate;
                sdkStats.sentFrameRate = stats.sentFrameRate;
                h.onLocalVideoStats(sdkStats);
            }
        }

        // RTC statistics are received but not forwarded.
        @Override
        public void onRtcStats(IRtcEngineEventHandler.RtcStats rtcStats) {
        }

        @Override
        public void onConnectionStateChanged(int state, int reason) {
            List<EventHandler> listCopy = new ArrayList<>();
            synchronized (mHandlerLock) {
                listCopy.addAll(mHandlerList);
            }
            for (EventHandler h : listCopy) {
                h.onConnectionStateChanged(state, reason);
            }
        }

        // The engine uid is mapped back through UserId.getHuyaUid, which yields -1 for a uid never
        // passed through the static UserId.getAgoraUid.
        @Override
        public void onRemoteAudioTransportStats(int uid, int delay, int lost, int rxKBitRate) {
            List<EventHandler> listCopy = new ArrayList<>();
            synchronized (mHandlerLock) {
                listCopy.addAll(mHandlerList);
            }
            for (EventHandler h : listCopy) {
                h.onRemoteAudioTransportStats(UserId.getHuyaUid(uid), delay, lost, rxKBitRate);
            }
        }

        @Override
        public void onRemoteVideoTransportStats(int uid, int delay, int lost, int rxKBitRate) {
            List<EventHandler> listCopy = new ArrayList<>();
            synchronized (mHandlerLock) {
                listCopy.addAll(mHandlerList);
            }
            for (EventHandler h : listCopy) {
                h.onRemoteVideoTransportStats(UserId.getHuyaUid(uid), delay, lost, rxKBitRate);
            }
        }


        // Called only from onStreamPublished while publishing. A true result makes the caller
        // remove mPublisherConfig's URL and add it back.
        private boolean isReStreamPublished(int error) {
            // errors after which the cdn publish url is removed and added again
            if (error == 1 || error == 10 || error == 154 || error == 157) {
                return true;
            }
            return false;
        }
    };
    /**
     * Engine-path players keyed by full uid and guarded by mPlayerListLock. An entry may be a
     * placeholder created by setZOrderMediaOverlay before any view exists.
     */
    private Map<Long, AgoraPlayer> mAgoraPlayers;
    /**
     * Layouts waiting for startPlay's asynchronous stream-type lookup, keyed by uid.
     * doStartPlayWithStreamType consumes and removes the entry, and stopPlay removes it so that a
     * late lookup result starts nothing.
     */
    private Map<Long, VideoLayout> mVideoLayouts;

    /**
     * Set and cleared by the custom video source's onStart and onStop. pushVideoTexture forwards
     * frames to the engine only while it is true and a consumer exists.
     */
    private AtomicBoolean mVideoEncodingStarted = new AtomicBoolean(false);
    /**
     * Consumer handed over in the video source's onInitialize and cleared in onDispose.
     */
    private IVideoFrameConsumer mVideoFrameConsumer = null;

    /**
     * Plugin singleton that delivers rendered remote frames to onRenderVideoFrame; it is set up
     * once in initAgora.
     */
    private MediaDataObserverPlugin agoraMediaDataObserverPlugin = null;
    private final Object mSnapshotLock = new Object();
    /**
     * Pending snapshot callbacks keyed by full uid. A later request for the same uid replaces the
     * earlier listener, and each listener is removed when its bitmap is delivered.
     */
    private Map<Long, OnSnapshotListener> mSnapshotListeners = new HashMap<>();

    /**
     * Created in init. It is used on the HY path, and stopCloudMix also calls it whichever backend
     * is active.
     */
    private HYLivePublisher mPublisher = null;
    /**
     * Set in onVideoPublishReady and cleared when HY publishing stops; pushVideoTexture sends
     * frames to mPublisher only while it is true.
     */
    private boolean mVideoEncodingStartedHysdk = false;
    /**
     * HY players keyed by full uid, guarded by mPlayerListLock.
     */
    private Map<Long, HYLivePlayer> mHYLivePlayers = null;
    private final Object mPlayerListLock = new Object();

    /**
     * Own room, nonzero from join until leave resets it. startPlay refuses to run while it or mUid
     * is zero, and leave only tears down publishing and channels while it is positive.
     */
    private long mRoomId;
    private long mUid = 0;
    private String mChannelName;
    private String mOptionalInfo;
    private String mParam;
    /**
     * Source stream name. setPublisherConfig may append "_src", join fills it from publish info
     * when it is empty, and startPublish and startCrossRoom overwrite it with the name the stream
     * manager returns.
     */
    private String mStreamName = null;
    /**
     * Stream name that the cloud mix publishes to. It never carries the "_src" suffix, so in
     * low-latency mode the mix output and the source stream have different names.
     */
    private String mMixStreamName = null;


    /**
     * Cross-room target room and peer uid. Zero means no cross-room session, which
     * internalStopCrossRoom uses to skip teardown; it also resets both to zero.
     */
    private long mCrossRoomId;
    private long mCrossUid;
    /**
     * Sequence id from publish info. Together with mParam it is passed to mPublisher.login, and
     * mParam also forms the cloud-mix URL.
     */
    private long mSeqId;
    private String mToken;

    /**
     * True from a successful startPublish callback until stopPublish. It blocks double publishing
     * and enables the URL re-add in onStreamPublished.
     */
    private AtomicBoolean mIsPublishing = new AtomicBoolean(false);
    private final Object mHandlerLock = new Object();
    /**
     * Registered handlers; they are only dispatched to through a copy taken under mHandlerLock.
     */
    private List<EventHandler> mHandlerList = new ArrayList<>();
    /**
     * Role from join or startCrossRoom. Role 1 makes the switch and cross-room routines start
     * publishing, role 2 skips checkIfNeedSwitchPublish, and leave sets it to 2.
     */
    private int mRole = 0;
    /**
     * Main-looper handler, so the view work in swStartPlay and huyaStartPlay runs on the main
     * thread whatever thread delivers the lookup result.
     */
    private Handler mMainHandler = new Handler(Looper.getMainLooper());
    /**
     * Latest cloud-mix inputs, written by updateCloudMixParam and read by the delayed update. They
     * are volatile so the reading thread sees the most recent vector reference.
     */
    private volatile Vector<MixMediaInput> mMixMediaInputVec = new Vector<>();
    private volatile Vector<MixResInput> mMixResourceInputVec = new Vector<>();
    private volatile MixLayoutInput mMixLayoutInput = null;

    /**
     * All setup happens in init. release must be called to destroy the engine and to unregister
     * the plugin observer and the application handler.
     */
    public HYInteractiveLiveProxy(Context context, int configId) {
        init(context, configId);
    }

    /**
     * Destroys the engine and detaches the plugin, unregisters the application-wide link handler,
     * drops all event handlers, then lets the base class uninitialise. Events raised afterwards
     * reach no handler.
     */
    public void release() {
        uninitAgora();
        if (mAppHandler != null) {
            HYSdkApplication.getInstance().removeHandler(mAppHandler);
            mAppHandler = null;
        }

        synchronized (mHandlerLock) {
            mHandlerList.clear();
        }
        super.uninit();
    }

    /**
     * True for stream type 5 or 15, the values setUseHysdk stores through setStreamType. Every
     * backend split in this class depends on this answer, so changing the stream type mid-session
     * redirects all later calls.
     */
    public boolean isUseHysdk() {
        int streamType = getStreamType();
        if (streamType == 5
                || streamType == 15) {
            return true;
        }
        return false;
    }

    /**
     * The caller receives either the HYSDK singleton or the engine's inner object and must cast
     * according to isUseHysdk.
     */
    public Object getRtcEngine() {
        if (isUseHysdk()) {
            return HYSDK.getInstance();
        } else {
            return getAgora().getRtcEngine();
        }
    }

    public void addHandler(EventHandler handler) {
        YCLog.info(TAG, "Api##addHandler handler=" + handler);
        synchronized (mHandlerLock) {
            mHandlerList.add(handler);
        }
    }

    public void removeHandler(EventHandler handler) {
        YCLog.info(TAG, "Api##removeHandler handler=" + handler);
        synchronized (mHandlerLock) {
            mHandlerList.remove(handler);
        }
    }

    public boolean isTextureEncodeSupport() {
        if (mRtcEngine == null) {
            YCLog.info(TAG, "isTextureEncodeSupport, mRtcEngine == null!");
            return false;
        }
        return mRtcEngine.isTextureEncodeSupport();
    }

    /**
     * An RTMP config selects EMedia_NotLowLatency and any other protocol selects
     * EMedia_LowLatency; that value goes into every later publish-info request. Example: name
     * "abc" with a non-RTMP config gives mStreamName "abc_src" and mMixStreamName "abc", while
     * with RTMP both stay "abc". An empty name is stored as is and leaves mMixStreamName
     * unchanged, so join fills both from publish info.
     */
    public void setPublisherConfig(String streamName, HYLivePublisherConfig publisherConfig) {
        YCLog.info(TAG, "Api##setPublisherConfig streamName:" + streamName + " config:" + publisherConfig);
        if (publisherConfig.getType() == HYConstant.PUBLISH_PROTOCOL.RTMP_PUBLISH) {
            eMediaType = EMediaType.EMedia_NotLowLatency;
        } else {
            eMediaType = EMediaType.EMedia_LowLatency;
        }
        mStreamName = streamName;
        if (!TextUtils.isEmpty(mStreamName)) {
            mMixStreamName = mStreamName;
            // low latency publishing uses a separate source stream
            if (eMediaType != EMediaType.EMedia_NotLowLatency) {
                mStreamName = mStreamName + "_src";
            }
        }
        mPublisherConfig = publisherConfig;
    }

    public RtmpPublishInfo getRtmpPublishInfo() {
        return mRtmpPublishInfo;
    }

    public void setDebugRtmp(boolean debugRtmp) {
        this.debugRtmp = debugRtmp;
    }

    /**
     * Installs a texture-based custom source after clearing the old one. The new source's
     * callbacks feed mVideoFrameConsumer and mVideoEncodingStarted, which pushVideoTexture reads.
     * It is called again before each publish start or rejoin, because leaveChannelSwsdk clears the
     * source.
     */
    public void setVideoSource() {
        if (mRtcEngine == null) {
            YCLog.info(TAG, "setVideoSource, mRtcEngine == null!");
            return;
        }
        mRtcEngine.setVideoSource(null);
        YCLog.info(TAG, "Api##setVideoSource");
        IVideoSource videoSource = new IVideoSource() {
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
                // TEXTURE matches the consumeTextureFrame call in pushVideoTexture.
                return MediaIO.BufferType.TEXTURE.intValue();
            }
        };
        mRtcEngine.setVideoSource(videoSource);
    }


    /**
     * The engine path toggles audio with switchAudio; the HY path starts or stops audio publishing
     * on mPublisher.
     */
    public void enableAudio(boolean enable) {
        YCLog.info(TAG, "Api##enableAudio enable:" + enable);
        if (!isUseHysdk()) {
            if (mRtcEngine != null) {
                mRtcEngine.switchAudio(enable);
            }
        } else {
            if (enable) {
                if (mPublisherConfig != null) {
                    mPublisher.startPublishAudio();
                }
            } else {
                mPublisher.stopPublishAudio();
            }
        }
    }

    public void enableVideo(boolean enable) {
        YCLog.info(TAG, "Api##enableVideo enable:" + enable);
        if (!isUseHysdk()) {
            if (mRtcEngine != null) {
                mRtcEngine.switchVideo(enable);
            }
        } else {
            if (enable) {
                if (mPublisherConfig != null) {
                    mPublisher.startPublishVideo();
                }
            } else {
                mPublisher.stopPublishVideo();
            }
        }
    }

    /**
     * The HY path mutes by setting the mic volume to 0 and unmutes by setting 100, so any other
     * mic level is not restored.
     */
    public void muteLocalAudio(boolean mute) {
        YCLog.info(TAG, "Api##muteLocalAudio:" + mute);
        if (!isUseHysdk()) {
            if (mRtcEngine != null) {
                mRtcEngine.muteLocalAudio(mute);
            }
        } else {
            if (mPublisher != null) {
                if (mute) {
                    mPublisher.setMicVolume(0);
                } else {
                    mPublisher.setMicVolume(100);
                }
            }
        }
    }

    /**
     * Stores ids and credentials, updates the heartbeat, reads dynamic config, then requests
     * publish info. The channel join happens only in the callback through doJoin, and completion
     * fires after doJoin. The report task is scheduled at once, independent of the lookup.
     */
    public void join(long roomId, long uid, int role, String token, String channelName, String optionalInfo, int key, OnCompletion completion) {
        synchronized (mHeartBeatLock) {
            // The heartbeat is created once and reused across joins; leave clears it later on the
            // report worker.
            if (mHeartBeat == null) {
                mHeartBeat = new WrapperHeartbeatReport.Heartbeat();
            }
            mHeartBeat.setRoomId(String.valueOf(roomId));
            mHeartBeat.setUid(uid);
            mHeartBeat.setRoleType(role);
            WrapperHeartbeatReport.getInstance().setHeartbeat(mHeartBeat);
        }
        mRoomId = roomId;
        mUid = uid;
        mRole = role;
        mToken = token;
        mChannelName = channelName;
        mOptionalInfo = optionalInfo;
        mKey = key;
        YCLog.info(TAG, "Api##join roomId:%d,uid:%d,role:%d,channelName:%s", roomId, uid, role, channelName);

        // readDynamicConfig runs before the check so that the force flag reflects the current
        // config. debugRtmp is set again on every join rather than kept from an earlier session.
        readDynamicConfig();
        // for dynamic debug
        if (getForceAppRtmpUrl()) {
            setDebugRtmp(true);
        } else {
            setDebugRtmp(false);
        }

        // Only the room, role and media type are sent here; the other fields are empty or zero.
        getStreamManager().getPublishInfo(String.valueOf(roomId), "", "", 0, 0, 0, role, "", 0,
                eMediaType.getValue(), new HYStreamManager.IGetPublishInfoCallBack() {
                    @Override
                    public void onSuccess(String streamName, long seqId, String param, int streamType, String url) {
                        // In not-low-latency mode the server types 5, 20 and 21 are replaced by
                        // 15, and debugRtmp forces 15 as well; low-latency mode keeps the server
                        // value. Example: an RTMP config with server type 20 reaches doJoin as 15.
                        if (eMediaType == EMediaType.EMedia_NotLowLatency) {
                            if (streamType == 5 || streamType == 20
                                    || streamType == 21) {
                                YCLog.error(TAG, "join getPublishInfo success, streamType error:" + streamType);
                                streamType = 15;
                            }
                            if (debugRtmp) {
                                YCLog.info(TAG, "attention: debugRtmp is on, now use app config publish url!!");
                                streamType = 15;
                            }
                        }
                        YCLog.info(TAG, "join getPublishInfo success streamType = " + streamType
                                + ",role = " + role + ",url=" + url);
                        // A name set earlier through setPublisherConfig wins; the server name is
                        // used only when none was set.
                        if (TextUtils.isEmpty(mStreamName)) {
                            mStreamName = streamName;
                            mMixStreamName = mStreamName;
                        }

                        doJoin(roomId, uid, streamType, token, channelName, optionalInfo, key, role);
                        if (completion != null) {
                            completion.onCompletion();
                        }
                    }

                    @Override
                    public void onError(int rescode) {
                        // On lookup failure the join still proceeds, with 15 for not-low-latency
                        // mode and 20 otherwise.
                        int streamType;
                        if (eMediaType == EMediaType.EMedia_NotLowLatency) {
                            streamType = 15;
                        } else {
                            streamType = 20;
                        }
                        YCLog.warn(TAG, "join getPublishInfo onError, use streamType:%d, rescode=%d", streamType, rescode);
                        doJoin(roomId, uid, streamType, token, channelName, optionalInfo, key, role);
                        if (completion != null) {
                            completion.onCompletion();
                        }
                    }
                });

        //update heartbeat
        if (mReportTask == null) {
            mReportTask = new ReportTask(System.currentTimeMillis());
        }
        // Any earlier scheduling of the same task is cancelled before it is posted again with a 20
        // s delay, so repeated joins keep one pending report.
        mReportTask.start();
        ReportWorker.getInstance().cannel(mReportTask);
        ReportWorker.getInstance().post(mReportTask, 20 * 1000);

    }

    /**
     * mChannelName is cleared first so that internalStopCrossRoom's rejoin continuation sees null
     * and does not rejoin the own channel. Own-room teardown runs inside the completion, which on
     * the engine path fires only after the cross-room channel has been left.
     */
    public void leave() {
        YCLog.info(TAG, "Api##leave roomId:" + mRoomId + " role:" + mRole);
        mChannelName = null;
        internalStopCrossRoom(new OnCompletion() {
            @Override
            public void onCompletion() {
                // With no room there is nothing to tear down. Resetting mRoomId to 0 afterwards
                // makes a second leave skip this block.
                if (mRoomId > 0) {
                    stopPublish();
                    leaveChannelSwsdk();
                    leaveChannelHysdk(mRoomId);
                    huyaOnLeaveChannel();
                    mRoomId = 0;
                }
            }
        });
        // Players are stopped immediately, without waiting for the completion above.
        stopAllPlayer();
        mRole = 2;
        synchronized (mJoinUsesLock) {
            mJoinUsers.removeAllElements();
        }

        // The task is cancelled, stopped and posted once more to run immediately. The heartbeat is
        // then cleared by a runnable queued after it, so the final report can still read the
        // heartbeat if the worker runs posts in order.
        if (mReportTask != null) {
            ReportWorker.getInstance().cannel(mReportTask);
            mReportTask.stop();
            ReportWorker.getInstance().post(mReportTask);
            ReportWorker.getInstance().post(new Runnable() {
                @Override
                public void run() {
                    synchronized (mHeartBeatLock) {
                        mHeartBeat = null;
                        WrapperHeartbeatReport.getInstance().setHeartbeat(null);
                    }
                }
            });
        }
    }

    /**
     * Returns at once, calling completion, if already publishing. Otherwise query parameters from
     * the current publisher URL go to the stream manager, and publishing starts in the callback.
     * The callback checks mIsPublishing again because another startPublish may have won while the
     * request was pending. If the stream manager is null the method returns without calling
     * completion.
     */
    public void startPublish(OnCompletion completion) {
        YCLog.info(TAG, "Api##startPublish Name:" + mStreamName + " config:" + mPublisherConfig);
        if (mIsPublishing.get()) {
            if (completion != null) {
                completion.onCompletion();
            }
            YCLog.warn(TAG, "mIsPublishing is true,return!!!");
            return;
        }
        String params = "";
        // Example: a URL "x?a=1&b=2" gives params "&a=1&b=2", and a URL without "?" gives "".
        if (!mPublisherConfig.getUrl().equals("") && mPublisherConfig.getUrl().indexOf("?") >= 0) {
            params = "&" + mPublisherConfig.getUrl().substring(mPublisherConfig.getUrl().indexOf("?") + 1);
        }

        if (getStreamManager() == null) {
            YCLog.info(TAG, "startPublish roomId:" + mRoomId + " getStreamManager() == null");
            return;
        }
        String targetRoomId = "";
        // A nonzero cross room makes the request target that room and mCrossUid.
        if (mCrossRoomId > 0) {
            targetRoomId = String.valueOf(mCrossRoomId);
        }
        getStreamManager().getPublishInfo(String.valueOf(mRoomId), mStreamName, params, mPublisherConfig.getCurCodeRate(),
                mPublisherConfig.getVideoWidth(), mPublisherConfig.getVideoHight(), mRole, targetRoomId, mCrossUid,
                eMediaType.getValue(), new HYStreamManager.IGetPublishInfoCallBack() {
                    @Override
                    public void onSuccess(String streamName, long seqId, String param, int streamType, String url) {
                        // Set when the server returned a low-latency type for an RTMP config. In
                        // that case the URL already in mPublisherConfig is kept instead of one
                        // built from the response.
                        boolean isForceAll2Agora = false;

                        if (eMediaType == EMediaType.EMedia_NotLowLatency) {
                            if (streamType == 5 || streamType == 20
                                    || streamType == 21) {
                                YCLog.error(TAG, "startPublish getPublishInfo success, streamType error:" + streamType);
                                streamType = 15;
                                isForceAll2Agora = true;
                            }
                            if (debugRtmp) {
                                YCLog.info(TAG, "attention: debugRtmp is on, now use app config publish url!!");
                                streamType = 15;
                            }
                        }
                        YCLog.info(TAG, "startPublish getPublishInfo success streamType = " + streamType
                                + ", streamName=" + streamName + " isPublishing:" + mIsPublishing + ",url=" + url);
                        if (mIsPublishing.get()) {
                            if (completion != null) {
                                completion.onCompletion();
                            }
                            YCLog.warn(TAG, "mIsPublishing is true,return!!!");
                            return;
                        }
                        // The flag is set before any backend call, so a concurrent callback or a
                        // repeated call returns early.
                        mIsPublishing.set(true);
                        if (eMediaType == EMediaType.EMedia_NotLowLatency) {
                            boolean usePolicyUrl = false;
                            if (debugRtmp || isForceAll2Agora) {
                                mPublisherConfig.setType(HYConstant.PUBLISH_PROTOCOL.RTMP_PUBLISH);
                                usePolicyUrl = true;
                            } else {
                                mPublisherConfig.setType(HYConstant.PUBLISH_PROTOCOL.RTMP_PUBLISH);
                                String finalUrl;
                                // Builds the RTMP URL from the response. Example: url "base",
                                // streamName "s1" and param "k=v" give "base/s1?k=v"; a url ending
                                // in "/" gets no extra slash.
                                if (url.endsWith("/")) {
                                    finalUrl = url + streamName + "?" + param;
                                } else {
                                    //for rtmp, use policy's streamName to replace the streamName from cdn
                                    finalUrl = url + "/" + streamName + "?" + param;
                                }
                                mPublisherConfig.setUrl(finalUrl);
                            }

                            // cdnType -1 marks that the config URL was used; otherwise the server
                            // stream type is recorded.
                            int cdnType = usePolicyUrl ? -1 : streamType;
                            mRtmpPublishInfo.setCdnType(cdnType);
                            mRtmpPublishInfo.setRtmUrl(mPublisherConfig.getUrl());
                            YCLog.info(TAG, "rtmp publish use app config url:" + usePolicyUrl +
                                    ",url:" + mPublisherConfig.getUrl());
                        } else {
                            // Low-latency mode accepts only 5, 20 and 21; any other value becomes
                            // 20.
                            if (streamType != 5 && streamType != 20 && streamType != 21) {
                                YCLog.error(TAG, "startPublish get not match streamType,force to use agora!!");
                                streamType = 20;
                            }
                            mPublisherConfig.setType(HYConstant.PUBLISH_PROTOCOL.UDP_PUBLISH);
                            YCLog.info(TAG, "udp publish use streamType:" + streamType);
                        }

                        // The server's stream name overwrites mStreamName. setUseHysdk has to run
                        // before internalStartPublish, which branches on isUseHysdk.
                        mStreamName = streamName;
                        setUseHysdk(willUseHySdkNow(streamType, (mRole == 1)));
                        mSeqId = seqId;
                        mParam = param;
                        setVideoSource();
                        internalStartPublish();

                        if (completion != null) {
                            completion.onCompletion();
                        }
                    }

                    @Override
                    public void onError(int rescode) {
                        // In not-low-latency mode a disconnected signal client is reported to
                        // handlers as kNeedRecoonet and nothing else happens. mIsPublishing stays
                        // false so a later startPublish can run, and completion is not called on
                        // this branch.
                        if (rescode == HYStreamManager.SignalClientNotConnected && eMediaType == EMediaType.EMedia_NotLowLatency) {
                            List<EventHandler> listCopy = new ArrayList<>();
                            synchronized (mHandlerLock) {
                                listCopy.addAll(mHandlerList);
                            }
                            YCLog.info(TAG, "startPublish on error,SignalClientNotConnected!");
                            for (EventHandler h : listCopy) {
                                h.onRtmpPublishStatus(RtmpPublishStatus.kNeedRecoonet);
                            }
                            return;
                        }

                        if (mIsPublishing.get()) {
                            if (completion != null) {
                                completion.onCompletion();
                            }
                            YCLog.warn(TAG, "mIsPublishing is true,return!!!");
                            return;
                        }
                        mIsPublishing.set(true);

                        // Same fallback types as join: 15 with the config URL and cdnType -1 for
                        // not-low-latency mode, 20 with UDP otherwise. mStreamName, mSeqId and
                        // mParam keep their previous values.
                        int streamType = 20;
                        if (eMediaType == EMediaType.EMedia_NotLowLatency) {
                            streamType = 15;

                            mPublisherConfig.setType(HYConstant.PUBLISH_PROTOCOL.RTMP_PUBLISH);
                            mRtmpPublishInfo.setCdnType(-1);
                            mRtmpPublishInfo.setRtmUrl(mPublisherConfig.getUrl());
                            YCLog.info(TAG, "rtmp publish url: " + mPublisherConfig.getUrl());
                        } else {
                            mPublisherConfig.setType(HYConstant.PUBLISH_PROTOCOL.UDP_PUBLISH);
                        }
                        YCLog.warn(TAG, "startPublish getPublishInfo onError, use streamType:%d, rescode=%d", streamType, rescode);
                        setUseHysdk(willUseHySdkNow(streamType, (mRole == 1)));
                        setVideoSource();
                        internalStartPublish();

                        if (completion != null) {
                            completion.onCompletion();
                        }
                    }
                });

    }

    //for texture push
    public boolean pushVideoTexture(int textureId, int texWidth, int texHeight, int transformGLType, long timestampMs, float[] textureMatrix, byte[] encodedFrame) {
        // Counts frames and logs the count at most once every 8 s; the first call logs immediately
        // because mCurrentTs starts at 0. Frames that arrive before the engine source has started,
        // or before the HY publisher reported video ready, are dropped, yet true is still
        // returned. Engine frames carry a millisecond timestamp, HY frames a System.nanoTime
        // value.
        mFrameIn++;
        long ts = System.currentTimeMillis();
        if (mCurrentTs == 0 || (ts - mCurrentTs) > 8000) {
            YCLog.info(TAG, "pushVideoTexture frameIn:" + mFrameIn + " width:" + texWidth + " height:" + texHeight);
            mFrameIn = 0;
            mCurrentTs = ts;
        }
        if (!isUseHysdk()) {
            if (mVideoFrameConsumer != null && mVideoEncodingStarted.get()) {
                mVideoFrameConsumer.consumeTextureFrame(textureId, 10,
                        texWidth, texHeight, transformGLType, System.currentTimeMillis(), textureMatrix);
            }
        } else {
            if (mVideoEncodingStartedHysdk) {
                mPublisher.pushVideoTexture(textureId, texWidth, texHeight, transformGLType, System.nanoTime(), textureMatrix);
            }
        }
        return true;
    }


    /**
     * mIsPublishing is cleared first so onStreamPublished stops re-adding URLs while the mix and
     * publish are torn down. The engine path only switches to role 2 and stays in the channel; the
     * HY path stops audio and video and logs out. Last, the stream manager removes the stream of
     * the current stream type.
     */
    public void stopPublish() {
        mIsPublishing.set(false);
        //if cloudmix is open, then, stop cloudmix.
        stopCloudMix();

        mPublisherConfig.setType(HYConstant.PUBLISH_PROTOCOL.UNKNOWN_PUBLISH);

        if (!isUseHysdk()) {
            YCLog.info(TAG, "Api##stopPublish swsdk");
            if (mRtcEngine != null) {
                mVideoEncodingStarted.set(false);
                mRtcEngine.setClientRole(2);
            }
        } else {
            YCLog.info(TAG, "Api##stopPublish hysdk");
            if (mRtcEngine != null) {
                mVideoEncodingStarted.set(false);
                mRtcEngine.setVideoSource(null);
            }
            mVideoEncodingStartedHysdk = false;
            mPublisher.stopPublishAudio();
            mPublisher.stopPublishVideo();
            mPublisher.logOut();
        }
        if (getStreamManager() != null) {
            getStreamManager().removePublishStream(getStreamType());
        }
    }

    /**
     * Needs a prior join (mRoomId and mUid nonzero), plus nonzero ids, a context and a layout;
     * otherwise it only logs. The layout is parked in mVideoLayouts and the player type is chosen
     * after the lookup.
     */
    public void startPlay(long roomId, long uid, Context ctx, HYMVideoLayout videoLayout) {
        YCLog.info(TAG, "Api##startPlay,anchorRoomId:%d,anchorUid:%d", roomId, uid);
        if (roomId != 0 && uid != 0 && ctx != null && videoLayout != null) {
            if (mRoomId != 0 && mUid != 0) {
                synchronized (mPlayerListLock) {
                    mVideoLayouts.put(uid, new VideoLayout(ctx, videoLayout));
                }
                String targetRoomId = "";
                long targetUid = uid;
                // For the own room the lookup is sent with an empty target and uid 0; for another
                // room it names that room and uid.
                if (roomId == mRoomId) {
                    targetRoomId = "";
                    targetUid = 0;
                } else {
                    targetRoomId = String.valueOf(roomId);
                    targetUid = uid;
                }
                getStreamManager().getPublishInfo(String.valueOf(mRoomId), "", "", 0, 0, 0, 2,
                        targetRoomId, targetUid, eMediaType.getValue(), new HYStreamManager.IGetPublishInfoCallBack() {
                            @Override
                            public void onSuccess(String streamName, long seqId, String param, int streamType, String url) {
                                YCLog.info(TAG, "startPlay getPublishInfo success streamType:" + streamType);
                                // Both outcomes first let checkIfNeedSwitchPublish move the own
                                // session to the configured default backend. On failure, playback
                                // falls back to stream type 20.
                                checkIfNeedSwitchPublish(roomId);
                                doStartPlayWithStreamType(streamType, roomId, uid);
                            }

                            @Override
                            public void onError(int rescode) {
                                YCLog.warn(TAG, "startPlay getPublishInfo onError use agora rescode:" + rescode);
                                checkIfNeedSwitchPublish(roomId);
                                doStartPlayWithStreamType(20, roomId, uid);
                            }
                        });

                synchronized (mHeartBeatLock) {
                    if (mHeartBeat != null) {
                        mHeartBeat.addPeerUid(uid);
                        mHeartBeat.setPeerRoomId(String.valueOf(roomId));
                    }
                }
            } else {
                YCLog.info(TAG, "startPlay error: must call join first roomId" + roomId + " uid:" + uid + " ctx:" + ctx + " layout:" + videoLayout);
            }
        } else {
            YCLog.info(TAG, "startPlay invalid roomId:" + roomId + " uid:" + uid + " ctx:" + ctx + " layout:" + videoLayout);
        }
    }


    /**
     * Removes the pending layout first, so a lookup still in flight finds nothing and starts no
     * player. Both kinds of player are stopped because the uid may be played by either backend.
     */
    public void stopPlay(long roomId, long uid, HYMVideoLayout videoLayout) {
        YCLog.info(TAG, "Api##stopPlay,anchorRoomId:%d,anchorUid:%d", roomId, uid);
        synchronized (mPlayerListLock) {
            mVideoLayouts.remove(uid);
        }
        huyaStopPlay(roomId, uid, videoLayout);
        swStopPlay(roomId, uid, videoLayout);
        synchronized (mHeartBeatLock) {
            if (mHeartBeat != null) {
                mHeartBeat.delPeerUid(uid);
                mHeartBeat.setPeerRoomId("");
            }
        }
    }

    /**
     * Creates a placeholder player when none exists. swStartPlay later reuses that entry and
     * applies the stored z-order when it creates the view. Only engine-path players are affected.
     */
    public void setZOrderMediaOverlay(long roomId, long uid, boolean overlay) {
        YCLog.info(TAG, "Api##setZOrderMediaOverlay roomId:" + roomId + " uid:" + uid + " onTop:" + overlay);
        synchronized (mPlayerListLock) {
            AgoraPlayer player = mAgoraPlayers.get(uid);
            if (player == null) {
                player = new AgoraPlayer();
                mAgoraPlayers.put(uid, player);
            }
            player.setZOrderOverlay(overlay);
        }
    }

    /**
     * Rejects null or empty media input and a null layout; a null resInput keeps the previous
     * resources. Calls within 100 ms collapse: while a message is pending, the fields are
     * overwritten and no new message is sent. Example: calls at 0, 30 and 60 ms lead to one update
     * at about 100 ms that uses the 60 ms inputs.
     */
    public void updateCloudMixParam(Vector<MixMediaInput> mediaInput, Vector<MixResInput> resInput, MixLayoutInput mixLayoutInput) {
        YCLog.info(TAG, "Api##updateCloudMixParam roomId:" + mRoomId
                + " Name:" + mMixStreamName
                + " param:" + mParam
                + " mediaInput:" + mediaInput + " resInput:" + resInput + " mixLayoutInput:" + mixLayoutInput);
        if (mediaInput == null || mediaInput.isEmpty() || mixLayoutInput == null) {
            YCLog.warn(TAG, "updateCloudMixParam return,mixMediaInputVec or mixLayoutInput is null or empty!");
            return;
        }
        mMixMediaInputVec = mediaInput;
        mMixLayoutInput = mixLayoutInput;
        if (resInput != null) {
            mMixResourceInputVec = resInput;
        }

        //for change too fast
        if (mHandler.hasMessages(handle_updateCloudMixParam)) {
            return;
        }
        mHandler.sendEmptyMessageDelayed(handle_updateCloudMixParam, 100);

    }

    /**
     * Acts on both backends: it removes the publish URL from the engine (no effect on the HY path
     * or for an empty URL) and stops the publisher's cloud mix.
     */
    public void stopCloudMix() {
        YCLog.info(TAG, "Api##stopCloudMix");
        swRemovePublishStreamUrl(mPublisherConfig.getUrl());
        mPublisher.stopPublishCloudMix();
    }

    /**
     * Ignores a repeated target, a zero room and a zero uid. The cross ids and role are stored
     * before the lookup because doCrossRoom and its helpers read them. If the stream manager is
     * null, the method returns after storing them, without calling completion.
     */
    public void startCrossRoom(long targetRoomId, long uid, int role, String token, String channelName, String optionalInfo, int key, OnCompletion completion) {
        if (mCrossRoomId == targetRoomId || targetRoomId == 0 || uid == 0) {
            YCLog.info(TAG, "startCrossRoom error crossRoomId:" + targetRoomId + " channelName:" + channelName + " optionInfo:" + optionalInfo + " key:" + key);
            return;
        }

        mCrossUid = uid;
        mCrossRoomId = targetRoomId;
        mRole = role;

        String targetRoomIdStr = String.valueOf(targetRoomId);
        String selfRoomIdStr = String.valueOf(mRoomId);
        YCLog.info(TAG, "Api##startCrossRoom, selfRoomId=" + selfRoomIdStr + ", targetRoomId = " + targetRoomId);

        if (getStreamManager() == null) {
            YCLog.info(TAG, "startCrossRoom, selfRoomId=" + selfRoomIdStr + ", targetRoomId = " + targetRoomId + " getStreamManager() == null");
            return;
        }
        String params = "";
        // Same query-string extraction as in startPublish.
        if (!mPublisherConfig.getUrl().equals("") && mPublisherConfig.getUrl().indexOf("?") >= 0) {
            params = "&" + mPublisherConfig.getUrl().substring(mPublisherConfig.getUrl().indexOf("?") + 1);
        }
        getStreamManager().getPublishInfo(selfRoomIdStr, mStreamName == null ? "" : mStreamName, params, mPublisherConfig.getCurCodeRate(),
                mPublisherConfig.getVideoWidth(), mPublisherConfig.getVideoHight(), mRole, targetRoomIdStr, mCrossUid,
                eMediaType.getValue(), new HYStreamManager.IGetPublishInfoCallBack() {
                    @Override
                    public void onSuccess(String streamName, long seqId, String param, int streamType, String url) {
                        YCLog.info(TAG, "startCrossRoom getPublishInfo success streamType:" + streamType + " streamName=" + streamName + " isPublishing:" + mIsPublishing);

                        mStreamName = streamName;
                        mSeqId = seqId;
                        mParam = param;
                        doCrossRoom(streamType, role, token, channelName, optionalInfo, key);
                        if (completion != null) {
                            completion.onCompletion();
                        }
                    }

                    @Override
                    public void onError(int rescode) {
                        YCLog.warn(TAG, "startCrossRoom getPublishInfo onError use agora rescode:" + rescode);
                        // On failure stream type 20 is used, and mStreamName, mSeqId and mParam
                        // stay as they were.
                        doCrossRoom(20, role, token, channelName, optionalInfo, key);
                        if (completion != null) {
                            completion.onCompletion();
                        }
                    }
                });
    }

    /**
     * crossUid is captured first because internalStopCrossRoom zeroes mCrossUid, on the engine
     * path before its completion runs. onUserOffline then reports that peer leaving, which
     * dispatches only on the HY path and only if the uid is in mJoinUsers.
     */
    public void stopCrossRoom() {
        YCLog.info(TAG, "Api##stopCrossRoom:" + mCrossRoomId + " crossUid:" + mCrossUid);
        final long crossUid = mCrossUid;
        internalStopCrossRoom(new OnCompletion() {
            @Override
            public void onCompletion() {
                onUserOffline(crossUid);
                YCLog.info(TAG, "stopCrossRoom completion roomId:" + mCrossRoomId + " crossUid:" + mCrossUid);
            }
        });
        synchronized (mHeartBeatLock) {
            if (mHeartBeat != null) {
                mHeartBeat.setPeerRoomId("");
                mHeartBeat.delPeerUid(mCrossUid);
                mHeartBeat.setRoleType(mRole);
            }
        }
    }

    /**
     * Registers the listener first, then asks the active backend for a frame. On the HY path the
     * player's screenshot callback removes and invokes the listener. On the engine path the plugin
     * is asked to save a rendered frame for the truncated uid, which arrives in
     * onRenderVideoFrame. Returns -1 when no player or plugin is available and 0 once a request is
     * issued; delivery is asynchronous.
     */
    public int getRemoteSnapshot(long uid, OnSnapshotListener snapshotListener) {
        YCLog.info(TAG, "Api##getRemoteSnapshot,uid:" + uid + ",isUseHysdk:" + isUseHysdk());

        synchronized (mSnapshotLock) {
            mSnapshotListeners.put(uid, snapshotListener);
        }

        if (isUseHysdk()) {
            HYLivePlayer player;
            synchronized (mPlayerListLock) {
                player = mHYLivePlayers.get(uid);
            }
            if (player == null) {
                YCLog.warn(TAG, "getRemoteSnapshot, huya player not find,uid:" + uid);
                return -1;
            }
            YCLog.info(TAG, "hysdk player getScreenshot:" + player);
            player.getScreenshot(new HYMediaPlayer.OnScreenshotListener() {
                @Override
                public void onScreenshot(Bitmap bitmap) {
                    YCLog.info(TAG, "hysdk onScreenshot callback, uid:" + uid);

                    OnSnapshotListener listener = null;
                    synchronized (mSnapshotLock) {
                        listener = mSnapshotListeners.remove(uid);
                    }
                    if (listener != null) {
                        listener.onSnapshot(uid, bitmap);
                    }
                }
            });
        } else {
            synchronized (mPlayerListLock) {
                AgoraPlayer agoraPlayer = mAgoraPlayers.get(uid);
                if (agoraPlayer == null) {
                    YCLog.warn(TAG, "getRemoteSnapshot, sw player not find,uid:" + uid);
                    return -1;
                }
                if (agoraMediaDataObserverPlugin == null) {
                    YCLog.warn(TAG, "getRemoteSnapshot, agoraMediaDataObserverPlugin is null");
                    return -1;
                }
                YCLog.info(TAG, "sw player getScreenshot:" + agoraPlayer);
                agoraMediaDataObserverPlugin.saveRenderVideoSnapshot(UserId.getAgoraUid(uid));
            }
        }

        return 0;
    }

    private AgoraSdk.Instance getAgora() {
        return mRtcEngine;
    }

    /**
     * Runs the base init, creates the publisher and maps, sets up the engine and plugin, then
     * registers an application link handler. That handler maps link state 0 to
     * onConnectionStateChanged(4, 2) and state 1 to (3, 0); other link states are not forwarded.
     */
    private void init(Context context, int configType) {
        super.init();
        mPublisher = HYLivePublisher.create();
        mHYLivePlayers = new HashMap<>();
        mAgoraPlayers = new HashMap<>();
        mVideoLayouts = new HashMap<>();
        initAgora(context, configType);

        mAppHandler = new HYSdkApplication.AppHandler() {
            @Override
            public void onVideoLinkInfoNotity(int linkState) {
                super.onVideoLinkInfoNotity(linkState);

                if (linkState == 0) {
                    List<EventHandler> listCopy = new ArrayList<>();
                    synchronized (mHandlerLock) {
                        listCopy.addAll(mHandlerList);
                    }
                    for (EventHandler h : listCopy) {
                        h.onConnectionStateChanged(4, 2);
                    }
                } else if (linkState == 1) {
                    List<EventHandler> listCopy = new ArrayList<>();
                    synchronized (mHandlerLock) {
                        listCopy.addAll(mHandlerList);
                    }
                    for (EventHandler h : listCopy) {
                        h.onConnectionStateChanged(3, 0);
                    }
                }
            }
        };
        HYSdkApplication.getInstance().addHandler(mAppHandler);
    }

    // Media Data Observer
    @Override
    public void onRenderVideoFrame(int uid, byte[] data, int type, int width, int height, int size, int offsetX, int offsetY, int rotation, int mirror, long timestampMs) {
        // Maps the uid back to the full uid so it matches the keys of mSnapshotListeners. A uid
        // never truncated maps to -1 and finds no listener.
        long huyaUid = UserId.getHuyaUid(uid);
        YCLog.info(TAG, "sw onRenderVideoFrame width: " + width
                + " height: " + height
                + " uid: " + huyaUid);

        OnSnapshotListener listener = null;

        // Removing the listener means each request gets at most one bitmap, even though frames
        // keep arriving.
        synchronized (mSnapshotLock) {
            listener = mSnapshotListeners.remove(huyaUid);
        }

        if (listener != null) {
            listener.onSnapshot(huyaUid, BitmapUtil.getInstance().getBitmap(width, height, mirror, size, data, offsetX, offsetY, rotation));
        }
    }

    /**
     * Capture frames are ignored; only rendered remote frames are used.
     */
    @Override
    public void onCaptureVideoFrame(byte[] data, int type, int width,
                                    int height, int bufferLength, int yStride,
                                    int uStride, int vStride, int rotation, long timestamp) {

    }

    /**
     * Each part is created at most once, so a second call keeps the existing engine and plugin.
     * The plugin becomes MediaPreProcessing's callback and capture buffer owner, and this object
     * is added as its video observer so onRenderVideoFrame receives frames.
     */
    private void initAgora(Context context, int configType) {
        YCLog.info(TAG, "initAgora");
        if (mRtcEngine == null) {
            mRtcEngine = AgoraSdk.getInstance().create(context, configType, HYSdkApplication.getInstance().isTestEnv());
            if (mRtcEngine != null) {
                mRtcEngine.addHandler(mAgoraEventHandler);
            }
        }

        if (agoraMediaDataObserverPlugin == null) {
            agoraMediaDataObserverPlugin = MediaDataObserverPlugin.the();
            MediaPreProcessing.init();
            MediaPreProcessing.setCallback(agoraMediaDataObserverPlugin);
            MediaPreProcessing.setVideoCaptureByteBuffer(agoraMediaDataObserverPlugin.byteBufferCapture);

            agoraMediaDataObserverPlugin.addVideoObserver(this);
        }
    }

    /**
     * The event handler is detached before the engine is destroyed, and the field is nulled so
     * engine-path methods see no engine.
     */
    private void uninitAgora() {
        YCLog.info(TAG, "uninitAgora");
        if (mRtcEngine != null) {
            mRtcEngine.removeHandler(mAgoraEventHandler);
            mRtcEngine.destroy();
            mRtcEngine = null;
        }
        if (agoraMediaDataObserverPlugin != null) {
            agoraMediaDataObserverPlugin.removeVideoObserver(this);
            agoraMediaDataObserverPlugin.removeAllBuffer();
            MediaPreProcessing.releasePoint();
        }
    }

    /**
     * Encodes the backend choice as a stream type: HY gives 5, or 15 with an RTMP config, and the
     * engine gives 20. Example: useHy true with an RTMP config stores 15, and isUseHysdk still
     * returns true. The type is also copied into the heartbeat.
     */
    private void setUseHysdk(boolean useHy) {
        int streamType = useHy ? 5 : 20;
        if (mPublisherConfig.getType() == HYConstant.PUBLISH_PROTOCOL.RTMP_PUBLISH && useHy) {
            streamType = 15;
        }
        setStreamType(streamType);

        synchronized (mHeartBeatLock) {
            if (mHeartBeat != null) {
                mHeartBeat.setStreamType(streamType);
            }
        }
    }

    //to judge is sw
    private void swAddPublishStreamUrl(String url) {
        // Acts only on the engine path and only for a non-empty URL.
        if (!isUseHysdk()) {
            YCLog.info(TAG, "swAddPublishStreamUrl:" + url);
            if (!TextUtils.isEmpty(url)) {
                if (mRtcEngine != null) {
                    mRtcEngine.addPublishStreamUrl(url);
                } else {
                    YCLog.info(TAG, "swAddPublishStreamUrl, mRtcEngine == null!");
                }
            }
        }
    }

    private void swRemovePublishStreamUrl(String url) {
        if (!isUseHysdk()) {
            if (!TextUtils.isEmpty(url)) {
                if (mRtcEngine != null) {
                    mRtcEngine.removePublishStreamUrl(url);
                } else {
                    YCLog.info(TAG, "swRemovePublishStreamUrl, mRtcEngine == null!");
                }
            }

        }

    }

    private void setLiveTranscoding(LiveTranscoding transcoding) {
        if (!isUseHysdk()) {
            if (mRtcEngine == null) {
                YCLog.info(TAG, "setLiveTranscoding , mRtcEngine == null!");
                return;
            }
            mRtcEngine.setLiveTranscoding(transcoding);
        }
    }

    /**
     * The engine path sets role 2 before joining; internalStartPublish later sets role 1 and
     * stopPublish sets 2 again.
     */
    private void doJoin(long roomId, long uid, int streamType, String token, String channelName, String optionalInfo, int key, int role) {
        setUseHysdk(willUseHySdkNow(streamType, (role == 1)));
        if (isUseHysdk()) {
            joinChannelHysdk(roomId, uid);
        } else {
            if (mRtcEngine != null) {
                mRtcEngine.setClientRole(2);
            }
            joinChannelSwsdk(token, channelName, optionalInfo, key);
        }
    }

    private void joinChannelHysdk(long roomId, long uid) {
        joinChannelHysdk(roomId, uid, false);
    }

    /**
     * isTemp true means a cross-room join: mRoomId keeps the own room, so later leave and
     * cross-room exit address the right room. Join success goes to handlers synchronously right
     * after the stream manager join.
     */
    private void joinChannelHysdk(long roomId, long uid, boolean isTemp) {
        if (isUseHysdk()) {
            //跨房回来后，这里不能再设置roomid
            if (!isTemp) {
                mRoomId = roomId;
            }
            YCLog.info(TAG, "joinChannelHysdk roomId:" + roomId + ", isPkRoom:" + isTemp + " mgr:" + getStreamManager());
            if (getStreamManager() != null) {
                getStreamManager().join(String.valueOf(roomId));
            }
            huyaOnJoinChannelSuccess(String.valueOf(roomId), uid);
        }
    }

    /**
     * Does nothing on the HY path, so callers that switch backends must call setUseHysdk(false)
     * first.
     */
    private void joinChannelSwsdk(String token, String channelName, String optionalInfo, int key) {
        if (!isUseHysdk()) {
            if (mRtcEngine == null) {
                YCLog.info(TAG, "joinChannelSwsdk , mRtcEngine == null!");
                return;
            }
            YCLog.info(TAG, "joinChannelSwsdk channelName:" + channelName + " key:" + key);
            mRtcEngine.joinChannel(token, channelName, optionalInfo, key);
        }
    }

    //@for swsdk
    private void swLeaveChannelWrapper(final Runnable runnable) {
        // Any earlier pending one-shot handler is unregistered, so only the latest continuation
        // runs. The new handler runs the runnable on the first onError or onLeaveChannel and then
        // unregisters itself. Unregistering inside dispatch works because events iterate over a
        // copy of mHandlerList.
        if (mLeaveChannelHandler != null) {
            removeHandler(mLeaveChannelHandler);
        }
        mLeaveChannelHandler = new EventHandler() {
            @Override
            public void onError(int error) {
                YCLog.info(TAG, "swLeaveChannelWrapper:" + mChannelName + " onError");
                runnable.run();
                removeHandler(this);
            }

            @Override
            public void onLeaveChannel() {
                YCLog.info(TAG, "swLeaveChannelWrapper:" + mChannelName + " onLeaveChannel");
                runnable.run();
                removeHandler(this);
            }
        };
        addHandler(mLeaveChannelHandler);
        leaveChannelSwsdk();
    }

    /**
     * On the engine path handlers get onLeaveChannel from the engine callback; on the HY path they
     * are told from here.
     */
    private void huyaOnLeaveChannel() {
        if (isUseHysdk()) {
            List<EventHandler> listCopy = new ArrayList<>();
            synchronized (mHandlerLock) {
                listCopy.addAll(mHandlerList);
            }
            YCLog.info(TAG, "huyaOnLeaveChannel");
            for (EventHandler h : listCopy) {
                h.onLeaveChannel();
            }
        }
    }

    /**
     * Dispatches whichever backend is active; callers use it for HY joins and for announcing the
     * return to the own room.
     */
    private void huyaOnJoinChannelSuccess(String channel, long uid) {
        List<EventHandler> listCopy = new ArrayList<>();
        synchronized (mHandlerLock) {
            listCopy.addAll(mHandlerList);
        }
        YCLog.info(TAG, "joinChannelHysdk onJoinChannelSuccess uid:" + uid + " roomId:" + channel + " handlers:" + listCopy);
        for (EventHandler h : listCopy) {
            h.onJoinChannelSuccess(channel, new UserId(uid));
        }
    }

    private void leaveChannelHysdk(long channelId) {
        if (isUseHysdk()) {
            YCLog.info(TAG, "leaveChannelHysdk roomId:" + channelId);
            if (getStreamManager() != null) {
                getStreamManager().leave(String.valueOf(channelId));
            }
        }
    }

    /**
     * Also clears the video source, so setVideoSource must run again before publishing after a
     * rejoin, as the cross-room routines do.
     */
    private void leaveChannelSwsdk() {
        if (!isUseHysdk()) {
            YCLog.info(TAG, "leaveChannelSwsdk");
            if (mRtcEngine != null) {
                mRtcEngine.leaveChannel();
                mRtcEngine.setVideoSource(null);
            }
        }
    }

    private void stopPublishHysdk() {
        if (!isUseHysdk()) {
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
    }

    /**
     * The third argument is the stream name from findStreamInfo. Any HY player already playing
     * that name is released first. The player stored for uid is then configured for private-stream
     * H264 playback, and its render start is forwarded as onUserFirstVideoFrame. If no player is
     * stored for uid by then, nothing starts.
     */
    private void startPlayPrivateStream(long uid, int lineId, String streamType) {
        stopPlay(streamType);

        HYLivePlayerConfig playerConfig = new HYLivePlayerConfig();
        playerConfig.setCodecType(HYConstant.CODEC_MIME_TYPE.CODEC_MIME_H264);
        playerConfig.setAnchorUid(uid);
        playerConfig.setCoderate(0);
        playerConfig.setLineId(lineId);
        //自定义流播放模式，使用私有流播放模式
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
                        //启动第一帧渲染回调
                        if (eventType == HYConstant.LivePlayerPlayEventType.VIDEO_RENDER_START) {
                            List<EventHandler> listCopy = new ArrayList<>();
                            synchronized (mHandlerLock) {
                                listCopy.addAll(mHandlerList);
                            }
                            for (EventHandler h : listCopy) {
                                h.onUserFirstVideoFrame(new UserId(uid));
                            }
                        }
                    }
                });
                player.startPlayLinkMic(streamType, HYConstant.LINK_MIC_TYPE.LINK_MIC_STANDARD, "");
            }
        }
    }

    /**
     * Releases and removes every HY player whose stream name equals the argument. Keys are
     * collected first and removed after the loop, so the map is not changed while its entry set is
     * being iterated.
     */
    private void stopPlay(String streamName) {
        synchronized (mPlayerListLock) {
            List<Long> removeVec = new ArrayList<>();
            for (Map.Entry<Long, HYLivePlayer> entry : mHYLivePlayers.entrySet()) {
                HYLivePlayer player = entry.getValue();
                if (streamName.equals(player.getStreamName())) {
                    removeVec.add(entry.getKey());
                    player.release();
                }
            }
            for (long uid : removeVec) {
                mHYLivePlayers.remove(uid);
            }
        }
    }

    //for USER EVENT merge
    @Override
    protected void onUserJoined(long uid) {
        // Deduplicates join events through mJoinUsers. It dispatches only on the HY path, where
        // each handler gets onUserJoined followed by onRemoteVideoStateChanged with kUserJoin; on
        // the engine path handlers hear of users from the engine callbacks instead.
        YCLog.info(TAG, "hy onUserJoined uid:" + uid);
        if (mJoinUsers.contains(uid)) {
            return;
        }
        synchronized (mJoinUsesLock) {
            mJoinUsers.add(uid);
        }
        //仅仅hysdk通知
        if (isUseHysdk()) {
            YCLog.info(TAG, "hy onUserJoined uid:%s, dispatcher event", uid);
            List<EventHandler> listCopy = new ArrayList<>();
            synchronized (mHandlerLock) {
                listCopy.addAll(mHandlerList);
            }
            for (EventHandler h : listCopy) {
                h.onUserJoined(new UserId(uid));
                h.onRemoteVideoStateChanged(new UserId(uid), kUserJoin);
            }
        }
    }

    //for USER EVENT merge
    @Override
    protected void onUserOffline(long uid) {
        // Mirror of onUserJoined: unknown uids are ignored, so a second offline event for the same
        // uid does nothing.
        YCLog.info(TAG, "hy onUserOffline  uid:" + uid);
        if (!mJoinUsers.contains(uid)) {
            return;
        }
        synchronized (mJoinUsesLock) {
            // A long cannot narrow to int, so Vector.remove(Object) is chosen and the boxed uid is
            // removed rather than an index.
            mJoinUsers.remove(uid);
        }
        if (isUseHysdk()) {
            YCLog.info(TAG, "hy onUserOffline uid:%s, dispatcher event", uid);
            List<EventHandler> listCopy = new ArrayList<>();
            synchronized (mHandlerLock) {
                listCopy.addAll(mHandlerList);
            }
            for (EventHandler h : listCopy) {
                h.onUserOffline(new UserId(uid));
                h.onRemoteVideoStateChanged(new UserId(uid), kUserOffline);
            }
        }

    }

    /**
     * Runs on the main looper. If stopPlay removed the layout before this runs, nothing starts.
     * The backend comes from the looked-up stream type, independent of the own publish backend,
     * and the layout entry is consumed afterwards.
     */
    private void doStartPlayWithStreamType(int streamType, long roomId, long uid) {
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                synchronized (mPlayerListLock) {
                    VideoLayout videoLayout = mVideoLayouts.get(uid);
                    if (videoLayout == null) {
                        YCLog.info(TAG, "doStartPlayWithStreamType streamType:" + streamType + " find videoLayout failed uid:" + uid);
                        return;
                    }
                    if (!willUseHySdkNow(streamType, false)) {
                        swStartPlay(roomId, uid, videoLayout.mContext, videoLayout.mVideoLayout);
                    } else {
                        huyaStartPlay(roomId, uid, videoLayout.mContext, videoLayout.mVideoLayout);
                    }
                    mVideoLayouts.remove(uid);
                }
            }
        });
    }

    /**
     * Applies only to the own room and a role other than 2. When forced and the configured default
     * differs from the current backend, the own session moves: to the engine with the saved join
     * arguments, or to HY with no cross room.
     */
    private void checkIfNeedSwitchPublish(long roomId) {
        if (mRoomId != roomId || mRole == 2) {
            YCLog.info(TAG, "checkIfNeedSwitchPublish is no need in cross room mode or role==client");
            return;
        }
        boolean isDefaultHy = getDefaultInteractiveSDK().equals(INTERACTIVE_SDK_TYPE.SDK_HY);
        boolean usehy = isUseHysdk();
        YCLog.info(TAG, "checkIfNeedSwitchPublish force:" + getForceInteractiveSDK() + " default:" +
                getDefaultInteractiveSDK() + " before:" + usehy);
        if (getForceInteractiveSDK()) {
            if (isDefaultHy != usehy) {
                if (!isDefaultHy) {
                    huyaSwitch2SW(mRole, mToken, mChannelName, mOptionalInfo, mKey);
                } else {
                    swSwitch2Huya(mRole, 0, 0);
                }
            }
        }
    }

    /**
     * Reuses a placeholder from setZOrderMediaOverlay, so its stored z-order is applied when the
     * view is created.
     */
    private void swStartPlay(long roomId, long uid, Context ctx, HYMVideoLayout videoLayout) {
        YCLog.info(TAG, "swStartPlay roomId:" + roomId + " uid:" + uid);

        synchronized (mPlayerListLock) {
            AgoraPlayer player = mAgoraPlayers.get(uid);
            if (player == null) {
                player = new AgoraPlayer();
            }
            player.startPlay(uid, ctx, videoLayout);
            mAgoraPlayers.put(uid, player);
        }
    }

    /**
     * Creates the HY player and attaches its view before registering it, stopping and releasing
     * any older player for the same uid. Playback itself starts only when findStreamInfo succeeds
     * and startPlayPrivateStream runs.
     */
    private void huyaStartPlay(long roomId, long uid, Context ctx, HYMVideoLayout videoLayout) {
        HYPlayerInitParam hyPlayerParam = new HYPlayerInitParam();
        hyPlayerParam.enableAudioMode = false;
        hyPlayerParam.enableHardwareDecoder = false;
        hyPlayerParam.enableHevcHardwareDecoder = false;
        hyPlayerParam.viewType = HYConstant.PlayerViewType.SurfaceView;

        HYLivePlayer player = HYLivePlayer.create(hyPlayerParam);
        player.addVideoView(ctx, videoLayout);
        player.setVideoScaleMode(videoLayout, HYConstant.ScaleMode.ClipToBounds);
        synchronized (mPlayerListLock) {
            HYLivePlayer oldPlayer = mHYLivePlayers.remove(uid);
            if (oldPlayer != null) {
                oldPlayer.stopPlay();
                oldPlayer.release();
            }
            mHYLivePlayers.put(uid, player);

            YCLog.info(TAG, "huyaStartPlay roomId:" + roomId + " uid:" + uid + " mgr:" + getStreamManager());
            if (getStreamManager() != null) {
                getStreamManager().findStreamInfo(String.valueOf(roomId), uid, HYStreamManager.ORIGIN_PROPERTY, 4,
                        HYStreamManager.IGNORE, true, new HYStreamManager.IGetStreamInfoCallBack() {
                            @Override
                            public void onSuccess(HYStreamManager.PlayConfig config) {
                                YCLog.info(TAG, "huyaStartPlay startPlayPrivateStream config:" + config);
                                startPlayPrivateStream(config.uid, config.lindId, config.streamName);
                            }
                        });
            }
        }
    }

    /**
     * Cancels any pending findStreamInfo for the room and uid, even when no player is registered.
     */
    private void huyaStopPlay(long roomId, long uid, HYMVideoLayout videoLayout) {
        synchronized (mPlayerListLock) {
            HYLivePlayer player = mHYLivePlayers.get(uid);
            if (player != null) {
                player.stopPlay();
                if (videoLayout != null) {
                    player.removeVideoView(videoLayout);
                }
                player.release();
                mHYLivePlayers.remove(uid);
                YCLog.info(TAG, "huyaStopPlay roomId:" + roomId + " uid:" + uid + " layout:" + videoLayout + " player:" + player);
            }
            if (getStreamManager() != null) {
                getStreamManager().cancelFindStreamInfo(String.valueOf(roomId), uid);
            }
        }
    }

    private void swStopPlay(long roomId, long uid, HYMVideoLayout videoLayout) {
        synchronized (mPlayerListLock) {
            AgoraPlayer player = mAgoraPlayers.remove(uid);
            if (player != null) {
                player.stopPlay();
                YCLog.info(TAG, "swStopPlay roomId:" + roomId + " uid:" + uid + " layout:" + videoLayout + " player:" + player);
            }
        }
    }


    /**
     * Clears both player maps under a single hold of mPlayerListLock.
     */
    private void stopAllPlayer() {
        YCLog.info(TAG, "stopAllPlayer");
        synchronized (mPlayerListLock) {
            for (Map.Entry<Long, AgoraPlayer> entry : mAgoraPlayers.entrySet()) {
                AgoraPlayer player = entry.getValue();
                player.stopPlay();
            }
            mAgoraPlayers.clear();

            for (Map.Entry<Long, HYLivePlayer> entry : mHYLivePlayers.entrySet()) {
                HYLivePlayer player = entry.getValue();
                player.release();
            }
            mHYLivePlayers.clear();
        }
    }

    /**
     * Builds the engine transcoding from the latest layout: GOP equals the frame rate, and audio
     * is fixed at 1 channel, bitrate 128 and 44.1 kHz. Only the first resource becomes the
     * background image. Each media input becomes a user with the truncated uid, which also records
     * the uid mapping. The publish URL is added after the transcoding is set.
     */
    private void swSetLiveTransCoding() {
        if (mMixLayoutInput == null) {
            YCLog.warn(TAG, "swSetLiveTransCoding return for mMixLayoutInput is null");
            return;
        }
        LiveTranscoding transcoding = new LiveTranscoding();
        transcoding.videoFramerate = mMixLayoutInput.videoFramerate;
        transcoding.videoGop = transcoding.videoFramerate;
        transcoding.width = mMixLayoutInput.width;
        transcoding.height = mMixLayoutInput.height;
        transcoding.videoBitrate = mMixLayoutInput.videoBitrate;
        transcoding.lowLatency = false;
        transcoding.audioChannels = 1;
        transcoding.audioBitrate = 128;
        transcoding.videoCodecProfile = LiveTranscoding.VideoCodecProfileType.HIGH;
        transcoding.audioSampleRate = LiveTranscoding.AudioSampleRateType.TYPE_44100;
        if (!mMixResourceInputVec.isEmpty()) {
            MixResInput resInput = mMixResourceInputVec.firstElement();
            transcoding.backgroundImage = new AgoraImage();
            transcoding.backgroundImage.x = resInput.x;
            transcoding.backgroundImage.y = resInput.y;
            transcoding.backgroundImage.width = resInput.width;
            transcoding.backgroundImage.height = resInput.height;
            transcoding.backgroundImage.url = resInput.url;
        }

        ArrayList<LiveTranscoding.TranscodingUser> users = new ArrayList<>();
        for (MixMediaInput mediaInput : mMixMediaInputVec) {
            LiveTranscoding.TranscodingUser user = new LiveTranscoding.TranscodingUser();
            user.width = mediaInput.width;
            user.height = mediaInput.height;
            user.x = mediaInput.x;
            user.y = mediaInput.y;
            user.alpha = 1;
            user.uid = UserId.getAgoraUid(mediaInput.uid);
            user.audioChannel = 0;
            user.zOrder = mediaInput.zOrder;
            users.add(user);
        }
        transcoding.setUsers(users);
        transcoding.userCount = users.size();

        setLiveTranscoding(transcoding);
        swAddPublishStreamUrl(mPublisherConfig.getUrl());
    }

    /**
     * Requires a layout, a mix stream name and a param, and skips RTMP publishing. Positions
     * convert from x, y, width and height to edges: x=10, y=20, width=100, height=50 give left 10,
     * top 20, right 110, bottom 70. The own uid uses mStreamName, other uids are looked up in the
     * stream manager, and an empty name is only logged.
     */
    private void huyaUpdateCloudMixParam() {
        if (mMixLayoutInput == null) {
            YCLog.warn(TAG, "huyaUpdateCloudMixParam return for mMixLayoutInput is null");
            return;
        }
        if (mMixStreamName == null || mParam == null) {
            YCLog.warn(TAG, "huyaUpdateCloudMixParam return,mMixStreamName is null?:%b,mParam is null?:%b",
                    mMixStreamName == null, mParam == null);

            return;
        }

        if (mPublisherConfig.getType() == HYConstant.PUBLISH_PROTOCOL.RTMP_PUBLISH) {
            YCLog.info(TAG, "rtmp publish no need updateCloudMixParam,return");
            return ;
        }

        Vector<HYConstant.cloudMixMediaInputInfo> inputInfos = new Vector<>();
        for (MixMediaInput mediaInput : mMixMediaInputVec) {
            HYConstant.CloudMixPosInfo posInfo = new HYConstant.CloudMixPosInfo();
            posInfo.left = mediaInput.x;
            posInfo.top = mediaInput.y;
            posInfo.right = mediaInput.width + mediaInput.x;
            posInfo.bottom = mediaInput.height + mediaInput.y;

            HYConstant.cloudMixMediaInputInfo inputInfo = new HYConstant.cloudMixMediaInputInfo();
            inputInfo.anchorUid = mediaInput.uid;
            inputInfo.tPutPos = posInfo;
            inputInfo.zOrder = mediaInput.zOrder;
            inputInfo.model = 0;   //主播视频流
            inputInfo.scaleModel = HYConstant.cloudMixMediaInputInfo.scaleType.aspectFill;
            inputInfo.isCrop = false;

            if (mediaInput.uid == mUid) {
                inputInfo.streamName = mStreamName;
            } else {
                inputInfo.streamName = getStreamManager().getStreamName(inputInfo.anchorUid);
            }
            if (TextUtils.isEmpty(inputInfo.streamName)) {
                YCLog.warn(TAG, "huyaUpdateCloudMixParam, mediaInputInfo streamName empty, mediaInput.uid == mUid?:%b", mediaInput.uid == mUid);
            }

            inputInfos.add(inputInfo);
        }

        HYConstant.CloudMixOutputInfo outputinfo = new HYConstant.CloudMixOutputInfo();
        outputinfo.width = mMixLayoutInput.width;
        outputinfo.height = mMixLayoutInput.height;
        outputinfo.bitrate = mMixLayoutInput.videoBitrate;
        outputinfo.frameRate = mMixLayoutInput.videoFramerate;
        outputinfo.codeType = 1;
        outputinfo.audioSampleRate = 44100;
        outputinfo.audioChannels = 2;
        outputinfo.audioChannelLayout = 2;

        Vector<HYConstant.cloudMixResourceInputInfo> resourceInputInfos = new Vector<>();
        // Each resource covers the whole publish frame, from 0,0 to the configured video width and
        // height; its own x, y, width, height and zOrder are not read.
        for (MixResInput resInput : mMixResourceInputVec) {
            HYConstant.cloudMixResourceInputInfo inputInfo = new HYConstant.cloudMixResourceInputInfo();
            //use the streamer width and height
            inputInfo.tPutPos.left = 0;
            inputInfo.tPutPos.top = 0;
            inputInfo.tPutPos.right = mPublisherConfig.getVideoWidth();
            inputInfo.tPutPos.bottom = mPublisherConfig.getVideoHight();
            inputInfo.resourceType = HYConstant.ResourceType.image.getValue();
            inputInfo.isCrop = false;
            inputInfo.zOrder = 0;
            inputInfo.content = resInput.url != null ? resInput.url : "";
            inputInfo.sName = "";

            resourceInputInfos.add(inputInfo);
        }
        // The mix output is the mix name plus the query string: "abc" and "k=v" give "abc?k=v".
        String publishUrl = mMixStreamName + "?" + mParam;

        mPublisher.updatePublishCloudMix(String.valueOf(mRoomId), publishUrl, HYConstant.CloudMixType.smooth, inputInfos, resourceInputInfos, outputinfo);
        YCLog.info(TAG, "hysdk updateCloudMixParam roomId:" + mRoomId + " mediaInput:" + mMixMediaInputVec + " resInput:" + mMixResourceInputVec
                + " Name:" + mMixStreamName + " param:" + mParam);
    }

    /**
     * Sends the latest stored inputs to the active backend. It is called from mHandler and from
     * internalStartPublish.
     */
    private void internalUpdateCloudMixParam() {
        YCLog.info(TAG, "internalUpdateCloudMixParam roomId:" + mRoomId
                + " mediaInput:" + mMixMediaInputVec + " resInput:" + mMixResourceInputVec
                + " Name:" + mMixStreamName
                + " param:" + mParam
                + "isUseHysdk:" + isUseHysdk()
        );
        if (isUseHysdk()) {
            huyaUpdateCloudMixParam();
        } else {
            swSetLiveTransCoding();
        }
    }

    /**
     * Without an active cross room it completes immediately. Otherwise it stops the peer's
     * playback. The HY path leaves the cross room and announces the own room again synchronously.
     * The engine path removes the publish URL, leaves the channel and, once the leave is
     * confirmed, rejoins the own channel unless leave() cleared mChannelName. The cross ids are
     * zeroed when this method returns, which on the engine path is before the completion runs.
     */
    private void internalStopCrossRoom(OnCompletion completion) {
        YCLog.info(TAG, "internalStopCrossRoom:" + mCrossRoomId + " crossUid:" + mCrossUid);
        if (mCrossRoomId == 0 || mCrossUid == 0) {
            if (completion != null) {
                completion.onCompletion();
            }
            return;
        }
        stopPlay(mCrossRoomId, mCrossUid, null);
        if (isUseHysdk()) {
            leaveChannelHysdk(mCrossRoomId);
            huyaOnLeaveChannel();
            huyaOnJoinChannelSuccess(String.valueOf(mRoomId), mUid);

            if (completion != null) {
                completion.onCompletion();
            }
        } else {
            swRemovePublishStreamUrl(mPublisherConfig.getUrl());
            swLeaveChannelWrapper(new Runnable() {
                @Override
                public void run() {
                    if (mChannelName != null) {
                        setVideoSource();
                        joinChannelSwsdk(mToken, mChannelName, mOptionalInfo, mKey);
                    }
                    if (completion != null) {
                        completion.onCompletion();
                    }
                }
            });
        }
        mCrossRoomId = 0;
        mCrossUid = 0;
    }

    /**
     * Covers four cases, from the backend the stream type calls for and the current backend: stay
     * on the engine or on HY and enter the cross room, or switch backend first.
     */
    private void doCrossRoom(int streamType, int role, String token, String channelName, String optionInfo, int key) {
        boolean useHysdk = isUseHysdk();
        if (!willUseHySdkNow(streamType, false)) {
            if (useHysdk) {
                huyaSwitch2SW(role, token, channelName, optionInfo, key);
            } else {
                swStartCrossRoom(role, token, channelName, optionInfo, key);
            }
        } else {
            if (!useHysdk) {
                swSwitch2Huya(role, mCrossRoomId, mCrossUid);
            } else {
                huyaStartCrossRoom(role, mCrossRoomId, mCrossUid);
            }
        }

        synchronized (mHeartBeatLock) {
            if (mHeartBeat != null) {
                mHeartBeat.setPeerRoomId(String.valueOf(mCrossRoomId));
                mHeartBeat.addPeerUid(mCrossUid);
                mHeartBeat.setRoleType(mRole);
            }
        }
    }

    /**
     * setUseHysdk(false) comes after leaveChannelHysdk and before joinChannelSwsdk, because both
     * check isUseHysdk and would do nothing on the wrong side. Publishing restarts on the engine
     * only for role 1.
     */
    private void huyaSwitch2SW(int role, String token, String channelName, String optionInfo, int key) {
        YCLog.info(TAG, "huyaSwitch2SW role:" + role);
        leaveChannelHysdk(mRoomId);

        //主播推流
        if (role == 1) {
            mVideoEncodingStartedHysdk = false;
            mPublisher.stopPublishAudio();
            mPublisher.stopPublishVideo();
            mPublisher.stopPublishCloudMix();
            mPublisher.logOut();
            YCLog.info(TAG, "huyaSwitch2SW,stop huya publisher");
        }
        setUseHysdk(false);
        joinChannelSwsdk(token, channelName, optionInfo, key);
        if (role == 1) {
            setVideoSource();
            if (isCanPublish()) {
                internalStartPublish();
            }
        }
    }

    /**
     * The cross room is joined as temporary so mRoomId stays unchanged. An active publish keeps
     * running and only gets the config applied again with the dynamic audio overrides; otherwise
     * role 1 starts publishing.
     */
    private void huyaStartCrossRoom(int role, long crossRoomId, long crossUid) {
        YCLog.info(TAG, "huyaStartCrossRoom role:" + role + " crossRoomId:" + crossRoomId + " isPublishing:" + mIsPublishing.get());
        joinChannelHysdk(crossRoomId, crossUid, true);

        if (mIsPublishing.get()) {
            if (getForceOpusCodec()) {
                mPublisherConfig.setAudioRecordQualityLevel(8);
            }
            if (getForceAudioCodeRate() > 0) {
                mPublisherConfig.setAudioCodeRate(getForceAudioCodeRate());
            }
            mPublisher.setConfig(mPublisherConfig);
            YCLog.info(TAG, "huyaStartCrossRoom update publisher config,mPublisherConfig width:%d,height:%d",
                    mPublisherConfig.getVideoWidth(), mPublisherConfig.getVideoHight());
        } else {
            if (role == 1 && isCanPublish()) {
                internalStartPublish();
            }
        }
    }

    /**
     * The new channel is joined only after the leave completes through swLeaveChannelWrapper.
     * setVideoSource follows because leaveChannelSwsdk cleared the source.
     */
    private void swStartCrossRoom(int role, String token, String channelName, String optionInfo, int key) {
        YCLog.info(TAG, "swStartCrossRoom role:" + role + " isPublishing:" + mIsPublishing.get());
        swRemovePublishStreamUrl(mPublisherConfig.getUrl());

        YCLog.info(TAG, "swStartCrossRoom swLeaveChannelWrapper");
        swLeaveChannelWrapper(new Runnable() {
            @Override
            public void run() {
                joinChannelSwsdk(token, channelName, optionInfo, key);
                setVideoSource();
                if (role == 1 && isCanPublish()) {
                    internalStartPublish();
                }
            }
        });
    }

    /**
     * Leaves on the engine before setUseHysdk(true), because leaveChannelSwsdk acts only while the
     * engine path is active. It then joins the own room and, when given, the cross room as
     * temporary.
     */
    private void swSwitch2Huya(int role, long crossRoomId, long crossUid) {
        YCLog.info(TAG, "swSwitch2Huya role:" + role);
        leaveChannelSwsdk();
        setUseHysdk(true);
        joinChannelHysdk(mRoomId, mUid);
        if (crossRoomId > 0 && crossUid > 0) {
            joinChannelHysdk(crossRoomId, crossUid, true);
        }
        if (role == 1 && isCanPublish()) {
            internalStartPublish();
        }
    }

    /**
     * Checks only that the current backend's object exists, not that a channel was joined.
     */
    public boolean isCanPublish() {
        boolean canPublish = false;
        boolean useHysdk = isUseHysdk();
        if (!useHysdk) {
            if (mRtcEngine != null) {
                canPublish = true;
            }
        } else {
            if (mPublisher != null) {
                canPublish = true;
            }
        }
        return canPublish;
    }

    /**
     * The engine path picks a frame-rate bucket from the configured FPS (30 and up, 24 and up, 15
     * and up, else 10), uses half the bitrate as the minimum and a fixed portrait orientation,
     * then sets role 1. The exact FPS then replaces the bucketed frameRate field. Example: FPS 25
     * and bitrate 1200 give bucket FPS_24, frameRate 25 and minBitrate 600. The HY path applies
     * the dynamic audio overrides, installs the listener and logs in. On either path, role 1 with
     * a non-RTMP config also applies the stored cloud mix.
     */
    private void internalStartPublish() {
        YCLog.info(TAG, "internalStartPublish fps = " + mPublisherConfig.getVideoFPS()
                + ", bitrate=" + mPublisherConfig.getCurCodeRate());

        int bitrate = mPublisherConfig.getCurCodeRate();
        int minBitrate = bitrate / 2;
        boolean useHysdk = isUseHysdk();
        if (!useHysdk) {
            VideoEncoderConfiguration.FRAME_RATE frameRate;
            if (mPublisherConfig.getVideoFPS() >= 30) {
                frameRate = VideoEncoderConfiguration.FRAME_RATE.FRAME_RATE_FPS_30;
            } else if (mPublisherConfig.getVideoFPS() >= 24) {
                frameRate = VideoEncoderConfiguration.FRAME_RATE.FRAME_RATE_FPS_24;
            } else if (mPublisherConfig.getVideoFPS() >= 15) {
                frameRate = VideoEncoderConfiguration.FRAME_RATE.FRAME_RATE_FPS_15;
            } else {
                frameRate = VideoEncoderConfiguration.FRAME_RATE.FRAME_RATE_FPS_10;
            }
            VideoEncoderConfiguration configuration = new VideoEncoderConfiguration(mPublisherConfig.getVideoWidth(), mPublisherConfig.getVideoHight(),
                    frameRate, bitrate, VideoEncoderConfiguration.ORIENTATION_MODE.ORIENTATION_MODE_FIXED_PORTRAIT);
            configuration.minBitrate = minBitrate;
            configuration.frameRate = mPublisherConfig.getVideoFPS();

            if (mRtcEngine != null) {
                mRtcEngine.setVideoEncoderConfiguration(configuration);
                mRtcEngine.setClientRole(1);
            }
            YCLog.info(TAG, "internalStartPublish use sw sdk,mPublisherConfig width:%d,height:%d",
                    mPublisherConfig.getVideoWidth(), mPublisherConfig.getVideoHight());
        } else {
            //for dynamic
            if (getForceOpusCodec()) {
                mPublisherConfig.setAudioRecordQualityLevel(8);
            }
            if (getForceAudioCodeRate() > 0) {
                mPublisherConfig.setAudioCodeRate(getForceAudioCodeRate());
            }

            mPublisher.setConfig(mPublisherConfig);
            mPublisher.setPublishListener(new HYLivePublishListenerAdapter() {
                // Counts capture-volume callbacks so that only every 50th is forwarded.
                private int mVolumnTime = 0;

                @Override
                public void onRtmpPublishStatus(IHYLivePublishListener.PublishStatus status) {
                    // Every status, including errors, first runs both ready handlers, which start
                    // video and audio publishing and set mVideoEncodingStartedHysdk. Statuses
                    // without an RtmpPublishStatus counterpart are not forwarded.
                    YCLog.info(TAG, "onRtmpPublishStatus status = " + status);
                    onVideoPublishReady(0);
                    onAudioPublishReady(0);

                    RtmpPublishStatus publishStatus = null;
                    if (status == IHYLivePublishListener.PublishStatus.kConnectSuccess) {
                        publishStatus = RtmpPublishStatus.kConnectSuccess;
                    } else if (status == IHYLivePublishListener.PublishStatus.kBadUrl) {
                        publishStatus = RtmpPublishStatus.kBadUrl;
                    } else if (status == IHYLivePublishListener.PublishStatus.kConnectError) {
                        publishStatus = RtmpPublishStatus.kConnectError;
                    } else if (status == IHYLivePublishListener.PublishStatus.kInvalidStream) {
                        publishStatus = RtmpPublishStatus.kInvalidStream;
                    } else if (status == IHYLivePublishListener.PublishStatus.kWaitTimeout) {
                        publishStatus = RtmpPublishStatus.kWaitTimeout;
                    }

                    if (publishStatus != null) {
                        List<EventHandler> listCopy = new ArrayList<>();
                        synchronized (mHandlerLock) {
                            listCopy.addAll(mHandlerList);
                        }
                        YCLog.info(TAG, "hysdk onRtmpPublishStatus handlers:" + listCopy);
                        for (EventHandler h : listCopy) {
                            h.onRtmpPublishStatus(publishStatus);
                        }
                    }
                }

                //======HY视频发送成功
                @Override
                public void onVideoPublishReady(int uid) {
                    YCLog.info(TAG, "hysdk onVideoPublishReady status = " + uid);
                    mPublisher.startPublishVideo();
                    mVideoEncodingStartedHysdk = true;

                    List<EventHandler> listCopy = new ArrayList<>();
                    synchronized (mHandlerLock) {
                        listCopy.addAll(mHandlerList);
                    }
                    YCLog.info(TAG, "hysdk onVideoPublishReady onLocalVideoStats handlers:" + listCopy);
                    for (EventHandler h : listCopy) {
                        // No measured stats are available here, so handlers get 1 for bitrate and
                        // frame rate as a sign that video is being sent.
                        LocalVideoStats localVideoStats = new LocalVideoStats();
                        localVideoStats.sentBitrate = 1;
                        localVideoStats.sentFrameRate = 1;
                        h.onLocalVideoStats(localVideoStats);

                    }
                }

                //======HY音频发送成功
                @Override
                public void onAudioPublishReady(int uid) {
                    YCLog.info(TAG, "hysdk onAudioPublishReady status = " + uid);
                    mPublisher.startPublishAudio();
                }

                @Override
                public void onVideoPublishStatus(int status) {
                    YCLog.info(TAG, "hysdk onVideoPublishStatus status = " + status);
                    // Only status 1 leads to the synthetic stats and a successful
                    // onStreamPublished with the config URL.
                    if (status == 1) {
                        List<EventHandler> listCopy = new ArrayList<>();
                        synchronized (mHandlerLock) {
                            listCopy.addAll(mHandlerList);
                        }
                        YCLog.info(TAG, "hysdk onVideoPublishReady onLocalVideoStats handlers:" + listCopy);
                        for (EventHandler h : listCopy) {
                            LocalVideoStats localVideoStats = new LocalVideoStats();
                            localVideoStats.sentBitrate = 1;
                            localVideoStats.sentFrameRate = 1;
                            h.onLocalVideoStats(localVideoStats);
                            h.onStreamPublished(mPublisherConfig.getUrl(), 0);
                        }
                    }
                }

                @Override
                public void onAudioPublishStatus(int status) {
                    YCLog.info(TAG, "hysdk onAudioPublishStatus status = " + status);
                }

                @Override
                public void onAudioCaptureVolume(int volume) {
                    // Example: callbacks 1 to 49 return early and the 50th is forwarded. A
                    // per-speaker volume of 10 or less is reported as 0, while the total keeps the
                    // raw value. UserId(0) picks the int constructor, which gives an engine-form
                    // id of 0.
                    mVolumnTime++;
                    if (mVolumnTime % 50 != 0) {
                        return;
                    }
                    List<EventHandler> listCopy = new ArrayList<>();
                    synchronized (mHandlerLock) {
                        listCopy.addAll(mHandlerList);
                    }
                    for (EventHandler h : listCopy) {
                        AudioVolumeInfo[] tmp = new AudioVolumeInfo[1];
                        tmp[0] = new AudioVolumeInfo();
                        tmp[0].uid = new UserId(0);
                        tmp[0].volume = volume > 10 ? volume : 0;
                        h.onVolumeIndication(tmp, volume);
                    }
                }
            });
            // The listener is installed before login, so publish callbacks triggered by login
            // reach it.
            mPublisher.login(mStreamName, mSeqId, mParam, "");

            YCLog.info(TAG, "internalStartPublish use hysdk,mPublisherConfig width:%d,height:%d",
                    mPublisherConfig.getVideoWidth(), mPublisherConfig.getVideoHight());

        }

        if (mRole == 1 && mMixMediaInputVec != null && mMixResourceInputVec != null) {
            boolean disableCloudMix = mPublisherConfig.getType() == HYConstant.PUBLISH_PROTOCOL.RTMP_PUBLISH;
            if (!disableCloudMix) {
                internalUpdateCloudMixParam();
            } else {
                YCLog.info(TAG, "internalUpdateCloudMixParam disable by rtmp publish");
            }
        }
    }

    /**
     * Status values delivered through onRtmpPublishStatus. The first five are mapped from the HY
     * publisher statuses, and kNeedRecoonet comes from startPublish when the signal client is not
     * connected.
     */
    public enum RtmpPublishStatus {
        kConnectSuccess,
        kBadUrl,
        kConnectError,
        kInvalidStream,
        kWaitTimeout,
        kNeedRecoonet,
        kNetStateGood,
        kNetStateBad,
    }

    /**
     * Invoked after the asynchronous part of join, startPublish or startCrossRoom has run, and by
     * internalStopCrossRoom once teardown is done.
     */
    public interface OnCompletion {
        void onCompletion();
    }

    /**
     * Default no-op callbacks, so subclasses override only what they need. Each is called on
     * whatever thread delivered the backend event, with mHandlerLock not held.
     */
    public abstract static class EventHandler {
        public void onWarning(int warn) {
        }

        public void onError(int err) {
        }

        public void onJoinChannelSuccess(String channelName, UserId uid) {
        }

        public void onRejoinChannelSuccess() {
        }

        public void onLeaveChannel() {
        }

        public void onUserOffline(UserId uid) {
        }

        public void onUserJoined(UserId uid) {
        }

        public void onUserMuteVideo(UserId uid, boolean muted) {
        }

        public void onUserFirstVideoFrame(UserId uid) {
        }

        public void onClientRoleChange(int oldRole, int newRole) {
        }

        public void onConnectionInterrupted() {
        }

        public void onNetworkQuality(UserId uid, int txQuality, int rxQuality) {

        }

        public void onVolumeIndication(AudioVolumeInfo[] tmp, int volume) {
        }

        public void onStreamPublished(String url, int error) {
        }

        public void onStreamUnpublished(String url) {
        }

        public void onConnectionLost() {
        }

        public void onLocalVideoStats(LocalVideoStats stats) {
        }

        public void onRemoteVideoStateChanged(UserId uid, int state) {
        }

        public void onConnectionStateChanged(int state, int reason) {
        }

        public void onRemoteAudioTransportStats(long uid, int delay, int lost, int rxKBitRate) {
        }

        public void onRemoteVideoTransportStats(long uid, int delay, int lost, int rxKBitRate) {
        }

        public void onTranscodingUpdated() {
        }

        public void onRtmpPublishStatus(RtmpPublishStatus status) {
        }
    }

    public interface OnSnapshotListener {
        void onSnapshot(long uid, Bitmap bitmap);
    }

    /**
     * Identifies a user either by full long uid (long constructor) or by 32-bit engine uid (int
     * constructor). The static type of the argument picks the constructor, so an int argument,
     * including the literal 0, gives the engine form.
     */
    public static class UserId {
        // maps the truncated agora uid back to the full huya uid
        private final static Map<Integer, Long> agoraHuyaUidMap = Collections.synchronizedMap(new HashMap<Integer, Long>());

        private boolean mIsHuyaUid;
        private int mAgoraUid;
        private long mUid;

        public UserId(long uid) {
            mIsHuyaUid = true;
            mUid = uid;
        }

        public UserId(int agoraUid) {
            mIsHuyaUid = false;
            mAgoraUid = agoraUid;
        }

        /**
         * These overloads build a UserId of the matching form and compare through equals(Object).
         */
        public boolean equals(long uid) {
            return equals(new UserId(uid));
        }

        public boolean equals(int agoraUid) {
            return equals(new UserId(agoraUid));
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (obj == null || getClass() != obj.getClass()) {
                return false;
            }

            UserId userId = (UserId) obj;
            if (userId.mIsHuyaUid && mIsHuyaUid) {
                return userId.mUid == mUid;
            }
            return userId.getAgoraUid() == getAgoraUid();
        }

        @Override
        public int hashCode() {
            return getAgoraUid();
        }

        //取低32位
        static int getAgoraUid(long huyaUid) {
            // Shifting a long left then right by 32 and casting keeps the low 32 bits as a signed
            // int: 0x100000005L gives 5 and 0xFFFFFFFFL gives -1. Each call records the pair so
            // getHuyaUid can map back. Two full uids with the same low bits overwrite each other,
            // and the latest call wins.
            int huyaUidInt32 = (int) (huyaUid << 32 >> 32);
            agoraHuyaUidMap.put(huyaUidInt32, huyaUid);
            return huyaUidInt32;
        }

        static long getHuyaUid(int agoraUid) {
            // Returns -1 for a uid never recorded by the static getAgoraUid.
            Long uid = agoraHuyaUidMap.get(agoraUid);
            return uid == null ? -1 : uid;
        }

        public int getAgoraUid() {
            // Computes the same truncation as the static method without recording it in the map.
            if (mIsHuyaUid) {
                return (int) (mUid << 32 >> 32);
            }
            return mAgoraUid;
        }

        /**
         * For an engine-form id this is 0, since mUid is never set.
         */
        public long getUid() {
            return mUid;
        }

        @Override
        public String toString() {
            return "UserId{" +
                    "mAgoraUid=" + mAgoraUid +
                    ", mUid=" + mUid +
                    ", mIsHuyaUid=" + mIsHuyaUid +
                    '}';
        }

    }

    // 主播流视频背景图等参数
    public static class MixResInput {
        /**
         * The HY mix reads only url. The engine mix reads url, x, y, width and height of the first
         * entry only. Neither reads zOrder.
         */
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

    public static class LocalVideoStats {
        public int sentBitrate;
        public int sentFrameRate;
    }

    // 主播流坐标，大小配置
    public static class MixMediaInput {
        /**
         * Full uid. It is truncated for the engine mix and compared with mUid in the HY mix to
         * pick the own stream name.
         */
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
     * The uid form depends on the source: engine callbacks produce engine-form ids, and HY capture
     * volume uses the int id 0.
     */
    public static class AudioVolumeInfo {
        public UserId uid;
        public int volume;
    }

    //混流输出参数，尺寸、视频码率、帧率
    public static class MixLayoutInput {
        public int width;
        public int height;
        public int videoBitrate;
        /**
         * Also used as the GOP length in the engine mix.
         */
        public int videoFramerate;

        @Override
        public String toString() {
            return "MixLayoutInput{" +
                    "width=" + width +
                    ", height=" + height +
                    ", videoBitrate=" + videoBitrate +
                    ", videoFramerate=" + videoFramerate +
                    '}';
        }
    }

    /**
     * Holds the context and layout between startPlay and the deferred player start.
     */
    class VideoLayout {
        Context mContext;
        HYMVideoLayout mVideoLayout;

        VideoLayout(Context context, HYMVideoLayout videoLayout) {
            mContext = context;
            mVideoLayout = videoLayout;
        }
    }

    /**
     * Engine renderer for one remote uid, with its view, canvas and pending z-order setting.
     */
    class AgoraPlayer {
        VideoCanvas mVideoCanvas;
        SurfaceView mSurfaceView;
        boolean mZOrderOverlay = false;

        /**
         * Creates the renderer view and binds it to the truncated uid only once; later calls
         * re-attach the existing view if it is detached. Attaching clears the layout first, so any
         * other views in it are removed. When no engine exists it returns without creating
         * anything.
         */
        void startPlay(long uid, Context ctx, HYMVideoLayout videoLayout) {
            if (mSurfaceView == null) {
                if (getAgora() == null) {
                    return;
                }

                mSurfaceView = RtcEngine.CreateRendererView(ctx);
                mVideoCanvas = new VideoCanvas(mSurfaceView, 1,
                        UserId.getAgoraUid(uid));
                getAgora().setupRemoteVideo(mVideoCanvas);

                YCLog.info(TAG, "AgoraPlayer setZOrderMediaOverlay uid:" + uid + " zOrder:" + mZOrderOverlay);
                mSurfaceView.setZOrderMediaOverlay(mZOrderOverlay);

            }
            if (mSurfaceView.getParent() == null) {
                videoLayout.removeAllViews();
                videoLayout.addView(mSurfaceView, 0,
                        new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            }
        }

        /**
         * Detaches the view and drops both objects, so the next startPlay creates a new view and
         * canvas.
         */
        void stopPlay() {
            if (mVideoCanvas != null) {
                ViewGroup group = (ViewGroup) mSurfaceView.getParent();
                if (group != null) {
                    group.removeView(mSurfaceView);
                }
                mSurfaceView = null;
                mVideoCanvas = null;
            }
        }

        /**
         * The value is stored so that a view created later gets it, and is applied at once to an
         * existing view.
         */
        void setZOrderOverlay(boolean zOrderOverlay) {
            mZOrderOverlay = zOrderOverlay;
            if (mSurfaceView != null) {
                mSurfaceView.setZOrderMediaOverlay(zOrderOverlay);
            }
        }
    }

    /**
     * Last RTMP publish target. cdnType is -1 when the config URL was used and otherwise the
     * server stream type; it is exposed through getRtmpPublishInfo.
     */
    public static class RtmpPublishInfo {
        public int cdnType;
        public String rtmUrl;

        public RtmpPublishInfo() {
            rtmUrl = "";
            cdnType = -1;
        }

        public RtmpPublishInfo(int cdnType, String rtmUrl) {
            this.cdnType = cdnType;
            this.rtmUrl = rtmUrl;
        }

        public int getCdnType() {
            return cdnType;
        }

        public void setCdnType(int cdnType) {
            this.cdnType = cdnType;
        }

        public String getRtmUrl() {
            return rtmUrl;
        }

        public void setRtmUrl(String rtmUrl) {
            this.rtmUrl = rtmUrl;
        }
    }

    /**
     * Guards mHeartBeat, which API calls and the report worker's clearing runnable both touch.
     */
    private Object mHeartBeatLock = new Object();
    private WrapperHeartbeatReport.Heartbeat mHeartBeat = null;


    /**
     * Media mode sent with each publish-info request through getValue; setPublisherConfig sets it.
     */
    private enum EMediaType {
        EMedia_Normal(1),
        EMedia_LowLatency(2),
        EMedia_NotLowLatency(5),    //普通RTMP流程,非互动直播方式

        ;

        private final int value;

        EMediaType(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    private ReportTask mReportTask = null;

    private Object mJoinUsesLock = new Object();
    /**
     * Raw Vector of boxed Long uids seen by the HY user-event merge; leave clears it.
     */
    private Vector mJoinUsers = new Vector();
    /**
     * Stays low-latency until setPublisherConfig sees an RTMP config.
     */
    private EMediaType eMediaType = EMediaType.EMedia_LowLatency;

    //rtmp publish
    private boolean debugRtmp = false;
    private RtmpPublishInfo mRtmpPublishInfo = new RtmpPublishInfo();

    /**
     * Current one-shot handler of swLeaveChannelWrapper, kept so that a newer call can unregister
     * it.
     */
    private EventHandler mLeaveChannelHandler;
    /**
     * Starts as a fresh config. setPublisherConfig replaces it, and startPublish and stopPublish
     * change its type and URL in place.
     */
    private HYLivePublisherConfig mPublisherConfig = new HYLivePublisherConfig();

    /**
     * Frame counter and window start time for pushVideoTexture's periodic log.
     */
    private long mFrameIn = 0;
    private long mCurrentTs = 0;
    private long mAudioFrameIn = 0;
    private long mAudioCurrentTs = 0;

    /**
     * Link-state handler registered with the application singleton in init and removed in release.
     */
    private HYSdkApplication.AppHandler mAppHandler = null;
}
