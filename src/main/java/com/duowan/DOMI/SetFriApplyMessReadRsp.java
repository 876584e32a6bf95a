/*
 * Carries one optional result code as a message that can be encoded to and decoded from the JCE
 * tagged binary format, and passed between Android components as a Parcelable. writeTo puts the
 * code under tag 0, and readFrom reads it back from the same tag. readFrom uses a shared static
 * instance to tell the stream which type to decode. Parcel transport wraps the same JCE bytes in a
 * single byte array, so both paths share one encoding.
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

public class SetFriApplyMessReadRsp extends JceStruct implements Cloneable, Parcelable
{
    /**
     * Null until it is set or read; a null code is left out of the encoded output rather than
     * written.
     */
    public CommonRetCode tRetCode = null;
    public CommonRetCode getTRetCode(){return tRetCode;}

    public void setTRetCode(CommonRetCode tRetCode)
    {
        this.tRetCode = tRetCode;

    }



    public SetFriApplyMessReadRsp()
    {
        // Passes the field's own initial value, so a new instance still holds null.
        setTRetCode(tRetCode);

    }

    public SetFriApplyMessReadRsp(CommonRetCode tRetCode)
    {
        setTRetCode(tRetCode);

    }

    public boolean equals(Object o)
    {
        if (this == o)
        {
            return true;
        }
        // Compares exact runtime classes, so a subclass instance never equals an instance of this
        // class.
        if (null == o || (getClass() != o.getClass()))
        {
            return false;
        }
        SetFriApplyMessReadRsp t = (SetFriApplyMessReadRsp) o;
        return (JceUtil.equals(tRetCode, t.tRetCode));
    }

    public int hashCode()
    {
        // Arrays.hashCode over one element gives 31 plus the field's hash, built from the same
        // field that equals compares.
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
            // Tag 0 must match the tag readFrom reads, or a round trip loses the result code.
            _os.write(tRetCode, 0);
        }

    }

    /**
     * Shared by every instance and created on the first read; it only serves as a type template
     * for the stream.
     */
    static CommonRetCode cache_tRetCode = null;

    public void readFrom(JceInputStream _is)
    {

        if (null == cache_tRetCode)
        {
            cache_tRetCode = new CommonRetCode();
        }
        // The false argument marks tag 0 as optional, so a stream without it does not fail here.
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
        parcel.writeByteArray(_os.toByteArray());
    }

    public static final Creator<SetFriApplyMessReadRsp> CREATOR = new Creator<SetFriApplyMessReadRsp>()
    {
        public SetFriApplyMessReadRsp createFromParcel(Parcel parcel)
        {
            // Reads back the byte array written by writeToParcel; the stream must be wrapped
            // around it before readFrom runs.
            byte[] _tmp = parcel.createByteArray();
            JceInputStream _is = new JceInputStream();
            _is.warp(_tmp);
            SetFriApplyMessReadRsp T = new SetFriApplyMessReadRsp();
            T.readFrom(_is);
            return T;
        }

        public SetFriApplyMessReadRsp[] newArray(int i)
        {
            return new SetFriApplyMessReadRsp[i];
        }
    };

    public int describeContents()
    {
        return 0;
    }

    public String className() { 
          return "DOMI.SetFriApplyMessReadRsp"; 
     } 
     public String fullClassName() { 
          return "com.duowan.DOMI.SetFriApplyMessReadRsp"; 
     } 
};
