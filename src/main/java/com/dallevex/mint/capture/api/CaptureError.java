/*
 * Holds a fixed code and message describing a capture failure; toString joins both for logs.
 */
package com.dallevex.mint.capture.api;

/**
 * A failure reported by a video capture.
 */
public class CaptureError {

    public final int code;
    public final String message;

    public CaptureError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    @Override
    public String toString() {
        return "CaptureError{code=" + code + ", message=" + message + "}";
    }
}
