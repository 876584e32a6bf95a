/*
 * Turns video-room ticket links in text into two spans each: a centred video-call icon, then a tip
 * span built from the sender's nickname that holds the ticket. The constructor indexes the given
 * tickets by share link. getSpan later looks each matched text up in that map, so only links
 * present in the constructor's list produce spans. The text to match is chosen by the base filter,
 * using the video-room pattern from VideoRoomTicketHelper.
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
import com.dallevex.domi.widget.metiontext.helper.VideoRoomTicketHelper;
import com.dallevex.domi.widget.metiontext.spans.CenterAlignImageSpan;
import com.dallevex.domi.widget.metiontext.spans.DomiVideoTicketSpan;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DomiVideoTicketFilter extends BaseMentionFilter {

    /**
     * Keyed by shareLink, so a later ticket with the same link replaces an earlier one. It stays
     * null when the constructor receives no tickets.
     */
    private Map<String, VideoTicketEntity> videoTicketsMap;
    private Context mContext;

    public DomiVideoTicketFilter(Context context, List<VideoTicketEntity> tickets) {
        // With a null or empty list both fields stay null, so getSpan returns an empty list for
        // every input.
        if (tickets == null || tickets.isEmpty()) {
            return;
        }
        videoTicketsMap = new HashMap<>();
        for (VideoTicketEntity ticket : tickets) {
            videoTicketsMap.put(ticket.shareLink, ticket);
        }
        mContext = context;
    }

    @Override
    public List<DomiMentionTextEntity> getMentionText(String text) {
        return super.getMentionText(text);
    }

    @Override
    public String getPattern() {
        return VideoRoomTicketHelper.getPattern();
    }

    @Override
    public String getInputPattern() {
        return super.getInputPattern();
    }

    @Override
    public List<DomiSpanEntity> getSpan(String text, int start) {
        List<DomiSpanEntity> domiSpanEntities = new ArrayList<>();
        if (videoTicketsMap == null || !videoTicketsMap.containsKey(text)) {
            return domiSpanEntities;
        }
        VideoTicketEntity ticket = videoTicketsMap.get(text);
        String roomFrom = ticket.fromNick;
        // An empty fromNick is used as is with no suffix. Otherwise the nickname gets the fixed
        // suffix, e.g. "Ann" becomes "Ann的视频开黑".
        String tips = roomFrom;
        if (!TextUtils.isEmpty(roomFrom)) {
            tips = roomFrom + "的视频开黑";
        }
        CenterAlignImageSpan centerAlignImageSpan = new CenterAlignImageSpan(mContext, R.drawable.ic_video_call);
        // The emoji text is the run the icon span covers. The second entry carries the ticket
        // itself, so the span is tied to the ticket it was built for.
        domiSpanEntities.add(new DomiSpanEntity("✈️", centerAlignImageSpan));
        domiSpanEntities.add(new DomiSpanEntity(tips, new DomiVideoTicketSpan(ticket)));
        return domiSpanEntities;
    }

    @Override
    public void filter(TextView tv) {
    }
}
