/*
 * The state is a tracking flag, a start time and one flag per stage, and only synchronized methods
 * of the singleton touch it. startConnectVp clears the state and arms tracking. Both fail and the
 * success check go through report, which disarms tracking, so each startConnectVp leads to at most
 * one result. Success needs a video send that started and ended well, video captured and encoded,
 * and at least one of the two connections up; the other stages only add bits to the second code.
 */
package com.dallevex.ciku.apm.tracker;

import android.os.SystemClock;

import com.dallevex.ciku.apm.MonitorCenter;
import com.dallevex.ciku.apm.constant.BeginLiveConstant;

/**
 * Follows one start of a stream, from startConnectVp to the first video frame sent: capture,
 * encoding, the connections and the publishing of audio and video. The first failure, or success
 * once the first frame is sent with everything else up, is reported once through the begin-live
 * collector, with how long it took.
 */
public class LivingTracker {

    private static final LivingTracker sInstance = new LivingTracker();

    private boolean mTracking;
    private long mStartTime;
    private boolean mVpConnected;
    private boolean mHuyaConnected;
    private boolean mHuyaPushed;
    private boolean mAudioPublished;
    private boolean mVideoPublished;
    private boolean mAudioCaptured;
    private boolean mVideoCaptured;
    private boolean mAudioEncoded;
    private boolean mVideoEncoded;
    private boolean mVideoSending;

    public static LivingTracker getInstance() {
        return sInstance;
    }

    /** Begins following a new start of the stream. */
    public synchronized void startConnectVp() {
        // Rearms reporting and restarts the clock; calling it again during a start drops the
        // earlier attempt.
        mTracking = true;
        mStartTime = SystemClock.elapsedRealtime();
        mVpConnected = false;
        mHuyaConnected = false;
        mHuyaPushed = false;
        mAudioPublished = false;
        mVideoPublished = false;
        mAudioCaptured = false;
        mVideoCaptured = false;
        mAudioEncoded = false;
        mVideoEncoded = false;
        mVideoSending = false;
    }

    public synchronized void onVpConnect(boolean success) {
        if (success) {
            mVpConnected = true;
        } else {
            fail(BeginLiveConstant.VP_CONNECT_FAIL, 0);
        }
    }

    public synchronized void onHuyaConnect(boolean success) {
        if (success) {
            mHuyaConnected = true;
        } else {
            fail(BeginLiveConstant.HUYA_CONNECT_FAIL, 0);
        }
    }

    public synchronized void onHuyaPush(boolean success) {
        if (success) {
            mHuyaPushed = true;
        } else {
            fail(BeginLiveConstant.HUYA_PUSH_FAIL, 0);
        }
    }

    /** retcode 1 means published. */
    public synchronized void onAudioPublishReady(int retcode) {
        // Any other retcode is sent as the second code of the failure.
        if (retcode == 1) {
            mAudioPublished = true;
        } else {
            fail(BeginLiveConstant.AUDIO_PUBLISH_FAIL, retcode);
        }
    }

    /** retcode 1 means published. */
    public synchronized void onVideoPublishReady(int retcode) {
        if (retcode == 1) {
            mVideoPublished = true;
        } else {
            fail(BeginLiveConstant.VIDEO_PUBLISH_FAIL, retcode);
        }
    }

    public synchronized void onAudioCaptureResult() {
        mAudioCaptured = true;
    }

    public synchronized void onAudioCaptureError() {
        fail(BeginLiveConstant.AUDIO_CAPTURE_FAIL, 0);
    }

    public synchronized void onVideoCaptureResult() {
        mVideoCaptured = true;
    }

    /** retry: whether the camera failed again after a retry. */
    public synchronized void onStartVideoCaptureError(boolean retry) {
        // Second code 1 selects the retry message among VIDEO_CAPTURE_FAIL's second codes.
        fail(BeginLiveConstant.VIDEO_CAPTURE_FAIL, retry ? 1 : 0);
    }

    public synchronized void onCreateVideoCodecError() {
        fail(BeginLiveConstant.VIDEO_CODEC_FAIL, 0);
    }

    public synchronized void onAudioEncodeResult() {
        mAudioEncoded = true;
    }

    public synchronized void onVideoEncodeResult() {
        mVideoEncoded = true;
    }

    public synchronized void onVideoSendStart() {
        mVideoSending = true;
    }

    public synchronized void onVideoSendEnd(boolean success) {
        // A send end with no matching onVideoSendStart, or one after a result was reported, is
        // ignored.
        if (!mTracking || !mVideoSending) {
            return;
        }
        mVideoSending = false;
        if (!success) {
            fail(BeginLiveConstant.VIDEO_SEND_FAIL, 0);
        } else if (mVideoCaptured && mVideoEncoded && (mHuyaConnected || mVpConnected)) {
            report(BeginLiveConstant.SUCCESS, stages());
        }
    }

    private void fail(BeginLiveConstant constant, int secondCode) {
        // Failures that arrive after a result, or before any startConnectVp, are dropped.
        if (mTracking) {
            report(constant, secondCode);
        }
    }

    /** Bit mask of the stages reached, sent as the second code of a success. */
    private int stages() {
        // Bit i follows this array's order: 0 video proxy, 1 stream server connected, 2 pushed, 3
        // and 4 audio and video published, 5 and 6 captured, 7 and 8 encoded. For example, only
        // both connections plus video captured and encoded give 1 + 2 + 64 + 256 = 323.
        boolean[] stages = {mVpConnected, mHuyaConnected, mHuyaPushed, mAudioPublished, mVideoPublished,
                mAudioCaptured, mVideoCaptured, mAudioEncoded, mVideoEncoded};
        int mask = 0;
        for (int i = 0; i < stages.length; i++) {
            if (stages[i]) {
                mask |= 1 << i;
            }
        }
        return mask;
    }

    private void report(BeginLiveConstant constant, int secondCode) {
        // Cleared first, so later callbacks of this attempt send nothing.
        mTracking = false;
        long cost = SystemClock.elapsedRealtime() - mStartTime;
        MonitorCenter center = MonitorCenter.getInstance();
        // The elapsed ms is appended to the message, as in "video send failed, cost 1200 ms"; the
        // final false is passed to the collector unchanged.
        center.getBeginLiveCollector().report(constant.code(), secondCode, constant.msg() + ", cost " + cost + " ms",
                center.getUid(), false);
    }
}
