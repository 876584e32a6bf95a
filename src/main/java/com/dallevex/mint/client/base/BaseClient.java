/*
 * Joins the video and audio streams, the media uploader and an app-facing Listener. Encoded video
 * and audio frames come back through the stream callbacks. Their timestamps are shifted by the
 * base timestamp taken from the upload config. Video then goes through an IVideoMux to the
 * MediaSender, while audio goes straight to the MediaSender. Most events reach the Listener
 * through the optional Handler, or directly on the calling thread when no Handler is set. Face,
 * gesture, EGL context, cloud stream task result, capture data and volume events always go
 * directly. Video frames are dropped until startUpload has created the mux.
 */
package com.dallevex.mint.client.base;

import android.os.Handler;
import android.support.annotation.Nullable;
import android.view.Surface;

import com.duowan.auk.util.L;
import com.dallevex.ciku.apm.MonitorCenter;
import com.dallevex.mint.aidetect.api.facedetect.STFaceData;
import com.dallevex.mint.capture.api.CaptureError;
import com.dallevex.mint.capture.api.video.camera.CameraParam;
import com.dallevex.mint.client.base.audio.AudioConfig;
import com.dallevex.mint.client.base.audio.AudioData;
import com.dallevex.mint.client.base.audio.AudioHandler;
import com.dallevex.mint.client.base.audio.AudioStream;
import com.dallevex.mint.client.base.video.VideoConfig;
import com.dallevex.mint.client.base.video.VideoHandler;
import com.dallevex.mint.client.base.video.VideoStream;
import com.dallevex.mint.client.base.video.mux.IVideoMux;
import com.dallevex.mint.client.base.video.mux.VideoMuxFactory;
import com.dallevex.mint.common.capability.FpsCounter;
import com.dallevex.mint.common.utils.AudioFocusManager;
import com.dallevex.mint.common.utils.TimeLog;
import com.dallevex.mint.encode.api.video.EncodeData;
import com.dallevex.mint.encode.api.video.VideoEncodeConfig;
import com.dallevex.mint.upload.api.IUpload;
import com.dallevex.mint.upload.api.UploadConfig;

import java.util.Map;

public class BaseClient implements IUpload.Listener, VideoHandler.Listener, AudioHandler.Listener {
    private static final String TAG = "BaseClient";

    /**
     * Protected so that subclasses can drive the audio and video pipelines directly; both are
     * created once and live as long as this client.
     */
    protected AudioStream mAudioStream = new AudioStream();
    protected VideoStream mVideoStream = new VideoStream();
    /**
     * Created once and reused across sessions: its start and stop open and close a sender thread
     * each time, so startUpload after stopPushMedia starts a new thread.
     */
    private MediaSender mMediaSender = new MediaSender();
    private AudioFocusManager mAudioFocusManager = new AudioFocusManager();

    /**
     * Separate loggers for audio and video so that the two timestamp traces are tagged apart.
     */
    private TimeLog mAudioTimeLog = new TimeLog("MediaTimeAudio", 10 * 1000);
    private TimeLog mVideoTimeLog = new TimeLog("MediaTimeVideo", 10 * 1000);

    private FpsCounter mVideoFps = new FpsCounter(TAG + "_VideoFps");
    private FpsCounter mAudioFps = new FpsCounter(TAG + "_AudioFps");

    /**
     * Subtracted from every uploaded pts and dts; while it is 0, before startUpload, timestamps
     * pass through unchanged, apart from negatives being clamped to 0.
     */
    private long mBaseMediaTimestamp = 0;

    private Listener mListener;
    /**
     * When this is null, every listener callback runs synchronously on whichever stream, encoder
     * or sender thread raised the event.
     */
    private Handler mListenerHandler;

    private IVideoMux mVideoMux;

    public interface Listener {
        /**
         * @param ret 0：成功，返回其他是失败，
         */
        void onStartPushResult(int ret);
        void onStopPublishResult(int ret);
        void onUploadBreak(int code);

        void onVpLinkError();

