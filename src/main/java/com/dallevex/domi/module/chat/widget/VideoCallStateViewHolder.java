package com.dallevex.domi.module.chat.widget;

import android.view.View;
import android.widget.TextView;

import com.dallevex.domi.R;
import com.dallevex.domi.module.chat.entity.MessageExtend;
import com.dallevex.domi.widget.metiontext.helper.MentionTextHelper;

/**
 * State of a video call or video game invite (content types 104 and 106): missed, refused or
 * still running. The text comes from MentionTextHelper, e.g. "[邀请]未接听"; clicking the bubble
 * reports the message, and the list rejoins a running room.
 */
public class VideoCallStateViewHolder extends TextMessageViewHolder {

    private TextView mStateTv;

    public VideoCallStateViewHolder(View itemView, boolean isSender) {
        super(itemView, isSender);
        mStateTv = (TextView) itemView.findViewById(R.id.aurora_tv_msgitem_message);
    }

    @Override
    protected void bindContent(MessageExtend message) {
        if (message.msgInfo == null) {
            return;
        }
        mStateTv.setText(MentionTextHelper.getMsgContentStr(message.msgInfo, true));
    }
}
