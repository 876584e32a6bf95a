/*
 * Reports run as a self-reposting task on MonitorThread. start bumps mGeneration and posts a task
 * that carries that number; each run reports and then reposts only while the number still matches,
 * so stopReport or a new start ends the old chain. Every report resets the counters, so each
 * metric covers one period since the last reset. Frame counts are lock-free atomics for the
 * per-frame paths, while the timing sums, the stream name and the period start share mLock.
 * Without initMonitorSDK no lifecycle callbacks are registered, so isBackground stays true and the
 * collectors get no config.
 */
package com.dallevex.ciku.apm;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.SystemClock;

import com.dallevex.ciku.apm.collector.BeginLiveCollector;
import com.dallevex.ciku.apm.provider.IAudioStatisticsProvider;
import com.duowan.monitor.MonitorSDK;
import com.duowan.monitor.core.OnStatusChangeListener;
import com.duowan.monitor.core.UserInfoProvider;
import com.duowan.monitor.jce.Dimension;
import com.duowan.monitor.jce.EUnit;
import com.duowan.monitor.jce.Field;
import com.duowan.monitor.jce.MetricDetail;
import com.duowan.monitor.jce.UserId;
import com.duowan.monitor.utility.MonitorThread;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Performance monitoring of a stream: between start and stopReport it counts the video and audio
 * frames sent and the time spent on beauty and animation per frame, polls the audio engine's
 * counters, and every REPORT_INTERVAL_MS sends them as metrics through the monitor SDK, tagged
 * with the stream and the user of the UserInfoProvider. It also runs the collectors (the begin-live
 * result) and knows whether the app is in the background.
 */
public class MonitorCenter {
    /**
     * Ten seconds between reports; the fps values divide by the measured period, not by this
     * constant.
     */
    private static final long REPORT_INTERVAL_MS = 10 * 1000;
    /** Used until a remote config is had: every collector enabled. */
    private static final String DEFAULT_CONFIG = "{\"enabled\":true}";

    private static final MonitorCenter sInstance = new MonitorCenter();

    /**
     * Volatile because report reads it on MonitorThread through getUid while initMonitorSDK may
     * set it from another thread.
     */
    private volatile UserInfoProvider mUserInfoProvider;
    private volatile IAudioStatisticsProvider mAudioStatisticsProvider;
    private final BeginLiveCollector mBeginLiveCollector = new BeginLiveCollector();
    /**
     * The fixed set of collectors that receive onConfig, onStart and onStop; it holds only
     * mBeginLiveCollector.
     */
    private final List<OnStatusChangeListener> mCollectors = Collections.<OnStatusChangeListener>singletonList(mBeginLiveCollector);
    /**
     * Checked and set under mLock, so a second initMonitorSDK does not register the lifecycle
     * callbacks twice.
     */
    private boolean mInited;
    /**
     * Started activities minus stopped ones, as counted by the lifecycle callbacks; volatile so
     * that isBackground sees it from any thread.
     */
    private volatile int mStartedActivities;

    private final Object mLock = new Object();
    private boolean mReporting;
    /**
     * Incremented by every start and stopReport; a scheduled task whose captured value differs
     * stops without reporting.
     */
    private int mGeneration;
    private String mStreamName = "";
    /**
     * SystemClock.elapsedRealtime at the last reset, which marks the start of the current report
     * period.
     */
    private long mPeriodStart;
    private final AtomicLong mVideoFrames = new AtomicLong();
    private final AtomicLong mAudioFrames = new AtomicLong();
    /**
     * The sum of beauty times in ms and the number of samples since the last reset; report divides
     * them to get an average.
     */
    private long mBeautyTime;
    private long mBeautyCount;
    private long mAnimationTime;
    private long mAnimationCount;

    public static MonitorCenter getInstance() {
        return sInstance;
    }

