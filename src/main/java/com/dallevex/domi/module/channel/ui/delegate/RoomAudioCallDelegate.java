/*
 * Drives the voice-chat part of a room screen. It finds the voice controls and two user grids in
 * the host activity, keeps them in step with the voice room manager, and reacts to server notices
 * about users joining, leaving, muting and speaking. Lifecycle callbacks from the facade reset
 * cached state and rebuild the view state, and rooms whose audioType is 1 get their user list
 * loaded into the collapsed grid. Only one grid, collapsed or expanded, holds the live user list
 * at a time: notices update whichever is showing, and the expand and collapse clicks copy the list
 * across. Mic volume is set by dragging on a progress bar, whose cached screen bounds let outside
 * taps hide it, and dialogs handle leaving, join failures and the account joining from another
 * client.
 */
package com.dallevex.domi.module.channel.ui.delegate;

import android.content.DialogInterface;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.duowan.DOMI.AudioMicAvailableNotice;
import com.duowan.DOMI.AudioMicSpeakNotice;
import com.duowan.DOMI.AudioMicSwitchNotice;
import com.duowan.DOMI.BlacklistChannelUserVxNotice;
import com.duowan.DOMI.ChannelInfoVx;
import com.duowan.DOMI.ExitChannelAudioNotice;
import com.duowan.DOMI.JoinChannelAudioNotice;
import com.duowan.ark.ArkValue;
import com.dallevex.commonlib.base.CommonApplication;
import com.dallevex.commonlib.network.NetworkManager;
import com.dallevex.commonlib.utils.DensityUtil;
import com.dallevex.commonlib.utils.ResourceUtils;
import com.dallevex.commonlib.utils.ToastUtil;
import com.dallevex.domi.R;
import com.dallevex.domi.base.adapter.BaseAdapter;
import com.dallevex.domi.db.entity.ChannelUserEntity;
import com.dallevex.domi.db.entity.RoomEntity;
import com.dallevex.domi.login.manager.UserManager;
import com.dallevex.domi.module.channel.ui.AddFriendDialog;
import com.dallevex.domi.module.channel.ui.RoomActivity;
import com.dallevex.domi.module.channel.ui.RoomConstant;
import com.dallevex.domi.module.channel.ui.RoomFacade;
import com.dallevex.domi.module.channel.ui.adapter.VoiceRoomUserAdapter;
import com.dallevex.domi.module.channel.ui.service.IRoomService;
import com.dallevex.domi.module.channel.voiceRoom.impl.VoiceRoomManager;
import com.dallevex.domi.module.channel.voiceRoom.impl.VoiceRoomStatusEvent;
import com.dallevex.domi.module.videocall.event.ExitAudioRoomEvent;
import com.dallevex.domi.utils.DialogUtil;
import com.dallevex.domi.utils.SystemUtils;
import com.dallevex.mtp.hyns.NS;
import com.dallevex.mtp.hyns.api.NSLaunchApi;
import com.dallevex.mtp.logwrapper.KLog;
import com.dallevex.sdk.api.HYConstant;

