/*
 * Holds a three-field Jce message (a CommonRetCode, an int count and a SystemInfo) and moves it
 * between Jce bytes, Android Parcels and a debug text form. writeTo and readFrom share tags 0, 1
 * and 2, so the two must change together. writeToParcel wraps writeTo's bytes, and CREATOR
 * rebuilds an object by running readFrom over them. equals and hashCode cover the same three
 * fields, and two static templates are shared by every instance that decodes.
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

public class QueryDefaultSystemInfoUnReadRsp extends JceStruct implements Cloneable, android.os.Parcelable
{
    /**
     * Null until set or decoded; writeTo leaves tag 0 out of the output while it is null.
     */
    public CommonRetCode tRetCode = null;
    public int iMsgCount = 0;
    public SystemInfo tSystemInfo = null;

    /**
     * Passes the field initial values through the setters, leaving null, 0 and null.
     */
    public QueryDefaultSystemInfoUnReadRsp() {
        setTRetCode(this.tRetCode);
        setIMsgCount(this.iMsgCount);
        setTSystemInfo(this.tSystemInfo);
    }

    public QueryDefaultSystemInfoUnReadRsp(CommonRetCode tRetCode, int iMsgCount, SystemInfo tSystemInfo) {
        setTRetCode(tRetCode);
        setIMsgCount(iMsgCount);
        setTSystemInfo(tSystemInfo);
    }

    public CommonRetCode getTRetCode() {
        return this.tRetCode;
    }

    public void setTRetCode(CommonRetCode tRetCode) {
        this.tRetCode = tRetCode;
    }

    public int getIMsgCount() {
        return this.iMsgCount;
    }

    public void setIMsgCount(int iMsgCount) {
        this.iMsgCount = iMsgCount;
    }

    public SystemInfo getTSystemInfo() {
        return this.tSystemInfo;
    }

    public void setTSystemInfo(SystemInfo tSystemInfo) {
        this.tSystemInfo = tSystemInfo;
    }

    public boolean equals(Object o) {
        if (this == o)
            return true;
        if ((o == null) || (getClass() != o.getClass()))
            return false;
        QueryDefaultSystemInfoUnReadRsp other = (QueryDefaultSystemInfoUnReadRsp)o;

        return (JceUtil.equals(this.tRetCode, other.tRetCode)) && (JceUtil.equals(this.iMsgCount, other.iMsgCount)) && (JceUtil.equals(this.tSystemInfo, other.tSystemInfo));
    }

    /**
     * Each field's hash goes into an array that Arrays.hashCode folds, so for hashes h0, h1 and h2
     * the result is ((31 + h0) * 31 + h1) * 31 + h2, and field order matters.
     */
    public int hashCode() {
        int[] _bh = new int[3];
        _bh[0] = JceUtil.hashCode(this.tRetCode);
        _bh[1] = JceUtil.hashCode(this.iMsgCount);
        _bh[2] = JceUtil.hashCode(this.tSystemInfo);
        return Arrays.hashCode(_bh);
    }

    /**
     * Shallow copy: the clone shares the same CommonRetCode and SystemInfo objects, and the method
     * returns null if cloning is refused.
     */
    public Object clone()
    {
        Object o = null;
        try {
            o = super.clone();
        }
        catch (CloneNotSupportedException e) {
        }
        return o;
    }

    public void writeTo(JceOutputStream _os)
    {
        if (this.tRetCode != null) {
            _os.write(this.tRetCode, 0);
        }
        // The int is written every time, since a primitive has no null case to skip.
        _os.write(this.iMsgCount, 1);
        if (this.tSystemInfo != null)
            _os.write(this.tSystemInfo, 2);
    }

    /**
     * Created once, on the first readFrom, and kept for the life of the class; they are handed to
     * the stream as the type templates for tags 0 and 2.
     */
    static CommonRetCode cache_tRetCode;
    static SystemInfo cache_tSystemInfo;

    public void readFrom(JceInputStream _is)
    {
        if (cache_tRetCode == null) {
            cache_tRetCode = new CommonRetCode();
        }
        setTRetCode((CommonRetCode)_is.read(cache_tRetCode, 0, false));
        // Passes the current count as the fallback used when tag 1 is missing.
        setIMsgCount(_is.read(this.iMsgCount, 1, false));
        if (cache_tSystemInfo == null) {
            cache_tSystemInfo = new SystemInfo();
        }
        setTSystemInfo((SystemInfo)_is.read(cache_tSystemInfo, 2, false));
    }

    public void display(StringBuilder _os, int _level)
    {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.tRetCode, "tRetCode");
        _ds.display(this.iMsgCount, "iMsgCount");
        _ds.display(this.tSystemInfo, "tSystemInfo");
    }

    public int describeContents()
    {
        return 0;
    }

    /**
     * Flags are ignored; the whole struct travels as one byte array produced by writeTo.
     */
    public void writeToParcel(Parcel parcel, int flags)
    {
        JceOutputStream jos = new JceOutputStream();
        writeTo(jos);
        parcel.writeByteArray(jos.toByteArray());
    }

    public static final Parcelable.Creator<QueryDefaultSystemInfoUnReadRsp> CREATOR = new Parcelable.Creator<QueryDefaultSystemInfoUnReadRsp>(){

        // Must read back exactly the byte array written by writeToParcel, then decode it with the
        // same tag layout through readFrom.
        public QueryDefaultSystemInfoUnReadRsp createFromParcel(Parcel source) {
            byte[] mData = source.createByteArray();
            JceInputStream jis = new JceInputStream();
            jis.warp(mData);
            QueryDefaultSystemInfoUnReadRsp jceStruct = new QueryDefaultSystemInfoUnReadRsp();
            jceStruct.readFrom(jis);
            return jceStruct;
        }

        public QueryDefaultSystemInfoUnReadRsp[] newArray(int size)
        {
            return new QueryDefaultSystemInfoUnReadRsp[size];
        }
    };

    public String className() {
        return "DOMI.QueryDefaultSystemInfoUnReadRsp";
    }

    public String fullClassName() {
        return "com.duowan.DOMI.QueryDefaultSystemInfoUnReadRsp";
    }
}
