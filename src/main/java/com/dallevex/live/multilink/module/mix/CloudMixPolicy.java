/*
 * Runs link-mic video through a server-side mix: it asks the media client to create or change a
 * mix task for the current link users, then pulls and decodes the mixed stream and draws it, with
 * the local camera texture, into the local video output. updateMultiLinkUsers builds a mix
 * parameter, sends it only when its JSON differs from the last one, and lays out the render
 * rectangles. onCloudStreamTaskRes starts the player once the task succeeds. SEI strings carried
 * in the stream decide whether drawing follows the local layout or per-user rectangles parsed from
 * SEI, and trigger the user-list callback. TimePullStream watches frame arrival and restarts
 * playback through onPullStream.
 */
package com.dallevex.live.multilink.module.mix;

import android.graphics.Rect;
import android.text.TextUtils;

import com.duowan.auk.util.L;
import com.dallevex.live.multilink.module.IMultiLinkListener;
import com.dallevex.live.multilink.module.VideoChatConfigHelper;
import com.dallevex.live.multilink.module.bean.LinkUser;
import com.dallevex.live.multilink.module.bean.MultiLinkResult;
import com.dallevex.live.multilink.module.bean.UserRenderInfo;
import com.dallevex.mint.client.base.BaseClient;
import com.dallevex.mint.common.cloudmix.StreamNameMgr;
import com.dallevex.mint.common.cloudmix.TaskStatus;
import com.dallevex.mint.common.cloudmix.bean.BaseMixParam;
import com.dallevex.mint.common.cloudmix.bean.MixInputItem;
import com.dallevex.mint.common.draw.DrawData;
import com.dallevex.mint.common.draw.DrawUtil;
import com.dallevex.mint.common.draw.IDraw;
import com.dallevex.mint.common.draw.SelfTextureDraw;
import com.dallevex.mint.common.draw.link.CloudSeiInfo;
import com.dallevex.mint.common.draw.link.LinkHardDraw;
import com.dallevex.mint.common.draw.link.LinkSoftDraw;
import com.dallevex.mint.common.huyasdk.player.HYMediaDecodePlayerManager;
import com.dallevex.mint.common.huyasdk.player.SeiBean;
import com.dallevex.mint.common.huyasdk.player.TimePullStream;
import com.dallevex.sdk.api.HYConstant;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 云混流
 */
public class CloudMixPolicy extends BaseMixPolicy implements TimePullStream.Listener {
    private String TAG = CloudMixPolicy.class.getSimpleName();
    /**
     * Null whenever nothing is playing; created only by initPlayer and cleared by destroyPlayer,
     * so isInPlay and every forwarding call check it.
     */
    private HYMediaDecodePlayerManager mPlayer;
    /**
     * Name of the mixed stream being played; onCloudStreamTaskRes restarts the player only when
     * the computed name differs, and stopPlay clears it so the next success restarts.
     */
    private String mMixStreamName;
    /**
     * Last parameter actually sent: used to skip unchanged layouts, to size the player, and as the
     * object whose input volumes setUserVolume edits in place.
     */
    private BaseMixParam mCloudMixParam;
    /**
     * SEI string the last sent task is expected to produce; isSeiLayoutChange compares it with
     * mCurSeiData.
     */
    private String mPendingSeiData;
    /**
     * Latest SEI content received from the stream; attached to every decoded frame, and frames are
     * dropped while it equals SeiNoneTag.
     */
    private String mCurSeiData;
    /**
     * Per-user rectangles parsed from mCurSeiData; also the source of the uid list sent to the
     * listener.
     */
    private List<CloudSeiInfo> mCloudSeiInfoList;
    private boolean mSeiChange;
    /**
     * Watchdog fed on every decoded video frame; its listener is set in start and cleared in stop,
     * and it calls onPullStream to restart playback.
     */
    private TimePullStream mTimePullStream = new TimePullStream();
    /**
     * Set from calculateCloudMixOutputSize; each user rectangle is shifted by its left and top,
     * and it is the placement rect handed to DrawData.
     */
    private Rect mRenderRect = new Rect();//云混流输出区域

