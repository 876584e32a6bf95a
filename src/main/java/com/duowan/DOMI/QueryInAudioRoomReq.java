/*
 * Wraps a single optional UserId under Jce tag 0 and carries it through Jce bytes, Android Parcels
 * and debug text. writeTo skips the tag when the id is null, and readFrom decodes it using a
 * static UserId template created on first use. writeToParcel and CREATOR route through the same
 * two methods, passing the data as one byte array.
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

public class QueryInAudioRoomReq extends JceStruct implements Cloneable, Parcelable
{
    public UserId tId = null;

    public QueryInAudioRoomReq() {
        setTId(this.tId);
    }

    public QueryInAudioRoomReq(UserId tId) {
        setTId(tId);
    }

    public UserId getTId() {
        return this.tId;
    }

    public void setTId(UserId tId) {
        this.tId = tId;
    }

    public boolean equals(Object o) {
        if (this == o)
            return true;
        if ((o == null) || (getClass() != o.getClass()))
            return false;
        QueryInAudioRoomReq other = (QueryInAudioRoomReq)o;

        return JceUtil.equals(this.tId, other.tId);
    }

    /**
     * A one-element array still goes through Arrays.hashCode, so the result is 31 plus the id's
     * hash.
     */
    public int hashCode() {
        int[] _bh = new int[1];
        _bh[0] = JceUtil.hashCode(this.tId);
        return Arrays.hashCode(_bh);
    }

    /**
     * Shallow copy: the clone shares the same UserId object, and the method returns null if
     * cloning is refused.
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
        if (this.tId != null)
            _os.write(this.tId, 0);
    }

    /**
     * Shared by every instance and created only on the first readFrom.
     */
    static UserId cache_tId;

    public void readFrom(JceInputStream _is)
    {
        if (cache_tId == null) {
            cache_tId = new UserId();
        }
        setTId((UserId)_is.read(cache_tId, 0, false));
    }

    public void display(StringBuilder _os, int _level)
    {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.tId, "tId");
    }

    public int describeContents()
    {
        return 0;
    }

    /**
     * Serialises with writeTo and stores the result as one byte array; createFromParcel below
     * reverses this.
     */
    public void writeToParcel(Parcel parcel, int flags)
    {
        JceOutputStream jos = new JceOutputStream();
        writeTo(jos);
        parcel.writeByteArray(jos.toByteArray());
    }

    public static final Parcelable.Creator<QueryInAudioRoomReq> CREATOR = new Parcelable.Creator<QueryInAudioRoomReq>(){

        public QueryInAudioRoomReq createFromParcel(Parcel source) {
            byte[] mData = source.createByteArray();
            JceInputStream jis = new JceInputStream();
            jis.warp(mData);
            QueryInAudioRoomReq jceStruct = new QueryInAudioRoomReq();
            jceStruct.readFrom(jis);
            return jceStruct;
        }

        public QueryInAudioRoomReq[] newArray(int size)
        {
            return new QueryInAudioRoomReq[size];
        }
    };

    /**
     * Returns the name without the com.duowan prefix that fullClassName includes.
     */
    public String className() {
        return "DOMI.QueryInAudioRoomReq";
    }

    public String fullClassName() {
        return "com.duowan.DOMI.QueryInAudioRoomReq";
    }
}
