/*
 * Drives MediaCodec in asynchronous mode. prepareEncoder registers a callback that takes each
 * encoded output buffer, stamps it with decode and presentation times, records encode latency and
 * hands it to mEncodeOutput. No Handler is passed, so MediaCodec delivers the callbacks on its
 * default looper, and input buffers are only logged.
 */
package com.dallevex.mint.encode.hard.video.mediacodec;

import android.media.MediaCodec;
import android.media.MediaFormat;
import android.os.SystemClock;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;

import com.duowan.auk.util.L;
import com.dallevex.mint.common.capability.AvgTimeStatistics;
import com.dallevex.mint.common.capability.VideoCollect;
import com.dallevex.mint.encode.api.video.EncodeConfig;
import com.dallevex.mint.encode.api.video.EncodeData;
import com.dallevex.mint.encode.hard.video.encodeOutput.IEncodeOutput;

import java.io.IOException;
import java.nio.ByteBuffer;

@RequiresApi(api = 21)
public class AsyncVideoEncoderCore extends IVideoEncoderCore {
    private static final boolean VERBOSE = false;
    private static final String TAG = "AsyncVideoEncoderCore";
    /**
     * Averages per-frame encode time, from preprocessing to encoded output, in milliseconds.
     */
    private AvgTimeStatistics mAvgTimeStatistics = new AvgTimeStatistics(TAG);

    @Override
    void start(EncodeConfig config, IEncodeOutput output) throws IOException{
        super.start(config, output);
    }

    @Override
    public void release() {
        super.release();
    }

    @Override
    protected void prepareEncoder() {
        // Needs mEncoder to exist already; output handling happens only inside this callback.
        mEncoder.setCallback(new MediaCodec.Callback() {
            @Override
            public void onInputBufferAvailable(@NonNull MediaCodec codec, int index) {
                // Input buffer indices are logged but never filled or queued in this class.
                L.info(TAG, "MediaCodec.Callback onInputBufferAvailable, index=%d", index);
            }

            @Override
            public void onOutputBufferAvailable(@NonNull MediaCodec codec, int index, @NonNull MediaCodec.BufferInfo info) {
                try {
                    ByteBuffer buffer = codec.getOutputBuffer(index);
                    Log.i(TAG, "MediaCodec.Callback onOutputBufferAvailable index="+index+", bufferFormat="+codec.getOutputFormat(index));
                    // A null buffer throws so that the catch below still releases the index.
                    if (buffer == null) {
                        throw new RuntimeException("index " + index + " was null");
                    }

                    // Empty buffers carry no data and are only released.
                    if (info.size != 0){
                        // Narrows the buffer to the encoded bytes, from offset to offset plus
                        // size.
                        buffer.position(info.offset);
                        buffer.limit(info.offset + info.size);

                        boolean isConfig = (info.flags & MediaCodec.BUFFER_FLAG_CODEC_CONFIG) != 0;// 是否为配置头
                        // Codec config buffers get 0 for both times and take no queue entry.
                        // Otherwise dts is the head of mPtsQueue divided by a million, and pts is
                        // presentationTimeUs divided by a thousand; for example, a queued
                        // 33366000000 gives dts 33366, and presentationTimeUs 33366000 gives pts
                        // 33366.
                        long dts = isConfig ? 0 : mPtsQueue.poll() / 1000 / 1000;
                        long pts = isConfig ? 0 : info.presentationTimeUs / 1000;
                        // Entries are keyed by presentation time in microseconds. A match gets its
                        // encode timestamp and is removed so the map does not grow, and the gap
                        // since preprocessTs, in uptime milliseconds, is logged and averaged.
                        VideoCollect videoCollect = mVideoCollectMap.get(info.presentationTimeUs);
                        if (videoCollect != null) {
                            videoCollect.encodeTs = SystemClock.uptimeMillis();
                            mVideoCollectMap.remove(info.presentationTimeUs);
                            Log.d(TAG,"encode time=" + (videoCollect.encodeTs
                                            - videoCollect.preprocessTs));
                            mAvgTimeStatistics.addTime((int)(videoCollect.encodeTs
                                    - videoCollect.preprocessTs));
                        }

                        //是否为B帧数据
                        if (dts > pts) {
                            Log.d(TAG, "B Frame");
                        }
                        if (mEncodeOutput != null) {
                            EncodeData encodeData = getEncodeData(info, buffer, isConfig, dts, pts, videoCollect);
                            mEncodeOutput.put(encodeData);
                        }
                    }
                    // Returns each output index to the codec without rendering so it can be
                    // reused; the catch repeats the release if anything above threw.
                    codec.releaseOutputBuffer(index, false);
                } catch (Exception e) {
                    e.printStackTrace();
                    try {
                        codec.releaseOutputBuffer(index, false);
                    } catch (Exception releaseException) {
                        releaseException.printStackTrace();
                    }
                }
            }

            @Override
            public void onError(@NonNull MediaCodec codec, @NonNull MediaCodec.CodecException e) {
                // The error is only logged; the codec is not stopped or reset here.
                L.error(TAG, "MediaCodec.Callback onError, e=%s", e);
            }

            @Override
            public void onOutputFormatChanged(@NonNull MediaCodec codec, @NonNull MediaFormat format) {
                L.info(TAG, "MediaCodec.Callback onOutputFormatChanged, format=%s", format);
            }
        });
    }
}
