package com.dallevex.domi.module.channel.voiceRoom.keepalive;

import android.app.Notification;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.dallevex.mtp.logwrapper.KLog;

/**
 * Reads the text colours the system gives a standard notification, so the keep-alive notification
 * can match them. 0 means no colour was found.
 */
public class NotificationColorUtil {
    private static final String TAG = "NotificationColorUtil";
    private static final String TITLE_MARK = "domi_title";
    private static final String CONTENT_MARK = "domi_content";

    /**
     * The content text colour found by the last getNotificationTitleColor, or 0.
     */
    public static int notificationContentColor = 0;
    private static int notificationTitleColor = 0;
    private static boolean sResolved = false;

    /**
     * Builds a plain notification with marker texts, inflates its content view and reads the
     * colours of the title and content views. The result is kept for the life of the process.
     */
    public static int getNotificationTitleColor(Context context) {
        if (sResolved || context == null) {
            return notificationTitleColor;
        }
        sResolved = true;
        try {
            Notification.Builder builder = new Notification.Builder(context);
            builder.setContentTitle(TITLE_MARK);
            builder.setContentText(CONTENT_MARK);
            Notification notification = builder.build();
            if (notification.contentView == null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                notification.contentView = builder.createContentView();
            }
            if (notification.contentView == null) {
                return notificationTitleColor;
            }
            View systemView = notification.contentView.apply(context, new FrameLayout(context));
            View title = systemView.findViewById(android.R.id.title);
            if (title instanceof TextView) {
                notificationTitleColor = ((TextView) title).getCurrentTextColor();
            }
            findColors(systemView);
        } catch (Exception e) {
            KLog.error(TAG, "getNotificationTitleColor failed: %s", e.getMessage());
        }
        return notificationTitleColor;
    }

    private static void findColors(View view) {
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null) {
                if (TITLE_MARK.equals(text.toString()) && notificationTitleColor == 0) {
                    notificationTitleColor = ((TextView) view).getCurrentTextColor();
                } else if (CONTENT_MARK.equals(text.toString())) {
                    notificationContentColor = ((TextView) view).getCurrentTextColor();
                }
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                findColors(group.getChildAt(i));
            }
        }
    }

    /**
     * Alpha is ignored; colours whose RGB distance is below 180 count as similar.
     */
    public static boolean isSimilarColor(int baseColor, int color) {
        int simpleBaseColor = baseColor | 0xff000000;
        int simpleColor = color | 0xff000000;
        int red = Color.red(simpleBaseColor) - Color.red(simpleColor);
        int green = Color.green(simpleBaseColor) - Color.green(simpleColor);
        int blue = Color.blue(simpleBaseColor) - Color.blue(simpleColor);
        return Math.sqrt(red * red + green * green + blue * blue) < 180.0;
    }
}
