/*
 * Shows, hides and removes two app-wide EasyFloat windows: an audio float that appears while the
 * user is in a voice room they are not viewing, and a video-invite float. Event-bus handlers for
 * room entry and exit, foreground changes, login state, blacklisting, invite timeouts and unread
 * hints decide when each float changes state. The handlers share state: the last attached
 * activity, the id of the last entered room, the foreground flag and the invite source. The
 * attached activity supplies the context for permission checks, dialogs and float creation, so
 * attachActivity should run before events that show a float. Showing goes from showAppFloat
 * through a permission check to either re-showing an existing float or building it in
 * createAppFloatInner.
 */
package com.dallevex.domi.module.channel.voiceRoom.floating.manager;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.PowerManager;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.duowan.DOMI.BlacklistChannelUserVxNotice;
import com.duowan.DOMI.RoomInviteTimeOutInfo;
import com.duowan.DOMI.VideoGameInviteTimeOutInfo;
import com.duowan.ark.ArkValue;
import com.duowan.ark.module.ArkModule;
import com.dallevex.commonlib.eventbus.EventBusManager;
import com.dallevex.commonlib.eventbus.entity.LoginStateEvent;
import com.dallevex.commonlib.manager.file.SharedPreferenceManager;
import com.dallevex.commonlib.utils.DensityUtil;
import com.dallevex.domi.R;
import com.dallevex.domi.alibaba.CloudImageHelper;
import com.dallevex.domi.application.DomiApplication;
import com.dallevex.domi.application.event.AppForeGroundEvent;
import com.dallevex.domi.base.ApplicationController;
import com.dallevex.domi.login.manager.UserManager;
import com.dallevex.domi.module.channel.event.EnterRoomEvent;
import com.dallevex.domi.module.channel.event.ExitChannelEvent;
import com.dallevex.domi.module.channel.event.ExitRoomEvent;
import com.dallevex.domi.module.channel.event.UnreadHintShowEvent;
import com.dallevex.domi.module.channel.ui.RoomConstant;
import com.dallevex.domi.module.channel.voiceRoom.impl.VoiceRoomManager;
import com.dallevex.domi.module.channel.voiceRoom.impl.VoiceRoomStatusEvent;
import com.dallevex.domi.module.video.entity.VideoInviteInfo;
import com.dallevex.domi.module.video.event.BeInviteNavEvent;
import com.dallevex.domi.module.videocall.manager.VideoCallManager;
import com.dallevex.domi.module.videogame.entity.jce.RoomInviteInfo;
import com.dallevex.domi.module.videogame.manager.VideoGameManager;
import com.dallevex.domi.push.JumpManager;
import com.dallevex.domi.utils.DialogUtil;
import com.dallevex.domi.utils.keyboard.GlobalLayoutListener;
import com.dallevex.domi.utils.keyboard.OnKeyboardChangedListener;
import com.dallevex.mtp.logwrapper.KLog;
import com.dallevex.sdk.api.HYConstant;
import com.lzf.easyfloat.EasyFloat;
import com.lzf.easyfloat.enums.ShowPattern;
import com.lzf.easyfloat.enums.SidePattern;
import com.lzf.easyfloat.interfaces.OnFloatCallbacks;
import com.lzf.easyfloat.interfaces.OnPermissionResult;
import com.lzf.easyfloat.permission.PermissionUtils;

import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Registers itself on the event bus in its constructor, so every onEvent handler below runs on the
 * main thread.
 */
public class FloatingViewManager extends ArkModule {
    private static final String TAG = "EasyFloatFloatingViewManager";
    /**
     * Maximum milliseconds between ACTION_DOWN and ACTION_UP for a touch to count as a click; for
     * example, 120 ms is a click and 200 ms is treated as a drag.
     */
    private static final int TOUCH_TIME_THRESHOLD = 150;
    /**
     * Tags that identify each float inside EasyFloat; every show, hide, dismiss and lookup is
     * keyed by one of them.
     */
    private static final String AUDIO_FLOAT = "audio_float";
    private static final String VIDEO_BE_INVITE_FLOAT = "video_be_invite_float";
    /**
     * Compared with getSimpleName() of the attached activity, so a renamed activity class would no
     * longer match.
     */
    private static final String CHANNEL_ACTIVITY_NAME = "ChannelActivity";
    private static final String BE_INVITE_ACTIVITY = "BeInvitedActivity";

