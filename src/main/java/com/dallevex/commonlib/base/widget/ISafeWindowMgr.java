/*
 * Registry contract a host implements so safe windows can add and remove themselves.
 */
package com.dallevex.commonlib.base.widget;

/**
 * 对Dialog等window统一配置的user需要实现的接口
 *
 */
public interface ISafeWindowMgr {


    public void addSafeWindow(ISafeWindow window);

    public void removeSafeWindow(ISafeWindow window);
}
