/*
 * Holds the uid, UA and guid that TokenSyncHelper copies into HuyaPushHelper.
 */
package com.dallevex.mtp.push;

public class UserIdBean {
    public long lUid = 0;
    public String sHuyaUa;
    public String sGuid;
}
