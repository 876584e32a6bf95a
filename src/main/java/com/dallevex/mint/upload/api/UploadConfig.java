/*
 * Mutable holder of publishing parameters that callers fill in field by field; isH265 is its only
 * logic, and HuyaUploadConfig extends it with fields for the HY SDK.
 */
package com.dallevex.mint.upload.api;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 推流配置
 */
public class UploadConfig {

    /**
     * 推流类型
     */
    @IntDef(
            {
                    UploadType.HUYA, UploadType.RTMP, UploadType.RTSP
            }
    )
    @Retention(RetentionPolicy.SOURCE)
    public @interface UploadType {
        int HUYA = 0;
        int RTMP = 1;
        int RTSP = 2;
    }


    /**
     * 是否硬编
     */
    public boolean isHardEncode = true;

    /**
     * 音频码率及参数
     */
    public int audioBitrateInbps;
    /**
     * These audio fields have no defaults, so they stay 0 unless set.
     */
    public int sampleRate;
    public int channels;
    public int bitsPerSample;


    /**
     * H264:0 H265:1
     */
    public int codecType;

    /**
     * 编码宽
     */
    public int encodeWidth;

    /**
     * 编码高
     */
    public int encodeHeight;

    /**
     * 最大视频码率
     */
    public int maxVideoBitrateInbps;
    /**
     * 最小视频码率
     */
    public int minVideoBitrateInbps;
    /**
     * 真实初始视频码率
     */
    public int realVideoBitrateInbps;

    /**
     * 帧率
     */
    public int fps;

    public long seqNum;
    public String roomId;
    public String videoMuxType;

    /**
     * The bitrate fields above are in bps; HYSDKHelper divides them by 1000 before handing them to
     * the SDK.
     */
    public long baseTimestamp = 0L;

    /**
     * 推流 类型
     */
    @UploadType
    public int uploadType = 0;


    /**
     * Any codecType other than 1, including the default 0, is treated as H.264.
     */
    public boolean isH265() {
        return codecType == 1;
    }


}
