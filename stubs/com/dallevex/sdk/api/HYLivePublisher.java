// Stand-in for the vendor media SDK (com.dallevex.sdk): a stream publisher; it keeps its config and state, counts the bytes pushed and reports ready and status on the main thread, but sends nothing; it answers cloud mix tasks as the mix server does.
package com.dallevex.sdk.api;

import android.os.Handler;
import android.os.Looper;

import com.dallevex.sdk.live.utils.YCLog;
import com.dallevex.sdk.live.video.harddecode.HYMediaPlayer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;
import java.util.Vector;

public class HYLivePublisher {
    private static final String TAG = "HYLivePublisher";

    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private final Object mLock = new Object();
    private volatile IHYLivePublishListener mListener;
    private HYLivePublisherConfig mConfig = new HYLivePublisherConfig();
    private long mSid;
    private Map<Byte, Integer> mExtraMetaData = new HashMap<>();
    private String mStreamName;
    private long mSeqId;
    private boolean mLoggedIn;
    private boolean mPublishingAudio;
    private boolean mPublishingVideo;
    private int mMicVolume = 100;
    private long mAudioBytes;
    private long mVideoBytes;
    private int mCloudTaskVersion;
    private String mCloudMixStreamName;
    private String mCloudTaskStreamName;

    private HYLivePublisher() {
    }

    public static HYLivePublisher create() {
        return new HYLivePublisher();
    }

    public void setConfig(HYLivePublisherConfig config) {
        synchronized (mLock) {
            mConfig = config == null ? new HYLivePublisherConfig() : config;
        }
    }

    public void setSid(long sid) {
        synchronized (mLock) {
            mSid = sid;
        }
    }

    public void setExtraMetaData(Map<Byte, Integer> metaData) {
        synchronized (mLock) {
            mExtraMetaData = metaData == null ? new HashMap<Byte, Integer>() : new HashMap<>(metaData);
        }
    }

    /**
     * Callbacks read the listener when they run, so one set just after login still hears it.
     */
    public void setPublishListener(IHYLivePublishListener listener) {
        mListener = listener;
    }

    /**
     * Connects at once: an RTMP config reports kConnectSuccess, and every config reports the vp
     * list set (7) and audio and video ready (1).
     */
    public void login(String streamName, long seqId, String param, String extra) {
        final boolean rtmp;
        synchronized (mLock) {
            mStreamName = streamName;
            mSeqId = seqId;
            mLoggedIn = true;
            rtmp = mConfig.getType() == HYConstant.PUBLISH_PROTOCOL.RTMP_PUBLISH;
        }
        YCLog.info(TAG, "login streamName:%s seqId:%d rtmp:%b", streamName, seqId, rtmp);
        post(new Callback() {
            @Override
            public void call(IHYLivePublishListener l) {
                if (rtmp) {
                    l.onRtmpPublishStatus(IHYLivePublishListener.PublishStatus.kConnectSuccess);
                }
                l.onSetVpListResult(7);
                l.onAudioPublishReady(1);
                l.onVideoPublishReady(1);
            }
        });
    }

    public void logOut() {
        synchronized (mLock) {
            mLoggedIn = false;
            mPublishingAudio = false;
            mPublishingVideo = false;
            mCloudMixStreamName = null;
        }
        YCLog.info(TAG, "logOut streamName:%s", mStreamName);
    }

    public void startPublishAudio() {
        startPublish(true);
    }

    public void startPublishVideo() {
        startPublish(false);
    }

    public void stopPublishAudio() {
        synchronized (mLock) {
            mPublishingAudio = false;
        }
    }

    public void stopPublishVideo() {
        synchronized (mLock) {
            mPublishingVideo = false;
        }
    }

    public void release() {
        logOut();
        mListener = null;
    }

    public void setMicVolume(int volume) {
        synchronized (mLock) {
            mMicVolume = volume;
        }
    }

    public void pushRawAudioData(byte[] data, long presentationTimeUs) {
        countAudio(data == null ? 0 : data.length);
    }

    public void pushEncodedAudioData(byte[] data, int size, HYConstant.AUDIO_ENCODE_TYPE encodeType, int pts) {
        countAudio(size);
    }

    public void pushRawVideoData(byte[] data, long presentationTimeUs, HYConstant.VIDEO_COLOR_FORMAT colorFormat) {
        countVideo(data == null ? 0 : data.length);
    }

    public boolean pushEncodedVideoData(byte[] data, int size, int pts, int dts, HYConstant.VIDEO_FRAME_TYPE frameType) {
        return countVideo(size);
    }

    public boolean pushEncodedVideoData(byte[] data, int size, int pts, int dts, HYConstant.VIDEO_FRAME_TYPE frameType, Map<Integer, Integer> ptsFrameCollect) {
        return countVideo(size);
    }

    /**
     * A texture frame is counted as its RGBA size.
     */
    public void pushVideoTexture(int textureId, int width, int height, int transformType, long timestampNs, float[] matrix) {
        countVideo(width * height * 4);
    }

