package com.dallevex.domi.module.chat.widget;

import android.view.View;
import android.widget.TextView;

import com.dallevex.domi.R;
import com.dallevex.domi.module.chat.entity.IMReplyMsgEntity;
import com.dallevex.domi.module.chat.entity.MessageExtend;

/**
 * Reply message row: the text of the reply, above it the quoted message (its sender and a one-line
 * summary). Clicking the quote reports the message so the list can locate the answered one.
 */
public class ReplyMessageViewHolder extends TextMessageViewHolder {

    private View mReplyLayout;
    private TextView mReplyNickTv;
    private MsgDisplayTextView mReplyContentTv;

    public ReplyMessageViewHolder(View itemView, boolean isSender) {
        super(itemView, isSender);
        mReplyLayout = itemView.findViewById(R.id.ll_reply_content);
        mReplyNickTv = (TextView) itemView.findViewById(R.id.tv_reply_nick);
        mReplyContentTv = (MsgDisplayTextView) itemView.findViewById(R.id.tv_reply_content);
    }

    @Override
    protected void bindContent(final MessageExtend message) {
        super.bindContent(message);
        IMReplyMsgEntity reply = message.mContentEntity != null ? message.mContentEntity.reply : null;
        if (reply == null) {
            mReplyLayout.setVisibility(View.GONE);
            return;
        }
        mReplyLayout.setVisibility(View.VISIBLE);
        mReplyNickTv.setText(reply.answeredNick + ":");
        mReplyContentTv.displayText(reply.answeredContent, null, reply.answeredContentType);
        mReplyLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnMsgReplyClickListener != null) {
                    mOnMsgReplyClickListener.onMessageReplyClick(message);
                }
            }
        });
    }
}
