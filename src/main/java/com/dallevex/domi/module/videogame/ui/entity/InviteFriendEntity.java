/*
 * Holds one friend row for an invite list: the FriendInfo plus flags for recent play together,
 * presence in the current room and selection, all public and mutable.
 */
package com.dallevex.domi.module.videogame.ui.entity;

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
