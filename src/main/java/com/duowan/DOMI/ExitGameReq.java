/*
 * A request made of a user id and two longs, lRoomId and lGameStartTime, encoded as JCE tags 0, 1
 * and 2 in that order. readFrom must read the same tags with the same types that writeTo emits.
 * Android parcelling wraps that encoding in one byte array, which CREATOR decodes through a fresh
 * default instance, while cache_tId is a static decoding sample shared by every instance.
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

public class ExitGameReq extends JceStruct implements Cloneable, Parcelable
{
    /**
     * Sample UserId that tells the reader which struct to build at tag 0; it is created on the
     * first readFrom and reused afterwards.
     */
    static UserId cache_tId;
    
    public UserId tId = null;

    public long lRoomId = 0;

    public long lGameStartTime = 0;

    /**
     * The setters reassign the initial values, so a default instance holds a null tId and both
     * longs at 0.
     */
    public ExitGameReq()
    {
        setTId(ExitGameReq.this.tId);
        setLRoomId(ExitGameReq.this.lRoomId);
        setLGameStartTime(ExitGameReq.this.lGameStartTime);
    }

    /**
     * tId is kept by reference, so later changes to that UserId by the caller show here too.
     */
    public ExitGameReq(UserId tId, long lRoomId, long lGameStartTime)
    {
        setTId(tId);
        setLRoomId(lRoomId);
        setLGameStartTime(lGameStartTime);
    }

    public UserId getTId()
    {
        return tId;
    }

    public void setTId(UserId tId)
    {
        ExitGameReq.this.tId = tId;
    }

    public long getLRoomId()
    {
        return lRoomId;
    }

    public void setLRoomId(long lRoomId)
    {
        ExitGameReq.this.lRoomId = lRoomId;
    }

    public long getLGameStartTime()
    {
        return lGameStartTime;
    }

    public void setLGameStartTime(long lGameStartTime)
    {
        ExitGameReq.this.lGameStartTime = lGameStartTime;
    }

    /**
     * Requires an exact class match; all three fields must match through JceUtil, in tag order.
     */
    public boolean equals(Object o)
    {
        if (this == o)
             return true;
        if (o == null || getClass() != o.getClass())
             return false;
        ExitGameReq other = (ExitGameReq) o;
        return
            JceUtil.equals(ExitGameReq.this.tId, other.tId) &&
            JceUtil.equals(ExitGameReq.this.lRoomId, other.lRoomId) &&
            JceUtil.equals(ExitGameReq.this.lGameStartTime, other.lGameStartTime);
    }

    public int hashCode()
    {
        return Arrays.hashCode(new int[] {
            JceUtil.hashCode(ExitGameReq.this.tId),
            JceUtil.hashCode(ExitGameReq.this.lRoomId),
            JceUtil.hashCode(ExitGameReq.this.lGameStartTime)
        });
    }

    /**
     * Returns null rather than throwing when super.clone refuses.
     */
    public Object clone()
    {
        Object o = null;
        try
        {
            o = (ExitGameReq) super.clone();
        }
        catch(CloneNotSupportedException ex)
        {
        }
        return o;
    }

    public void display(StringBuilder _os, int _level)
    {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(ExitGameReq.this.tId, "tId");
        _ds.display(ExitGameReq.this.lRoomId, "lRoomId");
        _ds.display(ExitGameReq.this.lGameStartTime, "lGameStartTime");
    }

    /**
     * A null tId drops tag 0 from the output, while both longs are always written, even when they
     * are 0.
     */
    public void writeTo(JceOutputStream _os)
    {
        if (ExitGameReq.this.tId != null)
            _os.write(ExitGameReq.this.tId, 0);
        _os.write(ExitGameReq.this.lRoomId, 1);
        _os.write(ExitGameReq.this.lGameStartTime, 2);
    }

    /**
     * Each tag is read as optional, so absent tags do not fail the decode.
     */
    public void readFrom(JceInputStream _is)
    {
        if (cache_tId == null)
            cache_tId = new UserId();
        setTId( (UserId) _is.read(cache_tId, 0, false));
        // Each long passes its current value as the fallback, so on an instance built by CREATOR a
        // missing tag 1 or 2 leaves 0.
        setLRoomId(_is.read(ExitGameReq.this.lRoomId, 1, false));
        setLGameStartTime(_is.read(ExitGameReq.this.lGameStartTime, 2, false));
    }

    /**
     * Flags are unused; the parcel holds just the JCE bytes, which createFromParcel reads back
     * with createByteArray.
     */
    public void writeToParcel(Parcel _os, int _flags)
    {
        JceOutputStream _jce_os = new JceOutputStream();
        writeTo(_jce_os);
        _os.writeByteArray(_jce_os.toByteArray());
    }

    public int describeContents()
    {
        return 0;
    }

    public static final Parcelable.Creator<ExitGameReq> CREATOR = new Parcelable.Creator<ExitGameReq>()
    {
        public ExitGameReq createFromParcel(Parcel source)
        {
            // The byte array must be the one written by writeToParcel, as it is decoded directly
            // as a JCE struct.
            byte[] _data = source.createByteArray();
            JceInputStream _is = new JceInputStream();
            _is.warp(_data);
            ExitGameReq _jce_struct = new ExitGameReq();
            _jce_struct.readFrom(_is);
            return _jce_struct;
        }

        public ExitGameReq[] newArray(int size)
        {
            return new ExitGameReq[size];
        }
    };

    /**
     * Fixed strings that a class rename or move would not update.
     */
    public String className()
    {
        return "DOMI.ExitGameReq";
    }

    public String fullClassName()
    {
        return "com.duowan.DOMI.ExitGameReq";
    }
}
