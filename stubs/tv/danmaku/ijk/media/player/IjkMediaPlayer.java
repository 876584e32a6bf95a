// Stand-in for the app's ijkplayer fork (tv.danmaku.ijk.media.player, not served by any registry): a player that reads its data source's duration and size, keeps state and position on a clock, calls its listeners on the main thread and renders nothing.
package tv.danmaku.ijk.media.player;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.Surface;
import android.view.SurfaceHolder;

import java.util.HashMap;
import java.util.Map;

public class IjkMediaPlayer implements IMediaPlayer {
    public static final int OPT_CATEGORY_FORMAT = 1;
    public static final int OPT_CATEGORY_CODEC = 2;
    public static final int OPT_CATEGORY_PLAYER = 4;
    public static final int SDL_FCC_RV32 = 0x32335652;
    public static final int IJK_LOG_WARN = 5;

    private static final int STATE_IDLE = 0;
    private static final int STATE_INITIALIZED = 1;
    private static final int STATE_PREPARING = 2;
    private static final int STATE_PREPARED = 3;
    private static final int STATE_STARTED = 4;
    private static final int STATE_PAUSED = 5;
    private static final int STATE_STOPPED = 6;
    private static final int STATE_COMPLETED = 7;
    private static final int STATE_END = 8;

    private static boolean sLibrariesLoaded;
    private static int sLogLevel = IJK_LOG_WARN;

    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private final Object mLock = new Object();
    private final Map<String, Long> mOptions = new HashMap<>();
    private volatile OnPreparedListener mOnPreparedListener;
    private volatile OnCompletionListener mOnCompletionListener;
    private volatile OnErrorListener mOnErrorListener;
    private volatile OnInfoListener mOnInfoListener;
    private volatile OnVideoSizeChangedListener mOnVideoSizeChangedListener;
    private volatile OnBufferingUpdateListener mOnBufferingUpdateListener;
    private volatile g mOnStartStreamListener;
    private int mState = STATE_IDLE;
    private String mPath;
    private long mDurationMs;
    private int mVideoWidth;
    private int mVideoHeight;
    private long mBasePositionMs;
    private long mClockBase;
    private float mSpeed = 1.0f;
    private boolean mLooping;
    private boolean mFirstFrameShown;
    private float mLeftVolume = 1.0f;
    private float mRightVolume = 1.0f;
    private int mAudioStreamType;
    private boolean mScreenOnWhilePlaying;
    private Surface mSurface;
    private SurfaceHolder mSurfaceHolder;
    private String mLocalLogPath;
    private boolean mLocalLogOpen;
    private final Runnable mEndRunnable = new Runnable() {
        @Override
        public void run() {
            onReachEnd();
        }
    };

    /**
     * No native library is needed; this only records the call.
     */
    public static synchronized void loadLibrariesOnce(Object libLoader, boolean recordSupported) {
        sLibrariesLoaded = true;
    }

    public static synchronized void native_setLogLevel(int level) {
        sLogLevel = level;
    }

    /**
     * Options are only stored in a map that nothing reads, so none of them changes playback.
     * ijkplayer hands them to its native player.
     */
    public void setOption(int category, String name, long value) {
        synchronized (mLock) {
            mOptions.put(category + ":" + name, value);
        }
    }

    public void _setLocalLogPath(String path) {
        synchronized (mLock) {
            mLocalLogPath = path;
        }
    }

    public void _setOpenOrCloseLocalLog(boolean open) {
        synchronized (mLock) {
            mLocalLogOpen = open;
        }
    }

    public void setAudioStreamType(int streamType) {
        synchronized (mLock) {
            mAudioStreamType = streamType;
        }
    }

    /**
     * The value is only stored. ijkplayer uses it to keep the surface holder's screen on during
     * playback, which this stub never does.
     */
    public void setScreenOnWhilePlaying(boolean screenOn) {
        synchronized (mLock) {
            mScreenOnWhilePlaying = screenOn;
        }
    }

    public void setVolume(float leftVolume, float rightVolume) {
        synchronized (mLock) {
            mLeftVolume = leftVolume;
            mRightVolume = rightVolume;
        }
    }

    /**
     * The surface is kept, but nothing is ever drawn to it, unlike ijkplayer, which renders the
     * decoded video there.
     */
    public void setSurface(Surface surface) {
        synchronized (mLock) {
            mSurface = surface;
        }
    }

    public void setDisplay(SurfaceHolder holder) {
        synchronized (mLock) {
            mSurfaceHolder = holder;
        }
    }

    public void setDataSource(String path) {
        synchronized (mLock) {
            if (mState != STATE_IDLE) {
                throw new IllegalStateException("setDataSource in state " + mState);
            }
            mPath = path;
            mState = STATE_INITIALIZED;
        }
    }

    public void setOnPreparedListener(OnPreparedListener listener) {
        mOnPreparedListener = listener;
    }

