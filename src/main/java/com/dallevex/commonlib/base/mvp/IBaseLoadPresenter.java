/*
 * Presenter contract adding paging: load the next page and report whether more exist.
 */
package com.dallevex.commonlib.base.mvp;

public interface IBaseLoadPresenter<V extends IView> extends IPresenter<V> {


    void loadMore(boolean notifyUI);

    boolean hasNext();

}
