/*
 * Holds a response made of a common return code and a ChannelInfo struct, and converts it to JCE
 * bytes and to an Android Parcel. writeTo places the return code at tag 0 and the channel info at
 * tag 1, skipping either when null, and readFrom reads both tags as optional. The Parcel methods
 * reuse that encoding as a single byte array. The static templates are created on first decode and
 * shared by every instance.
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

public class GetChannelInfoRsp extends JceStruct implements Cloneable, Parcelable {

    /**
     * This is a shared static template, built on the first readFrom and used to decode tag 0.
     */
    static CommonRetCode cache_tRetCode;
    public CommonRetCode tRetCode = null;

    /**
     * This is the template for tag 1. Like the one above, it is one object for the whole class.
     */
    static ChannelInfo cache_tInfo;
    public ChannelInfo tInfo = null;

    /**
     * No defaults other than null apply here. Both structs stay unset until a setter or readFrom
     * assigns them.
     */
    public GetChannelInfoRsp() {
        setTRetCode(this.tRetCode);
        setTInfo(this.tInfo);
    }

    public GetChannelInfoRsp(CommonRetCode tRetCode, ChannelInfo tInfo) {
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
        // Equality requires the exact same class, so a subclass instance is always unequal.
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        GetChannelInfoRsp getChannelInfoRsp = (GetChannelInfoRsp) obj;
        return JceUtil.equals(this.tRetCode, getChannelInfoRsp.tRetCode) && JceUtil.equals(this.tInfo, getChannelInfoRsp.tInfo);
    }

    @Override
    public int hashCode() {
        // The field hashes are combined as 961+31*h0+h1. For example, 0 and 9 give 970.
        return Arrays.hashCode(new int[]{JceUtil.hashCode(this.tRetCode), JceUtil.hashCode(this.tInfo)});
    }

    @Override
    public Object clone() {
        // A refused clone produces null, not an exception.
        try {
            return super.clone();
        } catch (CloneNotSupportedException e) {
            return null;
        }
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        // A null struct is not written, so a response with no channel info carries only tag 0.
        if (this.tRetCode != null) {
            jceOutputStream.write((JceStruct) this.tRetCode, 0);
        }
        if (this.tInfo != null) {
            jceOutputStream.write((JceStruct) this.tInfo, 1);
        }
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        // The template is built lazily and reused on every later decode, by this and every other
        // instance.
        if (cache_tRetCode == null) {
            cache_tRetCode = new CommonRetCode();
        }
        setTRetCode((CommonRetCode) jceInputStream.read((JceStruct) cache_tRetCode, 0, false));
        if (cache_tInfo == null) {
            cache_tInfo = new ChannelInfo();
        }
        // Tag 1 is read as optional, which matches writeTo leaving it out when tInfo is null.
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
     * This writes the JCE encoding from writeTo into the Parcel as one byte array and does not
     * consult the flags.
     */
    public void writeToParcel(Parcel parcel, int i) {
        JceOutputStream jceOutputStream = new JceOutputStream();
        writeTo(jceOutputStream);
        parcel.writeByteArray(jceOutputStream.toByteArray());
    }

    public static final Parcelable.Creator<GetChannelInfoRsp> CREATOR = new Parcelable.Creator<GetChannelInfoRsp>() {
        // This reads the single byte array back, wraps it in a JCE stream and fills a new default
        // instance through readFrom.
        public GetChannelInfoRsp createFromParcel(Parcel parcel) {
            byte[] bytes = parcel.createByteArray();
            JceInputStream jceInputStream = new JceInputStream();
            jceInputStream.warp(bytes);
            GetChannelInfoRsp getChannelInfoRsp = new GetChannelInfoRsp();
            getChannelInfoRsp.readFrom(jceInputStream);
            return getChannelInfoRsp;
        }

        public GetChannelInfoRsp[] newArray(int i) {
            return new GetChannelInfoRsp[i];
        }
    };

    public String fullClassName() {
        return "com.duowan.DOMI.GetChannelInfoRsp";
    }

    public String className() {
        return "DOMI.GetChannelInfoRsp";
    }
}
