/*
 * Wraps one SDK live player and the shared stream manager so a caller can join a room, pick a
 * stream and play it into a video layout, with automatic restarts on failure. A layout must be set
 * first, because `setVideoLayout` creates the player and `internalStartPlayUrl` returns without
 * one. Every start path (`join` with autoStart, `startPlayWithStreamInfo`, `startPlay`,
 * `startPlayWithUrl`) resolves a URL and ends in `internalStartPlayUrl`. Player, layout and retry
 * state sit under `mPlayerLock`, and `mStarted` blocks a second start until the player is stopped.
 * SDK callbacks are translated into `LivePlayerProxyEvent` values and passed to the registered
 * listener.
 */
package com.dallevex.wrapper;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.dallevex.sdk.api.HYConstant;
import com.dallevex.sdk.api.HYLivePlayer;
import com.dallevex.sdk.api.HYLivePlayerConfig;
import com.dallevex.sdk.api.HYLivePlayerListenerAdapter;
import com.dallevex.sdk.api.HYPlayerInitParam;
import com.dallevex.sdk.api.HYSDK;
import com.dallevex.sdk.live.streamManage.SMObject;
import com.dallevex.sdk.live.utils.YCLog;
import com.dallevex.sdk.live.video.harddecode.HYMVideoLayout;
import com.dallevex.sdk.live.video.harddecode.HYMediaPlayer;

import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;

public class HYLivePlayerProxy {
    private final String TAG = "LivePlayerProxy";

    /**
     * Created by `createLivePlayer` and set to null by `stopLivePlayer`; every access goes through
     * `mPlayerLock`.
     */
    private HYLivePlayer mLivePlayer;
    /**
     * Layout and context survive `stopLivePlayer`, so a restart can rebuild the player into the
     * same view; only `destroyLivePlayer` clears them.
     */
    private HYMVideoLayout mVideoLayout;
    private Context mContext;
    /**
     * Zero means no room is joined; `join` and `leave` use it as the joined flag.
     */
    private long mRoomId;
    private long mAnchorId;
    /**
     * URL, anchor and line of the last start, replayed by `reStartPlayUrl`.
     */
    private String mUrl;
    private int mLineId;

    private LivePlayerProxyListener mListener;

    /**
     * Set by any player error and not cleared anywhere in this class, so every player created
     * afterwards has hardware and HEVC hardware decoding turned off.
     */
    private boolean mIsHardDecodeError;
    /**
     * Zero means no UI begin time; a nonzero value is passed to the player at the next start.
     */
    private long mUIBeginTime = 0;
    /**
     * Restart counter shared across restarted players; see the rule in `onError`.
     */
    private int mRetry = 0;

