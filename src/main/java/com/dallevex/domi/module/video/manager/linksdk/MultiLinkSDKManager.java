/*
 * Wraps one IMultiLinkApi (a MultiLinkImpl) behind a single lock. Each public method takes mLock,
 * directly or through its overload. Each one does nothing, or returns false or null, while the api
 * is null, that is before init or after destroy. init builds the api once from the login ids.
 * startPreview and the three link-start variants build video and audio parameters from Constant
 * and reset the render background color. Two flags turn repeated starts into no-ops: the preview
 * flag until destroy, the link flag until stopMultiLink. Each link start also pushes cloud-mix
 * size and bitrate to LinkSdkWrapper: non-game values for startMultiLink, game values for the two
 * game variants.
 */
package com.dallevex.domi.module.video.manager.linksdk;

import android.graphics.Bitmap;
import android.graphics.Rect;
import android.support.annotation.FloatRange;
import android.support.annotation.IntRange;

import com.dallevex.domi.login.manager.UserManager;
import com.dallevex.domi.module.video.manager.linksdk.params.Constant;
import com.dallevex.live.common.api.BaseApi;
import com.dallevex.live.multilink.module.IMultiLinkApi;
import com.dallevex.live.multilink.module.IMultiLinkListener;
import com.dallevex.live.multilink.module.MultiLinkImpl;
import com.dallevex.live.multilink.module.bean.AudioParam;
import com.dallevex.live.multilink.module.bean.IGameControl;
import com.dallevex.live.multilink.module.bean.LinkUser;
import com.dallevex.live.multilink.module.bean.MultiLinkActionType;
import com.dallevex.live.multilink.module.bean.MultiLinkInitParam;
import com.dallevex.live.multilink.module.bean.MultiLinkStartParam;
import com.dallevex.live.multilink.module.bean.UserRenderInfo;
import com.dallevex.live.multilink.module.bean.VideoParam;
import com.dallevex.live.multilink.ui.MultiLinkView;

import java.util.List;

public class MultiLinkSDKManager {

    /**
     * Null before init and after destroy; every method checks it inside mLock before using it.
     */
    private IMultiLinkApi iMultiLinkApi;

    private boolean mIsStartPreviewIng;

    /**
     * Set by all three link-start variants and cleared only by stopMultiLink. After destroy and a
     * new init, start calls keep returning early until stopMultiLink runs.
     */
    private boolean mIsStartLinkIng;

    /**
     * Single monitor for the api reference and both flags, so a check and the call that follows it
     * cannot interleave with destroy.
     */
    private final Object mLock = new Object();
    /**
     * Remembers the last color a start method chose (#FF161C26, or #FF6CC6FF for the laugh game)
     * so setRenderBg pairs a new bitmap with it.
     */
    private String mRenderBgColor = "#FF161C26";

    public void init(IMultiLinkListener iMultiLinkListener) {
        synchronized (mLock) {
            // A second init keeps the first api and listener; the listener passed now is ignored.
            if (iMultiLinkApi != null) {
                return;
            }
            iMultiLinkApi = new MultiLinkImpl();
            // The udb id and token are read once here. A later change reaches the SDK only after
            // destroy and another init.
            MultiLinkInitParam params = new MultiLinkInitParam.Builder(
                    UserManager.getInstance().getLoginUdbId(),
                    BaseApi.getUserId().getSToken())
                    .setDecodeType(Constant.INSTANCE.getDECODE_TYPE())
                    .build();
            iMultiLinkApi.init(params, iMultiLinkListener);
        }
    }

    /**
     * Sets the api to null so every later call is skipped until init runs again. The preview flag
     * is cleared; the link flag is not touched.
     */
    public void destroy() {
        synchronized (mLock) {
            if (iMultiLinkApi != null) {
                iMultiLinkApi.destroy();
                iMultiLinkApi = null;
            }
            mIsStartPreviewIng = false;
        }
    }

