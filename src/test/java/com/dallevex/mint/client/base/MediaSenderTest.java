/*
 * Feeds encoded video and audio into a plain BaseClient whose upload factory returns a recording
 * IUpload, then checks what MediaSender's thread hands over. The first test checks the upload
 * type, the config and listener the upload gets, and the exact order of calls. That order covers
 * the split header, the parameter sets repeated before a key frame, timestamps less the base and
 * clamped at 0, and finally the cloud task. The second test checks that stopping clears the
 * listener and drops later frames. Since the sender runs on its own thread, the recorded calls are
 * polled.
 */
package com.dallevex.mint.client.base;

import android.app.Application;

import com.dallevex.mint.client.base.audio.AudioData;
import com.dallevex.mint.common.capability.VideoCollect;
import com.dallevex.mint.encode.api.video.EncodeData;
import com.dallevex.mint.upload.api.IUpload;
import com.dallevex.mint.upload.api.UploadConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

/**
 * BaseClient hands encoded frames through its mux and MediaSender's thread to the upload that its
 * factory makes, as VideoChatClient does with LiveHuyaUpload.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MediaSenderTest {

    /**
     * Two units, each behind a 4-byte start code with 2 bytes after it. The Huya mux splits them
     * into the two size-2 video calls.
     */
    private static final byte[] HEADER = {0, 0, 0, 1, 0x67, 0x42, 0, 0, 0, 1, 0x68, (byte) 0xce};
    /**
     * A 6-byte key frame with its start code. A 4-byte length prefix replaces the start code, so
     * the upload still sees size 6.
     */
    private static final byte[] IDR = {0, 0, 0, 1, 0x65, (byte) 0x88};

    /** Records what the sender thread hands over. */
    private static class Upload extends IUpload {
        /**
         * Synchronized because the sender thread appends while the test thread polls and compares.
         */
        final List<String> calls = Collections.synchronizedList(new ArrayList<String>());
        /**
         * volatile so the test thread sees the config written on the sender thread.
         */
        volatile UploadConfig config;

        /**
         * Exposes the inherited mListener. startUpload sets it to the client and stopPushMedia
         * clears it, as the asserts show.
         */
        Listener listener() {
            return mListener;
        }

        @Override
        public void start(UploadConfig uploadConfig) {
            config = uploadConfig;
            calls.add("start");
        }

        @Override
        public void stop() {
            calls.add("stop");
        }

        @Override
        public void sendVideo(byte[] data, int size, long pts, long dts, int type, VideoCollect videoCollect) {
            calls.add("video " + type + "@" + pts + "/" + dts + " " + size);
        }

        @Override
        public void sendAudio(byte[] data, int size, long pts) {
            calls.add("audio@" + pts + " " + size);
        }

        @Override
        public void updateConfig(UploadConfig config) {
        }

        @Override
        public void modifyCloudStreamTask(String spec, Map<String, String> params) {
            calls.add("task " + spec);
        }
    }

    /**
     * Polls every 10 ms for up to 500 rounds, about 5 s, and returns quietly on timeout; the list
     * comparison after it then fails.
     */
    private static void waitFor(Upload upload, int count) throws InterruptedException {
        for (int i = 0; i < 500 && upload.calls.size() < count; i++) {
            Thread.sleep(10);
        }
    }

    /**
     * baseTimestamp 1000 is taken off every pts and dts, so 1040/1020 become 40/20. H264HuyaMux
     * selects the mux that splits the header into parameter sets.
     */
    private static UploadConfig config() {
        UploadConfig config = new UploadConfig();
        config.uploadType = UploadConfig.UploadType.HUYA;
        config.videoMuxType = "H264HuyaMux";
        config.baseTimestamp = 1000;
        return config;
    }

    @Test
    public void framesReachTheUploadInOrderWithTheBaseTimestampTakenOff() throws Exception {
        BaseClient client = new BaseClient();
        final Upload upload = new Upload();
        final List<Integer> types = new ArrayList<>();
        UploadConfig config = config();
        // The factory is asked once, with the config's upload type.
        client.startUpload(config, new MediaSender.UploadFactory() {
            @Override
            public IUpload createUpload(int type) {
                types.add(type);
                return upload;
            }
        });

        // Type 7 carries the header. The mux splits it into one type-5 and one type-6 call at 1000
        // - 1000 = 0.
        client.onUploadVideo(new EncodeData(7, HEADER, 1000, 1000, true, null));
        // A key frame makes the mux send both parameter sets again before it, hence the second 5/6
        // pair.
        client.onUploadVideo(new EncodeData(4, IDR, 1040, 1020, true, null));
        // Audio bypasses the mux: only pts is shifted, from 1030 to 30, and the size stays 3.
        client.onUploadAudio(new AudioData(new byte[]{1, 2, 3}, 3, 1030, false));
        // This frame lies before the base, since 990 - 1000 = -10, and the sender clamps the
        // result to 0/0.
        client.onUploadVideo(new EncodeData(1, IDR, 990, 990, true, null));
        // The cloud task goes through the same thread, so it is recorded after every earlier
        // frame.
        client.modifyCloudStreamTask("mix", Collections.singletonMap("k", "v"));
        // Nine calls are expected: start, six video calls, one audio call and the task.
        waitFor(upload, 9);

        assertEquals(Collections.singletonList(UploadConfig.UploadType.HUYA), types);
        assertSame(config, upload.config);
        assertSame(client, upload.listener());
        assertEquals(Arrays.asList("start",
                "video 5@0/0 2", "video 6@0/0 2",   // SPS and PPS from the header
                "video 5@0/0 2", "video 6@0/0 2", "video 4@40/20 6",
                "audio@30 3",
                "video 1@0/0 6",                    // a frame from before the base clamps to 0
                "task mix"), upload.calls);
        client.stopPushMedia();
    }

    @Test
    public void stopStopsTheUploadAndLaterFramesAreDropped() throws Exception {
        BaseClient client = new BaseClient();
        final Upload upload = new Upload();
        client.startUpload(config(), new MediaSender.UploadFactory() {
            @Override
            public IUpload createUpload(int type) {
                return upload;
            }
        });
        waitFor(upload, 1);

        client.stopPushMedia();
        client.onUploadAudio(new AudioData(new byte[]{1}, 1, 2000, false));
        client.onUploadVideo(new EncodeData(4, IDR, 2000, 2000, true, null));
        // Dropped frames give nothing to wait for, so a fixed 50 ms allows a late delivery to show
        // up.
        Thread.sleep(50);

        assertEquals(Arrays.asList("start", "stop"), upload.calls);
        // After stop the upload no longer reports to the client.
        assertNull(upload.listener());
    }
}
