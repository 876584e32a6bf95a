/*
 * Defines a response message holding one optional CommonRetCode at Jce tag 0. writeTo and readFrom
 * encode and decode that tag. writeToParcel and CREATOR carry the same bytes through an Android
 * Parcel by wrapping them in a byte array.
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

public class SetChannelUserIMSetttingRsp extends JceStruct implements Cloneable, Parcelable {
    public static final Creator<SetChannelUserIMSetttingRsp> CREATOR = new ParcelCreator();
    /**
     * Shared decoding prototype for tag 0. It is built the first time readFrom runs and reused
     * afterwards by all instances.
     */
    static CommonRetCode cache_tRetCode;
    public CommonRetCode tRetCode = null;

    static class ParcelCreator implements Creator<SetChannelUserIMSetttingRsp> {
        ParcelCreator() {
        }

        /**
         * Reads back the byte array written by writeToParcel and decodes it via readFrom into a
         * new default instance.
         */
        public SetChannelUserIMSetttingRsp createFromParcel(Parcel _in) {
            byte[] ret = _in.createByteArray();
            JceInputStream inputStream = new JceInputStream();
            inputStream.warp(ret);
            SetChannelUserIMSetttingRsp _var = new SetChannelUserIMSetttingRsp();
            _var.readFrom(inputStream);
            return _var;
        }

        public SetChannelUserIMSetttingRsp[] newArray(int size) {
            return new SetChannelUserIMSetttingRsp[size];
        }
    }

    public String className() {
        return "DOMI.SetChannelUserIMSetttingRsp";
    }

    public SetChannelUserIMSetttingRsp() {
        setTRetCode(this.tRetCode);
    }

    public SetChannelUserIMSetttingRsp(CommonRetCode tRetCode) {
        setTRetCode(tRetCode);
    }

    public void setTRetCode(CommonRetCode tRetCode) {
        this.tRetCode = tRetCode;
    }

    public CommonRetCode getTRetCode() {
        return this.tRetCode;
    }

    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        // A class mismatch has already returned false, so the cast is guaranteed to succeed.
        // Equality depends only on tRetCode.
        return JceUtil.equals(this.tRetCode, ((SetChannelUserIMSetttingRsp) o).tRetCode);
    }

    public int hashCode() {
        // One field hash goes into Arrays.hashCode. For example, a field hash of 5 gives 31 + 5 =
        // 36.
        return Arrays.hashCode(new int[]{JceUtil.hashCode(this.tRetCode)});
    }

    public Object clone() {
        try {
            return super.clone();
        } catch (CloneNotSupportedException e) {
            return null;
        }
    }

    public void writeTo(JceOutputStream _os) {
        // When the result is null, nothing is written and the encoded message is empty of tags.
        if (this.tRetCode != null) {
            _os.write(this.tRetCode, 0);
        }
    }

    public void readFrom(JceInputStream _is) {
        // Ensures the type prototype exists before the reader is asked to decode tag 0.
        if (cache_tRetCode == null) {
            cache_tRetCode = new CommonRetCode();
        }
        // The false flag makes tag 0 optional. The decoded result is stored through the setter.
        setTRetCode((CommonRetCode) _is.read(cache_tRetCode, 0, false));
    }

    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.tRetCode, "tRetCode");
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel parcel, int flags) {
        JceOutputStream o = new JceOutputStream();
        writeTo(o);
        parcel.writeByteArray(o.toByteArray());
    }

    public String fullClassName() {
        return "com.duowan.DOMI.SetChannelUserIMSetttingRsp";
    }
}
