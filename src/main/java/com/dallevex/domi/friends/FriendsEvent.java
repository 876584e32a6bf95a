/*
 * Event object that FriendsModule posts as sticky after a friend operation. It carries which
 * operation ran, the target user id and the server return code in mStatus.
 */
package com.dallevex.domi.friends;

public class FriendsEvent {

    public enum FRI_OPTION {
        APPLY_FRIEND,       //申请加好友
        APPLY_CNT_CHNAGED,  //申请信息更新
        DEL_FRIEND,         //删除好友
        ADD_BLACK,          //加入黑名单
        AGREE_REQUEST,      //同意加好友
        REFUSE_REQUEST,     //拒绝加好友
    }

    public FRI_OPTION mOption;

    public int mStatus;

    public long mTargetFriendId;

    public FriendsEvent(FRI_OPTION option, long targetFriendId, int status) {
        mOption = option;
        mStatus = status;
        mTargetFriendId = targetFriendId;
    }
}
