/*
 * Holds one push's title, alert text, action, image url, trace id and type as plain properties
 * with getters and setters. Being Serializable lets an instance travel whole wherever Java
 * serialization is used, and toString prints every field for logs.
 */
package com.dallevex.mtp.push;

import java.io.Serializable;

/**
 * One push as the app shows it. Vendor pushes carry it as JSON with these field names (see
 * HuyaPushHelper.getPushEntity); long-link pushes are copied from PhonePushNotice.
 */
public class PushEntity implements Serializable {

    private String title;
    private String alert;
    private String action;
    private String imageUrl;
    private String traceid;
    /**
     * Every field starts null, and type starts at 0, until set. YYPushReceiver hands callbacks
     * such an empty entity when a broadcast carries no body.
     */
    private int type;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getAlert() {
        return alert;
    }

    public void setAlert(String alert) {
        this.alert = alert;
    }

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getTraceid() {
        return traceid;
    }

    public void setTraceid(String traceid) {
        this.traceid = traceid;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public String toString() {
        // A null field prints as the text null inside its quotes, e.g. title='null'.
        return "PushEntity{title='" + title + "', alert='" + alert + "', action='" + action
                + "', imageUrl='" + imageUrl + "', traceid='" + traceid + "', type=" + type + "}";
    }
}
