// Stand-in for the vendor media SDK (com.dallevex.sdk): a live stream player; it keeps the stream, config, mute and volume it is told and reports start and stop, but receives and renders nothing; a mix stream's layout SEI goes to the SEI listener.
package com.dallevex.sdk.api;

import com.dallevex.sdk.live.utils.YCLog;
import com.dallevex.sdk.live.video.harddecode.HYMediaPlayer;

public class HYLivePlayer extends HYMediaPlayer {
    private static final String TAG = "HYLivePlayer";

    private final HYPlayerInitParam mInitParam;
    private volatile HYLivePlayerListenerAdapter mListener;
    private HYLivePlayerConfig mConfig;
    private HYLivePlayerConfig mStreamConfig;
    private String mStreamName;
    private String mAppSysName;
    private long mStreamId;
    private String mUrl;
    private HYConstant.LINK_MIC_TYPE mLinkMicType;
    private boolean mPlaying;
    private boolean mReleased;
    private int mVoiceVolume = 100;
    private boolean mSubscribeAudio = true;
    private boolean mSubscribeVideo = true;
    private float mRotateX;
    private float mRotateY;
    private float mRotateZ;
    private float mScale = 1.0f;
    private long mUiBeginTime;

    private HYLivePlayer(HYPlayerInitParam initParam) {
        mInitParam = initParam == null ? new HYPlayerInitParam() : initParam;
    }

    public static HYLivePlayer create(HYPlayerInitParam initParam) {
        return new HYLivePlayer(initParam);
    }

    public void setPlayerListener(HYLivePlayerListenerAdapter listener) {
        mListener = listener;
    }

    public void setConfig(HYLivePlayerConfig config) {
        synchronized (mLock) {
            mConfig = config;
        }
    }

    public void setStreamConfig(HYLivePlayerConfig config) {
        synchronized (mLock) {
            mStreamConfig = config;
        }
    }

    public void setStreamName(String streamName) {
        synchronized (mLock) {
            mStreamName = streamName;
        }
    }

    public String getStreamName() {
        synchronized (mLock) {
            return mStreamName;
        }
    }

    public void setAppSysName(String appSysName) {
        synchronized (mLock) {
            mAppSysName = appSysName;
        }
    }

    public void setStreamId(long streamId) {
        synchronized (mLock) {
            mStreamId = streamId;
        }
    }

    public void setOnUiBegin(boolean enableLog, long uiBeginTime) {
        synchronized (mLock) {
            mUiBeginTime = uiBeginTime;
        }
    }

    /**
     * Plays a stream by url (FLV). The listener hears VIDEO_STREAM_START on the main thread.
     */
    public void startPlay(String url) {
        synchronized (mLock) {
            mUrl = url;
        }
        YCLog.info(TAG, "startPlay url:%s", url);
        begin();
    }

    /**
     * Plays a link-mic stream by name, as startPlay does for a url.
     */
    public void startPlayLinkMic(String streamName, HYConstant.LINK_MIC_TYPE linkMicType, String appSysName) {
        synchronized (mLock) {
            mStreamName = streamName;
            mLinkMicType = linkMicType;
            mAppSysName = appSysName;
        }
        YCLog.info(TAG, "startPlayLinkMic streamName:%s type:%s", streamName, linkMicType);
        begin();
    }

    /**
     * Prepares the player for the stream set with setStreamName; playing begins with
     * updatePlayFlag(true).
     */
    public void startMediaPlayer() {
        YCLog.info(TAG, "startMediaPlayer streamName:%s streamId:%d", getStreamName(), mStreamId);
    }

    public void updatePlayFlag(boolean play) {
        if (play) {
            begin();
        } else {
            stopPlay();
        }
    }

    public void stopPlay() {
        synchronized (mLock) {
            if (!mPlaying) {
                return;
            }
            mPlaying = false;
        }
        onStreamStopped();
        notifyEvent(HYConstant.LivePlayerPlayEventType.VIDEO_STREAM_STOP);
    }

    public boolean isPlaying() {
        synchronized (mLock) {
            return mPlaying;
        }
    }

    public void setVoiceVolume(int volume) {
        synchronized (mLock) {
            mVoiceVolume = volume;
        }
    }

    public void subscribeStream(boolean subscribeAudio, boolean subscribeVideo) {
        synchronized (mLock) {
            mSubscribeAudio = subscribeAudio;
            mSubscribeVideo = subscribeVideo;
        }
    }

    public void setRotate(float x, float y, float z) {
        synchronized (mLock) {
            mRotateX = x;
            mRotateY = y;
            mRotateZ = z;
        }
    }

    public void setScale(float scale) {
        synchronized (mLock) {
            mScale = scale;
        }
    }

    /**
     * Stops without telling the listener, which is dropped with the views.
     */
    public void release() {
        synchronized (mLock) {
            mPlaying = false;
            mReleased = true;
        }
        onStreamStopped();
        mListener = null;
        releaseViews();
    }

    private void begin() {
        synchronized (mLock) {
            if (mReleased || mPlaying) {
                return;
            }
            mPlaying = true;
        }
        notifyEvent(HYConstant.LivePlayerPlayEventType.VIDEO_STREAM_START);
        onStreamPlaying(getStreamName());
    }

    private void notifyEvent(final HYConstant.LivePlayerPlayEventType eventType) {
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                HYLivePlayerListenerAdapter listener = mListener;
                if (listener != null) {
                    listener.onPlayEvent(HYLivePlayer.this, eventType);
                }
            }
        });
    }

    @Override
    public String toString() {
        return "HYLivePlayer{streamName=" + mStreamName + ", url=" + mUrl + ", playing=" + mPlaying + '}';
    }
}
