/*
 * Resizes an activity's content view to the visible part of the window, so that the on-screen
 * keyboard does not cover it. assistActivity attaches a global layout listener to the first child
 * of the content frame. On each layout pass the visible frame height is compared with the last one
 * seen, and when it changes the child's layout height is set and a new layout is requested.
 */
package com.dallevex.domi.utils;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

public class AndroidBug5497Workaround {

    // To use this class, simply invoke assistActivity() on an Activity that already has its content view set.

    private View mChildOfContent;
    /**
     * Starts at 0, so the first layout pass always applies a height.
     */
    private int usableHeightPrevious;
    private FrameLayout.LayoutParams frameLayoutParams;

    /**
     * The content view must already be set, because the constructor reads child 0 of the content
     * frame. The listener keeps the instance reachable, so the caller need not store it.
     */
    public static void assistActivity(Activity activity) {
        new AndroidBug5497Workaround(activity);
    }

    private AndroidBug5497Workaround(Activity activity) {
        FrameLayout content = (FrameLayout) activity.findViewById(android.R.id.content);
        mChildOfContent = content.getChildAt(0);
        mChildOfContent.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            public void onGlobalLayout() {
                possiblyResizeChildOfContent();
            }
        });
        frameLayoutParams = (FrameLayout.LayoutParams) mChildOfContent.getLayoutParams();
    }

    private void possiblyResizeChildOfContent() {
        int usableHeightNow = computeUsableHeight();
        if (usableHeightNow != usableHeightPrevious) {
            // 键盘弹起和隐藏时NowHeight的值不一样则重绘布局
            int usableHeightSansKeyboard = mChildOfContent.getRootView().getHeight();// 获取整个布局可用的高度用来判断键盘, 但是在非全屏的activity中键盘上的状态栏不属于根布局里的
            int heightDifference = usableHeightSansKeyboard - usableHeightNow;
            // Example: root height 1920 px and visible height 1100 give a difference of 820, which
            // exceeds 480, so the height becomes 1100. A visible height of 1850 gives a difference
            // of 70, so the height returns to 1920.
            if (heightDifference > (usableHeightSansKeyboard / 4)) {
                // 键盘高于顶部1/4则判定为是弹出状态,为了防止键盘的精灵导致误判,在一个界面几乎不存在键盘的高度是整个高的1/4
                // keyboard probably just became visible
                frameLayoutParams.height = usableHeightSansKeyboard - heightDifference;
            } else {
                // keyboard probably just became hidden
                frameLayoutParams.height = usableHeightSansKeyboard;
            }
            mChildOfContent.requestLayout();
            usableHeightPrevious = usableHeightNow;
        }
    }

    private int computeUsableHeight() {
        Rect frame = new Rect();
        mChildOfContent.getWindowVisibleDisplayFrame(frame);
        return frame.bottom - frame.top;
    }

}
