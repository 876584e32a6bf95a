// Stand-in for the old Agora SDK raw-data plugin (io.agora.rtc.plugin.rawdata, not served by any registry): receives captured and rendered video frames.
package io.agora.rtc.plugin.rawdata;

public interface MediaDataVideoObserver {
    void onCaptureVideoFrame(byte[] data, int frameType, int width, int height, int bufferLength, int yStride, int uStride, int vStride,
                             int rotation, long renderTimeMs);

    void onRenderVideoFrame(int uid, byte[] data, int frameType, int width, int height, int bufferLength, int offsetX, int offsetY,
                            int rotation, int mirror, long renderTimeMs);
}
