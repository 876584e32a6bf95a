/*
 * Samples an HY publisher every 3 seconds on a java.util.Timer thread. Each tick turns its
 * cumulative sent-byte counter and loss rate into a per-second send rate, a bad-sending flag and a
 * network level for the Listener. Each tick subtracts the previous total held in mTotalSendByte,
 * so that baseline must match the counter of the current mode; setOnlyAudioPush resets it.
 * setInitBitrate and setFlowBitrate feed only the level 3 check.
 */
package com.dallevex.mint.upload.huya;

import com.duowan.auk.util.L;
import com.dallevex.sdk.api.HYLivePublisher;

import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 网络状态检测
 *
 * 根据监测数据进行网络级别分级：
 *          0.无发送数据或丢包率>=50 NETWORK_LEVEL_0;
 *          1.无丢包数据且每秒发送<=20KB NETWORK_LEVEL_1;
 *          2.丢包率>=5，或无丢包数据且每秒发送<=50KB NETWORK_LEVEL_2;
 *          3.当前码率低于初始码率的90% NETWORK_LEVEL_3;
 *          4.其他 NETWORK_LEVEL_4;
 */
public class HuyaQualityStatistics {

    public static final int NETWORK_LEVEL_0 = 0;
    public static final int NETWORK_LEVEL_1 = 1;
    public static final int NETWORK_LEVEL_2 = 2;
    public static final int NETWORK_LEVEL_3 = 3;
    public static final int NETWORK_LEVEL_4 = 4;

    private static final String TAG = "HuyaQualityStatistics";
    /**
     * Equals the timer period in seconds, so dividing one period's byte delta by it gives bytes
     * per second.
     */
    private static final int SECOND_COUNT = 3;
    private static final int START_ACTION_TIME = 3 * 1000;
    private static final int TIMEOUT = 3 * 1000;
    private static final int BAD_NETWORK = 5;
    private static final int POOR_NETWORK = 50;
    private static final int KB_20 = 20 * 1024;
    private static final int KB_50 = 50 * 1024;

    public interface Listener {
        void onQualityInfo(int lossRate, int sendByte, boolean isBadSending, int netState);
    }

    private Listener mListener;
    private Timer mTimer = null;
    private HYLivePublisher mPublisher;
    private int mTotalSendByte = 0;
    private boolean mIgnoreOnce;
    private int mInitBitrate = 0;
    private int mFlowBitrate = 0;
    private boolean mOnlyAudioPush;

    /**
     * The byte counter differs between the two modes, so a switch resets the baseline and the
     * next tick only re-reads it rather than report a bogus delta.
     */
    public synchronized void setOnlyAudioPush(boolean onlyAudioPush) {
        if (mOnlyAudioPush != onlyAudioPush) {
            mTotalSendByte = 0;
            mIgnoreOnce = true;
        }
        mOnlyAudioPush = onlyAudioPush;
    }

    public void setListener(Listener listener) {
        mListener = listener;
    }

    void setInitBitrate(int initBitrate) {
        mInitBitrate = initBitrate;
    }

    void setFlowBitrate(int flowBitrate) {
        mFlowBitrate = flowBitrate;
    }

