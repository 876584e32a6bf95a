/*
 * Shows one invitation at a time and sends the user's answer to the matching room manager.
 * onCreate builds the views and then loads the invitation from the intent; onNewIntent loads a
 * newer one into the same screen. Accept and reject go to VideoGameManager when the room type is
 * VIDEO_GAME and to VideoCallManager otherwise. mAnswered records whether an answer went out, and
 * minimize, also reached by back, uses it to decide whether the floating window takes over.
 * Timeout events close the screen when they match the shown kind.
 */
package com.dallevex.domi.module.video.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.duowan.DOMI.DomiRoomInfo;
import com.duowan.DOMI.RoomInviteTimeOutInfo;
import com.duowan.DOMI.VideoGameInviteTimeOutInfo;
import com.duowan.ark.ArkValue;
import com.dallevex.commonlib.eventbus.EventBusManager;
import com.dallevex.commonlib.utils.ToastUtil;
import com.dallevex.domi.R;
import com.dallevex.domi.alibaba.CloudImageHelper;
import com.dallevex.domi.base.ApplicationController;
import com.dallevex.domi.base.BaseUiActivity;
import com.dallevex.domi.module.video.entity.VideoInviteInfo;
import com.dallevex.domi.module.video.event.BeInviteNavEvent;
import com.dallevex.domi.module.videocall.manager.VideoCallManager;
import com.dallevex.domi.module.videocall.ui.adapters.BeInvitedRoomUsersAdapter;
import com.dallevex.domi.module.videogame.manager.VideoGameManager;
import com.dallevex.mtp.logwrapper.KLog;

import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

/**
 * The screen of an invitation to a video call room (iRoomType 0) or a video game room (1): who
 * invites, the room and its members, with accept and reject. Leaving it without an answer hands
 * the invitation to the floating window (BeInviteNavEvent), which can open this screen again.
 */
public class BeInvitedActivity extends BaseUiActivity implements View.OnClickListener {
    private static final String TAG = "BeInvitedActivity";
    /**
     * Intent extra holding a Serializable VideoInviteInfo; parseIntent reads it.
     */
    public static final String KEY_INVITE_INFO = "invite_info";

    /**
     * Set only by a successful parseIntent, so whenever it is non-null its room info is non-null
     * too, which reject relies on.
     */
    private VideoInviteInfo mInviteInfo;
    /**
     * True once accept or reject has been sent, so minimize skips the handoff; each newly loaded
     * invitation resets it to false.
     */
    private boolean mAnswered;

