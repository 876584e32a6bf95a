/*
 * Adapts the SDK's HYVODPlayer to the BaseInternalPlayer interface. Host calls become SDK calls.
 * The SDK's state, buffering, size and error callbacks are posted to the main thread, where they
 * update the numeric state kept through updateStatus and emit player, error and buffering events.
 * setDataSource must come first, since it records the URL that start and rePlay use. A start,
 * pause or resume that cannot act yet is stored in mTargetState and replayed when the first size
 * report moves the state from 1 to 2. After destroy the SDK player is gone and every
 * available()-guarded call does nothing.
 */
package com.hy.nimomediawrapper.hyproxy;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.View;

import com.dallevex.sdk.api.HYConstant;
import com.dallevex.sdk.api.HYPlayerInitParam;
import com.dallevex.sdk.api.HYVODPlayer;
import com.dallevex.sdk.api.HYVODPlayerConfig;
import com.dallevex.sdk.api.HYVodPlayerListenerAdapter;
import com.dallevex.sdk.live.utils.YCLog;
import com.dallevex.sdk.live.video.harddecode.HYMVideoLayout;
import com.dallevex.sdk.live.video.harddecode.HYMediaPlayer;
import com.hy.nimomediawrapper.api.AVMediaProxyManager;

import huya.com.nimoplayer.demand.bean.DataSource;
import huya.com.nimoplayer.demand.player.BaseInternalPlayer;
import huya.com.nimoplayer.mediacodec.bean.NiMoVideoUri;
import huya.com.nimoplayer.mediacodec.decode.NiMoCaptureFrameCallback;
import huya.com.nimoplayer.utils.NiMoBundlePool;

import java.util.HashMap;

public class HyVodPlayer extends BaseInternalPlayer {
    private static final String TAG = HyVodPlayer.class.getName();
    private HYVODPlayer mVodPlayer;
    private String mUrl;
    private HYMVideoLayout mVideoView;
    /**
     * Static, so after any instance reports a hardware-decode error, every player created later in
     * the process is built with both hardware decoders off. Nothing in this class sets it back to
     * false.
     */
    private static boolean mIsHardDecodeError=false;
    public abstract static class HyVodPlayerListener {
        public abstract void onRecorderStatus(int type, int status, int errCode, String path);

        public abstract void onRecorderRecord(int duration, String msg, int isDurationEnough);
    }

    private NiMoCaptureFrameCallback mCaptureFrameCallback;

    private HyVodPlayerListener mListener;

    public void setVodPlayerListener(HyVodPlayerListener listener) {
        this.mListener = listener;
    }

    private int Target_State_None = -999;
    /**
     * Holds what a caller asked for before the player could act. start and resume store 3 and
     * pause stores 4. Ended stores 6 and an error stores -1. Target_State_None (-999) means
     * nothing is pending.
     */
    private int mTargetState = Target_State_None;
    /**
     * Set by start, and by start(msec) when it calls rePlay; cleared by stop and destroy. It
     * tracks calls made, whereas isPlaying asks the SDK for its real playback state.
     */
    private boolean mIsStart = false;

    public boolean isStarted() {
        return mIsStart;
    }

    /**
     * video size
     */
    private int mVideoWidth;
    /**
     * Written only by onVideoSizeChanged on the main thread; stays 0 until the first size report.
     */
    private int mVideoHeight;

    private String recorder_base_path;
    private int recorder_max_record_seconds = 0;

    /**
     * Bound to the main looper. The state, buffering, size and error callbacks are re-posted here
     * so that state and event updates happen on the main thread.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());

    public HyVodPlayer() {
        createVodPlayer();
        // State 0 right after creation; the SDK player already exists, so available() is true at
        // once.
        updateStatus(0);
    }

    @Override
    public void setDataSource(DataSource dataSource) {
        // Null sources and destroyed players are ignored. reset stops any current playback and
        // sets state 0 before state 1 and the -99001 event carrying the source are sent. openVideo
        // then records the URL.
        if (dataSource != null && available()) {
            reset();
            updateStatus(1);
            Bundle b = NiMoBundlePool.obtain();
            b.putSerializable("serializable_data", dataSource);
            submitPlayerEvent(-99001, b);
            openVideo(dataSource);
        }
    }

    /**
     * Volatile because openVideo sets it on the caller's thread while the Playing callback clears
     * it on the main thread.
     */
    private volatile boolean firstPullStream = false;

