/*
 * Holds a UserId and two long identifiers as a JCE struct that can also cross Android process
 * boundaries as a Parcelable. writeTo writes tId under tag 0 only when it is non-null, then always
 * writes the two longs under tags 1 and 2. readFrom decodes the same tags in the same order.
 * writeToParcel and CREATOR wrap that encoding in a single byte array. The static cache_tId is a
 * prototype shared across instances and created on the first decode.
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

public class GetChannelUserBasicInfoReq extends JceStruct implements Cloneable, Parcelable
{
    /**
     * Tells the input stream which struct type is under tag 0; it is shared by every instance and
     * carries none of their data.
     */
    static UserId cache_tId;
    public static final Creator<GetChannelUserBasicInfoReq> CREATOR = new Creator<GetChannelUserBasicInfoReq>() {
        // Decodes the byte array written by writeToParcel, so the parcel must hold exactly that
        // array at the current read position.
        public GetChannelUserBasicInfoReq createFromParcel(Parcel data)
        {
            byte[] bytes = data.createByteArray();
            JceInputStream is = new JceInputStream();
            is.warp(bytes);
            GetChannelUserBasicInfoReq outRet = new GetChannelUserBasicInfoReq();
            outRet.readFrom(is);
            return outRet;
        }

        public GetChannelUserBasicInfoReq[] newArray(int size)
        {
            return (new GetChannelUserBasicInfoReq[size]);
        }
    };
    public UserId tId;
    public long lChannelId;
    public long lRoomId;

    /**
     * The longs start at 0, so a request built here and then encoded still writes tags 1 and 2,
     * each holding zero.
     */
    public GetChannelUserBasicInfoReq()
    {
        tId = null;
        lChannelId = 0L;
        lRoomId = 0L;
        setTId(tId);
        setLChannelId(lChannelId);
        setLRoomId(lRoomId);
    }

    public GetChannelUserBasicInfoReq(UserId tId, long lChannelId, long lRoomId)
    {
        this.tId = null;
        this.lChannelId = 0L;
        this.lRoomId = 0L;
        setTId(tId);
        setLChannelId(lChannelId);
        setLRoomId(lRoomId);
    }

    public UserId getTId() {
        return tId;
    }

    public void setTId(UserId tId) {
        this.tId = tId;
    }

    public long getLChannelId()
    {
        return lChannelId;
    }

    public void setLChannelId(long lChannelId) {
        this.lChannelId = lChannelId;
    }

    public long getLRoomId() {
        return lRoomId;
    }

    public void setLRoomId(long lRoomId) {
        this.lRoomId = lRoomId;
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
        GetChannelUserBasicInfoReq other = (GetChannelUserBasicInfoReq)obj;
        // Compares the UserId and both longs through JceUtil; if any one of them differs, the
        // requests are unequal.
        return (JceUtil.equals(tId, other.tId)) && (JceUtil.equals(lChannelId, other.lChannelId)) && (JceUtil.equals(lRoomId, other.lRoomId));
    }

    public int hashCode()
    {
        // Hashes the same three fields that equals compares, in the same order.
        return Arrays.hashCode(new int[] { JceUtil.hashCode(tId), JceUtil.hashCode(lChannelId), JceUtil.hashCode(lRoomId) });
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
     * The longs cannot be null, so they are always written; a request built by the default
     * constructor encodes only tags 1 and 2, both 0.
     */
    public void writeTo(JceOutputStream _os)
    {
        if (tId != null) {
            _os.write(tId, 0);
        }
        _os.write(lChannelId, 1);
        _os.write(lRoomId, 2);
    }

    /**
     * Each optional read receives the field's current value as its fallback, so the call order
     * here must match the tag order used in writeTo.
     */
    public void readFrom(JceInputStream _is)
    {
        if (cache_tId == null) {
            cache_tId = new UserId();
        }
        // The cast is needed because the stream returns the prototype's general struct type.
        setTId((UserId)_is.read(cache_tId, 0, false));
        setLChannelId(_is.read(lChannelId, 1, false));
        setLRoomId(_is.read(lRoomId, 2, false));
    }

    public void display(StringBuilder _os, int _level)
    {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(tId, "tId");
        _ds.display(lChannelId, "lChannelId");
        _ds.display(lRoomId, "lRoomId");
    }

    /**
     * Encodes through writeTo into a new stream on each call, so the parcel captures the field
     * values at that moment.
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
        return "DOMI.GetChannelUserBasicInfoReq";
    }

    /**
     * Returning 0 declares that the parcel carries no file descriptors.
     */
    public int describeContents()
    {
        return 0;
    }

    public String fullClassName()
    {
        return "com.duowan.DOMI.GetChannelUserBasicInfoReq";
    }
}
