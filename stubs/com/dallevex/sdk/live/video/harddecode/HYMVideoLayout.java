// Stand-in for the vendor media SDK (com.dallevex.sdk): the layout its players render into; here a plain FrameLayout.
package com.dallevex.sdk.live.video.harddecode;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class HYMVideoLayout extends FrameLayout {

    public HYMVideoLayout(Context context) {
        super(context);
    }

    public HYMVideoLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HYMVideoLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
