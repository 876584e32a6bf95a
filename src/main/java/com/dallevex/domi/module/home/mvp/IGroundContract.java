/*
 * Declares the contract between a ground-page presenter, whose refresh call drives loading, and a
 * view that shows a recommendation response or switches among loading, empty and error states.
 */
package com.dallevex.domi.module.home.mvp;

import com.duowan.DOMI.GetRecommendRsp;
import com.dallevex.commonlib.base.mvp.IPresenter;
import com.dallevex.commonlib.base.mvp.IView;

public interface IGroundContract {

    interface IGroundPresenter extends IPresenter<IGroundView> {
        void refresh();
    }

    interface IGroundView extends IView<IGroundPresenter> {

        void stopRefresh();

        void showEmptyView();

        void showErrorView(boolean refreshing,String msg);

        void showLoadingView();

        void showList(GetRecommendRsp recommendRsp);

        boolean isListEmpty();
    }
}
