/*
 * Holds the reply to a set-user-game-info request as one CommonRetCode under tag 0, encoded as a
 * JCE struct and usable as an Android Parcelable. writeTo leaves tag 0 out when tRetCode is null.
 * readFrom decodes it against a class-wide CommonRetCode in cache_tRetCode, created on the first
 * read. writeToParcel stores the JCE bytes as one byte array, and CREATOR turns them back into an
 * instance through the default constructor and readFrom.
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

public class SetUserGameInfoRsp extends JceStruct implements Cloneable, Parcelable
{
    /**
     * Static template shared by every reply, made lazily inside readFrom and used only when
     * reading tag 0.
     */
    static CommonRetCode cache_tRetCode;

    /**
     * 返回码
     */
    public CommonRetCode tRetCode = null;

    /**
     * The return code remains null until it is set or read.
     */
    public SetUserGameInfoRsp()
    {
        setTRetCode(this.tRetCode);
    }

    public SetUserGameInfoRsp(CommonRetCode tRetCode)
    {
        setTRetCode(tRetCode);
    }

    /**
     * 返回码
     */

    public CommonRetCode getTRetCode()
    {
        return this.tRetCode;
    }

    /**
     * 返回码
     */

    public void setTRetCode(CommonRetCode tRetCode)
    {
        this.tRetCode = tRetCode;
    }

    /**
     * Equal only for the same runtime class and a return code that JceUtil.equals accepts.
     */
    public boolean equals(Object o)
    {
        if (this == o)
        {
            return true;
        }
        if (null == o || getClass() != o.getClass())
        {
            return false;
        }
        SetUserGameInfoRsp t = (SetUserGameInfoRsp) o;
        return (JceUtil.equals(this.tRetCode, t.tRetCode));
    }

    /**
     * Arrays.hashCode over one slot yields 31 + h; a field hash of 0 therefore gives 31.
     */
    public int hashCode()
    {
        int[] fields = new int[1];
        fields[0] = JceUtil.hashCode(this.tRetCode);
        return Arrays.hashCode(fields);
    }

    /**
     * super.clone() result, or null when CloneNotSupportedException is caught.
     */
    public Object clone()
    {
        Object o = null;
        try
        {
            o = super.clone();
        }
        catch (CloneNotSupportedException e)
        {
            // Cloneable is implemented, so this is not reached
        }
        return o;
    }

    /**
     * A null return code produces an empty encoding, since tag 0 is the only field.
     */
    public void writeTo(JceOutputStream _os)
    {
        if (null != this.tRetCode)
        {
            _os.write(this.tRetCode, 0);
        }
    }

    /**
     * Creates the shared template once before the optional read of tag 0.
     */
    public void readFrom(JceInputStream _is)
    {
        if (cache_tRetCode == null)
        {
            cache_tRetCode = new CommonRetCode();
        }
        setTRetCode((CommonRetCode) _is.read(cache_tRetCode, 0, false));
    }

    public void display(StringBuilder _os, int _level)
    {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.tRetCode, "tRetCode");
    }

    public int describeContents()
    {
        return 0;
    }

    /**
     * Wraps the writeTo output in the parcel as a single byte array, without using flags.
     */
    public void writeToParcel(Parcel parcel, int flags)
    {
        JceOutputStream jos = new JceOutputStream();
        writeTo(jos);
        parcel.writeByteArray(jos.toByteArray());
    }

    /**
     * Unwraps the byte array and decodes it into a new default reply with readFrom.
     */
    public static final Parcelable.Creator<com.duowan.DOMI.SetUserGameInfoRsp> CREATOR = new Parcelable.Creator<com.duowan.DOMI.SetUserGameInfoRsp>()
    {
        public com.duowan.DOMI.SetUserGameInfoRsp createFromParcel(Parcel _source)
        {
            byte[] _bytes = _source.createByteArray();
            JceInputStream jis = new JceInputStream();
            jis.warp(_bytes);
            com.duowan.DOMI.SetUserGameInfoRsp _t = new com.duowan.DOMI.SetUserGameInfoRsp();
            _t.readFrom(jis);
            return _t;
        }

        public com.duowan.DOMI.SetUserGameInfoRsp[] newArray(int _size)
        {
            return new com.duowan.DOMI.SetUserGameInfoRsp[_size];
        }
    };

    /**
     * Hand-maintained type names that stay fixed if the class is renamed.
     */
    public String className()
    {
        return "DOMI.SetUserGameInfoRsp";
    }

    public String fullClassName()
    {
        return "com.duowan.DOMI.SetUserGameInfoRsp";
    }

}
