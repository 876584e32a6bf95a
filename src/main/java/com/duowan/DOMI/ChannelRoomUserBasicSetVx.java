/*
 * Carries a user's block flag for one room, alongside the channel and room ids, as a JCE struct
 * that can be passed in Android parcels. writeTo and readFrom use tags 0, 1 and 2 for the three
 * fields, and the parcel form is just those encoded bytes stored in a single array.
 */
package com.duowan.DOMI;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

import java.util.Arrays;

public class ChannelRoomUserBasicSetVx extends JceStruct implements Cloneable , android.os.Parcelable
{
	/**
	 * 频道ID
	 */
	public long lChannelId = 0;

	public long getLChannelId()
	{
		return lChannelId;
	}

	public void setLChannelId(long lChannelId)
	{
		this.lChannelId = lChannelId;
	}

	/**
	 * 频道房间ID
	 */
	public long lRoomId = 0;

	public long getLRoomId()
	{
		return lRoomId;
	}

	public void setLRoomId(long lRoomId)
	{
		this.lRoomId = lRoomId;
	}

	/**
	 * 是否被拉黑
	 */
	public int iBlock = 0;

	public int getIBlock()
	{
		return iBlock;
	}

	public void setIBlock(int iBlock)
	{
		this.iBlock = iBlock;
	}

	/**
	 * Field initializers have already set all three values to zero, so the setters rewrite zeros;
	 * createFromParcel builds on this constructor, so missing tags decode as zero.
	 */
	public ChannelRoomUserBasicSetVx()
	{
		setLChannelId(lChannelId);
		setLRoomId(lRoomId);
		setIBlock(iBlock);
	}

	public ChannelRoomUserBasicSetVx(long lChannelId, long lRoomId, int iBlock)
	{
		setLChannelId(lChannelId);
		setLRoomId(lRoomId);
		setIBlock(iBlock);
	}

	/**
	 * Equal only when the runtime classes match exactly and all three fields match under
	 * JceUtil.equals.
	 */
	@Override
	public boolean equals(Object o)
	{
		if (this == o)
			return true;

		if (null == o || (getClass() != o.getClass()))
			return false;

		ChannelRoomUserBasicSetVx channelRoomUserBasicSetVx = (ChannelRoomUserBasicSetVx) o;
		return (JceUtil.equals(this.lChannelId, channelRoomUserBasicSetVx.lChannelId) && JceUtil.equals(this.lRoomId, channelRoomUserBasicSetVx.lRoomId) && JceUtil
				.equals(this.iBlock, channelRoomUserBasicSetVx.iBlock));
	}

	/**
	 * Three slots in tag order combined by Arrays.hashCode, mirroring the fields compared in
	 * equals.
	 */
	@Override
	public int hashCode()
	{
		int[] __h = new int[3];
		__h[0] = JceUtil.hashCode(this.lChannelId);
		__h[1] = JceUtil.hashCode(this.lRoomId);
		__h[2] = JceUtil.hashCode(this.iBlock);
		return Arrays.hashCode(__h);
	}

	/**
	 * Returns null if super.clone throws CloneNotSupportedException, because the exception is
	 * swallowed.
	 */
	@Override
	public Object clone()
	{
		Object o = null;
		try
		{
			o = super.clone();
		}
		catch (CloneNotSupportedException e)
		{
		}
		return o;
	}

	@Override
	public void writeTo(JceOutputStream _os)
	{
		_os.write(this.lChannelId, 0);
		_os.write(this.lRoomId, 1);
		_os.write(this.iBlock, 2);
	}

	/**
	 * Passing the current value with false makes each tag optional, so a stream holding only tags
	 * 0 and 1 leaves iBlock unchanged.
	 */
	@Override
	public void readFrom(JceInputStream _is)
	{
		this.setLChannelId(_is.read(this.lChannelId, 0, false));
		this.setLRoomId(_is.read(this.lRoomId, 1, false));
		this.setIBlock(_is.read(this.iBlock, 2, false));
	}

	@Override
	public void display(StringBuilder _os, int _level)
	{
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(this.lChannelId, "lChannelId");
		_ds.display(this.lRoomId, "lRoomId");
		_ds.display(this.iBlock, "iBlock");
	}

	@Override
	public int describeContents()
	{
		return 0;
	}

	/**
	 * Wraps the JCE encoding in one parcel byte array; CREATOR reads it back with createByteArray
	 * and readFrom.
	 */
	@Override
	public void writeToParcel(android.os.Parcel parcel, int flags)
	{
		JceOutputStream _os = new JceOutputStream();
		this.writeTo(_os);
		parcel.writeByteArray(_os.toByteArray());
	}

	public static final android.os.Parcelable.Creator<ChannelRoomUserBasicSetVx> CREATOR = new android.os.Parcelable.Creator<ChannelRoomUserBasicSetVx>()
	{

		@Override
		public ChannelRoomUserBasicSetVx createFromParcel(android.os.Parcel parcel)
		{
			final byte[] _data = parcel.createByteArray();
			JceInputStream jceInputStream = new JceInputStream();
			jceInputStream.warp(_data);
			ChannelRoomUserBasicSetVx jceStruct = new ChannelRoomUserBasicSetVx();
			jceStruct.readFrom(jceInputStream);
			return jceStruct;
		}

		@Override
		public ChannelRoomUserBasicSetVx[] newArray(int i)
		{
			return new ChannelRoomUserBasicSetVx[i];
		}
	};

	/**
	 * Literal names that must track any rename or move of the class by hand.
	 */
	public String className()
	{
		return "DOMI.ChannelRoomUserBasicSetVx";
	}

	public String fullClassName()
	{
		return "com.duowan.DOMI.ChannelRoomUserBasicSetVx";
	}
}
