/*
 * Binds one video-call text message into a list row. onBind fills the avatar and its background,
 * decides whether the copy button shows, and hands the message entity to VideoMsgTextView for
 * rendering. It also wires nick, avatar, long-press and copy taps to the listeners held by the
 * base holder. Only VideoMsgExtend messages get content filled; others only get their listeners
 * set.
 */
package com.dallevex.domi.module.videocall.ui.widget;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dallevex.domi.R;
import com.dallevex.domi.db.entity.VideoMsgEntity;
import com.dallevex.domi.module.videocall.entity.VideoMsgExtend;

import domi.huya.com.imui.messagelist.commons.models.IMessage;
import domi.huya.com.imui.messagelist.messages.BaseMessageViewHolder;
import domi.huya.com.imui.messagelist.messages.MessageListStyle;
import domi.huya.com.imui.messagelist.messages.MsgListAdapter;

public class VideoTxtMsgViewHolder extends BaseMessageViewHolder<IMessage>
        implements MsgListAdapter.DefaultMessageViewHolder {
    private ImageView mAvatarIv;
    private VideoMsgTextView mMsgTv;
    private View mCopyBtn;

    public VideoTxtMsgViewHolder(View itemView, boolean isSelf) {
        super(itemView);
        mMsgTv = (VideoMsgTextView) itemView.findViewById(R.id.aurora_tv_msgitem_message);
        // A transparent highlight keeps a tapped nick span from flashing a highlight background.
        mMsgTv.setHighlightColor(Color.TRANSPARENT);
        mCopyBtn = (TextView) itemView.findViewById(R.id.btn_copy);
        mAvatarIv = (ImageView) itemView.findViewById(R.id.aurora_iv_msgitem_avatar);
    }

    @Override
    public void applyStyle(MessageListStyle style) {

    }

    @Override
    public void onBind(final IMessage message) {
        VideoMsgExtend videoMessage = null;
        if (message instanceof VideoMsgExtend) {
            videoMessage = (VideoMsgExtend) message;
        }

        // Hidden first so a recycled row never keeps the button from a previous message; only the
        // type 13 case below turns it back on.
        mCopyBtn.setVisibility(View.GONE);
        if (videoMessage != null) {
            if (message.getFromUser() != null) {
                boolean avatarExists = message.getFromUser().getAvatarFilePath() != null && !message.getFromUser().getAvatarFilePath().isEmpty();
                // Loads the sender's avatar only when a non-empty file path and an image loader
                // are both present; otherwise the default head icon is shown.
                if (avatarExists && mImageLoader != null) {
                    mImageLoader.loadAvatarImage(mAvatarIv, message.getFromUser().getAvatarFilePath());
                } else {
                    //如果头像不存在，使用默认头像
                    mAvatarIv.setImageResource(R.drawable.aurora_headicon_default);
                }

            }

            VideoMsgEntity msgEntity = videoMessage.msgEntity;
            // fromUserGender 2 picks the ff7fb9 circle background; every other value picks the
            // 68bbff one.
            if (msgEntity.fromUserGender == 2) {
                mAvatarIv.setBackgroundResource(R.drawable.bg_ff7fb9_circle);
            } else {
                mAvatarIv.setBackgroundResource(R.drawable.bg_68bbff_circle);
            }

            // Type 13 with a non-empty game id shows the copy button; any other type leaves it
            // hidden from the reset above.
            if (videoMessage.getType() == 13
                    && (!TextUtils.isEmpty(msgEntity.mUserGameId))) {
                mCopyBtn.setVisibility(View.VISIBLE);
            } else if (videoMessage.getType() == IMessage.MessageType.RECEIVE_TEXT.ordinal()) {
                mCopyBtn.setVisibility(View.GONE);
            }
            // A tap on the sender nick inside the text is reported as an avatar click, so both
            // lead to the same handler.
            mMsgTv.setText(((VideoMsgExtend) message).msgEntity, new VideoMsgTextView.MsgTextClickListener() {
                @Override
                public void onUserNickClick(final VideoMsgEntity msg) {
                    if (mAvatarClickListener != null) {
                        mAvatarClickListener.onAvatarClick(message);
                    }
                }
            });
        }


        mMsgTv.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (mMsgLongClickListener != null) {
                    mMsgLongClickListener.onMessageLongClick(itemView, message);
                }
                // Returns true even with no listener, so the long press is always consumed.
                return true;
            }
        });


        mAvatarIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mAvatarClickListener != null) {
                    mAvatarClickListener.onAvatarClick(message);
                }
            }
        });



        // The copy button reports the bound message through the message click listener; the
        // copying itself is left to that listener.
        mCopyBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mMsgClickListener != null) {
                    mMsgClickListener.onMessageClick(message);
                }
            }
        });
    }
}
