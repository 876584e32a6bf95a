package com.dallevex.domi.module.chat.widget;

import android.view.View;
import android.widget.TextView;

import com.dallevex.commonlib.utils.ResourceUtils;
import com.dallevex.domi.R;
import com.dallevex.domi.module.chat.entity.MessageExtend;

/**
 * Row of a message this version cannot show: a bubble with the "unknown type" hint.
 */
public class UnKnownMsgViewHolder extends TextMessageViewHolder {

    private TextView mHintTv;

    public UnKnownMsgViewHolder(View itemView, boolean isSender) {
        super(itemView, isSender);
        mHintTv = (TextView) itemView.findViewById(R.id.aurora_tv_msgitem_message);
    }

    @Override
    protected void bindContent(MessageExtend message) {
        mHintTv.setText(ResourceUtils.getString(R.string.im_msg_unknown_type));
    }
}
