/*
 * Builds the download notification views and tints them to match the system's notification style.
 * getRemoteView delegates to obtainRemoteViews. That method asks NotificationColorUtils for the
 * system title and content text colors, applies them to the name, detail and speed text views, and
 * picks a transparent or white container background.
 */
package com.dallevex.mtp.upgrade.factory;

import android.graphics.Color;
import android.support.annotation.NonNull;

import com.dallevex.mtp.api.MTPApi;
import com.dallevex.mtp.downloader.R;
import com.dallevex.mtp.upgrade.HYDownLoader;
import com.dallevex.mtp.upgrade.notification.NotificationColorUtils;
import com.dallevex.mtp.upgrade.util.DownloadUtils;

public class DefaultRemoteViewFactory implements HYDownLoader.RemoteViewsFactory<DefaultNotificationDloadViews> {
    public static final String TAG = "DefaultRemoteViewFactory";

    /**
     * Returns a new views object on every call. Only the colors read from the system are cached,
     * inside NotificationColorUtils.
     */
    @NonNull
    public static DefaultNotificationDloadViews obtainRemoteViews() {
        DefaultNotificationDloadViews defaultNotificationDloadViews = new DefaultNotificationDloadViews(MTPApi.CONTEXT.getApplication().getPackageName());
        NotificationColorUtils.SystemNotificationBean systemNotificationBean = NotificationColorUtils.getNotificationTitleColor(MTPApi.CONTEXT.getApplication());
        // A title color of 0 means no title color was found, for example when the system
        // notification had no content view. In that case the views keep their layout colors.
        if (systemNotificationBean != null && systemNotificationBean.mTitleColor != 0) {
            MTPApi.LOGGER.info(TAG, "foundTitleColor isDarkNotificationTheme=%b", systemNotificationBean.isDarkNotificationTheme);
            defaultNotificationDloadViews.setInt(R.id.tv_name, "setTextColor", systemNotificationBean.mTitleColor);
            // Detail and speed text use the content color, and fall back to the title color when
            // no content text was matched.
            defaultNotificationDloadViews.setInt(R.id.tv_detail, "setTextColor", systemNotificationBean.mContentColor != 0 ? systemNotificationBean.mContentColor : systemNotificationBean.mTitleColor);
            defaultNotificationDloadViews.setInt(R.id.tv_speed, "setTextColor", systemNotificationBean.mContentColor != 0 ? systemNotificationBean.mContentColor : systemNotificationBean.mTitleColor);
            // Dark themes (a title color far from black) and MIUI get a transparent container;
            // every other case gets an explicit white background.
            if (systemNotificationBean.isDarkNotificationTheme || DownloadUtils.checkIsMiuiRom()) {
                defaultNotificationDloadViews.setInt(R.id.notification_container, "setBackgroundColor", Color.TRANSPARENT);
            } else {
                defaultNotificationDloadViews.setInt(R.id.notification_container, "setBackgroundColor", Color.WHITE);
            }

        }
        return defaultNotificationDloadViews;
    }

    @Override
    public DefaultNotificationDloadViews getRemoteView() {
        return obtainRemoteViews();
    }
}
