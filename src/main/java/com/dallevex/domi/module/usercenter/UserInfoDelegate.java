/*
 * Fills a user profile header with the account's data and game cards and sends the header's taps
 * to the owning fragment. updateUserInfo caches any non-null arguments and renders only once
 * attachView has bound the views, so the two may arrive in either order. Whether the page is the
 * viewer's own is decided on each use by comparing the logged-in id with the uid given at
 * construction. That choice drives which buttons show and which report keys are sent. The add and
 * edit game card screens start with one request code, and an OK result for it makes the fragment
 * refresh.
 */
package com.dallevex.domi.module.usercenter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.duowan.DOMI.AccountInfo;
import com.duowan.DOMI.UserGameInfo;
import com.dallevex.commonlib.base.frame.Delegate;
import com.dallevex.commonlib.statistic.DataReporter;
import com.dallevex.commonlib.utils.DateUtils;
import com.dallevex.commonlib.utils.DensityUtil;
import com.dallevex.commonlib.utils.ResourceUtils;
import com.dallevex.commonlib.utils.ToastUtil;
import com.dallevex.domi.R;
import com.dallevex.domi.alibaba.CloudImageHelper;
import com.dallevex.domi.base.ApplicationController;
import com.dallevex.domi.login.manager.UserManager;
import com.dallevex.domi.module.usercenter.adapter.GameCardListAdapter;
import com.dallevex.domi.push.JumpManager;
import com.dallevex.domi.utils.ClipboardUtils;
import com.dallevex.domi.widget.PaddingDecorator;

import java.util.List;

public class UserInfoDelegate extends Delegate implements View.OnClickListener, GameCardListAdapter.GameCardClickListener {

    /**
     * Target of every button action; each call site checks it for null.
     */
    private UserProfileFragment mParentFragment;

    private ImageView mIvAvatar;
    private TextView mTvNick;
    private TextView mTvDesc;
    private TextView mTvId;
    private TextView mBtnEdit;
    private ImageView mBtnChat;
    private TextView mBtnAddFriend;
    private ImageView mIvChat;
    private View mChatLayout;
    private TextView mTvAge;
    private TextView mTvOfficial;

    private TextView mTvCardEmpty;
    private RecyclerView mGameCardRv;
    private GameCardListAdapter mGameCardAdapter;

    /**
     * mIsFri, mAccountInfo and mGames hold the last non-null update so it can be replayed. onClick
     * reads mIsFri to choose what the main button does.
     */
    private boolean mIsFri;
    private long mUid;
    private AccountInfo mAccountInfo;
    private List<UserGameInfo> mGames;
    /**
     * Request code shared by the add and edit game card screens; onActivityResult refreshes only
     * when a result carries it.
     */
    private static final int GAME_CARD_CODE = 1100;

    public UserInfoDelegate(UserProfileFragment parentFragment, long uid) {
        super(parentFragment.getActivity());
        mParentFragment = parentFragment;
        mUid = uid;
    }

    @Override
    public void attachView(View root) {
        // With a null root no view is bound, so mTvNick stays null and later updates are only
        // cached.
        if (root == null)
            return;
        super.attachView(root);
        mIvAvatar = root.findViewById(R.id.iv_avatar);
        mTvNick = root.findViewById(R.id.tv_nick);
        mTvOfficial = root.findViewById(R.id.user_official);
        mTvDesc = root.findViewById(R.id.tv_desc);
        mTvId = root.findViewById(R.id.tv_user_id);
        mTvId.setOnClickListener(this);
        mBtnChat = root.findViewById(R.id.btn_chat);
        mBtnChat.setOnClickListener(this);
        mBtnEdit = root.findViewById(R.id.btn_edit_profile);
        mBtnEdit.setOnClickListener(this);
        mBtnAddFriend = root.findViewById(R.id.btn_add_friend);
        mBtnAddFriend.setOnClickListener(this);
        mIvChat = root.findViewById(R.id.iv_chat);
        mIvChat.setOnClickListener(this);
        mChatLayout = root.findViewById(R.id.view_chat);
        mTvAge = root.findViewById(R.id.tv_age);
        mTvCardEmpty = root.findViewById(R.id.tv_game_card_empty);
        mGameCardRv = root.findViewById(R.id.rv_game_card);
        LinearLayoutManager gameLayoutManager = new LinearLayoutManager(getActivity(), RecyclerView.HORIZONTAL, false);
        mGameCardRv.setLayoutManager(gameLayoutManager);
        mGameCardAdapter = new GameCardListAdapter();
        mGameCardRv.addItemDecoration(new PaddingDecorator(0, DensityUtil.dip2px(getActivity(), 16)));
        mGameCardAdapter.setGameCardClickListener(this);
        mGameCardRv.setAdapter(mGameCardAdapter);
        // An answer that came before this header existed is shown now.
        if (mAccountInfo != null) {
            updateUserInfo(mAccountInfo, mGames, mIsFri);
        }
    }

