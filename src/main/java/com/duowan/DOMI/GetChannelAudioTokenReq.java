/*
 * Wraps a single user identity as a request and converts it to and from JCE tagged binary form
 * under tag 0. Android Parcel support stores that encoding as one byte array, so writeToParcel and
 * CREATOR both reuse writeTo and readFrom.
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

public class GetChannelAudioTokenReq extends JceStruct implements Cloneable, Parcelable {

    public String className() {
        return "DOMI.GetChannelAudioTokenReq";
    }

    public String fullClassName() {
        return "com.duowan.DOMI.GetChannelAudioTokenReq";
    }

    public UserId tId = null;

    /**
     * tId stays null; the setter call leaves it unchanged.
     */
    public GetChannelAudioTokenReq() {

        setTId(this.tId);
    }

    public GetChannelAudioTokenReq(UserId tId) {

        setTId(tId);

    }

    public UserId getTId() {

        return this.tId;
    }

    public void setTId(UserId tId) {

        this.tId = tId;
    }

    /**
     * Equal only to another object of exactly this class whose tId matches under JceUtil.equals.
     */
    @Override
    public boolean equals(Object o) {

        if (this == o) {
            return true;
        }
        if (null == o || getClass() != o.getClass()) {
            return false;
        }

        GetChannelAudioTokenReq t = (GetChannelAudioTokenReq) o;

        return (JceUtil.equals(this.tId, t.tId));
    }

    /**
     * A one-element array hashes to 31+h, so a tId hash of 7 gives 38.
     */
    @Override
    public int hashCode() {

        int[] iRet = new int[1];

        iRet[0] = JceUtil.hashCode(tId);

        return Arrays.hashCode(iRet);
    }

    /**
     * Shallow copy: the clone points at the same UserId object.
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

    /**
     * With tId null nothing is written, so the encoding is empty.
     */
    @Override
    public void writeTo(JceOutputStream _os) {

        if (null != this.tId) {
            _os.write(this.tId, 0);
        }

    }

    /**
     * Static template telling the stream to decode tag 0 as a UserId; it is created on the first
     * readFrom and shared by every instance.
     */
    static UserId cache_tId;

    @Override
    public void readFrom(JceInputStream _is) {

        if (null == cache_tId) {
            cache_tId = new UserId();
        }

        // Tag 0 is read with required set to false.
        setTId((UserId) _is.read(cache_tId, 0, false));

    }

    @Override
    public void display(StringBuilder sb, int level) {

        JceDisplayer _ds = new JceDisplayer(sb, level);

        _ds.display(this.tId, "tId");

    }

    @Override
    public int describeContents() {

        return 0;
    }

    /**
     * Recreates a request by decoding the parcel's byte array through readFrom.
     */
    public static final Creator<GetChannelAudioTokenReq> CREATOR = new Creator<GetChannelAudioTokenReq>() {

        @Override
        public GetChannelAudioTokenReq createFromParcel(Parcel _source) {

            byte[] bytes = _source.createByteArray();
            JceInputStream _inStream = new JceInputStream();
            _inStream.warp(bytes);
            GetChannelAudioTokenReq req = new GetChannelAudioTokenReq();
            req.readFrom(_inStream);
            return req;
        }

        @Override
        public GetChannelAudioTokenReq[] newArray(int size) {

            return new GetChannelAudioTokenReq[size];
        }
    };

    /**
     * flags are not used; the parcel receives the bytes produced by writeTo.
     */
    @Override
    public void writeToParcel(Parcel _dest, int flags) {

        JceOutputStream _outStream = new JceOutputStream();

        this.writeTo(_outStream);
        _dest.writeByteArray(_outStream.toByteArray());

    }

}
