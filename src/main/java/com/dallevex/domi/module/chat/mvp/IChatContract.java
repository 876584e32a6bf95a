/*
 * Pairs a chat view and a chat presenter as nested interfaces, each typed to the other through
 * IView and IPresenter. The presenter side declares page loading around a start id (previous,
 * next, or the page holding a target), list init and refresh, state queries, acknowledgement of
 * arrived messages and ticket-state lookups. The view side declares the matching ways to fill,
 * prepend and append the message list, show hints, locate a message and show ticket state.
 */
package com.dallevex.domi.module.chat.mvp;

import com.dallevex.commonlib.base.mvp.IPresenter;
import com.dallevex.commonlib.base.mvp.IView;
import com.dallevex.domi.module.chat.entity.IMPlaneTicketInfo;
import com.dallevex.domi.module.chat.entity.MessageExtend;

import java.util.List;

public class IChatContract {

    public interface IChatView extends IView<IChatPresenter> {

        void onMsgListInit();

        void initMsgList(List<MessageExtend> msglist);

        void addMsgToStart(List<MessageExtend> msglist);

        void addMsgToEnd(List<MessageExtend> msglist);

        void showAtHint(boolean show , long msgId);

        void hideLodingView();

        void hideFootView(boolean hide);
        List<MessageExtend> getCurMsgList();
        void locateToTargetMsg(long msgId) ;

        void refreshPlaneTicketState(MessageExtend msg);

        void gotoTargetRoom(IMPlaneTicketInfo info , boolean state);
    }

    public interface IChatPresenter extends IPresenter<IChatView> {

        void getUnreadAt();

        void loadPrePage(long startId);

        void loadNextPage(long startId);

        void loadTargetMsgPage(long startId);

        void refreshMsgList();

        void initMsgList();

        boolean isInitSuccess();

        boolean isLoading();

        boolean isNewList();

        void ackMsgArrive(List<MessageExtend> msgList);

        void getPlaneTicketState(MessageExtend msg);
    }
}
