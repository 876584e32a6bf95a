package com.dallevex.mtp.hyns;

/**
 * Result of {@link NSCall#enqueue}; exactly one method is called, on the main thread.
 */
public interface NSCallback<T> {

    void onResponse(NSResponse<T> response);

    void onError(NSException e);

    void onCancelled();
}
