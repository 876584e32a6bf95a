/*
 * Wraps an SDK live player (mHYLivePlayer, which subclasses create, start and stop) and relays its
 * listener events to two optional receivers: the decode-data callback and the stream-delay
 * listener. Mute, volume, rotation, scale and subscription calls go to the player only when it
 * exists, and mute and volume only while it is playing. Player errors and repeated failed VP list
 * results become onHYDecodeError codes. SEI bytes are parsed into SeiBean lists before they are
 * passed on. destroy drops the decode callback, so later events are logged or ignored instead of
 * forwarded.
 */
package com.dallevex.mint.common.huyasdk.player;

import android.os.Handler;

import com.duowan.auk.NoProguard;
import com.duowan.auk.util.L;
import com.dallevex.sdk.api.HYConstant;
import com.dallevex.sdk.api.HYLivePlayer;
import com.dallevex.sdk.api.HYLivePlayerListenerAdapter;
import com.dallevex.sdk.live.MediaEvent;
import com.dallevex.sdk.live.video.harddecode.HYMVideoLayout;
import com.dallevex.sdk.live.video.harddecode.HYMediaPlayer;

import java.util.List;
import java.util.Map;

public abstract class BaseHYMediaPlayer extends HYLivePlayerListenerAdapter implements HYMediaPlayer.OnSeiDataListener, NoProguard {
    private static final String TAG = "BaseHYMediaPlayer";
    /**
     * Volatile so that a player assigned by a subclass on one thread is seen by threads that read
     * it later; it stays null until then, which is why every use here null-checks it.
     */
    protected volatile HYLivePlayer mHYLivePlayer;
    /**
     * Receiver for errors, SEI, volume and link events; while null, those events are dropped.
     */
    protected IHYDecodeData mRenderDataCB = null;
    protected HYStreamDelayListener mHYStreamDelayListener = null;
    protected boolean mMuteAudio = false;
    protected int mVoiceVolume = 100;//正常100
    /**
     * Consecutive failed VP list results, reset to 0 by the first success.
     */
    protected int mVpRetryTime = 0;
    protected boolean mEnablePullMode = false;
    protected boolean mLowLatency;
    protected String mRoomID;

    public boolean isEnablePullMode() {
        return mEnablePullMode;
    }

    public void setEnablePullMode(boolean enablePullMode) {
        mEnablePullMode = enablePullMode;
    }

    public void setLowLatency(boolean lowLatency) {
        this.mLowLatency = lowLatency;
    }

    public void setRoomID(String roomID) {
        this.mRoomID = roomID;
    }
    /**
     * The base version only clears the decode callback, so events that arrive after this are no
     * longer forwarded.
     */
    public void destroy(@android.support.annotation.Nullable Handler glHandler) {
        mRenderDataCB = null;
    }

    public abstract void setGlHandler(Handler glHandler);

    public abstract void createPlayer(long ulUserId, int width, int height, boolean isMute, Handler glHandler);

    public abstract void createPlayer(long ulUserId, int width, int height, boolean isMute, Handler glHandler, boolean enableEncodeSei, HYConstant.VRStyle vrStyle);

    public void setHYDecodeDataCallback(IHYDecodeData callback) {
        mRenderDataCB = callback;
    }

    public abstract void setVideoLayout(HYMVideoLayout videoLayout);

    public void setMuteAudio(boolean muteAudio) {
        // The value is always stored, but it is pushed to the player only while it is playing;
        // otherwise only the field changes.
        mMuteAudio = muteAudio;
        if (null != mHYLivePlayer && mHYLivePlayer.isPlaying()) {
            mHYLivePlayer.setMute(mMuteAudio);
        }
    }

    /**
     * 小于100，是缩小音量
     * 大于100，是增强音量
     */

    public void setVoiceVolume(int voiceVolume) {
        // Stored even when the player is absent or idle; only a playing player receives it at
        // once.
        mVoiceVolume = voiceVolume;
        if (null != mHYLivePlayer && mHYLivePlayer.isPlaying()) {
            mHYLivePlayer.setVoiceVolume(mVoiceVolume);
        }
    }

    public void subscribeStream(boolean subscribeAudio, boolean subscribeVideo) {
        if (null != mHYLivePlayer) {
            mHYLivePlayer.subscribeStream(subscribeAudio, subscribeVideo);
        }
    }

    public abstract void startPlayer(int lAppId, int retryTime, String roomId, boolean isSelfStream, HYConstant.LINK_MIC_TYPE linkMicType,
                                     String srcPlatform);

    public abstract void startPlayer(int lAppId, int retryTime, String roomId, boolean isSelfStream, HYConstant.LINK_MIC_TYPE linkMicType,
                                     String srcPlatform, boolean enableEcho, HYConstant.VRStyle vrStyle);

