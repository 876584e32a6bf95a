/*
 * Holds a reply with a return code, a list of entries and a map from string keys to post records,
 * and converts it to and from JCE bytes under tags 0, 1 and 2. All three fields are objects, so
 * writeTo skips each one that is null, and readFrom decodes each tag using a static template that
 * shows the target type. Parcel support wraps the same JCE bytes in one byte array, and CREATOR
 * reads them back through readFrom.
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
import java.util.HashMap;
import java.util.Map;

public class QueryPostAtInfoRsp extends JceStruct implements Cloneable, Parcelable{
	public CommonRetCode tRetCode = null;
	public ArrayList<PostAtInfo> vInfo = null;
	public Map<String, PostInfo> mPostInfo = null;

	/**
	 * Each setter gets the null initializer, leaving every field null until it is set or read.
	 */
	public QueryPostAtInfoRsp()
	{
		setTRetCode(tRetCode);
		setVInfo(vInfo);
		setMPostInfo(mPostInfo);
	}

	public QueryPostAtInfoRsp(CommonRetCode tRetCode, ArrayList<PostAtInfo> vInfo, Map<String, PostInfo> mPostInfo)
	{
		setTRetCode(tRetCode);
		setVInfo(vInfo);
		setMPostInfo(mPostInfo);
	}

	public CommonRetCode getTRetCode()
	{
		return tRetCode;
	}

	public void setTRetCode(CommonRetCode tRetCode)
	{
		this.tRetCode = tRetCode;
	}

	public ArrayList<PostAtInfo> getVInfo()
	{
		return vInfo;
	}

	public void setVInfo(ArrayList<PostAtInfo> vInfo)
	{
		this.vInfo = vInfo;
	}

	public Map<String, PostInfo> getMPostInfo()
	{
		return mPostInfo;
	}

	public void setMPostInfo(Map<String, PostInfo> mPostInfo)
	{
		this.mPostInfo = mPostInfo;
	}

	/**
	 * After the class check, the return code, the list and the map are each compared through
	 * JceUtil, so two replies differ if any one of the three fields differs.
	 */
	public boolean equals(Object o)
	{
		if (this == o) return true;
		if (o == null || getClass() != o.getClass()) return false;
		QueryPostAtInfoRsp t = (QueryPostAtInfoRsp) o;
		return (
				JceUtil.equals(this.tRetCode, t.tRetCode) && 
				JceUtil.equals(this.vInfo, t.vInfo) && 
				JceUtil.equals(this.mPostInfo, t.mPostInfo) );
	}

	public int hashCode()
	{
		return Arrays.hashCode(new int[]{
				JceUtil.hashCode(this.tRetCode),
				JceUtil.hashCode(this.vInfo),
				JceUtil.hashCode(this.mPostInfo) });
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
	 * Writing in tag order 0, 1, 2 keeps the output aligned with readFrom; a reply whose fields
	 * are all null writes no fields at all.
	 */
	public void writeTo(JceOutputStream _os)
	{
		if (null != this.tRetCode)
		{
			_os.write(this.tRetCode, 0);
		}
		if (null != this.vInfo)
		{
			_os.write(this.vInfo, 1);
		}
		if (null != this.mPostInfo)
		{
			_os.write(this.mPostInfo, 2);
		}
	}
	static CommonRetCode cache_tRetCode;
	static ArrayList<PostAtInfo> cache_vInfo;
	static Map<String, PostInfo> cache_mPostInfo;

	public void readFrom(JceInputStream _is)
	{
		if(null == cache_tRetCode)
		{
			cache_tRetCode = new CommonRetCode();
		}
		this.setTRetCode((CommonRetCode) _is.read(cache_tRetCode, 0, false));
		if(null == cache_vInfo)
		{
			cache_vInfo = new ArrayList<PostAtInfo>();
			PostAtInfo _tv4 = new PostAtInfo();
			cache_vInfo.add(_tv4);
		}
		this.setVInfo((ArrayList<PostAtInfo>) _is.read(cache_vInfo, 1, false));
		// The template map gets one sample entry so the reader learns both key and value types;
		// like the list template, it is built once and then shared by every instance.
		if(null == cache_mPostInfo)
		{
			cache_mPostInfo = new HashMap<String, PostInfo>();
			PostInfo _tv7 = new PostInfo();
			cache_mPostInfo.put("", _tv7);
		}
		this.setMPostInfo((Map<String, PostInfo>) _is.read(cache_mPostInfo, 2, false));
	}

	public String className()
	{
		return "DOMI.QueryPostAtInfoRsp";
	}

	/**
	 * Prints the three fields through JceDisplayer at the given indent level, under their field
	 * names.
	 */
	public void display(StringBuilder _os, int _level)
	{
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(this.tRetCode, "tRetCode");
		_ds.display(this.vInfo, "vInfo");
		_ds.display(this.mPostInfo, "mPostInfo");
	}

	public void writeToParcel(Parcel out, int flags) {
		JceOutputStream _os = new JceOutputStream();
		writeTo(_os);
		out.writeByteArray(_os.toByteArray());
	}
	public static final Parcelable.Creator<QueryPostAtInfoRsp> CREATOR = new Parcelable.Creator<QueryPostAtInfoRsp>() {
		public QueryPostAtInfoRsp createFromParcel(Parcel in) {
			byte[] buf = in.createByteArray();
			JceInputStream _is = new JceInputStream();
			_is.warp(buf);
			QueryPostAtInfoRsp _display = new QueryPostAtInfoRsp();
			_display.readFrom(_is);
			return _display;
		}

		public QueryPostAtInfoRsp[] newArray(int size) {
			return new QueryPostAtInfoRsp[size];
		}
	};
	public String fullClassName()
	{
		return "com.duowan.DOMI.QueryPostAtInfoRsp";
	}

	/**
	 * Returns 0 because the parcel holds only a byte array and no file descriptors.
	 */
	@Override
	public int describeContents() {
		return 0;
	}

}
