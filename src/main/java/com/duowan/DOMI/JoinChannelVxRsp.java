/*
 * Holds the reply to a join-channel request: a common return code, the channel's info and the
 * channel room info, as JCE tags 0, 1 and 2. On write, each of the three tags is optional and is
 * skipped when its field is null. readFrom decodes each tag through a lazily created static
 * template of the matching type. The Parcelable methods carry the same JCE bytes as one byte
 * array. equals, hashCode and display treat all three fields alike.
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
 * 加入队伍返回
 * 
 */
public class JoinChannelVxRsp extends JceStruct implements Cloneable, Parcelable {

    /**
     * Pairs with writeToParcel: it decodes the byte array that method wrote through readFrom, so
     * any change to the tag layout affects both.
     */
    public static final Parcelable.Creator<JoinChannelVxRsp> CREATOR = new Parcelable.Creator<JoinChannelVxRsp>() {
        @Override
        public JoinChannelVxRsp createFromParcel(Parcel p) {
            byte[] data = p.createByteArray();
            JceInputStream jis = new JceInputStream();
            jis.warp(data);

            JoinChannelVxRsp jceStruct = new JoinChannelVxRsp();
            jceStruct.readFrom(jis);
            return jceStruct;
        }

        @Override
        public JoinChannelVxRsp[] newArray(int size) {
            return new JoinChannelVxRsp[size];
        }
    };

    /**
     * Field initializers have already set all three fields to null, so these setter calls leave
     * them null.
     */
    public JoinChannelVxRsp() {
        setTRetCode(tRetCode);
        setTCInfo(tCInfo);
        setTCRInfo(tCRInfo);
    }

    public JoinChannelVxRsp(CommonRetCode tRetCode, ChannelInfoVx tCInfo,
            ChannelRoomInfoVx tCRInfo) {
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

    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;
        if (o == null)
            return false;
        if (getClass() != o.getClass())
            return false;
        JoinChannelVxRsp other = (JoinChannelVxRsp) o;
        // All three fields must match through JceUtil.equals, including fields still null from the
        // default constructor.
        return (JceUtil.equals(tRetCode, other.tRetCode)
                && JceUtil.equals(tCInfo, other.tCInfo) && JceUtil.equals(
                tCRInfo, other.tCRInfo));
    }

    @Override
    public int hashCode() {
        // Combines the same three fields as equals via Arrays.hashCode, so equal replies hash
        // alike.
        int[] a = new int[] { JceUtil.hashCode(tRetCode),
                JceUtil.hashCode(tCInfo), JceUtil.hashCode(tCRInfo) };
        return Arrays.hashCode(a);
    }

    @Override
    public Object clone() {
        // Yields super.clone()'s result, or null if that throws; the nested structs are not
        // re-created here.
        Object o = null;
        try {
            o = super.clone();
        } catch (CloneNotSupportedException ex) {
            // ignore error, should never happen.
        }
        return o;
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        // Every field is skipped when null, so an instance from the no-argument constructor writes
        // no tags at all.
        if (null != tRetCode) {
            // 公共返回码
            _os.write(tRetCode, 0);
        }
        if (null != tCInfo) {
            // 小队信息
            _os.write(tCInfo, 1);
        }
        if (null != tCRInfo) {
            // 小队房间信息
            _os.write(tCRInfo, 2);
        }
    }

    @Override
    public void readFrom(JceInputStream _is) {
        // Each template is created only on its first use, then reused by every later readFrom on
        // any instance.
        if (JoinChannelVxRsp.cache_tRetCode == null) {
            JoinChannelVxRsp.cache_tRetCode = new CommonRetCode();
        }
        setTRetCode((CommonRetCode) _is.read(JoinChannelVxRsp.cache_tRetCode,
                0, false));
        if (JoinChannelVxRsp.cache_tCInfo == null) {
            JoinChannelVxRsp.cache_tCInfo = new ChannelInfoVx();
        }
        // Tag 1 is read as optional, with the shared ChannelInfoVx template passed in for the
        // read.
        setTCInfo((ChannelInfoVx) _is.read(JoinChannelVxRsp.cache_tCInfo, 1,
                false));
        if (JoinChannelVxRsp.cache_tCRInfo == null) {
            JoinChannelVxRsp.cache_tCRInfo = new ChannelRoomInfoVx();
        }
        setTCRInfo((ChannelRoomInfoVx) _is.read(
                JoinChannelVxRsp.cache_tCRInfo, 2, false));
    }

    @Override
    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(tRetCode, "tRetCode");
        _ds.display(tCInfo, "tCInfo");
        _ds.display(tCRInfo, "tCRInfo");
    }

    public CommonRetCode tRetCode = null;// 公共返回码
    public ChannelInfoVx tCInfo = null;// 小队信息
    public ChannelRoomInfoVx tCRInfo = null;// 小队房间信息

    /**
     * The flags argument is unused; the JCE encoding from writeTo becomes one byte array in the
     * parcel.
     */
    @Override
    public void writeToParcel(Parcel p, int i) {
        JceOutputStream jos = new JceOutputStream();
        writeTo(jos);
        p.writeByteArray(jos.toByteArray());
    }

    /**
     * Zero tells Parcel this object carries no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    public String className() {
        return "DOMI.JoinChannelVxRsp";
    }

    public String fullClassName() {
        return "com.duowan.DOMI.JoinChannelVxRsp";
    }

    /**
     * Static read templates, one per struct field, shared by all instances and set by the null
     * checks in readFrom.
     */
    static CommonRetCode cache_tRetCode;

    static ChannelInfoVx cache_tCInfo;

    static ChannelRoomInfoVx cache_tCRInfo;

}
