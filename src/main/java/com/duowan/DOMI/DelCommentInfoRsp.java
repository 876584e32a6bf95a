/*
 * Wraps a single CommonRetCode result and converts it to and from JCE bytes under tag 0. writeTo
 * and readFrom share that tag. The Parcelable methods send the object across Android Parcels as
 * those same bytes, and CREATOR rebuilds it through readFrom.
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

public class DelCommentInfoRsp extends JceStruct implements Cloneable, Parcelable {
    public CommonRetCode tRetCode = null;

    /**
     * Starts with tRetCode null, which is the state CREATOR expects before readFrom fills it in.
     */
    public DelCommentInfoRsp() {
        this.setTRetCode(this.tRetCode);
    }

    public DelCommentInfoRsp(CommonRetCode tRetCode) {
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
        DelCommentInfoRsp t = (DelCommentInfoRsp) o;
        return (JceUtil.equals(this.tRetCode, t.tRetCode));
    }

    /**
     * With only one field, Arrays.hashCode reduces to 31 + h, where h is JceUtil's hash of
     * tRetCode; for example, h = 5 gives 36.
     */
    public int hashCode() {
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
        // When tRetCode is null nothing is written at all, so the encoded struct has no fields.
        if (null != this.tRetCode) {
            os.write(this.tRetCode, 0);
        }
    }

    /**
     * A template built once on first use and shared by all instances; it tells the stream which
     * struct type to decode at tag 0.
     */
    static CommonRetCode cache_tRetCode = null;

    public void readFrom( JceInputStream is ) {
        if (null == cache_tRetCode) {
            cache_tRetCode = new CommonRetCode();
        }
        // Tag 0 is read as optional, so input without it does not raise an error from the stream.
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
        // Serializes through writeTo and stores the result as one byte array; createFromParcel
        // must read it back with createByteArray in the same shape.
        JceOutputStream os = new JceOutputStream();
        this.writeTo(os);
        dest.writeByteArray(os.toByteArray());
    }

    public static final Creator<DelCommentInfoRsp> CREATOR = new Creator<DelCommentInfoRsp>() {
        @Override
        public DelCommentInfoRsp createFromParcel(Parcel source) {
            byte[] data = source.createByteArray();
            JceInputStream is = new JceInputStream();
            is.warp(data);
            DelCommentInfoRsp result = new DelCommentInfoRsp();
            result.readFrom(is);
            return result;
        }

        @Override
        public DelCommentInfoRsp[] newArray(int size) {
            return new DelCommentInfoRsp[size];
        }
    };

    /**
     * Returns the struct name without the Java package, while fullClassName returns the
     * package-qualified Java name.
     */
    public String className() {
        return "DOMI.DelCommentInfoRsp";
    }

    public String fullClassName() {
        return "com.duowan.DOMI.DelCommentInfoRsp";
    }
}
