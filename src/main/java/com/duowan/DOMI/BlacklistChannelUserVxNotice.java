/*
 * Carries five numeric fields (channel, room and user ids plus two int times) and a String nick,
 * and converts them between JCE tags 0 to 5 and Android parcels. writeTo writes the five numbers
 * unconditionally and the nick only when it is non-null. readFrom reads the numbers with their
 * current values as defaults and the nick through readString. CREATOR rebuilds an instance by
 * wrapping the parcel's byte array and calling readFrom on a default object, so both sides depend
 * on the same tag numbers.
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

public class BlacklistChannelUserVxNotice
        extends JceStruct
        implements Cloneable, Parcelable
{
    public long lChannelId = 0L;
    public long lRoomId = 0L;
    public long lUid = 0L;
    public int iExpiredTime = 0;
    public int iNoticeTime = 0;
    /**
     * Defaults to the empty string rather than null, so a default instance writes tag 5; only an
     * explicit null setting drops it from the encoding.
     */
    public String sNick = "";

    /**
     * Runs each initializer value back through its setter, leaving zeros and an empty nick.
     */
    public BlacklistChannelUserVxNotice() {
        setLChannelId(this.lChannelId);
        setLRoomId(this.lRoomId);
        setLUid(this.lUid);
        setIExpiredTime(this.iExpiredTime);
        setINoticeTime(this.iNoticeTime);
        setSNick(this.sNick);
    }

    public BlacklistChannelUserVxNotice(long channelId, long roomId, long uid, int expiredTime, int noticeTime, String nick) {
        setLChannelId(channelId);
        setLRoomId(roomId);
        setLUid(uid);
        setIExpiredTime(expiredTime);
        setINoticeTime(noticeTime);
        setSNick(nick);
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

    public String getSNick() {
        return this.sNick;
    }

    public void setSNick(String sNick) {
        this.sNick = sNick;
    }

    /**
     * Includes sNick, compared through JceUtil.equals, alongside the five numbers; the exact-class
     * check rejects subclasses.
     */
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if ((o == null) || (getClass() != o.getClass())) {
            return false;
        }
        BlacklistChannelUserVxNotice other = (BlacklistChannelUserVxNotice)o;

        return (JceUtil.equals(this.lChannelId, other.lChannelId)) &&
                (JceUtil.equals(this.lRoomId, other.lRoomId)) &&
                (JceUtil.equals(this.lUid, other.lUid)) &&
                (JceUtil.equals(this.iExpiredTime, other.iExpiredTime)) &&
                (JceUtil.equals(this.iNoticeTime, other.iNoticeTime)) &&
                (JceUtil.equals(this.sNick, other.sNick));
    }

    /**
     * Six per-field hashes are folded by Arrays.hashCode as 31 * result + element starting from 1;
     * for hashes 1, 0, 0, 0, 0, 0 the result is 31^6 + 31^5, since the first element is added
     * before five further multiplications.
     */
    public int hashCode() {
        int[] hashes = new int[6];
        hashes[0] = JceUtil.hashCode(this.lChannelId);
        hashes[1] = JceUtil.hashCode(this.lRoomId);
        hashes[2] = JceUtil.hashCode(this.lUid);
        hashes[3] = JceUtil.hashCode(this.iExpiredTime);
        hashes[4] = JceUtil.hashCode(this.iNoticeTime);
        hashes[5] = JceUtil.hashCode(this.sNick);
        return Arrays.hashCode(hashes);
    }

    /**
     * The shallow copy shares the same String instance for sNick.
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

    public void writeTo(JceOutputStream stream) {
        stream.write(this.lChannelId, 0);
        stream.write(this.lRoomId, 1);
        stream.write(this.lUid, 2);
        stream.write(this.iExpiredTime, 3);
        stream.write(this.iNoticeTime, 4);
        // The String is the only field with a null check; the five primitives are always written.
        if (this.sNick != null)
            stream.write(this.sNick, 5);
    }

    public void readFrom(JceInputStream stream)
    {
        setLChannelId(stream.read(this.lChannelId, 0, false));
        setLRoomId(stream.read(this.lRoomId, 1, false));
        setLUid(stream.read(this.lUid, 2, false));
        setIExpiredTime(stream.read(this.iExpiredTime, 3, false));
        setINoticeTime(stream.read(this.iNoticeTime, 4, false));
        // The nick is read with readString, which takes no default value, unlike the numeric reads
        // above.
        setSNick(stream.readString(5, false));
    }

    public void display(StringBuilder builder, int level) {
        JceDisplayer displayer = new JceDisplayer(builder, level);

        displayer.display(this.lChannelId, "lChannelId");
        displayer.display(this.lRoomId, "lRoomId");
        displayer.display(this.lUid, "lUid");
        displayer.display(this.iExpiredTime, "iExpiredTime");
        displayer.display(this.iNoticeTime, "iNoticeTime");
        displayer.display(this.sNick, "sNick");
    }

    public int describeContents()
    {
        return 0;
    }

    /**
     * Encodes through writeTo, so a null nick is absent from the parcel bytes as well.
     */
    public void writeToParcel(Parcel parcel, int flags)
    {
        JceOutputStream stream = new JceOutputStream();
        writeTo(stream);
        parcel.writeByteArray(stream.toByteArray());
    }

    public static final Parcelable.Creator<BlacklistChannelUserVxNotice> CREATOR = new Parcelable.Creator<BlacklistChannelUserVxNotice>() {
        public BlacklistChannelUserVxNotice createFromParcel(Parcel parcel) {
            // Reverses writeToParcel: take the byte array, wrap it in a stream, and decode into a
            // fresh default notice.
            byte[] bytes = parcel.createByteArray();

            JceInputStream stream = new JceInputStream();
            stream.warp(bytes);
            BlacklistChannelUserVxNotice notice = new BlacklistChannelUserVxNotice();
            notice.readFrom(stream);
            return notice;
        }

        public BlacklistChannelUserVxNotice[] newArray(int size)
        {
            return new BlacklistChannelUserVxNotice[size];
        }
    };
}
