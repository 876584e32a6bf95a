/*
 * Handles MediaCodec's asynchronous output the same way as AsyncVideoEncoderCore, except that the
 * callback is bound to a Handler on its own HandlerThread, so buffer processing runs on that
 * thread. prepareEncoder starts the thread and registers the callback, and release frees the codec
 * through the base class before ending the thread. setCallback with a Handler is available from
 * API 23.
 */
package com.dallevex.mint.encode.hard.video.mediacodec;

import android.annotation.TargetApi;
import android.media.MediaCodec;
import android.media.MediaFormat;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.SystemClock;
import android.util.Log;

import androidx.annotation.NonNull;

import com.duowan.auk.util.L;
import com.dallevex.mint.common.capability.AvgTimeStatistics;
import com.dallevex.mint.common.capability.VideoCollect;
import com.dallevex.mint.encode.api.video.EncodeConfig;
import com.dallevex.mint.encode.api.video.EncodeData;
import com.dallevex.mint.encode.hard.video.encodeOutput.IEncodeOutput;

import java.io.IOException;
import java.nio.ByteBuffer;

@TargetApi(23)
public class AsyncVideoEncoderCore2 extends IVideoEncoderCore {
    private static final boolean VERBOSE = false;
    private static final String TAG = "AsyncVideoEncoderCore2";
    /**
     * Thread that receives the codec callbacks; it is created in prepareEncoder and ended in
     * release.
     */
    private HandlerThread mThread;
    private AvgTimeStatistics mAvgTimeStatistics = new AvgTimeStatistics(TAG);

    @Override
    void start(EncodeConfig config, IEncodeOutput output) throws IOException {
        super.start(config, output);
    }

    @Override
    public void release() {
        super.release();
        // The null check covers a release before prepareEncoder. quitSafely lets callbacks already
        // queued run before the looper exits, but the thread is not joined.
        if (mThread != null) {
            mThread.quitSafely();
            mThread = null;
        }
    }

    @Override
    protected void prepareEncoder() {
        // The thread must be running before its looper is taken for the Handler that receives the
        // callbacks.
        mThread = new HandlerThread(TAG);
        mThread.start();
        mEncoder.setCallback(new MediaCodec.Callback() {
            @Override
            public void onInputBufferAvailable(@NonNull MediaCodec codec, int index) {
                // Input buffer indices are only logged; nothing here fills or queues them.
                L.info(TAG, "MediaCodec.Callback onInputBufferAvailable, index=%d", index);
            }

            @Override
            public void onOutputBufferAvailable(@NonNull MediaCodec codec, int index, @NonNull MediaCodec.BufferInfo info) {
                try {
                    ByteBuffer buffer = codec.getOutputBuffer(index);
                    Log.i(TAG, "MediaCodec.Callback onOutputBufferAvailable index="+index+", bufferFormat="+codec.getOutputFormat(index));
                    // Throwing on a null buffer sends control to the catch, which still releases
                    // the index.
                    if (buffer == null) {
                        throw new RuntimeException("index " + index + " was null");
                    }

                    // A zero-size buffer skips all processing but is still released below.
                    if (info.size != 0){
                        buffer.position(info.offset);
                        // The window now covers only the encoded bytes, offset through offset plus
                        // size.
                        buffer.limit(info.offset + info.size);

                        boolean isConfig = (info.flags & MediaCodec.BUFFER_FLAG_CODEC_CONFIG) != 0;// 是否为配置头
                        // Config buffers take 0 for both times and leave mPtsQueue untouched. For
                        // a frame, dts is the queued value divided by a million and pts is
                        // presentationTimeUs divided by a thousand; for example, 66733000000 gives
                        // dts 66733, and 66733000 gives pts 66733.
                        long dts = isConfig ? 0 : mPtsQueue.poll() / 1000 / 1000;
                        long pts = isConfig ? 0 : info.presentationTimeUs / 1000;
                        // Matched by presentation time in microseconds. The entry is stamped,
                        // removed to keep the map bounded, and its preprocess-to-encode gap in
                        // uptime milliseconds is logged and added to the average.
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
                    // The index goes back to the codec unrendered on every path, with a second
                    // attempt in the catch after a failure.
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
                // Only logged; the codec keeps its state and nothing is reset here.
                L.error(TAG, "MediaCodec.Callback onError, e=%s", e);
            }

            @Override
            public void onOutputFormatChanged(@NonNull MediaCodec codec, @NonNull MediaFormat format) {
                L.info(TAG, "MediaCodec.Callback onOutputFormatChanged, format=%s", format);
            }
        }, new Handler(mThread.getLooper()));
    }
}
