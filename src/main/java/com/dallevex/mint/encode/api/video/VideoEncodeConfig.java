/*
 * Holds the encoder choice and rate settings: encoder kind, codec, profile, bitrate and its mode,
 * and the async, low-latency and vendor-encode flags. It does not include the size, frame rate or
 * GL objects that EncodeConfig carries.
 */
package com.dallevex.mint.encode.api.video;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * {@hide}
 *
 * @hide
 */
public class VideoEncodeConfig {
    /**
     * IntDef restricts annotated ints to these four values only at lint time. At runtime any int
     * is stored, since the constructor's parameter is not annotated.
     */
    @IntDef({EncoderType.Hard, EncoderType.AsyncHard, EncoderType.AsyncHard2, EncoderType.soft})
    @Retention(RetentionPolicy.SOURCE)
    public @interface EncoderType {
        int Hard = 0;
        int AsyncHard = 1;
        int AsyncHard2 = 2;
        int soft = 3;
    }

    public int encoderType = EncoderType.Hard;
    public EncodeConfig.CodecType codecType;
    /**
     * The constructor never sets profile, so it stays 32 unless assigned directly. encoderType's
     * default, by contrast, is always replaced by the constructor.
     */
    public int profile = 32;
    public int bitrateMode;
    public int bitRate;
    public boolean isUseHuyaEncode;
    public boolean lowLantency;
    public boolean enableAsyncMediacodec;

    public VideoEncodeConfig(int encodeType, EncodeConfig.CodecType codecType, int bitrateMode, int bitRate,
                             boolean isUseHuyaEncode, boolean enableAsyncMediacodec, boolean lowLantency){
        this.encoderType = encodeType;
        this.codecType = codecType;
        this.bitrateMode = bitrateMode;
        this.bitRate = bitRate;
        this.isUseHuyaEncode = isUseHuyaEncode;
        this.lowLantency = lowLantency;
        this.enableAsyncMediacodec = enableAsyncMediacodec;
    }
}
