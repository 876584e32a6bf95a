package com.dallevex.commonlib.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * The pager under a {@link SwipeTabView}: a plain ViewPager whose pages are swiped and whose
 * position the tab view follows through its page change listener.
 */
public class SwipeViewPage extends ViewPager {

    public SwipeViewPage(Context context) {
        super(context);
    }

    public SwipeViewPage(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
