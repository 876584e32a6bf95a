/*
 * Models a response made of a result code and a list of ChannelUserInfo entries, and converts it
 * to and from the tagged JCE binary form at tags 0 and 1. The Android Parcel support adds no
 * format of its own: writeToParcel stores the bytes that writeTo produces, and CREATOR rebuilds an
 * object by running readFrom over them. Decoding relies on static templates, so every decode of
 * this type shares them.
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

public class GetChannelUserRsp extends JceStruct implements Cloneable, Parcelable
{
	public CommonRetCode tRetCode = null;

	public ArrayList<ChannelUserInfo> vInfo = null;

	/**
	 * Starts with both fields null, so callers must set a list through setVInfo or readFrom before
	 * they iterate it.
	 */
	public GetChannelUserRsp()
	{
		setTRetCode(tRetCode);
		setVInfo(vInfo);
	}

	public GetChannelUserRsp(CommonRetCode tRetCode, ArrayList<ChannelUserInfo> vInfo)
	{
		setTRetCode(tRetCode);
		setVInfo(vInfo);
	}

	public CommonRetCode getTRetCode()
	{
		return tRetCode;
	}

	public void setTRetCode(CommonRetCode tRetCode)
	{
		this.tRetCode = tRetCode;
	}

	/**
	 * Returns the stored list itself, so changes made through it show up in this object and in
	 * anything it later encodes.
	 */
	public ArrayList<ChannelUserInfo> getVInfo()
	{
		return vInfo;
	}

	public void setVInfo(ArrayList<ChannelUserInfo> vInfo)
	{
		this.vInfo = vInfo;
	}

	@Override
	public boolean equals(Object o)
	{
		if (this == o) return true;
		if (o == null || getClass() != o.getClass()) return false;
		GetChannelUserRsp that = (GetChannelUserRsp) o;
		if (!JceUtil.equals(this.tRetCode, that.tRetCode))
		{
			return false;
		}
		if (!JceUtil.equals(this.vInfo, that.vInfo))
		{
			return false;
		}
		return true;
	}

	@Override
	public int hashCode()
	{
		// With field hashes {7, 0}, the two-slot array hashes to (31 + 7) * 31 + 0 = 1178.
		int[] result = new int[2];
		result[0] = JceUtil.hashCode(this.tRetCode);
		result[1] = JceUtil.hashCode(this.vInfo);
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
		// Writes each field only when it is non-null, so an object with neither field set yields
		// an empty encoding.
		if (null != this.tRetCode)
		{
			os.write(this.tRetCode, 0);
		}
		if (null != this.vInfo)
		{
			os.write(this.vInfo, 1);
		}
	}

	/**
	 * These templates are built lazily on the first readFrom call and then kept for the life of
	 * the class. All instances decode against the same two templates.
	 */
	static CommonRetCode cache_tRetCode;
	static ArrayList<ChannelUserInfo> cache_vInfo;

	public void readFrom(JceInputStream is)
	{
		if (null == cache_tRetCode)
		{
			cache_tRetCode = new CommonRetCode();
		}
		this.setTRetCode((CommonRetCode) is.read(cache_tRetCode, 0, false));
		if (null == cache_vInfo)
		{
			cache_vInfo = new ArrayList<ChannelUserInfo>();
			// The single default entry gives the list reader its element type.
			cache_vInfo.add(new ChannelUserInfo());
		}
		// The cast is unchecked, because the reader returns the list typed only by the template
		// passed in.
		this.setVInfo((ArrayList<ChannelUserInfo>) is.read(cache_vInfo, 1, false));
	}
	public void display(StringBuilder sb, int level)
	{
		JceDisplayer _jd = new JceDisplayer(sb, level);
		_jd.display(this.tRetCode, "tRetCode");
		_jd.display(this.vInfo, "vInfo");
	}



	public void writeToParcel(Parcel parcel, int flags)
	{
		JceOutputStream _jos = new JceOutputStream();
		writeTo(_jos);
		// Only the finished JCE bytes go into the Parcel, and the flags argument is not consulted.
		parcel.writeByteArray(_jos.toByteArray());
	}

	public String className()
	{ 
		return "DOMI.GetChannelUserRsp";
	}
	public int describeContents()
	{
		return 0;
	}
	public String fullClassName()
	{ 
		return "com.duowan.DOMI.GetChannelUserRsp";
	}

	public static final Parcelable.Creator<GetChannelUserRsp> CREATOR = new Parcelable.Creator<GetChannelUserRsp>()
	{
		public GetChannelUserRsp createFromParcel(Parcel parcel)
		{
			byte[] b = parcel.createByteArray();
			JceInputStream _jis = new JceInputStream();
			_jis.warp(b);
			GetChannelUserRsp _jce = new GetChannelUserRsp();
			// Fills a fresh instance, so fields absent from the bytes start from the constructor's
			// null defaults before readFrom runs.
			_jce.readFrom(_jis);
			return _jce;
		}

		public GetChannelUserRsp[] newArray(int i)
		{
			return new GetChannelUserRsp[i];
		}
	};


}
