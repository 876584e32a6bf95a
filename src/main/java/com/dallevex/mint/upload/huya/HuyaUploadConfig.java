/*
 * Adds HY SDK publishing options to UploadConfig. convertToPushConfig reads the protocol, source,
 * CDN, multi-link, auto-clarity and audio quality fields. The defaults select UDP publishing,
 * AACPLUS audio, CDN forwarding and video publishing.
 */
package com.dallevex.mint.upload.huya;

import com.dallevex.mint.upload.api.UploadConfig;
import com.dallevex.sdk.api.HYConstant;

import java.util.Map;

public class HuyaUploadConfig extends UploadConfig {
    public boolean publishVideo = true;
    public String streamName;
    public Map<Byte, Integer> metaData;
    public boolean forwardCdn = true;
    public boolean isAudioEncoded;
    public boolean isVideoEncoded = true;
    public HYConstant.AUDIO_ENCODE_TYPE audioEncodeType = HYConstant.AUDIO_ENCODE_TYPE.AACPLUS;
    public long sid;
    public HYConstant.PUBLISH_PROTOCOL publishProtocol = HYConstant.PUBLISH_PROTOCOL.UDP_PUBLISH;
    public boolean enableAutoClarity;
    public HYConstant.PUBLISH_SOURCE videoSource;
    public HYConstant.PUBLISH_SOURCE audioSource;
    public boolean enableMultiLink = false;
    public int audioRecordQualityLevel = 7;
}
