package com.dallevex.mtp.feedback.api;

/**
 * Follows one feedback upload, on the upload thread: onProgress as the archive goes out (current
 * reaches total when it is all sent and accepted), or onFail with the reason.
 */
public interface IProgressListener {

    void onProgress(long current, long total);

    void onFail(String reason);
}