        void onVpLinkSuccess();
        void onFaceResult(STFaceData stFaceData);
        void onGestureResult(int gesture);
        void onUploadVideo();
        void onStreamTaskChange(Map<String, String> map);

        void onAudioCapture(byte[] payload, int size);

        /**
         * 音量
         */
        void onCaptureVolume(int vol);

        /**
         * 推流成功
         */
        void onPublishSuccess();

        void onRtmpQualityInfo(int fluentTime, int bufferTime, int freezeTime);
        void onHuyaQualityInfo(int receivedLoss, int sendTraffic, boolean isHostCongestion, int networkType);
        void onCloudStreamTaskRes(Map<String, String> map);

        void onCameraStart(CameraParam capture);
        void onCaptureError(CaptureError captureError);
        void onEglContextResult(long eglContext);

        void onActionCallback(int type, int actionType, String extra);
    }

    /**
     * The posted runnables read mListener when they run rather than when they are posted, so
     * replacing or clearing the listener also affects callbacks that are already queued.
     */
    public void setListener(Listener listener, @Nullable Handler handler) {
        mListener = listener;
        mListenerHandler = handler;
    }

    public void setAudioFocusListener(AudioFocusManager.AudioFocusChangeListener listener) {
        mAudioFocusManager.setListener(listener);
    }

    public AudioStream audioStream() {
        return mAudioStream;
    }

    public VideoStream videoStream() {
        return mVideoStream;
    }

    /**
     * The listener is set on the config before startStream so that the stream's callbacks route
     * back into this class from the very first event.
     */
    protected void startVideoStream(VideoConfig videoConfig, VideoHandler.ConstructionProvider constructionProvider) {
        L.info(TAG, "startVideoStream");
        videoConfig.listener = this;
        mVideoStream.startStream(videoConfig, constructionProvider);
    }

    /**
     * Like startVideoStream, this points the config's listener at this client again, because the
     * restarted stream takes its callbacks from the new config.
     */
    public void restartStream(VideoConfig videoConfig) {
        L.info(TAG, "restartStream");
        videoConfig.listener = this;
        mVideoStream.restartStream(videoConfig);
    }

    public void stopVideoStream() {
        L.info(TAG, "stopVideoStream");
        mVideoStream.stopStream(null);
    }

    public void startVideoPreview(Surface surface) {
        mVideoStream.startPreview(surface);
    }

    public void updateVideoPreviewSize(int width, int height) {
        mVideoStream.updatePreviewSize(width, height);
    }

    public boolean stopVideoPreview() {
        return mVideoStream.stopPreview();
    }

    public void startVideoEncode(VideoEncodeConfig config) {
        L.info(TAG, "startVideoEncode");
        mVideoStream.startEncode(config);
    }

    /**
     * Order matters: the stream is built from the config and provider first, then capture and
     * render start on it; the config's listener must be set before startStream so that audio
     * frames reach onUploadAudio.
     */
    protected void startPushAudio(AudioConfig audioConfig, AudioHandler.ConstructionProvider constructionProvider) {
        audioConfig.listener = this;
        mAudioStream.startStream(audioConfig, constructionProvider);
        mAudioStream.startCapture();
        mAudioStream.startRender();
    }

    /**
     * The base timestamp is stored before the sender starts so that the first frames are already
     * rebased; the mux is created after the sender starts, and onUploadVideo discards frames until
     * it exists.
     */
    protected void startUpload(UploadConfig uploadConfig, MediaSender.UploadFactory factory) {
        L.info(TAG, "startUpload, config=%s", uploadConfig.getClass().getName());
        mBaseMediaTimestamp = uploadConfig.baseTimestamp;
        mMediaSender.start(uploadConfig, this, factory);
        mVideoMux = VideoMuxFactory.createVideoMux(uploadConfig.videoMuxType);
    }

    private void stopUpload() {
        mMediaSender.stop();
    }

    /**
     * The new base applies at once to frames still arriving here, while the sender gets the config
     * later, on its own thread.
     */
    public void updateUploadConfig (UploadConfig uploadConfig) {
        mBaseMediaTimestamp = uploadConfig.baseTimestamp;
        mMediaSender.updateConfig(uploadConfig);
    }

