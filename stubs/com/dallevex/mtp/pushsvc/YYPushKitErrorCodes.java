// Stand-in for the vendor push service SDK: why getting a push token failed.
package com.dallevex.mtp.pushsvc;

public enum YYPushKitErrorCodes {
    /** init was called without a context. */
    CONTEXT_NULL,
    /** No token could be made or read. */
    TOKEN_EMPTY
}
