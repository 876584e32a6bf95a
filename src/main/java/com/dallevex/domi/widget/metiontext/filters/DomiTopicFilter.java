/*
 * Handles topics written as "[:#name#:]", with one regex serving both paths. While editing, filter
 * overlays each match with a colored DomiReplacementSpan showing the name from TopicHelper,
 * leaving the stored text as is. For display, getSpan wraps that same name in a clickable
 * DomiTopicSpan.
 */
package com.dallevex.domi.widget.metiontext.filters;

import android.text.Spannable;
import android.widget.TextView;

import com.dallevex.commonlib.utils.ResourceUtils;
import com.dallevex.commonlib.widget.metiontext.entity.DomiSpanEntity;
import com.dallevex.commonlib.widget.metiontext.filters.BaseMentionFilter;
import com.dallevex.domi.R;
import com.dallevex.domi.widget.metiontext.helper.TopicHelper;
import com.dallevex.domi.widget.metiontext.spans.DomiReplacementSpan;
import com.dallevex.domi.widget.metiontext.spans.DomiTopicSpan;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class DomiTopicFilter extends BaseMentionFilter {

    /**
     * The name between the markers may not contain square brackets, so "[:#a[b#:]" is not a topic.
     */
    private static final String REGEX_TOPIC = "\\[:#[^\\[\\]]+#:\\]";
    /**
     * At Text font color definition.
     */
    public static final int METION_TEXT_COLOR = ResourceUtils.getColor(R.color.color_FF40B5EB);


    @Override
    public void filter(TextView textView) {
        Spannable spanable = textView.getEditableText();
        String strText = spanable.toString();
        Matcher matcherTopic = Pattern.compile(REGEX_TOPIC).matcher(strText);
        while (matcherTopic.find()) {
            String originalTopicText = matcherTopic.group();
            int start = matcherTopic.start();
            // Start plus the matched length, which equals the matcher's end; for example, a
            // 9-character match at 4 ends at 13.
            int end = originalTopicText.length() + start;
            String topicNameWithIdentify = TopicHelper.getTopicNameWithIdentify(originalTopicText);
            spanable.setSpan(new DomiReplacementSpan(originalTopicText, topicNameWithIdentify, METION_TEXT_COLOR),
                    start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }

    @Override
    public List<DomiSpanEntity> getSpan(String originalText, int index) {
        String topicNameWithIdentify = TopicHelper.getTopicNameWithIdentify(originalText);
        List<DomiSpanEntity> spanList = new ArrayList<>();
        // The display name itself is what DomiTopicSpan hands on to onTopicClicked.
        spanList.add(new DomiSpanEntity(topicNameWithIdentify, new DomiTopicSpan(topicNameWithIdentify)));
        return spanList;
    }

    @Override
    public String getPattern() {
        return REGEX_TOPIC;
    }
}
