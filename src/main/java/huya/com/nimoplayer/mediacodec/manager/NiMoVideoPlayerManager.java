/*
 * Drives playback for one view container. start registers this instance as the receiver of OMX
 * agent callbacks and as the status manager's listener, connects a render channel through
 * NiMoVideoManager, and links the container's render agent to that channel. Player callbacks are
 * forwarded to the shared NiMoPlayStatusManager, which calls back into onPlayStatusChanged. That
 * method updates the playing flag and passes each status on to an outer listener. stop undoes
 * start, and switchHardwareDecode stores the new decode setting and restarts. The public control
 * methods are synchronized on the instance.
 */
package huya.com.nimoplayer.mediacodec.manager;

import android.os.Bundle;
import android.os.Looper;
import android.text.TextUtils;

import huya.com.nimoplayer.mediacodec.bean.NiMoVideoUri;
import huya.com.nimoplayer.mediacodec.decode.IChangeDecodeCallBack;
import huya.com.nimoplayer.mediacodec.decode.HardRenderCallBack;
import huya.com.nimoplayer.mediacodec.decode.IPlayStatusCallBack;
import huya.com.nimoplayer.mediacodec.decode.IRenderLifeCycleCallback;
import huya.com.nimoplayer.mediacodec.decode.IVideoPlayControllerCallBack;
import huya.com.nimoplayer.mediacodec.decode.NiMoBaseRenderAgent;
import huya.com.nimoplayer.mediacodec.decode.NiMoRenderChannel;
import huya.com.nimoplayer.mediacodec.decode.base.NiMoOMXAgent;
import huya.com.nimoplayer.mediacodec.ui.NiMoVideoViewContainer;
import huya.com.nimoplayer.utils.NiMoImage;
import huya.com.nimoplayer.utils.NiMoLogManager;
import huya.com.nimoplayer.utils.NiMoPlayState;

import tv.danmaku.ijk.media.player.IMediaPlayer;

/**
 * 播放器业务容器
 *
 */

