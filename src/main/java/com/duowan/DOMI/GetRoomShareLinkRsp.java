/*
 * Holds a response made of a common return code (tag 0) and a share link string (tag 1), encoded
 * in the JCE tagged binary format. readFrom and writeTo fix the wire layout by tag. writeToParcel
 * and CREATOR wrap that same byte encoding for Android Parcel transfer, so a parceled copy decodes
 * exactly what writeTo produced. Both fields are optional on the wire.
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

public class GetRoomShareLinkRsp extends JceStruct implements Cloneable, Parcelable {
	public static final Parcelable.Creator<GetRoomShareLinkRsp> CREATOR = new Parcelable.Creator<GetRoomShareLinkRsp>()
	{
		public GetRoomShareLinkRsp createFromParcel(Parcel in)
		{
			byte[] buf = in.createByteArray();
			JceInputStream jis = new JceInputStream();
			jis.warp(buf);
			GetRoomShareLinkRsp jceStruct = new GetRoomShareLinkRsp();
			jceStruct.readFrom(jis);
			return jceStruct;
		}

		public GetRoomShareLinkRsp[] newArray(int size)
		{
			return new GetRoomShareLinkRsp[size];
		}

	};

	/**
	 * Serializes through writeTo into a fresh buffer and stores it as one length-prefixed byte
	 * array, which createFromParcel reads back with createByteArray.
	 */
	public void writeToParcel(Parcel out, int flags)
	{
		JceOutputStream jos = new JceOutputStream();
		writeTo(jos);
		out.writeByteArray(jos.toByteArray());
	}

	public int describeContents()
	{
		return 0;
	}

	public String className()
	{
		return "DOMI.GetRoomShareLinkRsp";
	}

	public String fullClassName()
	{
		return "com.duowan.DOMI.GetRoomShareLinkRsp";
	}

	public CommonRetCode tRetCode = null;

	public String sShareLink = "";

	public GetRoomShareLinkRsp()
	{
		setTRetCode(this.tRetCode);
		setSShareLink(this.sShareLink);
	}

	public GetRoomShareLinkRsp(CommonRetCode tRetCode, String sShareLink)
	{
		setTRetCode(tRetCode);
		setSShareLink(sShareLink);
	}

	/**
	 * Both fields are compared through JceUtil.equals, and hashCode mirrors this field for field,
	 * so equal objects get equal hash codes.
	 */
	@Override
	public boolean equals(Object o)
	{
		if(this == o)
			return true;
		if(o == null || getClass() != o.getClass())
			return false;
		GetRoomShareLinkRsp that = (GetRoomShareLinkRsp) o;

		return JceUtil.equals(this.tRetCode, that.tRetCode)
				&& JceUtil.equals(this.sShareLink, that.sShareLink);
	}

	@Override
	public int hashCode()
	{
		int[] hashCodes = {
				JceUtil.hashCode(this.tRetCode),
				JceUtil.hashCode(this.sShareLink),
		};
		return Arrays.hashCode(hashCodes);
	}

	public Object clone()
	{
		Object o = null;
		try
		{
			o = super.clone();
		}
		catch(CloneNotSupportedException ex)
		{
		}
		return o;
	}

	public void writeTo(JceOutputStream _os)
	{
		// Each field is written only when non-null, so a null return code or a null link produces
		// no tag and the reader sees it as absent.
		if(this.tRetCode != null)
		{
			_os.write(this.tRetCode, 0);
		}
		if(this.sShareLink != null)
		{
			_os.write(this.sShareLink, 1);
		}
	}

	/**
	 * Static template for decoding tag 0, created lazily on the first readFrom call and reused by
	 * every later one.
	 */
	static CommonRetCode cache_tRetCode;

	public void readFrom(JceInputStream _is)
	{
		if(GetRoomShareLinkRsp.cache_tRetCode == null)
		{
			GetRoomShareLinkRsp.cache_tRetCode = new CommonRetCode();
		}
		setTRetCode((CommonRetCode) _is.read(GetRoomShareLinkRsp.cache_tRetCode, 0, false));

		// Read with isRequire false, so a stream without tag 1 does not fail the decode.
		setSShareLink(_is.readString(1, false));
	}

	public void display(StringBuilder _os, int _level)
	{
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(this.tRetCode, "tRetCode");
		_ds.display(this.sShareLink, "sShareLink");
	}

	public CommonRetCode getTRetCode()
	{
		return this.tRetCode;
	}

	public void setTRetCode(CommonRetCode tRetCode)
	{
		this.tRetCode = tRetCode;
	}

	public String getSShareLink()
	{
		return this.sShareLink;
	}

	public void setSShareLink(String sShareLink)
	{
		this.sShareLink = sShareLink;
	}

}
