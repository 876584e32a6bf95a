// Stand-in for the UDB sign-in SDK's ResGetBindList: the third-party accounts bound to the signed-in account.
package com.huyaudbunify.bean;

import java.util.ArrayList;
import java.util.List;

public class ResGetBindList {
    private final ResHeader header;
    private final List<ThirdBindInfo> bindVec;

    public ResGetBindList(ResHeader header, List<ThirdBindInfo> bindVec) {
        this.header = header;
        this.bindVec = bindVec == null ? new ArrayList<ThirdBindInfo>() : bindVec;
    }

    public ResHeader getHeader() {
        return header;
    }

    /** 1 when at least one account is bound, else 0. */
    public int getBindState() {
        return bindVec.isEmpty() ? 0 : 1;
    }

    public List<ThirdBindInfo> getBind_vec() {
        return bindVec;
    }
}
