/*
 * Holds the reply to a ban request as one error-message string, written under JCE tag 0 by writeTo
 * and read from tag 0 by readFrom. equals, hashCode and display all work on that one field, and
 * the no-argument constructor leaves it empty rather than null.
 */
package com.duowan.DOMI;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

import java.util.Arrays;

/**
 * 封禁回复
 */
public class BanChannelUserRsp extends JceStruct implements Cloneable
{
	//错误信息
	public String sErrMsg;

	public BanChannelUserRsp()
	{
		this.sErrMsg = "";

		setSErrMsg(this.sErrMsg);
	}

	public BanChannelUserRsp(String sErrMsg)
	{
		this.sErrMsg = "";
		setSErrMsg(sErrMsg);
	}

	public String getSErrMsg()
	{
		return sErrMsg;
	}

	public void setSErrMsg(String sErrMsg)
	{
		this.sErrMsg = sErrMsg;
	}

	public boolean equals(Object o)
	{
		if (this == o)
			return true;
		if (o == null || getClass() != o.getClass())
			return false;
		BanChannelUserRsp ths = (BanChannelUserRsp) o;
		return JceUtil.equals(this.sErrMsg, ths.sErrMsg);
	}

	public int hashCode()
	{
		int[] is = { JceUtil.hashCode(this.sErrMsg) };
		return Arrays.hashCode(is);
	}

	/**
	 * Any CloneNotSupportedException is swallowed and null is returned.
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
		// A null message is skipped, so the stream carries no tag 0 and the reader sees the field
		// as absent.
		if (null != this.sErrMsg)
		{
			_os.write(sErrMsg, 0);
		}
	}

	public void readFrom(JceInputStream _is)
	{
		setSErrMsg(_is.readString(0, false));
	}

	public void display(StringBuilder _os, int _level)
	{
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(this.sErrMsg, "sErrMsg");
	}

	public String className()
	{
		return "DOMI.BanChannelUserRsp";
	}

	public String fullClassName()
	{
		return "com.duowan.DOMI.BanChannelUserRsp";
	}
}
