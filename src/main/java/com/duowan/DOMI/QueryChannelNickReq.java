/*
 * Request with a UserId at tag 0 and three longs (channel, room and uid) at tags 1 to 3, which it
 * JCE-encodes, decodes and passes through an Android Parcel. writeTo omits tag 0 when tId is null
 * and always writes the three longs. readFrom reads all four tags as optional in the same order.
 * The Parcel path packs writeTo's output into one byte array and rebuilds a fresh instance with
 * readFrom.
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

public class QueryChannelNickReq extends JceStruct implements Cloneable,
		Parcelable
{
	public UserId tId = null;

	public long lChannelId = 0;

	public long lRoomId = 0;

	public long lUid = 0;

	/**
	 * Routes the field defaults (null and three zeros) through the setters.
	 */
	public QueryChannelNickReq()
	{
		this.setTId(this.tId);
		this.setLChannelId(this.lChannelId);
		this.setLRoomId(this.lRoomId);
		this.setLUid(this.lUid);
	}

	public QueryChannelNickReq(UserId tId, long lChannelId, long lRoomId,
			long lUid)
	{
		this.setTId(tId);
		this.setLChannelId(lChannelId);
		this.setLRoomId(lRoomId);
		this.setLUid(lUid);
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

	public long getLUid()
	{
		return lUid;
	}

	public void setLUid(long lUid)
	{
		this.lUid = lUid;
	}

	/**
	 * Fields are compared in tag order, and the && chain stops at the first mismatch. Because of
	 * the getClass test, a subclass instance is never equal.
	 */
	public boolean equals(Object o)
	{
		if (this == o)
			return true;

		if (null == o || getClass() != o.getClass())
			return false;

		QueryChannelNickReq t = (QueryChannelNickReq) o;
		return (JceUtil.equals(this.tId, t.tId)
				&& JceUtil.equals(this.lChannelId, t.lChannelId)
				&& JceUtil.equals(this.lRoomId, t.lRoomId) && JceUtil.equals(
				this.lUid, t.lUid));
	}

	/**
	 * Combines the four field hashes in tag order with Arrays.hashCode, so the position of each
	 * hash in the array affects the result.
	 */
	public int hashCode()
	{
		return Arrays.hashCode(new int[] { JceUtil.hashCode(this.tId),
				JceUtil.hashCode(this.lChannelId),
				JceUtil.hashCode(this.lRoomId), JceUtil.hashCode(this.lUid) });
	}

	/**
	 * Returns null when super.clone() throws CloneNotSupportedException.
	 */
	public Object clone()
	{
		Object o = null;
		try
		{
			o = super.clone();
		}
		catch (CloneNotSupportedException e)
		{
		}
		return o;
	}

	/**
	 * For example, with tId null and ids 5, 7 and 9, the output holds tags 1, 2 and 3 only.
	 */
	public void writeTo(JceOutputStream _os)
	{
		if (null != tId)
		{
			_os.write(tId, 0);
		}

		_os.write(lChannelId, 1);

		_os.write(lRoomId, 2);

		_os.write(lUid, 3);
	}

	/**
	 * Shared UserId template for tag 0, built on the first readFrom.
	 */
	static UserId cache_tId;

	public void readFrom(JceInputStream _is)
	{
		if (cache_tId == null)
		{
			cache_tId = new UserId();
		}
		this.setTId((UserId) _is.read(cache_tId, 0, false));

		this.setLChannelId(_is.read(this.lChannelId, 1, false));

		this.setLRoomId(_is.read(this.lRoomId, 2, false));

		this.setLUid(_is.read(this.lUid, 3, false));
	}

	public void display(StringBuilder _os, int _level)
	{
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(this.tId, "tId");
		_ds.display(this.lChannelId, "lChannelId");
		_ds.display(this.lRoomId, "lRoomId");
		_ds.display(this.lUid, "lUid");
	}

	@Override
	public void writeToParcel(Parcel parcel, int flags)
	{
		JceOutputStream _os = new JceOutputStream();
		this.writeTo(_os);
		parcel.writeByteArray(_os.toByteArray());
	}

	public static final Parcelable.Creator<QueryChannelNickReq> CREATOR = new Parcelable.Creator<QueryChannelNickReq>() {
		@Override
		public QueryChannelNickReq createFromParcel(Parcel parcel)
		{
			byte[] b = parcel.createByteArray();
			JceInputStream _is = new JceInputStream();
			_is.warp(b);
			QueryChannelNickReq _t = new QueryChannelNickReq();
			_t.readFrom(_is);
			return _t;
		}

		@Override
		public QueryChannelNickReq[] newArray(int size)
		{
			return new QueryChannelNickReq[size];
		}
	};

	@Override
	public int describeContents()
	{
		return 0;
	}

	public String className()
	{
		return "DOMI.QueryChannelNickReq";
	}

	public String fullClassName()
	{
		return "com.duowan.DOMI.QueryChannelNickReq";
	}
}