    public void setOnCompletionListener(OnCompletionListener listener) {
        mOnCompletionListener = listener;
    }

    public void setOnErrorListener(OnErrorListener listener) {
        mOnErrorListener = listener;
    }

    public void setOnInfoListener(OnInfoListener listener) {
        mOnInfoListener = listener;
    }

    public void setOnVideoSizeChangedListener(OnVideoSizeChangedListener listener) {
        mOnVideoSizeChangedListener = listener;
    }

    public void setOnBufferingUpdateListener(OnBufferingUpdateListener listener) {
        mOnBufferingUpdateListener = listener;
    }

    public void setOnStartStreamListener(g listener) {
        mOnStartStreamListener = listener;
    }

    /**
     * Reads duration and video size from the data source, then reports on the main thread: the
     * stream opened, the video size, prepared and buffering at 100. A source that cannot be read
     * reports an error instead. A source with no known duration plays until stopped.
     */
    public void prepareAsync() {
        String path;
        synchronized (mLock) {
            if (mState != STATE_INITIALIZED && mState != STATE_STOPPED) {
                throw new IllegalStateException("prepareAsync in state " + mState);
            }
            mState = STATE_PREPARING;
            path = mPath;
        }
        long duration = 0;
        int width = 0;
        int height = 0;
        boolean readable = path != null && !path.isEmpty();
        if (readable) {
            // Metadata is read synchronously on the calling thread, so an http or https source
            // blocks this call on the network. ijkplayer's prepareAsync returns at once.
            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
            try {
                if (path.startsWith("http://") || path.startsWith("https://")) {
                    retriever.setDataSource(path, new HashMap<String, String>());
                } else {
                    retriever.setDataSource(path.startsWith("file://") ? Uri.parse(path).getPath() : path);
                }
                duration = parse(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
                width = (int) parse(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH));
                height = (int) parse(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT));
            } catch (RuntimeException e) {
                readable = false;
            } finally {
                try {
                    retriever.release();
                } catch (Exception ignore) {
                    // nothing to free
                }
            }
        }
        if (!readable) {
            synchronized (mLock) {
                mState = STATE_STOPPED;
            }
            mMainHandler.post(new Runnable() {
                @Override
                public void run() {
                    OnErrorListener listener = mOnErrorListener;
                    if (listener != null) {
                        listener.onError(IjkMediaPlayer.this, 1, -1004);
                    }
                }
            });
            return;
        }
        final int videoWidth = width;
        final int videoHeight = height;
        synchronized (mLock) {
            mDurationMs = duration;
            mVideoWidth = width;
            mVideoHeight = height;
            mBasePositionMs = 0;
            mFirstFrameShown = false;
        }
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                synchronized (mLock) {
                    if (mState != STATE_PREPARING) {
                        return;
                    }
                    mState = STATE_PREPARED;
                }
                g startStream = mOnStartStreamListener;
                if (startStream != null) {
                    startStream.a(IjkMediaPlayer.this);
                }
                OnVideoSizeChangedListener sizeListener = mOnVideoSizeChangedListener;
                if (sizeListener != null && videoWidth > 0 && videoHeight > 0) {
                    sizeListener.onVideoSizeChanged(IjkMediaPlayer.this, videoWidth, videoHeight, 1, 1);
                }
                OnPreparedListener preparedListener = mOnPreparedListener;
                if (preparedListener != null) {
                    preparedListener.onPrepared(IjkMediaPlayer.this);
                }
                OnBufferingUpdateListener bufferingListener = mOnBufferingUpdateListener;
                if (bufferingListener != null) {
                    // Buffering is reported once, at 100, right after prepared, unlike ijkplayer,
                    // which sends updates as data arrives.
                    bufferingListener.onBufferingUpdate(IjkMediaPlayer.this, 100);
                }
            }
        });
    }

    /**
     * The first start after prepare reports info 3 (first video frame shown).
     */
    public void start() {
        boolean firstFrame;
        synchronized (mLock) {
            if (mState == STATE_COMPLETED) {
                mBasePositionMs = 0;
            } else if (mState != STATE_PREPARED && mState != STATE_PAUSED) {
                return;
            }
            mClockBase = SystemClock.elapsedRealtime();
            mState = STATE_STARTED;
            firstFrame = !mFirstFrameShown;
            mFirstFrameShown = true;
        }
        if (firstFrame) {
            mMainHandler.post(new Runnable() {
                @Override
                public void run() {
                    OnInfoListener listener = mOnInfoListener;
                    if (listener != null) {
                        listener.onInfo(IjkMediaPlayer.this, 3, 0);
                    }
                }
            });
        }
        scheduleEnd();
    }

    public void pause() {
        synchronized (mLock) {
            if (mState != STATE_STARTED) {
                return;
            }
            mBasePositionMs = positionLocked();
            mState = STATE_PAUSED;
        }
        mMainHandler.removeCallbacks(mEndRunnable);
    }

    public void stop() {
        synchronized (mLock) {
            if (mState == STATE_IDLE || mState == STATE_END) {
                return;
            }
            mBasePositionMs = positionLocked();
            mState = STATE_STOPPED;
        }
        mMainHandler.removeCallbacks(mEndRunnable);
    }

    /**
     * Only the end timer is removed, so callbacks already posted by prepareAsync or start still
     * run after reset. ijkplayer drops all pending events on reset. Only the prepared callback
     * checks the state and skips.
     */
    public void reset() {
        synchronized (mLock) {
            mState = STATE_IDLE;
            mPath = null;
            mDurationMs = 0;
            mVideoWidth = 0;
            mVideoHeight = 0;
            mBasePositionMs = 0;
        }
        mMainHandler.removeCallbacks(mEndRunnable);
    }

    public void release() {
        reset();
        synchronized (mLock) {
            mState = STATE_END;
        }
        mOnPreparedListener = null;
        mOnCompletionListener = null;
        mOnErrorListener = null;
        mOnInfoListener = null;
        mOnVideoSizeChangedListener = null;
        mOnBufferingUpdateListener = null;
        mOnStartStreamListener = null;
    }

    public boolean isPlaying() {
        synchronized (mLock) {
            return mState == STATE_STARTED;
        }
    }

    /**
     * The position moves at once and no seek-complete callback follows, unlike ijkplayer, which
     * seeks asynchronously and reports to its OnSeekCompleteListener.
     */
    public void seekTo(long positionMs) {
        boolean playing;
        synchronized (mLock) {
            long position = Math.max(0, positionMs);
            if (mDurationMs > 0) {
                position = Math.min(position, mDurationMs);
            }
            mBasePositionMs = position;
            mClockBase = SystemClock.elapsedRealtime();
            playing = mState == STATE_STARTED;
        }
        if (playing) {
            scheduleEnd();
        }
    }

    public long getCurrentPosition() {
        synchronized (mLock) {
            return positionLocked();
        }
    }

    public long getDuration() {
        synchronized (mLock) {
            return mDurationMs;
        }
    }

    public int getVideoWidth() {
        synchronized (mLock) {
            return mVideoWidth;
        }
    }

    public int getVideoHeight() {
        synchronized (mLock) {
            return mVideoHeight;
        }
    }

    public void setSpeed(float speed) {
        boolean playing;
        synchronized (mLock) {
            mBasePositionMs = positionLocked();
            mClockBase = SystemClock.elapsedRealtime();
            mSpeed = speed > 0 ? speed : 1.0f;
            playing = mState == STATE_STARTED;
        }
        if (playing) {
            scheduleEnd();
        }
    }

    public void setLooping(boolean looping) {
        synchronized (mLock) {
            mLooping = looping;
        }
    }

    /**
     * Nothing is rendered, so the shot is a black frame of the video size; null while the size is
     * unknown.
     */
    public Bitmap getScreenShot() {
        int width;
        int height;
        synchronized (mLock) {
            width = mVideoWidth;
            height = mVideoHeight;
        }
        if (width <= 0 || height <= 0) {
            return null;
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.BLACK);
        return bitmap;
    }

    private void scheduleEnd() {
        long remaining;
        synchronized (mLock) {
            if (mDurationMs <= 0 || mState != STATE_STARTED) {
                return;
            }
            // Completion comes from a timer, not from the stream ending. For example, a duration
            // of 10000 ms, a position of 4000 ms and speed 2 give 3000 ms until mEndRunnable
            // fires.
            remaining = (long) ((mDurationMs - positionLocked()) / mSpeed);
        }
        mMainHandler.removeCallbacks(mEndRunnable);
        mMainHandler.postDelayed(mEndRunnable, Math.max(0, remaining));
    }

    private void onReachEnd() {
        boolean looping;
        synchronized (mLock) {
            if (mState != STATE_STARTED) {
                return;
            }
            looping = mLooping;
            if (looping) {
                mBasePositionMs = 0;
                mClockBase = SystemClock.elapsedRealtime();
            } else {
                mBasePositionMs = mDurationMs;
                mState = STATE_COMPLETED;
            }
        }
        if (looping) {
            scheduleEnd();
            return;
        }
        OnCompletionListener listener = mOnCompletionListener;
        if (listener != null) {
            listener.onCompletion(this);
        }
    }

    /**
     * The position comes from the clock rather than from decoding, as ijkplayer does. For example,
     * a base of 2000 ms and 1500 ms elapsed at speed 1.5 give 4250, capped at the duration when it
     * is known.
     */
    private long positionLocked() {
        long position = mBasePositionMs;
        if (mState == STATE_STARTED) {
            position += (long) ((SystemClock.elapsedRealtime() - mClockBase) * mSpeed);
        }
        if (mDurationMs > 0 && position > mDurationMs) {
            position = mDurationMs;
        }
        return position;
    }

    private static long parse(String value) {
        if (value == null) {
            return 0;
        }
        try {
            return Long.parseLong(value.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