    /**
     * Only set when a volume change is actually sent, so rejected or no-op calls do not start the
     * one-second wait.
     */
    private long mLastSetVolumeTime; //设置音量的时间记录
    /**
     * Set when a changed task is sent, so an SEI that arrives unchanged still produces one
     * user-list callback.
     */
    private boolean mHasNeWCloudTask;
    /**
     * Direct buffer reused across audio callbacks and reallocated only when the chunk length
     * changes.
     */
    private ByteBuffer mAudioByteBuffer;//音频数据缓冲
    //画面等比缩放
    private float mCloudMixScale = 1.0f;
    /**
     * Last scale-mode selection, kept so onSeiDataChange can replay switchUserScaleMode with the
     * same arguments.
     */
    private long mSelectUid;
    private int mSelectScaleType;
    private Rect mSelectShowRect;

    public CloudMixPolicy(BaseClient client) {
        super(client);
    }

    @Override
    public void switchPullStream(boolean pullAudio, boolean pullVideo) {
        if (pullVideo) {
            if (pullAudio) {
                mTimePullStream.start();
            } else {
                mTimePullStream.stop();
            }
        } else {
            mTimePullStream.stop();
        }
        if (mPlayer != null) {
            mPlayer.subscribeStream(pullAudio, pullVideo);
        }
    }

    @Override
    public void start() {
        super.start();
        mTimePullStream.setListener(this);
        mRenderRect.setEmpty();
    }

    @Override
    public void stop() {
        super.stop();
        mTimePullStream.setListener(null);
        stopPlay();
        mCloudMixParam = null;
    }

    @Override
    public void updateMultiLinkUsers(List<LinkUser> multiLinkUsers, List<UserRenderInfo> userRenderInfoList) {
        BaseMixParam cloudMixParam = VideoChatConfigHelper.createBaseCloudMixParam(mSelfUid, multiLinkUsers, userRenderInfoList);
        if (cloudMixParam != null) {
            cloudMixParam.bgColor = mBgColor;
        }
        modifyCloudStreamTask(cloudMixParam);
        updateRenderLayout(userRenderInfoList);
    }

    /**
     * Null parameters and non-positive output sizes are reported to the listener with code -1 and
     * nothing is sent.
     */
    private void modifyCloudStreamTask(BaseMixParam cloudMixParam) {
        if (cloudMixParam == null) {
            L.error(TAG, "cloud mixParam is null");
            if (mMultiLinkListener != null) {
                mMultiLinkListener.onUpdateMultiLinkUsersCallback(-1, null, "cloud mixParam is null");
            }
            return;
        }

        if (cloudMixParam.videoOutputWidth <= 0 || cloudMixParam.videoOutputHeight <= 0) {
            L.error(TAG, "outputWidth or outputHeight is 0");
            if (mMultiLinkListener != null) {
                mMultiLinkListener.onUpdateMultiLinkUsersCallback(-1, null, "outputWidth or outputHeight is 0");
            }
            return;
        }
        // The scale is stored before the unchanged check, so it updates even when no task is sent.
        mCloudMixScale = cloudMixParam.scaleToView;
        // The output stream name is set before serializing, so it takes part in the unchanged
        // comparison.
        cloudMixParam.outputStreamName = StreamNameMgr.getInstance().getStreamName(false, mSelfStreamName);
        String content = cloudMixParam.toJson();
        // Comparison is by JSON text; an identical layout is neither resent nor re-marked as a new
        // task.
        if (mCloudMixParam != null && mCloudMixParam.toJson() != null && mCloudMixParam.toJson().equals(content)) {
            L.warn(TAG, "cloud mixParam is not change");
            return;
        }

        // Recording the expected SEI first makes isSeiLayoutChange true until the stream reports
        // matching SEI.
        mPendingSeiData = cloudMixParam.seiData;
        mCloudMixParam = cloudMixParam;
        mHasNeWCloudTask = true;
        // When serialization yields null no task is sent; playback is torn down and only the local
        // layout is redrawn.
        if (content != null) {
            Map<String, String> extras = new HashMap<>();
            extras.put("low_latency_cloud_mix_key", content);
            mMediaClient.modifyCloudStreamTask(mSelfStreamName, extras);
        } else {
            stopPlay();
            updateDraw();
        }
        L.info(TAG, "modifyCloudStreamTask: " + cloudMixParam.toJson() + ", cloudMixScale=" + cloudMixParam.scaleToView);
    }

