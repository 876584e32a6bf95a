/*
 * Holds one channel room's settings and counts as a JCE struct that can also pass through Android
 * parcels. The fields are the ids, the visibility and ban flags, the password, name, bulletin and
 * cover, the user limit and count, the creation time and the audio mode. writeTo and readFrom bind
 * each field to a fixed tag, 0 through 13 in declaration order, and data round-trips only while
 * both use the same tags. writeToParcel and CREATOR reuse that pair, wrapping the encoded bytes in
 * a single parcel byte array. A new field therefore needs a fresh tag in both methods and an entry
 * in equals, hashCode and display, but no parcel changes.
 */
package com.duowan.DOMI;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

import java.util.Arrays;

public class ChannelRoomInfoVx extends JceStruct implements Cloneable , android.os.Parcelable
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
	 * 房间创建人ID
	 */
	public long lCreatorUId = 0;

	public long getLCreatorUId()
	{
		return lCreatorUId;
	}

	public void setLCreatorUId(long lCreatorUId)
	{
		this.lCreatorUId = lCreatorUId;
	}

	/**
	 * 房间是否公开
	 */
	public int iPublicType = 1;

	public int getIPublicType()
	{
		return iPublicType;
	}

	public void setIPublicType(int iPublicType)
	{
		this.iPublicType = iPublicType;
	}

	/**
	 * 频道IM是否被禁止聊天
	 */
	public int iBanIMType = 0;

	public int getIBanIMType()
	{
		return iBanIMType;
	}

	public void setIBanIMType(int iBanIMType)
	{
		this.iBanIMType = iBanIMType;
	}

	/**
	 * 房间是否禁止语音
	 */
	public int iAudioType = 0;

	public int getIAudioType()
	{
		return iAudioType;
	}

	public void setIAudioType(int iAudioType)
	{
		this.iAudioType = iAudioType;
	}

	/**
	 * 房间密码
	 */
	public String sPassword = "";

	public String getSPassword()
	{
		return sPassword;
	}

	public void setSPassword(String sPassword)
	{
		this.sPassword = sPassword;
	}

	/**
	 * 房间名
	 */
	public String sName = "";

	public String getSName()
	{
		return sName;
	}

	public void setSName(String sName)
	{
		this.sName = sName;
	}

	/**
	 * 公告
	 */
	public String sBulletin = "";

	public String getSBulletin()
	{
		return sBulletin;
	}

	public void setSBulletin(String sBulletin)
	{
		this.sBulletin = sBulletin;
	}

	/**
	 * 房间的封面
	 */
	public String sAvatar = "";

	public String getSAvatar()
	{
		return sAvatar;
	}

	public void setSAvatar(String sAvatar)
	{
		this.sAvatar = sAvatar;
	}

	/**
	 * 房间的人数上限
	 */
	public int iUserLimit = 0;

	public int getIUserLimit()
	{
		return iUserLimit;
	}

	public void setIUserLimit(int iUserLimit)
	{
		this.iUserLimit = iUserLimit;
	}

	/**
	 * 房间当前人数
	 */
	public int iUserNumber = 0;

	public int getIUserNumber()
	{
		return iUserNumber;
	}

	public void setIUserNumber(int iUserNumber)
	{
		this.iUserNumber = iUserNumber;
	}

	/**
	 * 创建房间时间
	 */
	public long lCreateTime = 0;

	public long getLCreateTime()
	{
		return lCreateTime;
	}

	public void setLCreateTime(long lCreateTime)
	{
		this.lCreateTime = lCreateTime;
	}

	/**
	 * 房间语音模式
	 */
	public int iAudioMode = 0;

	public int getIAudioMode()
	{
		return iAudioMode;
	}

	public void setIAudioMode(int iAudioMode)
	{
		this.iAudioMode = iAudioMode;
	}

	/**
	 * Field initializers run before this body, so each setter writes back its own default. That is
	 * zero for the numbers except iPublicType, which starts at 1, and an empty string for the four
	 * text fields. createFromParcel starts from this constructor, so these defaults become the
	 * values of any tag missing from the incoming bytes.
	 */
	public ChannelRoomInfoVx()
	{
		setLChannelId(lChannelId);
		setLRoomId(lRoomId);
		setLCreatorUId(lCreatorUId);
		setIPublicType(iPublicType);
		setIBanIMType(iBanIMType);
		setIAudioType(iAudioType);
		setSPassword(sPassword);
		setSName(sName);
		setSBulletin(sBulletin);
		setSAvatar(sAvatar);
		setIUserLimit(iUserLimit);
		setIUserNumber(iUserNumber);
		setLCreateTime(lCreateTime);
		setIAudioMode(iAudioMode);
	}

	/**
	 * Stores every argument through its setter with no checks; a null string is accepted here, and
	 * writeTo then leaves that field's tag out of the encoding.
	 */
	public ChannelRoomInfoVx(long lChannelId, long lRoomId, long lCreatorUId, int iPublicType, int iBanIMType, int iAudioType, String sPassword, String sName, String sBulletin, String sAvatar,
	                         int iUserLimit, int iUserNumber, long lCreateTime, int iAudioMode)
	{
		setLChannelId(lChannelId);
		setLRoomId(lRoomId);
		setLCreatorUId(lCreatorUId);
		setIPublicType(iPublicType);
		setIBanIMType(iBanIMType);
		setIAudioType(iAudioType);
		setSPassword(sPassword);
		setSName(sName);
		setSBulletin(sBulletin);
		setSAvatar(sAvatar);
		setIUserLimit(iUserLimit);
		setIUserNumber(iUserNumber);
		setLCreateTime(lCreateTime);
		setIAudioMode(iAudioMode);
	}

	/**
	 * Compares all fourteen fields pairwise with JceUtil.equals; the getClass test means a
	 * subclass instance never equals an instance of this class, even with identical field values.
	 */
	@Override
	public boolean equals(Object o)
	{
		if (this == o)
			return true;

		if (null == o || (getClass() != o.getClass()))
			return false;

		ChannelRoomInfoVx channelRoomInfoVx = (ChannelRoomInfoVx) o;
		return (JceUtil.equals(this.lChannelId, channelRoomInfoVx.lChannelId) && JceUtil.equals(this.lRoomId, channelRoomInfoVx.lRoomId)
				&& JceUtil.equals(this.lCreatorUId, channelRoomInfoVx.lCreatorUId) && JceUtil.equals(this.iPublicType, channelRoomInfoVx.iPublicType)
				&& JceUtil.equals(this.iBanIMType, channelRoomInfoVx.iBanIMType) && JceUtil.equals(this.iAudioType, channelRoomInfoVx.iAudioType) && JceUtil
				.equals(this.sPassword, channelRoomInfoVx.sPassword) && JceUtil.equals(this.sName, channelRoomInfoVx.sName) && JceUtil.equals(this.sBulletin,
				channelRoomInfoVx.sBulletin) && JceUtil.equals(this.sAvatar, channelRoomInfoVx.sAvatar) && JceUtil.equals(this.iUserLimit, channelRoomInfoVx.iUserLimit)
				&& JceUtil.equals(this.iUserNumber, channelRoomInfoVx.iUserNumber) && JceUtil.equals(this.lCreateTime, channelRoomInfoVx.lCreateTime) && JceUtil.equals(this
				.iAudioMode, channelRoomInfoVx.iAudioMode));
	}

	/**
	 * Hashes the same fourteen fields as equals, one slot each in declaration order, and folds
	 * them with Arrays.hashCode, so equal objects hash alike; a field added to one method must be
	 * added to the other.
	 */
	@Override
	public int hashCode()
	{
		int[] __h = new int[14];
		__h[0] = JceUtil.hashCode(this.lChannelId);
		__h[1] = JceUtil.hashCode(this.lRoomId);
		__h[2] = JceUtil.hashCode(this.lCreatorUId);
		__h[3] = JceUtil.hashCode(this.iPublicType);
		__h[4] = JceUtil.hashCode(this.iBanIMType);
		__h[5] = JceUtil.hashCode(this.iAudioType);
		__h[6] = JceUtil.hashCode(this.sPassword);
		__h[7] = JceUtil.hashCode(this.sName);
		__h[8] = JceUtil.hashCode(this.sBulletin);
		__h[9] = JceUtil.hashCode(this.sAvatar);
		__h[10] = JceUtil.hashCode(this.iUserLimit);
		__h[11] = JceUtil.hashCode(this.iUserNumber);
		__h[12] = JceUtil.hashCode(this.lCreateTime);
		__h[13] = JceUtil.hashCode(this.iAudioMode);
		return Arrays.hashCode(__h);
	}

	/**
	 * Returns whatever super.clone produces; if that call throws CloneNotSupportedException the
	 * catch block discards it and null is returned, so a caller that casts the result can receive
	 * null.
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

	/**
	 * Writes fields in ascending tag order, 0 to 13; readFrom identifies each field by its tag,
	 * not by its position in the stream.
	 */
	@Override
	public void writeTo(JceOutputStream _os)
	{
		_os.write(this.lChannelId, 0);
		_os.write(this.lRoomId, 1);
		_os.write(this.lCreatorUId, 2);
		_os.write(this.iPublicType, 3);
		_os.write(this.iBanIMType, 4);
		_os.write(this.iAudioType, 5);
		// A null string is skipped rather than written, so its tag is absent from the output and
		// readFrom gets nothing for it.
		if (null != this.sPassword)
		{
			_os.write(this.sPassword, 6);
		}
		if (null != this.sName)
		{
			_os.write(this.sName, 7);
		}
		if (null != this.sBulletin)
		{
			_os.write(this.sBulletin, 8);
		}
		if (null != this.sAvatar)
		{
			_os.write(this.sAvatar, 9);
		}
		_os.write(this.iUserLimit, 10);
		_os.write(this.iUserNumber, 11);
		_os.write(this.lCreateTime, 12);
		_os.write(this.iAudioMode, 13);
	}

	/**
	 * Each numeric read passes the field's current value together with false, which marks the tag
	 * optional; when the tag is absent, that current value comes back. For example, decoding a
	 * stream with no tag 3 into a fresh instance leaves iPublicType at 1.
	 */
	@Override
	public void readFrom(JceInputStream _is)
	{
		this.setLChannelId(_is.read(this.lChannelId, 0, false));
		this.setLRoomId(_is.read(this.lRoomId, 1, false));
		this.setLCreatorUId(_is.read(this.lCreatorUId, 2, false));
		this.setIPublicType(_is.read(this.iPublicType, 3, false));
		this.setIBanIMType(_is.read(this.iBanIMType, 4, false));
		this.setIAudioType(_is.read(this.iAudioType, 5, false));
		// The string reads pass no current value, so whatever readString returns replaces the
		// field outright, including when tag 6 is missing.
		this.setSPassword(_is.readString(6, false));
		this.setSName(_is.readString(7, false));
		this.setSBulletin(_is.readString(8, false));
		this.setSAvatar(_is.readString(9, false));
		this.setIUserLimit(_is.read(this.iUserLimit, 10, false));
		this.setIUserNumber(_is.read(this.iUserNumber, 11, false));
		this.setLCreateTime(_is.read(this.lCreateTime, 12, false));
		this.setIAudioMode(_is.read(this.iAudioMode, 13, false));
	}

	/**
	 * Appends each field, labelled with its Java name, to the builder through a JceDisplayer
	 * created at the given nesting level, in the same order the tags are written.
	 */
	@Override
	public void display(StringBuilder _os, int _level)
	{
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(this.lChannelId, "lChannelId");
		_ds.display(this.lRoomId, "lRoomId");
		_ds.display(this.lCreatorUId, "lCreatorUId");
		_ds.display(this.iPublicType, "iPublicType");
		_ds.display(this.iBanIMType, "iBanIMType");
		_ds.display(this.iAudioType, "iAudioType");
		_ds.display(this.sPassword, "sPassword");
		_ds.display(this.sName, "sName");
		_ds.display(this.sBulletin, "sBulletin");
		_ds.display(this.sAvatar, "sAvatar");
		_ds.display(this.iUserLimit, "iUserLimit");
		_ds.display(this.iUserNumber, "iUserNumber");
		_ds.display(this.lCreateTime, "lCreateTime");
		_ds.display(this.iAudioMode, "iAudioMode");
	}

	/**
	 * Returns 0 because the parcel holds only a byte array and no file descriptors.
	 */
	@Override
	public int describeContents()
	{
		return 0;
	}

	/**
	 * Encodes the whole struct with writeTo and stores the bytes as one array; flags is not
	 * consulted. createFromParcel must read back exactly this one array.
	 */
	@Override
	public void writeToParcel(android.os.Parcel parcel, int flags)
	{
		JceOutputStream _os = new JceOutputStream();
		this.writeTo(_os);
		parcel.writeByteArray(_os.toByteArray());
	}

	public static final android.os.Parcelable.Creator<ChannelRoomInfoVx> CREATOR = new android.os.Parcelable.Creator<ChannelRoomInfoVx>()
	{

		@Override
		public ChannelRoomInfoVx createFromParcel(android.os.Parcel parcel)
		{
			// createByteArray reads the array that writeByteArray wrote, so the two calls must
			// stay paired one to one.
			final byte[] _data = parcel.createByteArray();
			JceInputStream jceInputStream = new JceInputStream();
			jceInputStream.warp(_data);
			// Decoding starts from a default-constructed instance, so any tag missing from the
			// bytes keeps the no-argument constructor's default.
			ChannelRoomInfoVx jceStruct = new ChannelRoomInfoVx();
			jceStruct.readFrom(jceInputStream);
			return jceStruct;
		}

		@Override
		public ChannelRoomInfoVx[] newArray(int i)
		{
			return new ChannelRoomInfoVx[i];
		}
	};

	/**
	 * Returns the struct name without the Java package prefix, while fullClassName gives the
	 * qualified Java name; both are literals that must be edited by hand if the class is renamed
	 * or moved.
	 */
	public String className()
	{
		return "DOMI.ChannelRoomInfoVx";
	}

	public String fullClassName()
	{
		return "com.duowan.DOMI.ChannelRoomInfoVx";
	}
}
