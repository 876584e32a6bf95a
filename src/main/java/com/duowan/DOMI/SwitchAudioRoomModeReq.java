/*
 * Bundles a UserId with a channel id, a room id and an audio mode number as a JCE request struct
 * that also implements Parcelable. writeTo and readFrom use tags 0 to 3, with the UserId as a
 * nested struct under tag 0. The Parcel path reuses that encoding as one byte array. A static
 * UserId shared by all instances is created on the first readFrom and handed to the stream when
 * decoding tag 0.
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

public class SwitchAudioRoomModeReq extends JceStruct implements Cloneable, Parcelable {
	public UserId tId = null;
	public long lChannelId = 0L;
	public long lRoomId = 0L;
	public int iAudioMode = 0;

	/**
	 * tId stays null after this constructor, and writeTo omits tag 0 while it is null.
	 */
	public SwitchAudioRoomModeReq() {
		setTId(this.tId);
		setLChannelId(this.lChannelId);
		setLRoomId(this.lRoomId);
		setIAudioMode(this.iAudioMode);
	}

	public SwitchAudioRoomModeReq(UserId tId, long lChannelId, long lRoomId, int iAudioMode) {
		setTId(tId);
		setLChannelId(lChannelId);
		setLRoomId(lRoomId);
		setIAudioMode(iAudioMode);
	}

	public UserId getTId() {
		return this.tId;
	}

	public void setTId(UserId tId) {
		this.tId = tId;
	}

	public long getLChannelId() {
		return this.lChannelId;
	}

	public void setLChannelId(long lChannelId) {
		this.lChannelId = lChannelId;
	}

	public long getLRoomId() {
		return this.lRoomId;
	}

	public void setLRoomId(long lRoomId) {
		this.lRoomId = lRoomId;
	}

	public int getIAudioMode() {
		return this.iAudioMode;
	}

	public void setIAudioMode(int iAudioMode) {
		this.iAudioMode = iAudioMode;
	}

	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if ((obj == null) || (getClass() != obj.getClass())) {
			return false;
		}
		SwitchAudioRoomModeReq other = (SwitchAudioRoomModeReq) obj;
		// Covers all four fields, the same set that hashCode combines.
		return ((JceUtil.equals(this.tId, other.tId)) && (JceUtil.equals(this.lChannelId, other.lChannelId)) && (JceUtil.equals(this.lRoomId, other.lRoomId)) && (JceUtil.equals(this.iAudioMode, other.iAudioMode)));
	}

	public int hashCode() {
		return Arrays.hashCode(new int[] { JceUtil.hashCode(this.tId), JceUtil.hashCode(this.lChannelId), JceUtil.hashCode(this.lRoomId), JceUtil.hashCode(this.iAudioMode) });
	}

	public Object clone() {
		Object o = null;
		try {
			o = super.clone();
		} catch (CloneNotSupportedException e) {
		}
		return o;
	}

	public void writeTo(JceOutputStream os) {
		// A null tId writes nothing for tag 0, while the three numbers are always written, zero
		// included.
		if (this.tId != null) {
			os.write(this.tId, 0);
		}
		os.write(this.lChannelId, 1);
		os.write(this.lRoomId, 2);
		os.write(this.iAudioMode, 3);
	}

	public void readFrom(JceInputStream is) {
		// Lazily creates the shared static UserId on the first decode, and every later readFrom of
		// this class reuses it.
		if (cache_tId == null) {
			cache_tId = new UserId();
		}
		// The stream's result for tag 0 is cast back to UserId and stored as tId.
		setTId((UserId) is.read(cache_tId, 0, false));
		// The numeric reads fall back to the current field values when their tag is absent.
		setLChannelId(is.read(this.lChannelId, 1, false));
		setLRoomId(is.read(this.lRoomId, 2, false));
		setIAudioMode(is.read(this.iAudioMode, 3, false));
	}

	public void display(StringBuilder sb, int level) {
		JceDisplayer displayer = new JceDisplayer(sb, level);
		displayer.display(this.tId, "tId");
		displayer.display(this.lChannelId, "lChannelId");
		displayer.display(this.lRoomId, "lRoomId");
		displayer.display(this.iAudioMode, "iAudioMode");
	}

	public int describeContents() {
		return 0;
	}

	public void writeToParcel(Parcel out, int flags) {
		JceOutputStream os = new JceOutputStream();
		writeTo(os);
		out.writeByteArray(os.toByteArray());
	}

	/**
	 * Rebuilds a request by decoding the parcel's byte array into a default-constructed instance,
	 * mirroring writeToParcel.
	 */
	public static final Parcelable.Creator<SwitchAudioRoomModeReq> CREATOR = new Parcelable.Creator<SwitchAudioRoomModeReq>()

	{
		public SwitchAudioRoomModeReq createFromParcel(Parcel in) {
			byte[] readbuff = in.createByteArray();
			JceInputStream is = new JceInputStream();
			is.warp(readbuff);
			SwitchAudioRoomModeReq req = new SwitchAudioRoomModeReq();
			req.readFrom(is);
			return req;
		}

		public SwitchAudioRoomModeReq[] newArray(int size) {
			return new SwitchAudioRoomModeReq[size];
		}
	};
	/**
	 * Shared by all instances and set only by readFrom, it stays null until the first decode.
	 */
	static UserId cache_tId;

	public String className() {
		return "DOMI.SwitchAudioRoomModeReq";
	}

	public String fullClassName() {
		return "com.duowan.DOMI.SwitchAudioRoomModeReq";
	}

}
