package com.dallevex.nimoplayer.consumer;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Values shared by the consumers of one group. Setting a value tells every listener that watches
 * its key. A listener that registers is told at once about the values its keys already have, so
 * it does not depend on when it joined.
 */
public final class GroupValue {

    private final Map<String, Object> mValues = new HashMap<>();
    private final Map<IOnGroupValueUpdateListener, String[]> mListenerKeys = new HashMap<>();
    /** Copy-on-write, so listeners may register or unregister from inside a callback. */
    private final CopyOnWriteArrayList<IOnGroupValueUpdateListener> mListeners = new CopyOnWriteArrayList<>();

    public void registerOnGroupValueUpdateListener(IOnGroupValueUpdateListener listener) {
        if (listener == null || mListeners.contains(listener)) {
            return;
        }
        String[] keys = listener.filterKeys();
        keys = keys == null ? new String[0] : keys.clone();
        Arrays.sort(keys);
        mListenerKeys.put(listener, keys);
        mListeners.add(listener);
        for (String key : keys) {
            if (mValues.containsKey(key)) {
                listener.onValueUpdate(key, mValues.get(key));
            }
        }
    }

    public void unregisterOnGroupValueUpdateListener(IOnGroupValueUpdateListener listener) {
        mListeners.remove(listener);
        mListenerKeys.remove(listener);
    }

    public void putBoolean(String key, boolean value) {
        putObject(key, value);
    }

    public void putObject(String key, Object value) {
        mValues.put(key, value);
        for (IOnGroupValueUpdateListener listener : mListeners) {
            String[] keys = mListenerKeys.get(listener);
            if (keys != null && Arrays.binarySearch(keys, key) >= 0) {
                listener.onValueUpdate(key, value);
            }
        }
    }

    public Object get(String key) {
        return mValues.get(key);
    }

    /**
     * defaultValue when the key is unset or holds no boolean.
     */
    public boolean getBoolean(String key, boolean defaultValue) {
        Object value = mValues.get(key);
        return value instanceof Boolean ? (Boolean) value : defaultValue;
    }
}
