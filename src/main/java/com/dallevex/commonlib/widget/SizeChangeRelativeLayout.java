/*
 * Forwards each size change that the framework reports through onSizeChanged to one optional
 * listener, passing only the new width and height.
 */
package com.dallevex.commonlib.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * RelativeLayout that reports each change of its size, for example when the soft keyboard
 * resizes the window.
 */
public class SizeChangeRelativeLayout extends RelativeLayout {

    public interface SizeChangeListener {
        void onSizeChange(int w, int h);
    }

    /**
     * Holds one listener at a time. Setting another replaces it, and setting null stops the
     * reports.
     */
    private SizeChangeListener mSizeChangeListener;

    public SizeChangeRelativeLayout(Context context) {
        super(context);
    }

    public SizeChangeRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SizeChangeRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setSizeChangeListener(SizeChangeListener listener) {
        mSizeChangeListener = listener;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // The super call runs first, so the layout's own handling is done before the listener
        // hears the new size.
        super.onSizeChanged(w, h, oldw, oldh);
        if (mSizeChangeListener != null) {
            mSizeChangeListener.onSizeChange(w, h);
        }
    }
}
