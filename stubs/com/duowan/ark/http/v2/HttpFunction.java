// Stand-in for the maker's Ark framework (com.duowan.ark), written from its callers: one HTTP call
// described by its subclass (url, method, params, body) whose answer is read into a Rsp.
package com.duowan.ark.http.v2;

import android.util.Log;

import com.duowan.ark.data.exception.DataException;
import com.duowan.ark.data.transporter.param.NetworkResult;

import java.util.Map;

public abstract class HttpFunction<Rsp> {
    /** Request methods, as volley numbers them. */
    public static final int METHOD_GET = 0;
    public static final int METHOD_POST = 1;

    public abstract String getUrl();

    public abstract Class<? extends Rsp> getResponseType();

    protected abstract Rsp onReadResponse(NetworkResult networkResult) throws DataException;

    public int getMethod() {
        return METHOD_POST;
    }

    public String getCacheKey() {
        return getUrl();
    }

    public String getBodyContentType() {
        return "application/octet-stream";
    }

    public Map<String, String> getParams() {
        return null;
    }

    protected byte[] encodeBody() {
        return null;
    }

    public void onError(DataException e, boolean fromCache) {
        Log.e("HttpFunction", getClass().getSimpleName() + " failed, fromCache=" + fromCache, e);
    }
}
