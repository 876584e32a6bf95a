/*
 * Renders a CommentInfo's text through a chain of mention filters: links and emoji always, plus
 * planet ticket, @, post, video room and video game room filters built from the JSON in
 * sExtraContent. When the extra holds a reply with a nickname, a grey "回复了 nick: " header with a
 * clickable nickname span is put before the filtered text. overrideSpan tells the base class which
 * filter's match wins when two overlap. CommentTextClickListener receives mention clicks and
 * reply-header clicks.
 */
package com.dallevex.domi.module.channel.widget;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;

import com.duowan.DOMI.CommentInfo;
import com.google.gson.Gson;
import com.dallevex.commonlib.utils.ResourceUtils;
import com.dallevex.commonlib.widget.metiontext.entity.DomiMentionTextEntity;
import com.dallevex.domi.R;
import com.dallevex.domi.module.channel.entity.CommExtraEntity;
import com.dallevex.domi.module.channel.entity.CommReplyEntity;
import com.dallevex.domi.module.chat.utils.DomiEmojiFilter;
import com.dallevex.domi.widget.metiontext.CommonMentionTextView;
import com.dallevex.domi.widget.metiontext.filters.DomiAtFilter;
import com.dallevex.domi.widget.metiontext.filters.DomiLinkFilter;
import com.dallevex.domi.widget.metiontext.filters.DomiPlaneTicketFilter;
import com.dallevex.domi.widget.metiontext.filters.DomiPostFilter;
import com.dallevex.domi.widget.metiontext.filters.DomiVideoGameFilter;
import com.dallevex.domi.widget.metiontext.filters.DomiVideoTicketFilter;
import com.dallevex.domi.widget.metiontext.spans.DomiReplySpan;
import com.dallevex.mtp.logwrapper.KLog;

/**
 *
 * 评论文本视图
 *
 */
public class CommentTextView extends CommonMentionTextView {
    private static String TAG = "CommentTextView";

    public CommentTextView(Context context) {
        this(context, null);
    }

    public CommentTextView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public CommentTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

    }

    public void setText(CommentInfo info,final CommentTextClickListener listener){
        setText(info,listener,true);
    }

    /**
     * Filters are cleared first so entities from a previously bound comment do not carry over; a
     * null info leaves the view unchanged.
     */
    public void setText(CommentInfo info,final CommentTextClickListener listener,boolean isInterceptClick){
        if(info == null){
            return;
        }

        clearFilters();
        addFilter(new DomiLinkFilter(getContext()));
        addFilter(new DomiEmojiFilter());

        String extra = info.sExtraContent;
        CommReplyEntity replyExtra = null;
        if( !TextUtils.isEmpty(extra)){
            // Parse or filter errors are only logged; filters added before the failure remain and
            // replyExtra stays null.
            try {
                Gson gson = new Gson();
                CommExtraEntity extraEntity =  gson.fromJson(extra, CommExtraEntity.class);
                addFilter(new DomiPlaneTicketFilter(getContext(),extraEntity.planetticket));
                addFilter(new DomiAtFilter(extraEntity.at));
                addFilter(new DomiPostFilter(getContext(),extraEntity.post));
                addFilter(new DomiVideoTicketFilter(getContext(),extraEntity.videoroom));
                addFilter(new DomiVideoGameFilter(getContext(),extraEntity.videogameroom));
                replyExtra = extraEntity.reply;
            } catch (Exception e) {
                KLog.error(TAG,"exception e %s",e.getMessage());
            }
        }

        String content = info.sCommentContent;
        // Hidden only when there is neither comment text nor reply data, so a reply with empty
        // text still shows.
        if( TextUtils.isEmpty(content) && replyExtra == null){
            setVisibility(GONE);
        }else {
            setVisibility(VISIBLE);
            //必须先设置基本文本
            setText(content);
            updateView();
            // With isInterceptClick false, neither mention clicks nor the reply header's click are
            // wired to the listener.
            if(isInterceptClick){
                registerListener(listener);
                handleClickEvent();
            }


            if(replyExtra != null && !TextUtils.isEmpty(replyExtra.answeredNick)){
                SpannableStringBuilder spannableStr = new SpannableStringBuilder();
                String nick = replyExtra.answeredNick;
                // For nick "Ann" this builds "回复了 Ann: "; the grey span covers 0–3 ("回复了"), the
                // reply span covers 4–7 ("Ann"), and the colon and space stay plain.
                spannableStr.append("回复了 "+nick+": ");
                ForegroundColorSpan fcs = new ForegroundColorSpan(ResourceUtils.getColor(R.color.white_transparency_50_percent));
                DomiReplySpan span = new DomiReplySpan(ResourceUtils.getColor( R.color.white_transparency_50_percent),
                        replyExtra);
                if(isInterceptClick){
                    span.registerListener(new DomiReplySpan.OnSpanClickListener() {
                        @Override
                        public void onSpanClicked(CommReplyEntity entity) {
                            if(listener != null){
                                listener.onCommentReplyClick(entity);
                            }
                        }
                    });
                }
                spannableStr.setSpan(fcs,0,3,Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableStr.setSpan(span,4,4+nick.length(),Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                // Appends the already-filtered text, whose spans SpannableStringBuilder keeps,
                // then replaces the view text with header plus body.
                spannableStr.append(getText());
                setText(spannableStr);
            }
        }
    }

    @Override
    protected boolean overrideSpan(DomiMentionTextEntity oldSpan, DomiMentionTextEntity newSpan) {
        // Returns true when a link match meets a planet ticket, video ticket, post or video game
        // match, and when a planet ticket match meets a post or video game match; every other pair
        // returns false.
        if(oldSpan.mentionTextSpan instanceof DomiLinkFilter && newSpan.mentionTextSpan instanceof DomiPlaneTicketFilter){
            return true;
        }

        if(oldSpan.mentionTextSpan instanceof DomiLinkFilter && newSpan.mentionTextSpan instanceof DomiVideoTicketFilter){
            return true;
        }

        if((oldSpan.mentionTextSpan instanceof DomiLinkFilter || oldSpan.mentionTextSpan instanceof DomiPlaneTicketFilter)
                && newSpan.mentionTextSpan instanceof DomiPostFilter){
            return true;
        }

        if((oldSpan.mentionTextSpan instanceof DomiLinkFilter || oldSpan.mentionTextSpan instanceof DomiPlaneTicketFilter)
                && newSpan.mentionTextSpan instanceof DomiVideoGameFilter){
            return true;
        }

        return false;
    }


    public interface CommentTextClickListener extends CommonMentionTextView.OnMentionTextClickListener{

        /**
         * Receives the CommReplyEntity attached to the reply header's nickname span.
         */
        void onCommentReplyClick(CommReplyEntity replyEntity);
    }
}