    //当布局信息发生变化的时候,相关变量进行重新赋值
    @Override
    public void updateRenderLayout(List<UserRenderInfo> renderInfoList) {
        // Rebuilds layout state. isSingleUser is true only when the own render info exists and the
        // list has at most one entry; self plus one guest gives size 2 and therefore false.
        mRenderRect.set(VideoChatConfigHelper.calculateCloudMixOutputSize(renderInfoList));//云混流输出rect
        mRenderInfoList = VideoChatConfigHelper.cloneRenderInfo(mRenderInfoList, renderInfoList);
        mSelfRenderInfo = VideoChatConfigHelper.findRenderInfoByUid(mSelfUid, mRenderInfoList);
        L.info(TAG, " updateRenderLayout mSelRenderInfo = " + mSelfRenderInfo);
        boolean isSingleUser = !(mSelfRenderInfo == null || (mRenderInfoList != null && mRenderInfoList.size() > 1));
        if (isSingleUser) {
            mCloudMixScale = 1.0f;
        }
        //控制的画面缩放
        transformRenderRect();
        updateDraw();
    }

    /**
     * Shifts each user rectangle into coordinates relative to mRenderRect and then scales it in
     * place; with mRenderRect at (0,100), a rect at left 100, top 200 moves to (100,100) before
     * scaling. It changes the list entries themselves, so it runs once per rebuilt list.
     */
    private void transformRenderRect() {
        if (mRenderInfoList == null) {
            return;
        }
        for (UserRenderInfo renderInfo : mRenderInfoList) {
            Rect videoRect = renderInfo.getUserVideoRect();
            if (videoRect != null) {
                videoRect.offsetTo(videoRect.left - mRenderRect.left, videoRect.top - mRenderRect.top);
                VideoChatConfigHelper.scaleRect(videoRect, mCloudMixScale);
            }
        }
    }

    /**
     * Handles the media client's answer to a task change; an empty or missing key stops playback.
     */
    public void onCloudStreamTaskRes(Map<String, String> extraInfo) {
        String mixKey = extraInfo.get("low_latency_cloud_mix_key");
        if (TextUtils.isEmpty(mixKey)) {
            L.error(TAG, "onCloudStreamTaskRes, low_latency_cloud_mix_key is not exist");
            stopPlay();
            return;
        }
        boolean success = TaskStatus.isSuccess(mixKey);
        L.info(TAG, "onCloudStreamTaskRes  success = " + success);
        if (success) {
            // Same name computation as the outputStreamName sent in modifyCloudStreamTask;
            // repeated success answers for the same stream do not restart the player.
            String mixStreamName = StreamNameMgr.getInstance().getStreamName(false, mSelfStreamName);
            if (mMixStreamName == null || !mMixStreamName.equals(mixStreamName)) {
                mMixStreamName = mixStreamName;
                startPlay();
            }
        } else {
            // Failure is reported with code -1 and an empty message; playback is left as it was.
            if (mMultiLinkListener != null) {
                mMultiLinkListener.onUpdateMultiLinkUsersCallback(-1, null, "");
            }
        }
    }

