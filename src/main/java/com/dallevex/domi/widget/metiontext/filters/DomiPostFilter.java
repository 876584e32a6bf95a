/*
 * Renders shared post links as an icon plus the author's nick followed by a suffix marking it as
 * their post. Post entities passed to the constructor are keyed by shareLink. getSpan looks up the
 * matched text in that map and, when it is found, returns an image span and a DomiPostSpan
 * carrying the whole PostEntity, which CommonMentionTextView forwards to onPostTicketClicked.
 */
package com.dallevex.domi.widget.metiontext.filters;

import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;

import com.dallevex.commonlib.utils.ResourceUtils;
import com.dallevex.commonlib.widget.metiontext.entity.DomiSpanEntity;
import com.dallevex.commonlib.widget.metiontext.filters.BaseMentionFilter;
import com.dallevex.domi.R;
import com.dallevex.domi.widget.metiontext.entity.PostEntity;
import com.dallevex.domi.widget.metiontext.helper.PostHelper;
import com.dallevex.domi.widget.metiontext.spans.CenterAlignImageSpan;
import com.dallevex.domi.widget.metiontext.spans.DomiPostSpan;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 动态链接
 */
public class DomiPostFilter extends BaseMentionFilter {

    /**
     * At Text font color definition.
     */
    private static int METION_TEXT_COLOR = ResourceUtils.getColor(R.color.color_FF40B5EB);

    private Context mContext;

    /**
     * Keyed by shareLink. It is null when the constructor got no entities, and in that case every
     * getSpan call returns an empty list.
     */
    private Map<String, PostEntity> planeTicketsMap;

    public DomiPostFilter(Context context, List<PostEntity> postEntityList) {
        if (postEntityList != null && !postEntityList.isEmpty()) {
            this.planeTicketsMap = new HashMap<>();
            for (PostEntity entity : postEntityList) {
                planeTicketsMap.put(entity.shareLink, entity);
            }
            this.mContext = context;
        }
    }

    @Override
    public String getPattern() {
        return PostHelper.getPattern();
    }

    @Override
    public List<DomiSpanEntity> getSpan(String originalText, int index) {

        List<DomiSpanEntity> spanList = new ArrayList<>();
        if (planeTicketsMap == null || !planeTicketsMap.containsKey(originalText)) {

            return spanList;
        }

        PostEntity postEntity = planeTicketsMap.get(originalText);
        String showName = postEntity.posterNick;
        // For example, posterNick "Ann" becomes "Ann的动态", while an empty or null nick is passed on
        // unchanged.
        if (!TextUtils.isEmpty(showName)) {
            showName = showName + "的动态";
        }

        CenterAlignImageSpan imageSpan = new CenterAlignImageSpan(mContext, R.drawable.ic_post_plane_ticket);
        spanList.add(new DomiSpanEntity("✈️", imageSpan));
        spanList.add(new DomiSpanEntity(showName, new DomiPostSpan(postEntity)));
        return spanList;
    }

    /**
     * Posts are not handled while editing.
     */
    @Override
    public void filter(TextView textView) {
        //Do nothing
    }
}
