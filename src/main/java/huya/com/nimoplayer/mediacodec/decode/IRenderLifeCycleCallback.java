/*
 * Listener that NiMoBaseRenderAgent calls when a render becomes usable and again when it is
 * released.
 */
package huya.com.nimoplayer.mediacodec.decode;

public interface IRenderLifeCycleCallback {

    void onRenderReady(NiMoBaseRenderAgent agent);

    void onRenderRelease();
}