    /**
     * True from a successful `internalStartPlayUrl` until `stopLivePlayer`, whether or not frames
     * are actually rendering.
     */
    private AtomicBoolean mStarted = new AtomicBoolean(false);
    private final Object mPlayerLock = new Object();
    private HYStreamManager mStreamManager = null;
    /**
     * Bound to the main looper, so delayed restarts and the loading event run on the UI thread.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());


    public void join(long roomId, final long anchorId, boolean autoStart) {
        YCLog.info(TAG, "join roomId:" + roomId + " anchorId:" + anchorId);
        // A second join is ignored even for a different room; `leave` must reset `mRoomId` first.
        if (mRoomId > 0) {
            YCLog.info(TAG, "join roomId duplicate mRoomId:" + mRoomId + " newRoomId:" + roomId);
            return;
        }

        mRoomId = roomId;
        mStreamManager.join(String.valueOf(mRoomId));
        if (autoStart) {
            // Asynchronous: playback starts only when the manager reports a non-null entry, and
            // only if a player already exists.
            mStreamManager.findPreferPlayBackInfo(String.valueOf(roomId), anchorId,
                    HYStreamManager.MIX_PROPERTY,
                    new HYStreamManager.PlayBackInfoListener() {
                        @Override
                        public void onPlayBackInfo(SMObject.PlayBackInfo backInfo) {
                            if (null != backInfo) {
                                internalStartPlayUrl(anchorId, backInfo.url, backInfo.lineId);
                            }
                        }
                    });
        }

    }

    //和join配对使用
    public void leave() {
        YCLog.info(TAG, "leave roomId:" + mRoomId);
        // Tears the player down before leaving, so no stream from the old room keeps playing.
        destroyLivePlayer();
        if (mRoomId > 0) {
            mStreamManager.leave(String.valueOf(mRoomId));
            // Resetting to 0 lets the next `join` proceed.
            mRoomId = 0;
        }

    }

    public boolean isHYPlayer(){
        return HYSDK.getInstance().isUseHysdk();
    }

     public void getScreenShot(HYMediaPlayer.OnScreenshotListener listener) {
         synchronized (mPlayerLock) {
             if (mLivePlayer != null) {
                 mLivePlayer.getScreenshot(listener);
             }
         }
     }

    public boolean startPlayWithStreamInfo(long roomId, final long anchorId, byte[] streamInfo) {
        boolean result;
        YCLog.info(TAG, "startPlayWithStreamInfo roomId:" + roomId + " anchorId:" + anchorId +
                (null == streamInfo ? " streamInfo is null" : ""));
        // The stream info must parse before a preferred entry is looked up; a parse failure
        // returns false without starting anything.
        result = mStreamManager.parseStreamInfo(String.valueOf(roomId), streamInfo);

        if (result) {
            result = mStreamManager.findPreferPlayBackInfo(String.valueOf(roomId), anchorId,
                    HYStreamManager.MIX_PROPERTY,
                    new HYStreamManager.PlayBackInfoListener() {
                        @Override
                        public void onPlayBackInfo(SMObject.PlayBackInfo backInfo) {
                            if (null != backInfo) {
                                // Unlike the `join` path, the chosen line id is also reported
                                // through `onPlayLineId`.
                                internalStartPlayUrl(anchorId, backInfo.url, backInfo.lineId);
                                if (null != mListener) {
                                    mListener.onPlayLineId(backInfo.lineId);
                                }
                            }
                        }
                    });
        }
        return result;
    }

    public void startPlayWithUrl(long anchorId, String url) {
        YCLog.info(TAG, "startPlayUrl anchorUid:" + anchorId + " url:" + url);
        // An anchor id of 0 is replaced by the current time in milliseconds, so the player config
        // always receives a nonzero uid.
        if (0 == anchorId) {
            anchorId = System.currentTimeMillis();
        }
        mUrl = url;
        mAnchorId = anchorId;

        // When already started, the old player is released and a fresh one is built in the
        // remembered layout, because `internalStartPlayUrl` refuses to run while `mStarted` is
        // set. If no layout was ever set, no player is created and the start below returns early.
        if (mStarted.get()) {
            stopLivePlayer();
            internalSetVideoLayout(mContext, mVideoLayout);
        }
        // A new url gets its own restarts.
        synchronized (mPlayerLock) {
            mRetry = 0;
        }

        internalStartPlayUrl(mAnchorId, mUrl, 1);
    }

    public void startPlay(final long anchorUid, int lineId, int bitrate) {
        YCLog.info(TAG, "startPlay roomId:" + mRoomId + " anchorUid:" + anchorUid +
                " lineId:" + lineId + " bitrate:" + bitrate);
        // Does nothing outside a room; the requested line and bitrate are matched by the stream
        // manager, which reports the URL and line to play.
        if (0 < mRoomId) {
            mStreamManager.findStreamInfo(String.valueOf(mRoomId),
                    anchorUid,
                    HYStreamManager.MIX_PROPERTY,
                    lineId,
                    bitrate,
                    false,
                    new HYStreamManager.IGetStreamInfoCallBack() {
                        @Override
                        public void onSuccess(HYStreamManager.PlayConfig config) {
                            internalStartPlayUrl(anchorUid, config.playUrl, config.lindId);
                        }
                    });
        }
    }

    public void setVideoLayout(Context context, HYMVideoLayout videoLayout) {
        YCLog.info(TAG, "setVideoLayout context:" + context + " layout:" + videoLayout);
        internalSetVideoLayout(context, videoLayout);
    }

    public void stopPlay() {
        YCLog.info(TAG, "stopPlay");
        destroyLivePlayer();
    }

    public Map<Integer, Set<Integer>> getAllLineAndBitrate() {
        // Queries the current room; with no room joined the key is "0".
        return mStreamManager.getAllLineAndBitrates(String.valueOf(mRoomId));
    }

    public void setUIBeginTime(boolean enableLog, long uiBeginTime) {
        // The time is stored here and applied in `internalStartPlayUrl`.
        mUIBeginTime = uiBeginTime;
    }

    public void setLivePlayerProxyListener(LivePlayerProxyListener listener) {
        mListener = listener;
    }

    public boolean  isPlaying() {
        // False when no player exists, for example before a layout is set or after a stop.
        synchronized (mPlayerLock) {
            if(mLivePlayer != null) {
                return mLivePlayer.isPlaying();
            }
            return false;
        }
    }

    public boolean  isStarted() {
        return mStarted.get();
    }

    public void setMute(boolean isMute) {
        synchronized (mPlayerLock) {
            if(mLivePlayer != null) {
                mLivePlayer.setMute(isMute);
            }
        }
    }

    /**
     * Each constant carries a fixed integer code, from 1 to 5 in declaration order, returned by
     * `getValue` for callers that need a number.
     */
    public enum LivePlayerProxyError {
        PLAYER_PROXY_ERROR_NORESOURCE(1),
        PLAYER_PROXY_ERROR_DISCONNECT(2),
        PLAYER_PROXY_ERROR_HARDDECODE(3),
        PLAYER_PROXY_ERROR_HEVC_HARDDECODE(4),
        PLAYER_PROXY_ERROR_CODEC_EXCEPTION(5);