    /**
     * openCamera, stopCamera and switchCamera send the same calls as multiLinkUserOperate with the
     * matching MultiLinkActionType value.
     */
    public void openCamera() {
        synchronized (mLock) {
            if (iMultiLinkApi != null) {
                iMultiLinkApi.multiLinkUserOperate(MultiLinkActionType.OPEN_CAMERA);
            }
        }
    }

    public void stopCamera() {
        synchronized (mLock) {
            if (iMultiLinkApi != null) {
                iMultiLinkApi.multiLinkUserOperate(MultiLinkActionType.CLOSE_CAMERA);
            }
        }
    }

    public void switchCamera() {
        synchronized (mLock) {
            if (iMultiLinkApi != null) {
                iMultiLinkApi.multiLinkUserOperate(MultiLinkActionType.SWITCH_CAMERA);
            }
        }
    }

    /**
     * Passes through only while an api exists; the bitmap is handed over as is.
     */
    public void changeUserAvatar(long uid, Bitmap bitmap) {
        synchronized (mLock) {
            if (iMultiLinkApi != null) {
                iMultiLinkApi.changeUserAvatar(uid, bitmap);
            }
        }
    }

    /**
     * Uses the color from the most recent start call; before any start it is the field's initial
     * #FF161C26.
     */
    public void setRenderBg(Bitmap bitmap) {
        synchronized (mLock) {
            if (iMultiLinkApi != null) {
                iMultiLinkApi.setRenderBg(mRenderBgColor, bitmap);
            }
        }
    }

    public void startPreview() {
        synchronized (mLock) {
            if (iMultiLinkApi != null) {
                // mIsStartPreviewIng is cleared only by destroy, so only the first preview with
                // each api does anything.
                if (mIsStartPreviewIng) {
                    return;
                }
                // Uses the same base width, height, bitrate and frame rate as startMultiLink, not
                // the game sizes.
                VideoParam videoParam = new VideoParam(Constant.VIDEO_WIDTH, Constant.VIDEO_HEIGHT,
                        Constant.UP_BIT_RATE, Constant.UP_FRAME_RATE, true, null);
                iMultiLinkApi.startPreview(videoParam);
                // Resets the color and passes a null bitmap, so the preview starts on the plain
                // default color.
                mRenderBgColor = "#FF161C26";
                iMultiLinkApi.setRenderBg(mRenderBgColor, null);
                mIsStartPreviewIng = true;
            }
        }
    }

    /**
     * Defaults isClearBg to true, so the background is reset to the default color.
     */
    public void startMultiLink(boolean mIsOpenCamera) {
        startMultiLink(true, mIsOpenCamera);
    }

    /**
     * With isClearBg false, the background and mRenderBgColor keep whatever an earlier call set.
     */
    public void startMultiLink(boolean isClearBg, boolean mIsOpenCamera) {
        synchronized (mLock) {
            if (iMultiLinkApi != null) {
                // A second start, from any of the three variants, returns here until stopMultiLink
                // clears the flag.
                if (mIsStartLinkIng) {
                    return;
                }
                // Audio uses the builder's defaults; only video is set from Constant.
                AudioParam.Builder audioBuilder = new AudioParam.Builder();
                VideoParam.Builder videoBuilder = new VideoParam.Builder();
                videoBuilder.setWidth(Constant.VIDEO_WIDTH);
                videoBuilder.setHeight(Constant.VIDEO_HEIGHT);
                videoBuilder.setFrameRate(Constant.UP_FRAME_RATE);
                videoBuilder.setBitRate(Constant.UP_BIT_RATE);
                videoBuilder.setOpenCamera(mIsOpenCamera);

                MultiLinkStartParam multiLinkStartParam = new MultiLinkStartParam(videoBuilder.build(),
                        audioBuilder.build());
                iMultiLinkApi.startMultiLink(multiLinkStartParam);
                if (isClearBg) {
                    mRenderBgColor = "#FF161C26";
                    iMultiLinkApi.setRenderBg(mRenderBgColor, null);
                }
                mIsStartLinkIng = true;
                // Writes the non-game mix values back to LinkSdkWrapper. A link started after a
                // game variant does not keep the game values.
                LinkSdkWrapper.setCloudMixMaxSize(Constant.DOWN_MIX_SIZE);
                LinkSdkWrapper.setCloudMixBitrate(Constant.DOWN_MIX_BIT_RATE);
            }
        }
    }

