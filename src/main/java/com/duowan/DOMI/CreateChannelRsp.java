/*
 * Holds a response made of a CommonRetCode and a ChannelInfo, and converts it to and from the JCE
 * tagged format with the return code at tag 0 and the info at tag 1. writeToParcel and CREATOR
 * carry that same byte encoding through an Android Parcel, so parcel and stream forms stay
 * identical.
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

public class CreateChannelRsp extends JceStruct implements Cloneable, Parcelable {
    /**
     * Lazily created prototypes that readFrom passes to the stream as type templates. They are
     * static, so every instance shares them once they exist.
     */
    static ChannelInfo cache_tInfo;
    static CommonRetCode cache_tRetCode;
    /**
     * Rebuilds an instance from the byte array that writeToParcel stored, by wrapping it in a
     * stream and calling readFrom.
     */
    public static final Creator<CreateChannelRsp> CREATOR = new Creator<CreateChannelRsp>() {
        public CreateChannelRsp createFromParcel(Parcel parcel) {
            byte[] arr = parcel.createByteArray();
            JceInputStream jis = new JceInputStream();
            jis.warp(arr);
            CreateChannelRsp os = new CreateChannelRsp();
            os.readFrom(jis);
            return os;
        }

        public CreateChannelRsp[] newArray(int size) {
            return new CreateChannelRsp[size];
        }
    };
    public ChannelInfo tInfo = null;
    public CommonRetCode tRetCode = null;

    /**
     * Routes both null initial values through the setters, so a new response starts with no return
     * code and no channel info.
     */
    public CreateChannelRsp() {
        setTRetCode(this.tRetCode);
        setTInfo(this.tInfo);
    }

    public CreateChannelRsp(CommonRetCode tRetCode, ChannelInfo tInfo) {
        setTRetCode(tRetCode);
        setTInfo(tInfo);
    }

    public CommonRetCode getTRetCode() {
        return this.tRetCode;
    }

    public void setTRetCode(CommonRetCode tRetCode) {
        this.tRetCode = tRetCode;
    }

    public ChannelInfo getTInfo() {
        return this.tInfo;
    }

    public void setTInfo(ChannelInfo tInfo) {
        this.tInfo = tInfo;
    }

    /**
     * Requires exactly this class, with no subclasses, and both fields equal under JceUtil.equals.
     * hashCode covers the same two fields, which keeps it consistent with equals.
     */
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        CreateChannelRsp other = (CreateChannelRsp) o;
        if (!JceUtil.equals(this.tRetCode, other.tRetCode) || !JceUtil.equals(this.tInfo, other.tInfo)) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        return Arrays.hashCode(new int[]{JceUtil.hashCode(this.tRetCode), JceUtil.hashCode(this.tInfo)});
    }

    /**
     * Returns null rather than a copy if super.clone throws CloneNotSupportedException.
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
     * A null field is skipped, so its tag is missing from the output. For example, a response with
     * only a return code writes tag 0 alone.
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
     * Decodes tag 0 and then tag 1, matching the order in writeTo, with false passed for each.
     * Each result is cast to its field's type.
     */
    public void readFrom(JceInputStream _is) {
        if (cache_tRetCode == null) {
            cache_tRetCode = new CommonRetCode();
        }
        setTRetCode((CommonRetCode) _is.read(cache_tRetCode, 0, false));
        if (cache_tInfo == null) {
            cache_tInfo = new ChannelInfo();
        }
        setTInfo((ChannelInfo) _is.read(cache_tInfo, 1, false));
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
     * Encodes with writeTo and writes the bytes to the parcel as one array. The flags argument is
     * not used.
     */
    public void writeToParcel(Parcel parcel, int flags) {
        JceOutputStream os = new JceOutputStream();
        writeTo(os);
        parcel.writeByteArray(os.toByteArray());
    }

    public String className() {
        return "DOMI.CreateChannelRsp";
    }

    public String fullClassName() {
        return "com.duowan.DOMI.CreateChannelRsp";
    }
}
