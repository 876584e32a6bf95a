/*
 * JCE request struct that reports one patch rule's outcome to the hotfix server. writeTo and
 * readFrom map the four fields to tags 0 to 3, and these tags must match the server's definition
 * of HUYA.ReportMobileUpdateResultReq. equals, hashCode and display cover the same four fields.
 */
package com.dallevex.mtp.hyhotfix.jce;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

import java.util.Arrays;

/**
 * Tells the hotfix server what became of a patch rule: iType is one of Constants.TYPE_* (download
 * or install, succeeded or failed); sSystemMobileInfo is "model&release&imei".
 */
public class ReportMobileUpdateResultReq extends JceStruct implements Cloneable {
    /**
     * Left null by the constructor; while it is null, writeTo leaves tag 0 out of the encoding.
     */
    public UserId tId = null;
    public int iRuleId = 0;
    public int iType = 0;
    public String sSystemMobileInfo = "";

    public ReportMobileUpdateResultReq() {
    }

    public UserId getTId() {
        return tId;
    }

    public void setTId(UserId tId) {
        this.tId = tId;
    }

    public int getIRuleId() {
        return iRuleId;
    }

    public void setIRuleId(int iRuleId) {
        this.iRuleId = iRuleId;
    }

    public int getIType() {
        return iType;
    }

    public void setIType(int iType) {
        this.iType = iType;
    }

    public String getSSystemMobileInfo() {
        return sSystemMobileInfo;
    }

    public void setSSystemMobileInfo(String sSystemMobileInfo) {
        this.sSystemMobileInfo = sSystemMobileInfo;
    }

    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // Compares exact classes, so an instance of a subclass never equals an instance of this
        // class.
        if (null == o || getClass() != o.getClass()) {
            return false;
        }
        ReportMobileUpdateResultReq t = (ReportMobileUpdateResultReq) o;
        return JceUtil.equals(tId, t.tId) && JceUtil.equals(iRuleId, t.iRuleId) && JceUtil.equals(iType, t.iType)
                && JceUtil.equals(sSystemMobileInfo, t.sSystemMobileInfo);
    }

    public int hashCode() {
        // Combines the same four per-field hashes that equals compares, so structs that are equal
        // also hash alike.
        return Arrays.hashCode(new int[]{JceUtil.hashCode(tId), JceUtil.hashCode(iRuleId), JceUtil.hashCode(iType),
                JceUtil.hashCode(sSystemMobileInfo)});
    }

    /**
     * Returns null instead of throwing when cloning is refused, so callers must check the result.
     */
    public Object clone() {
        try {
            return super.clone();
        } catch (CloneNotSupportedException e) {
            return null;
        }
    }

    /**
     * Null references are skipped rather than written, and readers see them as absent. The two
     * ints are always written, even when they are 0.
     */
    public void writeTo(JceOutputStream _os) {
        if (null != tId) {
            _os.write(tId, 0);
        }
        _os.write(iRuleId, 1);
        _os.write(iType, 2);
        if (null != sSystemMobileInfo) {
            _os.write(sSystemMobileInfo, 3);
        }
    }

    public void readFrom(JceInputStream _is) {
        // Every read passes false as the required flag, so a packet that lacks a tag can still be
        // read.
        tId = _is.read(new UserId(), 0, false);
        iRuleId = _is.read(iRuleId, 1, false);
        iType = _is.read(iType, 2, false);
        sSystemMobileInfo = _is.readString(3, false);
    }

    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(tId, "tId");
        _ds.display(iRuleId, "iRuleId");
        _ds.display(iType, "iType");
        _ds.display(sSystemMobileInfo, "sSystemMobileInfo");
    }

    /**
     * The JCE type name the server knows the struct by; fullClassName gives the Java class
     * instead.
     */
    public String className() {
        return "HUYA.ReportMobileUpdateResultReq";
    }

    public String fullClassName() {
        return "com.dallevex.mtp.hyhotfix.jce.ReportMobileUpdateResultReq";
    }
}