    /**
     * Same steps as startMultiLink, but with the GAME_CAR size, the game frame rate and bitrate,
     * and the game mix values. The background is always reset to #FF161C26.
     */
    public void startMultiLinkGameCar(boolean isOpenCamera) {
        synchronized (mLock) {
            if (iMultiLinkApi != null) {
                if (mIsStartLinkIng) {
                    return;
                }
                AudioParam.Builder audioBuilder = new AudioParam.Builder();
                VideoParam.Builder videoBuilder = new VideoParam.Builder();
                videoBuilder.setWidth(Constant.VIDEO_WIDTH_GAME_CAR);
                videoBuilder.setHeight(Constant.VIDEO_HEIGHT_GAME_CAR);
                videoBuilder.setFrameRate(Constant.UP_FRAME_RATE_GAME);
                videoBuilder.setBitRate(Constant.UP_BIT_RATE_GAME);
                videoBuilder.setOpenCamera(isOpenCamera);

                MultiLinkStartParam multiLinkStartParam = new MultiLinkStartParam(videoBuilder.build(),
                        audioBuilder.build());
                iMultiLinkApi.startMultiLink(multiLinkStartParam);
                mRenderBgColor = "#FF161C26";
                iMultiLinkApi.setRenderBg(mRenderBgColor, null);
                mIsStartLinkIng = true;
                LinkSdkWrapper.setCloudMixMaxSize(Constant.DOWN_MIX_SIZE_GAME);
                LinkSdkWrapper.setCloudMixBitrate(Constant.DOWN_MIX_BIT_RATE_GAME);
            }
        }
    }

    /**
     * Matches startMultiLinkGameCar except for the GAME_LAUGH size and the background color
     * #FF6CC6FF, which later setRenderBg calls reuse.
     */
    public void startMultiLinkGameLaugh(boolean isOpenCamera) {
        synchronized (mLock) {
            if (iMultiLinkApi != null) {
                if (mIsStartLinkIng) {
                    return;
                }
                AudioParam.Builder audioBuilder = new AudioParam.Builder();
                VideoParam.Builder videoBuilder = new VideoParam.Builder();
                videoBuilder.setWidth(Constant.VIDEO_WIDTH_GAME_LAUGH);
                videoBuilder.setHeight(Constant.VIDEO_HEIGHT_GAME_LAUGH);
                videoBuilder.setFrameRate(Constant.UP_FRAME_RATE_GAME);
                videoBuilder.setBitRate(Constant.UP_BIT_RATE_GAME);
                videoBuilder.setOpenCamera(isOpenCamera);

                MultiLinkStartParam multiLinkStartParam = new MultiLinkStartParam(videoBuilder.build(),
                        audioBuilder.build());
                iMultiLinkApi.startMultiLink(multiLinkStartParam);
                mRenderBgColor = "#FF6CC6FF";
                iMultiLinkApi.setRenderBg(mRenderBgColor, null);
                mIsStartLinkIng = true;
                LinkSdkWrapper.setCloudMixMaxSize(Constant.DOWN_MIX_SIZE_GAME);
                LinkSdkWrapper.setCloudMixBitrate(Constant.DOWN_MIX_BIT_RATE_GAME);
            }
        }
    }

