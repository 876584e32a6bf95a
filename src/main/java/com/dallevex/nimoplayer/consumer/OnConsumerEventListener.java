package com.dallevex.nimoplayer.consumer;

import android.os.Bundle;

/**
 * Receives the events that consumers send (UI requests and notices).
 */
public interface OnConsumerEventListener {
    void onConsumerEvent(int eventCode, Bundle bundle);
}
