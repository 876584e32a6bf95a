/*
 * Watchdog that calls Listener.onPullStream when no video data has arrived between two timer
 * ticks. start sets mHasVideoData and arms HYSdkEasyTimer with mTimeout, and onVideoData sets the
 * same flag from the data path. The flag is guarded by mHasVideoLock because it is written by data
 * callbacks and read by the timer.
 */
package com.dallevex.mint.common.huyasdk.player;

import android.util.Log;

import com.duowan.auk.util.L;
import com.dallevex.mint.common.utils.HYSdkEasyTimer;

public class TimePullStream {

    private static final int NO_VIDEO_DATA_TIMEOUT = 5000;
    private static final String TAG = "TimePullStream";
    private boolean mHasVideoData = true;
    private final Object mHasVideoLock = new Object();

    public interface Listener{
        void onPullStream();
    }

    private Listener mListener;

    public TimePullStream(){
    }

    public void setListener(Listener listener){
        this.mListener = listener;
    }

    public void start() {
        L.info(TAG, "start");
        synchronized (mHasVideoLock) {
            // Presetting the flag means the first tick after start only clears it and never
            // reports missing data.
            mHasVideoData = true;
        }
        mTimer.resetAndStart(NO_VIDEO_DATA_TIMEOUT, mTimeout);
    }

    public void stop() {
        L.info(TAG, "stop");
        mTimer.stop();
    }

    public void onVideoData(){
        synchronized (mHasVideoLock){
            mHasVideoData = true;
        }
    }

    private Runnable mTimeout = new Runnable() {
        @Override
        public void run() {
            synchronized (mHasVideoLock) {
                // The flag is consumed here, so the next tick reports a stall unless onVideoData
                // sets it again in between.
                if (mHasVideoData){
                    Log.i(TAG, "has video data, so return.");
                    mHasVideoData = false;
                    return;
                }
            }

            // The listener is called outside the lock, so its callback does not block onVideoData.
            if (mListener != null) {
                L.info(TAG, "has no video data, onPullStream");
                mListener.onPullStream();
            }
        }
    };

    private HYSdkEasyTimer mTimer = new HYSdkEasyTimer();
}
