/*
 * Contract between the channel list screen and its presenter: the presenter loads, refreshes,
 * removes and looks up channels, and the view shows the merged rows, loading and hint state, and
 * opens rooms.
 */
package com.dallevex.domi.module.home.mvp;

import com.duowan.DOMI.ChannelInfoVx;
import com.dallevex.commonlib.base.mvp.IPresenter;
import com.dallevex.commonlib.base.mvp.IView;
import com.dallevex.domi.db.entity.ChannelEntity;
import com.dallevex.domi.module.home.entity.MixMsgEntity;

import java.util.List;

public interface IChannelListContract {

    interface IChannelPresenter extends IPresenter<IChannelListView> {
        void initList();
        void refreshList();
        void removeChannel(ChannelEntity channelEntity);
        void getRoomInfoByLink(String linkInfo);
        void getChannelInfo(long channelId);
        boolean isInited();
    }

    interface IChannelListView extends IView<IChannelPresenter> {
        void showList(List<MixMsgEntity> list);
        void addChannelToFirst(MixMsgEntity entity);
        void moveChannelToFirst(MixMsgEntity entity);

        void stopRefresh();

        /**
         * The rows currently shown; refreshList reads them to carry each channel's displayed time
         * into the rebuilt list.
         */
        List<MixMsgEntity> getCurList();

        void showLoading();
        void dismissLoading();
        void goToTargetRoom(ChannelInfoVx channelInfoVx, long roomId, int from);
        void showJoinRoomHint(String msg);
    }
}
