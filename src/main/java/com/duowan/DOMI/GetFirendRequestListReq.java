/*
 * Carries a user id and a request number as a request record, encoded in the JCE tagged binary
 * format and carried through Android Parcels. writeTo places tUserId at tag 0, skipping it when
 * null, and always writes lRequestId at tag 1. readFrom reads those tags in the same order.
 * writeToParcel and CREATOR only store and restore the JCE bytes, so changing a tag in writeTo
 * without changing readFrom would break both paths.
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

public class GetFirendRequestListReq extends JceStruct implements Cloneable, Parcelable {
    /**
     * Static prototype UserId that tells the stream what to decode at tag 0. It is created on the
     * first readFrom and then shared.
     */
    static UserId cache_tUserId;
    public UserId tUserId = null;
    public long lRequestId = 0L;

    /**
     * Passes each field its own initial value, so a new object starts with tUserId null and
     * lRequestId 0.
     */
    public GetFirendRequestListReq() {
        setTUserId(this.tUserId);
        setLRequestId(this.lRequestId);
    }

    public GetFirendRequestListReq(UserId userId, long requestId) {
        setTUserId(userId);
        setLRequestId(requestId);
    }

    public UserId getTUserId() {
        return this.tUserId;
    }

    public void setTUserId(UserId userId) {
        this.tUserId = userId;
    }

    public long getLRequestId() {
        return this.lRequestId;
    }

    public void setLRequestId(long requestId) {
        this.lRequestId = requestId;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        GetFirendRequestListReq getFirendRequestListReq = (GetFirendRequestListReq) obj;
        // Compares the id through JceUtil and the number by value. Because hashCode uses the same
        // fields, equal requests hash alike.
        if (JceUtil.equals(this.tUserId, getFirendRequestListReq.tUserId) && JceUtil.equals(this.lRequestId, getFirendRequestListReq.lRequestId)) {
            return true;
        }
        return false;
    }

    public int hashCode() {
        return Arrays.hashCode(new int[]{JceUtil.hashCode(this.tUserId), JceUtil.hashCode(this.lRequestId)});
    }

    public Object clone() {
        try {
            return (GetFirendRequestListReq) super.clone();
        } catch (CloneNotSupportedException e) {
            return null;
        }
    }

    public void writeTo(JceOutputStream jceOutputStream) {
        if (this.tUserId != null) {
            jceOutputStream.write(this.tUserId, 0);
        }
        // lRequestId is a primitive, so it goes out under tag 1 even when it is 0.
        jceOutputStream.write(this.lRequestId, 1);
    }

    public void readFrom(JceInputStream jceInputStream) {
        if (cache_tUserId == null) {
            cache_tUserId = new UserId();
        }
        setTUserId((UserId) jceInputStream.read(cache_tUserId, 0, false));
        // The current lRequestId is the fallback value, so when tag 1 is missing a fresh instance
        // keeps 0.
        setLRequestId(jceInputStream.read(this.lRequestId, 1, false));
    }

    public void display(StringBuilder sb, int i) {
        JceDisplayer jceDisplayer = new JceDisplayer(sb, i);
        jceDisplayer.display(this.tUserId, "tUserId");
        jceDisplayer.display(this.lRequestId, "lRequestId");
    }

    public String className() {
        return "DOMI.GetFirendRequestListReq";
    }

    public String fullClassName() {
        return "com.duowan.DOMI.GetFirendRequestListReq";
    }

    public int describeContents() {
        return 0;
    }

    /**
     * The flags argument is unused; the record travels as the plain JCE byte array.
     */
    public void writeToParcel(Parcel parcel, int i) {
        JceOutputStream jceOutputStream = new JceOutputStream();
        writeTo(jceOutputStream);
        parcel.writeByteArray(jceOutputStream.toByteArray());
    }

    public static final Parcelable.Creator<GetFirendRequestListReq> CREATOR = new Parcelable.Creator<GetFirendRequestListReq>() {
        public GetFirendRequestListReq createFromParcel(Parcel parcel) {
            byte[] createByteArray = parcel.createByteArray();
            JceInputStream jceInputStream = new JceInputStream();
            jceInputStream.warp(createByteArray);
            GetFirendRequestListReq getFirendRequestListReq = new GetFirendRequestListReq();
            getFirendRequestListReq.readFrom(jceInputStream);
            return getFirendRequestListReq;
        }

        public GetFirendRequestListReq[] newArray(int i) {
            return new GetFirendRequestListReq[i];
        }
    };
}
