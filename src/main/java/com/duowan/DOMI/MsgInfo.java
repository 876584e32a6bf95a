/*
 * Holds one message record of 23 fields and converts it between three forms: JCE tagged binary, an
 * Android Parcel and a readable text dump. writeTo emits each field under a fixed tag from 0 to
 * 22, and readFrom reads the same tags back through the setters, so the two methods must keep
 * matching tag numbers and types. The Parcel path reuses the binary form: writeToParcel stores the
 * encoded bytes as one byte array, and CREATOR decodes them into a fresh default instance. equals
 * and hashCode both cover every field, so two records match only when all 23 values match.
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
 * Fields are public and can also be reached through getters and setters that only assign. No
 * setter checks its argument, so a null String is stored as given and later changes how writeTo
 * encodes the record.
 */
public class MsgInfo extends JceStruct implements Cloneable, Parcelable {
    /**
     * Written as tags 0, 1 and 2, in this declaration order.
     */
    public long lMsgID = 0;
    public long lMsgFromUid = 0;
    public long lMsgToUid = 0;

    public int iMsgType = 0;

    public long lChannelId = 0;

    public long lRoomId = 0;

    public int iContentType = 0;

    /**
     * String fields start as empty strings rather than null, so writeTo emits them unless a caller
     * has set null.
     */
    public String sMsgContent = "";

    public int iMsgTime = 0;

    public int iMsgStatus = 0;

    public String sExtraInfo = "";

    public String sSerialNumber = "";

    public String sSenderNick = "";

    public int iAudioType = 0;

    /**
     * The only field whose default is neither zero nor empty. readFrom passes the current value as
     * the fallback for tag 14, so decoding into a new instance leaves 1 here when the tag is
     * absent.
     */
    public int iAccept = 1;

    public String sRoomName = "";

    public int iHeight = 0;

    public int iWidth = 0;

    public int iDuration = 0;

    public int iUpdateTime = 0;

    public String sExtraContent = "";

    public String sSenderAvatar = "";

    public int iMsgFromUserType = 0;

