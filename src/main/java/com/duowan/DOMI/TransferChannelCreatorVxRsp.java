/*
 * Wraps a single CommonRetCode at JCE tag 0, which writeTo encodes and readFrom decodes. The same
 * encoded bytes carry it across an Android Parcel. readFrom lazily creates a static CommonRetCode
 * template, shared by all instances, and passes it to the stream to decode tag 0.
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

public class TransferChannelCreatorVxRsp extends JceStruct implements Cloneable, Parcelable {
    /**
     * Reads back the byte array from writeToParcel and decodes it through readFrom on a new
     * instance.
     */
    public static final Creator<TransferChannelCreatorVxRsp> CREATOR = new Creator<TransferChannelCreatorVxRsp>() {
        public TransferChannelCreatorVxRsp createFromParcel(Parcel _data) {
            byte[] _bArr = _data.createByteArray();
            TransferChannelCreatorVxRsp stTemp = new TransferChannelCreatorVxRsp();
            JceInputStream jios = new JceInputStream();
            jios.warp(_bArr);
            stTemp.readFrom(jios);
            return stTemp;
        }

        public TransferChannelCreatorVxRsp[] newArray(int size) {
            return new TransferChannelCreatorVxRsp[size];
        }
    };
    /**
     * Static decode template for tag 0, created on the first readFrom call and never reset.
     */
    static CommonRetCode cache_tRetCode;
    public CommonRetCode tRetCode;

    /**
     * With tRetCode null, writeTo writes no tags at all, so a default instance encodes to no
     * fields.
     */
    public TransferChannelCreatorVxRsp() {
        this.tRetCode = null;
    }

    public TransferChannelCreatorVxRsp(CommonRetCode tRetCode) {
        this.tRetCode = tRetCode;
    }

    public CommonRetCode getTRetCode() {
        return this.tRetCode;
    }

    public void setTRetCode(CommonRetCode tRetCode) {
        this.tRetCode = tRetCode;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        // After the same-class check, equality rests on tRetCode alone, compared with
        // JceUtil.equals.
        if (!JceUtil.equals(this.tRetCode, ((TransferChannelCreatorVxRsp) obj).tRetCode)) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        // Hashes a one-element array holding tRetCode's JCE hash, which keeps it in step with
        // equals.
        return Arrays.hashCode(new int[]{JceUtil.hashCode(this.tRetCode)});
    }

    public Object clone() {
        try {
            return (TransferChannelCreatorVxRsp) super.clone();
        } catch (CloneNotSupportedException e) {
            return null;
        }
    }

    /**
     * Omits tag 0 when tRetCode is null, and readFrom treats the tag as optional, so that output
     * still decodes.
     */
    public void writeTo(JceOutputStream os) {
        if (this.tRetCode != null) {
            os.write(this.tRetCode, 0);
        }
    }

    public void readFrom(JceInputStream is) {
        if (cache_tRetCode == null) {
            cache_tRetCode = new CommonRetCode();
        }
        // The value read is cast to CommonRetCode and replaces tRetCode.
        setTRetCode((CommonRetCode) is.read(cache_tRetCode, 0, false));
    }

    public void display(StringBuilder _os, int _level) {
        new JceDisplayer(_os, _level).display(this.tRetCode, "tRetCode");
    }

    public int describeContents() {
        return 0;
    }

    /**
     * Same Parcel format as the request structs: one byte array of JCE output, which CREATOR
     * decodes.
     */
    public void writeToParcel(Parcel _os, int _flags) {
        JceOutputStream jos = new JceOutputStream();
        writeTo(jos);
        _os.writeByteArray(jos.toByteArray());
    }

    public String fullClassName() {
        return "com.duowan.DOMI.TransferChannelCreatorVxRsp";
    }

    public String className() {
        return "DOMI.TransferChannelCreatorVxRsp";
    }
}
