/*
 * Pushes audio and video from the capture and encode pipeline to an HYLivePublisher, and relays
 * the publisher's callbacks to the upload listener. start builds and configures a publisher, logs
 * in and starts quality statistics. sendAudio and sendVideo push data only while a publisher and a
 * config exist. stop releases the publisher and resets the readiness flags and the cloud-task
 * version. SDK callbacks come through a nested listener that holds this object weakly and reposts
 * each event onto a Handler, so the private handlers below run on that Handler's thread and share
 * the readiness flags without locking.
 */
package com.dallevex.mint.upload.huya;

import android.os.Handler;
import android.os.SystemClock;
import android.support.v4.math.MathUtils;
import android.util.Log;

import androidx.annotation.NonNull;

import com.duowan.auk.util.L;
import com.dallevex.ciku.apm.tracker.LivingTracker;
import com.dallevex.mint.common.capability.VideoCollect;
import com.dallevex.mint.common.utils.H264Helper;
import com.dallevex.mint.upload.api.IUpload;
import com.dallevex.mint.upload.api.UploadConfig;
import com.dallevex.sdk.api.HYConstant;
import com.dallevex.sdk.api.HYLivePublishListenerAdapter;
import com.dallevex.sdk.api.HYLivePublisher;

import java.lang.ref.WeakReference;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * IUpload implementation for one publisher session at a time. A second start tears down the
 * previous publisher before creating a new one.
 */
public class LiveHuyaUpload extends IUpload {

    private static final String TAG = "LiveHuyaUpload";

    /**
     * Created once per instance and attached to every publisher that start creates, so its Handler
     * thread stays the same across sessions.
     */
    private HYPublishListener mHYPublishListener = new HYPublishListener(this);

    /**
     * Set by start and updateConfig to the caller's object itself. onClarityConfigChange later
     * writes realVideoBitrateInbps back into that same object.
     */
    private HuyaUploadConfig mConfig;

    /**
     * Quality results reach mListener through the callback installed in the constructor.
     */
    private HuyaQualityStatistics mQualityStatistics = new HuyaQualityStatistics();

    /**
     * Counts consecutive failed VP list results. It is reset only by a successful result, not by
     * stop.
     */
    private int mVpRetryTime = 0;

    /**
     * Set true by the first successful video ready callback and cleared only by stop. Together
     * with mAudioReady it decides between reporting the start result and restoring the cloud
     * stream task.
     */
    private boolean mVideoReady = false;

    private boolean mAudioReady = false;

    /**
     * Highest cloud stream task version accepted so far. Responses at or below it are dropped.
     * stop resets it to 0, so a new session accepts any positive version.
     */
    private int mVersion = 0;

    @NonNull
    private final BitrateStatistics mBitrateStatistics = new BitrateStatistics();

    private HYLivePublisher mLivePublisher;

    /**
     * Last map given to modifyCloudStreamTask. stop does not clear it, so restoreCloudStream can
     * reapply it in later sessions. It may be null if no task was ever sent.
     */
    private Map<String, String> mCloudJsonMap;

    /**
     * The quality listener reads mListener each time it fires, so a listener set after
     * construction is still used.
     */
    public LiveHuyaUpload() {
        mQualityStatistics.setListener(new HuyaQualityStatistics.Listener() {
            @Override
            public void onQualityInfo(int lossRate, int sendByte, boolean isBadSending, int netState) {
                if (mListener != null) {
                    mListener.onHuyaQualityInfo(lossRate, sendByte, isBadSending, netState);
                }
            }
        });
    }

