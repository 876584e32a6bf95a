/*
 * Carries a change notice for one channel room: its channel and room ids, plus one list of user
 * ids to mark online and one to mark offline. Like the other structs it encodes through JCE tags 0
 * to 3 and travels through a Parcel as that encoding wrapped in a byte array. Decoding the two
 * lists depends on static one-element template lists that readFrom creates on first use and that
 * every instance then shares.
 */
package com.duowan.DOMI;

import android.os.Parcel;
import android.os.Parcelable;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

import java.util.ArrayList;
import java.util.Arrays;

public class ChannelUserOnlineStatusNotice extends JceStruct implements Cloneable, Parcelable
{
	/**
	 * Shared by all instances; holds a single Long 0 so the JCE reader knows the element type of
	 * tag 3. It is only read as a template and is not the list handed to the object.
	 */
	static ArrayList<Long> cache_vToOfflineUid;

	static ArrayList<Long> cache_vToOnlineUid;

	public long lChannelId = 0L;

	public long lRoomId = 0L;

	/**
	 * Both lists default to null, so a fresh notice writes only tags 0 and 1.
	 */
	public ArrayList<Long> vToOnlineUid = null;

	public ArrayList<Long> vToOfflineUid = null;

	public ChannelUserOnlineStatusNotice()
	{
		setLChannelId(this.lChannelId);
		setLRoomId(this.lRoomId);
		setVToOnlineUid(this.vToOnlineUid);
		setVToOfflineUid(this.vToOfflineUid);
	}

	/**
	 * Stores the lists by reference, so later changes to the caller's lists show up in this
	 * notice.
	 */
	public ChannelUserOnlineStatusNotice(long lChannelId, long lRoomId, ArrayList<Long> vToOnlineUid, ArrayList<Long> vToOfflineUid)
	{
		setLChannelId(lChannelId);
		setLRoomId(lRoomId);
		setVToOnlineUid(vToOnlineUid);
		setVToOfflineUid(vToOfflineUid);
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

	public ArrayList<Long> getVToOnlineUid()
	{
		return this.vToOnlineUid;
	}

	public void setVToOnlineUid(ArrayList<Long> vToOnlineUid)
	{
		this.vToOnlineUid = vToOnlineUid;
	}

	public ArrayList<Long> getVToOfflineUid()
	{
		return this.vToOfflineUid;
	}

	public void setVToOfflineUid(ArrayList<Long> vToOfflineUid)
	{
		this.vToOfflineUid = vToOfflineUid;
	}

	@Override
	public boolean equals(Object other)
	{
		if (this == other)
			return true;
		if ((other == null) || (getClass() != other.getClass()))
			return false;
		ChannelUserOnlineStatusNotice that = (ChannelUserOnlineStatusNotice)other;
		// The lists are compared through JceUtil.equals, so two notices with the same ids in the
		// same order are equal, and null matches only null.
		return (JceUtil.equals(this.lChannelId, that.lChannelId)) && (JceUtil.equals(this.lRoomId, that.lRoomId)) && (JceUtil.equals(this.vToOnlineUid, that.vToOnlineUid)) && (JceUtil.equals(this.vToOfflineUid, that.vToOfflineUid));
	}

	@Override
	public int hashCode()
	{
		return Arrays.hashCode(new int[] { JceUtil.hashCode(this.lChannelId), JceUtil.hashCode(this.lRoomId), JceUtil.hashCode(this.vToOnlineUid), JceUtil.hashCode(this.vToOfflineUid) });
	}

	@Override
	public Object clone()
	{
		Object copy = null;
		try
		{
			// Shallow copy: the clone and the original share the same two ArrayList objects.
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
		out.write(this.lChannelId, 0);
		out.write(this.lRoomId, 1);
		// A null list is left out entirely, which the reader sees as an absent tag 2 (or 3 below).
		if (this.vToOnlineUid != null)
			out.write(this.vToOnlineUid, 2);
		if (this.vToOfflineUid != null)
			out.write(this.vToOfflineUid, 3);
	}

	@Override
	public void readFrom(JceInputStream in)
	{
		setLChannelId(in.read(this.lChannelId, 0, false));
		setLRoomId(in.read(this.lRoomId, 1, false));
		// Created lazily on the first decode; after that, every readFrom on any instance reuses
		// the same template.
		if (cache_vToOnlineUid == null)
		{
			cache_vToOnlineUid = new ArrayList();
			Long zero = Long.valueOf(0L);
			cache_vToOnlineUid.add(zero);
		}
		// read returns a newly decoded list or, if tag 2 is absent, may return the template passed
		// in; the cast restores the raw list type.
		setVToOnlineUid((ArrayList)in.read(cache_vToOnlineUid, 2, false));
		if (cache_vToOfflineUid == null)
		{
			cache_vToOfflineUid = new ArrayList();
			Long zero = Long.valueOf(0L);
			cache_vToOfflineUid.add(zero);
		}
		setVToOfflineUid((ArrayList)in.read(cache_vToOfflineUid, 3, false));
	}

	@Override
	public void display(StringBuilder builder, int level)
	{
		JceDisplayer displayer = new JceDisplayer(builder, level);
		displayer.display(this.lChannelId, "lChannelId");
		displayer.display(this.lRoomId, "lRoomId");
		displayer.display(this.vToOnlineUid, "vToOnlineUid");
		displayer.display(this.vToOfflineUid, "vToOfflineUid");
	}

	public static final Parcelable.Creator<ChannelUserOnlineStatusNotice> CREATOR = new Parcelable.Creator<ChannelUserOnlineStatusNotice>()
	{
		@Override
		public ChannelUserOnlineStatusNotice createFromParcel(Parcel parcel)
		{
			// Mirrors writeToParcel: it reads the byte array back, wraps it and decodes it into a
			// new notice, whose lists stay null if tags 2 and 3 are absent.
			byte[] bytes = parcel.createByteArray();
			JceInputStream in = new JceInputStream();
			in.warp(bytes);
			ChannelUserOnlineStatusNotice notice = new ChannelUserOnlineStatusNotice();
			notice.readFrom(in);
			return notice;
		}

		@Override
		public ChannelUserOnlineStatusNotice[] newArray(int size)
		{
			return new ChannelUserOnlineStatusNotice[size];
		}
	};

	@Override
	public void writeToParcel(Parcel parcel, int flags)
	{
		// The JCE bytes, including any omitted null lists, become one byte array in the Parcel.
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
		return "DOMI.ChannelUserOnlineStatusNotice";
	}

	public String fullClassName()
	{
		return "com.duowan.DOMI.ChannelUserOnlineStatusNotice";
	}
}
