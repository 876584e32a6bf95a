/*
 * Android service that carries out file downloads through DownloadManager's single shared
 * instance. Every intent is handled once and START_NOT_STICKY is returned, so the system is not
 * asked to redeliver it. The target path is built from the app info's folder, name and suffix, and
 * the install action opens that same path. The notify and install flags are kept per url in a
 * static map that outlives any one intent, and the static queries read task state from the same
 * DownloadManager.
 */
package com.dallevex.mtp.upgrade;

import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import com.dallevex.mtp.api.MTPApi;
import com.dallevex.mtp.multithreaddownload.DownloadManager;
import com.dallevex.mtp.upgrade.downloader.DownloadCallBack;
import com.dallevex.mtp.upgrade.entity.AppDownloadInfo;
import com.dallevex.mtp.upgrade.util.DownloadUtils;

import java.io.File;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Runs the downloads of HYDownLoader, in the foreground while any is running. Actions:
 * ACTION_DOWNLOAD (also any other action, as sent again to resume or retry) downloads the
 * "extra_app_info" file; ACTION_PAUSE pauses the download of url "extra_tag"; ACTION_INSTALL_APP
 * opens the installer for the downloaded file.
 */
public class DownloadService extends Service {
    private static final String TAG = "DownloadService";

    public static final String ACTION_DOWNLOAD = "com.dallevex.mtp.downloader:action_download";
    public static final String ACTION_PAUSE = "com.dallevex.mtp.downloader:action_pause";
    public static final String ACTION_INSTALL_APP = "com.dallevex.mtp.downloader:action_install_app";

    public static final String EXTRA_APP_INFO = "extra_app_info";
    public static final String EXTRA_TAG = "extra_tag";
    public static final String EXTRA_NOTIFICATION = "extra_notification";
    public static final String EXTRA_INSTALL = "extra_install";

    /**
     * Per url, whether its download notifies and installs, as first asked; a resume or retry intent
     * carries only the app info.
     */
    private static final ConcurrentHashMap<String, boolean[]> sOptions = new ConcurrentHashMap<>();

    /**
     * The static queries go straight to DownloadManager's shared instance, so callers can use them
     * without starting the service.
     */
    public static boolean isTaskExist(String url) {
        return DownloadManager.getInstance().isTaskExist(url);
    }

    public static boolean isTaskRunning(String url) {
        return DownloadManager.getInstance().isTaskRunning(url);
    }

    /** In percent. */
    public static float getCurrentProgress(String url) {
        return DownloadManager.getInstance().getCurrentProgress(url);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Without an action no branch applies, so the intent is dropped.
        if (intent == null || intent.getAction() == null) {
            return START_NOT_STICKY;
        }
        String action = intent.getAction();
        MTPApi.LOGGER.info(TAG, "onStartCommand %s", action);
        // Pause needs only the url from EXTRA_TAG, so it is handled before the app info is read.
        // An intent without a url does nothing.
        if (ACTION_PAUSE.equals(action)) {
            String url = intent.getStringExtra(EXTRA_TAG);
            if (url != null) {
                DownloadManager.getInstance().pause(url);
            }
            return START_NOT_STICKY;
        }
        AppDownloadInfo info = (AppDownloadInfo) intent.getSerializableExtra(EXTRA_APP_INFO);
        if (info == null) {
            MTPApi.LOGGER.error(TAG, "%s without app info", action);
            return START_NOT_STICKY;
        }
        // For example, folder dl, name app and suffix .apk give dl/app.apk. The download writes to
        // this file and the install branch opens it.
        File file = new File(info.getDownloadFolderDir(), info.getName() + info.getFileSuffix());
        // Install cancels the notification under the info's notification id before opening the
        // installer, so the finished-download notice does not stay behind.
        if (ACTION_INSTALL_APP.equals(action)) {
            NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            if (manager != null) {
                manager.cancel(info.getNotifiId());
            }
            DownloadUtils.installApp(this, file);
            return START_NOT_STICKY;
        }
        boolean[] options = sOptions.get(info.getUrl());
        // An intent that carries EXTRA_NOTIFICATION replaces the stored flags. One without it
        // reuses the stored pair, and when none is stored yet it falls back to notify true,
        // install false.
        if (intent.hasExtra(EXTRA_NOTIFICATION) || options == null) {
            options = new boolean[]{intent.getBooleanExtra(EXTRA_NOTIFICATION, true),
                    intent.getBooleanExtra(EXTRA_INSTALL, false)};
            sOptions.put(info.getUrl(), options);
        }
        // Sets up the download config before DownloadManager is used, whichever path started the
        // service.
        DownloadUtils.initDownloadConfig(this);
        DownloadCallBack callBack = DownloadCallBack.buildDownloadCallBack(this, info, action, options[0], options[1]);
        // The download gets info's url, the target file and the expected MD5, and callBack carries
        // the flags chosen above as options[0] (notify) and options[1] (install).
        DownloadManager.getInstance().download(info.getUrl(), file, info.getFileMd5(), info.getUrl(), callBack);
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Binding is not supported, so the service can only be started with intents.
        return null;
    }
}
