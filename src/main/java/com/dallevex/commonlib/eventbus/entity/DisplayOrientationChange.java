/*
 * Event that carries an Integer payload with an event code, reusing EventCenter's constructors
 * unchanged.
 */
package com.dallevex.commonlib.eventbus.entity;

public class DisplayOrientationChange extends EventCenter<Integer>{

    public DisplayOrientationChange(int eventCode) {
        super(eventCode);
    }

    public DisplayOrientationChange(int eventCode, Integer data) {
        super(eventCode, data);
    }
}
