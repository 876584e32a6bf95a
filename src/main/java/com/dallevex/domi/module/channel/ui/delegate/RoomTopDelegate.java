/*
 * Configures the room screen's top bar and keeps its channel and room titles in step with room
 * events. initView, called from attachView, takes the activity's CustomTopBar, wires the back
 * image and invite button to this listener, and inflates a two-line title view. Later callbacks
 * refresh the text through setRoomInfoText and the feedback button through updateTopbarState. For
 * rooms with audioType 1, the feedback button appears. Until a stored flag marks it as shown, a
 * tip dialog appears one second later and hides three seconds after that. The invite button
 * forwards to RoomShareDelegate through the facade.
 */
package com.dallevex.domi.module.channel.ui.delegate;

import android.app.Dialog;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.duowan.DOMI.ChannelInfoVx;
import com.dallevex.commonlib.base.widget.SafeDialog;
import com.dallevex.commonlib.manager.file.SharedPreferenceManager;
import com.dallevex.commonlib.statistic.DataReporter;
import com.dallevex.commonlib.widget.CustomTopBar;
import com.dallevex.domi.R;
import com.dallevex.domi.db.entity.RoomEntity;
import com.dallevex.domi.module.channel.ui.RoomActivity;
import com.dallevex.domi.module.channel.ui.RoomFacade;
import com.dallevex.domi.module.channel.ui.service.IRoomService;
import com.dallevex.domi.module.setting.ui.FeedbackFragment;
import com.dallevex.domi.push.JumpManager;
import com.dallevex.domi.utils.WeakHandler;

public class RoomTopDelegate extends RoomBaseDelegate implements View.OnClickListener {
    private static final String TAG = "ChannelTopDelegate";
    private IRoomService mService;
    /**
     * The cast requires the hosting activity to be a RoomActivity, because initView calls its
     * getTopBar.
     */
    private RoomActivity mChannelActivity;

    private CustomTopBar mCustomTopBar;
    private TextView mChannelNameTv;
    private TextView mRoomNameTv;
    private Dialog mAudioTipsDialog;
    /**
     * Bound to the main looper, so the delayed tip runnables run on the UI thread.
     */
    private WeakHandler mWeakHandler = new WeakHandler(Looper.getMainLooper());

    public RoomTopDelegate(RoomFacade facade) {
        super(facade);
        mService = mFacade.getService(IRoomService.class);
        mChannelActivity = (RoomActivity) getActivity();
    }

    @Override
    public void attachView(View container) {
        super.attachView(container);
        // initView assigns the top bar and the title views. setRoomInfoText and updateTopbarState
        // dereference them, so attachView must have run before those callbacks.
        initView(container);
    }

