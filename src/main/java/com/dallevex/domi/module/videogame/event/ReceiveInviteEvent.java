/*
 * An event with no data; its type alone is the signal.
 */
package com.dallevex.domi.module.videogame.event;

public class ReceiveInviteEvent {

    public ReceiveInviteEvent() {
        super();
    }

}
