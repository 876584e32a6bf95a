/*
 * Runs the voice-chat part of a channel screen: the join-voice button, the mic, volume and
 * room-mute controls, and two grids of avatars for users who have joined audio. The user list is
 * fetched from the channel service on each onResume and channel switch, keeping only users with
 * iJoinAudio == 1 in mVoiceRoomUserEntities. Later join, exit, mic and speak notices from the
 * event bus patch that list and whichever adapter, collapsed or expanded, mShowExpandArea marks as
 * shown. Joining voice runs from the open button through an optional RECORD_AUDIO request to
 * OpenVoice, a judge request and VoiceRoomManager.login. The outcome returns as a
 * VoiceRoomStatusEvent, which switches the controls and clears mLoginingVoiceRoom.
 */
package com.dallevex.domi.module.channel.ui.delegate;

import android.Manifest;
import android.app.Activity;
import android.app.FragmentManager;
import android.content.DialogInterface;
import android.graphics.Rect;
import android.support.annotation.NonNull;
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
import com.duowan.DOMI.BlacklistChannelUserNotice;
import com.duowan.DOMI.ChannelInfo;
import com.duowan.DOMI.ChannelUserInfo;
import com.duowan.DOMI.ExitChannelAudioNotice;
import com.duowan.DOMI.GetChannelUserReq;
import com.duowan.DOMI.GetChannelUserRsp;
import com.duowan.DOMI.JoinChannelAudioNotice;
import com.duowan.DOMI.JudgeChannelAudioRsp;
import com.duowan.ark.ArkValue;
import com.dallevex.commonlib.base.CommonApplication;
import com.dallevex.commonlib.eventbus.EventBusManager;
import com.dallevex.commonlib.network.NetworkManager;
import com.dallevex.commonlib.permission.ActivityPermissionTarget;
import com.dallevex.commonlib.permission.PermissionCompat;
import com.dallevex.commonlib.permission.PermissionUtils;
import com.dallevex.commonlib.utils.DensityUtil;
import com.dallevex.commonlib.utils.ResourceUtils;
import com.dallevex.commonlib.utils.ToastUtil;
import com.dallevex.domi.R;
import com.dallevex.domi.base.adapter.BaseAdapter;
import com.dallevex.domi.db.entity.ChannelUserEntity;
import com.dallevex.domi.login.manager.UserManager;
import com.dallevex.domi.module.channel.bean.entity.VoiceRoomUserEntity;
import com.dallevex.domi.module.channel.ui.AddFriendDialog;
import com.dallevex.domi.module.channel.ui.ChannelActivity;
import com.dallevex.domi.module.channel.ui.ChannelFacade;
import com.dallevex.domi.module.channel.ui.adapter.VoiceRoomUserAdapter;
import com.dallevex.domi.module.channel.ui.service.IChannelService;
import com.dallevex.domi.module.channel.voiceRoom.impl.MediaServerManager;
import com.dallevex.domi.module.channel.voiceRoom.impl.VoiceRoomManager;
import com.dallevex.domi.module.channel.voiceRoom.impl.VoiceRoomServiceImpl;
import com.dallevex.domi.module.channel.voiceRoom.impl.VoiceRoomStatusEvent;
import com.dallevex.domi.protocol.ChannelInterface;
import com.dallevex.domi.utils.DialogUtil;
import com.dallevex.domi.utils.SystemUtils;
import com.dallevex.mtp.hyns.NS;
import com.dallevex.mtp.hyns.api.NSLaunchApi;
import com.dallevex.mtp.logwrapper.KLog;
import com.dallevex.sdk.api.HYConstant;

import huya.com.anotation.ActivityPermission;
import huya.com.anotation.OnDenied;
import huya.com.anotation.OnGranted;
import huya.com.anotation.OnGrantedListener;
import huya.com.anotation.OnNeverAsk;
import huya.com.anotation.OnShowRationale;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as its own permission target. onOpenVoiceBtnClicked requests RECORD_AUDIO through
 * PermissionCompat, and the system result must be passed into onRequestPermissionsResult. That
 * method reports it to whatever listener setOnGrantedListener installed, which in turn calls the
 * annotated granted, onDenied, onNeverAsk or onShowRationale methods at the bottom.
 */
@ActivityPermission
public class AudioCallDelegate extends ChannelBaseDelegate implements View.OnClickListener, ActivityPermissionTarget {

    private static String TAG = AudioCallDelegate.class.getSimpleName();
    /**
     * rx订阅集合
     */
    private CompositeDisposable mCompositeDisposable = new CompositeDisposable();

    /**
     * 进入语音房间按钮
     */
    private ImageButton mOpenVoiceBtn;

    /**
     * 语音控制按钮容器，包括停止讲话、静音、音量等按钮
     */
    private LinearLayout mVoiceCtrlLinerLayout;
    /**
     * 停止讲话按钮
     */
    private ImageView mStopTalkingBtn;
    /**
     * 静音按钮
     */
    private ImageView mMicCtrlBtn;
    /**
     * 音量按钮
     */
    private ImageView mVolumeCtrlBtn;
    /**
     * 音量进度条
     */
    private ProgressBar mMicVolumeProgressBar;
    /**
     * 动画
     */
    public LottieAnimationView mSelfVoiceAnim;

    /**
     * 静音按钮位置信息
     */
    private int mMicCtrlBtnLeft;
    /**
     * Screen bounds of the mic button, measured with getLocationOnScreen on the first mic click. A
     * value of 0 means not yet measured. They are used only by the hit test in onTouchEnent.
     */
    private int mMicCtrlBtnRight;
    private int mMicCtrlBtnTop;
    private int mMicCtrlBtnBottom;

    /**
     * 音频条位置信息
     */
    private int mMicVolumeBarLeft;
    /**
     * Screen bounds of the volume progress bar, cached the same way and reset to 0 by initData so
     * the next mic click measures them again.
     */
    private int mMicVolumeBarRight;
    private int mMicVolumeBarTop;
    private int mMicVolumeBarBottom;


    /**
     * 收起状态头像列表
     */
    private LinearLayout mVoiceRoomUserCollapseArea;
    /**
     * Collapsed grid: vertical scrolling is turned off and nicknames are hidden. The expanded grid
     * below shows nicknames.
     */
    private RecyclerView mVoiceRoomUserCollapseRecycleView;

    /**
     * 展开状态头像列表
     */
    private LinearLayout mVoiceRoomUserExpandArea;
    private RecyclerView mVoiceRoomUserExpandRecycleView;

    /**
     * 展开、收起按钮
     */
    private ImageButton mExpandBtn;
    /**
     * Despite its name, a click on this area (id expand_btn_area) opens the expanded grid. The
     * expand_ctrl_area layout below closes it again.
     */
    private LinearLayout mCollapseBtnArea;