    /**
     * A null info is ignored and the earlier cache is kept; otherwise the arguments are stored
     * before the view check.
     */
    public void updateUserInfo(AccountInfo info, List<UserGameInfo> games, boolean isFriend) {
        if (info == null) {
            return;
        }
        mAccountInfo = info;
        mIsFri = isFriend;
        mGames = games;
        // Kept until attachView binds the header's views.
        if (mTvNick == null) {
            return;
        }
        mTvNick.setText(info.getSNick());
        // An empty or null intro shows a placeholder worded either for the owner or for a visitor.
        if (TextUtils.isEmpty(info.getSIntro())) {
            if (isSelfProfile()) {
                mTvDesc.setText(ResourceUtils.getString(R.string.empty_self_desc_self));
            } else {
                mTvDesc.setText(ResourceUtils.getString(R.string.empty_self_desc_other));
            }
        } else {
            mTvDesc.setText(info.getSIntro());
        }
        mTvId.setText("ID:" + info.getLDomiId());
        String url = CloudImageHelper.getUserAvatarUrl(info.getSAvatar(), "h_300,w_300");
        ApplicationController.getImageLoader().loadCircleImageNoBorder(url, mIvAvatar, R.drawable.aurora_headicon_default);
        // The owner sees only the edit button. Visitors see the chat row, where the chat icon is
        // hidden first and shown again only for friends.
        if (isSelfProfile()) {
            mBtnEdit.setVisibility(View.VISIBLE);
            mChatLayout.setVisibility(View.GONE);
        } else {
            mBtnEdit.setVisibility(View.GONE);
            mIvChat.setVisibility(View.GONE);
            mChatLayout.setVisibility(View.VISIBLE);
            // For a friend the main button offers joining the video room and chat moves to the
            // small icon; otherwise it offers to add a friend beside the chat button. onClick
            // follows the same flag.
            if (isFriend) {
                mBtnAddFriend.setText(R.string.go_to_video_room);
                mBtnAddFriend.setCompoundDrawablesRelativeWithIntrinsicBounds(ResourceUtils.getDrawable(getActivity(), R.drawable.ic_profile_join_video_room), null, null, null);
                mIvChat.setVisibility(View.VISIBLE);
                mBtnChat.setVisibility(View.GONE);
            } else {
                mBtnAddFriend.setText(R.string.add_friend);
                mBtnAddFriend.setCompoundDrawablesRelativeWithIntrinsicBounds(ResourceUtils.getDrawable(getActivity(), R.drawable.ic_user_profile_add_friend), null, null, null);
                mBtnChat.setVisibility(View.VISIBLE);
                mIvChat.setVisibility(View.GONE);
            }
        }
        mTvAge.setVisibility(View.VISIBLE);
        // Gender 2 gets the female icon and background; any other value, including 0, falls to the
        // male style.
        if (info.getIGender() == 2) {
            Drawable d = ResourceUtils.getDrawable(getActivity(), R.drawable.ic_user_profile_female);
            // mutate keeps changes to this drawable out of the state shared with other drawables
            // from the same resource. setBounds is needed because setCompoundDrawables draws with
            // the bounds as set, and empty bounds would leave the icon invisible.
            d.mutate();
            d.setBounds(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
            mTvAge.setCompoundDrawables(d, null, null, null);
            mTvAge.setBackgroundResource(R.drawable.bg_ffff7d7d_r_10dp);
        } else {
            Drawable d = ResourceUtils.getDrawable(getActivity(), R.drawable.ic_user_profile_male);
            d.mutate();
            d.setBounds(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
            mTvAge.setCompoundDrawables(d, null, null, null);
            mTvAge.setBackgroundResource(R.drawable.bg_ff59afff_r_10dp);
        }
        // Hides the badge again, overriding the VISIBLE above. It reappears only if the birth
        // value is above the bound and yields an age above zero, so a birth at or below the bound,
        // or an age of 0, leaves it hidden.
        mTvAge.setVisibility(View.GONE);
        if (info.getLBirth() > -5364691200000L) {
            int age = DateUtils.getAgeByBirthDay(info.getLBirth());
            if (age > 0) {
                mTvAge.setVisibility(View.VISIBLE);
                mTvAge.setText("" + age);
            }
        }
        mGameCardAdapter.setIsSelf(isSelfProfile());
        // The owner always sees the card list, even with null or no games. A visitor looking at a
        // user with no games sees the empty text instead.
        if (isSelfProfile() || (games != null && !games.isEmpty())) {
            mGameCardRv.setVisibility(View.VISIBLE);
            mTvCardEmpty.setVisibility(View.GONE);
            mGameCardAdapter.setGameList(games);
        } else {
            mGameCardRv.setVisibility(View.GONE);
            mTvCardEmpty.setVisibility(View.VISIBLE);
        }
        // The badge shows only when the official flag is exactly 1.
        if (mAccountInfo.getIOfficial() == 1) {
            mTvOfficial.setVisibility(View.VISIBLE);
        } else {
            mTvOfficial.setVisibility(View.GONE);
        }

    }

    /**
     * Reads the login id on each call, so the answer follows the current login rather than the
     * login at construction.
     */
    private boolean isSelfProfile() {
        return UserManager.getInstance().getLoginDomiId() == mUid;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_add_friend:
                if (mParentFragment != null) {
                    // Uses the flag cached by updateUserInfo, so the action matches the label
                    // shown. Before any update the flag is false and the tap adds a friend.
                    if (mIsFri) {
                        mParentFragment.gotoVideoRoom(mAccountInfo);
                    } else {
                        mParentFragment.addFriend();
                    }
                }
                break;
            case R.id.btn_chat:
            case R.id.iv_chat:
                if (mParentFragment != null)
                    mParentFragment.gotoPrivChat();
                break;
            case R.id.btn_edit_profile:
                if (mParentFragment != null)
                    mParentFragment.gotoProfileEdit();
                break;
            case R.id.tv_user_id:
                // Copies mUid as a decimal string, then reports the copy with a source that
                // depends on whose page this is.
                ClipboardUtils.setClipboardText(getActivity(), mUid + "");
                if (mUid == UserManager.getInstance().getLoginDomiId()) {
                    DataReporter.reportDataMap("usr/click/copy/id", "from", "homepage");
                } else {
                    DataReporter.reportDataMap("usr/click/copy/id", "from", "otherhomepage");
                }
                ToastUtil.showShort("已复制到剪切板");
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A canceled screen or any other request code leaves the page as it is.
        if (requestCode == GAME_CARD_CODE && resultCode == Activity.RESULT_OK) {
            if (mParentFragment != null)
                mParentFragment.refresh();
        }
    }

    @Override
    public void onGameCardEditClick(UserGameInfo info) {
        DataReporter.reportDataMap("usr/click/gamecard/homepage", "type", "edit");
        // Passes the adapter's current list plus the id of the tapped card.
        JumpManager.gotoGameCardEdit(getActivity(), GAME_CARD_CODE, mGameCardAdapter.getGameList(), info.lGameId);
    }

    @Override
    public void onGameCardNickClick(UserGameInfo info) {
        ClipboardUtils.setClipboardText(getActivity(), info.getSGameNickName());
        ToastUtil.showShort("复制成功");
    }

    @Override
    public void onAddGameCardClick() {
        DataReporter.reportDataMap("usr/click/gamecard/homepage", "type", "add");
        JumpManager.gotoAddGameCard(getActivity(), GAME_CARD_CODE, mGameCardAdapter.getGameList());
    }

    @Override
    public void onResume() {
        super.onResume();
        if (isSelfProfile()) {
            DataReporter.reportData("sys/pageshow/homepage");
        } else {
            DataReporter.reportData("sys/pageshow/otherhomepage");
        }
    }
}