    private void openVideo(DataSource dataSource) {
        // Does not start playback; it only stores the URL and applies a default config. If the
        // source's data is null, the config step is skipped and mUrl stays null.
        mUrl = dataSource.getData();
        if (mUrl != null) {
            HYVODPlayerConfig config = new HYVODPlayerConfig();
            mVodPlayer.setConfig(config);
            firstPullStream = true;
        }

    }

    @Override
    public void setDisplay(SurfaceHolder sh) {
        YCLog.error(TAG, "setDisplay api not finish yet!");
    }

    @Override
    public void setSurface(Surface surface) {
        YCLog.error(TAG, "setSurface api not finish yet!");
    }


    @Override
    public void setVolume(float leftVolume, float rightVolume) {
        YCLog.error(TAG, "setVolume api not finish yet!");
    }

    @Override
    public int getAudioSessionId() {
        YCLog.error(TAG, "getAudioSessionId api not finish yet!");
        return 0;
    }

    @Override
    public void option(int optCode, Bundle param) {

    }


    private boolean available() {
        return (mVodPlayer != null);
    }


    @Override
    public void start() {
        // Picks the SDK call from the current state. State 2 (set on the first size report)
        // enables rendering, 4 (set on Paused) resumes, and 6 (set on Ended) replays from 0. Any
        // other state starts the stream and leaves target 3. For example, start right after
        // setDataSource finds state 1, calls startPlay and stores 3. When onVideoSizeChanged later
        // moves the state to 2, it calls start again, which enables the render and clears the
        // target.
        if (available()) {
            mIsStart = true;
            if (getState() == 2) {
                mVodPlayer.enableVideoRender(true);
            } else if (getState() == 4) {
                mVodPlayer.resume();
            } else if (getState() == 6) {
                if (mUrl != null) {
                    mVodPlayer.rePlay(mUrl, 0L);
                }
            } else {
                mTargetState = 3;
                mVodPlayer.startPlay(mUrl);
                return;
            }
            // Reached only from the three matched states; the return above keeps target 3 pending
            // for the default branch.
            mTargetState = Target_State_None;
            YCLog.info(TAG, "call start!");
        }
    }

    @Override
    public void start(int msec) {
        if (available()) {
            // A positive offset replays from that position and marks the player started; 0 or a
            // negative value falls back to start. With no URL, a positive offset does nothing and
            // leaves mIsStart unchanged.
            if (msec > 0) {
                if (mUrl != null) {
                    mIsStart = true;
                    mVodPlayer.rePlay(mUrl, msec);
                }
            } else {
                start();
            }
        }
    }

    @Override
    public void stop() {
        if (available()) {
            mVodPlayer.stopPlay();
            mIsStart = false;
            YCLog.info(TAG, "call stop!");
        }
    }

    @Override
    public void pause() {
        int state = getState();
        // The SDK is paused only in state 3 (set on Playing). In any other state 4 is stored, and
        // the size callback acts on it when the state moves from 1 to 2.
        if (available() && state == 3) {
            mVodPlayer.pause();
            mTargetState = Target_State_None;
            YCLog.info(TAG, "call pause!");
        } else {
            mTargetState = 4;
        }
    }

    @Override
    public void resume() {
        // Resumes only from state 4. Otherwise it stores 3, the same target start leaves, so a
        // pending size callback will start playback.
        if (available() && getState() == 4) {
            mVodPlayer.resume();
            mTargetState = Target_State_None;
            YCLog.info(TAG, "call resume!");
        } else {
            mTargetState = 3;
        }
    }

