/*
 * A response wrapping one CommonRetCode at JCE tag 0, which writeTo skips when it is null and
 * readFrom decodes through a lazily created static sample. Parcelling puts the JCE bytes into the
 * parcel as one array, and CREATOR rebuilds the object by passing them to readFrom on a new
 * default instance.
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

public class ExitGameRsp extends JceStruct implements Cloneable, Parcelable
{
    /**
     * Static sample that lets the reader build a CommonRetCode at tag 0; it is shared by all
     * instances.
     */
    static CommonRetCode cache_tRetCode;
    
    public CommonRetCode tRetCode = null;

    /**
     * Leaves tRetCode null, so a default instance encodes no fields.
     */
    public ExitGameRsp()
    {
        setTRetCode(ExitGameRsp.this.tRetCode);
    }

    public ExitGameRsp(CommonRetCode tRetCode)
    {
        setTRetCode(tRetCode);
    }

    public CommonRetCode getTRetCode()
    {
        return tRetCode;
    }

    public void setTRetCode(CommonRetCode tRetCode)
    {
        ExitGameRsp.this.tRetCode = tRetCode;
    }

    /**
     * Equal only to exactly this class with a return code that matches through JceUtil.
     */
    public boolean equals(Object o)
    {
        if (this == o)
             return true;
        if (o == null || getClass() != o.getClass())
             return false;
        ExitGameRsp other = (ExitGameRsp) o;
        return
            JceUtil.equals(ExitGameRsp.this.tRetCode, other.tRetCode);
    }

    public int hashCode()
    {
        return Arrays.hashCode(new int[] {
            JceUtil.hashCode(ExitGameRsp.this.tRetCode)
        });
    }

    /**
     * A refused clone yields null, not an exception.
     */
    public Object clone()
    {
        Object o = null;
        try
        {
            o = (ExitGameRsp) super.clone();
        }
        catch(CloneNotSupportedException ex)
        {
        }
        return o;
    }

    public void display(StringBuilder _os, int _level)
    {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(ExitGameRsp.this.tRetCode, "tRetCode");
    }

    /**
     * The only field is optional on output; null means no bytes are written for the struct body.
     */
    public void writeTo(JceOutputStream _os)
    {
        if (ExitGameRsp.this.tRetCode != null)
            _os.write(ExitGameRsp.this.tRetCode, 0);
    }

    /**
     * Reads tag 0 as optional, so input without it does not fail the decode.
     */
    public void readFrom(JceInputStream _is)
    {
        if (cache_tRetCode == null)
            cache_tRetCode = new CommonRetCode();
        setTRetCode( (CommonRetCode) _is.read(cache_tRetCode, 0, false));
    }

    /**
     * Flags are ignored; the parcel holds only the encoded bytes.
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

    public static final Parcelable.Creator<ExitGameRsp> CREATOR = new Parcelable.Creator<ExitGameRsp>()
    {
        // Reads back the array from writeToParcel and decodes it into a fresh instance.
        public ExitGameRsp createFromParcel(Parcel source)
        {
            byte[] _data = source.createByteArray();
            JceInputStream _is = new JceInputStream();
            _is.warp(_data);
            ExitGameRsp _jce_struct = new ExitGameRsp();
            _jce_struct.readFrom(_is);
            return _jce_struct;
        }

        public ExitGameRsp[] newArray(int size)
        {
            return new ExitGameRsp[size];
        }
    };

    /**
     * Hard-coded names that do not follow a rename of the class.
     */
    public String className()
    {
        return "DOMI.ExitGameRsp";
    }

    public String fullClassName()
    {
        return "com.duowan.DOMI.ExitGameRsp";
    }
}
