/*
 * Contract for finding mentions in a string by a regex pattern and applying them to a TextView.
 */
package com.dallevex.commonlib.widget.metiontext.filters;

import android.widget.TextView;

import com.dallevex.commonlib.widget.metiontext.entity.DomiMentionTextEntity;

import java.util.List;

public interface IMentionTextFilter {

    List<DomiMentionTextEntity> getMentionText(String content);

    String getPattern();

    String getInputPattern();

    void filter(TextView mTextView);
}
