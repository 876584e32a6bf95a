/*
 * Holds one channel's screen state and runs its requests, with every subscription kept in
 * mDisposables so onCleared can drop them together. A channel refresh goes through the repository,
 * turns the answer into ChannelData, stores the room list locally, then asks for unread ids;
 * applyUnread writes the counts into the rooms and the three counters before the data is posted.
 * Member pages build up in mUserList, and mUserPage, mUserTotal and mUserLoading decide whether
 * another page may be asked for. Each one-off request makes a new LiveData that only its own
 * answer reaches. Factory is what hands the channel id to the constructor.
 */
package com.dallevex.domi.module.channel.viewmodel;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.ViewModel;
import android.arch.lifecycle.ViewModelProvider;
import android.support.annotation.NonNull;

import com.duowan.DOMI.ChannelRoomInfoVx;
import com.duowan.DOMI.ChannelUserSimpleInfo;
import com.duowan.DOMI.CommonRetCode;
import com.duowan.DOMI.ExitChannelVxReq;
import com.duowan.DOMI.ExitChannelVxRsp;
import com.duowan.DOMI.GetChannelInfoV3Rsp;
import com.duowan.DOMI.GetChannelUserInfoRsp;
import com.duowan.DOMI.GetMyChannelMsgIDVxRsp;
import com.duowan.DOMI.GetTopPostReq;
import com.duowan.DOMI.GetTopPostRsp;
import com.duowan.DOMI.JoinChannelVxReq;
import com.duowan.DOMI.JoinChannelVxRsp;
import com.duowan.DOMI.MyGroupMsgIDVx;
import com.duowan.DOMI.MyGroupPostIDVx;
import com.duowan.DOMI.TransferChannelCreatorVxReq;
import com.duowan.DOMI.TransferChannelCreatorVxRsp;
import com.dallevex.commonlib.rx.RxThreadComposeUtil;
import com.dallevex.domi.db.entity.ChannelUserEntity;
import com.dallevex.domi.db.entity.RoomEntity;
import com.dallevex.domi.login.manager.UserManager;
import com.dallevex.domi.module.channel.dataRepository.ChannelDataRespository;
import com.dallevex.domi.protocol.ChannelInterface;
import com.dallevex.domi.protocol.ChatInterface;
import com.dallevex.mtp.hyns.NS;
import com.dallevex.mtp.logwrapper.KLog;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;

/**
 * State of one channel for its screens, keyed by the channel id in the owner's ViewModelStore.
 * The channel itself (mChannelLiveData), its members (mChannelUserLisData) and three unread
 * counters are kept in LiveData; one-off requests hand back a LiveData that gets the answer, or
 * null when the request failed.
 */
public class ChannelViewModel extends ViewModel {
    private static final String TAG = "ChannelViewModel";
    /**
     * Members asked for per request; page numbers start at 1.
     */
    private static final int USER_PAGE_SIZE = 50;
    /**
     * Rooms of this audio type hold the channel's topics (posts).
     */
    private static final int AUDIO_TYPE_TOPIC = 3;

    /**
     * Fixed by Factory; the request methods take their own channelId argument, and getChannelId is
     * the only reader of this field.
     */
    private final long mChannelId;
    private final ChannelDataRespository mRespository = ChannelDataRespository.getInstance();
    /**
     * Holds each subscription made here, so that clearing it in onCleared stops answers arriving
     * after the ViewModel is gone.
     */
    private final CompositeDisposable mDisposables = new CompositeDisposable();

    public final MutableLiveData<ChannelData> mChannelLiveData = new MutableLiveData<>();
    public final MutableLiveData<List<ChannelUserEntity>> mChannelUserLisData = new MutableLiveData<>();
    /**
     * Unread messages in all chat rooms of the channel.
     */
    public final MutableLiveData<Integer> mUnreadNumLiveData = new MutableLiveData<>();
    /**
     * Unread messages in the rooms whose notices the user accepts.
     */
    public final MutableLiveData<Integer> mAcceptUnreadNumLiveData = new MutableLiveData<>();
    /**
     * Unread messages in the topic room (new posts).
     */
    public final MutableLiveData<Integer> mUnreadTopicLiveData = new MutableLiveData<>();

