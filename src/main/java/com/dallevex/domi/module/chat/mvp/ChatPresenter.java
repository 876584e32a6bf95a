/*
 * Loads and pages the message list of one chat session for its view. initMsgList first reads the
 * newest page and the unsent messages from the local Room database and shows them, then calls
 * refreshMsgList. refreshMsgList fetches the newest page from the server, stores it and replaces
 * the view's list; for group sessions it is zipped with the unread @-mention ids. loadPrePage,
 * loadNextPage and loadTargetMsgPage request further pages by message id, and the isLoading,
 * isInitFinish, isNewList and mHasNext flags gate them against each other. Session type 0 selects
 * group requests keyed by channel and room, and any other type selects private requests keyed by
 * the two user ids.
 */
package com.dallevex.domi.module.chat.mvp;

import com.duowan.DOMI.AckGroupMsgReq;
import com.duowan.DOMI.AckGroupMsgRsp;
import com.duowan.DOMI.AckPrivateMsgReq;
import com.duowan.DOMI.AckPrivateMsgRsp;
import com.duowan.DOMI.CommonRetCode;
import com.duowan.DOMI.GetChannelRoomInfoByShareLinkReq;
import com.duowan.DOMI.GetChannelRoomInfoByShareLinkRsp;
import com.duowan.DOMI.GetHistoryGroupMsgReq;
import com.duowan.DOMI.GetHistoryGroupMsgRsp;
import com.duowan.DOMI.GetHistoryPrivateMsgReq;
import com.duowan.DOMI.GetHistoryPrivateMsgRsp;
import com.duowan.DOMI.GetUnReadGroupAtMsgIdReq;
import com.duowan.DOMI.GetUnReadGroupAtMsgIdRsp;
import com.duowan.DOMI.MsgInfo;
import com.dallevex.commonlib.base.CommonApplication;
import com.dallevex.commonlib.network.NetworkManager;
import com.dallevex.commonlib.rx.RxThreadComposeUtil;
import com.dallevex.commonlib.statistic.DataReporter;
import com.dallevex.commonlib.utils.ToastUtil;
import com.dallevex.domi.R;
import com.dallevex.domi.db.DomiRoomDatabase;
import com.dallevex.domi.db.dao.MsgDao;
import com.dallevex.domi.db.entity.MsgEntity;
import com.dallevex.domi.login.manager.UserManager;
import com.dallevex.domi.module.chat.entity.ChatSessionEntity;
import com.dallevex.domi.module.chat.entity.MessageExtend;
import com.dallevex.domi.protocol.ChannelInterface;
import com.dallevex.domi.protocol.ChatInterface;
import com.dallevex.domi.utils.StringUtils;
import com.dallevex.domi.utils.SystemUtils;
import com.dallevex.mtp.hyns.NS;
import com.dallevex.mtp.logwrapper.KLog;

import domi.huya.com.imui.messagelist.commons.models.IMessage;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Lists built here are ordered newest first: index 0 holds the latest message, and each element's
 * timePre comes from the element after it.
 */
public class ChatPresenter implements IChatContract.IChatPresenter {
    private static final String TAG = "ChatPresenter";

    /**
     * Number of messages asked for by each database read and each server request. loadNextPage
     * also adds it to the max id to get the next start, e.g. 100 + 20 = 120.
     */
    private int pageSize = 20;

    private IChatContract.IChatView mView;

    private ChatSessionEntity mChatSession;

    /**
     * Set once the first server refresh ends, whether it succeeds or fails, or when the database
     * read fails. loadPrePage and loadNextPage refuse to run until then, so with no network at
     * startup paging stays off.
     */
    private volatile boolean isInitFinish = false;

    private CompositeDisposable mCompositeDisposable;

    /**
     * Blocks overlapping page requests. The page and locate methods set it before a request, and
     * each of their callbacks clears it. refreshMsgList and getPlaneTicketState only read it.
     */
    private volatile boolean isLoading;

    /**
     * True while the view shows the latest page, after a refresh or when next-page loading runs
     * out; while it is true, loadNextPage does nothing. Only onLocateSuccess clears it.
     */
    private volatile boolean isNewList;

    /**
     * Whether newer pages may still exist above the shown list. Only onLocateSuccess sets it true,
     * so loadNextPage works only after jumping to a target message.
     */
    private volatile boolean mHasNext;

    /**
     * Id of the first message in the last refreshed list. onLoadNextSuccess compares page starts
     * against it to tell when the newest messages are reached.
     */
    private long mCurMaxMsgId;

    /**
     * Unsent messages read from the database in initMsgList. Every refresh appends them to the
     * server page again so they stay visible, and it stays null when there are none.
     */
    private List<MessageExtend> mTempUnSendList;



    public ChatPresenter(IChatContract.IChatView view, ChatSessionEntity session) {
        this.mView = view;
        this.mChatSession = session;
        mCompositeDisposable = new CompositeDisposable();
    }

