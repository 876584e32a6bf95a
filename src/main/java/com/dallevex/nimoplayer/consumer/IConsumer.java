package com.dallevex.nimoplayer.consumer;

import android.os.Bundle;

/**
 * A part of the player's UI or logic that reacts to the player's events. A consumer belongs to
 * one group at a time; the container it is shown in hands it the state getter and the listener
 * for the events it sends.
 */
public interface IConsumer {

    /**
     * Null when the consumer leaves its group.
     */
    void bindGroup(IConsumerGroup consumerGroup);

    void bindStateGetter(StateGetter stateGetter);

    void bindConsumerEventListener(OnConsumerEventListener listener);

    /**
     * Called once the consumer has joined its group.
     */
    void onConsumerBind();

    /**
     * Called while the consumer still holds its group, just before it leaves.
     */
    void onConsumerUnBind();

    void onPlayerEvent(int eventCode, Bundle bundle);

    void onErrorEvent(int eventCode, Bundle bundle);

    /**
     * Events sent by the other consumers of the group.
     */
    void onConsumerEvent(int eventCode, Bundle bundle);

    /**
     * Events addressed to this consumer alone; it may answer with a bundle.
     */
    Bundle onPrivateEvent(int eventCode, Bundle bundle);
}
