/*
 * Wraps one optional UserId in a JCE struct that can also travel through an Android Parcel.
 * Encoding and decoding both go through JCE tag 0: writeTo emits tUserId only when it is set, and
 * readFrom reads it back as optional. The parcel form is simply the JCE output stored as a single
 * byte array, which the CREATOR turns back into an instance through readFrom.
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

public class GetRecommendReq extends JceStruct implements Cloneable, Parcelable {
    public static final Creator<GetRecommendReq> CREATOR = new ParcelCreator();
    static UserId cache_tUserId;
    public UserId tUserId = null;

    static final class ParcelCreator implements Creator<GetRecommendReq> {
        ParcelCreator() {
        }

        public GetRecommendReq createFromParcel(Parcel parcel) {
            byte[] bytes = parcel.createByteArray();
            JceInputStream stream = new JceInputStream();
            stream.warp(bytes);
            // The instance is created empty and then filled by readFrom from the wrapped parcel
            // bytes.
            GetRecommendReq req = new GetRecommendReq();
            req.readFrom(stream);
            return req;
        }

        public GetRecommendReq[] newArray(int size) {
            return new GetRecommendReq[size];
        }
    }

    /**
     * Reassigns tUserId its own initial null, so a default request carries no user id.
     */
    public GetRecommendReq() {
        this.setTUserId(this.tUserId);
    }

    public GetRecommendReq(UserId tUserId) {
        this.setTUserId(tUserId);
    }

    public String className() {
        return "DOMI.GetRecommendReq";
    }

    public String fullClassName() {
        return "com.duowan.DOMI.GetRecommendReq";
    }

    public UserId getTUserId() {
        return this.tUserId;
    }

    public void setTUserId(UserId tUserId) {
        this.tUserId = tUserId;
    }

    public boolean equals(Object o) {
        if (this == o) {
            return true;
        } else if (o != null && this.getClass() == o.getClass()) {
            GetRecommendReq other = (GetRecommendReq)o;
            return JceUtil.equals(this.tUserId, other.tUserId);
        } else {
            return false;
        }
    }

    /**
     * Uses the same single field as equals, so two equal requests hash alike.
     */
    public int hashCode() {
        return Arrays.hashCode(new int[]{JceUtil.hashCode(this.tUserId)});
    }

    /**
     * A CloneNotSupportedException is swallowed, and in that case the method returns null.
     */
    public Object clone() {
        Object copy = null;
        try {
            copy = super.clone();
        } catch (CloneNotSupportedException e) {
        }

        return copy;
    }

    public void writeTo(JceOutputStream stream) {
        // A null tUserId produces no output, so an empty request encodes to an empty payload.
        if (this.tUserId != null) {
            stream.write(this.tUserId, 0);
        }

    }

    public void readFrom(JceInputStream stream) {
        // The prototype UserId is created once and only indicates the type to decode at tag 0.
        if (cache_tUserId == null) {
            cache_tUserId = new UserId();
        }

        this.setTUserId((UserId)stream.read(cache_tUserId, 0, false));
    }

    public void display(java.lang.StringBuilder builder, int indent) {
        JceDisplayer displayer = new JceDisplayer(builder, indent);
        displayer.display(this.tUserId, "tUserId");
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