    private ImageView mInviterAvatarIv;
    private TextView mInviterNickTv;
    private TextView mRoomNameTv;
    private BeInvitedRoomUsersAdapter mUsersAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_be_invited);
        // Must run before parseIntent, which writes into these views and the adapter.
        initView();
        // Without an invitation there is nothing to show, so the screen closes at once.
        if (!parseIntent(getIntent())) {
            finish();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A new intent without an invitation leaves the current one on screen, since the result is
        // not checked here.
        setIntent(intent);
        parseIntent(intent);
    }

    private void initView() {
        mInviterAvatarIv = findViewById(R.id.iv_inviter_avatar);
        mInviterNickTv = findViewById(R.id.tv_inviter_nick);
        mRoomNameTv = findViewById(R.id.tv_invite_room_name);
        RecyclerView usersRv = findViewById(R.id.rv_invite_room_users);
        usersRv.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        mUsersAdapter = new BeInvitedRoomUsersAdapter();
        usersRv.setAdapter(mUsersAdapter);
        findViewById(R.id.btn_invite_accept).setOnClickListener(this);
        findViewById(R.id.btn_invite_reject).setOnClickListener(this);
        findViewById(R.id.iv_invite_minimize).setOnClickListener(this);
    }

    /**
     * Returns false when the intent carries no invitation.
     */
    private boolean parseIntent(Intent intent) {
        // A null intent, a missing extra and an extra without room info all count as no
        // invitation.
        VideoInviteInfo info = intent == null ? null : (VideoInviteInfo) intent.getSerializableExtra(KEY_INVITE_INFO);
        if (info == null || info.getTDomiRoomInfo() == null) {
            KLog.error(TAG, "no invite info");
            return false;
        }
        mInviteInfo = info;
        mAnswered = false;
        String avatarUrl = CloudImageHelper.getUserAvatarUrl(info.getSAvatar(), "h_200,w_200");
        ApplicationController.getImageLoader().loadCircleImageNoBorder(avatarUrl, mInviterAvatarIv, R.drawable.aurora_headicon_default);
        mInviterNickTv.setText(info.getSNickName());
        DomiRoomInfo roomInfo = info.getTDomiRoomInfo();
        mRoomNameTv.setText(roomInfo.sRoomName);
        mUsersAdapter.setData(roomInfo.vMembers);
        return true;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_invite_accept) {
            accept();
        } else if (id == R.id.btn_invite_reject) {
            reject();
        } else if (id == R.id.iv_invite_minimize) {
            minimize();
        }
    }

    private boolean isGameInvite() {
        // Room types other than VIDEO_GAME are handled as calls; with no invitation loaded this is
        // false.
        return mInviteInfo != null && mInviteInfo.getIRoomType() == VideoInviteInfo.ROOM_TYPE.VIDEO_GAME;
    }

    private void accept() {
        // With no invitation there is nothing to answer.
        if (mInviteInfo == null) {
            finish();
            return;
        }
        // Set before the request so a back press while it is in flight does not hand an answered
        // invitation to the floating window.
        mAnswered = true;
        long inviterId = mInviteInfo.getLDomiId();
        DomiRoomInfo roomInfo = mInviteInfo.getTDomiRoomInfo();
        if (isGameInvite()) {
            VideoGameManager gameManager = ArkValue.getModule(VideoGameManager.class);
            // The game manager needs the game id, narrowed to int, as well as the room id; success
            // closes the screen and failure goes to onAcceptFailed.
            gameManager.receiveInvite(inviterId, (int) roomInfo.lGameId, roomInfo.lRoomId, this, new VideoGameManager.EnterVideoCallBack() {
                @Override
                public void onEnterVideoSuccess() {
                    finish();
                }

                @Override
                public void onEnterVideoFail(int errorCode, String msg) {
                    onAcceptFailed(msg);
                }
            });
        } else {
            VideoCallManager callManager = ArkValue.getModule(VideoCallManager.class);
            // A call needs only the inviter and the room.
            callManager.receiveInvite(inviterId, roomInfo.lRoomId, this, new VideoCallManager.EnterVideoCallBack() {
                @Override
                public void onEnterVideoSuccess() {
                    finish();
                }

                @Override
                public void onEnterVideoFail(int errorCode, String msg) {
                    onAcceptFailed(msg);
                }
            });
        }
    }

    private void onAcceptFailed(String msg) {
        // The toast appears only for a non-empty message; the screen closes either way.
        if (msg != null && !msg.isEmpty()) {
            ToastUtil.showShort(msg);
        }
        finish();
    }

    private void reject() {
        if (mInviteInfo != null) {
            mAnswered = true;
            long inviterId = mInviteInfo.getLDomiId();
            // Room info cannot be null here because parseIntent rejects invitations without it.
            long roomId = mInviteInfo.getTDomiRoomInfo().lRoomId;
            if (isGameInvite()) {
                ArkValue.getModule(VideoGameManager.class).rejectInvite(inviterId, roomId);
            } else {
                ArkValue.getModule(VideoCallManager.class).rejectInvite(inviterId, roomId);
            }
        }
        finish();
    }

    /**
     * Keeps the invitation open in the floating window; the window closes this screen when it
     * shows.
     */
    private void minimize() {
        // Only an unanswered invitation is handed off, tagged with its room type so the floating
        // window knows which kind it holds.
        if (mInviteInfo != null && !mAnswered) {
            EventBusManager.post(new BeInviteNavEvent(mInviteInfo.getIRoomType()));
        }
        finish();
    }

    @Override
    public void onBackPressed() {
        // Back does not reject; it minimizes, so an unanswered invitation stays open in the
        // floating window.
        minimize();
    }

    // A timed-out invitation of this screen's kind closes it, as it hides the floating window.
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onEvent(RoomInviteTimeOutInfo info) {
        // With no invitation loaded isGameInvite is false, so a call timeout closes the screen
        // then as well.
        if (!isGameInvite()) {
            finish();
        }
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onEvent(VideoGameInviteTimeOutInfo info) {
        // Closes only for a game invitation; call invitations wait for RoomInviteTimeOutInfo.
        if (isGameInvite()) {
            finish();
        }
    }
}
