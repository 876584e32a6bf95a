/*
 * Implements the link API by delegating to a VideoChatManager that init creates and destroy
 * discards. Each delegating call checks the manager for null, so calls made before init or after
 * destroy do nothing. The listener from init is handed to the manager when the link starts and is
 * dropped on stop. The render view is held weakly and given a presenter that forwards its surface
 * and configuration events to the manager. The Activity-style lifecycle hooks are empty.
 */
package com.dallevex.live.multilink.module;

import android.graphics.Bitmap;
import android.graphics.Rect;
import android.view.Surface;

import androidx.annotation.Nullable;

import com.dallevex.live.multilink.module.bean.DecodeType;
import com.dallevex.live.multilink.module.bean.IGameControl;
import com.dallevex.live.multilink.module.bean.LinkUser;
import com.dallevex.live.multilink.module.bean.MultiLinkActionType;
import com.dallevex.live.multilink.module.bean.MultiLinkInitParam;
import com.dallevex.live.multilink.module.bean.MultiLinkStartParam;
import com.dallevex.live.multilink.module.bean.UserRenderInfo;
import com.dallevex.live.multilink.module.bean.VideoParam;
import com.dallevex.live.multilink.ui.IMultiLinkPresenter;
import com.dallevex.live.multilink.ui.MultiLinkView;
import com.dallevex.mint.client.base.audio.AudioConfig;
import com.dallevex.mint.client.base.video.VideoConfig;

import java.lang.ref.WeakReference;
import java.util.List;

public class MultiLinkImpl implements IMultiLinkApi {

    private final static String TAG = "MultiLinkImpl";
    /**
     * Non-null only between init and destroy; every public method guards on it.
     */
    private VideoChatManager mVideoChatManager;
    /**
     * Set by init and passed to startVideoChat. stopMultiLink clears it, so a later startMultiLink
     * without a new init passes null.
     */
    private IMultiLinkListener mMultiLinkListener;
    /**
     * Held weakly so this object does not keep the view alive. removeMultiLinkView and
     * stopMultiLink clear it.
     */
    private WeakReference<MultiLinkView> mMultiLinkView;

    public MultiLinkImpl() {

    }

