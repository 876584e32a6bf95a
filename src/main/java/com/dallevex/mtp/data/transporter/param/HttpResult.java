/*
 * Wraps the NetworkResponse of one request; the field is final and set only by the constructor.
 */
package com.dallevex.mtp.data.transporter.param;

import com.dallevex.mtp.http.NetworkResponse;

/**
 * The answer to an {@link HttpParams} request.
 */
public class HttpResult {

    private final NetworkResponse mResponse;

    public HttpResult(NetworkResponse response) {
        mResponse = response;
    }

    public NetworkResponse getResponse() {
        return mResponse;
    }
}
