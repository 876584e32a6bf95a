package com.dallevex.hal;

import com.dallevex.mtp.hyns.NS;
import com.dallevex.mtp.hyns.api.NSLaunchApi;

/**
 * Business interfaces of the signal service, the same objects {@code NS.get} hands out.
 */
public final class Hal {

    private Hal() {
    }

    /** Launch information of this installation; its guid is the one the long link logs in with. */
    public static NSLaunchApi getLiveLaunchBiz() {
        return NS.get(NSLaunchApi.class);
    }
}
