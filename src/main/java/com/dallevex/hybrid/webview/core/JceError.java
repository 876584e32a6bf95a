package com.dallevex.hybrid.webview.core;

/**
 * A failed JCE request: a code, a message for the page, and the cause when there is one.
 */
public class JceError {

    private final int mCode;
    private final String mMessage;
    private final Throwable mThrowable;

    public JceError(int code, String message, Throwable throwable) {
        mCode = code;
        mMessage = message;
        mThrowable = throwable;
    }

    public int getCode() {
        return mCode;
    }

    public String getMessage() {
        return mMessage;
    }

    @Override
    public String toString() {
        return "JceError{code=" + mCode + ", message=" + mMessage + ", throwable=" + mThrowable + '}';
    }
}
