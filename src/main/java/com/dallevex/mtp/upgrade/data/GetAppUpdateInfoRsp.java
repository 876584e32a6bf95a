/*
 * JCE answer struct of getAppUpdateInfo whose ten fields carry fixed tags 0 to 9 in declaration
 * order. writeTo and readFrom use these tags, and equals and hashCode cover all ten fields. Unlike
 * the other fields, vDownloadUrl starts as null, so a fresh answer does not write tag 3. readFrom
 * needs the static sample list cache_vDownloadUrl to read that list.
 */
package com.dallevex.mtp.upgrade.data;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * The upgrade rule for the asking client: iIsUpdate 1 offers build sNewVersion.iBuildNo from the
 * first of vDownloadUrl, whose file has the MD5 sFileMd5; sTitle and sContent are shown in the
 * upgrade dialog, and iForceUpdate 1 leaves it no close button. sMd5 identifies this answer.
 */
public class GetAppUpdateInfoRsp extends JceStruct implements Cloneable {
    public int iIsUpdate = 0;
    public String sNewVersion = "";
    public int iBuildNo = 0;
    /**
     * Null until it is set or read, and AppUpgradeInfo.getUrl treats null like an empty list.
     */
    public ArrayList<String> vDownloadUrl = null;
    public String sFileMd5 = "";
    public int iRuleId = 0;
    public String sTitle = "";
    public String sContent = "";
    public int iForceUpdate = 0;
    public String sMd5 = "";

    public GetAppUpdateInfoRsp() {
    }

    public int getIIsUpdate() {
        return iIsUpdate;
    }

    public void setIIsUpdate(int iIsUpdate) {
        this.iIsUpdate = iIsUpdate;
    }

    public String getSNewVersion() {
        return sNewVersion;
    }

    public void setSNewVersion(String sNewVersion) {
        this.sNewVersion = sNewVersion;
    }

    public int getIBuildNo() {
        return iBuildNo;
    }

    public void setIBuildNo(int iBuildNo) {
        this.iBuildNo = iBuildNo;
    }

    public ArrayList<String> getVDownloadUrl() {
        return vDownloadUrl;
    }

    public void setVDownloadUrl(ArrayList<String> vDownloadUrl) {
        this.vDownloadUrl = vDownloadUrl;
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

    public String getSTitle() {
        return sTitle;
    }

    public void setSTitle(String sTitle) {
        this.sTitle = sTitle;
    }

    public String getSContent() {
        return sContent;
    }

    public void setSContent(String sContent) {
        this.sContent = sContent;
    }

    public int getIForceUpdate() {
        return iForceUpdate;
    }

    public void setIForceUpdate(int iForceUpdate) {
        this.iForceUpdate = iForceUpdate;
    }

    public String getSMd5() {
        return sMd5;
    }

    public void setSMd5(String sMd5) {
        this.sMd5 = sMd5;
    }

    /**
     * Equal only to an object of exactly this class with all ten fields equal by JceUtil.equals,
     * including the url list.
     */
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (null == o || getClass() != o.getClass()) {
            return false;
        }
        GetAppUpdateInfoRsp t = (GetAppUpdateInfoRsp) o;
        return JceUtil.equals(iIsUpdate, t.iIsUpdate) && JceUtil.equals(sNewVersion, t.sNewVersion) && JceUtil.equals(iBuildNo, t.iBuildNo) && JceUtil.equals(vDownloadUrl, t.vDownloadUrl) && JceUtil.equals(sFileMd5, t.sFileMd5) && JceUtil.equals(iRuleId, t.iRuleId) && JceUtil.equals(sTitle, t.sTitle) && JceUtil.equals(sContent, t.sContent) && JceUtil.equals(iForceUpdate, t.iForceUpdate) && JceUtil.equals(sMd5, t.sMd5);
    }

    /**
     * Hashes the same ten fields that equals compares, so equal answers hash alike.
     */
    public int hashCode() {
        return Arrays.hashCode(new int[]{JceUtil.hashCode(iIsUpdate), JceUtil.hashCode(sNewVersion), JceUtil.hashCode(iBuildNo), JceUtil.hashCode(vDownloadUrl), JceUtil.hashCode(sFileMd5), JceUtil.hashCode(iRuleId), JceUtil.hashCode(sTitle), JceUtil.hashCode(sContent), JceUtil.hashCode(iForceUpdate), JceUtil.hashCode(sMd5)});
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
     * Writes the fields in tag order. Null strings and a null url list are left out, while the
     * four numbers are written unconditionally.
     */
    public void writeTo(JceOutputStream _os) {
        _os.write(iIsUpdate, 0);
        if (null != sNewVersion) {
            _os.write(sNewVersion, 1);
        }
        _os.write(iBuildNo, 2);
        // A null list leaves tag 3 out entirely, which a reader sees as absent rather than as an
        // empty list.
        if (null != vDownloadUrl) {
            _os.write(vDownloadUrl, 3);
        }
        if (null != sFileMd5) {
            _os.write(sFileMd5, 4);
        }
        _os.write(iRuleId, 5);
        if (null != sTitle) {
            _os.write(sTitle, 6);
        }
        if (null != sContent) {
            _os.write(sContent, 7);
        }
        _os.write(iForceUpdate, 8);
        if (null != sMd5) {
            _os.write(sMd5, 9);
        }
    }

    /**
     * Sample list handed to the reader for tag 3. Its one empty string marks the list's elements
     * as strings, and the field is static, so all instances share it.
     */
    private static ArrayList<String> cache_vDownloadUrl;

    public void readFrom(JceInputStream _is) {
        // Each tag is read as not required, and for numbers the current value is passed in and
        // returned when the tag is absent.
        iIsUpdate = _is.read(iIsUpdate, 0, false);
        sNewVersion = _is.readString(1, false);
        iBuildNo = _is.read(iBuildNo, 2, false);
        // Built on the first readFrom and reused by later reads.
        if (null == cache_vDownloadUrl) {
            cache_vDownloadUrl = new ArrayList<>();
            cache_vDownloadUrl.add("");
        }
        // Tag 3 is read with cache_vDownloadUrl as the type sample for the list of urls.
        vDownloadUrl = _is.read(cache_vDownloadUrl, 3, false);
        sFileMd5 = _is.readString(4, false);
        iRuleId = _is.read(iRuleId, 5, false);
        sTitle = _is.readString(6, false);
        sContent = _is.readString(7, false);
        iForceUpdate = _is.read(iForceUpdate, 8, false);
        sMd5 = _is.readString(9, false);
    }

    /**
     * Appends each field under its name to _os at indent level _level, for debug output.
     */
    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(iIsUpdate, "iIsUpdate");
        _ds.display(sNewVersion, "sNewVersion");
        _ds.display(iBuildNo, "iBuildNo");
        _ds.display(vDownloadUrl, "vDownloadUrl");
        _ds.display(sFileMd5, "sFileMd5");
        _ds.display(iRuleId, "iRuleId");
        _ds.display(sTitle, "sTitle");
        _ds.display(sContent, "sContent");
        _ds.display(iForceUpdate, "iForceUpdate");
        _ds.display(sMd5, "sMd5");
    }

    /**
     * The JCE type name, which differs from the Java name returned by fullClassName.
     */
    public String className() {
        return "HUYA.GetAppUpdateInfoRsp";
    }

    public String fullClassName() {
        return "com.dallevex.mtp.upgrade.data.GetAppUpdateInfoRsp";
    }
}
