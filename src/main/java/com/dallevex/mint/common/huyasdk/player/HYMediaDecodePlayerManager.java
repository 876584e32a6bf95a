/*
 * Owns one BaseHYMediaPlayer chosen by HYMediaPlayerFactory from the hard-decode flag and the
 * low-latency and pull-mode settings, and forwards control calls to it. The chained setters must
 * run before createDecodePlayer, because the factory reads them only then. Callbacks, listeners
 * and the layout are handed on after creation. Next comes startPlayer, and later stopPlayer and
 * destroy. Apart from addVideoLayout, every forwarding method does nothing while no player has
 * been created. The manager also remembers the last started stream name so that a repeated start
 * for the same non-self stream is skipped.
 */
package com.dallevex.mint.common.huyasdk.player;

import android.os.Handler;
import android.text.TextUtils;

import com.duowan.auk.util.L;
import com.dallevex.sdk.api.HYConstant;
import com.dallevex.sdk.api.HYSDK;
import com.dallevex.sdk.live.video.harddecode.HYMVideoLayout;

import org.jetbrains.annotations.Nullable;

public class HYMediaDecodePlayerManager {
    private static final String TAG = "HYMediaDecodePlayerManager";
    protected boolean mEnablePullMode = false;
    private BaseHYMediaPlayer mMediaPlayer;
    /**
     * Room id of the last accepted startPlayer call; empty means none. Only destroy resets it, so
     * after stopPlayer alone, starting the same non-self room again is rejected.
     */
    private String mStreamName = "";
    private boolean mLowLatency;
    private String mRoomID = "0";

    /**
     * Convenience overload with SEI encoding off and the panoramic360 VR style.
     */
    public void createDecodePlayer(long ulUserId, int width, boolean useHardDecode, int height, boolean isMute, @Nullable @android.support.annotation.Nullable Handler glHandler) {
        createDecodePlayer(ulUserId, width, useHardDecode, height, isMute, glHandler, false, HYConstant.VRStyle.panoramic360);
    }

    public void createDecodePlayer(long ulUserId, int width, boolean useHardDecode, int height, boolean isMute,
                                   @Nullable @android.support.annotation.Nullable Handler glHandler, boolean enableEncodeSei, HYConstant.VRStyle vrStyle) {
        // The factory reads mLowLatency and mEnablePullMode as they are now; changing them
        // afterwards does not affect this player.
        mMediaPlayer = HYMediaPlayerFactory.createPlayer(useHardDecode, mLowLatency, mEnablePullMode);
        mMediaPlayer.createPlayer(ulUserId, width, height,
                isMute, glHandler, enableEncodeSei, vrStyle);
    }

    public void addVideoLayout(HYMVideoLayout layout) {
        mMediaPlayer.setVideoLayout(layout);
    }

    public void destroy(@android.support.annotation.Nullable Handler glHandler) {
        // Clearing the name lets the same room be started again after a destroy.
        mStreamName = "";
        if (null != mMediaPlayer) {
            mMediaPlayer.destroy(glHandler);
        }
    }

    /**
     * 视频层级的Mute。
     */
    public void setAudioMute(boolean isMute) {
        if (null != mMediaPlayer) {
            mMediaPlayer.setMuteAudio(isMute);
            L.info(TAG, "setAudioMute=" + isMute);
        }
    }

    /**
     * 设置人声音量。视频层级的音量控制
     * voiceVolume = 100 正常
     */

    public void setVoiceVolume(int voiceVolume) {
        if (null != mMediaPlayer) {
            mMediaPlayer.setVoiceVolume(voiceVolume);
        }
    }

    /**
     * HUYA sdk subscribeStream 策略使用。
     * 也就是订阅音频和视频的控制。
     */
    public void subscribeStream(boolean subAudio, boolean subVideo) {
        if (null != mMediaPlayer) {
            mMediaPlayer.subscribeStream(subAudio, subVideo);
            L.info(TAG, "subscribe=" + subAudio + "isVideo=" + subVideo);
        }

    }

