/*
 * Describes a request that names a user, a channel and a room, and serializes it in the tagged JCE
 * form with tId, lChannelId and lRoomId at tags 0, 1 and 2. readFrom must use the same tags and
 * types as writeTo, because writeToParcel and CREATOR only store and restore that byte form.
 * Equality and hashing cover all three fields.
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

public class GetChannelUserReq extends JceStruct implements Cloneable, Parcelable
{
	public UserId tId = null;

	public long lChannelId = 0l;

	public long lRoomId = 0l;

	/**
	 * Hands the fields their declared defaults, which leaves tId null and both ids at 0 until they
	 * are set or decoded.
	 */
	public GetChannelUserReq()
	{
		setTId(tId);
		setLChannelId(lChannelId);
		setLRoomId(lRoomId);
	}

	public GetChannelUserReq(UserId tId, long lChannelId, long lRoomId)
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
		if (this == o) return true;
		// Compares with getClass rather than instanceof, so a subclass instance never equals this
		// type even when its fields are equal.
		if (o == null || getClass() != o.getClass()) return false;
		GetChannelUserReq that = (GetChannelUserReq) o;
		if (!JceUtil.equals(this.tId, that.tId))
		{
			return false;
		}
		if (!JceUtil.equals(this.lChannelId, that.lChannelId))
		{
			return false;
		}
		if (!JceUtil.equals(this.lRoomId, that.lRoomId))
		{
			return false;
		}
		return true;
	}

	@Override
	public int hashCode()
	{
		// Uses three slots in field order: with per-field hashes {0, 1, 2}, Arrays.hashCode yields
		// ((31 + 0) * 31 + 1) * 31 + 2 = 29824.
		int[] result = new int[3];
		result[0] = JceUtil.hashCode(this.tId);
		result[1] = JceUtil.hashCode(this.lChannelId);
		result[2] = JceUtil.hashCode(this.lRoomId);
		return Arrays.hashCode(result);
	}

	@Override
	public Object clone()
	{
		Object o = null;
		try
		{
			o = super.clone();
		}
		catch (CloneNotSupportedException e){}
		return o;
	}

	public void writeTo(JceOutputStream os)
	{
		// Only tId can be absent from the stream. The two long ids are written on every call, so a
		// zero id is still sent as tag 1 or 2.
		if (null != this.tId)
		{
			os.write(this.tId, 0);
		}
		os.write(this.lChannelId, 1);
		os.write(this.lRoomId, 2);
	}


	/**
	 * This static template belongs to this class alone. It is created on the first decode and then
	 * reused by every instance.
	 */
	static UserId cache_tId;

	public void readFrom(JceInputStream is)
	{
		if (null == cache_tId)
		{
			cache_tId = new UserId();
		}
		this.setTId((UserId) is.read(cache_tId, 0, false));
		// Each long read passes the field's current value along with its tag, and false marks the
		// tag as not required.
		this.setLChannelId(is.read(this.lChannelId, 1, false));
		this.setLRoomId(is.read(this.lRoomId, 2, false));
	}
	public void display(StringBuilder sb, int level)
	{
		JceDisplayer _jd = new JceDisplayer(sb, level);
		_jd.display(this.tId, "tId");
		_jd.display(this.lChannelId, "lChannelId");
		_jd.display(this.lRoomId, "lRoomId");
	}



	public void writeToParcel(Parcel parcel, int flags)
	{
		JceOutputStream _jos = new JceOutputStream();
		writeTo(_jos);
		parcel.writeByteArray(_jos.toByteArray());
	}

	public String className()
	{ 
		return "DOMI.GetChannelUserReq";
	}
	/**
	 * Zero declares that the Parcel holds no file descriptors.
	 */
	public int describeContents()
	{
		return 0;
	}
	public String fullClassName()
	{ 
		return "com.duowan.DOMI.GetChannelUserReq";
	}

	public static final Parcelable.Creator<GetChannelUserReq> CREATOR = new Parcelable.Creator<GetChannelUserReq>()
	{
		public GetChannelUserReq createFromParcel(Parcel parcel)
		{
			byte[] b = parcel.createByteArray();
			JceInputStream _jis = new JceInputStream();
			_jis.warp(b);
			// Builds a new instance for each call, so decoded objects share no state apart from
			// the static cache_tId template.
			GetChannelUserReq _jce = new GetChannelUserReq();
			_jce.readFrom(_jis);
			return _jce;
		}

		public GetChannelUserReq[] newArray(int i)
		{
			return new GetChannelUserReq[i];
		}
	};


}