    /**
     * The most recently attached activity; it is replaced on each attach and never cleared.
     */
    private Activity mActivity;
    /**
     * Written on every ACTION_DOWN and shared by both floats' touch handlers.
     */
    private long mLastTouchDownTime;
    /**
     * Starts as true and is updated only by AppForeGroundEvent; tryShowFloat reads it.
     */
    private boolean mIsAppForground = true;

    /**
     * Set by BeInviteNavEvent: 1 selects VideoGameManager and 0 selects VideoCallManager when the
     * invite float is clicked. With -1 or any other value, a click only hides the float.
     */
    private int mFrom =-1;

    /**
     * Looked up once at construction and may be null, which is why most handlers check it.
     */
    private VoiceRoomManager mVoiceRoomManager = ArkValue.getModule(VoiceRoomManager.class);
    /**
     * Room id from the last EnterRoomEvent; 0 until one arrives.
     */
    private long mCurrentRoomId;

    public FloatingViewManager()  {
        KLog.info(TAG,"init");
        EventBusManager.register(this);
        mLastTouchDownTime = 0;
        mCurrentRoomId = 0;
    }

    /**
     * Each attach of a ChannelActivity adds a new keyboard listener to that activity's root view.
     */
    public void attachActivity(Activity activity){
        mActivity  = activity;
        tryObserveKeyboardChange();
    }

    private void tryObserveKeyboardChange(){
        // Read once here and captured by the listener, so a later change to this preference does
        // not affect an existing listener.
        boolean isRequestPermission = SharedPreferenceManager.ReadBooleanPreferences("floating_view_permission","floating_view_permission_requested",false);
        // Keyboard tracking applies only when the attached activity is ChannelActivity.
        if(mActivity != null  && mActivity.getClass().getSimpleName().equals(CHANNEL_ACTIVITY_NAME)) {
            View mViewOfLayout = mActivity.getWindow().getDecorView().getRootView();
            if(mViewOfLayout == null){
                return;
            }

            mViewOfLayout.getViewTreeObserver().addOnGlobalLayoutListener(new GlobalLayoutListener(mViewOfLayout,new OnKeyboardChangedListener() {
                @Override
                public void onChange(boolean isShow, int height, int width, int keyboardHeight) {
                    KLog.info(TAG, "isShow :%b ,height: %d , widh: %d",isShow, height, width);

                    // When the keyboard shows, the chat input bar's height is added to the
                    // reported height. maxheight is the space below the audio float. With a root
                    // height of 2000, a float top of 1500 and a float height of 200, maxheight is
                    // 300, so a combined height of 300 or more hides the float.
                    if(isShow){
                        View view = mActivity.findViewById(R.id.chat_input);

                        if(view != null){
                            height += view.getHeight();
                        }
                        else{
                            KLog.info(TAG, "view is null");
                        }

                        int maxheight = mActivity.getWindow().getDecorView().getRootView().getHeight() - (getFloatViewVerticalPos() + getFloatViewHeight());

                        // maxheight is 0 or less when the float's bottom reaches the root's
                        // bottom; in that case nothing is hidden.
                        if(isFloatViewShow(AUDIO_FLOAT) &&   maxheight  > 0 && height >= maxheight){
                            hideAppFloat(AUDIO_FLOAT);
                        }
                    }
                    else{
                        // When the keyboard closes, the float is offered again, but only if the
                        // permission flag was already set at attach time.
                        if(isRequestPermission == true){
                            tryShowFloat(AUDIO_FLOAT);
                        }
                    }
                }
            }));
        }
    }

