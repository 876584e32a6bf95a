/*
 * Holds a return code and channel information for the reply to a share-link join, and converts
 * them between JCE bytes and Android parcels. writeTo emits tRetCode under tag 0 and tInfo under
 * tag 1; readFrom reads those tags back in the same order, so adding a field means giving it a new
 * tag in both methods. The parcel path encodes through writeTo and decodes through readFrom. Each
 * struct field has a static cache_ sample shared by all instances, which readFrom creates on first
 * use to tell the stream which type to decode.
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

public class JoinChannelFromShareLinkRsp extends JceStruct implements Cloneable, Parcelable {

    public JoinChannelFromShareLinkRsp() {
        // Neither field has an initializer, so both setters store null and a default reply encodes
        // with no fields.
        this.setTRetCode(this.tRetCode);
        this.setTInfo(this.tInfo);
    }

    public JoinChannelFromShareLinkRsp(CommonRetCode retCode, ChannelInfo info) {
        this.setTRetCode(retCode);
        this.setTInfo(info);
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
    public boolean equals(Object other) {
        if(this == other) {
            return true;
        } else if(other != null && this.getClass() == other.getClass()) {
            JoinChannelFromShareLinkRsp rsp = (JoinChannelFromShareLinkRsp)other;
            // Both fields must match, the same pair hashCode mixes, so equal replies hash equally.
            return JceUtil.equals(this.tRetCode, rsp.tRetCode) && JceUtil.equals(this.tInfo, rsp.tInfo);
        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        // Arrays.hashCode combines the two field hashes in order, so swapping their values gives a
        // different hash.
        int[] values = new int[]{JceUtil.hashCode(this.tRetCode), JceUtil.hashCode(this.tInfo)};
        int hash = Arrays.hashCode(values);
        return hash;
    }

    @Override
    public Object clone() {
        Object copy = null;

        try {
            // The copy is shallow: the clone shares the CommonRetCode and ChannelInfo objects; if
            // cloning throws, null is returned.
            copy = super.clone();
        } catch (CloneNotSupportedException e) {
            ;
        }

        return copy;
    }

    @Override
    public void writeTo(JceOutputStream stream) {
        // Each null field is left out, so a reply with only a return code encodes just tag 0.
        if(null != this.tRetCode) {
            stream.write(this.tRetCode, 0);
        }

        if(null != this.tInfo) {
            stream.write(this.tInfo, 1);
        }

    }

    @Override
    public void readFrom(JceInputStream stream) {
        // The sample is created only when missing, so it is built once and shared by every later
        // decode.
        if(cache_tRetCode == null) {
            cache_tRetCode = new CommonRetCode();
        }

        this.setTRetCode((CommonRetCode)stream.read(cache_tRetCode, 0, false));
        // The ChannelInfo sample is set up only after tag 0 is read, and is likewise built once.
        if(cache_tInfo == null) {
            cache_tInfo = new ChannelInfo();
        }

        // Tag 1 is optional, so a reply carrying only a return code decodes without an error.
        this.setTInfo((ChannelInfo)stream.read(cache_tInfo, 1, false));
    }

    @Override
    public void display(StringBuilder builder, int level) {
        JceDisplayer displayer = new JceDisplayer(builder, level);
        displayer.display(this.tRetCode, "tRetCode");
        displayer.display(this.tInfo, "tInfo");
    }

    public String className() {
        return "DOMI.JoinChannelFromShareLinkRsp";
    }

    public String fullClassName() {
        return "com.duowan.DOMI.JoinChannelFromShareLinkRsp";
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // The flags argument is not used; the parcel stores the JCE bytes from writeTo as one
        // array.
        JceOutputStream stream = new JceOutputStream();
        this.writeTo(stream);
        byte[] bytes = stream.toByteArray();
        parcel.writeByteArray(bytes);
    }

    public static final Parcelable.Creator<JoinChannelFromShareLinkRsp> CREATOR = new Parcelable.Creator<JoinChannelFromShareLinkRsp>() {
        @Override
        public JoinChannelFromShareLinkRsp createFromParcel(Parcel parcel) {
            byte[] bytes = parcel.createByteArray();
            JceInputStream stream = new JceInputStream();
            stream.warp(bytes);
            // Starts from the default reply, whose fields are null, and then lets readFrom set
            // both.
            JoinChannelFromShareLinkRsp rsp = new JoinChannelFromShareLinkRsp();
            rsp.readFrom(stream);
            return rsp;
        }

        @Override
        public JoinChannelFromShareLinkRsp[] newArray(int size) {
            return new JoinChannelFromShareLinkRsp[size];
        }
    };
    static CommonRetCode cache_tRetCode;
    public CommonRetCode tRetCode;
    static ChannelInfo cache_tInfo;
    public ChannelInfo tInfo;

}
