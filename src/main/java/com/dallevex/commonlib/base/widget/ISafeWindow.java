package com.dallevex.commonlib.base.widget;

/**
 * Dialog PopupWindow 需要实现的接口
 *
 */
public interface ISafeWindow {
    /**
     * SafeDialog implements this by calling dismiss, so closing also unregisters it.
     */
    public void close();
}