    @Override
    public void initMsgList() {
        // The database reads run in this create block on whatever scheduler
        // RxThreadComposeUtil.applySchedulers supplies. Only onNext is emitted; the emitter is
        // never completed.
        mCompositeDisposable.add(Observable.create(new ObservableOnSubscribe<List<MessageExtend>>() {
            @Override
            public void subscribe(ObservableEmitter<List<MessageExtend>> emitter) throws Exception {
                List<MessageExtend> msgList = new ArrayList<>();

                MsgDao dao = DomiRoomDatabase.getInstance(CommonApplication.getContext()).msgDao();

                // Reads up to pageSize stored messages of this session, matched on owner, channel,
                // room and target user.
                List<MsgEntity> dbList = dao.getMsgList(mChatSession.belongUserId, mChatSession.channelId,
                        mChatSession.roomId, mChatSession.targetUserId, pageSize);
                List<MessageExtend> list = convertMsgEntity(dbList);

                // Unsent messages come from a separate query with the same keys and limit, and are
                // kept in mTempUnSendList for later refreshes.
                List<MsgEntity> unSendlist = dao.getUnsendMsgList(mChatSession.belongUserId, mChatSession.channelId,
                        mChatSession.roomId, mChatSession.targetUserId, pageSize);
                mTempUnSendList = convertMsgEntity(unSendlist);

                // With a null server list, composeMsgList takes the database list; a null database
                // or unsent list just contributes nothing.
                msgList = composeMsgList(null, list, mTempUnSendList);

                emitter.onNext(msgList);
            }
        }).compose(RxThreadComposeUtil.applySchedulers()).subscribe(new Consumer<List<MessageExtend>>() {
            @Override
            public void accept(List<MessageExtend> messageExtends) throws Exception {
                // Both outcomes end in refreshMsgList, so the server page always follows the
                // cached one. On success isInitFinish is left for the refresh to set.
                if (getView() != null && !getView().isInvalid()) {
                    KLog.debug(TAG, "LOAD msg FROM DB size: " + (messageExtends == null ? "0" : messageExtends.size()));
                    getView().initMsgList(messageExtends);
                }

                refreshMsgList();
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                // A failed database read still counts as initialised, so a bad cache does not
                // block paging once the view is told the list is ready.
                isInitFinish = true;

                if (getView() != null && !getView().isInvalid()) {
                    getView().onMsgListInit();
                }

                KLog.debug(TAG, " LOAD msg FROM DB Fail: " + throwable.getMessage());

                refreshMsgList();
            }
        }));
    }

    /**
     * Rebuilds display messages from database rows and carries over progress, local media path,
     * send status and origin flag from each row. Returns null, not an empty list, when there are
     * no rows.
     */
    private List<MessageExtend> convertMsgEntity(List<MsgEntity> list) {
        if (list == null || list.isEmpty()) {
            return null;
        }

        List<MessageExtend> msgList = new ArrayList<>(list.size());
        MsgInfo info;
        MessageExtend messageExtend;

        for (MsgEntity domiMsg : list) {
            info = MsgEntity.convert(domiMsg);
            messageExtend = new MessageExtend(info);
            messageExtend.progress = domiMsg.progress;
            messageExtend.localMediaPath = domiMsg.localMediaPath;
            messageExtend.status = domiMsg.sendStatus;
            messageExtend.mIsOrigin = domiMsg.isOrigin;
            msgList.add(messageExtend);
        }

        return msgList;
    }

    @Override
    public boolean isInitSuccess() {
        return isInitFinish;
    }

    @Override
    public boolean isLoading() {
        return isLoading;
    }

    @Override
    public boolean isNewList() {
        return isNewList;
    }

