package com.dallevex.nimoplayer.consumer;

/**
 * Watches some keys of a GroupValue.
 */
public interface IOnGroupValueUpdateListener {

    /**
     * The keys this listener is told about; read once when it registers.
     */
    String[] filterKeys();

    void onValueUpdate(String key, Object value);
}
