/*
 * Runs one user's video chat session through a single VideoChatClient. startPreview sets the
 * beauty filter config, starts the video stream on its first call and creates the mix policy.
 * startVideoChat then starts the upload and arms a link timeout. The client reports push success
 * through onStartPushResult, which starts encoding and tells the IMultiLinkListener. Boolean flags
 * stop repeated calls from restarting streams or encoders. stopVideoChat tears down the mix
 * policy, push and stream so a later startPreview starts over, and mix-policy calls made while no
 * policy exists do nothing.
 */
package com.dallevex.live.multilink.module;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Surface;

import androidx.annotation.Nullable;

import com.duowan.auk.util.L;
import com.dallevex.ciku.apm.MonitorCenter;
import com.dallevex.live.LinkSDK;
import com.dallevex.live.multilink.module.bean.BeautyParamKey;
import com.dallevex.live.multilink.module.bean.IGameControl;
import com.dallevex.live.multilink.module.bean.LinkUser;
import com.dallevex.live.multilink.module.bean.MultiLinkActionType;
import com.dallevex.live.multilink.module.bean.MultiLinkResult;
import com.dallevex.live.multilink.module.bean.UserRenderInfo;
import com.dallevex.live.multilink.module.mix.BaseMixPolicy;
import com.dallevex.live.multilink.module.mix.CloudMixPolicy;
import com.dallevex.live.multilink.module.mix.LocalMixPolicy;
import com.dallevex.live.multilink.utils.AiDetectConfigHelper;
import com.dallevex.mint.aidetect.api.facedetect.STFaceData;
import com.dallevex.mint.capture.api.CaptureError;
import com.dallevex.mint.capture.api.video.camera.CameraParam;
import com.dallevex.mint.client.base.ActionResultType;
import com.dallevex.mint.client.base.ActionType;
import com.dallevex.mint.client.base.BaseClient;
import com.dallevex.mint.client.base.audio.AudioConfig;
import com.dallevex.mint.client.base.audio.AudioStream;
import com.dallevex.mint.client.base.video.LiveMode;
import com.dallevex.mint.client.base.video.VideoConfig;
import com.dallevex.mint.common.utils.AudioFocusManager;
import com.dallevex.mint.filter.api.beatuty.BeautyKitListener;
import com.dallevex.mint.filter.api.beatuty.config.BeautyFilterConfig;
import com.dallevex.mint.filter.api.beatuty.config.BeautyKey;
import com.dallevex.mint.upload.huya.HuyaUploadConfig;
import com.dallevex.sdk.api.HYConstant;
import com.dallevex.sdk.api.HYSDK;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @Description : 单人聊天间管理，主要负责VideoChatClient的调用
 */
public class VideoChatManager implements BaseClient.Listener, BeautyKitListener {
    private static final String TAG = "VideoChatManager";

    /**
     * The single client behind every stream, upload and capture call; the mix policy and
     * GameControl are both built around it.
     */
    private final VideoChatClient mVideoChatClient = new VideoChatClient();
    /**
     * Set by startVideoChat and cleared by stopVideoChat; every callback checks it for null, so
     * events after a stop are dropped.
     */
    private IMultiLinkListener mMultiLinkListener;
    /**
     * Config from the last startPreview, null before it and after stopVideoChat; openCamera and
     * startVideoEncode do nothing while it is null.
     */
    private VideoConfig mVideoConfig;
    private AudioConfig mAudioConfig;
    /**
     * Main-looper handler that runs the link timeout and is passed to setListener together with
     * this manager.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());

    private String mSelStreamName = ""; // 推流id
    private long mSelUid; // 自己的uid
    private boolean mUseLocalMix; // 是否使用本地混录

    /**
     * Current mode; startPreview compares it with a new config's liveMode to decide whether to
     * switch, and stopVideoChat resets it to VOICE_CHAT.
     */
    private int mLiveMode = LiveMode.VOICE_CHAT;
    /**
     * Created once by startMixPolicy as a local or cloud policy depending on mUseLocalMix, and set
     * to null by stopVideoChat.
     */
    private BaseMixPolicy mMixPolicy;
    /**
     * Kept so setAllBeautyFilter can apply the widget again when the camera reopens.
     */
    private String mAIWidgetPath;
    /**
     * Lazily created by setBeautyParams; replayed in one call by setAllBeautyFilter.
     */
    private Map<BeautyKey, Float> mBeautyParamsMap;
    /**
     * Parsed with Color.parseColor in startPreview, which throws IllegalArgumentException for a
     * string it cannot parse.
     */
    private String mBgColor;
    private boolean mUseHardDecode;

