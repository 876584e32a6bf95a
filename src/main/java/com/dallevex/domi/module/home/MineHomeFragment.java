/*
 * Shows the signed-in user's nickname, ID and avatar on a "mine" tab, sends each menu row to its
 * destination, and keeps a profile-completeness red dot up to date. initView wires the listeners
 * and fills the user fields once, and bus events for account changes refresh them later. Page stay
 * time comes from pairing updateMinePageEnterTime with reportMineListPageStayTime around tab
 * switches, onResume and onStop. mCurMainTab is the shared state that records the last known main
 * tab for that pairing.
 */
package com.dallevex.domi.module.home;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.duowan.DOMI.AccountInfo;
import com.duowan.ark.ArkValue;
import com.dallevex.commonlib.statistic.DataReporter;
import com.dallevex.commonlib.utils.EnvironmentUtils;
import com.dallevex.commonlib.utils.ToastUtil;
import com.dallevex.domi.R;
import com.dallevex.domi.alibaba.CloudImageHelper;
import com.dallevex.domi.base.ApplicationController;
import com.dallevex.domi.base.DelegateFragment;
import com.dallevex.domi.friends.FriendsModule;
import com.dallevex.domi.login.manager.UserManager;
import com.dallevex.domi.module.home.event.AccountInfoSettingEvent;
import com.dallevex.domi.module.home.event.MainTabClickEvent;
import com.dallevex.domi.module.setting.ui.FeedbackFragment;
import com.dallevex.domi.module.setting.ui.QaDebugActivity;
import com.dallevex.domi.push.JumpManager;
import com.dallevex.domi.redpoint.helper.RedPointHelper;
import com.dallevex.domi.redpoint.widget.RedPointEventView;
import com.dallevex.domi.utils.ClipboardUtils;
import com.dallevex.mtp.logwrapper.KLog;

import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

/**
 * Registers itself as the click listener for the menu rows, so those taps all go through the
 * switch on view ID in onClick.
 */
public class MineHomeFragment extends DelegateFragment implements View.OnClickListener {

    private static final String TAG = "MineHomeFragment";

