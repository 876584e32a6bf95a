// Stand-in for the old Agora SDK (io.agora.rtc, not served by any registry): takes the frames of a custom video source.
package io.agora.rtc.mediaio;

public interface IVideoFrameConsumer {
    void consumeTextureFrame(int textureId, int format, int width, int height, int rotation, long timestampMs, float[] matrix);
}
