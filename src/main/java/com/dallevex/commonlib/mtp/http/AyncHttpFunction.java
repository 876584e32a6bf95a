/*
 * Base for form-encoded HTTP requests on Ark's HTTP layer: subclasses supply the server URL and an
 * error callback, and the parameter map given to the constructor is sent as the request
 * parameters. getUrl and encodeBody both build their text through getParamsString and
 * encodeParameters, which URL-encode each entry in UTF-8. For method 0, getUrl appends that string
 * to the URL, while encodeBody returns the same string as bytes whatever the method. No cache key
 * is given, onReadResponse returns null, and framework errors are passed on to onError(String).
 */
package com.dallevex.commonlib.mtp.http;

import com.android.volley.NetworkResponse;
import com.duowan.ark.data.exception.DataException;
import com.duowan.ark.data.transporter.param.NetworkResult;
import com.duowan.ark.http.v2.HttpFunction;
import com.duowan.ark.util.FP;
import com.dallevex.mtp.logwrapper.KLog;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Map;
import java.util.Set;

public abstract class AyncHttpFunction extends HttpFunction<NetworkResponse> {

    private static final String TAG = "AyncHttpFunction";
    protected static final String PROTOCOL_CHARSET = "utf-8";
    private static final String PROTOCOL_CONTENT_TYPE = String.format("application/x-www-form-urlencoded ; charset=%s", PROTOCOL_CHARSET);

    private Map<String, String> mRequestParamsMap;

    public AyncHttpFunction(Map<String, String> map) {
        mRequestParamsMap = map;
    }

    @Override
    public String getCacheKey() {
        return null;
    }

    @Override
    public String getBodyContentType() {
        return PROTOCOL_CONTENT_TYPE;
    }

    @Override
    protected NetworkResponse onReadResponse(NetworkResult networkResult) throws DataException {
        return null;
    }

    @Override
    public final String getUrl() {
        StringBuilder sb = new StringBuilder(getServerUrl());

        // 0 is the GET method: parameters go into the query string
        if (getMethod() == 0) {
            // Example: server URL host/p with params a=1 gives host/p?a=1&, while host/p?x=2 gives
            // host/p?x=2&a=1&.
            int query = sb.indexOf("?");
            if (query < 0) {
                sb.append('?');
            } else {
                sb.append('&');
            }
            sb.append(getParamsString());
        }

        return sb.toString();
    }

    @Override
    protected byte[] encodeBody() {
        // Stays null if the charset is unsupported, so the request then has a null body.
        byte[] body = null;
        try {
            body = getParamsString().getBytes(PROTOCOL_CHARSET);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return body;
    }

    protected String encodeParameters(Map<String, String> params, String paramsEncoding) {
        // An empty map, as FP.empty judges it, yields an empty string, so getUrl still appends a
        // bare ? or &.
        if (FP.empty(params)) {
            return "";
        }

        StringBuilder encodedParams = new StringBuilder();
        try {
            Set<Map.Entry<String, String>> entries = params.entrySet();
            for (Map.Entry<String, String> entry : entries) {
                String key = entry.getKey();
                String value = entry.getValue();

                // Entries with a null key are skipped; a null value is sent as an empty value, so
                // key k becomes k=&.
                if (key == null) {
                    KLog.info(TAG, "key is empty, entrySet = " + entries);
                    continue;
                }
                if (value == null) {
                    value = "";
                    KLog.info(TAG, "value is empty, key = " + key);
                }

                encodedParams.append(encode(key, paramsEncoding));
                encodedParams.append('=');
                encodedParams.append(encode(value, paramsEncoding));
                // Every pair ends with &, including the last, so a non-empty result always has a
                // trailing separator.
                encodedParams.append('&');
            }
            return encodedParams.toString();

        } catch (UnsupportedEncodingException uee) {
            uee.printStackTrace();
            return "";
        }
    }

    private String getParamsString() {
        Map<String, String> useParams = getParams();
        return encodeParameters(useParams, PROTOCOL_CHARSET);
    }


    @Override
    public final Map<String, String> getParams() {
        return mRequestParamsMap;
    }

    @Override
    public Class<? extends NetworkResponse> getResponseType() {
        return NetworkResponse.class;
    }

    protected String encode(String key, String paramsEncoding) throws UnsupportedEncodingException {
        return URLEncoder.encode(key, paramsEncoding);
    }

    public abstract void onError(String errMsg);

    @Override
    public void onError(DataException e, boolean fromCache) {
        super.onError(e, fromCache);
        onError(e.getMessage());
    }

    protected abstract String getServerUrl();


}
