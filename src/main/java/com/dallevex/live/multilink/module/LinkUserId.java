/*
 * Holds a user's numeric id, guid string and token, all set once by the constructor.
 */
package com.dallevex.live.multilink.module;

public class LinkUserId {

    public long lUid = 0;
    public String sGuid = "";
    public String sToken = "";

    public LinkUserId(long lUid, String sGuid, String sToken) {
        this.lUid = lUid;
        this.sGuid = sGuid;
        this.sToken = sToken;
    }

    public long getlUid() {
        return lUid;
    }

    public String getsGuid() {
        return sGuid;
    }

    public String getsToken() {
        return sToken;
    }
}