    /**
     * Passes each field's initializer value through its setter, so a new instance holds exactly
     * the declared defaults. CREATOR relies on those defaults as decoding fallbacks.
     */
    public MsgInfo() {
        setLMsgID(this.lMsgID);
        setLMsgFromUid(this.lMsgFromUid);
        setLMsgToUid(this.lMsgToUid);
        setIMsgType(this.iMsgType);
        setLChannelId(this.lChannelId);
        setLRoomId(this.lRoomId);
        setIContentType(this.iContentType);
        setSMsgContent(this.sMsgContent);
        setIMsgTime(this.iMsgTime);
        setIMsgStatus(this.iMsgStatus);
        setSExtraInfo(this.sExtraInfo);
        setSSerialNumber(this.sSerialNumber);
        setSSenderNick(this.sSenderNick);
        setIAudioType(this.iAudioType);
        setIAccept(this.iAccept);
        setSRoomName(this.sRoomName);
        setIHeight(this.iHeight);
        setIWidth(this.iWidth);
        setIDuration(this.iDuration);
        setIUpdateTime(this.iUpdateTime);
        setSExtraContent(this.sExtraContent);
        setSSenderAvatar(this.sSenderAvatar);
        setIMsgFromUserType(this.iMsgFromUserType);
    }
    /**
     * Assigns each argument through its setter in tag order and stores it as passed, null Strings
     * included.
     */
    public MsgInfo(long lMsgID, long lMsgFromUid, long lMsgToUid, int iMsgType, long lChannelId, long lRoomId, int iContentType, String sMsgContent, int iMsgTime, int iMsgStatus, String sExtraInfo, String sSerialNumber, String sSenderNick, int iAudioType, int iAccept, String sRoomName, int iHeight, int iWidth, int iDuration, int iUpdateTime, String sExtraContent, String sSenderAvatar, int iMsgFromUserType) {
        setLMsgID(lMsgID);
        setLMsgFromUid(lMsgFromUid);
        setLMsgToUid(lMsgToUid);
        setIMsgType(iMsgType);
        setLChannelId(lChannelId);
        setLRoomId(lRoomId);
        setIContentType(iContentType);
        setSMsgContent(sMsgContent);
        setIMsgTime(iMsgTime);
        setIMsgStatus(iMsgStatus);
        setSExtraInfo(sExtraInfo);
        setSSerialNumber(sSerialNumber);
        setSSenderNick(sSenderNick);
        setIAudioType(iAudioType);
        setIAccept(iAccept);
        setSRoomName(sRoomName);
        setIHeight(iHeight);
        setIWidth(iWidth);
        setIDuration(iDuration);
        setIUpdateTime(iUpdateTime);
        setSExtraContent(sExtraContent);
        setSSenderAvatar(sSenderAvatar);
        setIMsgFromUserType(iMsgFromUserType);
    }
    /**
     * A fixed short struct name; fullClassName adds the Java package prefix. Both are literals, so
     * moving or renaming the class does not change what they return.
     */
    public String className() {
        return "DOMI.MsgInfo";
    }
    public String fullClassName() {
        return "com.duowan.DOMI.MsgInfo";
    }
    public long getLMsgID() {
        return this.lMsgID;
    }
    public void setLMsgID(long lMsgID) {
        this.lMsgID = lMsgID;
    }
    public long getLMsgFromUid() {
        return this.lMsgFromUid;
    }
    public void setLMsgFromUid(long lMsgFromUid) {
        this.lMsgFromUid = lMsgFromUid;
    }
    public long getLMsgToUid() {
        return this.lMsgToUid;
    }
    public void setLMsgToUid(long lMsgToUid) {
        this.lMsgToUid = lMsgToUid;
    }
    public int getIMsgType() {
        return this.iMsgType;
    }
    public void setIMsgType(int iMsgType) {
        this.iMsgType = iMsgType;
    }
    public long getLChannelId() {
        return this.lChannelId;
    }
    public void setLChannelId(long lChannelId) {
        this.lChannelId = lChannelId;
    }
    public long getLRoomId() {
        return this.lRoomId;
    }
    public void setLRoomId(long lRoomId) {
        this.lRoomId = lRoomId;
    }
    public int getIContentType() {
        return this.iContentType;
    }
    public void setIContentType(int iContentType) {
        this.iContentType = iContentType;
    }
    public String getSMsgContent() {
        return this.sMsgContent;
    }
    public void setSMsgContent(String sMsgContent) {
        this.sMsgContent = sMsgContent;
    }
    public int getIMsgTime() {
        return this.iMsgTime;
    }
    public void setIMsgTime(int iMsgTime) {
        this.iMsgTime = iMsgTime;
    }
    public int getIMsgStatus() {
        return this.iMsgStatus;
    }
    public void setIMsgStatus(int iMsgStatus) {
        this.iMsgStatus = iMsgStatus;
    }
    public String getSExtraInfo() {
        return this.sExtraInfo;
    }
    public void setSExtraInfo(String sExtraInfo) {
        this.sExtraInfo = sExtraInfo;
    }
    public String getSSerialNumber() {
        return this.sSerialNumber;
    }
    public void setSSerialNumber(String sSerialNumber) {
        this.sSerialNumber = sSerialNumber;
    }
    public String getSSenderNick() {
        return this.sSenderNick;
    }
    public void setSSenderNick(String sSenderNick) {
        this.sSenderNick = sSenderNick;
    }
    public int getIAudioType() {
        return this.iAudioType;
    }
    public void setIAudioType(int iAudioType) {
        this.iAudioType = iAudioType;
    }
    public int getIAccept() {
        return this.iAccept;
    }
    public void setIAccept(int iAccept) {
        this.iAccept = iAccept;
    }
    public String getSRoomName() {
        return this.sRoomName;
    }
    public void setSRoomName(String sRoomName) {
        this.sRoomName = sRoomName;
    }
    public int getIHeight() {
        return this.iHeight;
    }
    public void setIHeight(int iHeight) {
        this.iHeight = iHeight;
    }
    public int getIWidth() {
        return this.iWidth;
    }
    public void setIWidth(int iWidth) {
        this.iWidth = iWidth;
    }
    public int getIDuration() {
        return this.iDuration;
    }
    public void setIDuration(int iDuration) {
        this.iDuration = iDuration;
    }
    public int getIUpdateTime() {
        return this.iUpdateTime;
    }
    public void setIUpdateTime(int iUpdateTime) {
        this.iUpdateTime = iUpdateTime;
    }
    public String getSExtraContent() {
        return this.sExtraContent;
    }
    public void setSExtraContent(String sExtraContent) {
        this.sExtraContent = sExtraContent;
    }
    public String getSSenderAvatar() {
        return this.sSenderAvatar;
    }
    public void setSSenderAvatar(String sSenderAvatar) {
        this.sSenderAvatar = sSenderAvatar;
    }
    public int getIMsgFromUserType() {
        return this.iMsgFromUserType;
    }
    public void setIMsgFromUserType(int iMsgFromUserType) {
        this.iMsgFromUserType = iMsgFromUserType;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Comparing runtime classes instead of using instanceof means a subclass instance never
        // equals a MsgInfo, which keeps equals symmetric.
        if (o == null || getClass() != o.getClass()) return false;
        MsgInfo that = (MsgInfo) o;
        // Fields are checked in tag order, and evaluation stops at the first one that differs.
        return (
                //lMsgID
                JceUtil.equals(this.lMsgID, that.lMsgID) &&  //lMsgFromUid
                JceUtil.equals(this.lMsgFromUid, that.lMsgFromUid) &&  //lMsgToUid
                JceUtil.equals(this.lMsgToUid, that.lMsgToUid) &&  //iMsgType
                JceUtil.equals(this.iMsgType, that.iMsgType) &&  //lChannelId
                JceUtil.equals(this.lChannelId, that.lChannelId) &&  //lRoomId
                JceUtil.equals(this.lRoomId, that.lRoomId) &&  //iContentType
                JceUtil.equals(this.iContentType, that.iContentType) &&  //sMsgContent
                JceUtil.equals(this.sMsgContent, that.sMsgContent) &&  //iMsgTime
                JceUtil.equals(this.iMsgTime, that.iMsgTime) &&  //iMsgStatus
                JceUtil.equals(this.iMsgStatus, that.iMsgStatus) &&  //sExtraInfo
                JceUtil.equals(this.sExtraInfo, that.sExtraInfo) &&  //sSerialNumber
                JceUtil.equals(this.sSerialNumber, that.sSerialNumber) &&  //sSenderNick
                JceUtil.equals(this.sSenderNick, that.sSenderNick) &&  //iAudioType
                JceUtil.equals(this.iAudioType, that.iAudioType) &&  //iAccept
                JceUtil.equals(this.iAccept, that.iAccept) &&  //sRoomName
                JceUtil.equals(this.sRoomName, that.sRoomName) &&  //iHeight
                JceUtil.equals(this.iHeight, that.iHeight) &&  //iWidth
                JceUtil.equals(this.iWidth, that.iWidth) &&  //iDuration
                JceUtil.equals(this.iDuration, that.iDuration) &&  //iUpdateTime
                JceUtil.equals(this.iUpdateTime, that.iUpdateTime) &&  //sExtraContent
                JceUtil.equals(this.sExtraContent, that.sExtraContent) &&  //sSenderAvatar
                JceUtil.equals(this.sSenderAvatar, that.sSenderAvatar) &&  //iMsgFromUserType
                JceUtil.equals(this.iMsgFromUserType, that.iMsgFromUserType)
        );
    }

