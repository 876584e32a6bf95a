/*
 * Pull-to-refresh layout whose constructors each install a PtrClassicDefaultHeader, setting it as
 * the header view and registering it as a UI handler so that it receives the refresh state
 * callbacks. The two setters forward last-update settings to that header.
 */
package com.dallevex.commonlib.widget.ptr;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Pull to refresh layout that uses {@link PtrClassicDefaultHeader} as its header.
 */
public class OldPtrClassicFrameLayout extends PtrFrameLayout {

    private PtrClassicDefaultHeader mPtrClassicHeader;

    public OldPtrClassicFrameLayout(Context context) {
        super(context);
        initViews();
    }

    public OldPtrClassicFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public OldPtrClassicFrameLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews();
    }

    private void initViews() {
        mPtrClassicHeader = new PtrClassicDefaultHeader(getContext());
        setHeaderView(mPtrClassicHeader);
        // Without this registration the header would be shown but would get no state callbacks.
        addPtrUIHandler(mPtrClassicHeader);
    }

    /**
     * Returns the header built in initViews, for callers that configure it directly.
     */
    public PtrClassicDefaultHeader getHeader() {
        return mPtrClassicHeader;
    }

    public void setLastUpdateTimeKey(String key) {
        if (mPtrClassicHeader != null) {
            mPtrClassicHeader.setLastUpdateTimeKey(key);
        }
    }

    public void setLastUpdateTimeRelateObject(Object object) {
        if (mPtrClassicHeader != null) {
            mPtrClassicHeader.setLastUpdateTimeRelateObject(object);
        }
    }
}
