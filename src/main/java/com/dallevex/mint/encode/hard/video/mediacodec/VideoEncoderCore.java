package com.dallevex.mint.encode.hard.video.mediacodec;

import android.media.MediaCodec;
import android.media.MediaFormat;
import android.os.SystemClock;
import android.util.Log;

import com.duowan.auk.util.L;
import com.dallevex.mint.common.capability.AvgTimeStatistics;
import com.dallevex.mint.common.capability.VideoCollect;
import com.dallevex.mint.encode.api.video.EncodeData;

import java.nio.ByteBuffer;

/**
 * This class wraps up the core components used for surface-input video encoding.
 * <p>
 * Once created, frames are fed to the input surface and the output is drained
 * synchronously.
 */
@SuppressWarnings("ALL")
public class VideoEncoderCore extends IVideoEncoderCore {
    private static final String TAG = "VideoEncoderCore";
    private static final boolean VERBOSE = false;

    /**
     * Reused for every dequeue; allocated in prepareEncoder, before configure.
     */
    private MediaCodec.BufferInfo mBufferInfo; // allocated for efficiency

    private AvgTimeStatistics mAvgTimeStatistics = new AvgTimeStatistics(TAG);

    /**
     * Prepares for encoding.
     */
    @Override
    protected void prepareEncoder() {
        mBufferInfo = new MediaCodec.BufferInfo();
    }

    /**
     * Extracts all pending data from the encoder.
     * <p>
     * If endOfStream is set, EOS is signalled to the encoder and false is returned right away.
     * Otherwise this returns when there is no more data to drain.
     *
     * @return true if at least one non-config buffer was drained
     */
    @Override
    @SuppressWarnings("all")
    boolean drainEncoder(boolean endOfStream) {
        // Each dequeue waits at most 100 microseconds, which keeps the per-frame drain short.
        final int TIMEOUT_USEC = 100;

        if (endOfStream) {
            L.info(TAG, "sending EOS to encoder");
            mEncoder.signalEndOfInputStream();
            return false;
        }

        boolean isSendToMuxer = false;
        while (true) {
            int encoder_status = mEncoder.dequeueOutputBuffer(mBufferInfo, TIMEOUT_USEC);

            if (encoder_status == MediaCodec.INFO_TRY_AGAIN_LATER) {
                // no output available yet
                if (!endOfStream) {
                    // endOfStream is always false at this point, so "try again later" always ends
                    // the drain.
                    break; // out of while
                }
            } else if (encoder_status == MediaCodec.INFO_OUTPUT_BUFFERS_CHANGED) {
                // not expected for an encoder

            } else if (encoder_status == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
                // should happen before receiving buffers, and should only happen once
                MediaFormat newFormat = mEncoder.getOutputFormat();
                // The new output format goes to the output before any data buffer is handed over.
                if (mEncodeOutput != null) {
                    mEncodeOutput.onFormatChanged(newFormat);
                }
                L.info(TAG, "encoder output format changed: " + newFormat);
            } else if (encoder_status < 0) {
                L.error(TAG, "unexpected result from encoder.dequeueOutputBuffer: " + encoder_status);
                // let's ignore it
            } else {
                ByteBuffer encodedData = mEncoder.getOutputBuffer(encoder_status);
                if (encodedData == null) {
                    throw new RuntimeException("index " + encoder_status + " was null");
                }

                // Zero-size buffers, such as a bare end-of-stream buffer, are released without
                // output and without consuming a queued pts.
                if (mBufferInfo.size != 0) {
                    // adjust the ByteBuffer values to match BufferInfo
                    encodedData.position(mBufferInfo.offset);
                    // Restricts the buffer to exactly the payload that getEncodeData copies.
                    encodedData.limit(mBufferInfo.offset + mBufferInfo.size);

                    boolean isConfigFlag = (mBufferInfo.flags & MediaCodec.BUFFER_FLAG_CODEC_CONFIG) != 0;
                    long pts, dts;
                    if(isConfigFlag) {
                        pts = 0l;
                    } else {
                        // Converts nanoseconds to milliseconds, so 1_234_567_000 ns becomes 1234
                        // ms. This assumes output buffers arrive in the same order frames were
                        // queued.
                        pts = mPtsQueue.poll() / 1000 / 1000;
                    }
                    // Converts the codec's microseconds to milliseconds, so 1_234_567 µs becomes
                    // 1234 ms. pts comes from the submission queue and dts from the codec's output
                    // order.
                    dts = isConfigFlag ? 0 : mBufferInfo.presentationTimeUs / 1000;

                    // The lookup key is in microseconds, matching addVideoCollect. The entry is
                    // removed once matched.
                    VideoCollect videoCollect = mVideoCollectMap.get(mBufferInfo.presentationTimeUs);
                    if (videoCollect != null) {
                        //encode end time
                        videoCollect.encodeTs = SystemClock.uptimeMillis();
                        mVideoCollectMap.remove(mBufferInfo.presentationTimeUs);
                        Log.d(TAG, "encode time=" + (videoCollect.encodeTs - videoCollect.preprocessTs));
                        // Time in milliseconds from preprocessTs until the encoded buffer came
                        // out.
                        mAvgTimeStatistics.addTime((int) (videoCollect.encodeTs - videoCollect.preprocessTs));
                    }
                    if(pts > dts) {
                        Log.d(TAG, "B Frame");
                    }

                    if (!isConfigFlag) {
                        // Only non-config data makes this drain return true.
                        isSendToMuxer = true;
                    }

                    if (mEncodeOutput != null) {
                        EncodeData encodeData = getEncodeData(mBufferInfo, encodedData, isConfigFlag, pts, dts, videoCollect);
                        mEncodeOutput.put(encodeData);
                    }
                }

                // Released after getEncodeData, once frame bytes have been copied out.
                mEncoder.releaseOutputBuffer(encoder_status, false);

                // End of stream stops the drain loop.
                if ((mBufferInfo.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0) {
                    if (!endOfStream) {
                        Log.w(TAG, "reached end of stream unexpectedly");
                    }
                    break; // out of while
                }
            }
        }
        return isSendToMuxer;
    }
}