    /**
     * Ignores configs of other types and keeps any running session in that case. Otherwise it
     * creates, configures and logs in a fresh publisher, then seeds and starts the quality
     * statistics against it.
     */
    @Override
    public void start(UploadConfig config) {
        if (!(config instanceof HuyaUploadConfig)) {
            L.error(TAG, "start, config is not a HuyaUploadConfig, so return.");
            return;
        }
        L.info(TAG, "start");

        mConfig = (HuyaUploadConfig) config;
        if (mLivePublisher != null) {
            L.info(TAG, "start, mLivePublisher != null");
            // stop also stops both statistics and clears the flags and version, which are then
            // restarted below for the new publisher.
            stop();
        }
        L.info(TAG, "HYLivePublisher.create");
        mLivePublisher = HYLivePublisher.create();
        L.info(TAG, "mLivePublisher.setConfig");
        mLivePublisher.setConfig(HYSDKHelper.convertToPushConfig(mConfig));
        L.info(TAG, "mLivePublisher.setSid");
        mLivePublisher.setSid(mConfig.sid);
        L.info(TAG, "mLivePublisher.setExtraMetaData");
        mLivePublisher.setExtraMetaData(mConfig.metaData);

        L.info(TAG, "mLivePublisher.setPublishListener");
        // The listener is attached before login, so callbacks caused by the login go to
        // mHYPublishListener.
        mLivePublisher.setPublishListener(mHYPublishListener);
        L.info(TAG, "mLivePublisher.login, streamName=%s, seqId=%d", mConfig.streamName, mConfig.seqNum);
        mLivePublisher.login(mConfig.streamName, mConfig.seqNum, "", "nf_live");

        // Both the initial and the current flow bitrate start at the configured bitrate in bits
        // per second.
        mQualityStatistics.setInitBitrate(mConfig.realVideoBitrateInbps);
        mQualityStatistics.setFlowBitrate(mConfig.realVideoBitrateInbps);
        mQualityStatistics.start(mLivePublisher);

        LivingTracker.getInstance().startConnectVp();
    }

    /**
     * Can run when nothing is started: publisher teardown is skipped when it is null, and the
     * statistics and flags are still reset. mConfig and mCloudJsonMap are kept.
     */
    @Override
    public void stop() {

        if (mLivePublisher != null) {
            L.info(TAG, "mLivePublisher.stopPublishVideo");
            mLivePublisher.stopPublishVideo();
            L.info(TAG, "mLivePublisher.stopPublishAudio");
            mLivePublisher.stopPublishAudio();
            L.info(TAG, "mLivePublisher.release");
            mLivePublisher.release();
            mLivePublisher = null;
        }

        mQualityStatistics.stop();

        mBitrateStatistics.stop();

        mVideoReady = false;
        mAudioReady = false;
        mVersion = 0;
    }

    /**
     * Must be called between start and stop, because it calls setConfig on the current publisher
     * without a null check. Unlike start, it neither logs in again nor restarts statistics.
     */
    @Override
    public void updateConfig(UploadConfig config) {
        if (!(config instanceof HuyaUploadConfig)) {
            L.error(TAG, "updateConfig, config is not a HuyaUploadConfig, so return.");
            return;
        }
        L.info(TAG, "updateConfig");
        mConfig = (HuyaUploadConfig) config;
        L.info(TAG, "mLivePublisher.setConfig");
        mLivePublisher.setConfig(HYSDKHelper.convertToPushConfig(mConfig));

        mQualityStatistics.setInitBitrate(mConfig.realVideoBitrateInbps);
        mQualityStatistics.setFlowBitrate(mConfig.realVideoBitrateInbps);
    }

    @Override
    public void setOnlyAudioPush(boolean onlyAudioPush) {
        mQualityStatistics.setOnlyAudioPush(onlyAudioPush);
    }

    /**
     * Drops data when not started. For encoded audio the timestamp is cast to int, keeping only
     * its low 32 bits. Raw audio gets the full long.
     */
    @Override
    public void sendAudio(byte[] data, int size, long presentationTimeUs) {
        if (mLivePublisher == null || mConfig == null) {
            return;
        }
        Log.d(TAG, String.format(Locale.US, "sendAudio, len=%d, pts=%d", size, presentationTimeUs));
        if (mConfig.isAudioEncoded) {
            mLivePublisher.pushEncodedAudioData(data, size, mConfig.audioEncodeType, (int) presentationTimeUs);

            LivingTracker.getInstance().onAudioEncodeResult();
        } else {
            mLivePublisher.pushRawAudioData(data, presentationTimeUs);
        }
    }