    /**
     * True only between startVideoChat and stopVideoChat; startVideoEncode checks it so a
     * preview-only session never starts encoding.
     */
    private boolean mInPushStatus = false;// 是否在推流中
    private boolean mHasStartVideoStream = false; // 是否开启videoStream
    private boolean mHasStartAudioCapture = false; // 是否开启麦克风采集
    /**
     * Guards startVideoEncode and stopVideoEncode so each runs at most once per state change.
     */
    private boolean mHasPushVideo = false;// 是否在视频编码推流中

    /**
     * Created on the first getGameControl call and refreshed whenever the render layout changes.
     */
    private GameControl mGameControl; // 黑魔法相关控制

    /**
     * Remembered separately so getRenderAlpha still answers when no video config exists.
     */
    private float mRenderAlpha = 1.0f;


    /**
     * start link timeout
     */
    private Runnable mStartLinkTimeOutRunnable = new Runnable() {
        @Override
        public void run() {
            // Posted by startVideoChat and removed on push success or on stop, so it fires only
            // when the push has not succeeded in time; it reports -1 through onMultiLinkStart.
            L.info(TAG, "开始开黑连接超时");
            if (mMultiLinkListener != null) {
                mMultiLinkListener.onMultiLinkStart(-1, "开始开黑连接超时");
            }
        }
    };


    private AudioFocusManager.AudioFocusChangeListener mAudioFocusChangeListener = new AudioFocusManager.AudioFocusChangeListener() {
        @Override
        public void lostAudioFocus() {
            // On focus loss the mic is muted to volume 0 and the loudspeaker follows the system;
            // gainAudioFocus restores volume 100.
            HYSDK.getInstance().adjustMicVolume(0);
            HYSDK.getInstance().setLoudspeakerStatus(HYConstant.AudioLoudspeakerStatusStrategy.KStatusFollowSystem);
        }

        @Override
        public void gainAudioFocus() {
            HYSDK.getInstance().adjustMicVolume(100);
            HYSDK.getInstance().setLoudspeakerStatus(HYConstant.AudioLoudspeakerStatusStrategy.KStatusOnIfUsingBuildInDevice);
        }
    };


    /**
     * Only stores the values; no client work starts until startPreview.
     */
    public VideoChatManager(long selUid, boolean useHardDecode, boolean useLocalMix) {
        mSelUid = selUid;
        mUseHardDecode = useHardDecode;
        mUseLocalMix = useLocalMix;
    }

    public void setUseHardDecode(boolean useHardDecode) {
        mUseHardDecode = useHardDecode;
    }

    /**
     * @param streamConfig 视频编码配置
     * @Description 开始预览（不带开播）
     */
    public void startPreview(VideoConfig streamConfig) {
        // A null config is ignored entirely: no stream starts and no mix policy is created.
        if (streamConfig == null) {
            return;
        }

        BeautyFilterConfig config = new BeautyFilterConfig();
        config.openBeautyLog = LinkSDK.getInstance().getSDKConfig().isTestMode();
        config.isNewBeautyMode = true;
        mVideoChatClient.setBeautyFilterConfig(config);

        // Writes hard-decode and background colour into the caller's config object before it is
        // used and kept.
        streamConfig.mHardDecode = mUseHardDecode;

        if (mBgColor != null) {
            streamConfig.bgColor = Color.parseColor(mBgColor);
        }

        // The first call starts the stream and registers this manager as listener; later calls
        // never restart it and only switch the live mode when it differs, for example VOICE_CHAT
        // to CAMERA.
        if (!mHasStartVideoStream) {
            mHasStartVideoStream = true;
            mVideoChatClient.startVideoStream(streamConfig);
            mVideoChatClient.setListener(this, mHandler);
            mVideoChatClient.setBeautyKitListener(this);
        } else {
            if (streamConfig.liveMode != mLiveMode) {
                mVideoChatClient.videoStream().switchLiveMode(streamConfig.liveMode);
            }
        }

        // mLiveMode follows the newest config, so openCamera and closeCamera see the mode the
        // stream now has.
        mVideoConfig = streamConfig;
        mLiveMode = mVideoConfig.liveMode;

        // Does nothing when a mix policy already exists, so repeated previews keep the same
        // policy.
        startMixPolicy();
    }

