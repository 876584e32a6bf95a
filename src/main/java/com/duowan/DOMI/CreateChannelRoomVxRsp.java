/*
 * Holds a response made of a CommonRetCode and a ChannelRoomInfoVx, and converts it to and from
 * the JCE tagged format under tags 0 and 1. Parcel transport wraps that same encoding:
 * writeToParcel stores the bytes written by writeTo, and CREATOR feeds them back through readFrom
 * into a new instance.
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

public class CreateChannelRoomVxRsp extends JceStruct implements Cloneable, Parcelable {
    /**
     * Static prototypes used as type templates when readFrom decodes tags 1 and 0. Each one is
     * created lazily on first use and then shared by all instances.
     */
    static ChannelRoomInfoVx cache_tInfo;
    static CommonRetCode cache_tRetCode;
    /**
     * Decodes a parcel by reading back the byte array from writeToParcel and passing it through
     * readFrom on a new object.
     */
    public static final Creator<CreateChannelRoomVxRsp> CREATOR = new Creator<CreateChannelRoomVxRsp>() {
        public CreateChannelRoomVxRsp createFromParcel(Parcel parcel) {
            byte[] arr = parcel.createByteArray();
            JceInputStream jis = new JceInputStream();
            jis.warp(arr);
            CreateChannelRoomVxRsp os = new CreateChannelRoomVxRsp();
            os.readFrom(jis);
            return os;
        }

        public CreateChannelRoomVxRsp[] newArray(int size) {
            return new CreateChannelRoomVxRsp[size];
        }
    };
    public ChannelRoomInfoVx tInfo = null;
    public CommonRetCode tRetCode = null;

    /**
     * Passes both fields' null initial values through their setters, so a new response holds no
     * return code and no room info.
     */
    public CreateChannelRoomVxRsp() {
        setTRetCode(this.tRetCode);
        setTInfo(this.tInfo);
    }

    public CreateChannelRoomVxRsp(CommonRetCode tRetCode, ChannelRoomInfoVx tInfo) {
        setTRetCode(tRetCode);
        setTInfo(tInfo);
    }

    public CommonRetCode getTRetCode() {
        return this.tRetCode;
    }

    public void setTRetCode(CommonRetCode tRetCode) {
        this.tRetCode = tRetCode;
    }

    public ChannelRoomInfoVx getTInfo() {
        return this.tInfo;
    }

    public void setTInfo(ChannelRoomInfoVx tInfo) {
        this.tInfo = tInfo;
    }

    /**
     * Matches only an object of exactly this class whose return code and room info are both equal
     * under JceUtil.equals. hashCode combines the same two fields.
     */
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        CreateChannelRoomVxRsp other = (CreateChannelRoomVxRsp) o;
        if (!JceUtil.equals(this.tRetCode, other.tRetCode) || !JceUtil.equals(this.tInfo, other.tInfo)) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        return Arrays.hashCode(new int[]{JceUtil.hashCode(this.tRetCode), JceUtil.hashCode(this.tInfo)});
    }

    /**
     * Falls back to returning null if super.clone throws CloneNotSupportedException.
     */
    public Object clone() {
        Object o = null;
        try {
            o = super.clone();
        } catch (CloneNotSupportedException ex) {
        }
        return o;
    }

    /**
     * Each field is written only when non-null. A response with both fields null therefore encodes
     * to no tagged fields at all.
     */
    public void writeTo(JceOutputStream _os) {
        if (this.tRetCode != null) {
            _os.write(this.tRetCode, 0);
        }
        if (this.tInfo != null) {
            _os.write(this.tInfo, 1);
        }
    }

    /**
     * Reads the return code at tag 0 and the room info at tag 1, passing false for each. Each
     * prototype is created just before its own read.
     */
    public void readFrom(JceInputStream _is) {
        if (cache_tRetCode == null) {
            cache_tRetCode = new CommonRetCode();
        }
        setTRetCode((CommonRetCode) _is.read(cache_tRetCode, 0, false));
        if (cache_tInfo == null) {
            cache_tInfo = new ChannelRoomInfoVx();
        }
        setTInfo((ChannelRoomInfoVx) _is.read(cache_tInfo, 1, false));
    }

    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.tRetCode, "tRetCode");
        _ds.display(this.tInfo, "tInfo");
    }

    public int describeContents() {
        return 0;
    }

    /**
     * Serializes through writeTo and stores the bytes as a single array. flags is ignored.
     */
    public void writeToParcel(Parcel parcel, int flags) {
        JceOutputStream os = new JceOutputStream();
        writeTo(os);
        parcel.writeByteArray(os.toByteArray());
    }

    public String className() {
        return "DOMI.CreateChannelRoomVxRsp";
    }

    public String fullClassName() {
        return "com.duowan.DOMI.CreateChannelRoomVxRsp";
    }
}
