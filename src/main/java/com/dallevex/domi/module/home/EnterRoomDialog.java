/*
 * Shows a bottom-anchored card that invites the user into a channel room, a post or a video room,
 * and jumps there when the enter button is tapped. Callers use one of the show methods, which
 * stores its arguments in fields, calls setViewInfo to fill the avatar, title, description and
 * button text, and then shows the dialog. setViewInfo and gotoTarget check those fields in
 * matching order: a stored post first, then the video invite, and otherwise the channel and room.
 * The close button reports a click and dismisses, while the enter button navigates and then
 * dismisses.
 */
package com.dallevex.domi.module.home;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.duowan.DOMI.AccountInfo;
import com.duowan.DOMI.ChannelInfoVx;
import com.duowan.DOMI.ChannelRoomInfoVx;
import com.duowan.DOMI.DomiRoomInfo;
import com.duowan.DOMI.PostInfo;
import com.duowan.DOMI.RoomInviteInfo;
import com.dallevex.commonlib.base.widget.SafeDialog;
import com.dallevex.commonlib.statistic.DataReporter;
import com.dallevex.commonlib.utils.DensityUtil;
import com.dallevex.commonlib.utils.ResourceUtils;
import com.dallevex.commonlib.utils.ToastUtil;
import com.dallevex.domi.R;
import com.dallevex.domi.alibaba.CloudImageHelper;
import com.dallevex.domi.base.ApplicationController;
import com.dallevex.domi.push.JumpFilter;
import com.dallevex.domi.push.JumpManager;

import java.util.HashMap;
import java.util.Map;

public class EnterRoomDialog extends SafeDialog implements View.OnClickListener {
	private ChannelInfoVx mChannelInfo;
	private ChannelRoomInfoVx mRoomInfo;
	private ImageView mIvCover;
	private Button mBtnEnter;
	private Button mBtnCancel;
	private TextView mTvName;
	private TextView mTvDesc;
	/**
	 * Room id as passed by the caller, kept apart from mRoomInfo so gotoTarget can tell a
	 * requested room that no longer exists from a plain channel entry.
	 */
	private long mRoomId;

	private PostInfo mPostInfo;
	private RoomInviteInfo mRoomInviteInfo;
	private DomiRoomInfo mDomiRoomInfo;
	private String mVideoRoomLink;
	/**
	 * Set only by showVideoGame; it selects the game wording in setViewInfo and the game jump in
	 * gotoTarget.
	 */
	private boolean mIsGameRoom;

	public EnterRoomDialog(@NonNull Context context) {
		super(context, R.style.Common_Dialog);
		init();
	}

	/**
	 * Called from the constructor, so every view field is set before any show method runs. The
	 * window takes the full display width and wraps its content height, sits at the bottom, and
	 * has zero decor padding so the card reaches the screen edges.
	 */
	public void init() {
		View rootView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_enter_room_layout, null);

		Window window = getWindow();
		window.setWindowAnimations(R.style.common_dialog_show_fade);
		window.getDecorView().setPadding(0, 0, 0, 0);

		WindowManager.LayoutParams layoutParams = window.getAttributes();
		layoutParams.width = DensityUtil.getDisplayWidth(getContext());
		layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
		layoutParams.gravity = Gravity.BOTTOM;
		window.setAttributes(layoutParams);

		setContentView(rootView);

		setCanceledOnTouchOutside(false);

		// Enter is bound to the platform id button2 and close to button1; onClick switches on
		// these ids, so the layout must use them.
		mBtnEnter = findViewById(android.R.id.button2);
		mBtnEnter.setOnClickListener(this);

		mBtnCancel = findViewById(android.R.id.button1);
		mBtnCancel.setOnClickListener(this);

