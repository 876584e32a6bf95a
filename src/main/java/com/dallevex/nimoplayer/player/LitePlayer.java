/*
 * Wraps the player that AVVodPlayerManager creates. Each control call goes straight to that
 * player, and its player and error events reach the listeners set here only after this class has
 * updated its own state. Two pieces of state are kept beside it. mTimerRunning schedules a
 * main-thread progress runnable, and updateTimer recomputes it on status changes, errors and proxy
 * toggles. mLastPosition feeds the per-DataSource play record in PlayCallBackManager. Every exit
 * path saves the record before it calls the internal player, and start() reads that record back.
 */
package com.dallevex.nimoplayer.player;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Surface;
import android.view.SurfaceHolder;

import com.dallevex.nimoplayer.playcallback.PlayCallBackManager;
import com.hy.nimomediawrapper.api.AVVodPlayerManager;

import huya.com.nimoplayer.demand.bean.DataSource;
import huya.com.nimoplayer.demand.event.OnErrorEventListener;
import huya.com.nimoplayer.demand.event.OnPlayerEventListener;
import huya.com.nimoplayer.demand.manager.PlayerConfigManager;
import huya.com.nimoplayer.demand.player.BaseInternalPlayer;
import huya.com.nimoplayer.demand.player.IPlayer;
import huya.com.nimoplayer.utils.NiMoBundlePool;

/**
 * Drives the internal player that AVVodPlayerManager makes and passes its events on. On top it
 * keeps a progress timer (event -99019, about once a second while playing, when the timer proxy
 * is on) and the play records: the position is recorded whenever playback is left, and start()
 * goes on from it.
 */
public class LitePlayer implements IPlayer {

    /** Player event: progress; "int_arg1" position, "int_arg2" duration, "int_arg3" buffer %. */
    public static final int EVENT_CODE_TIMER_UPDATE = -99019;

    /**
     * Status changes start or stop the timer, and play-complete resets the record to 0. After a
     * seek event this class sends a seek-complete event of its own. Every code, handled or not, is
     * still passed on to the outer listener.
     */
    private static final int EVENT_CODE_STATUS_CHANGE = -99031;
    private static final int EVENT_CODE_SEEK_TO = -99013;
    private static final int EVENT_CODE_SEEK_COMPLETE = -99014;
    private static final int EVENT_CODE_PLAY_COMPLETE = -99016;
    private static final int TIMER_INTERVAL_MS = 1000;
    /**
     * The timer runs only in this internal state. saveRecord also reads the live position in it.
     */
    private static final int STATE_PLAYING = 3;

    /**
     * Made once in the constructor and never replaced; getRealPlayer hands out this same object.
     */
    private final BaseInternalPlayer mInternalPlayer;
    /**
     * Bound to the main looper, so each timer tick and its progress event run on the main thread.
     */
    private final Handler mTimerHandler = new Handler(Looper.getMainLooper());
    private DataSource mDataSource;
    /**
     * On by default, so progress events flow without any call to setUseTimerProxy.
     */
    private boolean mUseTimerProxy = true;
    /**
     * Written only by updateTimer and destroy. updateTimer compares against it, so the runnable is
     * never posted twice.
     */
    private boolean mTimerRunning;
    /** The last position seen while playing, kept for the record after the player has stopped. */
    private int mLastPosition;

    private OnPlayerEventListener mOnPlayerEventListener;
    private OnErrorEventListener mOnErrorEventListener;

    /**
     * Each run reads the position, duration and buffer percentage and sends them as -99019. It
     * then posts itself again 1000 ms later. The bundle goes back to NiMoBundlePool right after
     * the call, so listeners must copy the values and not keep the bundle.
     */
    private final Runnable mTimerRunnable = new Runnable() {
        @Override
        public void run() {
            // Ends the chain when the flag has been cleared, even if this run was already under
            // way.
            if (!mTimerRunning) {
                return;
            }
            int position = mInternalPlayer.getCurrentPosition();
            // Kept so that saveRecord can still record a position once the player is in a state
            // where it is no longer read.
            mLastPosition = position;
            Bundle bundle = NiMoBundlePool.obtain();
            bundle.putInt("int_arg1", position);
            bundle.putInt("int_arg2", mInternalPlayer.getDuration());
            bundle.putInt("int_arg3", mInternalPlayer.getBufferPercentage());
            callBackPlayerEvent(EVENT_CODE_TIMER_UPDATE, bundle);
            NiMoBundlePool.recycleBundle(bundle);
            mTimerHandler.postDelayed(this, TIMER_INTERVAL_MS);
        }
    };

