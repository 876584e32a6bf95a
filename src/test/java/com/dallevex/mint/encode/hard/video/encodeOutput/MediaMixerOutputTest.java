package com.dallevex.mint.encode.hard.video.encodeOutput;

import android.app.Application;
import android.media.MediaCodec;
import android.media.MediaFormat;

import com.dallevex.mint.encode.api.video.EncodeConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.nio.ByteBuffer;

/**
 * MediaMixerOutput as an encoder core drives it: start, the output format, one frame, stop.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MediaMixerOutputTest {

    @Test
    public void storageThatCannotBeWrittenLeavesFormatChangeAndFramesWithoutAMuxer() {
        // External storage that does not exist cannot be written, so start makes no muxer.
        ShadowEnvironment.setExternalStorageDirectory(new File("/nonexistent/sdcard").toPath());
        MediaMixerOutput output = new MediaMixerOutput();
        output.start(new EncodeConfig(null, 1280, 720, 2000, 30, 0, 0,
                EncodeConfig.CodecType.H264, false, null, null, null));

        output.onFormatChanged(MediaFormat.createVideoFormat("video/avc", 1280, 720));
        output.put(new HardEncodeData(4, ByteBuffer.wrap(new byte[]{0, 0, 0, 1, 0x65}), 0, 0,
                new MediaCodec.BufferInfo(), null));
        output.stop();
    }
}
