package com.dallevex.commonlib.eventbus;

import com.dallevex.mtp.logwrapper.KLog;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.EventBusException;

/**
 * Single entry point to the default EventBus. Base activities, fragments, delegates and facades
 * register themselves whether or not their own class declares @Subscribe methods, so a second
 * registration and a subscriber without handlers are both tolerated here instead of throwing.
 */
public class EventBusManager {

    private static final String TAG = "EventBusManager";

    private EventBusManager() {
    }

    /**
     * Does nothing for null or an already registered subscriber. A subscriber with no @Subscribe
     * method is only logged.
     */
    public static void register(Object subscriber) {
        if (subscriber == null) {
            return;
        }
        EventBus bus = EventBus.getDefault();
        if (bus.isRegistered(subscriber)) {
            return;
        }
        try {
            bus.register(subscriber);
        } catch (EventBusException e) {
            KLog.error(TAG, "register " + subscriber.getClass().getName() + " failed: " + e.getMessage());
        }
    }

    /**
     * Does nothing for null or a subscriber that is not registered.
     */
    public static void unregister(Object subscriber) {
        if (subscriber == null) {
            return;
        }
        EventBus bus = EventBus.getDefault();
        if (bus.isRegistered(subscriber)) {
            bus.unregister(subscriber);
        }
    }

    /**
     * Delivers to the subscribers registered now. A null event is ignored.
     */
    public static void post(Object event) {
        if (event == null) {
            return;
        }
        EventBus.getDefault().post(event);
    }

    /**
     * Delivers like post and also keeps the event as the latest of its type, so a subscriber with
     * sticky = true receives it when it registers later.
     */
    public static void postSticky(Object event) {
        if (event == null) {
            return;
        }
        EventBus.getDefault().postSticky(event);
    }
}
