/*
 * Response holding a CommonRetCode at tag 0 and two strings, a channel nick and a user nick, at
 * tags 1 and 2, JCE-encoded and passed through an Android Parcel. writeTo writes each field only
 * when it is not null, and readFrom reads all three tags as optional. The struct round-trips
 * through JCE bytes and through the Parcel byte array carried by writeToParcel and CREATOR.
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

public class QueryChannelNickRsp extends JceStruct implements Cloneable,
		Parcelable
{
	public CommonRetCode tRetCode = null;

	/**
	 * Starts as an empty string, so a default response still writes tag 1; only an explicit null
	 * drops it.
	 */
	public String sChannelNick = "";

	public String sUserNick = "";

	/**
	 * Leaves tRetCode null and both nicks empty by passing the initializers through the setters.
	 */
	public QueryChannelNickRsp()
	{
		this.setTRetCode(this.tRetCode);
		this.setSChannelNick(this.sChannelNick);
		this.setSUserNick(this.sUserNick);
	}

	public QueryChannelNickRsp(CommonRetCode tRetCode, String sChannelNick,
			String sUserNick)
	{
		this.setTRetCode(tRetCode);
		this.setSChannelNick(sChannelNick);
		this.setSUserNick(sUserNick);
	}

	public CommonRetCode getTRetCode()
	{
		return tRetCode;
	}

	public void setTRetCode(CommonRetCode tRetCode)
	{
		this.tRetCode = tRetCode;
	}

	public String getSChannelNick()
	{
		return sChannelNick;
	}

	public void setSChannelNick(String sChannelNick)
	{
		this.sChannelNick = sChannelNick;
	}

	public String getSUserNick()
	{
		return sUserNick;
	}

	public void setSUserNick(String sUserNick)
	{
		this.sUserNick = sUserNick;
	}

	/**
	 * Requires exactly the same class, and the && chain stops at the first unequal field.
	 */
	public boolean equals(Object o)
	{
		if (this == o)
			return true;

		if (null == o || getClass() != o.getClass())
			return false;

		QueryChannelNickRsp t = (QueryChannelNickRsp) o;
		return (JceUtil.equals(this.tRetCode, t.tRetCode)
				&& JceUtil.equals(this.sChannelNick, t.sChannelNick) && JceUtil.equals(
				this.sUserNick, t.sUserNick));
	}

	public int hashCode()
	{
		return Arrays.hashCode(new int[] { JceUtil.hashCode(this.tRetCode),
				JceUtil.hashCode(this.sChannelNick),
				JceUtil.hashCode(this.sUserNick) });
	}

	/**
	 * Returns null if super.clone() throws CloneNotSupportedException.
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
		if (null != tRetCode)
		{
			_os.write(tRetCode, 0);
		}

		if (null != sChannelNick)
		{
			_os.write(sChannelNick, 1);
		}

		if (null != sUserNick)
		{
			_os.write(sUserNick, 2);
		}
	}

	/**
	 * Type template for tag 0, created on the first readFrom and reused by all instances.
	 */
	static CommonRetCode cache_tRetCode;

	public void readFrom(JceInputStream _is)
	{
		if (cache_tRetCode == null)
		{
			cache_tRetCode = new CommonRetCode();
		}
		this.setTRetCode((CommonRetCode) _is.read(cache_tRetCode, 0, false));

		// Unlike the CommonRetCode read, the string reads use readString and need no template.
		this.setSChannelNick(_is.readString(1, false));

		this.setSUserNick(_is.readString(2, false));
	}

	public void display(StringBuilder _os, int _level)
	{
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(this.tRetCode, "tRetCode");
		_ds.display(this.sChannelNick, "sChannelNick");
		_ds.display(this.sUserNick, "sUserNick");
	}

	@Override
	public void writeToParcel(Parcel parcel, int flags)
	{
		JceOutputStream _os = new JceOutputStream();
		this.writeTo(_os);
		parcel.writeByteArray(_os.toByteArray());
	}

	public static final Parcelable.Creator<QueryChannelNickRsp> CREATOR = new Parcelable.Creator<QueryChannelNickRsp>() {
		@Override
		public QueryChannelNickRsp createFromParcel(Parcel parcel)
		{
			byte[] b = parcel.createByteArray();
			JceInputStream _is = new JceInputStream();
			_is.warp(b);
			QueryChannelNickRsp _t = new QueryChannelNickRsp();
			_t.readFrom(_is);
			return _t;
		}

		@Override
		public QueryChannelNickRsp[] newArray(int size)
		{
			return new QueryChannelNickRsp[size];
		}
	};

	/**
	 * Returning 0 declares no special contents, such as file descriptors, in the Parcel.
	 */
	@Override
	public int describeContents()
	{
		return 0;
	}

	public String className()
	{
		return "DOMI.QueryChannelNickRsp";
	}

	public String fullClassName()
	{
		return "com.duowan.DOMI.QueryChannelNickRsp";
	}
}
