/*
 * Keeps lists of ICallback per class key and delivers events to them on the main looper through
 * one Handler. add and remove change the map under the object's lock. notifyCallbacks copies the
 * key's list under the same lock, then posts one Runnable that calls each copied callback in the
 * order they were added.
 */
package com.dallevex.mtp.push.ark.service;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Callbacks registered per identifying class. Events are delivered on the main thread, to the
 * callbacks registered when the event was sent.
 */
public class EventNotifier {
    private final Map<Class<?>, List<ICallback>> mCallbacks = new HashMap<>();
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());

    public synchronized void add(Class<?> classType, ICallback callback) {
        List<ICallback> list = mCallbacks.get(classType);
        if (list == null) {
            list = new ArrayList<>();
            mCallbacks.put(classType, list);
        }
        // A callback is stored at most once per class, so adding it again under the same class
        // does nothing.
        if (!list.contains(callback)) {
            list.add(callback);
        }
    }

    /** Removes the callback from every class it was added under. */
    public synchronized void remove(ICallback callback) {
        for (List<ICallback> list : mCallbacks.values()) {
            list.remove(callback);
        }
    }

    public void notifyCallbacks(Class<?> classType, final int msgId, final Object... args) {
        final List<ICallback> targets;
        synchronized (this) {
            List<ICallback> list = mCallbacks.get(classType);
            if (list == null || list.isEmpty()) {
                return;
            }
            // Copying under the lock lets add and remove run while the post is pending, without
            // changing who receives this event.
            targets = new ArrayList<>(list);
        }
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                for (ICallback callback : targets) {
                    callback.onEvent(msgId, args);
                }
            }
        });
    }
}
