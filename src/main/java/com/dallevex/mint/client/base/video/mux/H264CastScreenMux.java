/*
 * Forwards H.264 frames to MediaSender without repacking. Key frames and P frames keep their bytes
 * and timestamps, tagged 4 and 1, and encoder headers go out as type 7 with zero timestamps. Only
 * SPS and PPS delivered separately are combined, with start codes, into one header. No header is
 * prepended to key frames.
 */
package com.dallevex.mint.client.base.video.mux;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.duowan.auk.util.L;
import com.dallevex.mint.client.base.MediaSender;
import com.dallevex.mint.common.capability.VideoCollect;

import java.util.Arrays;

/**
 * 实现H.264 CastScreen功能
 */
public class H264CastScreenMux extends IVideoMux {
    private static final String TAG = "H264CastScreenMux";

    /**
     * Each holds its latest unit until replaced, so a new SPS alone resends the header with the
     * old PPS.
     */
    private byte[] mSps;
    private byte[] mPps;

    @Override
    protected void sendSpsFrame(@NonNull MediaSender mediaSender, @NonNull byte[] data) {
        mSps = data;
        trySendHeader(mediaSender);
    }

    @Override
    protected void sendPpsFrame(@NonNull MediaSender mediaSender, @NonNull byte[] data) {
        mPps = data;
        trySendHeader(mediaSender);
    }

    @Override
    protected void sendHeaderFrame(@NonNull MediaSender mediaSender, @NonNull byte[] data, long pts, long dts, @Nullable VideoCollect videoCollect) {
        L.info(TAG, "hard encode, mSpsPps=%s", Arrays.toString(data));
        mediaSender.sendVideo(data, data.length, 0L, 0L, 7, videoCollect);
    }

    @Override
    protected void sendKeyFrame(@NonNull MediaSender mediaSender, @NonNull byte[] data, long pts, long dts, @Nullable VideoCollect videoCollect) {
        mediaSender.sendVideo(data, data.length, pts, dts, 4, videoCollect);
    }

    @Override
    protected void sendPFrame(@NonNull MediaSender mediaSender, @NonNull byte[] data, long pts, long dts, @Nullable VideoCollect videoCollect ) {
        mediaSender.sendVideo(data, data.length, pts, dts, 1, videoCollect);
    }

    /**
     * Sends nothing until both are known; the header carries zero timestamps and no collect info.
     */
    private void trySendHeader(MediaSender mediaSender) {
        if (mPps != null && mSps != null) {
            byte[] spsPps = MuxUtils.composeData(MuxUtils.START_CODE, mSps, MuxUtils.START_CODE, mPps);
            L.info(TAG, "trySendHeader, spsPps=%s", Arrays.toString(spsPps));
            mediaSender.sendVideo(spsPps, spsPps.length, 0, 0, 7 ,null);
        }
    }

}
