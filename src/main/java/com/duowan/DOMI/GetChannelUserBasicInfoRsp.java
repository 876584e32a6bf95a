/*
 * Packs a result code and a list of ChannelUserBasicInfo entries into the JCE tagged format, and
 * unpacks them again, for use as an Android Parcelable. Tag 0 is the result code and tag 1 is the
 * list; writeTo skips a field that is null, and readFrom treats both tags as optional. Parceling
 * passes through the same encoding: writeToParcel writes one byte array, and CREATOR wraps it in a
 * JceInputStream for readFrom. The two static prototypes are shared by all instances and are
 * created lazily inside readFrom.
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

public class GetChannelUserBasicInfoRsp extends JceStruct implements Cloneable, Parcelable
{
    /**
     * Prototype for decoding tag 0, created on the first readFrom and reused after that.
     */
    static CommonRetCode cache_tRetCode;
    /**
     * Its single ChannelUserBasicInfo element shows the stream the element type of the tag 1 list.
     */
    static ArrayList<ChannelUserBasicInfo> cache_vInfo;
    public static final Creator<GetChannelUserBasicInfoRsp> CREATOR = new Creator<GetChannelUserBasicInfoRsp>() {
        // Reads the one byte array written by writeToParcel and decodes it with readFrom into a
        // fresh instance.
        public GetChannelUserBasicInfoRsp createFromParcel(Parcel data)
        {
            byte[] bytes = data.createByteArray();
            JceInputStream is = new JceInputStream();
            is.warp(bytes);
            GetChannelUserBasicInfoRsp outRet = new GetChannelUserBasicInfoRsp();
            outRet.readFrom(is);
            return outRet;
        }

        public GetChannelUserBasicInfoRsp[] newArray(int size)
        {
            return (new GetChannelUserBasicInfoRsp[size]);
        }
    };
    public CommonRetCode tRetCode;
    public ArrayList<ChannelUserBasicInfo> vInfo;

    public GetChannelUserBasicInfoRsp()
    {
        tRetCode = null;
        vInfo = null;
        setTRetCode(tRetCode);
        setVInfo(vInfo);
    }

    /**
     * The setters only assign, so passing null for either argument leaves that field null, and
     * writeTo will later omit it.
     */
    public GetChannelUserBasicInfoRsp(CommonRetCode tRetCode, ArrayList<ChannelUserBasicInfo> vInfo)
    {
        this.tRetCode = null;
        this.vInfo = null;
        setTRetCode(tRetCode);
        setVInfo(vInfo);
    }

    public CommonRetCode getTRetCode() {
        return tRetCode;
    }

    public void setTRetCode(CommonRetCode tRetCode) {
        this.tRetCode = tRetCode;
    }

    public ArrayList<ChannelUserBasicInfo> getVInfo() {
        return vInfo;
    }

    public void setVInfo(ArrayList<ChannelUserBasicInfo> vInfo) {
        this.vInfo = vInfo;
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
        GetChannelUserBasicInfoRsp other = (GetChannelUserBasicInfoRsp)obj;
        // Two responses are equal only when both the result code and the whole list match through
        // JceUtil.
        return (JceUtil.equals(tRetCode, other.tRetCode)) && (JceUtil.equals(vInfo, other.vInfo));
    }

    public int hashCode()
    {
        return Arrays.hashCode(new int[] { JceUtil.hashCode(tRetCode), JceUtil.hashCode(vInfo) });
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
     * Writes the fields in tag order; with both fields null, nothing is written and the encoded
     * struct is empty.
     */
    public void writeTo(JceOutputStream _os)
    {
        if (tRetCode != null) {
            _os.write(tRetCode, 0);
        }
        if (vInfo != null)
            _os.write(vInfo, 1);
    }

    /**
     * Tag numbers here must match writeTo: decoding a tag into the wrong prototype would produce
     * the wrong type.
     */
    public void readFrom(JceInputStream _is)
    {
        if (cache_tRetCode == null) {
            cache_tRetCode = new CommonRetCode();
        }
        setTRetCode((CommonRetCode)_is.read(cache_tRetCode, 0, false));
        // The list is built only once; later calls see cache_vInfo non-null and skip this block.
        if (cache_vInfo == null)
        {
            cache_vInfo = new ArrayList();
            ChannelUserBasicInfo vvInfo0 = new ChannelUserBasicInfo();
            cache_vInfo.add(vvInfo0);
        }
        setVInfo((ArrayList)_is.read(cache_vInfo, 1, false));
    }

    public void display(StringBuilder _os, int _level)
    {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(tRetCode, "tRetCode");
        _ds.display(vInfo, "vInfo");
    }

    /**
     * Serializes through writeTo, so a null field is absent from the parcel and comes back through
     * the optional read in readFrom.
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
        return "DOMI.GetChannelUserBasicInfoRsp";
    }

    /**
     * Returning 0 means the parcel holds no special objects such as file descriptors.
     */
    public int describeContents()
    {
        return 0;
    }

    public String fullClassName()
    {
        return "com.duowan.DOMI.GetChannelUserBasicInfoRsp";
    }
}
