/*
 * Holds a channel id, a user id and an integer operation code as a JCE struct. writeTo emits them
 * under tags 0, 1 and 2, and readFrom reads the same tags back through the setters, so the tag
 * numbers must stay paired.
 */
package com.duowan.DOMI;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

import java.util.Arrays;

public class AuthorizeChannelAdminNotice extends JceStruct implements Cloneable
{
	public long lChannelId = 0;
	public long lUid = 0;
	public int iOperate = 0;

	public AuthorizeChannelAdminNotice()
	{
		setLChannelId(lChannelId);
		setLUid(lUid);
		setIOperate(iOperate);
	}

	public AuthorizeChannelAdminNotice(long lChannelId, long lUid, int iOperate) {
		setLChannelId(lChannelId);
		setLUid(lUid);
		setIOperate(iOperate);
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

	/**
	 * Equal only for exactly the same class with all three fields matching; hashCode uses the same
	 * fields in the same order.
	 */
	public boolean equals(Object o)
	{
		if (this == o)
			return true;
		if (o == null || getClass() != o.getClass())
			return false;
		AuthorizeChannelAdminNotice t = (AuthorizeChannelAdminNotice)o;
		return (
			JceUtil.equals(this.lChannelId, t.lChannelId) &&
			JceUtil.equals(this.lUid, t.lUid) &&
			JceUtil.equals(this.iOperate, t.iOperate)
		);
	}

	public int hashCode()
	{
		return Arrays.hashCode(new int[] {
			JceUtil.hashCode(this.lChannelId),
			JceUtil.hashCode(this.lUid),
			JceUtil.hashCode(this.iOperate)
		});
	}

	/**
	 * A CloneNotSupportedException from super.clone is swallowed, and null is returned instead.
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

	/**
	 * All three fields are primitives, so every tag is always written and no null checks are
	 * needed.
	 */
	public void writeTo(JceOutputStream _os)
	{
		_os.write(this.lChannelId, 0);
		_os.write(this.lUid, 1);
		_os.write(this.iOperate, 2);
	}

	/**
	 * Each read passes the field's current value as the default, so a tag missing from the input
	 * leaves that field as it was, which is zero on a fresh instance.
	 */
	public void readFrom(JceInputStream _is)
	{
		this.setLChannelId(_is.read(this.lChannelId, 0, false));
		this.setLUid(_is.read(this.lUid, 1, false));
		this.setIOperate(_is.read(this.iOperate, 2, false));
	}
	public void display(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(this.lChannelId, "lChannelId");
		_ds.display(this.lUid, "lUid");
		_ds.display(this.iOperate, "iOperate");
	}
	public String className() {
		return "DOMI.AuthorizeChannelAdminNotice";
	}

	public String fullClassName() {
		return "com.duowan.DOMI.AuthorizeChannelAdminNotice";
	}
}
