/*
 * Wraps the ChannelInfoVx passed to its constructor in one public field.
 */
package com.dallevex.domi.module.chat.event;

import com.duowan.DOMI.ChannelInfoVx;

/**
 * channel创建成功广播
 */
public class RoomCreateSuccessEvent {

    public ChannelInfoVx mChannelInfo;

    public RoomCreateSuccessEvent(ChannelInfoVx info) {
        this.mChannelInfo = info;
    }
}