    /**
     * Does nothing if the float already shows. The audio float needs the user to be in a voice
     * room and either the app to be in the background or mCurrentRoomId not to be the current
     * voice room. The invite float has no extra condition.
     */
    private void tryShowFloat(String tag){
        if(isFloatViewShow(tag)){
            return ;
        }

        if(tag.equals(AUDIO_FLOAT)) {
            if ((mVoiceRoomManager  != null  && mVoiceRoomManager.isInVoiceRoom())
                    && (!mIsAppForground
                    || (mIsAppForground && !mVoiceRoomManager.isCurrentRoom(mCurrentRoomId)))) {
                showAppFloat(tag);
            }
        }
        else if(tag.equals(VIDEO_BE_INVITE_FLOAT)){
            showAppFloat(tag);
        }

    }

    /**
     * Does nothing if the float is not showing. The audio float hides when the user has left the
     * voice room, or when the attached ChannelActivity is showing the current voice room. This
     * reads mActivity's class, so attachActivity must have run.
     */
    private void  tryHideFloat(String tag){
        if(isFloatViewShow(tag) == false){
            return ;
        }

        if(tag.equals(AUDIO_FLOAT)){
            if( mVoiceRoomManager  != null &&( !mVoiceRoomManager.isInVoiceRoom()
                    || (mVoiceRoomManager.isInVoiceRoom() && mActivity.getClass().getSimpleName().equals(CHANNEL_ACTIVITY_NAME) && mVoiceRoomManager.isCurrentRoom(mCurrentRoomId)))){
                hideAppFloat(AUDIO_FLOAT);
            }
        }
        else if(tag.equals(VIDEO_BE_INVITE_FLOAT)){
            hideAppFloat(tag);
        }
    }

    /**
     * The first call ever sets the shared preference flag. If permission is missing at that point,
     * it opens the explanation dialog. Later calls without permission do nothing, so the dialog
     * appears at most once while the flag stays set.
     */
    public void showAppFloat(String tag){
        if(SharedPreferenceManager.ReadBooleanPreferences("floating_view_permission","floating_view_permission_requested",false) == false){
            SharedPreferenceManager.WriteBooleanPreferences("floating_view_permission", "floating_view_permission_requested", true);
            if(PermissionUtils.checkPermission(mActivity)){
                // Re-shows a float that was only hidden. If none is registered under this tag, it
                // still is not showing, so it is created.
                realShowAppFloat(tag);

                if(isFloatViewShow(tag) == false){
                    createAppFloat(tag);
                }
            }
            else{
                openConfirmPermissionDialog(tag);
            }
        }
        else{
            if(PermissionUtils.checkPermission(mActivity)){
                realShowAppFloat(tag);

                if(isFloatViewShow(tag) == false){
                    createAppFloat(tag);
                }
            }
        }
    }

    /**
     * Finishes an attached BeInvitedActivity first, so the float and that screen are not both
     * visible.
     */
    private void realShowAppFloat(String tag){
        tryCloseBeInviteActivity();
        EasyFloat.showAppFloat(tag);
    }

    /**
     * 悬浮窗权限提示
     */
    private void openConfirmPermissionDialog(String tag){
        View dialogView1 = mActivity.getLayoutInflater().inflate(R.layout.dialog_common_two_title,null);
        TextView  title = (TextView) dialogView1.findViewById(R.id.common_title);
        TextView subTitle = (TextView) dialogView1.findViewById(R.id.common_subtitle);
        Button button_ok = (Button) dialogView1.findViewById(R.id.button_left);
        Button button_cancel = (Button) dialogView1.findViewById(R.id.button_right);
        // The cast requires the title's parent in dialog_common_two_title to be a RelativeLayout;
        // the margin is 46 dp converted to pixels.
        RelativeLayout.LayoutParams params =(RelativeLayout.LayoutParams) title.getLayoutParams();
        params.topMargin = DensityUtil.dip2px(mActivity,46);
        title.setText(R.string.open_floating_permission_tips);

        title.setLayoutParams(params);
        subTitle.setVisibility(View.GONE);
        button_ok.setText(R.string.cancel);
        button_cancel.setText(R.string.open_immediate);
        DialogUtil.showCustomDialog(mActivity, dialogView1,R.id.button_left, R.id.button_right, new DialogUtil.DialogListener() {
            @Override
            public void onOKClick(DialogInterface dialog) {
                dialog.dismiss();
            }

            @Override
            public void onCancelClick(DialogInterface dialog) {
                dialog.dismiss();
                requestPermission(tag);
            }
        });
    }

