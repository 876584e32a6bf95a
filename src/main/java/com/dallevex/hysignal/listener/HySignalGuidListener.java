package com.dallevex.hysignal.listener;

/**
 * Told the guid of this installation once the signal service has started.
 */
public interface HySignalGuidListener {
    void onGuid(String guid);
}
