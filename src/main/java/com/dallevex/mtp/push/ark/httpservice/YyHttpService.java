/*
 * Process-wide singleton daemon that owns three YyHttpServiceImpl instances, for download, query
 * and form submit, all running on the daemon's looper. getInstance calls start() on every call,
 * and doStart builds and starts the three impls. Each incoming message is offered to all three
 * impls in turn. An impl acts only when the message's exact class matches its schedule or cancel
 * type, so only one of them responds.
 */
package com.dallevex.mtp.push.ark.httpservice;

import android.util.Log;

import com.dallevex.mtp.push.ark.utils.FP;

public class YyHttpService extends YyDaemonService {
    private YyHttpServiceImpl mDownloadService = null;
    private YyHttpServiceImpl mQueryService = null;
    private YyHttpServiceImpl mFormSubmitService = null;
    private final static String TAG = "YyHttpService";
    private static final YyHttpService singleHttpService = new YyHttpService();

    public static YyHttpService getInstance() {
        singleHttpService.start();
        return singleHttpService;
    }

    /**
     * Derives the temporary download file, e.g. "a/b.apk" becomes "a/b.apk.tmp". Returns null when
     * FP.empty reports the path as empty.
     */
    public static String getDownloadTempPath(String path) {
        if (!FP.empty(path)) {
            return path + ".tmp";
        }
        return null;
    }

    @Override
    protected void onHandleRequest(Object msg) {

        // The three calls share one try block, so an exception in an earlier impl skips the later
        // impls for that message.
        try {
            mDownloadService.onHandleRequest(msg);
            mQueryService.onHandleRequest(msg);
            mFormSubmitService.onHandleRequest(msg);
        }
        catch ( Exception e ) {
            Log.e(TAG, "onHandleRequest exception:" + e);
        }
    }

    @Override
    protected void doStart() {
        Log.v(TAG, "doStart");
        mDownloadService = new YyHttpServiceImpl(mServiceLooper,
                YyHttpRequestWrapper.ScheduleDownloadRequest.class, YyHttpRequestWrapper.CancelDownloadRequest.class);
        mDownloadService.onStart();

        mQueryService = new YyHttpServiceImpl(mServiceLooper,
                YyHttpRequestWrapper.ScheduleQueryRequest.class, YyHttpRequestWrapper.CancelQueryRequest.class);
        mQueryService.onStart();

        mFormSubmitService = new YyHttpServiceImpl(mServiceLooper,
                YyHttpRequestWrapper.FormSubmitRequest.class, YyHttpRequestWrapper.CancelFormSubmitRequest.class);
        mFormSubmitService.onStart();
    }
}
