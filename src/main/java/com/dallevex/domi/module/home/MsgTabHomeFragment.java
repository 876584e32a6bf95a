package com.dallevex.domi.module.home;

import android.app.Dialog;
import android.arch.lifecycle.Observer;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.duowan.DOMI.AddPostNotice;
import com.duowan.DOMI.BlacklistChannelUserVxNotice;
import com.duowan.DOMI.ChannelInfoChangedVxNotice;
import com.duowan.DOMI.ChannelInfoVx;
import com.duowan.DOMI.ChannelUserBasicInfoVx;
import com.duowan.DOMI.CommentInfoAtNotice;
import com.duowan.DOMI.CommentInfoReliedNotice;
import com.duowan.DOMI.CreateChannelVxNotice;
import com.duowan.DOMI.DelChannelVxNotice;
import com.duowan.DOMI.ExitChannelVxNotice;
import com.duowan.DOMI.FriListChangedNotice;
import com.duowan.DOMI.GetUnReadSystemInfoCountRsp;
import com.duowan.DOMI.IMMsgAtNotice;
import com.duowan.DOMI.JoinChannelVxNotice;
import com.duowan.DOMI.ModifyPostTopNotice;
import com.duowan.DOMI.MsgInfo;
import com.duowan.DOMI.MyPostCommentedNotice;
import com.duowan.DOMI.PostAtNotice;
import com.duowan.DOMI.PostInfo;
import com.duowan.DOMI.PraisePostNotice;
import com.duowan.DOMI.RecallGroupMsgNotice;
import com.duowan.DOMI.RecallPrivateMsgNotice;
import com.duowan.DOMI.ReeditGroupMsgNotice;
import com.duowan.DOMI.SetMsgAcceptVxNotice;
import com.duowan.DOMI.SystemNotice;
import com.duowan.ark.ArkValue;
import com.dallevex.commonlib.base.widget.SafeDialog;
import com.dallevex.commonlib.eventbus.EventBusManager;
import com.dallevex.commonlib.statistic.DataReporter;
import com.dallevex.commonlib.utils.ClickViewDelayHelper;
import com.dallevex.commonlib.widget.CustomTopBar;
import com.dallevex.commonlib.widget.ptr.PtrClassicFrameLayout;
import com.dallevex.commonlib.widget.ptr.PtrDefaultHandler;
import com.dallevex.commonlib.widget.ptr.PtrFrameLayout;
import com.dallevex.domi.R;
import com.dallevex.domi.base.DelegateFragment;
import com.dallevex.domi.db.entity.ChannelEntity;
import com.dallevex.domi.db.entity.MsgListEntity;
import com.dallevex.domi.friends.FriendsEvent;
import com.dallevex.domi.friends.FriendsModule;
import com.dallevex.domi.login.manager.UserManager;
import com.dallevex.domi.module.channel.event.ChannelInfoUpdateEvent;
import com.dallevex.domi.module.channel.event.ExitChannelEvent;
import com.dallevex.domi.module.channel.helper.NSHelper;
import com.dallevex.domi.module.channel.ui.RoomConstant;
import com.dallevex.domi.module.chat.ChatModule;
import com.dallevex.domi.module.chat.event.MessageArriveEvent;
import com.dallevex.domi.module.chat.event.RoomCreateSuccessEvent;
import com.dallevex.domi.module.chat.event.UserChannelSetChangeEvent;
import com.dallevex.domi.module.home.adapter.ChatListAdapter;
import com.dallevex.domi.module.home.entity.MixMsgEntity;
import com.dallevex.domi.module.home.event.MainTabClickEvent;
import com.dallevex.domi.module.home.mvp.ChannelListPresenter;
import com.dallevex.domi.module.home.mvp.IChannelListContract;
import com.dallevex.domi.module.home.widget.HomePopUpWindow;
import com.dallevex.domi.push.JumpManager;
import com.dallevex.domi.utils.DialogUtil;
import com.dallevex.mtp.logwrapper.KLog;

import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Message tab that lists group channels and private chats together. The adapter's data list is the
 * one list that every event handler reads and reorders.
 */