    /**
     * On grant, the float is created directly; on denial, nothing happens and the preference flag
     * stays set.
     */
    private void requestPermission(String tag){
        PermissionUtils.requestPermission(mActivity, new OnPermissionResult() {
            @Override
            public void permissionResult(boolean isOpen) {
                if(isOpen){
                    createAppFloat(tag);
                }
            }
        });
    }

    /**
     * 创建悬浮窗
     */
    private void createAppFloat(String tag){
        if(tag.equals(AUDIO_FLOAT)){
            createAuidoFloat();
        }
        else if(tag.equals(VIDEO_BE_INVITE_FLOAT)) {
           createVideoBeInvitedFloat();
        }
    }


    private void createAuidoFloat() {
        // The float's y offset is -40 dp, converted to pixels in createAppFloatInner; the invite
        // float uses -120 dp.
        createAppFloatInner(AUDIO_FLOAT, R.layout.audio_floating_view, -40, new OnAppFloatListerner() {
            @Override
            public void onFloatCreateSucess() {
                // The avatar is filled in only after EasyFloat reports success, since the float
                // view does not exist before that.
                updateAudioFloatingViewIcon();
            }

            @Override
            public void onVideoFloatClicked() {
                // The float is hidden, not dismissed, before jumping to the current room, so a
                // later realShowAppFloat can show it again.
                hideAppFloat(AUDIO_FLOAT);
                JumpManager.gotoTargetRoom(DomiApplication.getContext(), mVoiceRoomManager.getCurrentRoomInfo(), RoomConstant.FROM_FLOAT);
            }
        });
    }

    private void  createVideoBeInvitedFloat(){
        tryCloseBeInviteActivity();
       createAppFloatInner(VIDEO_BE_INVITE_FLOAT, R.layout.video_be_invited_floatingview, -120, new OnAppFloatListerner() {
           @Override
           public void onFloatCreateSucess() {
           }

           @Override
           public void onVideoFloatClicked() {
               hideAppFloat(VIDEO_BE_INVITE_FLOAT);
               // The invite data comes from whichever manager mFrom selects. The last
               // VideoInviteInfo argument repeats that source, 1 or 0.
               if(mFrom == 1){
                   VideoGameManager videoGameManager = ArkValue.getModule(VideoGameManager.class);
                   if(videoGameManager != null){
                       RoomInviteInfo inviteInfo = videoGameManager.getRoomInviteInfo();
                       VideoInviteInfo videoInviteInfo = new VideoInviteInfo(inviteInfo.lDomiId,inviteInfo.sNickName,inviteInfo.sAvatar,inviteInfo.tDomiRoomInfo,1);
                       JumpManager.gotoVideoBeInvited(mActivity,videoInviteInfo);
                   }
               }
               else if(mFrom == 0){
                   VideoCallManager videoCallManager = ArkValue.getModule(VideoCallManager.class);
                   if(videoCallManager != null){
                       com.duowan.DOMI.RoomInviteInfo inviteInfo = videoCallManager.getRoomInviteInfo();
                       VideoInviteInfo videoInviteInfo = new VideoInviteInfo(inviteInfo.lDomiId,inviteInfo.sNickName,inviteInfo.sAvatar,inviteInfo.tDomiRoomInfo,0);
                       JumpManager.gotoVideoBeInvited(mActivity,videoInviteInfo);
                   }
               }
           }
       });
    }

    /**
     * Finishes the activity only when the attached one is a BeInvitedActivity that is not already
     * finishing.
     */
    private void tryCloseBeInviteActivity(){
        if(mActivity != null  && !mActivity.isFinishing() && mActivity.getClass().getSimpleName().equals(BE_INVITE_ACTIVITY)){
            mActivity.finish();
        }
    }

