/*
 * Shows a bottom-anchored user card for one account. It fills the card's name, id, avatar, gender
 * and badges from an asynchronous account query, and offers friend, chat, volume and moderation
 * actions that depend on where the card was opened from. Every show overload ends in the
 * nine-argument one, which stores the context values in fields, runs initData to reset and adapt
 * the buttons, and only then displays the card. All clicks, on the card and in the two dialogs it
 * builds lazily (a more-menu sheet and an admin confirmation), go through the one onClick switch,
 * which reads those shared fields. Network actions run through RxJava with schedulers from
 * RxThreadComposeUtil and end in toasts or log lines. Volume changes go to the voice room manager
 * during a drag and are posted as sticky events on release.
 */
package com.dallevex.domi.module.channel.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.duowan.DOMI.AccountInfo;
import com.duowan.DOMI.AccountInfoRsp;
import com.duowan.DOMI.AuthorizeChannelAdminVxRsp;
import com.duowan.DOMI.BlacklistChannelUserVxReq;
import com.duowan.DOMI.BlacklistChannelUserVxRsp;
import com.duowan.DOMI.CommonRetCode;
import com.duowan.DOMI.DomiRoomInfo;
import com.duowan.DOMI.QueryAccountReq;
import com.duowan.DOMI.RemoveRoomMemberByHomeOwnerReq;
import com.duowan.ark.ArkValue;
import com.dallevex.commonlib.base.CommonApplication;
import com.dallevex.commonlib.base.widget.SafeDialog;
import com.dallevex.commonlib.eventbus.EventBusManager;
import com.dallevex.commonlib.manager.file.SharedPreferenceManager;
import com.dallevex.commonlib.network.NetworkManager;
import com.dallevex.commonlib.rx.RxThreadComposeUtil;
import com.dallevex.commonlib.statistic.DataReporter;
import com.dallevex.commonlib.utils.ResourceUtils;
import com.dallevex.commonlib.utils.ToastUtil;
import com.dallevex.domi.R;
import com.dallevex.domi.alibaba.CloudImageHelper;
import com.dallevex.domi.base.ApplicationController;
import com.dallevex.domi.friends.FriendsEvent;
import com.dallevex.domi.friends.FriendsModule;
import com.dallevex.domi.login.manager.UserManager;
import com.dallevex.domi.module.channel.event.AudioVolumeChangedEvent;
import com.dallevex.domi.module.channel.model.service.impl.ChannelServiceImpl;
import com.dallevex.domi.module.channel.voiceRoom.impl.VoiceRoomManager;
import com.dallevex.domi.module.channel.voiceRoom.impl.VoiceRoomStatusEvent;
import com.dallevex.domi.module.report.ReportFragment;
import com.dallevex.domi.module.videocall.manager.VideoCallManager;
import com.dallevex.domi.module.videocall.ui.VideoCallActivity;
import com.dallevex.domi.module.videogame.manager.VideoGameManager;
import com.dallevex.domi.protocol.AccountInterface;
import com.dallevex.domi.protocol.ChannelInterface;
import com.dallevex.domi.push.JumpManager;
import com.dallevex.domi.utils.ClipboardUtils;
import com.dallevex.domi.utils.DialogUtil;
import com.dallevex.mtp.hyns.NS;
import com.dallevex.mtp.logwrapper.KLog;

import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;

import java.util.HashMap;
import java.util.Map;

public class AddFriendDialog extends SafeDialog implements View.OnClickListener {
    public static final String TAG = "AddFriendDialog";

    /**
     * Callers pass a constant's ordinal() as the int from argument, and every check here compares
     * against ordinal(), so inserting or reordering constants changes the numbers that callers and
     * these checks agree on.
     */
    public enum FROM {
        VOICE_ROOM,
        CHANNEL_USERS,
        FRIENDS,
        BLACKS,
        FRI_REQUESTER,
        CHAT,
        TOPIC_DETAIL,
        MSG_LIST_AT,
        MSG_LIST_LIKE,
        VIDEO_ROOM,
        USER_PROFILE,
        TOPIC_LIST_AVATAR,
        TOPIC_LIST_AT,
        VIDEO_GAME,
    }

    /**
     * Role code passed in as typeInChannel. A value of 1 makes the admin row of the more-menu
     * appear, and 1 or 2 can enable the kick row through haveChannelRoomKickOutRight.
     */
    private int mTypeInChannel;
    /**
     * FROM ordinal of the opening context, set on each show and read by the volume, report, menu
     * and kick branches to choose what they do.
     */
    private int mFrom;
    private long mChannelId = 0;
    private long mRoomId = 0;
    /**
     * Account shown on the card. It stays 0 until show stores a value, and it must be positive
     * before the avatar and game-info taps navigate.
     */
    private long mUserDomiId = 0;
    /**
     * Assigned only by the three-argument show; the other overloads leave the previous value in
     * place. It is carried into AudioVolumeChangedEvent.
     */
    private long mUdbId = 0;
    /**
     * Role code of the shown user. Values 1 and 100 pick the identity icon, and 100 also hides the
     * chat and add buttons. A value of 2 switches the admin wording to cancel and makes the
     * confirm send type 0.
     */
    private int mUserTypeInChannel;

    private Context mContext;
    private FriendsModule mFriendsModule;
    /**
     * Collects the subscriptions of the kick and admin role requests.
     */
    private CompositeDisposable mCompositeDisposable = new CompositeDisposable();

    /**
     * A value of 1 enables the volume controls when the card is opened from CHAT. Together with
     * mAudioSessionId it is handed to the voice room manager.
     */
    private int mJoinAudio = 0;
    private long mAudioSessionId = 0;
    /**
     * 604800 seconds, sent as the duration argument of the channel blacklist request that performs
     * a channel kick.
     */
    private static final int SEVEN_DAYS_SECONDS = 3600 * 24 * 7;  //7天

