/*
 * Request payload for getting a share link, held as a JCE struct with a user identity, a channel
 * id, a room id and an expiry value. writeTo and readFrom map the four fields to tags 0 to 3.
 * writeToParcel and CREATOR carry that same JCE byte encoding inside one Parcel byte array. equals
 * and hashCode use the same four fields.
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

/**
 * 获取分享链接Req
 */
public class GetShareLinkReq extends JceStruct implements Cloneable , Parcelable
{
    public UserId tId = null;
    public long lChannelId = 0;
    public long lRoomId = 0;
    public int iExpiredTime = 0;

    /**
     * Routes the initializer values through the setters, leaving tId null and the three numbers at
     * 0.
     */
    public GetShareLinkReq()
    {
        setTId(tId);
        setLChannelId(lChannelId);
        setLRoomId(lRoomId);
        setIExpiredTime(iExpiredTime);
    }
    public GetShareLinkReq(UserId tId, long lChannelId, long lRoomId, int iExpiredTime)
    {
        setTId(tId);
        setLChannelId(lChannelId);
        setLRoomId(lRoomId);
        setIExpiredTime(iExpiredTime);
    }

    public UserId getTId()
    {
        return tId;
    }

    public void setTId(UserId tId)
    {
        this.tId = tId;
    }

    public long getLChannelId()
    {
        return lChannelId;
    }

    public void setLChannelId(long lChannelId)
    {
        this.lChannelId = lChannelId;
    }

    public long getLRoomId()
    {
        return lRoomId;
    }

    public void setLRoomId(long lRoomId)
    {
        this.lRoomId = lRoomId;
    }

    public int getIExpiredTime()
    {
        return iExpiredTime;
    }

    public void setIExpiredTime(int iExpiredTime)
    {
        this.iExpiredTime = iExpiredTime;
    }

    @Override
    public boolean equals(Object o)
    {
        if (this == o)
            return true;
        if (o == null || getClass() != o.getClass())
            return false;
        GetShareLinkReq other = (GetShareLinkReq)o;
        // Equal only when all four fields match; comparing getClass means an instance of a
        // subclass is never equal.
        return (
			JceUtil.equals(tId, other.tId)
			&& JceUtil.equals(lChannelId, other.lChannelId)
			&& JceUtil.equals(lRoomId, other.lRoomId)
			&& JceUtil.equals(iExpiredTime, other.iExpiredTime)
		);
    }

    @Override
    public int hashCode()
    {
        return Arrays.hashCode(new int[]{
			JceUtil.hashCode(tId),
			JceUtil.hashCode(lChannelId),
			JceUtil.hashCode(lRoomId),
			JceUtil.hashCode(iExpiredTime),
		});
    }

    public Object clone()
    {
        Object o = null;
        try
        {
            o = super.clone();
        }
        catch(CloneNotSupportedException ex)
        {
        }
        return o;
    }

    public void writeTo(JceOutputStream _os)
    {
		// A null tId is left out, so tag 0 is simply absent; the numbers are always written, e.g.
		// lChannelId 5, lRoomId 7, iExpiredTime 0 gives tags 1, 2 and 3 only.
		if (null != tId) {
			_os.write(tId , 0);
		}
        _os.write(lChannelId , 1);
        _os.write(lRoomId , 2);
        _os.write(iExpiredTime , 3);
	}

    /**
     * Shared by every instance and created on the first readFrom; it is passed as the template for
     * decoding tag 0.
     */
    static UserId cache_tId;

    public void readFrom(JceInputStream _is)
    {
        if (null == cache_tId) {
            cache_tId = new UserId();
        }
        setTId( (UserId) _is.read(cache_tId, 0, false) );
        // Each current value is the fallback when its optional tag is absent, so on a fresh
        // instance a missing tag 2 leaves lRoomId at 0.
        setLChannelId( _is.read(lChannelId, 1, false) );
        setLRoomId( _is.read(lRoomId, 2, false) );
        setIExpiredTime( _is.read(iExpiredTime, 3, false) );
    }

    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(tId, "tId");
        _ds.display(lChannelId, "lChannelId");
        _ds.display(lRoomId, "lRoomId");
        _ds.display(iExpiredTime, "iExpiredTime");
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The parcel holds only this byte array, so createFromParcel must read exactly one byte
        // array back; flags are unused.
        JceOutputStream _os = new JceOutputStream();
        writeTo(_os);
        byte []_b = _os.toByteArray();
        dest.writeByteArray(_b);
    }

    public static final Creator<GetShareLinkReq> CREATOR = new Creator<GetShareLinkReq>() {
        @Override
        public GetShareLinkReq createFromParcel(Parcel source) {
            byte[] _b = null;
            _b = source.createByteArray();
            JceInputStream _is = new JceInputStream();
            _is.warp(_b);
            // Decoding into a new instance means numeric tags absent from the bytes keep the
            // constructor defaults.
            GetShareLinkReq result = new GetShareLinkReq();
            result.readFrom(_is);
            return result;
        }

        @Override
        public GetShareLinkReq[] newArray(int size) {
            return new GetShareLinkReq[size];
        }
    };

    public String className() {
        return "DOMI.GetShareLinkReq";
    }

    public String fullClassName() {
        return "com.duowan.DOMI.GetShareLinkReq";
    }

}
