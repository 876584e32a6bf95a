/*
 * Event with no fields and no behavior; its class is its only content.
 */
package com.dallevex.domi.module.video.event;

public class ExitVideoRoomEvent {

    public ExitVideoRoomEvent() {

    }
}
