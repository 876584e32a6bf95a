/*
 * Holds a request naming a user id together with channel, room and post numbers, and converts it
 * to and from JCE bytes under tags 0 to 3. writeTo and readFrom pair each field with the same tag,
 * so adding or reordering a field means changing both. The Parcel path stores those JCE bytes as
 * one byte array, and CREATOR rebuilds a request from it.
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

public class QueryPostByPostIdReq extends JceStruct implements Cloneable, Parcelable{
	public UserId tId = null;
	public long lChannelId = 0;
	public long lRoomId = 0;
	public long lPostId = 0;

	public QueryPostByPostIdReq()
	{
		setTId(tId);
		setLChannelId(lChannelId);
		setLRoomId(lRoomId);
		setLPostId(lPostId);
	}

	/**
	 * Stores the given values directly; the setter keeps the user id reference that was passed in.
	 */
	public QueryPostByPostIdReq(UserId tId, long lChannelId, long lRoomId, long lPostId)
	{
		setTId(tId);
		setLChannelId(lChannelId);
		setLRoomId(lRoomId);
		setLPostId(lPostId);
	}

	public UserId getTId()
	{
		return tId;
	}

	public void setTId(UserId tId)
	{
		this.tId = tId;
	}

	public long getLChannelId()
	{
		return lChannelId;
	}

	public void setLChannelId(long lChannelId)
	{
		this.lChannelId = lChannelId;
	}

	public long getLRoomId()
	{
		return lRoomId;
	}

	public void setLRoomId(long lRoomId)
	{
		this.lRoomId = lRoomId;
	}

	public long getLPostId()
	{
		return lPostId;
	}

	public void setLPostId(long lPostId)
	{
		this.lPostId = lPostId;
	}

	/**
	 * Uses getClass rather than instanceof, so only objects of exactly this class can be equal;
	 * the four fields are then compared in turn.
	 */
	public boolean equals(Object o)
	{
		if (this == o) return true;
		if (o == null || getClass() != o.getClass()) return false;
		QueryPostByPostIdReq t = (QueryPostByPostIdReq) o;
		return (
				JceUtil.equals(this.tId, t.tId) && 
				JceUtil.equals(this.lChannelId, t.lChannelId) && 
				JceUtil.equals(this.lRoomId, t.lRoomId) && 
				JceUtil.equals(this.lPostId, t.lPostId) );
	}

	public int hashCode()
	{
		return Arrays.hashCode(new int[]{
				JceUtil.hashCode(this.tId),
				JceUtil.hashCode(this.lChannelId),
				JceUtil.hashCode(this.lRoomId),
				JceUtil.hashCode(this.lPostId) });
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
	 * The three long numbers are always written, even when 0, while tag 0 appears only for a
	 * non-null user id.
	 */
	public void writeTo(JceOutputStream _os)
	{
		if (null != this.tId)
		{
			_os.write(this.tId, 0);
		}
		_os.write(this.lChannelId, 1);
		_os.write(this.lRoomId, 2);
		_os.write(this.lPostId, 3);
	}
	static UserId cache_tId;

	/**
	 * The static user id template is made once and reused by all later reads; the longs pass their
	 * current values as defaults for absent tags.
	 */
	public void readFrom(JceInputStream _is)
	{
		if(null == cache_tId)
		{
			cache_tId = new UserId();
		}
		this.setTId((UserId) _is.read(cache_tId, 0, false));
		this.setLChannelId(_is.read(this.lChannelId, 1, false));
		this.setLRoomId(_is.read(this.lRoomId, 2, false));
		this.setLPostId(_is.read(this.lPostId, 3, false));
	}

	public String className()
	{
		return "DOMI.QueryPostByPostIdReq";
	}

	public void display(StringBuilder _os, int _level)
	{
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(this.tId, "tId");
		_ds.display(this.lChannelId, "lChannelId");
		_ds.display(this.lRoomId, "lRoomId");
		_ds.display(this.lPostId, "lPostId");
	}

	public void writeToParcel(Parcel out, int flags) {
		JceOutputStream _os = new JceOutputStream();
		writeTo(_os);
		out.writeByteArray(_os.toByteArray());
	}
	/**
	 * Reads the byte array written by writeToParcel, wraps it in a JCE stream and fills a fresh
	 * request through readFrom.
	 */
	public static final Parcelable.Creator<QueryPostByPostIdReq> CREATOR = new Parcelable.Creator<QueryPostByPostIdReq>() {
		public QueryPostByPostIdReq createFromParcel(Parcel in) {
			byte[] buf = in.createByteArray();
			JceInputStream _is = new JceInputStream();
			_is.warp(buf);
			QueryPostByPostIdReq _display = new QueryPostByPostIdReq();
			_display.readFrom(_is);
			return _display;
		}

		public QueryPostByPostIdReq[] newArray(int size) {
			return new QueryPostByPostIdReq[size];
		}
	};
	public String fullClassName()
	{
		return "com.duowan.DOMI.QueryPostByPostIdReq";
	}

	@Override
	public int describeContents() {
		return 0;
	}

}
