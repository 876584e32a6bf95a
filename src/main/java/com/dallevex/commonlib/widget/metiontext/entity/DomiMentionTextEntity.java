/*
 * Holds one mention found in a text: its character range, the matched text, and the span provider
 * that found it.
 */
package com.dallevex.commonlib.widget.metiontext.entity;

import com.dallevex.commonlib.widget.metiontext.spans.IMentionTextSpan;

public class DomiMentionTextEntity {
    /**
     * start is the index of the first character and end is one past the last, as BaseMentionFilter
     * fills them.
     */
    public int start;
    public int end;
    public String mentionText;
    public IMentionTextSpan mentionTextSpan;

    public DomiMentionTextEntity(int start, int end, String mentionText, IMentionTextSpan mentionTextSpan) {
        this.start = start;
        this.end = end;
        this.mentionText = mentionText;
        this.mentionTextSpan = mentionTextSpan;
    }
}