    /**
     * Every member page loaded so far, in order; it is cleared only when a page-1 answer arrives.
     */
    private final List<ChannelUserEntity> mUserList = new ArrayList<>();
    /**
     * Last page that loaded (0 means none yet); the next request is for this page plus one.
     */
    private int mUserPage = 0;
    /**
     * Member total from the last answer; -1 means unknown, which lets a non-refresh call load the
     * first page.
     */
    private long mUserTotal = -1;
    /**
     * True while a page request is pending, so a second non-refresh call can't ask for the same
     * page twice.
     */
    private boolean mUserLoading;

    public ChannelViewModel(long channelId) {
        mChannelId = channelId;
        // Counters start at 0, so observers and value() see a number before the first unread
        // answer.
        mUnreadNumLiveData.setValue(0);
        mAcceptUnreadNumLiveData.setValue(0);
        mUnreadTopicLiveData.setValue(0);
    }

    public long getChannelId() {
        return mChannelId;
    }

    /**
     * Loads the channel, then its unread state, and posts the result to mChannelLiveData. A failed
     * load posts a ChannelData with errorCode -1 (or the server's code) and the message.
     */
    public void updateChannelInfo(final long channelId) {
        mDisposables.add(mRespository.refreshChannelInfo(channelId)
                .map(new Function<GetChannelInfoV3Rsp, ChannelData>() {
                    @Override
                    public ChannelData apply(GetChannelInfoV3Rsp rsp) throws Exception {
                        return ChannelData.from(rsp);
                    }
                })
                .subscribe(new Consumer<ChannelData>() {
                    @Override
                    public void accept(ChannelData channelData) throws Exception {
                        // An error answer is posted as it is, with no room storing and no unread
                        // request.
                        if (channelData.errorCode != 0) {
                            KLog.info(TAG, "channel %d info error %d %s", channelId, channelData.errorCode, channelData.errorMsg);
                            mChannelLiveData.setValue(channelData);
                            return;
                        }
                        // A new list is handed over, so the repository's list and mChannelRoomList
                        // can change on their own; the RoomEntity objects in them stay shared.
                        mRespository.updateLocalChannelRoomList(channelId, new ArrayList<>(channelData.mChannelRoomList));
                        // Posting waits for this step, and both of its outcomes post channelData,
                        // so observers get each successful refresh once.
                        loadUnread(channelId, channelData);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        KLog.error(TAG, "updateChannelInfo failed: %s", throwable.getMessage());
                        // String.valueOf gives the text "null" when the throwable has no message.
                        mChannelLiveData.setValue(new ChannelData(-1, String.valueOf(throwable.getMessage())));
                    }
                }));
    }

    /**
     * Fills the rooms' unread counts and the unread top post ids, updates the counters and posts
     * the data. Without an unread answer the data is posted as it is.
     */
    private void loadUnread(final long channelId, final ChannelData channelData) {
        // The unread failure path still posts the channel, leaving the rooms' counts and the
        // counters at their earlier values.
        mDisposables.add(mRespository.getChannelUnreadMsg(channelId).subscribe(new Consumer<GetMyChannelMsgIDVxRsp>() {
            @Override
            public void accept(GetMyChannelMsgIDVxRsp rsp) throws Exception {
                applyUnread(channelData, rsp);
                mChannelLiveData.setValue(channelData);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                KLog.error(TAG, "getChannelUnreadMsg failed: %s", throwable.getMessage());
                mChannelLiveData.setValue(channelData);
            }
        }));
    }

