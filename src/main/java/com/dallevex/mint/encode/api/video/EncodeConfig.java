/*
 * Holds the parameters one video encode is started with: output size, bitrate and its mode, frame
 * rate, profile, codec and whether MediaCodec runs asynchronously. It also carries the EGL core
 * and draw objects, which are passed through as given. The shorter constructor forwards to the
 * full one with both trailing flags false. IVideoEncoder.start receives this object.
 */
package com.dallevex.mint.encode.api.video;

import com.dallevex.mint.common.draw.DrawData;
import com.dallevex.mint.common.gles.EglCore;
import com.dallevex.mint.common.gles.FullFrameRect;

/**
 * {@hide}
 *
 * @hide
 */
public class EncodeConfig {
    public enum CodecType {
        H264, H265;

        /**
         * Maps the codec to its MIME type in the form Android's MediaCodec uses: video/avc for
         * H264 and video/hevc for H265.
         */
        public String mineType() {
            if(this == H264) {
                return "video/avc";
            }

            if(this == H265) {
                return "video/hevc";
            }

            return "";
        }
    }

    // 编码输出分辨率宽度
    public int width;
    // 编码输出分辨率高度
    public int height;
    // 视频码率
    public int bitRate;
    // 编码格式
    public CodecType codecType;
    // 视频帧率
    public int frameRate;
    // 码率模式
    public int bitRateMode;
    // 视频编码 profile
    public int profile;
    // 编码模式： true 异步硬编 false 同步硬编
    public boolean enableAsyncMediacodec;

    public boolean isUseHuyaEncode;

    public boolean lowLatency;

    public EglCore eglCore;

    public DrawData drawData;
    public FullFrameRect drawExt;
    public FullFrameRect draw2d;

    public EncodeConfig(EglCore eglCore,int width, int height, int bitRate, int frameRate, int bitRateMode,
                        int profile, CodecType codecType, boolean enableAsyncMediacodec,
                        DrawData drawData, FullFrameRect drawExt, FullFrameRect draw2d){
        // Both trailing flags default to false, so isUseHuyaEncode and lowLatency are off.
        this(eglCore,width, height,bitRate,frameRate,bitRateMode, profile, codecType, enableAsyncMediacodec,
                drawData,drawExt, draw2d,false,false);
    }

    /**
     * Stores every argument as given, with no checks, so callers must supply valid sizes, rates
     * and non-null GL objects where the encoder needs them.
     */
    public EncodeConfig(EglCore eglCore,int width, int height, int bitRate, int frameRate, int bitRateMode, int profile,
                        CodecType codecType, boolean enableAsyncMediacodec,
                        DrawData drawData, FullFrameRect drawExt, FullFrameRect draw2d,boolean isUseHuyaEncode,boolean lowLantency){
        this.eglCore = eglCore;
        this.width = width;
        this.height = height;
        this.bitRate = bitRate;
        this.frameRate = frameRate;
        this.bitRateMode = bitRateMode;
        this.profile = profile;
        this.codecType = codecType;
        this.enableAsyncMediacodec = enableAsyncMediacodec;
        this.drawData = drawData;
        this.drawExt = drawExt;
        this.draw2d = draw2d;
        this.isUseHuyaEncode = isUseHuyaEncode;
        this.lowLatency = lowLantency;
    }

}
