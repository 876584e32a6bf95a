/*
 * Keeps the logged-in user's friend list, blacklist and unread friend-apply count, and sends
 * friend operations to the server. Both lists sit in MutableLiveData holders. getFriends first
 * fills mFriends from the Room cache, then refreshFriends replaces both lists from the server and
 * rewrites the cache by deleting and then inserting. Operation results come back as toasts and
 * sticky FriendsEvent posts. Event-bus handlers drive reloads on list-change notices, login and
 * apply notices. Logout clears the state so that the next getFriends loads again.
 */
package com.dallevex.domi.friends;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;

import com.duowan.DOMI.AutoAddFriendReq;
import com.duowan.DOMI.AutoAddFriendRsp;
import com.duowan.DOMI.CommonRetCodeRsp;
import com.duowan.DOMI.EFriendApply;
import com.duowan.DOMI.EFriendOp;
import com.duowan.DOMI.FriListChangedNotice;
import com.duowan.DOMI.FriRequestApplyNotice;
import com.duowan.DOMI.FriendApplyReq;
import com.duowan.DOMI.FriendInfo;
import com.duowan.DOMI.FriendOpReq;
import com.duowan.DOMI.GetFriendListReq;
import com.duowan.DOMI.GetFriendListRsp;
import com.duowan.DOMI.GetUnreadFriApplyCntReq;
import com.duowan.DOMI.GetUnreadFriApplyCntRsp;
import com.duowan.DOMI.ReadFriApplyNotice;
import com.duowan.ark.module.ArkModule;
import com.dallevex.commonlib.base.CommonApplication;
import com.dallevex.commonlib.eventbus.EventBusManager;
import com.dallevex.commonlib.eventbus.entity.LoginStateEvent;
import com.dallevex.commonlib.rx.RxThreadComposeUtil;
import com.dallevex.commonlib.statistic.DataReporter;
import com.dallevex.commonlib.utils.ToastUtil;
import com.dallevex.domi.R;
import com.dallevex.domi.db.DomiRoomDatabase;
import com.dallevex.domi.db.dao.FriendDao;
import com.dallevex.domi.db.entity.FriendEntity;
import com.dallevex.domi.login.manager.UserManager;
import com.dallevex.domi.protocol.FriendInterface;
import com.dallevex.domi.push.MessageHandler;
import com.dallevex.mtp.hyns.NS;
import com.dallevex.mtp.logwrapper.KLog;

