/*
 * Checks that IVideoEncoderCore.getEncodeData tags two buffers that carry BUFFER_FLAG_KEY_FRAME
 * with frame type 4. One is an H.265 slice and the other is an H.264 buffer whose first NAL unit
 * comes before the slice.
 */
package com.dallevex.mint.encode.hard.video.mediacodec;

import android.app.Application;
import android.media.MediaCodec;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.nio.ByteBuffer;

import static org.junit.Assert.assertEquals;

/**
 * IVideoEncoderCore.getEncodeData fed output buffers as MediaCodec hands them over.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class IVideoEncoderCoreTest {

    @Test
    public void buffersTheCodecFlagsAsKeyFramesAreTaggedAsKeyFrames() {
        // The anonymous subclass only gives prepareEncoder an empty body, so getEncodeData can be
        // called on it directly.
        IVideoEncoderCore core = new IVideoEncoderCore() {
            @Override
            protected void prepareEncoder() {
            }
        };
        MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
        info.flags = MediaCodec.BUFFER_FLAG_KEY_FRAME;
        // An H.265 IDR_W_RADL slice, and an H.264 buffer with its SPS before the IDR slice.
        byte[] hevcIdr = {0, 0, 0, 1, 0x26, 0x01, (byte) 0xaf, 0x1d};
        byte[] avcSpsIdr = {0, 0, 0, 1, 0x67, 0x42, 0, 0, 0, 1, 0x65, (byte) 0x88};

        assertEquals(4, core.getEncodeData(info, ByteBuffer.wrap(hevcIdr), false, 0, 0, null).frameType);
        // Both calls share the same BufferInfo with the key-frame flag, and this one must still
        // give 4 although an SPS precedes the slice.
        assertEquals(4, core.getEncodeData(info, ByteBuffer.wrap(avcSpsIdr), false, 0, 0, null).frameType);
    }
}
