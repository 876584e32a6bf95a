/*
 * Pairs the video and audio settings needed to start a link; both references are stored as passed,
 * without null checks, and have no setters.
 */
package com.dallevex.live.multilink.module.bean;

/**
 * @description: MultiLink 启动所需的音视频参数
 */
public class MultiLinkStartParam {
    private VideoParam videoParam;
    private AudioParam audioParam;

    public MultiLinkStartParam(VideoParam videoParam, AudioParam audioParam) {
        this.videoParam = videoParam;
        this.audioParam = audioParam;
    }

    public VideoParam getVideoParam() {
        return videoParam;
    }

    public AudioParam getAudioParam() {
        return audioParam;
    }

}