    @Override
    public int hashCode() {
        // Folds one hash per field, over the same fields and in the same order as equals, so equal
        // records hash alike. Arrays.hashCode starts at 1 and applies 31 * result + element for
        // each entry. For two entries 2 and 5 that gives (31 * 1 + 2) * 31 + 5 = 1028. Adding a
        // field to equals without adding it here breaks that contract.
        return Arrays.hashCode(
                        new int[]{
                                JceUtil.hashCode(this.lMsgID),
                                JceUtil.hashCode(this.lMsgFromUid),
                                JceUtil.hashCode(this.lMsgToUid),
                                JceUtil.hashCode(this.iMsgType),
                                JceUtil.hashCode(this.lChannelId),
                                JceUtil.hashCode(this.lRoomId),
                                JceUtil.hashCode(this.iContentType),
                                JceUtil.hashCode(this.sMsgContent),
                                JceUtil.hashCode(this.iMsgTime),
                                JceUtil.hashCode(this.iMsgStatus),
                                JceUtil.hashCode(this.sExtraInfo),
                                JceUtil.hashCode(this.sSerialNumber),
                                JceUtil.hashCode(this.sSenderNick),
                                JceUtil.hashCode(this.iAudioType),
                                JceUtil.hashCode(this.iAccept),
                                JceUtil.hashCode(this.sRoomName),
                                JceUtil.hashCode(this.iHeight),
                                JceUtil.hashCode(this.iWidth),
                                JceUtil.hashCode(this.iDuration),
                                JceUtil.hashCode(this.iUpdateTime),
                                JceUtil.hashCode(this.sExtraContent),
                                JceUtil.hashCode(this.sSenderAvatar),
                                JceUtil.hashCode(this.iMsgFromUserType),
                        }
                );
    }

