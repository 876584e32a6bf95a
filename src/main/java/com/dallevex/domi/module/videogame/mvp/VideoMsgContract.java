/*
 * Pairs a message-list view with its presenter: after a room id is set, refresh fills the first
 * page and loadMore appends later pages, while the view shows a loading, empty, error or list
 * state.
 */
package com.dallevex.domi.module.videogame.mvp;

import com.dallevex.commonlib.base.mvp.IPresenter;
import com.dallevex.commonlib.base.mvp.IView;
import com.dallevex.domi.module.videocall.entity.VideoMsgExtend;

import java.util.List;

public interface VideoMsgContract {
    interface IVideoMsgView extends IView<IVideoMsgPresenter> {

        void showLoading();

        void showEmptyView();

        void showErrorView();

        void showMsgList(List<VideoMsgExtend> msgList);

        void addMsgList(List<VideoMsgExtend> msgList);

        void stopRefreshView();

    }

    interface IVideoMsgPresenter extends IPresenter<IVideoMsgView> {

        void setVideoRoomId(long videoRoomId);

        void refresh();

        void loadMore();
    }
}