    //语音通话信息
    private ImageButton mMoreMenuBtn;
    private ImageButton mVolumeBtn;
    private ProgressBar mUserVolumeProgressBar;

    private Button mPrivateChatBtn;
    private Button mAddFriendBtn;
    /**
     * The layout's original button text, captured once in initView so initData can restore it
     * after an earlier show replaced it with the video-room text.
     */
    private CharSequence mAddFriendBtnText;
    private View mAddFriendShadowView;
    public ImageView mUserAvatarImageView;
    public ImageView mUserIdentityIv;
    public ImageView mGenderIv;

    private TextView mAvatarClickTipsTv;

    private TextView mUserOfficialTv;
    private TextView mUserNickTextView;
    private TextView mUserIdTextView;
    private AccountInfo mAccountInfo;

    /**
     * More-menu sheet, built on first use and then reused. Closing this card through dismiss()
     * closes it too.
     */
    private Dialog mUserCtrlDialog;

    private View mUserCtrlDialogView;
    private TextView mReportTv;
    private TextView mPullBlacklistTv;
    private TextView mKickoutRoom;
    private TextView mCanel;
    private LinearLayout mAdminCtrlLayout;
    private LinearLayout mKickoutRoomLayout;
    private TextView mAdminCtrlTv;

    /**
     * Admin confirmation dialog, built on first use. Its buttons reach this class's onClick as
     * button_left and button_right.
     */
    private Dialog mAdminCtrlConfirmDialog;
    private View mAdminCtrlConfirmDialogView;
    private TextView commonTitleTv;
    private TextView commonSubTitleTv;
    private Button leftButton;
    private Button rightButton;

    /**
     * Drag state for the volume bar. The start Y and start progress are captured on ACTION_DOWN,
     * mLastVolume tracks the last applied value, and mUserVolume holds the clamped 0 to 100 value
     * given to show.
     */
    private float  mMotionStartY = 0;
    private float mStartVolume = 50;
    private float mLastVolume = 50;
    private int mVolumeBarHeight = 0;
    private int mUserVolume = 50;