    @Override
    public Object clone() {
        Object o = null;
        try {
            // The copy comes from super.clone(). A CloneNotSupportedException is swallowed, so
            // callers receive null instead of an exception.
            o = super.clone();
        } catch (CloneNotSupportedException e) {
        }
        return o;
    }
    @Override
    public void writeTo(JceOutputStream out) {
        // Tags 0 to 22 follow field declaration order. They are the wire contract with readFrom
        // and with anything else decoding these bytes, so changing a tag number or a field's type
        // breaks decoding of data already written.
        out.write(this.lMsgID, 0);
        out.write(this.lMsgFromUid, 1);
        out.write(this.lMsgToUid, 2);
        out.write(this.iMsgType, 3);
        out.write(this.lChannelId, 4);
        out.write(this.lRoomId, 5);
        out.write(this.iContentType, 6);
        // A null String is skipped entirely, so tag 7 is left out of the output rather than
        // encoded as empty. The same guard covers every String field below, while numeric fields
        // are always written.
        if (null != this.sMsgContent) {
            out.write(this.sMsgContent, 7);
        }
        out.write(this.iMsgTime, 8);
        out.write(this.iMsgStatus, 9);
        if (null != this.sExtraInfo) {
            out.write(this.sExtraInfo, 10);
        }
        if (null != this.sSerialNumber) {
            out.write(this.sSerialNumber, 11);
        }
        if (null != this.sSenderNick) {
            out.write(this.sSenderNick, 12);
        }
        out.write(this.iAudioType, 13);
        out.write(this.iAccept, 14);
        if (null != this.sRoomName) {
            out.write(this.sRoomName, 15);
        }
        out.write(this.iHeight, 16);
        out.write(this.iWidth, 17);
        out.write(this.iDuration, 18);
        out.write(this.iUpdateTime, 19);
        if (null != this.sExtraContent) {
            out.write(this.sExtraContent, 20);
        }
        if (null != this.sSenderAvatar) {
            out.write(this.sSenderAvatar, 21);
        }
        out.write(this.iMsgFromUserType, 22);
    }

