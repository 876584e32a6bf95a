/*
 * Represents a notice made of three long identifiers, written as JCE tags 0, 1 and 2 and passed
 * through Android Parcels as one encoded byte array. It has no object fields, unlike the
 * neighbouring structs, so it needs no template cache and writeTo writes every field without null
 * checks. readFrom, equals, hashCode and display visit the fields in the same lChannelId, lRoomId,
 * lMsgID order.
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

public class PlatformDeleteGroupMsgNotice extends JceStruct implements Cloneable, Parcelable {
    public static final Parcelable.Creator<PlatformDeleteGroupMsgNotice> CREATOR = new Parcelable.Creator<PlatformDeleteGroupMsgNotice>() {
        @Override
        public PlatformDeleteGroupMsgNotice createFromParcel(Parcel parcel) {
            // The byte array is the complete JCE encoding made by writeToParcel; readFrom turns it
            // back into the three ids.
            byte[] buff = parcel.createByteArray();
            JceInputStream _is = new JceInputStream();
            _is.warp(buff);
            PlatformDeleteGroupMsgNotice ret = new PlatformDeleteGroupMsgNotice();
            ret.readFrom(_is);
            return ret;
        }

        @Override
        public PlatformDeleteGroupMsgNotice[] newArray(int i) {
            return new PlatformDeleteGroupMsgNotice[i];
        }
    };
    /**
     * Declared in name order, while the tag order set in writeTo is lChannelId 0, lRoomId 1,
     * lMsgID 2.
     */
    public long lChannelId = 0;
    public long lMsgID = 0;
    public long lRoomId = 0;

    /**
     * Runs each field's initial value through its setter, so all three ids start at 0.
     */
    public PlatformDeleteGroupMsgNotice() {
        setLChannelId(this.lChannelId);
        setLRoomId(this.lRoomId);
        setLMsgID(this.lMsgID);
    }

    /**
     * Argument order matches the tags: channel, room, message.
     */
    public PlatformDeleteGroupMsgNotice(long lChannelId, long lRoomId, long lMsgID) {
        setLChannelId(lChannelId);
        setLRoomId(lRoomId);
        setLMsgID(lMsgID);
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

    public long getLMsgID() {
        return this.lMsgID;
    }

    public void setLMsgID(long lMsgID) {
        this.lMsgID = lMsgID;
    }

    @Override // com.duowan.taf.jce.JceStruct
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        PlatformDeleteGroupMsgNotice other = (PlatformDeleteGroupMsgNotice) obj;
        // All three ids must match, and the getClass check above keeps subclass instances unequal.
        return JceUtil.equals(this.lChannelId, other.lChannelId) && JceUtil.equals(this.lRoomId, other.lRoomId) && JceUtil.equals(this.lMsgID, other.lMsgID);
    }

    @Override // com.duowan.taf.jce.JceStruct
    public int hashCode() {
        // With per-field hashes h0, h1 and h2, Arrays.hashCode yields ((31 + h0) * 31 + h1) * 31 +
        // h2. For example, h0 = 1, h1 = 2, h2 = 3 gives (992 + 2) * 31 + 3 = 30817.
        return Arrays.hashCode(new int[]{JceUtil.hashCode(this.lChannelId), JceUtil.hashCode(this.lRoomId), JceUtil.hashCode(this.lMsgID)});
    }

    @Override // com.duowan.taf.jce.JceStruct
    public Object clone() {
        try {
            return super.clone();
        } catch (CloneNotSupportedException e) {
            // Returns null rather than throwing if cloning is refused.
            return null;
        }
    }

    @Override // com.duowan.taf.jce.JceStruct
    public void writeTo(JceOutputStream _os) {
        // Every id is written, zeros included, since primitive fields cannot be null.
        _os.write(this.lChannelId, 0);
        _os.write(this.lRoomId, 1);
        _os.write(this.lMsgID, 2);
    }

    @Override // com.duowan.taf.jce.JceStruct
    public void readFrom(JceInputStream _is) {
        // Each read passes the current value as the fallback for a missing optional tag, so an
        // absent tag leaves that id as it was.
        setLChannelId(_is.read(this.lChannelId, 0, false));
        setLRoomId(_is.read(this.lRoomId, 1, false));
        setLMsgID(_is.read(this.lMsgID, 2, false));
    }

    @Override // com.duowan.taf.jce.JceStruct
    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.lChannelId, "lChannelId");
        _ds.display(this.lRoomId, "lRoomId");
        _ds.display(this.lMsgID, "lMsgID");
    }

    @Override // android.os.Parcelable
    public int describeContents() {
        return 0;
    }

    @Override // android.os.Parcelable
    public void writeToParcel(Parcel parcel, int i) {
        JceOutputStream _os = new JceOutputStream();
        writeTo(_os);
        // The flags argument is unused; one byte array carries all three ids.
        parcel.writeByteArray(_os.toByteArray());
    }

    public String fullClassName() {
        // Returns the package-qualified name, while className returns the shorter form.
        return "com.duowan.DOMI.PlatformDeleteGroupMsgNotice";
    }

    public String className() {
        return "DOMI.PlatformDeleteGroupMsgNotice";
    }
}
