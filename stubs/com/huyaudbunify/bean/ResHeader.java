// Stand-in for the UDB sign-in SDK's response header: ret 0 means success, otherwise message says why.
package com.huyaudbunify.bean;

public class ResHeader {
    private final int ret;
    private final String message;

    public ResHeader(int ret, String message) {
        this.ret = ret;
        this.message = message == null ? "" : message;
    }

    public int getRet() {
        return ret;
    }

    public String getMessage() {
        return message;
    }
}
