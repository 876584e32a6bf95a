/*
 * Shows a post's text with rich spans. For each post, setText rebuilds the filter list of the
 * CommonMentionTextView base, then sets the text, calls updateView and, if asked, registers the
 * click listener. Topic, emoji and link filters are added for every non-empty post. The
 * plane-ticket, at, post, video-room and video-game filters are built from the post's JSON extra
 * content. overrideSpan decides, for pairs of filter span types, whether the current span
 * overrides an existing one.
 */
package com.dallevex.domi.module.channel.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.duowan.DOMI.PostInfo;
import com.google.gson.Gson;
import com.dallevex.commonlib.widget.metiontext.entity.DomiMentionTextEntity;
import com.dallevex.domi.module.chat.utils.DomiEmojiFilter;
import com.dallevex.domi.module.editor.entity.ExtraContentEntity;
import com.dallevex.domi.widget.metiontext.CommonMentionTextView;
import com.dallevex.domi.widget.metiontext.filters.DomiAtFilter;
import com.dallevex.domi.widget.metiontext.filters.DomiLinkFilter;
import com.dallevex.domi.widget.metiontext.filters.DomiPlaneTicketFilter;
import com.dallevex.domi.widget.metiontext.filters.DomiPostFilter;
import com.dallevex.domi.widget.metiontext.filters.DomiTopicFilter;
import com.dallevex.domi.widget.metiontext.filters.DomiVideoGameFilter;
import com.dallevex.domi.widget.metiontext.filters.DomiVideoTicketFilter;
import com.dallevex.mtp.logwrapper.KLog;

public class TopicTextView extends CommonMentionTextView {

    private static String TAG = TopicTextView.class.getSimpleName();

    public TopicTextView(Context context) {
        this(context,null);
    }

    public TopicTextView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public TopicTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Same as the three-argument form with isRegister true.
     */
    public void setText(final PostInfo postInfo, OnMentionTextClickListener onMentionTextClickListener) {
        setText(postInfo, onMentionTextClickListener, true);
    }

    public void setText(final PostInfo postInfo, OnMentionTextClickListener onMentionTextClickListener, boolean isRegister) {
        // Null or empty content clears the previous text and returns.
        if(postInfo == null || TextUtils.isEmpty(postInfo.sPostContent)) {
            setText("");
            return;
        }
        // Filters are cleared first, so filters from an earlier post do not build up on a reused
        // view.
        clearFilters();
        addFilter(new DomiTopicFilter());
        addFilter(new DomiEmojiFilter());
        addFilter(new DomiLinkFilter(getContext()));
        String extraContent = postInfo.sExtraContent;
        // A null extra string makes fromJson return null, so the first field access throws. That
        // exception, like a JSON parse error, ends in the catch before any of these five filters
        // is added. The text then still shows with topic, emoji and link spans.
        try{
            Gson gson = new Gson();
            ExtraContentEntity extraEntity = gson.fromJson(extraContent,ExtraContentEntity.class);
            addFilter(new DomiPlaneTicketFilter(getContext(), extraEntity.planetticket));
            addFilter(new DomiAtFilter(extraEntity.at));
            addFilter(new DomiPostFilter(getContext(), extraEntity.post));
            addFilter(new DomiVideoTicketFilter(getContext(), extraEntity.videoroom));
            addFilter(new DomiVideoGameFilter(getContext(), extraEntity.videogameroom));
        }catch (Exception e){
            KLog.error(TAG, "exception e %s", e.getMessage());
        }
        setText(postInfo.sPostContent);
        updateView();
        // With isRegister false, this call registers no listener and does not call
        // handleClickEvent.
        if (isRegister) {
            registerListener(onMentionTextClickListener);
            handleClickEvent();
        }

    }

    /**
     * Returns true only for these pairs: an existing link span with a current plane-ticket,
     * video-ticket, post or video-game span, and an existing plane-ticket span with a current post
     * or video-game span. Every other pair returns false, including each of these in reverse
     * order.
     */
    @Override
    protected boolean overrideSpan(DomiMentionTextEntity existsEntity, DomiMentionTextEntity currentEntity) {
        if (existsEntity.mentionTextSpan instanceof DomiLinkFilter && currentEntity.mentionTextSpan instanceof DomiPlaneTicketFilter) {
            return true;
        }
        if (existsEntity.mentionTextSpan instanceof DomiLinkFilter && currentEntity.mentionTextSpan instanceof DomiVideoTicketFilter) {
            return true;
        }
        if ((existsEntity.mentionTextSpan instanceof DomiLinkFilter || existsEntity.mentionTextSpan instanceof DomiPlaneTicketFilter)
                && currentEntity.mentionTextSpan instanceof DomiPostFilter) {
            return true;
        }
        if ((existsEntity.mentionTextSpan instanceof DomiLinkFilter || existsEntity.mentionTextSpan instanceof DomiPlaneTicketFilter)
                && currentEntity.mentionTextSpan instanceof DomiVideoGameFilter) {
            return true;
        }
        return false;
    }
}