    public abstract void stopPlayer(@android.support.annotation.Nullable Handler glHandler);

    @Override
    public void onPlayEvent(HYLivePlayer player, HYConstant.LivePlayerPlayEventType eventType) {
        L.info(this, " onPlayEvent eventType = %d ", eventType.getValue());
    }

    @Override
    public void onError(HYLivePlayer player, HYConstant.LivePlayerError eventType) {
        L.error(this, "onError " + eventType.toString());
        // Every player error is reported with the same code 2, whatever eventType it carries.
        if (null != mRenderDataCB) {
            mRenderDataCB.onHYDecodeError(2);
        }
    }

    @Override
    public void onPlayStatus(HYLivePlayer player, int status) {
        L.info(this, " onPlayStatus status = %d ", status);
    }

    @Override
    public void onVideoCodeType(int videoCodeType) {
        L.info(this, " onVideoCodeType type = %d ", videoCodeType);
    }

   //解码SDK渲染期间拿不到视频数据,会回调这个
    @Override
    public void onNoVideoInfo(int statusCode) {
        L.info(this, " onNoVideoInfo reason = %d ", statusCode);
    }

    @Override
    public void onSetVpListResult(int ret, String sMsg) {
        L.info(this, "onSetVpListResult status = %d ", ret);
        // Only a result that isVpSuccess accepts resets the count. From the 10th consecutive
        // failure on, each further failure reports code 1, because the test is >= and not ==. For
        // example, failures 1 to 9 stay silent, failures 10 and 11 each report, and a success sets
        // the count back to 0.
        if (!isVpSuccess(ret)) {
            mVpRetryTime++;
            if (mVpRetryTime >= 10) {
                if (null != mRenderDataCB) {
                    mRenderDataCB.onHYDecodeError(1);
                }
            }
        } else {
            mVpRetryTime = 0;
        }
    }

    /**
     * Protected so a subclass can redefine which result counts as success; here only 4 does.
     */
    protected boolean isVpSuccess(int ret) {
        return 4 == ret;
    }

    @Override
    public void onSeiData(byte[] bytes, int i, int i1, int i2, int i3) {

    }

    public void setHYStreamDelayListener(HYStreamDelayListener listener) {
        mHYStreamDelayListener = listener;
    }

    @Override
    public void onHYStreamDelayReport(List<MediaEvent.HYStreamDelayStatics> staticsList) {
        // The statistics list is passed on unchanged, and only when a listener is set.
        if (null != mHYStreamDelayListener) {
            mHYStreamDelayListener.onHYStreamDelayReport(staticsList);
        }
    }

    public void setRotate(float x, float y, float z) {
        if (null != mHYLivePlayer) {
            mHYLivePlayer.setRotate(x, y, z);
        }
    }

    public void setScale(float size) {
        if (null != mHYLivePlayer) {
            mHYLivePlayer.setScale(size);
        }
    }

    /**
     * 主要是用来给外部使用，处理sei数据
     * Sei数据渲染回调前，进行一次解析。
     */
    @Override
    public void onSeiDataEx(byte[] sei) {
        // Parsing happens only when a receiver exists, so SEI data costs nothing while no callback
        // is registered.
        if (null != mRenderDataCB) {
            List<SeiBean> list = SeiHelper.parseSeiByHardDecode(sei);
            onSeiDataCallBeforeRender(list);
        }
    }

    /**
     * Overridable hook; the base version forwards the parsed list as it is.
     */
    protected void onSeiDataCallBeforeRender(List<SeiBean> seiBeanList) {
        if (null != mRenderDataCB) {
            mRenderDataCB.onSeiDataCallBeforeRender(seiBeanList);
        }
    }

    @Override
    public void onMixAudioVolume(Map<Long, Integer> map) {
        if (null != mRenderDataCB) {
            mRenderDataCB.onMixAudioVolume(map);
        }
    }

    @Override
    public void onAudioRenderVolume(long userId, int volume) {
        if (null != mRenderDataCB) {
            // A single user's render volume is forwarded through onLocalMixAudioVolume, which is
            // separate from the map-based onMixAudioVolume above.
            mRenderDataCB.onLocalMixAudioVolume(userId, volume);
        }

    }

    @Override
    public void onSeiDataAndType(byte[] bytes, int i, int i1, int i2, int i3) {

    }

    @Override
    public void onVideoLinkError() {
        if (null != mRenderDataCB) {
            mRenderDataCB.onHYVpLinkError();
        }
    }

    @Override
    public void onVideoLinkInfoNotify(int width, int height) {
        // The reported width and height are ignored; any notification counts as a link success.
        if (null != mRenderDataCB) {
            mRenderDataCB.onHYVpLinkSuccess();
        }
    }
}
