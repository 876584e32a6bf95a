/*
 * Carries a ban notice for one user in one channel as two long IDs and an operation code,
 * serialized to and from a JCE stream. writeTo and readFrom both use tags 0, 1 and 2 in the same
 * field order, so any new field needs a fresh tag on both sides. equals and hashCode compare the
 * same three fields, which keeps them consistent.
 */
package com.duowan.DOMI;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

import java.util.Arrays;

/**
 * 结构体--封禁通知
 */
public class BanChannelUserNotice extends JceStruct implements Cloneable
{
	//频道ID	
	public long lChannelId;
	//uid
	public long lUid;
	//操作类型
	public int iOperate;

	public BanChannelUserNotice()
	{
		this.lChannelId = 0;
		this.lUid = 0;
		this.iOperate = 0;

		setLChannelId(this.lChannelId);
		setLUid(this.lUid);
		setIOperate(this.iOperate);
	}

	public BanChannelUserNotice(long lChannelId, long lUid, int iOperate)
	{
		this.lChannelId = 0;
		this.lUid = 0;
		this.iOperate = 0;
		setLChannelId(lChannelId);
		setLUid(lUid);
		setIOperate(iOperate);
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
		BanChannelUserNotice ths = (BanChannelUserNotice) o;
		return JceUtil.equals(this.lChannelId, ths.lChannelId) && JceUtil.equals(this.lUid, ths.lUid) && JceUtil.equals(this.iOperate, ths.iOperate);
	}

	public int hashCode()
	{
		// Each field's hash is placed in order in an array and Arrays.hashCode combines them, so
		// swapping the lChannelId and lUid values changes the result.
		int[] is = { JceUtil.hashCode(this.lChannelId), JceUtil.hashCode(this.lUid), JceUtil.hashCode(this.iOperate) };
		return Arrays.hashCode(is);
	}

	/**
	 * Returns null if super.clone throws CloneNotSupportedException, since the exception is
	 * swallowed.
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
		_os.write(lChannelId, 0);
		_os.write(lUid, 1);
		_os.write(iOperate, 2);
	}

	public void readFrom(JceInputStream _is)
	{
		// Each read passes the current field value with required set to false, so a missing tag
		// leaves the field at the value it already held.
		setLChannelId(_is.read(lChannelId, 0, false));
		setLUid(_is.read(lUid, 1, false));
		setIOperate(_is.read(iOperate, 2, false));
	}

	public void display(StringBuilder _os, int _level)
	{
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(lChannelId, "lChannelId");
		_ds.display(lUid, "lUid");
		_ds.display(iOperate, "iOperate");
	}

	public String className()
	{
		return "DOMI.BanChannelUserNotice";
	}

	public String fullClassName()
	{
		return "com.duowan.DOMI.BanChannelUserNotice";
	}
}
