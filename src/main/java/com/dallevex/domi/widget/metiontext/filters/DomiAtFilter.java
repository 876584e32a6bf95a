/*
 * Handles user mentions in two forms. In an editable view, filter finds input-form mentions such
 * as "[@nick]", looks the nick up among known users, and overlays a colored replacement showing
 * "@nick " without changing the stored text. For display, getSpan takes a stored mention such as
 * "[:@uid:]", looks up the uid, and returns a clickable DomiAtSpan with the formatted nick. Both
 * lookups use one uid-keyed map, filled through the constructor, addAtList and addAt.
 */
package com.dallevex.domi.widget.metiontext.filters;

import android.text.Spannable;
import android.widget.TextView;

import com.dallevex.commonlib.utils.ResourceUtils;
import com.dallevex.commonlib.widget.metiontext.entity.DomiSpanEntity;
import com.dallevex.commonlib.widget.metiontext.filters.BaseMentionFilter;
import com.dallevex.domi.R;
import com.dallevex.domi.widget.metiontext.entity.AtEntity;
import com.dallevex.domi.widget.metiontext.helper.AtHelper;
import com.dallevex.domi.widget.metiontext.spans.DomiAtSpan;
import com.dallevex.domi.widget.metiontext.spans.DomiReplacementSpan;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;

public class DomiAtFilter extends BaseMentionFilter {
    /**
     * At Text font color definition.
     */
    public static final int METION_TEXT_COLOR = ResourceUtils.getColor(R.color.color_FF40B5EB);


    /**
     * At mapping dict(uid, at)
     */
    private Map<Long, AtEntity> mAtMap = new HashMap<>();

    /**
     * Constructor.
     */
    public DomiAtFilter(List<AtEntity> atList) {
        addAtList(atList);
    }

    /**
     * Add at to list.
     */
    public void addAtList(List<AtEntity> atList) {
        // Ensures the map exists before use, and a null list adds nothing. Entries are keyed by
        // atUid, so a later entity with the same uid replaces the earlier one.
        if (mAtMap == null) {
            mAtMap = new HashMap<>();
        }
        if (atList != null) {
            for (AtEntity at : atList) {
                mAtMap.put(at.atUid, at);
            }
        }
    }

    /**
     * Add at
     */
    public void addAt(AtEntity at) {
        if (at == null) {
            return;
        }
        // Single entities go through addAtList so both paths share the same keying rule.
        List<AtEntity> aList = new ArrayList<>(1);
        aList.add(at);
        addAtList(aList);
    }

    /**
     * Get at map
     */
    public Map<Long, AtEntity> getAtMap() {
        // Returns the live map rather than a copy, so changes made through it affect later
        // lookups.
        return mAtMap;
    }

    /**
     * Regex of at text, e.g. "[:@uid:]".
     */
      public String getPattern() {
        // Matches the stored form with digits only, such as "[:@42:]"; an id that is not numeric
        // does not match.
        return "\\[:@\\d+:\\]";
    }

    /**
     * Regex of input at text, e.g. "[@nick]".
     */
    public String getInputPattern() {
        // Matches one bracketed nick with no square brackets inside, such as "[@Ann]".
        return "\\[@[^\\[\\]]+\\]";
    }

    /**
     * 过滤解析 EditText 中的 at 文本
     *
     * @param textView
     */
    @Override
    public void filter(TextView textView) {
        // getEditableText returns null when the view's text is not editable, so this expects an
        // EditText-style view.
        Spannable spanable = textView.getEditableText();
        String strText = spanable.toString();
        Matcher matcherAt = AtHelper.getInputMatcher(strText);
        while (matcherAt.find()) {
            String originalAtText = matcherAt.group();
            String atNick = AtHelper.getInputAtNick(originalAtText);
            AtEntity at = getTargetByNick(atNick);
            // A span is set only when the nick belongs to a known user; unknown nicks keep their
            // raw bracket text. For example, "[@Ann]" with a known Ann is shown as "@Ann " in the
            // mention color.
            if (at != null) {
                String atText = "@" + at.atNick + " ";
                spanable.setSpan(new DomiReplacementSpan(originalAtText, atText, METION_TEXT_COLOR),
                        matcherAt.start(), matcherAt.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
    }

    private AtEntity getTargetByNick(String atNick) {
        // Linear scan over all known users. If two users share a nick, whichever the HashMap
        // yields first wins, and that order is not defined.
        Iterator entries = mAtMap.entrySet().iterator();
        while (entries.hasNext()) {
            Map.Entry entry = (Map.Entry) entries.next();
            AtEntity at = (AtEntity) entry.getValue();
            if (atNick.equals(at.atNick)) {
                return at;
            }
        }
        return null;
    }


    /**
     * Get At span list.
     */
    @Override
    public List<DomiSpanEntity> getSpan(String originalText, int index) {
        List<DomiSpanEntity> spanList = new ArrayList<>();
        // With no known users the result is empty before any parsing is attempted.
        if (mAtMap == null || mAtMap.isEmpty())
            return spanList;
        long atUid = AtHelper.getAtUid(originalText);
        // For example, "[:@42:]" gives uid 42; if 42 was never added, the list stays empty.
        AtEntity at = mAtMap.get(atUid);
        if (at != null) {
            String showText = AtHelper.formatAtDisplayText(at.atNick);
            spanList.add(new DomiSpanEntity(showText, new DomiAtSpan(METION_TEXT_COLOR, at)));
        }
        return spanList;
    }


}
