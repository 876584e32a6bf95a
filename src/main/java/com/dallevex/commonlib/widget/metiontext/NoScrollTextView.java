package com.dallevex.commonlib.widget.metiontext;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * TextView that never scrolls its text. A movement method for clickable spans would otherwise
 * let a drag scroll the text inside the view; here the text stays put and only the taps reach
 * the spans.
 */
public class NoScrollTextView extends TextView {

    public NoScrollTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NoScrollTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void scrollTo(int x, int y) {
        // Stays at the origin.
    }
}