    /**
     * @param streamConfig 视频编码配置
     * @param audioConfig  音频采集编码配置
     * @param listener     监听
     * @Description 开始开黑并推流
     */
    public void startVideoChat(VideoConfig streamConfig, AudioConfig audioConfig, IMultiLinkListener listener) {
        L.info(TAG, "startVideoChat: ");
        // Set first so that openCamera, and startEncode after push success, are allowed to start
        // video encoding.
        mInPushStatus = true;

        MonitorCenter.getInstance().start("");

        mMultiLinkListener = listener;
        // Must run before the upload is built, because the upload config reads mVideoConfig and
        // the mix policy calls below need the policy this creates.
        startPreview(streamConfig);

        mAudioConfig = audioConfig;

        // The stream name from this config is given to the mix policy and later reported by
        // startEncode on success.
        HuyaUploadConfig uploadConfig = VideoChatConfigHelper.createHuyaUploadConfig(mVideoConfig, mAudioConfig, mSelUid);
        mSelStreamName = uploadConfig.streamName;

        mVideoChatClient.startUpload(uploadConfig);
        mVideoChatClient.setAudioFocusListener(mAudioFocusChangeListener);
        mMixPolicy.setMultiLinkListener(mMultiLinkListener);
        mMixPolicy.setStreamName(mSelStreamName);

        // The timeout is armed only for a positive value, which postDelayed treats as
        // milliseconds.
        if (LinkSDK.getInstance().getSDKConfig().getLinkTimeOut() > 0) {
            mHandler.postDelayed(mStartLinkTimeOutRunnable, LinkSDK.getInstance().getSDKConfig().getLinkTimeOut());
        }
    }

    /**
     * Creates the policy at most once; start runs before uid, decode mode and background colour
     * are passed in.
     */
    private void startMixPolicy() {
        if (mMixPolicy != null) {
            return;
        }

        if (mUseLocalMix) {
            mMixPolicy = new LocalMixPolicy(mVideoChatClient);
        } else {
            mMixPolicy = new CloudMixPolicy(mVideoChatClient);
        }

        mMixPolicy.start();
        mMixPolicy.setSelfUid(mSelUid);
        mMixPolicy.setUseHardDecode(mUseHardDecode);
        mMixPolicy.setBgColor(mBgColor);
    }

    /**
     * @Description 主动停止开黑，调用时需要在onMultiLinkStop接口中接受
     */
    public void stopVideoChat() {
        // Clearing the push flag and the pending timeout first stops a late timeout or encode
        // start from acting on a finished session.
        mInPushStatus = false;
        mHandler.removeCallbacks(mStartLinkTimeOutRunnable);
        MonitorCenter.getInstance().stopReport();
        mVideoChatClient.setAudioFocusListener(null);

        // The policy is stopped and dropped so the next startPreview builds a new one.
        if (mMixPolicy != null) {
            mMixPolicy.stop();
            mMixPolicy = null;
        }

        // Link audio is marked stopped before the push and the video stream are stopped.
        mVideoChatClient.audioStream().setAnchorLinkStarted(false);
        mVideoChatClient.stopPushMedia();
        mVideoChatClient.videoStream().stopStream(null);

        // Resetting these lets the next startPreview start the video stream again in VOICE_CHAT
        // mode.
        mVideoConfig = null;
        mAudioConfig = null;
        mHasStartVideoStream = false;
        mLiveMode = LiveMode.VOICE_CHAT;
        mHasPushVideo = false;

        // The stop is reported with code 0 and the listener is then cleared, so client callbacks
        // that follow reach no listener.
        if (mMultiLinkListener != null) {
            mMultiLinkListener.onMultiLinkStop(0);
            mMultiLinkListener = null;
        }
        L.info(TAG, "stopVideoChat: ");
    }

