package com.dallevex.commonlib.base.mvp;

/**
 * View half of the pair, typed by its presenter so each can reach the other.
 */
public interface IView<P extends IPresenter> {

    /**
     * get the presenter
     */
    P getPresenter();

    /**
     * Whether the view object is invalid, as it may have been released.
     */
    boolean isInvalid();
}
