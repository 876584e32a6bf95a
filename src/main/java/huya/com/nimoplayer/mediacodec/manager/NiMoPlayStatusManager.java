/*
 * Turns raw player, render and record callbacks into NiMoPlayState status codes for a single
 * process-wide listener. Each incoming event either only logs or calls notifyState. notifyState
 * writes the code into one shared state object and passes it, with a Bundle of extra values, to
 * the registered callback. A first-frame flag, set by rendering start and cleared by decode-way
 * changes, decides whether a buffering end counts as playback beginning. Some error paths also ask
 * NiMoMediaManager to switch decoding.
 */
package huya.com.nimoplayer.mediacodec.manager;

import android.os.Bundle;

import huya.com.nimoplayer.mediacodec.decode.HardRenderCallBack;
import huya.com.nimoplayer.mediacodec.decode.IPlayStatusCallBack;
import huya.com.nimoplayer.mediacodec.decode.IVideoPlayControllerCallBack;
import huya.com.nimoplayer.network.NetworkManager;
import huya.com.nimoplayer.utils.IjkPlayerConstant;
import huya.com.nimoplayer.utils.NiMoBundlePool;
import huya.com.nimoplayer.utils.NiMoLogManager;
import huya.com.nimoplayer.utils.NiMoPlayState;

import tv.danmaku.ijk.media.player.IMediaPlayer;

/**
 * 播放状态管理器
 *
 */

public class NiMoPlayStatusManager implements IVideoPlayControllerCallBack, HardRenderCallBack {

    private static final String TAG = "NiMoPlayStatusManager";
    private static volatile NiMoPlayStatusManager instance = null;

    /**
     * Single listener, set by NiMoVideoPlayerManager.registerCallbacks. A later registration
     * replaces an earlier one, and clearCallback drops whichever listener is current.
     */
    private IPlayStatusCallBack callback;
    /**
     * One shared state object: each notification mutates its status and passes the same instance,
     * so a listener that keeps the reference sees later changes.
     */
    private final NiMoPlayState playState = new NiMoPlayState(NiMoPlayState.PLAY_LOADING);
    /**
     * Set when onInfo sees what == 3 and cleared by notifyChangeDecodeWay. It gates how what ==
     * 702 is handled.
     */
    private volatile boolean firstVideoFrameArrived = false;

    private NiMoPlayStatusManager() {
    }

    public static NiMoPlayStatusManager getInstance() {
        if (instance == null) {
            synchronized (NiMoPlayStatusManager.class) {
                if (instance == null) {
                    instance = new NiMoPlayStatusManager();
                }
            }
        }
        return instance;
    }

    @Override
    public void onRenderError() {
        NiMoLogManager.debug(TAG, "renderError");
        // 渲染异常且网络可用时，通知状态并切换解码方式
        if (NetworkManager.isNetworkAvailable(NiMoMediaManager.getAppContext())) {
            notifyState(NiMoPlayState.PLAY_ERROR_HARD, NiMoBundlePool.obtain());
            NiMoMediaManager.getInstance().switchDecodeWay(false, false);
        }
    }

    @Override
    public void onSizeChanged(int width, int height) {
        NiMoLogManager.info(TAG, "onVideoSizeChange width:%d height:%d", width, height);
    }

    public void notifyState(int state, Bundle args) {
        // The status is stored even when no callback is set, so isPlaying still reflects the last
        // event while no listener is registered.
        playState.status = state;
        if (callback != null) {
            callback.onPlayStatusChanged(playState, args);
        }
    }

    @Override
    public void onRenderTime(long deltaTime) {
        NiMoLogManager.info(TAG, "renderStart:%d", deltaTime);
    }

    public void setPlayStatusCallBack(IPlayStatusCallBack cb) {
        callback = cb;
    }

    @Override
    public void onStartStream(IMediaPlayer iMediaPlayer) {
        NiMoLogManager.debug(TAG, "onStartStream");
        notifyState(NiMoPlayState.PLAY_LOADING, NiMoBundlePool.obtain());
    }

    @Override
    public boolean onPlayCarton(IMediaPlayer iMediaPlayer, int averageBitrate) {
        NiMoLogManager.debug(TAG, "onPlayCarton");
        // Only an averageBitrate above 5 is reported: 6 sends PLAY_CARTON, while 5 or less is only
        // logged.
        if (averageBitrate > 5) {
            notifyState(NiMoPlayState.PLAY_CARTON, NiMoBundlePool.obtain());
        }
        return false;
    }

    @Override
    public boolean onError(IMediaPlayer source, int what, int extra) {
        NiMoLogManager.info(TAG, "Video Play Status: onError: what:%d extra:%d", what, extra);
        switch (what) {
            // -10000 has three outcomes. With the network up and the media manager enabled, it
            // reports PLAY_ERROR_HARD and switches the decode way. With the network up but the
            // manager disabled, it reports nothing. With the network down, it reports PLAY_LOADING
            // instead of an error.
            case -10000:
                if (NetworkManager.isNetworkAvailable(NiMoMediaManager.getAppContext())) {
                    if (NiMoMediaManager.getInstance().isEnabled()) {
                        notifyState(NiMoPlayState.PLAY_ERROR_HARD, NiMoBundlePool.obtain());
                        NiMoMediaManager.getInstance().switchDecodeWay(false, false);
                    }
                    return false;
                }
                notifyState(NiMoPlayState.PLAY_LOADING, NiMoBundlePool.obtain());
                return false;
            case -10001:
                notifyState(NiMoPlayState.PLAY_STREAM_ERROR, NiMoBundlePool.obtain());
                return false;
            // Other codes are only logged; every branch returns false.
            default:
                return false;
        }
    }

