/*
 * Sends H.264 with SPS and PPS as separate messages, types 5 and 6, instead of one header, and
 * converts frame data to AVCC through a shared scratch buffer. A header supplied by the encoder is
 * split into SPS and PPS, and both are sent. Every key frame is preceded by a resend of both, so
 * each key frame is followed only after its parameter sets.
 */
package com.dallevex.mint.client.base.video.mux;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.duowan.auk.util.L;
import com.dallevex.mint.client.base.MediaSender;
import com.dallevex.mint.common.capability.VideoCollect;
import com.dallevex.mint.common.utils.H264Helper;

import java.util.Arrays;

/**
 * 实现H.264 私有格式功能，SPS和PPS分开发送
 */
public class H264HuyaMux extends IVideoMux {
    private static final String TAG = "H264HuyaMux";

    private @Nullable
    byte[] mSps;
    private @Nullable
    byte[] mPps;

    private byte[] mFrameData = new byte[8294400];

    @Override
    protected void sendSpsFrame(@NonNull MediaSender mediaSender, @NonNull byte[] data) {
        // Forwarded immediately and also stored, so later key frames can repeat it.
        mSps = data;
        mediaSender.sendVideo(data, data.length, 0L, 0L, 5, null);
    }

    @Override
    protected void sendPpsFrame(@NonNull MediaSender mediaSender, @NonNull byte[] data) {
        mPps = data;
        mediaSender.sendVideo(data, data.length, 0L, 0L, 6, null);
    }

    @Override
    protected void sendHeaderFrame(@NonNull MediaSender mediaSender, @NonNull byte[] data, long pts, long dts, @Nullable VideoCollect videoCollect) {
        saveSpsAndPps(data);
        sendSpsAndPps(mediaSender);
    }

    @Override
    protected void sendKeyFrame(@NonNull MediaSender mediaSender, @NonNull byte[] data, long pts, long dts, @Nullable VideoCollect videoCollect) {
        // Sent before the frame itself; skipped until both SPS and PPS are known.
        sendSpsAndPps(mediaSender);
        byte[] avccVideo = toAvcc(data);
        mediaSender.sendVideo(avccVideo, avccVideo.length, pts, dts, 4, videoCollect);
    }

    @Override
    protected void sendPFrame(@NonNull MediaSender mediaSender, @NonNull byte[] data, long pts, long dts, @Nullable VideoCollect videoCollect) {
        byte[] avccVideo = toAvcc(data);
        mediaSender.sendVideo(avccVideo, avccVideo.length, pts, dts, 1, videoCollect);
    }

    private void sendSpsAndPps(@NonNull MediaSender mediaSender) {
        if (mSps != null && mPps != null) {
            mediaSender.sendVideo(mSps, mSps.length, 0L, 0L, 5, null);
            mediaSender.sendVideo(mPps, mPps.length, 0L, 0L, 6, null);
        }
    }

    private byte[] toAvcc(byte[] data) {

        int fullLen = H264Helper.copyFlvData(mFrameData, 0, data);
        byte[] outData = new byte[fullLen];
        System.arraycopy(mFrameData, 0, outData, 0, fullLen);
        return outData;
    }

    /**
     * Expects Annex B input with a 4-byte start code at the front and another before the PPS,
     * located by reverseFindStartCode. Example: a 4-byte code, a 20-byte SPS, a 4-byte code and an
     * 8-byte PPS total 36 bytes; with startPosition 24, spsLen is 20 copied from offset 4, and the
     * PPS length is 36 - 24 - 4 = 8, copied from offset 28.
     */
    private void saveSpsAndPps(byte[] spsAndPps) {
        int startPosition = H264Helper.reverseFindStartCode(spsAndPps);
        int spsLen = startPosition - 4;
        mSps = new byte[spsLen];
        System.arraycopy(spsAndPps, 4, mSps, 0, spsLen);

        mPps = new byte[spsAndPps.length - startPosition - 4];
        System.arraycopy(spsAndPps, startPosition + 4, mPps, 0, spsAndPps.length - startPosition - 4);

        L.info(TAG, "saveSpsAndPps, sps=%s, pps=%s", Arrays.toString(mSps), Arrays.toString(mPps));
    }
}
