/*
 * Request holding a UserId at tag 0 and a long target id at tag 1, encoded to and decoded from JCE
 * bytes and passed through an Android Parcel as one byte array. writeTo skips tag 0 when tUserId
 * is null but always writes tag 1. readFrom reads both tags as optional, in the same tag order.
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

public class QueryAccountReq extends JceStruct implements Cloneable,
		Parcelable
{
	public UserId tUserId = null;

	/**
	 * Written even when it is 0, so a request built with the no-argument constructor encodes tag 1
	 * only.
	 */
	public long lTargetId = 0;

	public QueryAccountReq()
	{
		this.setTUserId(this.tUserId);
		this.setLTargetId(this.lTargetId);
	}

	public QueryAccountReq(UserId tUserId, long lTargetId)
	{
		this.setTUserId(tUserId);
		this.setLTargetId(lTargetId);
	}

	public UserId getTUserId()
	{
		return tUserId;
	}

	public void setTUserId(UserId tUserId)
	{
		this.tUserId = tUserId;
	}

	public long getLTargetId()
	{
		return lTargetId;
	}

	public void setLTargetId(long lTargetId)
	{
		this.lTargetId = lTargetId;
	}

	/**
	 * Equal only to another object of exactly the same class with equal tUserId and lTargetId.
	 */
	public boolean equals(Object o)
	{
		if (this == o)
			return true;

		if (null == o || getClass() != o.getClass())
			return false;

		QueryAccountReq t = (QueryAccountReq) o;
		return (JceUtil.equals(this.tUserId, t.tUserId) && JceUtil.equals(
				this.lTargetId, t.lTargetId));
	}

	public int hashCode()
	{
		return Arrays.hashCode(new int[] { JceUtil.hashCode(this.tUserId),
				JceUtil.hashCode(this.lTargetId) });
	}

	/**
	 * If super.clone() throws CloneNotSupportedException, null is returned.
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

	public void writeTo(JceOutputStream _os)
	{
		if (null != tUserId)
		{
			_os.write(tUserId, 0);
		}

		_os.write(lTargetId, 1);
	}

	/**
	 * Lazily created type template for tag 0, shared by every instance.
	 */
	static UserId cache_tUserId;

	public void readFrom(JceInputStream _is)
	{
		if (cache_tUserId == null)
		{
			cache_tUserId = new UserId();
		}
		this.setTUserId((UserId) _is.read(cache_tUserId, 0, false));

		// Passes the current lTargetId as the fallback value, with false marking tag 1 optional.
		this.setLTargetId(_is.read(this.lTargetId, 1, false));
	}

	public void display(StringBuilder _os, int _level)
	{
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(this.tUserId, "tUserId");
		_ds.display(this.lTargetId, "lTargetId");
	}

	@Override
	public void writeToParcel(Parcel parcel, int flags)
	{
		JceOutputStream _os = new JceOutputStream();
		this.writeTo(_os);
		parcel.writeByteArray(_os.toByteArray());
	}

	/**
	 * createFromParcel must read exactly the byte array that writeToParcel wrote.
	 */
	public static final Parcelable.Creator<QueryAccountReq> CREATOR = new Parcelable.Creator<QueryAccountReq>() {
		@Override
		public QueryAccountReq createFromParcel(Parcel parcel)
		{
			byte[] b = parcel.createByteArray();
			JceInputStream _is = new JceInputStream();
			_is.warp(b);
			QueryAccountReq _t = new QueryAccountReq();
			_t.readFrom(_is);
			return _t;
		}

		@Override
		public QueryAccountReq[] newArray(int size)
		{
			return new QueryAccountReq[size];
		}
	};

	@Override
	public int describeContents()
	{
		return 0;
	}

	public String className()
	{
		return "DOMI.QueryAccountReq";
	}

	public String fullClassName()
	{
		return "com.duowan.DOMI.QueryAccountReq";
	}
}
