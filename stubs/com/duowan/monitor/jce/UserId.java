// Stand-in for the maker's monitor SDK (com.duowan.monitor), written from its callers: the user a
// metric belongs to.
package com.duowan.monitor.jce;

public class UserId {
    public long lUid;
    public String sGuid = "";
    public String sToken = "";
    public String sHuYaUA = "";

    public UserId() {
    }

    public UserId(long lUid, String sGuid, String sToken, String sHuYaUA) {
        this.lUid = lUid;
        this.sGuid = sGuid;
        this.sToken = sToken;
        this.sHuYaUA = sHuYaUA;
    }
}