		mIvCover = findViewById(R.id.iv_channel_cover);
		mTvName = findViewById(R.id.tv_channel_name);
		mTvDesc = findViewById(R.id.tv_channel_desc);
	}


	/**
	 * The channel branch dereferences mChannelInfo, so it is only reached safely after showRoom
	 * has stored a channel.
	 */
	private void setViewInfo() {
		if (mPostInfo != null) {
			AccountInfo account = mPostInfo.getTAccountInfo();
			String authorName = "";
			if (null != account) {
				String icon = CloudImageHelper.getUserAvatarUrl(account.getSAvatar(), "h_100,w_100");
				ApplicationController.getImageLoader().loadCircleImageNoBorder(icon, mIvCover, 0);

				authorName = account.getSNick();
			}
			mTvName.setText(String.format(ResourceUtils.getString(R.string.enter_post_dialog_title), authorName));

			// iIsTop equal to 1 selects the announcement wording; any other value uses the
			// ordinary post wording.
			if (mPostInfo.iIsTop == 1) {
				mBtnEnter.setText("查看公告");
				mTvDesc.setText(String.format(ResourceUtils.getString(R.string.enter_top_post_dialog_desc), authorName));
			} else {
				mBtnEnter.setText("查看动态");
				mTvDesc.setText(String.format(ResourceUtils.getString(R.string.enter_post_dialog_desc), authorName));
			}

		} else if (mRoomInviteInfo != null && mDomiRoomInfo != null) {
			String icon = CloudImageHelper.getUserAvatarUrl(mRoomInviteInfo.getSAvatar(), "h_100,w_100");
			ApplicationController.getImageLoader().loadCircleImageNoBorder(icon, mIvCover, 0);
			if (!mIsGameRoom) {
				mTvName.setText(mRoomInviteInfo.sNickName + "邀请你视频开黑");
			} else {
				mTvName.setText(mRoomInviteInfo.sNickName + "邀请你视频游戏");
			}
			mTvDesc.setText("立即加入"+mDomiRoomInfo.sRoomName);
		} else {
			String cover = CloudImageHelper.getChannelCoverUrl(mChannelInfo.getSAvatar(), "h_100,w_100");
			ApplicationController.getImageLoader().loadCircleImageNoBorder(cover, mIvCover, 0);

			mTvDesc.setText(ResourceUtils.getString(R.string.enter_txt_room_dialog_desc));
			StringBuilder builder = new StringBuilder(mChannelInfo.getSName());
			mBtnEnter.setText("查看房间");

			// A room is appended only when its id is positive: channel "A" with room "B" gives the
			// title "A-B", while no room or id 0 leaves just "A".
			if ((mRoomInfo != null) && (mRoomInfo.lRoomId > 0)) {
				builder.append("-");
				builder.append(mRoomInfo.getSName());

				// Audio type 1 switches the description and the button to the voice-room wording.
				if (mRoomInfo.getIAudioType() == 1) {
					mTvDesc.setText(ResourceUtils.getString(R.string.enter_voice_room_dialog_desc));
					mBtnEnter.setText("收听语音");
				}

			}

			mTvName.setText(builder.toString());
		}
	}

	/**
	 * A null channel shows nothing. roomInfo may be null, and then the card presents the channel
	 * alone.
	 */
	public void showRoom(long roomId, ChannelInfoVx channelInfoVx, ChannelRoomInfoVx roomInfo) {
		if (channelInfoVx == null) {
			return;
		}
		mRoomId = roomId;
		mChannelInfo = channelInfoVx;
		mRoomInfo = roomInfo;

		setViewInfo();

		show();
	}

	public void showPost(PostInfo postInfo) {
		if (postInfo == null) {
			return;
		}

		mPostInfo = postInfo;

		setViewInfo();

		show();
	}


	/**
	 * All three arguments are required, and the dialog is not shown if any is null. gotoTarget
	 * later opens the stored link.
	 */
	public void showVideoCall(DomiRoomInfo roomInfo, RoomInviteInfo inviteInfo, String link) {
		if (roomInfo == null || link == null || inviteInfo == null) {
			return;
		}

		mDomiRoomInfo = roomInfo;
		mVideoRoomLink = link;
		mRoomInviteInfo = inviteInfo;

		setViewInfo();

		show();
	}
	public void showVideoGame(DomiRoomInfo roomInfo, RoomInviteInfo inviteInfo, String link) {
		if (roomInfo == null || link == null || inviteInfo == null) {
			return;
		}

		mIsGameRoom = true;
		mDomiRoomInfo = roomInfo;
		mVideoRoomLink = link;
		mRoomInviteInfo = inviteInfo;

		setViewInfo();

		show();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case android.R.id.button1: //dismiss
				DataReporter.reportData("usr/click/close/invitecard");
				dismiss();
				break;
			case android.R.id.button2: //enter room
				gotoTarget();
				break;
		}
	}

	/**
	 * Every branch, the failure branch included, ends in the dismiss call below.
	 */
	private void gotoTarget() {
		if (mPostInfo != null) {
			Bundle bundle = JumpFilter.getPostDetailBundle(mPostInfo.lChannelId, mPostInfo.lRoomId, mPostInfo.lPostId);
			JumpManager.jumpToTarget(getContext(), bundle, JumpFilter.FROM_ENTER_DIALOG);

		} else if (mVideoRoomLink != null) {
			if (!mIsGameRoom) {
				JumpManager.gotoVideoCallByShareLink(getContext(), mVideoRoomLink, 4);
			} else {
				JumpManager.gotoVideoGameByShareLink(getContext(), mVideoRoomLink, 4);
			}
		} else {
			// roomId stays 0 when there is no room info.
			long roomId = 0;
			if (mRoomInfo != null) {
				roomId = mRoomInfo.lRoomId;
			}

			// The caller asked for a specific room but no valid id came back, for example mRoomId
			// 5 with lRoomId 0. The card shows a toast and reports a "fail" statistic instead of
			// jumping. With mRoomId 0 the jump goes to the channel with roomId 0.
			if ((mRoomId > 0) && (roomId <= 0)) {
				ToastUtil.showShort("该房间已经解散");
				Map<String, String> map = new HashMap<>();
				map.put("type", "fail");
				DataReporter.reportData("usr/click/enter/invitecard", map);
			} else {
				Bundle bundle = JumpFilter.getRoomBundle(roomId, mChannelInfo.lChannelId);
				JumpManager.jumpToTarget(getContext(), bundle, JumpFilter.FROM_ENTER_DIALOG);
			}
		}

		dismiss();
	}
}