    /**
     * @param userList 开黑人员列表
     * @Description 通知开黑人员列表变化
     */
    public void updateMultiLinkUsers(List<LinkUser> userList, List<UserRenderInfo> list) {
        if (mMixPolicy != null) {
            mMixPolicy.updateMultiLinkUsers(userList, list);
        }
        // The self render rect may have moved, so game control data is recomputed after the policy
        // update.
        updateGameControlData();
    }

    /**
     * @param list 开黑人员列表
     */
    public void updateRenderLayout(List<UserRenderInfo> list) {
        if (mMixPolicy != null) {
            mMixPolicy.updateRenderLayout(list);
        }
        // Same recompute as after a user list change, since only the layout changed.
        updateGameControlData();
    }

    public void switchPullStream(boolean pullAudio, boolean pullVideo) {
        if (mMixPolicy != null) {
            mMixPolicy.switchPullStream(pullAudio, pullVideo);
        }
    }

    public void switchUserScaleMode(long uid, boolean enable, int scaleMode, @Nullable Rect cropRect) {
        if (mMixPolicy != null) {
            // Any scaleMode other than 0 is passed on as 6; for example 2 becomes 6 and 0 stays 0.
            int value = scaleMode == 0 ? 0 : 6;
            mMixPolicy.switchUserScaleMode(uid, enable, value, cropRect);
        }
    }

    public void setRenderBg(String bgColor, Bitmap bitmap) {
        // Stored so a mix policy created later gets it in startMixPolicy and the next startPreview
        // writes it into the config.
        mBgColor = bgColor;
        if (mMixPolicy != null) {
            mMixPolicy.setBgColor(mBgColor);
        }

        // Applied to the video stream even when no mix policy exists.
        mVideoChatClient.videoStream().setRenderBg(bgColor, bitmap);
    }

    public void setRenderAlpha(float alpha) {
        mRenderAlpha = alpha;
        // Also written into the kept config so it matches what the preview shows.
        if (mVideoConfig != null) {
            mVideoConfig.previewAlpha = alpha;
        }
        mVideoChatClient.videoStream().setPreviewAlpha(alpha);
    }

    public float getRenderAlpha() {
        return mRenderAlpha;
    }

    /**
     * @Description 用户变更头像
     */
    public void changeUserAvatar(long uid, Bitmap bitmap) {
        if (bitmap == null || bitmap.isRecycled()) {
            L.error(TAG, "bitmap is null or isRecycled");
            return;
        }

        // The user's own uid changes the shown bitmap; any other uid changes that user's bitmap.
        if (uid == mSelUid) {
            mVideoChatClient.videoStream().changeShowBitmap(bitmap);
        } else {
            mVideoChatClient.videoStream().changeUserBitmap(uid, bitmap);
        }
    }

    /**
     * Only SkinWhite and SkinGrind are stored and applied; any other type is ignored and not
     * remembered.
     */
    public void setBeautyParams(int type, float value) {
        if (mBeautyParamsMap == null) {
            mBeautyParamsMap = new HashMap<>();
        }

        switch (type) {
            case BeautyParamKey.SkinWhite: {
                mBeautyParamsMap.put(BeautyKey.WHITE, value);
                mVideoChatClient.videoStream().setSingleBeautyValue(BeautyKey.WHITE, value);
                break;
            }
            case BeautyParamKey.SkinGrind: {
                mBeautyParamsMap.put(BeautyKey.DERMADRASION, value);
                mVideoChatClient.videoStream().setSingleBeautyValue(BeautyKey.DERMADRASION, value);
                break;
            }
            default:
                break;
        }
    }

    /**
     * Called when the camera opens to apply all stored beauty values and the AI widget again.
     */
    private void setAllBeautyFilter() {
        if (mBeautyParamsMap != null) {
            mVideoChatClient.videoStream().setBeautyValueMap(mBeautyParamsMap);
        }

        if (!TextUtils.isEmpty(mAIWidgetPath)) {
            setAIWidget(mAIWidgetPath);
        }
    }

