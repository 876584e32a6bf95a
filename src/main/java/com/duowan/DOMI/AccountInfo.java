/*
 * Holds a detailed account record with twenty fields, mixing ids, profile strings, flags and
 * timestamps, and converts it to and from JCE tagged binary form. writeTo writes each field under
 * a fixed tag from 0 to 19 in declaration order, and readFrom reads the same tags with the same
 * types, so the two methods and the field list must be changed together. Android Parcel transport
 * reuses this encoding: writeToParcel stores the bytes as one array, and CREATOR decodes them by
 * calling readFrom on a default instance. The tag layout differs from AccountBasicInfo's (for
 * example, lUDBId is tag 10 here but tag 0 there), so bytes from one cannot be decoded as the
 * other.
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

/**
 帐号详细信息
 */
public class AccountInfo extends JceStruct implements Cloneable,Parcelable {

    /**
     * Tag 0. Each following field takes the next tag number, ending with iOfficial at tag 19.
     */
    public long lDomiId = 0L;

    public String sNick = "";

    public String sAvatar = "";

    public int iGender = 0;

    public String sIntro = "";

    public String sLang = "";

    public int iERegOrigin = 0;

    /**
     * Tag 7. It is encoded as a long, so writer and reader must both treat it as a long.
     */
    public long lRegAt = 0L;

    /**
     * 登录类型
     */
    public int iLoginType = 0;

    /**
     * 在线状态
     */
    public int iOnline = 0;

    /**
     * Tag 10. The field has the same name as lUDBId in AccountBasicInfo, but its tag number is
     * different.
     */
    public long lUDBId = 0L;

    public long lSessionId = 0L;

    /**
     * 是否匿名
     */
    public int iAnon = 0;

    public String sMobile = "";

    public int iUserType = 0;

    /**
     * lBirth (tag 15) and sBirth (tag 18) are stored and encoded independently. No code here keeps
     * them consistent with each other.
     */
    public long lBirth = 0L;

    public String sAddress = "";

    /**
     * 主页背景
     */
    public String sHomePageBg = "";

    public String sBirth = "";

    /**
     * 是否是官方账号
     */
    public int iOfficial = 0;

    /**
     * Runs every initializer value through its setter, so a new instance has numeric fields at 0
     * and string fields as empty strings. readFrom relies on these values as fallbacks for numeric
     * tags that are missing.
     */
    public AccountInfo() {
        this.setLDomiId(this.lDomiId);
        this.setSNick(this.sNick);
        this.setSAvatar(this.sAvatar);
        this.setIGender(this.iGender);
        this.setSIntro(this.sIntro);
        this.setSLang(this.sLang);
        this.setIERegOrigin(this.iERegOrigin);
        this.setLRegAt(this.lRegAt);
        this.setILoginType(this.iLoginType);
        this.setIOnline(this.iOnline);
        this.setLUDBId(this.lUDBId);
        this.setLSessionId(this.lSessionId);
        this.setIAnon(this.iAnon);
        this.setSMobile(this.sMobile);
        this.setIUserType(this.iUserType);
        this.setLBirth(this.lBirth);
        this.setSAddress(this.sAddress);
        this.setSHomePageBg(this.sHomePageBg);
        this.setSBirth(this.sBirth);
        this.setIOfficial(this.iOfficial);
    }

    /**
     * The parameters are positional in declaration order, and several neighbours share a type. For
     * example, lUDBId and lSessionId are both long, so swapping them still compiles. No argument
     * is validated.
     */
    public AccountInfo(long lDomiId, String sNick, String sAvatar, int iGender, String sIntro, String sLang, int iERegOrigin, long lRegAt, int iLoginType, int iOnline, long lUDBId, long lSessionId, int iAnon, String sMobile, int iUserType, long lBirth, String sAddress, String sHomePageBg, String sBirth, int iOfficial) {
        this.setLDomiId(lDomiId);
        this.setSNick(sNick);
        this.setSAvatar(sAvatar);
        this.setIGender(iGender);
        this.setSIntro(sIntro);
        this.setSLang(sLang);
        this.setIERegOrigin(iERegOrigin);
        this.setLRegAt(lRegAt);
        this.setILoginType(iLoginType);
        this.setIOnline(iOnline);
        this.setLUDBId(lUDBId);
        this.setLSessionId(lSessionId);
        this.setIAnon(iAnon);
        this.setSMobile(sMobile);
        this.setIUserType(iUserType);
        this.setLBirth(lBirth);
        this.setSAddress(sAddress);
        this.setSHomePageBg(sHomePageBg);
        this.setSBirth(sBirth);
        this.setIOfficial(iOfficial);
    }

