/*
 * Carries a ban request: the sending user's UserId plus the target channel, target user and
 * operation code, serialized over JCE tags 0 to 3. writeTo skips tId when it is null but always
 * writes the three numbers. readFrom decodes tId by passing a shared static UserId to the stream
 * as the type template. The getters and setters are plain field access with no checks.
 */
package com.duowan.DOMI;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

import java.util.Arrays;

/**
 * 封禁请求
 */
public class BanChannelUserReq extends JceStruct implements Cloneable
{
	//发送者ID
	public UserId tId;
	//频道ID	
	public long lChannelId;
	//uid
	public long lUid;
	//操作类型
	public int iOperate;

	public BanChannelUserReq()
	{
		// tId starts as null, so a freshly built request writes no tag 0 until a sender is set.
		this.tId = null;
		this.lChannelId = 0;
		this.lUid = 0;
		this.iOperate = 0;

		setTId(this.tId);
		setLChannelId(this.lChannelId);
		setLUid(this.lUid);
		setIOperate(this.iOperate);
	}

	public BanChannelUserReq(UserId tId, long lChannelId, long lUid, int iOperate)
	{
		this.tId = null;
		this.lChannelId = 0;
		this.lUid = 0;
		this.iOperate = 0;
		setTId(tId);
		setLChannelId(lChannelId);
		setLUid(lUid);
		setIOperate(iOperate);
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

	public long getLUid()
	{
		return lUid;
	}

	public void setLUid(long lUid)
	{
		this.lUid = lUid;
	}

	public int getIOperate()
	{
		return iOperate;
	}

	public void setIOperate(int iOperate)
	{
		this.iOperate = iOperate;
	}

	public boolean equals(Object o)
	{
		if (this == o)
			return true;
		if (o == null || getClass() != o.getClass())
			return false;
		BanChannelUserReq ths = (BanChannelUserReq) o;
		// tId is compared through JceUtil.equals along with the three numbers, so two requests are
		// equal only if every field matches.
		return JceUtil.equals(this.tId, ths.tId) && JceUtil.equals(this.lChannelId, ths.lChannelId)
				&& JceUtil.equals(this.lUid, ths.lUid) && JceUtil.equals(this.iOperate, ths.iOperate);
	}

	public int hashCode()
	{
		int[] is = { JceUtil.hashCode(this.tId), JceUtil.hashCode(this.lChannelId), JceUtil.hashCode(this.lUid),
				JceUtil.hashCode(this.iOperate) };
		return Arrays.hashCode(is);
	}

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
		_os.write(lChannelId, 1);
		_os.write(lUid, 2);
		_os.write(iOperate, 3);
	}

	/**
	 * Static and created lazily on the first readFrom, then shared by every instance; it is only
	 * passed to the stream as the type template for tag 0.
	 */
	static UserId cache_tId;

	public void readFrom(JceInputStream _is)
	{
		if (cache_tId == null)
		{
			cache_tId = new UserId();
		}
		// Fields are read in tag order 0 to 3, matching the order writeTo uses.
		setTId((UserId) _is.read(cache_tId, 0, false));
		setLChannelId(_is.read(lChannelId, 1, false));
		setLUid(_is.read(lUid, 2, false));
		setIOperate(_is.read(iOperate, 3, false));
	}

	public void display(StringBuilder _os, int _level)
	{
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(tId, "tId");
		_ds.display(lChannelId, "lChannelId");
		_ds.display(lUid, "lUid");
		_ds.display(iOperate, "iOperate");
	}

	public String className()
	{
		return "DOMI.BanChannelUserReq";
	}

	public String fullClassName()
	{
		return "com.duowan.DOMI.BanChannelUserReq";
	}
}
