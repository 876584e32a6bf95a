package com.dallevex.domi.redpoint.helper;

import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Keeps which red-point configs are on. A config is a plain key such as "MINE_PROFILE"; each
 * RedPointEventView shows its dot while any of its keys is on and is told when that changes.
 */
public class RedPointHelper {

    public interface OnRedPointChangeListener {
        void onRedPointChanged();
    }

    private static final RedPointHelper sInstance = new RedPointHelper();

    private final Set<String> mConfigs = new HashSet<>();
    private final List<OnRedPointChangeListener> mListeners = new CopyOnWriteArrayList<>();

    private RedPointHelper() {
    }

    public static RedPointHelper getInstance() {
        return sInstance;
    }

    public void addConfig(String config) {
        boolean changed;
        synchronized (mConfigs) {
            changed = config != null && mConfigs.add(config);
        }
        if (changed) {
            notifyChanged();
        }
    }

    public void removeConfig(String config) {
        boolean changed;
        synchronized (mConfigs) {
            changed = mConfigs.remove(config);
        }
        if (changed) {
            notifyChanged();
        }
    }

    /**
     * True when at least one of the given configs is on.
     */
    public boolean hasAnyConfig(List<String> configs) {
        if (configs == null) {
            return false;
        }
        synchronized (mConfigs) {
            for (String config : configs) {
                if (mConfigs.contains(config)) {
                    return true;
                }
            }
        }
        return false;
    }

    public void addListener(OnRedPointChangeListener listener) {
        if (listener != null && !mListeners.contains(listener)) {
            mListeners.add(listener);
        }
    }

    public void removeListener(OnRedPointChangeListener listener) {
        mListeners.remove(listener);
    }

    private void notifyChanged() {
        for (OnRedPointChangeListener listener : mListeners) {
            listener.onRedPointChanged();
        }
    }
}
