/*
 * JCE request struct whose eight fields carry fixed tags 0 to 7 in declaration order. writeTo and
 * readFrom use these tags, so changing or reusing one breaks compatibility with the server's
 * struct. writeTo skips null strings but writes the numbers unconditionally, and readFrom treats
 * every tag as optional. equals and hashCode cover all eight fields.
 */
package com.dallevex.mtp.upgrade.data;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

import java.util.Arrays;

/**
 * Asks the upgrade server whether a newer build is offered to this client. sMd5 is the sMd5 of the
 * last answer, so the server can tell an unchanged rule.
 */
public class GetAppUpdateInfoReq extends JceStruct implements Cloneable {
    /**
     * Fields start as empty strings and zero, so a fresh request writes every tag.
     */
    public String sAppId = "";
    public String sUA = "";
    public long lUid = 0;
    public String sGuid = "";
    public String sToken = "";
    public int iTokenType = 0;
    public String sSystemInfo = "";
    public String sMd5 = "";

    public GetAppUpdateInfoReq() {
    }

    public String getSAppId() {
        return sAppId;
    }

    public void setSAppId(String sAppId) {
        this.sAppId = sAppId;
    }

    public String getSUA() {
        return sUA;
    }

    public void setSUA(String sUA) {
        this.sUA = sUA;
    }

    public long getLUid() {
        return lUid;
    }

    public void setLUid(long lUid) {
        this.lUid = lUid;
    }

    public String getSGuid() {
        return sGuid;
    }

    public void setSGuid(String sGuid) {
        this.sGuid = sGuid;
    }

    public String getSToken() {
        return sToken;
    }

    public void setSToken(String sToken) {
        this.sToken = sToken;
    }

    public int getITokenType() {
        return iTokenType;
    }

    public void setITokenType(int iTokenType) {
        this.iTokenType = iTokenType;
    }

    public String getSSystemInfo() {
        return sSystemInfo;
    }

    public void setSSystemInfo(String sSystemInfo) {
        this.sSystemInfo = sSystemInfo;
    }

    public String getSMd5() {
        return sMd5;
    }

    public void setSMd5(String sMd5) {
        this.sMd5 = sMd5;
    }

    /**
     * Equal only to an object of exactly this class with all eight fields equal by JceUtil.equals,
     * so an instance of a subclass never equals one of this class.
     */
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (null == o || getClass() != o.getClass()) {
            return false;
        }
        GetAppUpdateInfoReq t = (GetAppUpdateInfoReq) o;
        return JceUtil.equals(sAppId, t.sAppId) && JceUtil.equals(sUA, t.sUA) && JceUtil.equals(lUid, t.lUid) && JceUtil.equals(sGuid, t.sGuid) && JceUtil.equals(sToken, t.sToken) && JceUtil.equals(iTokenType, t.iTokenType) && JceUtil.equals(sSystemInfo, t.sSystemInfo) && JceUtil.equals(sMd5, t.sMd5);
    }

    /**
     * Combines the JceUtil hash of each field with Arrays.hashCode over the same eight fields that
     * equals compares, so equal requests hash alike.
     */
    public int hashCode() {
        return Arrays.hashCode(new int[]{JceUtil.hashCode(sAppId), JceUtil.hashCode(sUA), JceUtil.hashCode(lUid), JceUtil.hashCode(sGuid), JceUtil.hashCode(sToken), JceUtil.hashCode(iTokenType), JceUtil.hashCode(sSystemInfo), JceUtil.hashCode(sMd5)});
    }

    /**
     * Returns null if super.clone throws CloneNotSupportedException.
     */
    public Object clone() {
        try {
            return super.clone();
        } catch (CloneNotSupportedException e) {
            return null;
        }
    }

    /**
     * Writes the fields in tag order. A null string is left out, so a reader sees its tag as
     * absent rather than empty.
     */
    public void writeTo(JceOutputStream _os) {
        if (null != sAppId) {
            _os.write(sAppId, 0);
        }
        if (null != sUA) {
            _os.write(sUA, 1);
        }
        // lUid and iTokenType have no null state and are written unconditionally.
        _os.write(lUid, 2);
        if (null != sGuid) {
            _os.write(sGuid, 3);
        }
        if (null != sToken) {
            _os.write(sToken, 4);
        }
        _os.write(iTokenType, 5);
        if (null != sSystemInfo) {
            _os.write(sSystemInfo, 6);
        }
        if (null != sMd5) {
            _os.write(sMd5, 7);
        }
    }

    /**
     * false marks each tag as not required, so input without a tag does not fail the read.
     */
    public void readFrom(JceInputStream _is) {
        sAppId = _is.readString(0, false);
        sUA = _is.readString(1, false);
        // For numbers the current value is passed in and returned when tag 2 is absent.
        lUid = _is.read(lUid, 2, false);
        sGuid = _is.readString(3, false);
        sToken = _is.readString(4, false);
        iTokenType = _is.read(iTokenType, 5, false);
        sSystemInfo = _is.readString(6, false);
        sMd5 = _is.readString(7, false);
    }

    /**
     * Appends each field under its name to _os at indent level _level, for debug output.
     */
    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(sAppId, "sAppId");
        _ds.display(sUA, "sUA");
        _ds.display(lUid, "lUid");
        _ds.display(sGuid, "sGuid");
        _ds.display(sToken, "sToken");
        _ds.display(iTokenType, "iTokenType");
        _ds.display(sSystemInfo, "sSystemInfo");
        _ds.display(sMd5, "sMd5");
    }

    /**
     * The JCE type name, which differs from the Java name returned by fullClassName.
     */
    public String className() {
        return "HUYA.GetAppUpdateInfoReq";
    }

    public String fullClassName() {
        return "com.dallevex.mtp.upgrade.data.GetAppUpdateInfoReq";
    }
}
