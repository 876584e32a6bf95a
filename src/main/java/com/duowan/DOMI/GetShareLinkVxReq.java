/*
 * Request payload for getting a Vx share link, held as a JCE struct with the same four fields and
 * tags as GetShareLinkReq: a user identity, a channel id, a room id and an expiry value under tags
 * 0 to 3. writeTo and readFrom encode and decode them. The Parcelable methods place that JCE byte
 * encoding in one Parcel byte array and rebuild it on the other side. equals and hashCode cover
 * the same four fields.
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
 * 获取Vx分享链接Req
 */
public class GetShareLinkVxReq extends JceStruct implements Cloneable , Parcelable
{
    public UserId tId = null;
    public long lChannelId = 0;
    public long lRoomId = 0;
    public int iExpiredTime = 0;

    /**
     * Passes the initializer values back through the setters, so a new request has tId null and
     * zeros elsewhere.
     */
    public GetShareLinkVxReq()
    {
        setTId(tId);
        setLChannelId(lChannelId);
        setLRoomId(lRoomId);
        setIExpiredTime(iExpiredTime);
    }
    public GetShareLinkVxReq(UserId tId, long lChannelId, long lRoomId, int iExpiredTime)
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
        GetShareLinkVxReq other = (GetShareLinkVxReq)o;
        // All four fields must match, and because getClass is compared, a GetShareLinkReq with
        // equal values is still not equal to this type.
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
        // Hashes the same fields equals compares, in tag order, so equal requests share a hash.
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
		// Only tId can be left out; for example, tId null with lChannelId 4, lRoomId 8,
		// iExpiredTime 60 encodes tags 1, 2 and 3.
		if (null != tId) {
			_os.write(tId , 0);
		}
        _os.write(lChannelId , 1);
        _os.write(lRoomId , 2);
        _os.write(iExpiredTime , 3);
	}

    /**
     * One instance shared across all requests, created lazily by readFrom and used as the template
     * for tag 0.
     */
    static UserId cache_tId;

    public void readFrom(JceInputStream _is)
    {
        if (null == cache_tId) {
            cache_tId = new UserId();
        }
        setTId( (UserId) _is.read(cache_tId, 0, false) );
        // The field's current value is the fallback for a missing optional tag, so a fresh
        // instance keeps 0 when tag 1 is absent.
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
        // Encodes to JCE bytes first and stores them as one byte array, which CREATOR reads back
        // in the same form; flags are unused.
        JceOutputStream _os = new JceOutputStream();
        writeTo(_os);
        byte []_b = _os.toByteArray();
        dest.writeByteArray(_b);
    }

    public static final Creator<GetShareLinkVxReq> CREATOR = new Creator<GetShareLinkVxReq>() {
        @Override
        public GetShareLinkVxReq createFromParcel(Parcel source) {
            byte[] _b = null;
            _b = source.createByteArray();
            JceInputStream _is = new JceInputStream();
            _is.warp(_b);
            // A fresh instance supplies the defaults that readFrom falls back to for absent
            // numeric tags.
            GetShareLinkVxReq result = new GetShareLinkVxReq();
            result.readFrom(_is);
            return result;
        }

        @Override
        public GetShareLinkVxReq[] newArray(int size) {
            return new GetShareLinkVxReq[size];
        }
    };

    public String className() {
        return "DOMI.GetShareLinkVxReq";
    }

    public String fullClassName() {
        return "com.duowan.DOMI.GetShareLinkVxReq";
    }

}
