package com.hy.androidcodec;

import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaCodecList;
import android.media.MediaFormat;
import android.os.Build;

import java.io.IOException;
import java.nio.ByteBuffer;

/**
 * Software decoding for codec ids 200 (avc) and 201 (hevc): one of the platform's software
 * MediaCodec decoders, fed NAL data and drained into a byte buffer. mOutPicture holds the last
 * decoded picture in the decoder's YUV layout.
 */
public class HYAndroidSoftDecoder {
    private static final String TAG = "HYAndroidSoftDecoder";

    /** Size the decoder is configured with; it follows the stream's own size once decoding. */
    private static final int DEFAULT_WIDTH = 1280;
    private static final int DEFAULT_HEIGHT = 720;
    /** Microseconds to wait for an input slot or an output picture. */
    private static final long TIMEOUT_US = 10000;

    public byte[] mOutPicture;

    private final String mMimeType;
    private MediaCodec mMediaCodec;
    private final MediaCodec.BufferInfo mBufferInfo = new MediaCodec.BufferInfo();

    HYAndroidSoftDecoder(int codecId) {
        mMimeType = codecId == 201 ? MediaFormat.MIMETYPE_VIDEO_HEVC : MediaFormat.MIMETYPE_VIDEO_AVC;
        HYCodecLog.debug(TAG, "new HYAndroidSoftDecoder mime:" + mMimeType);
    }

    public static void setLogDebug(boolean debug) {
        HYCodecLog.setDebug(debug);
    }

    /**
     * A software decoder for the mime type: one the platform marks as software only, or, before
     * Android 10, one of the platform's own (OMX.google. / c2.android.). Null when there is none.
     */
    private static String findSoftwareCodec(String mimeType) {
        MediaCodecList codecList = new MediaCodecList(MediaCodecList.ALL_CODECS);
        for (MediaCodecInfo info : codecList.getCodecInfos()) {
            if (info.isEncoder()) {
                continue;
            }
            boolean software = Build.VERSION.SDK_INT >= 29 ? info.isSoftwareOnly()
                    : info.getName().startsWith("OMX.google.") || info.getName().startsWith("c2.android.");
            if (!software) {
                continue;
            }
            for (String type : info.getSupportedTypes()) {
                if (type.equalsIgnoreCase(mimeType)) {
                    return info.getName();
                }
            }
        }
        return null;
    }

    /**
     * extraData (the parameter sets) is handed to the decoder as codec-specific data.
     */
    public int openDecoder(byte[] extraData, int extraSize) {
        release();
        String codecName = findSoftwareCodec(mMimeType);
        if (codecName == null) {
            HYCodecLog.error(TAG, "no software decoder for " + mMimeType);
            return -1005;
        }
        try {
            MediaFormat format = MediaFormat.createVideoFormat(mMimeType, DEFAULT_WIDTH, DEFAULT_HEIGHT);
            if (extraData != null && extraSize > 0) {
                format.setByteBuffer("csd-0", ByteBuffer.wrap(extraData, 0, Math.min(extraSize, extraData.length)));
            }
            mMediaCodec = MediaCodec.createByCodecName(codecName);
            mMediaCodec.configure(format, null, null, 0);
            mMediaCodec.start();
            HYCodecLog.info(TAG, "openDecoder " + codecName);
            return 0;
        } catch (IOException | RuntimeException e) {
            HYCodecLog.error(TAG, "openDecoder failed: " + e.getMessage());
            release();
            return -1005;
        }
    }

    public int restartDecoder(int decoderType, byte[] extraData) {
        HYCodecLog.info(TAG, "restartDecoder type:" + decoderType);
        return openDecoder(extraData, extraData == null ? 0 : extraData.length);
    }

    /**
     * Queues one NAL unit and takes out a picture if one is ready. 0 when mOutPicture holds a new
     * picture, 1 when none came out yet, negative on failure.
     */
    public int decode(byte[] nalData, int nalSize, long ts) {
        if (mMediaCodec == null) {
            return -1002;
        }
        try {
            int inputIndex = mMediaCodec.dequeueInputBuffer(TIMEOUT_US);
            if (inputIndex >= 0) {
                ByteBuffer input = mMediaCodec.getInputBuffer(inputIndex);
                int size = Math.min(nalSize, nalData.length);
                input.clear();
                input.put(nalData, 0, size);
                mMediaCodec.queueInputBuffer(inputIndex, 0, size, ts, 0);
            }
            int outputIndex = mMediaCodec.dequeueOutputBuffer(mBufferInfo, TIMEOUT_US);
            if (outputIndex < 0) {
                return 1;
            }
            ByteBuffer output = mMediaCodec.getOutputBuffer(outputIndex);
            boolean hasPicture = output != null && mBufferInfo.size > 0;
            if (hasPicture) {
                output.position(mBufferInfo.offset);
                output.limit(mBufferInfo.offset + mBufferInfo.size);
                if (mOutPicture == null || mOutPicture.length != mBufferInfo.size) {
                    mOutPicture = new byte[mBufferInfo.size];
                }
                output.get(mOutPicture);
            }
            mMediaCodec.releaseOutputBuffer(outputIndex, false);
            return hasPicture ? 0 : 1;
        } catch (RuntimeException e) {
            HYCodecLog.error(TAG, "decode failed: " + e.getMessage());
            return -1006;
        }
    }

    public void flush() {
        if (mMediaCodec != null) {
            try {
                mMediaCodec.flush();
            } catch (RuntimeException e) {
                HYCodecLog.error(TAG, "flush failed: " + e.getMessage());
            }
        }
    }

    public void release() {
        if (mMediaCodec != null) {
            try {
                mMediaCodec.stop();
            } catch (RuntimeException ignore) {
                // not started
            }
            mMediaCodec.release();
            mMediaCodec = null;
        }
    }
}