    @Override
    public void switchUserScaleMode(long uid, boolean scale, int scaleType, Rect showRect) {
        this.mIsInScaleShowMode = scale;
        this.mSelectUid = uid;
        this.mSelectScaleType = scaleType;
        this.mSelectShowRect = showRect;
        if (!mIsInScaleShowMode) {
            L.info(TAG, "switchUserScaleMode scale=" + scale);
            updateDraw();
            return;
        }

        if (mRenderInfoList == null || mRenderInfoList.size() == 0) {
            L.error(TAG, " switchUserScaleMode , userRenderInfoList is null");
            return;
        }

        UserRenderInfo renderInfo = VideoChatConfigHelper.findRenderInfoByUid(uid, mRenderInfoList);
        if (renderInfo == null || renderInfo.getUserVideoRect() == null || renderInfo.getUserVideoRect().isEmpty()) {
            L.error(TAG, " switchUserScaleMode , userVideoRect is null");
            return;
        }

        // A null or empty show rect means the whole surface. A show rect of (50,80,350,480) gives
        // a 300x400 output and realPut (0,0,300,400), while DrawData keeps the original rect for
        // placement.
        Rect putRect = showRect == null || showRect.isEmpty() ? new Rect(0, 0, mSurfaceWidth, mSurfaceHeight) : showRect;
        boolean isSelRect = uid == mSelfUid;
        int outputWidth = putRect.width();
        int outputHeight = putRect.height();

        List<IDraw> drawList = new ArrayList<>();
        IDraw iDraw = null;
        //防止putRect、cropRect 做了拷贝不受影响
        Rect realPut = new Rect(putRect);
        realPut.offset(-putRect.left, -putRect.top);
        Rect crop = null;
        // The own view is drawn from the local texture with the default crop; another user is
        // cropped from the mixed frame.
        if (isSelRect) {//选中自己
            crop = VideoChatConfigHelper.getDefaultCropRect(outputWidth, outputHeight, renderInfo);
            iDraw = new SelfTextureDraw(outputWidth, outputHeight, realPut, crop);
        } else {////选中别人
            crop = new Rect(renderInfo.getUserVideoRect());
            // While the received SEI still differs from the pending one, the mixed frames follow
            // the SEI layout, so that user's rectangle from SEI replaces the local one.
            if (isSeiLayoutChange() && mCloudSeiInfoList != null) {//sei位置刷新
                CloudSeiInfo cloudSeiInfo = VideoChatConfigHelper.findSeiInfoByUid(uid, mCloudSeiInfoList);
                if (cloudSeiInfo != null) {
                    crop.set(cloudSeiInfo.getPutRect());
                }
            }
            iDraw = createDraw(mSelfUid, outputWidth, outputHeight, realPut, crop);
        }

        L.info(TAG, "switchUserScaleMode putRect=" + realPut.toShortString() + " cropRect=" + (crop != null ? crop.toShortString() : null));
        drawList.add(iDraw);
        DrawData drawData = new DrawData(outputWidth, outputHeight, drawList);
        drawData.scaleType = scaleType;
        drawData.putRect = putRect;
        mMediaClient.videoStream().updateDrawData(drawData, null);
    }

