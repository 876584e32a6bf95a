/*
 * Carries a message to be broadcast to a group: the group ID, a subtype code, the raw payload
 * bytes, an offline cache time and a creation time, serialized over JCE tags 0 to 4. writeTo skips
 * the group ID and the payload when they are null but always writes the three numbers, and
 * readFrom reads the tags back in the same order. The payload array is stored and returned by
 * reference through setVMsg and getVMsg, so changes made to it after setting show up in the
 * serialized output.
 */
package com.duowan.DOMI;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

import java.util.Arrays;

/**
 * 按组广播
 * 
 */
public class BroadGroupMessageReq extends JceStruct implements Cloneable
{
	//群组ID
	public String sGroupId;
	//子类型
	public int iUri;
	//包体数据
	public byte[] vMsg;
	//离线保存时间
	public int iCache;
	//消息产生时间
	public long lCreateAt;

	public BroadGroupMessageReq()
	{
		this.sGroupId = "";
		this.iUri = 0;
		// vMsg starts as null, so a default request sends no tag 2.
		this.vMsg = null;
		this.iCache = 0;
		this.lCreateAt = 0;

		setSGroupId(this.sGroupId);
		setIUri(this.iUri);
		setVMsg(this.vMsg);
		setICache(this.iCache);
		setLCreateAt(this.lCreateAt);
	}

	public BroadGroupMessageReq(String sGroupId, int iUri, byte[] vMsg, int iCache, long lCreateAt)
	{
		this.sGroupId = "";
		this.iUri = 0;
		this.vMsg = null;
		this.iCache = 0;
		this.lCreateAt = 0;
		setSGroupId(sGroupId);
		setIUri(iUri);
		setVMsg(vMsg);
		setICache(iCache);
		setLCreateAt(lCreateAt);
	}

	public String getSGroupId()
	{
		return sGroupId;
	}

	public void setSGroupId(String sGroupId)
	{
		this.sGroupId = sGroupId;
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
		BroadGroupMessageReq ths = (BroadGroupMessageReq) o;
		return JceUtil.equals(this.sGroupId, ths.sGroupId) && JceUtil.equals(this.iUri, ths.iUri)
				&& JceUtil.equals(this.vMsg, ths.vMsg) && JceUtil.equals(this.iCache, ths.iCache)
				&& JceUtil.equals(this.lCreateAt, ths.lCreateAt);
	}

	public int hashCode()
	{
		int[] is = { JceUtil.hashCode(this.sGroupId), JceUtil.hashCode(this.iUri), JceUtil.hashCode(this.vMsg),
				JceUtil.hashCode(this.iCache), JceUtil.hashCode(this.lCreateAt) };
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
		if (null != this.sGroupId)
		{
			_os.write(sGroupId, 0);
		}
		_os.write(iUri, 1);
		if (null != this.vMsg)
		{
			_os.write(vMsg, 2);
		}
		// iCache and lCreateAt are written even when they are zero, unlike the nullable fields
		// above.
		_os.write(iCache, 3);
		_os.write(lCreateAt, 4);
	}

	/**
	 * A one-byte array created once and shared by all instances; readFrom hands it to the stream
	 * only so that tag 2 is read as a byte array.
	 */
	static byte[] cache_vMsg;

	public void readFrom(JceInputStream _is)
	{
		setSGroupId(_is.readString(0, false));
		setIUri(_is.read(iUri, 1, false));
		if (cache_vMsg == null)
		{
			cache_vMsg = new byte[1];
			cache_vMsg[0] = 0;
		}
		// The cast back to byte[] relies on the stream returning the same type as the template
		// passed in.
		setVMsg((byte[]) _is.read(cache_vMsg, 2, false));
		setICache(_is.read(iCache, 3, false));
		setLCreateAt(_is.read(lCreateAt, 4, false));
	}

	public void display(StringBuilder _os, int _level)
	{
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(sGroupId, "sGroupId");
		_ds.display(iUri, "iUri");
		_ds.display(vMsg, "vMsg");
		_ds.display(iCache, "iCache");
		_ds.display(lCreateAt, "lCreateAt");
	}

	public String className()
	{
		return "DOMI.BroadGroupMessageReq";
	}

	public String fullClassName()
	{
		return "com.duowan.DOMI.BroadGroupMessageReq";
	}
}
