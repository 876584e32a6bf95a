/*
 * Shows the screen after a call ends. The room info comes from the ROOM_INFO_KEY extra and the
 * member list from VideoCallManager, and the screen closes if either is missing. It shows the
 * matching game's end background and a list of the call's members: tapping an avatar opens an
 * AddFriendDialog, and the button sends or accepts a friend request. Two main-thread event
 * handlers mark a member as a friend (status 1) when a request is agreed, from either side, and
 * page-show and click events are reported.
 */
package com.dallevex.domi.module.videocall.ui;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.duowan.DOMI.DomiRoomInfo;
import com.duowan.DOMI.FriRequestAgreeNotice;
import com.duowan.DOMI.GameInviteInfo;
import com.duowan.DOMI.MemberInfo;
import com.duowan.ark.ArkValue;
import com.dallevex.commonlib.base.CommonApplication;
import com.dallevex.commonlib.network.NetworkManager;
import com.dallevex.commonlib.statistic.DataReporter;
import com.dallevex.commonlib.utils.DensityUtil;
import com.dallevex.commonlib.utils.ToastUtil;
import com.dallevex.domi.R;
import com.dallevex.domi.base.ApplicationController;
import com.dallevex.domi.base.BaseUiActivity;
import com.dallevex.domi.friends.FriendsEvent;
import com.dallevex.domi.friends.FriendsModule;
import com.dallevex.domi.module.channel.ui.AddFriendDialog;
import com.dallevex.domi.module.videocall.manager.VideoCallManager;
import com.dallevex.domi.module.videocall.ui.adapters.VideoCallEndAdapter;

import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class VideoCallEndActivity extends BaseUiActivity implements View.OnClickListener {


    /**
     * Key for a serializable DomiRoomInfo, which onCreate requires.
     */
    public static String ROOM_INFO_KEY = "room_info";

    private DomiRoomInfo mDomiRoomInfo;
    private List<MemberInfo> mCurCallMembers;
    private ArrayList<GameInviteInfo> mGameInviteInfos;
    private FriendsModule mFriendsModule;

    private VideoCallManager mVideocallManager;
    private RecyclerView mAddFriRv;
    private LinearLayoutManager mLayoutManager;
    private VideoCallEndAdapter mVideoCallEndAdapter;
    private ImageView mGameBgIv;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_videocall_end);

        Intent intent = getIntent();
        if (intent != null) {
            mDomiRoomInfo = (DomiRoomInfo) intent.getSerializableExtra(ROOM_INFO_KEY);
        }

        mVideocallManager = ArkValue.getModule(VideoCallManager.class);
        mCurCallMembers = mVideocallManager.getCurCallMembers();
        // Both values are required: the adapter needs the room name, and the list needs the
        // members.
        if (mDomiRoomInfo == null || mCurCallMembers == null) {
            getActivity().finish();
            return;
        }
        mGameInviteInfos = mVideocallManager.getGameInviteInfoList();
        mFriendsModule = ArkValue.getModule(FriendsModule.class);

        initView();
        initData();
        reportVideoCallEndPageShow();
    }

    private void reportVideoCallEndPageShow() {

        HashMap<String, String> map = new HashMap<>();
        map.put("entrance", "hangup");
        DataReporter.reportData("sys/pageshow/endpage", map);

    }

    private void initView() {
        getTopBar().getTopLeftImage().setVisibility(View.GONE);
        mGameBgIv = findViewById(R.id.game_bg_iv);

        // lGameId 0 means the room has no game, so no background is shown. The loop does not stop
        // at the first match; every entry with the same game id loads into the same view.
        if (mDomiRoomInfo != null && mDomiRoomInfo.lGameId != 0 && mGameInviteInfos != null) {
            for (GameInviteInfo item : mGameInviteInfos) {
                if (item.lGameId == mDomiRoomInfo.lGameId) {
                    mGameBgIv.setVisibility(View.VISIBLE);
                    ApplicationController.getImageLoader().loadImage(item.sEndGameBGImg, mGameBgIv, R.color.transparent);
                }
            }
        }

        mAddFriRv = findViewById(R.id.add_friend_rv);
        mLayoutManager = new LinearLayoutManager(getActivity());
        mAddFriRv.setLayoutManager(mLayoutManager);

        mAddFriRv.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Adds a 24dp gap above every row, converted to pixels for the screen density.
                outRect.top = DensityUtil.dip2px(getActivity(), 24);
            }
        });
        // mDomiRoomInfo is non-null here, because onCreate returns early otherwise.
        mVideoCallEndAdapter = new VideoCallEndAdapter(mDomiRoomInfo.sRoomName);
        mAddFriRv.setAdapter(mVideoCallEndAdapter);

        mVideoCallEndAdapter.registerItemClickListener(new VideoCallEndAdapter.OnItemClickListener() {
            @Override
            public void onAvatarClicked(MemberInfo item) {
                AddFriendDialog addFriendDialog = new AddFriendDialog(getActivity());
                addFriendDialog.show(AddFriendDialog.FROM.FRI_REQUESTER.ordinal(), item.lDomiId);
            }

            @Override
            public void onAddFriendBtnClicked(MemberInfo item) {

                // The network is checked first, so no request is made while offline.
                if (!NetworkManager.isNetworkAvailable(CommonApplication.getContext())) {
                    ToastUtil.showShort(R.string.common_no_network);
                    return;
                }
                // iApplyStatus 0 sends a new request; any other value takes the accept branch,
                // which uses the member's lIndex.
                if (item.iApplyStatus == 0) {
                    mFriendsModule.addFriend(item.lDomiId, FriendsModule.From.ENDPAGE);
                    DataReporter.reportData("usr/click/addfriends/endpage");
                } else {  // 如果是被人申请为好友状态，则同意对方申请
                    mFriendsModule.agreeFriendRequest(item.lDomiId, item.lIndex);
                    DataReporter.reportData("usr/click/pass/endpage");
                }
            }
        });
        findViewById(R.id.back_btn_tv).setOnClickListener(this);

    }

    private void initData() {
        // An empty member list leaves the adapter without data.
        if (mCurCallMembers != null && !mCurCallMembers.isEmpty()) {
            mVideoCallEndAdapter.setData(mCurCallMembers);
        }
    }


    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.back_btn_tv) {
            getActivity().finish();

        }
    }


    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onEvent(FriendsEvent event) {
        if (event != null) {
            // Only a successful (mStatus 0) agree made from this side updates the row, marking the
            // target with status 1.
            if (event.mOption == FriendsEvent.FRI_OPTION.AGREE_REQUEST) {
                if (event.mStatus == 0) {
                    mVideoCallEndAdapter.updateFriendStatus(event.mTargetFriendId, 1);
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onEvent(FriRequestAgreeNotice event) {
        if (event != null) {
            // 同意加好友
            mVideoCallEndAdapter.updateFriendStatus(event.lAssentor, 1);

        }

    }


}
