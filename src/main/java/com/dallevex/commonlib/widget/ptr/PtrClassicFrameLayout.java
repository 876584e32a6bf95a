/*
 * Pull-to-refresh layout whose constructors each install a LottieAnimationPrtUIHandler as both its
 * header view and a UI handler.
 */
package com.dallevex.commonlib.widget.ptr;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Pull to refresh layout that uses {@link LottieAnimationPrtUIHandler} as its header.
 */
public class PtrClassicFrameLayout extends PtrFrameLayout {
    private LottieAnimationPrtUIHandler mPtrClassicHeader;

    public PtrClassicFrameLayout(Context context) {
        super(context);
        initViews();
    }

    public PtrClassicFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public PtrClassicFrameLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews();
    }

    private void initViews() {
        mPtrClassicHeader = new LottieAnimationPrtUIHandler(getContext());
        setHeaderView(mPtrClassicHeader);
        addPtrUIHandler(mPtrClassicHeader);
    }

    /**
     * Accepts the key and does nothing, because the Lottie header has no last-update time. The
     * method keeps the same calls available as on OldPtrClassicFrameLayout.
     */
    public void setLastUpdateTimeKey(String key) {

    }

    public void setLastUpdateTimeRelateObject(Object object) {
    }
}