    public void setAIWidget(String path) {
        mAIWidgetPath = path;
        // An empty or null path turns AI detection off, but the path is still passed to
        // setAIWidget.
        if (TextUtils.isEmpty(path)) {
            mVideoChatClient.videoStream().switchAiDetect(null);
        } else {
            mVideoChatClient.videoStream().switchAiDetect(AiDetectConfigHelper.getAiDetectConfig(path));
        }
        mVideoChatClient.videoStream().setAIWidget(path, true);
    }

    /**
     * Data is filled in at creation, so the control is usable at once if a layout already exists.
     */
    public IGameControl getGameControl() {
        if (mGameControl == null) {
            mGameControl = new GameControl(mVideoChatClient.videoStream());
            updateGameControlData();
        }
        return mGameControl;
    }

    /**
     * Returns without change until both the control and the mix policy exist and the self render
     * info has a non-empty video rect; a 0x0 rect leaves the old data in place.
     */
    private void updateGameControlData() {
        if (mGameControl == null || mMixPolicy == null) {
            return;
        }

        UserRenderInfo selRenderInfo = mMixPolicy.getSelfRenderInfo();
        if (selRenderInfo == null) {
            return;
        }

        Rect videoRect = selRenderInfo.getUserVideoRect();
        if (videoRect == null || videoRect.isEmpty()) {
            return;
        }

        // The default crop rect is derived from the self video rect's width and height together
        // with its render info.
        Rect userRenderDefaultRect = VideoChatConfigHelper.getDefaultCropRect(videoRect.width(), videoRect.height(), selRenderInfo);
        mGameControl.setData(selRenderInfo.getVideoWidth(), selRenderInfo.getVideoHeight(), userRenderDefaultRect);
    }

    public void openCamera() {
        // Requires a started preview and a non-camera mode; the mode is set before encoding
        // starts, and encoding itself starts only while pushing.
        if (mVideoConfig != null && mLiveMode != LiveMode.CAMERA) {
            mLiveMode = LiveMode.CAMERA;
            mVideoChatClient.videoStream().switchLiveMode(LiveMode.CAMERA);
            startVideoEncode();
            mVideoChatClient.setOnlyAudioPush(false);

            // Beauty values set while the camera was closed take effect here.
            setAllBeautyFilter();
        }
    }

    public void closeCamera() {
        // Encoding stops before the stream leaves camera mode, and success is reported to the
        // listener directly through onActionCallback.
        if (mLiveMode == LiveMode.CAMERA) {
            mLiveMode = LiveMode.VOICE_CHAT;
            stopVideoEncode();
            mVideoChatClient.videoStream().switchLiveMode(LiveMode.VOICE_CHAT);

            onActionCallback(ActionResultType.SUCCESS, ActionType.CLOSE_CAMERA, "");
            // The push falls back to audio only once video encoding has stopped.
            mVideoChatClient.setOnlyAudioPush(true);
        }
    }

    public void switchCamera() {
        if (mLiveMode == LiveMode.CAMERA) {
            mVideoChatClient.videoStream().switchCamera();
        }
    }

    public boolean hasPushVideo() {
        return mHasPushVideo;
    }

    public void setMicMode(boolean status) {
        // Calling with the current state does nothing, so capture is never started or stopped
        // twice.
        if (status == mHasStartAudioCapture) {
            return;
        }
        mHasStartAudioCapture = status;

        AudioStream audioStream = mVideoChatClient.audioStream();

        if (status) {
            // AEC is switched off, its type set to 2, then switched on again before capture
            // starts.
            audioStream.setAecSwitch(false);
            audioStream.setAecType(2);
            audioStream.setAecSwitch(true);

            mVideoChatClient.startAudioCapture();
        } else {
            audioStream.setAecSwitch(false);
            mVideoChatClient.stopAudioCapture();
        }
    }

    public void setMicVolume(int volume) {
        AudioStream audioStream = mVideoChatClient.audioStream();
        // The value goes to the audio stream's setSpeakerVol.
        audioStream.setSpeakerVol(volume);
    }

