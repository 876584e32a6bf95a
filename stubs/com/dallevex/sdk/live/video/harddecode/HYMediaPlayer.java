// Stand-in for the vendor media SDK (com.dallevex.sdk): the base of its players; keeps the views, scale modes, mute and listeners it is told, and renders nothing.
package com.dallevex.sdk.live.video.harddecode;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;

import com.dallevex.sdk.api.HYConstant;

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

    protected final Handler mMainHandler = new Handler(Looper.getMainLooper());
    protected final Object mLock = new Object();
    private final List<HYMVideoLayout> mVideoViews = new ArrayList<>();
    private final Map<HYMVideoLayout, HYConstant.ScaleMode> mScaleModes = new HashMap<>();
    protected volatile OnSeiDataListener mSeiDataListener;
    protected volatile OnVideoSizeListener mVideoSizeListener;
    protected boolean mMute;
    protected int mVideoWidth;
    protected int mVideoHeight;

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

    protected void releaseViews() {
        synchronized (mLock) {
            mVideoViews.clear();
            mScaleModes.clear();
        }
        mSeiDataListener = null;
        mVideoSizeListener = null;
    }
}
