/*
 * Feedback screen: the user picks a category, writes a description and contact, and submits it
 * through the feedback library's FeedbackManager (not the same-named class in this package). On
 * the first progress callback the form is swapped for a success panel. The "from" argument read in
 * onCreate picks the preset category, and for the voice-room case it also appends the current
 * channel and room IDs to the sent text. Every click goes through onClick by view ID. Side rows
 * open a QQ group join link or, for logged-in users, jump into a configured feedback room.
 */
package com.dallevex.domi.module.setting.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.duowan.DOMI.AccountInfo;
import com.duowan.ark.ArkValue;
import com.dallevex.commonlib.base.CommonApplication;
import com.dallevex.commonlib.config.AppConfig;
import com.dallevex.commonlib.network.NetworkManager;
import com.dallevex.commonlib.utils.ResourceUtils;
import com.dallevex.commonlib.utils.ToastUtil;
import com.dallevex.domi.R;
import com.dallevex.domi.base.DelegateFragment;
import com.dallevex.domi.login.manager.UserManager;
import com.dallevex.domi.module.channel.ui.RoomConstant;
import com.dallevex.domi.module.channel.voiceRoom.impl.VoiceRoomManager;
import com.dallevex.domi.push.JumpManager;
import com.dallevex.domi.utils.DialogUtil;
import com.dallevex.mtp.feedback.api.IProgressListener;
import com.dallevex.mtp.logwrapper.KLog;

import io.reactivex.disposables.CompositeDisposable;