    /**
     * The listener is told about the change right away with the same param map, even if the sender
     * is not running and drops the request.
     */
    public void modifyCloudStreamTask(String streamTaskId, Map<String, String> param) {
        mMediaSender.modifyCloudStreamTask(streamTaskId, param);
        if (mListener != null) {
            mListener.onStreamTaskChange(param);
        }
    }

    /**
     * 是否设置只推音频
     * @param onlyAudioPush true:只推音频
     */
    public void setOnlyAudioPush(boolean onlyAudioPush) {
        // mMediaSender is set when the field is declared and never reassigned, so this check
        // always passes here.
        if (mMediaSender != null) {
            mMediaSender.setOnlyAudioPush(onlyAudioPush);
        }
    }

    /**
     * Audio focus is given up first; MediaSender.stop then blocks for up to 3 seconds while the
     * sender thread winds down; after that the encoder and audio stream stop. Capture and preview
     * of the video stream keep running, unlike in release.
     */
    public void stopPushMedia() {
        L.info(TAG, "stopPushMedia");
        mAudioFocusManager.abandonAudioFocus();
        mMediaSender.stop();
        mVideoStream.stopEncode();
        mAudioStream.stopStream();
    }

    /**
     * Stops the whole video stream, not only encoding, so preview and capture end too; audio focus
     * is not given up here, unlike in stopPushMedia.
     */
    public void release() {
        L.info(TAG, "release");
        stopUpload();
        stopVideoStream();
        mAudioStream.stopStream();
    }

    ///Listener Video & Audio
    @Override
    public void onStartResult(final int ret) {
        if (mListenerHandler != null) {
            mListenerHandler.post(new Runnable() {
                @Override
                public void run() {
                    onStartResultCall(ret);
                }
            });
        } else {
            onStartResultCall(ret);
        }
    }

    /**
     * Audio focus is requested only when a listener is set; the method is protected, so a subclass
     * override that skips super also skips the focus request.
     */
    protected void onStartResultCall(int ret) {
        if (mListener != null) {
            mListener.onStartPushResult(ret);
            mAudioFocusManager.requestAudioFocus();
        }
    }

    /**
     * A single Runnable is reused for every post of this event instead of a new one each time,
     * since it needs no arguments.
     */
    private Runnable mOnPublishSuccessCallback = new Runnable() {
        @Override
        public void run() {
            if (mListener != null) {
                mListener.onPublishSuccess();
            }
        }
    };

    @Override
    public void onPublishSuccess() {
        if (mListenerHandler != null) {
            mListenerHandler.post(mOnPublishSuccessCallback);
        } else {
            mOnPublishSuccessCallback.run();
        }
    }

    @Override
    public void onStopResult(final int ret) {
        if (mListenerHandler != null) {
            mListenerHandler.post(new Runnable() {
                @Override
                public void run() {
                    onStopResultCall(ret);
                }
            });
        } else {
            onStopResultCall(ret);
        }
    }

    private void onStopResultCall(int ret) {
        if (mListener != null) {
            mListener.onStopPublishResult(ret);
        }
    }

    @Override
    public void onVideoRequireAnIFrame() {
        // The request goes straight to the video stream on the caller's thread, without the
        // listener handler.
        mVideoStream.requireAnVideoIFrame();
    }

    @Override
    public void onLinkBreak(final int code) {
        if (mListenerHandler != null) {
            mListenerHandler.post(new Runnable() {
                @Override
                public void run() {
                    onLinkBreakCall(code);
                }
            });
        } else {
            onLinkBreakCall(code);
        }
    }

    private void onLinkBreakCall(int code) {
        if (mListener != null) {
            mListener.onUploadBreak(code);
        }
    }

    private Runnable mOnVpLinkErrorCallback = new Runnable() {
        @Override
        public void run() {
            if (mListener != null) {
                mListener.onVpLinkError();
            }
        }
    };

    @Override
    public void onVpLinkError() {
        if (mListenerHandler != null) {
            mListenerHandler.post(mOnVpLinkErrorCallback);
        } else {
            mOnVpLinkErrorCallback.run();
        }
    }

