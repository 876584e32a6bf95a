/*
 * Feeds each mux from VideoMuxFactory hand-built access units and compares what it passes to a
 * MediaSender subclass that records the type, timestamps and bytes. The annex-B mux holds the
 * header back until both parameter sets have arrived, then sends it and prefixes it to each key
 * frame. The default AVCC mux and the Huya mux replace start codes with 4-byte length prefixes,
 * and the Huya mux splits a header into parameter-set calls that it repeats before each key frame.
 * The H.265 mux passes a header and a key frame through and drops the rest.
 */
package com.dallevex.mint.client.base.video.mux;

import android.app.Application;

import com.dallevex.mint.client.base.MediaSender;
import com.dallevex.mint.common.capability.VideoCollect;
import com.dallevex.mint.encode.api.video.EncodeData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;

/**
 * The muxes that BaseClient puts between the encoder and MediaSender, fed made-up H.264/H.265
 * access units through IVideoMux.uploadVideo as BaseClient.onUploadVideo does.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class VideoMuxTest {

    /**
     * Raw parameter sets without start codes. The annex-B and AVCC muxes join them into HEADER.
     */
    private static final byte[] SPS = {0x67, 0x42, 0x00, 0x1f};
    private static final byte[] PPS = {0x68, (byte) 0xce, 0x3c, (byte) 0x80};
    private static final byte[] IDR = {0, 0, 0, 1, 0x65, (byte) 0x88, (byte) 0x84};
    /**
     * SPS and PPS, each behind a 4-byte start code. This is the type-7 header expected from joined
     * parameter sets and fed to the Huya mux.
     */
    private static final byte[] HEADER = {0, 0, 0, 1, 0x67, 0x42, 0x00, 0x1f, 0, 0, 0, 1, 0x68, (byte) 0xce, 0x3c, (byte) 0x80};
    /** An SEI unit behind a 4-byte start code and a P slice behind a 3-byte one. */
    private static final byte[] P_TWO_UNITS = {0, 0, 0, 1, 0x06, 0x05, 0x01, 0, 0, 1, 0x41, (byte) 0x9a};

    /** What MediaSender is asked to send: type, pts, dts and the bytes. */
    private static class Sent extends MediaSender {
        /**
         * Filled on the test thread, because the assertions read it right after uploadVideo
         * returns.
         */
        final List<String> frames = new ArrayList<>();

        @Override
        public void sendVideo(byte[] data, int length, long avPts, long pts, int iFrame, VideoCollect videoCollect) {
            // Only the first length bytes are recorded, so any spare room at the end of the buffer
            // does not affect the comparison.
            frames.add(iFrame + "@" + avPts + "/" + pts + Arrays.toString(Arrays.copyOf(data, length)));
        }
    }

    /**
     * Every frame is fed with the same true flag and a null VideoCollect; only the type, the data
     * and the timestamps vary.
     */
    private static void feed(IVideoMux mux, Sent sender, int type, byte[] data, long pts, long dts) {
        mux.uploadVideo(sender, new EncodeData(type, data, pts, dts, true, null));
    }

    private static String frame(int type, long pts, long dts, byte... data) {
        return type + "@" + pts + "/" + dts + Arrays.toString(data);
    }

    @Test
    public void annexBSendsTheHeaderOnceBothParameterSetsArrivedAndPutsItBeforeKeyFrames() {
        IVideoMux mux = VideoMuxFactory.createVideoMux(VideoMuxFactory.H264_ANNEX_B_MUX);
        Sent sender = new Sent();

        // SPS alone sends nothing, because the header waits for PPS.
        feed(mux, sender, 5, SPS, 0, 0);
        assertEquals(0, sender.frames.size());
        feed(mux, sender, 6, PPS, 0, 0);
        // The annex-B key frame goes out as HEADER followed by the IDR bytes, in one call.
        feed(mux, sender, 4, IDR, 40, 20);
        // A non-key frame passes unchanged, with its start codes.
        feed(mux, sender, 1, P_TWO_UNITS, 80, 60);

        byte[] headerThenIdr = MuxUtils.composeData(HEADER, IDR);
        assertEquals(Arrays.asList(frame(7, 0, 0, HEADER), frame(4, 40, 20, headerThenIdr),
                frame(1, 80, 60, P_TWO_UNITS)), sender.frames);
    }

    @Test
    public void avccIsTheDefaultAndWritesLengthPrefixedUnits() {
        // null selects the default mux, which writes AVCC.
        IVideoMux mux = VideoMuxFactory.createVideoMux(null);
        Sent sender = new Sent();

        feed(mux, sender, 5, SPS, 0, 0);
        feed(mux, sender, 6, PPS, 0, 0);
        feed(mux, sender, 4, IDR, 40, 20);
        // Fed as type 2 but expected as type 1, so this mux reports the non-key frame as 1.
        feed(mux, sender, 2, P_TWO_UNITS, 80, 60);

        // Each start code becomes a 4-byte length. The IDR's 3 bytes after its code give 0,0,0,3,
        // and in P_TWO_UNITS the 3-byte SEI gives 3 and the 2-byte slice gives 2, even though the
        // slice had only a 3-byte start code.
        assertEquals(Arrays.asList(frame(7, 0, 0, HEADER),
                frame(4, 40, 20, (byte) 0, (byte) 0, (byte) 0, (byte) 3, (byte) 0x65, (byte) 0x88, (byte) 0x84),
                frame(1, 80, 60, (byte) 0, (byte) 0, (byte) 0, (byte) 3, (byte) 0x06, (byte) 0x05, (byte) 0x01,
                        (byte) 0, (byte) 0, (byte) 0, (byte) 2, (byte) 0x41, (byte) 0x9a)), sender.frames);
    }

    @Test
    public void huyaMuxSplitsTheHeaderAndRepeatsParameterSetsBeforeEachKeyFrame() {
        IVideoMux mux = VideoMuxFactory.createVideoMux(VideoMuxFactory.H264_HUYA_MUX);
        Sent sender = new Sent();

        // The header's pts 33 is not kept: the split parameter sets go out at 0/0.
        feed(mux, sender, 7, HEADER, 33, 33);
        // Type 0 goes out as key frame type 4, with SPS and PPS sent again before it.
        feed(mux, sender, 0, IDR, 40, 20);
        feed(mux, sender, 1, P_TWO_UNITS, 80, 60);

        assertEquals(Arrays.asList(frame(5, 0, 0, SPS), frame(6, 0, 0, PPS),
                frame(5, 0, 0, SPS), frame(6, 0, 0, PPS),
                frame(4, 40, 20, (byte) 0, (byte) 0, (byte) 0, (byte) 3, (byte) 0x65, (byte) 0x88, (byte) 0x84),
                frame(1, 80, 60, (byte) 0, (byte) 0, (byte) 0, (byte) 3, (byte) 0x06, (byte) 0x05, (byte) 0x01,
                        (byte) 0, (byte) 0, (byte) 0, (byte) 2, (byte) 0x41, (byte) 0x9a)), sender.frames);
    }

    @Test
    public void h265PassesFramesThroughAndDropsWhatItCannotSend() {
        IVideoMux mux = VideoMuxFactory.createVideoMux(VideoMuxFactory.H265_MUX);
        Sent sender = new Sent();
        byte[] vps = {0, 0, 0, 1, 0x40, 0x01, 0x0c};
        byte[] idr = {0, 0, 0, 1, 0x26, 0x01, (byte) 0xaf};

        feed(mux, sender, 5, SPS, 0, 0);      // separate parameter sets: not supported for H.265
        // The header passes with its bytes unchanged, but its timestamps become 0/0.
        feed(mux, sender, 7, vps, 33, 33);
        feed(mux, sender, 3, idr, 40, 20);    // an unknown frame type
        // The key frame keeps both its bytes and its 40/20 timestamps.
        feed(mux, sender, 4, idr, 40, 20);

        assertEquals(Arrays.asList(frame(7, 0, 0, vps), frame(4, 40, 20, idr)), sender.frames);
    }
}
