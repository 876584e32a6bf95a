/*
 * Carries five numeric fields (channel, room and user ids plus two int times) and moves them
 * between the JCE wire format and Android parcels. writeTo and readFrom map the fields to tags 0
 * through 4 in the same order. The Parcelable pair reuses that pair: writeToParcel stores the JCE
 * encoding as one byte array, and CREATOR rebuilds an instance by wrapping those bytes and calling
 * readFrom on a default-constructed object. equals, hashCode and display each cover the same five
 * fields.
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

public class BlacklistChannelUserNotice
        extends JceStruct
        implements Cloneable, Parcelable
{
    public long lChannelId = 0L;
    public long lRoomId = 0L;
    public long lUid = 0L;
    public int iExpiredTime = 0;
    public int iNoticeTime = 0;

    /**
     * Passes each field's initializer value back through its setter, so a fresh instance holds
     * zero in all five fields; CREATOR builds on this state before readFrom fills it.
     */
    public BlacklistChannelUserNotice()
    {
        setLChannelId(this.lChannelId);
        setLRoomId(this.lRoomId);
        setLUid(this.lUid);
        setIExpiredTime(this.iExpiredTime);
        setINoticeTime(this.iNoticeTime);
    }

    public BlacklistChannelUserNotice(long channelId, long roomId, long uid, int expiredTime, int noticeTime) {
        setLChannelId(channelId);
        setLRoomId(roomId);
        setLUid(uid);
        setIExpiredTime(expiredTime);
        setINoticeTime(noticeTime);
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

    public long getLUid() {
        return this.lUid;
    }

    public void setLUid(long lUid) {
        this.lUid = lUid;
    }

    public int getIExpiredTime() {
        return this.iExpiredTime;
    }

    public void setIExpiredTime(int iExpiredTime) {
        this.iExpiredTime = iExpiredTime;
    }

    public int getINoticeTime() {
        return this.iNoticeTime;
    }

    public void setINoticeTime(int iNoticeTime) {
        this.iNoticeTime = iNoticeTime;
    }

    /**
     * Compares all five fields pairwise and requires the exact same runtime class, so a subclass
     * instance never equals a base instance.
     */
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if ((o == null) || (getClass() != o.getClass())) {
            return false;
        }
        BlacklistChannelUserNotice other = (BlacklistChannelUserNotice)o;

        return (JceUtil.equals(this.lChannelId, other.lChannelId)) &&
                (JceUtil.equals(this.lRoomId, other.lRoomId)) &&
                (JceUtil.equals(this.lUid, other.lUid)) &&
                (JceUtil.equals(this.iExpiredTime, other.iExpiredTime)) &&
                (JceUtil.equals(this.iNoticeTime, other.iNoticeTime));
    }

    /**
     * Hashes the same five fields that equals compares, which keeps the two consistent;
     * Arrays.hashCode starts at 1 and folds each element as 31 * result + element.
     */
    public int hashCode() {
        int[] hashes = new int[5];
        hashes[0] = JceUtil.hashCode(this.lChannelId);
        hashes[1] = JceUtil.hashCode(this.lRoomId);
        hashes[2] = JceUtil.hashCode(this.lUid);
        hashes[3] = JceUtil.hashCode(this.iExpiredTime);
        hashes[4] = JceUtil.hashCode(this.iNoticeTime);
        return Arrays.hashCode(hashes);
    }

    /**
     * Object.clone makes a shallow field copy here; if the exception were ever thrown, the empty
     * catch would make this return null.
     */
    public Object clone()
    {
        Object copy = null;
        try {
            copy = super.clone();
        }
        catch (CloneNotSupportedException e)
        {
        }
        return copy;
    }

    /**
     * Tags 0 to 4 are the wire layout and must match readFrom; changing a tag on one side breaks
     * decoding of data written by the other.
     */
    public void writeTo(JceOutputStream stream) {
        stream.write(this.lChannelId, 0);
        stream.write(this.lRoomId, 1);
        stream.write(this.lUid, 2);
        stream.write(this.iExpiredTime, 3);
        stream.write(this.iNoticeTime, 4);
    }

    /**
     * Each tag is read with the false flag and the current field value as the default argument,
     * and the result goes through the setter.
     */
    public void readFrom(JceInputStream stream) {
        setLChannelId(stream.read(this.lChannelId, 0, false));
        setLRoomId(stream.read(this.lRoomId, 1, false));
        setLUid(stream.read(this.lUid, 2, false));
        setIExpiredTime(stream.read(this.iExpiredTime, 3, false));
        setINoticeTime(stream.read(this.iNoticeTime, 4, false));
    }

    public void display(StringBuilder builder, int level) {
        JceDisplayer displayer = new JceDisplayer(builder, level);

        displayer.display(this.lChannelId, "lChannelId");
        displayer.display(this.lRoomId, "lRoomId");
        displayer.display(this.lUid, "lUid");
        displayer.display(this.iExpiredTime, "iExpiredTime");
        displayer.display(this.iNoticeTime, "iNoticeTime");
    }

    /**
     * Returns 0 because the parcel holds only a byte array and no file descriptors.
     */
    public int describeContents()
    {
        return 0;
    }

    /**
     * Writes the JCE bytes as a single length-prefixed array, which createFromParcel reads back
     * with createByteArray; flags are not used.
     */
    public void writeToParcel(Parcel parcel, int flags)
    {
        JceOutputStream stream = new JceOutputStream();
        writeTo(stream);
        parcel.writeByteArray(stream.toByteArray());
    }

    public static final Parcelable.Creator<BlacklistChannelUserNotice> CREATOR = new Parcelable.Creator<BlacklistChannelUserNotice>() {
        public BlacklistChannelUserNotice createFromParcel(Parcel parcel) {
            // Mirrors writeToParcel: take the byte array, wrap it in a JCE stream, then fill a
            // default instance through readFrom.
            byte[] bytes = parcel.createByteArray();

            JceInputStream stream = new JceInputStream();
            stream.warp(bytes);
            BlacklistChannelUserNotice notice = new BlacklistChannelUserNotice();
            notice.readFrom(stream);
            return notice;
        }

        public BlacklistChannelUserNotice[] newArray(int size)
        {
            return new BlacklistChannelUserNotice[size];
        }
    };
}
