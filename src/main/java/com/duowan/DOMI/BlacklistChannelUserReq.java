/*
 * Holds a UserId plus four numeric fields (channel, room and user ids and an int expiry) and
 * converts them between JCE tags 0 to 4 and Android parcels. writeTo leaves out tag 0 when tId is
 * null. readFrom decodes tag 0 against a lazily created static UserId template and reads the
 * numbers as optional tags. CREATOR decodes by wrapping the parcel's byte array in a stream and
 * running readFrom on a default instance.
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

public class BlacklistChannelUserReq
        extends JceStruct
        implements Cloneable, Parcelable {
    /**
     * Shared by all instances, created on the first readFrom call and passed to the stream as the
     * template for decoding tag 0.
     */
    static UserId cache_tId;
    public UserId tId = null;
    public long lChannelId = 0L;
    public long lRoomId = 0L;
    public long lUid = 0L;
    public int iExpiredTime = 0;

    /**
     * Leaves tId null and every number zero by running the field initializers' values through the
     * setters.
     */
    public BlacklistChannelUserReq() {
        setTId(this.tId);
        setLChannelId(this.lChannelId);
        setLRoomId(this.lRoomId);
        setLUid(this.lUid);
        setIExpiredTime(this.iExpiredTime);
    }

    public BlacklistChannelUserReq(UserId id, long channelId, long roomId, long uid, int expiredTime) {
        setTId(id);
        setLChannelId(channelId);
        setLRoomId(roomId);
        setLUid(uid);
        setIExpiredTime(expiredTime);
    }

    public UserId getTId() {
        return this.tId;
    }

    public void setTId(UserId tId) {
        this.tId = tId;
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

    /**
     * tId is compared through JceUtil.equals along with the four numbers; the exact-class check
     * keeps subclass instances unequal.
     */
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if ((o == null) || (getClass() != o.getClass())) {
            return false;
        }
        BlacklistChannelUserReq other = (BlacklistChannelUserReq) o;

        return (JceUtil.equals(this.tId, other.tId)) &&
                (JceUtil.equals(this.lChannelId, other.lChannelId)) &&
                (JceUtil.equals(this.lRoomId, other.lRoomId)) &&
                (JceUtil.equals(this.lUid, other.lUid)) &&
                (JceUtil.equals(this.iExpiredTime, other.iExpiredTime));
    }

    /**
     * Uses the same five fields as equals, so equal requests hash alike; the tId hash comes from
     * JceUtil rather than a direct call on the field.
     */
    public int hashCode() {
        int[] hashes = new int[5];
        hashes[0] = JceUtil.hashCode(this.tId);
        hashes[1] = JceUtil.hashCode(this.lChannelId);
        hashes[2] = JceUtil.hashCode(this.lRoomId);
        hashes[3] = JceUtil.hashCode(this.lUid);
        hashes[4] = JceUtil.hashCode(this.iExpiredTime);
        return Arrays.hashCode(hashes);
    }

    /**
     * Object.clone copies fields shallowly, so the clone and the original share the same UserId
     * object in tId.
     */
    public Object clone() {
        Object copy = null;
        try {
            copy = super.clone();
        } catch (CloneNotSupportedException e) {
        }
        return copy;
    }

    /**
     * A null tId is skipped instead of written, so a request without an id encodes only tags 1 to
     * 4.
     */
    public void writeTo(JceOutputStream stream) {
        if (this.tId != null) {
            stream.write(this.tId, 0);
        }
        stream.write(this.lChannelId, 1);
        stream.write(this.lRoomId, 2);
        stream.write(this.lUid, 3);
        stream.write(this.iExpiredTime, 4);
    }

    /**
     * The template is allocated only on the first decode; after that every call reuses the same
     * static object for tag 0.
     */
    public void readFrom(JceInputStream stream) {
        if (cache_tId == null) {
            cache_tId = new UserId();
        }
        setTId((UserId) stream.read(cache_tId, 0, false));
        setLChannelId(stream.read(this.lChannelId, 1, false));
        setLRoomId(stream.read(this.lRoomId, 2, false));
        setLUid(stream.read(this.lUid, 3, false));
        setIExpiredTime(stream.read(this.iExpiredTime, 4, false));
    }

    public void display(StringBuilder builder, int level) {
        JceDisplayer displayer = new JceDisplayer(builder, level);

        displayer.display(this.tId, "tId");
        displayer.display(this.lChannelId, "lChannelId");
        displayer.display(this.lRoomId, "lRoomId");
        displayer.display(this.lUid, "lUid");
        displayer.display(this.iExpiredTime, "iExpiredTime");
    }

    public int describeContents() {
        return 0;
    }

    /**
     * Serialises through writeTo, so the parcel carries exactly the JCE encoding, and a null tId
     * stays absent there too.
     */
    public void writeToParcel(Parcel parcel, int flags) {
        JceOutputStream stream = new JceOutputStream();
        writeTo(stream);
        parcel.writeByteArray(stream.toByteArray());
    }

    public static final Parcelable.Creator<BlacklistChannelUserReq> CREATOR = new Parcelable.Creator<BlacklistChannelUserReq>() {
        // Reverses writeToParcel: unpack the byte array, wrap it, then decode into a fresh default
        // request.
        public BlacklistChannelUserReq createFromParcel(Parcel parcel) {
            byte[] bytes = parcel.createByteArray();

            JceInputStream stream = new JceInputStream();
            stream.warp(bytes);
            BlacklistChannelUserReq req = new BlacklistChannelUserReq();
            req.readFrom(stream);
            return req;
        }

        public BlacklistChannelUserReq[] newArray(int size) {
            return new BlacklistChannelUserReq[size];
        }
    };
}
