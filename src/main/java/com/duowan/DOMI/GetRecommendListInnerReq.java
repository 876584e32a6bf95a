/*
 * Carries one optional UserId as a JCE struct and moves it across Android Parcels as encoded JCE
 * bytes. writeToParcel encodes the struct with writeTo and stores the result as one byte array.
 * The CREATOR wraps that array in a JceInputStream and rebuilds a fresh instance through readFrom,
 * so both paths must keep tId at tag 0. The static cache_tId is shared by every instance and only
 * tells the stream which type to decode.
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

public class GetRecommendListInnerReq extends JceStruct implements Cloneable, Parcelable {
    public static final Creator<GetRecommendListInnerReq> CREATOR = new ParcelCreator();
    static UserId cache_tId;
    public UserId tId = null;

    static final class ParcelCreator implements Creator<GetRecommendListInnerReq> {
        ParcelCreator() {
        }

        /**
         * Reads back the single byte array that writeToParcel stores, then lets a new instance
         * decode itself from it.
         */
        public GetRecommendListInnerReq createFromParcel(Parcel parcel) {
            byte[] bytes = parcel.createByteArray();
            JceInputStream stream = new JceInputStream();
            stream.warp(bytes);
            GetRecommendListInnerReq req = new GetRecommendListInnerReq();
            req.readFrom(stream);
            return req;
        }

        public GetRecommendListInnerReq[] newArray(int size) {
            return new GetRecommendListInnerReq[size];
        }
    }

    /**
     * Passes tId its own initial null, so a default instance holds no user id and writes no
     * fields.
     */
    public GetRecommendListInnerReq() {
        this.setTId(this.tId);
    }

    public GetRecommendListInnerReq(UserId tId) {
        this.setTId(tId);
    }

    public String className() {
        return "DOMI.GetRecommendListInnerReq";
    }

    public String fullClassName() {
        return "com.duowan.DOMI.GetRecommendListInnerReq";
    }

    public UserId getTId() {
        return this.tId;
    }

    public void setTId(UserId tId) {
        this.tId = tId;
    }

    public boolean equals(Object o) {
        if (this == o) {
            return true;
        } else if (o != null && this.getClass() == o.getClass()) {
            GetRecommendListInnerReq other = (GetRecommendListInnerReq)o;
            return JceUtil.equals(this.tId, other.tId);
        } else {
            return false;
        }
    }

    /**
     * Hashes only the field that equals compares, so equal requests always share a hash code.
     */
    public int hashCode() {
        return Arrays.hashCode(new int[]{JceUtil.hashCode(this.tId)});
    }

    public Object clone() {
        Object copy = null;
        try {
            copy = super.clone();
        } catch (CloneNotSupportedException e) {
        }

        return copy;
    }

    /**
     * A null tId is skipped, which leaves tag 0 absent from the output; readFrom reads that tag as
     * optional.
     */
    public void writeTo(JceOutputStream stream) {
        if (this.tId != null) {
            stream.write(this.tId, 0);
        }

    }

    public void readFrom(JceInputStream stream) {
        // The prototype is built on the first decode and then reused by later calls and by all
        // instances.
        if (cache_tId == null) {
            cache_tId = new UserId();
        }

        this.setTId((UserId)stream.read(cache_tId, 0, false));
    }

    public void display(java.lang.StringBuilder builder, int indent) {
        JceDisplayer displayer = new JceDisplayer(builder, indent);
        displayer.display(this.tId, "tId");
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel parcel, int flags) {
        JceOutputStream stream = new JceOutputStream();
        this.writeTo(stream);
        parcel.writeByteArray(stream.toByteArray());
    }
}
