/*
 * Holds the reply to a channel info update, which is a single CommonRetCode under tag 0, and
 * converts it to and from the JCE tagged binary form. Parcel transport encodes the struct through
 * writeTo into one byte array, and CREATOR decodes it with readFrom on a fresh instance, so both
 * paths share one wire layout.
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

public class UpdateChannelInfoRsp extends JceStruct implements Cloneable, Parcelable {
    /**
     * One template for all instances, built on the first readFrom call and handed to the stream on
     * every later decode.
     */
    static CommonRetCode cache_tRetCode;
    public CommonRetCode tRetCode = null;

    public UpdateChannelInfoRsp() {
        setTRetCode(this.tRetCode);
    }

    public UpdateChannelInfoRsp(CommonRetCode tRetCode) {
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
        // Equality rests only on tRetCode, and only exact class matches qualify, so subclasses
        // never compare equal.
        return JceUtil.equals(this.tRetCode, ((UpdateChannelInfoRsp) o).tRetCode);
    }

    public int hashCode() {
        return Arrays.hashCode(new int[]{JceUtil.hashCode(this.tRetCode)});
    }

    public Object clone() {
        try {
            // The copy shares this instance's CommonRetCode; null is returned if cloning is
            // refused.
            return (UpdateChannelInfoRsp) super.clone();
        } catch (CloneNotSupportedException e) {
            return null;
        }
    }

    public void writeTo(JceOutputStream jce) {
        // Writing is skipped for a null code, leaving tag 0 out of the output.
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
        return "DOMI.UpdateChannelInfoRsp";
    }

    public String fullClassName() {
        return "com.duowan.DOMI.UpdateChannelInfoRsp";
    }

    public int describeContents() {
        return 0;
    }

    public static final Creator<UpdateChannelInfoRsp> CREATOR = new Creator<UpdateChannelInfoRsp>() {
        public UpdateChannelInfoRsp createFromParcel(Parcel parcel) {
            byte[] temp = parcel.createByteArray();
            JceInputStream _jis = new JceInputStream();
            UpdateChannelInfoRsp ajceStruct = new UpdateChannelInfoRsp();
            // The stream must be given the bytes before readFrom runs. The new instance starts
            // with a null code, which readFrom then replaces.
            _jis.warp(temp);
            ajceStruct.readFrom(_jis);
            return ajceStruct;
        }

        public UpdateChannelInfoRsp[] newArray(int size) {
            return new UpdateChannelInfoRsp[size];
        }
    };
}