        private final int value;

        LivePlayerProxyError(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    /**
     * Each event carries a fixed integer code, from 1 to 5 in declaration order.
     * `internalStartPlayUrl` maps the SDK render-start, arrive, stop and start events to the first
     * four, and posts START_LOADING after each start.
     */
    public enum LivePlayerProxyEvent {
        PLAYER_PROXY_EVENT_PLAYING(1),
        PLAYER_PROXY_EVENT_STOPED(2),
        PLAYER_PROXY_EVENT_STREAM_ARRIVED(3),
        PLAYER_PROXY_EVENT_STREAM_START(4),
        PLAYER_PROXY_EVENT_START_LOADING(5);

        private final int value;

        LivePlayerProxyEvent(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    /**
     * Callbacks may arrive on SDK threads, except START_LOADING, which is posted to the main
     * thread.
     */
    public abstract static class LivePlayerProxyListener {
        public abstract void onError(LivePlayerProxyError playerError);

        public abstract void onPlayEvent(LivePlayerProxyEvent playerEvent);

        public abstract void onSeiData(byte[] data);

        public abstract void onPlayLineId(int lindId);

        public abstract void onVideoSizeChanged(int width, int height);

        public abstract void onUpdateLineBitrates(Map<Integer, Set<Integer>> lineBitrates);

        public abstract void onRecorderRecord(int err, String path, int duration);

        public abstract void onRecorderStatus(int err, int recordSec, int leftSpace, String path);

        public abstract void onVideoFrameLossNotify(int videoLossPart, int videoLossTType, int startFrame, int endFrame, int startTt, int endTs);
    }

    public HYLivePlayerProxy() {
        // Shares the process-wide stream manager instance, so room joins made here are visible to
        // other users of that manager.
        mStreamManager = HYStreamManager.getInstance();
    }

    /**
     * Full teardown: besides releasing the player, it forgets the layout, context, anchor and URL,
     * so a restart already scheduled finds no layout and no URL and does not play.
     */
    private void destroyLivePlayer() {
        stopLivePlayer();

        YCLog.info(TAG, "destroyLivePlayer!");

        synchronized (mPlayerLock) {
            mRetry = 0;
            mVideoLayout = null;
            mContext = null;
            mAnchorId = 0;
            mUrl = null;
        }
    }

    private void stopLivePlayer() {
        synchronized (mPlayerLock) {
            if (mLivePlayer != null) {
                YCLog.info(TAG, "stopLivePlayer:" + mLivePlayer);
                // The listener is detached before release so callbacks from the dying player are
                // not forwarded and cannot schedule further restarts.
                mLivePlayer.setPlayerListener(null);
                mLivePlayer.removeVideoView(mVideoLayout);
                mLivePlayer.release();
                mLivePlayer = null;
                // The UI begin time belongs to the released player and is reset with it.
                mUIBeginTime = 0;
            }

            // Cleared even when no player existed, so a later start is never blocked.
            mStarted.set(false);
        }
    }

    private void reStartPlayUrl() {
        // Restarts after a one-second delay on the main thread, rebuilding the player from the
        // remembered layout and replaying the remembered URL, anchor and line. If
        // `destroyLivePlayer` runs first, the layout and URL are gone and nothing restarts.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                YCLog.info(TAG, "reStartPlayUrl LivePlayer:" + mLivePlayer);
                stopLivePlayer();
                internalSetVideoLayout(mContext, mVideoLayout);
                internalStartPlayUrl(mAnchorId, mUrl, mLineId);
            }
        }, 1000);
    }

