/*
 * Carries a channel id and two lists, vUid and vNick, and converts them to and from the JCE tagged
 * binary form: writeTo emits tags 0, 1 and 2, and readFrom reads the same tags back with the same
 * types. Android parcelling reuses that path: writeToParcel stores the JCE bytes as one byte
 * array, and CREATOR decodes them by running readFrom on a fresh instance. The two static cache
 * lists are created lazily inside readFrom and are then shared by every instance.
 */
package com.duowan.DOMI;

import android.os.Parcel;
import android.os.Parcelable;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

import java.util.ArrayList;
import java.util.Arrays;

public class ExitChannelVxNotice extends JceStruct implements Cloneable, Parcelable
{
    /**
     * Sample list handed to the reader for tag 1; its single 0L element tells the decoder the list
     * holds longs, and being static it serves every decode.
     */
    static ArrayList<Long> cache_vUid;
    static ArrayList<String> cache_vNick;
    
    public long lChannelId = 0;

    public ArrayList<Long> vUid = null;

    public ArrayList<String> vNick = null;

    /**
     * Each setter call reassigns the field's own initial value, so a new instance holds lChannelId
     * 0 and null lists until a setter or readFrom fills them.
     */
    public ExitChannelVxNotice()
    {
        setLChannelId(ExitChannelVxNotice.this.lChannelId);
        setVUid(ExitChannelVxNotice.this.vUid);
        setVNick(ExitChannelVxNotice.this.vNick);
    }

    /**
     * The lists are stored by reference, so later changes the caller makes to them show through
     * this object and its encoding.
     */
    public ExitChannelVxNotice(long lChannelId, ArrayList<Long> vUid, ArrayList<String> vNick)
    {
        setLChannelId(lChannelId);
        setVUid(vUid);
        setVNick(vNick);
    }

    public long getLChannelId()
    {
        return lChannelId;
    }

    public void setLChannelId(long lChannelId)
    {
        ExitChannelVxNotice.this.lChannelId = lChannelId;
    }

    public ArrayList<Long> getVUid()
    {
        return vUid;
    }

    public void setVUid(ArrayList<Long> vUid)
    {
        ExitChannelVxNotice.this.vUid = vUid;
    }

    public ArrayList<String> getVNick()
    {
        return vNick;
    }

    public void setVNick(ArrayList<String> vNick)
    {
        ExitChannelVxNotice.this.vNick = vNick;
    }

    /**
     * Equal only to an object of exactly this class whose id and both lists match through JceUtil;
     * a subclass instance is never equal.
     */
    public boolean equals(Object o)
    {
        if (this == o)
             return true;
        if (o == null || getClass() != o.getClass())
             return false;
        ExitChannelVxNotice other = (ExitChannelVxNotice) o;
        return
            JceUtil.equals(ExitChannelVxNotice.this.lChannelId, other.lChannelId) &&
            JceUtil.equals(ExitChannelVxNotice.this.vUid, other.vUid) &&
            JceUtil.equals(ExitChannelVxNotice.this.vNick, other.vNick);
    }

    /**
     * Hashes the same three fields, in the same order, that equals compares, so adding a field
     * means changing both methods together.
     */
    public int hashCode()
    {
        return Arrays.hashCode(new int[] {
            JceUtil.hashCode(ExitChannelVxNotice.this.lChannelId),
            JceUtil.hashCode(ExitChannelVxNotice.this.vUid),
            JceUtil.hashCode(ExitChannelVxNotice.this.vNick)
        });
    }

    /**
     * Returns null instead of throwing if super.clone raises CloneNotSupportedException, so
     * callers must handle a null result.
     */
    public Object clone()
    {
        Object o = null;
        try
        {
            o = (ExitChannelVxNotice) super.clone();
        }
        catch(CloneNotSupportedException ex)
        {
        }
        return o;
    }

    public void display(StringBuilder _os, int _level)
    {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(ExitChannelVxNotice.this.lChannelId, "lChannelId");
        _ds.display(ExitChannelVxNotice.this.vUid, "vUid");
        _ds.display(ExitChannelVxNotice.this.vNick, "vNick");
    }

    /**
     * The id is always written at tag 0, while a null list is skipped, so its tag is simply absent
     * from the output rather than encoded as an empty list.
     */
    public void writeTo(JceOutputStream _os)
    {
        _os.write(ExitChannelVxNotice.this.lChannelId, 0);
        if (ExitChannelVxNotice.this.vUid != null)
            _os.write(ExitChannelVxNotice.this.vUid, 1);
        if (ExitChannelVxNotice.this.vNick != null)
            _os.write(ExitChannelVxNotice.this.vNick, 2);
    }

    /**
     * Tags and types here must match writeTo; the false argument marks each field optional, so a
     * missing tag does not fail the read.
     */
    public void readFrom(JceInputStream _is)
    {
        // The current value, 0 on an instance made by CREATOR, is passed as the value kept when
        // tag 0 is missing.
        setLChannelId(_is.read(ExitChannelVxNotice.this.lChannelId, 0, false));
        if (cache_vUid == null)
        {
            cache_vUid = new ArrayList<Long>();
            cache_vUid.add(0L);
        }
        setVUid( (ArrayList<Long>) _is.read(cache_vUid, 1, false));
        // Same lazy sample as above, but with one String element, so the reader decodes tag 2 as a
        // list of strings.
        if (cache_vNick == null)
        {
            cache_vNick = new ArrayList<String>();
            cache_vNick.add("");
        }
        setVNick( (ArrayList<String>) _is.read(cache_vNick, 2, false));
    }

    /**
     * Flags are ignored; the whole struct travels as one JCE byte array, which createFromParcel
     * must read back with createByteArray.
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

    public static final Parcelable.Creator<ExitChannelVxNotice> CREATOR = new Parcelable.Creator<ExitChannelVxNotice>()
    {
        public ExitChannelVxNotice createFromParcel(Parcel source)
        {
            byte[] _data = source.createByteArray();
            JceInputStream _is = new JceInputStream();
            _is.warp(_data);
            ExitChannelVxNotice _jce_struct = new ExitChannelVxNotice();
            _jce_struct.readFrom(_is);
            return _jce_struct;
        }

        public ExitChannelVxNotice[] newArray(int size)
        {
            return new ExitChannelVxNotice[size];
        }
    };

    /**
     * Both names are fixed strings, not derived from getClass, so renaming or moving the class
     * leaves them unchanged.
     */
    public String className()
    {
        return "DOMI.ExitChannelVxNotice";
    }

    public String fullClassName()
    {
        return "com.duowan.DOMI.ExitChannelVxNotice";
    }
}
