/*
 * Sends each NS request as one blocking HTTP POST with Apache HttpClient and hands the whole reply
 * to the listener. read posts the request body to the URL and treats a status outside 200–299, or
 * a missing entity, as an error. It buffers the body in memory and wraps it in an HttpResult,
 * while any exception reaches listener.onError as a DataException. Every call creates its own
 * client and shuts it down, and cancel never stops a request.
 */
package com.dallevex.mtp.hyhotfix.basic;

import android.annotation.SuppressLint;

import com.dallevex.mtp.api.MTPApi;
import com.dallevex.mtp.data.exception.DataException;
import com.dallevex.mtp.data.transporter.TransportRequestListener;
import com.dallevex.mtp.data.transporter.param.HttpParams;
import com.dallevex.mtp.data.transporter.param.HttpResult;
import com.dallevex.mtp.http.NetworkResponse;
import com.dallevex.mtp.hyns.NSStat;
import com.dallevex.mtp.hyns.NSTransporter;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.ByteArrayEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.jetbrains.annotations.Nullable;

public class HotFixTransporter extends NSTransporter {
    private static final String TAG = "HotFixTransporter";

    @Nullable
    @Override
    protected NSStat initStat() {
        // Statistics for this transporter come from HotFixStat.
        return new HotFixStat();
    }

    @SuppressLint("StaticFieldLeak")
    @Override
    public void read(final HttpParams httpParams, final TransportRequestListener<HttpResult> listener) {
        HttpClient httpClient = new DefaultHttpClient();
        MTPApi.LOGGER.verbose(TAG, "url =" + httpParams.getUrl());
        HttpPost post = new HttpPost(httpParams.getUrl());
        try{
            ByteArrayEntity entity = new ByteArrayEntity(httpParams.getBody());
            MTPApi.LOGGER.verbose(TAG,"entity"+httpParams.getBody().length+";thread "+Thread.currentThread().getName());
            post.setEntity(entity);
            System.out.println("executing request " + post.getURI());
            HttpResponse response = httpClient.execute(post);
            int statusCode = response.getStatusLine().getStatusCode();
            // For example, 404 or 500 throw here and so reach onError rather than onResponse,
            // while 204 passes this check.
            if (statusCode < 200 || statusCode >= 300) {
                throw new IOException("HTTP status " + statusCode);
            }
            HttpEntity httpEntity = response.getEntity();
            if (httpEntity != null) {
                MTPApi.LOGGER.verbose(TAG,"--------------------------------------");
                InputStream inputStream = httpEntity.getContent();
                ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
                int len = 0;
                byte[] data = new byte[1024];
                // Reads 1 KB chunks until read returns -1 at end of stream, keeping the whole body
                // in memory.
                while ((len = inputStream.read(data, 0, 1024)) > 0) {
                    outputStream.write(data, 0, len);
                }
                byte[] result = outputStream.toByteArray();
                HttpResult httpResult = new HttpResult(new NetworkResponse(result));
                // onResponse is called inside the try, so an exception thrown by the listener is
                // also passed to onError.
                listener.onResponse(httpResult,this);
                MTPApi.LOGGER.verbose(TAG,"listener receive data: "+ new String(result));
            } else {
                throw new IOException("empty response body");
            }
        } catch (Exception e) {
            MTPApi.LOGGER.verbose(TAG,"e "+e.getMessage());
            listener.onError(new DataException(e),this);
        } finally {
            // The connection manager is shut down on every path, after the listener has already
            // been called.
            httpClient.getConnectionManager().shutdown();
        }
    }

    @Override
    public boolean cancel(HttpParams httpParams) {
        // Always returns false: a request already running cannot be cancelled here.
        return false;
    }
}
