/*
 * Holds the single return code of a reply to an audio join and converts it between JCE bytes and
 * Android parcels. writeTo puts tRetCode under tag 0 and readFrom reads tag 0 back, so the two
 * tags must stay the same. writeToParcel and CREATOR wrap those same two calls around one byte
 * array, so a parcel round trip is a JCE round trip. The static cache_tRetCode is shared by all
 * instances and serves readFrom only as a sample of the type to decode.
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

public class JoinChannelAudioRsp extends JceStruct implements Cloneable, Parcelable {

    public JoinChannelAudioRsp() {
        // tRetCode has no initializer, so this stores null; a reply built this way writes nothing
        // under tag 0.
        this.setTRetCode(this.tRetCode);
    }

    public JoinChannelAudioRsp(CommonRetCode retCode) {
        this.setTRetCode(retCode);
    }

    public CommonRetCode getTRetCode() {
        return this.tRetCode;
    }

    public void setTRetCode(CommonRetCode retCode) {
        this.tRetCode = retCode;
    }

    @Override
    public boolean equals(Object other) {
        if(this == other) {
            return true;
        } else if(other != null && this.getClass() == other.getClass()) {
            JoinChannelAudioRsp rsp = (JoinChannelAudioRsp)other;
            // Only tRetCode is compared, the same single field hashCode uses, so equal objects get
            // equal hashes.
            return JceUtil.equals(this.tRetCode, rsp.tRetCode);
        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        int[] values = new int[]{JceUtil.hashCode(this.tRetCode)};
        int hash = Arrays.hashCode(values);
        return hash;
    }

    @Override
    public Object clone() {
        Object copy = null;

        try {
            // The copy is shallow, so it shares the same CommonRetCode object with the original;
            // if cloning throws, null is returned.
            copy = super.clone();
        } catch (CloneNotSupportedException e) {
            ;
        }

        return copy;
    }

    @Override
    public void writeTo(JceOutputStream stream) {
        // A null return code is left out of the output instead of being written, so an empty reply
        // encodes to no fields.
        if(null != this.tRetCode) {
            stream.write(this.tRetCode, 0);
        }

    }

    @Override
    public void readFrom(JceInputStream stream) {
        // Created once, on the first readFrom of any instance, and reused after that as the type
        // sample for tag 0.
        if(cache_tRetCode == null) {
            cache_tRetCode = new CommonRetCode();
        }

        // The false argument makes tag 0 optional, so bytes without it decode without an error.
        this.setTRetCode((CommonRetCode)stream.read(cache_tRetCode, 0, false));
    }

    @Override
    public void display(StringBuilder builder, int level) {
        JceDisplayer displayer = new JceDisplayer(builder, level);
        displayer.display(this.tRetCode, "tRetCode");
    }

    public String className() {
        return "DOMI.JoinChannelAudioRsp";
    }

    public String fullClassName() {
        return "com.duowan.DOMI.JoinChannelAudioRsp";
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // The flags argument is not used; the parcel carries the whole struct as one JCE-encoded
        // byte array.
        JceOutputStream stream = new JceOutputStream();
        this.writeTo(stream);
        byte[] bytes = stream.toByteArray();
        parcel.writeByteArray(bytes);
    }

    public static final Parcelable.Creator<JoinChannelAudioRsp> CREATOR = new Parcelable.Creator<JoinChannelAudioRsp>() {
        @Override
        public JoinChannelAudioRsp createFromParcel(Parcel parcel) {
            byte[] bytes = parcel.createByteArray();
            JceInputStream stream = new JceInputStream();
            stream.warp(bytes);
            JoinChannelAudioRsp rsp = new JoinChannelAudioRsp();
            rsp.readFrom(stream);
            return rsp;
        }

        @Override
        public JoinChannelAudioRsp[] newArray(int size) {
            return new JoinChannelAudioRsp[size];
        }
    };
    static CommonRetCode cache_tRetCode;
    public CommonRetCode tRetCode;

}