    /**
     * 102 and 103: total bytes sent (audio and video, audio only). 104 and 105: loss rate, always
     * 0 here. Any other key answers -1.
     */
    public int getRunningData(int key) {
        synchronized (mLock) {
            switch (key) {
                case 102:
                    return (int) Math.min(Integer.MAX_VALUE, mAudioBytes + mVideoBytes);
                case 103:
                    return (int) Math.min(Integer.MAX_VALUE, mAudioBytes);
                case 104:
                case 105:
                    return 0;
                default:
                    return -1;
            }
        }
    }

    public void updatePublishCloudMix(String roomId, String streamName, HYConstant.CloudMixType mixType,
                                      Vector<HYConstant.cloudMixMediaInputInfo> mediaInputs,
                                      Vector<HYConstant.cloudMixResourceInputInfo> resourceInputs,
                                      HYConstant.CloudMixOutputInfo output) {
        synchronized (mLock) {
            mCloudMixStreamName = streamName;
        }
        YCLog.info(TAG, "updatePublishCloudMix roomId:%s streamName:%s inputs:%d", roomId, streamName,
                mediaInputs == null ? 0 : mediaInputs.size());
    }

    public void stopPublishCloudMix() {
        synchronized (mLock) {
            mCloudMixStreamName = null;
        }
    }

    /**
     * Answered at once: the listener hears result 0 with the next task version and each task of
     * the request with its task_status, 0 when it has inputs and an output size above 0, else 1.
     * A task that takes effect puts its layout SEI (layout_sei) into its output stream; a request
     * without tasks stops the task and is not answered.
     */
    public void cloudStreamTaskModify(final HYConstant.CloudStreamTaskModifyReq req) {
        if (req == null) {
            return;
        }
        if (req.jsonMap == null) {
            String stream;
            synchronized (mLock) {
                stream = mCloudTaskStreamName;
                mCloudTaskStreamName = null;
            }
            if (stream != null) {
                HYMediaPlayer.setStreamSei(stream, null);
            }
            return;
        }
        final int version;
        synchronized (mLock) {
            version = ++mCloudTaskVersion;
        }
        final Map<String, String> answer = new HashMap<>();
        for (Map.Entry<String, String> task : req.jsonMap.entrySet()) {
            answer.put(task.getKey(), answerTask(task.getValue()));
        }
        post(new Callback() {
            @Override
            public void call(IHYLivePublishListener l) {
                l.onCloudStreamTaskRes(req.streamName, version, 0, answer);
            }
        });
    }

    private String answerTask(String json) {
        try {
            JSONObject task = new JSONObject(json);
            JSONArray inputs = task.optJSONArray("input_stream_list");
            JSONObject out = task.optJSONObject("out_stream");
            JSONObject codec = out == null ? null : out.optJSONObject("codec");
            JSONObject video = codec == null ? null : codec.optJSONObject("video");
            boolean taken = inputs != null && inputs.length() > 0 && video != null
                    && video.optInt("width") > 0 && video.optInt("height") > 0;
            task.put("task_status", taken ? 0 : 1);
            if (taken) {
                String stream = out.optString("stream_name");
                synchronized (mLock) {
                    mCloudTaskStreamName = stream;
                }
                HYMediaPlayer.setStreamSei(stream, out.has("layout_sei") ? out.getString("layout_sei") : null);
            }
            return task.toString();
        } catch (JSONException e) {
            YCLog.warn(TAG, "cloudStreamTaskModify: %s", e.getMessage());
            return json;
        }
    }

    private void startPublish(final boolean audio) {
        synchronized (mLock) {
            if (!mLoggedIn) {
                YCLog.warn(TAG, "startPublish%s before login", audio ? "Audio" : "Video");
                return;
            }
            if (audio) {
                if (mPublishingAudio) {
                    return;
                }
                mPublishingAudio = true;
            } else {
                if (mPublishingVideo) {
                    return;
                }
                mPublishingVideo = true;
            }
        }
        post(new Callback() {
            @Override
            public void call(IHYLivePublishListener l) {
                if (audio) {
                    l.onAudioPublishStatus(1);
                } else {
                    l.onVideoPublishStatus(1);
                }
            }
        });
    }

    private void countAudio(int size) {
        synchronized (mLock) {
            if (mPublishingAudio && size > 0) {
                mAudioBytes += size;
            }
        }
    }

    private boolean countVideo(int size) {
        synchronized (mLock) {
            if (!mPublishingVideo) {
                return false;
            }
            if (size > 0) {
                mVideoBytes += size;
            }
            return true;
        }
    }

    private interface Callback {
        void call(IHYLivePublishListener listener);
    }

    private void post(final Callback callback) {
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                IHYLivePublishListener listener = mListener;
                if (listener != null) {
                    callback.call(listener);
                }
            }
        });
    }
}
