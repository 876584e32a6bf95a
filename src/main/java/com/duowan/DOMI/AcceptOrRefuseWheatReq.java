/*
 * Holds a request made of a UserId, a long invite id and an int type, and converts it to and from
 * the JCE tagged binary format. writeTo writes the fields under tags 0, 1 and 2, and readFrom
 * reads back the same tags, so the two must change together. Parcel transport reuses this
 * encoding: writeToParcel stores the JCE bytes as one byte array, and CREATOR decodes them into a
 * fresh default instance through readFrom.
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

/**
 接受或拒绝上麦申请
 */
public class AcceptOrRefuseWheatReq extends JceStruct implements Cloneable,Parcelable {

    /**
     * Created lazily by the first readFrom and then shared by all instances. It is only passed to
     * stream.read to tell the decoder which struct type tag 0 holds.
     */
    static UserId cache_tUserId;
    public UserId tUserId = null;
    public long lInviteId = 0L;
    public int iType = 0;

    /**
     * Each setter receives the field's own initial value: a null user, invite id 0 and type 0.
     * readFrom keeps these values for any tag the stream lacks.
     */
    public AcceptOrRefuseWheatReq() {
        this.setTUserId(this.tUserId);
        this.setLInviteId(this.lInviteId);
        this.setIType(this.iType);
    }

    public AcceptOrRefuseWheatReq(UserId userId, long inviteId, int type) {
        this.setTUserId(userId);
        this.setLInviteId(inviteId);
        this.setIType(type);
    }

    public UserId getTUserId() {
        return tUserId;
    }

    public void setTUserId(UserId tUserId) {
        this.tUserId = tUserId;
    }

    public long getLInviteId() {
        return lInviteId;
    }

    public void setLInviteId(long lInviteId) {
        this.lInviteId = lInviteId;
    }

    public int getIType() {
        return iType;
    }

    public void setIType(int iType) {
        this.iType = iType;
    }

    @Override
    public boolean equals(Object o) {
        if(this == o) {

            return true;
        }

        // The exact runtime class must match, so a subclass instance never equals a plain one. All
        // three fields are compared pairwise through JceUtil.equals.
        if(o != null && this.getClass() == o.getClass()) {
            AcceptOrRefuseWheatReq other = (AcceptOrRefuseWheatReq)o;
            if(!JceUtil.equals(this.tUserId, other.tUserId) || !JceUtil.equals(this.lInviteId, other.lInviteId) || !JceUtil.equals(this.iType, other.iType)) {
                return false;
            }

            return true;
        }

        return false;
    }

    /**
     * Hashes the same three fields that equals compares, so equal requests hash alike.
     */
    public int hashCode() {
        return Arrays.hashCode(new int[]{JceUtil.hashCode(this.tUserId), JceUtil.hashCode(this.lInviteId), JceUtil.hashCode(this.iType)});
    }

    public Object clone() {

        Object cloned = null;
        try {
            // If CloneNotSupportedException is thrown, it is swallowed and null is returned.
            cloned = super.clone();
        } catch (CloneNotSupportedException e) {
        }
        return cloned;
    }

    public void writeTo(JceOutputStream stream) {
        // A null tUserId is left out of the stream. The numeric fields are always written, even
        // when they are zero.
        if(this.tUserId != null) {
            stream.write(this.tUserId, 0);
        }

        stream.write(this.lInviteId, 1);
        stream.write(this.iType, 2);
    }

    public void readFrom(JceInputStream stream) {
        if (cache_tUserId == null) {
            cache_tUserId = new UserId();
        }
        // Every tag is optional. The current field values are passed in as the fallbacks for
        // absent tags.
        this.setTUserId ((UserId)stream.read(cache_tUserId, 0, false));
        this.setLInviteId (stream.read(this.lInviteId, 1, false));
        this.setIType (stream.read(this.iType, 2, false));
    }

    public void display(StringBuilder builder, int indent) {
        JceDisplayer displayer = new JceDisplayer(builder, indent);
        displayer.display(this.tUserId, "tUserId");
        displayer.display(this.lInviteId, "lInviteId");
        displayer.display(this.iType, "iType");
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The flags are ignored. The parcel carries only the JCE bytes, so any change to writeTo
     * changes the parcel format.
     */
    public void writeToParcel(Parcel parcel, int flags) {
        JceOutputStream stream = new JceOutputStream();
        this.writeTo(stream);
        parcel.writeByteArray(stream.toByteArray());
    }

    public String className() {
        return "DOMI.AcceptOrRefuseWheatReq";
    }

    public String fullClassName() {
        return "com.duowan.DOMI.AcceptOrRefuseWheatReq";
    }

    public static final Creator<AcceptOrRefuseWheatReq> CREATOR = new Creator<AcceptOrRefuseWheatReq>() {
        public AcceptOrRefuseWheatReq createFromParcel(Parcel parcel) {
            // The bytes must be the ones writeToParcel wrote, because they are decoded with the
            // same readFrom tags.
            byte[] bytes = parcel.createByteArray();
            JceInputStream stream = new JceInputStream();
            stream.warp(bytes);
            AcceptOrRefuseWheatReq req = new AcceptOrRefuseWheatReq();
            req.readFrom(stream);
            return req;
        }

        public AcceptOrRefuseWheatReq[] newArray(int size) {
            return new AcceptOrRefuseWheatReq[size];
        }
    };
}
