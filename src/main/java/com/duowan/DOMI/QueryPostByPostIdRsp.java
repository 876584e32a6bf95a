/*
 * Holds a reply made of a return code and one post record, and converts it to and from JCE bytes
 * under tags 0 and 1. Both fields are objects, so each is written only when non-null and read back
 * through its own static template. writeToParcel and CREATOR move the same JCE bytes through an
 * Android Parcel as one byte array.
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

public class QueryPostByPostIdRsp extends JceStruct implements Cloneable, Parcelable{
	public CommonRetCode tRetCode = null;
	public PostInfo tPostInfo = null;

	public QueryPostByPostIdRsp()
	{
		setTRetCode(tRetCode);
		setTPostInfo(tPostInfo);
	}

	public QueryPostByPostIdRsp(CommonRetCode tRetCode, PostInfo tPostInfo)
	{
		setTRetCode(tRetCode);
		setTPostInfo(tPostInfo);
	}

	public CommonRetCode getTRetCode()
	{
		return tRetCode;
	}

	public void setTRetCode(CommonRetCode tRetCode)
	{
		this.tRetCode = tRetCode;
	}

	public PostInfo getTPostInfo()
	{
		return tPostInfo;
	}

	public void setTPostInfo(PostInfo tPostInfo)
	{
		this.tPostInfo = tPostInfo;
	}

	public boolean equals(Object o)
	{
		if (this == o) return true;
		if (o == null || getClass() != o.getClass()) return false;
		QueryPostByPostIdRsp t = (QueryPostByPostIdRsp) o;
		return (
				JceUtil.equals(this.tRetCode, t.tRetCode) && 
				JceUtil.equals(this.tPostInfo, t.tPostInfo) );
	}

	/**
	 * Combines the JceUtil hashes of the two fields that equals compares, so equal replies yield
	 * equal hash codes.
	 */
	public int hashCode()
	{
		return Arrays.hashCode(new int[]{
				JceUtil.hashCode(this.tRetCode),
				JceUtil.hashCode(this.tPostInfo) });
	}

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
	 * A reply with both fields null produces an empty JCE payload.
	 */
	public void writeTo(JceOutputStream _os)
	{
		if (null != this.tRetCode)
		{
			_os.write(this.tRetCode, 0);
		}
		if (null != this.tPostInfo)
		{
			_os.write(this.tPostInfo, 1);
		}
	}
	/**
	 * These templates are static, so they are shared across every reply and built lazily in
	 * readFrom on first use.
	 */
	static CommonRetCode cache_tRetCode;
	static PostInfo cache_tPostInfo;

	public void readFrom(JceInputStream _is)
	{
		if(null == cache_tRetCode)
		{
			cache_tRetCode = new CommonRetCode();
		}
		this.setTRetCode((CommonRetCode) _is.read(cache_tRetCode, 0, false));
		if(null == cache_tPostInfo)
		{
			cache_tPostInfo = new PostInfo();
		}
		// Tag 1 must match the tag writeTo uses for the post record.
		this.setTPostInfo((PostInfo) _is.read(cache_tPostInfo, 1, false));
	}

	public String className()
	{
		return "DOMI.QueryPostByPostIdRsp";
	}

	public void display(StringBuilder _os, int _level)
	{
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(this.tRetCode, "tRetCode");
		_ds.display(this.tPostInfo, "tPostInfo");
	}

	/**
	 * Encodes through writeTo into a new JCE stream and writes its bytes; the flags argument is
	 * ignored.
	 */
	public void writeToParcel(Parcel out, int flags) {
		JceOutputStream _os = new JceOutputStream();
		writeTo(_os);
		out.writeByteArray(_os.toByteArray());
	}
	public static final Parcelable.Creator<QueryPostByPostIdRsp> CREATOR = new Parcelable.Creator<QueryPostByPostIdRsp>() {
		public QueryPostByPostIdRsp createFromParcel(Parcel in) {
			byte[] buf = in.createByteArray();
			JceInputStream _is = new JceInputStream();
			_is.warp(buf);
			QueryPostByPostIdRsp _display = new QueryPostByPostIdRsp();
			_display.readFrom(_is);
			return _display;
		}

		public QueryPostByPostIdRsp[] newArray(int size) {
			return new QueryPostByPostIdRsp[size];
		}
	};
	public String fullClassName()
	{
		return "com.duowan.DOMI.QueryPostByPostIdRsp";
	}

	/**
	 * Returns 0 since no file descriptors are written into the parcel.
	 */
	@Override
	public int describeContents() {
		return 0;
	}

}
