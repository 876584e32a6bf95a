package com.dallevex.commonlib.base.mvp;

/**
 * Presenter half of the pair; V and IView's P point at each other.
 */
public interface IPresenter<V extends IView> {

    /**
     * get the view
     */
    V getView();

    /**
     * Release the presenter.
     */
    void release();

}
