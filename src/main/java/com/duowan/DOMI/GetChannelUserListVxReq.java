/*
 * Holds a user identity and a channel number as a request structure and converts it both to the
 * tagged JCE binary form and to an Android Parcel. writeTo and readFrom set the layout, with tId
 * at tag 0 and lChannelId at tag 1. The Parcel methods carry that same byte form, so the two paths
 * stay in step only while writeTo and readFrom use matching tags.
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

public class GetChannelUserListVxReq extends JceStruct implements Cloneable, Parcelable
{
	public UserId tId = null;

	public long lChannelId = 0l;

	/**
	 * Passes the fields' own defaults to the setters, so a new instance starts with tId null and
	 * lChannelId 0 until a setter or readFrom fills them.
	 */
	public GetChannelUserListVxReq()
	{
		setTId(tId);
		setLChannelId(lChannelId);
	}

	public GetChannelUserListVxReq(UserId tId, long lChannelId)
	{
		setTId(tId);
		setLChannelId(lChannelId);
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

	@Override
	public boolean equals(Object o)
	{
		if (this == o) return true;
		if (o == null || getClass() != o.getClass()) return false;
		GetChannelUserListVxReq that = (GetChannelUserListVxReq) o;
		if (!JceUtil.equals(this.tId, that.tId))
		{
			return false;
		}
		if (!JceUtil.equals(this.lChannelId, that.lChannelId))
		{
			return false;
		}
		return true;
	}

	@Override
	public int hashCode()
	{
		// Combines the per-field hashes with Arrays.hashCode: for field hashes {h0, h1} it yields
		// (31 + h0) * 31 + h1, so {0, 5} gives 966.
		int[] result = new int[2];
		result[0] = JceUtil.hashCode(this.tId);
		result[1] = JceUtil.hashCode(this.lChannelId);
		return Arrays.hashCode(result);
	}

	@Override
	public Object clone()
	{
		// Stays null, and is returned as null, if super.clone throws CloneNotSupportedException.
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
		// A null tId is left out of the stream entirely, while lChannelId, a primitive, is written
		// on every call.
		if (null != this.tId)
		{
			os.write(this.tId, 0);
		}
		os.write(this.lChannelId, 1);
	}


	/**
	 * Shared by every instance and created on the first readFrom call, it serves as the type
	 * template for decoding tag 0.
	 */
	static UserId cache_tId;

	public void readFrom(JceInputStream is)
	{
		if (null == cache_tId)
		{
			cache_tId = new UserId();
		}
		// The false argument marks the tag as not required, and the template tells the reader
		// which struct type to build.
		this.setTId((UserId) is.read(cache_tId, 0, false));
		this.setLChannelId(is.read(this.lChannelId, 1, false));
	}
	public void display(StringBuilder sb, int level)
	{
		JceDisplayer _jd = new JceDisplayer(sb, level);
		_jd.display(this.tId, "tId");
		_jd.display(this.lChannelId, "lChannelId");
	}



	public void writeToParcel(Parcel parcel, int flags)
	{
		// The Parcel carries the whole struct as one byte array built by writeTo, so its layout is
		// exactly the tagged JCE form.
		JceOutputStream _jos = new JceOutputStream();
		writeTo(_jos);
		parcel.writeByteArray(_jos.toByteArray());
	}

	public String className()
	{ 
		return "DOMI.GetChannelUserListVxReq";
	}
	public int describeContents()
	{
		return 0;
	}
	public String fullClassName()
	{ 
		return "com.duowan.DOMI.GetChannelUserListVxReq";
	}

	public static final Parcelable.Creator<GetChannelUserListVxReq> CREATOR = new Parcelable.Creator<GetChannelUserListVxReq>()
	{
		public GetChannelUserListVxReq createFromParcel(Parcel parcel)
		{
			// Reads back the single array that writeToParcel wrote, then decodes it into a fresh
			// instance through readFrom.
			byte[] b = parcel.createByteArray();
			JceInputStream _jis = new JceInputStream();
			_jis.warp(b);
			GetChannelUserListVxReq _jce = new GetChannelUserListVxReq();
			_jce.readFrom(_jis);
			return _jce;
		}

		public GetChannelUserListVxReq[] newArray(int i)
		{
			return new GetChannelUserListVxReq[i];
		}
	};


}