public class MsgTabHomeFragment extends DelegateFragment implements IChannelListContract.IChannelListView
        , View.OnClickListener, HomePopUpWindow.OnItemClickListener {

    private static final String TAG = "PrimaryHomeFragment";

    private CustomTopBar mCustomTopBar;

    private PtrClassicFrameLayout mRefreshLayout;
    private RecyclerView mRecyclerView;

    private LinearLayoutManager mLayoutManager;
    private ChatListAdapter mAdapter;

    private CreateRoomDelegate mCreateRoomDelegate;

    private IChannelListContract.IChannelPresenter mPresenter;

    private HomePopUpWindow mPopUpWindow;

    private Dialog mJoinRoomDialog;
    private View mJoinRoomDialogView;
    private EditText mRoomLinkEt;
    private TextView mRoomHintTv;
    private View mBtnCancel;
    private View mBtnJoin;

    private Dialog mLoadingDialog;

    private ChatModule mChatModule;

    private int mCurMainTab = 0;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mCreateRoomDelegate = new CreateRoomDelegate(getActivity());
        addDelegate(mCreateRoomDelegate);
        mChatModule = ArkValue.getModule(ChatModule.class);
        // mAdapter is created in initView, so counts that arrive before the view exists are not
        // applied. A non-zero return code leaves the previous counts in place.
        mChatModule.mSysUnread.observe(this, new Observer<GetUnReadSystemInfoCountRsp>() {
            @Override
            public void onChanged(@Nullable GetUnReadSystemInfoCountRsp rsp) {
                if (rsp != null && rsp.getTRetCode().getICode() == 0) {
                    KLog.debug(TAG, "on unread at like change: " + rsp.toString());
                    if (mAdapter != null) {
                        mAdapter.setUnReadAt(rsp.getIAtInfoCount());
                        mAdapter.setUnReadLike(rsp.getIPraiseInfoCount());
                        mAdapter.setUnreadComment(rsp.getICommentInfoCount());
                        mAdapter.setSysteNotice(rsp.tSystemInfo);
                        mAdapter.setUnReadSysNum(rsp.iDefaultMsgCount);
                    }
                }
            }
        });
        mPresenter = new ChannelListPresenter(this);
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_primary, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(view);
        mPresenter.initList();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Stay time is reported under the listpage key only while tab index 2 is current. onResume
        // restarts the timer when that tab is current again.
        if (mCurMainTab == 2) {
            reportChannelListPageStayTime();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The first load runs in onViewCreated through initList. Refreshing only after init avoids
        // loading twice on the first resume.
        if (mPresenter.isInited()) {
            mPresenter.refreshList();
        }
        if (mChatModule != null) {
            mChatModule.requestUnreadList();
        }
        FriendsModule friendsModule = ArkValue.getModule(FriendsModule.class);
        if (friendsModule != null) {
            friendsModule.requestUnReadFriendApplyCount();
        }

        // Assumes the host activity is MainActivity. Any other host throws ClassCastException
        // here.
        mCurMainTab = ((MainActivity) getActivity()).getCurrentTabIndex();
        if (mCurMainTab == 2) {
            updateChannelListPageEnterTime();
        }
    }

    @Override
    public void onVisibleToUser() {
        super.onVisibleToUser();
        if (mPresenter != null) {
            mPresenter.refreshList();
        }
        if (mChatModule != null) {
            mChatModule.requestUnreadList();
        }
    }

    private void initView(View view) {
        initTopBar(view);
        mRefreshLayout = view.findViewById(R.id.pulltorefresh_layout);
        mRefreshLayout.setKeepHeaderWhenRefresh(true);
        mRefreshLayout.disableWhenHorizontalMove(true);
        mRefreshLayout.setRefreshEnable(true);
        // The refresh is started in onPreRefresh and onRefreshBegin is left empty. The presenter
        // ends the pull state through stopRefresh.
        mRefreshLayout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onPreRefresh() {
                super.onPreRefresh();
                if (mPresenter != null) {
                    mPresenter.refreshList();
                }
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
            }
        });

        mLayoutManager = new LinearLayoutManager(getContext());
        mAdapter = new ChatListAdapter();
        mAdapter.setItemClickListener(new ChatListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(ChannelEntity data) {
                // The click throttle drops repeated taps, so quick double taps do not open the
                // room twice.
                if (!ClickViewDelayHelper.enableClick3()) {
                    return;
                }
                // A canvasId of 0 opens the channel main page. 101 is the from code for list taps,
                // and 100 is used after room creation.
                goToTargetRoom(data.mChannelInfo, 0, RoomConstant.FROM_CHANNEL_LIST);
            }

            @Override
            public void onPrivChatClick(MsgListEntity privEntity) {
                if (!ClickViewDelayHelper.enableClick3()) {
                    return;
                }
                JumpManager.gotoPrivateChat(getContext(), privEntity.mTargetUid);
                DataReporter.reportData("usr/click/enter/im");
            }

            @Override
            public void onNoticeClick() {
                JumpManager.gotoSystemNotice(getActivity());
            }

            @Override
            public void onFriendApplyClick() {
                JumpManager.gotoFriendRequestList(getActivity());
            }

            @Override
            public void onLikeMeClick() {
                JumpManager.gotoLikeMeMessage(getContext());
            }

            @Override
            public void onAtMeClick() {
                JumpManager.gotoAtMeMessage(getContext());
            }

            @Override
            public void onCommentClick() {
                JumpManager.gotoCommentMessage(getContext());
            }
        });
        mRecyclerView = view.findViewById(R.id.recyclerview);
        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.setAdapter(mAdapter);
    }

    private void initTopBar(View view) {
        mCustomTopBar = view.findViewById(R.id.top_bar_layout);
        {
            mCustomTopBar.getTitleTextView().setVisibility(View.VISIBLE);
            mCustomTopBar.getTitleTextView().setText(getString(R.string.main_tab_msg));

            mCustomTopBar.getTopLeftImage().setVisibility(View.GONE);

            mCustomTopBar.getTopLeftTextView().setVisibility(View.GONE);

            mCustomTopBar.getActionBtn2().setVisibility(View.VISIBLE);
            mCustomTopBar.getActionBtn2().setOnClickListener(this);
            mCustomTopBar.getActionBtn2().setImageResource(R.drawable.ic_main_top_more);
        }
    }

    private void reportGameClickEvent(long channelId) {
        HashMap<String, String> params = new HashMap<>();
        params.put("id", String.valueOf(channelId));
        DataReporter.reportData("usr/click/enter/videoplay", params);
    }

    private void showPopWindow() {
        if (mPopUpWindow == null) {
            mPopUpWindow = new HomePopUpWindow(getActivity());
            mPopUpWindow.setOnItemClickListener(this);
        }
        if (mPopUpWindow.isShowing()) {
            mPopUpWindow.dismiss();
        } else {
            mPopUpWindow.show(mCustomTopBar.getActionBtn2());
        }
    }

    @Override
    public void onCreateRoomClick(View view) {
        doCreateChannel();
    }

    @Override
    public void onJoinRoomClick(View view) {
        showJoinRoom();
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onEvent(MessageArriveEvent event) {
        KLog.debug(TAG, "MessageArriveEvent : " + event.toString());
        // While paused, arriving messages are ignored. onResume refreshes the list and the unread
        // counts, which brings the rows back in line.
        if (isPause) {
            return;
        }

        if (event.newestMsg != null) {
            // 群聊
            if (event.newestMsg.getIMsgType() == 0) {
                MixMsgEntity entity = getTargetMsgByChannelId(event.newestMsg.lChannelId);
                ChannelEntity target = null;
                if (entity != null) {
                    target = entity.mGrroupMsg;
                }
                // A group message for a channel that is not in the list is dropped here. Nothing
                // is inserted and no refetch is requested, unlike the private branch below.
                if (target != null) {
                    target.mNewMsgContent = event.newestMsg.sMsgContent;
                    target.mMsgExtraContent = event.newestMsg.sExtraContent;
                    target.mMsgContentType = event.newestMsg.getIContentType();
                    target.mSenderNick = event.newestMsg.sSenderNick;
                    // iAccept of 0 marks the channel as blocked. A blocked channel still counts
                    // the message in mTotalUnreadNum but not in unReadNum, so the two counters can
                    // differ.
                    target.mIsMsgBlock = event.newestMsg.iAccept == 0 ? true : false;
                    target.mRoomName = event.newestMsg.sRoomName;

                    // The server time is multiplied by 1000L rather than 1000 so the product is
                    // computed in long. For example, 1500000000 seconds becomes 1500000000000 ms,
                    // which would overflow an int.
                    long msgTime = event.newestMsg.iMsgTime * 1000L;
                    KLog.debug(TAG, "set msg time: " + msgTime);
                    target.updateLastModifyTime(msgTime);
                    if (!event.isRead) {
                        target.mTotalUnreadNum++;
                    }
                    if (!event.isRead && !target.mIsMsgBlock) {
                        target.unReadNum++;
                    }
                    moveChannelToFirst(entity);
                }
            } else {
                long fromId = UserManager.getInstance().getLoginDomiId();
                // The peer is the other side of the conversation. If the logged-in user sent the
                // message, the recipient's uid is used. Otherwise the sender's uid is used.
                MixMsgEntity entity = getTargetMsgByUId(event.newestMsg.getLMsgFromUid() == fromId ?
                        event.newestMsg.getLMsgToUid() : event.newestMsg.getLMsgFromUid());
                MsgListEntity target = null;
                if (entity != null) {
                    target = entity.mPrivMsg;
                }
                if (target != null) {
                    target.msgContent = event.newestMsg.sMsgContent;
                    target.msgContentType = event.newestMsg.getIContentType();
                    target.msgExtraContent = event.newestMsg.sExtraContent;
                    target.mTime = event.newestMsg.getIMsgTime() * 1000L;
                    // In a private chat a read message resets the unread count to 0. In a group
                    // chat a read message leaves both counts unchanged.
                    if (!event.isRead) {
                        target.unReadNum++;
                    } else {
                        target.unReadNum = 0;
                    }
                    moveChannelToFirst(entity);
                } else {
                    // No row for this peer yet: the message page brings it, the unread list the counts.
                    mPresenter.refreshList();
                    if (mChatModule != null) {
                        // 消息列表没有，需要重新取的一次
                        mChatModule.requestUnreadList();
                    }
                }
            }
        }

    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onEvent(SetMsgAcceptVxNotice notice) {
        if (isPause) {
            return;
        }
        mPresenter.refreshList();
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onEvent(UserChannelSetChangeEvent event) {
        MixMsgEntity entity = getTargetMsgByChannelId(event.mUserChannelSet.lChannelId);
        if (entity != null) {
            // mGrroupMsg is non-null here because the lookup only matches entries that have a
            // group part. This update is applied even while paused.
            entity.mGrroupMsg.mUserChannelSet = event.mUserChannelSet;
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public synchronized void moveChannelToFirst(MixMsgEntity entity) {
        mAdapter.getDataList().remove(entity);
        mAdapter.getDataList().add(0, entity);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void addChannelToFirst(MixMsgEntity entity) {
        // There is no check for duplicates. Passing an entity that is already listed produces a
        // second row for it.
        mAdapter.getDataList().add(0, entity);
        mAdapter.notifyDataSetChanged();
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onEvent(ChannelInfoUpdateEvent event) {
        if (event == null || event.mChannelInfo == null) {
            return;
        }
        MixMsgEntity entity = getTargetMsgByChannelId(event.mChannelInfo.lChannelId);
        if (entity != null) {
            entity.mGrroupMsg.mChannelInfo = event.mChannelInfo;
            mAdapter.notifyDataSetChanged();
        }
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onEvent(ExitChannelVxNotice notice) {
        // The channel is left only if the logged-in user is among the departed uids. If the
        // channel is not listed, no ExitChannelEvent is posted, unlike the delete and blacklist
        // paths.
        boolean isMeIn = false;
        KLog.info(TAG, "ExitChannelNotice %d", notice.vUid.size());
        MixMsgEntity entity = getTargetMsgByChannelId(notice.lChannelId);
        if (entity != null) {
            long curId = UserManager.getInstance().getLoginDomiId();
            for (long uid : notice.getVUid()) {
                if (uid == curId) {
                    isMeIn = true;
                    break;
                }
            }
            if (isMeIn) {
                exitChannel(entity.mGrroupMsg.mChannelId);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onEvent(DelChannelVxNotice notice) {
        exitChannel(notice.lChannelId);
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onEvent(BlacklistChannelUserVxNotice notice) {
        long uid = notice.lUid;
        KLog.info(TAG, "channel data resp BlacklistChannelUserNotice %d", uid);
        long cid = notice.lChannelId;
        if (uid == UserManager.getInstance().getLoginDomiId()) {
            exitChannel(cid);
        }
    }

    /**
     * Removes the channel from the adapter, the chat module and the presenter. ExitChannelEvent is
     * posted even when the channel was not listed.
     */
    private void exitChannel(long cid) {
        MixMsgEntity entity = getTargetMsgByChannelId(cid);
        if (entity != null) {
            mAdapter.getDataList().remove(entity);
            mAdapter.notifyDataSetChanged();
            mChatModule.removeChannel(entity.mGrroupMsg.mChannelId);
            mPresenter.removeChannel(entity.mGrroupMsg);
        }
        EventBusManager.post(new ExitChannelEvent(cid));
    }

    /**
     * Linear scan that returns the first entry whose group part has this id. Entries without a
     * group part are skipped, and null is returned when nothing matches.
     */
    private MixMsgEntity getTargetMsgByChannelId(long channelId) {
        MixMsgEntity target = null;
        List<MixMsgEntity> dataList = mAdapter.getDataList();
        for (int i = 0; i < dataList.size(); i++) {
            ChannelEntity grroupMsg = dataList.get(i).mGrroupMsg;
            if (grroupMsg != null) {
                if (grroupMsg.mChannelId == channelId) {
                    target = dataList.get(i);
                    break;
                }
            }
        }
        return target;
    }

    /**
     * Same scan as the channel lookup, over private entries keyed by the peer uid. Returns null
     * when there is no match.
     */
    private MixMsgEntity getTargetMsgByUId(long uid) {
        MixMsgEntity target = null;
        List<MixMsgEntity> dataList = mAdapter.getDataList();
        for (int i = 0; i < dataList.size(); i++) {
            MsgListEntity privMsg = dataList.get(i).mPrivMsg;
            if (privMsg != null) {
                if (privMsg.mTargetUid == uid) {
                    target = dataList.get(i);
                    break;
                }
            }
        }
        return target;
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onEvent(ChannelInfoChangedVxNotice notice) {
        // The notice is re-posted as a ChannelInfoUpdateEvent. This fragment also handles that
        // event, so the row is updated through the event bus rather than directly.
        ChannelInfoVx channelInfoVx = notice.tInfo;
        ChannelInfoUpdateEvent event = new ChannelInfoUpdateEvent(channelInfoVx);
        EventBusManager.post(event);
    }

    @Override
    public IChannelListContract.IChannelPresenter getPresenter() {
        return mPresenter;
    }

    @Override
    public boolean isInvalid() {
        // True when the fragment is detached or its activity is finishing. The presenter can use
        // this to skip view updates.
        return getActivity() == null || getActivity().isFinishing();
    }

    @Override
    public void showList(List<MixMsgEntity> data) {
        mAdapter.setData(data);
        // The page-show event is reported only when the list has rows.
        if (!mAdapter.getDataList().isEmpty()) {
            DataReporter.reportData("sys/pageshow/listpage");
        }
    }

    @Override
    public void stopRefresh() {
        if (mRefreshLayout != null) {
            mRefreshLayout.refreshComplete();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The presenter is released after super.onDestroy. The presenter reference is never
        // cleared, so later calls still reach the released object.
        mPresenter.release();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // This listener serves both the join dialog buttons and the top bar button. button1
        // cancels the dialog and button2 submits the link.
        switch (id) {
            case android.R.id.button1:
                if (mJoinRoomDialog != null) {
                    mJoinRoomDialog.dismiss();
                }
                break;
            case android.R.id.button2:
                doJoinRoom();
                break;
            case R.id.common_action_btn2:
                showPopWindow();
                break;
            default:
                break;
        }
    }

    public void showJoinRoom() {
        // The dialog and its views are built once and reused. The field references below stay null
        // until the first call.
        if (mJoinRoomDialog == null) {
            mJoinRoomDialogView = mActivity.getLayoutInflater()
                    .inflate(R.layout.dialog_join_room_layout, null);

            mRoomLinkEt = mJoinRoomDialogView.findViewById(R.id.et_room);
            mRoomHintTv = mJoinRoomDialogView.findViewById(R.id.tv_join_room_hint);

            mBtnCancel = mJoinRoomDialogView.findViewById(android.R.id.button1);
            mBtnCancel.setOnClickListener(this);
            mBtnJoin = mJoinRoomDialogView.findViewById(android.R.id.button2);
            mBtnJoin.setOnClickListener(this);
            mJoinRoomDialog = new SafeDialog(mActivity, R.style.Common_Dialog);
            mJoinRoomDialog.setCanceledOnTouchOutside(true);
            mJoinRoomDialog.setContentView(mJoinRoomDialogView);
            Window window = mJoinRoomDialog.getWindow();
            WindowManager.LayoutParams params = window.getAttributes();
            params.gravity = Gravity.BOTTOM;
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(params);
            // The transparent window background leaves only the layout's own drawing visible at
            // the bottom of the screen.
            window.setBackgroundDrawable(new ColorDrawable(0x00000000));
        }
        // The link and hint are cleared on each open. A second call while the dialog is showing
        // keeps what was typed.
        if (!mJoinRoomDialog.isShowing()) {
            mRoomLinkEt.setText("");
            mRoomHintTv.setText("");
            mJoinRoomDialog.show();
        }
    }

    @Override
    public void showLoading() {
        // The first call creates the dialog through DialogUtil. Later calls re-show the cached
        // instance.
        if (mLoadingDialog == null) {
            mLoadingDialog = DialogUtil.showLoadingDialog(mActivity);
        } else {
            mLoadingDialog.show();
        }
    }

    @Override
    public void dismissLoading() {
        if (mLoadingDialog != null) {
            mLoadingDialog.dismiss();
        }
    }

    @Override
    public void showJoinRoomHint(String hint) {
        // Hints are dropped when the dialog is not showing, so a late reply does not write to a
        // closed dialog.
        if (mJoinRoomDialog != null && mJoinRoomDialog.isShowing()) {
            mRoomHintTv.setText(hint);
        }
    }

    @Override
    public void goToTargetRoom(ChannelInfoVx channelInfoVx, long canvasId, int from) {
        // The join dialog is closed before navigating, whether the room came from the dialog, a
        // list tap or room creation.
        if (mJoinRoomDialog != null && mJoinRoomDialog.isShowing()) {
            mJoinRoomDialog.dismiss();
        }
        // A positive canvasId opens that canvas. Zero or a negative value opens the channel main
        // page.
        if (canvasId > 0) {
            JumpManager.gotoTargetRoom(getActivity(), channelInfoVx.lChannelId, canvasId, from);
        } else {
            JumpManager.gotoChannelMain(getActivity(), channelInfoVx.lChannelId, from);
        }
    }

    @Override
    public List<MixMsgEntity> getCurList() {
        return mAdapter.getDataList();
    }

    public void doJoinRoom() {
        // The link is trimmed, so input made only of spaces counts as empty.
        String roomLink = mRoomLinkEt.getText().toString().trim();
        if (TextUtils.isEmpty(roomLink)) {
            mRoomHintTv.setText("链接不能为空哦");
            return;
        }
        mPresenter.getRoomInfoByLink(roomLink);
    }

    public void doCreateChannel() {
        mCreateRoomDelegate.show();
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onEvent(RoomCreateSuccessEvent event) {
        goToTargetRoom(event.mChannelInfo, 0, RoomConstant.FROM_CREATE_CHANNEL);
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onEvent(CreateChannelVxNotice notice) {
        mPresenter.refreshList();
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onEvent(JoinChannelVxNotice notice) {
        KLog.debug(TAG, "JoinChannelNotice: " + notice.toString());
        long channelId = notice.lChannelId;
        ChannelUserBasicInfoVx userBasicInfoVx = notice.getTInfo();
        // Only the logged-in user's own join clears the channel's NS state and fetches channel
        // info. Joins by other users are ignored.
        if (userBasicInfoVx != null && userBasicInfoVx.getLUserId() == UserManager.getInstance().getLoginDomiId()) {
            NSHelper.clearNS(channelId);
            mPresenter.getChannelInfo(channelId);
        }
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onEvent(RecallGroupMsgNotice notice) {
        // Recall, reedit, at and post notices refresh the list only when their channel is already
        // listed and the fragment is not paused.
        MixMsgEntity entity = getTargetMsgByChannelId(notice.getLChannelId());
        if (entity == null) {
            return;
        }

        if (!isPause && mPresenter != null) {
            mPresenter.refreshList();
        }
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onEvent(RecallPrivateMsgNotice notice) {
        if (!isPause && mPresenter != null) {
            mPresenter.refreshList();
        }
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onEvent(ReeditGroupMsgNotice notice) {
        ArrayList<MsgInfo> infos = notice.getVInfo();
        if (infos == null || infos.isEmpty()) {
            return;
        }

        // Only the first edited message's channel decides whether to refresh.
        MsgInfo info = infos.get(0);
        MixMsgEntity entity = getTargetMsgByChannelId(info.getLChannelId());
        if (entity == null) {
            return;
        }

        if (!isPause && mPresenter != null) {
            mPresenter.refreshList();
        }
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onEvent(IMMsgAtNotice notice) {
        KLog.debug(TAG, "IMMsgAtNotice: " + notice.toString());
        MsgInfo msgInfo = notice.getTMsgInfo();
        if (msgInfo == null) {
            return;
        }

        MixMsgEntity entity = getTargetMsgByChannelId(msgInfo.getLChannelId());
        if (entity == null) {
            return;
        }

        if (!isPause && mPresenter != null) {
            mPresenter.refreshList();
        }
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onEvent(ModifyPostTopNotice notice) {
        KLog.debug(TAG, "ModifyPostTopNotice: " + notice.toString());
        MixMsgEntity entity = getTargetMsgByChannelId(notice.getLChannelId());
        if (entity == null) {
            return;
        }

        if (!isPause && mPresenter != null) {
            mPresenter.refreshList();
        }
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onEvent(AddPostNotice notice) {
        KLog.debug(TAG, "AddPostNotice: " + notice.toString());
        ArrayList<PostInfo> posts = notice.getVPostInfo();
        if (posts == null || posts.isEmpty()) {
            return;
        }
        // Only the first post's channel is checked against the list.
        MixMsgEntity entity = getTargetMsgByChannelId(posts.get(0).lChannelId);
        if (entity == null) {
            return;
        }
        if (!isPause && mPresenter != null) {
            mPresenter.refreshList();
        }
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onEvent(PostAtNotice notice) {
        KLog.debug(TAG, "PostAtNotice: " + notice.toString());
        // These notices refresh both the list and the unread counts. mChatModule is used here
        // without a null check.
        if (!isPause && mPresenter != null) {
            mPresenter.refreshList();
            mChatModule.requestUnreadList();
        }
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onEvent(PraisePostNotice notice) {
        KLog.debug(TAG, "PraisePostNotice: " + notice.toString());
        if (!isPause && mPresenter != null) {
            mPresenter.refreshList();
            mChatModule.requestUnreadList();
        }
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onEvent(CommentInfoAtNotice notice) {
        KLog.debug(TAG, "CommentInfoAtNotice: " + notice.toString());
        if (!isPause && mPresenter != null) {
            mPresenter.refreshList();
            mChatModule.requestUnreadList();
        }
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onEvent(MyPostCommentedNotice notice) {
        KLog.debug(TAG, "MyPostCommentedNotice: " + notice.toString());
        if (!isPause && mPresenter != null) {
            mPresenter.refreshList();
            mChatModule.requestUnreadList();
        }
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onEvent(CommentInfoReliedNotice notice) {
        KLog.debug(TAG, "CommentInfoReliedNotice: " + notice.toString());
        if (!isPause && mPresenter != null) {
            mPresenter.refreshList();
            mChatModule.requestUnreadList();
        }
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onEvent(FriListChangedNotice notice) {
        KLog.debug(TAG, "FriListChangedNotice: " + notice.toString());
        if (!isPause && mPresenter != null) {
            mPresenter.refreshList();
        }
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onEvent(FriendsEvent notice) {
        KLog.debug(TAG, "FriendsEvent: " + notice.toString());
        if (!isPause) {
            mChatModule.requestUnreadList();
            if (mAdapter != null && notice.mOption == FriendsEvent.FRI_OPTION.APPLY_CNT_CHNAGED) {
                // Only adapter position 1 is redrawn, so the friend-apply count is expected to
                // appear in that row.
                mAdapter.notifyItemChanged(1);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onEvent(SystemNotice notice) {
        KLog.debug(TAG, "SystemNotice: " + notice.toString());
        if (!isPause) {
            mChatModule.requestUnreadList();
        }
    }

    /**
     * Entering tab 2 starts the timer, and leaving tab 2 reports the stay. mCurMainTab is updated
     * last so the comparison uses the previous tab.
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onEvent(MainTabClickEvent event) {
        if (event.pos == 2) {
            updateChannelListPageEnterTime();
        } else if (mCurMainTab == 2) {
            reportChannelListPageStayTime();
        }
        mCurMainTab = event.pos;
    }

    private void updateChannelListPageEnterTime() {
        DataReporter.updateEnterPageTime("usr/time/listpage");
    }

    private void reportChannelListPageStayTime() {
        DataReporter.reportStayedTime("usr/time/listpage");
    }

}
