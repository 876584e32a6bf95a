package com.dallevex.mtp.hyns;

/**
 * One remote call, sent when it is enqueued or executed.
 */
public interface NSCall<T> {

    /** Sends the call; the callback gets the answer on the main thread. */
    void enqueue(NSCallback<T> callback);

    /** Sends the call and waits for the answer on the calling thread. */
    NSResponse<T> execute() throws NSException;

    void cancel();

    /** A new, unsent call with the same request. */
    NSCall<T> clone();
}
