/*
 * Models a user's identity as a Jce struct of fourteen fields: two long ids, nine strings such as
 * guid, client IP, token, cookie, version, UA, language, registration account and device info, and
 * three ints. Each field is tied to a wire tag from 0 to 13. writeTo, readFrom and display walk
 * the fields in that tag order. The Parcelable methods reuse writeTo and readFrom by carrying the
 * full encoding as one byte array. UserHeartBeatReq nests an instance under its own tag 0.
 */
package com.duowan.DOMI;

import android.os.Parcel;
import android.os.Parcelable;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

import java.util.Arrays;

public class UserId extends JceStruct implements Cloneable, Parcelable {
    /**
     * Tags follow field order here, from lUDBId at 0 to sDeviceInfo at 13; a new field needs the
     * same tag in writeTo, readFrom and any peer decoding this struct.
     */
    public long lUDBId = 0;
    public long lDomiId = 0;
    /**
     * String fields start as the empty string, not null, so a default instance writes every string
     * tag; writeTo skips only a string that has been explicitly set to null.
     */
    public String sGuid = "";
    public String sClientIP = "";
    public String sToken = "";
    public int eTKType = 0;
    public String sCookie = "";
    public String sVersion = "";
    public String sUA = "";
    public String sLang = "";
    public int iETerminal = 0;
    public int iERegOrigin = 0;
    public String sRegAccount = "";
    public String sDeviceInfo = "";

    /**
     * Re-applies the declared defaults through the setters, leaving both ids and all ints at zero
     * and every string empty; CREATOR decodes into this state.
     */
    public UserId() {
        setLUDBId(this.lUDBId);
        setLDomiId(this.lDomiId);
        setSGuid(this.sGuid);
        setSClientIP(this.sClientIP);
        setSToken(this.sToken);
        setETKType(this.eTKType);
        setSCookie(this.sCookie);
        setSVersion(this.sVersion);
        setSUA(this.sUA);
        setSLang(this.sLang);
        setIETerminal(this.iETerminal);
        setIERegOrigin(this.iERegOrigin);
        setSRegAccount(this.sRegAccount);
        setSDeviceInfo(this.sDeviceInfo);
    }

    /**
     * Parameters arrive in tag order, 0 through 13; strings are stored as passed, so a null is
     * accepted here and later drops that tag from the encoding.
     */
    public UserId(long lUDBId, long lDomiId, String sGuid, String sClientIP, String sToken, int eTKType, String sCookie, String sVersion, String sUA, String sLang, int iETerminal, int iERegOrigin, String sRegAccount, String sDeviceInfo) {
        setLUDBId(lUDBId);
        setLDomiId(lDomiId);
        setSGuid(sGuid);
        setSClientIP(sClientIP);
        setSToken(sToken);
        setETKType(eTKType);
        setSCookie(sCookie);
        setSVersion(sVersion);
        setSUA(sUA);
        setSLang(sLang);
        setIETerminal(iETerminal);
        setIERegOrigin(iERegOrigin);
        setSRegAccount(sRegAccount);
        setSDeviceInfo(sDeviceInfo);
    }

    public long getLUDBId() {
        return this.lUDBId;
    }

    public void setLUDBId(long pLUDBId) {
        this.lUDBId = pLUDBId;
    }

    public long getLDomiId() {
        return this.lDomiId;
    }

    public void setLDomiId(long pLDomiId) {
        this.lDomiId = pLDomiId;
    }

    public String getSGuid() {
        return this.sGuid;
    }

    public void setSGuid(String pSGuid) {
        this.sGuid = pSGuid;
    }

    public String getSClientIP() {
        return this.sClientIP;
    }

    public void setSClientIP(String pSClientIP) {
        this.sClientIP = pSClientIP;
    }

    public String getSToken() {
        return this.sToken;
    }

    public void setSToken(String pSToken) {
        this.sToken = pSToken;
    }

    public int getETKType() {
        return this.eTKType;
    }

    public void setETKType(int pETKType) {
        this.eTKType = pETKType;
    }

    public String getSCookie() {
        return this.sCookie;
    }

    public void setSCookie(String pSCookie) {
        this.sCookie = pSCookie;
    }

    public String getSVersion() {
        return this.sVersion;
    }