    /**
     * Inflates and wires the views once, so the same dialog object can be shown many times for
     * different users. The full-screen sizes set here are applied again in onStart through
     * setAttributes.
     */
    public AddFriendDialog(@NonNull Context context) {
        super(context, R.style.Common_Dialog);
        mContext = context;
        View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_add_friend,
                null, false);
        setContentView(view);
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        // Friend state is read from this module on every show and again on every add_friend_btn
        // tap.
        mFriendsModule = ArkValue.getModule(FriendsModule.class);
        initView(view);
        //语音通话信息
        setVolumeBarTouchListerner();
        setCancelable(true);
    }

    /**
     * Shows the card with no channel, room or audio session and the default volume of 50.
     */
    public void show(int from,long userDomiId) {
        show(from, userDomiId, 0, 0, 0, 0);
    }

    /**
     * mUdbId is assigned after the card is already showing. It is still in place before any volume
     * release reads it for the event.
     */
    public void show(int from,long userDomiId, long udbId) {
        show(from, userDomiId, 0, 0, 0, 0);
        mUdbId = udbId;
    }

    public void show(int from,long userDomiId, long channelId, long roomId, int userTypeInChannel, int typeInChannel) {
        show(from, userDomiId, channelId, roomId, userTypeInChannel, typeInChannel,50, 0,0);
    }

    /**
     * Stores every argument and clamps the volume to 0..100, so 150 becomes 100 and -5 becomes 0.
     * It then rebuilds the view state in initData and only afterwards shows the dialog, so all
     * visibility decisions are made before the card appears.
     */
    public void show(int from,long userDomiId, long channelId, long roomId, int userTypeInChannel, int typeInChannel,
                     int userVolume, int joinAudio, long audioSessionId) {

        mFrom = from;
        mUserDomiId = userDomiId;
        mChannelId = channelId;
        mRoomId = roomId;
        mJoinAudio = joinAudio;
        mUserTypeInChannel = userTypeInChannel;
        mAudioSessionId = audioSessionId;
        mTypeInChannel = typeInChannel;
        mUserVolume = userVolume;
        if (mUserVolume < 0) {
            mUserVolume = 0;
        } else if (mUserVolume > 100) {
            mUserVolume = 100;
        }
        initData();
        show();
        // Records the page-show statistic on every show, whatever the from value.
        DataReporter.reportData("sys/pageshow/videoplay/card");
    }

    @Override
    public void dismiss() {
        super.dismiss();
        if (mUserCtrlDialog != null && mUserCtrlDialog.isShowing()) {
            mUserCtrlDialog.dismiss();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        EventBusManager.register(this);
        Window window = this.getWindow();
        if(window != null) {
            try {
                // Pins the card to the bottom, fills the screen and tints the backdrop with the
                // translucent color. Any exception from the window is only logged, and the card
                // still shows.
                window.setBackgroundDrawable(new ColorDrawable(ResourceUtils.getColor(R.color.black_transparency_5_percent)));
                WindowManager.LayoutParams wl = window.getAttributes();
                wl.gravity = Gravity.BOTTOM;
                wl.width = WindowManager.LayoutParams.MATCH_PARENT;
                wl.height = WindowManager.LayoutParams.MATCH_PARENT;
                window.setAttributes(wl);
            } catch (Exception e) {
                KLog.error(TAG, "add friend dialog on start error");
            }
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBusManager.unregister(this);
    }

    /**
     * Finds the views and makes this class their click listener. The id text and the copy icon
     * both copy the id, and add_friend_shadow closes the card.
     */
    private void initView(View rootView) {

        // With a null root every view field stays null, while later code uses them without checks,
        // so the layout must inflate to a view.
        if (rootView == null) {
            return;
        }
        mMoreMenuBtn    = rootView.findViewById(R.id.more_menu);
        mVolumeBtn      = rootView.findViewById(R.id.volume_ctrl_btn);
        mPrivateChatBtn = rootView.findViewById(R.id.private_chat_btn);
        mAddFriendBtn   = rootView.findViewById(R.id.add_friend_btn);
        mAddFriendBtnText = mAddFriendBtn.getText();
        mAddFriendShadowView   = rootView.findViewById(R.id.add_friend_shadow);

        mUserVolumeProgressBar = rootView.findViewById(R.id.mic_volume_progress_bar);
        mUserIdentityIv = rootView.findViewById(R.id.user_identity);
        mUserOfficialTv = rootView.findViewById(R.id.user_official);
        mUserNickTextView = rootView.findViewById(R.id.user_nick);
        mUserIdTextView = rootView.findViewById(R.id.user_id);
        mUserAvatarImageView = rootView.findViewById(R.id.user_avatar);
        mGenderIv = rootView.findViewById(R.id.gender_iv);
        rootView.findViewById(R.id.id_copy_iv).setOnClickListener(this);
        rootView.findViewById(R.id.user_id).setOnClickListener(this);
        mUserAvatarImageView.setOnClickListener(this);

        mAvatarClickTipsTv = rootView.findViewById(R.id.avatar_click_tips_tv);
        // One-time tip. The first construction that finds the flag false writes true and shows the
        // tip, and every later card hides it. Tapping the avatar or game info also hides it.
        if (!SharedPreferenceManager.ReadBooleanPreferences("add_friend", "avatar_click_tips_showed", false)) {
            SharedPreferenceManager.WriteBooleanPreferences("add_friend", "avatar_click_tips_showed", true);
            mAvatarClickTipsTv.setVisibility(View.VISIBLE);
        } else {
            mAvatarClickTipsTv.setVisibility(View.GONE);
        }

        mMoreMenuBtn.setOnClickListener(this);
        mVolumeBtn.setOnClickListener(this);
        mPrivateChatBtn.setOnClickListener(this);
        mAddFriendBtn.setOnClickListener(this);
        mAddFriendShadowView.setOnClickListener(this);
        rootView.findViewById(R.id.game_info_btn).setOnClickListener(this);

        if (mFrom == FROM.BLACKS.ordinal()) {
            mMoreMenuBtn.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Resets the buttons for the current show call because the dialog object is reused. Later
     * checks override earlier ones, so for the user's own account the self check hides the buttons
     * whatever the friend state or role.
     */
    private void initData() {
        // The volume button shows for VOICE_ROOM and VIDEO_ROOM, and for CHAT only when mJoinAudio
        // is 1. Its icon reflects whether mUserVolume is 0.
        if ((mFrom == FROM.VOICE_ROOM.ordinal())
         || (mFrom == FROM.CHAT.ordinal() && (mJoinAudio == 1))
         || (mFrom == FROM.VIDEO_ROOM.ordinal()) ) {
            if (mUserVolume == 0) {
                mVolumeBtn.setImageResource(R.drawable.slience);
            } else {
                mVolumeBtn.setImageResource(R.drawable.volume_white);
            }
            mVolumeBtn.setVisibility(View.VISIBLE);
        } else {
            mVolumeBtn.setVisibility(View.INVISIBLE);
        }
        // The bar gets the current volume even while hidden, so it opens at that value when
        // toggled visible.
        mUserVolumeProgressBar.setProgress(mUserVolume);
        mAddFriendBtn.setVisibility(View.VISIBLE);
        mPrivateChatBtn.setVisibility(View.VISIBLE);
        mMoreMenuBtn.setVisibility(View.VISIBLE);

        // A positive id that is already a friend turns the add button into the video-room action.
        // onClick repeats the friend check at tap time.
        if ( (mUserDomiId > 0) && mFriendsModule.isMyFriend(mUserDomiId) ) {
            //如果是好友，按钮内容改为"去视频房
            mAddFriendBtn.setText(R.string.go_to_video_room);
        } else {
            mAddFriendBtn.setText(mAddFriendBtnText);
        }
        // The user's own card offers no add, chat, menu or volume actions.
        if (mUserDomiId == UserManager.getInstance().getLoginDomiId()) {
            mAddFriendBtn.setVisibility(View.GONE);
            mPrivateChatBtn.setVisibility(View.GONE);
            mMoreMenuBtn.setVisibility(View.INVISIBLE);
            mVolumeBtn.setVisibility(View.INVISIBLE);
        }
        // Role 100 uses INVISIBLE rather than GONE, so the two buttons keep their space in the
        // layout.
        if (mUserTypeInChannel == 100) {
            mAddFriendBtn.setVisibility(View.INVISIBLE);
            mPrivateChatBtn.setVisibility(View.INVISIBLE);
        }

        // Fetches the account asynchronously and delivers the result on the thread chosen by
        // applySchedulers, where setUserData fills the card. On failure only a log line is
        // written, and the views keep what they last showed.
        NS.get(AccountInterface.class).queryAccountInfo(new QueryAccountReq(UserManager.getInstance().createRequestUserId(), mUserDomiId))
               .compose(RxThreadComposeUtil.<AccountInfoRsp>applySchedulers())
               .subscribe(new Consumer<AccountInfoRsp>() {
                   @Override
                   public void accept(AccountInfoRsp accountInfoRsp) throws Exception {
                       mAccountInfo = accountInfoRsp.getTAccount();
                       setUserData();
                   }
               }, new Consumer<Throwable>() {
                   @Override
                   public void accept(Throwable throwable) throws Exception {
                       KLog.info(TAG, "queryAccountInfo Exception! msg: %s", throwable.getMessage());
                   }
               });

    }

    /**
     * Copies the fetched account into the views. It returns with no change when the response
     * carried no account.
     */
    private void setUserData() {
        if (mAccountInfo == null) {
            return;
        }

        if (mUserNickTextView != null) {
            mUserNickTextView.setText(mAccountInfo.sNick);
        }

        if (mUserIdTextView != null) {
            // Shows lDomiId from the response, formatted through the user_id string resource.
            mUserIdTextView.setText(String.format(ResourceUtils.getString(R.string.user_id), mAccountInfo.lDomiId));
        }

        // The avatar loads only when the account has an avatar key. It asks CloudImageHelper for a
        // 200 by 200 variant and falls back to the default head icon.
        if (mUserAvatarImageView != null && !TextUtils.isEmpty(mAccountInfo.sAvatar)) {
            String avatarUrl = CloudImageHelper.getUserAvatarUrl(mAccountInfo.sAvatar, "h_200,w_200");
            ApplicationController.getImageLoader().loadCircleImageNoBorder(avatarUrl, mUserAvatarImageView, R.drawable.aurora_headicon_default);
        }

        // The identity icon follows the role passed to show, not the fetched account. Roles other
        // than 1 and 100 hide it without removing its space.
        if (mUserTypeInChannel == 1) {
            mUserIdentityIv.setVisibility(View.VISIBLE);
            mUserIdentityIv.setImageResource(R.drawable.channel_owner);
        } else if (mUserTypeInChannel == 100) {
            mUserIdentityIv.setVisibility(View.VISIBLE);
            mUserIdentityIv.setImageResource(R.drawable.visitor);
        } else {
            //管理员屏蔽此图标
            mUserIdentityIv.setVisibility(View.INVISIBLE);
        }

        // Gender codes other than 1 and 2 leave the icon as it was.
        if (mAccountInfo.iGender == 1) {
            mGenderIv.setVisibility(View.VISIBLE);
            mGenderIv.setImageResource(R.drawable.ic_gender_boy);
        } else if (mAccountInfo.iGender == 2) {
            mGenderIv.setVisibility(View.VISIBLE);
            mGenderIv.setImageResource(R.drawable.ic_gender_girl);
        }

        if (mAccountInfo.iOfficial == 1) {
            mUserOfficialTv.setVisibility(View.VISIBLE);
        } else {
            mUserOfficialTv.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.add_friend_btn:
                // Friendship is checked at tap time: a non-friend gets a friend request, and a
                // friend gets a video call.
                if (!mFriendsModule.isMyFriend(mUserDomiId)) {
                    addFriend();
                } else {
                    startVideoCall();
                }
                break;
            case R.id.pull_blacklist:
                // Blacklist and report start their work first and then close both the sheet and
                // the card.
                onPullBlacklistClicked();
                mUserCtrlDialog.dismiss();
                dismiss();
                break;
            case R.id.report:
                onReportClicked();
                mUserCtrlDialog.dismiss();
                dismiss();
                break;
            case R.id.id_copy_iv:
            case R.id.user_id:
                onIdCopyIvClicked();
                break;
            case R.id.cacel:
                mUserCtrlDialog.dismiss();
                break;
            case R.id.more_menu:
                onMoreMenuClicked();
                break;
            case R.id.volume_ctrl_btn:
                onVolumeCtrlBtnClicked();
                break;
            case R.id.private_chat_btn:
                JumpManager.gotoPrivateChat(mContext, mUserDomiId);
                dismiss();
                break;
            case R.id.kickout_room:
                // Both windows close before the kick runs, so the prompt of a video-room kick
                // appears with the card already gone.
                mUserCtrlDialog.dismiss();
                dismiss();
                onKickoutRoomClicked();
                break;
            case R.id.administrator_ctrl_text:
                // The card and sheet close first. The confirmation is a separate SafeDialog, so it
                // still opens after they are gone.
                dismiss();
                mUserCtrlDialog.dismiss();
                onAdminCtrlClicked();
                break;
            case R.id.user_avatar:
                onAvatarClicked();
                break;
            case R.id.button_left:
                mAdminCtrlConfirmDialog.dismiss();
                break;
            case R.id.button_right:
                // The confirmation closes first, and then the role change is sent.
                mAdminCtrlConfirmDialog.dismiss();
                onAdminCtrlConfirmClicked();
                break;
            case R.id.add_friend_shadow:
                dismiss();
                break;
            case R.id.game_info_btn:
                onGameInfoClicked();
                break;
            default:
                break;
        }
    }

    /**
     * Opens the profile only for a positive id and then hides the one-time tip.
     */
    private void onAvatarClicked() {
        if (mUserDomiId > 0) {
            JumpManager.gotoUserProfile(mContext, mUserDomiId);
            if (mAvatarClickTipsTv != null) {
                mAvatarClickTipsTv.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Same navigation as the avatar tap, plus the game-detail click statistic.
     */
    private void onGameInfoClicked() {
        if (mUserDomiId > 0) {
            JumpManager.gotoUserProfile(mContext, mUserDomiId);
            if (mAvatarClickTipsTv != null) {
                mAvatarClickTipsTv.setVisibility(View.GONE);
            }

            DataReporter.reportData("usr/click/gamedetail/usercard");
        }
    }

    /**
     * Starts a call with the loaded account. If the account query has not returned yet or the
     * manager is absent, nothing starts, but the click statistic is still reported.
     */
    private void startVideoCall() {
        VideoCallManager videoCallManager = ArkValue.getModule(VideoCallManager.class);
        if (videoCallManager != null && mAccountInfo != null) {
            videoCallManager.setInviteFriendInfo(mAccountInfo);
            videoCallManager.quickStartVideoCall(getContext(), VideoCallActivity.From.PROFILE);
        }
        DataReporter.reportData("usr/click/videoplay/card");
    }

    /**
     * Copies the id given to show as decimal text and confirms with a toast.
     */
    private void onIdCopyIvClicked() {
        ClipboardUtils.setClipboardText(mContext, String.valueOf(mUserDomiId));
        DataReporter.reportDataMap("usr/click/copy/id", "from", "idcard");
        ToastUtil.showShort(R.string.copyed);
    }

    /**
     * Offline, only the no-network toast is shown.
     */
    private void onReportClicked() {
        if (!NetworkManager.isNetworkAvailable(CommonApplication.getContext())) {
            ToastUtil.showShort(R.string.common_no_network);
            return;
        }

        // From VIDEO_ROOM and VIDEO_GAME this branch shows the success toast and makes no request.
        if(mFrom == FROM.VIDEO_ROOM.ordinal() || mFrom == FROM.VIDEO_GAME.ordinal()){
            ToastUtil.showShort(R.string.report_success);
        } else {
            // Other contexts need the loaded nickname, so nothing opens before the account query
            // returns.
            if (mAccountInfo != null) {
                JumpManager.gotoReportFragment(mContext, ReportFragment.FROM.CHANNEL, mAccountInfo.sNick, mUserDomiId, mChannelId, mRoomId, mAudioSessionId, null);
            }
        }
    }

    /**
     * The sheet is built once and reused. Its admin and kick rows are decided again from the
     * current values each time it opens.
     */
    private void onMoreMenuClicked() {

        // The first open inflates the sheet and finds its rows. Listeners and window setup happen
        // in the second null check further down, after visibility is decided.
        if (mUserCtrlDialog == null) {
            mUserCtrlDialogView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_user_ctrl, null);

            mReportTv = mUserCtrlDialogView.findViewById(R.id.report);
            mPullBlacklistTv = mUserCtrlDialogView.findViewById(R.id.pull_blacklist);
            mKickoutRoom = mUserCtrlDialogView.findViewById(R.id.kickout_room);
            mCanel = mUserCtrlDialogView.findViewById(R.id.cacel);

            mAdminCtrlTv = mUserCtrlDialogView.findViewById(R.id.administrator_ctrl_text);
            mAdminCtrlLayout = mUserCtrlDialogView.findViewById(R.id.administrator_ctrl_layout);
            mKickoutRoomLayout = mUserCtrlDialogView.findViewById(R.id.kickout_room_layout);
        }

            // The admin row shows only from CHANNEL_USERS, VOICE_ROOM or CHAT, and only when
            // mTypeInChannel is 1. Its text reads cancel when the shown user's role is 2, and set
            // otherwise.
            if ( ( (mFrom == FROM.CHANNEL_USERS.ordinal())
                    || (mFrom == FROM.VOICE_ROOM.ordinal())
                    || (mFrom == FROM.CHAT.ordinal()))
                 && (mTypeInChannel == 1) ) {
                mAdminCtrlLayout.setVisibility(View.VISIBLE);
                if (mUserTypeInChannel == 2) {
                    mAdminCtrlTv.setText(R.string.cancel_administrator);
                } else {
                    mAdminCtrlTv.setText(R.string.set_as_administrator);
                }
            } else {
                mAdminCtrlLayout.setVisibility(View.GONE);
            }

            //语音房间内，频道管理员、主持人，可踢出频道的人
            //视频房间，房主可踢出房间的人
            //视频游戏房，房主可踢出房间的人
            if ( ( (mFrom == FROM.VOICE_ROOM.ordinal()) || (mFrom == FROM.CHANNEL_USERS.ordinal()) || (mFrom == FROM.CHAT.ordinal()))
                 && haveChannelRoomKickOutRight() ) {
                // The kick row shows in two cases. Channel contexts need
                // haveChannelRoomKickOutRight, while VIDEO_ROOM and VIDEO_GAME need the logged-in
                // user to be the room creator. Every other case hides it.
                mKickoutRoomLayout.setVisibility(View.VISIBLE);
            }
            else if ( (mFrom == FROM.VIDEO_ROOM.ordinal()) && isVideoRoomOwner() ) {
                mKickoutRoomLayout.setVisibility(View.VISIBLE);
            }
            else if ( (mFrom == FROM.VIDEO_GAME.ordinal()) && isVideoRoomOwner() ) {
                mKickoutRoomLayout.setVisibility(View.VISIBLE);
            } else {
                mKickoutRoomLayout.setVisibility(View.GONE);
            }
        // Still null here only on the first open, so listeners and window attributes are applied
        // once.
        if (mUserCtrlDialog == null) {
            mReportTv.setOnClickListener(this);
            mPullBlacklistTv.setOnClickListener(this);
            mKickoutRoom.setOnClickListener(this);
            mAdminCtrlTv.setOnClickListener(this);
            mCanel.setOnClickListener(this);

            mUserCtrlDialog = new SafeDialog(mContext,R.style.Common_Dialog);
            mUserCtrlDialog.setCanceledOnTouchOutside(true);
            mUserCtrlDialog.setContentView(mUserCtrlDialogView);
            Window window = mUserCtrlDialog.getWindow();
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.gravity = Gravity.BOTTOM;
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            window.setAttributes(lp);
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        // The guard keeps a second tap from showing the sheet again while it is already open.
        if (!mUserCtrlDialog.isShowing()){
            mUserCtrlDialog.show();
        }
    }

    /**
     * True when mTypeInChannel is 1, or when it is 2 and the shown user's role is 0 or 101. For
     * example, 2 with a target of role 2 gives false, and the kick row stays hidden.
     */
    private boolean haveChannelRoomKickOutRight() {

        return ( (mTypeInChannel == 1)
              || ( (mTypeInChannel == 2)
                 && ( (mUserTypeInChannel == 0)
                      || (mUserTypeInChannel == 101)
                    )
                 )
        );

    }

    /**
     * Reads room info from the manager that matches mFrom, which must report being in a video
     * room. Any other from value, a missing manager or missing info gives false.
     */
    private boolean isVideoRoomOwner() {
        DomiRoomInfo videoRoomInfo = null;
        if (mFrom == FROM.VIDEO_GAME.ordinal()) {
            VideoGameManager videoGameManager = ArkValue.getModule(VideoGameManager.class);
            if (videoGameManager != null && videoGameManager.isInVideoRoom()) {
                videoRoomInfo = videoGameManager.getDomiRoomInfo();
            }
        } else if (mFrom == FROM.VIDEO_ROOM.ordinal()) {
            VideoCallManager videoCallManager = ArkValue.getModule(VideoCallManager.class);
            if (videoCallManager != null && videoCallManager.isInVideoRoom()) {
                videoRoomInfo = videoCallManager.getDomiRoomInfo();
            }
        }

        if (videoRoomInfo != null && videoRoomInfo.lCreatorDomiId == UserManager.getInstance().getLoginDomiId()) {
            return true;
        }
        return false;
    }

    /**
     * Toggles the vertical bar's visibility and enabled state together. Offline, it only shows the
     * no-network toast and leaves the bar as it was.
     */
    private void onVolumeCtrlBtnClicked() {

        if (!NetworkManager.isNetworkAvailable(CommonApplication.getContext())) {
            ToastUtil.showShort(R.string.common_no_network);
            return;
        }

        if (mUserVolumeProgressBar.getVisibility() == View.VISIBLE) {
            mUserVolumeProgressBar.setVisibility(View.INVISIBLE);
            mUserVolumeProgressBar.setEnabled(false);
        } else {
            mUserVolumeProgressBar.setVisibility(View.VISIBLE);
            mUserVolumeProgressBar.setEnabled(true);
        }
    }

    /**
     * Maps vertical drags on the bar to a volume relative to the progress at touch-down.
     */
    private void setVolumeBarTouchListerner(){
        mUserVolumeProgressBar.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        mVolumeBarHeight = mUserVolumeProgressBar.getHeight();
                        mMotionStartY = event.getY();
                        mStartVolume = mUserVolumeProgressBar.getProgress();
                        mLastVolume = mStartVolume;
                        break;
                    case MotionEvent.ACTION_MOVE:
                        float currentY = event.getY();
                        // Dragging up makes deltaY positive. For example, with a bar height of 200
                        // px, a max of 100 and a start progress of 50, moving up 40 px gives
                        // 40*100/200 = 20, so vol is 70.
                        float deltaY = mMotionStartY - currentY;
                        float volume = (deltaY * mUserVolumeProgressBar.getMax()) / mVolumeBarHeight;
                        float vol = mStartVolume + volume;
                        // Snaps the ends so a drag near the top or bottom lands exactly on 100 or
                        // 0; 99.4 becomes 100 and 0.8 becomes 0.
                        if (vol >= 99) {
                            vol = 100;
                        } else if (vol <= 1){
                            vol = 0;
                        }

                        // Applies only changes of at least one unit from the last applied value,
                        // which limits how often the voice room manager is called during a drag.
                        if (Math.abs(mLastVolume - vol) >= 1) {
                            mUserVolumeProgressBar.setProgress(Math.round(vol));
                            mLastVolume = vol;
                            setSpecificUserVolume(Math.round(vol));
                        }
                        break;
                    case MotionEvent.ACTION_UP:
                        // On release the icon follows the final value, and that value is
                        // published. mLastVolume is the last applied value, or the start progress
                        // if the finger never moved a full unit.
                        if (mLastVolume == 0) {
                            mVolumeBtn.setImageResource(R.drawable.slience);
                        } else if (mLastVolume > 0) {
                            mVolumeBtn.setImageResource(R.drawable.volume_white);
                        }
                        onVolumeChanged(Math.round(mLastVolume));
                        break;
                    default:
                        break;
                }
                // Returning false leaves the event to the bar's own handling.
                return false;
            }
        });
    }

    /**
     * Publishes the final volume as two sticky events, so subscribers that register later still
     * get the latest value.
     */
    private void onVolumeChanged(int volume) {
        AudioVolumeChangedEvent volEvent = new AudioVolumeChangedEvent(mFrom, mUserDomiId, mUdbId, volume);
        EventBusManager.postSticky(volEvent);
        VoiceRoomStatusEvent statusEvent = new VoiceRoomStatusEvent(mUserDomiId, VoiceRoomStatusEvent.VOICE_ROOM_STATUS_EURI.MUTE_SPECIFIC_USER.ordinal(), volume);
        EventBusManager.postSticky(statusEvent);
    }

    /**
     * The live volume applies only for VOICE_ROOM, or for CHAT with mJoinAudio 1. Other contexts,
     * VIDEO_ROOM included, get the value only through the release events.
     */
    private void setSpecificUserVolume(int volume) {
        if ((mFrom == FROM.VOICE_ROOM.ordinal()) || ((mFrom == FROM.CHAT.ordinal() && (mJoinAudio == 1)))) {
            KLog.info(TAG,"set user volume domiId:%d, audioSessionId():%d, volume :%d",mUserDomiId,mAudioSessionId,volume);
            VoiceRoomManager roomManager = ArkValue.getModule(VoiceRoomManager.class);
            roomManager.setSpecificUserVolume(mUserDomiId,mAudioSessionId,volume);
        }
    }

    /**
     * Offline, only a toast. Otherwise FriendsModule sends the request tagged IDCARD, and an
     * APPLY_FRIEND FriendsEvent closes the card in onEvent.
     */
    private void addFriend() {

        if (!NetworkManager.isNetworkAvailable(CommonApplication.getContext())) {
            ToastUtil.showShort(R.string.common_no_network);
            return;
        }

        mFriendsModule.addFriend(mUserDomiId, FriendsModule.From.IDCARD);
    }

    /**
     * Offline, only a toast. Otherwise FriendsModule is asked to blacklist the shown user.
     */
    private void onPullBlacklistClicked() {

        if (!NetworkManager.isNetworkAvailable(CommonApplication.getContext())) {
            ToastUtil.showShort(R.string.common_no_network);
            return;
        }

        mFriendsModule.requestAddBlackList(mUserDomiId);
    }

    /**
     * Video contexts go through a confirmation prompt, and every other context sends the channel
     * blacklist request directly.
     */
    private void onKickoutRoomClicked() {
        if (!NetworkManager.isNetworkAvailable(CommonApplication.getContext())) {
            ToastUtil.showShort(R.string.common_no_network);
            return;
        }

        if ( (mFrom == FROM.VIDEO_ROOM.ordinal()) || (mFrom == FROM.VIDEO_GAME.ordinal())) {
            kickoutVideoRoomUser();
        } else {
            kickoutChannelRoomUser();
        }
    }

    /**
     * 踢出频道语音房间里的用户
     */
    private void kickoutChannelRoomUser() {
        // A channel is required. With channelId 0, which is what the two- and three-argument show
        // overloads pass, nothing is sent.
        if (mChannelId == 0) {
            return;
        }
        // Blacklists the shown user in mChannelId for SEVEN_DAYS_SECONDS and adds the subscription
        // to mCompositeDisposable.
        mCompositeDisposable.add(NS.get(ChannelInterface.class).blacklistChannelUserVx(
                new BlacklistChannelUserVxReq(UserManager.getInstance().createRequestUserId(), mChannelId, 0, mUserDomiId, SEVEN_DAYS_SECONDS))
                .compose(RxThreadComposeUtil.<BlacklistChannelUserVxRsp>applySchedulers())
                .subscribe(new Consumer<BlacklistChannelUserVxRsp>() {
                    @Override
                    public void accept(BlacklistChannelUserVxRsp rsp) throws Exception {
                        // Code 0 shows the success toast, code 13 shows the server message when it
                        // is not empty, and other codes are only logged.
                        if (rsp.tRetCode.getICode() == 0) {
                            KLog.info(TAG,"踢出房间成功！");
                            ToastUtil.showShort(R.string.kickout_room_sucess);
                        } else if (rsp.tRetCode.getICode() == 13) {
                            String error = rsp.tRetCode.getSMsg();
                            if (!error.isEmpty()) {
                                ToastUtil.showLong(rsp.tRetCode.getSMsg());
                            }
                        } else {
                            KLog.info(TAG,"踢出房间失败！%d", rsp.tRetCode.iCode);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        KLog.error(TAG,"踢出房间异常！%s", throwable.getMessage());
                    }
                }));
    }

    /**
     * Uses the room id held by VideoCallManager rather than mRoomId. Without the manager or room
     * info it returns silently. Success shows a toast built from the nickname, a failure code
     * shows the server message, and errors are ignored.
     */
    private void realKickOutVideoRoomUser() {

        VideoCallManager videoCallManager = ArkValue.getModule(VideoCallManager.class);
        if (videoCallManager == null) {
            return;
        }

        DomiRoomInfo domiRoomInfo = videoCallManager.getDomiRoomInfo();
        if (domiRoomInfo == null) {
            return;
        }

        mCompositeDisposable.add(NS.get(ChannelInterface.class).removeRoomMemberByHomeOwner(new RemoveRoomMemberByHomeOwnerReq(
                                                                UserManager.getInstance().createRequestUserId(),
                                                                domiRoomInfo.lRoomId, mUserDomiId))
                        .compose(RxThreadComposeUtil.<CommonRetCode>applySchedulers())
                        .subscribe(new Consumer<CommonRetCode>() {
                            @Override
                            public void accept(CommonRetCode commonRetCode) throws Exception {
                                KLog.info(TAG, "removeRoomMemberByHomeOwner " + commonRetCode.toString());
                                if (commonRetCode.iCode == 0) {
                                    ToastUtil.showShort(mAccountInfo.sNick + " 已被踢出房间");
                                } else {
                                    ToastUtil.showShort(commonRetCode.sMsg);
                                }
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {

                            }
                        })
        );
    }

    /**
     * Same flow as realKickOutVideoRoomUser, but it takes the room from VideoGameManager and calls
     * the video-game removal endpoint.
     */
    private void realKickOutVideoGameRoomUser() {

        VideoGameManager videoGameManager = ArkValue.getModule(VideoGameManager.class);
        if (videoGameManager == null) {
            return;
        }

        DomiRoomInfo domiRoomInfo = videoGameManager.getDomiRoomInfo();
        if (domiRoomInfo == null) {
            return;
        }

        mCompositeDisposable.add(NS.get(ChannelInterface.class).videoGameRemoveRoomMemberByHomeOwner( new RemoveRoomMemberByHomeOwnerReq(
                                                                UserManager.getInstance().createRequestUserId(),
                                                                domiRoomInfo.lRoomId, mUserDomiId))
                        .compose(RxThreadComposeUtil.<CommonRetCode>applySchedulers())
                        .subscribe(new Consumer<CommonRetCode>() {
                            @Override
                            public void accept(CommonRetCode commonRetCode) throws Exception {
                                KLog.info(TAG, "videoGameRemoveRoomMemberByHomeOwner " + commonRetCode.toString());
                                if (commonRetCode.iCode == 0) {
                                    ToastUtil.showShort(mAccountInfo.sNick + " 已被踢出房间");
                                } else {
                                    ToastUtil.showShort(commonRetCode.sMsg);
                                }
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {

                            }
                        })
        );
    }

    //踢出视频房间和视频游戏房间里的用户
    private void kickoutVideoRoomUser() {

        // The loaded account is required for the nickname in the prompt and in the success toast.
        if (mAccountInfo == null) {
            return;
        }

        // Only VIDEO_ROOM records the kick-click statistic.
        if (mFrom == FROM.VIDEO_ROOM.ordinal()) {
            DataReporter.reportData("usr/click/driveaway/videoplay");
        }

        // The removal runs only from the onCancelClick callback; onOKClick just closes the prompt.
        DialogUtil.showOneTitleDialog(mContext, "确定要把 " + mAccountInfo.sNick + " 踢出房间吗", "取消", "确定", new DialogUtil.DialogListener() {
            @Override
            public void onOKClick(DialogInterface dialog) {
                dialog.dismiss();
            }

            @Override
            public void onCancelClick(DialogInterface dialog) {
                dialog.dismiss();
                // Only VIDEO_ROOM reports the confirm statistic with both ids before the removal.
                if (mFrom == FROM.VIDEO_ROOM.ordinal()) {
                    Map<String ,String> map = new HashMap<>();
                    map.put("owner",String.valueOf(UserManager.getInstance().getLoginDomiId()));
                    map.put("user",String.valueOf(mUserDomiId));
                    DataReporter.reportData("usr/click/driveaway-confirm/videoplay",map);
                    realKickOutVideoRoomUser();
                } else if (mFrom == FROM.VIDEO_GAME.ordinal()) {
                    realKickOutVideoGameRoomUser();
                }
            }
        });
    }

    /**
     * Builds the confirmation once, and only after the account has loaded. Its title is filled
     * from the nickname and role as they are at that moment.
     */
    private void onAdminCtrlClicked() {
        if (mAdminCtrlConfirmDialog == null && mAccountInfo != null) {
            mAdminCtrlConfirmDialogView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_common_two_title, null);
            commonTitleTv = mAdminCtrlConfirmDialogView.findViewById(R.id.common_title);
            commonSubTitleTv = mAdminCtrlConfirmDialogView.findViewById(R.id.common_subtitle);
            leftButton = mAdminCtrlConfirmDialogView.findViewById(R.id.button_left);
            rightButton = mAdminCtrlConfirmDialogView.findViewById(R.id.button_right);
            leftButton.setOnClickListener(this);
            rightButton.setOnClickListener(this);

            String nickName = mAccountInfo.sNick;
            // Names longer than six characters keep their first five plus an ellipsis, so a
            // seven-character name abcdefg becomes abcde..., while a six-character name stays
            // whole.
            if (nickName.length() > 6) {
                nickName = nickName.substring(0, 5) + "...";
            }
            if (mUserTypeInChannel == 2 ) {
                commonTitleTv.setText(String.format(ResourceUtils.getString(R.string.confirm_cancel_administrator), nickName));
            } else {
                commonTitleTv.setText(String.format(ResourceUtils.getString(R.string.confirm_set_administrator), nickName));
            }
            commonSubTitleTv.setText(R.string.administrator_power);
            leftButton.setText(R.string.cancel);
            rightButton.setText(R.string.confirm);

            mAdminCtrlConfirmDialog = new SafeDialog(mContext, R.style.Common_Dialog);
            mAdminCtrlConfirmDialog.setCanceledOnTouchOutside(true);
            mAdminCtrlConfirmDialog.setContentView(mAdminCtrlConfirmDialogView);
            Window window = mAdminCtrlConfirmDialog.getWindow();
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.gravity = Gravity.BOTTOM;
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            window.setAttributes(lp);
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        // If the account has not loaded on the first call, the dialog stays null and nothing
        // shows.
        if (mAdminCtrlConfirmDialog != null && !mAdminCtrlConfirmDialog.isShowing()) {
            mAdminCtrlConfirmDialog.show();
        }
    }

    /**
     * Role 2 sends type 0 and any other role sends type 1, for mChannelId and mUserDomiId. The
     * response is only logged.
     */
    private void onAdminCtrlConfirmClicked() {
        //设置或取消指定用户的管理员权限
        final int type;
        if (mUserTypeInChannel == 2){
            type =  0;
        } else {
            type =  1;
        }
        mCompositeDisposable.add(ChannelServiceImpl.getInstance().authorizeChannelAdminVx(mChannelId, mUserDomiId,type).compose(RxThreadComposeUtil.<AuthorizeChannelAdminVxRsp>applySchedulers()).subscribe(new Consumer<AuthorizeChannelAdminVxRsp>() {
            @Override
            public void accept(AuthorizeChannelAdminVxRsp authorizeChannelAdminVxRsp) throws Exception {
                KLog.info(TAG, "authorizeChannelAdminVx %s", authorizeChannelAdminVxRsp.tRetCode.toString());
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                KLog.error(TAG, "authorizeChannelAdminVx Exception : %s", throwable.getMessage());
            }
        }));
    }

    /**
     * Delivered on the main thread while the card is registered. Only APPLY_FRIEND closes the
     * card.
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onEvent(FriendsEvent event) {
        int status = event.mStatus;
        switch (event.mOption)
        {
            case APPLY_FRIEND:
                dismiss();
                break;
            default:
                break;
        }
    }
}
