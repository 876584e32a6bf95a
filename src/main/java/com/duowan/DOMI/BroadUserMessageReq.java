/*
 * Carries a message to be broadcast to one user by a long user ID, with a subtype code, raw
 * payload bytes, an offline cache time and a creation time, serialized over JCE tags 0 to 4.
 * Unlike the group request, the ID here is a primitive and is always written, so only the payload
 * is skipped when it is null. readFrom reads the tags back in the order writeTo wrote them, using
 * a shared byte-array template for the payload.
 */
package com.duowan.DOMI;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

import java.util.Arrays;

/**
 * 按用户广播消息
 * 
 */
public class BroadUserMessageReq extends JceStruct implements Cloneable
{
	//DOMI平台用户ID
	public long lDomiId;
	//类型
	public int iUri;
	//包体数据
	public byte[] vMsg;
	//离线保存时间
	public int iCache;
	//消息产生时间
	public long lCreateAt;

	public BroadUserMessageReq()
	{
		this.lDomiId = 0;
		this.iUri = 0;
		// Only vMsg defaults to null; every numeric field defaults to 0 and is still written.
		this.vMsg = null;
		this.iCache = 0;
		this.lCreateAt = 0;

		setLDomiId(this.lDomiId);
		setIUri(this.iUri);
		setVMsg(this.vMsg);
		setICache(this.iCache);
		setLCreateAt(this.lCreateAt);
	}

	public BroadUserMessageReq(long lDomiId, int iUri, byte[] vMsg, int iCache, long lCreateAt)
	{
		this.lDomiId = 0;
		this.iUri = 0;
		this.vMsg = null;
		this.iCache = 0;
		this.lCreateAt = 0;
		setLDomiId(lDomiId);
		setIUri(iUri);
		setVMsg(vMsg);
		setICache(iCache);
		setLCreateAt(lCreateAt);
	}

	public long getLDomiId()
	{
		return lDomiId;
	}

	public void setLDomiId(long lDomiId)
	{
		this.lDomiId = lDomiId;
	}

	public int getIUri()
	{
		return iUri;
	}

	public void setIUri(int iUri)
	{
		this.iUri = iUri;
	}

	public byte[] getVMsg()
	{
		return vMsg;
	}

	public void setVMsg(byte[] vMsg)
	{
		this.vMsg = vMsg;
	}

	public int getICache()
	{
		return iCache;
	}

	public void setICache(int iCache)
	{
		this.iCache = iCache;
	}

	public long getLCreateAt()
	{
		return lCreateAt;
	}

	public void setLCreateAt(long lCreateAt)
	{
		this.lCreateAt = lCreateAt;
	}

	public boolean equals(Object o)
	{
		if (this == o)
			return true;
		if (o == null || getClass() != o.getClass())
			return false;
		BroadUserMessageReq ths = (BroadUserMessageReq) o;
		return JceUtil.equals(this.lDomiId, ths.lDomiId) && JceUtil.equals(this.iUri, ths.iUri)
				&& JceUtil.equals(this.vMsg, ths.vMsg) && JceUtil.equals(this.iCache, ths.iCache)
				&& JceUtil.equals(this.lCreateAt, ths.lCreateAt);
	}

	public int hashCode()
	{
		// The five field hashes are combined by Arrays.hashCode in the same order that equals
		// checks the fields.
		int[] is = { JceUtil.hashCode(this.lDomiId), JceUtil.hashCode(this.iUri), JceUtil.hashCode(this.vMsg),
				JceUtil.hashCode(this.iCache), JceUtil.hashCode(this.lCreateAt) };
		return Arrays.hashCode(is);
	}

	public Object clone()
	{
		// Returns null if super.clone throws, since the catch block is empty.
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
		_os.write(lDomiId, 0);
		_os.write(iUri, 1);
		if (null != this.vMsg)
		{
			_os.write(vMsg, 2);
		}
		_os.write(iCache, 3);
		_os.write(lCreateAt, 4);
	}

	/**
	 * Lazily created and shared by every instance, this one-byte array is only handed to the
	 * stream to mark tag 2 as a byte array; the decoded payload comes from the stream's return
	 * value.
	 */
	static byte[] cache_vMsg;

	public void readFrom(JceInputStream _is)
	{
		setLDomiId(_is.read(lDomiId, 0, false));
		setIUri(_is.read(iUri, 1, false));
		if (cache_vMsg == null)
		{
			cache_vMsg = new byte[1];
			cache_vMsg[0] = 0;
		}
		setVMsg((byte[]) _is.read(cache_vMsg, 2, false));
		setICache(_is.read(iCache, 3, false));
		setLCreateAt(_is.read(lCreateAt, 4, false));
	}

	public void display(StringBuilder _os, int _level)
	{
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(lDomiId, "lDomiId");
		_ds.display(iUri, "iUri");
		_ds.display(vMsg, "vMsg");
		_ds.display(iCache, "iCache");
		_ds.display(lCreateAt, "lCreateAt");
	}

	public String className()
	{
		return "DOMI.BroadUserMessageReq";
	}

	public String fullClassName()
	{
		return "com.duowan.DOMI.BroadUserMessageReq";
	}
}
