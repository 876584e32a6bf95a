package com.dallevex.mtp.upgrade.notification;

/**
 * Notification ids of downloads: one per url, so each download updates its own notification.
 */
public class NotificationID {

    /** Never 1, the id of DownloadService's foreground notification. */
    public static int getHashId(String url) {
        int id = url == null ? 0 : url.hashCode() & 0x7fffffff;
        return id == 1 ? 2 : id;
    }
}
