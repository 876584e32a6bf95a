// Stand-in for the maker's Ark framework (com.duowan.ark), written from its callers: a response
// that could not be decoded.
package com.duowan.ark.data.exception;

public class ParseException extends DataException {

    public ParseException(String message, Throwable cause) {
        super(message, cause);
    }
}
