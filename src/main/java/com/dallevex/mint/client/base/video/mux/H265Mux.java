/*
 * Passes H.265 encoder output straight to MediaSender with its bytes unchanged. Headers go out as
 * type 7 with zero timestamps, key frames as type 4 and other frames as type 1. Parameter sets
 * delivered separately are only logged and dropped.
 */
package com.dallevex.mint.client.base.video.mux;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.duowan.auk.util.L;
import com.dallevex.mint.client.base.MediaSender;
import com.dallevex.mint.common.capability.VideoCollect;

public class H265Mux extends IVideoMux {
    private static final String TAG = "H265Mux";

    /**
     * The separate SPS and PPS hooks only log; nothing is stored or sent, so only a header
     * supplied by the encoder reaches the receiver.
     */
    @Override
    protected void sendSpsFrame(@NonNull MediaSender mediaSender, @NonNull byte[] data) {
        // h265还不支持软编方式，此处不打包
        L.error(TAG, "sendSpsFrame, H265 is not support of soft encode.");
    }

    @Override
    protected void sendPpsFrame(@NonNull MediaSender mediaSender, @NonNull byte[] data) {
        L.error(TAG, "sendPpsFrame, H265 is not support of soft encode.");
    }

    @Override
    protected void sendHeaderFrame(@NonNull MediaSender mediaSender, @NonNull byte[] data, long pts, long dts, @Nullable VideoCollect videoCollect) {
        // 直接发送配置
        mediaSender.sendVideo(data, data.length, 0L, 0L, 7, videoCollect);
    }

    @Override
    protected void sendKeyFrame(@NonNull MediaSender mediaSender, @NonNull byte[] data, long pts, long dts, @Nullable VideoCollect videoCollect) {
        // 直接发送
        mediaSender.sendVideo(data, data.length, pts, dts, 4, videoCollect);
    }

    @Override
    protected void sendPFrame(@NonNull MediaSender mediaSender, @NonNull byte[] data, long pts, long dts, @Nullable VideoCollect videoCollect) {
        mediaSender.sendVideo(data, data.length, pts , dts, 1, videoCollect);
    }

}
