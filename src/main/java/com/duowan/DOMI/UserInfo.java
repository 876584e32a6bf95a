/*
 * Holds a flat user record of sixteen fields and converts it to and from the JCE tagged binary
 * format through the JceStruct callbacks. writeTo emits the fields under fixed tags 0 to 15 in
 * declaration order, and readFrom reads the same tags back, so the two methods must keep identical
 * tag numbers for a record to survive a round trip. equals and hashCode walk the same sixteen
 * fields through JceUtil, which keeps them consistent with each other, and display prints those
 * fields by name.
 */
package com.duowan.DOMI;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

import java.util.Arrays;

public class UserInfo extends JceStruct implements Cloneable {
    /**
     * Each public field maps to one wire tag in declaration order, from lUid at tag 0 to iRegTime
     * at tag 15; renumbering a field breaks decoding of data encoded with the old tag.
     */
    public long lUid = 0L;
    public int iStatus = 0;
    public int iGrade = 0;
    public String sNick = "";
    public String sSign = "";
    public String sAvatar = "";
    public int iGender = 0;
    public int iBirthday = 0;
    public String sPhone = "";
    public String sEmail = "";
    public String sCountry = "";
    public String sCity = "";
    public String sLanguage = "";
    public long lYgId = 0L;
    public int iRegOrigin = 0;
    public int iRegTime = 0;

    /**
     * Accessors read and write the field with no validation; both constructors and readFrom go
     * through the setters, so any logic added to a setter also runs on every decode.
     */
    public long getLUid() {
        return this.lUid;
    }

    public void setLUid(long lUid) {
        this.lUid = lUid;
    }

    public int getIStatus() {
        return this.iStatus;
    }

    public void setIStatus(int iStatus) {
        this.iStatus = iStatus;
    }

    public int getIGrade() {
        return this.iGrade;
    }

    public void setIGrade(int iGrade) {
        this.iGrade = iGrade;
    }

    public String getSNick() {
        return this.sNick;
    }

    public void setSNick(String sNick) {
        this.sNick = sNick;
    }

    public String getSSign() {
        return this.sSign;
    }

    public void setSSign(String sSign) {
        this.sSign = sSign;
    }

    public String getSAvatar() {
        return this.sAvatar;
    }

    public void setSAvatar(String sAvatar) {
        this.sAvatar = sAvatar;
    }

    public int getIGender() {
        return this.iGender;
    }

    public void setIGender(int iGender) {
        this.iGender = iGender;
    }

    public int getIBirthday() {
        return this.iBirthday;
    }

    public void setIBirthday(int iBirthday) {
        this.iBirthday = iBirthday;
    }

    public String getSPhone() {
        return this.sPhone;
    }

    public void setSPhone(String sPhone) {
        this.sPhone = sPhone;
    }

    public String getSEmail() {
        return this.sEmail;
    }

    public void setSEmail(String sEmail) {
        this.sEmail = sEmail;
    }

    public String getSCountry() {
        return this.sCountry;
    }

    public void setSCountry(String sCountry) {
        this.sCountry = sCountry;
    }

    public String getSCity() {
        return this.sCity;
    }

    public void setSCity(String sCity) {
        this.sCity = sCity;
    }

    public String getSLanguage() {
        return this.sLanguage;
    }

    public void setSLanguage(String sLanguage) {
        this.sLanguage = sLanguage;
    }

    public long getLYgId() {
        return this.lYgId;
    }

    public void setLYgId(long lYgId) {
        this.lYgId = lYgId;
    }

    public int getIRegOrigin() {
        return this.iRegOrigin;
    }

    public void setIRegOrigin(int iRegOrigin) {
        this.iRegOrigin = iRegOrigin;
    }

    public int getIRegTime() {
        return this.iRegTime;
    }

    public void setIRegTime(int iRegTime) {
        this.iRegTime = iRegTime;
    }

    /**
     * Passing each field its own value changes nothing, so a new instance keeps the initializer
     * defaults: zero for the numeric fields and empty strings for the text fields.
     */
    public UserInfo() {
        setLUid(this.lUid);
        setIStatus(this.iStatus);
        setIGrade(this.iGrade);
        setSNick(this.sNick);
        setSSign(this.sSign);
        setSAvatar(this.sAvatar);
        setIGender(this.iGender);
        setIBirthday(this.iBirthday);
        setSPhone(this.sPhone);
        setSEmail(this.sEmail);
        setSCountry(this.sCountry);
        setSCity(this.sCity);
        setSLanguage(this.sLanguage);
        setLYgId(this.lYgId);
        setIRegOrigin(this.iRegOrigin);
        setIRegTime(this.iRegTime);
    }

