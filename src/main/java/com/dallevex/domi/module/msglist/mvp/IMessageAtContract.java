/*
 * Defines the presenter and view pair for the @ message list. The presenter reloads with refresh
 * or fetches the following page with loadNextPage. The view replaces rows with showList or appends
 * them with addList, and shows loading, error and empty screens and the footer and refresh
 * indicators.
 */
package com.dallevex.domi.module.msglist.mvp;

import com.dallevex.commonlib.base.mvp.IPresenter;
import com.dallevex.commonlib.base.mvp.IView;
import com.dallevex.domi.module.msglist.entity.AtMsgEntity;

import java.util.List;

public interface IMessageAtContract {

    public interface IMessageAtPresenter extends IPresenter<IMessageAtView> {

        public void refresh();
        public void loadNextPage();
    }


    public interface IMessageAtView extends IView<IMessageAtPresenter> {

        public void stopRefresh();
        public void showList(List<AtMsgEntity> posts);
        public void addList(List<AtMsgEntity> posts);
        public List<AtMsgEntity> getCurrentList();
        public void showLoadingView();
        public void showErrorView(boolean networkIsError);
        public void showEmptyView();
        public void showFootLoading(boolean isLoading);
    }

}
