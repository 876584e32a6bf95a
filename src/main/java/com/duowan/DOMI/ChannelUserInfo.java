/*
 * Holds one channel-room member record (channel, room and user ids, nick and avatar strings, a run
 * of numeric status fields and two session ids) as a JCE struct that can also travel between
 * Android components as a Parcelable. writeTo and readFrom bind each of the seventeen fields to a
 * fixed tag from 0 to 16, and the Parcel path reuses those two methods by carrying the JCE
 * encoding inside a single byte array. equals, hashCode and display walk the same seventeen
 * fields, so a new field has to be added to all of them and to both tag lists, with the same tag
 * on each side.
 */
package com.duowan.DOMI;

import android.os.Parcel;
import android.os.Parcelable;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

import java.util.Arrays;

public class ChannelUserInfo extends JceStruct implements Cloneable, Parcelable
{
	public long lChannelId = 0L;

	public long lRoomId = 0L;

	public long lUserId = 0L;

	/**
	 * Declared long despite its prefix, so the long overloads of write and read handle it.
	 */
	public long iOnline = 0L;

	/**
	 * Starts as an empty string rather than null, so a freshly built instance still writes tag 4;
	 * the same holds for sAvatar and tag 5.
	 */
	public String sNick = "";

	public String sAvatar = "";

	public int iUserType = 0;

	public int iUserBanned = 0;

	public int iJoinTime = 0;

	public int iAccept = 0;

	public int iJoinAudio = 0;

	public int iMicAvailable = 0;

	public int iMicSwitch = 0;

	public int iVolume = 0;

	public int iBlock = 0;

	public long lSessionId = 0L;

	public long lAudioSessionId = 0L;

	/**
	 * Runs each declared default through its setter, which leaves every field at the value it was
	 * declared with.
	 */
	public ChannelUserInfo()
	{
		setLChannelId(this.lChannelId);
		setLRoomId(this.lRoomId);
		setLUserId(this.lUserId);
		setIOnline(this.iOnline);
		setSNick(this.sNick);
		setSAvatar(this.sAvatar);
		setIUserType(this.iUserType);
		setIUserBanned(this.iUserBanned);
		setIJoinTime(this.iJoinTime);
		setIAccept(this.iAccept);
		setIJoinAudio(this.iJoinAudio);
		setIMicAvailable(this.iMicAvailable);
		setIMicSwitch(this.iMicSwitch);
		setIVolume(this.iVolume);
		setIBlock(this.iBlock);
		setLSessionId(this.lSessionId);
		setLAudioSessionId(this.lAudioSessionId);
	}

	/**
	 * Arguments come in tag order, 0 to 16. Nothing is checked, so null strings are accepted and
	 * are later left out by writeTo.
	 */
	public ChannelUserInfo(long lChannelId, long lRoomId, long lUserId, long iOnline, String sNick, String sAvatar, int iUserType, int iUserBanned, int iJoinTime, int iAccept, int iJoinAudio, int iMicAvailable, int iMicSwitch, int iVolume, int iBlock, long lSessionId, long lAudioSessionId)
	{
		setLChannelId(lChannelId);
		setLRoomId(lRoomId);
		setLUserId(lUserId);
		setIOnline(iOnline);
		setSNick(sNick);
		setSAvatar(sAvatar);
		setIUserType(iUserType);
		setIUserBanned(iUserBanned);
		setIJoinTime(iJoinTime);
		setIAccept(iAccept);
		setIJoinAudio(iJoinAudio);
		setIMicAvailable(iMicAvailable);
		setIMicSwitch(iMicSwitch);
		setIVolume(iVolume);
		setIBlock(iBlock);
		setLSessionId(lSessionId);
		setLAudioSessionId(lAudioSessionId);
	}

	public long getLChannelId()
	{
		return this.lChannelId;
	}

	public void setLChannelId(long lChannelId)
	{
		this.lChannelId = lChannelId;
	}

	public long getLRoomId()
	{
		return this.lRoomId;
	}

	public void setLRoomId(long lRoomId)
	{
		this.lRoomId = lRoomId;
	}

	public long getLUserId()
	{
		return this.lUserId;
	}

	public void setLUserId(long lUserId)
	{
		this.lUserId = lUserId;
	}

	public long getIOnline()
	{
		return this.iOnline;
	}

	public void setIOnline(long iOnline)
	{
		this.iOnline = iOnline;
	}

	public String getSNick()
	{
		return this.sNick;
	}

	public void setSNick(String sNick)
	{
		this.sNick = sNick;
	}

	public String getSAvatar()
	{
		return this.sAvatar;
	}

	public void setSAvatar(String sAvatar)
	{
		this.sAvatar = sAvatar;
	}

	public int getIUserType()
	{
		return this.iUserType;
	}

	public void setIUserType(int iUserType)
	{
		this.iUserType = iUserType;
	}

	public int getIUserBanned()
	{
		return this.iUserBanned;
	}

	public void setIUserBanned(int iUserBanned)
	{
		this.iUserBanned = iUserBanned;
	}