    private Runnable mOnVpLinkSuccessCallback = new Runnable() {
        @Override
        public void run() {
            if (mListener != null) {
                mListener.onVpLinkSuccess();
            }
        }
    };

    @Override
    public void onVpLinkSuccess() {
        if (mListenerHandler != null) {
            mListenerHandler.post(mOnVpLinkSuccessCallback);
        } else {
            mOnVpLinkSuccessCallback.run();
        }
    }

    @Override
    public void onVideoBitrateChange(int newBitrate) {
        // The value is multiplied by 1000 before the stream gets it, so 1500 from the uploader
        // becomes 1500000 in adjustBitRate.
        mVideoStream.adjustBitRate(newBitrate*1000);
    }

    @Override
    public void onFrameRateChange(int frameRate) {
        mVideoStream.adjustFrameRate(frameRate);
    }

    @Override
    public void onHuyaQualityInfo(final int receivedLoss, final int sendTraffic, final boolean isHostCongestion,
                                  final int networkType) {
        if (mListenerHandler != null) {
            mListenerHandler.post(new Runnable() {
                @Override
                public void run() {
                    onHuyaQualityInfoCallback(receivedLoss, sendTraffic, isHostCongestion, networkType);
                }
            });
        } else {
            onHuyaQualityInfoCallback(receivedLoss, sendTraffic, isHostCongestion, networkType);
        }
    }

    private void onHuyaQualityInfoCallback(int receivedLoss, int sendTraffic, boolean isHostCongestion, int networkType) {
        if (mListener != null) {
            mListener.onHuyaQualityInfo(receivedLoss, sendTraffic, isHostCongestion, networkType);
        }
    }

    @Override
    public void onRtmpQualityInfo(final int fluentTime, final int bufferTime,
                                  final int freezeTime) {
        if (mListenerHandler != null) {
            mListenerHandler.post(new Runnable() {
                @Override
                public void run() {
                    onRtmpQualityInfoCallback(fluentTime, bufferTime, freezeTime);
                }
            });
        } else {
            onRtmpQualityInfoCallback(fluentTime, bufferTime, freezeTime);
        }
    }

    private void onRtmpQualityInfoCallback(int fluentTime, int bufferTime, int freezeTime) {
        if (mListener != null) {
            mListener.onRtmpQualityInfo(fluentTime, bufferTime, freezeTime);
        }
    }

    /**
     * Unlike most events, this goes to the listener on the caller's thread even when a Handler is
     * set.
     */
    @Override
    public void onCloudStreamTaskRes(Map<String, String> res) {
        if (mListener != null) {
            mListener.onCloudStreamTaskRes(res);
        }
    }

    @Override
    public void onUploadVideo(EncodeData encodeData) {
        // Frames that arrive before startUpload, or with no data object, are logged and discarded
        // without notifying the listener.
        if (mVideoMux == null) {
            L.error(TAG, "onUploadVideo, mVideoMux == null");
            return;
        }
        if (encodeData == null) {
            L.error(TAG, "onUploadVideo, encodeData == null");
            return;
        }
        // The timestamps are rewritten in place on the EncodeData object, so the caller sees the
        // rebased values afterwards; for example, with base 5000, pts 5040 becomes 40.
        encodeData.pts = adjustTimestamp(encodeData.pts);
        encodeData.dts = adjustTimestamp(encodeData.dts);

        byte[] data = encodeData.getData();
        // A frame with a null payload is left out of the FPS count but is still handed to the mux
        // and uploaded.
        if (data != null) {
            mVideoFps.addFrame(data);
        }
        mVideoTimeLog.info("%s, pts=%d, dts=%d", TAG, encodeData.pts, encodeData.dts);
        // The mux decides how the frame is split or wrapped before it reaches the sender's queue.
        mVideoMux.uploadVideo(mMediaSender, encodeData);
        MonitorCenter.getInstance().collectVideoFrameRate();

        // One runnable is posted for every uploaded frame, so a busy listener thread sees one
        // onUploadVideo per video frame.
        if (mListenerHandler != null) {
            mListenerHandler.post(mOnUploadVideoCallback);
        } else {
            mOnUploadVideoCallback.run();
        }
    }

