package com.dallevex.nimoplayer.producer;

/**
 * Brings events from outside the player (network, ...) to the consumers of the container it is
 * added to, through the sender the container gives it.
 */
public abstract class BaseEventProducer {

    private ProducerSender mSender;

    public final void attachSender(ProducerSender sender) {
        mSender = sender;
    }

    /**
     * Null while the producer is in no container.
     */
    protected final ProducerSender getSender() {
        return mSender;
    }

    /**
     * The producer was added to a container and may start.
     */
    public abstract void onAdded();

    /**
     * The producer was taken out of its container and must stop.
     */
    public abstract void onRemoved();

    /**
     * The container is destroyed; free everything.
     */
    public abstract void destroy();

    public interface ProducerSender {
        /**
         * Sets a value of the container's current consumer group.
         */
        void updateGroupValue(String key, Object value);
    }
}
