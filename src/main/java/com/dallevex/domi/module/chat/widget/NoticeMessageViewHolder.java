/*
 * Binds a local notice row. It shows an optional date header from the message's time string and
 * then the notice text. The network-error notice gets a fallback text when it has none and a click
 * that opens the system network settings. The click listener is set or cleared on every bind.
 */
package com.dallevex.domi.module.chat.widget;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.dallevex.domi.R;
import com.dallevex.domi.module.chat.entity.MessageExtend;
import com.dallevex.domi.module.chat.entity.NoticeInfo;
import com.dallevex.domi.push.JumpManager;

import domi.huya.com.imui.messagelist.messages.BaseMessageViewHolder;

/**
 * Local notice in the list (joins, room changes, not-a-friend hint, network error...). The
 * network error notice opens the system network settings when clicked.
 */
public class NoticeMessageViewHolder extends BaseMessageViewHolder<MessageExtend> {

    private TextView mDateTv;
    private TextView mNoticeTv;

    public NoticeMessageViewHolder(View itemView, boolean isSender) {
        super(itemView);
        mDateTv = (TextView) itemView.findViewById(R.id.aurora_tv_msgitem_date);
        mNoticeTv = (TextView) itemView.findViewById(R.id.tv_msg_notice);
    }

    @Override
    public void onBind(final MessageExtend message) {
        // The date view may be absent from the layout, so it is null-checked; an empty time string
        // hides it rather than leaving a blank line.
        if (mDateTv != null) {
            String displayDate = message.getTimeString();
            if (!TextUtils.isEmpty(displayDate)) {
                mDateTv.setVisibility(View.VISIBLE);
                mDateTv.setText(displayDate);
            } else {
                mDateTv.setVisibility(View.GONE);
            }
        }
        final NoticeInfo info = message.mNoticeInfo;
        boolean isNetError = info != null && info.mNoticeType == NoticeInfo.NoticeType.TYPE_NET_ERROR;
        // The network error notice is created without text.
        if (isNetError && TextUtils.isEmpty(message.getText())) {
            mNoticeTv.setText("当前网络不可用，请检查网络设置");
        } else {
            mNoticeTv.setText(message.getText());
        }

        // Other notices get a null listener because the row view is reused: an ordinary notice
        // bound after a network-error one would otherwise still open the settings.
        if (isNetError) {
            mNoticeTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    JumpManager.gotoSystemNetSetting(v.getContext());
                }
            });
        } else {
            mNoticeTv.setOnClickListener(null);
        }
    }
}
