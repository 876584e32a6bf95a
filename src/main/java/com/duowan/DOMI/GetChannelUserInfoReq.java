/*
 * Holds a UserId, a long channel id and two ints for paging as a JCE struct that can also be
 * passed as an Android Parcelable. writeTo writes tId under tag 0 only when it is non-null, then
 * always writes the long and the two ints under tags 1 to 3. readFrom reads the same four tags in
 * the same order, each as optional. writeToParcel and CREATOR carry that encoding as a single byte
 * array. The static cache_tId prototype is shared across instances and built on the first decode.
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

public class GetChannelUserInfoReq extends JceStruct implements Cloneable, Parcelable
{
    /**
     * Shared prototype that tells the stream which struct type to decode under tag 0.
     */
    static UserId cache_tId;
    public static final Creator<GetChannelUserInfoReq> CREATOR = new Creator<GetChannelUserInfoReq>() {
        // Decodes the byte array that writeToParcel wrote; nothing else may be read from the
        // parcel ahead of it.
        public GetChannelUserInfoReq createFromParcel(Parcel data)
        {
            byte[] bytes = data.createByteArray();
            JceInputStream is = new JceInputStream();
            is.warp(bytes);
            GetChannelUserInfoReq outRet = new GetChannelUserInfoReq();
            outRet.readFrom(is);
            return outRet;
        }

        public GetChannelUserInfoReq[] newArray(int size)
        {
            return (new GetChannelUserInfoReq[size]);
        }
    };
    public UserId tId;
    public long lChannelId;
    public int iPage;
    public int iPageSize;

    /**
     * Every numeric field starts at 0 and tId at null; the setter calls then assign those same
     * values again.
     */
    public GetChannelUserInfoReq()
    {
        tId = null;
        lChannelId = 0L;
        iPage = 0;
        iPageSize = 0;
        setTId(tId);
        setLChannelId(lChannelId);
        setIPage(iPage);
        setIPageSize(iPageSize);
    }

    /**
     * The fields are zeroed first and then set from the arguments; the setters do no checking, so
     * negative or zero paging values are stored unchanged.
     */
    public GetChannelUserInfoReq(UserId tId, long lChannelId, int iPage, int iPageSize)
    {
        this.tId = null;
        this.lChannelId = 0L;
        this.iPage = 0;
        this.iPageSize = 0;
        setTId(tId);
        setLChannelId(lChannelId);
        setIPage(iPage);
        setIPageSize(iPageSize);
    }

    public UserId getTId() {
        return tId;
    }

    public void setTId(UserId tId) {
        this.tId = tId;
    }

    public long getLChannelId() {
        return lChannelId;
    }

    public void setLChannelId(long lChannelId) {
        this.lChannelId = lChannelId;
    }

    public int getIPage() {
        return iPage;
    }

    public void setIPage(int iPage) {
        this.iPage = iPage;
    }

    public int getIPageSize() {
        return iPageSize;
    }

    public void setIPageSize(int iPageSize) {
        this.iPageSize = iPageSize;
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
        GetChannelUserInfoReq other = (GetChannelUserInfoReq)obj;
        // Compares all four fields; two requests that differ only in iPage are unequal.
        return (JceUtil.equals(tId, other.tId)) && (JceUtil.equals(lChannelId, other.lChannelId)) && (JceUtil.equals(iPage, other.iPage)) && (JceUtil.equals(iPageSize, other.iPageSize));
    }

    public int hashCode()
    {
        // Combines the hashes of the four fields that equals compares, in the same order.
        return Arrays.hashCode(new int[] { JceUtil.hashCode(tId), JceUtil.hashCode(lChannelId), JceUtil.hashCode(iPage), JceUtil.hashCode(iPageSize) });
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
     * With tId null, lChannelId 7, iPage 1 and iPageSize 20, the output holds tags 1, 2 and 3 with
     * those values, and no tag 0.
     */
    public void writeTo(JceOutputStream _os)
    {
        if (tId != null) {
            _os.write(tId, 0);
        }
        _os.write(lChannelId, 1);
        _os.write(iPage, 2);
        _os.write(iPageSize, 3);
    }

    /**
     * Each optional read receives the field's current value as its fallback, and the tags are read
     * in the same order that writeTo writes them.
     */
    public void readFrom(JceInputStream _is)
    {
        if (cache_tId == null) {
            cache_tId = new UserId();
        }
        setTId((UserId)_is.read(cache_tId, 0, false));
        setLChannelId(_is.read(lChannelId, 1, false));
        // iPage and iPageSize are ints, so they use the int overload of read, while lChannelId
        // above uses the long one.
        setIPage(_is.read(iPage, 2, false));
        setIPageSize(_is.read(iPageSize, 3, false));
    }

    public void display(StringBuilder _os, int _level)
    {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(tId, "tId");
        _ds.display(lChannelId, "lChannelId");
        _ds.display(iPage, "iPage");
        _ds.display(iPageSize, "iPageSize");
    }

    /**
     * flags is unused; the parcel gets the full JCE encoding from writeTo as one byte array.
     */
    public void writeToParcel(Parcel out, int flags)
    {
        JceOutputStream outPrc = new JceOutputStream();
        writeTo(outPrc);
        byte[] bytes = outPrc.toByteArray();
        out.writeByteArray(bytes);
    }

    /**
     * These names are hard-coded strings and do not follow a rename or move of the class on their
     * own.
     */
    public String className()
    {
        return "DOMI.GetChannelUserInfoReq";
    }

    public int describeContents()
    {
        return 0;
    }

    public String fullClassName()
    {
        return "com.duowan.DOMI.GetChannelUserInfoReq";
    }
}
