// Stand-in for the old Agora SDK (io.agora.rtc, not served by any registry): an engine that keeps its channel, role and media switches and reports joins, leaves, role changes and publishes to its handler on the main thread; it sends and receives no media.
package io.agora.rtc;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.SurfaceView;

import io.agora.rtc.live.LiveTranscoding;
import io.agora.rtc.mediaio.IVideoFrameConsumer;
import io.agora.rtc.mediaio.IVideoSource;
import io.agora.rtc.video.VideoCanvas;
import io.agora.rtc.video.VideoEncoderConfiguration;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RtcEngine {
    private static RtcEngine sInstance;

    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private final Object mLock = new Object();
    private final Context mContext;
    private final String mAppId;
    private volatile IRtcEngineEventHandler mHandler;
    private String mChannel;
    private int mUid;
    private long mJoinTime;
    private int mRole = 2;
    private boolean mAudioEnabled = true;
    private boolean mVideoEnabled;
    private boolean mLocalAudioMuted;
    private final Map<Integer, Boolean> mRemoteAudioMuted = new HashMap<>();
    private final Map<Integer, VideoCanvas> mRemoteVideos = new HashMap<>();
    private final List<String> mPublishUrls = new ArrayList<>();
    private IVideoSource mVideoSource;
    private long mConsumedFrames;
    /**
     * Takes the frames of the custom source; with no media path they are only counted.
     */
    private final IVideoFrameConsumer mConsumer = new IVideoFrameConsumer() {
        @Override
        public void consumeTextureFrame(int textureId, int format, int width, int height, int rotation, long timestampMs, float[] matrix) {
            synchronized (mLock) {
                mConsumedFrames++;
            }
        }
    };
    private LiveTranscoding mTranscoding;
    private VideoEncoderConfiguration mEncoderConfiguration;

    private RtcEngine(Context context, String appId, IRtcEngineEventHandler handler) {
        mContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        mAppId = appId;
        mHandler = handler;
    }

    /**
     * One engine per process, as with the real SDK; a second create returns the same engine with
     * the new handler. Throws for a null context.
     */
    public static synchronized RtcEngine create(Context context, String appId, IRtcEngineEventHandler handler) {
        if (context == null) {
            throw new IllegalArgumentException("context is null");
        }
        if (sInstance == null) {
            sInstance = new RtcEngine(context, appId, handler);
        } else {
            sInstance.mHandler = handler;
        }
        return sInstance;
    }

    public static synchronized void destroy() {
        if (sInstance != null) {
            sInstance.setVideoSource(null);
            sInstance.mHandler = null;
            sInstance = null;
        }
    }

    public static SurfaceView CreateRendererView(Context context) {
        // A plain SurfaceView that nothing draws to; in Agora this view shows the video bound to
        // it by setupRemoteVideo.
        return new SurfaceView(context);
    }

    /**
     * Texture frames are accepted through a custom video source.
     */
    public static boolean isTextureEncodeSupported() {
        return true;
    }

    /**
     * 1 is broadcaster, 2 audience. A change is reported with onClientRoleChanged.
     */
    public int setClientRole(final int role) {
        final int oldRole;
        synchronized (mLock) {
            oldRole = mRole;
            mRole = role;
        }
        // Reported even outside a channel; Agora fires onClientRoleChanged only for a switch made
        // after joining.
        if (oldRole != role) {
            post(new Event() {
                @Override
                public void send(IRtcEngineEventHandler h) {
                    h.onClientRoleChanged(oldRole, role);
                }
            });
        }
        return 0;
    }

    /**
     * Joins at once; uid 0 gets a uid made from the clock. Joining while in a channel fails with
     * -17, as the real engine does.
     */
    public int joinChannel(String token, final String channelName, String optionalInfo, int optionalUid) {
        final int uid;
        synchronized (mLock) {
            if (mChannel != null) {
                return -17;
            }
            mChannel = channelName;
            mUid = optionalUid != 0 ? optionalUid : (int) (SystemClock.uptimeMillis() & 0x7fffffff);
            mJoinTime = SystemClock.elapsedRealtime();
            uid = mUid;
        }
        post(new Event() {
            @Override
            public void send(IRtcEngineEventHandler h) {
                // elapsed is always 0 and the join cannot fail; Agora reports the milliseconds
                // since joinChannel, and a failed join comes through onError.
                h.onJoinChannelSuccess(channelName, uid, 0);
            }
        });
        return 0;
    }

    public int leaveChannel() {
        final IRtcEngineEventHandler.RtcStats stats = new IRtcEngineEventHandler.RtcStats();
        synchronized (mLock) {
            if (mChannel == null) {
                return 0;
            }
            stats.totalDuration = (int) ((SystemClock.elapsedRealtime() - mJoinTime) / 1000);
            // Fixed at 1 as no remote users are tracked; Agora counts the users in the channel.
            stats.users = 1;
            mChannel = null;
            mRemoteVideos.clear();
            mPublishUrls.clear();
        }
        post(new Event() {
            @Override
            public void send(IRtcEngineEventHandler h) {
                h.onLeaveChannel(stats);
            }
        });
        return 0;
    }

    /**
     * Detaches the old source (onStop, onDispose) and starts the new one (onInitialize, onStart).
     */
    public boolean setVideoSource(IVideoSource source) {
        IVideoSource old;
        synchronized (mLock) {
            old = mVideoSource;
            mVideoSource = source;
        }
        if (old != null) {
            old.onStop();
            old.onDispose();
        }
        if (source != null) {
            if (!source.onInitialize(mConsumer)) {
                return false;
            }
            source.onStart();
        }
        return true;
    }

    /**
     * The audio, video and mute switches are only stored: no media is captured or sent, so unlike
     * Agora's engine they silence or start nothing.
     */
    public int enableAudio() {
        synchronized (mLock) {
            mAudioEnabled = true;
        }
        return 0;
    }

    public int disableAudio() {
        synchronized (mLock) {
            mAudioEnabled = false;
        }
        return 0;
    }

    public int enableVideo() {
        synchronized (mLock) {
            mVideoEnabled = true;
        }
        return 0;
    }

    public int disableVideo() {
        synchronized (mLock) {
            mVideoEnabled = false;
        }
        return 0;
    }

    public int muteLocalAudioStream(boolean muted) {
        synchronized (mLock) {
            mLocalAudioMuted = muted;
        }
        return 0;
    }

    public int muteRemoteAudioStream(int uid, boolean muted) {
        synchronized (mLock) {
            mRemoteAudioMuted.put(uid, muted);
        }
        return 0;
    }

    public int setupRemoteVideo(VideoCanvas canvas) {
        if (canvas == null) {
            return -2;
        }
        synchronized (mLock) {
            mRemoteVideos.put(canvas.uid, canvas);
        }
        return 0;
    }

    public int setVideoEncoderConfiguration(VideoEncoderConfiguration configuration) {
        synchronized (mLock) {
            mEncoderConfiguration = configuration;
        }
        return 0;
    }

    public int setLiveTranscoding(LiveTranscoding transcoding) {
        synchronized (mLock) {
            mTranscoding = transcoding;
        }
        post(new Event() {
            @Override
            public void send(IRtcEngineEventHandler h) {
                h.onTranscodingUpdated();
            }
        });
        return 0;
    }

    /**
     * Publishing to a CDN url succeeds at once (error 0) while in a channel; outside one it
     * reports error 1.
     */
    public int addPublishStreamUrl(final String url, boolean transcodingEnabled) {
        final boolean inChannel;
        synchronized (mLock) {
            inChannel = mChannel != null;
            if (inChannel && !mPublishUrls.contains(url)) {
                mPublishUrls.add(url);
            }
        }
        post(new Event() {
            @Override
            public void send(IRtcEngineEventHandler h) {
                h.onStreamPublished(url, inChannel ? 0 : 1);
            }
        });
        return 0;
    }

    public int removePublishStreamUrl(String url) {
        synchronized (mLock) {
            mPublishUrls.remove(url);
        }
        return 0;
    }

    private interface Event {
        void send(IRtcEngineEventHandler handler);
    }

    /**
     * Every event reaches the handler on the main thread, read when the event runs, so a handler
     * set by a later create gets it and none after destroy; Agora calls its handler on the SDK's
     * own thread.
     */
    private void post(final Event event) {
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                IRtcEngineEventHandler handler = mHandler;
                if (handler != null) {
                    event.send(handler);
                }
            }
        });
    }
}
