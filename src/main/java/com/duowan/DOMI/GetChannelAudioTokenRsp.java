/*
 * Holds a response made of a CommonRetCode and an audio token string, and converts it to and from
 * JCE tagged binary form, with the code under tag 0 and the token under tag 1. Parcel transport
 * carries the same encoding as one byte array through writeTo and readFrom. Only the return code
 * needs a static decode template, which is shared by all instances and built on first use.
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

public class GetChannelAudioTokenRsp extends JceStruct implements Cloneable, Parcelable {

    public String className() {
        return "DOMI.GetChannelAudioTokenRsp";
    }

    public String fullClassName() {
        return "com.duowan.DOMI.GetChannelAudioTokenRsp";
    }

    public CommonRetCode tRetCode = null;
    /**
     * Starts as an empty string instead of null, so a fresh response still writes tag 1 unless the
     * setter is given null.
     */
    public String sAudioToken = "";

    /**
     * tRetCode stays null and sAudioToken stays ""; the setter calls leave them unchanged.
     */
    public GetChannelAudioTokenRsp() {

        setTRetCode(this.tRetCode);
        setSAudioToken(this.sAudioToken);
    }

    public GetChannelAudioTokenRsp(CommonRetCode tRetCode, String sAudioToken) {

        setTRetCode(tRetCode);
        setSAudioToken(sAudioToken);

    }

    public CommonRetCode getTRetCode() {

        return this.tRetCode;
    }

    public void setTRetCode(CommonRetCode tRetCode) {

        this.tRetCode = tRetCode;
    }

    public String getSAudioToken() {

        return this.sAudioToken;
    }

    public void setSAudioToken(String sAudioToken) {

        this.sAudioToken = sAudioToken;
    }

    /**
     * Matches only the exact same class; both the return code and the token string go through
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

        GetChannelAudioTokenRsp t = (GetChannelAudioTokenRsp) o;

        return (JceUtil.equals(this.tRetCode, t.tRetCode) && JceUtil.equals(this.sAudioToken, t.sAudioToken));
    }

    /**
     * Field hashes h0 and h1 combine as 961 + 31*h0 + h1, so 0 and 4 give 965.
     */
    @Override
    public int hashCode() {

        int[] iRet = new int[2];

        iRet[0] = JceUtil.hashCode(tRetCode);
        iRet[1] = JceUtil.hashCode(sAudioToken);

        return Arrays.hashCode(iRet);
    }

    /**
     * Shallow copy; the clone shares the CommonRetCode instance with the original.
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
     * Each field is written only when non-null, so a null token omits tag 1.
     */
    @Override
    public void writeTo(JceOutputStream _os) {

        if (null != this.tRetCode) {
            _os.write(this.tRetCode, 0);
        }

        if (null != this.sAudioToken) {
            _os.write(this.sAudioToken, 1);
        }

    }

    /**
     * Template used by readFrom to decode tag 0; the string field needs none because readString
     * already names its type.
     */
    static CommonRetCode cache_tRetCode;

    @Override
    public void readFrom(JceInputStream _is) {

        if (null == cache_tRetCode) {
            cache_tRetCode = new CommonRetCode();
        }

        setTRetCode((CommonRetCode) _is.read(cache_tRetCode, 0, false));

        // Tag 1 is optional, and whatever readString returns replaces the field, including the ""
        // default.
        setSAudioToken(_is.readString(1, false));

    }

    @Override
    public void display(StringBuilder sb, int level) {

        JceDisplayer _ds = new JceDisplayer(sb, level);

        _ds.display(this.tRetCode, "tRetCode");

        _ds.display(this.sAudioToken, "sAudioToken");

    }

    @Override
    public int describeContents() {

        return 0;
    }

    /**
     * Builds a response by decoding the parcel's byte array through readFrom on a new instance.
     */
    public static final Creator<GetChannelAudioTokenRsp> CREATOR = new Creator<GetChannelAudioTokenRsp>() {

        @Override
        public GetChannelAudioTokenRsp createFromParcel(Parcel _source) {

            byte[] bytes = _source.createByteArray();
            JceInputStream _inStream = new JceInputStream();
            _inStream.warp(bytes);
            GetChannelAudioTokenRsp rsp = new GetChannelAudioTokenRsp();
            rsp.readFrom(_inStream);
            return rsp;
        }

        @Override
        public GetChannelAudioTokenRsp[] newArray(int size) {

            return new GetChannelAudioTokenRsp[size];
        }
    };

    /**
     * Serializes with writeTo and writes the result as a single byte array; flags are ignored.
     */
    @Override
    public void writeToParcel(Parcel _dest, int flags) {

        JceOutputStream _outStream = new JceOutputStream();

        this.writeTo(_outStream);
        _dest.writeByteArray(_outStream.toByteArray());

    }

}