    @Override
    public void onCreate() {
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onResume() {
    }

    @Override
    public void onPause() {
    }

    @Override
    public void onStop() {
    }

    @Override
    public void onDestroy() {
    }

    @Override
    public void init(MultiLinkInitParam param, IMultiLinkListener multiLinkListener) {
        // The decode type becomes a boolean by comparing it with DecodeType.HARD. The uid and
        // local-mix flag are passed straight through.
        mVideoChatManager = new VideoChatManager(param.getUid(),
                param.getDecodeType() == DecodeType.HARD,
                param.isUseLocalMix());
        mMultiLinkListener = multiLinkListener;
    }

    @Override
    public void destroy() {
        // stopMultiLink must run before the manager is nulled. Otherwise its guard would skip
        // stopVideoChat.
        stopMultiLink();
        mVideoChatManager = null;
    }

    @Override
    public void setDecodeType(int decodeType) {
        if (mVideoChatManager != null) {
            // 1 为硬解
            mVideoChatManager.setUseHardDecode(decodeType == DecodeType.HARD);
        }
    }

    /**
     * 开始预览 准备推流
     * @param param
     */
    @Override
    public void startPreview(VideoParam param) {
        if (mVideoChatManager != null) {
            // Builds a video config from VideoParam only; audio is configured later in
            // startMultiLink.
            VideoConfig videoConfig = VideoChatConfigHelper.createVideoConfig(param);
            mVideoChatManager.startPreview(videoConfig);
        }
    }

    /**
     * 开始推流  准备拉流
     * @param param
     */
    @Override
    public void startMultiLink(MultiLinkStartParam param) {
        if (mVideoChatManager == null) {
            return ;
        }
        // Both configs are built from the start param's nested video and audio params.
        VideoConfig videoConfig = VideoChatConfigHelper.createVideoConfig(param.getVideoParam());
        AudioConfig audioConfig = VideoChatConfigHelper.createAudioConfig(param.getAudioParam());
        mVideoChatManager.startVideoChat(videoConfig, audioConfig, mMultiLinkListener);
    }

    /**
     * 设置渲染view
     * @param view
     * @param renderMode
     */
    @Override
    public void setMultiLinkView(MultiLinkView view, int renderMode) {
        if (mVideoChatManager == null) {
            return;
        }
        // get() on the next line returns the view right after wrapping, because the caller's
        // parameter still holds it strongly.
        mMultiLinkView = new WeakReference<>(view);
        mMultiLinkView.get().createView(renderMode, new IMultiLinkPresenter() {
            // Each callback re-checks the manager, because destroy can null it while the view is
            // still alive and firing surface events.
            @Override
            public void surfaceCreated(Surface surface) {
                if (mVideoChatManager != null) {
                    mVideoChatManager.surfaceCreated(surface);
                }
            }

            @Override
            public void surfaceChanged(Surface sfc, int width, int height) {
                if (mVideoChatManager != null) {
                    mVideoChatManager.surfaceChanged(sfc, width, height);
                }
            }

            @Override
            public void surfaceDestroyed(Surface surface) {
                if (mVideoChatManager != null) {
                    mVideoChatManager.surfaceDestroyed(surface);
                }
            }

            @Override
            public void onConfigurationChanged(int newConfig) {
                if (mVideoChatManager != null) {
                    mVideoChatManager.onConfigurationChanged(newConfig);
                }
            }

            // View teardown needs no forwarding; cleanup happens through removeMultiLinkView or
            // stopMultiLink.
            @Override
            public void onViewDestroy() {

            }
        });

    }

    @Override
    public void removeMultiLinkView() {
        // If the view has already been collected, the reference object is left in place rather
        // than reset.
        if (mMultiLinkView != null && mMultiLinkView.get() != null) {
            mMultiLinkView.get().removeAllViews();
            mMultiLinkView = null;
        }
    }

    @Override
    public void stopMultiLink() {
        // Clears the view the same way removeMultiLinkView does before stopping the chat.
        if (mMultiLinkView != null && mMultiLinkView.get() != null) {
            mMultiLinkView.get().removeAllViews();
            mMultiLinkView = null;
        }

        if (mVideoChatManager != null) {
            mVideoChatManager.stopVideoChat();
        }
        // Dropping the listener means no more callbacks reach the caller through this object until
        // init supplies one again.
        mMultiLinkListener = null;
    }

    @Override
    public void updateMultiLinkUsers(List<LinkUser> users, List<UserRenderInfo> renderInfos) {
        if (mVideoChatManager == null) {
            return;
        }
        mVideoChatManager.updateMultiLinkUsers(users, renderInfos);
    }

    @Override
    public void switchPullStream(boolean isSwitchPlayerAudio, boolean isSwitchPlayerVideo) {
        if (mVideoChatManager != null) {
            mVideoChatManager.switchPullStream(isSwitchPlayerAudio, isSwitchPlayerVideo);
        }
    }


    @Override
    public void updateUserRenderInfo(List<UserRenderInfo> renderInfos) {
        if (mVideoChatManager != null) {
            // Render info updates map to the manager's updateRenderLayout, not to a method of the
            // same name.
            mVideoChatManager.updateRenderLayout(renderInfos);
        }
    }

    @Override
    public void switchUserScaleMode(long uid, boolean fullContainer, int orientation, @Nullable Rect roi) {
        if (mVideoChatManager != null) {
            mVideoChatManager.switchUserScaleMode(uid, fullContainer, orientation, roi);
        }
    }

    @Override
    public void setRenderBg(String localPath, Bitmap bitmap) {
        if (mVideoChatManager != null) {
            mVideoChatManager.setRenderBg(localPath, bitmap);
        }
    }

    @Override
    public void setRenderAlpha(float alpha) {
        if (mVideoChatManager != null) {
            mVideoChatManager.setRenderAlpha(alpha);
        }
    }

    @Override
    public void changeUserAvatar(long uid, Bitmap bitmap) {
        if (mVideoChatManager != null) {
            mVideoChatManager.changeUserAvatar(uid, bitmap);
        }
    }

    @Override
    public void setBeautyParams(int type, float param) {
        if (mVideoChatManager != null) {
            mVideoChatManager.setBeautyParams(type, param);
        }
    }


    @Override
    public void setAIWidget(String aiWidget) {
        if (mVideoChatManager != null) {
            mVideoChatManager.setAIWidget(aiWidget);
        }
    }

    @Override
    public IGameControl getGameControl() {
        // Returns null before init or after destroy, so callers must null-check the game control.
        return mVideoChatManager != null ? mVideoChatManager.getGameControl() : null;
    }

    @Override
    public void setMicVolume(int volume) {
        if (mVideoChatManager != null) {
            mVideoChatManager.setMicVolume(volume);
        }
    }

    @Override
    public void setPlayerVolume(int volume) {
        if (mVideoChatManager != null) {
            mVideoChatManager.setPlayerVolume(volume);
        }
    }


    @Override
    public void setUserVolume(long uid, int volume) {
        if (mVideoChatManager != null) {
            mVideoChatManager.setUserVolume(uid, volume);
        }
    }

    @Override
    public void multiLinkUserOperate(int type) {

        if (mVideoChatManager == null) {
            return;
        }
        // Maps each action constant to one manager call. Unknown types fall through and do
        // nothing. CLOSE_MUTE unmutes playback by passing false, and OPEN_MIC and CLOSE_MIC toggle
        // the mic mode.
        switch (type) {
            case MultiLinkActionType.SWITCH_CAMERA: {
                mVideoChatManager.switchCamera();
                break;
            }
            case MultiLinkActionType.OPEN_CAMERA: {
                mVideoChatManager.openCamera();
                break;
            }
            case MultiLinkActionType.CLOSE_CAMERA: {
                mVideoChatManager.closeCamera();
                break;
            }
            case MultiLinkActionType.CLOSE_MUTE: {
                mVideoChatManager.setPlayerMute(false);
                break;
            }
            case MultiLinkActionType.MUTE: {
                mVideoChatManager.setPlayerMute(true);
                break;
            }
            case MultiLinkActionType.OPEN_MIC: {
                mVideoChatManager.setMicMode(true);
                break;
            }
            case MultiLinkActionType.CLOSE_MIC: {
                mVideoChatManager.setMicMode(false);
                break;
            }
        }
    }

    @Override
    public boolean hasPushVideo() {
        // Returns false when there is no manager.
        return mVideoChatManager != null && mVideoChatManager.hasPushVideo();
    }
}
