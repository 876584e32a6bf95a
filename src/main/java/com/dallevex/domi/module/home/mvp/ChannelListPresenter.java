/*
 * Presenter for the home channel list, which merges joined channels and private conversations into
 * one list of MixMsgEntity rows. initList first shows the channels cached in the local database
 * for the logged-in user and then calls refreshList, whether or not the cache read worked.
 * refreshList fetches the message page from the server, rebuilds channel entities with their user
 * settings and unread data, rewrites the cache, appends private chats, sorts the result newest
 * first and hands it to the view. mIsLoading and mRefreshAgain fold refresh requests that arrive
 * during a load into one follow-up load. View calls are made only after checking that the view is
 * non-null and valid.
 */
package com.dallevex.domi.module.home.mvp;

import com.duowan.DOMI.AccountInfo;
import com.duowan.DOMI.ChannelInfoVx;
import com.duowan.DOMI.ChannelRoomInfoVx;
import com.duowan.DOMI.GetChannelInfoV3Req;
import com.duowan.DOMI.GetChannelInfoV3Rsp;
import com.duowan.DOMI.GetChannelRoomInfoByShareLinkReq;
import com.duowan.DOMI.GetChannelRoomInfoByShareLinkRsp;
import com.duowan.DOMI.GetMessagePageV2Req;
import com.duowan.DOMI.GetMessagePageV2Rsp;
import com.duowan.DOMI.MyChannelBasicSetVx;
import com.duowan.DOMI.MyChannelMsgIDVx;
import com.duowan.DOMI.MyChannelPostIDVx;
import com.duowan.DOMI.MyPrivateMsgIDVx;
import com.duowan.ark.ArkValue;
import com.dallevex.commonlib.base.CommonApplication;
import com.dallevex.commonlib.network.NetworkManager;
import com.dallevex.commonlib.rx.RxThreadComposeUtil;
import com.dallevex.commonlib.utils.ToastUtil;
import com.dallevex.domi.R;
import com.dallevex.domi.db.DomiRoomDatabase;
import com.dallevex.domi.db.dao.ChannelDao;
import com.dallevex.domi.db.entity.ChannelEntity;
import com.dallevex.domi.db.entity.MsgListEntity;
import com.dallevex.domi.login.manager.UserManager;
import com.dallevex.domi.module.channel.ui.RoomConstant;
import com.dallevex.domi.module.chat.ChatModule;
import com.dallevex.domi.module.home.entity.MixMsgEntity;
import com.dallevex.domi.protocol.ChannelInterface;
import com.dallevex.domi.protocol.DomiUIInterface;
import com.dallevex.mtp.hyns.NS;
import com.dallevex.mtp.logwrapper.KLog;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class ChannelListPresenter implements IChannelListContract.IChannelPresenter {

    private static final String TAG = "ChannelListPresenter";

    private IChannelListContract.IChannelListView mView;
    /**
     * Holds every subscription this presenter starts. Once release has disposed it, RxJava
     * disposes anything added later straight away, so calls made after release do no work.
     */
    private CompositeDisposable mCompositeDisposable;
    /**
     * Looked up once at construction. refreshList and getChannelInfo push channel lists and
     * per-user channel settings into it.
     */
    private ChatModule mChatModule;

    /**
     * True while a message-page request is in flight. refreshList sets it and only onLoadEnded
     * clears it.
     */
    private boolean mIsLoading = false;
    /**
     * Records that refreshList was called during a load. onLoadEnded consumes it to start exactly
     * one more load, however many calls arrived meanwhile.
     */
    private boolean mRefreshAgain = false;
    /**
     * Becomes true once the cached list has been tried, whether or not the read worked, and again
     * after each successful refresh. Nothing here sets it back to false.
     */
    private volatile boolean mIsInited = false;

    public ChannelListPresenter(IChannelListContract.IChannelListView view) {
        this.mView = view;
        mCompositeDisposable = new CompositeDisposable();
        mChatModule = ArkValue.getModule(ChatModule.class);
    }

    @Override
    public IChannelListContract.IChannelListView getView() {
        return mView;
    }

    @Override
    public void release() {
        // Cancels all pending database and network subscriptions so their callbacks no longer run.
        // The presenter cannot take new work afterwards, because the disposed composite disposes
        // whatever is added to it.
        mCompositeDisposable.dispose();
    }

    @Override
    public void initList(){
        ChannelDao channelDao = DomiRoomDatabase.getInstance(CommonApplication.getContext()).channelDao();

        // The DAO read sits inside map, so it runs when the chain is subscribed, under the
        // schedulers set by applySchedulers, and not at this call.
        mCompositeDisposable.add(Observable.just(channelDao)
                .map(new Function<ChannelDao, List<ChannelEntity>>() {
                    @Override
                    public List<ChannelEntity> apply(ChannelDao channelDao) throws Exception {
                        return channelDao.getChannelList(UserManager.getInstance().getLoginDomiId());
                    }
                })
                .compose(RxThreadComposeUtil.<List<ChannelEntity>>applySchedulers())
                .subscribe(new Consumer<List<ChannelEntity>>() {
                    @Override
                    public void accept(List<ChannelEntity> list) throws Exception {
                        // If the view has gone, the cached rows are dropped, but the flag and the
                        // refresh below still run.
                        if(getView() != null && !getView().isInvalid()){
                            // An empty or missing cache leaves the view as it is; the server
                            // refresh fills it.
                            if(list != null && !list.isEmpty()){
                                List<MixMsgEntity> entityList = new ArrayList<>(list.size());
                                for(ChannelEntity channelEntity : list){
                                    MixMsgEntity mixMsgEntity = new MixMsgEntity();
                                    mixMsgEntity.mGrroupMsg = channelEntity;
                                    entityList.add(mixMsgEntity);
                                }

                                getView().showList(entityList);
                            } else {
                                KLog.debug(TAG, "no local msg list");
                            }
                        }

                        // Set on both success and failure, so the presenter counts as initialised
                        // after the first cache attempt. refreshList is called either way, so the
                        // server copy always follows the cached one.
                        mIsInited = true;
                        refreshList();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        KLog.debug(TAG, throwable.getMessage());

                        // A failed cache read is only logged; the network refresh still runs.
                        mIsInited = true;
                        refreshList();
                    }
                }));
    }

    /**
     * Replaces the cached channel rows of the logged-in user with the given list: all of that
     * user's rows are deleted, then the list is inserted. The returned 1L carries no meaning, and
     * the success and error callbacks both do nothing.
     */
    private void saveListToDB(List<ChannelEntity> list){
        mCompositeDisposable.add(Observable.just(list)
                .map(new Function<List<ChannelEntity>, Long>() {
                    @Override
                    public Long apply(List<ChannelEntity> list) throws Exception {

                        // Locking on the presenter keeps two overlapping saves from interleaving
                        // their delete and insert, which could leave rows from both lists in the
                        // table.
                        synchronized (ChannelListPresenter.this){
                            ChannelDao channelDao = DomiRoomDatabase.getInstance(CommonApplication.getContext()).channelDao();
                            channelDao.delete(UserManager.getInstance().getLoginDomiId());
                            channelDao.insert(list);
                        }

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

                    }
                }));
    }

    /**
     * 对集合按照channel和私聊的最新时间排序
     */
    private void sortList(List<MixMsgEntity> mergerList) {
        // Sorts in place, newest first. A channel row is ranked by mLastModifyTime and a private
        // chat by mTime, both in milliseconds as set by refreshList and getPrivList. For example,
        // a channel at 5000 and a chat at 3000 compare as -1, so the channel comes first. Equal
        // times return 0, and Collections.sort is stable, so such rows keep their relative order.
        Collections.sort(mergerList, new Comparator<MixMsgEntity>() {
            @Override
            public int compare(MixMsgEntity lhs, MixMsgEntity rhs) {
                long lTime, rTime;

                // A row with no channel is taken to be a private chat.
                if (lhs.mGrroupMsg != null) {
                    lTime = lhs.mGrroupMsg.mLastModifyTime;
                } else {
                    lTime = lhs.mPrivMsg.mTime;
                }

                if (rhs.mGrroupMsg != null) {
                    rTime = rhs.mGrroupMsg.mLastModifyTime;
                } else {
                    rTime = rhs.mPrivMsg.mTime;
                }

                // Reverse of natural order, so larger timestamps sort earlier.
                if (lTime > rTime) {
                    return -1;
                } else if (lTime < rTime) {
                    return 1;
                } else {
                    return 0;
                }
            }
        });
    }

    @Override
    public void removeChannel(ChannelEntity channelEntity) {

        // Deletes the channel row. When the channel info is known, it also clears the stored
        // messages for the logged-in user in that channel and room and deletes the channel's
        // cached rooms. The view is not updated here, and both the result and any error are
        // ignored.
        mCompositeDisposable.add(Observable.just(channelEntity)
                .map(new Function<ChannelEntity, Long>() {
                    @Override
                    public Long apply(ChannelEntity entity) throws Exception {

                        DomiRoomDatabase.getInstance(CommonApplication.getContext()).channelDao().delete(entity);
                        // Without mChannelInfo there is no room id to pass, so only the channel
                        // row is removed.
                        if(entity.mChannelInfo != null) {
                            DomiRoomDatabase.getInstance(CommonApplication.getContext()).msgDao()
                                    .clearMsgList(UserManager.getInstance().getLoginDomiId(), entity.mChannelId, entity.mChannelInfo.lRoomId, 0L);
                            DomiRoomDatabase.getInstance(CommonApplication.getContext()).roomDao().deleteChannelRooms(entity.mChannelId);
                        }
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

                    }
                }));
    }

    @Override
    public void getRoomInfoByLink(String shareLink){
        // With no network the call returns silently: no loading dialog and no hint appear.
        if (!NetworkManager.isNetworkAvailable(CommonApplication.getContext())) {
            return;
        }

        if(getView() != null && !getView().isInvalid()){
            getView().showLoading();
        }

        mCompositeDisposable.add(NS.get(ChannelInterface.class)
                .getChannelRoomInfoByShareLink(new GetChannelRoomInfoByShareLinkReq(UserManager.getInstance().createRequestUserId(), shareLink))
                .compose(RxThreadComposeUtil.<GetChannelRoomInfoByShareLinkRsp>applySchedulers())
                .subscribe(new Consumer<GetChannelRoomInfoByShareLinkRsp>() {
                    @Override
                    public void accept(GetChannelRoomInfoByShareLinkRsp getChannelRoomInfoByShareLinkRsp) throws Exception {
                        // The result code and message are read first, because every branch below
                        // that does not reach a room reports msg.
                        int code = getChannelRoomInfoByShareLinkRsp.getTRetCode().getICode();
                        String msg = getChannelRoomInfoByShareLinkRsp.getTRetCode().getSMsg();
                        KLog.debug(TAG, "getRoomInfoByLink : " + getChannelRoomInfoByShareLinkRsp.toString());

                        if(code == 0){

                            ChannelRoomInfoVx roomInfoVx = getChannelRoomInfoByShareLinkRsp.getTCRInfo();
                            ChannelInfoVx channelInfoVx = getChannelRoomInfoByShareLinkRsp.getTCInfo();
                            long channelId = channelInfoVx.lChannelId;
                            // The room to enter is the room's id when room info is present, its id
                            // is positive and its audio type is not 3; otherwise it is 0. For
                            // example, room 42 with audio type 1 gives 42, while room 42 with
                            // audio type 3 gives 0.
                            long roomId = (roomInfoVx != null && roomInfoVx.lRoomId > 0 && roomInfoVx.getIAudioType() != 3) ? roomInfoVx.getLRoomId() : 0;

                            if(getView() == null || getView().isInvalid()){
                                return;
                            }

                            getView().dismissLoading();

                            // A success code without a positive channel id is handled like a
                            // failure: the server message is shown as a hint instead of
                            // navigating.
                            if(channelId > 0){
                                getView().goToTargetRoom(channelInfoVx, roomId, RoomConstant.FROM_INPUT_INVITE_LINK);
                            } else {
                                getView().showJoinRoomHint(msg);
                            }
                        } else {
                            if(getView() == null || getView().isInvalid()){
                                return;
                            }

                            getView().dismissLoading();
                            getView().showJoinRoomHint(msg);
                        }

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {

                        // A thrown error carries no server message, so a fixed toast is shown
                        // instead of a hint.
                        if(getView() == null || getView().isInvalid()){
                            return;
                        }

                        getView().dismissLoading();
                        ToastUtil.showShort("加入失败");
                    }
                }));
    }

    @Override
    public void getChannelInfo(long channelId) {

        // Fetches one channel and puts it at the top of the list as a new row. Nothing is written
        // to the database here; the next successful refresh rewrites the cache from the server's
        // list.
        mCompositeDisposable.add(NS.get(ChannelInterface.class)
                .getChannelInfo(new GetChannelInfoV3Req(UserManager.getInstance().createRequestUserId(), channelId))
                .compose(RxThreadComposeUtil.<GetChannelInfoV3Rsp>applySchedulers())
                .subscribe(new Consumer<GetChannelInfoV3Rsp>() {
                    @Override
                    public void accept(GetChannelInfoV3Rsp getChannelInfoV3Rsp) throws Exception {

                        if(getChannelInfoV3Rsp == null){
                            return;
                        }

                        final ChannelInfoVx channelVx = getChannelInfoV3Rsp.getTCInfo();
                        final MyChannelBasicSetVx userChannelSetVx = getChannelInfoV3Rsp.getTCBasicSet();
                        // The user's channel settings reach the chat module before the view check,
                        // so they are recorded even when the view has gone.
                        if (userChannelSetVx != null) {
                            mChatModule.addChannelSet(userChannelSetVx);
                        }

                        KLog.debug(TAG, "channelInfo: " + channelVx.toString());
                        if(getView() == null || getView().isInvalid()){
                            return;
                        }

                        ChannelEntity channelEntity = new ChannelEntity();
                        channelEntity.mChannelInfo = channelVx;
                        channelEntity.mChannelId = channelVx.lChannelId;
                        channelEntity.mLoginUId = UserManager.getInstance().getLoginDomiId();
                        // Stamping the current time makes this the newest row. If the view keeps
                        // it in getCurList, a later refreshList passes this time on through
                        // updateLastModifyTime.
                        channelEntity.updateLastModifyTime(System.currentTimeMillis());
                        channelEntity.mUserChannelSet = userChannelSetVx;

                        MixMsgEntity mixMsgEntity = new MixMsgEntity();
                        mixMsgEntity.mGrroupMsg = channelEntity;

                        getView().addChannelToFirst(mixMsgEntity);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {

                        // Failures are only printed; the view is not told.
                        throwable.printStackTrace();
                    }
                }));
    }

    @Override
    public void refreshList() {
        if (mIsLoading) {
            // Asked for during a load (a message from someone new, a notice): runs when it ends.
            mRefreshAgain = true;
            return;
        }

        // Checked before the network test, so a gone view gets neither a toast nor stopRefresh.
        if(getView() == null || getView().isInvalid()){
            return;
        }

        // Offline, no request is made and mIsLoading stays false, so a later call can try again at
        // once.
        if (!NetworkManager.isNetworkAvailable(CommonApplication.getContext())) {
            getView().stopRefresh();
            ToastUtil.showShort(R.string.common_no_network);
            return;
        }

        // Set before subscribing, so calls that arrive while waiting are queued through
        // mRefreshAgain.
        mIsLoading = true;
        mCompositeDisposable.add(NS.get(DomiUIInterface.class)
                .getMessagePageData(new GetMessagePageV2Req(UserManager.getInstance().createRequestUserId()))
                .compose(RxThreadComposeUtil.<GetMessagePageV2Rsp>applySchedulers())
                .subscribe(new Consumer<GetMessagePageV2Rsp>() {
                    @Override
                    public void accept(GetMessagePageV2Rsp getMessagePageV2Rsp) throws Exception {
                        // Called first, before the view check, so the loading state is always
                        // cleared. If a refresh was queued, it is started here, before this
                        // response has been applied.
                        onLoadEnded();
                        if(getView() == null || getView().isInvalid()){
                            return;
                        }

                        // Stops the pull-to-refresh indicator for failure codes too.
                        getView().stopRefresh();

                        if(getMessagePageV2Rsp.getTRetCode().iCode == 0) {
                            List<ChannelInfoVx> channelInfoList = getMessagePageV2Rsp.vInfo;
                            List<MyChannelBasicSetVx> userChannelSetVxList = getMessagePageV2Rsp.vUCSInfo;

                            mChatModule.setCurChannelList(channelInfoList);
                            mChatModule.setChannelSetList(userChannelSetVxList);

                            List<MixMsgEntity> mergeEntityList = new ArrayList<>();
                            // One entity per channel, in server order. Its first timestamp is the
                            // creation time in seconds turned into milliseconds, so 1,600 becomes
                            // 1,600,000.
                            List<ChannelEntity> channelList = new ArrayList<>(channelInfoList.size());

                            for (ChannelInfoVx channelVx : channelInfoList) {
                                ChannelEntity newChannelEntity = new ChannelEntity();
                                newChannelEntity.mChannelInfo = channelVx;
                                newChannelEntity.mChannelId = channelVx.lChannelId;
                                newChannelEntity.mLoginUId = UserManager.getInstance().getLoginDomiId();
                                newChannelEntity.updateLastModifyTime(channelVx.lCreateTime * 1000L);

                                // If the channel is already on screen, the time that row shows is
                                // passed on to the rebuilt entity.
                                MixMsgEntity mixMsgEntity = getTargetMsgByChannelId(channelVx.lChannelId, getView().getCurList());
                                if (mixMsgEntity != null && mixMsgEntity.mGrroupMsg != null) {
                                    newChannelEntity.updateLastModifyTime(mixMsgEntity.mGrroupMsg.mLastModifyTime);
                                }

                                channelList.add(newChannelEntity);
                            }

                            // Attaches each channel's user settings by matching channel id. Only
                            // the first match is used, and channels with no match get no settings
                            // assigned.
                            for (ChannelEntity channelEntity : channelList) {
                                for (MyChannelBasicSetVx userChannelSetVx : userChannelSetVxList) {
                                    if (userChannelSetVx.getLChannelId() == channelEntity.mChannelId) {
                                        channelEntity.mUserChannelSet = userChannelSetVx;
                                        break;
                                    }
                                }
                            }

                            // Unread data is applied before saving, so the cache stores counts and
                            // times along with the channels, and those times also feed the sort
                            // below.
                            setGroupUnreadInfo(channelList, getMessagePageV2Rsp.vMyChannelMsgIDVx, getMessagePageV2Rsp.vMyChannelPostIDVx);
                            saveListToDB(channelList);

                            for (ChannelEntity channelEntity : channelList) {
                                MixMsgEntity mixMsgEntity = new MixMsgEntity();
                                mixMsgEntity.mGrroupMsg = channelEntity;
                                mergeEntityList.add(mixMsgEntity);
                            }

                            // Private chats are built straight from the response and are not
                            // cached here.
                            List<MsgListEntity> privList = getPrivList(getMessagePageV2Rsp.vMyPrivateMsgIDVx);
                            for (MsgListEntity privMsg : privList) {
                                MixMsgEntity mixMsgEntity = new MixMsgEntity();
                                mixMsgEntity.mPrivMsg = privMsg;
                                mergeEntityList.add(mixMsgEntity);
                            }

                            // The merged list is ordered by recency alone, so channels and chats
                            // are interleaved rather than grouped.
                            sortList(mergeEntityList);
                            getView().showList(mergeEntityList);

                            // Only a success code marks the list initialised here. A failure code
                            // shows the server message as a toast and leaves the displayed list
                            // alone.
                            mIsInited = true;
                        } else {
                            ToastUtil.showShort(getMessagePageV2Rsp.tRetCode.sMsg);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {

                        // The loading state is cleared on errors too; otherwise mIsLoading would
                        // stay true and every later refreshList would only set mRefreshAgain.
                        onLoadEnded();
                        if(getView() == null || getView().isInvalid()){
                            return;
                        }

                        getView().stopRefresh();
                    }
                }));
    }

    /**
     * Ends the current load and, if refreshList was called during it, starts one more. Because the
     * flag is cleared first, the follow-up does not chain again unless another call arrives while
     * it runs.
     */
    private void onLoadEnded() {
        mIsLoading = false;
        if (mRefreshAgain) {
            mRefreshAgain = false;
            refreshList();
        }
    }

    /**
     * Turns each private conversation summary into a list row, where the other party is whichever
     * of sender and receiver is not the logged-in user. For example, with login id 100, a message
     * from 100 to 200 gives target 200, and one from 300 to 100 gives 300. Message time is turned
     * from seconds into milliseconds to match the channel times used in sortList.
     */
    private List<MsgListEntity> getPrivList(List<MyPrivateMsgIDVx> list){
        List<MsgListEntity> entityList = new ArrayList<>(list.size());

        long uid = UserManager.getInstance().getLoginDomiId();
        for(MyPrivateMsgIDVx privateMsgVx : list){
            KLog.debug(TAG, "getPrivList: " + privateMsgVx.toString());

            long targetUid = 0;
            if(privateMsgVx.getLMsgFromUid() == uid){
                targetUid = privateMsgVx.getLMsgToUid();
            } else {
                targetUid = privateMsgVx.getLMsgFromUid();
            }

            MsgListEntity msgListEntity = new MsgListEntity();
            msgListEntity.mLoginUId = UserManager.getInstance().getLoginDomiId();
            msgListEntity.mTargetUid = targetUid;
            msgListEntity.unReadNum = privateMsgVx.getIUnReadMsgCount();
            msgListEntity.msgContent = privateMsgVx.getSMsgContent();
            msgListEntity.msgContentType = privateMsgVx.getIContentType();
            msgListEntity.msgExtraContent = privateMsgVx.getSExtraContent();
            msgListEntity.mTime = privateMsgVx.getIMsgTime() * 1000L;

            // A minimal account built from the summary's nick, avatar and official flag, so the
            // row can be drawn from the response alone.
            AccountInfo targetInfo = new AccountInfo();
            targetInfo.setLDomiId(targetUid);
            targetInfo.setSAvatar(privateMsgVx.sOtherAvatar);
            targetInfo.setSNick(privateMsgVx.sOtherNick);
            targetInfo.setIOfficial(privateMsgVx.iOfficial);
            msgListEntity.mTargetAccountInfo = targetInfo;

            entityList.add(msgListEntity);
        }

        return entityList;
    }

    /**
     * Copies unread message and post data from the response onto the channels with matching ids;
     * entries for channels not in the list are skipped. A null or empty channel list returns at
     * once, so the unread lists are not read at all in that case.
     */
    private void setGroupUnreadInfo(final List<ChannelEntity> sourceGroupList, List<MyChannelMsgIDVx> groupMsgUnread, List<MyChannelPostIDVx> groupPostUnread) {

        if(sourceGroupList == null || sourceGroupList.isEmpty()){
            return;
        }

        for(MyChannelMsgIDVx msgIDVx : groupMsgUnread){
            ChannelEntity entity = getTargetChannel(msgIDVx.lChannelId, sourceGroupList);

            if(entity != null){
                entity.mTotalUnreadNum = msgIDVx.getIAllUnReadMsgCount();
                entity.unReadNum = msgIDVx.getIUnReadMsgCount();
                entity.mNewMsgContent = msgIDVx.getSMsgContent();
                // Only the value 1 counts as mentioned. Likewise, mIsMsgBlock is set only when
                // iAccept is 0.
                entity.mBeAt = (msgIDVx.getIBeAt() == 1);
                entity.mMsgContentType = msgIDVx.getIContentType();
                entity.mMsgExtraContent = msgIDVx.getSExtraContent();
                entity.mRoomName = msgIDVx.getSSenderRoom();
                entity.mSenderNick = msgIDVx.getSSenderNick();
                entity.mIsMsgBlock = msgIDVx.getIAccept() == 0;

                // Seconds to milliseconds, so 1,200 becomes 1,200,000. For a channel with both
                // kinds of entry, the post time below is passed to updateLastModifyTime after this
                // one.
                long time = msgIDVx.getIMsgTime() * 1000L;
                KLog.debug(TAG, "set msg time: " + time);
                entity.updateLastModifyTime(time);
            }
        }

        for(MyChannelPostIDVx postIDVx : groupPostUnread){
            ChannelEntity entity = getTargetChannel(postIDVx.lChannelId, sourceGroupList);

            if(entity != null){
                entity.mUnreadTopPostCount = postIDVx.getIUnReadTopPostCount();
                entity.mUnReadPostCount = postIDVx.getIUnReadPostCount();
                entity.mPostContent = postIDVx.getSTopicName();

                long time = postIDVx.getIChangeTime() * 1000L;
                KLog.debug(TAG, "set postTime time: " + time);
                entity.updateLastModifyTime(time);
            }
        }
    }

    /**
     * Linear search that returns the first channel with the id, or null. setGroupUnreadInfo calls
     * it once per unread entry, so the cost grows with channels times entries.
     */
    private ChannelEntity getTargetChannel(long channelId, List<ChannelEntity> list){
        for(ChannelEntity entity : list){
            if(channelId == entity.mChannelId){
                return entity;
            }
        }

        return null;
    }

    /**
     * The same search over the view's current rows, skipping private chats whose mGrroupMsg is
     * null. It returns null when no row has the id.
     */
    private MixMsgEntity getTargetMsgByChannelId(long channelId, List<MixMsgEntity> list){
        MixMsgEntity mixMsgEntity = null;
        for(int i = 0; i < list.size(); i++){
            if(list.get(i).mGrroupMsg == null){
                continue;
            }

            if(list.get(i).mGrroupMsg.mChannelId == channelId){
                mixMsgEntity = list.get(i);
                break;
            }
        }
        return mixMsgEntity;
    }

    @Override
    public boolean isInited(){
        return mIsInited;
    }
}
