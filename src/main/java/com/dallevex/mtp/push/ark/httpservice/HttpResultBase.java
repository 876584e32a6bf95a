package com.dallevex.mtp.push.ark.httpservice;

/**
 * Outcome of one http task, handed to listeners by YyHttpServiceNotifier. mUrl and mContextObject
 * come from the request, so a listener can match the result to what it asked for.
 */
public class HttpResultBase {
    public enum Result {
        Success, No_Content, Fail_Server, Fail_Exception
    }

    public Result mResult = null;
    /** HTTP status of the answer; 0 when none came. */
    public int mStatusCode = 0;
    public Exception mException = null;
    public String mUrl = null;
    public Object mContextObject = null;

    @Override
    public String toString() {
        return String.format("%s %s status=%d", mUrl, mResult, mStatusCode);
    }
}