    @Override
    protected void updateDraw() {
        if (mSurfaceWidth == 0 && mSurfaceHeight == 0) {
            return;
        }

        if (mIsInScaleShowMode) {
            L.warn(TAG, "updateDraw is in fullShowMode");
            return;
        }

        boolean isSingleUser = !(mSelfRenderInfo == null || (mRenderInfoList != null && mRenderInfoList.size() > 1));
        float scaleFactor = mCloudMixScale;

        // Output is the mix area scaled and truncated; a 720x640 area at scale 0.5 gives 360x320.
        int outputWidth = (int) (mRenderRect.width() * scaleFactor);
        int outputHeight = (int) (mRenderRect.height() * scaleFactor);
        List<IDraw> drawList = new ArrayList<>();
        // The mixed stream is drawn only with more than one user and an active player; otherwise
        // only the own texture is drawn.
        boolean useSeiLayoutAble = !isSingleUser && isInPlay();
        if (useSeiLayoutAble) {
            // When received SEI matches the pending layout, a single draw covers the whole output.
            if (!isSeiLayoutChange()) {
                boolean isWholeRect = VideoChatConfigHelper.isWholeRect(outputWidth, outputHeight, mRenderInfoList);
                Rect putRect = new Rect(0, 0, outputWidth, outputHeight);
                Rect cropRect = new Rect(0, 0, outputWidth, outputHeight);
                IDraw mixRect = createDraw(mSelfUid, outputWidth, outputHeight, putRect, cropRect);
                if (!isWholeRect) {
                    // For a layout that does not fill the output, the crop moves down by the mix
                    // height minus the drawn height (1280 minus 640 moves it 640), and per-user
                    // draw rects restrict what is shown.
                    cropRect.offset(0, mCloudMixParam.videoOutputHeight - outputHeight);
                    if (mixRect instanceof LinkSoftDraw) {
                        ((LinkSoftDraw) mixRect).setDrawRects(VideoChatConfigHelper.getDrawRect(mRenderInfoList));
                    } else if (mixRect instanceof LinkHardDraw) {
                        ((LinkHardDraw) mixRect).setDrawRects(VideoChatConfigHelper.getDrawRect(mRenderInfoList));
                    }
                }
                drawList.add(mixRect);
                L.info(TAG, "mixRect isWholeRect=" + isWholeRect + " putRect=" + putRect.toShortString() + " cropRect=" + cropRect.toShortString());
            } else if (mCloudSeiInfoList != null) {
                CloudSeiInfo cloudSeiInfo = null;
                for (int i = 0; i < mCloudSeiInfoList.size(); i++) {
                    cloudSeiInfo = mCloudSeiInfoList.get(i);
                    UserRenderInfo renderInfo = VideoChatConfigHelper.findRenderInfoByUid(cloudSeiInfo.getUid(), mRenderInfoList);
                    if (renderInfo != null) {
                        Rect cropRect = new Rect(renderInfo.getUserVideoRect());

                        Rect putRect = new Rect(cloudSeiInfo.getPutRect());

                        IDraw iDraw = createDraw(mSelfUid, outputWidth, outputHeight, cropRect, putRect);
                        drawList.add(iDraw);
                    }
                }
                L.info(TAG, "mixRect use CloudSeiInfoList ");
            }

        }

        // The own texture is added after any mixed-stream draws, cropped to the size of its own
        // rectangle.
        if (mSelfRenderInfo != null) {
            Rect putRect = new Rect(mSelfRenderInfo.getUserVideoRect());
            if (!putRect.isEmpty()) {
                Rect cropRect = VideoChatConfigHelper.getDefaultCropRect(putRect.width(), putRect.height(), mSelfRenderInfo);
                IDraw selfRect = new SelfTextureDraw(outputWidth, outputHeight, putRect, cropRect);
                drawList.add(selfRect);
                L.info(TAG, "selfRect putRect=" + putRect.toShortString() + " cropRect=" + (cropRect != null ? cropRect.toShortString() : "null"));
            } else {
                L.error(TAG, "UserRenderInfo userVideoRect is null");
            }

        }
        DrawData drawData = new DrawData(outputWidth, outputHeight, drawList);
        drawData.scaleType = 0;
        drawData.putRect = mRenderRect;
        mMediaClient.videoStream().updateDrawData(drawData, null);
        L.info(TAG, " updateDraw: outputWidth = " + outputWidth + " , outputHeight = " + outputHeight
                + " , left = " + mRenderRect.left + " , top = " + mRenderRect.top + " , drawSize = " + drawList.size());
    }

    @Override
    public void setPlayerVolume(int volume) {
        this.mPlayerVolume = volume;
        if (mPlayer != null) {
            mPlayer.setVoiceVolume(volume);
        }
    }

    @Override
    public void setPlayerMute(boolean isMute) {
        this.mIsMute = isMute;
        if (mPlayer != null) {
            mPlayer.setAudioMute(isMute);
        }
    }

    @Override
    public void setUserVolume(long uid, int volume) {
        if (mCloudMixParam == null) {
            L.error(TAG, "setUserVolume cloudMixParam is null");
            return;
        }
        //不管是主播自己还是别人，都需要间隔1s 才能进行设置
        if (System.currentTimeMillis() - mLastSetVolumeTime < 1 * 1000) { //间隔 1s 的设置
            if (mMultiLinkListener != null) {
                mMultiLinkListener.onSetUserVolume(-1, uid, "refuse set ,not too often");
            }
            L.error(TAG, "refuse set ,not too often");
            return;
        }
        MixInputItem mixInputItem = VideoChatConfigHelper.findMixInputItemByUid(uid, mCloudMixParam.inputItems);
        if (mixInputItem != null) {
            if (mixInputItem.volume == volume) {//值一样的时候,不执行任何操作
                return;
            }
            mLastSetVolumeTime = System.currentTimeMillis(); //设置才记录时间
            // The stored parameter is edited in place and resent whole, so later unchanged checks
            // compare against the new volume.
            mixInputItem.volume = volume;
            Map<String, String> extras = new HashMap<>();
            extras.put("low_latency_cloud_mix_key", mCloudMixParam.toJson());
            mMediaClient.modifyCloudStreamTask(mSelfStreamName, extras);
            L.info(TAG, uid + " set volume = " + volume);
        } else {
            if (mMultiLinkListener != null) {
                mMultiLinkListener.onSetUserVolume(-1, uid, "can not find user");
            }
        }
    }

