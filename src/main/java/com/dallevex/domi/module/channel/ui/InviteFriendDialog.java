/*
 * Full-screen dialog that lets the user pick friends and send them shareContent as one mass
 * message. The constructor builds the views and starts observing the friend list LiveData from
 * FriendsModule. The dialog is its own lifecycle owner, driven by its window being attached and
 * detached. Ticking a friend in the main list adds them to a horizontal strip of chosen friends
 * held by InviteSelectUserAdapter, and the invite button sends the ids in that strip through
 * ChatInterface. The send result, or a tap on the mask, is posted as a ShareEvent on the event bus
 * and closes the dialog.
 */
package com.dallevex.domi.module.channel.ui;

import android.app.Dialog;
import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LifecycleOwner;
import android.arch.lifecycle.LifecycleRegistry;
import android.arch.lifecycle.Observer;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.duowan.DOMI.EContentType;
import com.duowan.DOMI.FriendInfo;
import com.duowan.DOMI.SendMassMsgReq;
import com.duowan.DOMI.SendMassMsgRsp;
import com.duowan.ark.ArkValue;
import com.dallevex.commonlib.base.widget.SafeDialog;
import com.dallevex.commonlib.eventbus.EventBusManager;
import com.dallevex.commonlib.rx.RxThreadComposeUtil;
import com.dallevex.commonlib.statistic.DataReporter;
import com.dallevex.commonlib.thirdparty.event.ShareEvent;
import com.dallevex.commonlib.thirdparty.share.IShareItem;
import com.dallevex.commonlib.utils.ToastUtil;
import com.dallevex.commonlib.widget.ptr.PtrClassicFrameLayout;
import com.dallevex.domi.R;
import com.dallevex.domi.base.LoadViewHelper;
import com.dallevex.domi.db.entity.RoomEntity;
import com.dallevex.domi.friends.FriendsModule;
import com.dallevex.domi.login.manager.UserManager;
import com.dallevex.domi.module.channel.ui.adapter.InviteFriendListAdapter;
import com.dallevex.domi.module.channel.ui.adapter.InviteSelectUserAdapter;
import com.dallevex.domi.protocol.ChatInterface;
import com.dallevex.domi.utils.DialogUtil;
import com.dallevex.mtp.hyns.NS;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The friend list adapter and the selection adapter must stay in step: every pick or unpick
 * updates both, and setListData resets both together.
 */
public class InviteFriendDialog extends SafeDialog implements LifecycleOwner {
    /**
     * Text sent as the message body to every chosen friend; it is fixed at construction.
     */
    private String shareContent;
    private View mContentView;

    protected List<FriendInfo> mDatas = new ArrayList<>();
    private RecyclerView mRecyclerView;
    private RecyclerView mSelectRecyclerView;

    private View mBtnInvite;

    private Dialog loadingDialog = null;
    /**
     * Set only through show(int, RoomEntity); when it is non-null, a successful send is also
     * reported through DataReporter.
     */
    private RoomEntity mRoomEntity;


    /**
     * Records the entry source and the room before showing; the room is used by the success report
     * in doInvite.
     */
    public void show(int from, RoomEntity roomEntity) {
        mFrom = from;
        mRoomEntity = roomEntity;
        show();
    }

    /**
     * Leaves mRoomEntity as it was, so no report is made after sending unless an earlier call set
     * a room.
     */
    public void show(int from) {
        mFrom = from;
        show();
    }

    /**
     * Entry-source codes passed to show. doInvite maps them to a message content type, and
     * FROM_WEB has no case there, so it keeps the plain text type.
     */
    public interface FROM {
        int FROM_CHANNEL = 1;
        int FROM_ROOM = 2;
        int FROM_POST_LIST = 3;
        int FROM_POST_DETAIL= 4;
        int FROM_VIDEO_ROOM= 5;
        int FROM_WEB= 6;
        int FROM_VIDEO_GAME_RANK = 7;
    }

    /**
     * Stays 0 until a show overload sets it; 0 matches no FROM code, so the content type then
     * stays text.
     */
    private int mFrom;

    private PtrClassicFrameLayout mRefreshLayout;
    private LinearLayoutManager mHoriLayoutManager;
    private LinearLayoutManager mLayoutManager;
    private InviteFriendListAdapter mAdapter;
    private InviteSelectUserAdapter mSelectUserAdapter;

    private LoadViewHelper mLoadViewHelper;

    /**
     * Lifecycle handed to LiveData. It moves to CREATED in the constructor, to STARTED when the
     * window is attached and to DESTROYED when the window is detached.
     */
    LifecycleRegistry mLifecycleRegistry = new LifecycleRegistry(this);

