/*
 * A request made of a user id at JCE tag 0 and a room id at tag 1, kept in step between writeTo
 * and readFrom. Android parcelling stores the encoded bytes as one array, and CREATOR decodes them
 * through a new default instance and readFrom. cache_tUserId is a static sample, created on the
 * first decode, that tells the reader which struct type sits at tag 0.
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

public class ExitRoomReq extends JceStruct implements Cloneable, Parcelable
{
    /**
     * Shared across instances and used only as a decoding sample for tag 0.
     */
    static UserId cache_tUserId;
    
    public UserId tUserId = null;

    public long lRoomId = 0;

    /**
     * The setters reassign the initial values, leaving tUserId null and lRoomId 0.
     */
    public ExitRoomReq()
    {
        setTUserId(ExitRoomReq.this.tUserId);
        setLRoomId(ExitRoomReq.this.lRoomId);
    }

    /**
     * tUserId is stored by reference, so later changes the caller makes to it appear in this
     * request.
     */
    public ExitRoomReq(UserId tUserId, long lRoomId)
    {
        setTUserId(tUserId);
        setLRoomId(lRoomId);
    }

    public UserId getTUserId()
    {
        return tUserId;
    }

    public void setTUserId(UserId tUserId)
    {
        ExitRoomReq.this.tUserId = tUserId;
    }

    public long getLRoomId()
    {
        return lRoomId;
    }

    public void setLRoomId(long lRoomId)
    {
        ExitRoomReq.this.lRoomId = lRoomId;
    }

    /**
     * Requires exactly this class, then compares both fields through JceUtil in tag order.
     */
    public boolean equals(Object o)
    {
        if (this == o)
             return true;
        if (o == null || getClass() != o.getClass())
             return false;
        ExitRoomReq other = (ExitRoomReq) o;
        return
            JceUtil.equals(ExitRoomReq.this.tUserId, other.tUserId) &&
            JceUtil.equals(ExitRoomReq.this.lRoomId, other.lRoomId);
    }

    public int hashCode()
    {
        return Arrays.hashCode(new int[] {
            JceUtil.hashCode(ExitRoomReq.this.tUserId),
            JceUtil.hashCode(ExitRoomReq.this.lRoomId)
        });
    }

    /**
     * Returns null if super.clone throws CloneNotSupportedException.
     */
    public Object clone()
    {
        Object o = null;
        try
        {
            o = (ExitRoomReq) super.clone();
        }
        catch(CloneNotSupportedException ex)
        {
        }
        return o;
    }

    public void display(StringBuilder _os, int _level)
    {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(ExitRoomReq.this.tUserId, "tUserId");
        _ds.display(ExitRoomReq.this.lRoomId, "lRoomId");
    }

    /**
     * A null tUserId omits tag 0; lRoomId is always written, even when it is 0.
     */
    public void writeTo(JceOutputStream _os)
    {
        if (ExitRoomReq.this.tUserId != null)
            _os.write(ExitRoomReq.this.tUserId, 0);
        _os.write(ExitRoomReq.this.lRoomId, 1);
    }

    /**
     * Both tags are read as optional, so missing ones do not fail the read.
     */
    public void readFrom(JceInputStream _is)
    {
        if (cache_tUserId == null)
            cache_tUserId = new UserId();
        setTUserId( (UserId) _is.read(cache_tUserId, 0, false));
        // The current value, 0 on an instance built by CREATOR, is the fallback when tag 1 is
        // absent.
        setLRoomId(_is.read(ExitRoomReq.this.lRoomId, 1, false));
    }

    /**
     * Parcel flags are unused; only the JCE byte array is written, matching createByteArray in
     * CREATOR.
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

    public static final Parcelable.Creator<ExitRoomReq> CREATOR = new Parcelable.Creator<ExitRoomReq>()
    {
        public ExitRoomReq createFromParcel(Parcel source)
        {
            byte[] _data = source.createByteArray();
            JceInputStream _is = new JceInputStream();
            _is.warp(_data);
            ExitRoomReq _jce_struct = new ExitRoomReq();
            _jce_struct.readFrom(_is);
            return _jce_struct;
        }

        public ExitRoomReq[] newArray(int size)
        {
            return new ExitRoomReq[size];
        }
    };

    /**
     * Fixed names that are not derived from getClass.
     */
    public String className()
    {
        return "DOMI.ExitRoomReq";
    }

    public String fullClassName()
    {
        return "com.duowan.DOMI.ExitRoomReq";
    }
}
