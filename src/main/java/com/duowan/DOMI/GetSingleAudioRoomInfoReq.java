/*
 * Request payload for fetching one audio room's information, held as a JCE struct with a user
 * identity, a channel id and a room id. writeTo and readFrom map the three fields to tags 0, 1 and
 * 2. writeToParcel and CREATOR carry that JCE encoding inside one Parcel byte array. equals and
 * hashCode use the same three fields.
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
 * 获取单个语音房间信息Req
 */
public class GetSingleAudioRoomInfoReq extends JceStruct implements Cloneable , Parcelable
{
    public UserId tId = null;
    public long lChannelId = 0;
    public long lRoomId = 0;

    /**
     * Sends the initializer values through the setters, so tId starts null and both ids start at
     * 0.
     */
    public GetSingleAudioRoomInfoReq()
    {
        setTId(tId);
        setLChannelId(lChannelId);
        setLRoomId(lRoomId);
    }
    public GetSingleAudioRoomInfoReq(UserId tId, long lChannelId, long lRoomId)
    {
        setTId(tId);
        setLChannelId(lChannelId);
        setLRoomId(lRoomId);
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

    @Override
    public boolean equals(Object o)
    {
        if (this == o)
            return true;
        if (o == null || getClass() != o.getClass())
            return false;
        GetSingleAudioRoomInfoReq other = (GetSingleAudioRoomInfoReq)o;
        // Equal only for the same runtime class with all three fields matching.
        return (
			JceUtil.equals(tId, other.tId)
			&& JceUtil.equals(lChannelId, other.lChannelId)
			&& JceUtil.equals(lRoomId, other.lRoomId)
		);
    }

    @Override
    public int hashCode()
    {
        // Combines the per-field hashes of the fields equals compares, in tag order, so equal
        // requests hash alike.
        return Arrays.hashCode(new int[]{
			JceUtil.hashCode(tId),
			JceUtil.hashCode(lChannelId),
			JceUtil.hashCode(lRoomId),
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
		// A null tId is omitted, while both ids are always written; for example, tId null,
		// lChannelId 3, lRoomId 9 encodes tags 1 and 2 only.
		if (null != tId) {
			_os.write(tId , 0);
		}
        _os.write(lChannelId , 1);
        _os.write(lRoomId , 2);
	}

    /**
     * Shared by every instance and created on the first readFrom; it serves only as the template
     * for decoding tag 0.
     */
    static UserId cache_tId;

    public void readFrom(JceInputStream _is)
    {
        if (null == cache_tId) {
            cache_tId = new UserId();
        }
        setTId( (UserId) _is.read(cache_tId, 0, false) );
        // The current value is the fallback when the optional tag is missing, so a fresh instance
        // keeps lChannelId at 0 if tag 1 is absent.
        setLChannelId( _is.read(lChannelId, 1, false) );
        setLRoomId( _is.read(lRoomId, 2, false) );
    }

    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(tId, "tId");
        _ds.display(lChannelId, "lChannelId");
        _ds.display(lRoomId, "lRoomId");
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Only this byte array goes into the parcel, so the reading side must take one byte array
        // back; flags are ignored.
        JceOutputStream _os = new JceOutputStream();
        writeTo(_os);
        byte []_b = _os.toByteArray();
        dest.writeByteArray(_b);
    }

    public static final Creator<GetSingleAudioRoomInfoReq> CREATOR = new Creator<GetSingleAudioRoomInfoReq>() {
        @Override
        public GetSingleAudioRoomInfoReq createFromParcel(Parcel source) {
            byte[] _b = null;
            _b = source.createByteArray();
            JceInputStream _is = new JceInputStream();
            _is.warp(_b);
            // Starting from a new instance gives readFrom its zero defaults for any id tag missing
            // from the bytes.
            GetSingleAudioRoomInfoReq result = new GetSingleAudioRoomInfoReq();
            result.readFrom(_is);
            return result;
        }

        @Override
        public GetSingleAudioRoomInfoReq[] newArray(int size) {
            return new GetSingleAudioRoomInfoReq[size];
        }
    };

    public String className() {
        return "DOMI.GetSingleAudioRoomInfoReq";
    }

    public String fullClassName() {
        return "com.duowan.DOMI.GetSingleAudioRoomInfoReq";
    }

}
