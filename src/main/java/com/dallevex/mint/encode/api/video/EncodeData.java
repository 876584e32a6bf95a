/*
 * Carries one encoded video frame with its frame type, pts/dts, a hard-encode flag and its capture
 * info. The payload sits in either a ByteBuffer or a byte array. getData turns a buffer into an
 * array on the first call and caches it.
 */
package com.dallevex.mint.encode.api.video;

import com.dallevex.mint.common.capability.VideoCollect;

import java.nio.ByteBuffer;

public class EncodeData {
    /**
     * Keeps a reference to buff without copying, so its contents must stay unchanged until getData
     * reads them.
     */
    public EncodeData(int frameType, ByteBuffer buff, long pts, long dts, boolean isHardEncode, VideoCollect videoCollect) {
        this.frameType = frameType;
        this.buff = buff;
        this.data = null;
        this.pts = pts;
        this.dts = dts;
        this.isHardEncode = isHardEncode;
        this.videoCollect = videoCollect;
    }
    public EncodeData(int frameType, byte[] data, long pts, long dts, boolean isHardEncode, VideoCollect videoCollect) {
        this.frameType = frameType;
        this.buff = null;
        this.data = data;
        this.pts = pts;
        this.dts = dts;
        this.isHardEncode = isHardEncode;
        this.videoCollect = videoCollect;
    }

    /**
     * Copies buffLength bytes out of buff at once and advances its position, so the frame no
     * longer depends on that buffer. This form is marked as not hard-encoded and has no capture
     * info.
     */
    public EncodeData(int frameType, ByteBuffer buff, int buffLength, long pts, long dts) {
        this.frameType = frameType;
        this.buff = null;
        this.data = new byte[buffLength];
        buff.get(data);
        this.pts = pts;
        this.dts = dts;
        this.isHardEncode = false;
        this.videoCollect = null;
    }

    public final ByteBuffer buff;
    private byte[] data;
    public final int frameType;//i帧标记
    public long pts;
    public long dts;
    public final boolean isHardEncode;
    public final VideoCollect videoCollect;

    public byte[] getData() {
        if(data != null) {
            return data;
        }

        // Reads from the buffer's position to its limit and consumes those bytes. Later calls
        // return the cached array instead of reading again.
        data = new byte[buff.remaining()];
        buff.get(data);
        return data;
    }
}