    public long getLDomiId() {
        return lDomiId;
    }

    public void setLDomiId(long lDomiId) {
        this.lDomiId = lDomiId;
    }

    public String getSNick() {
        return sNick;
    }

    public void setSNick(String sNick) {
        this.sNick = sNick;
    }

    public String getSAvatar() {
        return sAvatar;
    }

    public void setSAvatar(String sAvatar) {
        this.sAvatar = sAvatar;
    }

    public int getIGender() {
        return iGender;
    }

    public void setIGender(int iGender) {
        this.iGender = iGender;
    }

    public String getSIntro() {
        return sIntro;
    }

    public void setSIntro(String sIntro) {
        this.sIntro = sIntro;
    }

    public String getSLang() {
        return sLang;
    }

    public void setSLang(String sLang) {
        this.sLang = sLang;
    }

    public int getIERegOrigin() {
        return iERegOrigin;
    }

    public void setIERegOrigin(int iERegOrigin) {
        this.iERegOrigin = iERegOrigin;
    }

    public long getLRegAt() {
        return lRegAt;
    }

    public void setLRegAt(long lRegAt) {
        this.lRegAt = lRegAt;
    }

    public int getILoginType() {
        return iLoginType;
    }

    public void setILoginType(int iLoginType) {
        this.iLoginType = iLoginType;
    }

    public int getIOnline() {
        return iOnline;
    }

    public void setIOnline(int iOnline) {
        this.iOnline = iOnline;
    }

    public long getLUDBId() {
        return lUDBId;
    }

    public void setLUDBId(long lUDBId) {
        this.lUDBId = lUDBId;
    }

    public long getLSessionId() {
        return lSessionId;
    }

    public void setLSessionId(long lSessionId) {
        this.lSessionId = lSessionId;
    }

    public int getIAnon() {
        return iAnon;
    }

    public void setIAnon(int iAnon) {
        this.iAnon = iAnon;
    }

    public String getSMobile() {
        return sMobile;
    }

    public void setSMobile(String sMobile) {
        this.sMobile = sMobile;
    }

    public int getIUserType() {
        return iUserType;
    }

    public void setIUserType(int iUserType) {
        this.iUserType = iUserType;
    }

    public long getLBirth() {
        return lBirth;
    }

    public void setLBirth(long lBirth) {
        this.lBirth = lBirth;
    }

    public String getSAddress() {
        return sAddress;
    }

    public void setSAddress(String sAddress) {
        this.sAddress = sAddress;
    }

    public String getSHomePageBg() {
        return sHomePageBg;
    }

    public void setSHomePageBg(String sHomePageBg) {
        this.sHomePageBg = sHomePageBg;
    }

    public String getSBirth() {
        return sBirth;
    }

    public void setSBirth(String sBirth) {
        this.sBirth = sBirth;
    }

    public int getIOfficial() {
        return iOfficial;
    }

    public void setIOfficial(int iOfficial) {
        this.iOfficial = iOfficial;
    }

    @Override
    public boolean equals(Object o) {
        if(this == o) {

            return true;
        }

        // Requires an identical runtime class, then compares all twenty fields with
        // JceUtil.equals. Because the conditions are joined with ||, the comparison stops at the
        // first field that differs.
        if(o != null && this.getClass() == o.getClass()) {
            AccountInfo other = (AccountInfo)o;
            if(!JceUtil.equals(this.lDomiId, other.lDomiId) || !JceUtil.equals(this.sNick, other.sNick) || !JceUtil.equals(this.sAvatar, other.sAvatar) || !JceUtil.equals(this.iGender, other.iGender) || !JceUtil.equals(this.sIntro, other.sIntro) || !JceUtil.equals(this.sLang, other.sLang) || !JceUtil.equals(this.iERegOrigin, other.iERegOrigin) || !JceUtil.equals(this.lRegAt, other.lRegAt) || !JceUtil.equals(this.iLoginType, other.iLoginType) || !JceUtil.equals(this.iOnline, other.iOnline) || !JceUtil.equals(this.lUDBId, other.lUDBId) || !JceUtil.equals(this.lSessionId, other.lSessionId) || !JceUtil.equals(this.iAnon, other.iAnon) || !JceUtil.equals(this.sMobile, other.sMobile) || !JceUtil.equals(this.iUserType, other.iUserType) || !JceUtil.equals(this.lBirth, other.lBirth) || !JceUtil.equals(this.sAddress, other.sAddress) || !JceUtil.equals(this.sHomePageBg, other.sHomePageBg) || !JceUtil.equals(this.sBirth, other.sBirth) || !JceUtil.equals(this.iOfficial, other.iOfficial)) {
                return false;
            }

            return true;
        }

        return false;
    }

