/*
 * Packs H.264 output into Annex B form for MediaSender. SPS and PPS delivered separately are
 * joined with start codes into one header sent as type 7, and a header supplied by the encoder is
 * copied and forwarded unchanged. Key frames get the latest stored header in front; P frames pass
 * through untouched.
 */
package com.dallevex.mint.client.base.video.mux;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.duowan.auk.util.L;
import com.dallevex.mint.client.base.MediaSender;
import com.dallevex.mint.common.capability.VideoCollect;

import java.util.Arrays;

/**
 * 实现H.264 AnnexB功能
 */
public class H264AnnexBMux extends IVideoMux {
    private static final String TAG = "H264AnnexBMux";
    
    private @Nullable
    byte[] mSps;
    private @Nullable
    byte[] mPps;
    private @Nullable
    byte[] mSpsPps;

    /**
     * SPS and PPS may arrive in either order; the header is sent once both are present, and again
     * whenever either is replaced.
     */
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
    protected void sendHeaderFrame(@NonNull MediaSender mediaSender, @NonNull byte[] data, long pts , long dts, @Nullable VideoCollect videoCollect) {
        // A private copy is kept, so later changes to the caller's array cannot alter the prefix
        // added to key frames.
        mSpsPps = new byte[data.length];
        System.arraycopy(data, 0, mSpsPps, 0, data.length);

        L.info(TAG, "hard encode, mSpsPps=%s", Arrays.toString(mSpsPps));
        mediaSender.sendVideo(data, data.length, 0L, 0L, 7, videoCollect);
    }

    @Override
    protected void sendKeyFrame(@NonNull MediaSender mediaSender, @NonNull byte[] data, long pts, long dts, @Nullable VideoCollect videoCollect) {
        byte[] annexBVideo = getAnnexBVideo(true, data);
        mediaSender.sendVideo(annexBVideo, annexBVideo.length, pts, dts, 4, videoCollect);
    }

    @Override
    protected void sendPFrame(@NonNull MediaSender mediaSender, @NonNull byte[] data, long pts, long dts, @Nullable VideoCollect videoCollect) {
        byte[] annexBVideo = getAnnexBVideo(false, data);
        mediaSender.sendVideo(annexBVideo, annexBVideo.length, pts, dts, 1, videoCollect);
    }

    private void trySendHeader(@NonNull MediaSender mediaSender) {
        if (mPps != null && mSps != null) {
            mSpsPps = MuxUtils.composeData(MuxUtils.START_CODE, mSps, MuxUtils.START_CODE, mPps);
            L.info(TAG, "trySendHeader, mSpsPps=%s", Arrays.toString(mSpsPps));
            mediaSender.sendVideo(mSpsPps, mSpsPps.length, 0, 0, 7, null);
        }
    }

    /**
     * Only key frames get the stored header in front; before any header has been seen they go out
     * bare.
     */
    private byte[] getAnnexBVideo(boolean addParamSet, byte[] data) {
        if (addParamSet && mSpsPps != null) {
            return MuxUtils.composeData(mSpsPps, data);
        } else {
            return data;
        }

    }

}
