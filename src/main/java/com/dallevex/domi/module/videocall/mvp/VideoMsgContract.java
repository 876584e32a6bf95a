/*
 * Pairs the view and presenter of the video-room message list. The presenter pages messages for a
 * room id set through setVideoRoomId. refresh results reach the view through showMsgList, while
 * loadMore results reach it through addMsgList and stopRefreshView.
 */
package com.dallevex.domi.module.videocall.mvp;

import com.dallevex.commonlib.base.mvp.IPresenter;
import com.dallevex.commonlib.base.mvp.IView;
import com.dallevex.domi.module.videocall.entity.VideoMsgExtend;

import java.util.List;

public interface VideoMsgContract {

    public interface  IVideoMsgView extends IView<IVideoMsgPresenter>{

        void showLoading();

        void showMsgList(List<VideoMsgExtend> list);

        void addMsgList(List<VideoMsgExtend> list);

        void stopRefreshView();

        void showErrorView();

        void showEmptyView();

        void showNormalView();

    }

    public interface IVideoMsgPresenter extends IPresenter<IVideoMsgView>{

        void refresh();

        void loadMore();

        void setVideoRoomId(long videoRoomId);
    }
}
