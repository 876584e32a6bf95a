// Stand-in for the vendor media SDK (com.dallevex.sdk): a video-on-demand player; it reads the duration and size of its data source, keeps state and position on a clock, and renders nothing.
package com.dallevex.sdk.api;

import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.SystemClock;

import com.dallevex.sdk.live.utils.YCLog;
import com.dallevex.sdk.live.video.harddecode.HYMediaPlayer;

import java.util.HashMap;

public class HYVODPlayer extends HYMediaPlayer {
    private static final String TAG = "HYVODPlayer";

    private final HYPlayerInitParam mInitParam;
    private volatile HYVodPlayerListenerAdapter mListener;
    private HYVODPlayerConfig mConfig = new HYVODPlayerConfig();
    private HYConstant.VodPlayState mState = HYConstant.VodPlayState.Stop;
    private String mUrl;
    private long mDurationMs;
    /**
     * Position at mClockBase; while Playing the position runs on from there at mSpeed.
     */
    private long mBasePositionMs;
    private long mClockBase;
    private int mSpeed = 1;
    private boolean mLoop;
    private boolean mAudioMute;
    private boolean mVideoRender = true;
    private boolean mReleased;
    private final Runnable mEndRunnable = new Runnable() {
        @Override
        public void run() {
            onReachEnd();
        }
    };

    private HYVODPlayer(HYPlayerInitParam initParam) {
        mInitParam = initParam == null ? new HYPlayerInitParam() : initParam;
    }

    public static HYVODPlayer create(HYPlayerInitParam initParam) {
        return new HYVODPlayer(initParam);
    }

    public void setPlayerListener(HYVodPlayerListenerAdapter listener) {
        mListener = listener;
    }

    public void setConfig(HYVODPlayerConfig config) {
        synchronized (mLock) {
            mConfig = config == null ? new HYVODPlayerConfig() : config;
        }
    }

    /**
     * Opens the url from the start; see rePlay.
     */
    public void startPlay(String url) {
        open(url, 0);
    }

    public void rePlay(String url, long positionMs) {
        open(url, positionMs);
    }

    public void enableVideoRender(boolean enable) {
        synchronized (mLock) {
            mVideoRender = enable;
        }
    }

    public void pause() {
        synchronized (mLock) {
            if (mState != HYConstant.VodPlayState.Playing) {
                return;
            }
            mBasePositionMs = positionLocked();
            mState = HYConstant.VodPlayState.Paused;
        }
        mMainHandler.removeCallbacks(mEndRunnable);
        notifyState(HYConstant.VodPlayState.Paused);
    }

    public void resume() {
        synchronized (mLock) {
            if (mState != HYConstant.VodPlayState.Paused) {
                return;
            }
        }
        play();
    }

    public void stopPlay() {
        synchronized (mLock) {
            if (mState == HYConstant.VodPlayState.Stop) {
                return;
            }
            mBasePositionMs = 0;
            mState = HYConstant.VodPlayState.Stop;
        }
        mMainHandler.removeCallbacks(mEndRunnable);
        notifyState(HYConstant.VodPlayState.Stop);
    }

    public void seekTo(long positionMs) {
        boolean playing;
        synchronized (mLock) {
            long position = Math.max(0, positionMs);
            if (mDurationMs > 0) {
                position = Math.min(position, mDurationMs);
            }
            mBasePositionMs = position;
            mClockBase = SystemClock.elapsedRealtime();
            playing = mState == HYConstant.VodPlayState.Playing;
        }
        if (playing) {
            scheduleEnd();
        }
    }

    /**
     * Speeds below 1 are taken as 1.
     */
    public void setTrickPlaySpeed(int speed) {
        boolean playing;
        synchronized (mLock) {
            mBasePositionMs = positionLocked();
            mClockBase = SystemClock.elapsedRealtime();
            mSpeed = Math.max(1, speed);
            playing = mState == HYConstant.VodPlayState.Playing;
        }
        if (playing) {
            scheduleEnd();
        }
    }

    public void setLoopPlay(boolean loop) {
        synchronized (mLock) {
            mLoop = loop;
        }
    }

    public void setAudioMute(boolean mute) {
        synchronized (mLock) {
            mAudioMute = mute;
        }
    }

    public HYConstant.VodPlayState getPlaybackState() {
        synchronized (mLock) {
            return mState;
        }
    }

    public long getPlaybackTime() {
        synchronized (mLock) {
            return positionLocked();
        }
    }

