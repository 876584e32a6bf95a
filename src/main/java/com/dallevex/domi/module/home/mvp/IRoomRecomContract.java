/*
 * Defines the contract for a screen of games, recommended players and recommended rooms. refresh
 * reloads all three lists, and the two loadMore calls page players and rooms separately. The
 * presenter reads the view's current room list back through getCurRecomList when it rebuilds that
 * list.
 */
package com.dallevex.domi.module.home.mvp;

import com.duowan.DOMI.GameInviteInfo;
import com.duowan.DOMI.RecommendPlayerInfo;
import com.duowan.DOMI.RoomRecommendInfo;
import com.dallevex.commonlib.base.mvp.IPresenter;
import com.dallevex.commonlib.base.mvp.IView;

import java.util.List;

public interface IRoomRecomContract {

    interface IRoomRecomPresenter extends IPresenter<IRoomRecomView> {
        void refresh();
        void loadMoreUser();
        void loadMoreRecom();
    }

    interface IRoomRecomView extends IView<IRoomRecomPresenter> {
        void setUserList(List<RecommendPlayerInfo> list);
        void addUserList(List<RecommendPlayerInfo> list);
        void setRecomList(List<RoomRecommendInfo> list, int videoGameCount,int radioCount);
        void addRecomList(List<RoomRecommendInfo> list);
        void setGameList(List<GameInviteInfo> list);
        void stopRefresh();
        void showLoadMoreView(boolean show);

        List<RoomRecommendInfo> getCurRecomList();

        void showNormalView();

        void showLoadingView();

        void showErrorView(boolean initialError);
    }
}
