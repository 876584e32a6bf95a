/*
 * A response wrapping one CommonRetCode struct at JCE tag 0, which is written only when it is
 * non-null and read back through a shared sample instance. Parcelling stores the JCE bytes as a
 * single byte array, and CREATOR rebuilds the object by running readFrom on a new default
 * instance.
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

public class ExitChannelVxRsp extends JceStruct implements Cloneable, Parcelable
{
    /**
     * Static sample handed to the reader so tag 0 decodes as a CommonRetCode; it is created on the
     * first readFrom.
     */
    static CommonRetCode cache_tRetCode;
    
    public CommonRetCode tRetCode = null;

    /**
     * Leaves tRetCode null, so writeTo on a default instance writes nothing.
     */
    public ExitChannelVxRsp()
    {
        setTRetCode(ExitChannelVxRsp.this.tRetCode);
    }

    public ExitChannelVxRsp(CommonRetCode tRetCode)
    {
        setTRetCode(tRetCode);
    }

    public CommonRetCode getTRetCode()
    {
        return tRetCode;
    }

    public void setTRetCode(CommonRetCode tRetCode)
    {
        ExitChannelVxRsp.this.tRetCode = tRetCode;
    }

    /**
     * Requires exactly this class, then compares the single return-code field through JceUtil.
     */
    public boolean equals(Object o)
    {
        if (this == o)
             return true;
        if (o == null || getClass() != o.getClass())
             return false;
        ExitChannelVxRsp other = (ExitChannelVxRsp) o;
        return
            JceUtil.equals(ExitChannelVxRsp.this.tRetCode, other.tRetCode);
    }

    public int hashCode()
    {
        return Arrays.hashCode(new int[] {
            JceUtil.hashCode(ExitChannelVxRsp.this.tRetCode)
        });
    }

    /**
     * Gives null instead of an exception if super.clone refuses.
     */
    public Object clone()
    {
        Object o = null;
        try
        {
            o = (ExitChannelVxRsp) super.clone();
        }
        catch(CloneNotSupportedException ex)
        {
        }
        return o;
    }

    public void display(StringBuilder _os, int _level)
    {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(ExitChannelVxRsp.this.tRetCode, "tRetCode");
    }

    /**
     * With tRetCode null no tag is emitted, so the encoded struct has no fields.
     */
    public void writeTo(JceOutputStream _os)
    {
        if (ExitChannelVxRsp.this.tRetCode != null)
            _os.write(ExitChannelVxRsp.this.tRetCode, 0);
    }

    /**
     * Tag 0 is read as optional, so input without it does not make the read fail.
     */
    public void readFrom(JceInputStream _is)
    {
        if (cache_tRetCode == null)
            cache_tRetCode = new CommonRetCode();
        setTRetCode( (CommonRetCode) _is.read(cache_tRetCode, 0, false));
    }

    /**
     * Flags are ignored; only the JCE byte array goes into the parcel, matching createByteArray in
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

    public static final Parcelable.Creator<ExitChannelVxRsp> CREATOR = new Parcelable.Creator<ExitChannelVxRsp>()
    {
        // Decodes into a new default instance, so readFrom starts from a null tRetCode.
        public ExitChannelVxRsp createFromParcel(Parcel source)
        {
            byte[] _data = source.createByteArray();
            JceInputStream _is = new JceInputStream();
            _is.warp(_data);
            ExitChannelVxRsp _jce_struct = new ExitChannelVxRsp();
            _jce_struct.readFrom(_is);
            return _jce_struct;
        }

        public ExitChannelVxRsp[] newArray(int size)
        {
            return new ExitChannelVxRsp[size];
        }
    };

    /**
     * Fixed names that are not tied to getClass.
     */
    public String className()
    {
        return "DOMI.ExitChannelVxRsp";
    }

    public String fullClassName()
    {
        return "com.duowan.DOMI.ExitChannelVxRsp";
    }
}