    public void setSVersion(String pSVersion) {
        this.sVersion = pSVersion;
    }

    public String getSUA() {
        return this.sUA;
    }

    public void setSUA(String pSUA) {
        this.sUA = pSUA;
    }

    public String getSLang() {
        return this.sLang;
    }

    public void setSLang(String pSLang) {
        this.sLang = pSLang;
    }

    public int getIETerminal() {
        return this.iETerminal;
    }

    public void setIETerminal(int pIETerminal) {
        this.iETerminal = pIETerminal;
    }

    public int getIERegOrigin() {
        return this.iERegOrigin;
    }

    public void setIERegOrigin(int pIERegOrigin) {
        this.iERegOrigin = pIERegOrigin;
    }

    public String getSRegAccount() {
        return this.sRegAccount;
    }

    public void setSRegAccount(String pSRegAccount) {
        this.sRegAccount = pSRegAccount;
    }

    public String getSDeviceInfo() {
        return this.sDeviceInfo;
    }

    public void setSDeviceInfo(String pSDeviceInfo) {
        this.sDeviceInfo = pSDeviceInfo;
    }

    /**
     * Checks for the exact same class first, then compares all fourteen fields through JceUtil in
     * tag order, stopping at the first field that differs.
     */
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        UserId userId = (UserId) obj;
        if (JceUtil.equals(this.lUDBId, userId.lUDBId) && JceUtil.equals(this.lDomiId, userId.lDomiId) && JceUtil.equals(this.sGuid, userId.sGuid) && JceUtil.equals(this.sClientIP, userId.sClientIP) && JceUtil.equals(this.sToken, userId.sToken) && JceUtil.equals(this.eTKType, userId.eTKType) && JceUtil.equals(this.sCookie, userId.sCookie) && JceUtil.equals(this.sVersion, userId.sVersion) && JceUtil.equals(this.sUA, userId.sUA) && JceUtil.equals(this.sLang, userId.sLang) && JceUtil.equals(this.iETerminal, userId.iETerminal) && JceUtil.equals(this.iERegOrigin, userId.iERegOrigin) && JceUtil.equals(this.sRegAccount, userId.sRegAccount) && JceUtil.equals(this.sDeviceInfo, userId.sDeviceInfo)) {
            return true;
        }
        return false;
    }

    /**
     * Combines the fourteen JceUtil hashes in the same order equals compares the fields.
     */
    public int hashCode() {
        return Arrays.hashCode(new int[]{JceUtil.hashCode(this.lUDBId), JceUtil.hashCode(this.lDomiId), JceUtil.hashCode(this.sGuid), JceUtil.hashCode(this.sClientIP), JceUtil.hashCode(this.sToken), JceUtil.hashCode(this.eTKType), JceUtil.hashCode(this.sCookie), JceUtil.hashCode(this.sVersion), JceUtil.hashCode(this.sUA), JceUtil.hashCode(this.sLang), JceUtil.hashCode(this.iETerminal), JceUtil.hashCode(this.iERegOrigin), JceUtil.hashCode(this.sRegAccount), JceUtil.hashCode(this.sDeviceInfo)});
    }

    /**
     * Yields null if super.clone throws CloneNotSupportedException, because the exception is
     * swallowed.
     */
    public Object clone() {
        Object obj = null;
        try {
            obj = super.clone();
        } catch (CloneNotSupportedException e) {
        }
        return obj;
    }

    /**
     * Writes the two ids, eTKType and the two ints unconditionally, zero included; each string is
     * written only when it is non-null.
     */
    public void writeTo(JceOutputStream pOs) {
        pOs.write(this.lUDBId, 0);
        pOs.write(this.lDomiId, 1);
        // For example, with sGuid set to null and sClientIP left empty, tag 2 is omitted while tag
        // 3 is still written, as an empty string.
        if (this.sGuid != null) {
            pOs.write(this.sGuid, 2);
        }
        if (this.sClientIP != null) {
            pOs.write(this.sClientIP, 3);
        }
        if (this.sToken != null) {
            pOs.write(this.sToken, 4);
        }
        pOs.write(this.eTKType, 5);
        if (this.sCookie != null) {
            pOs.write(this.sCookie, 6);
        }
        if (this.sVersion != null) {
            pOs.write(this.sVersion, 7);
        }
        if (this.sUA != null) {
            pOs.write(this.sUA, 8);
        }
        if (this.sLang != null) {
            pOs.write(this.sLang, 9);
        }
        pOs.write(this.iETerminal, 10);
        pOs.write(this.iERegOrigin, 11);
        if (this.sRegAccount != null) {
            pOs.write(this.sRegAccount, 12);
        }
        if (this.sDeviceInfo != null) {
            pOs.write(this.sDeviceInfo, 13);
        }
    }

    /**
     * Reads tags in the order writeTo produced them, with every tag optional. Numeric reads pass
     * the current value as the fallback. Strings go through readString, which receives no
     * fallback, so the empty-string defaults are not handed to it.
     */
    public void readFrom(JceInputStream pIs) {
        setLUDBId(pIs.read(this.lUDBId, 0, false));
        setLDomiId(pIs.read(this.lDomiId, 1, false));
        setSGuid(pIs.readString(2, false));
        setSClientIP(pIs.readString(3, false));
        setSToken(pIs.readString(4, false));
        // eTKType sits at tag 5, between the token and cookie strings, so it is read as a number
        // in the middle of the string sequence.
        setETKType(pIs.read(this.eTKType, 5, false));
        setSCookie(pIs.readString(6, false));
        setSVersion(pIs.readString(7, false));
        setSUA(pIs.readString(8, false));
        setSLang(pIs.readString(9, false));
        setIETerminal(pIs.read(this.iETerminal, 10, false));
        setIERegOrigin(pIs.read(this.iERegOrigin, 11, false));
        setSRegAccount(pIs.readString(12, false));
        setSDeviceInfo(pIs.readString(13, false));
    }

    /**
     * Appends all fourteen fields by name to pSb at depth pLevel, including the sToken and sCookie
     * values as stored.
     */
    public void display(StringBuilder pSb, int pLevel) {
        JceDisplayer jceDisplayer = new JceDisplayer(pSb, pLevel);
        jceDisplayer.display(this.lUDBId, "lUDBId");
        jceDisplayer.display(this.lDomiId, "lDomiId");
        jceDisplayer.display(this.sGuid, "sGuid");
        jceDisplayer.display(this.sClientIP, "sClientIP");
        jceDisplayer.display(this.sToken, "sToken");
        jceDisplayer.display(this.eTKType, "eTKType");
        jceDisplayer.display(this.sCookie, "sCookie");
        jceDisplayer.display(this.sVersion, "sVersion");
        jceDisplayer.display(this.sUA, "sUA");
        jceDisplayer.display(this.sLang, "sLang");
        jceDisplayer.display(this.iETerminal, "iETerminal");
        jceDisplayer.display(this.iERegOrigin, "iERegOrigin");
        jceDisplayer.display(this.sRegAccount, "sRegAccount");
        jceDisplayer.display(this.sDeviceInfo, "sDeviceInfo");
    }

    /**
     * Zero, because the parcel carries a plain byte array and no file descriptors.
     */
    public int describeContents() {
        return 0;
    }

    /**
     * Serialises through writeTo and writes the bytes as one array; flags is ignored.
     */
    public void writeToParcel(Parcel out, int flags) {
        JceOutputStream _os = new JceOutputStream();
        writeTo(_os);
        out.writeByteArray(_os.toByteArray());
    }

    /**
     * The inverse of writeToParcel: reads the byte array, wraps it in a JceInputStream and decodes
     * it into a new default UserId with readFrom.
     */
    public static final Creator<UserId> CREATOR = new Creator<UserId>() {
        public UserId createFromParcel(Parcel source) {
            byte[] depArray = source.createByteArray();
            JceInputStream _is = new JceInputStream();
            _is.warp(depArray);
            final UserId _tempStruct = new UserId();
            _tempStruct.readFrom(_is);
            return _tempStruct;
        }

        public UserId[] newArray(int size) {
            return new UserId[size];
        }
    };

    /**
     * Jce-side name without the com.duowan prefix that fullClassName includes.
     */
    public String className() {
        return "DOMI.UserId";
    }

    public String fullClassName() {
        return "com.duowan.DOMI.UserId";
    }
}