    public void setPlayerMute(boolean mute) {
        L.info(TAG, "setMute=" + mute);
        if (mMixPolicy != null) {
            mMixPolicy.setPlayerMute(mute);
        }
    }

    public void setPlayerVolume(int volume) {
        if (mMixPolicy != null) {
            mMixPolicy.setPlayerVolume(volume);
        }
    }

    public void setUserVolume(long uid, int volume) {
        if (mMixPolicy != null) {
            mMixPolicy.setUserVolume(uid, volume);
        }
    }

    /**
     * @Description 开始推流
     */
    private void startEncode() {
        // Runs after push success; video encoding starts only in camera mode, otherwise the push
        // is audio only.
        boolean open = mLiveMode == LiveMode.CAMERA;
        if (open) {
            startVideoEncode();
        }
        mVideoChatClient.setOnlyAudioPush(!open);

        if (mAudioConfig != null) {
            mVideoChatClient.startAudioStream(mAudioConfig);

            // With the mic not captured, the AEC type is set to 0.
            if (!mHasStartAudioCapture) {
                mVideoChatClient.audioStream().setAecType(0);
            }
        }

        // Success is reported as code 0 with the stream name in place of a message.
        if (mMultiLinkListener != null) {
            mMultiLinkListener.onMultiLinkStart(0, mSelStreamName);
        }
    }

    private void startVideoEncode() {
        if (mVideoConfig != null && !mHasPushVideo && mInPushStatus) {
            mHasPushVideo = true;
            // The config bitRate is multiplied by 1000 for the encode config; for example 1200
            // becomes 1200000.
            mVideoChatClient.startVideoEncode(VideoChatConfigHelper.createEncodeConfig(mVideoConfig.bitRate * 1000));
        }
    }

    private void stopVideoEncode() {
        if (mHasPushVideo) {
            mHasPushVideo = false;
            mVideoChatClient.videoStream().stopEncode();
        }
    }

    public void onConfigurationChanged(int degree) {
        L.info(TAG, "onConfigurationChanged orientation = " + degree);
        // Orientation changes are forwarded only in camera mode.
        if (mLiveMode == LiveMode.CAMERA) {
            mVideoChatClient.videoStream().onConfigurationChanged(degree);
        }
    }

    public void surfaceCreated(Surface surface) {
        L.info(TAG, "surfaceCreated");
        mVideoChatClient.startVideoPreview(surface);
    }

    public void surfaceChanged(Surface surface, int width, int height) {
        L.info(TAG, "surfaceChanged width=%d, height=%d", width, height);
        // Both the preview and the mix policy receive the new surface size.
        mVideoChatClient.updateVideoPreviewSize(width, height);
        if (mMixPolicy != null) {
            mMixPolicy.setSurfaceSize(width, height);
        }
    }

    public void surfaceDestroyed(Surface surface) {
        L.info(TAG, "surfaceDestroyed");
        mVideoChatClient.stopVideoPreview();
    }

    //<editor-fold desc="BaseClient.Listener">

    @Override
    public void onStartPushResult(int ret) {
        // Success cancels the timeout and starts encoding; a failure is only logged, so the
        // pending timeout later reports it.
        if (ret == 0) {
            mHandler.removeCallbacks(mStartLinkTimeOutRunnable);
            startEncode();
        } else {
            L.error(TAG, "upload start fail, ret=%d", ret);
        }
    }

    @Override
    public void onUploadBreak(int reason) {
        // Any break is reported as a start failure with -1, whatever the reason value.
        if (mMultiLinkListener != null) {
            mMultiLinkListener.onMultiLinkStart(-1, "音视频上行链路断开");
        }
    }

    @Override
    public void onVpLinkError() {
        if (mMultiLinkListener != null) {
            mMultiLinkListener.onMultiLinkEvenCallback(MultiLinkResult.PUBLISH_LINK_ERROR, "推流连接失败");
        }
    }

    @Override
    public void onVpLinkSuccess() {
        if (mMultiLinkListener != null) {
            mMultiLinkListener.onMultiLinkEvenCallback(MultiLinkResult.PUBLISH_LINK_SUCCESS, "推流连接成功");
        }
    }

