// Stand-in for the maker's Ark framework (com.duowan.ark), written from its callers: the raw
// answer to an HTTP request, handed to HttpFunction.onReadResponse.
package com.duowan.ark.data.transporter.param;

import java.util.Map;

public class NetworkResult {
    public final int statusCode;
    public final byte[] data;
    public final Map<String, String> headers;

    public NetworkResult(int statusCode, byte[] data, Map<String, String> headers) {
        this.statusCode = statusCode;
        this.data = data;
        this.headers = headers;
    }
}
