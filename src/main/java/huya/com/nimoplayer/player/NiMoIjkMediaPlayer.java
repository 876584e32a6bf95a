/*
 * Wraps an IjkMediaPlayer behind the IPlayerControl contract and keeps its own state machine
 * beside the library player. createPlayer releases any previous player, builds and configures a
 * new one, connects its listeners to the inherited callbacks and sets the state to INITIALIZED;
 * callers then set a data source and surface and call prepareAsync. The control methods record the
 * requested end state in targetState even when they cannot act yet. The prepared listener then
 * replays that target (start, pause or reset) and any pending seek. Most getters and actions first
 * check that a player exists and that the current state allows the call.
 */
package huya.com.nimoplayer.player;

import android.Manifest;
import android.graphics.Bitmap;
import android.media.AudioManager;
import android.view.Surface;
import android.view.SurfaceHolder;

import huya.com.nimoplayer.utils.NiMoLogManager;
import huya.com.nimoplayer.utils.NiMoPlayerUtils;

import tv.danmaku.ijk.media.player.IMediaPlayer;
import tv.danmaku.ijk.media.player.IjkMediaPlayer;

/**
 * 描述  基于IjkPlayer制作的视频播放器
 */
public class NiMoIjkMediaPlayer extends BasePlayer {

    private final String tag = "NiMoIjkMediaPlayer";
    //IjkMediaPlayer
    private IjkMediaPlayer player;
    /**
     * Last size reported by the size-change listener; the width and height getters fall back to
     * these values only after the player reference has been dropped.
     */
    private int videoWidth;
    private int videoHeight;
    /**
     * Set from isLive at creation; when it is true, start() also turns looping on.
     */
    private boolean liveStream;
    /**
     * Set from isHttp at creation and returned by isDemand; no other code here changes it.
     */
    private boolean demand;

    //暂停...停止....resume..播放
    private int targetState;
    /**
     * Start position in milliseconds that startAtPosition keeps until onPrepared seeks to it and
     * resets it to 0. Because 0 means nothing is pending, a request to start at 0 is never queued.
     */
    private long pendingSeekPosition;


    /**
     * Does no setup; the controls only reach a player after createPlayer has run, since each one
     * checks hasPlayer.
     */
    public NiMoIjkMediaPlayer() {
    }

