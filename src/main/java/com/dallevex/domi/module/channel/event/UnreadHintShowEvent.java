/*
 * Event holding one flag, isShow, set by the constructor.
 */
package com.dallevex.domi.module.channel.event;

/**
 * 显示左滑有新消息的View
 */

public class UnreadHintShowEvent {
    public boolean isShow;

    public UnreadHintShowEvent(final boolean isShow){
        this.isShow = isShow;
    }
}
