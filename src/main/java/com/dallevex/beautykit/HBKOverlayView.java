/*
 * Base wrapper for a native overlay view handle, used by HBKOverlayButton as the layout reference
 * type. Only visibility is forwarded here.
 */
package com.dallevex.beautykit;

/***
 * 【说明】 表示一个覆盖层视图
 */

public class HBKOverlayView  implements HBKObjectInterface {

    private long ptr = 0;

    public HBKOverlayView(long ptr) {
        this.ptr = ptr;
    }

    @Override
    public long getNativePtr() {
        return ptr;
    }

    public void setVisible(boolean isVisible) {
        this.setVisible(ptr, isVisible);
    }

    private native void setVisible(long ptr, boolean isVisible);

}
