/*
 * Message types for the HTTP service. Schedule requests (download, query, form submit) carry a
 * URL, a priority and a retry count, and cancel requests carry only a URL. Result classes extend
 * HttpResultBase and are published when a task finishes. A schedule request sends itself through
 * perform(). The service routes each message by its exact class to the handler built for that
 * kind. The request's priority value sets how often its queue wins the weighted random pick.
 */
package com.dallevex.mtp.push.ark.httpservice;

import com.dallevex.mtp.pushsvc.util.PushLog;

import java.util.List;

public class YyHttpRequestWrapper {
    public enum YyHttpRequestPriority {
        /**
         * The int values are weights in YyHttpServiceImpl.takeTask. When a Low and a High queue
         * both hold tasks, High is picked with chance 3/4 and Low with 1/4.
         */
        Low(1), Default(2), High(3);

        YyHttpRequestPriority(int value) {
            mValue = value;
        }

        public int getIntValue() {
            return mValue;
        }

        private int mValue;
    }


    public static class ScheduleRequestBase {
        /**
         * getInstance() calls start() on the singleton before returning it. The request object
         * itself is the message, and its class decides which handler acts on it.
         */
        public void perform() {
            PushLog.inst().log("ScheduleRequestBase.perform schedule request with url: " + mUrl);
            YyHttpService.getInstance().request(this);
        }

        public String mUrl = null;
        public YyHttpRequestPriority mPriority;
        public int mRetryCount = 0;
        /**
         * setParams copies this into the task's result. When it is non-null, a new request counts
         * as a duplicate of an executing task only if both the URL and this object are equal.
         */
        public Object mContextObject = null;
    }

    public static class CancelRequestBase {
        public String mUrl = null;
    }

    public static class ScheduleDownloadRequest extends ScheduleRequestBase {
        /**
         * Sets no proxy list, so mProxyList stays null unless assigned afterwards.
         */
        public ScheduleDownloadRequest(String url, String file, YyHttpRequestPriority priority, int retryCount, boolean continueDownload) {
            mUrl = url;
            mDownloadPath = file;
            mPriority = priority;
            mRetryCount = retryCount;
            mContinue = continueDownload;
        }

        public String mDownloadPath = null;
        public boolean mContinue = false;
        public List<String> mProxyList = null;
    }

    public static class CancelDownloadRequest extends CancelRequestBase {
        public CancelDownloadRequest(String url, String filePath) {
            mUrl = url;
            mDownloadPath = filePath;
        }

        public String mDownloadPath = null;
    }

    /**
     * The constructor does not set startPos, size or index, so they stay 0 until assigned
     * directly.
     */
    public static class FormEntry {
        public enum Type {
            String, File, ZipData, ZipFile, FileBlock, FileData
        }

        public int startPos;
        public int size;
        public int index;
        public Type type;
        public String name;
        public String value;

        public FormEntry(Type type, String name, String value) {
            this.type = type;
            this.name = name;
            this.value = value;
        }
    }

    /**
     * Declares its own mProxyList, because ScheduleRequestBase has no such field.
     */
    public static class FormSubmitRequest extends ScheduleRequestBase {
        public FormSubmitRequest(String url, List<FormEntry> entry, List<String> proxyList, YyHttpRequestPriority priority, int retryCount) {
            mUrl = url;
            mProxyList = proxyList;
            mEntry = entry;
            mPriority = priority;
            mRetryCount = retryCount;
        }

        public List<FormEntry> mEntry = null;
        public List<String> mProxyList = null;
    }

    public static class CancelFormSubmitRequest extends CancelRequestBase {
        public CancelFormSubmitRequest(String url) {
            mUrl = url;
        }
    }

    public static class ScheduleQueryRequest extends ScheduleRequestBase {
        public ScheduleQueryRequest(String url, YyHttpRequestPriority priority, int retryCount) {
            mUrl = url;
            mPriority = priority;
            mRetryCount = retryCount;
        }
    }

    public static class CancelQueryRequest extends CancelRequestBase {
        public CancelQueryRequest(String url) {
            mUrl = url;
        }
    }

    public static class DownloadResult extends HttpResultBase {
        public String mDownloadPath = null;
    }

    public static class FormSubmitResult extends HttpResultBase {
        public String content = null;
    }

    public static class QueryResult extends HttpResultBase {
        public String content = null;

        @Override
        public String toString() {
            // Joins result and body with a colon, e.g. "Success:ok"; a null content prints as
            // "null".
            return String.format("%s:%s", mResult, content);
        }
    }
}
