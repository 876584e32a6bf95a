/*
 * Defines a response message that carries one optional CommonRetCode result at Jce tag 0. writeTo
 * and readFrom are the two halves of the Jce encoding. writeToParcel and CREATOR wrap that
 * encoding in a byte array so the object can also cross an Android Parcel. A Parcel round trip
 * always goes through writeTo and readFrom, so the Jce tag layout is the only wire format that
 * must stay stable.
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

public class SetChannelCardRsp extends JceStruct implements Cloneable, Parcelable {
    /**
     * Android uses this to rebuild instances from a Parcel, and the Parcel must hold the byte
     * array written by writeToParcel.
     */
    public static final Creator<SetChannelCardRsp> CREATOR = new ParcelCreator();
    /**
     * Shared prototype passed to the Jce reader so that it knows which struct type to decode at
     * tag 0. It is created lazily on the first readFrom and reused by every instance.
     */
    static CommonRetCode cache_tRetCode;
    public CommonRetCode tRetCode = null;

    static class ParcelCreator implements Creator<SetChannelCardRsp> {
        ParcelCreator() {
        }

        public SetChannelCardRsp createFromParcel(Parcel _in) {
            byte[] ret = _in.createByteArray();
            JceInputStream inputStream = new JceInputStream();
            inputStream.warp(ret);
            SetChannelCardRsp _var = new SetChannelCardRsp();
            _var.readFrom(inputStream);
            return _var;
        }

        public SetChannelCardRsp[] newArray(int size) {
            return new SetChannelCardRsp[size];
        }
    }

    public String className() {
        return "DOMI.SetChannelCardRsp";
    }

    public SetChannelCardRsp() {
        setTRetCode(this.tRetCode);
    }

    public SetChannelCardRsp(CommonRetCode tRetCode) {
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
        // The getClass comparison means a subclass instance never equals an instance of this
        // class. Only tRetCode is compared.
        return JceUtil.equals(this.tRetCode, ((SetChannelCardRsp) o).tRetCode);
    }

    public int hashCode() {
        // The single field hash is wrapped in an array and combined by Arrays.hashCode. For
        // example, a field hash h yields 31 + h.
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
        // A null result is left out of the stream rather than written, so a decoder sees tag 0 as
        // absent.
        if (this.tRetCode != null) {
            _os.write(this.tRetCode, 0);
        }
    }

    public void readFrom(JceInputStream _is) {
        if (cache_tRetCode == null) {
            cache_tRetCode = new CommonRetCode();
        }
        // The false argument marks tag 0 as optional. The value read replaces tRetCode through its
        // setter.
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
        // The Jce bytes are built first and then stored as one byte array, which createFromParcel
        // reads back with createByteArray.
        JceOutputStream o = new JceOutputStream();
        writeTo(o);
        parcel.writeByteArray(o.toByteArray());
    }

    public String fullClassName() {
        return "com.duowan.DOMI.SetChannelCardRsp";
    }
}
