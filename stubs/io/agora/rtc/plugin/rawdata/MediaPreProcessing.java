// Stand-in for the old Agora SDK raw-data plugin (io.agora.rtc.plugin.rawdata, not served by any registry): the bridge the engine's native video path calls with raw frames.
package io.agora.rtc.plugin.rawdata;

import java.nio.ByteBuffer;

public class MediaPreProcessing {
    private static MediaDataObserverPlugin sCallback;
    private static ByteBuffer sVideoCaptureBuffer;
    private static boolean sInited;

    public static synchronized void init() {
        sInited = true;
    }

    public static synchronized void setCallback(MediaDataObserverPlugin callback) {
        sCallback = callback;
    }

    public static synchronized void setVideoCaptureByteBuffer(ByteBuffer buffer) {
        sVideoCaptureBuffer = buffer;
    }

    public static synchronized void releasePoint() {
        sInited = false;
        sCallback = null;
        sVideoCaptureBuffer = null;
    }
}
