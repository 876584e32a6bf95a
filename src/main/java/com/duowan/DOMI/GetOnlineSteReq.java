/*
 * Carries a request made of a user identifier struct and a long ID. It is encoded under JCE tags 0
 * and 1 and sent across Android parcels as the bytes of that encoding. writeTo and readFrom must
 * use matching tag numbers, and the parcel methods simply call them around a byte array. readFrom
 * relies on a static UserId prototype that is created on first use and shared by all instances.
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

public class GetOnlineSteReq extends JceStruct implements Cloneable, Parcelable {

    public UserId tUserId = null;

    public long lDomiID = 0;

    public GetOnlineSteReq() {
        setTUserId(tUserId);
        setLDomiID(lDomiID);
    }

    public GetOnlineSteReq(UserId tUserId, long lDomiID) {
        setTUserId(tUserId);
        setLDomiID(lDomiID);
    }

    public UserId getTUserId() {
        return tUserId;
    }

    public void setTUserId(UserId tUserId) {
        this.tUserId = tUserId;
    }

    public long getLDomiID() {
        return lDomiID;
    }

    public void setLDomiID(long lDomiID) {
        this.lDomiID = lDomiID;
    }


    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || this.getClass() != o.getClass()) return false;

        GetOnlineSteReq that = (GetOnlineSteReq) o;

        return
                JceUtil.equals(this.tUserId, that.tUserId) &&
                        JceUtil.equals(this.lDomiID, that.lDomiID);
    }


    public int hashCode() {
        return Arrays.hashCode(new int[]{
                JceUtil.hashCode(this.tUserId),
                JceUtil.hashCode(this.lDomiID),
        });
    }


    public Object clone() {
        Object o = null;
        try {
            o = super.clone();
        } catch (CloneNotSupportedException e) {
        }
        return o;
    }

    /**
     * The struct is written only when it is non-null, but the long is always written. For example,
     * tUserId null and lDomiID 42 produce only tag 1, carrying 42.
     */
    public void writeTo(JceOutputStream _os) {
        if (null != this.tUserId) {
            _os.write(tUserId, 0);
        }
        _os.write(lDomiID, 1);
    }

    static UserId cache_tUserId;

    public void readFrom(JceInputStream _is) {
        if (null == cache_tUserId) {
            cache_tUserId = new UserId();
        }
        this.setTUserId((UserId) (_is.read(cache_tUserId, 0, false)));
        // The current field value is passed as the default the stream falls back to when tag 1 is
        // absent, so a fresh instance keeps 0.
        this.setLDomiID((long) (_is.read(lDomiID, 1, false)));
    }


    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(tUserId, "tUserId");
        _ds.display(lDomiID, "lDomiID");
    }


    /**
     * Stores the whole JCE encoding as one byte array, which createFromParcel reads back with
     * createByteArray. The two calls must stay paired.
     */
    public void writeToParcel(Parcel parcel, int flags) {
        JceOutputStream _os = new JceOutputStream();
        this.writeTo(_os);
        parcel.writeByteArray(_os.toByteArray());
    }


    public int describeContents() {
        return 0;
    }


    /**
     * Both names are string literals, so they do not follow the class if it is renamed or moved.
     */
    public String fullClassName() {
        return "com.duowan.DOMI.GetOnlineSteReq";
    }


    public String className() {
        return "DOMI.GetOnlineSteReq";
    }


    public static final Creator<GetOnlineSteReq> CREATOR = new Creator<GetOnlineSteReq>() {

        public GetOnlineSteReq createFromParcel(Parcel parcel) {
            byte[] _buf = parcel.createByteArray();
            JceInputStream _is = new JceInputStream();
            _is.warp(_buf);
            GetOnlineSteReq _ret = new GetOnlineSteReq();
            _ret.readFrom(_is);
            return _ret;
        }


        public GetOnlineSteReq[] newArray(int size) {
            return new GetOnlineSteReq[size];
        }
    };
}
