package com.dallevex.domi.utils.keyboard;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * Watches a window's root view for the soft keyboard. On each layout pass it compares the
 * window's visible frame with the root height: when more than a quarter of the height is covered
 * from below, the keyboard counts as shown and the covered part as its height. The listener hears
 * only changes (shown/hidden or a new height), never the same state twice in a row.
 */
public class GlobalLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    private final View mRootView;
    private final OnKeyboardChangedListener mListener;
    private final Rect mVisibleFrame = new Rect();

    private boolean mKeyboardShown = false;
    private int mKeyboardHeight = 0;

    public GlobalLayoutListener(View rootView, OnKeyboardChangedListener listener) {
        mRootView = rootView;
        mListener = listener;
    }

    @Override
    public void onGlobalLayout() {
        if (mRootView == null || mListener == null) {
            return;
        }
        int windowHeight = mRootView.getHeight();
        int windowWidth = mRootView.getWidth();
        if (windowHeight <= 0) {
            return;
        }
        mRootView.getWindowVisibleDisplayFrame(mVisibleFrame);
        int covered = windowHeight - mVisibleFrame.bottom;
        boolean shown = covered > windowHeight / 4;
        int keyboardHeight = shown ? covered : 0;
        if (shown == mKeyboardShown && keyboardHeight == mKeyboardHeight) {
            return;
        }
        mKeyboardShown = shown;
        mKeyboardHeight = keyboardHeight;
        mListener.onChange(shown, keyboardHeight, windowWidth, windowHeight);
    }
}