public class FeedbackFragment extends DelegateFragment implements
        View.OnClickListener {
    private static final String TAG = "FeedbackFragment";
    /**
     * Bundle key for the entry-point code, which is one of the FROM values.
     */
    public static final String FROM_TAG = "from";

    /**
     * Entry-point codes. They pick the preset category in initData, and AUDIO_ROOM also adds room
     * IDs to the submitted text.
     */
    public interface FROM {
        int DEFAULT = 0;
        int AUDIO_ROOM = 1;
        int LOGIN = 2;
    }
    /**
     * Passed unchanged to joinQQGroup, which appends it at the end of the join URI.
     */
    private static final String QQ_GROUP_KEY = "ZJboJl_-PD90Mn542zQGFdlzc928Yti3";

    private EditText mFeedbackDescEt;
    private EditText mFeedbackContactEt;
    private TextView mFeedbackTypeTv;
    /**
     * Category label sent as the first argument of sendFeedback. It starts as an entry of
     * getTypeList and is replaced when the user taps an item in the list dialog.
     */
    private String mFeedbackType;
    private RelativeLayout mFeedbackEditRl;
    private LinearLayout mFeedbackSuccessLl;
    private RelativeLayout mJoinChannelRl;
    private int mFrom;
    private CompositeDisposable mCompositeDisposable = new CompositeDisposable();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            // With no arguments mFrom stays 0 (DEFAULT). With arguments that lack the key it
            // becomes -1. Both cases fall to the default branch in initData.
            mFrom = args.getInt(FROM_TAG, -1);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_feedback, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initView must run first, because initData writes into mFeedbackTypeTv and initView is
        // what looks that view up.
        initView(view);
        initData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mCompositeDisposable.dispose();
    }


    @Override
    public void onClick(View v) {
        // view_join_channel reaches this switch only if the user was logged in during initView,
        // since that is the only case in which its listener is set.
        switch (v.getId()) {
            case R.id.tv_feedback_type:
                onFeedBackTypeItemClicked();
                break;
            case R.id.btn_feedback:
                onFeedbackBtnClicked();
                break;
            case R.id.view_join_qq:
                onJoinQQItemClicked();
                break;
            case R.id.view_join_channel:
                onJoinYotokChannleItemCLicked();
                break;
            case R.id.btn_feedback_back:
                onBtnFeedbackBackClicked();
                break;
        }
    }

    private void initView(View root) {
        getTitleDelegate().setTitle(ResourceUtils.getString(R.string.feedback));
        mFeedbackTypeTv = root.findViewById(R.id.tv_feedback_type);
        mFeedbackTypeTv.setOnClickListener(this);
        root.findViewById(R.id.btn_feedback).setOnClickListener(this);
        mFeedbackDescEt = root.findViewById(R.id.et_feedback_desc);
        mFeedbackContactEt = root.findViewById(R.id.et_feedback_contact);
        mFeedbackEditRl = root.findViewById(R.id.view_feedback_content);
        mFeedbackSuccessLl = root.findViewById(R.id.view_feedback_success);
        root.findViewById(R.id.btn_feedback_back).setOnClickListener(this);
        root.findViewById(R.id.view_join_qq).setOnClickListener(this);
        mJoinChannelRl = root.findViewById(R.id.view_join_channel);
        // Login state is checked once, here. Logging in or out while the screen is open does not
        // change the row.
        if (UserManager.getInstance().isLogined()) {
            mJoinChannelRl.setVisibility(View.VISIBLE);
            mJoinChannelRl.setOnClickListener(this);
        } else {
            mJoinChannelRl.setVisibility(View.GONE);
        }
    }


    private void initData() {
        String[] typeList = getTypeList();
        // Index 0 is the default. The two preset labels below are literal copies of entries in
        // getTypeList, so edits to that list must be made here too. Example: mFrom = 1
        // (AUDIO_ROOM) selects the fourth entry.
        mFeedbackType = typeList[0];
        switch (mFrom) {
            case FROM.AUDIO_ROOM:
                mFeedbackType = "语音聊天";
                break;
            case FROM.LOGIN:
                mFeedbackType = "账号设置、登录";
                break;
            default:
                break;
        }
        mFeedbackTypeTv.setText(mFeedbackType);
    }


    /**
     * Builds a new array on each call. Order matters: initData takes index 0 as the default, and
     * the list dialog maps a tapped position back into this array.
     */
    private String[] getTypeList() {
        return new String[]{
                "闪退，卡顿或界面错位",
                "账号设置、登录",
                "房间",
                "语音聊天",
                "好友",
                "私聊",
                "其他"
        };
    }

    private void onFeedBackTypeItemClicked() {
        final String[] items = getTypeList();
        DialogUtil.showListDialog(getActivity(), null, "", items, -1, true,
                new DialogUtil.ListItemClickListener() {
                    @Override
                    public void onItemClick(Dialog dialog, int position) {
                        // The dialog is dismissed before the check, so it closes even when the
                        // position is rejected. An out-of-range position keeps the previous
                        // choice.
                        dialog.dismiss();
                        if (position < 0 || position >= items.length) {
                            return;
                        }
                        mFeedbackType = items[position];
                        mFeedbackTypeTv.setText(mFeedbackType);
                    }
                });
    }


    private void onFeedbackBtnClicked() {
        // Checked before the text is built, so with no network nothing is sent and the form keeps
        // what was typed.
        if (!NetworkManager.isNetworkAvailable(CommonApplication.getContext())) {
            ToastUtil.showShort(R.string.common_no_network);
            return;
        }
        //feed back content
        final String[] feedbackContent = new String[1];
        // The text is labelled sections joined with no separator: description, then contact, then
        // (for voice-room entry) channel and room IDs.
        feedbackContent[0] = "【问题描述】" + mFeedbackDescEt.getText().toString();
        feedbackContent[0] += "【联系方式】" + mFeedbackContactEt.getText().toString();
        if (mFrom == FeedbackFragment.FROM.AUDIO_ROOM) {
            VoiceRoomManager voiceRoomMgr = ArkValue.getModule(VoiceRoomManager.class);
            // IDs are added only when the module lookup returns a manager. Otherwise only
            // description and contact are sent.
            if (voiceRoomMgr != null) {
                feedbackContent[0] += "【频道号】" + String.valueOf(voiceRoomMgr.getCurrentRoomInfo().channelId);
                feedbackContent[0] += "【房间号】" + String.valueOf(voiceRoomMgr.getCurrentRoomInfo().roomId);
            }
        }
        // Reset on each submission so that the first progress callback of this send shows the
        // success panel.
        feedbackReturend = false;
        AccountInfo acc = UserManager.getInstance().getCurrentLoginUser();
        // If no category is set, the current user's nickname is sent in its place.
        if(mFeedbackType == null){
            mFeedbackType = acc.sNick;
        }
        com.dallevex.mtp.feedback.FeedbackManager.getInstance().sendFeedback(mFeedbackType, feedbackContent[0], "log",
                null, new IProgressListener() {
            @Override
            public void onProgress(long l, long l1) {
                KLog.info(TAG, "FeedbackManager onProgress %d", l);
                // Any progress report counts as success. The flag makes later progress calls for
                // the same send do nothing.
                if(!feedbackReturend){
                    feedSucess();
                    feedbackReturend = true;
                }
            }

            @Override
            public void onFail(final String s) {
                KLog.info(TAG, "FeedbackManager onFail %s", s);
                feedBackFailed(s);
            }
        });

    }
    /**
     * Shared between onFeedbackBtnClicked and its progress listener. It is true once success
     * handling has run for the current submission.
     */
    boolean feedbackReturend = false;

    private void feedSucess() {
        // View changes are posted with runOnUiThread, so the listener may call this from any
        // thread. If the fragment is detached (null activity), the change is skipped.
        Activity activity = getActivity();
        if (null != activity) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mFeedbackEditRl.setVisibility(View.GONE);
                    mFeedbackSuccessLl.setVisibility(View.VISIBLE);
                }
            });
        }

    }

    private void feedBackFailed(final String errorMsg) {
        Activity activity = getActivity();
        if (null != activity) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // The server's throttling text is matched by substring and replaced with a
                    // local string. Any other message is shown as received.
                    if ( errorMsg.contains("请勿频繁提交") ){
                        ToastUtil.showShort(R.string.feedback_too_soon);
                    }
                    else {
                        ToastUtil.showShort(errorMsg);
                    }
                }
            });
        }

    }

    private void onBtnFeedbackBackClicked() {
        // Guard for the getActivity() call on the next line.
        if (isHostInvalid()) {
            return;
        }
        getActivity().onBackPressed();
    }

    private void onJoinQQItemClicked() {

        if (!NetworkManager.isNetworkAvailable(CommonApplication.getContext())) {
            ToastUtil.showShort(R.string.common_no_network);
            return;
        }

        // On failure the user sees two toasts: install_qq_or_upgrade from joinQQGroup, then
        // riseup_qq_failed from here.
        if (!joinQQGroup(QQ_GROUP_KEY)) {
            ToastUtil.showShort(R.string.riseup_qq_failed);
        }
    }

    private void onJoinYotokChannleItemCLicked() {
        // The room and channel IDs come from AppConfig values. After the jump, the host activity
        // is finished, which removes this form from the back stack.
        JumpManager.gotoTargetRoom(getContext(), AppConfig.feedbackRoomId.value,
                AppConfig.feedbackChannelId.value, RoomConstant.FROM_FEEDBACK);
        getActivity().finish();
    }


    /****************
     * 加入qq群
     *
     * @param key qq群的key值
     * @return 能否打开qq
     ****************/
    public boolean joinQQGroup(String key) {
        Intent intent = new Intent();
        intent.setData(Uri.parse("mqqopensdkapi://bizAgent/qm/qr?url=http%3A%2F%2Fqm.qq.com%2Fcgi-bin%2Fqm%2Fqr%3Ffrom%3Dapp%26p%3Dandroid%26k%3D" + key));
        // startActivity throws ActivityNotFoundException when no installed app handles the scheme,
        // and the catch turns that into false.
        try {
            startActivity(intent);
            return true;
        } catch (Exception e) {
            // 未安装手Q或安装的版本不支持
            ToastUtil.showShort(R.string.install_qq_or_upgrade);
            return false;
        }
    }

}
