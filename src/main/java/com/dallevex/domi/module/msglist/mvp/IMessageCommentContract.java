/*
 * Defines the presenter and view pair for the comment message list. The presenter reloads with
 * refresh or pages with loadNextPage. The view replaces or appends CommentEntity rows.
 * getCurrentList lets the presenter choose between a toast and a full error screen when rows
 * already exist.
 */
package com.dallevex.domi.module.msglist.mvp;

import com.dallevex.commonlib.base.mvp.IPresenter;
import com.dallevex.commonlib.base.mvp.IView;
import com.dallevex.domi.module.msglist.entity.CommentEntity;

import java.util.List;

public class IMessageCommentContract {

    public static interface IMessageCommentPresenter extends IPresenter<IMessageCommentView> {

        public void refresh();
        public void loadNextPage();
    }


    public static interface IMessageCommentView extends IView<IMessageCommentPresenter> {

        public void stopRefresh();
        public void showList(List<CommentEntity> posts);
        public void addList(List<CommentEntity> posts);
        public List<CommentEntity> getCurrentList();
        public void showLoadingView();
        public void showErrorView(boolean networkIsError);
        public void showEmptyView();
        public void showFootLoading(boolean isLoading);
    }

}
