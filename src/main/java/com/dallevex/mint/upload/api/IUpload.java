package com.dallevex.mint.upload.api;

import androidx.annotation.NonNull;

import com.dallevex.mint.common.capability.VideoCollect;

import java.util.Map;

/**
 * describe the upload capability
 */
public abstract class IUpload {
    /**
     * Holds a single listener and may be null until setListener is called.
     */
    protected Listener mListener;

    /**
     * A later call replaces the earlier listener.
     */
    public void setListener(Listener listener) {
        mListener = listener;
    }

    /**
     * 开始推流
     * @param uploadConfig 配置参数
     */
    abstract public void start(UploadConfig uploadConfig);

    /**
     * 结束推流
     */
    abstract public void stop();

    /**
     * 发送视频帧
     * @param data 视频
     * @param isKey 是否为关键帧
     * @param timestamp 时间戳
     * @param videoCollect 统计信息
     */
    abstract public void sendVideo(@NonNull byte[] data, int isKey, long timestamp, long duration, int encodeType, VideoCollect videoCollect);


    /**
     * 发送音频帧
     * @param encodedType 音频编码类型
     * @param timestamp 时间戳
     */
    abstract public void sendAudio(@NonNull byte[] data, int encodedType, long timestamp);

    /**
     * 更新推流配置参数
     */
    abstract public void updateConfig(UploadConfig config);

    /**
     * The default does nothing, so only subclasses that override it act on the request. The base
     * class never calls onCloudStreamTaskRes.
     */
    public void modifyCloudStreamTask(String spec, Map<String, String> params) {

    }

    /**
     * 设置是否为纯音频推流模式
     */
    public void setOnlyAudioPush(boolean isOnlyAudioPush){
    }

    /**
     * 回调接口，上部需实现
     */
    public interface Listener {

        /**
         * android 层需要关键帧
         */
        void onVideoRequireAnIFrame();

        /**
         * 码率变更
         * @param bitRateInKbps 码率单位是 kbps
         */
        void onVideoBitrateChange(int bitRateInKbps);

        /**
         * 帧率变更
         */
        void onFrameRateChange(int framerate);

        /**
         * 推流结果
         */
        void onStartResult(int code);

        /**
         * 停止推流结果
         */
        void onStopResult(int code);

        /**
         * 服务器断开链接，VP 使用
         */
        void onVpLinkError();

        /**
         * vp 链接成功
         */
        void onVpLinkSuccess();

        /**
         * Rtmp 统计信息，主要看网络情况
         * @param memuse 当前使用内存
         * @param drop 丢包数
         * @param carts 统计时间
         */
        void onRtmpQualityInfo(int memuse, int drop, int carts);

        /**huya 统计信息 */
        void onHuyaQualityInfo(int dataInByte, int dataInFilePerSecond, boolean badNetwork, int carts);

        /**
         * 云导播任务回调
         */
        void onCloudStreamTaskRes(@NonNull Map<String, String> result);

        /**
         * 推流成功
         */
        void onPublishSuccess();

        /**
         * 链接中断
         * @param errorTime 链接断开时长
         */
        void onLinkBreak(int errorTime);
    }
}
