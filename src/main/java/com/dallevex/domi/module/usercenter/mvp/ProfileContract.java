/*
 * Links the profile screen to its presenter. The presenter refreshes the profile, appends further
 * post pages and re-checks one post. The view receives each result.
 */
package com.dallevex.domi.module.usercenter.mvp;

import com.duowan.DOMI.GetHomePageRsp;
import com.duowan.DOMI.PostInfo;
import com.dallevex.commonlib.base.mvp.IPresenter;
import com.dallevex.commonlib.base.mvp.IView;

import java.util.List;

public interface ProfileContract {

    interface IProfileView extends IView<IProfilePresenter> {
        void stopRefresh();

        void updateProfileInfo(GetHomePageRsp getHomePageRsp);

        void addPostList(List<PostInfo> postInfoList);

        void showFootLoading(boolean isLoading);

        /**
         * ProfilePresenter passes a null postInfo unless the query succeeded.
         */
        void updatePost(long postId, boolean isDeleted, PostInfo postInfo);
    }

    interface IProfilePresenter extends IPresenter<IProfileView> {
        void refresh();

        void loadNextPosts(long lastPostId);

        void updatePostInfo(PostInfo postInfo);
    }
}
