/*
 * Defines the contract of a video encoder: start with an EncodeConfig, feed frames through
 * drainData, adjust the bitrate or request a key frame while running, then stop. The Listener
 * supplies the encode core for the async and vendor flags and receives each EncodeData result.
 */
package com.dallevex.mint.encode.api.video;

import android.graphics.Bitmap;

import androidx.annotation.Nullable;

import com.dallevex.mint.common.data.FrameData;
import com.dallevex.mint.encode.api.video.core.IEncodeCore;

/**
 * {@hide}
 *
 * @hide
 */
public abstract class IVideoEncoder {

    public interface Listener {
        IEncodeCore onCreateEncodeCore(boolean enableAsyncMediacodec, boolean isUseHuyaEncode);
        void onEncodeResult(EncodeData result);
    }

    /**
     * Stays null until setListener is called.
     */
    protected Listener mListener;

    public void setListener(Listener listener) {
        this.mListener = listener;
    }

    public abstract void start(EncodeConfig config);

    /**
     * 停止编码
     */
    public abstract void stop();

    /**
     * Defaults to true; subclasses override it to report a soft encoder.
     */
    public boolean isHardEncode() {
        return true;
    }

    public abstract void drainData(FrameData frame);

    /**
     * 更新码率
     */
    public abstract void adjustBitRate(int bitRate);

    /**
     * 要求编码器产生一个I帧或关键帧
     */
    public abstract void requireAnVideoIFrame();

    public abstract void initWaterMark(long channelId, boolean isFaceMark, boolean disableWatermark);

    public abstract void initScreenRecordMask(@Nullable Bitmap bitmap, int screenType, boolean isAudioClose);

}
