/*
 * Holds a response made of a common return code and a channel-info struct, with JCE binary
 * encoding and Android Parcel support. writeTo puts the return code at tag 0 and the channel info
 * at tag 1, and readFrom reads the same tags back. writeToParcel and CREATOR pass the object
 * through a Parcel as a JCE byte array, so both transports share one layout. The two static cache
 * fields are templates shared by all instances and filled on the first decode.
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

public class GetChannelInfoByShareLinkRsp extends JceStruct implements Cloneable, Parcelable {

    /**
     * This is a static template used only by readFrom to name the struct type of tag 0. All
     * instances share it.
     */
    static CommonRetCode cache_tRetCode;
    public CommonRetCode tRetCode = null;

    /**
     * This is a static template for tag 1, created the first time any instance decodes.
     */
    static ChannelInfo cache_tInfo;
    public ChannelInfo tInfo = null;

    /**
     * Both fields start null, and re-setting them here keeps them null. A response built this way
     * writes an empty payload.
     */
    public GetChannelInfoByShareLinkRsp() {
        setTRetCode(this.tRetCode);
        setTInfo(this.tInfo);
    }

    public GetChannelInfoByShareLinkRsp(CommonRetCode tRetCode, ChannelInfo tInfo) {
        setTRetCode(tRetCode);
        setTInfo(tInfo);
    }

    public CommonRetCode getTRetCode() {
        return this.tRetCode;
    }

    public void setTRetCode(CommonRetCode retCode) {
        this.tRetCode = retCode;
    }

    public ChannelInfo getTInfo() {
        return this.tInfo;
    }

    public void setTInfo(ChannelInfo info) {
        this.tInfo = info;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // The check requires the exact same runtime class, so subclass instances never compare
        // equal to this class.
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        GetChannelInfoByShareLinkRsp getChannelInfoByShareLinkRsp = (GetChannelInfoByShareLinkRsp) obj;
        return JceUtil.equals(this.tRetCode, getChannelInfoByShareLinkRsp.tRetCode) && JceUtil.equals(this.tInfo, getChannelInfoByShareLinkRsp.tInfo);
    }

    @Override
    public int hashCode() {
        // The two field hashes are mixed as 961+31*h0+h1. For example, hashes 1 and 4 give
        // 961+31+4 = 996. Only the fields that equals compares are used.
        return Arrays.hashCode(new int[]{JceUtil.hashCode(this.tRetCode), JceUtil.hashCode(this.tInfo)});
    }

    @Override
    public Object clone() {
        // This returns null instead of propagating CloneNotSupportedException, so callers must
        // check the result for null.
        try {
            return super.clone();
        } catch (CloneNotSupportedException e) {
            return null;
        }
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        // Each struct is written only when it is non-null. Because of this, a response without
        // channel info simply has no tag 1.
        if (this.tRetCode != null) {
            jceOutputStream.write((JceStruct) this.tRetCode, 0);
        }
        if (this.tInfo != null) {
            jceOutputStream.write((JceStruct) this.tInfo, 1);
        }
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        // The template is created lazily on the first decode and then reused by every later call
        // on any instance.
        if (cache_tRetCode == null) {
            cache_tRetCode = new CommonRetCode();
        }
        setTRetCode((CommonRetCode) jceInputStream.read((JceStruct) cache_tRetCode, 0, false));
        if (cache_tInfo == null) {
            cache_tInfo = new ChannelInfo();
        }
        // Tag 1 is read as optional, matching writeTo, which may leave it out.
        setTInfo((ChannelInfo) jceInputStream.read((JceStruct) cache_tInfo, 1, false));
    }

    @Override
    public void display(StringBuilder sb, int i) {
        JceDisplayer jceDisplayer = new JceDisplayer(sb, i);
        jceDisplayer.display((JceStruct) this.tRetCode, "tRetCode");
        jceDisplayer.display((JceStruct) this.tInfo, "tInfo");
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * This encodes with writeTo into a fresh JCE stream and stores the result as one Parcel byte
     * array. The flags are not used.
     */
    public void writeToParcel(Parcel parcel, int i) {
        JceOutputStream jceOutputStream = new JceOutputStream();
        writeTo(jceOutputStream);
        parcel.writeByteArray(jceOutputStream.toByteArray());
    }

    public static final Parcelable.Creator<GetChannelInfoByShareLinkRsp> CREATOR = new Parcelable.Creator<GetChannelInfoByShareLinkRsp>() {
        // This reads the byte array that writeToParcel stored, wraps it in a JCE stream and fills
        // a new default instance through readFrom.
        public GetChannelInfoByShareLinkRsp createFromParcel(Parcel parcel) {
            byte[] bytes = parcel.createByteArray();
            JceInputStream jceInputStream = new JceInputStream();
            jceInputStream.warp(bytes);
            GetChannelInfoByShareLinkRsp getChannelInfoByShareLinkRsp = new GetChannelInfoByShareLinkRsp();
            getChannelInfoByShareLinkRsp.readFrom(jceInputStream);
            return getChannelInfoByShareLinkRsp;
        }

        public GetChannelInfoByShareLinkRsp[] newArray(int i) {
            return new GetChannelInfoByShareLinkRsp[i];
        }
    };

    public String fullClassName() {
        return "com.duowan.DOMI.GetChannelInfoByShareLinkRsp";
    }

    public String className() {
        return "DOMI.GetChannelInfoByShareLinkRsp";
    }
}
