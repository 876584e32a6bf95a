/*
 * Carries the channel, room and post ids, stored as given by the constructor.
 */
package com.dallevex.domi.module.channel.event;

/**
 * 回复成功
 */
public class CommentSendSuccessEvent {
    public long mChannelId;
    public long mRoomId;
    public long mPostId;

    public CommentSendSuccessEvent(long channelId, long roomId, long postId) {
        mChannelId = channelId;
        mRoomId = roomId;
        mPostId = postId;
    }
}
