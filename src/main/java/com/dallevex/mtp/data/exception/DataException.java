package com.dallevex.mtp.data.exception;

/**
 * A request that got no usable answer.
 */
public class DataException extends Exception {

    public DataException(String message) {
        super(message);
    }

    public DataException(Throwable cause) {
        super(cause);
    }
}
