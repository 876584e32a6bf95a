/*
 * Declares the control surface for multi-user push/pull streaming: lifecycle hooks, init and
 * destroy, preview and link start/stop, attaching a render view, user and layout updates, and
 * audio, beauty, AI and game controls. The listener given to init is the channel through which
 * results come back. In the shown implementation, every call made before init is ignored.
 */
package com.dallevex.live.multilink.module;

import android.graphics.Bitmap;
import android.graphics.Rect;
import android.support.annotation.FloatRange;
import android.support.annotation.IntRange;
import android.support.annotation.Nullable;

import com.dallevex.live.multilink.module.bean.IGameControl;
import com.dallevex.live.multilink.module.bean.LinkUser;
import com.dallevex.live.multilink.module.bean.MultiLinkInitParam;
import com.dallevex.live.multilink.module.bean.MultiLinkStartParam;
import com.dallevex.live.multilink.module.bean.UserRenderInfo;
import com.dallevex.live.multilink.module.bean.VideoParam;
import com.dallevex.live.multilink.ui.MultiLinkView;

import java.util.List;

/**
 * 推拉流控制接口
 */
public interface IMultiLinkApi {

    void onCreate();

    void onStart();

    void onResume();

    void onPause();

    void onStop();

    void onDestroy();

    /**
     * The listener receives start, stop, user-update and operation results for this session.
     */
    void init(MultiLinkInitParam param, IMultiLinkListener multiLinkListener);

    void destroy();

    /**
     *
     * @param decodeType 1 硬解
     */
    void setDecodeType(int decodeType);

    /**
     * 开始预览
     * @param param
     */
    void startPreview(VideoParam param);

    /**
     * 开始连麦推拉流
     *
     * @param param
     */
    void startMultiLink(MultiLinkStartParam param);


    /**
     * 设置渲染view
     */
    void setMultiLinkView(MultiLinkView view, int renderMode);
    /**
     * Detaches whatever view setMultiLinkView attached.
     */
    void removeMultiLinkView();

    /**
     * 结束推拉流
     */
    void stopMultiLink();

    /**
     * 更新连麦用户信息
     */
    void updateMultiLinkUsers(List<LinkUser> users, List<UserRenderInfo> renderInfos);

    void switchPullStream(boolean isSwitchPlayerAudio, boolean isSwitchPlayerVideo);

    void updateUserRenderInfo(List<UserRenderInfo> infos);

    /**
     * roi may be null.
     */
    void switchUserScaleMode(long uid, boolean fullContainer, int orientation, @Nullable Rect roi);

    /**
     * 设置背景图
     */
    void setRenderBg(String localPath, Bitmap bitmap);
    void setRenderAlpha(@FloatRange(from = 0, to = 1.0) float alpha);
    void changeUserAvatar(long uid, Bitmap bitmap);

    /**
     * The float parameter is constrained to the range 0 to 1.
     */
    void setBeautyParams(int type, @FloatRange(from = 0, to = 1.0) float param);

    void setAIWidget(String aiWidget);

    /**
     * May return null when no session backend exists yet.
     */
    IGameControl getGameControl();

    /**
     *
     * @param volume 0-100
     */
    void setMicVolume(@IntRange(from = 0, to = 100) int volume);
    /**
     * Takes the same 0 to 100 scale as the mic volume.
     */
    void setPlayerVolume(@IntRange(from = 0, to = 100) int volume);
    void setUserVolume(long uid, @IntRange(from = 0, to = 100) int volume);
    /**
     * type is one of the MultiLinkActionType constants handled by the implementation.
     */
    void multiLinkUserOperate(int type);

    boolean hasPushVideo();
}
