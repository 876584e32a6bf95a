/*
 * Plain holder for one friend row in an invite list, pairing the friend's info with three flags
 * that the constructor copies in as given; all fields stay public and mutable.
 */
package com.dallevex.domi.module.videocall.ui.entity;

import com.duowan.DOMI.FriendInfo;

public class InviteFriendEntity {
    public FriendInfo friendInfo;
    public boolean recentPlayedTogether;
    public boolean inCurrentRoom;
    public boolean selected;

    public InviteFriendEntity(FriendInfo friendInfo, boolean recentPlayedTogether, boolean inCurrentRoom, boolean selected) {
        this.friendInfo = friendInfo;
        this.recentPlayedTogether = recentPlayedTogether;
        this.selected = selected;
        this.inCurrentRoom = inCurrentRoom;
    }
}