    public void start(HYLivePublisher publisher) {
        mPublisher = publisher;
        // A second start while the timer runs only swaps the publisher and keeps the current
        // baseline.
        if (mTimer == null) {
            mTotalSendByte = 0;
            mTimer = new Timer();
            mTimer.schedule(new TimerTask() {

                @Override
                public void run() {
                    boolean onlyAudio;
                    int baseline;
                    synchronized (HuyaQualityStatistics.this) {
                        // While the flag is set the tick reports nothing. With no publisher the
                        // flag stays set, so the next tick tries again.
                        if (mIgnoreOnce) {
                            HYLivePublisher current = mPublisher;
                            if (current != null) {
                                mTotalSendByte = current.getRunningData(mOnlyAudioPush ? 103 : 102);
                                mIgnoreOnce = false;
                            }
                            return;
                        }
                        onlyAudio = mOnlyAudioPush;
                        baseline = mTotalSendByte;
                    }
                    // 102/103: 总发送字节数（音视频/纯音频）
                    int dataType = onlyAudio ? 103 : 102;
                    HYLivePublisher publisher = mPublisher;
                    if (publisher == null) {
                        return;
                    }
                    int totalSendBytes = publisher.getRunningData(dataType);
                    // Example: baseline 300000 and total 450000 give 50000 bytes per second; a
                    // total below the baseline gives a negative value, which range clamps to 0.
                    int sendByte = (totalSendBytes - baseline) / SECOND_COUNT;
                    sendByte = range(0, sendByte, 10000000);
                    // 104/105: 丢包率（音视频/纯音频），-1 表示无数据
                    int lossRateType = onlyAudio ? 105 : 104;
                    int nativeLossRate = publisher.getRunningData(lossRateType);
                    // A missing loss rate (-1) counts as 0 for the flag and the caps, but
                    // getNetState still gets the raw value so it can tell that no loss data came.
                    int lossRate = nativeLossRate == -1 ? 0 : nativeLossRate;
                    boolean isBadSending = lossRate >= BAD_NETWORK;
                    sendByte = formatSendByte(lossRate, sendByte);
                    int netState = getNetState(lossRate, nativeLossRate, sendByte);
                    L.info(TAG, String.format(Locale.US, "collectQualities sendByte=%d,nativeLossRate=%d, totalSendBytes=%d,mTotalSendByte=%d,"
                                    + "isBadSending=%b, initBitrate=%d, flowBitrate=%d, netState=%d",
                            sendByte, nativeLossRate, totalSendBytes, mTotalSendByte, isBadSending, mInitBitrate, mFlowBitrate, netState));
                    // The baseline is updated only after a successful read. An early return for a
                    // null publisher keeps the old baseline, and so does a mode switch during the tick.
                    synchronized (HuyaQualityStatistics.this) {
                        if (!mIgnoreOnce) {
                            mTotalSendByte = totalSendBytes;
                        }
                    }
                    // Called on the timer thread, not the main thread.
                    if (mListener != null) {
                        mListener.onQualityInfo(lossRate, sendByte, isBadSending, netState);
                    }
                }
            }, START_ACTION_TIME, TIMEOUT);
        }
    }

    public void stop() {
        if (mTimer != null) {
            // The null field lets a later start create a fresh timer with a zeroed baseline.
            mTimer.cancel();
            mTimer.purge();
            mTimer = null;
            mTotalSendByte = 0;
        }
    }
    /**
     * Loss rate picks a base level, then the send rate overrides it: nothing sent forces level 0,
     * and with no loss data a low rate forces level 1 or 2. Example: native -1 with 50000 bytes
     * per second is above 20480 and at most 51200, so level 2.
     */
    private int getNetState(int lossRate, int nativeLossRate, int sendByte) {
        int netState = NETWORK_LEVEL_0;
        if (lossRate >= POOR_NETWORK) {
            netState = NETWORK_LEVEL_0;
        } else if (lossRate >= BAD_NETWORK) {
            netState = NETWORK_LEVEL_2;
        } else if (mFlowBitrate < mInitBitrate * 0.9) {
            netState = NETWORK_LEVEL_3;
        } else {
            netState = NETWORK_LEVEL_4;
        }
        if (sendByte <= 0) {
            netState = NETWORK_LEVEL_0;
        } else {
            if (nativeLossRate == -1) {
                if (sendByte <= KB_20) {
                    netState = NETWORK_LEVEL_1;
                } else if (sendByte <= KB_50) {
                    netState = NETWORK_LEVEL_2;
                }
            }
        }

        return netState;
    }

    /**
     * Caps the reported rate by loss: above 50 it is held to 20 KB, and between 5 and 50 it is
     * held to 50 KB. E.g. loss 60 with 40000 bytes becomes 20480. getNetState then sees the capped
     * value.
     */
    private int formatSendByte(int lossRate, int sendByte) {
        if (lossRate > POOR_NETWORK) {
            sendByte = sendByte <= KB_20 ? sendByte : KB_20;
        } else if (lossRate > BAD_NETWORK && lossRate < POOR_NETWORK) {
            sendByte = sendByte <= KB_50 ? sendByte : KB_50;
        }

        return sendByte;
    }

    /**
     * Returns min when val is below it, max when above, otherwise val.
     */
    public int range(int min, int val, int max) {
        return val < min ? min : (val > max ? max : val);
    }
}
