/*
 * Groups cloud mix and CDN forwarding constants inside source-retained annotation interfaces, so
 * the values act as compile-time constants sorted by meaning. It also maps output flags to a mix
 * type. The helpers and beans in this package write these values into the request JSON.
 */
package com.dallevex.mint.common.cloudmix;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class CloudMixConstants {
    @Retention(RetentionPolicy.SOURCE)
    public @interface TextProperty {
        // 居中
        String CENTER = "center";
        // 水平
        String CENTER_HORIZONTAL = "center_horizontal";
        // 垂直
        String CENTER_VERTICAL = "center_vertical";
        // 右
        String RIGHT = "right";
    }


    /**
     * Written as node_type: BaseMixParam defaults to CLOUD_MIX and ForwardCdnHelper always uses
     * FORWARD_CDN.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface NodeType {
        // 转码服务的type
        int CLOUD_MIX = 108;
        // 转推服务的type
        int FORWARD_CDN = 107;
    }

    // 合屏服务的输出类型
    @Retention(RetentionPolicy.SOURCE)
    public @interface MixType {
        /**
         * NONE makes MixInputItem leave mix_type out of its JSON.
         */
        int NONE = -1;
        int VIDEO_AND_AUDIO = 0;
        int ONLY_AUDIO = 1;
        int ONLY_VIDEO = 2;
    }

    // 合屏服务的输入类型
    @Retention(RetentionPolicy.SOURCE)
    public @interface MixInputType {
        //音视频流输入
        String AV_STREAM = "av_stream";
        //单张图片
        String IMAGE_URL = "image_url";
        String IMAGE_RESOURCE = "image_resource";
        //帧动画
        String FRAME_ANIMATION = "frame_animation";
        //属性动画
        String PROPERTY_ANIMATION = "property_animation";
        //单行文本
        String SINGLE_TEXT = "single_text";
    }

    //不同合屏/转推的任务key
    @Retention(RetentionPolicy.SOURCE)
    public @interface CloudMixTaskKey {
        //平滑合屏流程
        String SMOOTH_CLOUD_MIX_KEY = "smooth_cloud_mix_key";
        //低延迟合屏流程
        String LOW_LATENCY_CLOUD_MIX_KEY = "low_latency_cloud_mix_key";
        //开麦合屏流程
        String SEAT_CLOUD_MIX_KEY = "seat_cloud_mix_key";
        //多路流合流流程
        String MERGE_CLOUD_MIX_KEY = "merge_cloud_mix_key";
        //转推流程
        String FOWWARD_CDN_KEY = "forward_cdn_key";
    }

    /**
     * 获取mix type
     *
     * @param hasVideo 是否有视频输出
     * @param hasAudio 是否有音频输出
     * @return mix type
     */
    public static int getMixType(boolean hasVideo, boolean hasAudio) {
        // Both flags true give VIDEO_AND_AUDIO (0) and video alone gives ONLY_VIDEO (2). Every
        // other case gives ONLY_AUDIO (1), including both false, so NONE is never returned.
        if (hasVideo && hasAudio) {
            return MixType.VIDEO_AND_AUDIO;
        } else if (hasVideo) {
            return MixType.ONLY_VIDEO;
        } else {
            return MixType.ONLY_AUDIO;
        }
    }

}
