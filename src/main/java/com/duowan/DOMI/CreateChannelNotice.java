/*
 * Wraps one ChannelInfo as tag 0 of a JCE struct, and also passes it through Android Parcels by
 * storing the JCE bytes as a byte array. The nested struct is encoded only when present. Decoding
 * reads tag 0 against a static ChannelInfo template that the first readFrom call creates and all
 * later calls share. equals, hashCode and display work only on tInfo.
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

public class CreateChannelNotice extends JceStruct implements Cloneable, Parcelable {
    static ChannelInfo cache_tInfo;
    public ChannelInfo tInfo = null;

    public CreateChannelNotice() {
        // The setter is handed null, so a new notice has no tInfo until one is set or decoded.
        setTInfo(this.tInfo);
    }

    public CreateChannelNotice(ChannelInfo tInfo) {
        setTInfo(tInfo);
    }

    public String className() {
        return "DOMI.CreateChannelNotice";
    }

    public String fullClassName() {
        return "com.duowan.DOMI.CreateChannelNotice";
    }

    public ChannelInfo getTInfo() {
        return this.tInfo;
    }

    public void setTInfo(ChannelInfo tInfo) {
        this.tInfo = tInfo;
    }

    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        return JceUtil.equals(this.tInfo, ((CreateChannelNotice) o).tInfo);
    }

    public int hashCode() {
        // Arrays.hashCode over one element gives 31 + h; a nested hash of 4 yields 35.
        return Arrays.hashCode(new int[]{JceUtil.hashCode(this.tInfo)});
    }

    public Object clone() {
        try {
            return super.clone();
        } catch (CloneNotSupportedException e) {
            return null;
        }
    }

    public void writeTo(JceOutputStream _os) {
        // A null tInfo writes nothing, so tag 0 is absent from the bytes.
        if (this.tInfo != null) {
            _os.write(this.tInfo, 0);
        }
    }

    public void readFrom(JceInputStream _is) {
        // The template is built once and reused, so decoding does not allocate it again.
        if (cache_tInfo == null) {
            cache_tInfo = new ChannelInfo();
        }
        // Tag 0 is read as not required, and the cast narrows the result to ChannelInfo.
        setTInfo((ChannelInfo) _is.read(cache_tInfo, 0, false));
    }

    public void display(StringBuilder _os, int _level) {
        new JceDisplayer(_os, _level).display(this.tInfo, "tInfo");
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel parcel, int i) {
        JceOutputStream _nos = new JceOutputStream();
        // Encodes through writeTo, so a parcel carries the same bytes as a JCE stream would.
        writeTo(_nos);
        parcel.writeByteArray(_nos.toByteArray());
    }

    public static final Creator<CreateChannelNotice> CREATOR = new Creator<CreateChannelNotice>() {
        public CreateChannelNotice[] newArray(int i) {
            return new CreateChannelNotice[i];
        }

        public CreateChannelNotice createFromParcel(Parcel parcel) {
            byte[] buf = parcel.createByteArray();
            JceInputStream _ojbInput = new JceInputStream();
            // Wraps the bytes and decodes them into a new default notice, reversing writeToParcel.
            _ojbInput.warp(buf);
            CreateChannelNotice o = new CreateChannelNotice();
            o.readFrom(_ojbInput);
            return o;
        }
    };
}
