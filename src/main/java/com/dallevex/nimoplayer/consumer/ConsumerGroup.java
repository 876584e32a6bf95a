/*
 * Keeps consumers by name in the order they were added and drives their lifecycle. Adding binds
 * the group and calls onConsumerBind before the change listeners are told. Removing tells the
 * listeners first, then calls onConsumerUnBind while the consumer still holds the group, and only
 * then clears it. Each change listener is kept once in a copy-on-write list.
 */
package com.dallevex.nimoplayer.consumer;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Named consumers sharing one GroupValue. A consumer is bound to the group when it is added and
 * unbound when it is removed.
 */
public class ConsumerGroup implements IConsumerGroup {

    private final GroupValue mGroupValue;
    /**
     * Insertion order is what getConsumers returns.
     */
    private final Map<String, IConsumer> mConsumers = new LinkedHashMap<>();
    private final CopyOnWriteArrayList<OnConsumerGroupChangeListener> mChangeListeners = new CopyOnWriteArrayList<>();

    /**
     * A null groupValue gives the group a new, empty one.
     */
    public ConsumerGroup(GroupValue groupValue) {
        mGroupValue = groupValue == null ? new GroupValue() : groupValue;
    }

    @Override
    public void addConsumer(String name, IConsumer consumer) {
        if (consumer == null) {
            return;
        }
        // A consumer already under this name gets its full unbind, and listeners see its removal
        // before the new one's addition.
        removeConsumer(name);
        mConsumers.put(name, consumer);
        // The group must be bound before onConsumerBind, so the consumer can reach the GroupValue
        // there.
        consumer.bindGroup(this);
        consumer.onConsumerBind();
        for (OnConsumerGroupChangeListener listener : mChangeListeners) {
            listener.onConsumerAdded(name, consumer);
        }
    }

    @Override
    public void removeConsumer(String name) {
        IConsumer consumer = mConsumers.remove(name);
        if (consumer == null) {
            return;
        }
        for (OnConsumerGroupChangeListener listener : mChangeListeners) {
            listener.onConsumerRemoved(name, consumer);
        }
        // Unbind runs before bindGroup(null), so the consumer can still read the group while it
        // cleans up.
        consumer.onConsumerUnBind();
        consumer.bindGroup(null);
    }

    @SuppressWarnings("unchecked")
    @Override
    public <T extends IConsumer> T getConsumer(String name) {
        // The cast is unchecked; a wrong type fails with ClassCastException where the caller
        // assigns the result.
        return (T) mConsumers.get(name);
    }

    @Override
    public void clearConsumers() {
        // Iterates over a copy of the names, since removeConsumer changes the map.
        for (String name : new ArrayList<>(mConsumers.keySet())) {
            removeConsumer(name);
        }
    }

    @Override
    public List<IConsumer> getConsumers() {
        // A copy, so callers can't change the group through the list.
        return new ArrayList<>(mConsumers.values());
    }

    @Override
    public GroupValue getGroupValue() {
        return mGroupValue;
    }

    @Override
    public void addOnConsumerGroupChangeListener(OnConsumerGroupChangeListener listener) {
        // The contains check keeps a listener from being told twice.
        if (listener != null && !mChangeListeners.contains(listener)) {
            mChangeListeners.add(listener);
        }
    }

    @Override
    public void removeOnConsumerGroupChangeListener(OnConsumerGroupChangeListener listener) {
        mChangeListeners.remove(listener);
    }
}
