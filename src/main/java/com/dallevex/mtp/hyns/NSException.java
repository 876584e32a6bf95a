package com.dallevex.mtp.hyns;

/**
 * A failed call: the server's non-zero return code, or {@link #CODE_TRANSPORT} when the request
 * did not get a readable answer.
 */
public class NSException extends Exception {

    public static final int CODE_TRANSPORT = -1;

    private final int mCode;

    public NSException(String message, int code) {
        super(message);
        mCode = code;
    }

    public NSException(String message, Throwable cause) {
        super(message, cause);
        mCode = CODE_TRANSPORT;
    }

    public int getCode() {
        return mCode;
    }
}
