/*
 * Holds a request with a single string, sVid, at tag 0, encoded and decoded in the JCE tagged
 * binary format. The Parcelable methods wrap the same encoding, and equals, hashCode and display
 * all work on that one field.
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

public class GetScreenshotReq extends JceStruct implements Cloneable, Parcelable {
	public static final Parcelable.Creator<GetScreenshotReq> CREATOR = new Parcelable.Creator<GetScreenshotReq>()
	{
		public GetScreenshotReq createFromParcel(Parcel in)
		{
			byte[] buf = in.createByteArray();
			JceInputStream jis = new JceInputStream();
			jis.warp(buf);
			GetScreenshotReq jceStruct = new GetScreenshotReq();
			jceStruct.readFrom(jis);
			return jceStruct;
		}

		public GetScreenshotReq[] newArray(int size)
		{
			return new GetScreenshotReq[size];
		}

	};

	/**
	 * The Parcel holds only the bytes from writeTo, which createFromParcel decodes back with
	 * readFrom.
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
		return "DOMI.GetScreenshotReq";
	}

	public String fullClassName()
	{
		return "com.duowan.DOMI.GetScreenshotReq";
	}

	public String sVid = "";

	/**
	 * Passes the default through setSVid, so a new instance starts with a non-null empty sVid
	 * rather than null.
	 */
	public GetScreenshotReq()
	{
		setSVid(this.sVid);
	}

	public GetScreenshotReq(String sVid)
	{
		setSVid(sVid);
	}

	@Override
	public boolean equals(Object o)
	{
		if(this == o)
			return true;
		if(o == null || getClass() != o.getClass())
			return false;
		GetScreenshotReq that = (GetScreenshotReq) o;

		return JceUtil.equals(this.sVid, that.sVid);
	}

	@Override
	public int hashCode()
	{
		int[] hashCodes = {
				JceUtil.hashCode(this.sVid),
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
		// A null sVid writes nothing, so that instance is encoded as a struct with no fields.
		if(this.sVid != null)
		{
			_os.write(this.sVid, 0);
		}
	}

	public void readFrom(JceInputStream _is)
	{
		// Tag 0 is read as optional, so decoding bytes that lack it does not throw.
		setSVid(_is.readString(0, false));
	}

	public void display(StringBuilder _os, int _level)
	{
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(this.sVid, "sVid");
	}

	public String getSVid()
	{
		return this.sVid;
	}

	public void setSVid(String sVid)
	{
		this.sVid = sVid;
	}

}
