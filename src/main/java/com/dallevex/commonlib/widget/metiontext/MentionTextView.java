/*
 * TextView that turns mention substrings into display text carrying spans. updateView first asks
 * each filter for the mentions in the current text and keeps one per start offset, in ascending
 * order; then it replaces each mention, left to right, with the display text of its span entities
 * and sets a SpannableString holding their span objects. Callers set the text and then call
 * updateView; nothing here runs it on its own.
 */
package com.dallevex.commonlib.widget.metiontext;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.util.AttributeSet;

import com.dallevex.commonlib.utils.CommonUtil;
import com.dallevex.commonlib.widget.metiontext.entity.DomiMentionTextEntity;
import com.dallevex.commonlib.widget.metiontext.entity.DomiSpanEntity;
import com.dallevex.commonlib.widget.metiontext.filters.IMentionTextFilter;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class MentionTextView extends NoScrollTextView {

  /**
   * Cached font height; -1 means not yet measured, and getFontSize fills it on first use.
   */
  private int fontSize = -1;
  /**
   * Keyed by each mention's start offset in the original text; ascending order makes values()
   * yield mentions from left to right.
   */
  private Map<Integer, DomiMentionTextEntity> mMentionTextMap =
      new TreeMap<>(new Comparator<Integer>() {
        @Override public int compare(Integer lhs, Integer rhs) {
          return lhs.compareTo(rhs);
        }
      });
  private List<IMentionTextFilter> mMentionTextFilters;

  public MentionTextView(Context context) {
    this(context, null);
  }

  public MentionTextView(Context context, AttributeSet attrs) {
    this(context, attrs, android.R.attr.textViewStyle);
  }

  public MentionTextView(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    mMentionTextFilters = new ArrayList<>();
  }

  public void addFilter(IMentionTextFilter filter) {
    mMentionTextFilters.add(filter);
  }

  public void clearFilters() {
    mMentionTextFilters.clear();
  }

  public void removeFilter(IMentionTextFilter filter) {
    mMentionTextFilters.remove(filter);
  }

  /**
   * 更新MentionText
   */
  public void updateView() {
    profileMetionText();
    profileMetionTextSpans();
  }

  /**
   * When two entities share a start, the later one replaces the earlier only if overrideSpan
   * returns true, which it does by default.
   */
  private void profileMetionText() {
    if (mMentionTextFilters == null || mMentionTextFilters.isEmpty()) {
      return;
    }
    mMentionTextMap.clear();
    for (IMentionTextFilter filter : mMentionTextFilters) {
      List<DomiMentionTextEntity> list = filter.getMentionText(getText().toString());
      if (list == null || list.isEmpty()) {
        continue;
      }

      for (DomiMentionTextEntity entry : list) {
        int start = entry.start;
        if (mMentionTextMap.containsKey(start)) {
          if (!overrideSpan(mMentionTextMap.get(start), entry)) { // 不重载span, 则跳过该span
            continue;
          }
        }
        mMentionTextMap.put(start, entry);
      }
    }
  }

  private void profileMetionTextSpans() {
    if (mMentionTextMap == null || mMentionTextMap.isEmpty()) {
      return;
    }
    List<DomiSpanEntity> allSpanEntityList = new ArrayList<>();
    String strText = getText().toString();
    int anchor = 0;
    for (DomiMentionTextEntity entry : mMentionTextMap.values()) {
      String strMentionText = entry.mentionText;
      // Mentions whose span factory returns no entities keep their original text.
      List<DomiSpanEntity> spanEntityList =
          entry.mentionTextSpan.getSpan(strMentionText, getFontSize());
      if (spanEntityList == null || spanEntityList.isEmpty()) {
        continue;
      }

      int start = strText.indexOf(strMentionText, anchor);
      // A mention not found at or after the anchor is skipped and left as is.
      if (start < 0) {
        continue;
      }
      String strWashedText = strText.substring(0, start);

      String strEndText = strText.substring(start + strMentionText.length());

      // Several span entities for one mention are laid end to end in its place, each recording its
      // own start and end.
      for (DomiSpanEntity spanEntity : spanEntityList) {
        if (null == spanEntity
            || null == spanEntity.displayText) {
          return;
        }
        String showText = spanEntity.displayText;
        if (showText != null) {
          strWashedText += showText;
          spanEntity.start = start;
          start += showText.length();
          spanEntity.end = start;
          allSpanEntityList.add(spanEntity);
          anchor = start;
        }
      }

      strText = strWashedText + strEndText;
    }

    // If no entity was produced the text is left untouched; otherwise only entities with
    // non-negative offsets get a span.
    if (!allSpanEntityList.isEmpty()) {
      SpannableString spannableString = new SpannableString(strText);
      for (DomiSpanEntity spanEntity : allSpanEntityList) {
        if (spanEntity.start >= 0 && spanEntity.end >= 0) {
          spannableString.setSpan(spanEntity.spanObject, spanEntity.start, spanEntity.end,
              Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
      }
      setText(spannableString);
    }
  }

  /**
   * Measured once per view through CommonUtil.getFontHeight.
   */
  private int getFontSize() {
    if (fontSize == -1) {
      fontSize = CommonUtil.getFontHeight(this);
    }
    return fontSize;
  }

  /**
   * 如有重载规则, 重载本方法
   *
   * @param oldEntity 已存在的
   * @param newEntity 新加入的
   * @return true:以新加入的替换已存在的, false:保留已存在的
   */
  protected boolean overrideSpan(DomiMentionTextEntity oldEntity, DomiMentionTextEntity newEntity) {
    return true;
  }

}
