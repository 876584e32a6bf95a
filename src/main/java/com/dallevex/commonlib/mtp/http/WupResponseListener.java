/*
 * Callbacks for a request's failure, with message and code, or its response; each is flagged by
 * whether it came from cache.
 */
package com.dallevex.commonlib.mtp.http;

public interface WupResponseListener<Rsp> {
    void onFail(String message, int code, boolean fromCache);

    void onResponse(Rsp rsp, boolean fromCache);

}
