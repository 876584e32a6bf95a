/*
 * Empty BaseEvent with no payload; its class alone identifies the event.
 */
package com.dallevex.commonlib.eventbus.entity;

public class OnResourceLanguageLCIDChanged implements BaseEvent {
}
