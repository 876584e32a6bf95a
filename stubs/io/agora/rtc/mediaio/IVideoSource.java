// Stand-in for the old Agora SDK (io.agora.rtc, not served by any registry): a custom video source driven by the engine.
package io.agora.rtc.mediaio;

public interface IVideoSource {
    boolean onInitialize(IVideoFrameConsumer consumer);

    boolean onStart();

    void onStop();

    void onDispose();

    /**
     * One of MediaIO.BufferType's intValue().
     */
    int getBufferType();
}
