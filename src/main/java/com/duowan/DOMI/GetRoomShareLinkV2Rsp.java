/*
 * Holds a response made of a common return code at tag 0 and a share link string at tag 1, with
 * the same wire layout as GetRoomShareLinkRsp. writeTo and readFrom define that layout, and the
 * Parcelable methods carry the encoded bytes. A parcel round trip therefore amounts to one JCE
 * encode and one decode.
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

public class GetRoomShareLinkV2Rsp extends JceStruct implements Cloneable, Parcelable {
	public static final Parcelable.Creator<GetRoomShareLinkV2Rsp> CREATOR = new Parcelable.Creator<GetRoomShareLinkV2Rsp>()
	{
		// Wraps the bytes from the Parcel in a JceInputStream and decodes them into a new default
		// instance with readFrom.
		public GetRoomShareLinkV2Rsp createFromParcel(Parcel in)
		{
			byte[] buf = in.createByteArray();
			JceInputStream jis = new JceInputStream();
			jis.warp(buf);
			GetRoomShareLinkV2Rsp jceStruct = new GetRoomShareLinkV2Rsp();
			jceStruct.readFrom(jis);
			return jceStruct;
		}

		public GetRoomShareLinkV2Rsp[] newArray(int size)
		{
			return new GetRoomShareLinkV2Rsp[size];
		}

	};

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
		return "DOMI.GetRoomShareLinkV2Rsp";
	}

	public String fullClassName()
	{
		return "com.duowan.DOMI.GetRoomShareLinkV2Rsp";
	}

	public CommonRetCode tRetCode = null;

	public String sShareLink = "";

	public GetRoomShareLinkV2Rsp()
	{
		setTRetCode(this.tRetCode);
		setSShareLink(this.sShareLink);
	}

	public GetRoomShareLinkV2Rsp(CommonRetCode tRetCode, String sShareLink)
	{
		setTRetCode(tRetCode);
		setSShareLink(sShareLink);
	}

	@Override
	public boolean equals(Object o)
	{
		if(this == o)
			return true;
		// Class equality is checked with getClass, not instanceof, so this type never equals a
		// GetRoomShareLinkRsp even when both fields match.
		if(o == null || getClass() != o.getClass())
			return false;
		GetRoomShareLinkV2Rsp that = (GetRoomShareLinkV2Rsp) o;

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

	/**
	 * Delegates to the superclass clone; if that throws CloneNotSupportedException, the exception
	 * is swallowed and null is returned.
	 */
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
		// Null fields are omitted rather than written, so decoding this output finds those tags
		// absent.
		if(this.tRetCode != null)
		{
			_os.write(this.tRetCode, 0);
		}
		if(this.sShareLink != null)
		{
			_os.write(this.sShareLink, 1);
		}
	}

	static CommonRetCode cache_tRetCode;

	public void readFrom(JceInputStream _is)
	{
		if(GetRoomShareLinkV2Rsp.cache_tRetCode == null)
		{
			GetRoomShareLinkV2Rsp.cache_tRetCode = new CommonRetCode();
		}
		// The static cache_tRetCode, created on the first call, is passed so the stream knows to
		// decode a CommonRetCode at tag 0.
		setTRetCode((CommonRetCode) _is.read(GetRoomShareLinkV2Rsp.cache_tRetCode, 0, false));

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
