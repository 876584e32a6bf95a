/*
 * Encodes three long ids and an int status on JCE tags 0 to 3, and decodes them in the same order.
 * All four fields are primitives, so writeTo emits every tag and readFrom needs no prototype
 * objects. The Parcelable methods move the same bytes through a Parcel.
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
 * Pushed to a channel room when a message is recalled; iMsgStatus is the message's new status.
 */
public class RecallGroupMsgNotice extends JceStruct implements Cloneable, Parcelable {

    /**
     * Tags 0 to 3 follow the declaration order of these four fields, and each one defaults to 0.
     */
    public long lChannelId = 0L;
    public long lRoomId = 0L;
    public long lMsgID = 0L;
    public int iMsgStatus = 0;

    /**
     * Passes each zero initializer through its setter, leaving every field at 0.
     */
    public RecallGroupMsgNotice() {
        this.setLChannelId(this.lChannelId);
        this.setLRoomId(this.lRoomId);
        this.setLMsgID(this.lMsgID);
        this.setIMsgStatus(this.iMsgStatus);
    }

    public RecallGroupMsgNotice(long lChannelId, long lRoomId, long lMsgID, int iMsgStatus) {
        this.setLChannelId(lChannelId);
        this.setLRoomId(lRoomId);
        this.setLMsgID(lMsgID);
        this.setIMsgStatus(iMsgStatus);
    }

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

    public long getLMsgID() {
        return lMsgID;
    }

    public void setLMsgID(long lMsgID) {
        this.lMsgID = lMsgID;
    }

    public int getIMsgStatus() {
        return iMsgStatus;
    }

    public void setIMsgStatus(int iMsgStatus) {
        this.iMsgStatus = iMsgStatus;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        RecallGroupMsgNotice other = (RecallGroupMsgNotice) o;
        // All four fields must match, compared in declaration order with an early exit on the
        // first difference.
        return JceUtil.equals(lChannelId, other.lChannelId) && JceUtil.equals(lRoomId, other.lRoomId) && JceUtil.equals(lMsgID, other.lMsgID) && JceUtil.equals(iMsgStatus, other.iMsgStatus);
    }

    @Override
    public int hashCode() {
        // The longs are reduced to int hashes first, and Arrays.hashCode then combines the four
        // values in field order.
        return Arrays.hashCode(new int[]{JceUtil.hashCode(lChannelId), JceUtil.hashCode(lRoomId), JceUtil.hashCode(lMsgID), JceUtil.hashCode(iMsgStatus)});
    }

    @Override
    public Object clone() {
        Object o = null;
        try {
            // If cloning is refused, the exception is dropped and null comes back.
            o = super.clone();
        } catch (CloneNotSupportedException e) {
        }
        return o;
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        // Every field is written unconditionally; for example channel 5, room 9, message 1001 and
        // status 2 encode four tags holding 5, 9, 1001 and 2, and readFrom must read the same tag
        // numbers.
        _os.write(lChannelId, 0);
        _os.write(lRoomId, 1);
        _os.write(lMsgID, 2);
        _os.write(iMsgStatus, 3);
    }

    @Override
    public void readFrom(JceInputStream _is) {
        // Each absent tag keeps the current field value as its default, so decoding into a new
        // notice leaves any missing field at 0.
        this.setLChannelId(_is.read(this.lChannelId, 0, false));
        this.setLRoomId(_is.read(this.lRoomId, 1, false));
        this.setLMsgID(_is.read(this.lMsgID, 2, false));
        this.setIMsgStatus(_is.read(this.iMsgStatus, 3, false));
    }

    @Override
    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(lChannelId, "lChannelId");
        _ds.display(lRoomId, "lRoomId");
        _ds.display(lMsgID, "lMsgID");
        _ds.display(iMsgStatus, "iMsgStatus");
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        JceOutputStream jceOutputStream = new JceOutputStream();
        this.writeTo(jceOutputStream);
        // The JCE encoding is stored as a single byte array, and flags is unused.
        parcel.writeByteArray(jceOutputStream.toByteArray());
    }

    public static final Parcelable.Creator<RecallGroupMsgNotice> CREATOR = new Parcelable.Creator<RecallGroupMsgNotice>() {

        public RecallGroupMsgNotice createFromParcel(Parcel parcel) {
            // Rebuilds a notice by wrapping the byte array in a JceInputStream and running
            // readFrom.
            byte[] bytes = parcel.createByteArray();
            JceInputStream jceInputStream = new JceInputStream();
            jceInputStream.warp(bytes);
            RecallGroupMsgNotice jceStruct = new RecallGroupMsgNotice();
            jceStruct.readFrom(jceInputStream);
            return jceStruct;
        }

        public RecallGroupMsgNotice[] newArray(int size) {
            return new RecallGroupMsgNotice[size];
        }
    };

    /**
     * Short two-part name; fullClassName returns the Java package path.
     */
    public String className() {
        return "DOMI.RecallGroupMsgNotice";
    }

    public String fullClassName() {
        return "com.duowan.DOMI.RecallGroupMsgNotice";
    }
}
