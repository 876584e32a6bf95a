package com.dallevex.hysignal.wrapper.business;

import com.dallevex.hysignal.core.HySignalIPStack;

public interface NetUtilBiz {
    /**
     * Get local ip address list
     */
    HySignalIPStack getLocalIPStack();


    /**
     * Get local net status
     */
    int getLinkStatus();


    /**
     * Get quic net status
     */
    int getQuicLinkStatus();
}
