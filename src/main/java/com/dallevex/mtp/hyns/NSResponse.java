package com.dallevex.mtp.hyns;

/**
 * The decoded answer of a call; the data is null for calls declared with a type that is no
 * struct (Void, Object).
 */
public class NSResponse<T> {

    private final T mData;

    public NSResponse(T data) {
        mData = data;
    }

    public T getData() {
        return mData;
    }
}
