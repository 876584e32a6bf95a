/*
 * Wraps one ChannelRoomInfoVx as tag 0 of a JCE struct, and also moves it through Android Parcels
 * by storing the JCE bytes as a single byte array. writeTo emits the nested struct only when it is
 * non-null. readFrom decodes against a static template that every instance shares and that the
 * first decode creates. equals, hashCode and display all depend on tInfo alone.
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

public class CreateChannelRoomVxNotice extends JceStruct implements Cloneable, Parcelable {
    static ChannelRoomInfoVx cache_tInfo;
    public ChannelRoomInfoVx tInfo = null;

    public CreateChannelRoomVxNotice() {
        // The setter is handed null, so tInfo starts unset.
        setTInfo(this.tInfo);
    }

    public CreateChannelRoomVxNotice(ChannelRoomInfoVx tInfo) {
        setTInfo(tInfo);
    }

    public String className() {
        return "DOMI.CreateChannelRoomVxNotice";
    }

    public String fullClassName() {
        return "com.duowan.DOMI.CreateChannelRoomVxNotice";
    }

    public ChannelRoomInfoVx getTInfo() {
        return this.tInfo;
    }

    public void setTInfo(ChannelRoomInfoVx tInfo) {
        this.tInfo = tInfo;
    }

    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        return JceUtil.equals(this.tInfo, ((CreateChannelRoomVxNotice) o).tInfo);
    }

    public int hashCode() {
        // Arrays.hashCode over one element yields 31 + h; a nested hash of 9 gives 40.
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
        // When tInfo is null nothing is encoded, and tag 0 is absent.
        if (this.tInfo != null) {
            _os.write(this.tInfo, 0);
        }
    }

    public void readFrom(JceInputStream _is) {
        // The template is created on first use and reused by every later readFrom.
        if (cache_tInfo == null) {
            cache_tInfo = new ChannelRoomInfoVx();
        }
        // Tag 0 is read as not required, and the cast narrows the result to ChannelRoomInfoVx.
        setTInfo((ChannelRoomInfoVx) _is.read(cache_tInfo, 0, false));
    }

    public void display(StringBuilder _os, int _level) {
        new JceDisplayer(_os, _level).display(this.tInfo, "tInfo");
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel parcel, int i) {
        JceOutputStream _nos = new JceOutputStream();
        // Encodes through writeTo, so parceling follows the same null rule as the JCE stream.
        writeTo(_nos);
        parcel.writeByteArray(_nos.toByteArray());
    }

    public static final Creator<CreateChannelRoomVxNotice> CREATOR = new Creator<CreateChannelRoomVxNotice>() {
        public CreateChannelRoomVxNotice[] newArray(int i) {
            return new CreateChannelRoomVxNotice[i];
        }

        public CreateChannelRoomVxNotice createFromParcel(Parcel parcel) {
            byte[] buf = parcel.createByteArray();
            JceInputStream _ojbInput = new JceInputStream();
            // Decodes the wrapped bytes into a fresh default notice through readFrom.
            _ojbInput.warp(buf);
            CreateChannelRoomVxNotice o = new CreateChannelRoomVxNotice();
            o.readFrom(_ojbInput);
            return o;
        }
    };
}
