/*
 * Carries a request made of a user id and a long channel id, and converts it between a tagged
 * binary stream, under tags 0 and 1, and an Android Parcel. The parcel methods delegate to writeTo
 * and readFrom, so both paths produce the same encoding. equals and hashCode compare exactly these
 * two fields.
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

public class GetChannelInfoVxReq extends JceStruct implements Cloneable, Parcelable {
    public UserId tId                = null;
    public long   lChannelId         = 0;

    /**
     * Running the defaults through the setters leaves tId null and lChannelId 0.
     */
    public GetChannelInfoVxReq() {
        setTId(tId);
        setLChannelId(lChannelId);
    }

    public GetChannelInfoVxReq(UserId tId, long lChannelId) {
        setTId(tId);
        setLChannelId(lChannelId);
    }

    public UserId getTId() {
        return tId;
    }

    public void setTId(UserId tId) {
        this.tId = tId;
    }

    public long getLChannelId() {
        return lChannelId;
    }

    public void setLChannelId(long lChannelId) {
        this.lChannelId = lChannelId;
    }

    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null) return false;
        // An exact class comparison, so instances of subclasses are never equal to this one.
        if (getClass() != o.getClass()) return false;
        GetChannelInfoVxReq other = (GetChannelInfoVxReq)o;

        return (
                JceUtil.equals(tId, other.tId) && JceUtil.equals(lChannelId, other.lChannelId));

    }

    public int hashCode() {
        int[] __h = new int[2];
        __h[0] = JceUtil.hashCode(tId);
        __h[1] = JceUtil.hashCode(lChannelId);

        // For field hashes h0 and h1 the result is 31 * (31 + h0) + h1, which keeps equal objects
        // at equal hashes.
        return Arrays.hashCode(__h);
    }

    public Object clone() {
        Object o = null;

        try {
            o = super.clone();
        } catch (CloneNotSupportedException e) {
            ;
        }

        return o;
    }

    public void writeTo(JceOutputStream _os) {
        // A null tId produces no tag 0. lChannelId is always written under tag 1, even when it is
        // 0.
        if (null != tId) {
            _os.write(tId, 0);
        }

        _os.write(lChannelId, 1);
    }

    /**
     * This template is shared statically across instances and created once, the first time
     * readFrom runs. It names the struct type for tag 0.
     */
    static UserId cache_tId = null;

    public void readFrom(JceInputStream _is) {

        if (null == cache_tId) {
            cache_tId = new UserId();
        }

        setTId((UserId)_is.read(cache_tId, 0, false));

        // An optional read: a missing tag 1 returns the value passed in, so the current channel id
        // stays.
        setLChannelId(_is.read(lChannelId, 1, false));
    }

    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(tId, "tId");
        _ds.display(lChannelId, "lChannelId");
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel parcel, int flag) {
        JceOutputStream os = new JceOutputStream();
        writeTo(os);
        // The encoded fields travel as a single byte array, which createFromParcel unwraps and
        // reads back with readFrom.
        parcel.writeByteArray(os.toByteArray());
    }

    public static final Parcelable.Creator<GetChannelInfoVxReq> CREATOR = new Parcelable.Creator<GetChannelInfoVxReq>() {
        public GetChannelInfoVxReq createFromParcel(Parcel _pl) {
            byte[] data = _pl.createByteArray();
            JceInputStream jis = new JceInputStream();
            jis.warp(data);
            GetChannelInfoVxReq: {
                GetChannelInfoVxReq result = new GetChannelInfoVxReq();
                result.readFrom(jis);
                return result;
            }
        }

        public GetChannelInfoVxReq[] newArray(int i) {
            return new GetChannelInfoVxReq[i];
        }
    };

    public String className() {
        return "DOMI.GetChannelInfoVxReq";
    }

    public String fullClassName() {
        return "com.duowan.DOMI.GetChannelInfoVxReq";
    }
}
