/*
 * Learns which text colors the system uses in its default notification layout, so custom
 * notification views can match them. getNotificationTitleColor builds a notification with known
 * title and body text, inflates its content view, and walks the view tree with iteratorView to
 * find those texts and read their colors. The result is cached in a static bean for later calls.
 * isSimilarColor then counts the theme as dark when the title color is far from black. Separately,
 * reflectJobs resolves a hidden Builder method once at class load, and obtainRemoteViews invokes
 * it to install the system-built view as the builder's content.
 */
package com.dallevex.mtp.upgrade.notification;

import android.app.Notification;
import android.app.Notification.Builder;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RemoteViews;
import android.widget.TextView;

import com.dallevex.mtp.api.MTPApi;

import java.lang.reflect.Method;

public class NotificationColorUtils {

    /**
     * Colors are ARGB ints, and 0 means the matching text was not found.
     */
    public static class SystemNotificationBean {
        public int mTitleColor;
        public int mContentColor;
        public boolean isDarkNotificationTheme;
    }

    /**
     * Resolved once when the class loads. It is null below API 26, or when neither hidden method
     * exists.
     */
    private static final Method MAKE_CONTENT_VIEW_METHOD = reflectJobs();
    /**
     * Holds the first result of getNotificationTitleColor, including an all-zero one. Nothing in
     * this class ever resets it.
     */
    private static SystemNotificationBean mSystemNotificationBean;

    /**
     * Looks up makePublicContentView first and falls back to makeContentView, making whichever is
     * found accessible. A missing method only prints its stack trace.
     */
    private static Method reflectJobs() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return null;
        }

        Method makeContentView = null;
        try {
            makeContentView = Builder.class.getDeclaredMethod("makePublicContentView");
            makeContentView.setAccessible(true);
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        }

        if(makeContentView == null) {
            try {
                makeContentView = Builder.class.getDeclaredMethod("makeContentView");
                makeContentView.setAccessible(true);
            } catch (NoSuchMethodException e) {
                e.printStackTrace();
            }
        }

        return makeContentView;
    }

    /**
     * Does nothing below API 26. Otherwise it calls the reflected method on the builder and sets
     * the returned RemoteViews as its content. Any failure, including a null method, is ignored
     * and leaves the builder unchanged.
     */
    public static void obtainRemoteViews(Builder builder) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return;
        }

        try {
            RemoteViews contentView = (RemoteViews) MAKE_CONTENT_VIEW_METHOD.invoke(builder);

            builder.setContent(contentView);
            builder.setContent(contentView);
        } catch (Throwable ignored) {
        }
    }

    /**
     * 获取系统通知栏的Title color
     */
    public static SystemNotificationBean getNotificationTitleColor(Context context) {
        // The bean is stored before any color is read, so even a failed lookup is cached and
        // returned by every later call.
        if (mSystemNotificationBean != null) {
            return mSystemNotificationBean;
        }

        mSystemNotificationBean = new SystemNotificationBean();

        // A real notification with known title and body text is built so its system layout can be
        // inflated and its TextViews recognised by those texts.
        Builder builder = new Builder(context);

        builder.setContentTitle("huya_title");
        builder.setContentText("huya_content");
        Notification notification = builder.build();

        // Without a content view there is nothing to inflate, so the zeroed bean is returned and
        // stays cached.
        if (notification.contentView == null) {
            return mSystemNotificationBean;
        }
        // Inflating into a FrameLayout parent yields the system layout as a live view tree whose
        // TextViews report their resolved colors.
        ViewGroup systemView = (ViewGroup) notification.contentView.apply(MTPApi.CONTEXT.getApplication(), new FrameLayout(MTPApi.CONTEXT.getApplication()));
        // The standard title id is tried first. When the layout lacks it, the tree is searched for
        // the TextView showing the title text.
        if (systemView.findViewById(android.R.id.title) != null) {
            TextView title = (TextView) systemView.findViewById(android.R.id.title);
            mSystemNotificationBean.mTitleColor = title.getCurrentTextColor();

        } else {
            iteratorView(systemView, new Filter() {
                @Override
                public void filter(View view) {
                    if (view instanceof TextView) {
                        TextView textView = (TextView) view;
                        if (textView.getText() == null) {
                            return;
                        }
                        if ("huya_title".equals(textView.getText().toString())) {
                            mSystemNotificationBean.mTitleColor = textView.getCurrentTextColor();
                        }
                    }
                }
            });
        }

        // The body color always comes from a text match. If several TextViews match, the last one
        // visited wins.
        iteratorView(systemView, new Filter() {
            @Override
            public void filter(View view) {
                if (view instanceof TextView) {
                    TextView textView = (TextView) view;
                    if (textView.getText() == null) {
                        return;
                    }
                    if ("huya_content".equals(textView.getText().toString())) {
                        mSystemNotificationBean.mContentColor = textView.getCurrentTextColor();
                    }
                }
            }
        });

        // Example: a white title is about 441.7 away from black, above the 180 limit, so the theme
        // counts as dark. A title color left at 0 compares as opaque black and gives false.
        mSystemNotificationBean.isDarkNotificationTheme = !isSimilarColor(Color.BLACK, mSystemNotificationBean.mTitleColor);
        return mSystemNotificationBean;
    }

    /**
     * Callback applied to every view that iteratorView visits.
     */
    public interface Filter {
        void filter(View view);
    }

    /**
     * Visits the view first, then each child recursively in index order (depth-first, parent
     * before children). A null view or filter stops at once.
     */
    private static void iteratorView(View view, Filter filter) {
        if (view == null || filter == null) {
            return;
        }

        filter.filter(view);

        if (view instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) view;
            int count = viewGroup.getChildCount();
            for (int i = 0; i < count; i++) {
                iteratorView(viewGroup.getChildAt(i), filter);
            }
        }
    }

    /**
     * Forces both alpha bytes to full so only RGB matters, then takes the Euclidean distance
     * between the colors. Example: black against 0x333333 gives sqrt(3 × 51²) ≈ 88.3, under 180,
     * so the result is true. Against 0x808080 the distance is about 221.7, so the result is false.
     */
    public static boolean isSimilarColor(int baseColor, int color) {
        int simpleBaseColor = baseColor | 0xff000000;
        int simpleColor = color | 0xff000000;
        int baseRed = Color.red(simpleBaseColor) - Color.red(simpleColor);
        int baseGreen = Color.green(simpleBaseColor) - Color.green(simpleColor);
        int baseBlue = Color.blue(simpleBaseColor) - Color.blue(simpleColor);
        double value = Math.sqrt(baseRed * baseRed + baseGreen * baseGreen + baseBlue * baseBlue);
        // 如果比较接近，就返回true
        return value < 180.0;
    }
}