import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class FriendsModule extends ArkModule {

    private static final String TAG = "FriendsModule";

    /**
     * Current friend list. It is filled from the cache or the server and cleared in place on
     * logout.
     */
    private final MutableLiveData<List<FriendInfo>> mFriends = new MutableLiveData<>();

    /**
     * Blacklist. Only refreshFriends and the add and remove helpers set it, so its value stays
     * null until a server fetch succeeds.
     */
    private final MutableLiveData<List<FriendInfo>> mBlacks = new MutableLiveData<>();

    /**
     * Set true only after a successful server fetch and reset on logout. While it is false,
     * getFriends reloads, and a cached list may be shown in the meantime.
     */
    private boolean isFriendListInit = false;

    /**
     * Taken once in the constructor from the app-wide Room database.
     */
    private FriendDao mFrinedDao;

    /**
     * Last unread apply count from the server. It is zeroed on logout, and setUnreadFriAppCount
     * can overwrite it.
     */
    private int mUnreadFriAppCount = 0;

    public FriendsModule() {
        mFrinedDao = DomiRoomDatabase.getInstance(CommonApplication.getContext()).friendDao();
        // Registering here lets the @Subscribe handlers below receive bus events from construction
        // onward.
        EventBusManager.register(this);
    }

    /**
     * Always returns the same LiveData. While the server list is not loaded, each call starts a
     * cache read for the login id and a server refresh at once.
     */
    public LiveData<List<FriendInfo>> getFriends() {
        if (!isFriendListInit) {
            Observable.just(mFrinedDao).map(new Function<FriendDao, List<FriendInfo>>() {
                @Override
                public List<FriendInfo> apply(FriendDao friendDao) throws Exception {
                    // Each cached row stores the whole FriendInfo, so the list is rebuilt by
                    // unwrapping the rows in their returned order.
                    List<FriendEntity> friendEntityList = friendDao.getFriendList(UserManager.getInstance().getLoginDomiId());
                    List<FriendInfo> friendInfoList = new ArrayList<>();
                    for (int i = 0; i < friendEntityList.size(); i++) {
                        friendInfoList.add(friendEntityList.get(i).friendInfo);
                    }
                    return friendInfoList;
                }
            }).compose(RxThreadComposeUtil.applySchedulers()).subscribe(new Consumer<List<FriendInfo>>() {
                @Override
                public void accept(List<FriendInfo> friendInfos) throws Exception {
                    // Checked again because the server fetch may finish first. Without this check,
                    // an older cached list would overwrite fresher server data.
                    if (!isFriendListInit) {
                        mFriends.setValue(friendInfos);
                    }
                }
            }, new Consumer<Throwable>() {
                // Cache read errors are ignored, and the server refresh below still runs.
                @Override
                public void accept(Throwable throwable) throws Exception {

                }
            });
            refreshFriends();
        }
        return mFriends;
    }

    /**
     * Returns null before the first successful refresh.
     */
    public List<FriendInfo> getBlacks() {
        return mBlacks.getValue();
    }

    /**
     * Appends in place and reposts the same list so that observers fire. With no blacklist loaded,
     * null is posted and info is not kept.
     */
    public void addBlack(FriendInfo info) {
        List<FriendInfo> infoList = mBlacks.getValue();
        if (infoList != null) {
            infoList.add(info);
        }
        mBlacks.postValue(infoList);
    }

    /**
     * Removes only the first entry with a matching id. The break also stops the loop from running
     * on after the list was changed.
     */
    public void removeBlack(long friendId) {
        List<FriendInfo> info = mBlacks.getValue();
        for (FriendInfo item : info) {
            if (item.getLDomiId() == friendId) {
                info.remove(item);
                break;
            }
        }
        mBlacks.postValue(info);
    }

    public boolean isInBlack(long friendId) {
        List<FriendInfo> info = mBlacks.getValue();
        for (FriendInfo item : info) {
            if (item.getLDomiId() == friendId) {
                return true;
            }
        }
        return false;
    }

    /**
     * False while the list is unset or empty, for example before any load or right after logout.
     */
    public boolean isMyFriend(long friendId) {

        List<FriendInfo> value = mFriends.getValue();
        if (value == null || value.size() <= 0) {
            return false;
        }
        for (FriendInfo item : value) {
            if (item.lDomiId == friendId) {
                return true;
            }
        }
        return false;
    }

    /**
     * One request returns both lists. On code 0 it posts both and rewrites the cache for the login
     * id. Other codes and errors only log and leave the current lists as they were.
     */
    public void refreshFriends() {
        NS.get(FriendInterface.class).getFriendList(
                new GetFriendListReq(UserManager.getInstance().createRequestUserId())
        ).subscribe(new Consumer<GetFriendListRsp>() {
            @Override
            public void accept(GetFriendListRsp getFriendListRsp) throws Exception {
                if (getFriendListRsp.tRetCode.getICode() == 0) {
                    // Set before posting so that a pending cache result in getFriends is dropped
                    // rather than applied afterwards.
                    isFriendListInit = true;
                    mFriends.postValue(getFriendListRsp.getVFriends());
                    mBlacks.postValue(getFriendListRsp.getVBlack());
                    resetDbFriends(UserManager.getInstance().getLoginDomiId(), getFriendListRsp.getVFriends());
                    KLog.info(TAG, "Get Friend List Success!");
                } else {
                    KLog.info(TAG, "Get Friend List Failed!");
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                KLog.info(TAG, "Get Friend List Failed %s!", throwable.getMessage());
            }
        });
    }

    /**
     * Replaces the cached friends of domiId. All of that user's rows are deleted first, and the
     * new rows are inserted only after the delete succeeds. A failed delete keeps the old cache
     * and skips the insert. The final copies let the inner classes use the arguments.
     */
    public void resetDbFriends(long domiId, List<FriendInfo> friendInfoList) {
        final long _domiId = domiId;
        final List<FriendInfo> _firendsInfo = friendInfoList;
        Observable.just(mFrinedDao).map(new Function<FriendDao, Integer>() {
            @Override
            public Integer apply(FriendDao friendDao) throws Exception {
                return friendDao.deleteFriends(_domiId);
            }
        }).compose(RxThreadComposeUtil.applySchedulers()).subscribe(new Consumer<Integer>() {
            @Override
            public void accept(Integer integer) throws Exception {
                KLog.info(TAG, "delete Rows %d", integer);
                addFriends(_domiId, _firendsInfo);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                KLog.error(TAG, "delete Friends exception %s", throwable.getMessage());
            }
        });
    }

    /**
     * Returns quietly when there is no DAO. Otherwise it builds one FriendEntity per FriendInfo,
     * keyed by owner and friend id, and inserts them all in one call.
     */
    private void addFriends(long domiId, List<FriendInfo> list) {
        if (mFrinedDao == null)
            return;
        final List<FriendEntity> friendEntities = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            FriendEntity entity = new FriendEntity();
            entity.domiId = domiId;
            entity.friendDomiId = list.get(i).getLDomiId();
            entity.friendInfo = list.get(i);
            friendEntities.add(entity);
        }
        Observable.just(mFrinedDao).map(new Function<FriendDao, List<Long>>() {
            @Override
            public List<Long> apply(FriendDao friendDao) throws Exception {
                return friendDao.insertFriends(friendEntities);
            }
        }).compose(RxThreadComposeUtil.applySchedulers()).subscribe(new Consumer<List<Long>>() {
            @Override
            public void accept(List<Long> longs) throws Exception {
                // The insert returns one row id per entity, so its size is the number of rows
                // written.
                KLog.info(TAG, "insert Rows %d", longs.size());
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                KLog.error(TAG, "add friends exception %s", throwable.getMessage());
            }
        });
    }

    public boolean isFriendListInit() {
        return isFriendListInit;
    }

    /**
     * 拉黑
     *
     * @param friendId
     */
    public void requestAddBlackList(long friendId) {
        // Sends the blacklist op, and the result comes back as an ADD_BLACK event.
        friendOpReq(friendId, EFriendOp._E_FRI_BLACK);
    }

    public void deleteFriends(long friendId) {
        friendOpReq(friendId, EFriendOp._E_FRI_DEL);
    }

    // opition: 1 = delete friend, 2 = add to blacklist
    private void friendOpReq(final long friendId, final int opition) {
        // Ids of zero or less send no request and post no event.
        if (friendId <= 0) {
            return;
        }
        NS.get(FriendInterface.class).friendOperate(new FriendOpReq(UserManager.getInstance().createRequestUserId(),
                UserManager.getInstance().getLoginDomiId(), friendId, opition)).compose(RxThreadComposeUtil.applySchedulers())
                .subscribe(new Consumer<CommonRetCodeRsp>() {
                    @Override
                    public void accept(CommonRetCodeRsp commonRetCode) throws Exception {
                        // The event is posted whether the call succeeded or failed, with the code
                        // in mStatus, so subscribers must check it. The toast shows only on code
                        // 0. Sticky posts still reach subscribers that register later. Neither
                        // local list is changed here.
                        if (opition == EFriendOp._E_FRI_BLACK) {
                            if (commonRetCode.tRetCode.getICode() == 0) {
                                ToastUtil.showShort(R.string.pull_blacklist_success);
                            }
                            EventBusManager.postSticky(new FriendsEvent(FriendsEvent.FRI_OPTION.ADD_BLACK, friendId, commonRetCode.tRetCode.getICode()));
                        } else if (opition == EFriendOp._E_FRI_DEL) {
                            if (commonRetCode.tRetCode.getICode() == 0) {
                                ToastUtil.showShort(R.string.delete_user_success);
                            }
                            EventBusManager.postSticky(new FriendsEvent(FriendsEvent.FRI_OPTION.DEL_FRIEND, friendId, commonRetCode.tRetCode.getICode()));
                        }
                        KLog.info(TAG, "好友操作返回：option: %d, rspcode: %d", opition, commonRetCode.tRetCode.getICode());
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        KLog.info(TAG, "好友操作异常 opition:%d, msg:%s", opition, throwable.getMessage());
                    }
                });
    }

    public int getUnReadFriendApplyCount() {
        return mUnreadFriAppCount;
    }

    public void setUnreadFriAppCount(int count) {
        mUnreadFriAppCount = count;
    }

    /**
     * The count changes only on code 0. The APPLY_CNT_CHNAGED event is posted whenever the stored
     * count is positive, even when this request failed and the old count was kept. The event
     * carries target 0 and status 0.
     */
    public void requestUnReadFriendApplyCount() {
        NS.get(FriendInterface.class).getUnreadFriendApplyCount(
                new GetUnreadFriApplyCntReq(UserManager.getInstance().createRequestUserId())
        ).compose(RxThreadComposeUtil.applySchedulers()).subscribe(new Consumer<GetUnreadFriApplyCntRsp>() {
            @Override
            public void accept(GetUnreadFriApplyCntRsp getUnreadFriApplyCntRsp) throws Exception {
                if (getUnreadFriApplyCntRsp.tRetCode.getICode() == 0) {
                    mUnreadFriAppCount = getUnreadFriApplyCntRsp.iCount;
                    KLog.info(TAG, "mUnreadFriAppCount%d", mUnreadFriAppCount);
                } 

                if (mUnreadFriAppCount > 0) {
                    EventBusManager.postSticky(new FriendsEvent(FriendsEvent.FRI_OPTION.APPLY_CNT_CHNAGED, 0, 0));
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                KLog.info(TAG, "getUnReadFriendApplyCount exception :%s", throwable.getMessage());
            }
        });
    }


    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onEvent(FriListChangedNotice friListChangedNotice) {
        refreshFriends();
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onEvent(LoginStateEvent loginStateEvent) {
        // Logout clears the lists in place without posting, so observers are not told, but
        // isMyFriend and isInBlack then see empty lists. Resetting the flag makes getFriends load
        // again. A successful login fetches the lists and the unread count.
        if (loginStateEvent.what == LoginStateEvent.LOGOUT) {
            isFriendListInit = false;
            mUnreadFriAppCount = 0; //重置未读信息数目
            if (mFriends != null && mFriends.getValue() != null) {
                mFriends.getValue().clear();
            }
            if (mBlacks != null && mBlacks.getValue() != null) {
                mBlacks.getValue().clear();
            }
        } else if (loginStateEvent.what == LoginStateEvent.LOGIN_SUCCESS) {
            refreshFriends();
            requestUnReadFriendApplyCount();
        }
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onEvent(FriRequestApplyNotice friRequestApplyNotice) {
        MessageHandler.showFriendApplyNotice(friRequestApplyNotice.getSNick());
        requestUnReadFriendApplyCount();
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onEvent(ReadFriApplyNotice notice) {
        requestUnReadFriendApplyCount();
    }

    /**
     * Decides who applies and who decides. For APPLYING the login user applies to domiId, and for
     * AGREE or REFUSE domiId applied and the login user decides. Example: agreeFriendRequest(42,
     * 7) by user 100 sends applyId 42, operatorId 100 and mAllowId 7. Any other op, or an id of
     * zero or less, leaves a zero and sends nothing.
     */
    private void friendApplyOperate(final long domiId, final int op, long mAllowId) {
        long applyId = 0;
        long operatorId = 0;
        if (op == EFriendApply._E_FRI_APPLYING) { // 1-请求好友申请
            applyId = UserManager.getInstance().getLoginDomiId();
            operatorId = domiId;
        } else if (op == EFriendApply._E_FRI_AGREE || op == EFriendApply._E_FRI_REFUSE) { // 2-同意好友申请  3-拒绝好友申请
            applyId = domiId;
            operatorId = UserManager.getInstance().getLoginDomiId();
        }

        if (applyId <= 0 || operatorId <= 0) {
            return;
        }

        NS.get(FriendInterface.class).friendApplyOperate(new FriendApplyReq(UserManager.getInstance().createRequestUserId(), mAllowId, applyId,
                operatorId, op)).compose(RxThreadComposeUtil.applySchedulers()).subscribe(new Consumer<CommonRetCodeRsp>() {
            @Override
            public void accept(CommonRetCodeRsp commonRetCode) throws Exception {
                KLog.info(TAG, "VideoCallManager friendApplyOperate " + commonRetCode.toString());
                // Success shows a toast only for APPLYING and AGREE. Any failure shows the
                // server's message. Events are posted, with success or failure, only for APPLYING
                // and AGREE, so no REFUSE_REQUEST event comes from here.
                if (commonRetCode.tRetCode.getICode() == 0) { //请求成功
                    if (op == EFriendApply._E_FRI_APPLYING) {
                        ToastUtil.showShort(R.string.friend_request_send_wait_agree);
                    } else if (op == EFriendApply._E_FRI_AGREE) {
                        ToastUtil.showShort(R.string.friend_agree_sucess);
                    }
                } else {
                    ToastUtil.showShort(commonRetCode.tRetCode.sMsg);
                }
                if (op == EFriendApply._E_FRI_APPLYING) {
                    EventBusManager.postSticky(new FriendsEvent(FriendsEvent.FRI_OPTION.APPLY_FRIEND, domiId, commonRetCode.tRetCode.iCode));
                } else if (op == EFriendApply._E_FRI_AGREE) {
                    EventBusManager.postSticky(new FriendsEvent(FriendsEvent.FRI_OPTION.AGREE_REQUEST, domiId, commonRetCode.tRetCode.iCode));
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                KLog.info(TAG, "friendApplyOperate异常 %s", throwable.getMessage());
            }
        });
    }

    /**
     * The apply request and the click report run one after the other. The report is sent even when
     * the request is dropped for an invalid id.
     */
    public void addFriend(long applyId, int from) {
        friendApplyOperate(applyId, EFriendApply._E_FRI_APPLYING, 0);
        reportAddFri(from);
    }

    /**
     * Any unmatched source, VIDEO_GAME included, reports an empty from value.
     */
    private void reportAddFri(int from) {
        String fromStr = "";
        switch (from) {
            case From.IDCARD:
                fromStr = "idcard";
                break;
            case From.OTHER_HOME_PAGE:
                fromStr = "otherhomepage";
                break;
            case From.SEARCH:
                fromStr = "search";
                break;
            case From.ENDPAGE:
                fromStr = "endpage";
                break;
            case From.CHAT:
                fromStr = "chat";
                break;
            default:
        }
        HashMap<String, String> keyValueMap = new HashMap<>();
        keyValueMap.put("from", fromStr);
        DataReporter.reportData("usr/click/addfriends", keyValueMap);
    }

    public void agreeFriendRequest(long applyId, long mAllowId) {
        friendApplyOperate(applyId, EFriendApply._E_FRI_AGREE, mAllowId);
    }

    public void refuseFriendRequest(long applyId, long mAllowId) {
        friendApplyOperate(applyId, EFriendApply._E_FRI_REFUSE, mAllowId);
    }

    /*
    * 自动添加好友接口
    * */
    public void autoAddFriend(long applyId) {
        // Ids of zero or less send nothing. The response is only logged and errors are ignored, so
        // no event or list change follows.
        if (applyId <= 0) {
            return;
        }
        NS.get(FriendInterface.class).autoAddFriend(
                new AutoAddFriendReq(UserManager.getInstance().createRequestUserId(), applyId)
        ).compose(RxThreadComposeUtil.applySchedulers()).subscribe(new Consumer<AutoAddFriendRsp>() {
            @Override
            public void accept(AutoAddFriendRsp autoAddFriendRsp) throws Exception {
                KLog.info(TAG, "autoAddFriendRsp" + autoAddFriendRsp.toString());
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {

            }
        });
    }

    /**
     * Sources passed to addFriend for statistics. Each value maps to a from string in
     * reportAddFri.
     */
    public interface From {
        int IDCARD = 0;
        int OTHER_HOME_PAGE = 1;
        int SEARCH = 2;
        int ENDPAGE = 3;
        int CHAT = 4;
        int VIDEO_GAME = 5;
    }
}
