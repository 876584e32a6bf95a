/*
 * Sizes a title bar so it extends under the status bar. On API 19 and up the bar's height becomes
 * the common_title_bar_height dimension plus StatusBarUtil.getStatusBarHeight2, and a child with
 * id common_status_bar gets the status bar height. getTopbarHeight returns the same sum, so other
 * layouts can offset content by it.
 */
package com.dallevex.commonlib.utils;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.dallevex.commonlib.R;

public class TopBarUtil {
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public static void adjustStatusBar(View topbar, Context mContext){
        if (topbar == null) {
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) { // 4.4 or larger, we need to enable it status bar
            // On Android 5.0 and above, let the top bar lay out behind the status bar.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                int option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
                topbar.setSystemUiVisibility(option);
            }
            // A detached view has no parent whose LayoutParams type can be chosen, so sizing stops
            // here; the system UI flag above has already been applied.
            if (topbar.getParent() == null) {
                return;
            }
            ViewParent parentView = topbar.getParent();
            View statusBarView = topbar.findViewById(R.id.common_status_bar);
            if (statusBarView != null) {
                ViewGroup.LayoutParams statusBarParam = statusBarView
                        .getLayoutParams();
                // Only the height field of the child's existing params changes; its width stays as
                // laid out.
                statusBarParam.height = StatusBarUtil.getStatusBarHeight2(mContext);
            }

            // Params must be of the parent's own LayoutParams class; e.g. a 48 px title bar with a
            // 24 px status bar gets height 72. A parent of any other type leaves the bar's params
            // untouched.
            if (parentView instanceof RelativeLayout) {
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                params.height = (int) (mContext.getResources().getDimension(R.dimen.common_title_bar_height) + StatusBarUtil.getStatusBarHeight2(mContext));
                topbar.setLayoutParams(params);
            } else if (parentView instanceof LinearLayout) {
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                params.height = (int) (mContext.getResources().getDimension(R.dimen.common_title_bar_height) + StatusBarUtil.getStatusBarHeight2(mContext));
                topbar.setLayoutParams(params);
            } else if (parentView instanceof FrameLayout) {
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
                params.height = (int) (mContext.getResources().getDimension(R.dimen.common_title_bar_height) + StatusBarUtil.getStatusBarHeight2(mContext));
                topbar.setLayoutParams(params);
            }
        }
    }

    public static int getTopbarHeight(Context context){
        // Holds the SDK level, which is compared against KITKAT below.
        int height = Build.VERSION.SDK_INT;
        int topbarHeight = (int) context.getResources().getDimension(R.dimen.common_title_bar_height);
        if (height >= Build.VERSION_CODES.KITKAT) { // 4.4 or larger, we need to enable it status bar
            return StatusBarUtil.getStatusBarHeight2(context) + topbarHeight;
        }
        return topbarHeight;
    }
}
