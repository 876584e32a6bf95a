/*
 * Describes how one user's stream is drawn: its video size, its place in the larger canvas, an
 * optional crop, a scale mode and a background colour. The copy constructor and cloneData
 * duplicate the Rects, so a copy can be moved or cropped without touching the source.
 */
package com.dallevex.live.multilink.module.bean;

import android.graphics.Rect;

/**
 * 用户画面渲染信息管理类
 */
public class UserRenderInfo {

    private long uid;
    private int videoWidth;
    private int videoHeight;

    /**
     * 流在大视图画板中的位置
     */
    private Rect userVideoRect;

    /**
     * 用户 剪裁图参数
     */
    private Rect cropRect;

    /**
     * 主播裁剪模式 1：居中裁剪 2：居中留白
     */
    private int  scaleType;

    /**
     * 背景颜色
     */
    private String coverBackgroundColor;

    /**
     * Keeps the caller's Rect itself, not a copy; cropRect and coverBackgroundColor stay null and
     * scaleType stays 0.
     */
    public UserRenderInfo(long uid, int videoWidth, int videoHeight, Rect userVideoRect) {
        this.uid = uid;
        this.videoWidth = videoWidth;
        this.videoHeight = videoHeight;
        this.userVideoRect = userVideoRect;
    }

    /**
     * A null argument makes cloneData return early, leaving every field at its Java default.
     */
    public UserRenderInfo(UserRenderInfo userRenderInfo){
       cloneData(userRenderInfo);
    }

    public long getUid() {
        return uid;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    public int getVideoWidth() {
        return videoWidth;
    }

    public void setVideoWidth(int videoWidth) {
        this.videoWidth = videoWidth;
    }

    public int getVideoHeight() {
        return videoHeight;
    }

    public void setVideoHeight(int videoHeight) {
        this.videoHeight = videoHeight;
    }

    public Rect getUserVideoRect() {
        return userVideoRect;
    }

    public void setUserVideoRect(Rect userVideoRect) {
        this.userVideoRect = userVideoRect;
    }

    public Rect getCropRect() {
        return cropRect;
    }

    public void setCropRect(Rect cropRect) {
        this.cropRect = cropRect;
    }

    public int getScaleType() {
        return scaleType;
    }

    public void setScaleType(int scaleType) {
        this.scaleType = scaleType;
    }

    public String getCoverBackgroundColor() {
        return coverBackgroundColor;
    }

    public void setCoverBackgroundColor(String coverBackgroundColor) {
        this.coverBackgroundColor = coverBackgroundColor;
    }


    /**
     * Overwrites every field from the source. Each non-null Rect is copied with new Rect, so later
     * edits on either side stay separate, while the colour String is shared, as strings cannot
     * change. A null source leaves this object unchanged.
     */
    public void cloneData(UserRenderInfo userRenderInfo){
        if (userRenderInfo == null){
            return;
        }
        this.uid = userRenderInfo.getUid();
        this.videoWidth = userRenderInfo.getVideoWidth();
        this.videoHeight = userRenderInfo.getVideoHeight();
        this.userVideoRect = userRenderInfo.getUserVideoRect() != null ? new Rect(userRenderInfo.getUserVideoRect()) : null;
        this.cropRect = userRenderInfo.getCropRect() != null ? new Rect(userRenderInfo.getCropRect()) : null;
        this.scaleType = userRenderInfo.getScaleType();
        this.coverBackgroundColor = userRenderInfo.getCoverBackgroundColor();
    }

}