    /**
     * Matches each unread entry to the rooms by roomId; entries for rooms not in the list are
     * ignored. Example: normal room A with isAccept 1 and 3 unread, normal room B with isAccept 0
     * and 2 unread, topic room T with 4 unread give unread 5, acceptUnread 3 and topicUnread 4. A
     * null rsp changes nothing. A null entry list still sets all three counters to 0.
     */
    private void applyUnread(ChannelData channelData, GetMyChannelMsgIDVxRsp rsp) {
        if (rsp == null) {
            return;
        }
        int unread = 0;
        int acceptUnread = 0;
        int topicUnread = 0;
        if (rsp.vMyGroupMsgIDVx != null) {
            for (MyGroupMsgIDVx msgID : rsp.vMyGroupMsgIDVx) {
                for (RoomEntity room : channelData.mChannelRoomList) {
                    if (room.roomId != msgID.lRoomId) {
                        continue;
                    }
                    room.unReadNum = msgID.iUnReadMsgCount;
                    room.mMyGroupMsgIDVx = msgID;
                    // Topic rooms feed only their own counter, so new posts never add to the chat
                    // totals.
                    if (room.audioType == AUDIO_TYPE_TOPIC) {
                        topicUnread += msgID.iUnReadMsgCount;
                    } else {
                        unread += msgID.iUnReadMsgCount;
                        if (room.isAccept == 1) {
                            acceptUnread += msgID.iUnReadMsgCount;
                        }
                    }
                }
            }
        }
        // The unread post ids are replaced only when the answer has them; otherwise ChannelData
        // keeps what from() gave it.
        if (rsp.tMyGroupPostIDVx != null && rsp.tMyGroupPostIDVx.vUnReadPostId != null) {
            channelData.mUnreadTopIdList = new ArrayList<>(rsp.tMyGroupPostIDVx.vUnReadPostId);
        }
        mUnreadNumLiveData.setValue(unread);
        mAcceptUnreadNumLiveData.setValue(acceptUnread);
        mUnreadTopicLiveData.setValue(topicUnread);
    }

    /**
     * Takes the unread messages of a room the user has just opened off the counters.
     */
    public void removeUnreadNum(int num) {
        // Zero or negative counts change nothing, so the counters can't go up here.
        if (num <= 0) {
            return;
        }
        // Example: unread 5 and accept 3, removing 4 gives unread max(0, 1) = 1 and accept min(1,
        // 3) = 1. The topic counter is left alone.
        int unread = Math.max(0, value(mUnreadNumLiveData) - num);
        mUnreadNumLiveData.setValue(unread);
        // The opened room's accept flag isn't known here, so the accept count is only capped at
        // the new total.
        mAcceptUnreadNumLiveData.setValue(Math.min(unread, value(mAcceptUnreadNumLiveData)));
    }

    /**
     * Reads a missing value as 0.
     */
    private static int value(LiveData<Integer> liveData) {
        Integer value = liveData.getValue();
        return value == null ? 0 : value;
    }

    /**
     * The user's unread top post ids of the channel; null when the request failed.
     */
    public LiveData<MyGroupPostIDVx> getUnreadTopPosts(long channelId) {
        final MutableLiveData<MyGroupPostIDVx> liveData = new MutableLiveData<>();
        mDisposables.add(mRespository.getChannelUnreadMsg(channelId).subscribe(new Consumer<GetMyChannelMsgIDVxRsp>() {
            @Override
            public void accept(GetMyChannelMsgIDVxRsp rsp) throws Exception {
                // A null answer reaches observers as null, the same as a failure.
                liveData.setValue(rsp != null ? rsp.tMyGroupPostIDVx : null);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                KLog.error(TAG, "getUnreadTopPosts failed: %s", throwable.getMessage());
                liveData.setValue(null);
            }
        }));
        return liveData;
    }

