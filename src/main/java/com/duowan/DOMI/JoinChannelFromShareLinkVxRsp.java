/*
 * Holds the reply to the Vx share-link join: a return code, channel info and channel-room info,
 * converted between JCE bytes and Android parcels. writeTo emits the three fields under tags 0, 1
 * and 2 in that order, and readFrom reads the same tags in the same order, so a tag change must be
 * made in both. writeToParcel wraps writeTo and CREATOR wraps readFrom around a single byte array.
 * Each struct field has a static cache_ sample that all instances share; readFrom creates each one
 * on first use and passes it to the stream as the type to decode.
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

public class JoinChannelFromShareLinkVxRsp extends JceStruct implements Cloneable, Parcelable {

    public JoinChannelFromShareLinkVxRsp() {
        // None of the three fields has an initializer, so all are set to null and a default reply
        // encodes to no fields.
        this.setTRetCode(this.tRetCode);
        this.setTCInfo(this.tCInfo);
        this.setTCRInfo(this.tCRInfo);
    }

    public JoinChannelFromShareLinkVxRsp(CommonRetCode retCode, ChannelInfoVx channelInfo, ChannelRoomInfoVx roomInfo) {
        // Each argument is stored as given, and any of them may be null.
        this.setTRetCode(retCode);
        this.setTCInfo(channelInfo);
        this.setTCRInfo(roomInfo);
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

    public void setTCInfo(ChannelInfoVx channelInfo) {
        this.tCInfo = channelInfo;
    }

    public ChannelRoomInfoVx getTCRInfo() {
        return this.tCRInfo;
    }

    public void setTCRInfo(ChannelRoomInfoVx roomInfo) {
        this.tCRInfo = roomInfo;
    }

    @Override
    public boolean equals(Object other) {
        if(this == other) {
            return true;
        } else if(other != null && this.getClass() == other.getClass()) {
            JoinChannelFromShareLinkVxRsp rsp = (JoinChannelFromShareLinkVxRsp)other;
            // All three fields must match, the same three that hashCode mixes, which keeps equals
            // and hashCode consistent.
            return JceUtil.equals(this.tRetCode, rsp.tRetCode) && JceUtil.equals(this.tCInfo, rsp.tCInfo) && JceUtil.equals(this.tCRInfo, rsp.tCRInfo);
        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        // The three field hashes are combined in tag order; changing any one of them changes the
        // array passed to Arrays.hashCode.
        int[] values = new int[]{JceUtil.hashCode(this.tRetCode), JceUtil.hashCode(this.tCInfo), JceUtil.hashCode(this.tCRInfo)};
        int hash = Arrays.hashCode(values);
        return hash;
    }

    @Override
    public Object clone() {
        Object copy = null;

        try {
            // The copy is shallow and shares all three nested objects with the original; if
            // cloning throws, null is returned.
            copy = super.clone();
        } catch (CloneNotSupportedException e) {
            ;
        }

        return copy;
    }

    @Override
    public void writeTo(JceOutputStream stream) {
        // Each field is written only when non-null, so for example a reply with a return code and
        // room info but no channel info encodes tags 0 and 2.
        if(null != this.tRetCode) {
            stream.write(this.tRetCode, 0);
        }

        if(null != this.tCInfo) {
            stream.write(this.tCInfo, 1);
        }

        if(null != this.tCRInfo) {
            stream.write(this.tCRInfo, 2);
        }

    }

    @Override
    public void readFrom(JceInputStream stream) {
        // Each cached sample is created only if missing, so each is built once, on the first
        // decode by any instance.
        if(cache_tRetCode == null) {
            cache_tRetCode = new CommonRetCode();
        }

        this.setTRetCode((CommonRetCode)stream.read(cache_tRetCode, 0, false));
        if(cache_tCInfo == null) {
            cache_tCInfo = new ChannelInfoVx();
        }

        // Tags are read in ascending order, the same order writeTo emits them.
        this.setTCInfo((ChannelInfoVx)stream.read(cache_tCInfo, 1, false));
        if(cache_tCRInfo == null) {
            cache_tCRInfo = new ChannelRoomInfoVx();
        }

        // Tag 2 is optional like the others, so a missing room info does not stop decoding.
        this.setTCRInfo((ChannelRoomInfoVx)stream.read(cache_tCRInfo, 2, false));
    }

    @Override
    public void display(StringBuilder builder, int level) {
        JceDisplayer displayer = new JceDisplayer(builder, level);
        displayer.display(this.tRetCode, "tRetCode");
        displayer.display(this.tCInfo, "tCInfo");
        displayer.display(this.tCRInfo, "tCRInfo");
    }

    public String className() {
        return "DOMI.JoinChannelFromShareLinkVxRsp";
    }

    public String fullClassName() {
        return "com.duowan.DOMI.JoinChannelFromShareLinkVxRsp";
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // The flags argument is not used; the parcel carries the JCE encoding produced by writeTo.
        JceOutputStream stream = new JceOutputStream();
        this.writeTo(stream);
        byte[] bytes = stream.toByteArray();
        parcel.writeByteArray(bytes);
    }

    public static final Parcelable.Creator<JoinChannelFromShareLinkVxRsp> CREATOR = new Parcelable.Creator<JoinChannelFromShareLinkVxRsp>() {
        @Override
        public JoinChannelFromShareLinkVxRsp createFromParcel(Parcel parcel) {
            byte[] bytes = parcel.createByteArray();
            JceInputStream stream = new JceInputStream();
            stream.warp(bytes);
            // Starts from the default reply, with all three fields null, and lets readFrom fill
            // them in.
            JoinChannelFromShareLinkVxRsp rsp = new JoinChannelFromShareLinkVxRsp();
            rsp.readFrom(stream);
            return rsp;
        }

        @Override
        public JoinChannelFromShareLinkVxRsp[] newArray(int size) {
            return new JoinChannelFromShareLinkVxRsp[size];
        }
    };
    static CommonRetCode cache_tRetCode;
    public CommonRetCode tRetCode;
    static ChannelInfoVx cache_tCInfo;
    public ChannelInfoVx tCInfo;
    static ChannelRoomInfoVx cache_tCRInfo;
    public ChannelRoomInfoVx tCRInfo;

}
