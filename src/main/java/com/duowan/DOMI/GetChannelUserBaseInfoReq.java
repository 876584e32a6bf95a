/*
 * Holds a request pairing a user struct with a channel id, and converts it between the JCE
 * encoding, Android parcels and a text dump. writeTo and readFrom agree on tag 0 for the user and
 * tag 1 for the id. The parcel creator decodes the bytes that writeToParcel wrote into a fresh
 * instance.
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

public class GetChannelUserBaseInfoReq extends JceStruct implements Cloneable, Parcelable {
    public UserId tId = null;
    /**
     * Defaults to 0 and is written on every encode, even when it is 0.
     */
    public long lChannelId = 0;

    /**
     * Each setter gets the field's own default, leaving tId null and lChannelId 0.
     */
    public GetChannelUserBaseInfoReq() {
        setTId(this.tId);
        setLChannelId(this.lChannelId);
    }

    public GetChannelUserBaseInfoReq(UserId tId, long lChannelId) {
        setTId(tId);
        setLChannelId(lChannelId);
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
        GetChannelUserBaseInfoReq other = (GetChannelUserBaseInfoReq) o;
        if (!JceUtil.equals(this.tId, other.tId) || !JceUtil.equals(this.lChannelId, other.lChannelId)) {
            return false;
        }
        return true;
    }

    /**
     * Combines the same two fields that equals compares, so equal requests hash alike.
     */
    public int hashCode() {
        return Arrays.hashCode(new int[]{JceUtil.hashCode(this.tId), JceUtil.hashCode(this.lChannelId)});
    }

    /**
     * This is a shallow copy, so the clone shares the same UserId object.
     */
    public Object clone() {
        Object o = null;
        try {
            return super.clone();
        } catch (CloneNotSupportedException e) {
            return o;
        }
    }

    /**
     * A null tId is skipped, and the output then holds tag 1 alone.
     */
    public void writeTo(JceOutputStream _os) {
        if (this.tId != null) {
            _os.write(this.tId, 0);
        }
        _os.write(this.lChannelId, 1);
    }

    /**
     * Built on the first decode and shared by all instances as the type template for tag 0.
     */
    static UserId cache_tId;

    public void readFrom(JceInputStream _is) {
        if (cache_tId == null) {
            cache_tId = new UserId();
        }
        setTId((UserId) _is.read(cache_tId, 0, false));
        // The current value is passed as the default, so a stream without tag 1 leaves lChannelId
        // unchanged.
        setLChannelId(_is.read(this.lChannelId, 1, false));
    }

    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.tId, "tId");
        _ds.display(this.lChannelId, "lChannelId");
    }

    public void writeToParcel(Parcel parcel, int flag) {
        JceOutputStream os = new JceOutputStream();
        writeTo(os);
        parcel.writeByteArray(os.toByteArray());
    }

    public static final Parcelable.Creator<GetChannelUserBaseInfoReq> CREATOR = new Parcelable.Creator<GetChannelUserBaseInfoReq>() {
        public GetChannelUserBaseInfoReq createFromParcel(Parcel parcel) {
            byte[] buf = parcel.createByteArray();
            JceInputStream is = new JceInputStream();
            is.warp(buf);
            GetChannelUserBaseInfoReq stRet = new GetChannelUserBaseInfoReq();
            stRet.readFrom(is);
            return stRet;
        }

        public GetChannelUserBaseInfoReq[] newArray(int i) {
            return new GetChannelUserBaseInfoReq[i];
        }
    };

    /**
     * No file descriptors are placed in the parcel, only a byte array.
     */
    public int describeContents() {
        return 0;
    }

    public String className() {
        return "DOMI.GetChannelUserBaseInfoReq";
    }

    public String fullClassName() {
        return "com.duowan.DOMI.GetChannelUserBaseInfoReq";
    }
}
