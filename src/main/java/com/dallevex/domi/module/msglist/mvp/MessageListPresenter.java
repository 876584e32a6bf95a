/*
 * Shows the private-message conversation list. initMsgList() first reads the cached rows for the
 * logged-in user from the Room database and shows them, then asks ChatModule for the unread list.
 * The network answer arrives later through onMsgListUpdate(), which sorts the records and turns
 * each one into a MsgListEntity naming the other party. It then shows that list and replaces the
 * user's cache with it. The isLoading flag stays set from the request until that callback, so
 * refresh() won't start a second request meanwhile.
 */
package com.dallevex.domi.module.msglist.mvp;

import com.duowan.DOMI.AccountInfo;
import com.duowan.DOMI.MyPrivateMsgIDVx;
import com.duowan.ark.ArkValue;
import com.dallevex.commonlib.base.CommonApplication;
import com.dallevex.commonlib.network.NetworkManager;
import com.dallevex.commonlib.rx.RxThreadComposeUtil;
import com.dallevex.commonlib.utils.ToastUtil;
import com.dallevex.domi.db.DomiRoomDatabase;
import com.dallevex.domi.db.dao.MsgListItemDao;
import com.dallevex.domi.db.entity.MsgListEntity;
import com.dallevex.domi.login.manager.UserManager;
import com.dallevex.domi.module.chat.ChatModule;
import com.dallevex.domi.utils.SystemUtils;
import com.dallevex.mtp.logwrapper.KLog;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class MessageListPresenter implements IMessageListContract.IMessageListPresenter {

    private static final String TAG = "MessageListPresenter";

    /**
     * Set when a request goes out; cleared only in updateMsgList() or when refreshList() finds no
     * network.
     */
    private volatile boolean isLoading = false;

    private IMessageListContract.IMessageListView mView;

    private CompositeDisposable mCompositeDisposable;

    private ChatModule mChatModule;

    public MessageListPresenter(IMessageListContract.IMessageListView mView) {
        this.mView = mView;
        mCompositeDisposable = new CompositeDisposable();
        // May be null; refreshList() then sends no request.
        mChatModule = ArkValue.getModule(ChatModule.class);
    }

    @Override
    public IMessageListContract.IMessageListView getView() {
        return mView;
    }

    @Override
    public void release() {
        mCompositeDisposable.dispose();
    }

    @Override
    public void initMsgList() {
        // Set before the cache read so that a refresh() during the database load doesn't send a
        // request of its own; the chain itself ends in refreshList().
        isLoading = true;
        final MsgListItemDao dao = DomiRoomDatabase.getInstance(CommonApplication.getContext()).msgListItemDao();
        mCompositeDisposable.add(Observable
                .just(dao)
                .map(new Function<MsgListItemDao, List<MsgListEntity>>() {
                    @Override
                    public List<MsgListEntity> apply(MsgListItemDao msgListItemDao) throws Exception {
                        // The query runs inside map, after subscription rather than while the
                        // chain is built, and its result passes through
                        // SystemUtils.removeDuplicate before display.
                        return SystemUtils.removeDuplicate(dao.getMsgItemList(UserManager.getInstance().getLoginDomiId()));
                    }
                })
                .compose(RxThreadComposeUtil.<List<MsgListEntity>>applySchedulers())
                .subscribe(new Consumer<List<MsgListEntity>>() {
                    @Override
                    public void accept(List<MsgListEntity> list) throws Exception {
                        // If the view is gone, this returns without calling refreshList(), so no
                        // network request is made and isLoading stays true.
                        if (getView() == null || getView().isInvalid()) {
                            return;
                        }
                        getView().showList(list);
                        KLog.debug(TAG, "msg list from db size: " + list.size());
                        refreshList();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        KLog.debug(TAG, "msg list from db fail");
                        // A failed cache read still goes on to the network request, so the list
                        // can come from the server alone.
                        refreshList();
                    }
                }));

    }

    @Override
    public void refresh() {
        if (isLoading) {
            return;
        }
        isLoading = true;
        KLog.debug(TAG, "refresh start");
        refreshList();
    }

    private void refreshList() {

        // No network: show a toast, clear isLoading and stop the spinner, leaving any cached list
        // on screen.
        if (!NetworkManager.isNetworkConnected(CommonApplication.getContext()
        )) {
            ToastUtil.showShort(com.dallevex.domi.R.string.common_no_network);
            isLoading = false;
            if (getView() != null && !getView().isInvalid()) {
                getView().stopRefresh();
            }
            return;
        }

        if (mChatModule != null) {
            isLoading = true;
            // The result comes back later through onMsgListUpdate(), not as a return value.
            mChatModule.requestUnreadList();
        }
    }


    @Override
    public void onMsgListUpdate(List<MyPrivateMsgIDVx> list) {
        KLog.debug(TAG, "onMsgListUpdate");
        updateMsgList(list);
    }

    private void updateMsgList(List<MyPrivateMsgIDVx> list) {
        // Cleared before the view check, so a callback that arrives after the view is gone still
        // lets later refreshes run; a null list shows nothing and leaves the spinner running.
        isLoading = false;
        if (getView() == null || getView().isInvalid()) {
            return;
        }
        if (list != null) {
            // Sorts in place, newest first, so rows are shown and saved in that order.
            sortList(list);
            List<MsgListEntity> netList = new ArrayList<>(list.size());
            for (int i = 0, size = list.size(); i < size; i++) {
                MyPrivateMsgIDVx msgIDVx = list.get(i);
                long targetUid;
                long myUid = UserManager.getInstance().getLoginDomiId();
                // The other party is the receiver if the logged-in user sent the message,
                // otherwise the sender. For example, with my id 100, from 100 to 200 gives 200,
                // and from 300 gives 300.
                if (msgIDVx.getLMsgFromUid() == myUid) {
                    targetUid = msgIDVx.getLMsgToUid();
                } else {
                    targetUid = msgIDVx.getLMsgFromUid();
                }
                MsgListEntity msgListEntity = new MsgListEntity();
                msgListEntity.mLoginUId = UserManager.getInstance().getLoginDomiId();
                msgListEntity.mTargetUid = targetUid;
                msgListEntity.unReadNum = msgIDVx.getIUnReadMsgCount();
                msgListEntity.msgContent = msgIDVx.getSMsgContent();
                msgListEntity.msgContentType = msgIDVx.getIContentType();
                msgListEntity.msgExtraContent = msgIDVx.getSExtraContent();
                msgListEntity.mTime = msgIDVx.getIMsgTime();
                // The account is built from the nick, avatar and official fields carried in the
                // message record, with no separate profile lookup.
                AccountInfo accountInfo = new AccountInfo();
                accountInfo.setLDomiId(targetUid);
                accountInfo.setSNick(msgIDVx.sOtherNick);
                accountInfo.setSAvatar(msgIDVx.sOtherAvatar);
                accountInfo.setIOfficial(msgIDVx.iOfficial);
                msgListEntity.mTargetAccountInfo = accountInfo;
                netList.add(msgListEntity);
            }
            getView().stopRefresh();
            KLog.debug(TAG, "msg list from net: " + netList.size());
            getView().showList(netList);
            // isRefresh is true, so the user's cached rows are cleared before the insert and the
            // cache matches this response.
            saveListToDB(netList, true);
        }
    }

    private void sortList(List<MyPrivateMsgIDVx> list) {
        Collections.sort(list, new Comparator<MyPrivateMsgIDVx>() {
            @Override
            public int compare(MyPrivateMsgIDVx o1, MyPrivateMsgIDVx o2) {
                // Orders by getIMsgTime, descending, using explicit comparisons instead of
                // subtraction.
                if (o1.getIMsgTime() > o2.getIMsgTime()) {
                    return -1;
                } else if (o1.getIMsgTime() < o2.getIMsgTime()) {
                    return 1;
                } else {
                    return 0;
                }
            }
        });
    }

    private void saveListToDB(final List<MsgListEntity> list, final boolean isRefresh) {
        mCompositeDisposable.add(Observable
                .just(list)
                .map(new Function<List<MsgListEntity>, Long>() {
                    @Override
                    public Long apply(List<MsgListEntity> msgListEntities) throws Exception {
                        // Locks on the presenter so that the clear and insert of one save don't
                        // interleave with another save's.
                        synchronized (MessageListPresenter.this) {
                            final MsgListItemDao dao = DomiRoomDatabase.getInstance(CommonApplication.getContext()).msgListItemDao();
                            if (isRefresh) {
                                dao.clear(UserManager.getInstance().getLoginDomiId());
                            }
                            dao.insert(msgListEntities);
                        }
                        // The Long result carries no meaning; the subscriber ignores it, and
                        // errors are only printed.
                        return 1L;
                    }
                })
                .compose(RxThreadComposeUtil.<Long>applySchedulers())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        throwable.printStackTrace();
                    }
                }));


    }

}