    /**
     * The provider is replaced on every call, even after the first; the rest of the method runs
     * only once.
     */
    public void initMonitorSDK(Application app, UserInfoProvider userInfoProvider) {
        mUserInfoProvider = userInfoProvider;
        synchronized (mLock) {
            if (mInited) {
                return;
            }
            mInited = true;
        }
        app.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(Activity activity) {
                mStartedActivities++;
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
                // Clamped at 0 so that a stop with no counted start, such as an activity started
                // before registration, cannot make the count negative.
                mStartedActivities = Math.max(0, mStartedActivities - 1);
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
        // DEFAULT_CONFIG is a constant, so a parse failure is a programming error and is rethrown
        // unchecked.
        try {
            JSONObject config = new JSONObject(DEFAULT_CONFIG);
            for (OnStatusChangeListener collector : mCollectors) {
                collector.onConfig(config);
            }
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    /** True while no activity of the app is started. */
    public boolean isBackground() {
        return mStartedActivities == 0;
    }

    public BeginLiveCollector getBeginLiveCollector() {
        return mBeginLiveCollector;
    }

    public void setAudioStatisticsProvider(IAudioStatisticsProvider provider) {
        mAudioStatisticsProvider = provider;
    }

    /** Starts monitoring the stream streamName (may be empty); a running monitoring restarts. */
    public void start(String streamName) {
        final int generation;
        synchronized (mLock) {
            mReporting = true;
            mStreamName = streamName == null ? "" : streamName;
            // The new generation makes any task chain from an earlier start stop at its next run,
            // so calling start twice never leaves two chains reporting.
            generation = ++mGeneration;
            // resetPeriod clears the timing sums and the period start; only report clears the
            // frame counters.
            resetPeriod();
        }
        for (OnStatusChangeListener collector : mCollectors) {
            collector.onStart();
        }
        // The first report comes REPORT_INTERVAL_MS after start.
        schedule(generation);
    }

    /** Sends what was counted since the last report and stops monitoring. */
    public void stopReport() {
        synchronized (mLock) {
            // A repeated stopReport, or one with no start before it, returns here and sends
            // nothing.
            if (!mReporting) {
                return;
            }
            mReporting = false;
            // Bumping the generation cancels the pending periodic task when it next runs.
            mGeneration++;
        }
        // The final report runs on MonitorThread like the periodic ones and covers the partial
        // period since the last reset.
        MonitorThread.execute(new Runnable() {
            @Override
            public void run() {
                report();
            }
        });
        for (OnStatusChangeListener collector : mCollectors) {
            collector.onStop();
        }
    }

    public void collectVideoFrameRate() {
        mVideoFrames.incrementAndGet();
    }

    public void collectAudioFrameRate() {
        mAudioFrames.incrementAndGet();
    }

    /**
     * Called with one duration per processed frame; the value sent is the sum divided by the
     * calls, so 4, 6 and 8 ms report 6.
     */
    public void accumulateBeautyProcessTime(long millis) {
        synchronized (mLock) {
            mBeautyTime += millis;
            mBeautyCount++;
        }
    }

    public void accumulateAnimationProcessTime(long millis) {
        synchronized (mLock) {
            mAnimationTime += millis;
            mAnimationCount++;
        }
    }

    /** The uid of the UserInfoProvider, 0 without one. */
    public long getUid() {
        // Read once into a local, because another thread may replace the volatile field between
        // the null check and its use.
        UserInfoProvider provider = mUserInfoProvider;
        UserId userId = provider == null ? null : provider.getUserId();
        return userId == null ? 0 : userId.lUid;
    }

    /** Sends one metric with the user of the UserInfoProvider as dimension "uid". */
    public void request(String metricName, double value, EUnit unit, List<Dimension> dimensions) {
        // Copied so the caller's list is never modified; report passes an immutable singleton
        // list.
        ArrayList<Dimension> all = new ArrayList<>(dimensions);
        all.add(new Dimension("uid", String.valueOf(getUid())));
        send(metricName, value, unit, all);
    }

    /** Sends one metric with only the dimensions given. */
    public void requestWithoutUserId(String metricName, double value, EUnit unit, List<Dimension> dimensions) {
        // Copied because send appends the unit dimension.
        send(metricName, value, unit, new ArrayList<>(dimensions));
    }

    private static void send(String metricName, double value, EUnit unit, ArrayList<Dimension> dimensions) {
        // The unit travels as a string dimension added after the caller's dimensions.
        dimensions.add(new Dimension("unit", String.valueOf(unit)));
        ArrayList<Field> fields = new ArrayList<>();
        fields.add(new Field("value", value));
        // The timestamp is the wall-clock time at sending; the last list is passed empty.
        MonitorSDK.request(new MetricDetail(metricName, System.currentTimeMillis(), dimensions, fields, new ArrayList<Dimension>()));
    }

    private void schedule(final int generation) {
        MonitorThread.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Compared under mLock so the check agrees with the generation change made by
                // start or stopReport.
                synchronized (mLock) {
                    if (generation != mGeneration) {
                        return;
                    }
                }
                report();
                // Reposts with the same generation until start or stopReport changes it.
                schedule(generation);
            }
        }, REPORT_INTERVAL_MS);
    }

    private void report() {
        double seconds;
        String stream;
        double beauty;
        double animation;
        synchronized (mLock) {
            // Period length in seconds, with at least 1 ms so the division never uses zero; 10 000
            // ms gives 10.0, and 250 video frames then give 25 fps.
            seconds = Math.max(1, SystemClock.elapsedRealtime() - mPeriodStart) / 1000.0;
            stream = mStreamName;
            // Average ms per call, or 0 when nothing was timed in this period.
            beauty = mBeautyCount == 0 ? 0 : (double) mBeautyTime / mBeautyCount;
            animation = mAnimationCount == 0 ? 0 : (double) mAnimationTime / mAnimationCount;
            // Reset inside the same lock, so no sample can fall between the read and the clear.
            resetPeriod();
        }
        // getAndSet reads and clears in one step, so a frame counted at the same moment lands in
        // this period or the next and is never lost.
        double videoFps = mVideoFrames.getAndSet(0) / seconds;
        double audioFps = mAudioFrames.getAndSet(0) / seconds;
        List<Dimension> dimensions = Collections.singletonList(new Dimension("stream", stream));
        request("video.upload_fps", videoFps, EUnit.EUnit_Count, dimensions);
        request("audio.upload_fps", audioFps, EUnit.EUnit_Count, dimensions);
        request("video.beauty_time", beauty, EUnit.EUnit_Count, dimensions);
        request("video.animation_time", animation, EUnit.EUnit_Count, dimensions);
        // A local copy of the volatile provider; without one, only the four upload and timing
        // metrics are sent.
        IAudioStatisticsProvider audio = mAudioStatisticsProvider;
        if (audio != null) {
            request("audio.capture_fps", audio.getAudioFrameRate(), EUnit.EUnit_Count, dimensions);
            request("audio.total_time", audio.getAudioTotalTime(), EUnit.EUnit_Count, dimensions);
            request("audio.kit_time", audio.getAudioKitTime(), EUnit.EUnit_Count, dimensions);
            request("audio.long_time_count", audio.getAudioLongTimeCount(), EUnit.EUnit_Count, dimensions);
            request("audio.kit_long_time_count", audio.getAudioKitLongTimeCount(), EUnit.EUnit_Count, dimensions);
        }
    }

    /** Call with mLock held. */
    private void resetPeriod() {
        mPeriodStart = SystemClock.elapsedRealtime();
        mBeautyTime = 0;
        mBeautyCount = 0;
        mAnimationTime = 0;
        mAnimationCount = 0;
    }
}
