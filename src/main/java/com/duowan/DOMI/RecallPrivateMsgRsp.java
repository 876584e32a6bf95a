/*
 * Wraps a single CommonRetCode as JCE tag 0 and sends it over Android Parcels as the encoded byte
 * array, using the same tag and type as RecallGroupMsgRsp.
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

public class RecallPrivateMsgRsp extends JceStruct implements Cloneable, android.os.Parcelable {

    /**
     * Shared, lazily built prototype passed to the stream's read for tag 0; the readFrom of every
     * instance reuses the same object.
     */
    static CommonRetCode cache_tRetCode;
    public CommonRetCode tRetCode = null;

    /**
     * Passes the null initial value through the setter, leaving tRetCode null.
     */
    public RecallPrivateMsgRsp() {
        setTRetCode(this.tRetCode);
    }

    public RecallPrivateMsgRsp(CommonRetCode tRetCode) {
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
        RecallPrivateMsgRsp t = (RecallPrivateMsgRsp) o;
        // Equality rests only on tRetCode through JceUtil.equals, after requiring the exact same
        // runtime class.
        return JceUtil.equals(this.tRetCode, t.tRetCode);
    }

    public int hashCode() {
        // For a single field hash h the result is 31 + h, so a hash of 0 gives 31.
        return Arrays.hashCode(new int[]{JceUtil.hashCode(this.tRetCode)});
    }

    public Object clone() {
        Object o = null;
        try {
            o = super.clone();
        } catch (CloneNotSupportedException e) {
        }
        return o;
    }

    public void writeTo(JceOutputStream _os) {
        // Skipping a null code leaves tag 0 out of the stream rather than writing a placeholder.
        if (null != this.tRetCode) {
            _os.write(this.tRetCode, 0);
        }
    }

    public void readFrom(JceInputStream _is) {
        if (cache_tRetCode == null) {
            cache_tRetCode = new CommonRetCode();
        }
        // Replaces tRetCode with whatever the stream returns for tag 0.
        setTRetCode((CommonRetCode) _is.read(cache_tRetCode, 0, false));
    }

    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.tRetCode, "tRetCode");
    }

    public void writeToParcel(Parcel out, int flags) {
        JceOutputStream _out = new JceOutputStream();
        writeTo(_out);
        // The flags argument is not used; only the JCE bytes go into the parcel.
        out.writeByteArray(_out.toByteArray());
    }

    public static final Parcelable.Creator<RecallPrivateMsgRsp> CREATOR = new Parcelable.Creator<RecallPrivateMsgRsp>() {
        public RecallPrivateMsgRsp createFromParcel(Parcel _in) {
            byte[] body = _in.createByteArray();
            JceInputStream _is = new JceInputStream();
            _is.warp(body);
            RecallPrivateMsgRsp _t = new RecallPrivateMsgRsp();
            _t.readFrom(_is);
            return _t;
        }

        public RecallPrivateMsgRsp[] newArray(int size) {
            return new RecallPrivateMsgRsp[size];
        }
    };

    public int describeContents() {
        return 0;
    }

    public String fullClassName() {
        return "com.duowan.DOMI.RecallPrivateMsgRsp";
    }

    public String className() {
        return "DOMI.RecallPrivateMsgRsp";
    }
}