    /**
     * Stores each argument unchecked; a string argument may be null, and writeTo then leaves that
     * field's tag out of the output.
     */
    public UserInfo(long lUid, int iStatus, int iGrade, String sNick, String sSign, String sAvatar, int iGender, int iBirthday, String sPhone, String sEmail, String sCountry, String sCity, String sLanguage, long lYgId, int iRegOrigin, int iRegTime) {
        setLUid(lUid);
        setIStatus(iStatus);
        setIGrade(iGrade);
        setSNick(sNick);
        setSSign(sSign);
        setSAvatar(sAvatar);
        setIGender(iGender);
        setIBirthday(iBirthday);
        setSPhone(sPhone);
        setSEmail(sEmail);
        setSCountry(sCountry);
        setSCity(sCity);
        setSLanguage(sLanguage);
        setLYgId(lYgId);
        setIRegOrigin(iRegOrigin);
        setIRegTime(iRegTime);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Comparing getClass rather than using instanceof means an instance of a subclass never
        // equals a plain UserInfo, even when every field matches.
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        UserInfo userInfo = (UserInfo) obj;
        // Checks fields in tag order and returns false at the first one that differs; all sixteen
        // must match for equality.
        return JceUtil.equals(this.lUid, userInfo.lUid) && JceUtil.equals(this.iStatus, userInfo.iStatus) && JceUtil.equals(this.iGrade, userInfo.iGrade) && JceUtil.equals(this.sNick, userInfo.sNick) && JceUtil.equals(this.sSign, userInfo.sSign) && JceUtil.equals(this.sAvatar, userInfo.sAvatar) && JceUtil.equals(this.iGender, userInfo.iGender) && JceUtil.equals(this.iBirthday, userInfo.iBirthday) && JceUtil.equals(this.sPhone, userInfo.sPhone) && JceUtil.equals(this.sEmail, userInfo.sEmail) && JceUtil.equals(this.sCountry, userInfo.sCountry) && JceUtil.equals(this.sCity, userInfo.sCity) && JceUtil.equals(this.sLanguage, userInfo.sLanguage) && JceUtil.equals(this.lYgId, userInfo.lYgId) && JceUtil.equals(this.iRegOrigin, userInfo.iRegOrigin) && JceUtil.equals(this.iRegTime, userInfo.iRegTime);
    }

    @Override
    public int hashCode() {
        // Each field's JceUtil hash goes into Arrays.hashCode, which starts at 1 and folds each
        // entry as 31 * result + entry, so field order matters and the same sixteen fields as
        // equals are covered.
        return Arrays.hashCode(new int[]{JceUtil.hashCode(this.lUid), JceUtil.hashCode(this.iStatus), JceUtil.hashCode(this.iGrade), JceUtil.hashCode(this.sNick), JceUtil.hashCode(this.sSign), JceUtil.hashCode(this.sAvatar), JceUtil.hashCode(this.iGender), JceUtil.hashCode(this.iBirthday), JceUtil.hashCode(this.sPhone), JceUtil.hashCode(this.sEmail), JceUtil.hashCode(this.sCountry), JceUtil.hashCode(this.sCity), JceUtil.hashCode(this.sLanguage), JceUtil.hashCode(this.lYgId), JceUtil.hashCode(this.iRegOrigin), JceUtil.hashCode(this.iRegTime)});
    }

    @Override
    public Object clone() {
        try {
            // Object.clone copies fields one by one; sharing the strings is harmless because
            // String is immutable, and the catch returns null rather than propagating the checked
            // exception, so a caller must handle a null result.
            return super.clone();
        } catch (CloneNotSupportedException unused) {
            return null;
        }
    }

