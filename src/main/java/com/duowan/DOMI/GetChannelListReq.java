/*
 * Carries a channel-list request holding only the sender's UserId under JCE tag 0. writeTo omits
 * the tag when tId is null, and readFrom decodes it using a lazily created static UserId template
 * shared across instances.
 */
package com.duowan.DOMI;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

import java.util.Arrays;

/**
 * 获取频道列表请求
 */
public class GetChannelListReq extends JceStruct implements Cloneable
{
	//发送者ID
	public UserId tId;

	public GetChannelListReq()
	{
		// Starts with no sender, so a default request serializes to an empty field set.
		this.tId = null;

		setTId(this.tId);
	}

	public GetChannelListReq(UserId tId)
	{
		this.tId = null;
		setTId(tId);
	}

	public UserId getTId()
	{
		return tId;
	}

	public void setTId(UserId tId)
	{
		this.tId = tId;
	}

	public boolean equals(Object o)
	{
		if (this == o)
			return true;
		if (o == null || getClass() != o.getClass())
			return false;
		GetChannelListReq ths = (GetChannelListReq) o;
		return JceUtil.equals(this.tId, ths.tId);
	}

	public int hashCode()
	{
		int[] is = { JceUtil.hashCode(this.tId) };
		return Arrays.hashCode(is);
	}

	/**
	 * A swallowed CloneNotSupportedException makes this return null.
	 */
	public Object clone()
	{
		Object o = null;
		try
		{
			o = super.clone();
		} catch (CloneNotSupportedException e)
		{
		}
		return o;
	}

	public void writeTo(JceOutputStream _os)
	{
		if (null != this.tId)
		{
			_os.write(tId, 0);
		}
	}

	/**
	 * Shared by all instances and created on the first readFrom; it only tells the stream what
	 * type tag 0 holds.
	 */
	static UserId cache_tId;

	public void readFrom(JceInputStream _is)
	{
		if (cache_tId == null)
		{
			cache_tId = new UserId();
		}
		setTId((UserId) _is.read(cache_tId, 0, false));
	}

	public void display(StringBuilder _os, int _level)
	{
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(tId, "tId");
	}

	public String className()
	{
		return "DOMI.GetChannelListReq";
	}

	public String fullClassName()
	{
		return "com.duowan.DOMI.GetChannelListReq";
	}
}
