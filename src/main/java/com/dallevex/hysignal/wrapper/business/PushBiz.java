package com.dallevex.hysignal.wrapper.business;

import com.dallevex.hysignal.core.Call;
import com.dallevex.hysignal.core.Request;
import com.dallevex.hysignal.listener.PushListener;
import com.dallevex.hysignal.listener.QuicStatusListener;

public interface PushBiz {

    Call newCall(Request request);

    /**
     * Add push listener
     */
    void addPushListener(PushListener pushListener);

    /**
     * Remove push listener
     */
    void removePushListener(PushListener pushListener);

    /**
     * Add quic Status listener
     */
    void addQuicStatusListener(QuicStatusListener quicStatusListener);

    /**
     * Remove quic Status listener
     */
    void removeQuicStatusListener(QuicStatusListener quicStatusListener);

    /**
     * Get TCP link status
     */
    int getLinkStatus();

    /**
     * Get quic link status
     */
    int getQuicLinkStatus();
}
