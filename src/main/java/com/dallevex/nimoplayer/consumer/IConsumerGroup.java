package com.dallevex.nimoplayer.consumer;

import java.util.List;

/**
 * Named consumers that share one GroupValue.
 */
public interface IConsumerGroup {

    /**
     * A consumer already under this name is removed first.
     */
    void addConsumer(String name, IConsumer consumer);

    void removeConsumer(String name);

    <T extends IConsumer> T getConsumer(String name);

    void clearConsumers();

    /**
     * The consumers in the order they were added.
     */
    List<IConsumer> getConsumers();

    GroupValue getGroupValue();

    void addOnConsumerGroupChangeListener(OnConsumerGroupChangeListener listener);

    void removeOnConsumerGroupChangeListener(OnConsumerGroupChangeListener listener);

    /**
     * Tells a container which consumers join or leave.
     */
    interface OnConsumerGroupChangeListener {
        void onConsumerAdded(String name, IConsumer consumer);

        void onConsumerRemoved(String name, IConsumer consumer);
    }
}