    /**
     * Builds a draggable float anchored at the right bottom with the given dp offset, using
     * EasyFloat's ALL_TIME show pattern and RESULT_HORIZONTAL side pattern. Of the callbacks, only
     * createdResult and touchEvent do any work.
     */
    private void createAppFloatInner(String tag,int layResId,int offSetDp, OnAppFloatListerner listerner ){
        EasyFloat.with(mActivity).setLayout(layResId)
                .setShowPattern(ShowPattern.ALL_TIME)
                .setSidePattern(SidePattern.RESULT_HORIZONTAL)
                .setDragEnable(true)
                .setTag(tag)
                .setGravity(Gravity.RIGHT | Gravity.BOTTOM, 0, DensityUtil.dip2px(DomiApplication.getContext(),offSetDp))
                .registerCallbacks(new OnFloatCallbacks() {
                    @Override
                    public void createdResult(boolean b, @Nullable String s, @Nullable View view) {
                        // Success reaches the listener only when EasyFloat reports the creation as
                        // successful.
                        if(b &&  listerner    != null){
                            listerner.onFloatCreateSucess();
                        }
                    }

                    @Override
                    public void show(@NotNull View view) {

                    }

                    @Override
                    public void hide(@NotNull View view) {

                    }

                    @Override
                    public void dismiss() {

                    }

                    @Override
                    public void touchEvent(@NotNull View view, @NotNull MotionEvent event) {
                        // The down time is stored, and on ACTION_UP a short press fires the
                        // listener. A down at 1000 ms and an up at 1120 ms gives 120 ms, which is
                        // under 150, so it is a click; an up at 1200 ms is not.
                        switch (event.getAction()) {
                            case MotionEvent.ACTION_DOWN:
                                mLastTouchDownTime = System.currentTimeMillis();
                                break;
                            case MotionEvent.ACTION_UP:
                                if(isOnClickEvent()) {
                                    if(listerner != null) {
                                       listerner.onVideoFloatClicked();
                                    }
                                }
                                break;
                            case MotionEvent.ACTION_MOVE:
                                break;
                        }
                    }

                    @Override
                    public void drag(@NotNull View view, @NotNull MotionEvent event) {

                    }

                    @Override
                    public void dragEnd(@NotNull View view) {

                    }

                    @Override
                    public void onOutSide(@NotNull View view) {

                    }
                })
                .show();
    }

    /**
     * Returns the audio float's on-screen y, or 0 when no audio float exists; all four geometry
     * helpers read only AUDIO_FLOAT.
     */
    private int getFloatViewVerticalPos(){
        View appFloatview = EasyFloat.getAppFloatView(AUDIO_FLOAT);
        int []  location = new int[2];
        if(appFloatview != null){
            appFloatview.getLocationOnScreen(location);
            return location[1];
        }
        else{
            return 0;
        }
    }

    /**
     * Also returns 0 when no activity is attached.
     */
    private int getFloatViewHorizontalPos(){
        View appFloatview = EasyFloat.getAppFloatView(AUDIO_FLOAT);
        int []  location = new int[2];
        if(appFloatview != null  && mActivity != null){
            appFloatview.getLocationOnScreen(location);
            return location[0];
        }
        else{
            return 0;
        }
    }

    private int getFloatViewHeight(){
        View appFloatview = EasyFloat.getAppFloatView(AUDIO_FLOAT);

        if(appFloatview  != null){
            return appFloatview.getHeight();
        }

        return 0;
    }

    private int getFloatViewWidth(){
        View appFloatview = EasyFloat.getAppFloatView(AUDIO_FLOAT);

        if(appFloatview  != null){
            return appFloatview.getWidth();
        }

        return 0;
    }


    /**
     * Stops early if the channel avatar is empty or the audio float view is missing. Otherwise it
     * shows the mask and the voice animation, then loads the avatar as a circle through
     * CloudImageHelper using the fixed size spec, with aurora_headicon_default as the fallback
     * image.
     */
    private void updateAudioFloatingViewIcon() {
        String iconUrl = mVoiceRoomManager.getCurrentChannelInfo().sAvatar;
        if (iconUrl.isEmpty()) {
            return;
        }

        View view = EasyFloat.getAppFloatView(AUDIO_FLOAT);
        if (view == null) {
            return;
        }
        ImageView iconImage = (ImageView) view.findViewById(R.id.icon);


        View mask = view.findViewById(R.id.icon_mask);
        mask.setVisibility(View.VISIBLE);

        View animView = view.findViewById(R.id.self_voice_anim);
        animView.setVisibility(View.VISIBLE);

        String sizes = "h_100,w_100";
        String cloudIconUrl = CloudImageHelper.getUserAvatarUrl(iconUrl,sizes);

        int id = R.drawable.aurora_headicon_default;

        ApplicationController.getImageLoader().loadCircleImageNoBorder(cloudIconUrl,iconImage,id);
    }