	public int getIJoinTime()
	{
		return this.iJoinTime;
	}

	public void setIJoinTime(int iJoinTime)
	{
		this.iJoinTime = iJoinTime;
	}

	public int getIAccept()
	{
		return this.iAccept;
	}

	public void setIAccept(int iAccept)
	{
		this.iAccept = iAccept;
	}

	public int getIJoinAudio()
	{
		return this.iJoinAudio;
	}

	public void setIJoinAudio(int iJoinAudio)
	{
		this.iJoinAudio = iJoinAudio;
	}

	public int getIMicAvailable()
	{
		return this.iMicAvailable;
	}

	public void setIMicAvailable(int iMicAvailable)
	{
		this.iMicAvailable = iMicAvailable;
	}

	public int getIMicSwitch()
	{
		return this.iMicSwitch;
	}

	public void setIMicSwitch(int iMicSwitch)
	{
		this.iMicSwitch = iMicSwitch;
	}

	public int getIVolume()
	{
		return this.iVolume;
	}

	public void setIVolume(int iVolume)
	{
		this.iVolume = iVolume;
	}

	public int getIBlock()
	{
		return this.iBlock;
	}

	public void setIBlock(int iBlock)
	{
		this.iBlock = iBlock;
	}

	public long getLSessionId()
	{
		return this.lSessionId;
	}

	public void setLSessionId(long lSessionId)
	{
		this.lSessionId = lSessionId;
	}

	public long getLAudioSessionId()
	{
		return this.lAudioSessionId;
	}

	public void setLAudioSessionId(long lAudioSessionId)
	{
		this.lAudioSessionId = lAudioSessionId;
	}

	@Override
	public boolean equals(Object other)
	{
		if (this == other)
			return true;
		// Comparing getClass() rather than using instanceof means a subclass instance is never
		// equal to a plain ChannelUserInfo, even with identical fields.
		if ((other == null) || (getClass() != other.getClass()))
			return false;
		ChannelUserInfo that = (ChannelUserInfo)other;
		return (JceUtil.equals(this.lChannelId, that.lChannelId)) && (JceUtil.equals(this.lRoomId, that.lRoomId)) && (JceUtil.equals(this.lUserId, that.lUserId)) && (JceUtil.equals(this.iOnline, that.iOnline)) && (JceUtil.equals(this.sNick, that.sNick)) && (JceUtil.equals(this.sAvatar, that.sAvatar)) && (JceUtil.equals(this.iUserType, that.iUserType)) && (JceUtil.equals(this.iUserBanned, that.iUserBanned)) && (JceUtil.equals(this.iJoinTime, that.iJoinTime)) && (JceUtil.equals(this.iAccept, that.iAccept)) && (JceUtil.equals(this.iJoinAudio, that.iJoinAudio)) && (JceUtil.equals(this.iMicAvailable, that.iMicAvailable)) && (JceUtil.equals(this.iMicSwitch, that.iMicSwitch)) && (JceUtil.equals(this.iVolume, that.iVolume)) && (JceUtil.equals(this.iBlock, that.iBlock)) && (JceUtil.equals(this.lSessionId, that.lSessionId)) && (JceUtil.equals(this.lAudioSessionId, that.lAudioSessionId));
	}

	@Override
	public int hashCode()
	{
		// Folds the per-field hashes in the same order equals compares them, so equal objects give
		// equal hashes.
		return Arrays.hashCode(new int[] { JceUtil.hashCode(this.lChannelId), JceUtil.hashCode(this.lRoomId), JceUtil.hashCode(this.lUserId), JceUtil.hashCode(this.iOnline), JceUtil.hashCode(this.sNick), JceUtil.hashCode(this.sAvatar), JceUtil.hashCode(this.iUserType), JceUtil.hashCode(this.iUserBanned), JceUtil.hashCode(this.iJoinTime), JceUtil.hashCode(this.iAccept), JceUtil.hashCode(this.iJoinAudio), JceUtil.hashCode(this.iMicAvailable), JceUtil.hashCode(this.iMicSwitch), JceUtil.hashCode(this.iVolume), JceUtil.hashCode(this.iBlock), JceUtil.hashCode(this.lSessionId), JceUtil.hashCode(this.lAudioSessionId) });
	}

	@Override
	public Object clone()
	{
		Object copy = null;
		try
		{
			// Object.clone copies the fields one by one. Every field here is a primitive or an
			// immutable String, so the copy can be changed without affecting the original.
			copy = super.clone();
		}
		catch (CloneNotSupportedException e)
		{
			// not reached: this class implements Cloneable
		}
		return copy;
	}