    @Override
    public void reset() {
        // stop runs before the state drops to 0. The SDK player is kept, so the instance can take
        // a new data source afterwards.
        if (available()) {
            stop();
            updateStatus(0);
            submitPlayerEvent(-99008, null);
            YCLog.info(TAG, "call reset!");
        }
    }

    @Override
    public void setSpeed(float speed) {
        if (available()) {
            // The SDK takes an int, so the cast drops the fraction: 1.5 becomes 1 and 0.5 becomes
            // 0.
            mVodPlayer.setTrickPlaySpeed((int) speed);
            YCLog.info(TAG, "setSpeed:" + speed);
        }
    }

    @Override
    public void seekTo(int msec) {
        // Ignored outside states 2, 3, 4 and 6. The -99013 event carries the requested msec, not a
        // position read back from the SDK.
        if (available() && (getState() == 2 || getState() == 3 || getState() == 4 || getState() == 6)) {
            mVodPlayer.seekTo(msec);
            Bundle b = NiMoBundlePool.obtain();
            b.putInt("int_data", msec);
            submitPlayerEvent(-99013, b);
            YCLog.info(TAG, "seek to:" + msec);
        }
    }

    @Override
    public boolean isPlaying() {
        boolean result = false;
        if (available()) {
            // Asks the SDK directly instead of reading the numeric state, so it can differ from
            // getState during the main-thread post delay.
            return (mVodPlayer.getPlaybackState() == HYConstant.VodPlayState.Playing) ? true : false;
        }
        return result;
    }

    @Override
    public int getCurrentPosition() {
        int current = 0;
        if (available() && (getState() == 2 || getState() == 3 || getState() == 4 || getState() == 6)) {
            current = (int) mVodPlayer.getPlaybackTime();
            YCLog.info(TAG, "getCurrentPosition:%d", current);
        }
        return current;
    }

    @Override
    public int getDuration() {
        int duration = 0;
        // Reads the total in every state except -1, 0 and 1. Unlike getCurrentPosition, it also
        // answers in state 5, which is set on Stop.
        if (available() && getState() != -1 && getState() != 1 && getState() != 0) {
            duration = (int) mVodPlayer.getTotalTime();
            YCLog.info(TAG, "getDuration:%d", duration);
        }
        return duration;
    }

    @Override
    public void destroy() {
        // Nulling the SDK reference turns available() false, so a second destroy and every guarded
        // method do nothing. No new SDK player is ever created, so the instance cannot be reused.
        if (available()) {
            mVodPlayer.release();
            mVodPlayer = null;
            mVideoView = null;
            mIsStart = false;
            updateStatus(-2);
            submitPlayerEvent(-99009, null);
            YCLog.info(TAG, "call destroy!");
        }
    }

    @Override
    public int getVideoWidth() {
        // Returns 0 once destroyed, even if a size was reported earlier.
        if (available()) {
            return mVideoWidth;
        }
        return 0;
    }

    @Override
    public int getVideoHeight() {
        if (available()) {
            return mVideoHeight;
        }
        return 0;
    }


    @Override
    public void addVideoView(View view) {
        // Only HYMVideoLayout views are taken, and RenderHuyaView is one; other views are ignored
        // without notice. Passing the current view again returns early so it is not detached. A
        // different view first removes the old one from the SDK, then is attached with AspectFit
        // scaling.
        if (available() && view instanceof HYMVideoLayout) {
            if (view == mVideoView) {
                return;
            }
            if (mVideoView != null) {
                mVodPlayer.removeVideoView(mVideoView);
                mVideoView = null;
            }
            mVideoView = (HYMVideoLayout) view;
            mVodPlayer.addVideoView(view.getContext(), mVideoView);
            mVodPlayer.setVideoScaleMode(mVideoView, HYConstant.ScaleMode.AspectFit);
            YCLog.info(TAG, "addVideoView:" + view);
        }
    }

    public void initialRecord(String basePath, int maxRecorderDuration) {
        recorder_base_path = basePath;
        recorder_max_record_seconds = maxRecorderDuration;
    }

    public void setLoopPlay(boolean isLoop) {
        if (mVodPlayer != null) {
            mVodPlayer.setLoopPlay(isLoop);
        }
    }

