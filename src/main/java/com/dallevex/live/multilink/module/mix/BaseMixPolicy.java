/*
 * Shared base for multi-link playback policies. It holds the session settings (own uid and stream
 * name, surface size, decode mode, render infos, mute and volume) and builds a hardware or
 * software draw object for each user. Subclasses implement stream switching, user and layout
 * updates, scaling, volume and updateDraw. It also takes player decode callbacks and reports
 * decode errors to the listener. start must run before mUidList is used, and stop clears scale
 * mode.
 */
package com.dallevex.live.multilink.module.mix;

import android.graphics.Rect;
import android.os.Handler;

import androidx.annotation.Nullable;

import com.duowan.auk.util.L;
import com.dallevex.live.multilink.module.IMultiLinkListener;
import com.dallevex.live.multilink.module.bean.LinkUser;
import com.dallevex.live.multilink.module.bean.MultiLinkResult;
import com.dallevex.live.multilink.module.bean.UserRenderInfo;
import com.dallevex.mint.client.base.BaseClient;
import com.dallevex.mint.common.draw.IDraw;
import com.dallevex.mint.common.draw.link.LinkHardDraw;
import com.dallevex.mint.common.draw.link.LinkSoftDraw;
import com.dallevex.mint.common.huyasdk.player.IHYDecodeData;
import com.dallevex.mint.common.huyasdk.player.SeiBean;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public abstract class BaseMixPolicy implements IHYDecodeData {
    /**
     * Tag used by the error log in onHYDecodeError.
     */
    private String TAG = BaseMixPolicy.class.getSimpleName();

    protected BaseClient mMediaClient;
    protected IMultiLinkListener mMultiLinkListener;

    protected boolean mUseHardDecode;

    /**
     * Stays null until start() sets a new empty list, and each start drops the previous list.
     */
    protected ArrayList<Long> mUidList;
    protected Handler mGlHandler;
    protected long mSelfUid;
    protected String mSelfStreamName = "";
    protected List<UserRenderInfo> mRenderInfoList;
    protected UserRenderInfo mSelfRenderInfo;
    protected boolean mIsMute;
    protected int mPlayerVolume = 100;
    protected String mBgColor;

    protected int mSurfaceWidth;
    protected int mSurfaceHeight;

    /**
     * While true, the first-size draw setup in setSurfaceSize is skipped; only stop resets it to
     * false here.
     */
    protected boolean mIsInScaleShowMode;

    public BaseMixPolicy(BaseClient mediaClient) {
        mMediaClient = mediaClient;
    }

    public void setMultiLinkListener(IMultiLinkListener listener) {
        mMultiLinkListener = listener;
    }

    public void setSelfUid(long selfUid) {
        mSelfUid = selfUid;
    }

    public void setStreamName(String streamName) {
        mSelfStreamName = streamName;
    }

    public void setBgColor(String bgColor) {
        mBgColor = bgColor;
    }

    public void setSurfaceSize(int width, int height) {
        // Computed before the fields are overwritten because it compares against the old width.
        // For example, 0x0 to 720x1280 gives true, but 720x1280 to 1080x1920 gives false, so only
        // the first change away from zero width triggers a draw.
        boolean needInitDraw = mSurfaceWidth == 0 && width != 0;
        // A call with an unchanged size does nothing.
        if (mSurfaceWidth != width || mSurfaceHeight != height) {
            mSurfaceWidth = width;
            mSurfaceHeight = height;
            if (needInitDraw && !mIsInScaleShowMode) {
                updateDraw();
            }
        }
    }

    public void setUseHardDecode(boolean useHardDecode) {
        mUseHardDecode = useHardDecode;
    }

    public void start() {
        mUidList = new ArrayList<>();
    }

    public void stop() {
        mIsInScaleShowMode = false;
    }

    /** 切换多人连线的播放 */
    public abstract void switchPullStream(boolean pullAudio, boolean pullVideo);
    /** 更新多人连线用户信息 */
    public abstract void updateMultiLinkUsers(List<LinkUser> linkUserList, List<UserRenderInfo> renderInfoList);
    /** 更新多人连线渲染布局 */
    public abstract void updateRenderLayout(List<UserRenderInfo> renderInfoList);
    /** 更新用户流是否需要放缩显示 */
    public abstract void switchUserScaleMode(long uid, boolean isScale, int alignment, @Nullable Rect rect);
    /** 设置播放静音 */
    public abstract void setPlayerMute(boolean isMute);
    /** 设置播放音量 */
    public abstract void setPlayerVolume(int volume);
    /** 设置用户音量 */
    public abstract void setUserVolume(long uid, int volume);

    public UserRenderInfo getSelfRenderInfo() {
        return mSelfRenderInfo;
    }

    protected abstract void updateDraw();

    /**
     * The mode is read at call time, so setUseHardDecode must run before draws are created to take
     * effect.
     */
    protected IDraw createDraw(long uid, int width, int height, Rect modifyVideoRect, Rect displayRect) {
        if (mUseHardDecode) {
            return new LinkHardDraw(uid, width, height, modifyVideoRect, displayRect);
        }
        return new LinkSoftDraw(uid, width, height, modifyVideoRect, displayRect);
    }

    /**
     * Empty default handlers that subclasses may override.
     */
    @Override
    public void onHYVpLinkSuccess() {

    }

    @Override
    public void onHYVpLinkError() {

    }

    @Override
    public void onHYDecodeError(int errCode) {
        L.error(TAG, "onHYDecodeError, errorCode=%d", errCode);
        // The error is logged whether or not a listener is set, and reported as PLAYER_FAIL with
        // the code only when there is one.
        if (mMultiLinkListener != null) {
            mMultiLinkListener.onMultiLinkEvenCallback(MultiLinkResult.PLAYER_FAIL, "拉流失败 " + errCode);
        }
    }

    @Override
    public void onMixAudioVolume(Map<Long, Integer> volumeMap) {

    }

    @Override
    public void onLocalMixAudioVolume(long uid, int volume) {

    }

    @Override
    public void onSeiDataCallBeforeRender(List<SeiBean> seiBeans) {

    }
}
