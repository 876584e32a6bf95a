/*
 * Holds a reduced user record (user id, a long status value, nick, avatar and type) as a JCE
 * struct that also implements Parcelable. Its fields use tags 0 to 4, which differ from the tags
 * the larger record gives the same names, so the two encodings cannot be read as each other.
 * Parceling wraps the writeTo output in a byte array and CREATOR decodes it back through readFrom.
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

public class ChannelUserSimpleInfo extends JceStruct implements Cloneable, Parcelable
{
	public long lUserId = 0L;

	/**
	 * A long despite its prefix, matching the same-named field in ChannelUserInfo.
	 */
	public long iOnline = 0L;

	/**
	 * Defaults to an empty string, so tags 2 and 3 are written unless a caller sets them to null.
	 */
	public String sNick = "";

	public String sAvatar = "";

	public int iUserType = 0;

	public ChannelUserSimpleInfo()
	{
		setLUserId(this.lUserId);
		setIOnline(this.iOnline);
		setSNick(this.sNick);
		setSAvatar(this.sAvatar);
		setIUserType(this.iUserType);
	}

	/**
	 * Takes the values in tag order, 0 to 4, with no checks.
	 */
	public ChannelUserSimpleInfo(long lUserId, long iOnline, String sNick, String sAvatar, int iUserType)
	{
		setLUserId(lUserId);
		setIOnline(iOnline);
		setSNick(sNick);
		setSAvatar(sAvatar);
		setIUserType(iUserType);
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

	@Override
	public boolean equals(Object other)
	{
		if (this == other)
			return true;
		if ((other == null) || (getClass() != other.getClass()))
			return false;
		ChannelUserSimpleInfo that = (ChannelUserSimpleInfo)other;
		// Compares all five fields, and only against an object of exactly this class.
		return (JceUtil.equals(this.lUserId, that.lUserId)) && (JceUtil.equals(this.iOnline, that.iOnline)) && (JceUtil.equals(this.sNick, that.sNick)) && (JceUtil.equals(this.sAvatar, that.sAvatar)) && (JceUtil.equals(this.iUserType, that.iUserType));
	}

	@Override
	public int hashCode()
	{
		return Arrays.hashCode(new int[] { JceUtil.hashCode(this.lUserId), JceUtil.hashCode(this.iOnline), JceUtil.hashCode(this.sNick), JceUtil.hashCode(this.sAvatar), JceUtil.hashCode(this.iUserType) });
	}

	@Override
	public Object clone()
	{
		Object copy = null;
		try
		{
			// Field-by-field copy; with only primitives and Strings, the copy is independent of
			// the original.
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
		// For example, lUserId is tag 0 here but tag 2 in ChannelUserInfo, so bytes from one
		// struct will not decode correctly as the other.
		out.write(this.lUserId, 0);
		out.write(this.iOnline, 1);
		if (this.sNick != null)
			out.write(this.sNick, 2);
		if (this.sAvatar != null)
			out.write(this.sAvatar, 3);
		out.write(this.iUserType, 4);
	}

	@Override
	public void readFrom(JceInputStream in)
	{
		// Each numeric field keeps its current value when its tag is missing, because required is
		// false.
		setLUserId(in.read(this.lUserId, 0, false));
		setIOnline(in.read(this.iOnline, 1, false));
		setSNick(in.readString(2, false));
		setSAvatar(in.readString(3, false));
		setIUserType(in.read(this.iUserType, 4, false));
	}

	@Override
	public void display(StringBuilder builder, int level)
	{
		JceDisplayer displayer = new JceDisplayer(builder, level);
		displayer.display(this.lUserId, "lUserId");
		displayer.display(this.iOnline, "iOnline");
		displayer.display(this.sNick, "sNick");
		displayer.display(this.sAvatar, "sAvatar");
		displayer.display(this.iUserType, "iUserType");
	}

	public static final Parcelable.Creator<ChannelUserSimpleInfo> CREATOR = new Parcelable.Creator<ChannelUserSimpleInfo>()
	{
		@Override
		public ChannelUserSimpleInfo createFromParcel(Parcel parcel)
		{
			// Decodes into a new instance, so any tag missing from the bytes is left at its
			// declared default.
			byte[] bytes = parcel.createByteArray();
			JceInputStream in = new JceInputStream();
			in.warp(bytes);
			ChannelUserSimpleInfo info = new ChannelUserSimpleInfo();
			info.readFrom(in);
			return info;
		}

		@Override
		public ChannelUserSimpleInfo[] newArray(int size)
		{
			return new ChannelUserSimpleInfo[size];
		}
	};

	@Override
	public void writeToParcel(Parcel parcel, int flags)
	{
		// writeTo fills the JCE stream, and its bytes go into the Parcel as one array for CREATOR
		// to read.
		JceOutputStream out = new JceOutputStream();
		writeTo(out);
		parcel.writeByteArray(out.toByteArray());
	}

	@Override
	public int describeContents()
	{
		return 0;
	}

	public String className()
	{
		return "DOMI.ChannelUserSimpleInfo";
	}

	public String fullClassName()
	{
		return "com.duowan.DOMI.ChannelUserSimpleInfo";
	}
}
