/*
 * Keeps a many-to-many registry between dispatchers and keys, plus one extra value per key.
 * subscribe adds a key to a dispatcher's wrapper, creating the wrapper on first use, and records
 * the key's extra. unSubscribe removes the key from that wrapper, drops the wrapper once its key
 * set is empty, and drops the key only when no other dispatcher holds it. Every public method
 * except the delegating two-argument subscribe synchronizes on the container, so the key map and
 * wrapper list change together.
 */
package com.dallevex.mtp.push.hychannellistener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class DispatcherContainer<Dispatcher, T, Extra> {

    /**
     * One wrapper per dispatcher; subscribe finds it with equals, while unSubscribe and
     * getDispatcherKeys match it by identity.
     */
    private List<DispatcherWrap> mDispatchers = new ArrayList<>();
    private Map<T, Extra> mKeys = new HashMap<>();

    public synchronized void subscribe(Dispatcher dispatcher, T key, Extra data) {
        // A key's first subscription stores its extra even if null; a later non-null extra
        // replaces it only when the stored one is non-null, so an extra first stored as null stays
        // null.
        if (!mKeys.keySet().contains(key)) {
            mKeys.put(key, data);
        }

        if (mKeys.get(key) != null && data != null)
            mKeys.put(key, data);

        for (DispatcherWrap item : mDispatchers) {
            if (item.mDispatcher.equals(dispatcher)) {
                if (!item.mKeys.contains(key)) {
                    item.mKeys.add(key);
                }
                return;
            }
        }

        DispatcherWrap dispatcherWrap = new DispatcherWrap(dispatcher, key);

        mDispatchers.add(dispatcherWrap);
    }

    public void subscribe(Dispatcher dispatcher, T key) {
        subscribe(dispatcher, key, null);
    }

    public synchronized void unSubscribe(Dispatcher dispatcher, T key) {
        if (!mKeys.keySet().contains(key)) {
            return;
        }

        Iterator<DispatcherWrap> iterator = mDispatchers.iterator();
        boolean isUnused = true;
        while (iterator.hasNext()) {
            DispatcherWrap item = iterator.next();
            // Example: if A and B both hold key 5, unSubscribe(A, 5) removes 5 from A only; B
            // still holds it, so isUnused turns false and 5 stays in mKeys.
            if (item.mDispatcher == dispatcher && item.mKeys.contains(key)) {
                item.mKeys.remove(key);

                if (item.mKeys.isEmpty()) {
                    iterator.remove();
                }
            } else {
                if (item.mKeys.contains(key)) {
                    isUnused = false;
                }
            }
        }

        if (isUnused) {
            mKeys.remove(key);
        }
    }

    public synchronized List<Dispatcher> getDispatchers(T key) {
        List<Dispatcher> dispatchers = new ArrayList<>();

        for (DispatcherWrap item : mDispatchers) {
            if (item.mKeys.contains(key)) {
                dispatchers.add(item.mDispatcher);
            }
        }

        return dispatchers;
    }

    public synchronized Set<T> getAllKeys() {
        return new HashSet<>(mKeys.keySet());
    }

    public synchronized Set<T> getDispatcherKeys(Dispatcher dispatcher) {
        for (DispatcherWrap item: mDispatchers) {
            if (item.mDispatcher == dispatcher) {
                // Returns the wrapper's own set, so later subscribe or unSubscribe calls show
                // through it.
                return item.mKeys;
            }
        }

        return new HashSet<>();
    }

    public synchronized Extra getExtra(T key) {
        return mKeys.get(key);
    }

    private class DispatcherWrap {
        final Dispatcher mDispatcher;
        Set<T> mKeys;

        DispatcherWrap(Dispatcher dispatcher, T key) {
            mKeys = new HashSet<>();
            mDispatcher = dispatcher;
            mKeys.add(key);
        }
    }
}