    /**
     * 创建IJKMediaPlayer播放器
     *
     * @return
     */
    private IjkMediaPlayer createIjkMediaPlayer(boolean isHardEncode, boolean isLowDelay, boolean isHttp, boolean isLive, int jitterMode) {
        // Any exception while building or configuring sets both state and target to ERROR and
        // returns the player field as it stands at that point, which can be null or only partly
        // configured.
        try {
            NiMoLogManager.logFormat(tag, "createIjkMediaPlayer isHardEncode=%b demand=%b", isHardEncode, isHttp);
            //IjkMediaPlayer播放器不为null，则先释放资源
            if (player != null) {
                NiMoLogManager.log(tag, "release last player");
                player.stop();
                player.release();
                releaseResources();
            }
            // Both flags are stored before construction, so isLiveStream and isDemand reflect the
            // new session even if a later step throws.
            liveStream = isLive;
            demand = isHttp;
            //准备前的初始化状态
            setState(IPlayerControl.STATE_INITIALIZED);
            //实例化一个播放器
            player = new IjkMediaPlayer();
            //设置播放器相关配置       ------硬编码---1，软编码---0
            player.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "mediacodec", isHardEncode ? 1 : 0);
            // Auto-rotate and resolution-change handling are set only when hardware decoding is
            // on.
            if (isHardEncode) {
                player.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "mediacodec-auto-rotate", 1);
                player.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "mediacodec-handle-resolution-change", 1);
            }
            // Any jitterMode other than 1 sets min-jitter to 4000; mode 1 leaves the library
            // default.
            if(jitterMode != 1) {
                player.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "min-jitter", 4000);
            }
            // isHttp switches several options together. When it is true, the jitter buffer,
            // soundtouch and frame dropping are off and OpenSL ES output is on. When it is false,
            // each of these is reversed.
            player.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "jitter-buffer", isHttp ? 0 : 1);
            //是否使用soundtouch
            player.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "soundtouch", isHttp ? 0 : 1);
            //是否使用opensl-es输出
            player.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "opensles", isHttp ? 1 : 0);
            //输出像素格式 RV32
            player.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "overlay-format", IjkMediaPlayer.SDL_FCC_RV32);
            //使用精准SEEK
            player.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "enable-accurate-seek", 1);
            //点播不丢帧
            player.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "framedrop", isHttp ? 0 : 1);
            //准备完成后不自动开始播放
            player.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "start-on-prepared", 0);
            //关闭HTTP range支持探测
            player.setOption(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "http-detect-range-support", 0);
            //跳过环路滤波
            player.setOption(IjkMediaPlayer.OPT_CATEGORY_CODEC, "skip_loop_filter", 48);
            //清除dns缓存
            player.setOption(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "dns_cache_clear", 1);
            //日志本地保存
            String downloadPath = NiMoPlayerUtils.getDownloadPath();
            // The native log path and switch are set only when both storage permissions are
            // granted and the download path is non-empty; otherwise these settings are left
            // untouched.
            if (NiMoPlayerUtils.hasPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE) && !NiMoPlayerUtils.isEmptyString(downloadPath)) {
                player._setLocalLogPath(downloadPath);
                player._setOpenOrCloseLocalLog(NiMoLogManager.isLocalLogEnabled());
            }
            player.setAudioStreamType(AudioManager.STREAM_MUSIC);
            player.setScreenOnWhilePlaying(true);

            //播放流回调
            player.setOnStartStreamListener(new IMediaPlayer.g() {
                @Override
                public void a(IMediaPlayer mp) {
                    if (videoPlayControllerCallBack != null) {
                        videoPlayControllerCallBack.onStartStream(mp);
                    }
                }
            });

            //准备好监听事件
            player.setOnPreparedListener(new IMediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(IMediaPlayer mp) {
                    // The state must become PREPARED first, because the seekTo, start and pause
                    // calls below only act in the prepared or later states.
                    setState(IPlayerControl.STATE_PREPARED);
                    // Applies a seek queued by startAtPosition and then clears it, so a later
                    // prepare does not repeat it.
                    if (pendingSeekPosition != 0) {
                        seekTo(pendingSeekPosition);
                        pendingSeekPosition = 0;
                    }
                    NiMoLogManager.log(tag, "mTargetState = " + targetState);
                    // Replays the last requested control; for example, pause() called during
                    // INITIALIZED left the target at PAUSED, so the player is paused here.
                    // targetState starts at 0, which equals STATE_IDLE, so a player prepared with
                    // no earlier start, pause or resume call is reset here. ERROR and
                    // PLAYBACK_COMPLETE targets leave the state at PREPARED.
                    if (targetState == IPlayerControl.STATE_STARTED) {
                        start();
                    } else if (targetState == IPlayerControl.STATE_PAUSED) {
                        pause();
                    } else if (targetState == IPlayerControl.STATE_STOPPED
                            || targetState == IPlayerControl.STATE_IDLE) {
                        reset();
                    }
                    // The controller is notified only after the target state has been applied, so
                    // it sees the resulting state.
                    if (videoPlayControllerCallBack != null) {
                        videoPlayControllerCallBack.onPrepared(mp);
                    }
                }
            });

            // 监听视频播放错误
            player.setOnErrorListener(new IMediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(IMediaPlayer mp, int what, int extra) {
                    // Setting the target to ERROR as well means a later onPrepared replays
                    // nothing, and isPlaying reports false without calling into the library.
                    setState(IPlayerControl.STATE_ERROR);
                    targetState = IPlayerControl.STATE_ERROR;
                    if (videoPlayControllerCallBack != null) {
                        videoPlayControllerCallBack.onError(mp, what, extra);
                    }
                    return false;
                }
            });

            player.setOnCompletionListener(new IMediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(IMediaPlayer mp) {
                    if (videoPlayControllerCallBack != null) {
                        setState(IPlayerControl.STATE_PLAYBACK_COMPLETE);
                        targetState = IPlayerControl.STATE_PLAYBACK_COMPLETE;
                        videoPlayControllerCallBack.onCompletion(mp);
                    }
                }
            });

            player.setOnVideoSizeChangedListener(new IMediaPlayer.OnVideoSizeChangedListener() {
                @Override
                public void onVideoSizeChanged(IMediaPlayer mp, int width, int height, int sar_num, int sar_den) {
                    // The size is cached so the getters can still answer after the player
                    // reference is dropped, and both callbacks receive the same values.
                    videoWidth = width;
                    videoHeight = height;
                    NiMoLogManager.logFormat(tag, "currentVideoWidth:%d currentVideoHeight:%d", width, height);
                    if (videoPlayControllerCallBack != null) {
                        videoPlayControllerCallBack.onSizeChanged(width, height);
                    }
                    if (videoSizeCallBack != null) {
                        videoSizeCallBack.onVideoSize(width, height);
                    }
                }
            });

            player.setOnInfoListener(new IMediaPlayer.OnInfoListener() {
                @Override
                public boolean a(IMediaPlayer mp) {
                    if (videoPlayControllerCallBack != null) {
                        videoPlayControllerCallBack.onChangeVideoBitrate(mp);
                    }
                    return false;
                }

                @Override
                public boolean a(IMediaPlayer mp, int i) {
                    if (videoPlayControllerCallBack != null) {
                        videoPlayControllerCallBack.onPlayCarton(mp, i);
                    }
                    return false;
                }

                @Override
                public boolean onInfo(IMediaPlayer mp, int arg1, int arg2) {
                    NiMoLogManager.logFormat(tag, "onInfo videoPlayControllerCallBack:%s", videoPlayControllerCallBack);
                    if (videoPlayControllerCallBack != null) {
                        videoPlayControllerCallBack.onInfo(mp, arg1, arg2);
                    }
                    return false;
                }
            });
            player.setOnBufferingUpdateListener(new IMediaPlayer.OnBufferingUpdateListener() {
                @Override
                public void onBufferingUpdate(IMediaPlayer iMediaPlayer, int i) {
                    if (videoPlayControllerCallBack != null) {
                        videoPlayControllerCallBack.onBufferingUpdate(iMediaPlayer, i);
                        bufferPercentage = i;
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            setState(IPlayerControl.STATE_ERROR);
            targetState = IPlayerControl.STATE_ERROR;
        }
        return player;
    }

    private boolean hasPlayer() {
        return player != null;
    }

    @Override
    public void setVolume(float leftVolume, float rightVolume) {
        if (hasPlayer()) {
            player.setVolume(leftVolume, rightVolume);
        }
    }


    @Override
    public void startAtPosition(long position) {
        // Only positive positions are queued; the queued seek happens in onPrepared, not in the
        // start() call below.
        if (position > 0) {
            pendingSeekPosition = position;
        }
        // With a player, start() records the STARTED target and starts at once if the player is
        // already in a startable state.
        if (hasPlayer()) {
            start();
        }
    }

    @Override
    public void setSurface(Surface surface) {
        try {
            if (hasPlayer()) {
                player.setSurface(surface);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setDataSource(String url) {
        // Without a player the URL is dropped, so createPlayer must run first; any exception from
        // the library is printed and swallowed, and the state is left unchanged.
        if (hasPlayer()) {
            try {
                player.setDataSource(url);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void createPlayer(boolean isHardEncode, boolean isLowDelay, boolean isHttp, boolean isLive, int jitterMode) {
        // The returned player is ignored because createIjkMediaPlayer has already stored it in the
        // field.
        createIjkMediaPlayer(isHardEncode, isLowDelay, isHttp, isLive, jitterMode);
    }

    @Override
    public boolean isLiveStream() {
        return liveStream;
    }

    @Override
    public void releaseResources() {
        // Clears this object's size callback and every listener on the player, then drops the
        // reference without releasing it; release and createIjkMediaPlayer release the library
        // player before calling this. The state is not changed here.
        if (player == null) {
            return;
        }
        setVideoSizeCallBack(null);
        player.setOnPreparedListener(null);
        player.setOnCompletionListener(null);
        player.setOnErrorListener(null);
        player.setOnInfoListener(null);
        player.setOnStartStreamListener(null);
        player.setOnVideoSizeChangedListener(null);
        player.setOnBufferingUpdateListener(null);
        player = null;
    }

    @Override
    public boolean isPlaying() {
        // ERROR is checked before asking the library, so a failed player reports that it is not
        // playing.
        if (!hasPlayer() || getState() == IPlayerControl.STATE_ERROR) {
            return false;
        }
        return player.isPlaying();
    }

    @Override
    public void prepareAsync() {
        if (hasPlayer()) {
            player.prepareAsync();
        }
    }

    @Override
    public void stop() {
        if (hasPlayer()) {
            // The library stop is called only from PREPARED, STARTED, PAUSED or PLAYBACK_COMPLETE.
            // From any other state only the STOPPED target is recorded, so a prepare still in
            // flight resets the player when it completes.
            if (getState() == IPlayerControl.STATE_PREPARED
                    || getState() == IPlayerControl.STATE_STARTED
                    || getState() == IPlayerControl.STATE_PAUSED
                    || getState() == IPlayerControl.STATE_PLAYBACK_COMPLETE) {
                player.stop();
                setState(IPlayerControl.STATE_STOPPED);
            }
        }
        targetState = IPlayerControl.STATE_STOPPED;
    }

    @Override
    public void release() {
        if (hasPlayer()) {
            // END is set before the library release; the listeners are then cleared and the
            // reference dropped, so later calls fall through their hasPlayer checks.
            setState(IPlayerControl.STATE_END);
            player.release();
            releaseResources();
        }
    }

    @Override
    public long getCurrentPosition() {
        long currentPosition = 0;
        if (hasPlayer()) {
            // Returns 0 unless a player exists in one of the four playable states; for example, it
            // is 0 while still INITIALIZED before preparation completes.
            if (getState() == IPlayerControl.STATE_PREPARED
                    || getState() == IPlayerControl.STATE_STARTED
                    || getState() == IPlayerControl.STATE_PAUSED
                    || getState() == IPlayerControl.STATE_PLAYBACK_COMPLETE) {
                currentPosition = player.getCurrentPosition();
                NiMoLogManager.logFormat(tag, "Current Position:%s", currentPosition);
            }
        }
        return currentPosition;
    }

    @Override
    public int getDuration() {
        // Returns 0 with no player, before preparation or after an error; otherwise the library
        // duration is cast to int.
        if (!hasPlayer() || getState() == IPlayerControl.STATE_ERROR
                || getState() == IPlayerControl.STATE_INITIALIZED
                || getState() == IPlayerControl.STATE_IDLE) {
            return 0;
        }
        //返回毫秒
        return (int) player.getDuration();
    }

    @Override
    public Bitmap getScreenShot() {
        // isPlaying already covers the missing-player and ERROR cases, so a paused or stopped
        // player yields null instead of a screenshot.
        if (isPlaying()) {
            return player.getScreenShot();
        }
        return null;
    }

    @Override
    public int getVideoHeight() {
        // A live player's own height takes priority; the cached value from the last size event is
        // used only once the reference has been dropped.
        if (hasPlayer()) {
            return player.getVideoHeight();
        }
        return videoHeight;
    }

    @Override
    public int getVideoWidth() {
        if (hasPlayer()) {
            return player.getVideoWidth();
        }
        return videoWidth;
    }

    @Override
    public boolean isDemand() {
        return demand;
    }

    @Override
    public void pause() {
        try {
            int state = getState();
            // The library pause runs only from PREPARED, STARTED or PLAYBACK_COMPLETE. A repeated
            // pause, or a pause before preparation, only sets the PAUSED target, which onPrepared
            // then applies.
            if (hasPlayer() && state != STATE_END && state != STATE_ERROR && state != STATE_IDLE &&
                    state != STATE_INITIALIZED && state != STATE_PAUSED && state != STATE_STOPPED) {
                player.pause();
                setState(IPlayerControl.STATE_PAUSED);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        targetState = IPlayerControl.STATE_PAUSED;
    }

    @Override
    public void reset() {
        // Resets without any state check; IDLE is also the target that makes onPrepared call reset
        // again.
        if (hasPlayer()) {
            player.reset();
            setState(IPlayerControl.STATE_IDLE);
        }
        targetState = IPlayerControl.STATE_IDLE;
    }

    @Override
    public void resume() {
        try {
            // Only a PAUSED player is restarted here; calling this earlier still sets the STARTED
            // target, so onPrepared starts playback.
            if (hasPlayer() && getState() == IPlayerControl.STATE_PAUSED) {
                player.start();
                setState(IPlayerControl.STATE_STARTED);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        targetState = IPlayerControl.STATE_STARTED;
    }

    @Override
    public void seekTo(long milli) {
        if (hasPlayer()) {
            // Seeks outside the playable states are dropped, not queued; only startAtPosition
            // queues a position for after preparation.
            if (getState() == IPlayerControl.STATE_PREPARED
                    || getState() == IPlayerControl.STATE_STARTED
                    || getState() == IPlayerControl.STATE_PAUSED
                    || getState() == IPlayerControl.STATE_PLAYBACK_COMPLETE) {
                player.seekTo(milli);
            }
        }
    }

    @Override
    public void setDisplay(SurfaceHolder sh) {
        try {
            if (hasPlayer()) {
                player.setDisplay(sh);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setSpeed(float speed) {
        if (hasPlayer()) {
            player.setSpeed(speed);
        }
    }

    @Override
    public void start() {
        NiMoLogManager.log(tag, "start");
        if (hasPlayer()) {
            // STARTED is not in the allowed set, so calling start again while already playing does
            // not call the library again.
            if (getState() == IPlayerControl.STATE_PREPARED
                    || getState() == IPlayerControl.STATE_PAUSED
                    || getState() == IPlayerControl.STATE_PLAYBACK_COMPLETE) {
                player.start();
                //开启循环播放
                if (liveStream) {
                    player.setLooping(true);
                }
                NiMoLogManager.log(tag, "player start");
                setState(IPlayerControl.STATE_STARTED);
            }
        }
        // The target is set even with no player or before preparation, so onPrepared starts
        // playback later; startAtPosition relies on this.
        targetState = IPlayerControl.STATE_STARTED;
    }
}
