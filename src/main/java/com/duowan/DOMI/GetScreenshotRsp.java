/*
 * Holds a response made of a common return code (tag 0) and a screenshot URL string (tag 1),
 * converted to and from the JCE tagged binary format. writeTo and readFrom fix the layout by tag.
 * The Parcelable path stores the writeTo bytes as a single byte array and decodes them again with
 * readFrom. equals, hashCode and display cover both fields.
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

public class GetScreenshotRsp extends JceStruct implements Cloneable, Parcelable {
	public static final Parcelable.Creator<GetScreenshotRsp> CREATOR = new Parcelable.Creator<GetScreenshotRsp>()
	{
		public GetScreenshotRsp createFromParcel(Parcel in)
		{
			byte[] buf = in.createByteArray();
			JceInputStream jis = new JceInputStream();
			jis.warp(buf);
			GetScreenshotRsp jceStruct = new GetScreenshotRsp();
			jceStruct.readFrom(jis);
			return jceStruct;
		}

		public GetScreenshotRsp[] newArray(int size)
		{
			return new GetScreenshotRsp[size];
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
		return "DOMI.GetScreenshotRsp";
	}

	public String fullClassName()
	{
		return "com.duowan.DOMI.GetScreenshotRsp";
	}

	public CommonRetCode tRetCode = null;

	public String sScreenShotUrl = "";

	/**
	 * Runs the defaults through the setters, giving a null return code and an empty, non-null URL.
	 */
	public GetScreenshotRsp()
	{
		setTRetCode(this.tRetCode);
		setSScreenShotUrl(this.sScreenShotUrl);
	}

	public GetScreenshotRsp(CommonRetCode tRetCode, String sScreenShotUrl)
	{
		setTRetCode(tRetCode);
		setSScreenShotUrl(sScreenShotUrl);
	}

	@Override
	public boolean equals(Object o)
	{
		if(this == o)
			return true;
		if(o == null || getClass() != o.getClass())
			return false;
		GetScreenshotRsp that = (GetScreenshotRsp) o;

		return JceUtil.equals(this.tRetCode, that.tRetCode)
				&& JceUtil.equals(this.sScreenShotUrl, that.sScreenShotUrl);
	}

	@Override
	public int hashCode()
	{
		// Per-field hashes from JceUtil are combined by Arrays.hashCode, so two instances that
		// equals accepts also hash alike.
		int[] hashCodes = {
				JceUtil.hashCode(this.tRetCode),
				JceUtil.hashCode(this.sScreenShotUrl),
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

	/**
	 * A null return code or a null URL is left out, so that tag does not appear in the output and
	 * the reader treats it as absent.
	 */
	public void writeTo(JceOutputStream _os)
	{
		if(this.tRetCode != null)
		{
			_os.write(this.tRetCode, 0);
		}
		if(this.sScreenShotUrl != null)
		{
			_os.write(this.sScreenShotUrl, 1);
		}
	}

	/**
	 * Static decoding template for tag 0, shared by all instances and allocated the first time
	 * readFrom runs.
	 */
	static CommonRetCode cache_tRetCode;

	public void readFrom(JceInputStream _is)
	{
		if(GetScreenshotRsp.cache_tRetCode == null)
		{
			GetScreenshotRsp.cache_tRetCode = new CommonRetCode();
		}
		setTRetCode((CommonRetCode) _is.read(GetScreenshotRsp.cache_tRetCode, 0, false));

		// The URL at tag 1 is read as optional, so a response carrying only a return code still
		// decodes.
		setSScreenShotUrl(_is.readString(1, false));
	}

	public void display(StringBuilder _os, int _level)
	{
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(this.tRetCode, "tRetCode");
		_ds.display(this.sScreenShotUrl, "sScreenShotUrl");
	}

	public CommonRetCode getTRetCode()
	{
		return this.tRetCode;
	}

	public void setTRetCode(CommonRetCode tRetCode)
	{
		this.tRetCode = tRetCode;
	}

	public String getSScreenShotUrl()
	{
		return this.sScreenShotUrl;
	}

	public void setSScreenShotUrl(String sScreenShotUrl)
	{
		this.sScreenShotUrl = sScreenShotUrl;
	}

}
