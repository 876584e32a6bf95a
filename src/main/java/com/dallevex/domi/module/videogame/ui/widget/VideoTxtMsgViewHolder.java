/*
 * Binds a text message row in a message list: it fills the avatar and message text, then wires
 * click, long-click and avatar-click callbacks. The text view it uses is the VideoMsgTextView
 * class from the videocall package, not the class of the same name in this package. Content is
 * bound only for VideoMsgExtend messages, but the three listeners are attached for every message.
 */
package com.dallevex.domi.module.videogame.ui.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dallevex.domi.R;
import com.dallevex.domi.module.videocall.entity.VideoMsgExtend;

import domi.huya.com.imui.messagelist.commons.models.IMessage;
import domi.huya.com.imui.messagelist.messages.BaseMessageViewHolder;
import domi.huya.com.imui.messagelist.messages.MessageListStyle;
import domi.huya.com.imui.messagelist.messages.MsgListAdapter;
import domi.huya.com.imui.messagelist.view.RoundImageView;

public class VideoTxtMsgViewHolder extends BaseMessageViewHolder<IMessage> implements MsgListAdapter.DefaultMessageViewHolder {

    private com.dallevex.domi.module.videocall.ui.widget.VideoMsgTextView mMsgTv;
    private ImageView mAvatarIv;
    private View mCopyBtn;

    public VideoTxtMsgViewHolder(View itemView, boolean isSend) {
        super(itemView);
        // These casts assume the row layout holds these exact widget types under these ids; any
        // other type throws ClassCastException when the holder is created.
        mMsgTv = (com.dallevex.domi.module.videocall.ui.widget.VideoMsgTextView) itemView.findViewById(R.id.aurora_tv_msgitem_message);
        mCopyBtn = (TextView) itemView.findViewById(R.id.btn_copy);
        mAvatarIv = (RoundImageView) itemView.findViewById(R.id.aurora_iv_msgitem_avatar);
    }

    @Override
    public void onBind(final IMessage message) {
        // Any other IMessage type skips the avatar and text binding, so the row keeps whatever a
        // previous bind left in it.
        VideoMsgExtend model = (message instanceof VideoMsgExtend) ? (VideoMsgExtend) message : null;
        if (model != null) {
            if (message.getFromUser() != null) {
                // A null or empty avatar path, or no image loader, falls back to the default head
                // icon.
                boolean isAvatarExists = message.getFromUser().getAvatarFilePath() != null
                        && !message.getFromUser().getAvatarFilePath().isEmpty();
                if (isAvatarExists && mImageLoader != null) {
                    mImageLoader.loadAvatarImage(mAvatarIv, message.getFromUser().getAvatarFilePath());
                } else {
                    mAvatarIv.setImageResource(R.drawable.aurora_headicon_default);
                }
            }
            // Type 13 and the RECEIVE_TEXT ordinal take the same path. Both pass a null listener,
            // so the text view gets no mention-click handler from here.
            if (model.getType() == 13) {
                mMsgTv.setText(((VideoMsgExtend) message).msgEntity, null);
            } else if (model.getType() == IMessage.MessageType.RECEIVE_TEXT.ordinal()) {
                mMsgTv.setText(((VideoMsgExtend) message).msgEntity, null);
            }

        }

        // The listeners read the holder's listener fields when the click happens, not at bind
        // time, so listeners set after onBind still take effect.
        mMsgTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mMsgClickListener != null) {
                    mMsgClickListener.onMessageClick(message);
                }
            }
        });
        mMsgTv.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (mMsgLongClickListener != null) {
                    mMsgLongClickListener.onMessageLongClick(v, message);
                }
                // Returning true consumes the long press even when no listener is set, so no plain
                // click follows it.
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
    }

    @Override
    public void applyStyle(MessageListStyle style) {
    }
}
