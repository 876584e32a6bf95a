/*
 * Pairs a post-list presenter with its view. loadMore fetches a page named by a version string and
 * an index. updatePostInfo re-fetches one post, and the view applies the result through
 * updatePost, possibly marking the post deleted.
 */
package com.dallevex.domi.module.home.mvp;

import com.duowan.DOMI.PostInfo;
import com.dallevex.commonlib.base.mvp.IPresenter;
import com.dallevex.commonlib.base.mvp.IView;

import java.util.List;

public interface IPostListContract {
    interface IPostPresenter extends IPresenter<IPostListView>{
        void loadMore(String sVersion,int index, int pageSize);
        void updatePostInfo(PostInfo postInfo);
    }

    interface IPostListView extends IView<IPostPresenter>{
        void showError(boolean isRefresh,String msg);
        void showLoadingView();
        void addPostList(String sVersion,int index,List<PostInfo> list);
        void showEmptyView();
        void stopRefresh();
        void updatePost(long postId,boolean deleted,PostInfo postInfo);
        void showFootView(boolean isShow);
    }
}
