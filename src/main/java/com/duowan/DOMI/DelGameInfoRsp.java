/*
 * Holds one CommonRetCode result and moves it to and from JCE bytes at tag 0. The same tag links
 * writeTo and readFrom. For Android Parcels, the object is written as that byte array and read
 * back through CREATOR and readFrom.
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

public class DelGameInfoRsp extends JceStruct implements Cloneable, Parcelable {
    public CommonRetCode tRetCode = null;

    /**
     * Starts with tRetCode null, the state CREATOR expects before readFrom fills it in.
     */
    public DelGameInfoRsp() {
        this.setTRetCode(this.tRetCode);
    }

    public DelGameInfoRsp(CommonRetCode tRetCode) {
        this.setTRetCode(tRetCode);
    }

    public CommonRetCode getTRetCode() {
        return this.tRetCode;
    }

    public void setTRetCode( CommonRetCode tRetCode ) {
        this.tRetCode = tRetCode;
    }

    public boolean equals( Object o ) {
        if ( this == o )
            return true;
        if ( o == null || getClass() != o.getClass() )
            return false;
        DelGameInfoRsp t = (DelGameInfoRsp) o;
        // Equal only when the other object has exactly this class and the two tRetCode values
        // match through JceUtil.
        return (JceUtil.equals(this.tRetCode, t.tRetCode));
    }

    public int hashCode() {
        // With one element, Arrays.hashCode returns 31 + h for the hash h of tRetCode; for
        // example, h = 10 gives 41.
        int[] iValue = {JceUtil.hashCode(this.tRetCode)};
        return Arrays.hashCode(iValue);
    }

    public Object clone() {
        Object o = null;
        try {
            o = super.clone();
        } catch (CloneNotSupportedException e) {
        }
        return o;
    }

    public void writeTo( JceOutputStream os ) {
        // Nothing is emitted for a null tRetCode, which leaves the encoded struct empty.
        if (null != this.tRetCode) {
            os.write(this.tRetCode, 0);
        }
    }

    /**
     * A shared template created on first use that tells the stream which struct type is stored at
     * tag 0.
     */
    static CommonRetCode cache_tRetCode = null;

    public void readFrom( JceInputStream is ) {
        if (null == cache_tRetCode) {
            cache_tRetCode = new CommonRetCode();
        }
        // Tag 0 is optional, so a stream lacking it does not make the read fail.
        this.setTRetCode((CommonRetCode) is.read(cache_tRetCode, 0, false));
    }

    public void display( StringBuilder sb, int level ) {
        JceDisplayer _ds = new JceDisplayer(sb, level);
        _ds.display(this.tRetCode, "tRetCode");
    }

    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Stores the writeTo output as one byte array, the shape createFromParcel reads back with
        // createByteArray.
        JceOutputStream os = new JceOutputStream();
        this.writeTo(os);
        dest.writeByteArray(os.toByteArray());
    }

    public static final Creator<DelGameInfoRsp> CREATOR = new Creator<DelGameInfoRsp>() {
        @Override
        public DelGameInfoRsp createFromParcel(Parcel source) {
            byte[] data = source.createByteArray();
            JceInputStream is = new JceInputStream();
            is.warp(data);
            DelGameInfoRsp result = new DelGameInfoRsp();
            result.readFrom(is);
            return result;
        }

        @Override
        public DelGameInfoRsp[] newArray(int size) {
            return new DelGameInfoRsp[size];
        }
    };

    /**
     * Returns the struct name without the Java package, unlike fullClassName.
     */
    public String className() {
        return "DOMI.DelGameInfoRsp";
    }

    public String fullClassName() {
        return "com.duowan.DOMI.DelGameInfoRsp";
    }
}
