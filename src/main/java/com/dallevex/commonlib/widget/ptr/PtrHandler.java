package com.dallevex.commonlib.widget.ptr;

import android.view.View;

/**
 * Decides whether a pull to refresh may start. There is a default implementation:
 * {@linkplain com.dallevex.commonlib.widget.ptr.PtrDefaultHandler#checkContentCanBePulledDown}.
 */
public interface PtrHandler {

    /**
     * Check can do PTR or not
     *
     * @param content The scrolling view, such as ListView/GridView/WebView...
     * @return true if a refresh can start, else false.
     */
    boolean checkCanDoRefresh(final PtrFrameLayout frame, final View content, final View header);

    /**
     * When refresh begin
     */
    void onRefreshBegin(final PtrFrameLayout frame);

    /**
     * PtrDefaultHandler implements this as a no-op, so its subclasses need not override it.
     */
    void onPreRefresh();
}