    /**
     * Convenience overload with SEI decoding off and the panoramic360 VR style.
     */
    public void startPlayer(int retryType, int ulAppId, String roomId, boolean isSelfStream, HYConstant.LINK_MIC_TYPE linkMicType,
                            String srcPlatform) {
        startPlayer(retryType, ulAppId, roomId, isSelfStream, linkMicType, srcPlatform, false, HYConstant.VRStyle.panoramic360);
    }

    public void startPlayer(int retryType, int ulAppId, String roomId, boolean isSelfStream, HYConstant.LINK_MIC_TYPE linkMicType,
                            String srcPlatform, boolean enableDecodeSei, HYConstant.VRStyle vrStyle) {
        // A null or empty room id returns before any state changes.
        if (TextUtils.isEmpty(roomId)) {
            L.error(TAG, "startPlayer, streamName is empty.");
            return;
        }

        // Duplicate starts are blocked only for non-self streams. For example, starting room "A"
        // twice returns early the second time, while a self stream always goes through.
        if (!isSelfStream) {
            if (TextUtils.equals(mStreamName, roomId)) {
                L.error(TAG, "startPlayer, selfStream streamName is equal of mStreamName, streamName=%s.", roomId);
                return;
            }
        }
        // The global SDK config is set on the shared HYSDK instance before playback starts, and
        // nothing in this class sets it back.
        if (isSelfStream) {
            L.info(TAG, "set CCK_ENABLE_ECHO_STREAM = 1");
            // 337: CCK_ENABLE_ECHO_STREAM
            HYSDK.getInstance().setGlobalConfig(337, 1);
        }
        // The name is recorded before the null check, so it is updated even when no player exists
        // to start.
        mStreamName = roomId;
        if (null != mMediaPlayer) {
            mMediaPlayer.startPlayer(retryType, ulAppId, roomId, isSelfStream, linkMicType,
                    srcPlatform, enableDecodeSei, vrStyle);
        } else {
            L.error(TAG, "startPlayer, mMediaPlayer is null.");
        }
    }

    public void stopPlayer(@Nullable @android.support.annotation.Nullable Handler glHandler) {
        if (null != mMediaPlayer) {
            mMediaPlayer.stopPlayer(glHandler);
        }
    }

    public void setHYDecodeDataCallback(IHYDecodeData decodeDataCallback) {
        // A callback set before createDecodePlayer is dropped, and a newly created player does not
        // inherit callbacks given to an earlier one.
        if (null != mMediaPlayer) {
            mMediaPlayer.setHYDecodeDataCallback(decodeDataCallback);
        }
    }

    public void setHYStreamDelayListener(HYStreamDelayListener listener) {
        if (null != mMediaPlayer) {
            mMediaPlayer.setHYStreamDelayListener(listener);
        }
    }

    public HYMediaDecodePlayerManager setEnablePullMode(boolean enablePullMode) {
        // Fluent setter; it affects only players created after it is called.
        mEnablePullMode = enablePullMode;
        return this;
    }

    public HYMediaDecodePlayerManager setLowLatency(boolean lowLatency) {
        this.mLowLatency = lowLatency;
        return this;
    }

    public HYMediaDecodePlayerManager setRoomID(String roomID) {
        this.mRoomID = roomID;
        return this;
    }

    public void setGlHandler(Handler glHandler) {
        if (null != mMediaPlayer) {
            mMediaPlayer.setGlHandler(glHandler);
        }
    }

    public void setRotate(float x, float y, float z) {
        if (null != mMediaPlayer) {
            mMediaPlayer.setRotate(x, y, z);
        }
    }

    public void setScale(float size) {
        if (null != mMediaPlayer) {
            mMediaPlayer.setScale(size);
        }
    }
}