    private void initView(View view) {
        mCustomTopBar = mChannelActivity.getTopBar();
        mCustomTopBar.setBackgroundResource(R.color.color_FF222936);
        mCustomTopBar.getTitleTextView().setVisibility(View.GONE);
        mCustomTopBar.getTopLeftImage().setVisibility(View.VISIBLE);
        mCustomTopBar.getTopLeftImage().setOnClickListener(this);
        mCustomTopBar.getTopLeftTextView().setVisibility(View.GONE);

        mCustomTopBar.getActionBtn2().setVisibility(View.VISIBLE);
        mCustomTopBar.getActionBtn2().setImageResource(R.drawable.invite_join);
        mCustomTopBar.getActionBtn2().setOnClickListener(this);

        // The feedback button starts hidden, and updateTopbarState shows it only for audio rooms.
        mCustomTopBar.getActionBtn1().setVisibility(View.GONE);

        RelativeLayout topLeftCustomView = mCustomTopBar.getTopLeftCustomView();
        topLeftCustomView.setVisibility(View.VISIBLE);
        // Inflating with the parent but attachToRoot false gives the layout RelativeLayout params.
        // That makes the cast below valid and lets rules be added before addView.
        View layout = LayoutInflater.from(getActivity()).inflate(R.layout.view_channel_top_title, topLeftCustomView, false);
        mChannelNameTv = (TextView) layout.findViewById(R.id.tv_top_channel_name);
        mRoomNameTv = (TextView) layout.findViewById(R.id.tv_top_room_name);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) layout.getLayoutParams();
        layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        topLeftCustomView.addView(layout, layoutParams);
    }

    /**
     * Builds the room label by room type. With audioType 1 and 3 voice users, it shows the audio
     * icon and "Name(3)". With audioType 1 and no users, it shows the bare name without an icon.
     * Any other type shows "# Name".
     */
    private void setRoomInfoText() {
        // channel 信息可能为空
        if (mService.getChannelInfo() != null) {
            mChannelNameTv.setText(mService.getChannelInfo().getSName());
        } else {
            mChannelNameTv.setText("");
        }
        RoomEntity curRoomInfo = mService.getCurRoomInfo();
        if (curRoomInfo != null) {
            if (curRoomInfo.audioType == 1 && mService != null) {
                int userNum = mService.getVoiceRoomUserNum();
                if (userNum > 0) {
                    // Bounds are set by hand because setCompoundDrawables, unlike the
                    // WithIntrinsicBounds variant, draws a drawable only within the bounds it
                    // already has.
                    Drawable drawable = mActivity.getResources().getDrawable(R.drawable.ic_top_audio);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    mRoomNameTv.setCompoundDrawables(drawable, null, null, null);
                    mRoomNameTv.setText(curRoomInfo.name + "(" + userNum + ")");
                } else {
                    mRoomNameTv.setCompoundDrawables(null, null, null, null);
                    mRoomNameTv.setText(curRoomInfo.name);
                }
            } else {
                mRoomNameTv.setCompoundDrawables(null, null, null, null);
                mRoomNameTv.setText("# " + curRoomInfo.name);
            }
        } else {
            mRoomNameTv.setText("");
        }
    }

    /**
     * Shows the feedback action only when the current room has audioType 1, re-attaching the click
     * listener each time. Any other room, or no room, hides it.
     */
    private void updateTopbarState() {
        RoomEntity roomEntity = mService.getCurRoomInfo();
        if (roomEntity != null && roomEntity.audioType == 1) {
            mCustomTopBar.getActionBtn1().setVisibility(View.VISIBLE);
            mCustomTopBar.getActionBtn1().setImageResource(R.drawable.feedback);
            mCustomTopBar.getActionBtn1().setOnClickListener(this);
            tryShowFeedBackTips();
        } else {
            mCustomTopBar.getActionBtn1().setVisibility(View.GONE);
        }
    }

    private void tryShowFeedBackTips() {
        // The flag is stored in the "audio_feed_back" preferences and defaults to false, so the
        // tip is scheduled until it has been written as true.
        boolean audioFeedBackTipState = SharedPreferenceManager.ReadBooleanPreferences("audio_feed_back", "audio_feed_back_tips_showed", false);
        if (!audioFeedBackTipState) {
            // The flag is written only inside this runnable, so several calls within the
            // one-second delay can each schedule a show. showAudioTipsDialog reuses one dialog and
            // skips show while it is visible.
            mWeakHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    showAudioTipsDialog();
                    // Scheduled right after the show, so the tip hides 3000 ms later, about four
                    // seconds after the original trigger.
                    tryHideAudioTipsDialog();
                    SharedPreferenceManager.WriteBooleanPreferences("audio_feed_back", "audio_feed_back_tips_showed", true);
                }
            }, 1000);
        }
    }

    private void tryHideAudioTipsDialog() {
        mWeakHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Checks the showing state because the cancelable dialog may already have been
                // dismissed by a touch outside.
                if (mAudioTipsDialog != null && mAudioTipsDialog.isShowing()) {
                    mAudioTipsDialog.dismiss();
                }
            }
        }, 3000);
    }

    private void showAudioTipsDialog() {
        // The dialog and its window settings are built once; later calls only show it again.
        if (mAudioTipsDialog == null) {
            mAudioTipsDialog = new SafeDialog(getActivity(), R.style.Common_Dialog);
            View view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_audio_feedback_guid, null);
            Window window = mAudioTipsDialog.getWindow();
            window.setBackgroundDrawableResource(R.color.transparent);
            window.setWindowAnimations(R.style.common_dialog_show_fade);
            window.getDecorView().setPadding(0, 0, 0, 0);
            // Zero dim keeps the room visible behind the tip. Removing the padding and using
            // WRAP_CONTENT sizes the window to the guide layout.
            window.setDimAmount(0);
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            // Anchored at the top right and shifted down by the feedback button's height, so the
            // tip sits just below the bar's actions.
            params.gravity = Gravity.TOP | Gravity.RIGHT;
            params.y = mCustomTopBar.getActionBtn1().getHeight();
            window.setAttributes(params);
            mAudioTipsDialog.setContentView(view);

            mAudioTipsDialog.setCancelable(true);
            mAudioTipsDialog.setCanceledOnTouchOutside(true);
        }

        if (!mAudioTipsDialog.isShowing()) {
            mAudioTipsDialog.show();
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public void onClick(View v) {
        // Dispatches by view id: action 1 opens audio feedback, action 2 starts sharing, and the
        // left title or image closes the activity.
        switch (v.getId()) {
            case R.id.common_action_btn1:
                DataReporter.reportData("usr/click/feedback/voice");
                JumpManager.gotoFeedbackFragment(getActivity(), FeedbackFragment.FROM.AUDIO_ROOM);
                break;
            case R.id.common_action_btn2:
                // Needs a RoomShareDelegate registered in the facade. The share report is sent
                // even when onShareBtnClick returns early because there is no current room.
                mFacade.getDelegate(RoomShareDelegate.class).onShareBtnClick();
                DataReporter.reportDataMap("usr/click/share", "from", "room");
                break;
            case R.id.top_left_title:
            case R.id.top_left_image:
                finishPage();
                break;
        }
    }

    private void finishPage() {
        getActivity().finish();
    }

    @Override
    public void onChannelDataInit() {
        // Each data callback calls super first, then refreshes the titles and the feedback button.
        super.onChannelDataInit();
        setRoomInfoText();
        updateTopbarState();
    }

    @Override
    public void onChannelDataRefresh() {
        super.onChannelDataRefresh();
        setRoomInfoText();
        updateTopbarState();
    }

    @Override
    public void onSwitchToNewRoom(RoomEntity roomEntity) {
        super.onSwitchToNewRoom(roomEntity);
        setRoomInfoText();
        updateTopbarState();
    }

    @Override
    public void onChannelInfoChange(ChannelInfoVx channelInfoEntity) {
        super.onChannelInfoChange(channelInfoEntity);
        // A channel info change refreshes only the text, because the feedback button depends on
        // the room type.
        setRoomInfoText();
    }

    @Override
    public void onRoomInfoUpdate(RoomEntity roomEntity) {
        super.onRoomInfoUpdate(roomEntity);
        // 房间信息有变化 但不是当前房间时 不更新
        if (mService.getCurRoomInfo() == null || mService.getCurRoomInfo().roomId != roomEntity.roomId) {
            return;
        }
        setRoomInfoText();
    }

    @Override
    public void onSwitchToNewChannel(ChannelInfoVx channelInfo) {
        super.onSwitchToNewChannel(channelInfo);
        setRoomInfoText();
        updateTopbarState();
    }

    @Override
    public void onUserTypeChange() {
        super.onUserTypeChange();
        // A user type change only re-evaluates the feedback button; the titles are left as they
        // are.
        updateTopbarState();
    }
}
