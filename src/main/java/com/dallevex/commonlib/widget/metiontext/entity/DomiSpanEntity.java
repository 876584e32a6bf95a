/*
 * Pairs display text with a span object, and the constructor leaves the public start and end
 * fields at zero.
 */
package com.dallevex.commonlib.widget.metiontext.entity;

public class DomiSpanEntity {

    public int start;
    public int end;
    public String displayText;
    public Object spanObject;

    public DomiSpanEntity(String displayText, Object spanObject) {
        this.displayText = displayText;
        this.spanObject = spanObject;
    }
}
