/*
 * Sink for encoded video: started with the config, given the encoder output format, fed each
 * encoded sample, then stopped.
 */
package com.dallevex.mint.encode.hard.video.encodeOutput;

import android.media.MediaFormat;

import com.dallevex.mint.encode.api.video.EncodeConfig;
import com.dallevex.mint.encode.api.video.EncodeData;

public interface IEncodeOutput {
    void start(EncodeConfig config);

    void stop();

    void onFormatChanged(MediaFormat newFormat);

    void put(EncodeData outputData);
}
