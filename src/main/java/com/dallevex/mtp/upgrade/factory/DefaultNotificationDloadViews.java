/*
 * Fills the download_notification layout from each download callback. Every callback goes through
 * show, which sets the name, the detail line, the speed and a progress bar out of 100. Each
 * callback then decides the one button: hidden while connecting, after completion or after cancel;
 * "Pause" while bytes arrive; "Resume" after a pause or a failure. Every call only records an
 * action on these RemoteViews.
 */
package com.dallevex.mtp.upgrade.factory;

import android.view.View;

import com.dallevex.mtp.downloader.R;
import com.dallevex.mtp.upgrade.entity.AppDownloadInfo;
import com.dallevex.mtp.upgrade.util.DownloadUtils;

/**
 * The default download notification (layout download_notification): icon, file name, state or
 * sizes, speed, a progress bar, and a button that pauses a running download and resumes a paused
 * or failed one.
 */
public class DefaultNotificationDloadViews extends NotificationDLViews {

    /**
     * The system's download icon is used until setSmallIconImageID sets another.
     */
    private int mSmallIconResId = android.R.drawable.stat_sys_download;

    public DefaultNotificationDloadViews(String packageName) {
        super(packageName, R.layout.download_notification);
    }

    public void setSmallIconImageID(int resId) {
        mSmallIconResId = resId;
    }

    /**
     * This changes the icon inside the layout, not the status-bar small icon.
     */
    public void setNotificationIconResId(int resId) {
        setImageViewResource(R.id.iv_icon, resId);
    }

    @Override
    public int getSmallIconImageResId() {
        return mSmallIconResId;
    }

    @Override
    public void onStart(AppDownloadInfo info) {
        // The bar is indeterminate and there is no button, because nothing has arrived yet that
        // could be paused.
        show(info, "Waiting…", "", 0, true);
        setViewVisibility(R.id.btn_action, View.GONE);
    }

    @Override
    public void onConnecting(AppDownloadInfo info) {
        show(info, "Connecting…", "", 0, true);
        setViewVisibility(R.id.btn_action, View.GONE);
    }

    @Override
    public void onConnected(AppDownloadInfo info) {
        // Switches to a determinate bar at the stored progress, which a resumed download may
        // already have above 0.
        show(info, "Connected", "", (int) info.getProgress(), false);
        setViewVisibility(R.id.btn_action, View.GONE);
    }

    @Override
    public void onProgress(float progress, AppDownloadInfo info) {
        // The detail line shows the sizes and the speed has its own view; the float percent is
        // truncated for the bar.
        show(info, info.getDownloadPerSize(), info.getDownloadSpeed(), (int) progress, false);
        setViewVisibility(R.id.btn_action, View.VISIBLE);
        setTextViewText(R.id.btn_action, "Pause");
        // The Pause intent is rebuilt on every progress update, so it always carries the current
        // info.
        setOnClickPendingIntent(R.id.btn_action, DownloadUtils.getPausePendingIntent(info));
    }

    @Override
    public void onDownLoadPause(AppDownloadInfo info, String action) {
        show(info, "Paused " + info.getDownloadPerSize(), "", (int) info.getProgress(), false);
        showResume(info, action);
    }

    @Override
    public void onCompleted(AppDownloadInfo info) {
        // The bar is forced to 100 whatever progress the info holds.
        show(info, "Download complete, tap to install", info.getDownloadPerSize(), 100, false);
        setViewVisibility(R.id.btn_action, View.GONE);
    }

    @Override
    public void onDownloadCanceled(AppDownloadInfo info) {
        show(info, "Canceled", "", 0, false);
        setViewVisibility(R.id.btn_action, View.GONE);
    }

    @Override
    public void downloadFailed(String errorMessage, AppDownloadInfo info, String action) {
        // The error message replaces the detail line, while the bar keeps the progress reached
        // before the failure.
        show(info, errorMessage, "", (int) info.getProgress(), false);
        showResume(info, action);
    }

    private void show(AppDownloadInfo info, CharSequence detail, CharSequence speed, int progress, boolean indeterminate) {
        setTextViewText(R.id.tv_name, info.getName());
        setTextViewText(R.id.tv_detail, detail);
        setTextViewText(R.id.tv_speed, speed);
        // A maximum of 100 makes progress a percent; when indeterminate is true, the bar ignores
        // the progress value.
        setProgressBar(R.id.pb_download, 100, progress, indeterminate);
    }

    private void showResume(AppDownloadInfo info, String action) {
        setViewVisibility(R.id.btn_action, View.VISIBLE);
        setTextViewText(R.id.btn_action, "Resume");
        // The Resume intent carries the action that first started the download, so pressing it
        // repeats that action.
        setOnClickPendingIntent(R.id.btn_action, DownloadUtils.getResumePendingIntent(info, action));
    }
}
