/*
 * Renders channel or room share links as a plane icon plus a readable name. Entities supplied at
 * construction are keyed by shareLink, and getSpan produces spans only for matched text found in
 * that map, so the match must equal a shareLink exactly. The name span is a DomiURLSpan holding
 * the original link, so clicks go through the URL path of CommonMentionTextView.
 */
package com.dallevex.domi.widget.metiontext.filters;

import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;

import com.dallevex.commonlib.utils.ResourceUtils;
import com.dallevex.commonlib.widget.metiontext.entity.DomiSpanEntity;
import com.dallevex.commonlib.widget.metiontext.filters.BaseMentionFilter;
import com.dallevex.domi.R;
import com.dallevex.domi.widget.metiontext.entity.PlaneTicketEntity;
import com.dallevex.domi.widget.metiontext.helper.PlaneTicketHelper;
import com.dallevex.domi.widget.metiontext.spans.CenterAlignImageSpan;
import com.dallevex.domi.widget.metiontext.spans.DomiURLSpan;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DomiPlaneTicketFilter extends BaseMentionFilter {
    /**
     * At Text font color definition.
     */
    private static int METION_TEXT_COLOR = ResourceUtils.getColor(R.color.color_FF40B5EB);

    private Context mContext;

    /**
     * Null when no entities were given, and the context is also left null then. getSpan checks for
     * this and returns early, so the context is never used in that case.
     */
    private Map<String, PlaneTicketEntity> planeTicketsMap;

    public DomiPlaneTicketFilter(Context context, List<PlaneTicketEntity> planeTicketEntityList) {
        if (planeTicketEntityList != null && !planeTicketEntityList.isEmpty()) {
            this.planeTicketsMap = new HashMap<>();
            for (PlaneTicketEntity entity : planeTicketEntityList) {
                planeTicketsMap.put(entity.shareLink, entity);
            }
            this.mContext = context;
        }
    }

    @Override
    public String getPattern() {
        return PlaneTicketHelper.getPattern();
    }

    @Override
    public List<DomiSpanEntity> getSpan(String originalText, int index) {
        List<DomiSpanEntity> spanList = new ArrayList<>();
        // Unknown links give an empty list.
        if (planeTicketsMap == null || !planeTicketsMap.containsKey(originalText)) {
            return spanList;
        }

        PlaneTicketEntity planeTicketEntity = planeTicketsMap.get(originalText);

        // For example, channel "Lobby" and room "Room 3" give "Lobby-Room 3", while an empty or
        // null room name leaves just "Lobby".
        String showName = planeTicketEntity.channelName;
        if (!TextUtils.isEmpty(planeTicketEntity.roomName)) {
            showName = showName + "-";
            showName = showName + planeTicketEntity.roomName;
        }

        CenterAlignImageSpan imageSpan = new CenterAlignImageSpan(mContext, R.drawable.planeticket_icon);
        spanList.add(new DomiSpanEntity("✈️", imageSpan));
        spanList.add(new DomiSpanEntity(showName, new DomiURLSpan(originalText)));
        return spanList;

    }

    /**
     * Nothing is done for editable text; tickets appear only through getSpan.
     */
    @Override
    public void filter(TextView textView) {
        //Do nothing
    }
}