    /**
     * 展开时收起头像的区域
     */
    private RelativeLayout mExpandCtrlArea;
    /**
     * 头像列表分列adapter
     */
    private VoiceRoomUserAdapter mVoiceRoomUserCollapseAdapter;
    /**
     * Both adapters are filled from mVoiceRoomUserEntities. Incremental notices reach only the
     * adapter currently shown, and the other one is reloaded in full when the user switches to it.
     */
    private VoiceRoomUserAdapter mVoiceRoomUserExpandAdapter;
    /**
     * 每行显示头像数目
     */
    private static int VOICE_USER_SPAN_COUNT = 5;
    /**
     * Starting column count for both grid managers, copied from VOICE_USER_SPAN_COUNT in initData.
     * updateSpanCount later lowers it to the user count.
     */
    private int mVoiceRoomSpanCount;
    /**
     * 分列recycle view 管理器
     */
    private GridLayoutManager mVoiceRoomUserCollapseLayoutManager;
    private GridLayoutManager mVoiceRoomUserExpandLayoutManager;

    /**
     * 正在登陆语音房间标志，防止重复登陆
     */
    private boolean mLoginingVoiceRoom;

    /**
     * 房间是否已静音
     */
    private boolean mIsRoomMuted;
    /**
     * 静音、音量状态
     */
    private float mMotionStartY;
    /**
     * Drag state for the volume bar: mMotionStartY, mStartVolume and mVolumeBarHeight are captured
     * on ACTION_DOWN. mLastVolume holds the last value sent, so small moves can be skipped and
     * ACTION_UP can pick the mic icon.
     */
    private float mStartVolume;
    private float mLastVolume;
    private int mVolumeBarHeight;
    /**
     * True while the expanded grid is shown. It decides which adapter and which layout manager
     * receive updates.
     */
    private boolean mShowExpandArea;

    /**
     * Master list of users in voice, holding the newest join at index 0. It is rebuilt by
     * initVoiceRoomUsers and patched by the join and exit notices.
     */
    private List<VoiceRoomUserEntity> mVoiceRoomUserEntities = new ArrayList<>();
    /**
     * Last MUTE_SPECIFIC_USER status per user id. It is passed to AddFriendDialog as the volume,
     * defaults to 50 when absent, and is dropped when the user leaves audio.
     */
    private Map<Long, Integer> mUserVolumeMap = new HashMap<>();

    private IChannelService mService;
    private ChannelActivity mChannelActivity;

    private VoiceRoomManager mVoiceRoomManager;
    /**
     * Stays null until setOnGrantedListener is called. While it is null,
     * onRequestPermissionsResult does nothing.
     */
    private OnGrantedListener<ActivityPermissionTarget> mOnGrantedListener;

    @Override
    public void attachView(View rootView) {
        super.attachView(rootView);
    }

    /**
     * getActivity() must be a ChannelActivity, or the cast throws ClassCastException. mService may
     * be null, which is why the channel getters below check it.
     */
    public AudioCallDelegate(ChannelFacade facade) {
        super(facade);
        mService = mFacade.getService(IChannelService.class);
        mChannelActivity = (ChannelActivity) getActivity();
        mVoiceRoomManager = ArkValue.getModule(VoiceRoomManager.class);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // initData must run before initView, because initUsesRecycleView reads
        // mVoiceRoomSpanCount, which initData sets. In the other order the grids would be built
        // with 0 columns.
        initData();
        initView();
        //Eventbus
        EventBusManager.register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Disposing cancels any pending getChannelUser or judgeChannelAudio subscription, so their
        // callbacks cannot touch views after destroy. A disposed CompositeDisposable also disposes
        // anything added to it later.
        mCompositeDisposable.dispose();
    }

    private void initView() {
        // All views come from the activity layout by id. Every click listener set below routes
        // into onClick.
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

        mExpandCtrlArea.setOnClickListener(this);
        mOpenVoiceBtn.setOnClickListener(this);
        mVoiceCtrlLinerLayout.setOnClickListener(this);
        mStopTalkingBtn.setOnClickListener(this);
        mMicCtrlBtn.setOnClickListener(this);
        mVolumeCtrlBtn.setOnClickListener(this);
        mExpandBtn.setOnClickListener(this);
        mCollapseBtnArea.setOnClickListener(this);

        // The recycler views and adapters must exist before initViewState runs, because that
        // method clears the adapters. It checks them for null, but it would skip the clear without
        // them.
        setVolumeBarTouchListerner();

        initUsesRecycleView();
        initViewState();
    }

