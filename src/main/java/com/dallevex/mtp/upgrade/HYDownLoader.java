package com.dallevex.mtp.upgrade;

import android.content.Context;
import android.content.Intent;

import com.dallevex.mtp.api.MTPApi;
import com.dallevex.mtp.multithreaddownload.DownloadManager;
import com.dallevex.mtp.upgrade.downloader.DownloadServiceListener;
import com.dallevex.mtp.upgrade.entity.AppDownloadInfo;
import com.dallevex.mtp.upgrade.factory.NotificationDLViews;
import com.dallevex.mtp.upgrade.util.DownloadUtils;

import java.util.concurrent.ConcurrentHashMap;

/**
 * Starts apk downloads in DownloadService and keeps, per url, the listener the app gave and the
 * factory of the download notification's views.
 */
public class HYDownLoader {
    private static final String TAG = "HYDownLoader";

    /** Result codes sent to the upgrade server; the ordinal is the report's iType. */
    public enum ReportType {
        DOWNLOAD_SUCCESS,
        DOWNLOAD_FAIL,
        INSTALL_SUCCESS,
        INSTALL_FAIL
    }

    /** Makes the views of a download notification; asked for fresh views at each update. */
    public interface RemoteViewsFactory<T extends NotificationDLViews> {
        T getRemoteView();
    }

    private static final HYDownLoader sInstance = new HYDownLoader();

    private final ConcurrentHashMap<String, DownloadServiceListener> mCallbacks = new ConcurrentHashMap<>();
    private volatile RemoteViewsFactory<? extends NotificationDLViews> mRemoteViewFactory;

    public static HYDownLoader getInstance() {
        return sInstance;
    }

    public DownloadManager getMultiThreadDownloader() {
        return DownloadManager.getInstance();
    }

    /** The listener of the download of url, null when none was given. */
    public DownloadServiceListener getDownloaderCallback(String url) {
        return url == null ? null : mCallbacks.get(url);
    }

    public void setRemoteViewFactory(RemoteViewsFactory<? extends NotificationDLViews> factory) {
        mRemoteViewFactory = factory;
    }

    public RemoteViewsFactory<? extends NotificationDLViews> getRemoteViewFactory() {
        return mRemoteViewFactory;
    }

    /**
     * Downloads info's file in DownloadService, with a progress notification when isNotification
     * and opening the installer when done when isInstall; listener (may be null) follows it.
     */
    public void intentDownloadApk(AppDownloadInfo info, boolean isNotification, boolean isInstall,
                                  DownloadServiceListener listener) {
        Context context = MTPApi.CONTEXT.getApplication();
        DownloadUtils.initDownloadConfig(context);
        if (listener != null) {
            mCallbacks.put(info.getUrl(), listener);
        } else {
            mCallbacks.remove(info.getUrl());
        }
        MTPApi.LOGGER.info(TAG, "download %s to %s", info.getUrl(), info.getDownloadFolderDir());
        Intent intent = new Intent(context, DownloadService.class);
        intent.setAction(DownloadService.ACTION_DOWNLOAD);
        intent.putExtra(DownloadService.EXTRA_APP_INFO, info);
        intent.putExtra(DownloadService.EXTRA_NOTIFICATION, isNotification);
        intent.putExtra(DownloadService.EXTRA_INSTALL, isInstall);
        context.startService(intent);
    }
}
