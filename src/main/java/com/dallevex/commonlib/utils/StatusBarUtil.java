package com.dallevex.commonlib.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * Immersive status bar: the content is laid out behind a transparent status bar, and the top
 * bars (TopBarUtil) add the status bar height to themselves.
 */
public class StatusBarUtil {

    private static final float DEFAULT_STATUS_BAR_HEIGHT_DP = 24f;

    private StatusBarUtil() {
    }

    /**
     * Makes the status bar transparent with the window content drawn behind it. From 5.0 the bar
     * colour is set to transparent; on 4.4 the translucent flag is used.
     */
    public static void immersive(Activity activity) {
        if (activity == null) {
            return;
        }
        Window window = activity.getWindow();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
            View decorView = window.getDecorView();
            decorView.setSystemUiVisibility(decorView.getSystemUiVisibility()
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    /**
     * The system's status_bar_height in pixels, or 0 when the system does not define it.
     */
    public static int getStatusBarHeight(Context context) {
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            return context.getResources().getDimensionPixelSize(resourceId);
        }
        return 0;
    }

    /**
     * Like getStatusBarHeight, but falls back to 24dp, so a top bar laid out behind the status bar
     * always leaves room for it.
     */
    public static int getStatusBarHeight2(Context context) {
        int height = getStatusBarHeight(context);
        if (height <= 0) {
            height = DensityUtil.dip2px(context, DEFAULT_STATUS_BAR_HEIGHT_DP);
        }
        return height;
    }
}
