/*
 * Callback base whose three hooks do nothing by default; a subclass overrides the ones it needs.
 */
package com.dallevex.commonlib.widget.indexablerv.database;

/**
 * <br> ================================================
 * <br> 观察者
 * <br> ================================================
 */
public class DataObserver {

    public void onChanged() {

    }

    public void onSetListener(int listenerHashCode) {

    }

    public void onInited() {

    }

}
