/*
 * Records one user's audio state within a channel room as a JCE struct that can also cross Android
 * parcels. The state covers the join request, mic permission and switch, volume, audio session,
 * the admin mic ban, and the invitation and seat status and times. writeTo and readFrom bind the
 * eleven fields to tags 0 through 10, in the order the constructors set them. The parcel path
 * simply wraps that encoding in one byte array. equals, hashCode, display and both constructors
 * cover the same eleven fields, so a new field must be added to each, along with a fresh tag.
 */
package com.duowan.DOMI;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

import java.util.Arrays;

public class ChannelRoomUserAudioSetVx extends JceStruct implements Cloneable , android.os.Parcelable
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
	 * 用户是否发起入麦请求
	 */
	public int iJoinAudio = 0;

	public int getIJoinAudio()
	{
		return iJoinAudio;
	}

	public void setIJoinAudio(int iJoinAudio)
	{
		this.iJoinAudio = iJoinAudio;
	}

	/**
	 * 麦权限
	 */
	public int iMicAvailable = 0;

	public int getIMicAvailable()
	{
		return iMicAvailable;
	}

	public void setIMicAvailable(int iMicAvailable)
	{
		this.iMicAvailable = iMicAvailable;
	}

	/**
	 * 麦克风开关
	 */
	public int iMicSwitch = 0;

	public int getIMicSwitch()
	{
		return iMicSwitch;
	}

	public void setIMicSwitch(int iMicSwitch)
	{
		this.iMicSwitch = iMicSwitch;
	}

	/**
	 * 音量
	 */
	public int iVolume = 0;

	public int getIVolume()
	{
		return iVolume;
	}

	public void setIVolume(int iVolume)
	{
		this.iVolume = iVolume;
	}

	/**
	 * 语音会话ID
	 */
	public long lAudioSessionId = 0;

	public long getLAudioSessionId()
	{
		return lAudioSessionId;
	}

	public void setLAudioSessionId(long lAudioSessionId)
	{
		this.lAudioSessionId = lAudioSessionId;
	}

	/**
	 * 被管理员禁麦
	 */
	public int iMicClosed = 0;

	public int getIMicClosed()
	{
		return iMicClosed;
	}

	public void setIMicClosed(int iMicClosed)
	{
		this.iMicClosed = iMicClosed;
	}

	/**
	 * These accessors come before the three fields they touch are declared, which Java allows; all
	 * field initializers still run before any constructor body, so the constructors see the
	 * declared defaults.
	 */
	public long getLInvitedTime()
	{
		return lInvitedTime;
	}

	public void setLInvitedTime(long lInvitedTime)
	{
		this.lInvitedTime = lInvitedTime;
	}

	public int getIOnSeatStatus()
	{
		return iOnSeatStatus;
	}

	public void setIOnSeatStatus(int iOnSeatStatus)
	{
		this.iOnSeatStatus = iOnSeatStatus;
	}

	public long getLOnSeatTime()
	{
		return lOnSeatTime;
	}

	public void setLOnSeatTime(long lOnSeatTime)
	{
		this.lOnSeatTime = lOnSeatTime;
	}

	/**
	 * 邀请上麦的时间
	 */
	public long lInvitedTime = 0;

	/**
	 * 上麦状态
	 */
	public int iOnSeatStatus = 0;

	/**
	 * 上麦时间
	 */
	public long lOnSeatTime = 0;

	/**
	 * Every field initializer has already run, so each setter rewrites the zero it reads.
	 * createFromParcel starts from this instance, so zero is what any tag missing from the bytes
	 * decodes to.
	 */
	public ChannelRoomUserAudioSetVx()
	{
		setLChannelId(lChannelId);
		setLRoomId(lRoomId);
		setIJoinAudio(iJoinAudio);
		setIMicAvailable(iMicAvailable);
		setIMicSwitch(iMicSwitch);
		setIVolume(iVolume);
		setLAudioSessionId(lAudioSessionId);
		setIMicClosed(iMicClosed);
		setLInvitedTime(lInvitedTime);
		setIOnSeatStatus(iOnSeatStatus);
		setLOnSeatTime(lOnSeatTime);
	}

	/**
	 * Takes the eleven values in tag order, 0 through 10, and stores them without range checks;
	 * iVolume, for one, accepts any int.
	 */
	public ChannelRoomUserAudioSetVx(long lChannelId, long lRoomId, int iJoinAudio, int iMicAvailable, int iMicSwitch, int iVolume, long lAudioSessionId, int iMicClosed, long lInvitedTime, int iOnSeatStatus, long lOnSeatTime)
	{
		setLChannelId(lChannelId);
		setLRoomId(lRoomId);
		setIJoinAudio(iJoinAudio);
		setIMicAvailable(iMicAvailable);
		setIMicSwitch(iMicSwitch);
		setIVolume(iVolume);
		setLAudioSessionId(lAudioSessionId);
		setIMicClosed(iMicClosed);
		setLInvitedTime(lInvitedTime);
		setIOnSeatStatus(iOnSeatStatus);
		setLOnSeatTime(lOnSeatTime);
	}

	/**
	 * Compares every field with JceUtil.equals and requires the exact same runtime class, so
	 * subclass instances never compare equal to this one.
	 */
	@Override
	public boolean equals(Object o)
	{
		if (this == o)
			return true;

		if (null == o || (getClass() != o.getClass()))
			return false;

		ChannelRoomUserAudioSetVx channelRoomUserAudioSetVx = (ChannelRoomUserAudioSetVx) o;
		return (JceUtil.equals(this.lChannelId, channelRoomUserAudioSetVx.lChannelId) && JceUtil.equals(this.lRoomId, channelRoomUserAudioSetVx.lRoomId)
				&& JceUtil.equals(this.iJoinAudio, channelRoomUserAudioSetVx.iJoinAudio) && JceUtil.equals(this.iMicAvailable, channelRoomUserAudioSetVx.iMicAvailable)
				&& JceUtil.equals(this.iMicSwitch, channelRoomUserAudioSetVx.iMicSwitch) && JceUtil.equals(this.iVolume, channelRoomUserAudioSetVx.iVolume)
				&& JceUtil.equals(this.lAudioSessionId, channelRoomUserAudioSetVx.lAudioSessionId) && JceUtil.equals(this.iMicClosed, channelRoomUserAudioSetVx.iMicClosed)
				&& JceUtil.equals(this.lInvitedTime, channelRoomUserAudioSetVx.lInvitedTime) && JceUtil.equals(this
				.iOnSeatStatus, channelRoomUserAudioSetVx.iOnSeatStatus) && JceUtil.equals(this.lOnSeatTime, channelRoomUserAudioSetVx.lOnSeatTime));
	}

	/**
	 * Feeds one hash per field, in tag order, to Arrays.hashCode; equal objects hash alike only
	 * while this list matches the fields compared in equals.
	 */
	@Override
	public int hashCode()
	{
		int[] __h = new int[11];
		__h[0] = JceUtil.hashCode(this.lChannelId);
		__h[1] = JceUtil.hashCode(this.lRoomId);
		__h[2] = JceUtil.hashCode(this.iJoinAudio);
		__h[3] = JceUtil.hashCode(this.iMicAvailable);
		__h[4] = JceUtil.hashCode(this.iMicSwitch);
		__h[5] = JceUtil.hashCode(this.iVolume);
		__h[6] = JceUtil.hashCode(this.lAudioSessionId);
		__h[7] = JceUtil.hashCode(this.iMicClosed);
		__h[8] = JceUtil.hashCode(this.lInvitedTime);
		__h[9] = JceUtil.hashCode(this.iOnSeatStatus);
		__h[10] = JceUtil.hashCode(this.lOnSeatTime);
		return Arrays.hashCode(__h);
	}

	/**
	 * Yields the result of super.clone, or null if that call throws CloneNotSupportedException,
	 * since the catch block discards the exception.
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
	 * Every field here is primitive, so all eleven tags are written on each call and no null
	 * checks are needed.
	 */
	@Override
	public void writeTo(JceOutputStream _os)
	{
		_os.write(this.lChannelId, 0);
		_os.write(this.lRoomId, 1);
		_os.write(this.iJoinAudio, 2);
		_os.write(this.iMicAvailable, 3);
		_os.write(this.iMicSwitch, 4);
		_os.write(this.iVolume, 5);
		_os.write(this.lAudioSessionId, 6);
		_os.write(this.iMicClosed, 7);
		_os.write(this.lInvitedTime, 8);
		_os.write(this.iOnSeatStatus, 9);
		_os.write(this.lOnSeatTime, 10);
	}

	/**
	 * Each read passes the current value and false, so a tag absent from the input leaves the
	 * field as it was; decoding into a fresh instance, a stream that lacks tag 4 yields iMicSwitch
	 * 0.
	 */
	@Override
	public void readFrom(JceInputStream _is)
	{
		this.setLChannelId(_is.read(this.lChannelId, 0, false));
		this.setLRoomId(_is.read(this.lRoomId, 1, false));
		this.setIJoinAudio(_is.read(this.iJoinAudio, 2, false));
		this.setIMicAvailable(_is.read(this.iMicAvailable, 3, false));
		this.setIMicSwitch(_is.read(this.iMicSwitch, 4, false));
		this.setIVolume(_is.read(this.iVolume, 5, false));
		this.setLAudioSessionId(_is.read(this.lAudioSessionId, 6, false));
		this.setIMicClosed(_is.read(this.iMicClosed, 7, false));
		this.setLInvitedTime(_is.read(this.lInvitedTime, 8, false));
		this.setIOnSeatStatus(_is.read(this.iOnSeatStatus, 9, false));
		this.setLOnSeatTime(_is.read(this.lOnSeatTime, 10, false));
	}

	/**
	 * Labels each value with its field name as it appends to the builder at the given level, in
	 * tag order.
	 */
	@Override
	public void display(StringBuilder _os, int _level)
	{
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(this.lChannelId, "lChannelId");
		_ds.display(this.lRoomId, "lRoomId");
		_ds.display(this.iJoinAudio, "iJoinAudio");
		_ds.display(this.iMicAvailable, "iMicAvailable");
		_ds.display(this.iMicSwitch, "iMicSwitch");
		_ds.display(this.iVolume, "iVolume");
		_ds.display(this.lAudioSessionId, "lAudioSessionId");
		_ds.display(this.iMicClosed, "iMicClosed");
		_ds.display(this.lInvitedTime, "lInvitedTime");
		_ds.display(this.iOnSeatStatus, "iOnSeatStatus");
		_ds.display(this.lOnSeatTime, "lOnSeatTime");
	}

	@Override
	public int describeContents()
	{
		return 0;
	}

	/**
	 * Serializes through writeTo and stores the bytes as one array, ignoring flags; CREATOR undoes
	 * this with createByteArray and readFrom.
	 */
	@Override
	public void writeToParcel(android.os.Parcel parcel, int flags)
	{
		JceOutputStream _os = new JceOutputStream();
		this.writeTo(_os);
		parcel.writeByteArray(_os.toByteArray());
	}

	public static final android.os.Parcelable.Creator<ChannelRoomUserAudioSetVx> CREATOR = new android.os.Parcelable.Creator<ChannelRoomUserAudioSetVx>()
	{

		@Override
		public ChannelRoomUserAudioSetVx createFromParcel(android.os.Parcel parcel)
		{
			// The parcel must hold exactly the single array written by writeToParcel, because the
			// whole array is handed to the JCE stream and decoded as one struct.
			final byte[] _data = parcel.createByteArray();
			JceInputStream jceInputStream = new JceInputStream();
			jceInputStream.warp(_data);
			ChannelRoomUserAudioSetVx jceStruct = new ChannelRoomUserAudioSetVx();
			jceStruct.readFrom(jceInputStream);
			return jceStruct;
		}

		@Override
		public ChannelRoomUserAudioSetVx[] newArray(int i)
		{
			return new ChannelRoomUserAudioSetVx[i];
		}
	};

	/**
	 * Both name methods return fixed literals and must be changed by hand if the class is renamed
	 * or moved.
	 */
	public String className()
	{
		return "DOMI.ChannelRoomUserAudioSetVx";
	}

	public String fullClassName()
	{
		return "com.duowan.DOMI.ChannelRoomUserAudioSetVx";
	}
}
