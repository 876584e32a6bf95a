/*
 * Holds the reply to a channel-admin authorization as one error-message string and moves it on and
 * off a JCE stream. writeTo puts the message under tag 0 and readFrom reads tag 0 back, so the two
 * must keep the same tag. equals, hashCode and display all cover that same single field.
 */
package com.duowan.DOMI;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

import java.util.Arrays;

/**
 * 设置频道管理员回复
 * 
 */
public class AuthorizeChannelAdminRsp extends JceStruct implements Cloneable
{
	//错误信息
	public String sErrMsg;

	/**
	 * Starts with an empty message rather than null, so writeTo emits tag 0 unless a caller later
	 * sets the message to null.
	 */
	public AuthorizeChannelAdminRsp()
	{
		this.sErrMsg = "";

		setSErrMsg(this.sErrMsg);
	}

	public AuthorizeChannelAdminRsp(String sErrMsg)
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
		AuthorizeChannelAdminRsp ths = (AuthorizeChannelAdminRsp) o;
		return JceUtil.equals(this.sErrMsg, ths.sErrMsg);
	}

	public int hashCode()
	{
		int[] is = { JceUtil.hashCode(this.sErrMsg) };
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
		// A null message is left off the stream entirely, so a reader finds tag 0 absent.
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
		return "DOMI.AuthorizeChannelAdminRsp";
	}

	public String fullClassName()
	{
		return "com.duowan.DOMI.AuthorizeChannelAdminRsp";
	}
}
