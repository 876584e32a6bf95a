package com.dallevex.mtp.multithreaddownload;

/**
 * Told how one download goes, on the main thread, in this order: onStarted, onConnecting,
 * onConnected, onProgress (repeatedly), then one of onCompleted, onDownloadPaused,
 * onDownloadCanceled or onFailed.
 */
public interface CallBack {

    void onStarted();

    void onConnecting();

    /** total is the file's length in bytes (-1 if unknown); isRangeSupport: the server serves byte ranges. */
    void onConnected(long total, boolean isRangeSupport);

    /** finished and total in bytes, progress in percent. */
    void onProgress(long finished, long total, float progress);

    void onCompleted();

    void onDownloadPaused();

    void onDownloadCanceled();

    void onFailed(DownloadException e);
}
