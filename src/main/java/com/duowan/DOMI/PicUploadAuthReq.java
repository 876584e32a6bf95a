/*
 * Encodes a request record of a user id and an integer type as a JCE struct under tags 0 and 1. It
 * carries the record through Android Parcels by wrapping that encoding in a byte array. readFrom
 * mirrors writeTo tag for tag, and createFromParcel and writeToParcel depend on both.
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

public class PicUploadAuthReq extends JceStruct implements Cloneable, Parcelable {
    /**
     * Shared, lazily built template passed to the stream when tag 0 is decoded; one object serves
     * every PicUploadAuthReq.
     */
    static UserId cache_tId;
    public static final Parcelable.Creator<PicUploadAuthReq> CREATOR = new Parcelable.Creator<PicUploadAuthReq>() {
        @Override
        public PicUploadAuthReq createFromParcel(Parcel parcel) {
            // Reverses writeToParcel: the byte array is the full JCE encoding, so readFrom
            // rebuilds every field from it.
            byte[] buff = parcel.createByteArray();
            JceInputStream _is = new JceInputStream();
            _is.warp(buff);
            PicUploadAuthReq ret = new PicUploadAuthReq();
            ret.readFrom(_is);
            return ret;
        }

        @Override
        public PicUploadAuthReq[] newArray(int i) {
            return new PicUploadAuthReq[i];
        }
    };
    public int iPicType = 0;
    public UserId tId = null;

    public PicUploadAuthReq() {
        // Re-applies the field initializers through the setters, leaving tId null and iPicType 0.
        setTId(this.tId);
        setIPicType(this.iPicType);
    }

    public PicUploadAuthReq(UserId tId, int iPicType) {
        setTId(tId);
        setIPicType(iPicType);
    }

    public UserId getTId() {
        return this.tId;
    }

    public void setTId(UserId tId) {
        this.tId = tId;
    }

    public int getIPicType() {
        return this.iPicType;
    }

    public void setIPicType(int iPicType) {
        this.iPicType = iPicType;
    }

    @Override // com.duowan.taf.jce.JceStruct
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        PicUploadAuthReq other = (PicUploadAuthReq) obj;
        // The getClass check above keeps subclass instances unequal; both fields must match.
        return JceUtil.equals(this.tId, other.tId) && JceUtil.equals(this.iPicType, other.iPicType);
    }

    @Override // com.duowan.taf.jce.JceStruct
    public int hashCode() {
        // Arrays.hashCode over two entries gives (31 + h0) * 31 + h1, where h0 and h1 are the
        // per-field hashes.
        return Arrays.hashCode(new int[]{JceUtil.hashCode(this.tId), JceUtil.hashCode(this.iPicType)});
    }

    @Override // com.duowan.taf.jce.JceStruct
    public Object clone() {
        try {
            return super.clone();
        } catch (CloneNotSupportedException e) {
            // Returns null rather than throwing if cloning is refused.
            return null;
        }
    }

    @Override // com.duowan.taf.jce.JceStruct
    public void writeTo(JceOutputStream _os) {
        // A null tId is left out of the encoding, while iPicType at tag 1 is always written.
        if (this.tId != null) {
            _os.write(this.tId, 0);
        }
        _os.write(this.iPicType, 1);
    }

    @Override // com.duowan.taf.jce.JceStruct
    public void readFrom(JceInputStream _is) {
        if (cache_tId == null) {
            cache_tId = new UserId();
        }
        setTId((UserId) _is.read(cache_tId, 0, false));
        // Both tags are optional, and iPicType's current value is the fallback when tag 1 is
        // missing.
        setIPicType(_is.read(this.iPicType, 1, false));
    }

    @Override // com.duowan.taf.jce.JceStruct
    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.tId, "tId");
        _ds.display(this.iPicType, "iPicType");
    }

    @Override // android.os.Parcelable
    public int describeContents() {
        return 0;
    }

    @Override // android.os.Parcelable
    public void writeToParcel(Parcel parcel, int i) {
        JceOutputStream _os = new JceOutputStream();
        writeTo(_os);
        // The flags argument is not used; the parcel receives one byte array holding the whole
        // struct.
        parcel.writeByteArray(_os.toByteArray());
    }

    public String fullClassName() {
        return "com.duowan.DOMI.PicUploadAuthReq";
    }

    public String className() {
        return "DOMI.PicUploadAuthReq";
    }
}
