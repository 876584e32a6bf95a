/*
 * Holds a response made of three nested JCE structs: a return code, channel info and room info.
 * writeTo encodes the three under tags 0 to 2, and readFrom decodes the same tags using static
 * template objects. The Parcelable methods carry that whole JCE encoding as one byte array.
 * equals, hashCode and display all cover the same three fields in tag order.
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
 * 根据频道链接获取房间信息的响应包
 */
public class GetChannelRoomInfoByShareLinkRsp extends JceStruct implements Cloneable, Parcelable {

    /**
     * 返回码
     */
    public CommonRetCode tRetCode = null;

    /**
     * 频道信息
     */
    public ChannelInfoVx tCInfo = null;

    /**
     * 房间信息
     */
    public ChannelRoomInfoVx tCRInfo = null;

    /**
     * Each field's own null default is passed back through its setter, so every field stays null
     * until it is set or read.
     */
    public GetChannelRoomInfoByShareLinkRsp() {
        setTRetCode(tRetCode);
        setTCInfo(tCInfo);
        setTCRInfo(tCRInfo);
    }

    public GetChannelRoomInfoByShareLinkRsp(CommonRetCode tRetCode, ChannelInfoVx tCInfo, ChannelRoomInfoVx tCRInfo) {
        setTRetCode(tRetCode);
        setTCInfo(tCInfo);
        setTCRInfo(tCRInfo);
    }

    public CommonRetCode getTRetCode() {
        return tRetCode;
    }

    public void setTRetCode(CommonRetCode tRetCode) {
        this.tRetCode = tRetCode;
    }

    public ChannelInfoVx getTCInfo() {
        return tCInfo;
    }

    public void setTCInfo(ChannelInfoVx tCInfo) {
        this.tCInfo = tCInfo;
    }

    public ChannelRoomInfoVx getTCRInfo() {
        return tCRInfo;
    }

    public void setTCRInfo(ChannelRoomInfoVx tCRInfo) {
        this.tCRInfo = tCRInfo;
    }

    /**
     * Equality needs an exact class match, so a subclass instance never equals a base one; the
     * three fields are then compared one by one with JceUtil.equals.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        GetChannelRoomInfoByShareLinkRsp other = (GetChannelRoomInfoByShareLinkRsp) o;

        return (JceUtil.equals(tRetCode, other.tRetCode) && JceUtil.equals(tCInfo, other.tCInfo) && JceUtil.equals(tCRInfo, other.tCRInfo));
    }

    /**
     * Hashes the same three fields that equals compares, so equal objects give equal hashes.
     */
    @Override
    public int hashCode() {
        return Arrays.hashCode(new int[] { 
            JceUtil.hashCode(tRetCode), 
            JceUtil.hashCode(tCInfo), 
            JceUtil.hashCode(tCRInfo)
        });
    }


    /**
     * Object.clone makes a shallow copy, so the copy shares the same nested struct objects; the
     * exception is swallowed, so a failed clone returns null.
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
     * A field is written only when it is non-null. A response with only tRetCode set encodes just
     * tag 0. readFrom must use the same tag numbers 0, 1 and 2.
     */
    @Override
    public void writeTo(JceOutputStream _os) {
        if (tRetCode != null) {
            _os.write((JceStruct) tRetCode, 0);
        }
        if (tCInfo != null) {
            _os.write((JceStruct) tCInfo, 1);
        }
        if (tCRInfo != null) {
            _os.write((JceStruct) tCRInfo, 2);
        }
    }

    /**
     * These templates tell the input stream which struct type to decode for each tag. Each is
     * created on the first readFrom call and then shared by every instance.
     */
    static CommonRetCode cache_tRetCode;
    static ChannelInfoVx cache_tCInfo;
    static ChannelRoomInfoVx cache_tCRInfo;

    @Override
    public void readFrom(JceInputStream _is) {
        if (cache_tRetCode == null) {
            cache_tRetCode = new CommonRetCode();
        }
        // Passing false marks tag 0 as optional, so an encoding without it is not treated as an
        // error.
        setTRetCode((CommonRetCode) _is.read((JceStruct) cache_tRetCode, 0, false));
        if (cache_tCInfo == null) {
            cache_tCInfo = new ChannelInfoVx();
        }
        setTCInfo((ChannelInfoVx) _is.read((JceStruct) cache_tCInfo, 1, false));
        if (cache_tCRInfo == null) {
            cache_tCRInfo = new ChannelRoomInfoVx();
        }
        setTCRInfo((ChannelRoomInfoVx) _is.read((JceStruct) cache_tCRInfo, 2, false));
    }

    @Override
    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(tRetCode, "tRetCode");
        _ds.display(tCInfo, "tCInfo");
        _ds.display(tCRInfo, "tCRInfo");
    }


    /**
     * Writes the full JCE encoding as a single byte array and ignores the flags argument;
     * createFromParcel must read it back with createByteArray.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        JceOutputStream _os = new JceOutputStream();
        writeTo(_os);
        parcel.writeByteArray(_os.toByteArray());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<GetChannelRoomInfoByShareLinkRsp> CREATOR = new Parcelable.Creator<GetChannelRoomInfoByShareLinkRsp>() {
        @Override
        public GetChannelRoomInfoByShareLinkRsp createFromParcel(Parcel parcel) {
            byte[] _data = parcel.createByteArray();
            JceInputStream _is = new JceInputStream();
            _is.warp(_data);
            GetChannelRoomInfoByShareLinkRsp ret = new GetChannelRoomInfoByShareLinkRsp();
            ret.readFrom(_is);
            return ret;
        }

        @Override
        public GetChannelRoomInfoByShareLinkRsp[] newArray(int size) {
            return new GetChannelRoomInfoByShareLinkRsp[size];
        }
    };

    /**
     * Returns the short name with the DOMI module prefix, while fullClassName returns the Java
     * package path.
     */
    public String className() {
        return "DOMI.GetChannelRoomInfoByShareLinkRsp";
    }

    public String fullClassName() {
        return "com.duowan.DOMI.GetChannelRoomInfoByShareLinkRsp";
    }
}