    public void setMultiLinkView(MultiLinkView multiLinkView, int mixType) {
        synchronized (mLock) {
            if (iMultiLinkApi == null) {
                return;
            }
            // Calls removeMultiLinkView before attaching, so each call goes through a remove and
            // then a set, even for the same view.
            iMultiLinkApi.removeMultiLinkView();
            iMultiLinkApi.setMultiLinkView(multiLinkView, mixType);
        }
    }

    public void setUserVolume(long uid, int volume) {
        synchronized (mLock) {
            if (iMultiLinkApi != null) {
                iMultiLinkApi.setUserVolume(uid, volume);
            }
        }
    }

    public void stopMultiLink() {
        synchronized (mLock) {
            if (iMultiLinkApi != null) {
                iMultiLinkApi.stopMultiLink();
            }
            // Cleared even when the api is null, so calling this after destroy lets the next start
            // proceed.
            mIsStartLinkIng = false;
        }
    }

    public boolean isStartMultiLink() {
        synchronized (mLock) {
            // Reports false while the api is null, even if the link flag is still true after
            // destroy.
            return iMultiLinkApi != null && mIsStartLinkIng;
        }
    }

    public void updateMultiLinkUsers(List<LinkUser> linkUsers, List<UserRenderInfo> userRenderInfos) {
        synchronized (mLock) {
            if (iMultiLinkApi != null) {
                iMultiLinkApi.updateMultiLinkUsers(linkUsers, userRenderInfos);
            }
        }
    }

    public void switchUserScaleMode(long uid, boolean isDoubleClick, int mixType, Rect rect) {
        synchronized (mLock) {
            if (iMultiLinkApi != null) {
                iMultiLinkApi.switchUserScaleMode(uid, isDoubleClick, mixType, rect);
            }
        }
    }

    /**
     * @param operateType 0是切换摄像头，1是打开摄像头，2是关闭摄像头
     */
    public void multiLinkUserOperate(int operateType) {
        synchronized (mLock) {
            if (iMultiLinkApi != null) {
                iMultiLinkApi.multiLinkUserOperate(operateType);
            }
        }
    }

    /**
     * 设置麦克风音量
     */
    public void setMicVolume(@IntRange(from = 0, to = 100) int percent) {
        synchronized (mLock) {
            if (iMultiLinkApi != null) {
                iMultiLinkApi.setMicVolume(percent);
            }
        }
    }

    /**
     * 设置播放音量
     */
    public void setPlayerVolume(@IntRange(from = 0, to = 100) int percent) {
        synchronized (mLock) {
            if (iMultiLinkApi != null) {
                iMultiLinkApi.setPlayerVolume(percent);
            }
        }
    }

    /**
     * 设置美颜参数
     */
    public void setBeautyParams(int beautyLevel, @IntRange(from = 0, to = 100) int percent) {
        synchronized (mLock) {
            if (iMultiLinkApi != null) {
                // Converts the 0 to 100 percent into a 0 to 1 fraction; 75 becomes 0.75f.
                iMultiLinkApi.setBeautyParams(beautyLevel, percent / 100f);
            }
        }
    }

    /**
     * Ai变形
     */
    public void setAIWidget(String widget) {
        synchronized (mLock) {
            // No braces: only the next statement is guarded by the null check.
            if (iMultiLinkApi != null)
                iMultiLinkApi.setAIWidget(widget);
        }
    }

    /**
     * 设置渲染透明度
     */
    public void setRenderAlpha(@FloatRange(from = 0, to = 1.0) float alpha) {
        synchronized (mLock) {
            if (iMultiLinkApi != null) {
                iMultiLinkApi.setRenderAlpha(alpha);
            }
        }
    }

    public IGameControl getGameControl() {
        synchronized (mLock) {
            // Returns null while the api is null. The lock is held only while fetching, so callers
            // use the result outside mLock.
            return iMultiLinkApi != null ? iMultiLinkApi.getGameControl() : null;
        }
    }

}
