package com.dallevex.mtp.data.transporter.param;

/**
 * One POST: the url and the bytes of the body.
 */
public class HttpParams {

    private final String mUrl;
    private final byte[] mBody;

    public HttpParams(String url, byte[] body) {
        mUrl = url;
        mBody = body;
    }

    public String getUrl() {
        return mUrl;
    }

    public byte[] getBody() {
        return mBody;
    }
}
