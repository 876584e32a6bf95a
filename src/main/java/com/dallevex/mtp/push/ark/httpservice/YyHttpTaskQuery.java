/*
 * Performs one HTTP GET on the task's URL and records the outcome in a query result object that
 * getResult hands back. doRun builds a fresh client with 10-second connect and read timeouts, sets
 * a user agent, and sends the request through the client's proxy-aware execute. It then sorts the
 * reply into server failure, no content, or success with the body read as a string, unzipping it
 * first when the reply is gzip-encoded. An exception at any step is stored in the same result
 * instead, and the client's connection manager is shut down after every run.
 */
package com.dallevex.mtp.push.ark.httpservice;

import android.os.Build;
import android.util.Log;

import com.dallevex.mtp.push.ark.httpservice.HttpResultBase.Result;
import com.dallevex.mtp.push.ark.utils.IMLog;

import java.io.InputStream;
import java.util.concurrent.TimeUnit;
import java.util.zip.GZIPInputStream;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.CoreProtocolPNames;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;

public class YyHttpTaskQuery extends YyHttpTaskBase {
    private static final String TAG = "YyHttpTaskQuery";

    /**
     * The release string is appended with no separator, so a device on release "9" sends
     * "Android9".
     */
    private static final String USER_AGENT = "Android" + Build.VERSION.RELEASE;

    /**
     * Created once per task: doRun writes its fields and getResult returns this same object, so
     * running the task again overwrites the earlier outcome.
     */
    private YyHttpRequestWrapper.QueryResult mResult;

    /**
     * Both timeouts are in milliseconds: 10 seconds converts to 10000.
     */
    private int timeoutConnection = (int) TimeUnit.SECONDS.toMillis(10);
    private int timeoutSocket = (int) TimeUnit.SECONDS.toMillis(10);

    public YyHttpTaskQuery() {
        mResult = new YyHttpRequestWrapper.QueryResult();
    }

    @Override
    protected void doRun() {
        IMLog.debug(TAG, "YyHttpTaskQuery.begin, url = %s timeout_connection:%d timeout_socket:%d",
                getUrlString(), timeoutConnection, timeoutConnection);
        // Declared outside the try so the finally block can reach it; it stays null if building
        // the client throws, and then nothing is shut down.
        YyHttpClientFactory.YyHttpClient client = null;
        try {
            BasicHttpParams httpParams = new BasicHttpParams();
            // The timeouts must go into the params handed to the factory, since the client is
            // built from them.
            HttpConnectionParams.setConnectionTimeout(httpParams, timeoutConnection);
            HttpConnectionParams.setSoTimeout(httpParams, timeoutSocket);
            client = YyHttpClientFactory.getNewClient(httpParams);

            HttpParams params = client.getParams();
            params.setParameter(CoreProtocolPNames.USER_AGENT, USER_AGENT);
            HttpGet requestMethod = new HttpGet(getUrlString());

            HttpResponse response = client.executeWithProxy(requestMethod);
            int statusCode = response.getStatusLine().getStatusCode();
            // The status is stored before it is classified, so it is kept for failing replies too.
            mResult.mStatusCode = statusCode;
            // Integer division keeps only the status class: 200 and 299 give 2, 304 gives 3 and
            // 503 gives 5, so only 2xx replies avoid Fail_Server.
            if ((statusCode / 100) != 2) {
                mResult.mResult = Result.Fail_Server;
            } else {
                // A 204 reply has no body, so the entity is not read.
                if (statusCode == HttpStatus.SC_NO_CONTENT) {// 204
                    mResult.mResult = Result.No_Content;
                } else {
                    final HttpEntity entity = response.getEntity();
                    Header header = entity.getContentEncoding();
                    String result;
                    // Only an exact "gzip" encoding value is unzipped; a missing header or any
                    // other value reads the stream as it is.
                    if (header != null && header.getValue().equals("gzip")) {
                        result = inGZipStream2String(entity.getContent());
                    } else {
                        result = inStream2String(entity.getContent());
                    }

                    mResult.content = result;
                    mResult.mResult = Result.Success;
                }
            }

        } catch (Exception e) {
            // Failures while reading the body land here too, so mStatusCode may already hold a 2xx
            // status next to Fail_Exception.
            mResult.mResult = Result.Fail_Exception;
            mResult.mException = e;
            IMLog.error(TAG, "YyHttpTaskQuery fail, url = %s, e = %s", getUrlString(), e);
        } finally {
            if (client != null) {
                // Each run builds its own client, so shutting down its manager here closes that
                // run's connections.
                client.getConnectionManager().shutdown();
            }
        }

        IMLog.debug(TAG, "YyHttpQuery complete, statusCode = %d, result = %s", mResult.mStatusCode, mResult.mResult);
    }

    /**
     * Wraps the raw entity stream so the shared string reader receives decompressed bytes.
     */
    private String inGZipStream2String(InputStream inStream) throws Exception {
        Log.d(TAG, "Query result is GZip mode");
        GZIPInputStream is = new GZIPInputStream(inStream);
        return inStream2String(is);
    }

    @Override
    public HttpResultBase getResult() {
        return mResult;
    }
}
