/*
 * Holds a request made of a user identity and a long channel id, and converts it to and from JCE
 * tagged binary form, with tId under tag 0 and the id under tag 1. The Android Parcel path stores
 * that encoding as one byte array, so writeToParcel and CREATOR both rely on writeTo and readFrom.
 * Only tId needs a static decode template, shared by every instance and created on the first read.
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

public class GetChannelBaseInfoVxReq extends JceStruct implements Cloneable, Parcelable {

    public String className() {
        return "DOMI.GetChannelBaseInfoVxReq";
    }

    public String fullClassName() {
        return "com.duowan.DOMI.GetChannelBaseInfoVxReq";
    }

    public UserId tId = null;
    /**
     * Primitive long, so it has no null state; 0 is the value of a fresh request.
     */
    public long lChannelId = 0;

    /**
     * Leaves tId null and lChannelId at 0; the setter calls do not change them.
     */
    public GetChannelBaseInfoVxReq() {

        setTId(this.tId);
        setLChannelId(this.lChannelId);
    }

    public GetChannelBaseInfoVxReq(UserId tId, long lChannelId) {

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

    /**
     * Matches only the exact same class; the identity and the channel id are both compared through
     * JceUtil.equals.
     */
    @Override
    public boolean equals(Object o) {

        if (this == o) {
            return true;
        }
        if (null == o || getClass() != o.getClass()) {
            return false;
        }

        GetChannelBaseInfoVxReq t = (GetChannelBaseInfoVxReq) o;

        return (JceUtil.equals(this.tId, t.tId) && JceUtil.equals(this.lChannelId, t.lChannelId));
    }

    /**
     * Combined as 961 + 31*h0 + h1, so hashes 1 and 3 give 995.
     */
    @Override
    public int hashCode() {

        int[] iRet = new int[2];

        iRet[0] = JceUtil.hashCode(tId);
        iRet[1] = JceUtil.hashCode(lChannelId);

        return Arrays.hashCode(iRet);
    }

    /**
     * Shallow copy: the UserId object is shared, while the long value is duplicated.
     */
    @Override
    public Object clone() {

        Object o = null;
        try {
            o = super.clone();
        } catch (CloneNotSupportedException e) {
        }

        return o;
    }

    @Override
    public void writeTo(JceOutputStream _os) {

        if (null != this.tId) {
            _os.write(this.tId, 0);
        }

        // Unlike tId, the channel id is written unconditionally, even when it is 0.
        _os.write(this.lChannelId, 1);

    }

    /**
     * Shared static template telling readFrom to decode tag 0 as a UserId.
     */
    static UserId cache_tId;

    @Override
    public void readFrom(JceInputStream _is) {

        if (null == cache_tId) {
            cache_tId = new UserId();
        }

        setTId((UserId) _is.read(cache_tId, 0, false));

        // The field's current value is passed to read along with tag 1, with required set to
        // false.
        setLChannelId(_is.read(lChannelId, 1, false));

    }

    @Override
    public void display(StringBuilder sb, int level) {

        JceDisplayer _ds = new JceDisplayer(sb, level);

        _ds.display(this.tId, "tId");

        _ds.display(this.lChannelId, "lChannelId");

    }

    @Override
    public int describeContents() {

        return 0;
    }

    /**
     * Decodes the parcel's byte array into a fresh request through readFrom.
     */
    public static final Creator<GetChannelBaseInfoVxReq> CREATOR = new Creator<GetChannelBaseInfoVxReq>() {

        @Override
        public GetChannelBaseInfoVxReq createFromParcel(Parcel _source) {

            byte[] bytes = _source.createByteArray();
            JceInputStream _inStream = new JceInputStream();
            _inStream.warp(bytes);
            GetChannelBaseInfoVxReq req = new GetChannelBaseInfoVxReq();
            req.readFrom(_inStream);
            return req;
        }

        @Override
        public GetChannelBaseInfoVxReq[] newArray(int size) {

            return new GetChannelBaseInfoVxReq[size];
        }
    };

    /**
     * flags are ignored; the parcel receives exactly the bytes produced by writeTo.
     */
    @Override
    public void writeToParcel(Parcel _dest, int flags) {

        JceOutputStream _outStream = new JceOutputStream();

        this.writeTo(_outStream);
        _dest.writeByteArray(_outStream.toByteArray());

    }

}
