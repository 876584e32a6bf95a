/*
 * An abstract base for a surface-input MediaCodec encoder. start builds a video MediaFormat from
 * the EncodeConfig, and for H.264 it picks a profile and level from the codec's capabilities. It
 * then runs the subclass hook prepareEncoder, configures and starts the codec, takes its input
 * Surface and starts the IEncodeOutput sink. Callers queue each frame's presentation time and
 * optional VideoCollect stats before a drain. Subclasses override drainEncoder and use
 * getEncodeData to wrap each output buffer for the sink. Bitrate and key-frame requests go to the
 * running codec through setParameters, and release tears down the codec and sink and empties both
 * queues.
 */
package com.dallevex.mint.encode.hard.video.mediacodec;

import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaFormat;
import android.os.Build;
import android.os.Bundle;
import android.view.Surface;

import androidx.annotation.NonNull;

import com.duowan.auk.util.L;
import com.dallevex.mint.common.capability.VideoCollect;
import com.dallevex.mint.encode.api.video.EncodeConfig;
import com.dallevex.mint.encode.api.video.EncodeData;
import com.dallevex.mint.encode.hard.video.encodeOutput.HardEncodeData;
import com.dallevex.mint.encode.hard.video.encodeOutput.IEncodeOutput;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;
import java.util.Queue;

import org.jetbrains.annotations.NotNull;

/**
 * This class wraps up the core components used for surface-input video encoding.
 * <p>
 * Once created, frames are fed to the input surface.
 */
public abstract class IVideoEncoderCore {

    private static final String TAG = "IVideoEncoderCore";
    /**
     * Passed as KEY_I_FRAME_INTERVAL, which MediaFormat reads in seconds; at a frame rate of 30
     * this asks for a sync frame about every 90 frames.
     */
    private static final int IFRAME_INTERVAL = 3;           // seconds between I-frames

    protected MediaCodec mEncoder;
    private Surface mInputSurface;
    protected IEncodeOutput mEncodeOutput;
    /**
     * Presentation times in nanoseconds, one per submitted frame in submission order; the
     * synchronous drain polls one entry for each non-config output buffer.
     */
    protected Queue<Long> mPtsQueue = new LinkedList<Long>();
    /**
     * Keyed by microseconds so an output buffer's BufferInfo.presentationTimeUs finds the stats of
     * its frame; the drain removes an entry once matched.
     */
    protected Map<Long, VideoCollect> mVideoCollectMap = new HashMap<>();

