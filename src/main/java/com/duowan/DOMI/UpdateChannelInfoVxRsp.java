/*
 * Holds a single CommonRetCode under tag 0 as a reply struct and converts it to and from JCE
 * tagged binary form. The Parcelable implementation nests that encoding: writeToParcel stores the
 * bytes from writeTo as one array, and CREATOR decodes them into a new instance through readFrom.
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

public class UpdateChannelInfoVxRsp extends JceStruct implements Cloneable, Parcelable {
    /**
     * Created on the first readFrom and reused by every instance after that as the template for
     * decoding tag 0.
     */
    static CommonRetCode cache_tRetCode;
    public CommonRetCode tRetCode = null;

    public UpdateChannelInfoVxRsp() {
        // Leaves tRetCode null; the setter only re-assigns the initializer's value.
        setTRetCode(this.tRetCode);
    }

    public UpdateChannelInfoVxRsp(CommonRetCode tRetCode) {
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
        // Compares the codes through JceUtil.equals after requiring the exact same class.
        return JceUtil.equals(this.tRetCode, ((UpdateChannelInfoVxRsp) o).tRetCode);
    }

    public int hashCode() {
        // Wraps the single hash in an array so the result follows Arrays.hashCode, the same
        // pattern used by the multi-field structs.
        return Arrays.hashCode(new int[]{JceUtil.hashCode(this.tRetCode)});
    }

    public Object clone() {
        try {
            return (UpdateChannelInfoVxRsp) super.clone();
        } catch (CloneNotSupportedException e) {
            return null;
        }
    }

    public void writeTo(JceOutputStream jce) {
        // A null code is simply not written, so the message is empty rather than failing.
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
        return "DOMI.UpdateChannelInfoVxRsp";
    }

    public String fullClassName() {
        return "com.duowan.DOMI.UpdateChannelInfoVxRsp";
    }

    public int describeContents() {
        // No file descriptors or other special objects are written, so the contents flag is 0.
        return 0;
    }

    public static final Creator<UpdateChannelInfoVxRsp> CREATOR = new Creator<UpdateChannelInfoVxRsp>() {
        public UpdateChannelInfoVxRsp createFromParcel(Parcel parcel) {
            byte[] temp = parcel.createByteArray();
            JceInputStream _jis = new JceInputStream();
            UpdateChannelInfoVxRsp ajceStruct = new UpdateChannelInfoVxRsp();
            _jis.warp(temp);
            ajceStruct.readFrom(_jis);
            return ajceStruct;
        }

        public UpdateChannelInfoVxRsp[] newArray(int size) {
            return new UpdateChannelInfoVxRsp[size];
        }
    };
}
