/*
 * Converts a paged response, made of a result code, a list of ChannelUserSimpleInfo entries and a
 * long total, to and from the JCE tagged format, and carries it as an Android Parcelable. writeTo
 * writes the result code and the list under tags 0 and 1 only when they are non-null, and always
 * writes the total under tag 2. readFrom reads all three tags as optional, using static prototypes
 * that are shared across instances and built on the first call. writeToParcel and CREATOR wrap the
 * same encoding as one byte array, so a parcel round trip keeps whatever writeTo emitted.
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

public class GetChannelUserInfoRsp extends JceStruct implements Cloneable, Parcelable
{
    /**
     * Prototype struct for decoding tag 0, shared by every instance.
     */
    static CommonRetCode cache_tRetCode;
    /**
     * A one-element list whose element gives the stream the type to decode for each entry under
     * tag 1.
     */
    static ArrayList<ChannelUserSimpleInfo> cache_vCUSMemInfo;
    public static final Creator<GetChannelUserInfoRsp> CREATOR = new Creator<GetChannelUserInfoRsp>() {
        // Rebuilds a response from the byte array produced by writeToParcel, decoding it through
        // readFrom.
        public GetChannelUserInfoRsp createFromParcel(Parcel data)
        {
            byte[] bytes = data.createByteArray();
            JceInputStream is = new JceInputStream();
            is.warp(bytes);
            GetChannelUserInfoRsp outRet = new GetChannelUserInfoRsp();
            outRet.readFrom(is);
            return outRet;
        }

        public GetChannelUserInfoRsp[] newArray(int size)
        {
            return (new GetChannelUserInfoRsp[size]);
        }
    };
    public CommonRetCode tRetCode;
    public ArrayList<ChannelUserSimpleInfo> vCUSMemInfo;
    public long lTotalSize;

    public GetChannelUserInfoRsp()
    {
        tRetCode = null;
        vCUSMemInfo = null;
        lTotalSize = 0L;
        setTRetCode(tRetCode);
        setVCUSMemInfo(vCUSMemInfo);
        setLTotalSize(lTotalSize);
    }

    /**
     * The three fields are reset and then set from the arguments; lTotalSize is stored as given,
     * with no check against the list's size.
     */
    public GetChannelUserInfoRsp(CommonRetCode tRetCode, ArrayList<ChannelUserSimpleInfo> vCUSMemInfo, long lTotalSize)
    {
        this.tRetCode = null;
        this.vCUSMemInfo = null;
        this.lTotalSize = 0L;
        setTRetCode(tRetCode);
        setVCUSMemInfo(vCUSMemInfo);
        setLTotalSize(lTotalSize);
    }

    public CommonRetCode getTRetCode() {
        return tRetCode;
    }

    public void setTRetCode(CommonRetCode tRetCode) {
        this.tRetCode = tRetCode;
    }

    public ArrayList<ChannelUserSimpleInfo> getVCUSMemInfo() {
        return vCUSMemInfo;
    }

    public void setVCUSMemInfo(ArrayList<ChannelUserSimpleInfo> vCUSMemInfo) {
        this.vCUSMemInfo = vCUSMemInfo;
    }

    public long getLTotalSize() {
        return lTotalSize;
    }

    public void setLTotalSize(long lTotalSize) {
        this.lTotalSize = lTotalSize;
    }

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
        GetChannelUserInfoRsp other = (GetChannelUserInfoRsp)obj;
        // The list and the total are compared separately, so two responses with the same list but
        // different totals are unequal.
        return (JceUtil.equals(tRetCode, other.tRetCode)) && (JceUtil.equals(vCUSMemInfo, other.vCUSMemInfo)) && (JceUtil.equals(lTotalSize, other.lTotalSize));
    }

    public int hashCode()
    {
        // Uses the same three fields as equals, so equal responses hash alike.
        return Arrays.hashCode(new int[] { JceUtil.hashCode(tRetCode), JceUtil.hashCode(vCUSMemInfo), JceUtil.hashCode(lTotalSize) });
    }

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
     * With a null result code, a list of three entries and lTotalSize 120, the output holds tag 1
     * (three entries) and tag 2 (120), and no tag 0.
     */
    public void writeTo(JceOutputStream _os)
    {
        if (tRetCode != null) {
            _os.write(tRetCode, 0);
        }
        if (vCUSMemInfo != null) {
            _os.write(vCUSMemInfo, 1);
        }
        _os.write(lTotalSize, 2);
    }

    /**
     * Reads tags 0, 1 and 2 in the same order writeTo writes them; each read is optional, so an
     * encoding without tag 0 still decodes the rest.
     */
    public void readFrom(JceInputStream _is)
    {
        if (cache_tRetCode == null) {
            cache_tRetCode = new CommonRetCode();
        }
        setTRetCode((CommonRetCode)_is.read(cache_tRetCode, 0, false));
        // Created once; the placeholder element exists only to describe the element type, and the
        // decoded list the stream returns is what reaches the field.
        if (cache_vCUSMemInfo == null)
        {
            cache_vCUSMemInfo = new ArrayList();
            ChannelUserSimpleInfo vvCUSMemInfo0 = new ChannelUserSimpleInfo();
            cache_vCUSMemInfo.add(vvCUSMemInfo0);
        }
        setVCUSMemInfo((ArrayList)_is.read(cache_vCUSMemInfo, 1, false));
        // The total is a long and cannot be null, so it is passed its current value as the
        // fallback, like the other non-object fields.
        setLTotalSize(_is.read(lTotalSize, 2, false));
    }

    public void display(StringBuilder _os, int _level)
    {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(tRetCode, "tRetCode");
        _ds.display(vCUSMemInfo, "vCUSMemInfo");
        _ds.display(lTotalSize, "lTotalSize");
    }

    /**
     * Serializes the current fields with writeTo and stores the result as one byte array, which
     * createFromParcel reads back.
     */
    public void writeToParcel(Parcel out, int flags)
    {
        JceOutputStream outPrc = new JceOutputStream();
        writeTo(outPrc);
        byte[] bytes = outPrc.toByteArray();
        out.writeByteArray(bytes);
    }

    public String className()
    {
        return "DOMI.GetChannelUserInfoRsp";
    }

    public int describeContents()
    {
        return 0;
    }

    /**
     * Returns the package-qualified form of the name that className gives.
     */
    public String fullClassName()
    {
        return "com.duowan.DOMI.GetChannelUserInfoRsp";
    }
}
