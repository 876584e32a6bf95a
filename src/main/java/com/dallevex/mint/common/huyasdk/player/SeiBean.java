package com.dallevex.mint.common.huyasdk.player;

/**
 * One SEI message of a pulled stream: its type, its tag (e.g. the layout tag) and the text after
 * the tag.
 */
public class SeiBean {
    public int type;
    public String tag;
    public String content;

    @Override
    public String toString() {
        return "SeiBean{type=" + type + ", tag=" + tag + ", content=" + content + "}";
    }
}
