/*
 * Carries one integer heartbeat interval over JCE tag 0: writeTo writes it and readFrom reads it
 * back with required set to false. equals and hashCode compare that single value, and the
 * no-argument constructor sets it to 0.
 */
package com.duowan.DOMI;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

import java.util.Arrays;

/**
 * 改变心跳包频率 
 * 
 */
public class ChangeHeartBeatReq extends JceStruct implements Cloneable
{
	//心跳间隔时间
	public int iHeartBeat;

	public ChangeHeartBeatReq()
	{
		this.iHeartBeat = 0;

		setIHeartBeat(this.iHeartBeat);
	}

	public ChangeHeartBeatReq(int iHeartBeat)
	{
		this.iHeartBeat = 0;
		setIHeartBeat(iHeartBeat);
	}

	public int getIHeartBeat()
	{
		return iHeartBeat;
	}

	public void setIHeartBeat(int iHeartBeat)
	{
		this.iHeartBeat = iHeartBeat;
	}

	public boolean equals(Object o)
	{
		if (this == o)
			return true;
		if (o == null || getClass() != o.getClass())
			return false;
		ChangeHeartBeatReq ths = (ChangeHeartBeatReq) o;
		return JceUtil.equals(this.iHeartBeat, ths.iHeartBeat);
	}

	public int hashCode()
	{
		int[] is = { JceUtil.hashCode(this.iHeartBeat) };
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
		// Written even when it is 0, so a reader always finds tag 0 in an object written here.
		_os.write(iHeartBeat, 0);
	}

	public void readFrom(JceInputStream _is)
	{
		// The current value is passed as the default, so if tag 0 is missing the field keeps what
		// it held before readFrom.
		setIHeartBeat(_is.read(iHeartBeat, 0, false));
	}

	public void display(StringBuilder _os, int _level)
	{
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(iHeartBeat, "iHeartBeat");
	}

	public String className()
	{
		return "DOMI.ChangeHeartBeatReq";
	}

	public String fullClassName()
	{
		return "com.duowan.DOMI.ChangeHeartBeatReq";
	}
}
