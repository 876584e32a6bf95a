/*
 * Carries the channel and room ids of the room left, plus the visitor flag.
 */
package com.dallevex.domi.module.channel.event;

/**
 * 退出语音房的事件
 */
public class ExitRoomEvent {

    public long mChannelId;
    public long mRoomId;

    /**
     * 是否是访客
     */
    public boolean mIsVisitor;

    public ExitRoomEvent(long channelId, long roomId, boolean isVisitor) {
        mChannelId = channelId;
        mRoomId = roomId;
        mIsVisitor = isVisitor;
    }
}
