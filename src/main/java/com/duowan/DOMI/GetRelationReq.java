/*
 * Models a relation query holding an optional UserId and two long ids, as a JCE struct that can
 * also cross Android Parcels. writeTo puts tUserId at tag 0 only when it is set, but always writes
 * lTargetId at tag 1 and lSelfId at tag 2. readFrom reads all three tags as optional: the UserId
 * is decoded through a shared static prototype, and each long falls back to its current value when
 * its tag is missing. Parcels carry the JCE bytes as one array, which the CREATOR decodes again
 * with readFrom.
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

public class GetRelationReq extends JceStruct implements Cloneable, Parcelable
{
    /**
     * Unwraps the single byte array from the parcel and lets a fresh request fill itself through
     * readFrom.
     */
    public static final Parcelable.Creator<GetRelationReq> CREATOR = new Parcelable.Creator<GetRelationReq>() {
        public GetRelationReq createFromParcel(Parcel parcel) {
            byte[] bytes = parcel.createByteArray();
            JceInputStream stream = new JceInputStream();
            stream.warp(bytes);
            GetRelationReq req = new GetRelationReq();
            req.readFrom(stream);
            return req;
        }

        public GetRelationReq[] newArray(int size) {
            return new GetRelationReq[size];
        }
    };
    static UserId cache_tUserId;
    public long lSelfId;
    public long lTargetId;
    public UserId tUserId;

    /**
     * Fields are first reset to null and zero, and then the setters write those same values back.
     */
    public GetRelationReq() {
        this.tUserId = null;
        this.lTargetId = 0L;
        this.lSelfId = 0L;
        this.setTUserId(this.tUserId);
        this.setLTargetId(this.lTargetId);
        this.setLSelfId(this.lSelfId);
    }

    /**
     * The null and zero defaults assigned first are immediately replaced by the arguments through
     * the setters.
     */
    public GetRelationReq(UserId tUserId, long lTargetId, long lSelfId) {
        this.tUserId = null;
        this.lTargetId = 0L;
        this.lSelfId = 0L;
        this.setTUserId(tUserId);
        this.setLTargetId(lTargetId);
        this.setLSelfId(lSelfId);
    }

    @Override  // com.duowan.taf.jce.JceStruct
    public String className() {
        return "DOMI.GetRelationReq";
    }

    @Override
    public Object clone() {
        Object copy;
        try {
            copy = super.clone();
        }
        catch(CloneNotSupportedException e) {
            copy = null;
        }
        return copy;
    }

    @Override  // android.os.Parcelable
    public int describeContents() {
        return 0;
    }

    @Override  // com.duowan.taf.jce.JceStruct
    public void display(StringBuilder sb, int indent) {
        JceDisplayer displayer = new JceDisplayer(sb, indent);
        displayer.display(this.tUserId, "tUserId");
        displayer.display(this.lTargetId, "lTargetId");
        displayer.display(this.lSelfId, "lSelfId");
    }

    @Override
    public boolean equals(Object object) {
        if(this == object) {
            return true;
        }
        if(object != null && this.getClass() == object.getClass()) {
            GetRelationReq other = (GetRelationReq)object;
            // All three fields must match; the two longs are compared by value through the JceUtil
            // overloads.
            return JceUtil.equals(this.tUserId, other.tUserId) && JceUtil.equals(this.lTargetId, other.lTargetId) && JceUtil.equals(this.lSelfId, other.lSelfId);
        }
        return false;
    }

    @Override  // com.duowan.taf.jce.JceStruct
    public String fullClassName() {
        return "com.duowan.DOMI.GetRelationReq";
    }

    public long getLSelfId() {
        return this.lSelfId;
    }

    public long getLTargetId() {
        return this.lTargetId;
    }

    public UserId getTUserId() {
        return this.tUserId;
    }

    @Override
    public int hashCode() {
        // Each long is folded to an int by JceUtil.hashCode, and Arrays.hashCode then combines the
        // three in tag order.
        return Arrays.hashCode(new int[]{JceUtil.hashCode(this.tUserId), JceUtil.hashCode(this.lTargetId), JceUtil.hashCode(this.lSelfId)});
    }

    @Override  // com.duowan.taf.jce.JceStruct
    public void readFrom(JceInputStream stream) {
        // The shared prototype is created on the first decode and only indicates the type to read
        // at tag 0.
        if(GetRelationReq.cache_tUserId == null) {
            GetRelationReq.cache_tUserId = new UserId();
        }
        this.setTUserId(((UserId)stream.read(GetRelationReq.cache_tUserId, 0, false)));
        // The current value is passed as the default, so if tag 1 is absent lTargetId keeps what
        // it held, for example zero on a fresh instance.
        this.setLTargetId(stream.read(this.lTargetId, 1, false));
        this.setLSelfId(stream.read(this.lSelfId, 2, false));
    }

    public void setLSelfId(long lSelfId) {
        this.lSelfId = lSelfId;
    }

    public void setLTargetId(long lTargetId) {
        this.lTargetId = lTargetId;
    }

    public void setTUserId(UserId tUserId) {
        this.tUserId = tUserId;
    }

    @Override  // android.os.Parcelable
    public void writeToParcel(Parcel parcel, int flag) {
        JceOutputStream stream = new JceOutputStream();
        this.writeTo(stream);
        parcel.writeByteArray(stream.toByteArray());
    }

    @Override  // com.duowan.taf.jce.JceStruct
    public void writeTo(JceOutputStream stream) {
        if(this.tUserId != null) {
            stream.write(this.tUserId, 0);
        }
        // Unlike tUserId, the longs have no null state and are always written, so tags 1 and 2 are
        // present even when both ids are zero.
        stream.write(this.lTargetId, 1);
        stream.write(this.lSelfId, 2);
    }
}
