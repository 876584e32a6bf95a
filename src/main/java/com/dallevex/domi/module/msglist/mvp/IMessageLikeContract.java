/*
 * Defines the presenter and view pair for the like message list. refresh reloads and loadNextPage
 * fetches more. The view receives LikeMsgEntity rows, either as a replacement or appended. It also
 * switches between loading, error and empty screens and toggles its footer and refresh indicators.
 */
package com.dallevex.domi.module.msglist.mvp;

import com.dallevex.commonlib.base.mvp.IPresenter;
import com.dallevex.commonlib.base.mvp.IView;
import com.dallevex.domi.module.msglist.entity.LikeMsgEntity;

import java.util.List;

public interface IMessageLikeContract {

    public interface IMessageLikePresenter extends IPresenter<IMessageLikeView> {

        public void refresh();
        public void loadNextPage();
    }


    public interface IMessageLikeView extends IView<IMessageLikePresenter> {

        public void stopRefresh();
        public void showList(List<LikeMsgEntity> posts);
        public void addList(List<LikeMsgEntity> posts);
        public List<LikeMsgEntity> getCurrentList();
        public void showLoadingView();
        public void showErrorView(boolean networkIsError);
        public void showEmptyView();
        public void showFootLoading(boolean isLoading);
    }

}
