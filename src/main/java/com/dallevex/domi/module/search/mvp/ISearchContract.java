/*
 * Declares both sides of the search screen's MVP pair: the view takes result lists, empty, error
 * and loading states and join confirmations, while the presenter takes a search key or a channel
 * id to join.
 */
package com.dallevex.domi.module.search.mvp;

import com.duowan.DOMI.ChannelSearchInfo;
import com.duowan.DOMI.UserSearchInfo;
import com.dallevex.commonlib.base.mvp.IPresenter;
import com.dallevex.commonlib.base.mvp.IView;

import java.util.List;

public interface ISearchContract {
    interface ISearchView extends IView<ISearchPresenter> {
        void showSearchResult(List<UserSearchInfo> userList, List<ChannelSearchInfo> channelInfoList);

        void showEmptyView();

        void showErrorView(boolean isNetWorkError);

        void showLoadingView();

        void onJoinChannelSuccess(long channelId);
    }


    interface ISearchPresenter extends IPresenter<ISearchView> {
        void search(String key);

        void joinChannel(long channelId);
    }
}
