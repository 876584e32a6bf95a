/*
 * Carries channel, room and post ids plus the like state mIsLike.
 */
package com.dallevex.domi.module.channel.event;

public class PostLikeEvent {
    public long mChannelId;
    public long mRoomId;
    public long mPostId;
    public boolean mIsLike;

    public PostLikeEvent(long channelId, long roomId,long postId, boolean isLike) {
        mChannelId = channelId;
        mRoomId = roomId;
        mPostId = postId;
        mIsLike = isLike;
    }
}
