/*
 * Defines the presenter and view pair for the message list of MsgListEntity rows. The presenter
 * initializes, refreshes and takes updates as MyPrivateMsgIDVx lists through onMsgListUpdate. The
 * view only stops refreshing and shows a list.
 */
package com.dallevex.domi.module.msglist.mvp;

import com.duowan.DOMI.MyPrivateMsgIDVx;
import com.dallevex.commonlib.base.mvp.IPresenter;
import com.dallevex.commonlib.base.mvp.IView;
import com.dallevex.domi.db.entity.MsgListEntity;

import java.util.List;

public interface IMessageListContract {

    public interface IMessageListPresenter extends IPresenter<IMessageListView> {

        public void refresh();
        public void initMsgList();
        public void onMsgListUpdate(List<MyPrivateMsgIDVx> posts);
    }


    public interface IMessageListView extends IView<IMessageListPresenter> {

        public void stopRefresh();
        public void showList(List<MsgListEntity> posts);
    }

}