    @Override
    public void refreshMsgList() {
        // No request is made offline or while a page load is running. This method itself never
        // sets isLoading.
        if (!NetworkManager.isNetworkConnected(CommonApplication.getContext()) || isLoading) {
            return;
        }

        // Type 0 is handled as a group session, and only its refresh also asks for unread
        // @-mentions.
        if (mChatSession.type == 0) {
            GetHistoryGroupMsgReq req = new GetHistoryGroupMsgReq();
            req.setLChannelId(mChatSession.channelId);
            // Unlike the paging methods, the refresh passes 0 as the from-id.
            req.setLFromMsgID(0);
            req.setTId(UserManager.getInstance().createRequestUserId());
            req.setLRoomId(mChatSession.roomId);
            req.setISize(pageSize);


            Observable<GetHistoryGroupMsgRsp> historyGroupObservable = NS.get(ChatInterface.class)
                    .getHistoryGroupMsg(req).compose(RxThreadComposeUtil.applySchedulers());


            // The unread @-mention ids are requested alongside the history and zipped with it, so
            // the function below runs once both have answered.
            GetUnReadGroupAtMsgIdReq atMsgIdReq = new GetUnReadGroupAtMsgIdReq(UserManager.getInstance().createRequestUserId()
                    , mChatSession.channelId, mChatSession.roomId);
            Observable<GetUnReadGroupAtMsgIdRsp> unReadGroupAtMsgIdObservable = NS.get(ChatInterface.class)
                    .getUnReadGroupAtMsgId(atMsgIdReq).compose(RxThreadComposeUtil.applySchedulers());


            io.reactivex.functions.BiFunction<GetHistoryGroupMsgRsp, GetUnReadGroupAtMsgIdRsp, CommonRetCode> function =
                    new io.reactivex.functions.BiFunction<GetHistoryGroupMsgRsp, GetUnReadGroupAtMsgIdRsp, CommonRetCode>() {
                        @Override
                        public CommonRetCode apply(GetHistoryGroupMsgRsp rsp, GetUnReadGroupAtMsgIdRsp unReadGroupAtMsgIdRsp) throws Exception {
                            // A zero code counts as success: the page is stored, merged with the
                            // unsent messages and handed to onRefreshSuccess. Any other code ends
                            // in onRefreshFail.
                            if (rsp.getTRetCode().getICode() == 0) {
                                ArrayList<MsgInfo> list = rsp.getVInfo();
                                if (list != null && list.size() > 0) {
                                    // Saving is its own subscription, so the view is updated
                                    // without waiting for the insert to finish.
                                    saveMsgListToDb(list);
                                }

                                List<MessageExtend> msgList = composeMsgList(list, null, mTempUnSendList);

                                onRefreshSuccess(msgList);
                            } else {
                                onRefreshFail();
                            }

                            // The @ hint is handled independently of the history result. A
                            // non-zero code here leaves the hint unchanged.
                            if (unReadGroupAtMsgIdRsp.getTRetCode().getICode() == 0) {
                                ArrayList<Long> atMsgIdList = unReadGroupAtMsgIdRsp.getVAtMsgId();
                                if (atMsgIdList == null || atMsgIdList.isEmpty()) {
                                    getView().showAtHint(false, 0L);
                                } else {
                                    // The ids are sorted ascending so the hint points at the
                                    // smallest one, e.g. [42, 17, 30] gives 17.
                                    Collections.sort(atMsgIdList);
                                    Long targetMsgId = atMsgIdList.get(0);
                                    getView().showAtHint(true, targetMsgId);
                                }
                            }

                            // The subscriber ignores the returned code, because all effects on the
                            // view happen inside this function.
                            return rsp.getTRetCode();
                        }
                    };


            // If either request fails, zip delivers the error, onRefreshFail runs and the @ hint
            // is not updated.
            Observable<CommonRetCode> zipObservable = Observable.zip(historyGroupObservable, unReadGroupAtMsgIdObservable,
                    function);

            mCompositeDisposable.add(zipObservable.subscribe(new Consumer<CommonRetCode>() {
                @Override
                public void accept(com.duowan.DOMI.CommonRetCode code) throws Exception {
                }
            }, new Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) throws Exception {
                    throwable.printStackTrace();
                    onRefreshFail();
                }
            }));

        } else {
            GetHistoryPrivateMsgReq req = new GetHistoryPrivateMsgReq();
            req.setLFromMsgID(0);
            req.setTId(UserManager.getInstance().createRequestUserId());
            req.setISize(pageSize);

            // For private chats the counterpart is the sender and the session owner the receiver,
            // the same as in the paging requests.
            req.setLMsgFromUid(mChatSession.targetUserId);
            req.setLMsgToUid(mChatSession.belongUserId);

            // Mapping, storing and merging happen before the scheduler transform, and the merged
            // list then replaces the view's list.
            mCompositeDisposable.add(NS.get(ChatInterface.class).getHistoryPrivateMsg(req).map(new Function<GetHistoryPrivateMsgRsp, List<MessageExtend>>() {
                @Override
                public List<MessageExtend> apply(GetHistoryPrivateMsgRsp rsp) throws Exception {
                    if (rsp.getTRetCode().getICode() == 0) {
                        List<MsgInfo> list = rsp.getVInfo();
                        if (list != null && list.size() > 0) {
                            saveMsgListToDb(list);
                        }

                        return composeMsgList(list, null, mTempUnSendList);
                    }
                    // Returning null from map makes RxJava 2 signal a NullPointerException. A
                    // non-zero code therefore ends in the error consumer and onRefreshFail.
                    return null;
                }
            }).compose(RxThreadComposeUtil.applySchedulers()).subscribe(new Consumer<List<MessageExtend>>() {
                @Override
                public void accept(List<MessageExtend> msgList) throws Exception {
                    onRefreshSuccess(msgList);
                }
            }, new Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) throws Exception {
                    onRefreshFail();
                }
            }));
        }
    }

    /**
     * Builds the displayed list from the server messages when they are given, else from the
     * database ones. They are sorted by id descending and linked by setMsgTime. The unsent list,
     * itself sorted by time and linked, is then appended, and the whole list is sorted by time
     * descending. The unsent list is sorted and updated in place, so the shared mTempUnSendList
     * changes on every call. Collections.sort is stable, so messages with equal times keep their
     * id order.
     */
    private List<MessageExtend> composeMsgList(List<MsgInfo> list, List<MessageExtend> dbList, List<MessageExtend> unSendList) {
        List<MessageExtend> msgList = new ArrayList<>();
        if (list != null) {
            for (int i = 0; i < list.size(); i++) {
                MessageExtend extend = new MessageExtend(list.get(i));
                msgList.add(extend);
            }
        } else if (dbList != null) {
            for (MessageExtend extend : dbList) {
                msgList.add(extend);
            }
        }

        sortList(msgList);

        setMsgTime(msgList);

        if (unSendList != null) {
            sortByTime(unSendList);
            setMsgTime(unSendList);
            msgList.addAll(unSendList);
        }

        sortByTime(msgList);

        return msgList;
    }

    /**
     * Wraps a server page for the paging methods without merging unsent messages. A null list
     * throws on size(), and the calling stream sends that to its error consumer.
     */
    private List<MessageExtend> convertMsgList(List<MsgInfo> list) {
        List<MessageExtend> msgList = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            MessageExtend extend = new MessageExtend(list.get(i));
            msgList.add(extend);
        }

        sortList(msgList);

        setMsgTime(msgList);

        return msgList;
    }

    @Override
    public void ackMsgArrive(List<MessageExtend> extendList) {
        // The caller must pass a non-empty list, because element 0 decides the request type and
        // keys. All ids go out in one ack.
        ArrayList<Long> msgIds = new ArrayList<>(extendList.size());
        for (int i = 0; i < extendList.size(); i++) {
            // Ids are held as strings and parsed here, with 0 passed as the fallback argument.
            msgIds.add(StringUtils.toLong(extendList.get(i).getMsgId(), 0));
        }

        MessageExtend extend = extendList.get(0);
        // Without msgInfo the type and keys cannot be read, so nothing is acknowledged.
        if (extend.msgInfo == null) {
            return;
        }

        // Type 0 is acknowledged as a group message by room and channel, and any other type as a
        // private one by sender and receiver. The first message's values stand for the whole list.
        if (extend.msgInfo.getIMsgType() == 0) {
            AckGroupMsgReq req = new AckGroupMsgReq();
            req.setTId(UserManager.getInstance().createRequestUserId());
            req.setLRoomId(extend.msgInfo.getLRoomId());
            req.setLChannelId(extend.msgInfo.getLChannelId());
            req.setVMsgID(msgIds);

            // Both the ack result and any error are ignored.
            mCompositeDisposable.add(NS.get(ChatInterface.class).ackGroupMsg(req)
                    .compose(RxThreadComposeUtil.applySchedulers()).subscribe(new Consumer<AckGroupMsgRsp>() {
                        @Override
                        public void accept(AckGroupMsgRsp ackGroupMsgRsp) throws Exception {
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                        }
                    }));
        } else {
            AckPrivateMsgReq req = new AckPrivateMsgReq();
            req.setTId(UserManager.getInstance().createRequestUserId());
            req.setLMsgFromUid(extend.msgInfo.getLMsgFromUid());
            req.setLMsgToUid(extend.msgInfo.getLMsgToUid());
            req.setVMsgID(msgIds);

            mCompositeDisposable.add(NS.get(ChatInterface.class).ackPrivateMsg(req)
                    .compose(RxThreadComposeUtil.applySchedulers()).subscribe(new Consumer<AckPrivateMsgRsp>() {
                        @Override
                        public void accept(AckPrivateMsgRsp ackPrivateMsgRsp) throws Exception {
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                        }
                    }));
        }
    }

    /**
     * Ends a refresh without changing the shown list. It clears isLoading, marks init as done so
     * paging can start, and tells the view the list is initialised.
     */
    private void onRefreshFail() {
        KLog.debug(TAG, "onRefreshFail");
        isLoading = false;
        isInitFinish = true;

        if (getView() == null || getView().isInvalid()) {
            return;
        }

        getView().hideLodingView();
        getView().onMsgListInit();
    }

    /**
     * Resets paging to the latest page. isNewList true and mHasNext false stop loadNextPage until
     * a later locate. An empty or null list still replaces the view's list.
     */
    private void onRefreshSuccess(List<MessageExtend> msgList) {
        KLog.debug(TAG, "onRefreshSuccess");
        isInitFinish = true;
        isLoading = false;
        isNewList = true;

        mHasNext = false;

        if (msgList != null && !msgList.isEmpty()) {
            MessageExtend extend = msgList.get(0);
            if (extend != null && extend.msgInfo != null) {
                // After composeMsgList, index 0 holds the latest message by time, which may be an
                // appended unsent one.
                mCurMaxMsgId = extend.msgInfo.getLMsgID();
            }
        }

        if (getView() == null || getView().isInvalid()) {
            return;
        }

        getView().hideLodingView();

        getView().initMsgList(msgList);
        getView().onMsgListInit();
    }

    @Override
    public void getPlaneTicketState(MessageExtend messageExtend) {
        // Skipped while a page load runs. This check uses isNetworkAvailable, where the other
        // methods use isNetworkConnected.
        if (isLoading) {
            return;
        }

        if (!NetworkManager.isNetworkAvailable(CommonApplication.getContext())) {
            ToastUtil.showShort(CommonApplication.getContext().getString(R.string.common_no_network));
            return;
        }

        if (messageExtend.mPlaneTicketInfo == null) {
            return;
        }

        // Tickets already in state 1 or 2 get a toast and a report without a request. State 1 is
        // also set below for codes 4, 501 and 510, so later taps on such tickets stop here.
        if (messageExtend.mPlaneTicketInfo.eupt == 1) {
            ToastUtil.showShort("该房间不存在");
            reportPlaneTicketError("none");
            return;
        } else if (messageExtend.mPlaneTicketInfo.eupt == 2) {
            ToastUtil.showShort("链接已过期");
            reportPlaneTicketError("overdue");
            return;
        }

        // The message text is sent as the share link for the server to resolve.
        String shareLink = messageExtend.getText();
        GetChannelRoomInfoByShareLinkReq req = new GetChannelRoomInfoByShareLinkReq(
                UserManager.getInstance().createRequestUserId(), shareLink);
        mCompositeDisposable.add(NS.get(ChannelInterface.class).getChannelRoomInfoByShareLink(req)
                .compose(RxThreadComposeUtil.applySchedulers())
                .subscribe(new Consumer<GetChannelRoomInfoByShareLinkRsp>() {
                    @Override
                    public void accept(GetChannelRoomInfoByShareLinkRsp getChannelRoomInfoByShareLinkRsp) throws Exception {
                        KLog.debug(TAG, "getChannelRoomInfoByShareLink : " + getChannelRoomInfoByShareLinkRsp.toString());
                        int code = getChannelRoomInfoByShareLinkRsp.getTRetCode().getICode();
                        String msg = getChannelRoomInfoByShareLinkRsp.getTRetCode().getSMsg();
                        if (code == 0) {
                            if (getView() == null || getView().isInvalid()) {
                                return;
                            }
                            // A zero code lets the view open the ticket's room.
                            getView().gotoTargetRoom(messageExtend.mPlaneTicketInfo, true);
                        } else {
                            ToastUtil.showShort(msg);
                            // Known failure codes set the ticket state and report a type: 500
                            // gives state 4 and full, 13 gives state 0 and away, and 4, 501 and
                            // 510 give state 1 and none. Any other code only shows the server
                            // message, and the view is still asked to redraw the ticket.
                            if (code == 500) {
                                reportPlaneTicketError("full");
                                messageExtend.mPlaneTicketInfo.eupt = 4;
                            } else if (code == 13) {
                                reportPlaneTicketError("away");
                                messageExtend.mPlaneTicketInfo.eupt = 0;
                            } else if (code == 4 || code == 501 || code == 510) {
                                messageExtend.mPlaneTicketInfo.eupt = 1;
                                reportPlaneTicketError("none");
                            }

                            if (getView() == null || getView().isInvalid()) {
                                return;
                            }
                            getView().refreshPlaneTicketState(messageExtend);
                        }

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                    }
                }));
    }

    /**
     * Sends one statistics event for a ticket failure, with the given type as its only argument.
     */
    private void reportPlaneTicketError(String type) {
        KLog.debug(TAG, "reportPlaneTicketError： " + type);
        Map<String, String> args = new HashMap<>();
        args.put("type", type);
        DataReporter.reportData("usr/click/error/ticket", args);
    }

    @Override
    public void loadPrePage(long startMsgId) {
        // Each early exit hides the view's loading indicator so it is not left shown.
        if (!NetworkManager.isNetworkConnected(CommonApplication.getContext())) {
            if (getView() != null && !getView().isInvalid()) {
                getView().hideLodingView();
            }
            return;
        }

        // Paging waits for the first refresh to end and needs a positive id to start from.
        if (!isInitFinish || isLoading || startMsgId <= 0) {
            if (getView() != null && !getView().isInvalid()) {
                getView().hideLodingView();
            }
            return;
        }

        isLoading = true;

        if (mChatSession.type == 0) {
            GetHistoryGroupMsgReq req = new GetHistoryGroupMsgReq();
            req.setLChannelId(mChatSession.channelId);
            req.setLFromMsgID(startMsgId);
            req.setTId(UserManager.getInstance().createRequestUserId());
            req.setLRoomId(mChatSession.roomId);
            req.setISize(pageSize);

            // The response code is not checked. An empty list reaches the view as it is, while a
            // null list throws in convertMsgList and only hides the loading view.
            mCompositeDisposable.add(NS.get(ChatInterface.class).getHistoryGroupMsg(req).map(new Function<GetHistoryGroupMsgRsp, List<MessageExtend>>() {
                @Override
                public List<MessageExtend> apply(GetHistoryGroupMsgRsp rsp) throws Exception {
                    ArrayList<MsgInfo> list = rsp.getVInfo();
                    return convertMsgList(list);
                }
            }).compose(RxThreadComposeUtil.applySchedulers()).subscribe(new Consumer<List<MessageExtend>>() {
                @Override
                public void accept(List<MessageExtend> messageExtends) throws Exception {

                    isLoading = false;

                    if (getView() == null || getView().isInvalid()) {
                        return;
                    }

                    getView().hideLodingView();
                    // Results are appended to the end of the view's list without the deduplication
                    // that loadNextPage does.
                    getView().addMsgToEnd(messageExtends);
                }
            }, new Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) throws Exception {
                    isLoading = false;

                    if (getView() == null || getView().isInvalid()) {
                        return;
                    }
                    getView().hideLodingView();
                }
            }));

        } else {
            GetHistoryPrivateMsgReq req = new GetHistoryPrivateMsgReq();
            req.setLFromMsgID(startMsgId);
            req.setTId(UserManager.getInstance().createRequestUserId());
            req.setISize(pageSize);

            req.setLMsgFromUid(mChatSession.targetUserId);
            req.setLMsgToUid(mChatSession.belongUserId);
            mCompositeDisposable.add(NS.get(ChatInterface.class).getHistoryPrivateMsg(req).map(new Function<GetHistoryPrivateMsgRsp, List<MessageExtend>>() {
                @Override
                public List<MessageExtend> apply(GetHistoryPrivateMsgRsp rsp) throws Exception {
                    ArrayList<MsgInfo> list = rsp.getVInfo();
                    return convertMsgList(list);
                }
            }).compose(RxThreadComposeUtil.applySchedulers()).subscribe(new Consumer<List<MessageExtend>>() {
                @Override
                public void accept(List<MessageExtend> messageExtends) throws Exception {
                    isLoading = false;

                    if (getView() == null || getView().isInvalid()) {
                        return;
                    }

                    getView().hideLodingView();
                    getView().addMsgToEnd(messageExtends);
                }
            }, new Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) throws Exception {
                    isLoading = false;

                    if (getView() == null || getView().isInvalid()) {
                        return;
                    }

                    getView().hideLodingView();
                }
            }));
        }
    }

    @Override
    public void loadNextPage(long maxMsgId) {
        KLog.debug(TAG, "loadNextPage maxMsgId: " + maxMsgId);
        if (!NetworkManager.isNetworkConnected(CommonApplication.getContext())) {
            if (getView() != null && !getView().isInvalid()) {
                getView().hideFootView(true);
            }
            return;
        }

        // Beyond the common checks, this direction needs isNewList false and mHasNext true, which
        // only onLocateSuccess sets.
        if (!isInitFinish || isLoading || maxMsgId <= 0 || isNewList || !mHasNext) {
            KLog.debug(TAG, "loadNextPage isInitFinish: " + isInitFinish + " isLoading: "
                    + isLoading + " isNewList: " + isNewList + " mHasNext: " + mHasNext);
            if (getView() != null && !getView().isInvalid()) {
                getView().hideFootView(true);
            }
            return;
        }

        // The request starts pageSize ids above the given max, e.g. maxMsgId 100 with pageSize 20
        // gives 120, and asks for 20 messages.
        final long startMsgId = maxMsgId + pageSize;
        KLog.debug(TAG, "loadNextPage startMsgId: " + " " + startMsgId);
        isLoading = true;

        if (mChatSession.type == 0) {
            GetHistoryGroupMsgReq req = new GetHistoryGroupMsgReq();
            req.setLChannelId(mChatSession.channelId);
            req.setLFromMsgID(startMsgId);
            req.setTId(UserManager.getInstance().createRequestUserId());
            req.setLRoomId(mChatSession.roomId);
            req.setISize(pageSize);

            mCompositeDisposable.add(NS.get(ChatInterface.class).getHistoryGroupMsg(req).map(new Function<GetHistoryGroupMsgRsp, List<MessageExtend>>() {
                @Override
                public List<MessageExtend> apply(GetHistoryGroupMsgRsp rsp) throws Exception {
                    ArrayList<MsgInfo> list = rsp.getVInfo();
                    return convertMsgList(list);
                }
            }).compose(RxThreadComposeUtil.applySchedulers()).subscribe(new Consumer<List<MessageExtend>>() {
                @Override
                public void accept(List<MessageExtend> messageExtends) throws Exception {
                    // startMsgId is passed on so onLoadNextSuccess can tell whether the page
                    // reached mCurMaxMsgId.
                    onLoadNextSuccess(startMsgId, messageExtends);
                }
            }, new Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) throws Exception {
                    isLoading = false;

                    if (getView() == null || getView().isInvalid()) {
                        return;
                    }
                    getView().hideFootView(true);
                }
            }));

        } else {
            GetHistoryPrivateMsgReq req = new GetHistoryPrivateMsgReq();
            req.setLFromMsgID(startMsgId);
            req.setTId(UserManager.getInstance().createRequestUserId());
            req.setISize(pageSize);

            req.setLMsgFromUid(mChatSession.targetUserId);
            req.setLMsgToUid(mChatSession.belongUserId);
            mCompositeDisposable.add(NS.get(ChatInterface.class).getHistoryPrivateMsg(req).map(new Function<GetHistoryPrivateMsgRsp, List<MessageExtend>>() {
                @Override
                public List<MessageExtend> apply(GetHistoryPrivateMsgRsp rsp) throws Exception {
                    ArrayList<MsgInfo> list = rsp.getVInfo();
                    return convertMsgList(list);
                }
            }).compose(RxThreadComposeUtil.applySchedulers()).subscribe(new Consumer<List<MessageExtend>>() {
                @Override
                public void accept(List<MessageExtend> messageExtends) throws Exception {
                    onLoadNextSuccess(startMsgId, messageExtends);
                }
            }, new Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) throws Exception {
                    isLoading = false;

                    if (getView() == null || getView().isInvalid()) {
                        return;
                    }
                    getView().hideFootView(true);
                }
            }));
        }
    }

    /**
     * Drops messages the view already shows using SystemUtils.removeDuplicate and prepends the
     * rest. If the page started at or above mCurMaxMsgId and nothing new remains, mHasNext false
     * and isNewList true stop further loads. E.g. with mCurMaxMsgId 130, start 140 with only
     * duplicates ends paging, while start 120 keeps it going. If the view is gone, the flags are
     * left as they were.
     */
    private void onLoadNextSuccess(long startMsgId, List<MessageExtend> messageExtends) {
        isLoading = false;

        if (getView() == null || getView().isInvalid()) {
            return;
        }

        getView().hideFootView(true);

        List<MessageExtend> filterList = SystemUtils.removeDuplicate(getView().getCurMsgList(), messageExtends);
        KLog.debug(TAG, "onLoadNextSuccess mCurMaxMsgId: " + mCurMaxMsgId + " originlistSize: " + messageExtends.size() + " listSize: " + filterList.size());

        if (startMsgId >= mCurMaxMsgId && filterList.size() <= 0) {
            mHasNext = false;
            isNewList = true;
        }

        getView().addMsgToStart(filterList);
    }

    @Override
    public void loadTargetMsgPage(long targetMsgId) {
        KLog.debug(TAG, "loadTargetMsgPage targetMsgId: " + targetMsgId);
        long startMsgId;
        // Targets up to 10 use a fixed start of 20, others start 10 ids above the target, e.g.
        // target 7 gives 20 and target 55 gives 65. The start is computed before the checks, so an
        // offline or busy call only logs it.
        if (targetMsgId <= 10) {
            startMsgId = 20;
        } else {
            startMsgId = targetMsgId + 10;
        }

        KLog.debug(TAG, "loadTargetMsgPage startMsgId: " + startMsgId);

        if (!NetworkManager.isNetworkConnected(CommonApplication.getContext())
                || isLoading) {
            return;
        }

        isLoading = true;

        if (mChatSession.type == 0) {
            GetHistoryGroupMsgReq req = new GetHistoryGroupMsgReq();
            req.setLChannelId(mChatSession.channelId);
            req.setLFromMsgID(startMsgId);
            req.setTId(UserManager.getInstance().createRequestUserId());
            req.setLRoomId(mChatSession.roomId);
            req.setISize(pageSize);

            mCompositeDisposable.add(NS.get(ChatInterface.class).getHistoryGroupMsg(req)
                    .map(new Function<GetHistoryGroupMsgRsp, List<MessageExtend>>() {
                        @Override
                        public List<MessageExtend> apply(GetHistoryGroupMsgRsp rsp) throws Exception {
                            // A non-zero code returns null, which RxJava 2 turns into an error, so
                            // that case reaches onLocateFail through the error consumer. The null
                            // check below then covers an empty page.
                            if (rsp.getTRetCode().getICode() == 0) {
                                ArrayList<MsgInfo> list = rsp.getVInfo();
                                return convertMsgList(list);
                            }
                            return null;
                        }
                    }).compose(RxThreadComposeUtil.applySchedulers()).subscribe(new Consumer<List<MessageExtend>>() {
                @Override
                public void accept(List<MessageExtend> messageExtends) throws Exception {
                    if (messageExtends == null || messageExtends.isEmpty()) {
                        onLocateFail();
                    } else {
                        onLocateSuccess(messageExtends, targetMsgId);
                    }
                }
            }, new Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) throws Exception {
                    throwable.printStackTrace();
                    onLocateFail();
                }
            }));

        } else {
            GetHistoryPrivateMsgReq req = new GetHistoryPrivateMsgReq();
            req.setLFromMsgID(startMsgId);
            req.setTId(UserManager.getInstance().createRequestUserId());
            req.setISize(pageSize);

            req.setLMsgFromUid(mChatSession.targetUserId);
            req.setLMsgToUid(mChatSession.belongUserId);
            mCompositeDisposable.add(NS.get(ChatInterface.class).getHistoryPrivateMsg(req)
                    .map(new Function<GetHistoryPrivateMsgRsp, List<MessageExtend>>() {
                        @Override
                        public List<MessageExtend> apply(GetHistoryPrivateMsgRsp rsp) throws Exception {
                            if (rsp.getTRetCode().getICode() == 0) {
                                ArrayList<MsgInfo> list = rsp.getVInfo();
                                return convertMsgList(list);
                            }
                            return null;
                        }
                    }).compose(RxThreadComposeUtil.applySchedulers()).subscribe(new Consumer<List<MessageExtend>>() {
                @Override
                public void accept(List<MessageExtend> messageExtends) throws Exception {
                    if (messageExtends == null || messageExtends.isEmpty()) {
                        onLocateFail();
                    } else {
                        onLocateSuccess(messageExtends, targetMsgId);
                    }
                }
            }, new Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) throws Exception {
                    onLocateFail();
                }
            }));
        }
    }

    /**
     * Replaces the view's list with the page around the target and scrolls to the target.
     * isNewList false and mHasNext true then let loadNextPage request pages with higher start ids
     * until it reaches mCurMaxMsgId.
     */
    private void onLocateSuccess(List<MessageExtend> messageExtends, long targetMsgId) {
        KLog.debug(TAG, "onLocateSuccess");
        isLoading = false;
        isNewList = false;
        mHasNext = true;

        if (getView() == null || getView().isInvalid()) {
            return;
        }

        getView().initMsgList(messageExtends);
        getView().locateToTargetMsg(targetMsgId);
    }

    /**
     * Only clears isLoading, leaving the shown list as it was.
     */
    private void onLocateFail() {
        KLog.debug(TAG, "onLocateFail");
        isLoading = false;

        if (getView() == null || getView().isInvalid()) {
            return;
        }
    }

    /**
     * Gives each message the getMsgTime value of the element after it as timePre, and leaves the
     * last element untouched. With times [30, 20, 10] newest first, the first two get 20 and 10,
     * and the third keeps its value.
     */
    private void setMsgTime(List<MessageExtend> messageExtendList) {
        long lastMsgTime;
        for (int i = messageExtendList.size() - 1; i >= 0; i--) {
            int j = i + 1;
            if (j < messageExtendList.size()) {
                MessageExtend lastMsg = messageExtendList.get(j);
                lastMsgTime = lastMsg.getMsgTime();
                messageExtendList.get(i).timePre = lastMsgTime;
            }
        }
    }

    @Override
    public IChatContract.IChatView getView() {
        return mView;
    }

    @Override
    public void getUnreadAt() {

    }

    /**
     * After dispose, CompositeDisposable disposes anything added later at once, so requests
     * started after release never reach their callbacks.
     */
    @Override
    public void release() {
        mCompositeDisposable.dispose();
    }

    /**
     * Stores a server page in the database as its own subscription. The row ids returned by insert
     * are ignored, and errors are only printed.
     */
    private void saveMsgListToDb(List<MsgInfo> list) {
        mCompositeDisposable.add(Observable.just(list).map(new Function<List<MsgInfo>, List<Long>>() {
            @Override
            public List<Long> apply(List<MsgInfo> list) throws Exception {
                MsgDao dao = DomiRoomDatabase.getInstance(CommonApplication.getContext()).msgDao();
                List<MsgEntity> msgList = convertMsgInfo(list);
                return dao.insert(msgList);
            }
        }).compose(RxThreadComposeUtil.applySchedulers()).subscribe(new Consumer<List<Long>>() {
            @Override
            public void accept(List<Long> longs) throws Exception {

            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                throwable.printStackTrace();
            }
        }));
    }

    /**
     * Tags each server message with this session's owner and target and marks it as sent with the
     * SEND_SUCCEED ordinal. Returns null for an empty list.
     */
    private List<MsgEntity> convertMsgInfo(List<MsgInfo> list) {
        if (list == null || list.isEmpty()) {
            return null;
        }

        List<MsgEntity> msgList = new ArrayList<>(list.size());
        MsgEntity domiMsg;

        for (MsgInfo info : list) {
            domiMsg = MsgEntity.convert(info);
            domiMsg.targetUid = mChatSession.targetUserId;
            domiMsg.belongUid = mChatSession.belongUserId;
            domiMsg.sendStatus = IMessage.MessageStatus.SEND_SUCCEED.ordinal();
            msgList.add(domiMsg);
        }

        return msgList;
    }

    /**
     * Orders by message id, largest first.
     */
    private void sortList(List<MessageExtend> msgList) {
        Collections.sort(msgList, new Comparator<MessageExtend>() {
            @Override
            public int compare(MessageExtend o1, MessageExtend o2) {
                if (o1.msgInfo.getLMsgID() > o2.msgInfo.getLMsgID()) {
                    return -1;
                } else if (o1.msgInfo.getLMsgID() < o2.msgInfo.getLMsgID()) {
                    return 1;
                }

                return 0;
            }
        });
    }

    /**
     * Orders by getIMsgTime, latest first. It is used once unsent messages are merged in, because
     * they are placed by time rather than by id.
     */
    private void sortByTime(List<MessageExtend> msgList) {
        Collections.sort(msgList, new Comparator<MessageExtend>() {
            @Override
            public int compare(MessageExtend o1, MessageExtend o2) {
                if (o1.msgInfo.getIMsgTime() > o2.msgInfo.getIMsgTime()) {
                    return -1;
                } else if (o1.msgInfo.getIMsgTime() < o2.msgInfo.getIMsgTime()) {
                    return 1;
                }
                return 0;
            }
        });
    }

}
