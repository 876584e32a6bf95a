/*
 * Bus event for heartbeat timeouts; the heartbeat timeout check posts it with a count of 3.
 */
package com.dallevex.domi.tube.heartbeat;

/**
 * Description:心跳
 *
 */

public class HeartFailEvent {

    private int failContinuityCount;

    HeartFailEvent(int failContinuityCount) {
        this.failContinuityCount = failContinuityCount;
    }

    public int getFailContinuityCount() {
        return failContinuityCount;
    }
}
