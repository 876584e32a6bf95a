// Stand-in for the UDB sign-in SDK's ResBindAuth: the answer to binding a third-party account.
package com.huyaudbunify.bean;

public class ResBindAuth {
    private final ResHeader header;

    public ResBindAuth(ResHeader header) {
        this.header = header;
    }

    public ResHeader getHeader() {
        return header;
    }
}