    @Override
    public void onHuyaQualityInfo(int uploadBw, int encodeLevel, boolean useCache, int msgQueueUsed) {
        if (mMultiLinkListener != null) {
            int level;
            // The message queue use is mapped to a level: 0 or below gives 0, 1 to 3 gives 1, and
            // 4 or more gives 2.
            if (msgQueueUsed <= 0) {
                level = 0;
            } else if (msgQueueUsed <= 3) {
                level = 1;
            } else {
                level = 2;
            }

            mMultiLinkListener.onUploadQuality(level);
        }
    }

    @Override
    public void onRtmpQualityInfo(int level, int score, int type) {
    }

    @Override
    public void onStreamTaskChange(Map<String, String> confInfo) {

    }

    @Override
    public void onCloudStreamTaskRes(Map<String, String> confInfo) {
        // Only the cloud policy takes these results; a local policy ignores them.
        if (mMixPolicy instanceof CloudMixPolicy) {
            ((CloudMixPolicy) mMixPolicy).onCloudStreamTaskRes(confInfo);
        }
    }

    @Override
    public void onUploadVideo() {

    }

    @Override
    public void onPublishSuccess() {

    }

    @Override
    public void onGestureResult(int type) {
    }

    @Override
    public void onFaceResult(STFaceData stFaceData) {
        if (mMultiLinkListener != null) {
            // True only when face data exists with a non-null first point array.
            mMultiLinkListener.onFaceResult(stFaceData != null && stFaceData.points != null && stFaceData.points[0] != null);
        }
    }

    @Override
    public void onFaceUAnimationEnd(int renderId) {

    }

    @Override
    public void onAudioCapture(byte[] pcmData, int dataLen) {
    }

    @Override
    public void onCaptureVolume(int volume) {
        if (mMultiLinkListener != null) {
            // Local capture volume is reported under the user's own uid.
            mMultiLinkListener.onAudioRenderVolume(mSelUid, volume);
        }
    }

    @Override
    public void onGameFrameCall() {
        if (mMultiLinkListener != null) {
            mMultiLinkListener.onGameFrameCall();
        }
    }

    @Override
    public void onCaptureError(CaptureError error) {

    }

    @Override
    public void onStopPublishResult(int i) {

    }

    @Override
    public void onCameraStart(CameraParam cameraParam) {

    }

    @Override
    public void onEglContextResult(long l) {

    }

    @Override
    public void onActionCallback(int ret, int type, String msg) {

        // Any non-zero ret becomes -1; for example ret 3 gives -1 and ret 0 gives 0.
        int result = ret == 0 ? 0 : -1;
        // The listener is read once into a local, so the whole switch uses one reference.
        IMultiLinkListener listener = mMultiLinkListener;
        if (listener != null) {
            switch (type) {
                case ActionType.OPEN_CAMERA:
                    listener.onMultiLinkUserOperate(result, MultiLinkActionType.OPEN_CAMERA, msg);
                    break;
                case ActionType.CLOSE_CAMERA:
                    listener.onMultiLinkUserOperate(result, MultiLinkActionType.CLOSE_CAMERA, msg);
                    break;
                case ActionType.SWITCH_CAMERA:
                    listener.onMultiLinkUserOperate(result, MultiLinkActionType.SWITCH_CAMERA, msg);
                    break;
                case ActionType.CLOSE_MUTE:
                    listener.onMultiLinkUserOperate(result, MultiLinkActionType.CLOSE_MUTE, msg);
                    break;
                case ActionType.MUTE:
                    listener.onMultiLinkUserOperate(result, MultiLinkActionType.MUTE, msg);
                    break;
                case ActionType.OPEN_MIC:
                    listener.onMultiLinkUserOperate(result, MultiLinkActionType.OPEN_MIC, msg);
                    break;
                case ActionType.CLOSE_MIC:
                    listener.onMultiLinkUserOperate(result, MultiLinkActionType.CLOSE_MIC, msg);
                    break;
                // Action types outside the camera, mute and mic set are not reported.
                default:
                    break;
            }
        }
    }

    @Override
    public void onSetAIWidgetSuccess() {

    }

    @Override
    public void onStopBeautyKit() {

    }

    //</editor-fold>
}
