// Stand-in for the vendor media SDK (com.dallevex.sdk): the base of its players; keeps the views, scale modes, mute and listeners it is told, and renders nothing. As the cloud mix server does, a played mix stream carries the layout SEI of its current task, which the player hands to its SEI listener.
package com.dallevex.sdk.live.video.harddecode;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;

import com.dallevex.sdk.api.HYConstant;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HYMediaPlayer {

    public interface OnSeiDataListener {
        void onSeiData(byte[] bytes, int index, int reserved, int len, int count);

        void onSeiDataEx(byte[] sei);

        void onSeiDataAndType(byte[] bytes, int index, int reserved, int len, int count);
    }

    public interface OnVideoSizeListener {
        void onVideoSizeChanged(int videoWidth, int videoHeight);
    }

    public interface OnScreenshotListener {
        void onScreenshot(Bitmap bitmap);
    }

    private static final String SEI_LAYOUT_TAG = "HUYA:00000300:00000000000000xx:";
    private static final int SEI_LAYOUT_TYPE = 5;
    // Stream name to the layout SEI its current cloud mix task puts into it, and the players that
    // play a stream.
    private static final Map<String, String> sStreamSei = new HashMap<>();
    private static final List<HYMediaPlayer> sPlayers = new ArrayList<>();

    protected final Handler mMainHandler = new Handler(Looper.getMainLooper());
    protected final Object mLock = new Object();
    private final List<HYMVideoLayout> mVideoViews = new ArrayList<>();
    private final Map<HYMVideoLayout, HYConstant.ScaleMode> mScaleModes = new HashMap<>();
    protected volatile OnSeiDataListener mSeiDataListener;
    protected volatile OnVideoSizeListener mVideoSizeListener;
    protected boolean mMute;
    protected int mVideoWidth;
    protected int mVideoHeight;
    private String mPlayingStream;

    public void addVideoView(Context context, HYMVideoLayout videoLayout) {
        if (videoLayout == null) {
            return;
        }
        synchronized (mLock) {
            if (!mVideoViews.contains(videoLayout)) {
                mVideoViews.add(videoLayout);
            }
        }
    }

    public void removeVideoView(HYMVideoLayout videoLayout) {
        synchronized (mLock) {
            mVideoViews.remove(videoLayout);
            mScaleModes.remove(videoLayout);
        }
    }

    public void setVideoScaleMode(HYMVideoLayout videoLayout, HYConstant.ScaleMode scaleMode) {
        if (videoLayout == null) {
            return;
        }
        synchronized (mLock) {
            mScaleModes.put(videoLayout, scaleMode);
        }
    }

    public void setSeiDataListener(OnSeiDataListener listener) {
        mSeiDataListener = listener;
    }

    public void setVideoSizeListener(OnVideoSizeListener listener) {
        mVideoSizeListener = listener;
    }

    public void setMute(boolean mute) {
        synchronized (mLock) {
            mMute = mute;
        }
    }

    /**
     * Nothing is rendered, so the shot is a black frame of the video size, or of the first view's
     * size while the video size is unknown; null when neither is known. Delivered on the main
     * thread.
     */
    public void getScreenshot(final OnScreenshotListener listener) {
        if (listener == null) {
            return;
        }
        int width;
        int height;
        synchronized (mLock) {
            width = mVideoWidth;
            height = mVideoHeight;
            if ((width <= 0 || height <= 0) && !mVideoViews.isEmpty()) {
                width = mVideoViews.get(0).getWidth();
                height = mVideoViews.get(0).getHeight();
            }
        }
        final Bitmap bitmap;
        if (width > 0 && height > 0) {
            bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            bitmap.eraseColor(Color.BLACK);
        } else {
            bitmap = null;
        }
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.onScreenshot(bitmap);
            }
        });
    }

    /**
     * The mix server's side: a task of the stream took effect with this layout SEI (null: the
     * stream carries none). Every player of the stream hands it on.
     */
    public static void setStreamSei(String streamName, String sei) {
        List<HYMediaPlayer> players;
        synchronized (sPlayers) {
            if (sei == null) {
                sStreamSei.remove(streamName);
            } else {
                sStreamSei.put(streamName, sei);
            }
            players = new ArrayList<>(sPlayers);
        }
        if (sei == null) {
            return;
        }
        for (HYMediaPlayer player : players) {
            if (streamName.equals(player.mPlayingStream)) {
                player.postSei(sei);
            }
        }
    }

    /**
     * Play started: the stream's current SEI goes to the listener.
     */
    protected void onStreamPlaying(String streamName) {
        String sei;
        synchronized (sPlayers) {
            mPlayingStream = streamName;
            if (!sPlayers.contains(this)) {
                sPlayers.add(this);
            }
            sei = sStreamSei.get(streamName);
        }
        if (sei != null) {
            postSei(sei);
        }
    }

    protected void onStreamStopped() {
        synchronized (sPlayers) {
            sPlayers.remove(this);
            mPlayingStream = null;
        }
    }

    /**
     * Handed on as onSeiDataEx gets it, on the main thread: a count of messages, then each one's
     * type, size, tag and content (ints little-endian).
     */
    private void postSei(String content) {
        byte[] message = (SEI_LAYOUT_TAG + content).getBytes(StandardCharsets.UTF_8);
        final byte[] sei = ByteBuffer.allocate(12 + message.length).order(ByteOrder.LITTLE_ENDIAN)
                .putInt(1).putInt(SEI_LAYOUT_TYPE).putInt(message.length).put(message).array();
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                OnSeiDataListener listener = mSeiDataListener;
                if (listener != null) {
                    listener.onSeiDataEx(sei);
                }
            }
        });
    }

    protected void releaseViews() {
        synchronized (mLock) {
            mVideoViews.clear();
            mScaleModes.clear();
        }
        mSeiDataListener = null;
        mVideoSizeListener = null;
    }
}
