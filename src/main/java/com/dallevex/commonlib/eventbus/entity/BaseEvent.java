/*
 * Marker interface for event types, holding one shared integer tag.
 */
package com.dallevex.commonlib.eventbus.entity;

public interface BaseEvent {
    //事件协议的整形TAG
    int BASE_TAG = 0x100;
}
