/*
 * Carries a result code and a list of per-user entries as a response structure, encoded in the
 * tagged JCE form with tRetCode at tag 0 and vInfo at tag 1. writeTo and readFrom are the two
 * halves of that layout. writeToParcel and CREATOR reuse them to move the same bytes through an
 * Android Parcel. Either field may be null, and a null field is then missing from the encoded
 * form.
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

public class GetChannelUserListVxRsp extends JceStruct implements Cloneable, Parcelable
{
	public CommonRetCode tRetCode = null;

	public ArrayList<ChannelUserBasicInfoVx> vInfo = null;

	/**
	 * Both fields start as null, so an instance built here and never filled encodes to an empty
	 * byte form, since writeTo skips null fields.
	 */
	public GetChannelUserListVxRsp()
	{
		setTRetCode(tRetCode);
		setVInfo(vInfo);
	}

	public GetChannelUserListVxRsp(CommonRetCode tRetCode, ArrayList<ChannelUserBasicInfoVx> vInfo)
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

	public ArrayList<ChannelUserBasicInfoVx> getVInfo()
	{
		return vInfo;
	}

	public void setVInfo(ArrayList<ChannelUserBasicInfoVx> vInfo)
	{
		this.vInfo = vInfo;
	}

	@Override
	public boolean equals(Object o)
	{
		if (this == o) return true;
		if (o == null || getClass() != o.getClass()) return false;
		GetChannelUserListVxRsp that = (GetChannelUserListVxRsp) o;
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
		// Uses two slots, one per field: with field hashes {3, 0}, Arrays.hashCode gives (31 + 3)
		// * 31 + 0 = 1054.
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
		// Is null when super.clone throws CloneNotSupportedException, because the catch block
		// leaves o unchanged.
		return o;
	}

	public void writeTo(JceOutputStream os)
	{
		if (null != this.tRetCode)
		{
			os.write(this.tRetCode, 0);
		}
		// An absent list and an empty one differ on the wire: null writes nothing for tag 1, while
		// an empty list is still written.
		if (null != this.vInfo)
		{
			os.write(this.vInfo, 1);
		}
	}

	/**
	 * These static templates are shared by all instances and built lazily on the first readFrom
	 * call. They tell the reader which types to create for tags 0 and 1.
	 */
	static CommonRetCode cache_tRetCode;
	static ArrayList<ChannelUserBasicInfoVx> cache_vInfo;

	public void readFrom(JceInputStream is)
	{
		if (null == cache_tRetCode)
		{
			cache_tRetCode = new CommonRetCode();
		}
		this.setTRetCode((CommonRetCode) is.read(cache_tRetCode, 0, false));
		if (null == cache_vInfo)
		{
			cache_vInfo = new ArrayList<ChannelUserBasicInfoVx>();
			// The single sample element gives the reader the element type of the list and serves
			// only as a template.
			cache_vInfo.add(new ChannelUserBasicInfoVx());
		}
		this.setVInfo((ArrayList<ChannelUserBasicInfoVx>) is.read(cache_vInfo, 1, false));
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
		// writeTo must finish first, because the Parcel only receives the completed byte array.
		writeTo(_jos);
		parcel.writeByteArray(_jos.toByteArray());
	}

	public String className()
	{ 
		return "DOMI.GetChannelUserListVxRsp";
	}
	public int describeContents()
	{
		return 0;
	}
	public String fullClassName()
	{ 
		return "com.duowan.DOMI.GetChannelUserListVxRsp";
	}

	public static final Parcelable.Creator<GetChannelUserListVxRsp> CREATOR = new Parcelable.Creator<GetChannelUserListVxRsp>()
	{
		public GetChannelUserListVxRsp createFromParcel(Parcel parcel)
		{
			// Must read exactly one byte array, which matches the single writeByteArray call in
			// writeToParcel.
			byte[] b = parcel.createByteArray();
			JceInputStream _jis = new JceInputStream();
			_jis.warp(b);
			GetChannelUserListVxRsp _jce = new GetChannelUserListVxRsp();
			_jce.readFrom(_jis);
			return _jce;
		}

		public GetChannelUserListVxRsp[] newArray(int i)
		{
			return new GetChannelUserListVxRsp[i];
		}
	};


}
