/*
 * Holds a reply carrying a return code, a total count and a list of video entries, and turns it to
 * and from JCE bytes. writeTo emits each field under a fixed tag (0, 1, 2), and readFrom reads
 * them back by the same tags, so the two must change together. The Android Parcel path reuses
 * both: writeToParcel stores the JCE bytes as one byte array, and CREATOR rebuilds an instance
 * from that array through readFrom. The static cache fields are shared by every instance and only
 * tell readFrom what type to decode at each tag.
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

public class QueryNotLaughVideoRsp extends JceStruct implements Cloneable, Parcelable{
	public CommonRetCode tRetCode = null;
	public int iTotalCount = 0;
	public ArrayList<NotLaughVideo> vVideo = null;

	/**
	 * Each setter gets its field's own initializer value, so a new instance has a null return
	 * code, a count of 0 and a null list.
	 */
	public QueryNotLaughVideoRsp()
	{
		setTRetCode(tRetCode);
		setITotalCount(iTotalCount);
		setVVideo(vVideo);
	}

	public QueryNotLaughVideoRsp(CommonRetCode tRetCode, int iTotalCount, ArrayList<NotLaughVideo> vVideo)
	{
		setTRetCode(tRetCode);
		setITotalCount(iTotalCount);
		setVVideo(vVideo);
	}

	public CommonRetCode getTRetCode()
	{
		return tRetCode;
	}

	public void setTRetCode(CommonRetCode tRetCode)
	{
		this.tRetCode = tRetCode;
	}

	public int getITotalCount()
	{
		return iTotalCount;
	}

	public void setITotalCount(int iTotalCount)
	{
		this.iTotalCount = iTotalCount;
	}

	public ArrayList<NotLaughVideo> getVVideo()
	{
		return vVideo;
	}

	public void setVVideo(ArrayList<NotLaughVideo> vVideo)
	{
		this.vVideo = vVideo;
	}

	/**
	 * The class check comes first, so a subclass instance never equals this one; the fields are
	 * then compared one by one through JceUtil.
	 */
	public boolean equals(Object o)
	{
		if (this == o) return true;
		if (o == null || getClass() != o.getClass()) return false;
		QueryNotLaughVideoRsp t = (QueryNotLaughVideoRsp) o;
		return (
				JceUtil.equals(this.tRetCode, t.tRetCode) && 
				JceUtil.equals(this.iTotalCount, t.iTotalCount) && 
				JceUtil.equals(this.vVideo, t.vVideo) );
	}

	public int hashCode()
	{
		return Arrays.hashCode(new int[]{
				JceUtil.hashCode(this.tRetCode),
				JceUtil.hashCode(this.iTotalCount),
				JceUtil.hashCode(this.vVideo) });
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
	 * Null object fields are left out of the stream, while the count is always written; for
	 * example, a null return code, count 5 and null list produce only tag 1.
	 */
	public void writeTo(JceOutputStream _os)
	{
		if (null != this.tRetCode)
		{
			_os.write(this.tRetCode, 0);
		}
		_os.write(this.iTotalCount, 1);
		if (null != this.vVideo)
		{
			_os.write(this.vVideo, 2);
		}
	}
	static CommonRetCode cache_tRetCode;
	static ArrayList<NotLaughVideo> cache_vVideo;

	public void readFrom(JceInputStream _is)
	{
		if(null == cache_tRetCode)
		{
			cache_tRetCode = new CommonRetCode();
		}
		this.setTRetCode((CommonRetCode) _is.read(cache_tRetCode, 0, false));
		this.setITotalCount(_is.read(this.iTotalCount, 1, false));
		// The template list holds one empty element so the reader can see the element type; it is
		// built once and reused by every later readFrom.
		if(null == cache_vVideo)
		{
			cache_vVideo = new ArrayList<NotLaughVideo>();
			NotLaughVideo _tv4 = new NotLaughVideo();
			cache_vVideo.add(_tv4);
		}
		this.setVVideo((ArrayList<NotLaughVideo>) _is.read(cache_vVideo, 2, false));
	}

	public String className()
	{
		return "DOMI.QueryNotLaughVideoRsp";
	}

	public void display(StringBuilder _os, int _level)
	{
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(this.tRetCode, "tRetCode");
		_ds.display(this.iTotalCount, "iTotalCount");
		_ds.display(this.vVideo, "vVideo");
	}

	/**
	 * The flags argument is not used; the parcel holds only the JCE bytes, so createFromParcel
	 * must read a single byte array back.
	 */
	public void writeToParcel(Parcel out, int flags) {
		JceOutputStream _os = new JceOutputStream();
		writeTo(_os);
		out.writeByteArray(_os.toByteArray());
	}
	public static final Parcelable.Creator<QueryNotLaughVideoRsp> CREATOR = new Parcelable.Creator<QueryNotLaughVideoRsp>() {
		public QueryNotLaughVideoRsp createFromParcel(Parcel in) {
			byte[] buf = in.createByteArray();
			JceInputStream _is = new JceInputStream();
			_is.warp(buf);
			QueryNotLaughVideoRsp _display = new QueryNotLaughVideoRsp();
			_display.readFrom(_is);
			return _display;
		}

		public QueryNotLaughVideoRsp[] newArray(int size) {
			return new QueryNotLaughVideoRsp[size];
		}
	};
	public String fullClassName()
	{
		return "com.duowan.DOMI.QueryNotLaughVideoRsp";
	}

	@Override
	public int describeContents() {
		return 0;
	}

}
