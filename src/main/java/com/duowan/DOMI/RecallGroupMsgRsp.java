/*
 * Holds one CommonRetCode and converts it to and from JCE tagged bytes with writeTo and readFrom.
 * The Parcelable methods reuse those same bytes, so tag 0 is the whole wire layout for both paths.
 * A static prototype used by the read is shared by all instances and built on first use.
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

public class RecallGroupMsgRsp extends JceStruct implements Cloneable, android.os.Parcelable {

    /**
     * Built lazily by the first readFrom and then reused by every instance as the object handed to
     * the stream's read; it is not this instance's value.
     */
    static CommonRetCode cache_tRetCode;
    public CommonRetCode tRetCode = null;

    public RecallGroupMsgRsp() {
        setTRetCode(this.tRetCode);
    }

    public RecallGroupMsgRsp(CommonRetCode tRetCode) {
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
        RecallGroupMsgRsp t = (RecallGroupMsgRsp) o;
        return JceUtil.equals(this.tRetCode, t.tRetCode);
    }

    public int hashCode() {
        // Arrays.hashCode over one element h gives 31 + h, so a field hash of 5 yields 36.
        return Arrays.hashCode(new int[]{JceUtil.hashCode(this.tRetCode)});
    }

    public Object clone() {
        // Returns null instead of throwing if super.clone raises CloneNotSupportedException.
        Object o = null;
        try {
            o = super.clone();
        } catch (CloneNotSupportedException e) {
        }
        return o;
    }

    public void writeTo(JceOutputStream _os) {
        // A null code writes nothing, so the output can be empty and readFrom then finds no tag 0.
        if (null != this.tRetCode) {
            _os.write(this.tRetCode, 0);
        }
    }

    public void readFrom(JceInputStream _is) {
        if (cache_tRetCode == null) {
            cache_tRetCode = new CommonRetCode();
        }
        setTRetCode((CommonRetCode) _is.read(cache_tRetCode, 0, false));
    }

    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.tRetCode, "tRetCode");
    }

    public void writeToParcel(Parcel out, int flags) {
        JceOutputStream _out = new JceOutputStream();
        writeTo(_out);
        // The flags argument is ignored; the whole struct travels as one byte array that
        // createFromParcel reads back with createByteArray.
        out.writeByteArray(_out.toByteArray());
    }

    public static final Parcelable.Creator<RecallGroupMsgRsp> CREATOR = new Parcelable.Creator<RecallGroupMsgRsp>() {
        public RecallGroupMsgRsp createFromParcel(Parcel _in) {
            byte[] body = _in.createByteArray();
            JceInputStream _is = new JceInputStream();
            _is.warp(body);
            RecallGroupMsgRsp _t = new RecallGroupMsgRsp();
            _t.readFrom(_is);
            return _t;
        }

        public RecallGroupMsgRsp[] newArray(int size) {
            return new RecallGroupMsgRsp[size];
        }
    };

    public int describeContents() {
        return 0;
    }

    public String fullClassName() {
        return "com.duowan.DOMI.RecallGroupMsgRsp";
    }

    public String className() {
        return "DOMI.RecallGroupMsgRsp";
    }
}
