/*
 * Holds a request made of a user id, a millisecond time value and a size, and converts it to and
 * from JCE bytes under tags 0 to 2. writeTo and readFrom must use the same tag for each field.
 * writeToParcel and CREATOR carry the same JCE bytes through an Android Parcel as one byte array.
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

public class QueryPostAtInfoReq extends JceStruct implements Cloneable, Parcelable{
	public UserId tId = null;
	public long lTimeMS = 0;
	public int iSize = 0;

	public QueryPostAtInfoReq()
	{
		setTId(tId);
		setLTimeMS(lTimeMS);
		setISize(iSize);
	}

	public QueryPostAtInfoReq(UserId tId, long lTimeMS, int iSize)
	{
		setTId(tId);
		setLTimeMS(lTimeMS);
		setISize(iSize);
	}

	public UserId getTId()
	{
		return tId;
	}

	public void setTId(UserId tId)
	{
		this.tId = tId;
	}

	public long getLTimeMS()
	{
		return lTimeMS;
	}

	public void setLTimeMS(long lTimeMS)
	{
		this.lTimeMS = lTimeMS;
	}

	public int getISize()
	{
		return iSize;
	}

	public void setISize(int iSize)
	{
		this.iSize = iSize;
	}

	public boolean equals(Object o)
	{
		if (this == o) return true;
		if (o == null || getClass() != o.getClass()) return false;
		QueryPostAtInfoReq t = (QueryPostAtInfoReq) o;
		return (
				JceUtil.equals(this.tId, t.tId) && 
				JceUtil.equals(this.lTimeMS, t.lTimeMS) && 
				JceUtil.equals(this.iSize, t.iSize) );
	}

	/**
	 * Each field's JceUtil hash goes into an int array, and Arrays.hashCode combines them over the
	 * same fields equals compares, so equal requests hash alike.
	 */
	public int hashCode()
	{
		return Arrays.hashCode(new int[]{
				JceUtil.hashCode(this.tId),
				JceUtil.hashCode(this.lTimeMS),
				JceUtil.hashCode(this.iSize) });
	}

	/**
	 * Any CloneNotSupportedException is caught, and null is returned in its place.
	 */
	public Object clone()
	{
		Object o = null;
		try
		{
			o = super.clone();
		}
		catch (CloneNotSupportedException ex)
		{
		}
		return o;
	}

	/**
	 * A null user id writes nothing for tag 0; the time and size are always written, even when 0.
	 */
	public void writeTo(JceOutputStream _os)
	{
		if (null != this.tId)
		{
			_os.write(this.tId, 0);
		}
		_os.write(this.lTimeMS, 1);
		_os.write(this.iSize, 2);
	}
	/**
	 * Shared by all instances and created on the first readFrom; it only gives the type to decode
	 * at tag 0.
	 */
	static UserId cache_tId;

	public void readFrom(JceInputStream _is)
	{
		if(null == cache_tId)
		{
			cache_tId = new UserId();
		}
		this.setTId((UserId) _is.read(cache_tId, 0, false));
		// The current field value is passed as the default, so if tag 1 or 2 is absent the field
		// keeps its initializer value of 0.
		this.setLTimeMS(_is.read(this.lTimeMS, 1, false));
		this.setISize(_is.read(this.iSize, 2, false));
	}

	public String className()
	{
		return "DOMI.QueryPostAtInfoReq";
	}

	public void display(StringBuilder _os, int _level)
	{
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(this.tId, "tId");
		_ds.display(this.lTimeMS, "lTimeMS");
		_ds.display(this.iSize, "iSize");
	}

	public void writeToParcel(Parcel out, int flags) {
		JceOutputStream _os = new JceOutputStream();
		writeTo(_os);
		out.writeByteArray(_os.toByteArray());
	}
	public static final Parcelable.Creator<QueryPostAtInfoReq> CREATOR = new Parcelable.Creator<QueryPostAtInfoReq>() {
		public QueryPostAtInfoReq createFromParcel(Parcel in) {
			byte[] buf = in.createByteArray();
			JceInputStream _is = new JceInputStream();
			_is.warp(buf);
			QueryPostAtInfoReq _display = new QueryPostAtInfoReq();
			_display.readFrom(_is);
			return _display;
		}

		public QueryPostAtInfoReq[] newArray(int size) {
			return new QueryPostAtInfoReq[size];
		}
	};
	public String fullClassName()
	{
		return "com.duowan.DOMI.QueryPostAtInfoReq";
	}

	@Override
	public int describeContents() {
		return 0;
	}

}
