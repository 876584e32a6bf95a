/*
 * Static helpers around the HY publishing SDK. They parse a seq value from an extra string, turn a
 * HuyaUploadConfig into an HYLivePublisherConfig, format a hyphen-joined stream name and test an
 * init return code.
 */
package com.dallevex.mint.upload.huya;

import android.text.TextUtils;

import com.duowan.auk.util.L;
import com.dallevex.sdk.api.HYConstant;
import com.dallevex.sdk.api.HYLivePublisherConfig;

import java.util.Locale;

public class HYSDKHelper {

    public static final String TAG = "HYSDKHelper";
    /**
     * 从 "&" 分隔的参数串中解析 seq 的值，解析失败返回 0
     */
    public  static long getExtraSeqNumParams(String extra) {
        // Entries are scanned in order and the first that parses wins; e.g. "seq=abc&seq=5" logs
        // the failure for abc and returns 5, while "a=1&b=2" returns 0.
        String[] params = extra.split("&");
        for (String s : params) {
            if (!TextUtils.isEmpty(s) && s.startsWith("seq=")) {
                // Taking the text after the last '=' means "seq=1=2" yields 2.
                int idx = s.lastIndexOf("=");
                String seqNum = s.substring(idx + 1, s.length());
                L.info(TAG, "item = " + s + " " + "seqNum" + " = " + seqNum);
                try {
                    return Long.valueOf(seqNum);
                } catch (Exception e) {
                    L.error(TAG, e);
                }
            }
        }
        return 0;
    }

    public static HYLivePublisherConfig convertToPushConfig(HuyaUploadConfig uploadConfig) {
        HYLivePublisherConfig config = new HYLivePublisherConfig();
        config.setType(uploadConfig.publishProtocol);
        config.setVideoSource(uploadConfig.videoSource);
        config.setAudioSource(uploadConfig.audioSource);
        config.setStartPublishIs265(uploadConfig.isH265());
        config.setVideoWidth(uploadConfig.encodeWidth);
        config.setVideoHight(uploadConfig.encodeHeight);
        // The encoder comes from two flags: H.265 with isHardEncode gives HEVC hardware and H.265
        // without it gives HEVC software; otherwise the same flag chooses between AVC hardware and
        // software.
        HYConstant.VIDEO_ENCODE_TYPE encodeType;
        if (uploadConfig.isH265()) {
            encodeType = uploadConfig.isHardEncode ? HYConstant.VIDEO_ENCODE_TYPE.ENCODE_HEVC_HARDWARE :  HYConstant.VIDEO_ENCODE_TYPE.ENCODE_HEVC_SOFTWARE;
        } else {
            encodeType = uploadConfig.isHardEncode ? HYConstant.VIDEO_ENCODE_TYPE.ENCODE_AVC_HARDWARE  : HYConstant.VIDEO_ENCODE_TYPE.ENCODE_AVC_SOFTWARE;
        }
        config.setEncodeType(encodeType);
        config.setForwardCDN(uploadConfig.forwardCdn);
        config.setVideoFPS(uploadConfig.fps);
        // The config holds bps but these setters get the value divided by 1000. Integer division
        // truncates, e.g. 1,500,999 becomes 1500 and anything under 1000 becomes 0.
        config.setMaxCodeRate(uploadConfig.maxVideoBitrateInbps / 1000);
        config.setMinCodeRate(uploadConfig.minVideoBitrateInbps / 1000);
        config.setCurCodeRate(uploadConfig.realVideoBitrateInbps / 1000);
        config.enableMultiLink(uploadConfig.enableMultiLink);
        config.setAudioRecordQualityLevel(uploadConfig.audioRecordQualityLevel);
        config.setAutoClarity(uploadConfig.enableAutoClarity);
        L.info(TAG, "convertToPushConfig, publishProtocol=%s, videoSource=%s, audioSource=%s, isH265=%b, videoWidth=%d, videoHeight=%d, encodeType=%s, forwardCdn=%b," +
                        " videoFps=%d, maxCodeRate=%d, minCodeRate=%d, curCodeRate=%d, enableMultiLink=%b, audioRecordQualityLevel=%s",
                config.getType(), config.getVideoSource(), config.getAudioSource(), config.getStartPublishIs265(), config.getVideoWidth()
                , config.getVideoHight(), config.getEncodeType(), config.isForwardCDN(), config.getVideoFPS()
                , config.getMaxCodeRate(), config.getMinCodeRate(), config.getCurCodeRate(), config.useMultiLink(), config.getAudioRecordQualityLevel());
        return config;
    }


    public synchronized static String createLinkStreamName(long presenterUID, long sid, long subSid, long subSid1,
                                                           long chid, long ssid, long timestamp, String urlSuffix) {
        // Joins ten fields with hyphens, three of them derived: sid shifted left 32 bits,
        // 2*subSid+123456, and the constant 10057. Example: uid 1, sid 2, subSid 3, subSid1 4,
        // chid 5, ssid 6, timestamp 7 and suffix x give 1-2-8589934592-123462-10057-x-4-5-7-6.
        return String.format(Locale.US, "%d-%d-%d-%d-%d-%s-%d-%d-%d-%d", presenterUID, sid, sid << 32, 2 * subSid
                + 123456, 10057, urlSuffix, subSid1, chid, timestamp, ssid);
    }

    /**
     * 根据初始化返回值，判断 VP 是否成功
     */
    public static boolean isVpSuccess(int code) {
        return code == 7;
    }
}
