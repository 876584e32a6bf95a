/*
 * Holds a video's path, original height and width, and duration; the constructor takes height
 * before width, so arguments must come in that order.
 */
package com.dallevex.domi.module.editor.entity;

public class VideoEntity {
    /**
     * 视频路径
     */
    public String url;

    /**
     * 视频原始高度
     */
    public int height;

    /**
     * 视频原始宽度
     */
    public int width;

    /**
     * 视频时间
     */
    public long duration;

    public VideoEntity(String url, int height, int width, long duration) {
        this.url = url;
        this.height = height;
        this.width = width;
        this.duration = duration;
    }
}
