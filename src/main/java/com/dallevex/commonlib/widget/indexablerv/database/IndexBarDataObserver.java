/*
 * Callback base with a single onChanged hook that does nothing until a subclass overrides it.
 */
package com.dallevex.commonlib.widget.indexablerv.database;

/**
 * <br> ================================================
 * <br> 用于刷新IndexBar 的数据
 * <br> ================================================
 */
public class IndexBarDataObserver {

    public void onChanged() {

    }
}
