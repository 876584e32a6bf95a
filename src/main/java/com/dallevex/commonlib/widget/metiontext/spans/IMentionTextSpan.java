/*
 * Produces the span entries for a source string, drawn in the given text color.
 */
package com.dallevex.commonlib.widget.metiontext.spans;

import com.dallevex.commonlib.widget.metiontext.entity.DomiSpanEntity;

import java.util.List;

public interface IMentionTextSpan {

    List<DomiSpanEntity> getSpan(String source, int textColor);
}
