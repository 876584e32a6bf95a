/*
 * Carries a request made of a user identity, a channel, a room, a target user number and an expiry
 * value, encoded as JCE fields with tags 0 to 4. writeTo and readFrom must give each field the
 * same tag. writeToParcel and CREATOR reuse them, so an Android parcel holds one JCE byte array.
 * equals, hashCode and display walk the same five fields in the same order.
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

public class BlacklistChannelUserVxReq extends JceStruct implements Cloneable, Parcelable {
    /**
     * Shared by every instance of the class and created lazily by the first readFrom, then handed
     * to the stream as the UserId template for tag 0.
     */
    static UserId cache_tId;
    public int iExpiredTime = 0;
    public long lChannelId = 0;
    public long lRoomId = 0;
    public long lUid = 0;
    public UserId tId = null;

    public BlacklistChannelUserVxReq(UserId userId, long channelId, long roomId, long uid, int expiredTime) {
        setTId(userId);
        setLChannelId(channelId);
        setLRoomId(roomId);
        setLUid(uid);
        setIExpiredTime(expiredTime);
    }

    public String className() {
        return "DOMI.BlacklistChannelUserVxReq";
    }

    /**
     * Calls each setter with the field's own initializer, so a new instance holds a null tId and
     * zeros; CREATOR relies on this blank state before readFrom fills it.
     */
    public BlacklistChannelUserVxReq() {
        setTId(this.tId);
        setLChannelId(this.lChannelId);
        setLRoomId(this.lRoomId);
        setLUid(this.lUid);
        setIExpiredTime(this.iExpiredTime);
    }

    public UserId getTId() {
        return this.tId;
    }

    public void setTId(UserId userId) {
        this.tId = userId;
    }

    public long getLChannelId() {
        return this.lChannelId;
    }

    public void setLChannelId(long channelId) {
        this.lChannelId = channelId;
    }

    public long getLRoomId() {
        return this.lRoomId;
    }

    public void setLRoomId(long roomId) {
        this.lRoomId = roomId;
    }

    public long getLUid() {
        return this.lUid;
    }

    public void setLUid(long uid) {
        this.lUid = uid;
    }

    public int getIExpiredTime() {
        return this.iExpiredTime;
    }

    public void setIExpiredTime(int expiredTime) {
        this.iExpiredTime = expiredTime;
    }

    /**
     * Compares all five fields through JceUtil, and the getClass test means an object of a
     * subclass never equals one of this class.
     */
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        BlacklistChannelUserVxReq blacklistChannelUserVxReq = (BlacklistChannelUserVxReq) obj;
        if (!JceUtil.equals(this.tId, blacklistChannelUserVxReq.tId) || !JceUtil.equals(this.lChannelId, blacklistChannelUserVxReq.lChannelId) || !JceUtil.equals(this.lRoomId, blacklistChannelUserVxReq.lRoomId) || !JceUtil.equals(this.lUid, blacklistChannelUserVxReq.lUid) || !JceUtil.equals(this.iExpiredTime, blacklistChannelUserVxReq.iExpiredTime)) {
            return false;
        }
        return true;
    }

    /**
     * Hashes the same five fields as equals, in the same order, so equal requests give equal
     * hashes.
     */
    public int hashCode() {
        return Arrays.hashCode(new int[]{JceUtil.hashCode(this.tId), JceUtil.hashCode(this.lChannelId), JceUtil.hashCode(this.lRoomId), JceUtil.hashCode(this.lUid), JceUtil.hashCode(this.iExpiredTime)});
    }

    /**
     * Delegates to super.clone and returns null instead of propagating CloneNotSupportedException,
     * so callers must be ready for a null result.
     */
    public Object clone() {
        try {
            return (BlacklistChannelUserVxReq) super.clone();
        } catch (CloneNotSupportedException e) {
            return null;
        }
    }

    /**
     * tId is skipped when null, which leaves tag 0 out of the stream, while the four numbers are
     * always written; for example channel 100, room 200, uid 300 and expiry 3600 go out under tags
     * 1, 2, 3 and 4.
     */
    public void writeTo(JceOutputStream jceOutputStream) {
        if (this.tId != null) {
            jceOutputStream.write(this.tId, 0);
        }
        jceOutputStream.write(this.lChannelId, 1);
        jceOutputStream.write(this.lRoomId, 2);
        jceOutputStream.write(this.lUid, 3);
        jceOutputStream.write(this.iExpiredTime, 4);
    }

    /**
     * Each read passes false for required, and each number passes its current value as the default
     * returned when its tag is missing, so a fresh instance keeps 0 for any absent tag.
     */
    public void readFrom(JceInputStream jceInputStream) {
        if (cache_tId == null) {
            cache_tId = new UserId();
        }
        setTId((UserId) jceInputStream.read(cache_tId, 0, false));
        setLChannelId(jceInputStream.read(this.lChannelId, 1, false));
        setLRoomId(jceInputStream.read(this.lRoomId, 2, false));
        setLUid(jceInputStream.read(this.lUid, 3, false));
        setIExpiredTime(jceInputStream.read(this.iExpiredTime, 4, false));
    }

    public void display(StringBuilder stringBuilder, int level) {
        JceDisplayer jceDisplayer = new JceDisplayer(stringBuilder, level);
        jceDisplayer.display(this.tId, "tId");
        jceDisplayer.display(this.lChannelId, "lChannelId");
        jceDisplayer.display(this.lRoomId, "lRoomId");
        jceDisplayer.display(this.lUid, "lUid");
        jceDisplayer.display(this.iExpiredTime, "iExpiredTime");
    }

    public int describeContents() {
        return 0;
    }

    /**
     * The whole struct goes into the parcel as the single byte array that writeTo builds.
     */
    public void writeToParcel(Parcel parcel, int flags) {
        JceOutputStream jceOutputStream = new JceOutputStream();
        writeTo(jceOutputStream);
        parcel.writeByteArray(jceOutputStream.toByteArray());
    }

    public String fullClassName() {
        return "com.duowan.DOMI.BlacklistChannelUserVxReq";
    }

    public static final Parcelable.Creator<BlacklistChannelUserVxReq> CREATOR = new Parcelable.Creator<BlacklistChannelUserVxReq>() {
        // Reverses writeToParcel by wrapping the stored bytes and reading them into a blank
        // instance, so 100, 200, 300 and 3600 come back, and the result equals the sender's copy
        // when tId also compares equal.
        public BlacklistChannelUserVxReq createFromParcel(Parcel parcel) {
            JceInputStream jceInputStream = new JceInputStream();
            jceInputStream.warp(parcel.createByteArray());
            BlacklistChannelUserVxReq blacklistChannelUserVxReq = new BlacklistChannelUserVxReq();
            blacklistChannelUserVxReq.readFrom(jceInputStream);
            return blacklistChannelUserVxReq;
        }

        public BlacklistChannelUserVxReq[] newArray(int size) {
            return new BlacklistChannelUserVxReq[size];
        }
    };
}
