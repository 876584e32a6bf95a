/*
 * Holds one channel's settings and counters as a JCE struct and converts it to and from the JCE
 * byte format and Android parcels. writeTo and readFrom pair each of the thirteen fields with a
 * fixed tag from 0 to 12. The parcel path reuses both: writeToParcel stores the writeTo bytes as a
 * single byte array, and CREATOR reads that array back into a fresh default instance through
 * readFrom. equals, hashCode and display all walk the same thirteen fields in declaration order.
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

public class ChannelInfoVx extends JceStruct implements Cloneable, Parcelable {

    /**
     * The long and int fields, tags 0 to 5 and 10 to 12, are always written by writeTo, so a zero
     * value is still sent.
     */
    public long lChannelId;
    public long lRoomId;
    public long lCreatorUId;
    public int iPublicType;
    public int iBanIMType;
    public int iAudioType;
    /**
     * The four String fields, tags 6 to 9, are the only ones writeTo can leave out. A null in any
     * of them is skipped on write rather than sent.
     */
    public String sPassword;
    public String sName;
    public String sBulletin;
    public String sAvatar;
    public int iUserLimit;
    public int iUserNumber;
    /**
     * Tag 12 is the last field written. Like the other numeric fields it goes out even when it is
     * 0.
     */
    public long lCreateTime;

    public long getLChannelId() {
        return lChannelId;
    }

    public void setLChannelId(long lChannelId) {
        this.lChannelId = lChannelId;
    }

    public long getLRoomId() {
        return lRoomId;
    }

    public void setLRoomId(long lRoomId) {
        this.lRoomId = lRoomId;
    }

    public long getLCreatorUId() {
        return lCreatorUId;
    }

    public void setLCreatorUId(long lCreatorUId) {
        this.lCreatorUId = lCreatorUId;
    }

    public int getIPublicType() {
        return iPublicType;
    }

    public void setIPublicType(int iPublicType) {
        this.iPublicType = iPublicType;
    }

    public int getIBanIMType() {
        return iBanIMType;
    }

    public void setIBanIMType(int iBanIMType) {
        this.iBanIMType = iBanIMType;
    }

    public int getIAudioType() {
        return iAudioType;
    }

    public void setIAudioType(int iAudioType) {
        this.iAudioType = iAudioType;
    }

    public String getSPassword() {
        return sPassword;
    }

    public void setSPassword(String sPassword) {
        this.sPassword = sPassword;
    }

    public String getSName() {
        return sName;
    }

    public void setSName(String sName) {
        this.sName = sName;
    }

    public String getSBulletin() {
        return sBulletin;
    }

    public void setSBulletin(String sBulletin) {
        this.sBulletin = sBulletin;
    }

    public String getSAvatar() {
        return sAvatar;
    }

    public void setSAvatar(String sAvatar) {
        this.sAvatar = sAvatar;
    }

    public int getIUserLimit() {
        return iUserLimit;
    }

    public void setIUserLimit(int iUserLimit) {
        this.iUserLimit = iUserLimit;
    }

    public int getIUserNumber() {
        return iUserNumber;
    }

    public void setIUserNumber(int iUserNumber) {
        this.iUserNumber = iUserNumber;
    }

    public long getLCreateTime() {
        return lCreateTime;
    }

    public void setLCreateTime(long lCreateTime) {
        this.lCreateTime = lCreateTime;
    }

    /**
     * Every String starts as empty rather than null, so a default instance writes all thirteen
     * tags. iPublicType is the only field whose default is not zero or empty: it starts at 1.
     */
    public ChannelInfoVx() {
        this.lChannelId = 0L;
        this.lRoomId = 0L;
        this.lCreatorUId = 0L;
        this.iPublicType = 1;
        this.iBanIMType = 0;
        this.iAudioType = 0;
        this.sPassword = "";
        this.sName = "";
        this.sBulletin = "";
        this.sAvatar = "";
        this.iUserLimit = 0;
        this.iUserNumber = 0;
        this.lCreateTime = 0L;
    }

    /**
     * Stores the arguments as given, with no range or null checks. Passing null for any String
     * makes writeTo omit that tag.
     */
    public ChannelInfoVx(long lChannelId, long lRoomId, long lCreatorUId, int iPublicType, int iBanIMType, int iAudioType, String sPassword, String sName, String sBulletin, String sAvatar, int iUserLimit, int iUserNumber, long lCreateTime) {
        this.lChannelId = lChannelId;
        this.lRoomId = lRoomId;
        this.lCreatorUId = lCreatorUId;
        this.iPublicType = iPublicType;
        this.iBanIMType = iBanIMType;
        this.iAudioType = iAudioType;
        this.sPassword = sPassword;
        this.sName = sName;
        this.sBulletin = sBulletin;
        this.sAvatar = sAvatar;
        this.iUserLimit = iUserLimit;
        this.iUserNumber = iUserNumber;
        this.lCreateTime = lCreateTime;
    }

    /**
     * Two objects are equal only when they have exactly the same runtime class and all thirteen
     * fields match through JceUtil.equals. Because of the getClass check, a subclass instance
     * never equals a plain ChannelInfoVx.
     */
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        ChannelInfoVx that = (ChannelInfoVx)o;
        return JceUtil.equals(this.lChannelId, that.lChannelId) && JceUtil.equals(this.lRoomId, that.lRoomId) && JceUtil.equals(this.lCreatorUId, that.lCreatorUId) && JceUtil.equals(this.iPublicType, that.iPublicType) && JceUtil.equals(this.iBanIMType, that.iBanIMType) && JceUtil.equals(this.iAudioType, that.iAudioType) && JceUtil.equals(this.sPassword, that.sPassword) && JceUtil.equals(this.sName, that.sName) && JceUtil.equals(this.sBulletin, that.sBulletin) && JceUtil.equals(this.sAvatar, that.sAvatar) && JceUtil.equals(this.iUserLimit, that.iUserLimit) && JceUtil.equals(this.iUserNumber, that.iUserNumber) && JceUtil.equals(this.lCreateTime, that.lCreateTime);
    }

    /**
     * Feeds the per-field hashes to Arrays.hashCode in declaration order. It covers the same
     * fields that equals compares, so equal objects always hash alike.
     */
    public int hashCode() {
        return Arrays.hashCode(new int[]{JceUtil.hashCode(this.lChannelId), JceUtil.hashCode(this.lRoomId), JceUtil.hashCode(this.lCreatorUId), JceUtil.hashCode(this.iPublicType), JceUtil.hashCode(this.iBanIMType), JceUtil.hashCode(this.iAudioType), JceUtil.hashCode(this.sPassword), JceUtil.hashCode(this.sName), JceUtil.hashCode(this.sBulletin), JceUtil.hashCode(this.sAvatar), JceUtil.hashCode(this.iUserLimit), JceUtil.hashCode(this.iUserNumber), JceUtil.hashCode(this.lCreateTime)});
    }

    /**
     * Returns whatever super.clone() gives. If that throws CloneNotSupportedException, the empty
     * catch leaves o as null, so null is returned.
     */
    public Object clone() {
        Object o = null;
        try {
            o = super.clone();
        }
        catch (CloneNotSupportedException ex) {
        }
        return o;
    }

    /**
     * These tag numbers must match readFrom exactly. Renumbering one side without the other would
     * put decoded values into the wrong fields.
     */
    public void writeTo(JceOutputStream _os) {
        _os.write(this.lChannelId, 0);
        _os.write(this.lRoomId, 1);
        _os.write(this.lCreatorUId, 2);
        _os.write(this.iPublicType, 3);
        _os.write(this.iBanIMType, 4);
        _os.write(this.iAudioType, 5);
        // A null String is left out of the stream instead of being written, so on read its tag is
        // absent.
        if (this.sPassword != null) {
            _os.write(this.sPassword, 6);
        }
        if (this.sName != null) {
            _os.write(this.sName, 7);
        }
        if (this.sBulletin != null) {
            _os.write(this.sBulletin, 8);
        }
        if (this.sAvatar != null) {
            _os.write(this.sAvatar, 9);
        }
        _os.write(this.iUserLimit, 10);
        _os.write(this.iUserNumber, 11);
        _os.write(this.lCreateTime, 12);
    }

    /**
     * Reads tags 0 to 12, the same numbers writeTo uses, and passes each value through its setter.
     * Each numeric read also receives the field's current value as an argument. The same false
     * flag is given for every tag.
     */
    public void readFrom(JceInputStream _is) {
        this.setLChannelId(_is.read(this.lChannelId, 0, false));
        this.setLRoomId(_is.read(this.lRoomId, 1, false));
        this.setLCreatorUId(_is.read(this.lCreatorUId, 2, false));
        this.setIPublicType(_is.read(this.iPublicType, 3, false));
        this.setIBanIMType(_is.read(this.iBanIMType, 4, false));
        this.setIAudioType(_is.read(this.iAudioType, 5, false));
        this.setSPassword(_is.readString(6, false));
        this.setSName(_is.readString(7, false));
        this.setSBulletin(_is.readString(8, false));
        this.setSAvatar(_is.readString(9, false));
        this.setIUserLimit(_is.read(this.iUserLimit, 10, false));
        this.setIUserNumber(_is.read(this.iUserNumber, 11, false));
        this.setLCreateTime(_is.read(this.lCreateTime, 12, false));
    }

    /**
     * Appends each field with its name to _os through a JceDisplayer built at level _level, in the
     * same order as the tags.
     */
    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.lChannelId, "lChannelId");
        _ds.display(this.lRoomId, "lRoomId");
        _ds.display(this.lCreatorUId, "lCreatorUId");
        _ds.display(this.iPublicType, "iPublicType");
        _ds.display(this.iBanIMType, "iBanIMType");
        _ds.display(this.iAudioType, "iAudioType");
        _ds.display(this.sPassword, "sPassword");
        _ds.display(this.sName, "sName");
        _ds.display(this.sBulletin, "sBulletin");
        _ds.display(this.sAvatar, "sAvatar");
        _ds.display(this.iUserLimit, "iUserLimit");
        _ds.display(this.iUserNumber, "iUserNumber");
        _ds.display(this.lCreateTime, "lCreateTime");
    }

    /**
     * Returns 0 because the parcel carries only a plain byte array and no file descriptors.
     */
    public int describeContents() {
        return 0;
    }

    /**
     * Encodes the whole struct with writeTo and stores the bytes as one array. The flags argument
     * i is not used.
     */
    public void writeToParcel(Parcel parcel, int i) {
        JceOutputStream jos = new JceOutputStream();
        writeTo(jos);
        parcel.writeByteArray(jos.toByteArray());
    }

    /**
     * Reverses writeToParcel. createByteArray reads back the array that writeByteArray stored, the
     * input stream is wrapped around it, and readFrom fills a newly constructed default instance.
     */
    public static final Parcelable.Creator<ChannelInfoVx> CREATOR = new Parcelable.Creator<ChannelInfoVx>() {
        public ChannelInfoVx createFromParcel(Parcel parcel) {
            byte[] datas = null;
            datas = parcel.createByteArray();
            JceInputStream jis = new JceInputStream();
            jis.warp(datas);
            ChannelInfoVx result = new ChannelInfoVx();
            result.readFrom(jis);
            return result;
        }
        // Returns an array of the requested size with every slot null, as Parcelable.Creator
        // expects for typed-array unparceling.
        public  ChannelInfoVx[] newArray(int size) {
            return new  ChannelInfoVx[size];
        }
    };

    /**
     * Returns the struct name prefixed with DOMI. fullClassName below returns the same name under
     * the full Java package.
     */
    public String className() {
        return "DOMI.ChannelInfoVx";
    }

    public String fullClassName() {
        return "com.duowan.DOMI.ChannelInfoVx";
    }
}