    public InviteFriendDialog(@NonNull Context context, String shareContent) {
        super(context, R.style.Common_Dialog);
        // Reaching CREATED first keeps the observer registered in initFriendlist inactive until
        // the window is attached.
        mLifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_CREATE);
        this.shareContent = shareContent;
        mContentView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_invite_friend_layout, null);
        setContentView(mContentView);
        mLoadViewHelper = new LoadViewHelper(getContext());
        mLoadViewHelper.attachView(mContentView);
        Window dialogWindow = getWindow();
        dialogWindow.setWindowAnimations(R.style.Common_Dialog);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();

        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
        dialogWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        // initView must run before initFriendlist. When a cached list exists, initFriendlist calls
        // setListData at once, and setListData uses the adapters and the invite button created in
        // initView.
        initView();
        initFriendlist();
    }

    private void initView() {
        mRefreshLayout = (PtrClassicFrameLayout) mContentView.findViewById(R.id.common_pulltorefresh_layout);
        // Pull-to-refresh is off; the list is filled only from FriendsModule.
        mRefreshLayout.setRefreshEnable(false);
        mLayoutManager = new LinearLayoutManager(getContext());
        mRecyclerView = (RecyclerView) mContentView.findViewById(R.id.recyclerview);
        mRecyclerView.setLayoutManager(mLayoutManager);
        mSelectRecyclerView = (RecyclerView) mContentView.findViewById(R.id.rv_invite_list);
        // A tap on the mask counts as a cancelled share: a cancel ShareEvent is posted before the
        // dialog closes.
        findViewById(R.id.invite_mask_view).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBusManager.post(new ShareEvent(ShareEvent.STATUS_CANCEL, IShareItem.SharePlatform.TYPE_FRIEND, null));
                dismiss();
            }
        });
        mBtnInvite = mContentView.findViewById(R.id.tv_invite_confirm_btn);
        mBtnInvite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doInvite();
            }
        });
        mHoriLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        mAdapter = new InviteFriendListAdapter();
        // mSelectUserAdapter is assigned further down, but this listener only runs on user taps,
        // which come after initView has finished.
        mAdapter.setOnItemSelectListener(new InviteFriendListAdapter.OnItemSelectListener() {
            @Override
            public void onItemSelected(boolean selected, FriendInfo userBase) {
                if (selected) {
                    mAdapter.checkItem(userBase);
                    mSelectUserAdapter.getDataList().add(userBase);
                    mSelectUserAdapter.notifyDataSetChanged();
                    // Scrolls the strip to the friend just added: with three chosen, the count is
                    // 3 and position 2 is shown.
                    mHoriLayoutManager.scrollToPosition(mSelectUserAdapter.getItemCount() - 1);
                } else {
                    // Removal uses List.remove(Object), so it relies on FriendInfo equality to
                    // find the entry.
                    mSelectUserAdapter.getDataList().remove(userBase);
                    mSelectUserAdapter.notifyDataSetChanged();
                    mAdapter.unCheckItem(userBase);
                }
            }
        });
        mRecyclerView.setAdapter(mAdapter);
        mSelectUserAdapter = new InviteSelectUserAdapter();
        mSelectRecyclerView.setAdapter(mSelectUserAdapter);
        mSelectRecyclerView.setLayoutManager(mHoriLayoutManager);
        // Text the load helper shows when setListData gets an empty list.
        mLoadViewHelper.setEmptyText("你还没有好友哦");
    }

    /**
     * Shows the loading view, fills the list at once when FriendsModule already holds one, and
     * also observes the list for later changes.
     */
    private void initFriendlist() {
        mLoadViewHelper.showLoadingView();
        final FriendsModule friendsModule = ArkValue.getModule(FriendsModule.class);
        // With a cached list, the data appears without waiting for the observer. The observer may
        // then deliver the same list again when the lifecycle reaches STARTED, which only re-runs
        // setListData.
        if (friendsModule.isFriendListInit() && friendsModule.getFriends().getValue() != null) {
            setListData(friendsModule.getFriends().getValue());
        }
        friendsModule.getFriends().observe(this, new Observer<List<FriendInfo>>() {
            @Override
            public void onChanged(@Nullable List<FriendInfo> friendInfos) {
                // Reads the LiveData's current value rather than the friendInfos argument; a null
                // value leaves the loading view in place.
                if (friendsModule.getFriends().getValue() != null) {
                    setListData(friendsModule.getFriends().getValue());
                }
            }
        });
    }

    /**
     * Any new list replaces the data and wipes every check mark and chosen friend. A friend-list
     * update while the dialog is open therefore discards the current picks.
     */
    private void setListData(List<FriendInfo> data) {
        // A null or empty list shows the empty view and disables the invite button; the adapters
        // keep whatever they held before.
        if(data == null || data.isEmpty()){
            mLoadViewHelper.showEmptyView();
            mBtnInvite.setEnabled(false);
        }else{
            mAdapter.setData(data);
            mAdapter.clearCheckState();
            mSelectUserAdapter.clear();
            mLoadViewHelper.showNormalView();
            mBtnInvite.setEnabled(true);
        }
    }

    /**
     * Sends one mass message to every chosen friend; with nothing chosen it only shows a toast.
     */
    private void doInvite() {
        List<FriendInfo> data = mSelectUserAdapter.getDataList();
        if (data == null || data.isEmpty()) {
            ToastUtil.showShort("请选择好友");
        }else{
            showProgressDialog();
            // Collects each friend's domi id in selection order into a list presized to the
            // selection count.
            ArrayList<Long> list = new ArrayList<>(data.size());
            for (FriendInfo input: data)
                list.add(input.getLDomiId());
            SendMassMsgReq req = new SendMassMsgReq();
            req.setVMsgToUid(list);
            req.setSMsgContent(shareContent);
            req.setTId(UserManager.getInstance().createRequestUserId());
            // Text is the default and the switch below overrides it by source. For example, mFrom
            // 3 (FROM_POST_LIST) sends _ECT_PLANETICKET_POST, while 6 (FROM_WEB) or 0 stays
            // _ECT_TEXT.
            req.setIContentType(EContentType._ECT_TEXT);
            switch (mFrom){
                case FROM.FROM_CHANNEL:
                case FROM.FROM_ROOM:
                    req.setIContentType(EContentType._ECT_PLANETICKET);
                    break;
                case FROM.FROM_POST_LIST:
                case FROM.FROM_POST_DETAIL:
                    req.setIContentType(EContentType._ECT_PLANETICKET_POST);
                    break;
                case FROM.FROM_VIDEO_ROOM:
                    req.setIContentType(EContentType._ECT_PLANETICKET_VEDIO);
                    break;
                case FROM.FROM_VIDEO_GAME_RANK:
                    req.setIContentType(EContentType._ECT_PLANETICKET_VEDIO_GAME);
                    break;
            }

            // Both consumers hide the loading dialog, dismiss this dialog and post a ShareEvent,
            // so the caller learns the outcome only through the event bus.
            NS.get(ChatInterface.class).sendMassMsg(req).compose(RxThreadComposeUtil.<SendMassMsgRsp>applySchedulers())
                    .subscribe(new Consumer<SendMassMsgRsp>() {
                        @Override
                        public void accept(SendMassMsgRsp sendMassMsgRsp) throws Exception {
                            hideProgressDialog();
                            dismiss();
                            EventBusManager.post(new ShareEvent(ShareEvent.STATUS_SUCCESS, IShareItem.SharePlatform.TYPE_FRIEND, null));
                            // 数据上报
                            if (mRoomEntity != null) {
                                Map<String, String> params = new HashMap<>();
                                // An audioType of 1 is reported as voicechannel; any other value,
                                // including 0, is reported as wordchannel.
                                if (mRoomEntity.audioType == 1) {
                                    params.put("place", "voicechannel");
                                }else{
                                    params.put("place", "wordchannel");
                                }
                                DataReporter.reportData("usr/click/send/ticket ", params);
                            }
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            hideProgressDialog();
                            dismiss();
                            // The failure event carries the throwable's message, which may be
                            // null.
                            EventBusManager.post(new ShareEvent(ShareEvent.STATUS_FAILTURE, IShareItem.SharePlatform.TYPE_FRIEND, throwable.getMessage()));
                        }
                    });
        }
    }

    /**
     * Reuses the cached loading dialog when it exists and is hidden; in every other case a new
     * dialog from DialogUtil replaces the reference.
     */
    private void showProgressDialog() {
        if(loadingDialog != null && !loadingDialog.isShowing() ){
            loadingDialog.show();
        }else{
            loadingDialog = DialogUtil.showLoadingDialog(getContext(), R.string.common_loading);
        }
    }

    /**
     * Dismisses only a dialog that is showing, and keeps the reference so showProgressDialog can
     * reuse it.
     */
    private void hideProgressDialog() {
        if(loadingDialog != null && loadingDialog.isShowing() ){
            loadingDialog.dismiss();
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Reaching STARTED lets the friend list observer receive LiveData updates.
        mLifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_START);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Destroying the lifecycle makes LiveData drop the friend-list observer, so after
        // detachment friend updates no longer reach this dialog.
        mLifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_DESTROY);
    }

    /**
     * Returns the registry driven above; FriendsModule's LiveData reads its state to decide when
     * to deliver updates.
     */
    @NonNull
    @Override
    public Lifecycle getLifecycle() {
        return mLifecycleRegistry;
    }
}