    private final OnPlayerEventListener mInternalPlayerEventListener = new OnPlayerEventListener() {
        @Override
        public void onPlayerEvent(int eventCode, Bundle bundle) {
            switch (eventCode) {
                case EVENT_CODE_STATUS_CHANGE:
                    updateTimer();
                    break;
                case EVENT_CODE_PLAY_COMPLETE:
                    // Finished: the next play starts from the beginning.
                    mLastPosition = 0;
                    if (isRecordEnabled()) {
                        PlayCallBackManager.record(mDataSource, 0);
                    }
                    break;
                default:
                    break;
            }
            // Forwarded after the bookkeeping above, so the outer listener already sees the
            // toggled timer or the reset record.
            callBackPlayerEvent(eventCode, bundle);
            // The player jumps at once, so the seek is complete as soon as it was made.
            if (eventCode == EVENT_CODE_SEEK_TO) {
                Bundle seekBundle = NiMoBundlePool.obtain();
                // Carries the seek target over. For example, a seek to 30000 ms produces -99013
                // and then -99014, both with int_data 30000; with no bundle the target is 0.
                seekBundle.putInt("int_data", bundle != null ? bundle.getInt("int_data") : 0);
                callBackPlayerEvent(EVENT_CODE_SEEK_COMPLETE, seekBundle);
                NiMoBundlePool.recycleBundle(seekBundle);
            }
        }
    };

    private final OnErrorEventListener mInternalErrorEventListener = new OnErrorEventListener() {
        @Override
        public void onErrorEvent(int eventCode, Bundle bundle) {
            // Recomputed from the player's state after the error, then the position is saved
            // before the error is forwarded.
            updateTimer();
            saveRecord();
            if (mOnErrorEventListener != null) {
                mOnErrorEventListener.onErrorEvent(eventCode, bundle);
            }
        }
    };

    public LitePlayer() {
        mInternalPlayer = AVVodPlayerManager.getInstance().createPlayer();
        // Bound in the constructor, so events reach this class before any source is set.
        mInternalPlayer.setOnPlayerEventListener(mInternalPlayerEventListener);
        mInternalPlayer.setOnErrorEventListener(mInternalErrorEventListener);
    }

    private void callBackPlayerEvent(int eventCode, Bundle bundle) {
        if (mOnPlayerEventListener != null) {
            mOnPlayerEventListener.onPlayerEvent(eventCode, bundle);
        }
    }

    /**
     * Turning the proxy off stops the progress events; turning it on starts them while playing.
     */
    public void setUseTimerProxy(boolean useTimerProxy) {
        mUseTimerProxy = useTimerProxy;
        updateTimer();
    }

    private void updateTimer() {
        // Runs only when the proxy is on and the state is 3. Nothing is done unless this differs
        // from mTimerRunning. For example, when the state turns 3 with the proxy on, the runnable
        // is posted at once, so the first tick comes immediately and then one every second.
        boolean run = mUseTimerProxy && mInternalPlayer.getState() == STATE_PLAYING;
        if (run == mTimerRunning) {
            return;
        }
        mTimerRunning = run;
        // Any queued run is removed before posting, so at most one run is pending.
        mTimerHandler.removeCallbacks(mTimerRunnable);
        if (run) {
            mTimerHandler.post(mTimerRunnable);
        }
    }

    private boolean isRecordEnabled() {
        // Needs both the global setting and a source; with a null source nothing is read or
        // written.
        return PlayerConfigManager.isPlayRecord() && mDataSource != null;
    }

    /**
     * Records where the current source was left.
     */
    private void saveRecord() {
        if (!isRecordEnabled()) {
            return;
        }
        int state = mInternalPlayer.getState();
        // In states 2, 3 or 4 the live position is read. Otherwise the kept mLastPosition is used.
        // For example, pausing at 42000 ms records 42000.
        if (state == 2 || state == 3 || state == 4) {
            mLastPosition = mInternalPlayer.getCurrentPosition();
        }
        // State 6 writes no record at all.
        if (state != 6) {
            PlayCallBackManager.record(mDataSource, mLastPosition);
        }
    }

