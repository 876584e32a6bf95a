package com.dallevex.mtp.http;

/**
 * The body of an HTTP answer.
 */
public class NetworkResponse {

    public final byte[] data;

    public NetworkResponse(byte[] data) {
        this.data = data;
    }
}