    @Override
    public void onHYSoftDecodeVideo(long uid, int videoFrameType,
                                    int width, int height, int[] strides,
                                    int[] offsets, byte[] videoData, long gpuHandle) {
        mTimePullStream.onVideoData();
        if (VideoChatConfigHelper.SeiNoneTag.equals(mCurSeiData)) {
            return;
        }
        mMediaClient.videoStream().setAnchorLinkSoftData(uid, videoFrameType, width, height, strides, offsets, videoData, mCurSeiData);
    }

    @Override
    public void onHYHardDecodeVideo(long uid, int videoFrameType,
                                    int width, int height, int format, int textureId, long timestamp) {
        mTimePullStream.onVideoData();
        if (VideoChatConfigHelper.SeiNoneTag.equals(mCurSeiData)) {
            return;
        }
        mMediaClient.videoStream().setAnchorLinkHardData(uid, videoFrameType, width, height, format, textureId, mCurSeiData);
    }

    @Override //拉流解码的音频送去混音
    public void onHYDecodeAudio(long uid, int sampleRate, int nChannel, int bits, byte[] arudioData) {
        if (mIsMute) {
            return;
        }

        if (mAudioByteBuffer == null || mAudioByteBuffer.capacity() != arudioData.length) {
            mAudioByteBuffer = ByteBuffer.allocateDirect(arudioData.length);
            mAudioByteBuffer.order(ByteOrder.nativeOrder());
        }
        mAudioByteBuffer.position(0);
        mAudioByteBuffer.put(arudioData);
        mMediaClient.audioStream().setLinkAudio(mAudioByteBuffer, arudioData.length, sampleRate, nChannel, bits, uid);
    }

    @Override
    public void onHYVpLinkError() {
        if (mMultiLinkListener != null) {
            mMultiLinkListener.onMultiLinkEvenCallback(MultiLinkResult.PLAYER_LINK_ERROR, "拉流连接失败");
        }
    }

    @Override
    public void onHYVpLinkSuccess() {
        if (mMultiLinkListener != null) {
            mMultiLinkListener.onMultiLinkEvenCallback(MultiLinkResult.PLAYER_LINK_SUCCESS, "拉流连接成功");
        }
    }

    @Override
    public void onSeiDataCallBeforeRender(List<SeiBean> data) {
        if (data == null || data.size() <= 0) {
            return;
        }
        for (SeiBean sei : data) {
            if (sei.type == 5 && "HUYA:00000300:00000000000000xx:".equals(sei.tag)) {
                if (mCurSeiData != null && mCurSeiData.equals(sei.content)) {
                    if (mHasNeWCloudTask) {//有一个新的任务下发了，但是sei数据还是一样的
                        mHasNeWCloudTask = false;
                        onUpdateMultiLinkUsersCallback();
                    }
                } else {
                    mCurSeiData = sei.content;
                    if (!VideoChatConfigHelper.SeiNoneTag.equals(sei.content)) {
                        onSeiDataChange();
                    } else {
                        onUpdateMultiLinkUsersCallback();
                    }
                }
                break;
            }
        }
    }

    /**
     * True when a pending SEI exists and the received one differs, including before any SEI has
     * arrived; false when nothing is pending.
     */
    private boolean isSeiLayoutChange() {
        return mPendingSeiData != null && !mPendingSeiData.equals(mCurSeiData);
    }

    /**
     * Redraws through whichever mode is active, then reports the user list.
     */
    private void onSeiDataChange() {
        mCloudSeiInfoList = DrawUtil.parseSeiData(mCurSeiData);
        L.info(TAG, "sei parse = " + (mCloudSeiInfoList != null ? mCloudSeiInfoList.toString() : "null"));
        if (mIsInScaleShowMode) {
            switchUserScaleMode(mSelectUid, true, mSelectScaleType, mSelectShowRect);
        } else {
            updateDraw();
        }

        onUpdateMultiLinkUsersCallback();
    }

