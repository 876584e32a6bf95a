package com.dallevex.commonlib.widget.ptr;

import com.dallevex.commonlib.widget.ptr.indicator.PtrIndicator;

/**
 * Connects a custom header UI with {@link PtrFrameLayout}.
 * The methods {@link #onUIReset(PtrFrameLayout)} {@link #onUIRefreshBegin(PtrFrameLayout)}
 * {@link #onUIRefreshComplete(PtrFrameLayout)} {@link #onUIRefreshPrepare(PtrFrameLayout)}
 * are switches of state.
 * The method {@link #onUIPositionChange(PtrFrameLayout, boolean, byte, PtrIndicator)} is called when the position changes.
 */
public interface PtrUIHandler {

    /**
     * When the content view has reached top and refresh has been complete, return to header.
     */
    public void onUIReset(PtrFrameLayout frame);

    /**
     * prepare for preRefresh.
     */
    public void onUIRefreshPrepare(PtrFrameLayout frame);

    /**
     * Perform preRefresh .
     */
    public void onUIRefreshBegin(PtrFrameLayout frame);

    /**
     * Perform UI refresh complete.
     */
    public void onUIRefreshComplete(PtrFrameLayout frame);

    /**
     * During position changed.
     *
     * @param isUnderTouch Is touch on screen
     */
    public void onUIPositionChange(PtrFrameLayout frame, boolean isUnderTouch, byte status, PtrIndicator ptrIndicator);

}
