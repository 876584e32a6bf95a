// Stand-in for the maker's Ark framework (com.duowan.ark), written from its callers: the failure
// of a data request (network, server code or parsing).
package com.duowan.ark.data.exception;

public class DataException extends Exception {

    public DataException(String message) {
        super(message);
    }

    public DataException(String message, Throwable cause) {
        super(message, cause);
    }
}
