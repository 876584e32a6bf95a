/*
 * Wraps a single optional result code for the JCE tagged binary format, with Android Parcel
 * support built on the same encoding. The code travels under tag 0: writeTo emits it only when it
 * is non-null, and readFrom decodes it as an optional struct. readFrom uses a static template that
 * is created once and shared. Parcel transport serialises through writeTo and deserialises through
 * readFrom on a new instance.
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

public class SetGameInfoRsp extends JceStruct implements Cloneable, Parcelable
{
    /**
     * Left null by both constructors unless a value is passed in; null means tag 0 is absent on
     * the wire.
     */
    public CommonRetCode tRetCode = null;
    public CommonRetCode getTRetCode(){return tRetCode;}

    public void setTRetCode(CommonRetCode tRetCode)
    {
        this.tRetCode = tRetCode;

    }



    public SetGameInfoRsp()
    {
        setTRetCode(tRetCode);

    }

    public SetGameInfoRsp(CommonRetCode tRetCode)
    {
        setTRetCode(tRetCode);

    }

    public boolean equals(Object o)
    {
        if (this == o)
        {
            return true;
        }
        // Uses getClass rather than instanceof, so only instances of exactly this class can
        // compare equal.
        if (null == o || (getClass() != o.getClass()))
        {
            return false;
        }
        SetGameInfoRsp t = (SetGameInfoRsp) o;
        return (JceUtil.equals(tRetCode, t.tRetCode));
    }

    public int hashCode()
    {
        // For a field hash h the result is 31 + h, derived from the same field that equals uses.
        return Arrays.hashCode(new int[]{JceUtil.hashCode(tRetCode)});
    }

    public Object clone()
    {
        Object
                o =
                null;
        try
        {
            o = super.clone();
        } catch (CloneNotSupportedException e)
        {
        }
        return o;
    }

    public void writeTo(JceOutputStream _os)
    {

        if (null != tRetCode)
        {
            // The tag here and in readFrom must stay the same number.
            _os.write(tRetCode, 0);
        }

    }

    /**
     * Built lazily on the first readFrom call and then reused by every instance as the decode
     * template.
     */
    static CommonRetCode cache_tRetCode = null;

    public void readFrom(JceInputStream _is)
    {

        if (null == cache_tRetCode)
        {
            cache_tRetCode = new CommonRetCode();
        }
        // Reading with the optional flag lets a message that omits tag 0 pass this step without
        // error.
        setTRetCode((CommonRetCode) _is.read(cache_tRetCode, 0, false));


    }

    public void display(StringBuilder _os, int _level)
    {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(tRetCode, "tRetCode");

    }

    public void writeToParcel(Parcel parcel, int i)
    {
        JceOutputStream _os = new JceOutputStream();
        writeTo(_os);
        // The whole struct is packed as one byte array in JCE form rather than field by field.
        parcel.writeByteArray(_os.toByteArray());
    }

    public static final Creator<SetGameInfoRsp> CREATOR = new Creator<SetGameInfoRsp>()
    {
        public SetGameInfoRsp createFromParcel(Parcel parcel)
        {
            // The byte array must be the one written by writeToParcel, because readFrom expects
            // its tag layout.
            byte[] _tmp = parcel.createByteArray();
            JceInputStream _is = new JceInputStream();
            _is.warp(_tmp);
            SetGameInfoRsp T = new SetGameInfoRsp();
            T.readFrom(_is);
            return T;
        }

        public SetGameInfoRsp[] newArray(int i)
        {
            return new SetGameInfoRsp[i];
        }
    };

    public int describeContents()
    {
        return 0;
    }

    public String className() { 
          return "DOMI.SetGameInfoRsp"; 
     } 
     public String fullClassName() { 
          return "com.duowan.DOMI.SetGameInfoRsp"; 
     } 
};
