/*
 * Pairs a game-card view with its presenter. The presenter loads game info and adds, edits or
 * deletes the user's card. It reports back only through the view's callbacks.
 */
package com.dallevex.domi.module.usercenter.mvp;

import com.duowan.DOMI.GameInfo;
import com.duowan.DOMI.UserGameInfo;
import com.dallevex.commonlib.base.mvp.IPresenter;
import com.dallevex.commonlib.base.mvp.IView;

import java.util.List;

public interface GameCardContract {
    interface IGameCardView extends IView<IGameCardPresenter> {
        void showLoading();

        /**
         * GamePresenter passes true only when offline. Server error codes and failed requests pass
         * false.
         */
        void showErrorView(boolean needBtn);

        void showGameInfo(List<GameInfo> gameInfoList);

        void addGameCardSuccess();

        void delGameCardSuccess();
    }

    interface IGameCardPresenter extends IPresenter<IGameCardView> {
        void getGameInfo();

        /**
         * GamePresenter sends roomId as the last SetUserGameInfoReq field.
         */
        void addOrEditGameCard(UserGameInfo userGameInfo, long roomId);

        void delGameCard(long gameId, long roomId);
    }
}