    /**
     * The posts pinned to the top of the topic room; null when the request failed.
     */
    public LiveData<GetTopPostRsp> getTopPosts(long channelId, long topicRoomId) {
        final MutableLiveData<GetTopPostRsp> liveData = new MutableLiveData<>();
        // The request carries the user id that UserManager builds, and the answer passes through
        // RxThreadComposeUtil's schedulers before it is set.
        mDisposables.add(NS.get(ChatInterface.class)
                .queryPostTop(new GetTopPostReq(UserManager.getInstance().createRequestUserId(), channelId, topicRoomId))
                .compose(RxThreadComposeUtil.<GetTopPostRsp>applySchedulers())
                .subscribe(new Consumer<GetTopPostRsp>() {
                    @Override
                    public void accept(GetTopPostRsp rsp) throws Exception {
                        liveData.setValue(rsp);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        KLog.error(TAG, "getTopPosts failed: %s", throwable.getMessage());
                        liveData.setValue(null);
                    }
                }));
        return liveData;
    }

    /**
     * Joins the channel; the answer (null on failure) goes to the returned LiveData. The channel
     * itself is reloaded by the screens when the join notice arrives.
     */
    public LiveData<JoinChannelVxRsp> joinChannel(long channelId) {
        final MutableLiveData<JoinChannelVxRsp> liveData = new MutableLiveData<>();
        mDisposables.add(NS.get(ChannelInterface.class)
                .joinChannel(new JoinChannelVxReq(UserManager.getInstance().createRequestUserId(), channelId, 0))
                .compose(RxThreadComposeUtil.<JoinChannelVxRsp>applySchedulers())
                .subscribe(new Consumer<JoinChannelVxRsp>() {
                    @Override
                    public void accept(JoinChannelVxRsp rsp) throws Exception {
                        liveData.setValue(rsp);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        KLog.error(TAG, "joinChannel failed: %s", throwable.getMessage());
                        liveData.setValue(null);
                    }
                }));
        return liveData;
    }

    /**
     * Loads the members page by page into mChannelUserLisData: refresh starts again from the first
     * page, otherwise the next page is added while there are more members.
     */
    public void updateChannelUserList(final long channelId, final boolean refresh) {
        // A refresh resets paging and goes ahead even while a load is pending. Other calls stop
        // while one is loading or once the list has reached the total. Example: total 120 with 100
        // loaded asks for page 3; with 120 loaded it returns.
        if (refresh) {
            mUserPage = 0;
            mUserTotal = -1;
        } else if (mUserLoading || (mUserTotal >= 0 && mUserList.size() >= mUserTotal)) {
            return;
        }
        mUserLoading = true;
        // Captured so the callback records the page it asked for, not whatever mUserPage is when
        // the answer comes.
        final int page = mUserPage + 1;
        mDisposables.add(mRespository.getChannelUserInfo(channelId, page, USER_PAGE_SIZE)
                .compose(RxThreadComposeUtil.<GetChannelUserInfoRsp>applySchedulers())
                .subscribe(new Consumer<GetChannelUserInfoRsp>() {
                    @Override
                    public void accept(GetChannelUserInfoRsp rsp) throws Exception {
                        mUserLoading = false;
                        // A failed answer leaves the list, page and total as they were, so the
                        // next call asks for the same page again.
                        if (rsp == null || rsp.tRetCode == null || rsp.tRetCode.iCode != 0) {
                            KLog.info(TAG, "getChannelUserInfo error");
                            return;
                        }
                        // The old list is cleared only when the first page arrives, so observers
                        // keep seeing it for the whole refresh.
                        if (page == 1) {
                            mUserList.clear();
                        }
                        if (rsp.vCUSMemInfo != null) {
                            for (ChannelUserSimpleInfo info : rsp.vCUSMemInfo) {
                                ChannelUserEntity user = mRespository.convertUserInfo(info);
                                // Users that convert to null are left out of mUserList, whose size
                                // is what gets compared with mUserTotal.
                                if (user != null) {
                                    user.setChannelId(channelId);
                                    mUserList.add(user);
                                }
                            }
                        }
                        mUserPage = page;
                        mUserTotal = rsp.lTotalSize;
                        // A copy is posted so the list observers hold doesn't change when later
                        // pages are added.
                        mChannelUserLisData.setValue(new ArrayList<>(mUserList));
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        mUserLoading = false;
                        KLog.error(TAG, "updateChannelUserList failed: %s", throwable.getMessage());
                    }
                }));
    }

