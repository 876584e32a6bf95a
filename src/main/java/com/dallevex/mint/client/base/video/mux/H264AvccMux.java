/*
 * Converts H.264 frames to length-prefixed AVCC form before sending, using H264Helper.copyFlvData
 * into a fixed scratch buffer and copying out exactly the bytes it reports. When SPS and PPS
 * arrive separately, it builds an AVCC config with a 4-byte length before each unit and keeps it
 * in mSpsPps, but sends the Annex B version with start codes. A header supplied by the encoder is
 * converted and stored, while its original bytes are forwarded.
 */
package com.dallevex.mint.client.base.video.mux;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.duowan.auk.util.L;
import com.dallevex.mint.client.base.MediaSender;
import com.dallevex.mint.common.capability.VideoCollect;
import com.dallevex.mint.common.utils.H264Helper;

import java.nio.ByteBuffer;
import java.util.Arrays;

/*
 * 实现H.264 AVCC功能
 */
public class H264AvccMux extends IVideoMux {
    private static final String TAG = "H264AvccMux";
    /**
     * ByteBuffer writes ints big-endian, so a 25-byte SPS gets the prefix 0, 0, 0, 25.
     */
    private static final int LEN_SIZE = 4;

    private @Nullable
    byte[] mSps;
    private @Nullable
    byte[] mPps;
    private @Nullable
    byte[] mSpsPps;

    /**
     * Shared across calls, so conversions must not run concurrently; each result is copied out to
     * a new array of the reported length.
     */
    private byte[] mFrameData = new byte[8294400];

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
        mSpsPps = toAvcc(data);

        mediaSender.sendVideo(data, data.length, pts, dts, 7, videoCollect);
    }

    @Override
    protected void sendKeyFrame(@NonNull MediaSender mediaSender, @NonNull byte[] data, long pts, long dts, @Nullable VideoCollect videoCollect) {
        // Key frames pass addParamSet as false, so they are only converted to AVCC, with no config
        // in front.
        byte[] avccVideo = getAvccVideo(false, data);
        mediaSender.sendVideo(avccVideo, avccVideo.length, pts, dts, 4, videoCollect);
    }

    @Override
    protected void sendPFrame(@NonNull MediaSender mediaSender, @NonNull byte[] data, long pts, long dts, @Nullable VideoCollect videoCollect) {
        byte[] avccVideo = getAvccVideo(false, data);
        mediaSender.sendVideo(avccVideo, avccVideo.length, pts, dts, 1, videoCollect);
    }

    /**
     * Runs after each SPS or PPS update and sends once both are held; the AVCC config is only
     * stored in mSpsPps, never sent from here.
     */
    private void trySendHeader(@NonNull MediaSender mediaSender) {
        if (mPps != null && mSps != null) {
            // AVCC格式下Config
            byte[] spsLen = ByteBuffer.allocate(LEN_SIZE).putInt(mSps.length).array();
            byte[] ppsLen = ByteBuffer.allocate(LEN_SIZE).putInt(mPps.length).array();
            mSpsPps = MuxUtils.composeData(spsLen, mSps, ppsLen, mPps);
            L.info(TAG, "trySendHeader, mSpsPps=%s", Arrays.toString(mSpsPps));

            // AnnexB格式的Config
            byte[] annexBHeader = MuxUtils.composeData(MuxUtils.START_CODE, mSps, MuxUtils.START_CODE, mPps);
            L.info(TAG, "trySendHeader, avccHeader=%s", Arrays.toString(annexBHeader));

            mediaSender.sendVideo(annexBHeader, annexBHeader.length,
                    0, 0, 7, null);
        }
    }

    private byte[] getAvccVideo(boolean addParamSet, byte[] data) {
        if (addParamSet && mSpsPps != null) {
            int headerLen = H264Helper.copyFlvData(mFrameData, 0, mSpsPps);
            int fullLen = headerLen + H264Helper.copyFlvData(mFrameData, 0, data);
            byte[] outData = new byte[fullLen];
            System.arraycopy(mFrameData, 0, outData, 0, fullLen);
            return outData;
        } else {
            return toAvcc(data);
        }

    }

    private byte[] toAvcc(byte[] data) {

        // copyFlvData returns the number of bytes written from offset 0, and that count sets the
        // output length.
        int fullLen = H264Helper.copyFlvData(mFrameData, 0, data);
        byte[] outData = new byte[fullLen];
        System.arraycopy(mFrameData, 0, outData, 0, fullLen);
        return outData;
    }

}
