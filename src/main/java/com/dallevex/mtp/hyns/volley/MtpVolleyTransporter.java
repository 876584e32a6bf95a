/*
 * Turns each HttpParams into a Volley POST of its raw body with an octet-stream content type, and
 * passes the raw answer bytes or an error back through the listener. All instances share one
 * Volley queue, and each instance maps its in-flight params to their requests so that cancel can
 * find them.
 */
package com.dallevex.mtp.hyns.volley;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.ExecutorDelivery;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.NoCache;
import com.dallevex.mtp.data.exception.DataException;
import com.dallevex.mtp.data.transporter.TransportRequestListener;
import com.dallevex.mtp.data.transporter.param.HttpParams;
import com.dallevex.mtp.data.transporter.param.HttpResult;
import com.dallevex.mtp.http.NetworkResponse;
import com.dallevex.mtp.hyns.NSTransporter;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executor;

/**
 * Posts short-link packets with Volley. Answers are handed over on Volley's network threads.
 */
public class MtpVolleyTransporter extends NSTransporter {

    private static final int TIMEOUT_MS = 15000;

    private static RequestQueue sQueue;

    /**
     * Keyed by HttpParams, so cancel needs the same or an equal params object that was passed to
     * read. Entries are removed on answer, error or cancel.
     */
    private final Map<HttpParams, Request<?>> mRequests = new ConcurrentHashMap<>();

    private static synchronized RequestQueue queue() {
        if (sQueue == null) {
            // No cache, four network threads, and a delivery executor that runs callbacks in place
            // on the thread that finished the request.
            sQueue = new RequestQueue(new NoCache(), new BasicNetwork(new HurlStack()), 4,
                    new ExecutorDelivery(new Executor() {
                        @Override
                        public void execute(Runnable command) {
                            command.run();
                        }
                    }));
            sQueue.start();
        }
        return sQueue;
    }

    @Override
    public void read(final HttpParams httpParams, final TransportRequestListener<HttpResult> listener) {
        Request<byte[]> request = new Request<byte[]>(Request.Method.POST, httpParams.getUrl(), new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                mRequests.remove(httpParams);
                // Reports the HTTP status when the server answered, otherwise the error's own
                // text, such as a timeout.
                String message = error.networkResponse != null
                        ? "http status " + error.networkResponse.statusCode : String.valueOf(error);
                listener.onError(new DataException(message), MtpVolleyTransporter.this);
            }
        }) {
            @Override
            public String getBodyContentType() {
                return "application/octet-stream";
            }

            @Override
            public byte[] getBody() {
                return httpParams.getBody();
            }

            @Override
            protected Response<byte[]> parseNetworkResponse(com.android.volley.NetworkResponse response) {
                // The body is passed on unparsed; cache headers are attached even though caching
                // is off.
                return Response.success(response.data, HttpHeaderParser.parseCacheHeaders(response));
            }

            @Override
            protected void deliverResponse(byte[] response) {
                mRequests.remove(httpParams);
                listener.onResponse(new HttpResult(new NetworkResponse(response)), MtpVolleyTransporter.this);
            }
        };
        request.setShouldCache(false);
        // A 15 s timeout and no retries, so a failed POST is never sent twice.
        request.setRetryPolicy(new DefaultRetryPolicy(TIMEOUT_MS, 0, 1f));
        // Registered before the request enters the queue, so an answer cannot arrive before the
        // entry it removes exists.
        mRequests.put(httpParams, request);
        queue().add(request);
    }

    @Override
    public boolean cancel(HttpParams httpParams) {
        // Removed first, so a second cancel of the same params returns false.
        Request<?> request = mRequests.remove(httpParams);
        if (request == null) {
            return false;
        }
        request.cancel();
        return true;
    }
}
