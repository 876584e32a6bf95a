/*
 * Handler of events, called by EventNotifier on the main thread.
 */
package com.dallevex.mtp.push.ark.service;

/**
 * 事件回调：EventNotifyCenter 把发往其标识的每个事件交给 onEvent
 */
public interface ICallback {
    void onEvent(int msgId, Object... args);
}
