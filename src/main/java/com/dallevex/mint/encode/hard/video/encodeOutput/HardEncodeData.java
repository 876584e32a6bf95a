/*
 * Pairs an encoded sample with the MediaCodec BufferInfo that MediaMixerOutput passes to
 * MediaMuxer.writeSampleData.
 */
package com.dallevex.mint.encode.hard.video.encodeOutput;

import android.media.MediaCodec;

import com.dallevex.mint.common.capability.VideoCollect;
import com.dallevex.mint.encode.api.video.EncodeData;

import java.nio.ByteBuffer;

public class HardEncodeData extends EncodeData {

    public final MediaCodec.BufferInfo bufferInfo;

    public HardEncodeData(int trackIndex, ByteBuffer buffer, long presentationTimeUs, long pts, MediaCodec.BufferInfo info, VideoCollect collect) {
        super(trackIndex, buffer, presentationTimeUs, pts, true, collect);
        bufferInfo = info;
    }
}