    public long getTotalTime() {
        synchronized (mLock) {
            return mDurationMs;
        }
    }

    public void release() {
        synchronized (mLock) {
            mReleased = true;
            mState = HYConstant.VodPlayState.Stop;
        }
        mMainHandler.removeCallbacks(mEndRunnable);
        mListener = null;
        releaseViews();
    }

    /**
     * Reads duration and size from the source, then reports Start, the total time, the video size
     * and Playing on the main thread. A source that cannot be read reports Error. A source with no
     * known duration plays until stopped.
     */
    private void open(String url, long positionMs) {
        synchronized (mLock) {
            if (mReleased) {
                return;
            }
            mUrl = url;
        }
        mMainHandler.removeCallbacks(mEndRunnable);
        long duration = 0;
        int width = 0;
        int height = 0;
        boolean readable = url != null && !url.isEmpty();
        if (readable) {
            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
            try {
                if (url.startsWith("http://") || url.startsWith("https://")) {
                    retriever.setDataSource(url, new HashMap<String, String>());
                } else {
                    retriever.setDataSource(url.startsWith("file://") ? Uri.parse(url).getPath() : url);
                }
                duration = parse(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
                width = (int) parse(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH));
                height = (int) parse(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT));
            } catch (RuntimeException e) {
                YCLog.warn(TAG, "open %s failed: %s", url, e.getMessage());
                readable = false;
            } finally {
                try {
                    retriever.release();
                } catch (Exception ignore) {
                    // nothing to free
                }
            }
        }
        if (!readable) {
            synchronized (mLock) {
                mState = HYConstant.VodPlayState.Error;
            }
            notifyState(HYConstant.VodPlayState.Error);
            return;
        }
        final long totalTime = duration;
        final int videoWidth = width;
        final int videoHeight = height;
        synchronized (mLock) {
            mDurationMs = duration;
            mVideoWidth = width;
            mVideoHeight = height;
            mBasePositionMs = duration > 0 ? Math.min(Math.max(0, positionMs), duration) : Math.max(0, positionMs);
            mState = HYConstant.VodPlayState.Start;
        }
        YCLog.info(TAG, "open url:%s duration:%d size:%dx%d", url, duration, width, height);
        notifyState(HYConstant.VodPlayState.Start);
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                HYVodPlayerListenerAdapter listener = mListener;
                if (listener != null) {
                    listener.onPlaybackTotalTime(HYVODPlayer.this, totalTime);
                    listener.onVideoSizeChanged(HYVODPlayer.this, videoWidth, videoHeight);
                }
            }
        });
        play();
    }

    private void play() {
        synchronized (mLock) {
            if (mReleased) {
                return;
            }
            mClockBase = SystemClock.elapsedRealtime();
            mState = HYConstant.VodPlayState.Playing;
        }
        notifyState(HYConstant.VodPlayState.Playing);
        scheduleEnd();
    }

    private void scheduleEnd() {
        long remaining;
        synchronized (mLock) {
            if (mDurationMs <= 0) {
                return;
            }
            remaining = (mDurationMs - positionLocked()) / mSpeed;
        }
        mMainHandler.removeCallbacks(mEndRunnable);
        mMainHandler.postDelayed(mEndRunnable, Math.max(0, remaining));
    }

    private void onReachEnd() {
        boolean loop;
        synchronized (mLock) {
            if (mState != HYConstant.VodPlayState.Playing) {
                return;
            }
            loop = mLoop;
            if (loop) {
                mBasePositionMs = 0;
                mClockBase = SystemClock.elapsedRealtime();
            } else {
                mBasePositionMs = mDurationMs;
                mState = HYConstant.VodPlayState.Ended;
            }
        }
        if (loop) {
            scheduleEnd();
        } else {
            notifyState(HYConstant.VodPlayState.Ended);
        }
    }

    private long positionLocked() {
        long position = mBasePositionMs;
        if (mState == HYConstant.VodPlayState.Playing) {
            position += (SystemClock.elapsedRealtime() - mClockBase) * mSpeed;
        }
        if (mDurationMs > 0 && position > mDurationMs) {
            position = mDurationMs;
        }
        return position;
    }

    private static long parse(String value) {
        if (value == null) {
            return 0;
        }
        try {
            return Long.parseLong(value.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private void notifyState(final HYConstant.VodPlayState state) {
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                HYVodPlayerListenerAdapter listener = mListener;
                if (listener != null) {
                    listener.onStateChanged(HYVODPlayer.this, state);
                }
            }
        });
    }
}
