/*
 * Converts a result code and a list of AccountInfo entries to and from the JCE wire format, and
 * carries them across Android parcels. writeTo writes each non-null field under a fixed numeric
 * tag, and readFrom reads the same tags back, so the tag numbers in the two methods must stay
 * matched. writeToParcel stores the JCE bytes as a single byte array, and CREATOR rebuilds an
 * instance by passing that array to readFrom. The static cache fields are prototypes shared by
 * every instance and built on the first readFrom call.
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

public class GetChannelUserBaseInfoRsp extends JceStruct implements Cloneable, Parcelable
{
    /**
     * Prototype passed to the input stream so it knows which struct type to decode under tag 0; it
     * belongs to no instance's data.
     */
    static CommonRetCode cache_tRetCode;
    /**
     * Holds one AccountInfo so the stream can tell the list's element type when it decodes tag 1.
     */
    static ArrayList<AccountInfo> cache_vAccountInfo;
    public static final Creator<GetChannelUserBaseInfoRsp> CREATOR = new Creator<GetChannelUserBaseInfoRsp>() {
        // Reverses writeToParcel by reading back the single byte array and decoding it into a
        // fresh instance through readFrom.
        public GetChannelUserBaseInfoRsp createFromParcel(Parcel data)
        {
            byte[] bytes = data.createByteArray();
            JceInputStream is = new JceInputStream();
            is.warp(bytes);
            GetChannelUserBaseInfoRsp outRet = new GetChannelUserBaseInfoRsp();
            outRet.readFrom(is);
            return outRet;
        }

        public GetChannelUserBaseInfoRsp[] newArray(int size)
        {
            return (new GetChannelUserBaseInfoRsp[size]);
        }
    };
    public CommonRetCode tRetCode;
    public ArrayList<AccountInfo> vAccountInfo;

    public GetChannelUserBaseInfoRsp()
    {
        tRetCode = null;
        vAccountInfo = null;
        setTRetCode(tRetCode);
        setVAccountInfo(vAccountInfo);
    }

    /**
     * Both fields are reset to null before the setters run; the setters only assign, so the result
     * holds exactly the arguments, nulls included.
     */
    public GetChannelUserBaseInfoRsp(CommonRetCode tRetCode, ArrayList<AccountInfo> vAccountInfo)
    {
        this.tRetCode = null;
        this.vAccountInfo = null;
        setTRetCode(tRetCode);
        setVAccountInfo(vAccountInfo);
    }

    public CommonRetCode getTRetCode()
    {
        return tRetCode;
    }

    public void setTRetCode(CommonRetCode tRetCode) {
        this.tRetCode = tRetCode;
    }

    public ArrayList<AccountInfo> getVAccountInfo() {
        return vAccountInfo;
    }

    public void setVAccountInfo(ArrayList<AccountInfo> vAccountInfo) {
        this.vAccountInfo = vAccountInfo;
    }

    /**
     * Compares the exact runtime class, so a subclass instance never equals this one even when its
     * fields match.
     */
    public boolean equals(Object obj)
    {
        if (this == obj)
        {
            return true;
        }
        if ((obj == null) || (getClass() != obj.getClass()))
        {
            return false;
        }
        GetChannelUserBaseInfoRsp other = (GetChannelUserBaseInfoRsp)obj;
        return (JceUtil.equals(tRetCode, other.tRetCode)) && (JceUtil.equals(vAccountInfo, other.vAccountInfo));
    }

    /**
     * Uses the same two fields that equals compares, so equal objects get the same hash.
     */
    public int hashCode()
    {
        return Arrays.hashCode(new int[] { JceUtil.hashCode(tRetCode), JceUtil.hashCode(vAccountInfo) });
    }

    /**
     * Returns null only if super.clone() throws, which the class's Cloneable declaration is meant
     * to prevent.
     */
    public Object clone()
    {
        Object o = null;
        try {
            o = super.clone();
        } catch (CloneNotSupportedException e) {
        } 
        return o;
    }

    /**
     * A null field is left out entirely rather than written as an empty value; with tRetCode null
     * and a two-item list, only tag 1 appears in the output.
     */
    public void writeTo(JceOutputStream _os)
    {
        if (tRetCode != null) {
            _os.write(tRetCode, 0);
        }
        if (vAccountInfo != null)
            _os.write(vAccountInfo, 1);
    }

    /**
     * Both tags are read as optional (the false argument), so a missing field does not stop the
     * other from being decoded.
     */
    public void readFrom(JceInputStream _is)
    {
        // The first decode by any instance builds the prototype, and every later decode reuses it.
        if (cache_tRetCode == null) {
            cache_tRetCode = new CommonRetCode();
        }
        setTRetCode((CommonRetCode)_is.read(cache_tRetCode, 0, false));
        if (cache_vAccountInfo == null)
        {
            cache_vAccountInfo = new ArrayList();
            AccountInfo vvAccountInfo0 = new AccountInfo();
            cache_vAccountInfo.add(vvAccountInfo0);
        }
        setVAccountInfo((ArrayList)_is.read(cache_vAccountInfo, 1, false));
    }

    public void display(StringBuilder _os, int _level)
    {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(tRetCode, "tRetCode");
        _ds.display(vAccountInfo, "vAccountInfo");
    }

    /**
     * flags is ignored; the whole struct goes into the parcel as one JCE-encoded byte array, which
     * is what CREATOR expects to read.
     */
    public void writeToParcel(Parcel out, int flags)
    {
        JceOutputStream outPrc = new JceOutputStream();
        writeTo(outPrc);
        byte[] bytes = outPrc.toByteArray();
        out.writeByteArray(bytes);
    }

    /**
     * These names are fixed strings and are not derived from the class, so update className and
     * fullClassName together if the class is renamed or moved.
     */
    public String className()
    {
        return "DOMI.GetChannelUserBaseInfoRsp";
    }

    public int describeContents()
    {
        return 0;
    }

    public String fullClassName()
    {
        return "com.duowan.DOMI.GetChannelUserBaseInfoRsp";
    }
}
