/*
 * Fills a message card from a MessageExtend: the title text comes from msgInfo through
 * MentionTextHelper, while the room name and the avatar row come from mVideoStateEntity. The
 * constructor builds one horizontal list and one VideoCallFinishUserAdapter per holder. Each
 * bindContent call swaps the adapter's data and click listener, so a recycled holder shows and
 * reports only the message it was last bound to. Without a state entity only the title row stays
 * visible.
 */
package com.dallevex.domi.module.chat.widget;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.dallevex.domi.R;
import com.dallevex.domi.module.chat.adapter.VideoCallFinishUserAdapter;
import com.dallevex.domi.module.chat.entity.IMVideoCallStateEntity;
import com.dallevex.domi.module.chat.entity.IMVideoCallUser;
import com.dallevex.domi.module.chat.entity.MessageExtend;
import com.dallevex.domi.push.JumpManager;
import com.dallevex.domi.widget.metiontext.helper.MentionTextHelper;

/**
 * Record card of a finished (or still running) video call or video game: the record label, the
 * room name and the avatars of the users who took part. Clicking the card or an avatar reports
 * the message, and the list opens the record or rejoins the room; long clicking an avatar opens
 * that user's profile.
 */
public class VideoFinishViewHolder extends TextMessageViewHolder {

    private TextView mTitleTv;
    private TextView mRoomNameTv;
    private RecyclerView mUsersRv;
    private VideoCallFinishUserAdapter mUserAdapter;

    public VideoFinishViewHolder(View itemView, boolean isSender) {
        super(itemView, isSender);
        // Points the inherited mBubble field at this card's content layout.
        mBubble = itemView.findViewById(R.id.rl_video_finish_content);
        mTitleTv = (TextView) itemView.findViewById(R.id.tv_video_finish_title);
        mRoomNameTv = (TextView) itemView.findViewById(R.id.tv_video_finish_room);
        mUsersRv = (RecyclerView) itemView.findViewById(R.id.rv_video_finish_users);
        // Horizontal and not reversed, so the avatars run left to right in the order of
        // state.account.
        mUsersRv.setLayoutManager(new LinearLayoutManager(itemView.getContext(), LinearLayoutManager.HORIZONTAL, false));
        mUserAdapter = new VideoCallFinishUserAdapter();
        mUsersRv.setAdapter(mUserAdapter);
    }

    @Override
    protected void bindContent(final MessageExtend message) {
        IMVideoCallStateEntity state = message.mVideoStateEntity;
        if (message.msgInfo != null) {
            mTitleTv.setText(MentionTextHelper.getMsgContentStr(message.msgInfo, true));
        }
        // Both views are hidden here because a recycled holder may still show the room and users
        // of an earlier message.
        if (state == null) {
            mRoomNameTv.setVisibility(View.GONE);
            mUsersRv.setVisibility(View.GONE);
            return;
        }
        // Shown again because an earlier bind with no state may have hidden it.
        mUsersRv.setVisibility(View.VISIBLE);
        if (!TextUtils.isEmpty(state.videoRoomName)) {
            mRoomNameTv.setVisibility(View.VISIBLE);
            mRoomNameTv.setText(state.videoRoomName);
        } else {
            mRoomNameTv.setVisibility(View.GONE);
        }
        mUserAdapter.setData(state.account);
        // Replaced on every bind so the callbacks capture this message; a listener kept from an
        // earlier bind would report the old one.
        mUserAdapter.setOnItemClickListener(new VideoCallFinishUserAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(IMVideoCallUser user) {
                if (mMsgClickListener != null) {
                    mMsgClickListener.onMessageClick(message);
                }
            }

            @Override
            public void onItemLongClick(IMVideoCallUser user) {
                JumpManager.gotoUserProfile(itemView.getContext(), user.uid);
            }
        });
    }
}