    private void internalStartPlayUrl(final long anchorId, final String url, int lineId) {
        synchronized (mPlayerLock) {
            YCLog.info(TAG, "internalStartPlayUrl anchorId:" + anchorId + " url:" + url + " lineId:" + lineId);
            // The three guards make the call a no-op with no URL, after an earlier start, or
            // before `setVideoLayout` has created a player.
            if (null == url) {
                YCLog.warn(TAG, "internalStartPlayUrl direct return for url is null !");
                return;
            }
            if (mStarted.get()) {
                YCLog.warn(TAG, "internalStartPlayUrl direct return for have start before!");
                return;
            }
            if (null == mLivePlayer) {
                YCLog.warn(TAG, "internalStartPlayUrl direct return for mLivePlayer is null !");
                return;
            }

            // Marked started before configuring, under the lock, so concurrent starts see the flag
            // and return.
            mStarted.set(true);
            final long ts_start = System.currentTimeMillis();

            HYLivePlayerConfig config = new HYLivePlayerConfig();
            config.setStreamType(HYConstant.STREAM_MODE_TYPE.FLV_STREAM);
            config.setCodecType(HYConstant.CODEC_MIME_TYPE.CODEC_MIME_H264);
            config.setAnchorUid(anchorId);
            config.setLineId(lineId);
            // Each start uses FLV transport with H.264 and a coderate of 0.
            config.setCoderate(0);

            // Stored for `reStartPlayUrl`, which replays exactly these values.
            mUrl = url;
            mAnchorId = anchorId;
            mLineId = lineId;

            if (0 != mUIBeginTime)
                mLivePlayer.setOnUiBegin(true, mUIBeginTime);

            mLivePlayer.setConfig(config);
            mLivePlayer.setPlayerListener(new HYLivePlayerListenerAdapter() {

                @Override
                public void onPlayEvent(HYLivePlayer player, HYConstant.LivePlayerPlayEventType livePlayerPlayEventType) {
                    long ts_end = System.currentTimeMillis();
                    long ts_diff = ts_end - ts_start;
                    YCLog.info(TAG, "onPlayEvent, eventType:" + livePlayerPlayEventType + " delay:" + ts_diff);

                    if (livePlayerPlayEventType == HYConstant.LivePlayerPlayEventType.VIDEO_RENDER_START) {
                        // A rendered frame counts as success and restores the full restart budget.
                        mRetry = 0;
                        if (null != mListener) {
                            mListener.onPlayEvent(LivePlayerProxyEvent.PLAYER_PROXY_EVENT_PLAYING);
                        }
                    } else if (livePlayerPlayEventType == HYConstant.LivePlayerPlayEventType.VIDEO_STREAM_ARRIVE) {
                        if (null != mListener) {
                            mListener.onPlayEvent(LivePlayerProxyEvent.PLAYER_PROXY_EVENT_STREAM_ARRIVED);
                        }
                    } else if (livePlayerPlayEventType == HYConstant.LivePlayerPlayEventType.VIDEO_STREAM_STOP) {
                        if (null != mListener) {
                            mListener.onPlayEvent(LivePlayerProxyEvent.PLAYER_PROXY_EVENT_STOPED);
                        }
                    } else if (livePlayerPlayEventType == HYConstant.LivePlayerPlayEventType.VIDEO_STREAM_START) {
                        if (null != mListener) {
                            mListener.onPlayEvent(LivePlayerProxyEvent.PLAYER_PROXY_EVENT_STREAM_START);
                        }
                    }
                }

                @Override
                public void onVideoFrameLossNotify(int videoLossPart, int videoLossTType, int decodeLose, int overlayLose, int Loss, int LossDecode) {
                    if (mListener != null) {
                        mListener.onVideoFrameLossNotify(videoLossPart, videoLossTType, decodeLose, overlayLose, Loss, LossDecode);
                    }
                }

                @Override
                public void onError(HYLivePlayer player, HYConstant.LivePlayerError livePlayerError) {
                    synchronized (mPlayerLock) {
                        // This flag only affects players created later through `createLivePlayer`;
                        // the restart below builds such a player.
                        mIsHardDecodeError = true;

                        // mRetry is shared by the listeners of every restarted player and goes back
                        // to 0 on VIDEO_RENDER_START, a new url or destroy. The post-increment lets
                        // counts 0 and 1 through, so at most two restarts are scheduled in a row.
                        if (mRetry++ < 2) {
                            YCLog.info(TAG, "onError, startPlayPrivateStream retry:" + mRetry + " player:" + mLivePlayer);
                            reStartPlayUrl();
                        }
                    }
                }

                @Override
                public void onFlvOverHttpStatus(int code, int subCode, int status, int isAuth, byte[] playbackInfo, int playbackInfoLen) {
                    // Any nonzero HTTP status counts as a failure and draws on the same budget as
                    // `onError`, but it does not disable hardware decoding. For example, one
                    // decoder error followed by one bad status uses counts 0 and 1; a third
                    // failure reads 2 and schedules nothing.
                    if (0 != status) {
                        synchronized (mPlayerLock) {
                            if (mRetry++ < 2) {
                                YCLog.info(TAG, "onFlvOverHttpStatus:" + status + " startPlayPrivateStream retry:" + mRetry + " player:" + mLivePlayer);
                                reStartPlayUrl();
                            }
                        }
                    }
                }
            });

            mLivePlayer.setVideoSizeListener(new HYMediaPlayer.OnVideoSizeListener() {
                @Override
                public void onVideoSizeChanged(int videoWidth, int videoHeight) {
                    if (null != mListener) {
                        mListener.onVideoSizeChanged(videoWidth, videoHeight);
                    }
                }
            });
            // Listeners are attached before `startPlay` so the earliest events and sizes are not
            // missed.
            mLivePlayer.startPlay(url);

            if (null != mListener) {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Re-reads the listener when the task runs, so a listener cleared in the
                        // meantime is not called.
                        LivePlayerProxyListener listener = mListener;
                        if (null != listener) {
                            listener.onPlayEvent(LivePlayerProxyEvent.PLAYER_PROXY_EVENT_START_LOADING);
                        }
                    }
                });
            }
        }
    }

    /**
     * Returns true only when a new player was built here; `internalSetVideoLayout` uses this to
     * tell a fresh player from one that may already hold a view.
     */
    private boolean createLivePlayer() {
        boolean isCreateMediaPlayer = false;
        synchronized (mPlayerLock) {
            if (null == mLivePlayer) {
                HYPlayerInitParam initParams = new HYPlayerInitParam();
                initParams.enableAudioMode = false;
                // After any player error, hardware and HEVC hardware decoding are both off, so the
                // new player decodes in software.
                initParams.enableHardwareDecoder = !mIsHardDecodeError;
                initParams.enableHevcHardwareDecoder = !mIsHardDecodeError;
                initParams.viewType = HYConstant.PlayerViewType.SurfaceView;

                mLivePlayer = HYLivePlayer.create(initParams);
                mLivePlayer.setSeiDataListener(new HYMediaPlayer.OnSeiDataListener() {
                    @Override
                    public void onSeiData(byte[] bytes, int index, int reserved, int len, int count) {
                        // Only the plain SEI callback is forwarded, as the raw byte array; the
                        // other two variants are ignored.
                        if (null != mListener) {
                            mListener.onSeiData(bytes);
                        }
                    }

                    @Override
                    public void onSeiDataEx(byte[] streamId) {
                    }

                    @Override
                    public void onSeiDataAndType(byte[] bytes, int index, int reserved, int len, int count) {
                    }
                });
                isCreateMediaPlayer = true;
            }
        }
        return isCreateMediaPlayer;
    }

    private void internalSetVideoLayout(Context context, HYMVideoLayout videoLayout) {
        // A null layout neither creates a player nor changes the current view.
        if (null == videoLayout)
            return;

        boolean isCreateMediaPlayer = createLivePlayer();
        synchronized (mPlayerLock) {
            // With an existing player, the same layout is left alone, and a different layout
            // replaces the old one, which is removed first so the player never renders into two
            // views. A newly created player has no view yet, so nothing is removed.
            if (!isCreateMediaPlayer && mVideoLayout == videoLayout) {
                return;
            } else if (!isCreateMediaPlayer && null != mVideoLayout) {
                mLivePlayer.removeVideoView(mVideoLayout);
            }

            mLivePlayer.addVideoView(context, videoLayout);
            // Video is scaled to fit inside the layout while keeping its aspect ratio.
            mLivePlayer.setVideoScaleMode(videoLayout, HYConstant.ScaleMode.AspectFit);

            // Remembered for restarts and for the removal in `stopLivePlayer`.
            mVideoLayout = videoLayout;
            mContext = context;
        }
    }
}
