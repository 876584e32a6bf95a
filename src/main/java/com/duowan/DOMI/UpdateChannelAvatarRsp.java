/*
 * Holds the reply to a channel avatar update, which is a single CommonRetCode, and converts it to
 * and from the JCE tagged binary form. writeTo and readFrom both use tag 0 for the code. The
 * Parcelable path carries the whole struct as one JCE-encoded byte array, so parcel round trips go
 * through the same two methods.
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

public class UpdateChannelAvatarRsp extends JceStruct implements Cloneable, Parcelable {
    /**
     * Template shared by every instance. readFrom creates it once, on the first read, and passes
     * it to the stream on each call instead of allocating a new template per call.
     */
    static CommonRetCode cache_tRetCode;
    public CommonRetCode tRetCode = null;

    public UpdateChannelAvatarRsp() {
        setTRetCode(this.tRetCode);
    }

    public UpdateChannelAvatarRsp(CommonRetCode tRetCode) {
        setTRetCode(tRetCode);
    }

    public CommonRetCode getTRetCode() {
        return this.tRetCode;
    }

    public void setTRetCode(CommonRetCode tRetCode) {
        this.tRetCode = tRetCode;
    }

    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        // Only the return code is compared, and the getClass check above means a subclass instance
        // never equals this one.
        return JceUtil.equals(this.tRetCode, ((UpdateChannelAvatarRsp) o).tRetCode);
    }

    public int hashCode() {
        return Arrays.hashCode(new int[]{JceUtil.hashCode(this.tRetCode)});
    }

    public Object clone() {
        try {
            // super.clone copies field references, so the clone shares the same CommonRetCode
            // object. On CloneNotSupportedException the method returns null instead of throwing.
            return (UpdateChannelAvatarRsp) super.clone();
        } catch (CloneNotSupportedException e) {
            return null;
        }
    }

    public void writeTo(JceOutputStream jce) {
        // A null code writes nothing, so the encoded message has no tag 0 at all.
        if (this.tRetCode != null) {
            jce.write((JceStruct) this.tRetCode, 0);
        }
    }

    public void readFrom(JceInputStream jce) {
        if (cache_tRetCode == null) {
            cache_tRetCode = new CommonRetCode();
        }
        setTRetCode((CommonRetCode) jce.read((JceStruct) cache_tRetCode, 0, false));
    }

    public void display(StringBuilder sb, int level) {
        JceDisplayer _os = new JceDisplayer(sb, level);
        _os.display((JceStruct) this.tRetCode, "tRetCode");
    }

    public void writeToParcel(Parcel parcel, int flags) {
        JceOutputStream _jos = new JceOutputStream();
        writeTo(_jos);
        parcel.writeByteArray(_jos.toByteArray());
    }

    public String className() {
        return "DOMI.UpdateChannelAvatarRsp";
    }

    public String fullClassName() {
        return "com.duowan.DOMI.UpdateChannelAvatarRsp";
    }

    public int describeContents() {
        return 0;
    }

    public static final Creator<UpdateChannelAvatarRsp> CREATOR = new Creator<UpdateChannelAvatarRsp>() {
        public UpdateChannelAvatarRsp createFromParcel(Parcel parcel) {
            byte[] temp = parcel.createByteArray();
            JceInputStream _jis = new JceInputStream();
            UpdateChannelAvatarRsp ajceStruct = new UpdateChannelAvatarRsp();
            _jis.warp(temp);
            ajceStruct.readFrom(_jis);
            return ajceStruct;
        }

        public UpdateChannelAvatarRsp[] newArray(int size) {
            return new UpdateChannelAvatarRsp[size];
        }
    };
}
