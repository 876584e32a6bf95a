/*
 * Carries a list of MsgInfo under tag 0 and converts it to and from JCE bytes and an Android
 * Parcel. writeTo leaves out a null list. readFrom decodes the tag as optional, using a shared
 * one-element list to tell the stream the element type. Parcel transfer goes through writeTo and
 * readFrom, packing the struct into one byte array.
 */
package com.duowan.DOMI;

import android.os.Parcel;
import android.os.Parcelable;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

import java.util.ArrayList;
import java.util.Arrays;

public class PrivateMsgV2Notice extends JceStruct implements Cloneable,
		Parcelable
{
	/**
	 * Null by default, in which case writeTo writes nothing at all.
	 */
	public ArrayList<MsgInfo> vInfo = null;

	public PrivateMsgV2Notice()
	{
		this.setVInfo(this.vInfo);
	}

	public PrivateMsgV2Notice(ArrayList<MsgInfo> vInfo)
	{
		this.setVInfo(vInfo);
	}

	public ArrayList<MsgInfo> getVInfo()
	{
		return vInfo;
	}

	public void setVInfo(ArrayList<MsgInfo> vInfo)
	{
		this.vInfo = vInfo;
	}

	/**
	 * The getClass test keeps subclass instances from being equal; the list is compared through
	 * JceUtil.equals.
	 */
	public boolean equals(Object o)
	{
		if (this == o)
			return true;

		if (null == o || getClass() != o.getClass())
			return false;

		PrivateMsgV2Notice t = (PrivateMsgV2Notice) o;
		return (JceUtil.equals(this.vInfo, t.vInfo));
	}

	public int hashCode()
	{
		return Arrays.hashCode(new int[] { JceUtil.hashCode(this.vInfo) });
	}

	/**
	 * Gives null instead of an exception when super.clone() throws CloneNotSupportedException.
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
		if (null != vInfo)
		{
			_os.write(vInfo, 0);
		}
	}

	// sample list that tells the stream which element type to decode
	static ArrayList<MsgInfo> cache_vInfo;

	public void readFrom(JceInputStream _is)
	{
		// Filled once, on the first readFrom, with one default MsgInfo; later calls reuse it.
		if (cache_vInfo == null)
		{
			cache_vInfo = new ArrayList<MsgInfo>();
			MsgInfo _T2 = new MsgInfo();
			cache_vInfo.add(_T2);
		}
		this.setVInfo((ArrayList<MsgInfo>) _is.read(cache_vInfo, 0, false));
	}

	public void display(StringBuilder _os, int _level)
	{
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(this.vInfo, "vInfo");
	}

	@Override
	public void writeToParcel(Parcel parcel, int flags)
	{
		JceOutputStream _os = new JceOutputStream();
		this.writeTo(_os);
		parcel.writeByteArray(_os.toByteArray());
	}

	/**
	 * Builds a fresh instance, whose vInfo is null, before readFrom fills it from the array.
	 */
	public static final Parcelable.Creator<PrivateMsgV2Notice> CREATOR = new Parcelable.Creator<PrivateMsgV2Notice>() {
		@Override
		public PrivateMsgV2Notice createFromParcel(Parcel parcel)
		{
			byte[] b = parcel.createByteArray();
			JceInputStream _is = new JceInputStream();
			_is.warp(b);
			PrivateMsgV2Notice _t = new PrivateMsgV2Notice();
			_t.readFrom(_is);
			return _t;
		}

		@Override
		public PrivateMsgV2Notice[] newArray(int size)
		{
			return new PrivateMsgV2Notice[size];
		}
	};

	@Override
	public int describeContents()
	{
		return 0;
	}

	public String className()
	{
		return "DOMI.PrivateMsgV2Notice";
	}

	public String fullClassName()
	{
		return "com.duowan.DOMI.PrivateMsgV2Notice";
	}
}
