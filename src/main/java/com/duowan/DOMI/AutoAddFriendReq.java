/*
 * Encodes a request made of a UserId and a long lToUid in the JCE tagged format, and carries the
 * same bytes across Android Parcels. writeTo and readFrom both use tag 0 for tUserId and tag 1 for
 * lToUid; tUserId is skipped when null, while lToUid is always written. The static cache_tUserId
 * is built on the first readFrom and serves every instance as the template the stream decodes a
 * UserId against. equals and hashCode cover both fields in the same order.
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

public class AutoAddFriendReq extends JceStruct implements Cloneable, Parcelable {
    static UserId cache_tUserId;
    public long lToUid = 0;
    public UserId tUserId = null;

    /**
     * Re-applies the field defaults, a null user and lToUid 0, through the setters.
     */
    public AutoAddFriendReq() {
        setTUserId(this.tUserId);
        setLToUid(this.lToUid);
    }

    public AutoAddFriendReq(UserId userId, long j) {
        setTUserId(userId);
        setLToUid(j);
    }

    public String className() {
        return "DOMI.AutoAddFriendReq";
    }

    @Override
    public void display(StringBuilder sb, int i) {
        JceDisplayer jceDisplayer = new JceDisplayer(sb, i);
        jceDisplayer.display(this.tUserId, "tUserId");
        jceDisplayer.display(this.lToUid, "lToUid");
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        AutoAddFriendReq autoAddFriendReq = (AutoAddFriendReq) obj;
        // JceUtil.equals is applied to the UserId and to the long alike, so two requests match
        // only when both fields do.
        return JceUtil.equals(this.tUserId, autoAddFriendReq.tUserId) && JceUtil.equals(this.lToUid, autoAddFriendReq.lToUid);
    }

    public String fullClassName() {
        return "com.duowan.DOMI.AutoAddFriendReq";
    }

    public long getLToUid() {
        return this.lToUid;
    }

    public UserId getTUserId() {
        return this.tUserId;
    }

    public int hashCode() {
        // The per-field hashes go into a fixed-order array, so reordering them would change every
        // hash value, though not equality.
        return Arrays.hashCode(new int[]{JceUtil.hashCode(this.tUserId), JceUtil.hashCode(this.lToUid)});
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        if (cache_tUserId == null) {
            cache_tUserId = new UserId();
        }
        setTUserId((UserId) jceInputStream.read((JceStruct) cache_tUserId, 0, false));
        // The current lToUid is passed as the default, so if tag 1 is absent the field keeps its
        // existing value, which is 0 on a fresh instance from createFromParcel.
        setLToUid(jceInputStream.read(this.lToUid, 1, false));
    }

    public void setLToUid(long j) {
        this.lToUid = j;
    }

    public void setTUserId(UserId userId) {
        this.tUserId = userId;
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        if (this.tUserId != null) {
            jceOutputStream.write((JceStruct) this.tUserId, 0);
        }
        // A primitive has no null state, so lToUid goes out under tag 1 even when it is 0.
        jceOutputStream.write(this.lToUid, 1);
    }

    public Object clone() {
        try {
            return super.clone();
        } catch (CloneNotSupportedException e) {
            return null;
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        JceOutputStream jceOutputStream = new JceOutputStream();
        writeTo(jceOutputStream);
        parcel.writeByteArray(jceOutputStream.toByteArray());
    }

    public static final Parcelable.Creator<AutoAddFriendReq> CREATOR = new Parcelable.Creator<AutoAddFriendReq>() {
        @Override
        public AutoAddFriendReq createFromParcel(Parcel parcel) {
            // Builds an empty request and fills it from the parcel's byte array, mirroring
            // writeToParcel.
            AutoAddFriendReq autoAddFriendReq = new AutoAddFriendReq();
            JceInputStream jceInputStream = new JceInputStream();
            jceInputStream.warp(parcel.createByteArray());
            autoAddFriendReq.readFrom(jceInputStream);
            return autoAddFriendReq;
        }

        @Override
        public AutoAddFriendReq[] newArray(int size) {
            return new AutoAddFriendReq[size];
        }
    };
}