public class NiMoVideoPlayerManager implements IPlayStatusCallBack, IRenderLifeCycleCallback,
        IVideoPlayControllerCallBack, HardRenderCallBack {

    private static final String TAG = "NiMoVideoPlayerManager";

    /**
     * idle, prepared, start, stop, pause, release
     * 对播放器用到的生命周期概念进行覆盖
     */
    private static final int STATE_IDLE = 0x0;
    /**
     * STATE_STARTED is assigned by start, STATE_STOPPED by stop, and STATE_PREPARED during a
     * decode switch; stop acts only from STARTED or PAUSED, so a second stop does nothing.
     */
    private static final int STATE_PREPARED = 0x1;
    private static final int STATE_STARTED = 0x2;
    private static final int STATE_STOPPED = 0x3;
    private static final int STATE_PAUSED = 0x4;
    private static final int STATE_RELEASED = 0x5;

    private int currentState = STATE_IDLE;

    /**
     * 播放器View容器
     */
    private NiMoVideoViewContainer playerContainer;
    /**
     * 播放器视频流管理器
     */
    private NiMoVideoManager videoManager;
    /**
     * 播放器配置管理器
     */
    private NiMoPlayConfigManager playConfigManager;
    /**
     * 播放器状态管理器
     */
    private NiMoPlayStatusManager playStatusManager;
    /**
     * 播放器渲染通道
     */
    private NiMoRenderChannel renderChannel;
    /**
     * 播放状态回调
     */
    private IPlayStatusCallBack playStatusCallBack;
    /**
     * 播放的视频地址标记
     */
    protected NiMoVideoUri videoUri;

    /**
     * Written in onPlayStatusChanged from status callbacks; volatile so readers on other threads
     * see the latest value.
     */
    private volatile boolean playing;

    public NiMoVideoPlayerManager(NiMoVideoManager videoManager) {
        this.videoManager = videoManager;
        // The config and status managers are shared singletons; only the video manager is held per
        // instance.
        playConfigManager = NiMoPlayConfigManager.getInstance();
        playStatusManager = NiMoPlayStatusManager.getInstance();
    }

    /**
     * Pushes the config into the container and rebuilds its view. It then registers this instance
     * as the render lifecycle callback, so onRenderReady and onRenderRelease arrive here, and
     * links the container's current render agent. An exception from linking is logged as a warning
     * and does not propagate.
     */
    private void forceUpdatePlayerContainer(boolean needSetStream) {
        NiMoLogManager.debug(TAG, "enter forceUpdatePlayerContainer, force = %b", needSetStream);
        if (playerContainer == null) {
            NiMoLogManager.info(TAG, "mPlayerContainer == null, return ");
            return;
        }
        playerContainer.setPlayerConfig(playConfigManager);
        playerContainer.updateVideoView();
        playerContainer.setRenderLifeCycleCallBack(this);
        try {
            if (renderChannel != null) {
                renderChannel.linkRenderAgent(playerContainer.getRenderAgent());
            }
        } catch (Exception e) {
            NiMoLogManager.warn(TAG, e.getMessage());
        }
    }

    private void refreshOnMainThread() {
        // Called off the main thread it only logs, so a decode switch started on another thread
        // skips the container refresh.
        if (!isMainThread()) {
            NiMoLogManager.debug(TAG, "it must be call from mainThread");
            return;
        }
        refreshPlayerContainer();
    }

    private void refreshPlayerContainer() {
        forceUpdatePlayerContainer(false);
    }

    /**
     * 通知解码方式已切换
     */
    private final void notifyChangeDecodeWay() {
        playStatusManager.notifyChangeDecodeWay();
    }


    private boolean isMainThread() {
        return Looper.getMainLooper() == Looper.myLooper();
    }

    @Override
    public void onRenderError() {
        playStatusManager.onRenderError();
    }

    @Override
    public void onSizeChanged(int width, int height) {
        playStatusManager.onSizeChanged(width, height);
    }

    @Override
    public void onRenderTime(long deltaTime) {
        playStatusManager.onRenderTime(deltaTime);
    }

    @Override
    public void onRenderReady(NiMoBaseRenderAgent renderAgent) {
        // Relinks the current channel to a newly ready render agent; before start has assigned a
        // channel, nothing is linked here.
        NiMoLogManager.warn(TAG, "onRenderCreated");
        if (renderChannel != null) {
            renderChannel.linkRenderAgent(renderAgent);
        }
    }

    public synchronized void setVideoScaleType(NiMoImage.VideoScaleType videoScaleType) {
        if (playConfigManager != null) {
            playConfigManager.setVideoScaleType(videoScaleType);
        }
    }

    @Override
    public void onPlayStatusChanged(NiMoPlayState state, Bundle args) {
        NiMoLogManager.debug(TAG, "setPlayerState:%s", state);

        // Maps each status to the playing flag: BEGIN, HARDDEC_SLOW, CARTON and RENDER_START set
        // it true; the record statuses and unknown codes leave it unchanged; the listed others set
        // it false. Every status, including record ones, is then forwarded to the outer listener.
        switch (state.status) {
            case NiMoPlayState.PLAY_LOADING:
                playing = false;
                NiMoLogManager.warn(TAG, "PLAY_LOADING");
                break;
            case NiMoPlayState.PLAY_BEGIN:
                playing = true;
                NiMoLogManager.warn(TAG, "PLAY_BEGIN");
                break;
            case NiMoPlayState.PLAY_END:
                playing = false;
                NiMoLogManager.warn(TAG, "PLAY_END");
                break;
            case NiMoPlayState.PLAY_CHANGE_DECODE_WAY:
                playing = false;
                NiMoLogManager.warn(TAG, "PLAY_CHANGE_DECODE_WAY");
                break;
            case NiMoPlayState.PLAY_ERROR_HARDDEC_SLOW:
                playing = true;
                NiMoLogManager.warn(TAG, "OMXDecoder slow");
                break;
            case NiMoPlayState.PLAY_CARTON:
                playing = true;
                NiMoLogManager.warn(TAG, "Play Carton");
                break;
            case NiMoPlayState.PLAY_RENDER_START:
                playing = true;
                NiMoLogManager.warn(TAG, "Render start");
                break;
            case NiMoPlayState.PLAY_ERROR_HARDRELEASE:
                playing = false;
                NiMoLogManager.debug(TAG, "OMXDecoderError reason=%s", "when close!");
                break;
            case NiMoPlayState.PLAY_ERROR_HARDCLOSE:
                playing = false;
                NiMoLogManager.debug(TAG, "OMXDecoderError reason=%s", "change to software decoder!");
                // A hard-decoder close switches the stored config to soft decoding (decodeType 1)
                // but does not restart playback here.
                setHardDecodeEnabled(false);
                break;
            case NiMoPlayState.PLAY_START_STREAM:
                playing = false;
                NiMoLogManager.warn(TAG, "start stream");
                break;
            case NiMoPlayState.PLAY_STREAM_ERROR:
                playing = false;
                NiMoLogManager.warn(TAG, "error stream");
                break;
            case NiMoPlayState.RECORD_STATUS:
                NiMoLogManager.warn(TAG, "record status");
                break;
            case NiMoPlayState.RECORD_RESULT:
                NiMoLogManager.warn(TAG, "record result");
                break;
            default:
                break;
        }

        // Read once into a local, so the null check and the call use the same listener.
        IPlayStatusCallBack cb = playStatusCallBack;
        if (cb != null) {
            cb.onPlayStatusChanged(state, args);
        }
    }

    @Override
    public void onStartStream(IMediaPlayer imediaPlayer) {
        playStatusManager.onStartStream(imediaPlayer);
    }

    /**
     * Keeps the two config fields in step: true gives decodeType 2, false gives 1.
     */
    public synchronized void setHardDecodeEnabled(boolean hardDecode) {
        playConfigManager.setHardDecode(hardDecode);
        playConfigManager.setDecodeType(hardDecode ? 2 : 1);
    }

    /**
     * Does nothing when the requested way equals the stored one. With a null URI, a zero id or an
     * empty URL it only logs an error, leaving the config unchanged and the callback uncalled.
     * Otherwise the callback is told first, then the config is updated and playback is restarted
     * with the new setting.
     */
    public synchronized void switchHardwareDecode(boolean hardDecode, IChangeDecodeCallBack callback) {
        boolean currentHard = playConfigManager.isHardDecode();
        NiMoLogManager.debug(TAG, "switchHardwareDecode %b current decode way %b", hardDecode, currentHard);
        if (hardDecode == currentHard) {
            return;
        }
        if (videoUri == null || videoUri.getUriId() == 0 || TextUtils.isEmpty(videoUri.getUrl())) {
            NiMoLogManager.error(TAG, "mVideoUri   == null ");
        } else {
            if (callback != null) {
                callback.onDecodeChanged(hardDecode);
            }
            setHardDecodeEnabled(hardDecode);
            // 重新播放
            stop();
            // Forces PREPARED between stop and start. stop is skipped unless the state was STARTED
            // or PAUSED, but start runs either way and sets STARTED.
            currentState = STATE_PREPARED;
            start();
            // Sent after the restart, so the status manager clears its first-frame flag and
            // listeners receive PLAY_CHANGE_DECODE_WAY, which sets playing to false.
            notifyChangeDecodeWay();
            refreshOnMainThread();
        }
    }

    @Override
    public boolean onPlayCarton(IMediaPlayer mp, int averageBitrate) {
        playStatusManager.onPlayCarton(mp, averageBitrate);
        return false;
    }

    @Override
    public boolean onError(IMediaPlayer source, int what, int extra) {
        // The status manager's result is ignored; false is returned regardless, as in the other
        // forwarding methods that return boolean.
        playStatusManager.onError(source, what, extra);
        return false;
    }

    @Override
    public void onRenderRelease() {
        NiMoLogManager.warn(TAG, "onRenderDestroy");
        if (renderChannel != null) {
            renderChannel.unlinkRenderAgent();
        }
    }

    @Override
    public void onPrepared(IMediaPlayer iMediaPlayer) {
        playStatusManager.onPrepared(iMediaPlayer);
    }

    @Override
    public void onBufferingUpdate(IMediaPlayer iMediaPlayer, int i) {
        playStatusManager.onBufferingUpdate(iMediaPlayer, i);
    }

    @Override
    public boolean onInfo(IMediaPlayer source, int what, int extra) {
        playStatusManager.onInfo(source, what, extra);
        return false;
    }

    /**
     * Makes this instance the receiver of OMX controller and hard render callbacks and the status
     * manager's single listener; a later registration by another instance replaces it.
     */
    public synchronized void registerCallbacks() {
        NiMoOMXAgent.getInstance().registerPlayControllerCallBack(this);
        NiMoOMXAgent.getInstance().registerHardRenderCallBack(this);
        NiMoPlayStatusManager.getInstance().setPlayStatusCallBack(this);
    }

    @Override
    public boolean onChangeVideoBitrate(IMediaPlayer iMediaPlayer) {
        playStatusManager.onChangeVideoBitrate(iMediaPlayer);
        return false;
    }

    public synchronized void unregisterCallbacks() {
        // Clears the registrations without checking which instance made them.
        NiMoOMXAgent.getInstance().unregisterPlayControllerCallBack();
        NiMoOMXAgent.getInstance().unregisterHardRenderCallBack();
        NiMoPlayStatusManager.getInstance().clearCallback();
    }

    @Override
    public void onCompletion(IMediaPlayer iMediaPlayer) {
        playStatusManager.onCompletion(iMediaPlayer);
    }

    /**
     * Has no state guard, so calling it twice registers and connects again. videoUri must be set
     * first, because connect reads its URL. The render agent is linked here only when a container
     * is attached.
     */
    public synchronized void start() {
        NiMoLogManager.warn(TAG, "start");
        currentState = STATE_STARTED;
        registerCallbacks();
        renderChannel = videoManager.connect(videoUri);
        NiMoLogManager.info(TAG, "Current RenderChannel:%s PlayerContainer:%s", renderChannel, playerContainer);
        if (renderChannel != null && playerContainer != null) {
            renderChannel.linkRenderAgent(playerContainer.getRenderAgent());
        }
    }

    public synchronized void stop() {
        NiMoLogManager.debug(TAG, "stop mCurrentState = %d", currentState);
        // Disconnecting removes the channel for videoUri from the pool before the callbacks are
        // unregistered.
        if (currentState == STATE_STARTED || currentState == STATE_PAUSED) {
            currentState = STATE_STOPPED;
            videoManager.disconnect(videoUri);
            unregisterCallbacks();
        }
    }

    @Override
    public void onRecordResultCallBack(int errorCode, String path, int duration) {
        playStatusManager.onRecordResultCallBack(errorCode, path, duration);
    }

    @Override
    public void onRecordStatusCallBack(int level, int status, int type, String path) {
        playStatusManager.onRecordStatusCallBack(level, status, type, path);
    }

    /**
     * Sets decodeType alone and leaves hardDecode as it was, unlike setHardDecodeEnabled.
     */
    public synchronized void setDecoderType(int type) {
        NiMoLogManager.debug(TAG, "setRenderType %d", type);
        playConfigManager.setDecodeType(type);
    }

    public synchronized void setOnPlayStateChangedListener(IPlayStatusCallBack listener) {
        // Outer listener that onPlayStatusChanged forwards every status to, after updating the
        // playing flag.
        playStatusCallBack = listener;
    }
}