    public int hashCode() {
        // Builds an array of the per-field hashes of the same twenty fields and hashes it with
        // Arrays.hashCode, which keeps equal objects hashing alike. Adding a field to equals
        // without adding it here would break that rule.
        return Arrays.hashCode(new int[]{JceUtil.hashCode(this.lDomiId), JceUtil.hashCode(this.sNick), JceUtil.hashCode(this.sAvatar), JceUtil.hashCode(this.iGender), JceUtil.hashCode(this.sIntro), JceUtil.hashCode(this.sLang), JceUtil.hashCode(this.iERegOrigin), JceUtil.hashCode(this.lRegAt), JceUtil.hashCode(this.iLoginType), JceUtil.hashCode(this.iOnline), JceUtil.hashCode(this.lUDBId), JceUtil.hashCode(this.lSessionId), JceUtil.hashCode(this.iAnon), JceUtil.hashCode(this.sMobile), JceUtil.hashCode(this.iUserType), JceUtil.hashCode(this.lBirth), JceUtil.hashCode(this.sAddress), JceUtil.hashCode(this.sHomePageBg), JceUtil.hashCode(this.sBirth), JceUtil.hashCode(this.iOfficial)});
    }

    public Object clone() {
        Object cloned = null;
        try {
            // Returns null rather than propagating the exception when CloneNotSupportedException
            // is caught.
            cloned = super.clone();
        } catch (CloneNotSupportedException e) {
        }
        return cloned;
    }

    public void writeTo(JceOutputStream stream) {
        // Numeric fields are always written, so a zero lDomiId still appears on the wire as tag 0.
        stream.write(this.lDomiId, 0);
        // Each string is written only when it is not null. A default instance therefore writes all
        // twenty tags, and an instance with only sMobile set to null writes tags 0 to 12 and 14 to
        // 19.
        if(this.sNick != null) {
            stream.write(this.sNick, 1);
        }

        if(this.sAvatar != null) {
            stream.write(this.sAvatar, 2);
        }

        stream.write(this.iGender, 3);
        if(this.sIntro != null) {
            stream.write(this.sIntro, 4);
        }

        if(this.sLang != null) {
            stream.write(this.sLang, 5);
        }

        stream.write(this.iERegOrigin, 6);
        stream.write(this.lRegAt, 7);
        stream.write(this.iLoginType, 8);
        stream.write(this.iOnline, 9);
        // Tags 6 through 12 are all numeric and are written without checks, so this run of tags is
        // always present in the output.
        stream.write(this.lUDBId, 10);
        stream.write(this.lSessionId, 11);
        stream.write(this.iAnon, 12);
        if(this.sMobile != null) {
            stream.write(this.sMobile, 13);
        }

        stream.write(this.iUserType, 14);
        stream.write(this.lBirth, 15);
        // The last three strings, at tags 16, 17 and 18, follow the same null rule, and iOfficial
        // at tag 19 closes the record.
        if(this.sAddress != null) {
            stream.write(this.sAddress, 16);
        }

        if(this.sHomePageBg != null) {
            stream.write(this.sHomePageBg, 17);
        }

        if(this.sBirth != null) {
            stream.write(this.sBirth, 18);
        }

        stream.write(this.iOfficial, 19);
    }