    @Override // com.duowan.taf.jce.JceStruct
    public void writeTo(JceOutputStream jceOutputStream) {
        // Numeric fields are written unconditionally, so output from this method always contains
        // tags 0 to 2, 6, 7 and 13 to 15, even when their values are zero.
        jceOutputStream.write(this.lUid, 0);
        jceOutputStream.write(this.iStatus, 1);
        jceOutputStream.write(this.iGrade, 2);
        // Each string is copied to a local and written only when non-null; a null field omits its
        // tag rather than writing an empty string, so sNick = null produces no tag 3.
        String nick = this.sNick;
        if (nick != null) {
            jceOutputStream.write(nick, 3);
        }
        String sign = this.sSign;
        if (sign != null) {
            jceOutputStream.write(sign, 4);
        }
        String avatar = this.sAvatar;
        if (avatar != null) {
            jceOutputStream.write(avatar, 5);
        }
        jceOutputStream.write(this.iGender, 6);
        jceOutputStream.write(this.iBirthday, 7);
        String phone = this.sPhone;
        if (phone != null) {
            jceOutputStream.write(phone, 8);
        }
        String email = this.sEmail;
        if (email != null) {
            jceOutputStream.write(email, 9);
        }
        String country = this.sCountry;
        if (country != null) {
            jceOutputStream.write(country, 10);
        }
        String city = this.sCity;
        if (city != null) {
            jceOutputStream.write(city, 11);
        }
        String language = this.sLanguage;
        if (language != null) {
            jceOutputStream.write(language, 12);
        }
        jceOutputStream.write(this.lYgId, 13);
        jceOutputStream.write(this.iRegOrigin, 14);
        jceOutputStream.write(this.iRegTime, 15);
    }

    @Override // com.duowan.taf.jce.JceStruct
    public void readFrom(JceInputStream jceInputStream) {
        // Every tag is read as optional, so a missing tag raises no error. For numeric fields the
        // current value is passed as the fallback, so an absent tag leaves the field unchanged:
        // decoding a stream without tag 1 leaves iStatus at 0 in a fresh instance but keeps the
        // earlier value in a reused one.
        setLUid(jceInputStream.read(this.lUid, 0, false));
        setIStatus(jceInputStream.read(this.iStatus, 1, false));
        setIGrade(jceInputStream.read(this.iGrade, 2, false));
        // Unlike the numeric reads, strings take no fallback value, so a string field's previous
        // text is not carried over when its tag is absent; the setter stores whatever readString
        // returns.
        setSNick(jceInputStream.readString(3, false));
        setSSign(jceInputStream.readString(4, false));
        setSAvatar(jceInputStream.readString(5, false));
        setIGender(jceInputStream.read(this.iGender, 6, false));
        setIBirthday(jceInputStream.read(this.iBirthday, 7, false));
        setSPhone(jceInputStream.readString(8, false));
        setSEmail(jceInputStream.readString(9, false));
        setSCountry(jceInputStream.readString(10, false));
        setSCity(jceInputStream.readString(11, false));
        setSLanguage(jceInputStream.readString(12, false));
        setLYgId(jceInputStream.read(this.lYgId, 13, false));
        setIRegOrigin(jceInputStream.read(this.iRegOrigin, 14, false));
        setIRegTime(jceInputStream.read(this.iRegTime, 15, false));
    }

    @Override // com.duowan.taf.jce.JceStruct
    public void display(StringBuilder sb, int i) {
        // JceDisplayer appends each field to sb under its field name in tag order, using i as the
        // indent level passed in by the caller.
        JceDisplayer jceDisplayer = new JceDisplayer(sb, i);
        jceDisplayer.display(this.lUid, "lUid");
        jceDisplayer.display(this.iStatus, "iStatus");
        jceDisplayer.display(this.iGrade, "iGrade");
        jceDisplayer.display(this.sNick, "sNick");
        jceDisplayer.display(this.sSign, "sSign");
        jceDisplayer.display(this.sAvatar, "sAvatar");
        jceDisplayer.display(this.iGender, "iGender");
        jceDisplayer.display(this.iBirthday, "iBirthday");
        jceDisplayer.display(this.sPhone, "sPhone");
        jceDisplayer.display(this.sEmail, "sEmail");
        jceDisplayer.display(this.sCountry, "sCountry");
        jceDisplayer.display(this.sCity, "sCity");
        jceDisplayer.display(this.sLanguage, "sLanguage");
        jceDisplayer.display(this.lYgId, "lYgId");
        jceDisplayer.display(this.iRegOrigin, "iRegOrigin");
        jceDisplayer.display(this.iRegTime, "iRegTime");
    }

    /**
     * Returns the short name without the com.duowan prefix; fullClassName gives the
     * package-qualified form.
     */
    public String className() {
        return "DOMI.UserInfo";
    }

    public String fullClassName() {
        return "com.duowan.DOMI.UserInfo";
    }
}