    /**
     * 隐藏悬浮窗
     */
    public void hideAppFloat(String tag) {
        // Hiding keeps the float registered so it can be shown again; dismissAppFloat removes it,
        // so the next show has to create it again.
        if(isFloatViewShow(tag)){
            EasyFloat.hideAppFloat(tag);
        }
    }

    /**
     * 关闭悬浮窗
     */
    public void dismissAppFloat(String tag) {
        EasyFloat.dismissAppFloat(tag);
    }


    /**
     * Measures from the down time shared by both floats, so it assumes only one float is touched
     * at a time.
     */
    protected boolean isOnClickEvent() {
        return System.currentTimeMillis() - mLastTouchDownTime < TOUCH_TIME_THRESHOLD ? true : false;
    }


    /**
     * Per-float hooks: one runs after a successful creation and one on a short tap.
     */
    interface OnAppFloatListerner {
        void onFloatCreateSucess();
        void onVideoFloatClicked();
    }

    /**
     * Both sides are compared as enum ordinals. A JOIN_ROOM key with MET_LOGOUT status removes the
     * audio float entirely.
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onEvent(VoiceRoomStatusEvent event) {
        int key = event.getKey();
        int status = event.getStatus();
        if (key == VoiceRoomStatusEvent.VOICE_ROOM_STATUS_EURI.JOIN_ROOM.ordinal()
                && status == HYConstant.HYVoiceLoginStatus.MET_LOGOUT.ordinal()) {
            dismissAppFloat(AUDIO_FLOAT);
        }
    }

    /**
     * Records the room id first, because tryShowFloat and tryHideFloat compare against it.
     * Entering the current voice room hides the float; entering any other room shows it, which may
     * open the permission dialog.
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onEvent(EnterRoomEvent event) {
        if(event != null && mVoiceRoomManager != null){
            mCurrentRoomId = event.mRoomId;
            if(mVoiceRoomManager.isInVoiceRoom()){
                if(mVoiceRoomManager.isCurrentRoom(event.mRoomId)){
                    hideAppFloat(AUDIO_FLOAT);
                }
                else {
                    showAppFloat(AUDIO_FLOAT);
                }
            }
        }
    }

    /**
     * Visitor exits are ignored. Otherwise the float shows if the user is still in a voice room
     * and hides if not.
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onEvent(ExitRoomEvent event) {
        if(event != null &&!event.mIsVisitor && mVoiceRoomManager != null){
            if(mVoiceRoomManager.isInVoiceRoom()){
                showAppFloat(AUDIO_FLOAT);
            }
            else{
                hideAppFloat(AUDIO_FLOAT);
            }
        }
    }

    /**
     * Only event.what 4 is handled, and it removes both floats.
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onEvent(LoginStateEvent event) {
        switch (event.what) {
            case 4:
                KLog.info(TAG, "LoginStateEvent");
              dismissAppFloat(AUDIO_FLOAT);
              dismissAppFloat(VIDEO_BE_INVITE_FLOAT);
                break;
            default:
                break;
        }
    }

    /**
     * Stores the foreground flag before deciding, because tryShowFloat reads it. The audio float
     * is offered only when the app goes to the background with the screen on. With no attached
     * activity, isScreenOn stays false, so the hide path runs.
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onEvent(AppForeGroundEvent event){
        KLog.info(TAG,"AppForeGroundEvent:%b",event.mIsAppForeGround);
        mIsAppForground = event.mIsAppForeGround;
        boolean isScreenOn = false;
        if(mActivity != null){
            PowerManager powerManager =(PowerManager) mActivity.getSystemService(Context.POWER_SERVICE);
            isScreenOn = powerManager.isScreenOn();
        }

        if(!event.mIsAppForeGround && isScreenOn){
            tryShowFloat(AUDIO_FLOAT);
        }
        else{
            tryHideFloat(AUDIO_FLOAT);
        }
    }

    /**
     * Asks EasyFloat whether the float registered under this tag is currently showing.
     */
    private boolean isFloatViewShow(String tag){
        return EasyFloat.appFloatIsShow(tag);
    }


