/*
 * Sends each reported bitrate to MonitorCenter with an empty dimension list, then re-sends the
 * latest value from a main-looper Handler every 3 seconds. The loop ends when stop is called or
 * the stored value is 0.
 */
package com.dallevex.mint.upload.huya;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

import com.duowan.auk.util.L;
import com.duowan.monitor.jce.Dimension;
import com.duowan.monitor.jce.EUnit;
import com.dallevex.ciku.apm.MonitorCenter;

import java.util.ArrayList;

/**
 * 码率统计：上报当前视频码率，并每 3 秒重复上报一次
 */
public class BitrateStatistics {

    private static final String TAG = "BitrateStatistics";

    private static final int TIME_INTERVAL = 3000;

    @NonNull
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private int mVideoBitrate;

    public void report(int bitrate) {
        mVideoBitrate = bitrate;
        // Dropping any pending task first keeps a single 3-second chain alive, however often
        // report is called.
        mHandler.removeCallbacks(mTask);
        ArrayList<Dimension> dimensions = new ArrayList<>();
        MonitorCenter.getInstance().request("bitrate", bitrate, EUnit.EUnit_Count, dimensions);
        mHandler.postDelayed(mTask, TIME_INTERVAL);
    }

    public void stop() {
        mVideoBitrate = 0;
        // Removes every task posted on this handler, so a pending re-report never runs.
        mHandler.removeCallbacksAndMessages(null);
    }

    /**
     * Each run calls report, which posts this task again, forming the loop. A value of 0 ends it:
     * report(0) sends one 0 sample and schedules this task, which then does nothing.
     */
    private Runnable mTask = new Runnable() {
        @Override
        public void run() {
            if (mVideoBitrate != 0) {
                L.info(TAG, "onClarityConfigChange videoBitrate=%d", mVideoBitrate);
                report(mVideoBitrate);
            }
        }
    };
}
