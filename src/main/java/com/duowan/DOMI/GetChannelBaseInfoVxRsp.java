/*
 * Holds a response made of a CommonRetCode and a ChannelInfoVx record, and converts it to and from
 * JCE tagged binary form, with the code under tag 0 and the record under tag 1. Android Parcel
 * transport wraps that encoding as one byte array, so writeToParcel and CREATOR both depend on
 * writeTo and readFrom. Decoding uses one static template per field, shared by every instance and
 * created lazily on the first readFrom.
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

public class GetChannelBaseInfoVxRsp extends JceStruct implements Cloneable, Parcelable {

    public String className() {
        return "DOMI.GetChannelBaseInfoVxRsp";
    }

    public String fullClassName() {
        return "com.duowan.DOMI.GetChannelBaseInfoVxRsp";
    }

    public CommonRetCode tRetCode = null;
    public ChannelInfoVx tCInfo = null;

    /**
     * Both fields remain null; the setter calls leave them unchanged.
     */
    public GetChannelBaseInfoVxRsp() {

        setTRetCode(this.tRetCode);
        setTCInfo(this.tCInfo);
    }

    public GetChannelBaseInfoVxRsp(CommonRetCode tRetCode, ChannelInfoVx tCInfo) {

        setTRetCode(tRetCode);
        setTCInfo(tCInfo);

    }

    public CommonRetCode getTRetCode() {

        return this.tRetCode;
    }

    public void setTRetCode(CommonRetCode tRetCode) {

        this.tRetCode = tRetCode;
    }

    public ChannelInfoVx getTCInfo() {

        return this.tCInfo;
    }

    public void setTCInfo(ChannelInfoVx tCInfo) {

        this.tCInfo = tCInfo;
    }

    /**
     * Only an object of exactly this class can match; the return code and the channel record are
     * compared with JceUtil.equals.
     */
    @Override
    public boolean equals(Object o) {

        if (this == o) {
            return true;
        }
        if (null == o || getClass() != o.getClass()) {
            return false;
        }

        GetChannelBaseInfoVxRsp t = (GetChannelBaseInfoVxRsp) o;

        return (JceUtil.equals(this.tRetCode, t.tRetCode) && JceUtil.equals(this.tCInfo, t.tCInfo));
    }

    /**
     * Field hashes combine as 961 + 31*h0 + h1; for example, 2 and 0 give 1023.
     */
    @Override
    public int hashCode() {

        int[] iRet = new int[2];

        iRet[0] = JceUtil.hashCode(tRetCode);
        iRet[1] = JceUtil.hashCode(tCInfo);

        return Arrays.hashCode(iRet);
    }

    /**
     * The clone is shallow and shares the CommonRetCode and ChannelInfoVx objects with the
     * original.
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
     * Null fields write no tag, so a response carrying only a return code encodes tag 0 alone.
     */
    @Override
    public void writeTo(JceOutputStream _os) {

        if (null != this.tRetCode) {
            _os.write(this.tRetCode, 0);
        }

        if (null != this.tCInfo) {
            _os.write(this.tCInfo, 1);
        }

    }

    /**
     * Static templates that tell the stream which struct types sit under tags 0 and 1; every
     * instance uses the same pair.
     */
    static CommonRetCode cache_tRetCode;
    static ChannelInfoVx cache_tCInfo;

    @Override
    public void readFrom(JceInputStream _is) {

        if (null == cache_tRetCode) {
            cache_tRetCode = new CommonRetCode();
        }

        setTRetCode((CommonRetCode) _is.read(cache_tRetCode, 0, false));

        // Created once on the first read; later reads reuse the same template.
        if (null == cache_tCInfo) {
            cache_tCInfo = new ChannelInfoVx();
        }

        // Tag 1 is optional; the cast assumes the decoded value is a ChannelInfoVx, as the
        // template asks.
        setTCInfo((ChannelInfoVx) _is.read(cache_tCInfo, 1, false));

    }

    /**
     * Writes both fields, labeled by name, into sb through a JceDisplayer at the given level.
     */
    @Override
    public void display(StringBuilder sb, int level) {

        JceDisplayer _ds = new JceDisplayer(sb, level);

        _ds.display(this.tRetCode, "tRetCode");

        _ds.display(this.tCInfo, "tCInfo");

    }

    @Override
    public int describeContents() {

        return 0;
    }

    /**
     * Rebuilds a response from the single byte array written by writeToParcel, decoding it through
     * readFrom.
     */
    public static final Creator<GetChannelBaseInfoVxRsp> CREATOR = new Creator<GetChannelBaseInfoVxRsp>() {

        @Override
        public GetChannelBaseInfoVxRsp createFromParcel(Parcel _source) {

            byte[] bytes = _source.createByteArray();
            JceInputStream _inStream = new JceInputStream();
            _inStream.warp(bytes);
            GetChannelBaseInfoVxRsp rsp = new GetChannelBaseInfoVxRsp();
            rsp.readFrom(_inStream);
            return rsp;
        }

        @Override
        public GetChannelBaseInfoVxRsp[] newArray(int size) {

            return new GetChannelBaseInfoVxRsp[size];
        }
    };

    /**
     * Encodes through writeTo and stores the bytes as one array; flags are not consulted.
     */
    @Override
    public void writeToParcel(Parcel _dest, int flags) {

        JceOutputStream _outStream = new JceOutputStream();

        this.writeTo(_outStream);
        _dest.writeByteArray(_outStream.toByteArray());

    }

}
