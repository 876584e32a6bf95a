/*
 * Wraps one MsgInfo under tag 0 and converts it to and from JCE bytes and an Android Parcel.
 * writeTo omits the tag when the field is null, and readFrom decodes it as optional using a shared
 * MsgInfo template. The Parcel methods carry the whole struct as a single byte array through
 * writeTo and readFrom.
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

public class PrivateMsgNotice extends JceStruct implements Cloneable,
		Parcelable
{
	public MsgInfo tInfo = null;

	public PrivateMsgNotice()
	{
		this.setTInfo(this.tInfo);
	}

	public PrivateMsgNotice(MsgInfo tInfo)
	{
		this.setTInfo(tInfo);
	}

	public MsgInfo getTInfo()
	{
		return tInfo;
	}

	public void setTInfo(MsgInfo tInfo)
	{
		this.tInfo = tInfo;
	}

	/**
	 * Uses getClass, so subclass instances never compare equal; tInfo is compared through
	 * JceUtil.equals.
	 */
	public boolean equals(Object o)
	{
		if (this == o)
			return true;

		if (null == o || getClass() != o.getClass())
			return false;

		PrivateMsgNotice t = (PrivateMsgNotice) o;
		return (JceUtil.equals(this.tInfo, t.tInfo));
	}

	public int hashCode()
	{
		return Arrays.hashCode(new int[] { JceUtil.hashCode(this.tInfo) });
	}

	/**
	 * Returns null instead of throwing if super.clone() throws CloneNotSupportedException.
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
		if (null != tInfo)
		{
			_os.write(tInfo, 0);
		}
	}

	/**
	 * Created on the first readFrom and shared by all instances as the type template for tag 0.
	 */
	static MsgInfo cache_tInfo;

	public void readFrom(JceInputStream _is)
	{
		if (cache_tInfo == null)
		{
			cache_tInfo = new MsgInfo();
		}
		this.setTInfo((MsgInfo) _is.read(cache_tInfo, 0, false));
	}

	public void display(StringBuilder _os, int _level)
	{
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(this.tInfo, "tInfo");
	}

	/**
	 * flags is ignored. The byte array written here must be read by createFromParcel with
	 * createByteArray, as a matched pair.
	 */
	@Override
	public void writeToParcel(Parcel parcel, int flags)
	{
		JceOutputStream _os = new JceOutputStream();
		this.writeTo(_os);
		parcel.writeByteArray(_os.toByteArray());
	}

	public static final Parcelable.Creator<PrivateMsgNotice> CREATOR = new Parcelable.Creator<PrivateMsgNotice>() {
		@Override
		public PrivateMsgNotice createFromParcel(Parcel parcel)
		{
			byte[] b = parcel.createByteArray();
			JceInputStream _is = new JceInputStream();
			_is.warp(b);
			PrivateMsgNotice _t = new PrivateMsgNotice();
			_t.readFrom(_is);
			return _t;
		}

		@Override
		public PrivateMsgNotice[] newArray(int size)
		{
			return new PrivateMsgNotice[size];
		}
	};

	@Override
	public int describeContents()
	{
		return 0;
	}

	public String className()
	{
		return "DOMI.PrivateMsgNotice";
	}

	public String fullClassName()
	{
		return "com.duowan.DOMI.PrivateMsgNotice";
	}
}
