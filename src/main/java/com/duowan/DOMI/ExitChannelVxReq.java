/*
 * A request made of a user id and a channel id, encoded as JCE tag 0, the UserId struct, and tag
 * 1, the long. writeTo and readFrom must keep these tags and types in step. Android parcelling
 * wraps the same encoding in a byte array that CREATOR decodes through a new default instance, and
 * cache_tId is a static sample used only while reading.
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

public class ExitChannelVxReq extends JceStruct implements Cloneable, Parcelable
{
    /**
     * Sample UserId passed to the reader so it knows which struct type to decode at tag 0; it is
     * created on the first readFrom and shared by all instances.
     */
    static UserId cache_tId;
    
    public UserId tId = null;

    public long lChannelId = 0;

    /**
     * The setters reassign the initial values, leaving tId null and lChannelId 0.
     */
    public ExitChannelVxReq()
    {
        setTId(ExitChannelVxReq.this.tId);
        setLChannelId(ExitChannelVxReq.this.lChannelId);
    }

    public ExitChannelVxReq(UserId tId, long lChannelId)
    {
        setTId(tId);
        setLChannelId(lChannelId);
    }

    public UserId getTId()
    {
        return tId;
    }

    public void setTId(UserId tId)
    {
        ExitChannelVxReq.this.tId = tId;
    }

    public long getLChannelId()
    {
        return lChannelId;
    }

    public void setLChannelId(long lChannelId)
    {
        ExitChannelVxReq.this.lChannelId = lChannelId;
    }

    /**
     * Requires an exact class match, then compares both fields in tag order through JceUtil.
     */
    public boolean equals(Object o)
    {
        if (this == o)
             return true;
        if (o == null || getClass() != o.getClass())
             return false;
        ExitChannelVxReq other = (ExitChannelVxReq) o;
        return
            JceUtil.equals(ExitChannelVxReq.this.tId, other.tId) &&
            JceUtil.equals(ExitChannelVxReq.this.lChannelId, other.lChannelId);
    }

    public int hashCode()
    {
        return Arrays.hashCode(new int[] {
            JceUtil.hashCode(ExitChannelVxReq.this.tId),
            JceUtil.hashCode(ExitChannelVxReq.this.lChannelId)
        });
    }

    /**
     * Yields null rather than throwing when super.clone refuses.
     */
    public Object clone()
    {
        Object o = null;
        try
        {
            o = (ExitChannelVxReq) super.clone();
        }
        catch(CloneNotSupportedException ex)
        {
        }
        return o;
    }

    public void display(StringBuilder _os, int _level)
    {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(ExitChannelVxReq.this.tId, "tId");
        _ds.display(ExitChannelVxReq.this.lChannelId, "lChannelId");
    }

    /**
     * A null tId is omitted, so the encoded form then holds only tag 1; the channel id is always
     * written.
     */
    public void writeTo(JceOutputStream _os)
    {
        if (ExitChannelVxReq.this.tId != null)
            _os.write(ExitChannelVxReq.this.tId, 0);
        _os.write(ExitChannelVxReq.this.lChannelId, 1);
    }

    public void readFrom(JceInputStream _is)
    {
        // Lazy creation means the first decode allocates the sample and every later decode reuses
        // it.
        if (cache_tId == null)
            cache_tId = new UserId();
        setTId( (UserId) _is.read(cache_tId, 0, false));
        // The current value, 0 for an instance built by CREATOR, is the fallback when tag 1 is
        // absent.
        setLChannelId(_is.read(ExitChannelVxReq.this.lChannelId, 1, false));
    }

    /**
     * Parcel flags are unused; the parcel receives only the JCE bytes, which CREATOR reads back as
     * one array.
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

    public static final Parcelable.Creator<ExitChannelVxReq> CREATOR = new Parcelable.Creator<ExitChannelVxReq>()
    {
        public ExitChannelVxReq createFromParcel(Parcel source)
        {
            byte[] _data = source.createByteArray();
            JceInputStream _is = new JceInputStream();
            _is.warp(_data);
            ExitChannelVxReq _jce_struct = new ExitChannelVxReq();
            _jce_struct.readFrom(_is);
            return _jce_struct;
        }

        public ExitChannelVxReq[] newArray(int size)
        {
            return new ExitChannelVxReq[size];
        }
    };

    /**
     * Fixed strings that do not follow a rename or package move of the class.
     */
    public String className()
    {
        return "DOMI.ExitChannelVxReq";
    }

    public String fullClassName()
    {
        return "com.duowan.DOMI.ExitChannelVxReq";
    }
}
