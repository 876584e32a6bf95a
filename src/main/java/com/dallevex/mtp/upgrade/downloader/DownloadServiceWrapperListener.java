/*
 * Lets a DownloadServiceListener subclass pass every download callback straight through to a
 * wrapped CallBack, so an existing callback can serve where a service listener is expected. Each
 * of the eight overrides forwards its arguments unchanged and does nothing when the callback is
 * null.
 */
package com.dallevex.mtp.upgrade.downloader;

import com.dallevex.mtp.multithreaddownload.CallBack;
import com.dallevex.mtp.multithreaddownload.DownloadException;

public abstract class DownloadServiceWrapperListener extends DownloadServiceListener{
    private CallBack mCallback;

    /**
     * A null callback is accepted; every forward then becomes a no-op.
     */
    public DownloadServiceWrapperListener(CallBack callback) {
        this.mCallback = callback;
    }

    @Override
    public void onStarted() {
        if(mCallback != null){
            mCallback.onStarted();
        }
    }

    @Override
    public void onConnecting() {
        if(mCallback != null){
            mCallback.onConnecting();
        }
    }

    @Override
    public void onConnected(long total, boolean isRangeSupport) {
        if(mCallback != null){
            mCallback.onConnected(total, isRangeSupport);
        }
    }

    @Override
    public void onProgress(long finished, long total, float progress) {
        if(mCallback != null){
            mCallback.onProgress(finished, total, progress);
        }
    }

    @Override
    public void onCompleted() {
        if(mCallback != null){
            mCallback.onCompleted();
        }
    }

    @Override
    public void onDownloadPaused() {
        if(mCallback != null){
            mCallback.onDownloadPaused();
        }
    }

    @Override
    public void onDownloadCanceled() {
        if(mCallback != null){
            mCallback.onDownloadCanceled();
        }
    }

    @Override
    public void onFailed(DownloadException downloadException) {
        if(mCallback != null){
            mCallback.onFailed(downloadException);
        }
    }
}
