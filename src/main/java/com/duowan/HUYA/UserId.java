/*
 * Carries a user's identity as a JCE struct with four tagged fields, and moves it between
 * processes as a Parcelable. writeTo and readFrom define the single encoding. writeToParcel and
 * CREATOR reuse that encoding, turning the struct into one byte array and back. equals and
 * hashCode cover all four fields, so two copies that differ only in sToken are not equal.
 */
package com.duowan.HUYA;

import android.os.Parcel;
import android.os.Parcelable;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

import java.util.Arrays;

/**
 * Identity of a user towards the live and link services: uid, device guid, login token and UA.
 */
public class UserId extends JceStruct implements Cloneable, Parcelable {

    /**
     * Written under tag 0. It is written on every call, since a long cannot be null.
     */
    public long lUid = 0L;
    /**
     * The strings start empty rather than null, so a fresh object writes tags 1 to 3.
     */
    public String sGuid = "";
    public String sToken = "";
    public String sHuYaUA = "";

    /**
     * Runs each setter with the field's own default, so a new instance holds 0 and three empty
     * strings.
     */
    public UserId() {
        this.setLUid(this.lUid);
        this.setSGuid(this.sGuid);
        this.setSToken(this.sToken);
        this.setSHuYaUA(this.sHuYaUA);
    }

    /**
     * Values are stored as given. A null string is kept, and writeTo later leaves out that
     * string's tag.
     */
    public UserId(long lUid, String sGuid, String sToken, String sHuYaUA) {
        this.setLUid(lUid);
        this.setSGuid(sGuid);
        this.setSToken(sToken);
        this.setSHuYaUA(sHuYaUA);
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

    public String getSHuYaUA() {
        return sHuYaUA;
    }

    public void setSHuYaUA(String sHuYaUA) {
        this.sHuYaUA = sHuYaUA;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        UserId other = (UserId) o;
        // All four fields must match, including the token and UA, not just the uid.
        return JceUtil.equals(lUid, other.lUid) && JceUtil.equals(sGuid, other.sGuid) && JceUtil.equals(sToken, other.sToken) && JceUtil.equals(sHuYaUA, other.sHuYaUA);
    }

    @Override
    public int hashCode() {
        // Hashes the same four fields that equals compares, so equal objects get equal hashes.
        return Arrays.hashCode(new int[]{JceUtil.hashCode(lUid), JceUtil.hashCode(sGuid), JceUtil.hashCode(sToken), JceUtil.hashCode(sHuYaUA)});
    }

    @Override
    public Object clone() {
        Object o = null;
        try {
            o = super.clone();
        } catch (CloneNotSupportedException e) {
        }
        return o;
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.write(lUid, 0);
        // A null string is skipped, so the stream carries no tag for it. readFrom reads every tag
        // with false as the last argument, which lets that tag be missing.
        if (null != sGuid) {
            _os.write(sGuid, 1);
        }
        if (null != sToken) {
            _os.write(sToken, 2);
        }
        if (null != sHuYaUA) {
            _os.write(sHuYaUA, 3);
        }
    }

    @Override
    public void readFrom(JceInputStream _is) {
        // Reads tags 0 to 3 with the numbers writeTo uses. Changing a tag on one side only would
        // put values into the wrong fields.
        this.setLUid(_is.read(this.lUid, 0, false));
        this.setSGuid(_is.readString(1, false));
        this.setSToken(_is.readString(2, false));
        this.setSHuYaUA(_is.readString(3, false));
    }

    @Override
    public void display(StringBuilder _os, int _level) {
        // Appends each field under its name at the given nesting level, for debug output.
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(lUid, "lUid");
        _ds.display(sGuid, "sGuid");
        _ds.display(sToken, "sToken");
        _ds.display(sHuYaUA, "sHuYaUA");
    }

    @Override
    public int describeContents() {
        // 0 because the parcel holds only a byte array and no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // The parcel carries the JCE encoding as one byte array, so the parcel format follows
        // writeTo.
        JceOutputStream jceOutputStream = new JceOutputStream();
        this.writeTo(jceOutputStream);
        parcel.writeByteArray(jceOutputStream.toByteArray());
    }

    public static final Parcelable.Creator<UserId> CREATOR = new Parcelable.Creator<UserId>() {

        public UserId createFromParcel(Parcel parcel) {
            // Takes back the byte array that writeToParcel wrote, then decodes it into a new
            // UserId through readFrom.
            byte[] bytes = parcel.createByteArray();
            JceInputStream jceInputStream = new JceInputStream();
            jceInputStream.warp(bytes);
            UserId jceStruct = new UserId();
            jceStruct.readFrom(jceInputStream);
            return jceStruct;
        }

        public UserId[] newArray(int size) {
            return new UserId[size];
        }
    };

    public String className() {
        // Struct name without the Java package. fullClassName returns the package-qualified name.
        return "HUYA.UserId";
    }

    public String fullClassName() {
        return "com.duowan.HUYA.UserId";
    }
}
