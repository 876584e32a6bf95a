/*
 * Turns each match of LinkHelper's pattern into a link icon followed by a localized label, so the
 * raw URL is not shown. The label carries a DomiURLSpan holding the full original URL, which
 * CommonMentionTextView later reports as a web link or a plane ticket.
 */
package com.dallevex.domi.widget.metiontext.filters;

import android.content.Context;
import android.widget.TextView;

import com.dallevex.commonlib.utils.ResourceUtils;
import com.dallevex.commonlib.widget.metiontext.entity.DomiSpanEntity;
import com.dallevex.commonlib.widget.metiontext.filters.BaseMentionFilter;
import com.dallevex.domi.R;
import com.dallevex.domi.widget.metiontext.helper.LinkHelper;
import com.dallevex.domi.widget.metiontext.spans.CenterAlignImageSpan;
import com.dallevex.domi.widget.metiontext.spans.DomiURLSpan;

import java.util.ArrayList;
import java.util.List;

public class DomiLinkFilter extends BaseMentionFilter {

    private Context mContext;

    public DomiLinkFilter(Context context) {
        this.mContext = context;
    }

    @Override
    public String getPattern() {
        return LinkHelper.getPattern();
    }

    @Override
    public List<DomiSpanEntity> getSpan(String originalText, int index) {
        List<DomiSpanEntity> spanList = new ArrayList<>();
        CenterAlignImageSpan imageSpan = new CenterAlignImageSpan(mContext, R.drawable.web_link_icon);

        // Placeholder text that the image span draws over with the link icon.
        spanList.add(new DomiSpanEntity("\uD83D\uDD17", imageSpan));
        spanList.add(new DomiSpanEntity(ResourceUtils.getString(R.string.web_link), new DomiURLSpan(originalText)));
        return spanList;
    }

    /**
     * Links are rendered only for display; editable text is left unchanged.
     */
    @Override
    public void filter(TextView textView) {
        //Do nothing
    }
}
