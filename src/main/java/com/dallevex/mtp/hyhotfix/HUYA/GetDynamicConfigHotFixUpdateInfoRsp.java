/*
 * JCE struct for the server's hotfix answer, with five fields on tags 0 to 4. writeTo always
 * writes the three ints, even when they are 0, and writes each string only when it is non-null.
 * readFrom decodes the same tags with required=false, and equals, hashCode and display cover all
 * five fields.
 */
package com.dallevex.mtp.hyhotfix.HUYA;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

import java.util.Arrays;

/**
 * The patch rule for this build: iIsUpdate 1 with sAppUrl and sFileMd5 offers a patch to download,
 * iRollBack 1 asks to roll back the installed patch whose MD5 is sFileMd5.
 */
public class GetDynamicConfigHotFixUpdateInfoRsp extends JceStruct implements Cloneable {
    /**
     * iIsUpdate and iRollBack are read as flags where 1 means yes; 0 is the default and means no.
     */
    public int iIsUpdate = 0;
    /**
     * Strings default to "" rather than null, so a fresh answer writes all five tags.
     */
    public String sAppUrl = "";
    public String sFileMd5 = "";
    public int iRuleId = 0;
    public int iRollBack = 0;

    public GetDynamicConfigHotFixUpdateInfoRsp() {
    }

    public int getIIsUpdate() {
        return iIsUpdate;
    }

    public void setIIsUpdate(int iIsUpdate) {
        this.iIsUpdate = iIsUpdate;
    }

    public String getSAppUrl() {
        return sAppUrl;
    }

    public void setSAppUrl(String sAppUrl) {
        this.sAppUrl = sAppUrl;
    }

    public String getSFileMd5() {
        return sFileMd5;
    }

    public void setSFileMd5(String sFileMd5) {
        this.sFileMd5 = sFileMd5;
    }

    public int getIRuleId() {
        return iRuleId;
    }

    public void setIRuleId(int iRuleId) {
        this.iRuleId = iRuleId;
    }

    public int getIRollBack() {
        return iRollBack;
    }

    public void setIRollBack(int iRollBack) {
        this.iRollBack = iRollBack;
    }

    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (null == o || getClass() != o.getClass()) {
            return false;
        }
        GetDynamicConfigHotFixUpdateInfoRsp t = (GetDynamicConfigHotFixUpdateInfoRsp) o;
        // All five fields must match, compared with JceUtil.equals.
        return JceUtil.equals(iIsUpdate, t.iIsUpdate) && JceUtil.equals(sAppUrl, t.sAppUrl)
                && JceUtil.equals(sFileMd5, t.sFileMd5) && JceUtil.equals(iRuleId, t.iRuleId)
                && JceUtil.equals(iRollBack, t.iRollBack);
    }

    public int hashCode() {
        // Hashes the same five fields that equals compares.
        return Arrays.hashCode(new int[]{JceUtil.hashCode(iIsUpdate), JceUtil.hashCode(sAppUrl),
                JceUtil.hashCode(sFileMd5), JceUtil.hashCode(iRuleId), JceUtil.hashCode(iRollBack)});
    }

    public Object clone() {
        try {
            return super.clone();
        } catch (CloneNotSupportedException e) {
            return null;
        }
    }

    public void writeTo(JceOutputStream _os) {
        // Ints have no null state, so they are written unconditionally.
        _os.write(iIsUpdate, 0);
        if (null != sAppUrl) {
            _os.write(sAppUrl, 1);
        }
        if (null != sFileMd5) {
            _os.write(sFileMd5, 2);
        }
        _os.write(iRuleId, 3);
        _os.write(iRollBack, 4);
    }

    public void readFrom(JceInputStream _is) {
        // The current field value is passed as the default that JceInputStream returns when the
        // tag is absent, so a missing tag keeps the value the field already had.
        iIsUpdate = _is.read(iIsUpdate, 0, false);
        // readString takes no default, unlike the int reads above.
        sAppUrl = _is.readString(1, false);
        sFileMd5 = _is.readString(2, false);
        iRuleId = _is.read(iRuleId, 3, false);
        iRollBack = _is.read(iRollBack, 4, false);
    }

    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(iIsUpdate, "iIsUpdate");
        _ds.display(sAppUrl, "sAppUrl");
        _ds.display(sFileMd5, "sFileMd5");
        _ds.display(iRuleId, "iRuleId");
        _ds.display(iRollBack, "iRollBack");
    }

    public String className() {
        return "HUYA.GetDynamicConfigHotFixUpdateInfoRsp";
    }

    public String fullClassName() {
        return "com.dallevex.mtp.hyhotfix.HUYA.GetDynamicConfigHotFixUpdateInfoRsp";
    }
}