    /**
     * Configures encoder state, and prepares the input Surface.
     */
    void start(EncodeConfig config, IEncodeOutput encodeOutput) throws IOException {

        mEncodeOutput = encodeOutput;

        // Create a MediaCodec encoder, and configure it with our format.  Get a Surface
        // we can use for input.
        mEncoder = MediaCodec.createEncoderByType(config.codecType.mineType());
        L.info(TAG, "encoderName=%s", mEncoder.getName());
        // The encoded size is the draw data's output size, the same size the caller uses for its
        // GL viewport.
        MediaFormat format = MediaFormat.createVideoFormat(config.codecType.mineType(), config.drawData.outputWidth, config.drawData.outputHeight);
        if (config.codecType == EncodeConfig.CodecType.H264) {
            // get the highest profile not above the configured one, and its max level.
            MediaCodecInfo.CodecCapabilities capabilities = mEncoder.getCodecInfo().getCapabilitiesForType(config.codecType.mineType());
            if (capabilities != null && capabilities.profileLevels != null) {
                // Baseline/Level1 is the floor. The loop keeps the highest profile not above
                // config.profile, and the highest level of that profile. AVC profile constants are
                // increasing bit values, so the numeric comparison follows profile rank. For
                // example, with (Baseline, 4.1), (Main, 4.0), (High, 5.1) and config.profile Main,
                // High is skipped and the result is Main/4.0.
                int maxProfile = MediaCodecInfo.CodecProfileLevel.AVCProfileBaseline;
                int maxLevel = MediaCodecInfo.CodecProfileLevel.AVCLevel1;
                for (MediaCodecInfo.CodecProfileLevel item : capabilities.profileLevels) {
                    if (item != null && item.profile <= config.profile) {
                        L.info(TAG, "getCapabilitiesForType item profile=%d, level=%d", item.profile, item.level);
                        if (maxProfile < item.profile) {
                            maxProfile = item.profile;
                            maxLevel = item.level;
                        } else if (maxProfile == item.profile) {
                            if (maxLevel < item.level) {
                                maxLevel = item.level;
                            }
                        }
                    }
                }
                // Level constants also grow with the level, so any reported level above 5.1 is
                // clamped to 5.1.
                if (maxLevel > MediaCodecInfo.CodecProfileLevel.AVCLevel51) {
                    maxLevel = MediaCodecInfo.CodecProfileLevel.AVCLevel51;
                }
                format.setInteger(MediaFormat.KEY_PROFILE, maxProfile);
                format.setInteger(MediaFormat.KEY_LEVEL, maxLevel);
                L.info(TAG, "getCapabilitiesForType maxProfile=%d, maxLevel=%d", maxProfile, maxLevel);
            }
        }
        // Surface color format means frames arrive through the Surface from createInputSurface
        // rather than through input byte buffers.
        format.setInteger(MediaFormat.KEY_COLOR_FORMAT, MediaCodecInfo.CodecCapabilities.COLOR_FormatSurface);
        format.setInteger(MediaFormat.KEY_BIT_RATE, config.bitRate);
        format.setInteger(MediaFormat.KEY_BITRATE_MODE, config.bitRateMode);
        format.setInteger(MediaFormat.KEY_FRAME_RATE, config.frameRate);
        format.setInteger(MediaFormat.KEY_I_FRAME_INTERVAL, IFRAME_INTERVAL);
        L.info(TAG, "MediaFormat: " + format);
        try {
            //下列配置在不同的子类中有不同的配置信息
            prepareEncoder();
            mEncoder.configure(format, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
            // MediaCodec allows createInputSurface only between configure and start.
            mInputSurface = mEncoder.createInputSurface();
            mEncoder.start();
        } catch (Exception e) {
            L.error(TAG, "configure or start failed, e=%s", e.toString());
            e.printStackTrace();
            // Every configure or start failure surfaces as an IOException; mEncoder stays set, so
            // the caller can still release it.
            throw new IOException(e);
        }

        // Runs only after the codec configured and started.
        mEncodeOutput.start(config);
    }

    /**
     * Returns the encoder's input surface.
     */
    public Surface getInputSurface() {
        // Null until start gets past createInputSurface.
        return mInputSurface;
    }


    /**
     * Releases encoder resources.
     */
    public void release() {
        L.info(TAG, "releasing encoder objects");
        // Any Throwable from the codec is only logged, so the sink is still stopped and the queues
        // still cleared. The finally step nulls mEncoder, so later bitrate or key-frame calls
        // return early.
        try {
            if (mEncoder != null) {
                mEncoder.release();
            }
        } catch (Throwable t) {
            L.error(TAG, "release" + t.getMessage());
        } finally {
            mEncoder = null;
        }

        if (mEncodeOutput != null) {
            mEncodeOutput.stop();
            mEncodeOutput = null;
        }
        // Entries for frames that were never drained are dropped here.
        mPtsQueue.clear();
        mVideoCollectMap.clear();
    }

    void addVideoCollect(long ptsNanos, VideoCollect videoCollect) {
        if (videoCollect == null) {
            return;
        }
        // For example, 33_366_000 ns is stored under 33_366. A second frame in the same
        // microsecond replaces the earlier stats.
        mVideoCollectMap.put((ptsNanos / 1000), videoCollect);
    }

    //on OpenGl Thread
    void addPtsNanos(long ptsNanos) {
        mPtsQueue.offer(ptsNanos);

    }

    public void adjustBitRate(int bitrate) {
        if (mEncoder == null) {
            return;
        }

        // Values below 50000 are taken as kbps, so 2000 becomes 2_000_000 bps; 50000 and above are
        // used as bits per second.
        if (bitrate < 50000) {
            bitrate *= 1000;
        }
        // setParameters exists from API 19 (KITKAT); older devices only get an error log.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Bundle param = new Bundle();
            param.putInt(MediaCodec.PARAMETER_KEY_VIDEO_BITRATE, bitrate);
            mEncoder.setParameters(param);
            L.info(this, "succeed to adjustBitRate " + bitrate);
        } else {
            L.error(this, "adjustBitRate is only available on Android API 19+");
        }
    }

    public void requireAnVideoIFrame() {
        if (mEncoder == null) {
            L.info(TAG, "requireAnVideoIFrame mEncoder == null");
            return;
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Bundle param = new Bundle();
            // Asks the running codec to emit a sync frame soon instead of waiting for the next
            // I-frame interval.
            param.putInt(MediaCodec.PARAMETER_KEY_REQUEST_SYNC_FRAME, 0);
            mEncoder.setParameters(param);
            L.info(this, "succeed to syncRequestKeyFrame ");
        } else {
            L.error(this, "requireAnVideoIFrame is only available on Android API 19+");
        }
    }

    //region Derived class may need child function
    @NotNull
    EncodeData getEncodeData(@NonNull MediaCodec.BufferInfo mBufferInfo, ByteBuffer outputBuffer, boolean mConfigFlag, long pts, long dts, VideoCollect videoCollect) {
        // stream types: 7 codec config, 1 video frame, 4 key frame
        int streamType = mConfigFlag ? 7 :
                1;
        // Config buffers are passed on as the codec's own buffer, without a copy; the synchronous
        // drain releases that buffer right after the sink's put returns.
        ByteBuffer outData;
        if (mConfigFlag) {
            outData = outputBuffer;
        } else {
            boolean isIFrame = (mBufferInfo.flags & MediaCodec.BUFFER_FLAG_SYNC_FRAME) != 0;
            byte[] iFrameData;
            // Frame data is copied from position to limit, which the drain has set to
            // offset..offset+size, so the result stays valid after the codec buffer is released.
            iFrameData = new byte[outputBuffer.remaining()];
            outputBuffer.get(iFrameData);
            if (isIFrame) {
                // The codec's sync-frame flag marks a key frame for H.264 and H.265 alike, also when
                // parameter sets come before the IDR slice in the same buffer.
                streamType = 4;
            }
            outData = ByteBuffer.allocate(iFrameData.length);
            outData.put(iFrameData);
            // Rewind puts position back at 0, so readers see the whole frame.
            outData.rewind();
        }
        // pts and dts are passed through unchanged; the synchronous drain supplies them in
        // milliseconds.
        return new HardEncodeData(streamType, outData, dts, pts, mBufferInfo, videoCollect);
    }

    /**
     * The default does no draining and reports true; subclasses replace it.
     */
    boolean drainEncoder(boolean endOfStream) {
        return true;
    }

    protected abstract void prepareEncoder();

    //endregion
}
