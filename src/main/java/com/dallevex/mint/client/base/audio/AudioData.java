package com.dallevex.mint.client.base.audio;

/**
 * One encoded audio frame on its way to upload.
 */
public class AudioData {
    public byte[] data;
    public int len;
    /** in milliseconds */
    public long pts;
    /** the last frame of the stream */
    public boolean isEnd;

    public AudioData(byte[] data, int len, long pts, boolean isEnd) {
        this.data = data;
        this.len = len;
        this.pts = pts;
        this.isEnd = isEnd;
    }
}