	@Override
	public void writeTo(JceOutputStream out)
	{
		// Tag numbers are the wire contract: readFrom must use the same tag for each field, and
		// renumbering breaks data exchanged with any peer built against the old tags.
		out.write(this.lChannelId, 0);
		out.write(this.lRoomId, 1);
		out.write(this.lUserId, 2);
		out.write(this.iOnline, 3);
		// A null string is skipped instead of written, so the receiving side sees tag 4 (or 5
		// below) as absent.
		if (this.sNick != null)
			out.write(this.sNick, 4);
		if (this.sAvatar != null)
			out.write(this.sAvatar, 5);
		out.write(this.iUserType, 6);
		out.write(this.iUserBanned, 7);
		out.write(this.iJoinTime, 8);
		out.write(this.iAccept, 9);
		out.write(this.iJoinAudio, 10);
		out.write(this.iMicAvailable, 11);
		out.write(this.iMicSwitch, 12);
		out.write(this.iVolume, 13);
		out.write(this.iBlock, 14);
		out.write(this.lSessionId, 15);
		out.write(this.lAudioSessionId, 16);
	}

	@Override
	public void readFrom(JceInputStream in)
	{
		// The current field value is passed as the default with required=false, so a missing tag
		// keeps what the object already holds. For example, a buffer that lacks tag 13 leaves
		// iVolume at 0 on a new instance.
		setLChannelId(in.read(this.lChannelId, 0, false));
		setLRoomId(in.read(this.lRoomId, 1, false));
		setLUserId(in.read(this.lUserId, 2, false));
		setIOnline(in.read(this.iOnline, 3, false));
		// Strings are read with readString rather than the value-with-default form, so the earlier
		// sNick value is not offered as a fallback.
		setSNick(in.readString(4, false));
		setSAvatar(in.readString(5, false));
		setIUserType(in.read(this.iUserType, 6, false));
		setIUserBanned(in.read(this.iUserBanned, 7, false));
		setIJoinTime(in.read(this.iJoinTime, 8, false));
		setIAccept(in.read(this.iAccept, 9, false));
		setIJoinAudio(in.read(this.iJoinAudio, 10, false));
		setIMicAvailable(in.read(this.iMicAvailable, 11, false));
		setIMicSwitch(in.read(this.iMicSwitch, 12, false));
		setIVolume(in.read(this.iVolume, 13, false));
		setIBlock(in.read(this.iBlock, 14, false));
		setLSessionId(in.read(this.lSessionId, 15, false));
		setLAudioSessionId(in.read(this.lAudioSessionId, 16, false));
	}

	@Override
	public void display(StringBuilder builder, int level)
	{
		// Writes each field under its own name at the given indent level, in tag order, for debug
		// dumps.
		JceDisplayer displayer = new JceDisplayer(builder, level);
		displayer.display(this.lChannelId, "lChannelId");
		displayer.display(this.lRoomId, "lRoomId");
		displayer.display(this.lUserId, "lUserId");
		displayer.display(this.iOnline, "iOnline");
		displayer.display(this.sNick, "sNick");
		displayer.display(this.sAvatar, "sAvatar");
		displayer.display(this.iUserType, "iUserType");
		displayer.display(this.iUserBanned, "iUserBanned");
		displayer.display(this.iJoinTime, "iJoinTime");
		displayer.display(this.iAccept, "iAccept");
		displayer.display(this.iJoinAudio, "iJoinAudio");
		displayer.display(this.iMicAvailable, "iMicAvailable");
		displayer.display(this.iMicSwitch, "iMicSwitch");
		displayer.display(this.iVolume, "iVolume");
		displayer.display(this.iBlock, "iBlock");
		displayer.display(this.lSessionId, "lSessionId");
		displayer.display(this.lAudioSessionId, "lAudioSessionId");
	}

	/**
	 * Rebuilds an instance from a Parcel filled by writeToParcel: it pulls the byte array, wraps
	 * it in a JCE input stream and decodes it through readFrom.
	 */
	public static final Parcelable.Creator<ChannelUserInfo> CREATOR = new Parcelable.Creator<ChannelUserInfo>()
	{
		@Override
		public ChannelUserInfo createFromParcel(Parcel parcel)
		{
			byte[] bytes = parcel.createByteArray();
			JceInputStream in = new JceInputStream();
			in.warp(bytes);
			// A new instance starts at the declared defaults, so any tag absent from the bytes
			// keeps its default after readFrom.
			ChannelUserInfo info = new ChannelUserInfo();
			info.readFrom(in);
			return info;
		}

		@Override
		public ChannelUserInfo[] newArray(int size)
		{
			return new ChannelUserInfo[size];
		}
	};

	@Override
	public void writeToParcel(Parcel parcel, int flags)
	{
		// Encodes the whole struct with writeTo and stores it as one length-prefixed byte array,
		// which CREATOR reads back with createByteArray.
		JceOutputStream out = new JceOutputStream();
		writeTo(out);
		parcel.writeByteArray(out.toByteArray());
	}

	@Override
	public int describeContents()
	{
		// No file descriptors are written to the Parcel, so no content flags are reported.
		return 0;
	}

	public String className()
	{
		// Short name with the DOMI module prefix; fullClassName below gives the Java package path.
		return "DOMI.ChannelUserInfo";
	}

	public String fullClassName()
	{
		return "com.duowan.DOMI.ChannelUserInfo";
	}
}
