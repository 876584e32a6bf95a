/*
 * Renders video game invite links as a video-call icon plus an invitation sentence built from the
 * sender's nick. Invites passed in are keyed by shareLink, and getSpan returns spans only for
 * matched text present in that map. The text span is a DomiVideoGameSpan carrying the
 * VideoTicketEntity, which CommonMentionTextView passes to onVideoGameClicked.
 */
package com.dallevex.domi.widget.metiontext.filters;

import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;

import com.dallevex.commonlib.widget.metiontext.entity.DomiMentionTextEntity;
import com.dallevex.commonlib.widget.metiontext.entity.DomiSpanEntity;
import com.dallevex.commonlib.widget.metiontext.filters.BaseMentionFilter;
import com.dallevex.domi.R;
import com.dallevex.domi.widget.metiontext.entity.VideoTicketEntity;
import com.dallevex.domi.widget.metiontext.helper.VideoGameHelper;
import com.dallevex.domi.widget.metiontext.spans.CenterAlignImageSpan;
import com.dallevex.domi.widget.metiontext.spans.DomiVideoGameSpan;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

//游戏链接
public class DomiVideoGameFilter extends BaseMentionFilter {

    private Context mContext;

    /**
     * Null when no invites were given, and mContext stays null too; getSpan returns early in that
     * case.
     */
    private Map<String, VideoTicketEntity> videoTicketsMap;


    public DomiVideoGameFilter(Context context, List<VideoTicketEntity> videoTicketEntityList) {
        if (videoTicketEntityList != null && !videoTicketEntityList.isEmpty()) {
            this.videoTicketsMap = new HashMap<>();
            for (VideoTicketEntity entity : videoTicketEntityList) {
                videoTicketsMap.put(entity.shareLink, entity);
            }
            this.mContext = context;
        }
    }

    @Override
    public List<DomiMentionTextEntity> getMentionText(String text) {
        // Delegates to the base class unchanged, and so does getInputPattern.
        return super.getMentionText(text);
    }

    @Override
    public String getPattern() {
        return VideoGameHelper.getPattern();
    }

    @Override
    public String getInputPattern() {
        return super.getInputPattern();
    }

    @Override
    public List<DomiSpanEntity> getSpan(String originalText, int index) {
        List<DomiSpanEntity> spanList = new ArrayList<>();
        if (videoTicketsMap == null || !videoTicketsMap.containsKey(originalText)) {
            return spanList;
        }

        VideoTicketEntity videoTicketEntity = videoTicketsMap.get(originalText);
        String showNameTemp = videoTicketEntity.fromNick;
        String showName = showNameTemp;
        if (!TextUtils.isEmpty(showNameTemp)) {
            // For example, fromNick "Bo" becomes "Bo" followed by an invitation-to-play phrase,
            // while an empty or null nick is passed on as is.
            showName = showNameTemp + "邀请你一起玩视频游戏";
        }
        CenterAlignImageSpan imageSpan = new CenterAlignImageSpan(mContext, R.drawable.ic_video_call);
        spanList.add(new DomiSpanEntity("✈️", imageSpan));
        spanList.add(new DomiSpanEntity(showName, new DomiVideoGameSpan(videoTicketEntity)));
        return spanList;
    }

    /**
     * Invites are not parsed while editing.
     */
    @Override
    public void filter(TextView textView) {
        //Do nothing
    }
}
