/*
 * Mutable record of one linked user: id, avatar as a URL and an optional Bitmap, stream name,
 * whether video and microphone are on, and volume. Every field has a plain getter and setter with
 * no checks.
 */
package com.dallevex.live.multilink.module.bean;

import android.graphics.Bitmap;
import android.support.annotation.NonNull;

/**
 * 用户基础信息管理类
 */
public class LinkUser {
    private long   uid;
    @NonNull
    private String avatarUrl;
    private Bitmap avatarBitmap;
    private String streamName;
    private boolean hasVideo;
    private boolean isOpenMic;
    /**
     * Starts at 100 under both constructors; setVolume stores any int unchanged.
     */
    private int     volume = 100;   //音量


    /**
     * Leaves uid at 0, both flags false and every reference null until setters run.
     */
    public LinkUser() {}

    /**
     * streamName, the mic flag and volume are not taken here and keep their defaults of null,
     * false and 100.
     */
    public LinkUser(long uid, @NonNull String avatarUrl, boolean hasVideo, Bitmap bitmap) {
        this.uid = uid;
        this.avatarUrl = avatarUrl;
        this.hasVideo = hasVideo;
        this.avatarBitmap = bitmap;
    }

    public long getUid() {
        return uid;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public Bitmap getAvatarBitmap() {
        return avatarBitmap;
    }

    public void setAvatarBitmap(Bitmap avatarBitmap) {
        this.avatarBitmap = avatarBitmap;
    }

    public String getStreamName() {
        return streamName;
    }

    public void setStreamName(String streamName) {
        this.streamName = streamName;
    }

    public boolean isHasVideo() {
        return hasVideo;
    }

    public void setHasVideo(boolean hasVideo) {
        this.hasVideo = hasVideo;
    }

    public boolean isOpenMic() {
        return isOpenMic;
    }

    public void setOpenMic(boolean openMic) {
        isOpenMic = openMic;
    }

    public int getVolume() {
        return volume;
    }

    public void setVolume(int volume) {
        this.volume = volume;
    }
}