    public void readFrom(JceInputStream stream) {
        // Reads in ascending tag order, matching writeTo. Every tag is optional, and each numeric
        // read passes the field's current value as its fallback.
        this.setLDomiId(stream.read(this.lDomiId, 0, false));
        // String tags go through readString, which has no fallback argument. A string that was
        // null when written cannot be told apart from a missing tag.
        this.setSNick(stream.readString(1, false));
        this.setSAvatar(stream.readString(2, false));
        this.setIGender(stream.read(this.iGender, 3, false));
        this.setSIntro(stream.readString(4, false));
        this.setSLang(stream.readString(5, false));
        this.setIERegOrigin(stream.read(this.iERegOrigin, 6, false));
        this.setLRegAt(stream.read(this.lRegAt, 7, false));
        this.setILoginType(stream.read(this.iLoginType, 8, false));
        this.setIOnline(stream.read(this.iOnline, 9, false));
        this.setLUDBId(stream.read(this.lUDBId, 10, false));
        this.setLSessionId(stream.read(this.lSessionId, 11, false));
        this.setIAnon(stream.read(this.iAnon, 12, false));
        // sMobile is read from tag 13 between two numeric tags. Its position in this sequence must
        // match its position in writeTo.
        this.setSMobile(stream.readString(13, false));
        this.setIUserType(stream.read(this.iUserType, 14, false));
        this.setLBirth(stream.read(this.lBirth, 15, false));
        this.setSAddress(stream.readString(16, false));
        this.setSHomePageBg(stream.readString(17, false));
        this.setSBirth(stream.readString(18, false));
        this.setIOfficial(stream.read(this.iOfficial, 19, false));
    }

    public void display(StringBuilder builder, int indent) {
        // Writes all twenty fields with their names into builder at the given indent, in tag
        // order, for a readable text form.
        JceDisplayer displayer = new JceDisplayer(builder, indent);
        displayer.display(this.lDomiId, "lDomiId");
        displayer.display(this.sNick, "sNick");
        displayer.display(this.sAvatar, "sAvatar");
        displayer.display(this.iGender, "iGender");
        displayer.display(this.sIntro, "sIntro");
        displayer.display(this.sLang, "sLang");
        displayer.display(this.iERegOrigin, "iERegOrigin");
        displayer.display(this.lRegAt, "lRegAt");
        displayer.display(this.iLoginType, "iLoginType");
        displayer.display(this.iOnline, "iOnline");
        displayer.display(this.lUDBId, "lUDBId");
        displayer.display(this.lSessionId, "lSessionId");
        displayer.display(this.iAnon, "iAnon");
        displayer.display(this.sMobile, "sMobile");
        displayer.display(this.iUserType, "iUserType");
        displayer.display(this.lBirth, "lBirth");
        displayer.display(this.sAddress, "sAddress");
        displayer.display(this.sHomePageBg, "sHomePageBg");
        displayer.display(this.sBirth, "sBirth");
        displayer.display(this.iOfficial, "iOfficial");
    }

    @Override
    public int describeContents() {
        // Returns 0 because the parcel holds only a byte array and no file descriptors.
        return 0;
    }

    /**
     * The flags are ignored. The whole record crosses the Parcel as the single byte array that
     * writeTo produced.
     */
    public void writeToParcel(Parcel parcel, int flags) {
        JceOutputStream stream = new JceOutputStream();
        this.writeTo(stream);
        parcel.writeByteArray(stream.toByteArray());
    }

    public String className() {
        // The short and full names are fixed literals. They are not computed from the class, so
        // they must be edited by hand if the class is moved.
        return "DOMI.AccountInfo";
    }

    public String fullClassName() {
        return "com.duowan.DOMI.AccountInfo";
    }

    public static final Parcelable.Creator<AccountInfo> CREATOR = new Parcelable.Creator<AccountInfo>() {
        public AccountInfo createFromParcel(Parcel parcel) {
            // Decodes the byte array written by writeToParcel into a new default instance through
            // readFrom. Numeric tags missing from the bytes keep their constructor defaults.
            byte[] bytes = parcel.createByteArray();
            JceInputStream stream = new JceInputStream();
            stream.warp(bytes);
            AccountInfo info = new AccountInfo();
            info.readFrom(stream);
            return info;
        }

        // Allocates an empty typed array of the requested size, as Parcelable.Creator requires.
        public AccountInfo[] newArray(int size) {
            return new AccountInfo[size];
        }
    };
}
