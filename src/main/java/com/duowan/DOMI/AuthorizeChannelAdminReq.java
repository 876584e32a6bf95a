/*
 * Carries a nested UserId plus a channel id, a user id and an integer operation code as a JCE
 * struct. writeTo encodes them under tags 0 to 3, and readFrom decodes the same tags, using a
 * shared UserId template for the nested struct at tag 0. equals and hashCode cover all four
 * fields.
 */
package com.duowan.DOMI;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

import java.util.Arrays;

public class AuthorizeChannelAdminReq extends JceStruct implements Cloneable
{
	/**
	 * Template UserId created on the first readFrom call and shared by all instances; the stream
	 * reads tag 0 using it as the expected type.
	 */
	static UserId cache_tId;
	/**
	 * Starts null, so unless a UserId is set, writeTo leaves tag 0 out and only tags 1 to 3
	 * appear.
	 */
	public UserId tId = null;
	public long lChannelId = 0;
	public long lUid = 0;
	public int iOperate = 0;

	public AuthorizeChannelAdminReq()
	{
		setTId(tId);
		setLChannelId(lChannelId);
		setLUid(lUid);
		setIOperate(iOperate);
	}

	public AuthorizeChannelAdminReq(UserId tId, long lChannelId, long lUid, int iOperate) {
		setTId(tId);
		setLChannelId(lChannelId);
		setLUid(lUid);
		setIOperate(iOperate);
	}

	public UserId getTId()
	{
		return this.tId;
	}
	public void setTId(UserId tId) {
		this.tId = tId;
	}

	public long getLChannelId()
	{
		return this.lChannelId;
	}
	public void setLChannelId(long lChannelId) {
		this.lChannelId = lChannelId;
	}

	public long getLUid()
	{
		return this.lUid;
	}
	public void setLUid(long lUid) {
		this.lUid = lUid;
	}

	public int getIOperate()
	{
		return this.iOperate;
	}
	public void setIOperate(int iOperate) {
		this.iOperate = iOperate;
	}

	public boolean equals(Object o)
	{
		if (this == o)
			return true;
		if (o == null || getClass() != o.getClass())
			return false;
		AuthorizeChannelAdminReq t = (AuthorizeChannelAdminReq)o;
		return (
			JceUtil.equals(this.tId, t.tId) &&
			JceUtil.equals(this.lChannelId, t.lChannelId) &&
			JceUtil.equals(this.lUid, t.lUid) &&
			JceUtil.equals(this.iOperate, t.iOperate)
		);
	}

	public int hashCode()
	{
		return Arrays.hashCode(new int[] {
			JceUtil.hashCode(this.tId),
			JceUtil.hashCode(this.lChannelId),
			JceUtil.hashCode(this.lUid),
			JceUtil.hashCode(this.iOperate)
		});
	}

	/**
	 * Returns null instead of throwing if super.clone raises CloneNotSupportedException.
	 */
	public Object clone()
	{
		Object o = null;
		try {
			o = super.clone();
		} catch (CloneNotSupportedException ex) {
		}
		return o;
	}

	public void writeTo(JceOutputStream _os)
	{
		if (null != this.tId) {
			_os.write(this.tId, 0);
		}
		_os.write(this.lChannelId, 1);
		_os.write(this.lUid, 2);
		_os.write(this.iOperate, 3);
	}

	public void readFrom(JceInputStream _is)
	{
		if (cache_tId == null) {
			cache_tId = new UserId();
		}
		this.setTId((UserId)_is.read(cache_tId, 0, false));
		// Primitive reads pass the current value as the default for a missing tag.
		this.setLChannelId(_is.read(this.lChannelId, 1, false));
		this.setLUid(_is.read(this.lUid, 2, false));
		this.setIOperate(_is.read(this.iOperate, 3, false));
	}
	public void display(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(this.tId, "tId");
		_ds.display(this.lChannelId, "lChannelId");
		_ds.display(this.lUid, "lUid");
		_ds.display(this.iOperate, "iOperate");
	}
	public String className() {
		return "DOMI.AuthorizeChannelAdminReq";
	}

	public String fullClassName() {
		return "com.duowan.DOMI.AuthorizeChannelAdminReq";
	}
}
