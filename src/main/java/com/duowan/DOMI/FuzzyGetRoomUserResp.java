/*
 * Carries the reply to a paged user query: a return code, a list of user info entries and a total
 * user count. It converts them to and from JCE tags 0 to 2. readFrom decodes with the help of
 * static prototypes, writeTo emits the same tags, and the Parcelable methods wrap those bytes in a
 * parcel. equals and hashCode use the same three fields.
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

/**
 * 分页取得用户面板
 */
public class FuzzyGetRoomUserResp extends JceStruct implements Cloneable, Parcelable
{
	/**
	 * 返回码
	 */
	public CommonRetCode tRetCode = null;

	/**
	 * 频道内用户信息
	 */
	public ArrayList<ChannelUserBasicInfoVx> vCUInfo = null;

	/**
	 * 总的用户数量
	 */
	public long lTotalSize = 0;

	public FuzzyGetRoomUserResp()
	{
		// Starts with a null return code and a null list, not an empty one, and a total of zero.
		setTRetCode(this.tRetCode);
		setVCUInfo(this.vCUInfo);
		setLTotalSize(this.lTotalSize);
	}

	public FuzzyGetRoomUserResp(CommonRetCode tRetCode, ArrayList<ChannelUserBasicInfoVx> vCUInfo, long lTotalSize)
	{
		setTRetCode(tRetCode);
		setVCUInfo(vCUInfo);
		setLTotalSize(lTotalSize);
	}

	public CommonRetCode getTRetCode()
	{
		return this.tRetCode;
	}

	public void setTRetCode(CommonRetCode tRetCode)
	{
		this.tRetCode = tRetCode;
	}

	public ArrayList<ChannelUserBasicInfoVx> getVCUInfo()
	{
		return this.vCUInfo;
	}

	public void setVCUInfo(ArrayList<ChannelUserBasicInfoVx> vCUInfo)
	{
		this.vCUInfo = vCUInfo;
	}

	public long getLTotalSize()
	{
		return this.lTotalSize;
	}

	public void setLTotalSize(long lTotalSize)
	{
		this.lTotalSize = lTotalSize;
	}

	public boolean equals(Object obj)
	{
		if (this == obj)
		{
			return true;
		}
		if (null == obj || getClass() != obj.getClass())
		{
			return false;
		}
		FuzzyGetRoomUserResp o = (FuzzyGetRoomUserResp) obj;
		return JceUtil.equals(this.tRetCode, o.tRetCode) && JceUtil.equals(this.vCUInfo, o.vCUInfo) && JceUtil.equals(this.lTotalSize, o.lTotalSize);
	}

	public int hashCode()
	{
		int[] __h = new int[3];
		__h[0] = JceUtil.hashCode(this.tRetCode);
		__h[1] = JceUtil.hashCode(this.vCUInfo);
		__h[2] = JceUtil.hashCode(this.lTotalSize);
		return Arrays.hashCode(__h);
	}

	public Object clone()
	{
		Object o = null;
		try
		{
			o = (Object) super.clone();
		}
		catch (CloneNotSupportedException ex)
		{
		}
		return o;
	}

	public void writeTo(JceOutputStream _os)
	{
		// A null return code or list is left out of the output rather than written empty.
		// lTotalSize is always written, even at zero.
		if (null != tRetCode)
		{
			_os.write(tRetCode, 0);
		}
		if (null != vCUInfo)
		{
			_os.write(vCUInfo, 1);
		}
		_os.write(lTotalSize, 2);
	}

	static CommonRetCode cache_tRetCode;
	
	/**
	 * A shared prototype list holding one default ChannelUserBasicInfoVx, which tells the stream
	 * the element type for tag 1. It is built once and reused by every instance.
	 */
	static ArrayList<ChannelUserBasicInfoVx> cache_vCUInfo;

	public void readFrom(JceInputStream _is)
	{
		if (null == cache_tRetCode)
		{
			cache_tRetCode = new CommonRetCode();
		}
		this.setTRetCode((CommonRetCode) _is.read(cache_tRetCode, 0, false));
		// The prototype is filled only the first time. Later reads reuse the same one-element
		// list.
		if (null == cache_vCUInfo)
		{
			cache_vCUInfo = new ArrayList<ChannelUserBasicInfoVx>();
			ChannelUserBasicInfoVx _tmp_cache_vCUInfo;
			_tmp_cache_vCUInfo = new ChannelUserBasicInfoVx();
			cache_vCUInfo.add(_tmp_cache_vCUInfo);
		}
		// The decoded list replaces vCUInfo outright through the setter rather than merging into
		// it.
		this.setVCUInfo((ArrayList<ChannelUserBasicInfoVx>) _is.read(cache_vCUInfo, 1, false));
		// Nothing here ties lTotalSize to the size of vCUInfo. The two are decoded independently.
		this.setLTotalSize(_is.read(this.lTotalSize, 2, false));
	}

	public void display(StringBuilder _os, int _level)
	{
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(tRetCode, "tRetCode");
		_ds.display(vCUInfo, "vCUInfo");
		_ds.display(lTotalSize, "lTotalSize");
	}

	public int describeContents()
	{
		return 0;
	}

	public void writeToParcel(Parcel parcel, int flag)
	{
		// Serializes with writeTo and stores the bytes as one array, which createFromParcel reads
		// back through readFrom.
		JceOutputStream _os = new JceOutputStream();
		this.writeTo(_os);
		parcel.writeByteArray(_os.toByteArray());
	}

	public static final Parcelable.Creator<FuzzyGetRoomUserResp> CREATOR = new Parcelable.Creator<FuzzyGetRoomUserResp>() {
		public FuzzyGetRoomUserResp createFromParcel(Parcel source)
		{
			byte[] _array = source.createByteArray();
			JceInputStream _is = new JceInputStream();
			_is.warp(_array);
			FuzzyGetRoomUserResp o = new FuzzyGetRoomUserResp();
			o.readFrom(_is);
			return o;
		}

		public FuzzyGetRoomUserResp[] newArray(int size)
		{
			return new FuzzyGetRoomUserResp[size];
		}
	};

	/**
	 * fullClassName returns the Java package path, while className returns only the DOMI-prefixed
	 * name.
	 */
	public String fullClassName()
	{
		return "com.duowan.DOMI.FuzzyGetRoomUserResp";
	}

	public String className()
	{
		return "DOMI.FuzzyGetRoomUserResp";
	}

}
