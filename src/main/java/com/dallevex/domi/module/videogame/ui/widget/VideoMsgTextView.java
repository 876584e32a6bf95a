/*
 * Shows a video message as styled text: for plain messages (type 0) a coloured, clickable "nick: "
 * prefix followed by the message content, built on the inherited mention text view. Each setText
 * call first resets the filter chain to a link filter and an emoji filter, fills the text, and
 * then, unless told not to, registers the click listener. CommentTextClickListener adds a
 * reply-click callback to the inherited mention listener.
 */
package com.dallevex.domi.module.videogame.ui.widget;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;

import com.dallevex.commonlib.utils.ResourceUtils;
import com.dallevex.commonlib.widget.metiontext.entity.DomiMentionTextEntity;
import com.dallevex.domi.R;
import com.dallevex.domi.db.entity.VideoMsgEntity;
import com.dallevex.domi.module.channel.entity.CommReplyEntity;
import com.dallevex.domi.module.chat.utils.DomiEmojiFilter;
import com.dallevex.domi.widget.metiontext.CommonMentionTextView;
import com.dallevex.domi.widget.metiontext.filters.DomiLinkFilter;

public class VideoMsgTextView extends CommonMentionTextView {

    private static String TAG = "VideoMsgTextView";

    public VideoMsgTextView(Context context) {
        this(context, null);
    }

    public VideoMsgTextView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public VideoMsgTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setText(VideoMsgEntity commMsgEntity, CommentTextClickListener clickListener) {
        setText(commMsgEntity, clickListener, true);
    }

    /**
     * Filters are cleared before being added so that rebinding the same view, as in a recycled
     * list row, does not stack duplicate filters. When msgType is not 0 the current text is left
     * unchanged and only the listener step runs.
     */
    public void setText(VideoMsgEntity commMsgEntity, CommentTextClickListener clickListener, boolean isRegister) {
        if (commMsgEntity == null) {
            return;
        }
        clearFilters();
        addFilter(new DomiLinkFilter(getContext()));
        addFilter(new DomiEmojiFilter());
        String nickName = commMsgEntity.fromNick;
        if (commMsgEntity.msgType == 0) {
            setText(commMsgEntity.msgContent);
            // getText() is read only after this call, so the content appended below is whatever
            // the view holds once updateView has run.
            updateView();
            SpannableStringBuilder spBuilder = new SpannableStringBuilder();
            spBuilder.append(nickName + ": ");
            spBuilder.setSpan(new ClickableSpan() {
                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setColor(ResourceUtils.getColor(R.color.color_FF21CBFF));
                    ds.setUnderlineText(false);
                }

                @Override
                public void onClick(@android.support.annotation.NonNull @NonNull View widget) {

                }
            }, 0, nickName.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spBuilder.append(getText());
            setText(spBuilder);
        }
        if (isRegister) {
            registerListener(clickListener);
            handleClickEvent();
        }
    }


    /**
     * Returning false makes the base class keep the existing span whenever two mention spans
     * compete.
     */
    @Override
    protected boolean overrideSpan(DomiMentionTextEntity oldSpan, DomiMentionTextEntity newSpan) {
        return false;
    }

    public interface CommentTextClickListener extends com.dallevex.domi.widget.metiontext.CommonMentionTextView.OnMentionTextClickListener {
        void onCommentReplyClick(CommReplyEntity replyEntity);
    }
}
