/*
 * Holds a response made of a common return code and a ChannelInfoVx struct, with JCE encoding for
 * the wire and Parcel support for Android. Tag 0 carries the return code and tag 1 carries the
 * channel info, both optional on read and skipped on write when null. The Parcel methods wrap the
 * JCE bytes as one array, so one field layout serves both transports. Two static templates,
 * created on first decode and shared by every instance, tell readFrom which struct types to build.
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

public class GetChannelInfoByShareLinkVxRsp extends JceStruct implements Cloneable, Parcelable {

    /**
     * This is a static template for tag 0. It is shared class-wide and built lazily in readFrom.
     */
    static CommonRetCode cache_tRetCode;
    public CommonRetCode tRetCode = null;

    /**
     * This is a static template for tag 1, of type ChannelInfoVx rather than ChannelInfo. It is
     * created on first use.
     */
    static ChannelInfoVx cache_tCInfo;
    public ChannelInfoVx tCInfo = null;

    /**
     * Both fields stay null after this constructor. writeTo would emit nothing for such an object.
     */
    public GetChannelInfoByShareLinkVxRsp() {
        setTRetCode(this.tRetCode);
        setTCInfo(this.tCInfo);
    }

    public GetChannelInfoByShareLinkVxRsp(CommonRetCode tRetCode, ChannelInfoVx tCInfo) {
        setTRetCode(tRetCode);
        setTCInfo(tCInfo);
    }

    public CommonRetCode getTRetCode() {
        return this.tRetCode;
    }

    public void setTRetCode(CommonRetCode retCode) {
        this.tRetCode = retCode;
    }

    public ChannelInfoVx getTCInfo() {
        return this.tCInfo;
    }

    public void setTCInfo(ChannelInfoVx info) {
        this.tCInfo = info;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Only objects of this exact class can be equal, so a subclass never matches even with the
        // same field values.
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        GetChannelInfoByShareLinkVxRsp getChannelInfoByShareLinkVxRsp = (GetChannelInfoByShareLinkVxRsp) obj;
        return JceUtil.equals(this.tRetCode, getChannelInfoByShareLinkVxRsp.tRetCode) && JceUtil.equals(this.tCInfo, getChannelInfoByShareLinkVxRsp.tCInfo);
    }

    @Override
    public int hashCode() {
        // With return-code hash h0 and info hash h1 the result is 961+31*h0+h1. For example, 2 and
        // 3 give 961+62+3 = 1026.
        return Arrays.hashCode(new int[]{JceUtil.hashCode(this.tRetCode), JceUtil.hashCode(this.tCInfo)});
    }

    @Override
    public Object clone() {
        // On CloneNotSupportedException this returns null, so a caller that uses the copy directly
        // must check for null first.
        try {
            return super.clone();
        } catch (CloneNotSupportedException e) {
            return null;
        }
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        // Null structs are not written, so their tags are absent. readFrom reads both tags as
        // optional to accept that.
        if (this.tRetCode != null) {
            jceOutputStream.write((JceStruct) this.tRetCode, 0);
        }
        if (this.tCInfo != null) {
            jceOutputStream.write((JceStruct) this.tCInfo, 1);
        }
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        // The templates are built lazily, once per class, before the reads that need them.
        if (cache_tRetCode == null) {
            cache_tRetCode = new CommonRetCode();
        }
        setTRetCode((CommonRetCode) jceInputStream.read((JceStruct) cache_tRetCode, 0, false));
        if (cache_tCInfo == null) {
            cache_tCInfo = new ChannelInfoVx();
        }
        // Tag 1 must stay in step with writeTo, which places tCInfo at tag 1.
        setTCInfo((ChannelInfoVx) jceInputStream.read((JceStruct) cache_tCInfo, 1, false));
    }

    @Override
    public void display(StringBuilder sb, int i) {
        JceDisplayer jceDisplayer = new JceDisplayer(sb, i);
        jceDisplayer.display((JceStruct) this.tRetCode, "tRetCode");
        jceDisplayer.display((JceStruct) this.tCInfo, "tCInfo");
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * This serializes through writeTo into a new stream, and the Parcel gets the bytes as one
     * array. The flags argument has no effect.
     */
    public void writeToParcel(Parcel parcel, int i) {
        JceOutputStream jceOutputStream = new JceOutputStream();
        writeTo(jceOutputStream);
        parcel.writeByteArray(jceOutputStream.toByteArray());
    }

    public static final Parcelable.Creator<GetChannelInfoByShareLinkVxRsp> CREATOR = new Parcelable.Creator<GetChannelInfoByShareLinkVxRsp>() {
        // This decodes what writeToParcel produced: the byte array is wrapped in a JCE stream and
        // read into a default-constructed response.
        public GetChannelInfoByShareLinkVxRsp createFromParcel(Parcel parcel) {
            byte[] bytes = parcel.createByteArray();
            JceInputStream jceInputStream = new JceInputStream();
            jceInputStream.warp(bytes);
            GetChannelInfoByShareLinkVxRsp getChannelInfoByShareLinkVxRsp = new GetChannelInfoByShareLinkVxRsp();
            getChannelInfoByShareLinkVxRsp.readFrom(jceInputStream);
            return getChannelInfoByShareLinkVxRsp;
        }

        public GetChannelInfoByShareLinkVxRsp[] newArray(int i) {
            return new GetChannelInfoByShareLinkVxRsp[i];
        }
    };

    public String fullClassName() {
        return "com.duowan.DOMI.GetChannelInfoByShareLinkVxRsp";
    }

    public String className() {
        return "DOMI.GetChannelInfoByShareLinkVxRsp";
    }
}
