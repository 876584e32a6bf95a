/*
 * Request that pairs a UserId with a numeric room id, encodable as a JCE struct and passable as an
 * Android Parcelable. writeTo and readFrom carry the user under tag 0 and the room id under tag 1.
 * The Parcel path wraps exactly those JCE bytes, and CREATOR decodes them by calling readFrom on a
 * new instance. A static UserId prototype, shared by all instances, tells the stream which type to
 * read into.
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

public class EnterRoomByDiscoveryReq extends JceStruct implements Cloneable, Parcelable {
    public static final Parcelable.Creator<EnterRoomByDiscoveryReq> CREATOR = new Parcelable.Creator<EnterRoomByDiscoveryReq>() {
        public EnterRoomByDiscoveryReq[] newArray(int size) {
            return new EnterRoomByDiscoveryReq[size];
        }

        public EnterRoomByDiscoveryReq createFromParcel(Parcel parcel) {
            byte[] bytes = parcel.createByteArray();
            JceInputStream stream = new JceInputStream();
            stream.warp(bytes);
            EnterRoomByDiscoveryReq req = new EnterRoomByDiscoveryReq();
            req.readFrom(stream);
            return req;
        }
    };
    /**
     * Shared prototype handed to the stream so it knows to decode a UserId; it is created lazily
     * on the first readFrom and then reused by every instance.
     */
    static UserId cache_tUserId;
    public long lRoomId;
    public UserId tUserId;

    /**
     * A default request has no user and room id 0, so writeTo emits only the room id.
     */
    public EnterRoomByDiscoveryReq() {
        this.tUserId = null;
        this.lRoomId = 0L;
        this.setTUserId(this.tUserId);
        this.setLRoomId(this.lRoomId);
    }

    public EnterRoomByDiscoveryReq(UserId tUserId, long lRoomId) {
        this.tUserId = null;
        this.lRoomId = 0L;
        this.setTUserId(tUserId);
        this.setLRoomId(lRoomId);
    }

    public int describeContents() {
        return 0;
    }

    public UserId getTUserId() {
        return this.tUserId;
    }

    public void setTUserId(UserId tUserId) {
        this.tUserId = tUserId;
    }

    public long getLRoomId() {
        return this.lRoomId;
    }

    public void setLRoomId(long lRoomId) {
        this.lRoomId = lRoomId;
    }

    /**
     * Checks identity first, then exact class, then user and room id in that order; the first
     * mismatch returns false.
     */
    public boolean equals(Object other) {
        boolean result = true;
        if (this == other) {
            result = true;
        } else if (other == null || this.getClass() != other.getClass()) {
            return false;
        } else {
            if (!JceUtil.equals(this.tUserId, ((EnterRoomByDiscoveryReq) other).tUserId)) {
                return false;
            }

            if (!JceUtil.equals(this.lRoomId, ((EnterRoomByDiscoveryReq) other).lRoomId)) {
                return false;
            }
        }

        return result;
    }

    public int hashCode() {
        return Arrays.hashCode(new int[]{JceUtil.hashCode(this.tUserId), JceUtil.hashCode(this.lRoomId)});
    }

    public Object clone() {
        Object copy = null;

        try {
            copy = super.clone();
            return copy;
        } catch (CloneNotSupportedException e) {
            return copy;
        }
    }

    public String className() {
        return "DOMI.EnterRoomByDiscoveryReq";
    }

    public String fullClassName() {
        return "com.duowan.DOMI.EnterRoomByDiscoveryReq";
    }

    /**
     * The prototype must exist before the read, so it is created here if absent.
     */
    public void readFrom(JceInputStream stream) {
        if (cache_tUserId == null) {
            cache_tUserId = new UserId();
        }

        this.setTUserId((UserId) stream.read(cache_tUserId, 0, false));
        // Passes the current lRoomId, 0 on a fresh instance, as the value argument of the read.
        this.setLRoomId(stream.read(this.lRoomId, 1, false));
    }

    /**
     * The room id is written unconditionally, even when 0, while a null user is skipped, so every
     * encoded request carries tag 1.
     */
    public void writeTo(JceOutputStream stream) {
        if (this.tUserId != null) {
            stream.write(this.tUserId, 0);
        }

        stream.write(this.lRoomId, 1);
    }

    public void display(StringBuilder builder, int level) {
        JceDisplayer displayer = new JceDisplayer(builder, level);
        displayer.display(this.tUserId, "tUserId");
        displayer.display(this.lRoomId, "lRoomId");
    }

    /**
     * Parcel content is just the JCE encoding, so the Parcel and stream forms stay in step
     * whenever writeTo changes.
     */
    public void writeToParcel(Parcel parcel, int flags) {
        JceOutputStream stream = new JceOutputStream();
        this.writeTo(stream);
        parcel.writeByteArray(stream.toByteArray());
    }
}