    @Override
    public void onPrepared(IMediaPlayer iMediaPlayer) {
        NiMoLogManager.debug(TAG, "Video Play Status: onPrepared");
    }

    @Override
    public void onBufferingUpdate(IMediaPlayer iMediaPlayer, int percent) {
        NiMoLogManager.info(TAG, "onBufferingUpdate: percent:%d", percent);
        // The percent travels in INT_ARG1 of a pooled bundle.
        Bundle bundle = NiMoBundlePool.obtain();
        bundle.putInt(NiMoPlayState.INT_ARG1, percent);
        notifyState(NiMoPlayState.PLAY_BUFFER_PERCENT, bundle);
    }

    @Override
    public boolean onInfo(IMediaPlayer source, int what, int extra) {
        NiMoLogManager.info(TAG, "Video Play Status: onInfo: what:%d extra:%d", what, extra);
        switch (what) {
            case IjkPlayerConstant.MEDIA_INFO_VIDEO_RENDERING_START:
                // Marks that rendering has started, so a later buffering end can report
                // PLAY_BEGIN.
                firstVideoFrameArrived = true;
                notifyState(NiMoPlayState.PLAY_BEGIN, NiMoBundlePool.obtain());
                break;
            case 701:
                notifyState(NiMoPlayState.PLAY_LOADING, NiMoBundlePool.obtain());
                break;
            case IjkPlayerConstant.MEDIA_INFO_BUFFERING_END:
                // A buffering end that arrives before rendering start, counted since the last
                // decode-way change, is ignored and no status is sent.
                if (!firstVideoFrameArrived) {
                    NiMoLogManager.debug(TAG, "First Video Frame not arrive but buffering end");
                    return false;
                }
                notifyState(NiMoPlayState.PLAY_BEGIN, NiMoBundlePool.obtain());
                break;
            case IjkPlayerConstant.MEDIA_BAD_VIDEO_QUALITY:
                notifyState(NiMoPlayState.PLAY_BAD_QUALITY_STREAM, NiMoBundlePool.obtain());
                break;
            default:
                break;
        }
        return false;
    }

    public void clearCallback() {
        callback = null;
    }

    @Override
    public boolean onChangeVideoBitrate(IMediaPlayer iMediaPlayer) {
        NiMoLogManager.debug(TAG, "onChangeVideoBitrate");
        notifyState(NiMoPlayState.PLAY_CHANGE_VIDEO_BITRATE, NiMoBundlePool.obtain());
        return false;
    }

    @Override
    public void onCompletion(IMediaPlayer iMediaPlayer) {
        NiMoLogManager.debug(TAG, "Video Play Status: onCompletion");
        notifyState(NiMoPlayState.PLAY_END, NiMoBundlePool.obtain());
    }

    public boolean notifyChangeDecodeWay() {
        NiMoLogManager.debug(TAG, "notifyChangeDecodeWay");
        // Resetting the flag makes buffering ends after a decoder switch wait for a new rendering
        // start; the method always returns false.
        firstVideoFrameArrived = false;
        notifyState(NiMoPlayState.PLAY_CHANGE_DECODE_WAY, NiMoBundlePool.obtain());
        return false;
    }

    public boolean isPlaying() {
        // True only while the most recently notified status is PLAY_BEGIN; any later status, such
        // as PLAY_CARTON or a record status, makes it false.
        return playState.status == NiMoPlayState.PLAY_BEGIN;
    }

    @Override
    public void onRecordResultCallBack(int errorCode, String path, int duration) {
        // Record results use a fresh Bundle rather than NiMoBundlePool: duration in INT_ARG1,
        // error code in INT_ARG2, path in STRING_DATA.
        Bundle bundle = new Bundle();
        bundle.putInt(NiMoPlayState.INT_ARG1, duration);
        bundle.putInt(NiMoPlayState.INT_ARG2, errorCode);
        bundle.putString(NiMoPlayState.STRING_DATA, path);
        notifyState(NiMoPlayState.RECORD_RESULT, bundle);
        NiMoLogManager.info(TAG, "onRecordResultCallBack status:%d path:%s duration:%s", errorCode, path, duration);
    }

    @Override
    public void onRecordStatusCallBack(int level, int status, int type, String path) {
        // Fresh Bundle holding type in INT_ARG1, status in INT_ARG2 and level in INT_ARG3.
        Bundle bundle = new Bundle();
        bundle.putInt(NiMoPlayState.INT_ARG1, type);
        bundle.putInt(NiMoPlayState.INT_ARG2, status);
        bundle.putInt(NiMoPlayState.INT_ARG3, level);
        notifyState(NiMoPlayState.RECORD_STATUS, bundle);
        NiMoLogManager.info(TAG, "onRecordStatusCallBack level:%d status:%d", level, status);
    }
}
