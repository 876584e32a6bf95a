/*
 * Wraps one SDK live player that pulls a link-mic stream. createPlayer builds the player, with
 * hardware decoding on or off as fixed at construction, and registers this object for its player
 * and SEI events. setVideoLayout attaches a view, and startPlayer begins pulling and applies the
 * stored mute and volume. stopPlayer and destroy tear the player down. Until createPlayer has run,
 * setVideoLayout and startPlayer only log an error and return, so the order is create, then layout
 * and start.
 */
package com.dallevex.mint.common.huyasdk.player;

import android.os.Handler;

import com.duowan.auk.util.L;
import com.dallevex.sdk.api.HYConstant;
import com.dallevex.sdk.api.HYLivePlayer;
import com.dallevex.sdk.api.HYPlayerInitParam;
import com.dallevex.sdk.live.video.harddecode.HYMVideoLayout;

/**
 * Plays one link-mic stream through the SDK's live player, decoding in hardware or software.
 */
public class HYMediaDecodePlayer extends BaseHYMediaPlayer {
    private static final String TAG = "HYMediaDecodePlayer";

    /**
     * Fixed for the object's life; every player that createPlayer builds gets this decoder choice.
     */
    private final boolean mHardDecode;
    private Handler mGlHandler;
    private long mUserId;

    public HYMediaDecodePlayer(boolean hardDecode) {
        mHardDecode = hardDecode;
    }

    @Override
    public void setGlHandler(Handler glHandler) {
        mGlHandler = glHandler;
    }

    @Override
    public void createPlayer(long ulUserId, int width, int height, boolean isMute, Handler glHandler) {
        // Delegates with SEI encoding off and the panoramic360 style.
        createPlayer(ulUserId, width, height, isMute, glHandler, false, HYConstant.VRStyle.panoramic360);
    }

    @Override
    public void createPlayer(long ulUserId, int width, int height, boolean isMute, Handler glHandler,
                             boolean enableEncodeSei, HYConstant.VRStyle vrStyle) {
        L.info(TAG, "createPlayer, uid=%d, %dx%d, hardDecode=%b", ulUserId, width, height, mHardDecode);
        // The uid is kept for later log lines; the mute flag is kept so startPlayer can apply it
        // once the stream is playing.
        mUserId = ulUserId;
        mGlHandler = glHandler;
        mMuteAudio = isMute;
        HYPlayerInitParam initParam = new HYPlayerInitParam();
        initParam.enableHardwareDecoder = mHardDecode;
        HYLivePlayer player = HYLivePlayer.create(initParam);
        player.setPlayerListener(this);
        player.setSeiDataListener(this);
        mHYLivePlayer = player;
    }

    @Override
    public void setVideoLayout(HYMVideoLayout videoLayout) {
        // Reads the field once, so the null check and the call below see the same player even if
        // destroy clears the field meanwhile.
        HYLivePlayer player = mHYLivePlayer;
        if (player == null || videoLayout == null) {
            L.error(TAG, "setVideoLayout, player or layout is null");
            return;
        }
        player.addVideoView(videoLayout.getContext(), videoLayout);
    }

    @Override
    public void startPlayer(int lAppId, int retryTime, String roomId, boolean isSelfStream,
                            HYConstant.LINK_MIC_TYPE linkMicType, String srcPlatform) {
        startPlayer(lAppId, retryTime, roomId, isSelfStream, linkMicType, srcPlatform, false, HYConstant.VRStyle.panoramic360);
    }

    @Override
    public void startPlayer(int lAppId, int retryTime, String roomId, boolean isSelfStream,
                            HYConstant.LINK_MIC_TYPE linkMicType, String srcPlatform, boolean enableEcho,
                            HYConstant.VRStyle vrStyle) {
        HYLivePlayer player = mHYLivePlayer;
        if (player == null) {
            L.error(TAG, "startPlayer, player is null");
            return;
        }
        L.info(TAG, "startPlayer, uid=%d, stream=%s, self=%b", mUserId, roomId, isSelfStream);
        // Each start begins with a zero retry count.
        mVpRetryTime = 0;
        player.startPlayLinkMic(roomId, linkMicType, srcPlatform);
        // Mute and volume are set after startPlayLinkMic from the stored fields, so values chosen
        // before the start still reach the player.
        player.setMute(mMuteAudio);
        player.setVoiceVolume(mVoiceVolume);
    }

    @Override
    public void stopPlayer(Handler glHandler) {
        HYLivePlayer player = mHYLivePlayer;
        if (player != null) {
            player.stopPlay();
        }
    }

    @Override
    public void destroy(Handler glHandler) {
        // The base class's teardown runs before the player is released.
        super.destroy(glHandler);
        HYLivePlayer player = mHYLivePlayer;
        // Clears the field before stopping and releasing, so other methods that read it from here
        // on find no player and return early.
        mHYLivePlayer = null;
        if (player != null) {
            player.stopPlay();
            player.release();
        }
        mGlHandler = null;
    }
}
