package com.dallevex.mtp.upgrade.factory;

import android.support.annotation.DrawableRes;
import android.widget.RemoteViews;

import com.dallevex.mtp.upgrade.entity.AppDownloadInfo;

/**
 * The content of a download notification, told each step of the download (see DownloadCallBack).
 * action is the DownloadService action that started the download, sent again to resume it.
 */
public abstract class NotificationDLViews extends RemoteViews {

    public NotificationDLViews(String packageName, int layoutId) {
        super(packageName, layoutId);
    }

    public abstract void onStart(AppDownloadInfo info);

    public abstract void onConnecting(AppDownloadInfo info);

    public abstract void onConnected(AppDownloadInfo info);

    public abstract void onProgress(float progress, AppDownloadInfo info);

    public abstract void onDownLoadPause(AppDownloadInfo info, String action);

    public abstract void onCompleted(AppDownloadInfo info);

    public abstract void onDownloadCanceled(AppDownloadInfo info);

    public abstract void downloadFailed(String errorMessage, AppDownloadInfo info, String action);

    /** The notification's small icon. */
    @DrawableRes
    public abstract int getSmallIconImageResId();
}
