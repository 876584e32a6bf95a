/*
 * Holds a request made of a nested user object and a long channel id, which are encoded with tags
 * 0 and 1 in the same tagged binary format. readFrom mirrors writeTo, and Android parceling wraps
 * that same encoding in one byte array.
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
 * Both fields are public, and the setters only assign.
 */
public class GetMyChannelMsgIDVxReq extends JceStruct implements Cloneable, Parcelable {
    public UserId tId = null;
    public long lChannelId = 0;
    static UserId cache_tId;

    /**
     * Leaves tId null and lChannelId zero.
     */
    public GetMyChannelMsgIDVxReq() {
        setTId(this.tId);
        setLChannelId(this.lChannelId);
    }

    public GetMyChannelMsgIDVxReq(UserId tId, long lChannelId) {
        setTId(tId);
        setLChannelId(lChannelId);
    }

    public String className() {
        return "DOMI.GetMyChannelMsgIDVxReq";
    }

    public String fullClassName() {
        return "com.duowan.DOMI.GetMyChannelMsgIDVxReq";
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

    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        GetMyChannelMsgIDVxReq other = (GetMyChannelMsgIDVxReq) o;
        // Equal only when both tId and lChannelId match through JceUtil.equals.
        if (!JceUtil.equals(this.tId, other.tId) || !JceUtil.equals(this.lChannelId, other.lChannelId)) {
            return false;
        }
        return true;
    }

    /**
     * Combines the hashes of the same two fields that equals checks.
     */
    public int hashCode() {
        return Arrays.hashCode(new int[]{JceUtil.hashCode(this.tId), JceUtil.hashCode(this.lChannelId)});
    }

    public Object clone() {
        try {
            return super.clone();
        } catch (CloneNotSupportedException e) {
            return null;
        }
    }

    /**
     * tId is skipped when it is null. lChannelId is always written, even when it is zero.
     */
    public void writeTo(JceOutputStream _os) {
        if (this.tId != null) {
            _os.write(this.tId, 0);
        }
        // Tag 1 must match the tag that readFrom uses for lChannelId.
        _os.write(this.lChannelId, 1);
    }

    /**
     * cache_tId is shared by all instances and is created once. It serves as the template for
     * decoding tag 0, and neither tag is required.
     */
    public void readFrom(JceInputStream _is) {
        if (cache_tId == null) {
            cache_tId = new UserId();
        }
        setTId((UserId) _is.read(cache_tId, 0, false));
        // If tag 1 is absent, the current lChannelId is passed as the fallback and is kept.
        setLChannelId(_is.read(this.lChannelId, 1, false));
    }

    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.tId, "tId");
        _ds.display(this.lChannelId, "lChannelId");
    }

    public int describeContents() {
        return 0;
    }

    /**
     * flags is ignored. The parcel holds only the writeTo bytes, as one array.
     */
    public void writeToParcel(Parcel out, int flags) {
        JceOutputStream _os = new JceOutputStream();
        writeTo(_os);
        out.writeByteArray(_os.toByteArray());
    }

    public static final Parcelable.Creator<GetMyChannelMsgIDVxReq> CREATOR = new Parcelable.Creator<GetMyChannelMsgIDVxReq>() {
        // Reverses writeToParcel by reading the byte array and decoding it through readFrom on a
        // new instance.
        public GetMyChannelMsgIDVxReq createFromParcel(Parcel in) {
            byte[] data = in.createByteArray();
            JceInputStream _is = new JceInputStream();
            _is.warp(data);
            GetMyChannelMsgIDVxReq _js = new GetMyChannelMsgIDVxReq();
            _js.readFrom(_is);
            return _js;
        }

        public GetMyChannelMsgIDVxReq[] newArray(int size) {
            return new GetMyChannelMsgIDVxReq[size];
        }
    };
}