    private TextView mNickTv;
    private TextView mIdTv;
    private ImageView mCopyIv;
    private ImageView mAvatarIv;
    /**
     * Set by the last successful updateUserInfo and null until a logged-in user is loaded; while
     * it is null, copying the ID does nothing.
     */
    private AccountInfo mAccountInfo;
    private FriendsModule mFriendsModule;
    private RedPointEventView mProfileRedDot;
    /**
     * Last main tab index seen; 3 marks this page as current for stay-time reporting. It starts at
     * 0, so onStop reports nothing until onResume or a tab event sets it to 3.
     */
    private int mCurMainTab = 0;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_main_mine, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(view);
    }

    private void initView(View view) {
        mFriendsModule = ArkValue.getModule(FriendsModule.class);
        view.findViewById(R.id.menu_item_user_info).setOnClickListener(this);
        view.findViewById(R.id.menu_item_adress_book).setOnClickListener(this);
        view.findViewById(R.id.menu_item_help).setOnClickListener(this);
        view.findViewById(R.id.menu_item_setting).setOnClickListener(this);
        view.findViewById(R.id.menu_profile_layout).setOnClickListener(this);
        view.findViewById(R.id.menu_item_join_channel).setOnClickListener(this);
        view.findViewById(R.id.menu_profile_id_tv).setOnClickListener(this);
        view.findViewById(R.id.menu_item_game_info).setOnClickListener(this);
        // The QA debug row is only made visible and given a listener here, in test environments.
        if (EnvironmentUtils.isTest()) {
            view.findViewById(R.id.menu_item_qa_debug).setVisibility(View.VISIBLE);
            view.findViewById(R.id.menu_item_qa_debug).setOnClickListener(this);
        }

        mAvatarIv = view.findViewById(R.id.menu_profile_avatar_iv);
        // Returning false leaves the touch unconsumed, so the avatar's normal touch handling still
        // runs.
        mAvatarIv.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return false;
            }
        });
        mNickTv = view.findViewById(R.id.menu_profile_nick_tv);
        mIdTv = view.findViewById(R.id.menu_profile_id_tv);
        mCopyIv = view.findViewById(R.id.copy_icon_iv);
        mCopyIv.setOnClickListener(this);
        mProfileRedDot = view.findViewById(R.id.red_point_profile);
        // Uses the same key that updateProfileRedDot adds and removes.
        mProfileRedDot.setConfig("MINE_PROFILE");

        updateUserInfo();
    }

    @Override
    public void onResume() {
        super.onResume();
        updateProfileRedDot();

        // Casts the host to MainActivity, so attaching this fragment to any other activity throws
        // ClassCastException here; the enter timer restarts only when the page resumes on tab 3.
        mCurMainTab = ((MainActivity)getActivity()).getCurrentTabIndex();
        if (mCurMainTab == 3) {
            updateMinePageEnterTime();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Uses the tab recorded at resume or by the last tab event, so a stay is reported only if
        // this page was current.
        if (mCurMainTab == 3) {
            reportMineListPageStayTime();
        }
    }

    private void updateUserInfo() {
        // When logged out, or when no user is returned, nothing changes and the earlier text and
        // mAccountInfo stay as they were.
        if (UserManager.getInstance().isLogined()) {
            mAccountInfo = UserManager.getInstance().getCurrentLoginUser();
            if (mAccountInfo == null) {
                return;
            }
            mNickTv.setText(mAccountInfo.getSNick());
            // A user whose ID is 1024 shows as "ID:1024".
            mIdTv.setText("ID:" + mAccountInfo.getLDomiId());
            // Asks the image helper for a 200-by-200 size of the avatar, then loads it as a
            // borderless circle with the default head icon resource.
            String avatarUrl = CloudImageHelper.getUserAvatarUrl(
                    mAccountInfo.getSAvatar(), "h_200,w_200");
            ApplicationController.getImageLoader().loadCircleImageNoBorder(avatarUrl, mAvatarIv, R.drawable.aurora_headicon_default);
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.menu_item_user_info:
                DataReporter.reportData("usr/click/information/personal");
                JumpManager.gotoAccountInfoSetting(getActivity());
                break;
            case R.id.menu_item_adress_book:
                JumpManager.gotoFriendsList(getActivity());
                break;
            // Tapping either the ID text or the copy icon copies the ID.
            case R.id.menu_profile_id_tv:
            case R.id.copy_icon_iv:
                onCopyIdClicked();
                break;
            case R.id.menu_item_help:
                JumpManager.gotoFeedbackFragment(getActivity(), FeedbackFragment.FROM.DEFAULT);
                break;
            case R.id.menu_item_setting:
                JumpManager.gotoSetting(getActivity());
                break;
            case R.id.menu_profile_layout:
                onProfileClicked();
                break;
            case R.id.menu_item_join_channel:
                DataReporter.reportData("usr/click/room/personal");
                JumpManager.gotoMyChannelsFragment(getActivity());
                break;
            case R.id.menu_item_game_info:
                onGameItemClicked();
                break;
            case R.id.menu_item_qa_debug:
                Intent intent = new Intent(getActivity(), QaDebugActivity.class);
                startActivity(intent);
                break;
        }
    }

    private void onCopyIdClicked() {
        // Ignores the tap if no user has been loaded yet.
        if (mAccountInfo != null) {
            long domiId = mAccountInfo.getLDomiId();
            ClipboardUtils.setClipboardText(getActivity(), String.valueOf(domiId));
            DataReporter.reportDataMap("usr/click/copy/id", "from", "personal");
            ToastUtil.showShort(R.string.copyed);
        }
    }

    private void onProfileClicked() {
        // Opens the current user's own profile by login ID, the same target the game item uses.
        JumpManager.gotoUserProfile(getContext(), UserManager.getInstance().getLoginDomiId());
    }

    private void onGameItemClicked() {
        JumpManager.gotoUserProfile(getContext(), UserManager.getInstance().getLoginDomiId());
        DataReporter.reportData("usr/click/gamecard/mine");
    }

    /**
     * Any account info edit refreshes both the shown fields and the red dot on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onEvent(AccountInfoSettingEvent event) {
        updateUserInfo();
        updateProfileRedDot();
    }

    private void updateProfileRedDot() {
        // Reads the user again instead of using mAccountInfo, so the dot follows the latest login
        // state.
        AccountInfo user = UserManager.getInstance().getCurrentLoginUser();
        if (user == null) {
            // With no user, the dot is cleared.
            RedPointHelper.getInstance().removeConfig("MINE_PROFILE");
        } else {
            // the red dot stays until every profile field has been filled in
            if (!TextUtils.isEmpty(user.getSAvatar()) &&
                    !TextUtils.isEmpty(user.getSIntro()) &&
                    user.getLBirth() != -5364691200000L &&
                    !TextUtils.isEmpty(user.getSNick()) &&
                    user.getIGender() != 0) {
                RedPointHelper.getInstance().removeConfig("MINE_PROFILE");
                KLog.debug(TAG, "updateProfileRedDot: remove");
            } else {
                // One empty avatar, intro or nick, a birth equal to the fixed constant, or gender
                // 0 keeps the dot, and the pageshow report is sent on each such call, including
                // every onResume.
                RedPointHelper.getInstance().addConfig("MINE_PROFILE");
                KLog.debug(TAG, "updateProfileRedDot: add");
                DataReporter.reportData("sys/pageshow/notice_information/personal");
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onEvent(MainTabClickEvent event) {

        // Moving to tab 3 starts timing, and moving from 3 to another tab reports the stay. For
        // tabs 0 then 3 then 1, the timer starts at 3 and reports at 1. Tapping 3 again while on 3
        // restarts the timer without a report.
        if (event.pos == 3) {
            updateMinePageEnterTime();
        } else if (mCurMainTab == 3) {
            reportMineListPageStayTime();
        }
        // Recorded after the check, so the previous tab decides whether to report.
        mCurMainTab = event.pos;
    }

    private void updateMinePageEnterTime() {
        DataReporter.updateEnterPageTime("usr/time/personal");
    }

    /**
     * Shares its key with updateMinePageEnterTime, which is how the enter time and stay time are
     * matched.
     */
    private void reportMineListPageStayTime() {
        DataReporter.reportStayedTime("usr/time/personal");
    }
}