    /**
     * Acts only when the notice concerns the logged-in user and their current voice channel; the
     * audio float is then removed.
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onEvent(BlacklistChannelUserVxNotice notice){
        KLog.info(TAG,"BlacklistChannelUserNotice %s",notice.toString());
        if(notice.lUid != UserManager.getInstance().getLoginDomiId()){
            return ;
        }
        if(mVoiceRoomManager != null  && mVoiceRoomManager.isInVoiceRoom()
                && mVoiceRoomManager.isCurrentChannel(notice.lChannelId)){
            dismissAppFloat(AUDIO_FLOAT);
        }
    }


    /**
     * Unlike the other handlers, this one reads mVoiceRoomManager without a null check.
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onEvent(ExitChannelEvent event){
        if(mVoiceRoomManager.isInVoiceRoom()
                && mVoiceRoomManager.isCurrentChannel(event.mChannelId)){
            dismissAppFloat(AUDIO_FLOAT);
        }
    }

    /**
     * The source is stored before the float is shown, so a later tap opens the invite from the
     * matching manager.
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onEvent(BeInviteNavEvent event){
        mFrom = event.type;
        tryShowFloat(VIDEO_BE_INVITE_FLOAT);
    }

    /**
     * An invite timeout hides the invite float; it is hidden rather than dismissed.
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onEvent(RoomInviteTimeOutInfo info)
    {
        tryHideFloat(VIDEO_BE_INVITE_FLOAT);
    }


    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onEvent(VideoGameInviteTimeOutInfo info)
    {
        tryHideFloat(VIDEO_BE_INVITE_FLOAT);
    }

    /**
     * Acts only when the hint is becoming visible, an activity is attached and the audio float is
     * showing.
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onEvent(UnreadHintShowEvent event){
        if(!event.isShow || mActivity == null){
            return ;
        }

        if(isFloatViewShow(AUDIO_FLOAT)){
            View unReadMsgView = mActivity.findViewById(R.id.tv_msg_unread);
            if(unReadMsgView == null){
                return ;
            }

            // Posting defers the measurement until the view has been laid out, so its location and
            // height are current.
            unReadMsgView.post(new Runnable() {
                @Override
                public void run() {
                    int []  location = new int[2];

                    unReadMsgView.getLocationOnScreen(location);
                    int tvMessageTop = location[1];
                    int  tvMessageBottom = tvMessageTop + unReadMsgView.getHeight();
                    int floatViewTop = getFloatViewVerticalPos();
                    int floatViewBottom = getFloatViewVerticalPos() + getFloatViewHeight();
                    int floatviewLeftPos =  getFloatViewHorizontalPos();

                    KLog.info(TAG,"unReadMsgView location x: %d ,location y: %d , floatview height:%d",location[0],location[1],getFloatViewHeight());

                    // Overlap means the unread view's top or bottom edge falls inside the float's
                    // vertical span, and the float's x must be above 0. For example, an unread
                    // view with top 1400 and height 60 and a float with top 1380 and height 150
                    // overlap, and y becomes 1400 - 150 - 60 = 1190.
                    if(floatviewLeftPos > 0 &&  ((tvMessageTop <= floatViewBottom  && tvMessageTop >= floatViewTop)
                            || (tvMessageBottom <= floatViewBottom &&  tvMessageBottom>= floatViewTop))){
                        View appFloatview = EasyFloat.getAppFloatView(AUDIO_FLOAT);

                        // The float's window position is changed through its root view's
                        // WindowManager params and applied with the attached activity's
                        // WindowManager.
                        WindowManager.LayoutParams paramsWindow = (WindowManager.LayoutParams) appFloatview.getRootView().getLayoutParams();
                        paramsWindow.y =  tvMessageTop - getFloatViewHeight() - unReadMsgView.getHeight();
                        mActivity.getWindowManager().updateViewLayout(appFloatview, paramsWindow);
                    }
                }
            });
        }
    }
}