    @Override
    public void setDataSource(DataSource dataSource) {
        // The source being left keeps its position.
        saveRecord();
        mDataSource = dataSource;
        // Reset so the new source does not inherit the old position.
        mLastPosition = 0;
        mInternalPlayer.setDataSource(dataSource);
    }

    @Override
    public void setDisplay(SurfaceHolder surfaceHolder) {
        mInternalPlayer.setDisplay(surfaceHolder);
    }

    @Override
    public void setSurface(Surface surface) {
        mInternalPlayer.setSurface(surface);
    }

    @Override
    public void setVolume(float leftVolume, float rightVolume) {
        mInternalPlayer.setVolume(leftVolume, rightVolume);
    }

    @Override
    public void setSpeed(float speed) {
        mInternalPlayer.setSpeed(speed);
    }

    @Override
    public int getAudioSessionId() {
        return mInternalPlayer.getAudioSessionId();
    }

    @Override
    public void option(int code, Bundle bundle) {
        mInternalPlayer.option(code, bundle);
    }

    /**
     * Starts where the source's play record left off, if play records are on.
     */
    @Override
    public void start() {
        // With records off or no source this is 0. For example, a record of 42000 starts at 42000
        // and also sets mLastPosition, so a stop before the first tick still records 42000.
        int position = isRecordEnabled() ? PlayCallBackManager.getRecord(mDataSource) : 0;
        if (position > 0) {
            mLastPosition = position;
            mInternalPlayer.start(position);
        } else {
            mInternalPlayer.start();
        }
    }

    /**
     * Starts at msec. A retried source (DataSource.isRetry) with no position given goes on from
     * its play record.
     */
    @Override
    public void start(int msec) {
        // A retried source with msec <= 0 resumes from its record through start(). A positive msec
        // starts there. Any other case calls the plain start without reading the record.
        if (msec <= 0 && mDataSource != null && mDataSource.isRetry()) {
            start();
        } else if (msec > 0) {
            mLastPosition = msec;
            mInternalPlayer.start(msec);
        } else {
            mInternalPlayer.start();
        }
    }

    @Override
    public void pause() {
        // Saved before the call, while the player still reports the state and position being left.
        saveRecord();
        mInternalPlayer.pause();
    }

    @Override
    public void resume() {
        mInternalPlayer.resume();
    }

    @Override
    public void seekTo(int msec) {
        mInternalPlayer.seekTo(msec);
    }

    @Override
    public void stop() {
        // Same order as in pause: the record is taken before the player stops.
        saveRecord();
        mInternalPlayer.stop();
    }

    @Override
    public void reset() {
        // Same order as in pause: the record is taken before the player resets.
        saveRecord();
        mInternalPlayer.reset();
    }

    @Override
    public void destroy() {
        saveRecord();
        // Cleared directly rather than through updateTimer, so no tick follows destroy whatever
        // state the player reports.
        mTimerRunning = false;
        mTimerHandler.removeCallbacks(mTimerRunnable);
        mInternalPlayer.destroy();
    }

    @Override
    public boolean isPlaying() {
        return mInternalPlayer.isPlaying();
    }

    @Override
    public int getCurrentPosition() {
        return mInternalPlayer.getCurrentPosition();
    }

    @Override
    public int getDuration() {
        return mInternalPlayer.getDuration();
    }

    @Override
    public int getBufferPercentage() {
        return mInternalPlayer.getBufferPercentage();
    }

    @Override
    public int getVideoWidth() {
        return mInternalPlayer.getVideoWidth();
    }

    @Override
    public int getVideoHeight() {
        return mInternalPlayer.getVideoHeight();
    }

    @Override
    public int getState() {
        return mInternalPlayer.getState();
    }

    @Override
    public void setOnPlayerEventListener(OnPlayerEventListener onPlayerEventListener) {
        mOnPlayerEventListener = onPlayerEventListener;
    }

    @Override
    public void setOnErrorEventListener(OnErrorEventListener onErrorEventListener) {
        mOnErrorEventListener = onErrorEventListener;
    }

    @Override
    public BaseInternalPlayer getRealPlayer() {
        return mInternalPlayer;
    }
}
