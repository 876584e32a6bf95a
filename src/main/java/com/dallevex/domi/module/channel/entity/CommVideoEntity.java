/*
 * Plain holder for a video's url, duration, width and height.
 */
package com.dallevex.domi.module.channel.entity;

public class CommVideoEntity {
    public long duration;
    public int width;
    public int height;
    public String url;
}