    /**
     * For H.264, data must hold two NAL units, each after a 4-byte start code, and the found index
     * must be the second start code. Example: length 30, index 18 gives SPS bytes 4 to 17 (14
     * bytes) and PPS bytes 22 to 29 (8 bytes). An index below 4 makes the SPS array size negative
     * and throws. The PPS length uses data.length, not size. H.265 sends the whole buffer as one
     * header frame.
     */
    private void sendHeader(byte[] data, int size, long presentationTimeMs, long decodeTimestampMs) {
        if (!mConfig.isH265()) {
            int index = H264Helper.reverseFindStartCode(data);
            byte[] sps = new byte[index - 4];
            System.arraycopy(data, 4, sps, 0, sps.length);

            byte[] pps = new byte[data.length - index - 4];
            System.arraycopy(data, index + 4, pps, 0, pps.length);

            L.info(TAG, "sendHeader H264, sps=%s, pps=%s", Arrays.toString(sps), Arrays.toString(pps));
            mLivePublisher.pushEncodedVideoData(sps, sps.length, (int) presentationTimeMs, (int) decodeTimestampMs, HYConstant.VIDEO_FRAME_TYPE.VIDEO_SPS_FRAME);
            mLivePublisher.pushEncodedVideoData(pps, pps.length, (int) presentationTimeMs, (int) decodeTimestampMs, HYConstant.VIDEO_FRAME_TYPE.VIDEO_PPS_FRAME);
        } else {
            L.info(TAG, "sendHeader H265, header=%s", Arrays.toString(data));
            mLivePublisher.pushEncodedVideoData(data, size, (int) presentationTimeMs, (int) decodeTimestampMs, HYConstant.VIDEO_FRAME_TYPE.VIDEO_HEADER_FRAME);
        }
    }

    // Maps the capture-side frame type code to the SDK frame type; unknown codes are treated as P frames.
    private HYConstant.VIDEO_FRAME_TYPE huyaFrameType(int frameType) {
        // Code 7 is the one value that sendVideo intercepts and routes through sendHeader instead
        // of pushing as is.
        if (frameType == 7) {
            return HYConstant.VIDEO_FRAME_TYPE.VIDEO_HEADER_FRAME;
        } else if (frameType == 5) {
            return HYConstant.VIDEO_FRAME_TYPE.VIDEO_SPS_FRAME;
        } else if (frameType == 6) {
            return HYConstant.VIDEO_FRAME_TYPE.VIDEO_PPS_FRAME;
        } else if (frameType == 4) {
            return HYConstant.VIDEO_FRAME_TYPE.VIDEO_IDR_FRAME;
        } else if (frameType == 0) {
            return HYConstant.VIDEO_FRAME_TYPE.VIDEO_I_FRAME;
        } else if (frameType == 2) {
            return HYConstant.VIDEO_FRAME_TYPE.VIDEO_B_FRAME;
        } else if (frameType == 3) {
            return HYConstant.VIDEO_FRAME_TYPE.VIDEO_P_FRAME_SEI;
        } else if (frameType == 8) {
            return HYConstant.VIDEO_FRAME_TYPE.VIDEO_ENCODED_DATA_FRAME;
        } else
            return HYConstant.VIDEO_FRAME_TYPE.VIDEO_P_FRAME;
    }