    private void initUsesRecycleView() {
        // The collapsed grid cannot scroll vertically, so rows beyond the visible height are only
        // reached via scrollToPosition.
        mVoiceRoomUserCollapseLayoutManager = new GridLayoutManager(getActivity(), mVoiceRoomSpanCount) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        mVoiceRoomUserCollapseRecycleView.setLayoutManager(mVoiceRoomUserCollapseLayoutManager);
        mVoiceRoomUserCollapseAdapter = new VoiceRoomUserAdapter(mChannelActivity);
        mVoiceRoomUserCollapseRecycleView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Each avatar gets a 20dp top gap. The expanded grid below uses the same offset.
                outRect.top = DensityUtil.dip2px(mChannelActivity, 20);
            }
        });
        mVoiceRoomUserCollapseAdapter.setItemClickListener(new BaseAdapter.OnItemClickListener<VoiceRoomUserEntity>() {
            @Override
            public void onItemClick(View view, VoiceRoomUserEntity data, int position) {
                onUserItemClicked(data);
            }
        });

        mVoiceRoomUserCollapseRecycleView.setAdapter(mVoiceRoomUserCollapseAdapter);

        // The expanded grid uses a plain GridLayoutManager, so it scrolls vertically when the
        // avatars overflow.
        mVoiceRoomUserExpandLayoutManager = new GridLayoutManager(getActivity(), mVoiceRoomSpanCount);
        mVoiceRoomUserExpandRecycleView.setLayoutManager(mVoiceRoomUserExpandLayoutManager);
        mVoiceRoomUserExpandAdapter = new VoiceRoomUserAdapter(mChannelActivity);
        mVoiceRoomUserExpandRecycleView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                outRect.top = DensityUtil.dip2px(mChannelActivity, 20);
            }
        });
        mVoiceRoomUserExpandAdapter.setItemClickListener(new BaseAdapter.OnItemClickListener<VoiceRoomUserEntity>() {
            @Override
            public void onItemClick(View view, VoiceRoomUserEntity data, int position) {
                onUserItemClicked(data);
            }
        });

        mVoiceRoomUserExpandRecycleView.setAdapter(mVoiceRoomUserExpandAdapter);
    }


    /**
     * 根据本地变量初始化麦克风状态
     */
    private void initMicStatus() {
        // Both conditions are needed. Being in a voice room that belongs to a different room id
        // still shows the open button here.
        if (mVoiceRoomManager.isInVoiceRoom() && mVoiceRoomManager.getCunnrentVoiceRoomId() == getRoomId()) {
            mOpenVoiceBtn.setVisibility(View.GONE);
            mVoiceCtrlLinerLayout.setVisibility(View.VISIBLE);
        } else {
            mOpenVoiceBtn.setVisibility(View.VISIBLE);
            mVoiceCtrlLinerLayout.setVisibility(View.GONE);
        }

        // With the mic available, the bar shows the stored volume, and only a volume of 0 forces
        // the closed icon. A nonzero volume leaves the icon as it was.
        if (mVoiceRoomManager.getMicAvailable()) {
            int volume = mVoiceRoomManager.getMicVolume();
            mMicVolumeProgressBar.setProgress(volume);
            if (volume == 0) {
                setMicCtrlBtnStaus(true); //true，麦克风关闭
            }
        } else {
            setMicCtrlBtnStaus(true); //麦克风不可用，显示关闭状态
        }
    }

    private void initViewState() {
        // Everything is hidden first, then initMicStatus shows the open button or the voice
        // controls depending on the manager state.
        mExpandCtrlArea.setVisibility(View.GONE);
        mVoiceRoomUserExpandArea.setVisibility(View.GONE);
        mVoiceRoomUserCollapseArea.setVisibility(View.GONE);
        mOpenVoiceBtn.setVisibility(View.VISIBLE);
        mVoiceCtrlLinerLayout.setVisibility(View.GONE);
        mMicVolumeProgressBar.setVisibility(View.GONE);
        if (mVoiceRoomUserExpandAdapter != null) {
            mVoiceRoomUserExpandAdapter.clear();
        }
        if (mVoiceRoomUserCollapseAdapter != null) {
            mVoiceRoomUserCollapseAdapter.clear();
        }
        initMicStatus();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // expand_btn_area opens the expanded grid and expand_ctrl_area closes it. Other ids
            // fall through with no action apart from a log for more_menu.
            case R.id.expand_btn_area:
                onExpandBtnClicked();
                break;
            case R.id.expand_ctrl_area:
                onCollapseBtnClicked();
                break;
            case R.id.mic_ctrl_btn:
                onMicCtrlBtnClicked();
                break;
            case R.id.open_voice_btn:
                onOpenVoiceBtnClicked();
                break;
            case R.id.stop_talking_btn:
                onStopTalkingBtnClicked();
                break;
            case R.id.volume_ctrl_btn:
                onVolumeCtrlBtnClicked();
                break;
            case R.id.more_menu:
                KLog.info(TAG, "more_menu clicked!");
                break;
            default:
                break;
        }
    }

    private void initData() {
        // Resets all per-channel state. It runs from onCreate and again on each channel switch, so
        // nothing from the previous room survives.
        mIsRoomMuted = false;
        mMotionStartY = 0;
        // The slider starts at 50, the same default onUserItemClicked uses for other users.
        mStartVolume = 50.0f;
        mLastVolume = 50.0f;
        mVolumeBarHeight = 0;
        mVoiceRoomSpanCount = VOICE_USER_SPAN_COUNT;
        mShowExpandArea = false;

        // Zero bounds make the next mic click measure the bar and button again.
        mMicVolumeBarLeft = 0;
        mMicVolumeBarRight = 0;
        mMicVolumeBarTop = 0;
        mMicVolumeBarBottom = 0;

        mMicCtrlBtnLeft = 0;
        mMicCtrlBtnRight = 0;
        mMicCtrlBtnTop = 0;
        mMicCtrlBtnBottom = 0;

        mUserVolumeMap.clear();
        mVoiceRoomUserEntities.clear();
        mLoginingVoiceRoom = false;
    }

    @Override
    public void onRoomInfoInit(List<ChannelUserEntity> outerUsers) {
        super.onRoomInfoInit(outerUsers);
    }

    @Override
    public void onSwitchToNewChannel(ChannelInfo newChannel) {
        // A muted room is unmuted before the switch, so the mute does not carry into the new
        // channel. The icon is reset because initData clears mIsRoomMuted.
        if (mIsRoomMuted) {
            mVolumeCtrlBtn.setImageResource(R.drawable.volume);
            mVoiceRoomManager.muteRoom(false);
        }
        initData();
        initViewState();
        initVoiceRoomUsers();
    }

    @Override
    public void onResume() {
        super.onResume();
        KLog.info(TAG, "Audio call delegate onResume");
        // The user list is fetched again on every resume, which also repairs the voice status
        // through resetVoiceStatus.
        initVoiceRoomUsers();
    }


    private ChannelInfo getChannleInfo() {
        if (mService != null) {
            return mService.getChannelInfo();
        }
        return null;
    }

    /**
     * With no service or channel info, both getRoomId and getChannelId return 0. Notices are then
     * compared against 0.
     */
    private long getRoomId() {
        ChannelInfo channelInfo = getChannleInfo();
        if (channelInfo != null) {
            return channelInfo.getLRoomId();
        }
        return 0l;
    }

    private long getChannelId() {
        ChannelInfo channelInfo = getChannleInfo();
        if (channelInfo != null) {
            return channelInfo.getLChannelId();
        }
        return 0l;
    }


    /**
     * 获取频道用户，初始化语音房间用户列表
     */
    private void initVoiceRoomUsers() {
        // The request uses the channel and room ids as they are at call time. A late reply after a
        // channel switch is still applied to the current list.
        GetChannelUserReq userReq = new GetChannelUserReq(UserManager.getInstance().createRequestUserId(), getChannelId(), getRoomId());
        // The request runs on the io scheduler and the reply is handled on the main thread. It is
        // added to mCompositeDisposable so onDestroy can cancel it.
        mCompositeDisposable.add(NS.get(ChannelInterface.class).getChannelUser(userReq)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<GetChannelUserRsp>() {
                    @Override
                    public void accept(GetChannelUserRsp getChannelUserRsp) throws Exception {
                        // The list is rebuilt from scratch on each reply. On error this clear
                        // never runs and the old list stays.
                        mVoiceRoomUserEntities.clear();
                        ArrayList<ChannelUserInfo> userInfos = getChannelUserRsp.vInfo;
                        for (int i = 0; i < userInfos.size(); ++i) {
                            ChannelUserInfo userInfo = userInfos.get(i);
                            // The current user's row is checked whether or not it has joined
                            // audio, so the local voice state can be both set and cleared here.
                            if (userInfo.lUserId == UserManager.getInstance().getLoginDomiId()) {
                                resetVoiceStatus(userInfo);
                            }
                            // Only users with iJoinAudio == 1 enter the list. For example, if 5 of
                            // 12 channel users have joined, the grid gets 5 avatars.
                            if (userInfo.iJoinAudio == 1) {
                                VoiceRoomUserEntity Entity = new VoiceRoomUserEntity();
                                Entity.setChannelId(userInfo.lChannelId);
                                Entity.setRoomId(userInfo.lRoomId);
                                Entity.setDomiId(userInfo.lUserId);
                                Entity.setOnline(userInfo.iOnline);
                                Entity.setNick(userInfo.sNick);
                                Entity.setAvatar(userInfo.sAvatar);
                                Entity.setUserType(userInfo.iUserType);
                                Entity.setUserBanned(userInfo.iUserBanned);
                                Entity.setJoinTime(userInfo.iJoinTime);
                                Entity.setJoinAudio(userInfo.iJoinAudio);
                                Entity.setMicAvailable(userInfo.iMicAvailable);
                                Entity.setMicSwitch(userInfo.iMicSwitch);
                                Entity.setVolume(userInfo.iVolume);
                                Entity.setSessionId(userInfo.lSessionId);
                                Entity.setAudioSessionId(userInfo.lAudioSessionId);
                                mVoiceRoomUserEntities.add(Entity);
                            }
                        }
                        // An empty result leaves the area visibility and the adapter contents
                        // untouched.
                        if (!mVoiceRoomUserEntities.isEmpty()) {
                            setVoiceRoomUserCollapseAreaVisible(View.VISIBLE);
                            // Passing through onCollapseBtnClicked also closes an open expanded
                            // grid and pushes the fresh list into the collapsed adapter.
                            onCollapseBtnClicked();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        KLog.error(TAG, "Get Channel User Failed!,%s", throwable.getMessage());
                    }
                }));
    }

    /**
     * 进入频道后获取用户状态，重置音频登陆状态
     */
    private void resetVoiceStatus(ChannelUserInfo userInfo) {
        KLog.info(TAG, "resetVoiceStatus userInfo.lSessionId: %d   getCurrentLoginUser().lSessionId :%d",
                userInfo.lSessionId, UserManager.getInstance().getCurrentLoginUser().lSessionId);
        // The session must also match. A join made with a different session, for example on
        // another device, does not count as this client being in voice. In that case the manager
        // state is cleared only if it pointed at this room.
        if (userInfo.iJoinAudio == 1 && userInfo.lSessionId == UserManager.getInstance().getCurrentLoginUser().lSessionId) {
            mVoiceRoomManager.setIsInVoiceRoom(true);
            mVoiceRoomManager.setCurrentChannelInfo(getChannleInfo());
        } else if (mVoiceRoomManager.isInVoiceRoom() && mVoiceRoomManager.isCurrentRoom(getRoomId())) {
            mVoiceRoomManager.setIsInVoiceRoom(false);
            // A new empty ChannelInfo replaces the current one, so isCurrentRoom no longer matches
            // this room.
            mVoiceRoomManager.setCurrentChannelInfo(new ChannelInfo());
        }
        // The controls are redrawn from the updated manager state. This call can run once per
        // reply, when the current user's row is met.
        initMicStatus();
    }

    /**
     * 控制头像列表是否可见
     */
    private void setVoiceRoomUserCollapseAreaVisible(int visible) {
        if (mVoiceRoomUserCollapseArea != null) {
            mVoiceRoomUserCollapseArea.setVisibility(visible);
        }
    }

    private void setVoiceRoomUserExpandAreaVisible(int visible) {
        // The avatar area and its collapse control are always shown or hidden together, and only
        // when both views exist.
        if (mVoiceRoomUserExpandArea != null && mExpandCtrlArea != null) {
            mVoiceRoomUserExpandArea.setVisibility(visible);
            mExpandCtrlArea.setVisibility(visible);
        }
    }

    /**
     * 点击展开按钮，显示全部用户头像
     */
    private void onExpandBtnClicked() {
        // The flag must be set before updateSpanCount so that the expanded layout manager is the
        // one resized.
        mShowExpandArea = true;
        setVoiceRoomUserExpandAreaVisible(View.VISIBLE);
        updateSpanCount();
        SystemUtils.hideSoftInput(getActivity());
        // Each call builds a new list and sets showUserNick to true on the shared entity objects.
        // An empty list leaves the adapter's previous data in place.
        if (getVoiceRoomUserShowEntities(true) != null && !getVoiceRoomUserShowEntities(true).isEmpty()) {
            mVoiceRoomUserExpandAdapter.setData(getVoiceRoomUserShowEntities(true));
        }
    }

    /**
     * 点击“向上”箭头，展开区域收起
     */

    private void onCollapseBtnClicked() {
        // Closing works as the mirror of opening: flag first, then the span count, then the
        // collapsed adapter reloads with nicknames hidden.
        mShowExpandArea = false;
        setVoiceRoomUserExpandAreaVisible(View.GONE);
        updateSpanCount();
        if (getVoiceRoomUserShowEntities(false) != null && !getVoiceRoomUserShowEntities(false).isEmpty()) {
            mVoiceRoomUserCollapseAdapter.setData(getVoiceRoomUserShowEntities(false));
        }
    }

    /**
     * 依据语音房间用户数目，决定recycle view有几列
     */
    private void updateSpanCount() {
        // Column count equals the user count capped at 5. For example, 3 users give 3 columns and
        // 8 users give 5. With 0 users it returns early and keeps the old count. Only the manager
        // for the shown mode changes.
        int spanCount = mVoiceRoomUserEntities.size();
        if (spanCount == 0) {
            return;
        }
        spanCount = spanCount > VOICE_USER_SPAN_COUNT ? VOICE_USER_SPAN_COUNT : spanCount;
        KLog.info(TAG, "span Count %d", spanCount);
        if (mShowExpandArea) {
            mVoiceRoomUserExpandLayoutManager.setSpanCount(spanCount);
        } else {
            mVoiceRoomUserCollapseLayoutManager.setSpanCount(spanCount);
        }
    }

    /**
     * The list is a new container, but its entries are the same objects as in
     * mVoiceRoomUserEntities. Setting showUserNick therefore changes the flag seen by both
     * adapters until the next switch.
     */
    private List<VoiceRoomUserEntity> getVoiceRoomUserShowEntities(boolean showUserNick) {
        List<VoiceRoomUserEntity> users = new ArrayList<VoiceRoomUserEntity>();
        users.addAll(mVoiceRoomUserEntities);
        if (showUserNick) {
            for (int i = 0; i < users.size(); ++i) {
                users.get(i).setShowUserNick(true);
            }
        } else {
            for (int i = 0; i < users.size(); ++i) {
                users.get(i).setShowUserNick(false);
            }
        }
        return users;
    }

    /**
     * 点击用户头像，弹出Dialog
     */
    private void onUserItemClicked(VoiceRoomUserEntity user) {
        long userDomiId = user.getDomiId();
        // The volume defaults to 50 until a MUTE_SPECIFIC_USER event stores a status for this
        // user.
        int volumeValue = 50; //默认为50
        if (mUserVolumeMap.containsKey(userDomiId)) {
            volumeValue = mUserVolumeMap.get(userDomiId).intValue();
        }
        // This needs channel info, since lCreatorUId is read from getChannleInfo() directly and a
        // null result would throw NullPointerException.
        AddFriendDialog addFriendDialog = AddFriendDialog.getInstance(user, AddFriendDialog.FROM.VOICE_ROOM.ordinal(),
                getChannelId(), getRoomId(), getChannleInfo().lCreatorUId, volumeValue);
        FragmentManager fm = getActivity().getFragmentManager();
        if (fm != null) {
            // commitAllowingStateLoss lets the dialog be added even after the activity saved its
            // state. The dialog may then not be restored.
            fm.beginTransaction().add(addFriendDialog, "AddFriendDialog").commitAllowingStateLoss();
        }
    }

    /**
     * 点击“进入语音”
     */
    private void onOpenVoiceBtnClicked() {
        // The network check comes before the permission check, so with no network nothing is
        // requested.
        if (!NetworkManager.isNetworkAvailable(CommonApplication.getContext())) {
            ToastUtil.showShort(R.string.common_no_network);
            return;
        }

        KLog.info(TAG, "@@@@@onOpenVoiceBtnClicked");
        // Without the permission, only the request is sent. Each result callback (granted,
        // onDenied, onNeverAsk) then calls OpenVoice directly, without the mLoginingVoiceRoom
        // check made in the branch below.
        if (!SystemUtils.checkPermissions(getActivity(), Manifest.permission.RECORD_AUDIO)) {
            PermissionCompat.requestPermission(this, new String[]{Manifest.permission.RECORD_AUDIO});
        } else {
            if (!mLoginingVoiceRoom) {
                OpenVoice();
            } else {
                ToastUtil.showShort(R.string.logining);
            }
        }
    }

    /**
     * The media server must be logged in first. If it is not, a login is started and the failure
     * toast shown, and the user must tap again once that login is done.
     */
    private void OpenVoice() {
        try {
            MediaServerManager mediaServerManager = ArkValue.getModule(MediaServerManager.class);
            if (!mediaServerManager.isLoginSuccess()) {
                mediaServerManager.loginMediaServer();
                ToastUtil.showShort(R.string.login_media_server_failed);
                return;
            }
            KLog.info(TAG, "@@@@@OpenVoice");
            // Set before the async judge request. Codes 500, other codes, errors and exceptions
            // clear it, while code 0 leaves it set until a JOIN_ROOM VoiceRoomStatusEvent reports
            // an outcome.
            mLoginingVoiceRoom = true;
            // judgeChannelAudio is given no subscribeOn here, so it runs on whatever scheduler
            // that observable already uses. Only the reply is moved to the main thread.
            mCompositeDisposable.add(VoiceRoomServiceImpl.getInstance().judgeChannelAudio(getChannelId(), getRoomId())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<JudgeChannelAudioRsp>() {
                        @Override
                        public void accept(final JudgeChannelAudioRsp judgeChannelAudioRsp) throws Exception {
                            KLog.info(TAG, "@@@@@JudgeChannelAudioRsp %s", judgeChannelAudioRsp.toString());
                            if (judgeChannelAudioRsp != null) {
                                int code = judgeChannelAudioRsp.getTRetCode().getICode();
                                switch (code) {
                                    // Code 0: the channel is recorded, login uses the server's
                                    // audio session id, and the stored mic volume is applied again
                                    // to the new session.
                                    case 0:
                                        mVoiceRoomManager.setCurrentChannelInfo(getChannleInfo());
                                        mVoiceRoomManager.login(judgeChannelAudioRsp.lAudioSessionId);
                                        mVoiceRoomManager.setMicVolume(mVoiceRoomManager.getMicVolume());
                                        KLog.info(TAG, "initMicStatus setMicVolume mMicVolume:%d ", mVoiceRoomManager.getMicVolume());
                                        break;
                                    // Code 500 carries the channel the user is already in as
                                    // tInfo. The dialog offers to leave it and join this one.
                                    case 500:
                                        mLoginingVoiceRoom = false;
                                        View view = mActivity.getLayoutInflater().inflate(R.layout.dialog_common_two_title, null);
                                        TextView title = view.findViewById(R.id.common_title);
                                        TextView subtitle = view.findViewById(R.id.common_subtitle);
                                        Button cancel = view.findViewById(R.id.button_left);
                                        Button ok = view.findViewById(R.id.button_right);
                                        String channelName = judgeChannelAudioRsp.tInfo.sName;
                                        // Long names are cut to 7 characters plus "...". For
                                        // example, a 10-character name becomes its first 7 letters
                                        // followed by "...", while names of 8 characters or fewer
                                        // stay whole.
                                        if (channelName.length() > 8) {
                                            channelName = channelName.substring(0, 7) + "...";
                                        }
                                        title.setText(String.format(ResourceUtils.getString(R.string.have_in_room), channelName));
                                        subtitle.setText(R.string.exit_and_join_new_voice_room);
                                        cancel.setText(R.string.cancel);
                                        ok.setText(R.string.exit_and_join);

                                        DialogUtil.showCustomDialog(getActivity(), view, R.id.button_left, R.id.button_right, new DialogUtil.DialogListener() {
                                            @Override
                                            public void onOKClick(DialogInterface dialog) {
                                                dialog.dismiss();
                                            }

                                            @Override
                                            public void onCancelClick(DialogInterface dialog) {
                                                // onCancelClick is the branch that switches rooms:
                                                // it logs out of the other room and logs in with the
                                                // judge reply's session id. onOKClick only
                                                // dismisses. The flag is set again because a new
                                                // login is now pending.
                                                mLoginingVoiceRoom = true;
                                                mVoiceRoomManager.setCurrentChannelInfo(getChannleInfo());
                                                mVoiceRoomManager.logout();
                                                mVoiceRoomManager.login(judgeChannelAudioRsp.lAudioSessionId);
                                                dialog.dismiss();
                                            }
                                        });
                                        break;
                                    default:
                                        // Any other code shows the server's message from tRetCode
                                        // and ends the attempt.
                                        mLoginingVoiceRoom = false;
                                        ToastUtil.showShort(judgeChannelAudioRsp.tRetCode.sMsg);
                                        break;
                                }
                            }
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            KLog.info(TAG, "Judge Channel Audio Exception %s !", throwable.getMessage());
                            // A failed judge request ends the attempt, so the button can be tapped
                            // again.
                            mLoginingVoiceRoom = false;
                            ToastUtil.showShort(R.string.login_voice_room_judge_failed);
                        }
                    }));

        } catch (Exception e) {
            // Catches synchronous failures while setting up the request, such as from getModule or
            // loginMediaServer, and frees the login flag again.
            mLoginingVoiceRoom = false;
            KLog.info(TAG, "Open Voice Btn Clicked Exception %s ", e.getMessage());
        }
    }

    /**
     * 点击停止讲话按钮
     */
    private void onStopTalkingBtnClicked() {
        if (!NetworkManager.isNetworkAvailable(CommonApplication.getContext())) {
            ToastUtil.showShort(R.string.common_no_network);
            return;
        }

        // The controls are hidden before logoutAndReport and do not wait for a status event. The
        // speaking animation is hidden too.
        KLog.info(TAG, "Stop Taking Btn Clicked!");
        resetMicStatus();
        mVoiceRoomManager.logoutAndReport();
        mSelfVoiceAnim.setVisibility(View.INVISIBLE);
    }

    /**
     * Only flips view visibility and leaves the VoiceRoomManager state alone.
     */
    private void resetMicStatus() {
        mVoiceCtrlLinerLayout.setVisibility(View.GONE);
        mOpenVoiceBtn.setVisibility(View.VISIBLE);
        mMicVolumeProgressBar.setVisibility(View.GONE);
    }


    /**
     * 点击麦克风按钮，显示或隐藏音量条
     */
    private void onMicCtrlBtnClicked() {
        // With the mic unavailable the bar never opens. The button shows closed and a toast
        // explains why.
        if (!mVoiceRoomManager.getMicAvailable()) {
            setMicCtrlBtnStaus(true); //麦克风关闭
            ToastUtil.showLong(R.string.mic_unavailable);
            return;
        }
        // Bounds are measured once and reused while all four values stay nonzero. The touch hit
        // test in onTouchEnent depends on them.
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

        // Each click toggles the bar between shown and hidden.
        if (mMicVolumeProgressBar.getVisibility() == View.VISIBLE) {
            mMicVolumeProgressBar.setVisibility(View.GONE);
        } else {
            mMicVolumeProgressBar.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 点击房间静音
     */
    private void onVolumeCtrlBtnClicked() {
        if (!NetworkManager.isNetworkAvailable(CommonApplication.getContext())) {
            ToastUtil.showShort(R.string.common_no_network);
            return;
        }

        // The icon is set for the state after the toggle, then the flag flips and the manager is
        // told. For example, unmuted becomes volume_closed plus muteRoom(true).
        if (mIsRoomMuted) {
            mVolumeCtrlBtn.setImageResource(R.drawable.volume);
        } else {
            mVolumeCtrlBtn.setImageResource(R.drawable.volume_closed);
        }
        mIsRoomMuted = !mIsRoomMuted;
        mVoiceRoomManager.muteRoom(mIsRoomMuted);
    }

    /**
     * 触屏监听
     */
    private void setVolumeBarTouchListerner() {
        // Dragging vertically on the bar changes the mic volume live, and releasing updates the
        // mic icon.
        mMicVolumeProgressBar.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                int action = event.getAction();
                switch (action) {
                    // ACTION_DOWN takes a snapshot of the start point and volume. Every later move
                    // is measured from this snapshot, not from the previous move.
                    case MotionEvent.ACTION_DOWN: {
                        //音量条高度
                        mVolumeBarHeight = mMicVolumeProgressBar.getHeight();
                        //第一个点y坐标，即手指接触的位置
                        mMotionStartY = event.getY();
                        //当前音量值
                        mStartVolume = mMicVolumeProgressBar.getProgress();
                        //最近音量值记录
                        mLastVolume = mStartVolume;
                    }
                    break;

                    // On release the icon shows closed at volume 0 and open for any positive
                    // volume.
                    case MotionEvent.ACTION_UP: {
                        //根据音量更新麦克风按钮状态
                        if (mLastVolume == 0) {
                            setMicCtrlBtnStaus(true);
                        } else if (mLastVolume > 0) {
                            setMicCtrlBtnStaus(false);
                        }
                    }
                    break;

                    case MotionEvent.ACTION_MOVE: {
                        // Screen y grows downward, so dragging up gives a positive difference and
                        // raises the volume.
                        float duration = mMotionStartY - event.getY();
                        // This maps pixels to progress units. For example, with max 100 and a bar
                        // 200px high, a 50px upward drag adds 25, so a start of 40 gives 65.
                        float durationVolume = mMicVolumeProgressBar.getMax() * duration / mVolumeBarHeight;
                        float currentVolume = mStartVolume + durationVolume;
                        // Values of 99 or more snap to 100 and values of 1 or less snap to 0. For
                        // example, 99.3 becomes 100 and 0.8 becomes 0, so the ends are easy to
                        // reach.
                        if (currentVolume >= 99) {
                            currentVolume = 100;
                        } else if (currentVolume <= 1) {
                            currentVolume = 0;
                        }
                        //音量变化不足1时不更新
                        if (Math.abs(mLastVolume - currentVolume) >= 1) {
                            // Changes under 1 are skipped to avoid flooding the manager. The
                            // rounded value goes to both the bar and setMicVolume.
                            mMicVolumeProgressBar.setProgress(Math.round(currentVolume));
                            mLastVolume = currentVolume;
                            setMicVolume(Math.round(currentVolume));
                        }
                    }
                    break;
                }
                // Returning false leaves each event to the view's own onTouchEvent.
                return false;
            }
        });
    }

    private void setMicVolume(int volume) {
        mVoiceRoomManager.setMicVolume(volume);
    }

    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        // The requestCode is not checked, so any permission result handed in here is sent to the
        // listener.
        if (mOnGrantedListener != null) {
            // When the target SDK is below 23, an unheld permission is reported as denied.
            // Otherwise a denial with no rationale to show is treated as "never ask again", and
            // any other denial as a plain denial.
            if (PermissionUtils.getTargetSdkVersion(getActivity()) < 23 && !PermissionUtils.hasSelfPermissions(getActivity(), permissions)) {
                mOnGrantedListener.onDenied(this, permissions);
            } else {
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    mOnGrantedListener.onGranted(this, permissions);
                } else {
                    if (!PermissionUtils.shouldShowRequestPermissionRationale(getActivity(), permissions)) {
                        mOnGrantedListener.onNeverAsk(this, permissions);
                    } else {
                        mOnGrantedListener.onDenied(this, permissions);
                    }
                }
            }
        }
    }

    private void onJoinChannelAudioNotice(long domiId, int micAvailable, int micSwitch) {
        // A user already in the list is ignored, so repeated join notices never create duplicates.
        KLog.info(TAG, "@@@@@onJoinChannelNotice, domiId: %d", domiId);
        boolean existed = false;
        for (int i = 0; i < mVoiceRoomUserEntities.size(); ++i) {
            if (mVoiceRoomUserEntities.get(i).getDomiId() == domiId) {
                existed = true;
                break;
            }
        }
        if (!existed) {
            // Details come from the service's channel user list. If the user is not there, nothing
            // is added.
            List<ChannelUserEntity> allRoomUsers = mService.getChannelUsersInfo();
            for (int i = 0; i < allRoomUsers.size(); ++i) {
                ChannelUserEntity roomUser = allRoomUsers.get(i);
                if (roomUser.getDomiId() != domiId) {
                    continue;
                }
                KLog.info(TAG, "@@@@@onJoinChannelNotice, domiId: %d", domiId);
                //新加入的用户插到列表最前面
                VoiceRoomUserEntity Entity = new VoiceRoomUserEntity();
                // The mic flags come from the notice arguments. Everything else is copied from the
                // channel user record.
                Entity.setDomiId(domiId);
                Entity.setNick(roomUser.getNick());
                Entity.setAvatar(roomUser.getAvatar());
                Entity.setJoinTime(roomUser.getJoinTime());
                Entity.setUserBanned(roomUser.getUserBanned());
                Entity.setUserType(roomUser.getUserType());
                Entity.setOnline(roomUser.getOnline());
                Entity.setRoomId(roomUser.getRoomId());
                Entity.setChannelId(roomUser.getChannelId());
                Entity.setSessionId(roomUser.getSessionId());
                Entity.setAudioSessionId(roomUser.getAudioSessionId());
                Entity.setUserBanned(roomUser.getUserBanned());
                Entity.setMicAvailable(micAvailable);
                Entity.setMicSwitch(micSwitch);

                Entity.setJoinAudio(roomUser.getJoinAudio());
                // The newest join goes to index 0, matching insertFront on the adapter below.
                mVoiceRoomUserEntities.add(0, Entity);

                // The column count is updated before the adapter changes, so 5 users fill one row
                // and further users are capped at 5 columns.
                updateSpanCount();

                // The first user in voice needs the area shown and a full load through
                // onCollapseBtnClicked, which also closes the expanded grid. Later joins are
                // inserted into the shown adapter only.
                if (mVoiceRoomUserEntities.size() == 1) {
                    setVoiceRoomUserCollapseAreaVisible(View.VISIBLE);
                    onCollapseBtnClicked();
                } else {
                    if (mShowExpandArea) {
                        mVoiceRoomUserExpandAdapter.insertFront(Entity);
                    } else {
                        Entity.setShowUserNick(false);
                        mVoiceRoomUserCollapseAdapter.insertFront(Entity);
                        // With more than 5 users the collapsed grid jumps back to position 0 so
                        // that the new first avatar is in view.
                        if (mVoiceRoomUserEntities.size() > VOICE_USER_SPAN_COUNT) {
                            mVoiceRoomUserCollapseRecycleView.scrollToPosition(0);
                        }
                    }
                }
                // Stops after the first matching channel user.
                break;
            }
        }
    }


    private void onExitChannelAudioNotice(long domiId) {
        KLog.info(TAG, "@@@@@onExitChannelAudioNotice %d", domiId);
        // Only the first entry with this id is removed. The adapter call below runs even if the
        // user was not in the list.
        for (int i = 0; i < mVoiceRoomUserEntities.size(); ++i) {
            if (mVoiceRoomUserEntities.get(i).getDomiId() == domiId) {
                mVoiceRoomUserEntities.remove(i);
                break;
            }
        }
        // Only the shown adapter is updated. When the last user leaves, the shown area is hidden;
        // otherwise the columns shrink, for example from 3 to 2.
        if (mShowExpandArea) {
            mVoiceRoomUserExpandAdapter.removeByDomiId(domiId);
            if (mVoiceRoomUserEntities.isEmpty()) {
                setVoiceRoomUserExpandAreaVisible(View.GONE);
            } else {
                updateSpanCount();
            }
        } else {
            mVoiceRoomUserCollapseAdapter.removeByDomiId(domiId);
            if (mVoiceRoomUserEntities.isEmpty()) {
                setVoiceRoomUserCollapseAreaVisible(View.GONE);
            } else {
                updateSpanCount();
            }
        }

        // The stored per-user volume is cleared, so a later rejoin starts back at the default of
        // 50.
        if (mUserVolumeMap.containsKey(domiId)) {
            mUserVolumeMap.remove(domiId);
        }
    }


    /**
     * This and the three mic helpers below forward only to the adapter now shown. The hidden
     * adapter catches up from mVoiceRoomUserEntities when the user switches modes.
     */
    private void onUserSlienceStatusChanged(long domiId, int audioBanned) {
        if (mShowExpandArea) {
            mVoiceRoomUserExpandAdapter.updateSlienceStatus(domiId, audioBanned);
        } else {
            mVoiceRoomUserCollapseAdapter.updateSlienceStatus(domiId, audioBanned);
        }
    }

    private void onAudioMicSwitchNotice(long domiId, int micSwitch) {
        if (mShowExpandArea) {
            mVoiceRoomUserExpandAdapter.updateMicSwitchStatus(domiId, micSwitch);
        } else {
            mVoiceRoomUserCollapseAdapter.updateMicSwitchStatus(domiId, micSwitch);
        }
    }

    private void onAudioMicAvailableNotice(long domiId, int micAvailable) {
        if (mShowExpandArea) {
            mVoiceRoomUserExpandAdapter.updateMicAvailableStatus(domiId, micAvailable);
        } else {
            mVoiceRoomUserCollapseAdapter.updateMicAvailableStatus(domiId, micAvailable);
        }
    }

    private void onAudioMicSpeakNotice(long domiId, int volume) {
        if (mShowExpandArea) {
            mVoiceRoomUserExpandAdapter.updateSpeakVolume(domiId, volume);
        } else {
            mVoiceRoomUserCollapseAdapter.updateSpeakVolume(domiId, volume);
        }
    }

    /**
     * Join Channel 消息监听
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(JoinChannelAudioNotice notice) {
        // Another client joining with the same account and a different guid means another device
        // took the voice session. That check ignores channel and room, and returns before any list
        // update.
        long domiId = notice.lUid;
        long channelId = notice.lChannelId;
        long roomId = notice.lRoomId;
        long sessionId = notice.lSessionId;
        long audioSessionId = notice.lAudioSessionId;
        String guid = notice.sGuid;
        int available = notice.iAvailable;
        int micSwitch = notice.iSwitch;
        KLog.info(TAG, "JoinChannelAudioNotice sGuid: %s , %s, audioSessionId: %d", guid, NS.get(NSLaunchApi.class).getGuid(), audioSessionId);
        if (mVoiceRoomManager.isInVoiceRoom() && UserManager.getInstance().getCurrentLoginUser() != null && domiId == UserManager.getInstance().getCurrentLoginUser().lDomiId && !guid.equals(NS.get(NSLaunchApi.class).getGuid())) {
            loginVoiceRoomInOtherDevice();
            return;
        }
        // Only notices for the channel and room now shown update the list, but the log below runs
        // for all of them.
        if (channelId == getChannelId() && roomId == getRoomId()) {
            mService.updataUserAudioSessionId(domiId, audioSessionId);
            // For the local user the mic flags come from local state instead of the notice:
            // available is 1 if the mic is usable, and switch is 1 if the volume is above 0.
            if (domiId == UserManager.getInstance().getLoginDomiId()) {
                available = mVoiceRoomManager.getMicAvailable() ? 1 : 0;
                micSwitch = mVoiceRoomManager.getMicVolume() > 0 ? 1 : 0;
            }
            onJoinChannelAudioNotice(domiId, available, micSwitch);
        }
        KLog.info(TAG, "Join Channel Audio Notice: %d", domiId);
    }

    /**
     * 麦克风可用消息监听
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(AudioMicAvailableNotice notice) {
        // Mic availability changes for the shown channel and room go to the shown adapter.
        long domiId = notice.lUid;
        int available = notice.iAvailable;
        long channelId = notice.lChannelId;
        long roomId = notice.lRoomId;
        if (channelId == getChannelId() && roomId == getRoomId()) {
            onAudioMicAvailableNotice(domiId, available);
        }
        KLog.info(TAG, "Audio Mic Available Notice: uid: %d, available :%d", domiId, available);
    }

    /**
     * 麦克风开关消息监听
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(AudioMicSwitchNotice notice) {
        // Mic switch changes follow the same room filter and adapter routing.
        long domiId = notice.lUid;
        int micSwitch = notice.iSwitch;
        long channelId = notice.lChannelId;
        long roomId = notice.lRoomId;
        if (channelId == getChannelId() && roomId == getRoomId()) {
            onAudioMicSwitchNotice(domiId, micSwitch);
        }
        KLog.info(TAG, "Audio Mic Switch Notice: uid : %d, switch : %d", domiId, micSwitch);
    }

    /**
     * 麦克风音量消息监听
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(AudioMicSpeakNotice notice) {
        // Each user id in the map is forwarded with its volume. The notice is dropped unless it is
        // for the shown channel and room.
        final Map<Long, Integer> uidVolumeMap = notice.mUidVolume;
        long channelId = notice.lChannelId;
        long roomId = notice.lRoomId;
        if (channelId == getChannelId() && roomId == getRoomId()) {
            Set<Long> uids = uidVolumeMap.keySet();
            for (Long domiId : uids) {
                onAudioMicSpeakNotice(domiId, uidVolumeMap.get(domiId));
            }
        }
    }

    /**
     * 退出频道语音监听
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ExitChannelAudioNotice notice) {
        // An exit notice for the shown channel and room removes the user from the list and the
        // shown adapter.
        long domiId = notice.lUid;
        long channelId = notice.lChannelId;
        long roomId = notice.lRoomId;
        if (channelId == getChannelId() && roomId == getRoomId()) {
            onExitChannelAudioNotice(domiId);
        }
        KLog.info(TAG, "@@@@@@@@Exit Channel Audio Notice: uid : %d", domiId);
    }

    /**
     * Event keys and statuses are compared against enum ordinals, so both sides must keep the same
     * enum order.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onVoiceRoomStatusEvent(VoiceRoomStatusEvent event) {
        int type = event.getKey();
        int status = event.getStatus();
        long domiId = event.getDomiId();
        KLog.info(TAG, "onVoiceRoomStatusEvent key:%d , status: %d", type, status);
        if (type == VoiceRoomStatusEvent.VOICE_ROOM_STATUS_EURI.JOIN_ROOM.ordinal()) {
            // Each listed JOIN_ROOM outcome clears the login flag, and only success switches to
            // the voice controls. Statuses not listed leave the flag set.
            if (status == HYConstant.HYVoiceLoginStatus.MET_LOGIN_SUCCESS.ordinal()) {
                mOpenVoiceBtn.setVisibility(View.GONE);
                mVoiceCtrlLinerLayout.setVisibility(View.VISIBLE);
                mLoginingVoiceRoom = false;
            } else if (status == HYConstant.HYVoiceLoginStatus.MET_LOGIN_REJECT.ordinal()) {
                ToastUtil.showLong(R.string.login_voice_room_reject);
                mLoginingVoiceRoom = false;
            } else if (status == HYConstant.HYVoiceLoginStatus.MET_GETMP_NORESOURCES.ordinal()) {
                ToastUtil.showLong(R.string.login_voice_room_failed);
                mLoginingVoiceRoom = false;
            } else if (status == HYConstant.HYVoiceLoginStatus.MET_LOGOUT.ordinal()) {
                mLoginingVoiceRoom = false;
            } else if (status == HYConstant.HYVoiceLoginStatus.MET_TIMEOUT.ordinal()) {
                ToastUtil.showShort(R.string.login_voice_room_time_out);
                mLoginingVoiceRoom = false;
            }
        } else if (type == VoiceRoomStatusEvent.VOICE_ROOM_STATUS_EURI.MUTE_SPECIFIC_USER.ordinal()) {
            // Status 0 is shown as silenced (audioBanned 1) and any other status as not silenced.
            // The raw status is stored as that user's volume for the dialog.
            if (status == 0) {
                onUserSlienceStatusChanged(domiId, 1);
            } else {
                onUserSlienceStatusChanged(domiId, 0);
            }
            mUserVolumeMap.put(domiId, status);
        } else if (type == VoiceRoomStatusEvent.VOICE_ROOM_STATUS_EURI.MIC_AVAILABLE.ordinal()) {
            // A status of 1 shows the closed mic icon. Any other status shows the open one.
            setMicCtrlBtnStaus(status == 1 ? true : false);
        } else if (type == VoiceRoomStatusEvent.VOICE_ROOM_STATUS_EURI.VOLUME.ordinal()) {
            // Volume events are ignored while the animation plays. Otherwise a level above 3
            // counts as speaking: 4 starts the animation and updates this user's avatar, while 3
            // or less hides it.
            if (!mSelfVoiceAnim.isAnimating()) {
                if (status > 3) {
                    onAudioMicSpeakNotice(UserManager.getInstance().getLoginDomiId(), status);
                    KLog.info(TAG, "User Volume : " + status);
                    mSelfVoiceAnim.setVisibility(View.VISIBLE);
                    mSelfVoiceAnim.playAnimation();
                } else {
                    mSelfVoiceAnim.setVisibility(View.INVISIBLE);
                }
            }
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(BlacklistChannelUserNotice notice) {
        long roomId = notice.lRoomId;
        long channelId = notice.lChannelId;
        long domiId = notice.lUid;
        KLog.info(TAG, "audio call %d, isInVoiceRoom %b", domiId, mVoiceRoomManager.isInVoiceRoom());
        // When the current user is blacklisted, the controls are reset if in voice and the
        // activity is finished. The exit handling below still runs afterwards.
        if (domiId == UserManager.getInstance().getLoginDomiId()) {
            if (mVoiceRoomManager.isInVoiceRoom()) {
                resetMicStatus();
            }
            getActivity().finish();
        }
        if (channelId == getChannelId() && roomId == getRoomId()) {
            onExitChannelAudioNotice(domiId);
        }
    }

    /**
     * Only the views are reset and the user told. The manager state is not changed here.
     */
    private void loginVoiceRoomInOtherDevice() {
        resetMicStatus();
        ToastUtil.showLong(R.string.logined_in_other_device);
    }

    /**
     * true means closed and shows the mic_closed image.
     */
    private void setMicCtrlBtnStaus(boolean closed) {
        if (closed) {
            mMicCtrlBtn.setImageResource(R.drawable.mic_closed);
        } else {
            mMicCtrlBtn.setImageResource(R.drawable.mic);
        }
    }

    public void onTouchEnent(MotionEvent event) {
        // A press outside both the bar and the mic button hides the bar. Presses on the button are
        // excluded so that onMicCtrlBtnClicked can do the toggling itself.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            if (mMicVolumeProgressBar.getVisibility() == View.VISIBLE && !isInMicVolumeBarArea(event.getX(), event.getY())
                    && !isInMicCtrlBtnArea(event.getX(), event.getY())) {
                mMicVolumeProgressBar.setVisibility(View.GONE);
            }
        }
    }

    private boolean isInMicVolumeBarArea(float x, float y) {
        // The comparisons are strict, so a point exactly on an edge counts as outside. With
        // unmeasured all-zero bounds, every point is outside.
        if (x > mMicVolumeBarLeft && x < mMicVolumeBarRight && y > mMicVolumeBarTop && y < mMicVolumeBarBottom) {
            return true;
        }
        return false;
    }

    private boolean isInMicCtrlBtnArea(float x, float y) {
        // Same strict rectangle test, against the cached mic button bounds.
        if (x > mMicCtrlBtnLeft && x < mMicCtrlBtnRight && y > mMicCtrlBtnTop && y < mMicCtrlBtnBottom) {
            return true;
        }
        return false;
    }

    @Override
    public Activity getPermissionActivity() {
        // The permission helper uses the channel activity to check and request permissions.
        return getActivity();
    }

    @Override
    public void setOnGrantedListener(OnGrantedListener Listener) {
        // The raw-typed listener is stored and later receives this object as its target in
        // onRequestPermissionsResult.
        mOnGrantedListener = Listener;
    }

    @OnGranted({Manifest.permission.RECORD_AUDIO})
    void granted() {
        KLog.info(TAG, "授权成功!");
        // Permission granted: continue straight into the voice login.
        OpenVoice();
    }

    @OnDenied({Manifest.permission.RECORD_AUDIO})
    void onDenied() {
        KLog.info(TAG, "onDenied");
        // Even on denial the toast is followed by OpenVoice, so the judge and login steps still
        // run.
        ToastUtil.showLong(R.string.need_audio_record_perimission);
        OpenVoice();
    }

    @OnNeverAsk({Manifest.permission.RECORD_AUDIO})
    void onNeverAsk() {
        // "Never ask again" also goes on to OpenVoice, with no toast shown.
        OpenVoice();
        KLog.info(TAG, "onNeverAsk");
    }

    @OnShowRationale({Manifest.permission.RECORD_AUDIO})
    void onShowRationale() {
        // The rationale callback only logs. Nothing is shown and nothing is requested again.
        KLog.info(TAG, "onShowRationale");
    }
}
