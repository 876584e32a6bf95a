/*
 * Plays each linked user's stream with its own decode player, keyed by stream name, and feeds the
 * decoded video and audio into the media client, where they are drawn alongside the self texture
 * draw. start() creates the shared stream-name list and player map. updateMultiLinkUsers()
 * compares the incoming users with these to destroy players for users who left and start players
 * for new ones, and stop() destroys every remaining player. updateDraw() builds one draw per
 * remote user plus one self draw, while switchUserScaleMode() swaps this for a single enlarged
 * user until scale mode is turned off.
 */
package com.dallevex.live.multilink.module.mix;

import android.graphics.Rect;
import android.text.TextUtils;
import android.util.Log;

import com.duowan.auk.util.L;
import com.dallevex.live.multilink.module.VideoChatConfigHelper;
import com.dallevex.live.multilink.module.bean.LinkUser;
import com.dallevex.live.multilink.module.bean.UserRenderInfo;
import com.dallevex.mint.client.base.BaseClient;
import com.dallevex.mint.common.draw.DrawData;
import com.dallevex.mint.common.draw.IDraw;
import com.dallevex.mint.common.draw.SelfTextureDraw;
import com.dallevex.mint.common.huyasdk.player.HYMediaDecodePlayerManager;
import com.dallevex.sdk.api.HYConstant;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class LocalMixPolicy extends BaseMixPolicy {


    private String TAG = LocalMixPolicy.class.getSimpleName();
    /**
     * Stream names of the current link users in arrival order; a name appears twice if two users
     * share it, while mPlayerMap holds one player per name.
     */
    private List<String> mStreamNameList;
    /**
     * One decode player per stream name; entries are added in startOnePlay() and destroyed through
     * RemovePlayer().
     */
    private Map<String, HYMediaDecodePlayerManager> mPlayerMap;

    /**
     * Guards mStreamNameList and mPlayerMap. Both are only created in start(), so start() must run
     * before updateMultiLinkUsers(), setPlayerVolume() or stop().
     */
    private final Object mLock = new Object();

    public LocalMixPolicy(BaseClient mediaClient) {
        super(mediaClient);
    }

    @Override
    public void start() {
        super.start();
        synchronized (mLock) {
            mStreamNameList = new ArrayList<>();
            mPlayerMap = new HashMap<>();
        }
    }

    @Override
    public void stop() {
        super.stop();
        // stopAllPlay() takes mLock and walks the collections, so stop() also needs start() to
        // have created them.
        stopAllPlay();
    }

    @Override
    public void updateMultiLinkUsers(List<LinkUser> linkUsers, List<UserRenderInfo> userRenderInfoList) {
        synchronized (mLock) {
            // The uid list is rebuilt from scratch on each call, and it also includes users
            // skipped below for an empty stream name.
            mUidList.clear();

            // 主播连麦user和混流中的streamName进行比较
            if (linkUsers != null && linkUsers.size() > 0) {
                // First pass destroys players whose stream name is absent from the new users, e.g.
                // tracked [a, b] with new users [b, c] removes a's player; if a name has no
                // player, mPlayerMap.remove yields null and RemovePlayer ignores it.
                for (String localStreamName : mStreamNameList) {
                    boolean isRemove = true;
                    for (LinkUser linkUser : linkUsers) {
                        if (localStreamName != null && localStreamName.equals(linkUser.getStreamName())) {
                            isRemove = false;
                            break;
                        }
                    }
                    if (isRemove) {
                        RemovePlayer(mPlayerMap.remove(localStreamName));
                        Log.i(TAG, "updateMultiLinkUsers remove: " + localStreamName);
                    }
                }

                // Second pass rebuilds the list in the new user order and starts a player only for
                // a name that has none yet, so b keeps its running player and c gets a new one.
                mStreamNameList.clear();
                for (LinkUser linkUser : linkUsers) {
                    mUidList.add(linkUser.getUid());
                    if (TextUtils.isEmpty(linkUser.getStreamName())) {
                        L.error(TAG, "streamName is null");
                        continue;
                    }

                    // A duplicate stream name finds the player started for its first occurrence,
                    // so no second player is created.
                    if (mPlayerMap.get(linkUser.getStreamName()) == null) {
                        // startOnePlay reads mRenderInfoList before updateRenderLayout below
                        // applies userRenderInfoList, so a new player is sized from the previous
                        // layout or from the 1080 default.
                        startOnePlay(linkUser);
                        Log.i(TAG, "updateMultiLinkUsers add: " + linkUser.getStreamName());
                    }
                    mStreamNameList.add(linkUser.getStreamName());
                }
            } else {
                // A null or empty user list tears down every player; stopAllPlay takes mLock
                // again, which a Java monitor allows for the thread already holding it.
                stopAllPlay();
            }
        }

        // Layout and the listener callback run outside mLock, after the player set is settled; the
        // callback always reports result 0 with the rebuilt uid list.
        updateRenderLayout(userRenderInfoList);

        if (mMultiLinkListener != null) {
            mMultiLinkListener.onUpdateMultiLinkUsersCallback(0, mUidList, "");
        }
    }

    @Override
    public void updateRenderLayout(List<UserRenderInfo> userRenderInfoList) {
        // Refreshes the held render list from the new infos, then looks up the self entry by
        // mSelfUid; a null self entry means updateDraw() adds no self draw.
        mRenderInfoList = VideoChatConfigHelper.cloneRenderInfo(mRenderInfoList, userRenderInfoList);

        //获取自己的布局
        mSelfRenderInfo = VideoChatConfigHelper.findRenderInfoByUid(
                mSelfUid, mRenderInfoList);
        L.info(TAG, " updateRenderLayout mSelRenderInfo = " + mSelfRenderInfo);
        updateDraw();
    }

    @Override
    public void switchUserScaleMode(long uid, boolean isInScaleShowMode, int scaleType, Rect putRect) {
        // The flag is set before the checks, so after an early return scale mode stays on and
        // updateDraw() keeps skipping until this is called with false.
        mIsInScaleShowMode = isInScaleShowMode;
        if (isInScaleShowMode) {
            if (mRenderInfoList == null || mRenderInfoList.size() == 0) {
                L.error(TAG, " changeShowRect , userRenderInfoList is null");
                return;
            }

            UserRenderInfo renderInfo = VideoChatConfigHelper.findRenderInfoByUid(uid, mRenderInfoList);
            if (renderInfo == null) {
                L.error(TAG, " changeShowRect , renderInfo is null");
                return;
            }

            // 未指定区域时铺满整个画布
            Rect animationPutRect = putRect;
            // Example: a null putRect on a 720x1280 surface gives a full-canvas 720x1280 rect,
            // while putRect (100,200,400,600) gives a 300x400 draw surface.
            if (putRect == null || putRect.isEmpty()) {
                animationPutRect = new Rect(0, 0, mSurfaceWidth, mSurfaceHeight);
            }
            boolean isSelf = uid == mSelfUid;
            int surfaceWidth = animationPutRect.width();
            int surfaceHeight = animationPutRect.height();
            List<IDraw> drawList = new ArrayList<>();
            // The single draw fills its own surface from the origin, and drawData.putRect below
            // holds where that surface lands on the canvas, e.g. (100,200,400,600).
            Rect drawPutRect = new Rect(0, 0, surfaceWidth, surfaceHeight);
            Rect drawCropRect = VideoChatConfigHelper.getDefaultCropRect(drawPutRect.width(), drawPutRect.height(), renderInfo);
            // The self uid gets the self texture draw, and any other uid gets createDraw, the same
            // split as in updateDraw().
            drawList.add(isSelf ? new SelfTextureDraw(surfaceWidth, surfaceHeight, drawPutRect, drawCropRect) :
                    createDraw(renderInfo.getUid(),
                            surfaceWidth, surfaceHeight,
                            drawPutRect, drawCropRect));

            DrawData drawData = new DrawData(surfaceWidth, surfaceHeight, drawList);
            drawData.scaleType = scaleType;
            drawData.putRect = animationPutRect;
            mMediaClient.videoStream().updateDrawData(drawData, null);
        } else {
            // Leaving scale mode rebuilds the full multi-user layout.
            updateDraw();
        }
    }

    @Override
    protected void updateDraw() {
        // Skips only when both sides are zero; a surface with just one zero dimension still builds
        // draws.
        if (mSurfaceWidth == 0 && mSurfaceHeight == 0)
            return;

        // 删除之前布局，更新布局
        if (mIsInScaleShowMode) {
            L.warn(TAG, "updateDraw is in scaleShowMode");
            return;
        }

        int surfaceWidth = mSurfaceWidth;
        int surfaceHeight = mSurfaceHeight;

        List<IDraw> drawList = new ArrayList<>();

        // 添加其他连麦用户的绘制
        if (mRenderInfoList != null && mRenderInfoList.size() > 0) {
            for (UserRenderInfo renderInfo : mRenderInfoList) {
                // The self entry is skipped here and added once after the loop, so it always comes
                // last in the draw list.
                if (renderInfo.getUid() == mSelfUid) {
                    continue;
                }

                // Copies the user's rect so the draw does not share the render info's Rect object.
                Rect drawPutRect = new Rect(renderInfo.getUserVideoRect());
                Rect drawCropRect = VideoChatConfigHelper.getDefaultCropRect(drawPutRect.width(), drawPutRect.height(), renderInfo);
                drawList.add(createDraw(renderInfo.getUid(),
                        surfaceWidth, surfaceHeight,
                        drawPutRect, drawCropRect));
            }
        }

        // Without a self render info, only remote users are drawn.
        if (mSelfRenderInfo != null) {
            Rect drawPutRect = new Rect(mSelfRenderInfo.getUserVideoRect());
            Rect drawCropRect = VideoChatConfigHelper.getDefaultCropRect(drawPutRect.width(), drawPutRect.height(), mSelfRenderInfo);
            drawList.add(new SelfTextureDraw(surfaceWidth, surfaceHeight, drawPutRect, drawCropRect));
        }


        DrawData drawData = new DrawData(surfaceWidth, surfaceHeight, drawList);
        mMediaClient.videoStream().updateDrawData(drawData, null);
        L.info(TAG, " updateDraw: surfaceWidth = " + mSurfaceWidth + " , surfaceWidth = " + mSurfaceHeight + " , drawSize = " + drawList.size());
    }

    @Override
    public void setPlayerVolume(int volume) {
        // Running players take this volume at once, and players started later pick it up.
        mPlayerVolume = volume;
        synchronized (mLock) {
            // Held under mLock so that updateMultiLinkUsers() or stopAllPlay() cannot change the
            // map during iteration.
            for (HYMediaDecodePlayerManager playerManager : mPlayerMap.values()) {
                playerManager.setVoiceVolume(volume);
            }
        }
    }

    @Override
    public void setPlayerMute(boolean isMute) {
        // Only stores the flag: running players are not muted here, but onHYDecodeAudio stops
        // forwarding audio, and players started later are muted in startOnePlay().
        mIsMute = isMute;
    }

    @Override
    public void switchPullStream(boolean pullAudio, boolean pullVideo) {

    }

    @Override
    public void setUserVolume(long uid, int volume) {

    }

    /**
     * Registers the player in mPlayerMap before starting it; the only caller holds mLock.
     */
    private void startOnePlay(LinkUser user) {
        HYMediaDecodePlayerManager playerManager = createPlayer(user.getUid());
        mPlayerMap.put(user.getStreamName(), playerManager);
        // 如果找不到，给一个默认值
        UserRenderInfo userRenderInfo = VideoChatConfigHelper.findRenderInfoByUid(user.getUid(), mRenderInfoList);
        // When no render info exists for this uid, the player starts with a 1080x1080 video size.
        playerManager.startPlayer(userRenderInfo != null ? userRenderInfo.getVideoWidth() : 1080,
                userRenderInfo != null ? userRenderInfo.getVideoHeight() : 1080,
                user.getStreamName(), true, HYConstant.LINK_MIC_TYPE.LINK_MIC_STANDARD, "nf_live");
        playerManager.setAudioMute(mIsMute);
        playerManager.setVoiceVolume(mPlayerVolume);
    }

    private HYMediaDecodePlayerManager createPlayer(long uid) {
        // The GL handler is fetched once and only for hard decoding, and the same handler is later
        // passed to destroy().
        if (mUseHardDecode && mGlHandler == null) {
            mGlHandler = mMediaClient.videoStream().getGlHandler();
        }

        HYMediaDecodePlayerManager mediaDecodePlayerManager = new HYMediaDecodePlayerManager();
        mediaDecodePlayerManager.setLowLatency(true);
        mediaDecodePlayerManager.setEnablePullMode(true);
        mediaDecodePlayerManager.createDecodePlayer(
                uid,
                0,
                mUseHardDecode,
                HYConstant.ClientTypeKey.HY_ANDROID_YY,
                true,
                mGlHandler);
        // Every player reports to this policy, which tells the streams apart by the uid passed to
        // each callback.
        mediaDecodePlayerManager.setHYDecodeDataCallback(this);
        return mediaDecodePlayerManager;
    }

    /**
     * Accepts null so callers can pass the result of a map removal directly.
     */
    private void RemovePlayer(HYMediaDecodePlayerManager playerManager) {
        if (playerManager != null) {
            // Both listeners are cleared before destroy, so the destroyed player keeps no
            // reference back to this policy.
            playerManager.setHYDecodeDataCallback(null);
            playerManager.setHYStreamDelayListener(null);
            playerManager.destroy(mGlHandler);
        }
    }

    private void stopAllPlay() {
        synchronized (mLock) {
            Iterator<HYMediaDecodePlayerManager> it = mPlayerMap.values().iterator();
            while (it.hasNext()) {
                HYMediaDecodePlayerManager playerManager = it.next();
                RemovePlayer(playerManager);
            }

            // Clearing after the loop keeps the values iterator valid while the players are
            // destroyed.
            mPlayerMap.clear();
            mStreamNameList.clear();
        }
    }

    @Override
    public void onHYSoftDecodeVideo(long uid, int width, int height, int pixelformat, int[] lineSize,
                                    int[] planeY, byte[] buffer, long pts) {
        // Soft-decoded frames go to the video stream keyed by uid; the pts is not passed on.
        mMediaClient.videoStream().setAnchorLinkSoftData(uid, width, height, pixelformat, lineSize, planeY, buffer, null);
    }

    @Override
    public void onHYHardDecodeVideo(long uid, int width, int height, int textureid, int textureType, int rotate, long timestamp) {
        mMediaClient.videoStream().setAnchorLinkHardData(uid, width, height, textureid, textureType, rotate, null);
    }

    @Override
    public void onHYDecodeAudio(long uid, int sampleRate, int channel, int buffersize, byte[] data) {
        // Muting drops decoded audio here rather than inside the players; null buffers are
        // skipped.
        if (!mIsMute && data != null) {
            mMediaClient.audioStream().setAudioLink(uid, data, data.length);
        }
    }

    @Override
    public void onLocalMixAudioVolume(long uid, int volume) {
        // Volume reports are forwarded only when a listener is set.
        if (mMultiLinkListener != null) {
            mMultiLinkListener.onAudioRenderVolume(uid, volume);
        }
    }
}
