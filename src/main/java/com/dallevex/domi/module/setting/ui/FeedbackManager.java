/*
 * Module that listens on the event bus for failed voice-room joins and for some login failures,
 * then offers a bottom dialog that leads to the feedback screen. Each handler stores the failure
 * source (mFrom) and a subtitle prefix (tipsMsg), then calls tryShowFeedbackDialog. That method
 * caps the dialog at three showings across app runs, using a SharedPreferences counter. attachView
 * must supply a live Context first. The dialog is built lazily on that context and rebuilt once
 * the context changes.
 */
package com.dallevex.domi.module.setting.ui;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.duowan.ark.module.ArkModule;
import com.dallevex.commonlib.base.widget.SafeDialog;
import com.dallevex.commonlib.eventbus.EventBusManager;
import com.dallevex.commonlib.eventbus.entity.LoginStateEvent;
import com.dallevex.commonlib.manager.file.SharedPreferenceManager;
import com.dallevex.commonlib.utils.ResourceUtils;
import com.dallevex.domi.R;
import com.dallevex.domi.module.channel.voiceRoom.impl.VoiceRoomStatusEvent;
import com.dallevex.domi.push.JumpManager;
import com.dallevex.mtp.logwrapper.KLog;
import com.dallevex.sdk.api.HYConstant;

import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.lang.ref.WeakReference;

public class FeedbackManager extends ArkModule {

    private static final String TAG = "FeedbackManager";
    /**
     * Held weakly. If the reference has been cleared, tryShowFeedbackDialog returns without
     * showing anything.
     */
    private WeakReference<Context> mContextWeakRerence;


    /**
     * Total showings allowed, counted across launches under the preference key
     * feedback_dialog_show_times.
     */
    private static final int DIALOG_SHOW_MAX_TIMES = 3;

    private TextView commonTitleTv;
    private TextView commonSubTitleTv;
    private Button leftButton;
    private Button rightButton;
    private View mFeedbackConfirmDialogView;
    private Dialog mFeedbackConfirmDialog;

    private int mFrom = FeedbackFragment.FROM.DEFAULT;
    private String tipsMsg;

    public FeedbackManager() {
        // Registered at construction, so bus events reach the two @Subscribe handlers as soon as
        // the module exists.
        EventBusManager.register(this);
    }


    public void attachView(Context context) {
        // A different context drops the cached dialog so that showFeedbackDialog rebuilds it on
        // the new context. The same context keeps the existing dialog.
        if (null == mContextWeakRerence || mContextWeakRerence.get() != context) {
            mFeedbackConfirmDialog = null;
        }
        mContextWeakRerence = new WeakReference<>(context);
    }


    private void tryShowFeedbackDialog() {
        int showedTimes = SharedPreferenceManager.ReadIntPreferences("feedback_dialog", "feedback_dialog_show_times", 0);
        KLog.info(TAG, "showedTimes %d", showedTimes);
        // Example: a stored count of 2 shows the dialog and writes 3, and the next call reads 3
        // and shows nothing. The count goes up even if the dialog was already on screen, because
        // the write follows every showFeedbackDialog call.
        if (showedTimes < DIALOG_SHOW_MAX_TIMES) {
            if (null == mContextWeakRerence || null == mContextWeakRerence.get()){
                return;
            }
            showFeedbackDialog();
            SharedPreferenceManager.WriteIntPreferences("feedback_dialog", "feedback_dialog_show_times", showedTimes + 1);

        }
    }

    private void showFeedbackDialog() {
        // Built once per attached context and reused.
        if ( null == mFeedbackConfirmDialog ) {
            mFeedbackConfirmDialogView = LayoutInflater.from(mContextWeakRerence.get()).inflate(R.layout.dialog_common_two_title, null);
            commonTitleTv = (TextView) mFeedbackConfirmDialogView.findViewById(R.id.common_title);
            commonSubTitleTv = (TextView) mFeedbackConfirmDialogView.findViewById(R.id.common_subtitle);
            leftButton = (Button) mFeedbackConfirmDialogView.findViewById(R.id.button_left);
            rightButton = (Button) mFeedbackConfirmDialogView.findViewById(R.id.button_right);
            leftButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mFeedbackConfirmDialog.dismiss();
                }
            });
            rightButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // mFrom is read at click time, so the feedback screen gets the source of the
                    // latest failure, which picks its preset category.
                    mFeedbackConfirmDialog.dismiss();
                    // 跳转反馈界面
                    JumpManager.gotoFeedbackFragment(mContextWeakRerence.get(), mFrom);
                }
            });
            commonTitleTv.setText(R.string.goto_feedback_center);
            commonSubTitleTv.setText(R.string.feedback_msg);
            leftButton.setText(R.string.cancel);
            rightButton.setText(R.string.goto_feedback);

            mFeedbackConfirmDialog = new SafeDialog(mContextWeakRerence.get(), R.style.Common_Dialog);
            mFeedbackConfirmDialog.setCanceledOnTouchOutside(true);
            mFeedbackConfirmDialog.setContentView(mFeedbackConfirmDialogView);
            Window window = mFeedbackConfirmDialog.getWindow();
            WindowManager.LayoutParams lp = window.getAttributes();
            // The dialog is anchored at the bottom, full width, with a transparent window
            // background, so only the inflated layout draws.
            lp.gravity = Gravity.BOTTOM;
            lp.width = FrameLayout.LayoutParams.MATCH_PARENT;
            window.setAttributes(lp);
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }

        if (null != commonSubTitleTv){
            // Rewritten on every show so the prefix matches the latest failure. For a freshly
            // built dialog it replaces the text set just above.
            commonSubTitleTv.setText(tipsMsg + ResourceUtils.getString(R.string.feedback_msg));
        }
        // If another failure arrives while the dialog is up, only the subtitle is updated.
        if ( !mFeedbackConfirmDialog.isShowing() ) {
            mFeedbackConfirmDialog.show();
        }

    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onVoiceRoomStatusEvent(VoiceRoomStatusEvent event) {
        int key = event.getKey();
        int status = event.getStatus();
        // Enum values are compared by ordinal, so reordering either enum changes which events
        // match.
        if (key == VoiceRoomStatusEvent.VOICE_ROOM_STATUS_EURI.JOIN_ROOM.ordinal() &&
                (status == HYConstant.HYVoiceLoginStatus.MET_LOGIN_REJECT.ordinal()
                        || status == HYConstant.HYVoiceLoginStatus.MET_GETMP_NORESOURCES.ordinal()
                        || status == HYConstant.HYVoiceLoginStatus.MET_TIMEOUT.ordinal())) {//加入频道失败
            mFrom = FeedbackFragment.FROM.AUDIO_ROOM;
            tipsMsg = "语音链接失败？";
            tryShowFeedbackDialog();
        }

    }

    /**
     * for login failed
     *
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onEvent(LoginStateEvent loginEvent) {
        if (loginEvent == null) {
            return;
        }
        KLog.info(TAG, "login failed，%d", loginEvent.args);

        // Only LOGIN_FAIL with one of the listed codes shows the dialog.
        if (loginEvent.what == LoginStateEvent.LOGIN_FAIL) {
            // tipsMsg is set for every LOGIN_FAIL, but mFrom changes and the dialog appears only
            // for the listed error codes.
            tipsMsg = "登录失败？";
            int errorCode = (int)loginEvent.args;
            if (errorCode == 12 ||
                    errorCode == 2 ||
                    errorCode == 2 ||
                    errorCode == 3 ){
                mFrom = FeedbackFragment.FROM.LOGIN;
                tryShowFeedbackDialog();
            }
        }
    }
}
