package com.dallevex.mtp.hyns.api;

/**
 * The identity of this installation on the signal service.
 */
public interface NSLaunchApi {

    /** The guid this installation sends when it logs in on the long link; kept across starts. */
    String getGuid();
}
