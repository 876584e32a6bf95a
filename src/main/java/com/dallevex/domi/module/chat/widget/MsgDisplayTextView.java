/*
 * Shows a one-line summary of a message in a mention-aware text view. A MsgInfo is unpacked into
 * its content, extra content and content type. MentionTextHelper maps those to display text with
 * emoji codes kept, and the emoji filter then draws them as pictures.
 */
package com.dallevex.domi.module.chat.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.duowan.DOMI.MsgInfo;
import com.dallevex.commonlib.widget.metiontext.MentionTextView;
import com.dallevex.domi.module.chat.utils.DomiEmojiFilter;
import com.dallevex.domi.widget.metiontext.helper.MentionTextHelper;

/**
 * 单行展示一条消息的摘要（回复栏、举报内容）：
 * 非文本消息显示为固定标签（[图片]、[视频]...），@、话题、链接转为可读文本，表情码显示为表情图片。
 */
public class MsgDisplayTextView extends MentionTextView {

    public MsgDisplayTextView(Context context) {
        this(context, null);
    }

    public MsgDisplayTextView(Context context, AttributeSet attrs) {
        // Passes the platform's default text view style attribute, so the view is styled like a
        // plain TextView unless the layout gives it a style.
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public MsgDisplayTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void displayText(MsgInfo msgInfo) {
        // A null message clears the text, so no earlier summary stays on screen.
        if (msgInfo == null) {
            setText(null);
            return;
        }
        displayText(msgInfo.getSMsgContent(), msgInfo.getSExtraContent(), msgInfo.getIContentType());
    }

    /**
     * The emoji codes are kept in the mapped text (isFormat false) so that the emoji filter can
     * turn them into pictures.
     */
    public void displayText(String content, String extraContent, int contentType) {
        String text = MentionTextHelper.getMsgContentStr(content, extraContent, contentType, false);
        // Clearing before adding keeps repeated calls from piling up emoji filters, one per call.
        clearFilters();
        addFilter(new DomiEmojiFilter());
        setText(text);
        updateView();
    }
}
