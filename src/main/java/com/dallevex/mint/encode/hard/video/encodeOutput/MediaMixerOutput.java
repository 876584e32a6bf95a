/*
 * Writes hardware-encoded video to an MP4 file in external storage through MediaMuxer. start
 * creates the muxer, and onFormatChanged adds the single video track and starts muxing. put then
 * writes each HardEncodeData sample to that track, and stop finalizes and releases the file. If
 * storage is not writable at start, no muxer exists and the later calls return without effect.
 * Calling put before onFormatChanged throws.
 */
package com.dallevex.mint.encode.hard.video.encodeOutput;

import android.media.MediaFormat;
import android.media.MediaMuxer;
import android.os.Environment;
import android.util.Log;

import com.dallevex.mint.encode.api.video.EncodeConfig;
import com.dallevex.mint.encode.api.video.EncodeData;

import java.io.File;
import java.io.IOException;

public class MediaMixerOutput implements IEncodeOutput {

    private final static String TAG = "MediaMixerOutput";
    private MediaMuxer mMuxer;
    private int mTrackIndex;
    private boolean mMuxerStarted;
    /**
     * Resolved once when the class loads; start checks writability on a fresh lookup of the same
     * directory.
     */
    private final static File OUTPUT_DIR = Environment.getExternalStorageDirectory();

    @Override
    public void start(EncodeConfig config) {
        File file = Environment.getExternalStorageDirectory();
        if(file != null && file.canWrite()) {
            // For a 1280x720 config this gives "test.1280x720.mp4" in the storage root; a later
            // run with the same size overwrites it.
            String outputPath = new File(OUTPUT_DIR,
                    "test." + config.width  + "x" + config.height + ".mp4").toString();
            Log.i(TAG, "Output file is "+outputPath);
            try {
                mMuxer = new MediaMuxer(outputPath, MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4);
            } catch (IOException ioe) {
                throw new RuntimeException("MediaMuxer creation failed", ioe);
            }

            // Reset here so a muxer reused after stop begins with no track and not started.
            mTrackIndex = -1;
            mMuxerStarted = false;
        }else {
            Log.e(TAG, "sd can not write.");
        }
    }

    @Override
    public void stop() {
        if (mMuxer != null) {
            // MediaMuxer.stop is only valid after start, which happens in onFormatChanged; a muxer
            // that never saw a format is just released.
            if (mMuxerStarted) {
                mMuxer.stop();
            }
            mMuxer.release();
            mMuxer = null;
        }
    }

    @Override
    public void onFormatChanged(MediaFormat newFormat) {
        // Without a muxer (storage not writable at start) there is nothing to add a track to.
        if (mMuxer == null) {
            return;
        }

        if (mMuxerStarted) {
            // The muxer holds one track and cannot add tracks once started, so a second format
            // change is treated as fatal.
            throw new RuntimeException("format changed twice");
        }

        Log.d(TAG, "encoder output format changed: " + newFormat);

         // now that we have the output format, start the muxer
        mTrackIndex = mMuxer.addTrack(newFormat);
        mMuxer.start();
        mMuxerStarted = true;
    }

    @Override
    public void put(EncodeData outputData) {
        // write encoded data to muxer; without a muxer the data is dropped
        if (mMuxer == null) {
            return;
        }
        if (!mMuxerStarted) {
            throw new RuntimeException("muxer hasn't started");
        }

        // Only HardEncodeData carries the BufferInfo (offset, size, timestamp, flags) the muxer
        // needs; other EncodeData types are ignored.
        if(outputData instanceof HardEncodeData) {
            HardEncodeData hardEncodeData = (HardEncodeData) outputData;
            if (hardEncodeData.buff == null) {
                return;
            }
            mMuxer.writeSampleData(mTrackIndex, hardEncodeData.buff, hardEncodeData.bufferInfo);
            Log.d(TAG, "sent " + hardEncodeData.bufferInfo.size + " bytes to muxer");
        }
    }
}
