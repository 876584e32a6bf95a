package com.dallevex.commonlib.base.mvp;

/**
 * View paired with a load presenter; each show method switches the screen to one state.
 */
public interface IBaseLoadView<P extends IPresenter> extends IView<P> {

    /**
     * show empty view
     */
    void showEmpty(String desc);

    /**
     * show error view
     */
    void showError(String desc);

    /**
     * show netWork error view
     */
    void showNetError();

    /**
     * show waiting view
     */
    void showWaiting(String desc);

    /**
     * show content view
     */
    void showLoadContent();

}
