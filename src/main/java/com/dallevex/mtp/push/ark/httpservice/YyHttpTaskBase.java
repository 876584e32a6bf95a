/*
 * Abstract base for one HTTP job run by the pool. It ties the task to a priority queue and keeps
 * its URL and remaining retries. The impl creates tasks through newHttpTask, binds and enqueues
 * them, and later dequeues them to run. retry puts a failed task back at the tail of the queue it
 * is still bound to. Subclasses supply doRun and the result object, and setParams fills that
 * result with the request's URL and context object.
 */
package com.dallevex.mtp.push.ark.httpservice;

import android.util.Log;

import com.dallevex.mtp.push.ark.httpservice.YyHttpRequestWrapper.FormSubmitRequest;
import com.dallevex.mtp.push.ark.httpservice.YyHttpRequestWrapper.ScheduleDownloadRequest;
import com.dallevex.mtp.push.ark.httpservice.YyHttpRequestWrapper.ScheduleQueryRequest;
import com.dallevex.mtp.push.ark.httpservice.YyHttpRequestWrapper.ScheduleRequestBase;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.concurrent.TimeUnit;

public abstract class YyHttpTaskBase implements Runnable {
    private final static String TAG = "YyHttpTaskBase";

    /**
     * Connection and socket timeouts in milliseconds: 10000 and 60000.
     */
    public final static int TIMEOUT_CONNECTION = (int) TimeUnit.SECONDS.toMillis(10);
    public final static int TIMEOUT_SOCKET = (int) TimeUnit.SECONDS.toMillis(60);

    private YyTaskQueue mBindQueue = null;
    private int mRetryCount = 0;
    private String mUrlString = null;

    protected abstract void doRun();

    public abstract HttpResultBase getResult();

    public static YyHttpTaskBase newHttpTask(ScheduleRequestBase request) {

        // Exact class match; any other request class yields null.
        if (request.getClass().equals(ScheduleDownloadRequest.class)) {
            return new YyHttpTaskDownload();
        } else if (request.getClass().equals(ScheduleQueryRequest.class)) {
            return new YyHttpTaskQuery();
        } else if (request.getClass().equals(FormSubmitRequest.class)) {
            return new YyHttpTaskSubmitForm();
        }

        return null;
    }

    public void bindQueue(YyTaskQueue queue) {

        // Unbinding only clears the reference and does not take the task out of the old queue's
        // list, so callers dequeue first.
        unbindQueue();

        mBindQueue = queue;
    }

    public void unbindQueue() {
        if (null != mBindQueue) {
            mBindQueue = null;
        }
    }

    public void enqueue() {
        if (null != mBindQueue) {
            // Inserts at the head, so takeTask picks this task next from its queue.
            mBindQueue.getTaskList().add(0, this);
        }
    }

    public void dequeue() {

        if (null != mBindQueue) {
            // Removes the first occurrence; nothing changes if the task is not in the list.
            mBindQueue.getTaskList().remove(this);
        }
    }

    public void setRetryCount(int retryCount) {
        mRetryCount = retryCount;
    }

    public int getRetryCount() {
        return mRetryCount;
    }

    public void setUrlString(String urlString) {
        mUrlString = urlString;
    }

    public String getUrlString() {
        return mUrlString;
    }

    public void retry() {
        Log.v(TAG, "backToQueue Enter:");

        if (mRetryCount > 0) {
            // Appends to the tail of the bound queue, which takeTask leaves set. Each call uses up
            // one retry.
            mBindQueue.getTaskList().add(this);
            mRetryCount--;
        }

        Log.v(TAG, "backToQueue Exit:");
    }

    @Override
    public void run() {
        doRun();
    }

    protected boolean isSuccess(int statusCode) {
        // Integer division keeps the hundreds digit. 204/100 is 2 and counts as success; 304/100
        // is 3 and does not.
        return statusCode / 100 == 2;
    }

    protected void setParams(ScheduleRequestBase request) {
        getResult().mUrl = request.mUrl;
        getResult().mContextObject = request.mContextObject;
    }

    /**
     * Reads to end of stream in 1 KB chunks and closes the input even when a read throws. The
     * bytes are decoded with the platform default charset.
     */
    public static String inStream2String(InputStream is) throws Exception {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        byte[] buf = new byte[1024];
        int len;
        try {
            while ((len = is.read(buf)) != -1) {
                baos.write(buf, 0, len);
            }
        } finally {
            is.close();
        }
        byte[] result = baos.toByteArray();
        baos.close();

        return new String(result);
    }

}
