/*
 * Names the entered room by channel and room id; the constructor takes channelId first.
 */
package com.dallevex.domi.module.channel.event;

public class EnterRoomEvent {
    public long mRoomId;
    public long mChannelId;
    public EnterRoomEvent(long channelId, long roomId) {
        mChannelId = channelId;
        mRoomId = roomId;
    }
}
