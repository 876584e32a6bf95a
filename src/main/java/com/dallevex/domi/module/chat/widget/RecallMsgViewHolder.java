/*
 * Binds the hint row for recalled or deleted messages. The constructor hides the avatar, both
 * names, the resend button and the progress bar of the shared layout once. Each bind then sets the
 * date and picks the hint. A recall hint names who recalled the message, using the second person
 * when that is the logged-in user.
 */
package com.dallevex.domi.module.chat.widget;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.dallevex.domi.R;
import com.dallevex.domi.login.manager.UserManager;
import com.dallevex.domi.module.chat.entity.MessageExtend;

import domi.huya.com.imui.messagelist.messages.BaseMessageViewHolder;

/**
 * Hint left in place of a recalled (type 16) or deleted (type 17) message. It shares its layout
 * with the unknown-message row, so the sender parts of that layout are hidden.
 */
public class RecallMsgViewHolder extends BaseMessageViewHolder<MessageExtend> {

    private TextView mDateTv;
    private TextView mHintTv;

    public RecallMsgViewHolder(View itemView, boolean isSender) {
        super(itemView);
        mDateTv = (TextView) itemView.findViewById(R.id.aurora_tv_msgitem_date);
        mHintTv = (TextView) itemView.findViewById(R.id.aurora_tv_msgitem_message);
        hide(itemView.findViewById(R.id.aurora_iv_msgitem_avatar));
        hide(itemView.findViewById(R.id.aurora_tv_msgitem_sender_display_name));
        hide(itemView.findViewById(R.id.aurora_tv_msgitem_receiver_display_name));
        hide(itemView.findViewById(R.id.aurora_ib_msgitem_resend));
        hide(itemView.findViewById(R.id.aurora_pb_msgitem_sending));
        // Dropping the background removes the bubble look, so the hint shows as plain text.
        mHintTv.setBackground(null);
    }

    /**
     * Null-tolerant because a layout may not contain every one of these views.
     */
    private static void hide(View view) {
        if (view != null) {
            view.setVisibility(View.GONE);
        }
    }

    @Override
    public void onBind(MessageExtend message) {
        String displayDate = message.getTimeString();
        if (!TextUtils.isEmpty(displayDate)) {
            mDateTv.setVisibility(View.VISIBLE);
            mDateTv.setText(displayDate);
        } else {
            mDateTv.setVisibility(View.GONE);
        }

        // Any other type, such as a deleted message, gets the generic deleted hint.
        if (message.getType() == MessageExtend.MSG_TYPE_RECALL) {
            // The sender uid is compared with the logged-in id. Sender 1001 with login 1001 gives
            // the first-person hint. Otherwise the sender's display name is quoted, or an empty
            // pair of quotes when no sender is known.
            if (message.msgInfo.getLMsgFromUid() == UserManager.getInstance().getLoginDomiId()) {
                mHintTv.setText("你撤回了一条消息");
            } else {
                String nick = message.getFromUser() != null ? message.getFromUser().getDisplayName() : "";
                mHintTv.setText("\"" + nick + "\"撤回了一条消息");
            }
        } else {
            mHintTv.setText("该消息已被删除");
        }
    }
}
