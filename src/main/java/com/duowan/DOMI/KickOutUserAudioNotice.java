/*
 * Carries a notice of three long ids (channel, room and uid) and a guid string, encoded under JCE
 * tags 0 to 3. writeTo and readFrom walk the fields in the same tag order. Because every field is
 * a primitive or a string, no static template objects are needed when decoding. Parcel support
 * stores the writeTo bytes as one array, and CREATOR rebuilds a notice from them through readFrom.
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

public class KickOutUserAudioNotice
		extends JceStruct
		implements Cloneable, Parcelable
{

	/**
	 * Leaves all three ids at 0 and the guid empty. The setters then reassign those same values.
	 */
	public KickOutUserAudioNotice()
	{
		this.lChannelId = 0L;

		this.lRoomId = 0L;

		this.lUid = 0L;

		this.sGuid = "";
		setLChannelId(this.lChannelId);
		setLRoomId(this.lRoomId);
		setLUid(this.lUid);
		setSGuid(this.sGuid);
	}

	/**
	 * Defaults are restored first and then replaced by the four arguments through the setters,
	 * with a null guid stored as null.
	 */
	public KickOutUserAudioNotice(long lChannelId, long lRoomId, long lUid, String sGuid) {
		this.lChannelId = 0L;

		this.lRoomId = 0L;

		this.lUid = 0L;

		this.sGuid = "";
		setLChannelId(lChannelId);
		setLRoomId(lRoomId);
		setLUid(lUid);
		setSGuid(sGuid);
	}

	public String className()
	{
		return "DOMI.KickOutUserAudioNotice";
	}

	public String fullClassName()
	{
		return "com.duowan.DOMI.KickOutUserAudioNotice";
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

	public long getLUid()
	{
		return this.lUid;
	}

	public void setLUid(long lUid)
	{
		this.lUid = lUid;
	}

	public String getSGuid()
	{
		return this.sGuid;
	}

	public void setSGuid(String sGuid)
	{
		this.sGuid = sGuid;
	}

	public boolean equals(Object o)
	{
		if (this == o)
			return true;
		// Identity returns true early. A null or any object whose runtime class differs, including
		// a subclass, returns false.
		if ((o == null) || (getClass() != o.getClass()))
			return false;
		KickOutUserAudioNotice other = (KickOutUserAudioNotice)o;

		return (JceUtil.equals(this.lChannelId, other.lChannelId)) && (JceUtil.equals(this.lRoomId, other.lRoomId)) && (JceUtil.equals(this.lUid, other.lUid)) && (JceUtil.equals(this.sGuid, other.sGuid));
	}

	public int hashCode()
	{
		// Arrays.hashCode combines the four field hashes in order as 31*(31*(31*(31+a)+b)+c)+d,
		// the same fields equals compares.
		return Arrays.hashCode(new int[] { JceUtil.hashCode(this.lChannelId), JceUtil.hashCode(this.lRoomId), JceUtil.hashCode(this.lUid), JceUtil.hashCode(this.sGuid) });
	}

	public Object clone()
	{
		Object copy = null;
		try
		{
			// No exception leaves this method. If cloning is refused, copy stays null and null is
			// returned.
			copy = super.clone();
		}
		catch (CloneNotSupportedException e)
		{
		}

		return copy;
	}

	public void writeTo(JceOutputStream stream)
	{
		// The ids are written unconditionally, so even zero ids take up tags 0 to 2. Only a null
		// guid is left out of the stream.
		stream.write(this.lChannelId, 0);
		stream.write(this.lRoomId, 1);
		stream.write(this.lUid, 2);
		if (this.sGuid != null)
			stream.write(this.sGuid, 3);
	}

	public void readFrom(JceInputStream stream)
	{
		// The current field values serve as defaults for the numeric tags, and false marks each
		// tag as optional.
		setLChannelId(stream.read(this.lChannelId, 0, false));
		setLRoomId(stream.read(this.lRoomId, 1, false));
		setLUid(stream.read(this.lUid, 2, false));
		// No default string is passed here. The guid becomes whatever readString yields for tag 3.
		setSGuid(stream.readString(3, false));
	}

	public void display(StringBuilder builder, int level) {
		JceDisplayer displayer = new JceDisplayer(builder, level);
		displayer.display(this.lChannelId, "lChannelId");
		displayer.display(this.lRoomId, "lRoomId");
		displayer.display(this.lUid, "lUid");
		displayer.display(this.sGuid, "sGuid");
	}

	public void writeToParcel(Parcel parcel, int flags) {
		// Reuses the JCE encoding from writeTo as the parcel payload, so both forms share one byte
		// layout. The flags argument is ignored.
		JceOutputStream stream = new JceOutputStream();
		writeTo(stream);
		byte[] bytes = stream.toByteArray();
		parcel.writeByteArray(bytes);
	}

	public int describeContents() {
		return 0;
	}

	public static final Parcelable.Creator<KickOutUserAudioNotice> CREATOR = new Parcelable.Creator<KickOutUserAudioNotice>()
	{
		public KickOutUserAudioNotice createFromParcel(Parcel parcel)
		{
			// Rebuilds the notice by wrapping the parcel's byte array in a JceInputStream and
			// running readFrom on a new default instance.
			byte[] bytes = parcel.createByteArray();
			JceInputStream stream = new JceInputStream();
			stream.warp(bytes);
			KickOutUserAudioNotice notice = new KickOutUserAudioNotice();
			notice.readFrom(stream);
			return notice;
		}

		public KickOutUserAudioNotice[] newArray(int size) {
			return new KickOutUserAudioNotice[size];
		}
	};

	/**
	 * These fields are public and are also accessed directly by equals, hashCode, writeTo and
	 * display, so assignments made without the setters are still serialised.
	 */
	public long lChannelId = 0L;

	public long lRoomId = 0L;

	public long lUid = 0L;

	public String sGuid = "";
}