    /**
     * Shared by every video frame, so the per-frame notification allocates nothing.
     */
    private Runnable mOnUploadVideoCallback = new Runnable() {
        @Override
        public void run() {
            if (mListener != null) {
                mListener.onUploadVideo();
            }
        }
    };

    @Override
    public void onEGLContextResult(final long eglContext) {
        if (mListener != null) {
            mListener.onEglContextResult(eglContext);
        }
    }

    @Override
    public void onPreviewHasStop() {
        mVideoStream.onPreviewHasStop();
    }

    @Override
    public void onCameraStart(final CameraParam param) {
        if (mListenerHandler != null) {
            mListenerHandler.post(new Runnable() {
                @Override
                public void run() {
                    onCameraStartCall(param);
                }
            });
        } else {
            onCameraStartCall(param);
        }
    }

    private void onCameraStartCall(CameraParam param) {
        if (mListener != null) {
            mListener.onCameraStart(param);
        }
    }

    @Override
    public void onCaptureError(final CaptureError captureError) {
        if (mListenerHandler != null) {
            mListenerHandler.post(new Runnable() {
                @Override
                public void run() {
                    onCaptureErrorCall(captureError);
                }
            });
        } else {
            onCaptureErrorCall(captureError);
        }
    }

    protected void onCaptureErrorCall(CaptureError captureError) {
        if (mListener != null) {
            mListener.onCaptureError(captureError);
        }
    }

    @Override
    public void onFaceResult(STFaceData stFaceData) {
        if (mListener != null) {
            mListener.onFaceResult(stFaceData);
        }
    }

    @Override
    public void onGestureResult(int type) {
        if (mListener != null) {
            mListener.onGestureResult(type);
        }
    }

    @Override
    public void onVideoActionCallback(@ActionResultType int result, @ActionType int type, String extra) {
        doActionCallback(result, type, extra);
    }

    @Override
    public void onUploadAudio(AudioData audioData) {
        // This always holds because the sender field is never reassigned; a null audioData would
        // throw on the next line. Audio is not routed through the video mux.
        if (mMediaSender != null) {
            // Rebased in place like video, with the same base; for example, with base 5000, pts
            // 4990 is clamped to 0.
            audioData.pts = adjustTimestamp(audioData.pts);
            mAudioTimeLog.info("%s, pts=%d", TAG, audioData.pts);
            mAudioFps.addFrame(audioData.data);
            // MediaSender only queues the frame and returns; if no upload has started, the sender
            // logs and drops the frame.
            mMediaSender.sendAudio(audioData.data, audioData.len, audioData.pts);
            MonitorCenter.getInstance().collectAudioFrameRate();
        }
    }

    @Override
    public void onCaptureData(byte[] payload, int size) {
        if (mListener != null) {
            mListener.onAudioCapture(payload, size);
        }
    }

    @Override
    public void onCaptureVolume(int volume) {
        if (mListener != null) {
            mListener.onCaptureVolume(volume);
        }
    }

    @Override
    public void onAudioActionCallback(@ActionResultType final int result, @ActionType final int type, final String extra) {
        doActionCallback(result, type, extra);
    }

    /**
     * mListener is checked again inside the posted runnable, so a listener cleared before the post
     * runs gets nothing.
     */
    private void doActionCallback(@ActionResultType final int result, @ActionType final int type, final String extra) {
        if (mListenerHandler != null) {
            mListenerHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (mListener != null) {
                        mListener.onActionCallback(result, type, extra);
                    }
                }
            });
        } else {
            if (mListener != null) {
                mListener.onActionCallback(result, type, extra);
            }
        }
    }

    /**
     * Clamped at zero so that frames stamped before the base never go out negative. With base
     * 1000, a timestamp of 1250 gives 250, and 900 gives 0.
     */
    private long adjustTimestamp(long timestamp) {
        return Math.max(timestamp - mBaseMediaTimestamp, 0);
    }
}
