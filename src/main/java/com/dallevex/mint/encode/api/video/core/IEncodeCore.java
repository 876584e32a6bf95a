/*
 * Declares what a video encoding core must do. It is configured with start, then takes preEncode
 * followed by encode for each frame. While running it can change bitrate or force an IDR frame,
 * and stop ends it. Results and used input buffers come back through the Listener given to
 * setListener.
 */
package com.dallevex.mint.encode.api.video.core;

import androidx.annotation.NonNull;

import com.dallevex.mint.common.capability.VideoCollect;
import com.dallevex.mint.encode.api.video.EncodeConfig;
import com.dallevex.mint.encode.api.video.EncodeData;

import java.nio.ByteBuffer;

public interface IEncodeCore {
    /**
     * 编码开始
     * @param config
     */
    void start(@NonNull EncodeConfig config);

    /**
     * 编码结束
     */
    void stop();

    /**
     * 调整码率
     * @param bitrate
     */
    void adjustBitRate(int bitrate);

    /**
     * 编码前准备
     */
    void preEncode();

    /**
     * 编码器是否已经准备好
     * @return
     */
    boolean isReady();

    /**
     * 编码【图像编码时数据离屏获取】
     * @param byteBuffer
     * @param bufferTimestamp
     * @param videoCollect
     */
    void encode(ByteBuffer byteBuffer, long bufferTimestamp, VideoCollect videoCollect);

    /**
     * 要求IDR帧
     */
    void requireAnVideoIFrame();

    /**
     * HardVideoEncoder sets this before start, so every result the core produces reaches the
     * listener.
     */
    void setListener(Listener mListener);
    //回调
    interface Listener {
        //编码结果
        void onEncodeResult(EncodeData encodeData);
        //释放编码前的数据
        void freeBuffer(@NonNull ByteBuffer byteBuffer);
    }
}