    /**
     * Makes toCreator the channel's creator. A failed request is handed on as an answer with code
     * -1 and the error message.
     */
    public LiveData<TransferChannelCreatorVxRsp> transferChannelCreator(long channelId, long roomId, long toCreator) {
        final MutableLiveData<TransferChannelCreatorVxRsp> liveData = new MutableLiveData<>();
        mDisposables.add(NS.get(ChannelInterface.class)
                .transferChannelCreator(new TransferChannelCreatorVxReq(UserManager.getInstance().createRequestUserId(),
                        channelId, roomId, toCreator))
                .compose(RxThreadComposeUtil.<TransferChannelCreatorVxRsp>applySchedulers())
                .subscribe(new Consumer<TransferChannelCreatorVxRsp>() {
                    @Override
                    public void accept(TransferChannelCreatorVxRsp rsp) throws Exception {
                        liveData.setValue(rsp);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        KLog.error(TAG, "transferChannelCreator failed: %s", throwable.getMessage());
                        // The failure is wrapped as an answer with code -1, so observers read its
                        // return code and never get null.
                        liveData.setValue(new TransferChannelCreatorVxRsp(new CommonRetCode(-1, String.valueOf(throwable.getMessage()))));
                    }
                }));
        return liveData;
    }

    /**
     * Leaves the channel. A failed request is handed on as an answer with code -1 and the error
     * message.
     */
    public LiveData<ExitChannelVxRsp> exitChannel(long channelId, long roomId) {
        final MutableLiveData<ExitChannelVxRsp> liveData = new MutableLiveData<>();
        mDisposables.add(NS.get(ChannelInterface.class)
                .exitChannel(new ExitChannelVxReq(UserManager.getInstance().createRequestUserId(), channelId))
                .compose(RxThreadComposeUtil.<ExitChannelVxRsp>applySchedulers())
                .subscribe(new Consumer<ExitChannelVxRsp>() {
                    @Override
                    public void accept(ExitChannelVxRsp rsp) throws Exception {
                        liveData.setValue(rsp);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        KLog.error(TAG, "exitChannel failed: %s", throwable.getMessage());
                        liveData.setValue(new ExitChannelVxRsp(new CommonRetCode(-1, String.valueOf(throwable.getMessage()))));
                    }
                }));
        return liveData;
    }

    /**
     * Stores a room that was created in the channel and gives back its row.
     */
    public RoomEntity addRoomToDB(long channelId, ChannelRoomInfoVx roomInfo) {
        // The room is stored only when it belongs to channelId; otherwise it is converted and
        // returned without storing.
        if (roomInfo == null || roomInfo.lChannelId != channelId) {
            return mRespository.convertRoomInfo(roomInfo);
        }
        mRespository.addRoomToChannel(roomInfo);
        return mRespository.convertRoomInfo(roomInfo);
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        // clear disposes every subscription, so LiveData already handed out get no later answer.
        mDisposables.clear();
    }

    /**
     * Lets ViewModelProvider build the ViewModel with the channel id, since its default factory
     * needs a no-argument constructor.
     */
    public static class Factory implements ViewModelProvider.Factory {
        private final long mChannelId;

        public Factory(long channelId) {
            mChannelId = channelId;
        }

        @NonNull
        @Override
        @SuppressWarnings("unchecked")
        public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
            // isAssignableFrom also accepts supertypes such as ViewModel; any other class gets the
            // exception.
            if (modelClass.isAssignableFrom(ChannelViewModel.class)) {
                return (T) new ChannelViewModel(mChannelId);
            }
            throw new IllegalArgumentException("Unknown ViewModel class " + modelClass.getName());
        }
    }
}
