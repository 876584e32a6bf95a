/*
 * Carries a target user id and whether that user is now a friend.
 */
package com.dallevex.domi.module.chat.event;

/**
 * 好友关系提示广播

 */
public class FriendRelationNotice {

    public long mTargetUid;

    public boolean isFriendNow;

    public FriendRelationNotice(long target, boolean isF) {
        mTargetUid = target;
        isFriendNow = isF;
    }
}