    /**
     * Encoded frames are typed by huyaFrameType. Header frames go to sendHeader, and all others
     * are pushed with optional pipeline timestamps. Raw frames are pushed as I420, so the buffer
     * must already be in that layout.
     */
    @Override
    public void sendVideo(byte[] data, int size, long presentationTimeUs, long decodeTimestampUs, int frameType, VideoCollect videoCollect) {
        if (mLivePublisher == null || mConfig == null) {
            return;
        }


        Log.d(TAG, String.format(Locale.US, "sendVideo, len=%d, pts=%d, dts=%d, frameType=%s", size, presentationTimeUs, decodeTimestampUs, frameType));
        if (mConfig.isVideoEncoded) {
            HYConstant.VIDEO_FRAME_TYPE videoType = huyaFrameType(frameType);
            if (videoType == HYConstant.VIDEO_FRAME_TYPE.VIDEO_HEADER_FRAME) {
                sendHeader(data, size, presentationTimeUs, decodeTimestampUs);
            } else {
                // Stays null when no VideoCollect is given, and the SDK push is then made without
                // per-frame timestamps.
                Map<Integer, Integer> videoPtsFrameCollect = null;
                if (videoCollect != null) {
                    // Per-frame pipeline timestamps handed to the SDK, keyed by the SDK's stat ids
                    videoPtsFrameCollect = new HashMap<>();
                    // Keys 40 and 41 both carry captureTs, and key 2 gets the uptime at push. Each
                    // long is cast to int.
                    videoPtsFrameCollect.put(40, (int) videoCollect.captureTs);
                    videoPtsFrameCollect.put(41, (int) videoCollect.captureTs);
                    videoPtsFrameCollect.put(42, (int) videoCollect.preprocessTs);
                    videoPtsFrameCollect.put(43, (int) videoCollect.encodeTs);
                    videoPtsFrameCollect.put(2, (int) SystemClock.uptimeMillis());
                }

                // The tracker brackets only the SDK push, and the end call gets the push's boolean
                // result.
                LivingTracker.getInstance().onVideoSendStart();
                boolean isSuccess = mLivePublisher.pushEncodedVideoData(data, size, (int) presentationTimeUs, (int) decodeTimestampUs, videoType, videoPtsFrameCollect);
                LivingTracker.getInstance().onVideoSendEnd(isSuccess);
            }
        } else {
            mLivePublisher.pushRawVideoData(data, presentationTimeUs, HYConstant.VIDEO_COLOR_FORMAT.VIDEO_COLOR_FORMAT_I420);
        }
    }

    /**
     * Only retcode 1 counts as ready. Example: video ready arrives first and sets mVideoReady.
     * Audio ready then sees video ready and audio not ready, so it reports start result 0. A later
     * audio ready with both flags true reapplies the cloud stream task instead. A failed retcode
     * leaves the flags unchanged, but the tracker still records a failed connect.
     */
    private void onAudioPublishReady(int retcode) {
        L.info(TAG, "onAudioPublishReady status=%d,mAudioReady=%b,mVideoReady=%b", retcode, mAudioReady, mVideoReady);
        if (retcode == 1) {
            if (mLivePublisher != null) {
                L.info(TAG, "onAudioPublishReady startPublishAudio");
                mLivePublisher.startPublishAudio();
            } else {
                L.error(this, "onAudioPublishReady mLivePublisher is null");
            }
            if (mVideoReady) {
                if (!mAudioReady) {
                    sendStartPush(0);
                } else {
                    restoreCloudStream();
                }
            }
            // This is set after the checks above so they see the state from before this callback.
            // Both flags are cleared by stop().
            mAudioReady = true;
        }
        LivingTracker.getInstance().onAudioPublishReady(retcode);
        LivingTracker.getInstance().onHuyaConnect(retcode == 1);
    }

    /**
     * Mirrors onAudioPublishReady. Video publishing starts only when publishVideo is set, but
     * mVideoReady is set in either case, so an audio-only session still needs this callback before
     * its start result is reported. It reads mConfig without a null check.
     */
    private void onVideoPublishReady(int retcode) {
        L.info(TAG, "onVideoPublishReady status=%d, mPublishVideo=%b,mAudioReady=%b,mVideoReady=%b", retcode, mConfig.publishVideo, mAudioReady, mVideoReady);
        if (retcode == 1) {
            if (mConfig.publishVideo) {
                if (mLivePublisher != null) {
                    L.info(TAG, "onVideoPublishReady startPublishVideo");
                    mLivePublisher.startPublishVideo();
                } else {
                    L.error(TAG, "onVideoPublishReady mLivePublisher is null");
                }
            }
            if (mAudioReady) {
                if (!mVideoReady) {
                    sendStartPush(0);
                } else {
                    restoreCloudStream();
                }
            }

            // Set after the checks, so they compare against the state before this callback, as in
            // the audio path.
            mVideoReady = true;
        }

        LivingTracker.getInstance().onVideoPublishReady(retcode);
        LivingTracker.getInstance().onHuyaConnect(retcode == 1);
    }

