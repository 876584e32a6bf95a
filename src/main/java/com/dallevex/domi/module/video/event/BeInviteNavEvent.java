/*
 * Event object holding a single public int type, set by its constructor.
 */
package com.dallevex.domi.module.video.event;

public class BeInviteNavEvent {
    public int type;

    public BeInviteNavEvent(int type) {
        this.type = type;
    }
}