import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class RoomAudioCallDelegate extends RoomBaseDelegate implements View.OnClickListener {
    private static String TAG = "AudioCallDelegate";

    /**
     * Field initializers run after super(facade) returns, so they can read mFacade and the
     * activity the base class provides. The activity is cast to RoomActivity for view lookups and
     * hideSideMenu.
     */
    private IRoomService mService = mFacade.getService(IRoomService.class);
    private RoomActivity mChannelActivity = (RoomActivity) getActivity();
    private VoiceRoomManager mVoiceRoomManager = ArkValue.getModule(VoiceRoomManager.class);
    private LinearLayout mVoiceCtrlLinerLayout;
    private ImageView mStopTalkingBtn;
    private ImageView mMicCtrlBtn;
    private ImageView mVolumeCtrlBtn;
    private LinearLayout mVoiceRoomUserCollapseArea;
    private RecyclerView mVoiceRoomUserCollapseRecycleView;
    private LinearLayout mVoiceRoomUserExpandArea;
    private ProgressBar mMicVolumeProgressBar;
    private RecyclerView mVoiceRoomUserExpandRecycleView;
    private RelativeLayout mExpandCtrlArea;
    private ImageButton mExpandBtn;
    private LinearLayout mCollapseBtnArea;
    /**
     * Drag state for the mic volume bar: the volume and finger y when the touch began, the bar
     * height in pixels at that moment, and the last volume actually applied. resetData puts both
     * volumes back to 50 and the rest to 0.
     */
    private float mLastVolume;
    private float mStartVolume;
    private int mVolumeBarHeight;
    private float mMotionStartY;

    /**
     * Upper bound on grid columns. getSpanCount caps the user count at this value, so 3 users give
     * 3 columns and 8 users give 5.
     */
    private static int VOICE_USER_SPAN_COUNT = 5;
    /**
     * Initial column count for both grid layout managers, set from VOICE_USER_SPAN_COUNT in
     * resetData before the grids are built.
     */
    private int mVoiceRoomSpanCount;
    private VoiceRoomUserAdapter mVoiceRoomUserCollapseAdapter;
    private VoiceRoomUserAdapter mVoiceRoomUserExpandAdapter;
    private ImageButton mOpenVoiceBtn;
    private GridLayoutManager mVoiceRoomUserCollapseLayoutManager;
    private GridLayoutManager mVoiceRoomUserExpandLayoutManager;
    /**
     * Screen bounds of the mic volume bar, and below those of the mic button, measured lazily in
     * onMicCtrlBtnClicked. A value of 0 means not yet measured, which is why resetData zeroes them
     * when the room changes.
     */
    private int mMicVolumeBarLeft;
    private int mMicVolumeBarRight;
    private int mMicVolumeBarTop;
    private int mMicVolumeBarBottom;
    /**
     * Kept so that a room switch can dismiss a user dialog still showing for the previous room.
     */
    private AddFriendDialog mAddFriendDialog;
    private int mMicCtrlBtnLeft;
    private int mMicCtrlBtnRight;
    private int mMicCtrlBtnTop;
    private int mMicCtrlBtnBottom;
    private TextView mRoomLinkingTips;
    public LottieAnimationView mSelfVoiceAnim;
    private TextView mRoomNameTv;
    private ImageView mChatControlBtn;

    public RoomAudioCallDelegate(RoomFacade facade) {
        super(facade);
    }

    /**
     * resetData runs here so that the span count and drag defaults exist before attachView builds
     * the grids.
     */
    @Override
    public void onCreate() {
        super.onCreate();
        resetData();
    }

    /**
     * Views are looked up only once the parent view is attached. Every other method that touches a
     * view depends on this having run.
     */
    @Override
    public void attachView(View parentView) {
        super.attachView(parentView);
        initView();
    }

    /**
     * Reloads the collapsed grid from the current room's cached user list, but only for rooms
     * whose audioType is 1. Other rooms keep the grids that initViewState hid.
     */
    @Override
    public void onChannelDataRefresh() {
        super.onChannelDataRefresh();
        RoomEntity roomEntity = mService.getCurRoomInfo();
        if (roomEntity != null && roomEntity.audioType == 1) {
            KLog.debug(TAG, "onChannelDataRefresh initusers");
            initCurrentVoiceRoomUsers();
        }
    }

    /**
     * Performs the same load as onChannelDataRefresh, here for the first arrival of channel data.
     */
    @Override
    public void onChannelDataInit() {
        super.onChannelDataInit();
        RoomEntity roomEntity = mService.getCurRoomInfo();
        if (roomEntity != null && roomEntity.audioType == 1) {
            KLog.debug(TAG, "onChannelDataRefresh initusers");
            initCurrentVoiceRoomUsers();
        }
    }

    /**
     * Switching channel clears the drag state, the cached bounds and the muted-user volume map. It
     * then hides both grids and empties their adapters; no users are loaded here.
     */
    @Override
    public void onSwitchToNewChannel(ChannelInfoVx entity) {
        super.onSwitchToNewChannel(entity);
        resetData();
        initViewState();
    }

    /**
     * After the same reset as a channel switch, rooms with audioType 1 get their user list
     * reloaded. Any user dialog that was opened with the previous room's channel and room ids is
     * dismissed.
     */
    @Override
    public void onSwitchToNewRoom(RoomEntity entity) {
        super.onSwitchToNewRoom(entity);
        resetData();
        initViewState();
        if (entity.audioType == 1) {
            KLog.debug(TAG, "onSwitchToNewRoom initusers");
            initCurrentVoiceRoomUsers();
        }

        if (mAddFriendDialog != null && mAddFriendDialog.isShowing()) {
            mAddFriendDialog.dismiss();
        }
    }

    @Override
    public void onChannelRoomListChange() {
        super.onChannelRoomListChange();
    }

    @Override
    public void onRoomInfoUpdate(RoomEntity roomEntity) {
        super.onRoomInfoUpdate(roomEntity);
    }

    @Override
    public void onChannelUserListChange() {
        super.onChannelUserListChange();
    }

    /**
     * Looks up every voice view from the activity and routes their clicks to onClick. It then
     * installs the drag listener, builds the grids and applies the initial visibility.
     */
    private void initView() {
        mOpenVoiceBtn = (ImageButton) mChannelActivity.findViewById(R.id.open_voice_btn);
        mVoiceCtrlLinerLayout = (LinearLayout) mChannelActivity.findViewById(R.id.voice_chat_ctrl_layout);
        mStopTalkingBtn = (ImageView) mChannelActivity.findViewById(R.id.stop_talking_btn);
        mMicCtrlBtn = (ImageView) mChannelActivity.findViewById(R.id.mic_ctrl_btn);
        mVolumeCtrlBtn = (ImageView) mChannelActivity.findViewById(R.id.volume_ctrl_btn);
        mMicVolumeProgressBar = (ProgressBar) mChannelActivity.findViewById(R.id.mic_volume_progress_bar);
        mVoiceRoomUserCollapseArea = (LinearLayout) mChannelActivity.findViewById(R.id.voice_room_users_collapse_area);
        mVoiceRoomUserCollapseRecycleView = (RecyclerView) mChannelActivity.findViewById(R.id.voice_room_users_collapse_recyclerview);
        mVoiceRoomUserExpandArea = (LinearLayout) mChannelActivity.findViewById(R.id.voice_room_users_expand_area);
        mVoiceRoomUserExpandRecycleView = (RecyclerView) mChannelActivity.findViewById(R.id.voice_room_users_expand_recyclerview);
        mExpandBtn = (ImageButton) mChannelActivity.findViewById(R.id.expand_btn);
        mCollapseBtnArea = (LinearLayout) mChannelActivity.findViewById(R.id.expand_btn_area);
        mExpandCtrlArea = (RelativeLayout) mChannelActivity.findViewById(R.id.expand_ctrl_area);
        mSelfVoiceAnim = (LottieAnimationView) mChannelActivity.findViewById(R.id.self_voice_anim);
        mRoomLinkingTips = (TextView) mChannelActivity.findViewById(R.id.room_linking_tips);
        mChatControlBtn = (ImageView) mChannelActivity.findViewById(R.id.chat_control_btn);
        mExpandCtrlArea.setOnClickListener(this);
        mOpenVoiceBtn.setOnClickListener(this);
        mVoiceCtrlLinerLayout.setOnClickListener(this);
        mStopTalkingBtn.setOnClickListener(this);
        mMicCtrlBtn.setOnClickListener(this);
        mVolumeCtrlBtn.setOnClickListener(this);
        mExpandBtn.setOnClickListener(this);
        mCollapseBtnArea.setOnClickListener(this);
        setVolumeBarTouchListerner();
        initUsesRecycleView();
        initViewState();
    }

    /**
     * Reports the count shown in the live grid to the room service. Callers pass the adapter size
     * after an insert or a removal.
     */
    private void updateUserNum(int num) {
        if (mService != null) {
            mService.updateVoiceRoomUserNum(num);
        }
    }

    /**
     * Builds two grids that share the column rules, a 20 dp top gap per item and a click handler
     * that opens the user dialog. The collapsed grid's layout manager refuses vertical scrolling;
     * the expanded one scrolls normally. Both start with mVoiceRoomSpanCount columns, which
     * resetData must already have set, since GridLayoutManager rejects a count below 1.
     */
    private void initUsesRecycleView() {
        mVoiceRoomUserCollapseLayoutManager = new GridLayoutManager(getActivity(), mVoiceRoomSpanCount) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        mVoiceRoomUserCollapseRecycleView.setLayoutManager(mVoiceRoomUserCollapseLayoutManager);
        mVoiceRoomUserCollapseAdapter = new VoiceRoomUserAdapter(mChannelActivity, VoiceRoomUserAdapter.FROM.VOICE_ROOM_COLLAPSE_AREA);

        mVoiceRoomUserCollapseRecycleView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                outRect.top = DensityUtil.dip2px(mChannelActivity, 20);
            }
        });
        mVoiceRoomUserCollapseAdapter.setItemClickListener(new BaseAdapter.OnItemClickListener<ChannelUserEntity>() {
            @Override
            public void onItemClick(View view, ChannelUserEntity entity, int postion) {
                onUserItemClicked(entity);
            }
        });
        mVoiceRoomUserCollapseRecycleView.setAdapter(mVoiceRoomUserCollapseAdapter);

        mVoiceRoomUserExpandLayoutManager = new GridLayoutManager(getActivity(), mVoiceRoomSpanCount);
        mVoiceRoomUserExpandRecycleView.setLayoutManager(mVoiceRoomUserExpandLayoutManager);
        mVoiceRoomUserExpandAdapter = new VoiceRoomUserAdapter(mChannelActivity, VoiceRoomUserAdapter.FROM.VOICE_ROOM_EXPAND_AREA);
        mVoiceRoomUserExpandRecycleView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                outRect.top = DensityUtil.dip2px(mChannelActivity, 20);
            }
        });
        mVoiceRoomUserExpandAdapter.setItemClickListener(new BaseAdapter.OnItemClickListener<ChannelUserEntity>() {
            @Override
            public void onItemClick(View view, ChannelUserEntity entity, int postion) {
                onUserItemClicked(entity);
            }
        });
        mVoiceRoomUserExpandRecycleView.setAdapter(mVoiceRoomUserExpandAdapter);
    }

    /**
     * Hides both grids and the collapse control and empties both adapters. It then sets the mic
     * and voice controls for the current room.
     */
    private void initViewState() {
        mExpandCtrlArea.setVisibility(View.GONE);
        mVoiceRoomUserExpandArea.setVisibility(View.GONE);
        mVoiceRoomUserCollapseArea.setVisibility(View.GONE);
        if (mVoiceRoomUserExpandAdapter != null) {
            mVoiceRoomUserExpandAdapter.clear();
        }
        if (mVoiceRoomUserCollapseAdapter != null) {
            mVoiceRoomUserCollapseAdapter.clear();
        }
        initMicStatus();
    }

    /**
     * With no room, or with audioType 0, every voice control is hidden. Otherwise the full
     * controls show only when the manager is in a voice room whose id matches this room; in any
     * other case the linking tips show instead.
     */
    private void initMicStatus() {
        if (getRoomInfo() == null || getRoomInfo().audioType == 0) {
            mVoiceCtrlLinerLayout.setVisibility(View.GONE);
            mOpenVoiceBtn.setVisibility(View.GONE);
            mMicVolumeProgressBar.setVisibility(View.GONE);
            mRoomLinkingTips.setVisibility(View.GONE);
            mSelfVoiceAnim.setVisibility(View.GONE);
        } else {
            if (mVoiceRoomManager.isInVoiceRoom() && mVoiceRoomManager.isCurrentRoom(getRoomId())) {
                setVoiceCtrlViewStaus(true);
            } else {
                setVoiceCtrlViewStaus(false);
            }
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // The button and its area expand the grid, and the control area shown with the expanded
            // grid collapses it.
            case R.id.expand_btn:
            case R.id.expand_btn_area:
                onExpandBtnClicked();
                break;
            case R.id.expand_ctrl_area:
                onCollapseBtnClicked();
                break;
            case R.id.open_voice_btn:
                onOpenVoiceBtnClicked();
                break;
            case R.id.mic_ctrl_btn:
                onMicCtrlBtnClicked();
                break;
            case R.id.more_menu:
                KLog.info(TAG, "more_menu clicked!");
                break;
            case R.id.stop_talking_btn:
                onStopTalkingBtnClicked();
                break;
            case R.id.volume_ctrl_btn:
                onVolumeCtrlBtnClicked();
                break;
        }
    }

    /**
     * Returns the drag state to a volume of 50 and zeroes the cached bar and button bounds, so
     * they are measured again on the next mic click. It also restores the column count and drops
     * the per-user volumes the service kept for the previous room.
     */
    private void resetData() {
        mMotionStartY = 0.f;
        mStartVolume = 50.f;
        mLastVolume = 50.f;
        mVolumeBarHeight = 0;
        mVoiceRoomSpanCount = VOICE_USER_SPAN_COUNT;
        mMicVolumeBarLeft = 0;
        mMicVolumeBarRight = 0;
        mMicVolumeBarTop = 0;
        mMicVolumeBarBottom = 0;
        mMicCtrlBtnLeft = 0;
        mMicCtrlBtnRight = 0;
        mMicCtrlBtnTop = 0;
        mMicCtrlBtnBottom = 0;
        if (mService != null) {
            mService.clearMutedUserVolumeMap();
        }
    }

    /**
     * Returns null when there is no service; onOpenVoiceBtnClicked passes the result on as it is.
     */
    private ChannelInfoVx getChannleInfo() {
        if (mService != null) {
            return mService.getChannelInfo();
        }
        return null;
    }

    private RoomEntity getRoomInfo() {
        return mService.getCurRoomInfo();
    }

    private long getRoomId() {
        return mService.getRoomId();
    }

    private long getChannelId() {
        return mService.getChannelId();
    }

    private List<ChannelUserEntity> getCurRoomUserList() {
        return getTargrtRoomUserList(getRoomId());
    }

    /**
     * Looks up a room by id in the service and returns that room's own user list, or null when the
     * room is unknown. The grid adapter receives this list through setData.
     */
    private List<ChannelUserEntity> getTargrtRoomUserList(long roomId) {
        RoomEntity roomEntity = mService.getTargetRoomById(roomId);
        if (roomEntity != null) {
            return roomEntity.roomUserList;
        }
        return null;
    }

    /**
     * Does nothing for a null or empty list, so the collapsed grid stays hidden. The area is made
     * visible before updateSpanCount because that method picks which layout manager to resize from
     * whichever area is visible.
     */
    private void initCurrentVoiceRoomUsers() {
        List<ChannelUserEntity> userlist = getCurRoomUserList();
        if (userlist != null && !userlist.isEmpty()) {
            KLog.info(TAG, "@@@@@voiceRoomUsers size:%d", userlist.size());
            setVoiceRoomUserCollapseAreaVisible(View.VISIBLE);
            mVoiceRoomUserCollapseAdapter.setData(userlist);
            updateSpanCount();
        }
    }

    private void setVoiceRoomUserCollapseAreaVisible(int visibility) {
        if (mVoiceRoomUserCollapseArea != null) {
            mVoiceRoomUserCollapseArea.setVisibility(visibility);
        }
    }

    /**
     * The expanded list and its collapse control always share one visibility, and nothing changes
     * unless both views exist.
     */
    private void setVoiceRoomUserExpandAreaVisible(int visibility) {
        if (mVoiceRoomUserExpandArea != null && mExpandCtrlArea != null) {
            mVoiceRoomUserExpandArea.setVisibility(visibility);
            mExpandCtrlArea.setVisibility(visibility);
        }
    }

    /**
     * Shows the expanded grid and hides the keyboard. It copies the collapsed grid's list into the
     * expanded adapter, so later notices, which target the expanded adapter while it is visible,
     * start from the current members. The collapsed area's visibility is left as it is.
     */
    private void onExpandBtnClicked() {


        setVoiceRoomUserExpandAreaVisible(View.VISIBLE);
        SystemUtils.hideSoftInput(getActivity());
        List<ChannelUserEntity> userList = mVoiceRoomUserCollapseAdapter.getDataList();
        if (userList != null) {
            mVoiceRoomUserExpandAdapter.setData(userList);
        }

        updateSpanCount();
    }

    /**
     * Hides the expanded grid and copies its list back into the collapsed adapter. This carries
     * over any joins, leaves and status changes applied while the grid was expanded.
     */
    private void onCollapseBtnClicked() {
        setVoiceRoomUserExpandAreaVisible(View.GONE);

        List<ChannelUserEntity> userList = mVoiceRoomUserExpandAdapter.getDataList();
        if (userList != null) {
            mVoiceRoomUserCollapseAdapter.setData(userList);
        }

        updateSpanCount();
    }

    /**
     * Resizes only the visible grid, checking the expanded one first because the collapsed area
     * may also be visible. Example: 3 users give 3 columns. 0 users give 0, which is skipped
     * because GridLayoutManager rejects a span count below 1.
     */
    private void updateSpanCount() {
        int spanCount = 0;
        if (isExpandAreaVisible()) {
            spanCount = getSpanCount(mVoiceRoomUserExpandAdapter.getDataList().size());
            if (spanCount > 0) {
                mVoiceRoomUserExpandLayoutManager.setSpanCount(spanCount);
            }
        } else if (isCollpaseAreaVisible()) {
            spanCount = getSpanCount(mVoiceRoomUserCollapseAdapter.getDataList().size());
            if (spanCount > 0) {
                mVoiceRoomUserCollapseLayoutManager.setSpanCount(spanCount);
            }
        }
        KLog.info(TAG, "@@@@@spanCount %d, isExpandAreaVisible %b,isCollpaseAreaVisible %b", spanCount, isExpandAreaVisible(), isCollpaseAreaVisible());
    }

    /**
     * Caps the column count at VOICE_USER_SPAN_COUNT: sizes 0 to 5 map to themselves, and anything
     * larger maps to 5.
     */
    private int getSpanCount(int size) {
        KLog.info(TAG, "@@@@@getSpanCount size %d", size);
        return (size > VOICE_USER_SPAN_COUNT ? VOICE_USER_SPAN_COUNT : size);
    }

    /**
     * Opens the user dialog with the target's stored per-user volume (50 when there is no
     * service), both users' types, and the target's audio join state and session id. The new
     * dialog replaces the field, so only the latest one is dismissed on a room switch.
     */
    private void onUserItemClicked(ChannelUserEntity entity) {
        long desDomiId = entity.getDomiId();
        int vol = 50;
        if (mService != null) {
            vol = mService.getMutedUserVolume(desDomiId);
        }
        long selfDomiId = UserManager.getInstance().getLoginDomiId();
        int selfUserType = mService.getUserType(selfDomiId);
        int desUserType = mService.getUserType(entity.getDomiId());
        mAddFriendDialog = new AddFriendDialog(getActivity());
        mAddFriendDialog.show(AddFriendDialog.FROM.VOICE_ROOM.ordinal(), entity.getDomiId(), getChannelId(), getRoomId(), desUserType, selfUserType, vol, entity.getJoinAudio(), entity.getAudioSessionId());
    }

    /**
     * Without a network only a toast appears. Otherwise the voice room manager decides what to do
     * with this room's audio from membership, channel info and room info.
     */
    private void onOpenVoiceBtnClicked() {
        if (!NetworkManager.isNetworkAvailable(CommonApplication.getContext())) {
            ToastUtil.showShort(R.string.common_no_network);
            return;
        }
        KLog.info(TAG, "onOpenVoiceBtnClicked");
        mVoiceRoomManager.judgeRoomAudio(getActivity(), mService.isMeMember(), getChannleInfo(), getRoomInfo());
    }

    /**
     * Checks the network before asking for confirmation, so no dialog appears while offline.
     */
    private void onStopTalkingBtnClicked() {
        if (!NetworkManager.isNetworkAvailable(CommonApplication.getContext())) {
            ToastUtil.showShort(R.string.common_no_network);
            return;
        }
        KLog.info(TAG, "Stop Taking Btn Clicked!");
        confirmStopTalking();
    }

    /**
     * Builds a two-button dialog titled with confirm_logout, with no subtitle and a 46 dp title
     * margin. Leaving the voice room, reporting it and finishing the activity happen only in the
     * onCancelClick callback; onOKClick just dismisses. DialogUtil decides which button triggers
     * which callback from the two ids passed.
     */
    private void confirmStopTalking() {
        View mCustomView = mActivity.getLayoutInflater().inflate(R.layout.dialog_common_two_title, null);
        TextView mTitleTextView = (TextView) mCustomView.findViewById(R.id.common_title);
        TextView mSubTitleTextView = (TextView) mCustomView.findViewById(R.id.common_subtitle);
        Button leftButton = (Button) mCustomView.findViewById(R.id.button_left);
        Button rightButton = (Button) mCustomView.findViewById(R.id.button_right);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mTitleTextView.getLayoutParams();
        layoutParams.topMargin = DensityUtil.dip2px(getActivity(), 46);
        mTitleTextView.setText(R.string.confirm_logout);
        mTitleTextView.setLayoutParams(layoutParams);
        mSubTitleTextView.setVisibility(View.GONE);
        leftButton.setText(R.string.cancel);
        rightButton.setText(R.string.confirm_exit);
        DialogUtil.showCustomDialog(getActivity(), mCustomView, R.id.button_left, R.id.button_right,
                new DialogUtil.DialogListener() {
                    @Override
                    public void onOKClick(DialogInterface dialogInterface) {
                        dialogInterface.dismiss();
                    }

                    @Override
                    public void onCancelClick(DialogInterface dialogInterface) {
                        dialogInterface.dismiss();
                        mVoiceRoomManager.logoutAndReport();
                        getActivity().finish();
                    }
                });
    }

    /**
     * true shows the control bar, the self-speaking animation and the chat button, and hides the
     * linking tips. The mic bar keeps its current visibility but its progress is synced with the
     * manager. The mic icon goes to closed when the mic is unavailable or at volume 0, and the
     * volume icon follows the room mute state. false hides the voice controls and the bar, shows
     * the linking tips, and keeps the chat button's space by making it INVISIBLE.
     */
    private void setVoiceCtrlViewStaus(boolean inRoom) {
        if (inRoom) {
            mVoiceCtrlLinerLayout.setVisibility(View.VISIBLE);
            mRoomLinkingTips.setVisibility(View.GONE);
            mChatControlBtn.setVisibility(View.VISIBLE);
            mSelfVoiceAnim.setVisibility(View.VISIBLE);
            if (mVoiceRoomManager.getMicAvailable()) {
                int volume = mVoiceRoomManager.getMicVolume();
                mMicVolumeProgressBar.setProgress(volume);
                if (volume == 0) {
                    setMicCtrlBtnStaus(true);
                }
            } else {
                mMicVolumeProgressBar.setVisibility(View.GONE);
                setMicCtrlBtnStaus(true);
            }

            setVolumeCtrlBtnStaus(mVoiceRoomManager.getRoomMuted());
        } else {
            mVoiceCtrlLinerLayout.setVisibility(View.GONE);
            mMicVolumeProgressBar.setVisibility(View.GONE);
            mRoomLinkingTips.setVisibility(View.VISIBLE);
            mChatControlBtn.setVisibility(View.INVISIBLE);
            mSelfVoiceAnim.setVisibility(View.GONE);
        }
    }

    /**
     * An unavailable mic only forces the closed icon and shows a toast. Otherwise the bar's and
     * the button's screen bounds are measured on the first click after a reset, or whenever any of
     * their coordinates is 0, and then the bar's visibility is toggled. Measuring at click time
     * means the views are already laid out.
     */
    private void onMicCtrlBtnClicked() {
        if (!mVoiceRoomManager.getMicAvailable()) {
            setMicCtrlBtnStaus(true);
            ToastUtil.showLong(R.string.mic_unavailable);
            return;
        }

        if (mMicVolumeBarLeft == 0 || mMicVolumeBarRight == 0 || mMicVolumeBarTop == 0 || mMicVolumeBarBottom == 0) {
            int[] location = new int[2];
            mMicVolumeProgressBar.getLocationOnScreen(location);
            mMicVolumeBarLeft = location[0];
            mMicVolumeBarRight = mMicVolumeBarLeft + mMicVolumeProgressBar.getWidth();
            mMicVolumeBarTop = location[1];
            mMicVolumeBarBottom = mMicVolumeBarTop + mMicVolumeProgressBar.getHeight();

        }
        if (mMicCtrlBtnLeft == 0 || mMicCtrlBtnRight == 0 || mMicCtrlBtnTop == 0 || mMicCtrlBtnBottom == 0) {
            int[] location = new int[2];
            mMicCtrlBtn.getLocationOnScreen(location);
            mMicCtrlBtnLeft = location[0];
            mMicCtrlBtnRight = mMicCtrlBtnLeft + mMicCtrlBtn.getWidth();
            mMicCtrlBtnTop = location[1];
            mMicCtrlBtnBottom = mMicCtrlBtnTop + mMicCtrlBtn.getHeight();
        }
        if (mMicVolumeProgressBar.getVisibility() == View.VISIBLE) {
            mMicVolumeProgressBar.setVisibility(View.GONE);
        } else {
            mMicVolumeProgressBar.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Flips the room mute state. When the room is currently muted, it shows the open volume icon
     * and unmutes; otherwise it shows the closed icon and mutes. The icon changes before the
     * manager call.
     */
    private void onVolumeCtrlBtnClicked() {
        if (!NetworkManager.isNetworkAvailable(CommonApplication.getContext())) {
            ToastUtil.showShort(R.string.common_no_network);
            return;
        }

        boolean ismute = mVoiceRoomManager.getRoomMuted();
        if (ismute) {
            mVolumeCtrlBtn.setImageResource(R.drawable.volume);
        } else {
            mVolumeCtrlBtn.setImageResource(R.drawable.volume_closed);
        }
        mVoiceRoomManager.muteRoom(!ismute);
    }

    /**
     * Maps vertical drags on the bar to mic volume. DOWN records the start point, the bar height
     * and the progress. MOVE converts the distance moved upward into progress units and applies
     * it. UP sets the mic icon from the last volume applied.
     */
    private void setVolumeBarTouchListerner() {
        mMicVolumeProgressBar.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        mVolumeBarHeight = mMicVolumeProgressBar.getHeight();
                        mMotionStartY = event.getY();
                        mStartVolume = mMicVolumeProgressBar.getProgress();
                        mLastVolume = mStartVolume;
                        break;
                    case MotionEvent.ACTION_MOVE:
                        float endY = event.getY();
                        float movedpx = mMotionStartY - endY;
                        // Example with max 100, a 200 px bar and a start volume of 50: moving from
                        // y 150 to y 110 gives 40 px, so 40 * 100 / 200 = 20 and the target is 70.
                        // Dragging down gives a negative distance and lowers the volume.
                        float movedVolume = movedpx * mMicVolumeProgressBar.getMax() / mVolumeBarHeight;
                        float toVolume = mStartVolume + movedVolume;
                        // Snaps to the ends so the extremes are reachable: 99 or more becomes 100,
                        // and 1 or less becomes 0.
                        toVolume = toVolume >= 99f ? 100f : (toVolume <= 1f ? 0f : toVolume);
                        float diff = Math.abs(mLastVolume - toVolume);
                        // Only changes of at least one unit reach the bar and the manager, so
                        // small finger jitter does not flood setMicVolume. mLastVolume keeps the
                        // unrounded value.
                        if (diff >= 1f) {
                            mMicVolumeProgressBar.setProgress(Math.round(toVolume));
                            mLastVolume = toVolume;
                            setMicVolume(Math.round(toVolume));
                        }
                        break;
                    case MotionEvent.ACTION_UP:
                        // 0 shows the closed mic icon. A positive value passes off=false, which
                        // setMicCtrlBtnStaus still turns into the closed icon if the manager's
                        // volume is 0.
                        if (mLastVolume == 0.0f) {
                            setMicCtrlBtnStaus(true);
                        } else if (mLastVolume > 0.0f) {
                            setMicCtrlBtnStaus(false);
                        }
                        break;
                }
                // Returning false leaves the event unconsumed, so the view's own touch handling
                // also runs.
                return false;
            }
        });
    }

    private void setMicVolume(int volume) {
        mVoiceRoomManager.setMicVolume(volume);
    }

    /**
     * Adds a joining user at the front of whichever grid is live. With neither grid visible, it
     * starts the collapsed grid with just that user, which is why userNum defaults to 1. Notices
     * for other rooms of the channel skip the grid, but still refresh the manager's mic status and
     * push the target room's info to the facade.
     */
    private void onJoinChannelAudioNotice(long roomId, long domiId, String nick, String avatar, long audioSessionId) {
        KLog.info(TAG, "@@@@@onJoinChannelNotice,roomid %d, domiId: %d", roomId, domiId);
        int userNum = 1;
        if (roomId == getRoomId()) {
            final ChannelUserEntity entity = new ChannelUserEntity();
            entity.setDomiId(domiId);
            entity.setNick(nick);
            entity.setAvatar(avatar);
            entity.setAudioSessionId(audioSessionId);
            if (isCollpaseAreaVisible() && !isExpandAreaVisible()) {
                mVoiceRoomUserCollapseAdapter.insertFront(entity);
                // The collapsed grid shows at most 5 columns and refuses vertical scrolling. Past
                // 5 users it returns to position 0, where the newcomer sits.
                if (mVoiceRoomUserCollapseAdapter.getDataList().size() > 5) {
                    mVoiceRoomUserCollapseRecycleView.scrollToPosition(0);
                }
                userNum = mVoiceRoomUserCollapseAdapter.getDataList().size();
            } else if (isExpandAreaVisible()) {
                mVoiceRoomUserExpandAdapter.insertFront(entity);
                userNum = mVoiceRoomUserExpandAdapter.getDataList().size();
            } else {
                List<ChannelUserEntity> userlist = new ArrayList<>();
                userlist.add(entity);
                mVoiceRoomUserCollapseAdapter.setData(userlist);
                setVoiceRoomUserCollapseAreaVisible(View.VISIBLE);
            }
            updateSpanCount();
            updateUserNum(userNum);
        }
        mVoiceRoomManager.initMicStatus();

        RoomEntity roomEntity = mService.getTargetRoomById(roomId);
        if (roomEntity != null) {
            ((RoomFacade) mFacade).onRoomInfoUpdate(roomEntity);
        }
    }

    /**
     * Removes the user from whichever grid is live and hides that grid once it is empty; emptying
     * the expanded list hides both areas. With neither area visible nothing is removed and 0 is
     * reported. The user's stored volume is dropped, and the room info update goes to the facade
     * even for other rooms.
     */
    private void onExitChannelAudioNotice(long roomId, long domiId) {
        KLog.info(TAG, "@@@@@onExitChannelAudioNotice roomId :%d,domiId", roomId, domiId);
        int userNum = 0;
        if (roomId == getRoomId()) {
            if (isCollpaseAreaVisible() && !isExpandAreaVisible()) {
                mVoiceRoomUserCollapseAdapter.removeByDomiId(domiId);
                if (mVoiceRoomUserCollapseAdapter.getDataList().isEmpty()) {
                    setVoiceRoomUserCollapseAreaVisible(View.GONE);
                }
                userNum = mVoiceRoomUserCollapseAdapter.getDataList().size();
            } else if (isExpandAreaVisible()) {
                mVoiceRoomUserExpandAdapter.removeByDomiId(domiId);
                if (mVoiceRoomUserExpandAdapter.getDataList().isEmpty()) {
                    setVoiceRoomUserExpandAreaVisible(View.GONE);
                    setVoiceRoomUserCollapseAreaVisible(View.GONE);
                }
                userNum = mVoiceRoomUserExpandAdapter.getDataList().size();
            }
            updateUserNum(userNum);
            updateSpanCount();
            if (mService != null) {
                mService.removeMutedUser(domiId);
            }
        }

        RoomEntity roomEntity = mService.getTargetRoomById(roomId);
        if (roomEntity != null) {
            ((RoomFacade) mFacade).onRoomInfoUpdate(roomEntity);
        }

    }

    /**
     * Silence, mic switch, mic availability and speaking updates all go to the expanded adapter
     * while it is visible, and to the collapsed one otherwise, matching where the live list sits.
     * Unlike the mic notices, this method and onAudioMicSpeakNotice do not check the room id
     * themselves.
     */
    private void onUserSlienceStatusChanged(long domiId, int slient) {
        if (isExpandAreaVisible()) {
            mVoiceRoomUserExpandAdapter.updateSlienceStatus(domiId, slient);
        } else {
            mVoiceRoomUserCollapseAdapter.updateSlienceStatus(domiId, slient);
        }
    }

    private void onAudioMicSwitchNotice(long roomId, long domiId, int micSwitch) {
        KLog.info(TAG, "switched %d", micSwitch);
        if (roomId == getRoomId()) {
            if (isExpandAreaVisible()) {
                mVoiceRoomUserExpandAdapter.updateMicSwitchStatus(domiId, micSwitch);
            } else {
                mVoiceRoomUserCollapseAdapter.updateMicSwitchStatus(domiId, micSwitch);
            }
        }
    }

    private void onAudioMicAvailableNotice(long roomId, long domiId, int available) {
        if (roomId == getRoomId()) {
            if (isExpandAreaVisible()) {
                mVoiceRoomUserExpandAdapter.updateMicAvailableStatus(domiId, available);
            } else {
                mVoiceRoomUserCollapseAdapter.updateMicAvailableStatus(domiId, available);
            }
        }
    }

    private void onAudioMicSpeakNotice(long domiId, int volume) {
        if (isExpandAreaVisible()) {
            mVoiceRoomUserExpandAdapter.updateSpeakVolume(domiId, volume);
        } else {
            mVoiceRoomUserCollapseAdapter.updateSpeakVolume(domiId, volume);
        }
    }

    /**
     * A join notice that carries the logged-in user's id but a guid different from this client's
     * means the same account joined audio from another client. If this client is in a voice room,
     * it logs out. It then shows a dialog that finishes the activity when the current room has
     * audioType 1, or a toast with the notice's channel name otherwise. Separately, notices for
     * this channel update the grids.
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onEvent(JoinChannelAudioNotice notice) {
        long domiId = notice.lUid;
        long reqchannelId = notice.lChannelId;
        long roomId = notice.lRoomId;
        long audioSessionId = notice.lAudioSessionId;
        final String guid = notice.sGuid;
        int available = notice.iAvailable;
        int micswitch = notice.iSwitch;
        String nick = notice.sNick;
        String avatar = notice.sAvatar;
        KLog.info(TAG, "@@@@@JoinChannelAudioNotice sGuid: %s , %s, audioSessionId: %d, micAvailable:%d, micSwitch:%d", notice.sGuid, NS.get(NSLaunchApi.class).getGuid(), audioSessionId, available, micswitch);
        if (UserManager.getInstance().getCurrentLoginUser() != null
                && domiId == UserManager.getInstance().getCurrentLoginUser().lDomiId
                && !guid.equals(NS.get(NSLaunchApi.class).getGuid())) {
            if (mVoiceRoomManager.isInVoiceRoom()) {
                if (getRoomInfo().audioType == 1) {
                    mVoiceRoomManager.logout();
                    loginVoiceRoomInOtherDevice();
                }else {
                    mVoiceRoomManager.logout();
                    ToastUtil.showShort(String.format(ResourceUtils.getString(R.string.logined_in_other_device), notice.sChannelName));
                }
            }

        }
        if (reqchannelId == getChannelId()) {
            onJoinChannelAudioNotice(roomId, domiId, nick, avatar, audioSessionId);
        }
    }


    /**
     * Forwards only this channel's notices; the helper checks the room id.
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onEvent(AudioMicAvailableNotice notice) {
        long domiId = notice.lUid;
        int available = notice.iAvailable;
        long reqchannelId = notice.lChannelId;
        long roomId = notice.lRoomId;
        if (reqchannelId == getChannelId()) {
            onAudioMicAvailableNotice(roomId, domiId, available);
        }
        KLog.info(TAG, "Audio Mic Available Notice: uid: %d, available :%d", domiId, available);
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onEvent(AudioMicSwitchNotice notice) {
        long domiId = notice.lUid;
        int mswitch = notice.iSwitch;
        long reqchannelId = notice.lChannelId;
        long roomId = notice.lRoomId;
        if (reqchannelId == getChannelId() && roomId == getRoomId()) {
            onAudioMicSwitchNotice(roomId, domiId, mswitch);
        }
        KLog.info(TAG, "Audio Mic Switch Notice: uid : %d, switch : %d", domiId, mswitch);
    }

    /**
     * Each entry of the uid-to-volume map updates that user's speaking level in the live grid.
     * Notices for another channel or room are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onEvent(AudioMicSpeakNotice notice) {
        Map<Long, Integer> uidVolume = notice.mUidVolume;
        long reqchannelId = notice.lChannelId;
        long roomid = notice.lRoomId;
        if (reqchannelId == getChannelId() && roomid == getRoomId()) {
            for (long domiid : uidVolume.keySet()) {
                onAudioMicSpeakNotice(domiid, uidVolume.get(domiid));
            }
        }
    }

    /**
     * Only this channel's notices reach the exit handler, which then also checks the room.
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onEvent(ExitChannelAudioNotice notice) {
        long domiId = notice.lUid;
        long reqchannelId = notice.lChannelId;
        long roomid = notice.lRoomId;
        if (reqchannelId == getChannelId()) {
            onExitChannelAudioNotice(roomid, domiId);
        }
        KLog.info(TAG, "Exit Channel Audio Notice: uid : %d", domiId);
    }

    /**
     * Handles the status reported by the voice room manager. JOIN_ROOM success shows the full
     * controls. The three failure statuses show a toast and a dialog whose buttons only dismiss
     * it, and the logout status does nothing.
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onVoiceRoomStatusEvent(final VoiceRoomStatusEvent event) {
        int key = event.getKey();
        int status = event.getStatus();
        long domiId = event.getDomiId();
        if (key == VoiceRoomStatusEvent.VOICE_ROOM_STATUS_EURI.JOIN_ROOM.ordinal()) {
            if (status == HYConstant.HYVoiceLoginStatus.MET_LOGIN_SUCCESS.ordinal()) { //成功
                setVoiceCtrlViewStaus(true);
            } else if (status == HYConstant.HYVoiceLoginStatus.MET_LOGIN_REJECT.ordinal()   //进入失败
                    || status == HYConstant.HYVoiceLoginStatus.MET_GETMP_NORESOURCES.ordinal()   //申请通道失败
                    || status == HYConstant.HYVoiceLoginStatus.MET_TIMEOUT.ordinal()) {  //进入语音房间超时
                ToastUtil.showShort(R.string.login_voice_room_failed);
                loginVoiceRoomFailed();
            } else if (status == HYConstant.HYVoiceLoginStatus.MET_LOGOUT.ordinal()) {

            }
        } else if (key == VoiceRoomStatusEvent.VOICE_ROOM_STATUS_EURI.MUTE_SPECIFIC_USER.ordinal()) {
            // status is treated as the user's playback volume: 0 marks the user silenced (1), and
            // anything else clears the mark. The value is also stored, so the user dialog later
            // opens with it.
            if (status == 0) {
                onUserSlienceStatusChanged(domiId, 1);
            } else {
                onUserSlienceStatusChanged(domiId, 0);
            }
            if (mService != null) {
                mService.updateMutedUserVolume(domiId, status);
            }
        } else if (key == VoiceRoomStatusEvent.VOICE_ROOM_STATUS_EURI.MIC_AVAILABLE.ordinal()) {
            // A status of 0 means the mic is not available and shows the closed icon.
            setMicCtrlBtnStaus(status == 0);
        } else if (key == VoiceRoomStatusEvent.VOICE_ROOM_STATUS_EURI.VOLUME.ordinal() && !mSelfVoiceAnim.isAnimating()) {
            if (status > 2) {
                mSelfVoiceAnim.setVisibility(View.VISIBLE);
                mSelfVoiceAnim.playAnimation();
            } else {
                mSelfVoiceAnim.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * A blacklisted user is removed like an exiting one, using the manager's current voice room
     * id. The exit handler updates the grids only if that id equals this room's id.
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onEvent(BlacklistChannelUserVxNotice notice) {
        final long roomId = notice.lRoomId;
        final long channelId = notice.lChannelId;
        final long domiId = notice.lUid;
        KLog.info(TAG, "BlacklistChannelUserVxNotice domiId %d, isInVoiceRoom %b", domiId, mVoiceRoomManager.isInVoiceRoom());
        if (channelId == getChannelId() && mVoiceRoomManager.isInVoiceRoom()) {
            onExitChannelAudioNotice(mVoiceRoomManager.getCurrentVoiceRoomId(), domiId);
        }
    }

    /**
     * Shows the closed icon when asked, and also whenever the manager's mic volume is 0, even if
     * off is false. The closed icon is applied after 200 ms through the view's message queue,
     * while the open icon is set at once.
     */
    private void setMicCtrlBtnStaus(boolean off) {
        if (off || mVoiceRoomManager.getMicVolume() == 0) {
            mMicCtrlBtn.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mMicCtrlBtn.setImageResource(R.drawable.mic_closed);
                }
            }, 200);
        } else {
            mMicCtrlBtn.setImageResource(R.drawable.mic);
        }
    }

    /**
     * Follows the same pattern for the room volume icon: the closed icon comes after 200 ms,
     * posted through the mic button's queue, and the open icon is set immediately.
     */
    private void setVolumeCtrlBtnStaus(boolean off) {
        if (off) {
            mMicCtrlBtn.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mVolumeCtrlBtn.setImageResource(R.drawable.volume_closed);
                }
            }, 200);
        } else {
            mVolumeCtrlBtn.setImageResource(R.drawable.volume);
        }
    }

    /**
     * Receives touch events from outside this delegate. On a down event, an open mic bar is hidden
     * unless the touch falls inside the cached bounds of the bar or of the mic button, so tapping
     * the button still toggles the bar. The raw action value is compared, so only a plain
     * ACTION_DOWN matches.
     */
    public void onTouchEnent(MotionEvent ev) {
        int pointerCount = ev.getAction();
        switch (pointerCount) {
            case MotionEvent.ACTION_DOWN:
                if (mMicVolumeProgressBar.getVisibility() == View.VISIBLE) {
                    if (!isInMicVolumeBarArea(ev.getX(), ev.getY()) && !isInMicCtrlBtnArea(ev.getX(), ev.getY())) {
                        mMicVolumeProgressBar.setVisibility(View.GONE);
                    }
                }
                break;
        }

    }

    /**
     * The bounds are strict, so points on an edge count as outside. Until a mic click has measured
     * them, all bounds are 0 and no point is inside.
     */
    private boolean isInMicVolumeBarArea(float x, float y) {
        return (x > mMicVolumeBarLeft && x < mMicVolumeBarRight) && (y > mMicVolumeBarTop && y < mMicVolumeBarBottom);
    }

    private boolean isInMicCtrlBtnArea(float x, float y) {
        return (x > mMicCtrlBtnLeft && x < mMicCtrlBtnRight) && (y > mMicCtrlBtnTop && y < mMicCtrlBtnBottom);
    }

    /**
     * One-button notice that this account is in use elsewhere. It cannot be dismissed by touching
     * outside, and its onOKClick finishes the activity.
     */
    private void loginVoiceRoomInOtherDevice() {
        View mCustomView = mActivity.getLayoutInflater().inflate(R.layout.dialog_common_two_title, null);
        TextView mTitleTextView = (TextView) mCustomView.findViewById(R.id.common_title);
        TextView mSubTitleTextView = (TextView) mCustomView.findViewById(R.id.common_subtitle);
        Button leftButton = (Button) mCustomView.findViewById(R.id.button_left);
        Button rightButton = (Button) mCustomView.findViewById(R.id.button_right);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mTitleTextView.getLayoutParams();
        layoutParams.topMargin = DensityUtil.dip2px(getActivity(), 46);
        mTitleTextView.setText(R.string.login_in_other_device_confirm_logout);
        mTitleTextView.setLayoutParams(layoutParams);
        mSubTitleTextView.setVisibility(View.GONE);
        leftButton.setText(R.string.confirm);
        rightButton.setVisibility(View.GONE);
        DialogUtil.showCustomDialog(getActivity(), mCustomView, R.id.button_left, R.id.button_right,
                new DialogUtil.DialogListener() {
                    @Override
                    public void onOKClick(DialogInterface dialogInterface) {
                        dialogInterface.dismiss();
                        getActivity().finish();
                    }

                    @Override
                    public void onCancelClick(DialogInterface dialogInterface) {
                        dialogInterface.dismiss();
                    }
                }).setCanceledOnTouchOutside(false);
    }

    /**
     * One-button notice that joining the voice room failed. Both callbacks only dismiss it,
     * leaving the activity open.
     */
    private void loginVoiceRoomFailed() {
        View mCustomView = mActivity.getLayoutInflater().inflate(R.layout.dialog_common_two_title, null);
        TextView mTitleTextView = (TextView) mCustomView.findViewById(R.id.common_title);
        TextView mSubTitleTextView = (TextView) mCustomView.findViewById(R.id.common_subtitle);
        Button leftButton = (Button) mCustomView.findViewById(R.id.button_left);
        Button rightButton = (Button) mCustomView.findViewById(R.id.button_right);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mTitleTextView.getLayoutParams();
        layoutParams.topMargin = DensityUtil.dip2px(getActivity(), 46);
        mTitleTextView.setText(R.string.login_room_failed_confirm_logout);
        mTitleTextView.setLayoutParams(layoutParams);
        mSubTitleTextView.setVisibility(View.GONE);
        leftButton.setText(R.string.confirm);
        rightButton.setVisibility(View.GONE);
        DialogUtil.showCustomDialog(getActivity(), mCustomView, R.id.button_left, R.id.button_right,
                new DialogUtil.DialogListener() {
                    @Override
                    public void onOKClick(DialogInterface dialogInterface) {
                        dialogInterface.dismiss();
                    }

                    @Override
                    public void onCancelClick(DialogInterface dialogInterface) {
                        dialogInterface.dismiss();
                    }
                });
    }

    /**
     * Closes the side menu, then asks the facade host to switch rooms by dispatching the
     * switch-room command with the room entity and a source guid in a bundle. A null entity does
     * nothing.
     */
    private void jumpToTargetRoom(RoomEntity entity, String srcGuid) {
        if (entity != null) {
            mChannelActivity.hideSideMenu();
            Bundle bundle = new Bundle();
            bundle.putSerializable("extra_key_object", entity);
            bundle.putString("extra_key_string", srcGuid);
            mFacade.getFacadeHost().dispatchEvent(RoomConstant.COMMAND_KEY_SWITCH_ROOM_EVENT, bundle);
        }
    }

    /**
     * These checks read the views' own visibility flags, so they reflect the last explicit
     * setVisibility call.
     */
    private boolean isExpandAreaVisible() {
        return mVoiceRoomUserExpandArea.getVisibility() == View.VISIBLE;
    }

    private boolean isCollpaseAreaVisible() {
        return mVoiceRoomUserCollapseArea.getVisibility() == View.VISIBLE;
    }

    /**
     * Users who are not members leave the voice room and report it on back; members stay in it.
     * The method returns false in every case.
     */
    @Override
    public boolean onBackPressed() {
        super.onBackPressed();
        if (mService != null && !mService.isMeMember()) {
            mVoiceRoomManager.logoutAndReport();
        }
        return false;
    }

    /**
     * Applies the same rule as onBackPressed when the delegate is destroyed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mService != null && !mService.isMeMember()) {
            mVoiceRoomManager.logoutAndReport();
        }
    }

    /**
     * When the user's type changes to member while the manager is in this room's voice session,
     * talking is started.
     */
    @Override
    public void onUserTypeChange() {
        super.onUserTypeChange();
        if (mService != null && mService.isMeMember() && mVoiceRoomManager.isInVoiceRoom() && mVoiceRoomManager.isCurrentRoom(getRoomId())) {
            mVoiceRoomManager.startTalking();
        }
    }

    /**
     * An exit-audio-room event closes the whole activity.
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onEvent(ExitAudioRoomEvent event) {
        getActivity().finish();
    }

}