    //只有收到sei或者黑帧下发才回调通知，音量回调除外
    private void onUpdateMultiLinkUsersCallback() {
        // The listener is read into a local once. The shared mUidList is cleared each time and
        // stays empty when no SEI rectangles exist; otherwise it holds the own uid first, then
        // each SEI uid.
        IMultiLinkListener linkListener = mMultiLinkListener;
        if (linkListener != null) {
            mUidList.clear();
            if (mCloudSeiInfoList != null && mCloudSeiInfoList.size() > 0) {
                mUidList.add(mSelfUid);
                for (CloudSeiInfo cloudSeiInfo : mCloudSeiInfoList) {
                    mUidList.add(cloudSeiInfo.getUid());
                }
            }
            linkListener.onUpdateMultiLinkUsersCallback(0, mUidList, "");
        }
    }

    @Override
    public void onMixAudioVolume(Map<Long, Integer> map) {
        if (mMultiLinkListener != null && map != null) {
            for (Map.Entry<Long, Integer> entry : map.entrySet()) {
                mMultiLinkListener.onAudioRenderVolume(entry.getKey(), entry.getValue());
            }
        }
    }


    /**
     * Playing means both a player and a sent parameter exist.
     */
    private boolean isInPlay() {
        return mPlayer != null && mCloudMixParam != null;
    }

    private void startPlay() {
        startPlay(mSelfUid, mMixStreamName);
    }

    /**
     * Does nothing without a sent parameter. Any existing player is destroyed and a new one is
     * sized to the mix output, given the stored mute and volume, and the timer restarts.
     */
    private void startPlay(long uid, String streamName) {
        if (mCloudMixParam == null) {
            return;
        }

        L.info(TAG, "startPlay " + streamName + ",hardDecode=" + mUseHardDecode);
        if (mPlayer != null) {
            destroyPlayer();
        }
        initPlayer(uid, mUseHardDecode);

        int outputWidth = mCloudMixParam.videoOutputWidth;
        int outputHeight = mCloudMixParam.videoOutputHeight;
        mPlayer.startPlayer(outputWidth, outputHeight, streamName, true, HYConstant.LINK_MIC_TYPE.LINK_MIC_SCRIPT, "nf_mix");
        mPlayer.setAudioMute(mIsMute);
        mPlayer.setVoiceVolume(mPlayerVolume);
        mTimePullStream.start();
    }

    /**
     * When not playing nothing is reset, so SEI and layout state survive. Otherwise the task is
     * changed with null extras, and stream name, render list and SEI state are cleared.
     */
    private void stopPlay() {
        L.info(TAG, "stopPlay");
        if (!isInPlay()) {
            return;
        }
        mTimePullStream.stop();
        destroyPlayer();
        mMediaClient.modifyCloudStreamTask(mSelfStreamName, null);
        mMixStreamName = null;
        mRenderInfoList = null;
        mPendingSeiData = null;
        mCurSeiData = null;
        mCloudSeiInfoList = null;
    }


    private void initPlayer(long uid, boolean isHardDecode) {
        // The GL handler is fetched only for hard decoding and kept for later players and destroy.
        if (isHardDecode && mGlHandler == null) {
            mGlHandler = mMediaClient.videoStream().getGlHandler();
        }
        mPlayer = new HYMediaDecodePlayerManager();
        mPlayer.setLowLatency(true);
        mPlayer.setEnablePullMode(true);
        //hardwareSupport 是否用硬解
        mPlayer.createDecodePlayer(uid, 0, isHardDecode,
                HYConstant.ClientTypeKey.HY_ANDROID_YY, true, mGlHandler);
        mPlayer.setHYDecodeDataCallback(this);
    }

    private void destroyPlayer() {
        // Callbacks are detached before destroy so no decoded data reaches this policy afterwards.
        if (mPlayer != null) {
            mPlayer.setHYDecodeDataCallback(null);
            mPlayer.setHYStreamDelayListener(null);
            mPlayer.destroy(mGlHandler);
            mPlayer = null;
        }
    }

    // 播放信号超时了
    @Override
    public void onPullStream() {
        startPlay();
    }

}
