/*
 * Text view that scrolls its text as an endless marquee, reports itself focused so the scrolling
 * runs without real focus, and requests a new layout when text arrives before the view has a size.
 */
package com.dallevex.domi.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

public class MarqueeTextView extends AppCompatTextView {

    public MarqueeTextView(Context context) {
        this(context, null);
    }

    public MarqueeTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MarqueeTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setEllipsize(TextUtils.TruncateAt.MARQUEE);
        // -1 repeats the marquee indefinitely.
        setMarqueeRepeatLimit(-1);
    }

    @Override
    public boolean isFocused() {
        return true;
    }

    @Override
    public void setText(final CharSequence text, TextView.BufferType type) {
        super.setText(text, type);
        // Text set before the view has a size gets a posted requestLayout and redraw, skipped if
        // the view is no longer attached by then.
        if ( getWidth() == 0 || getHeight() == 0 ) {
            post(new Runnable() {
                @Override
                public void run() {
                    if (isAttachedToWindow()) {
                        requestLayout();
                        postInvalidate();
                    }
                }
            });
        }
    }
}