    public void setMute(boolean isMute) {
        if (available()) {
            mVodPlayer.setAudioMute(isMute);
        }
    }

    @Override
    public BaseInternalPlayer getRealPlayer() {
        return this;
    }

    /**
     * Only the latest callback is kept in a field, and the listener reads it when the bitmap
     * arrives. If a second request comes before the first bitmap, both bitmaps go to the second
     * callback.
     */
    public void getScreenshot(final NiMoCaptureFrameCallback callback) {
        if (available()) {
            this.mCaptureFrameCallback = callback;
            mVodPlayer.getScreenshot(new HYMediaPlayer.OnScreenshotListener() {
                @Override
                public void onScreenshot(Bitmap bitmap) {
                    if(HyVodPlayer.this.mCaptureFrameCallback!=null){
                        HyVodPlayer.this.mCaptureFrameCallback.onCaptureFrame(bitmap);
                    }
                }
            });
        }
    }

    /**
     * Both hardware decoders are on unless an earlier player flagged a hardware-decode error.
     * Output uses a SurfaceView and audio-only mode is off. The listener attached below drives
     * every state change.
     */
    private void createVodPlayer() {
        if (mVodPlayer == null) {
            HYPlayerInitParam initParam = new HYPlayerInitParam();
            initParam.enableAudioMode = false;
            initParam.enableHardwareDecoder = (!mIsHardDecodeError);
            initParam.enableHevcHardwareDecoder=(!mIsHardDecodeError);
            initParam.viewType = HYConstant.PlayerViewType.SurfaceView;
            mVodPlayer = HYVODPlayer.create(initParam);
            mVodPlayer.setPlayerListener(new HYVodPlayerListenerAdapter() {
                @Override
                public void onStateChanged(HYVODPlayer player, final HYConstant.VodPlayState state) {
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            // Playing sets state 3, Paused 4, Stop 5, Ended 6 and Error -1. Start,
                            // Ready and Buffering emit events or logs but leave the state alone.
                            switch (state) {
                                case Start:
                                    YCLog.info(TAG, "onStateChanged####Start");
                                    submitPlayerEvent(-99050, null);
                                    break;
                                case Ready:
                                    YCLog.info(TAG, "onStateChanged####Ready");
                                    break;
                                case Buffering:
                                    submitPlayerEvent(-99010, null);
                                    YCLog.info(TAG, "onStateChanged####Buffering");
                                    break;
                                case Playing:
                                    updateStatus(3);
                                    submitPlayerEvent(-99004, null);
                                    submitPlayerEvent(-99015, null);
                                    // Only the first Playing after openVideo notifies the proxy
                                    // handlers with what 200 and arg1 3. The flag is cleared
                                    // first, so later Playing reports, such as after a resume,
                                    // send nothing.
                                    if (firstPullStream) {
                                        firstPullStream = false;
                                        final Message message = Message.obtain();
                                        message.what = 200;
                                        message.arg1 = 3;
                                        message.obj=new NiMoVideoUri();
                                        // handleMessage is called directly and synchronously on
                                        // the main thread, not through a message queue. Every
                                        // handler receives the same Message object.
                                        for (Handler handler : AVMediaProxyManager.getInstance().getHandlers()) {
                                            handler.handleMessage(message);
                                        }
                                    }
                                    YCLog.info(TAG, "onStateChanged####Playing");
                                    break;
                                case Ended:
                                    // State 6 is what lets a later start replay from position 0.
                                    mTargetState = 6;
                                    updateStatus(6);
                                    submitPlayerEvent(-99016, null);
                                    YCLog.info(TAG, "onStateChanged####Ended");
                                    break;
                                case Paused:
                                    updateStatus(4);
                                    submitPlayerEvent(-99005, null);
                                    YCLog.info(TAG, "onStateChanged####Paused");
                                    break;
                                case Stop:
                                    updateStatus(5);
                                    submitPlayerEvent(-99007, null);
                                    YCLog.info(TAG, "onStateChanged####Stop");
                                    break;
                                case Error:
                                    updateStatus(-1);
                                    mTargetState = -1;
                                    Bundle b = NiMoBundlePool.obtain();
                                    submitErrorEvent(-88011, b);
                                    YCLog.info(TAG, "onStateChanged####Error");
                                    break;
                            }
                        }
                    });

                }

                @Override
                public void onBufferingChanged(HYVODPlayer player, final int percentage) {
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            // Only 0 and 100 produce the start and end events. Every percentage,
                            // these two included, is also passed on through submitBufferingUpdate.
                            if (percentage == 0) {
                                YCLog.info(TAG, "MEDIA_INFO_BUFFERING_START:");
                                submitPlayerEvent(-99010, null);
                            } else if (percentage == 100) {
                                YCLog.info(TAG, "MEDIA_INFO_BUFFERING_END:");
                                submitPlayerEvent(-99011, null);
                            }
                            submitBufferingUpdate(percentage, null);
                        }
                    });
                }

                @Override
                public void onVideoSizeChanged(HYVODPlayer player, final int width, final int height) {
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            // Stored before the event, so listeners handling -99017 already get
                            // the new size from getVideoWidth and getVideoHeight.
                            mVideoWidth = width;
                            mVideoHeight = height;
                            Bundle b = NiMoBundlePool.obtain();
                            b.putInt("int_arg1", mVideoWidth);
                            b.putInt("int_arg2", mVideoHeight);
                            b.putInt("int_arg3", 0);
                            b.putInt("int_arg4", 0);
                            submitPlayerEvent(-99017, b);
                            // Only a size report arriving in state 1 moves the state to 2 and
                            // replays a pending start or pause; any later report sends only
                            // -99017.
                            if (getState() == 1) {
                                updateStatus(2);
                                Bundle b2 = NiMoBundlePool.obtain();
                                b2.putInt("int_arg1", mVideoWidth);
                                b2.putInt("int_arg2", mVideoHeight);
                                submitPlayerEvent(-99018, b2);
                                if (mTargetState == 3) {
                                    start();
                                } else if (mTargetState == 4) {
                                    pause();
                                }
                            }
                            YCLog.info(TAG, "onVideoSizeChanged####width:" + width + ",height:" + height);

                        }
                    });

                }

                @Override
                public void onCacheTimeChanged(HYVODPlayer player, long cacheTime) {
                }

                @Override
                public void onPlaybackTotalTime(HYVODPlayer player, long playbackTotalTime) {
                }

                @Override
                public void onError(HYVODPlayer player, final HYConstant.VodErrorCode code, final int innerCode) {
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            // Only the static flag changes; this player keeps its current decoder.
                            // The flag takes effect for players created afterwards.
                            if(code==HYConstant.VodErrorCode.HardwareDecode){
                                mIsHardDecodeError=true;
                            }
                            updateStatus(-1);
                            mTargetState = -1;
                            Bundle b = NiMoBundlePool.obtain();
                            submitErrorEvent(-88011, b);
                            YCLog.info(TAG, "onError####code:" + String.valueOf(code));
                        }
                    });

                }

                @Override
                public void onStatistic(HYConstant.VodStatisticsKey key, HashMap<String, Long> value) {
                    // Unlike the other callbacks, this one is not posted to the main handler, so
                    // the handlers run on whatever thread the SDK uses. Both keys must be present,
                    // because each Long is unboxed. The interval is divided by 1000 to log it in
                    // seconds.
                    if (key == HYConstant.VodStatisticsKey.VodVideoSmoothness) {
                        long badQualityCount = value.get("value");
                        long interval = value.get("timeInterval");
                        Message msg = new Message();
                        msg.what = 300;
                        msg.arg1 = (int) badQualityCount;
                        for (Handler handler : AVMediaProxyManager.getInstance().getHandlers()) {
                            handler.handleMessage(msg);
                        }
                        YCLog.info(TAG, "in %d s BAD_QUALITY_COUNT:%d", interval / 1000, badQualityCount);
                    }
                }
            });
        }
    }
}
