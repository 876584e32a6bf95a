/*
 * Listener for decoder and render lifecycle events. DecodeCallBackProxy forwards every event, and
 * NiMoBaseDecode raises onLinked and onUnlinked directly.
 */
package huya.com.nimoplayer.mediacodec.decode;

/**
 * 解码器相关的回调
 */
public interface IDecodeCallBack {


    /**
     * 解码线程启动
     */
    void onDecoderStart();

    /**
     * 解码线程关闭
     */
    void onDecoderStop();

    /**
     * 解码器和流已经连接
     */
    void onLinked();

    /**
     * 解码器解除和流连接
     */
    void onUnlinked();

    /**
     * 解码结束
     */
    void onDecodeClose();

    void onRenderStart();

    void onRenderStop();
}
