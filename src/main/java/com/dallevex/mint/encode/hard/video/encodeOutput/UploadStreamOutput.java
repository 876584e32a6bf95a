/*
 * Forwards every encoded sample to an IEncodeCore.Listener instead of writing a file. Its start,
 * stop and format callbacks do nothing, so put works at any time.
 */
package com.dallevex.mint.encode.hard.video.encodeOutput;

import android.media.MediaFormat;

import com.dallevex.mint.encode.api.video.EncodeConfig;
import com.dallevex.mint.encode.api.video.EncodeData;
import com.dallevex.mint.encode.api.video.core.IEncodeCore;

public class UploadStreamOutput implements IEncodeOutput {

    private final IEncodeCore.Listener mListener;

    public UploadStreamOutput(IEncodeCore.Listener listener) {
        mListener = listener;
    }

    @Override
    public void start(EncodeConfig config) {
    }

    @Override
    public void stop() {
    }

    @Override
    public void onFormatChanged(MediaFormat newFormat) {

    }

    @Override
    public void put(EncodeData outputData) {
        // With no listener, samples are dropped silently.
        if(mListener != null) {
            mListener.onEncodeResult(outputData);
        }
    }
}
