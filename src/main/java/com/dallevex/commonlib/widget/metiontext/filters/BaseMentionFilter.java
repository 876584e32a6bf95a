/*
 * Finds each regex match of the subclass's pattern in a string and records it as a mention entity
 * whose span provider is the filter itself. Subclasses supply the pattern, getSpan and filter, and
 * the input pattern is simply the same pattern.
 */
package com.dallevex.commonlib.widget.metiontext.filters;

import com.dallevex.commonlib.widget.metiontext.entity.DomiMentionTextEntity;
import com.dallevex.commonlib.widget.metiontext.spans.IMentionTextSpan;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public abstract class BaseMentionFilter implements IMentionTextFilter, IMentionTextSpan {

    @Override
    public List<DomiMentionTextEntity> getMentionText(String content) {
        List<DomiMentionTextEntity> list = new ArrayList<>();
        int searchIndex = 0;
        Pattern pattern = Pattern.compile(getPattern());
        Matcher matcher = pattern.matcher(content);
        while (matcher.find()) {
            String mention = matcher.group();
            // Searching from the previous end gives repeated mentions distinct ranges: in "@a and
            // @a" the second "@a" gets 7 to 9, not 0 to 2.
            int startIndex = content.indexOf(mention, searchIndex);
            searchIndex = startIndex + mention.length();
            list.add(new DomiMentionTextEntity(startIndex, searchIndex, mention, this));
        }
        return list;
    }


    @Override
    public String getInputPattern() {
        return getPattern();
    }

}