    @Override
    public void readFrom(JceInputStream in) {
        // Each numeric read passes the field's current value as the default and false to mark the
        // tag optional. A missing tag therefore leaves the value already held, which on a freshly
        // built instance is the declared default.
        setLMsgID(in.read(this.lMsgID, 0, false));
        setLMsgFromUid(in.read(this.lMsgFromUid, 1, false));
        setLMsgToUid(in.read(this.lMsgToUid, 2, false));
        setIMsgType(in.read(this.iMsgType, 3, false));
        setLChannelId(in.read(this.lChannelId, 4, false));
        setLRoomId(in.read(this.lRoomId, 5, false));
        setIContentType(in.read(this.iContentType, 6, false));
        // Strings are read without a default value, unlike the numeric fields, so a missing tag
        // does not fall back to the prior field value here.
        setSMsgContent(in.readString(7, false));
        setIMsgTime(in.read(this.iMsgTime, 8, false));
        setIMsgStatus(in.read(this.iMsgStatus, 9, false));
        setSExtraInfo(in.readString(10, false));
        setSSerialNumber(in.readString(11, false));
        setSSenderNick(in.readString(12, false));
        setIAudioType(in.read(this.iAudioType, 13, false));
        setIAccept(in.read(this.iAccept, 14, false));
        setSRoomName(in.readString(15, false));
        setIHeight(in.read(this.iHeight, 16, false));
        setIWidth(in.read(this.iWidth, 17, false));
        setIDuration(in.read(this.iDuration, 18, false));
        setIUpdateTime(in.read(this.iUpdateTime, 19, false));
        setSExtraContent(in.readString(20, false));
        setSSenderAvatar(in.readString(21, false));
        setIMsgFromUserType(in.read(this.iMsgFromUserType, 22, false));
    }

    @Override
    public void display(StringBuilder _os, int _level) {
        // Appends each field with its name as the label to _os, indented for nesting depth _level,
        // in tag order. This is a text rendering separate from the binary format.
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(lMsgID, "lMsgID");
        _ds.display(lMsgFromUid, "lMsgFromUid");
        _ds.display(lMsgToUid, "lMsgToUid");
        _ds.display(iMsgType, "iMsgType");
        _ds.display(lChannelId, "lChannelId");
        _ds.display(lRoomId, "lRoomId");
        _ds.display(iContentType, "iContentType");
        _ds.display(sMsgContent, "sMsgContent");
        _ds.display(iMsgTime, "iMsgTime");
        _ds.display(iMsgStatus, "iMsgStatus");
        _ds.display(sExtraInfo, "sExtraInfo");
        _ds.display(sSerialNumber, "sSerialNumber");
        _ds.display(sSenderNick, "sSenderNick");
        _ds.display(iAudioType, "iAudioType");
        _ds.display(iAccept, "iAccept");
        _ds.display(sRoomName, "sRoomName");
        _ds.display(iHeight, "iHeight");
        _ds.display(iWidth, "iWidth");
        _ds.display(iDuration, "iDuration");
        _ds.display(iUpdateTime, "iUpdateTime");
        _ds.display(sExtraContent, "sExtraContent");
        _ds.display(sSenderAvatar, "sSenderAvatar");
        _ds.display(iMsgFromUserType, "iMsgFromUserType");
    }

    /**
     * Returns 0 because the parcel carries only a byte array and no file descriptors.
     */
    public int describeContents(){
        return 0;
    }

    /**
     * Stores the whole struct as one JCE-encoded byte array, so the Parcel content follows
     * writeTo's tags exactly. The flag argument is not used.
     */
    public void writeToParcel(Parcel parcel, int flag) {
        JceOutputStream  jos = new JceOutputStream();
        writeTo(jos);
        parcel.writeByteArray(jos.toByteArray());
    }

    /**
     * Reverses writeToParcel. It must read exactly the one byte array that writeToParcel wrote at
     * this parcel position.
     */
    public static final Creator<MsgInfo> CREATOR = new Creator<MsgInfo>() {
        public MsgInfo createFromParcel(Parcel source) {
            byte[] bytes = source.createByteArray();
            JceInputStream jis = new JceInputStream();
            jis.warp(bytes);
            // Decoding into a new no-argument instance means any numeric tag missing from the
            // bytes keeps that instance's declared default, for example 1 for iAccept.
            MsgInfo ret = new MsgInfo();
            ret.readFrom(jis);
            return ret;
        }
        // Required by Parcelable.Creator to build typed arrays. Every slot starts as null.
        public MsgInfo[] newArray(int size) {
            return new MsgInfo[size];
        }
    };

}