    /**
     * Resends the last stored task map under the current stream name. modifyCloudStreamTask stores
     * the map again, which leaves it unchanged.
     */
    private void restoreCloudStream() {
        L.info(TAG, "restoreCloudStream...");
        if (mConfig == null) {
            L.error(TAG, "restoreCloudStream, mConfig == null");
            return;
        }
        modifyCloudStreamTask(mConfig.streamName, mCloudJsonMap);
    }

    /**
     * Publish success comes from exactly one stream: audio status is used only when video
     * publishing is off, and video status only when it is on.
     */
    private void onAudioPublishStatus(int retcode) {
        L.info(TAG, "onAudioPublishStatus status=%d", retcode);
        if (!mConfig.publishVideo) {
            sendPublishSuccess(retcode);
            LivingTracker.getInstance().onHuyaPush(retcode == 1);
        }
    }

    private void onVideoPublishStatus(int retcode) {
        L.info(TAG, "onVideoPublishStatus status=%d", retcode);
        if (mConfig.publishVideo) {
            sendPublishSuccess(retcode);
            LivingTracker.getInstance().onHuyaPush(retcode == 1);
        }
    }

    /**
     * Every caller in this class passes 0.
     */
    private void sendStartPush(int retcode) {
        L.info(TAG, "sendStartPush, ret=%d", retcode);
        if (mListener != null) {
            mListener.onStartResult(retcode);
        }
    }

    /**
     * Only retcode 1 reaches the listener. Other codes produce no listener call.
     */
    private void sendPublishSuccess(int retcode) {
        if (retcode == 1 && mListener != null) {
            mListener.onPublishSuccess();
        }
    }

    /**
     * Example: nine failures in a row do nothing beyond counting. The tenth calls onLinkBreak, and
     * because the check is >=, every further failure calls it again until a success resets the
     * count.
     */
    private void onSetVpListResult(int retcode) {
        L.info(TAG, "onSetVpListResult status=%d ", retcode);
        if (HYSDKHelper.isVpSuccess(retcode)) {
            mVpRetryTime = 0;
            LivingTracker.getInstance().onVpConnect(true);
        } else {
            mVpRetryTime++;
            if (mVpRetryTime >= 10) {
                if (mListener != null) {
                    mListener.onLinkBreak(retcode);
                }
                LivingTracker.getInstance().onVpConnect(false);
            }
        }
    }

    private void onVideoRequireAnIFrame() {
        L.info(TAG, "onVideoRequireAnIFrame");
        if (mListener != null) {
            mListener.onVideoRequireAnIFrame();
        }
    }

    /**
     * The SDK reports kilobits per second. Statistics get the unclamped value times 1000, while
     * the listener gets the clamped kbps from onVideoBitrateChangeImpl. Example: with a maximum of
     * 2000000 bps, a report of 2500 gives statistics 2500000 and the listener 2000.
     */
    private void onVideoBitrateChange(int videoBitrate) {
        L.info(TAG, "onVideoBitrateChange bitrateInKbps=%d", videoBitrate);
        mQualityStatistics.setFlowBitrate(videoBitrate * 1000);
        onVideoBitrateChangeImpl(videoBitrate);
    }

    private void onVideoBitrateChangeImpl(int videoBitrate) {
        // Bounds come from bps by integer division, so a minimum of 300500 bps becomes 300 kbps.
        // It needs a non-null mConfig.
        videoBitrate = MathUtils.clamp(mConfig.minVideoBitrateInbps / 1000, videoBitrate, mConfig.maxVideoBitrateInbps / 1000);
        if (mListener != null) {
            mListener.onVideoBitrateChange(videoBitrate);
        }
    }

