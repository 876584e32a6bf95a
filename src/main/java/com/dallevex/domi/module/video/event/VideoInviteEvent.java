/*
 * Pairs an operation code with the VideoInviteInfo it concerns, both public and set by the
 * constructor.
 */
package com.dallevex.domi.module.video.event;

import com.dallevex.domi.module.video.entity.VideoInviteInfo;

public class VideoInviteEvent {

    /**
     * Codes for op: RECEIVE is 1 and REJEICT is 2.
     */
    public interface BE_INVITED_EVENT {
        int RECEIVE = 1;
        int REJEICT = 2;
    }

    public int op;
    public VideoInviteInfo inviteInfo;

    public VideoInviteEvent(int op, VideoInviteInfo inviteInfo) {
        this.op = op;
        this.inviteInfo = inviteInfo;
    }
}
