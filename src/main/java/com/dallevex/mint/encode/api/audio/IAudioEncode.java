package com.dallevex.mint.encode.api.audio;

/**
 * {@hide}
 * @hide
 */
public abstract class IAudioEncode {

    /**
     * Null until setListener is called; subclasses deliver encoded output through it.
     */
    protected Listener mListener;
    public void setListener(Listener listener) {
        this.mListener = listener;
    }

    /**
     * 启动编码
     */
    public abstract void start(int bitrateInbps);
    /**
     * 停止编码
     */
    public abstract void stop();
    /**
     * 装载原始数据
     *
     * @param data 原始数据
     * @param presentationTimeUs 音频数据采集的时间戳
     */
    public abstract void pushPcmData(byte[] data, int length, long presentationTimeUs);

    /** 编码结果回调接口 */
    public interface Listener {
        /**
         * length is the number of valid bytes in aac.
         */
        void onEncodeData(byte[] aac, int length, long dts, boolean key);//编码完成的数据
    }

}
