/*
 * Wraps a single CommonRetCode as a JCE response struct that also implements Parcelable, encoding
 * it as a nested struct under tag 0. writeTo and readFrom handle that one tag. writeToParcel and
 * CREATOR carry the same JCE bytes through an Android Parcel as a byte array. Equality and hashing
 * depend only on tRetCode.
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

public class SwitchAudioRoomModeRsp extends JceStruct implements Cloneable, Parcelable {

    /**
     * Shared by every instance, created lazily in readFrom and handed to the stream when decoding
     * tag 0.
     */
    static CommonRetCode cache_tRetCode;
    public CommonRetCode tRetCode = null;

    /**
     * tRetCode starts null, so a default response encodes to no tags at all.
     */
    public SwitchAudioRoomModeRsp() {
        setTRetCode(this.tRetCode);
    }

    public SwitchAudioRoomModeRsp(CommonRetCode tRetCode) {
        setTRetCode(tRetCode);
    }

    public CommonRetCode getTRetCode() {
        return this.tRetCode;
    }

    public void setTRetCode(CommonRetCode tRetCode) {
        this.tRetCode = tRetCode;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if ((obj == null) || (getClass() != obj.getClass())) {
            return false;
        }
        SwitchAudioRoomModeRsp other = (SwitchAudioRoomModeRsp) obj;
        // tRetCode is the only field compared, matching the single hash in hashCode.
        return JceUtil.equals(this.tRetCode, other.tRetCode);
    }

    public int hashCode() {
        return Arrays.hashCode(new int[]{
                JceUtil.hashCode(this.tRetCode)
        });
    }

    public Object clone() {
        Object o = null;
        try {
            o = super.clone();
        } catch (CloneNotSupportedException e) {
        }
        return o;
    }

    public void writeTo(JceOutputStream os) {
        // With a null tRetCode nothing is written, which gives an empty encoding.
        if (this.tRetCode != null) {
            os.write(this.tRetCode, 0);
        }
    }

    public void readFrom(JceInputStream is) {
        // Creates the shared CommonRetCode on the first decode only, and later decodes reuse it.
        if (cache_tRetCode == null) {
            cache_tRetCode = new CommonRetCode();
        }
        // The stream's result for tag 0 is cast to CommonRetCode and becomes tRetCode.
        setTRetCode((CommonRetCode) is.read(cache_tRetCode, 0, false));
    }

    public void display(StringBuilder sb, int level) {
        JceDisplayer displayer = new JceDisplayer(sb, level);
        displayer.display(this.tRetCode, "tRetCode");
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel out, int flags) {
        JceOutputStream os = new JceOutputStream();
        writeTo(os);
        out.writeByteArray(os.toByteArray());
    }

    public static final Parcelable.Creator<SwitchAudioRoomModeRsp> CREATOR = new Parcelable.Creator<SwitchAudioRoomModeRsp>() {

        // Decodes the parcel bytes into a fresh response through readFrom, the inverse of
        // writeToParcel.
        public SwitchAudioRoomModeRsp createFromParcel(Parcel in) {
            byte[] readbuff = in.createByteArray();
            JceInputStream is = new JceInputStream();
            is.warp(readbuff);
            SwitchAudioRoomModeRsp k = new SwitchAudioRoomModeRsp();
            k.readFrom(is);
            return k;
        }

        public SwitchAudioRoomModeRsp[] newArray(int size) {
            return new SwitchAudioRoomModeRsp[size];
        }
    };

    public String className() {
        return "DOMI.SwitchAudioRoomModeRsp";
    }

    public String fullClassName() {
        return "com.duowan.DOMI.SwitchAudioRoomModeRsp";
    }
}