    /**
     * Width and height are only logged. The frame rate is forwarded only when positive. The
     * unclamped bitrate is written into the config and reseeds both statistics only when it
     * differs from the current value. BitrateStatistics always gets the raw kbps.
     */
    private void onClarityConfigChange(int videoBitrate, int videoFrameRate, int videoWidth, int videoHeight) {
        L.info(TAG, "onClarityConfigChange videoBitrate=%d, videoFrameRate=%d, videoWidth=%d, videoHeight=%s", videoBitrate, videoFrameRate, videoWidth, videoHeight);
        onVideoBitrateChangeImpl(videoBitrate);
        if (mListener != null) {
            if (videoFrameRate > 0) {
                mListener.onFrameRateChange(videoFrameRate);
            }
        }

        if (mConfig != null) {
            int bitrateInbps = videoBitrate * 1000;
            if (mConfig.realVideoBitrateInbps != bitrateInbps) {
                mConfig.realVideoBitrateInbps = bitrateInbps;
                mQualityStatistics.setInitBitrate(mConfig.realVideoBitrateInbps);
                mQualityStatistics.setFlowBitrate(mConfig.realVideoBitrateInbps);
            }
        }

        mBitrateStatistics.report(videoBitrate);
    }

    /**
     * The map is stored even without a publisher, so a later successful ready pair can send it
     * through restoreCloudStream. The caller's map reference is kept, not copied here.
     */
    @Override
    public void modifyCloudStreamTask(String streamName, Map<String, String> jsonMap) {
        mCloudJsonMap = jsonMap;
        if (null != mLivePublisher) {
            HYConstant.CloudStreamTaskModifyReq req = new HYConstant.CloudStreamTaskModifyReq(streamName, jsonMap);
            L.info(TAG, String.format(Locale.US, "modifyCloudStream, streamName=%s, jsonMap=%s", streamName, jsonMap));
            mLivePublisher.cloudStreamTaskModify(req);
        } else {
            L.info(TAG, "modifyCloudStreamTask mLivePublisher in null!");
        }
    }

    /**
     * A nonzero resCode is dropped first. Then stale versions are dropped. Example: with mVersion
     * 3, version 3 is dropped, and version 4 is accepted, becomes mVersion and is passed on.
     * streamName is only logged.
     */
    private void onCloudStreamTaskRes(String streamName, int version, int resCode, Map<String, String> jsonMap) {
        L.info(TAG, "onCloudStreamTaskRes streamName=%s, version=%d, resCode=%d, jsonMap=%s",
                streamName, version, resCode, jsonMap);
        if (resCode != 0) {
            L.error(TAG, "onCloudStreamTaskRes resCode=%d", resCode);
            return;
        }
        if (version <= mVersion) {
            L.error(TAG, "onCloudStreamTaskRes version <= mVersion, so drop it. version=%d, mVersion=%d",
                    version, mVersion);
            return;
        }
        mVersion = version;
        if (mListener != null) {
            mListener.onCloudStreamTaskRes(jsonMap);
        }
    }

    /**
     * Takes no details from the SDK and only signals the error to the listener.
     */
    private void onVideoLinkErrorNotify() {
        if (mListener != null) {
            mListener.onVpLinkError();
        }
    }

    /**
     * Neither argument is read, and every notification is reported as a link success.
     */
    private void onVideoLinkInfoNotify(int StatusFlag, int backupCount) {
        if (mListener != null) {
            mListener.onVpLinkSuccess();
        }
    }

    /**
     * Static and holding the upload through a WeakReference, so the publisher's reference to this
     * listener does not keep the upload reachable. Each callback is reposted to mHandler and
     * dropped with a log once the upload has been collected.
     */
    private static class HYPublishListener extends HYLivePublishListenerAdapter {

        private static final String TAG = "LiveHuyaUpload.HYPublishListener";

        private final WeakReference<LiveHuyaUpload> mWrapper;

        /**
         * The no-argument Handler binds to the Looper of the thread that constructs the upload,
         * and that thread must have one. All handlers run there.
         */
        private Handler mHandler = new Handler();

