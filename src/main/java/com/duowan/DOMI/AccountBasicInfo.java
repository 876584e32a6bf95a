/*
 * Carries a basic user profile made of two long ids, nick, avatar and intro strings, and gender
 * and online ints, and encodes it in JCE tagged binary form. writeTo writes the seven fields in
 * declaration order under tags 0 to 6, and readFrom reads the same tags with the same types, so
 * adding or reordering a field means editing both. writeToParcel stores the encoded bytes as one
 * byte array, and CREATOR rebuilds an instance from them by running readFrom on a default object.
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
 账号基础信息
 */
public class AccountBasicInfo extends JceStruct implements Cloneable,Parcelable {

    /**
     * Tag numbers follow declaration order: this field is tag 0 and iOnline is tag 6.
     */
    public long lUDBId = 0L;

    public long lDomiId = 0L;

    /**
     * The string fields start as empty strings, not null, so a default instance writes all seven
     * tags.
     */
    public String sNick = "";

    public String sAvatar = "";

    public int iGender = 0;

    public String sIntro = "";

    public int iOnline = 0;

    /**
     * Passes each initializer value through its setter, so a new instance holds zeros and empty
     * strings. These values act as readFrom's fallbacks for numeric tags that are absent.
     */
    public AccountBasicInfo() {
        this.setLUDBId(this.lUDBId);
        this.setLDomiId(this.lDomiId);
        this.setSNick(this.sNick);
        this.setSAvatar(this.sAvatar);
        this.setIGender(this.iGender);
        this.setSIntro(this.sIntro);
        this.setIOnline(this.iOnline);
    }

    /**
     * Stores the arguments exactly as given, without checks. A null string is accepted here and is
     * later skipped by writeTo.
     */
    public AccountBasicInfo(long lUDBId, long lDomiId, String sNick, String sAvatar, int iGender, String sIntro, int iOnline) {
        this.setLUDBId(lUDBId);
        this.setLDomiId(lDomiId);
        this.setSNick(sNick);
        this.setSAvatar(sAvatar);
        this.setIGender(iGender);
        this.setSIntro(sIntro);
        this.setIOnline(iOnline);
    }

    public long getLUDBId() {
        return lUDBId;
    }

    public void setLUDBId(long lUDBId) {
        this.lUDBId = lUDBId;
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

    public int getIOnline() {
        return iOnline;
    }

    public void setIOnline(int iOnline) {
        this.iOnline = iOnline;
    }

    @Override
    public boolean equals(Object o) {
        if(this == o) {

            return true;
        }

        // Requires the same runtime class, then compares all seven fields in tag order with
        // JceUtil.equals. Any single difference returns false.
        if(o != null && this.getClass() == o.getClass()) {
            AccountBasicInfo other = (AccountBasicInfo)o;
            if(!JceUtil.equals(this.lUDBId, other.lUDBId) || !JceUtil.equals(this.lDomiId, other.lDomiId) || !JceUtil.equals(this.sNick, other.sNick) || !JceUtil.equals(this.sAvatar, other.sAvatar) || !JceUtil.equals(this.iGender, other.iGender) || !JceUtil.equals(this.sIntro, other.sIntro) || !JceUtil.equals(this.iOnline, other.iOnline)) {
                return false;
            }

            return true;
        }

        return false;
    }

    public int hashCode() {
        // Uses the same seven fields as equals, which keeps hashCode consistent with it.
        return Arrays.hashCode(new int[]{JceUtil.hashCode(this.lUDBId), JceUtil.hashCode(this.lDomiId), JceUtil.hashCode(this.sNick), JceUtil.hashCode(this.sAvatar), JceUtil.hashCode(this.iGender), JceUtil.hashCode(this.sIntro), JceUtil.hashCode(this.iOnline)});
    }

    public Object clone() {
        Object cloned = null;
        try {
            // Returns null instead of throwing if CloneNotSupportedException is caught.
            cloned = super.clone();
        } catch (CloneNotSupportedException e) {
        }
        return cloned;
    }

    public void writeTo(JceOutputStream stream) {
        // The ids are always written, even when they are 0, so the receiver sees tags 0 and 1 on
        // every message.
        stream.write(this.lUDBId, 0);
        stream.write(this.lDomiId, 1);
        // A null string is omitted rather than encoded. For example, with sNick null and sAvatar
        // empty, tag 2 is missing and tag 3 carries an empty string.
        if(this.sNick != null) {
            stream.write(this.sNick, 2);
        }

        if(this.sAvatar != null) {
            stream.write(this.sAvatar, 3);
        }

        stream.write(this.iGender, 4);
        if(this.sIntro != null) {
            stream.write(this.sIntro, 5);
        }

        stream.write(this.iOnline, 6);
    }

    public void readFrom(JceInputStream stream) {
        // Numeric reads pass the current value as the default for a missing tag. The string reads
        // use readString, which takes no default argument.
        this.setLUDBId(stream.read(this.lUDBId, 0, false));
        this.setLDomiId(stream.read(this.lDomiId, 1, false));
        this.setSNick(stream.readString(2, false));
        this.setSAvatar(stream.readString(3, false));
        // iGender is read as an int under tag 4, matching the int that writeTo writes, so changing
        // its Java type requires changing both sides.
        this.setIGender(stream.read(this.iGender, 4, false));
        this.setSIntro(stream.readString(5, false));
        this.setIOnline(stream.read(this.iOnline, 6, false));
    }

    public void display(StringBuilder builder, int indent) {
        // Appends every field with its name to builder at the given indent, in the same order as
        // the tags.
        JceDisplayer displayer = new JceDisplayer(builder, indent);
        displayer.display(this.lUDBId, "lUDBId");
        displayer.display(this.lDomiId, "lDomiId");
        displayer.display(this.sNick, "sNick");
        displayer.display(this.sAvatar, "sAvatar");
        displayer.display(this.iGender, "iGender");
        displayer.display(this.sIntro, "sIntro");
        displayer.display(this.iOnline, "iOnline");
    }

    @Override
    public int describeContents() {
        // Returns 0 because the parcel holds only a byte array and no file descriptors.
        return 0;
    }

    /**
     * The flags are unused. The Parcel payload is exactly the output of writeTo.
     */
    public void writeToParcel(Parcel parcel, int flags) {
        JceOutputStream stream = new JceOutputStream();
        this.writeTo(stream);
        parcel.writeByteArray(stream.toByteArray());
    }

    /**
     * These are fixed strings rather than values derived from getClass(), so they stay the same if
     * the class is moved or renamed.
     */
    public String className() {
        return "DOMI.AccountBasicInfo";
    }

    public String fullClassName() {
        return "com.duowan.DOMI.AccountBasicInfo";
    }

    public static final Parcelable.Creator<AccountBasicInfo> CREATOR = new Parcelable.Creator<AccountBasicInfo>() {
        public AccountBasicInfo createFromParcel(Parcel parcel) {
            // The bytes are wrapped in a JceInputStream and decoded into a new default instance,
            // so numeric tags absent from the bytes keep the constructor defaults.
            byte[] bytes = parcel.createByteArray();
            JceInputStream stream = new JceInputStream();
            stream.warp(bytes);
            AccountBasicInfo info = new AccountBasicInfo();
            info.readFrom(stream);
            return info;
        }

        public AccountBasicInfo[] newArray(int size) {
            return new AccountBasicInfo[size];
        }
    };
}
