/*
 * Wraps a single UserId as tag 0 of a JCE struct so it can be encoded, compared and passed between
 * Android components as a Parcelable. writeTo omits the tag when tUserId is null, and readFrom
 * decodes it back using a static UserId template. writeToParcel and CREATOR carry the JCE bytes as
 * one byte array.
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

public class MobilePhoneLoginReq extends JceStruct implements Cloneable, Parcelable
{
	public UserId tUserId = null;
	public UserId getTUserId(){return tUserId;}
	public void setTUserId(UserId tUserId){this.tUserId = tUserId;}

	public MobilePhoneLoginReq()
	{
		this.setTUserId(tUserId);
	}

	public MobilePhoneLoginReq(UserId tUserId)
	{
		this.setTUserId(tUserId);
	}

	public boolean equals(Object o)
	{
		if (this == o) return true;
		if ((o == null) || (getClass() != o.getClass())) return false;
		MobilePhoneLoginReq t = (MobilePhoneLoginReq) o;
		return ((JceUtil.equals(this.tUserId, t.tUserId)));
	}

	/**
	 * With one field, Arrays.hashCode gives 31 + h, where h is JceUtil's hash of tUserId. For
	 * example, h = 5 yields 36.
	 */
	public int hashCode()
	{
		return Arrays.hashCode(new int[]{
			JceUtil.hashCode(this.tUserId),
		});
	}

	/**
	 * Makes a shallow copy, so the copy shares the same UserId object. Returns null if super.clone
	 * throws.
	 */
	public Object clone()
	{
		Object o = null;
		try
		{
			o = super.clone();
		}
		catch (CloneNotSupportedException e)
		{}
		return o;
	}

	public void writeTo(JceOutputStream _os)
	{
		// With tUserId null nothing is written, so the parcel carries an encoding with no fields.
		if(null != tUserId)
		{
			_os.write(tUserId, 0);
		}
	}

	/**
	 * Created on the first readFrom call and shared by all instances as the type template for tag
	 * 0.
	 */
	static UserId cache_tUserId;
	public void readFrom(JceInputStream _is)
	{
		if (null == cache_tUserId)
		{
			cache_tUserId = new UserId();
		}
		this.setTUserId((UserId)_is.read(cache_tUserId, 0, false));
	}

	public void display(StringBuilder _os, int _level)
	{
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(tUserId, "tUserId");
	}

	@Override
	public void writeToParcel(Parcel parcel, int i)
	{
		JceOutputStream _os  = new JceOutputStream();
		this.writeTo(_os);
		parcel.writeByteArray(_os.toByteArray());
	}

	public static final Parcelable.Creator<MobilePhoneLoginReq> CREATOR = new Parcelable.Creator<MobilePhoneLoginReq>(){

		@Override
		public MobilePhoneLoginReq createFromParcel(Parcel parcel)
		{
			byte _data[] = parcel.createByteArray();
			JceInputStream _is = new JceInputStream();
			_is.warp(_data);
			MobilePhoneLoginReq _r = new MobilePhoneLoginReq();
			_r.readFrom(_is);
			return _r;
		}

		@Override
		public MobilePhoneLoginReq[] newArray(int i)
		{
			return new MobilePhoneLoginReq[i];
		}
	};

	@Override
	public int describeContents()
	{
		return 0;
	}

	public String className()
	{
		return "DOMI.MobilePhoneLoginReq";
	}

	public String fullClassName()
	{
		return "com.duowan.DOMI.MobilePhoneLoginReq";
	}
}
