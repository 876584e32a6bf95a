/*
 * Holds a seven-field Jce request made only of ints and longs, under tags 0 to 6. Because no field
 * can be null, writeTo emits all seven tags every time, and readFrom reads them back using each
 * field's current value as the fallback. Parcel transport goes through the same pair:
 * writeToParcel stores writeTo's bytes as one array, and CREATOR decodes that array into a new
 * instance with readFrom. equals, hashCode and display each visit the fields in the same tag
 * order.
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

public class QueryNotLaughVideoReq extends JceStruct implements Cloneable, Parcelable
{
    /**
     * No setter checks ranges, so any int or long value, including a negative one, is stored and
     * sent unchanged.
     */
    public int iSec = 0;
    public int iVideoFrom = 0;
    /**
     * lCollectTimeStart uses tag 2 while lCollectTimeEnd uses tag 6; the tag number, not the
     * field's position, ties each value to its place on the wire.
     */
    public long lCollectTimeStart = 0L;
    public int iVideoLevel = 0;
    public int iPage = 0;
    public int iSize = 0;
    public long lCollectTimeEnd = 0L;

    /**
     * Passes every initial value through the setters, so all seven fields stay zero.
     */
    public QueryNotLaughVideoReq() {
        setISec(this.iSec);
        setIVideoFrom(this.iVideoFrom);
        setLCollectTimeStart(this.lCollectTimeStart);
        setIVideoLevel(this.iVideoLevel);
        setIPage(this.iPage);
        setISize(this.iSize);
        setLCollectTimeEnd(this.lCollectTimeEnd);
    }

    /**
     * Arguments follow tag order 0 to 6; since five of them are ints, swapping two of them, for
     * example iPage and iSize, still compiles and silently sends the wrong values.
     */
    public QueryNotLaughVideoReq(int iSec, int iVideoFrom, long lCollectTimeStart, int iVideoLevel, int iPage, int iSize, long lCollectTimeEnd) {
        setISec(iSec);
        setIVideoFrom(iVideoFrom);
        setLCollectTimeStart(lCollectTimeStart);
        setIVideoLevel(iVideoLevel);
        setIPage(iPage);
        setISize(iSize);
        setLCollectTimeEnd(lCollectTimeEnd);
    }

    public int getISec() {
        return this.iSec;
    }

    public void setISec(int iSec) {
        this.iSec = iSec;
    }

    public int getIVideoFrom() {
        return this.iVideoFrom;
    }

    public void setIVideoFrom(int iVideoFrom) {
        this.iVideoFrom = iVideoFrom;
    }

    public long getLCollectTimeStart() {
        return this.lCollectTimeStart;
    }

    public void setLCollectTimeStart(long lCollectTimeStart) {
        this.lCollectTimeStart = lCollectTimeStart;
    }

    public int getIVideoLevel() {
        return this.iVideoLevel;
    }

    public void setIVideoLevel(int iVideoLevel) {
        this.iVideoLevel = iVideoLevel;
    }

    public int getIPage() {
        return this.iPage;
    }

    public void setIPage(int iPage) {
        this.iPage = iPage;
    }

    public int getISize() {
        return this.iSize;
    }

    public void setISize(int iSize) {
        this.iSize = iSize;
    }

    public long getLCollectTimeEnd() {
        return this.lCollectTimeEnd;
    }

    public void setLCollectTimeEnd(long lCollectTimeEnd) {
        this.lCollectTimeEnd = lCollectTimeEnd;
    }

    public boolean equals(Object o) {
        if (this == o)
            return true;
        if ((o == null) || (getClass() != o.getClass()))
            return false;
        QueryNotLaughVideoReq other = (QueryNotLaughVideoReq)o;

        // Compares all seven fields in tag order and stops at the first mismatch.
        return (JceUtil.equals(this.iSec, other.iSec)) && (JceUtil.equals(this.iVideoFrom, other.iVideoFrom)) && (JceUtil.equals(this.lCollectTimeStart, other.lCollectTimeStart)) && (JceUtil.equals(this.iVideoLevel, other.iVideoLevel)) && (JceUtil.equals(this.iPage, other.iPage)) && (JceUtil.equals(this.iSize, other.iSize)) && (JceUtil.equals(this.lCollectTimeEnd, other.lCollectTimeEnd));
    }

    /**
     * Folds the seven per-field hashes with Arrays.hashCode over the same fields equals compares,
     * so objects with the same seven values always hash alike.
     */
    public int hashCode() {
        int[] _bh = new int[7];
        _bh[0] = JceUtil.hashCode(this.iSec);
        _bh[1] = JceUtil.hashCode(this.iVideoFrom);
        _bh[2] = JceUtil.hashCode(this.lCollectTimeStart);
      _bh[3] = JceUtil.hashCode(this.iVideoLevel);
      _bh[4] = JceUtil.hashCode(this.iPage);
      _bh[5] = JceUtil.hashCode(this.iSize);
      _bh[6] = JceUtil.hashCode(this.lCollectTimeEnd);
        return Arrays.hashCode(_bh);
    }

    /**
     * A shallow copy is a full copy here, because every field is a primitive; the method returns
     * null if cloning is refused.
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

    /**
     * Every tag is written, even for a zero value, because primitive fields have no null check to
     * skip them.
     */
    public void writeTo(JceOutputStream _os)
    {
        _os.write(this.iSec, 0);
        _os.write(this.iVideoFrom, 1);
        _os.write(this.lCollectTimeStart, 2);
        _os.write(this.iVideoLevel, 3);
        _os.write(this.iPage, 4);
        _os.write(this.iSize, 5);
        _os.write(this.lCollectTimeEnd, 6);
    }

    /**
     * Each read falls back to the field's current value; in createFromParcel the object is new, so
     * a missing tag yields 0.
     */
    public void readFrom(JceInputStream _is)
    {
        setISec(_is.read(this.iSec, 0, false));
        setIVideoFrom(_is.read(this.iVideoFrom, 1, false));
        setLCollectTimeStart(_is.read(this.lCollectTimeStart, 2, false));
        setIVideoLevel(_is.read(this.iVideoLevel, 3, false));
        setIPage(_is.read(this.iPage, 4, false));
        setISize(_is.read(this.iSize, 5, false));
        setLCollectTimeEnd(_is.read(this.lCollectTimeEnd, 6, false));
    }

    public void display(StringBuilder _os, int _level)
    {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.iSec, "iSec");
        _ds.display(this.iVideoFrom, "iVideoFrom");
        _ds.display(this.lCollectTimeStart, "lCollectTimeStart");
        _ds.display(this.iVideoLevel, "iVideoLevel");
        _ds.display(this.iPage, "iPage");
        _ds.display(this.iSize, "iSize");
        _ds.display(this.lCollectTimeEnd, "lCollectTimeEnd");
    }

    public int describeContents()
    {
        return 0;
    }

    /**
     * Flags are ignored; the struct is encoded by writeTo and stored as one byte array.
     */
    public void writeToParcel(Parcel parcel, int flags)
    {
        JceOutputStream jos = new JceOutputStream();
        writeTo(jos);
        parcel.writeByteArray(jos.toByteArray());
    }

    public static final Parcelable.Creator<QueryNotLaughVideoReq> CREATOR = new Parcelable.Creator<QueryNotLaughVideoReq>(){

        // Expects the single byte array from writeToParcel and decodes it with the same seven-tag
        // layout.
        public QueryNotLaughVideoReq createFromParcel(Parcel source) {
            byte[] mData = source.createByteArray();
            JceInputStream jis = new JceInputStream();
            jis.warp(mData);
            QueryNotLaughVideoReq jceStruct = new QueryNotLaughVideoReq();
            jceStruct.readFrom(jis);
            return jceStruct;
        }

        public QueryNotLaughVideoReq[] newArray(int size)
        {
            return new QueryNotLaughVideoReq[size];
        }
    };

    /**
     * Returns the short name; fullClassName returns the package-qualified form.
     */
    public String className() {
        return "DOMI.QueryNotLaughVideoReq";
    }

    public String fullClassName() {
        return "com.duowan.DOMI.QueryNotLaughVideoReq";
    }
}