        private HYPublishListener(LiveHuyaUpload obj) {
            mWrapper = new WeakReference<>(obj);
        }

        /**
         * The same pattern repeats in every override below: capture the arguments as final, post,
         * check the weak reference, then call the matching private method of the upload.
         */
        @Override
        public void onAudioPublishReady(final int retcode) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (mWrapper.get() == null) {
                        L.error(TAG, "onAudioPublishReady, mWrapper.get() == null");
                        return;
                    }
                    mWrapper.get().onAudioPublishReady(retcode);
                }
            });
        }

        @Override
        public void onVideoPublishReady(final int retcode) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (mWrapper.get() == null) {
                        L.error(TAG, "onVideoPublishReady, mWrapper.get() == null");
                        return;
                    }
                    mWrapper.get().onVideoPublishReady(retcode);
                }
            });
        }

        @Override
        public void onAudioPublishStatus(final int retcode) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (mWrapper.get() == null) {
                        L.error(TAG, "onAudioPublishStatus, mWrapper.get() == null");
                        return;
                    }
                    mWrapper.get().onAudioPublishStatus(retcode);
                }
            });
        }

        @Override
        public void onVideoPublishStatus(final int retcode) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (mWrapper.get() == null) {
                        L.error(TAG, "onVideoPublishStatus, mWrapper.get() == null");
                        return;
                    }
                    mWrapper.get().onVideoPublishStatus(retcode);
                }
            });
        }

        @Override
        public void onSetVpListResult(final int retcode) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (mWrapper.get() == null) {
                        L.error(TAG, "onSetVpListResult, mWrapper.get() == null");
                        return;
                    }
                    mWrapper.get().onSetVpListResult(retcode);
                }
            });
        }

        @Override
        public void onVideoRequireAnIFrame() {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (mWrapper.get() == null) {
                        L.error(TAG, "onVideoRequireAnIFrame, mWrapper.get() == null");
                        return;
                    }
                    mWrapper.get().onVideoRequireAnIFrame();
                }
            });
        }

        @Override
        public void onVideoBitrateChange(final int videoBitrate) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (mWrapper.get() == null) {
                        L.error(TAG, "onVideoBitrateChange, mWrapper.get() == null");
                        return;
                    }
                    mWrapper.get().onVideoBitrateChange(videoBitrate);
                }
            });
        }

        @Override
        public void onClarityConfigChange(final int videoBitrate, final int videoFrameRate, final int videoWidth, final int videoHeight) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (mWrapper.get() == null) {
                        L.error(TAG, "onClarityConfigChange, mWrapper.get() == null");
                        return;
                    }
                    mWrapper.get().onClarityConfigChange(videoBitrate, videoFrameRate, videoWidth, videoHeight);
                }
            });
        }

        @Override
        public void onCloudStreamTaskRes(final String StreamName, final int version, final int retCode, final Map<String, String> jsonMap) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (mWrapper.get() == null) {
                        L.error(TAG, "onCloudStreamTaskRes, mWrapper.get() == null");
                        return;
                    }
                    mWrapper.get().onCloudStreamTaskRes(StreamName, version, retCode, jsonMap);
                }
            });
        }

        /**
         * The adapter's own handling runs first and synchronously, before the notification is
         * queued.
         */
        @Override
        public void onVideoLinkError() {
            super.onVideoLinkError();
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (mWrapper.get() == null) {
                        L.error(TAG, "onVideoLinkError");
                        return;
                    }
                    mWrapper.get().onVideoLinkErrorNotify();
                }
            });
        }

        /**
         * ip and port are passed into the outer method's two int parameters, which it does not
         * read.
         */
        @Override
        public void onVideoLinkInfoNotify(final int ip, final int port) {
            super.onVideoLinkInfoNotify(ip, port);
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (mWrapper.get() == null) {
                        L.error(TAG, "onVideoLinkInfoNotify, ip = " + ip + " port = " + port);
                        return;
                    }
                    mWrapper.get().onVideoLinkInfoNotify(ip, port);
                }
            });
        }
    }
}
