/*
 * Holds one room invitation and converts it to and from the JCE tag format: the inviter's ID,
 * nickname and avatar, plus a nested DomiRoomInfo for the room. writeTo and readFrom give each
 * field a fixed tag from 0 to 3. The Parcelable methods reuse that pair, so a parcel carries the
 * JCE bytes as one byte array. equals and hashCode cover the same four fields, and readFrom shares
 * one static DomiRoomInfo template across all instances.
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

// 邀请信息
public class RoomInviteInfo extends JceStruct implements Cloneable, Parcelable {
	// 邀请人ID
	public long lDomiId = 0L;

	public long getLDomiId() {
		return this.lDomiId;
	}

	public void setLDomiId(long l) {
		this.lDomiId = l;
	}

	// 邀请人昵称
	public String sNickName = "";

	public String getSNickName() {
		return this.sNickName;
	}

	public void setSNickName(String s) {
		this.sNickName = s;
	}

	// 邀请人头像
	public String sAvatar = "";

	public String getSAvatar() {
		return this.sAvatar;
	}

	public void setSAvatar(String s) {
		this.sAvatar = s;
	}

	// 邀请房间的信息
	public DomiRoomInfo tDomiRoomInfo = null;

	public DomiRoomInfo getTDomiRoomInfo() {
		return this.tDomiRoomInfo;
	}

	public void setTDomiRoomInfo(DomiRoomInfo domiRoomInfo) {
		this.tDomiRoomInfo = domiRoomInfo;
	}

	/**
	 * Passes each field's initializer value back through its setter, so a new instance starts with
	 * ID 0, an empty nickname and avatar, and no room info.
	 */
	public RoomInviteInfo() {
		setLDomiId(this.lDomiId);
		setSNickName(this.sNickName);
		setSAvatar(this.sAvatar);
		setTDomiRoomInfo(this.tDomiRoomInfo);
	}

	public RoomInviteInfo(long lDomiId, String sNickName, String sAvatar, DomiRoomInfo tDomiRoomInfo) {
		setLDomiId(lDomiId);
		setSNickName(sNickName);
		setSAvatar(sAvatar);
		setTDomiRoomInfo(tDomiRoomInfo);
	}

	/**
	 * Compares with getClass rather than instanceof, so an instance of a subclass is never equal
	 * to a RoomInviteInfo.
	 */
	public boolean equals(Object o) {
		if (this == o)
			return true;
		if (o == null || getClass() != o.getClass())
			return false;
		RoomInviteInfo p = (RoomInviteInfo) o;
		return (JceUtil.equals(this.lDomiId, p.lDomiId)) && (JceUtil.equals(this.sNickName, p.sNickName))
				&& (JceUtil.equals(this.sAvatar, p.sAvatar)) && (JceUtil.equals(this.tDomiRoomInfo, p.tDomiRoomInfo));
	}

	public int hashCode() {
		return Arrays.hashCode(new int[] { JceUtil.hashCode(this.lDomiId), JceUtil.hashCode(this.sNickName),
				JceUtil.hashCode(this.sAvatar), JceUtil.hashCode(this.tDomiRoomInfo) });
	}

	/**
	 * Returns null instead of throwing when super.clone raises CloneNotSupportedException.
	 */
	public Object clone() {
		Object o = null;
		try {
			o = super.clone();
		} catch (CloneNotSupportedException localCloneNotSupportedException) {
		}
		return o;
	}

	/**
	 * The ID at tag 0 is always written. A null nickname, avatar or room is skipped, so its tag is
	 * absent from the output.
	 */
	public void writeTo(JceOutputStream _os) {
		_os.write(this.lDomiId, 0);
		if (this.sNickName != null) {
			_os.write(this.sNickName, 1);
		}
		if (this.sAvatar != null) {
			_os.write(this.sAvatar, 2);
		}
		if (this.tDomiRoomInfo != null) {
			_os.write(this.tDomiRoomInfo, 3);
		}

	}

	/**
	 * Shared by every instance. readFrom creates it on first use and hands it to the stream as the
	 * template for tag 3.
	 */
	static DomiRoomInfo cache_tDomiRoomInfo;

	public void readFrom(JceInputStream _is) {
		// The current ID is passed as the fallback for a missing tag 0. The two string reads take
		// no current value as a fallback.
		setLDomiId(_is.read(this.lDomiId, 0, false));
		setSNickName(_is.readString(1, false));
		setSAvatar(_is.readString(2, false));

		if (cache_tDomiRoomInfo == null) {
			cache_tDomiRoomInfo = new DomiRoomInfo();
		}
		setTDomiRoomInfo((DomiRoomInfo) _is.read(cache_tDomiRoomInfo, 3, false));
	}

	public void display(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(this.lDomiId, "lDomiId");
		_ds.display(this.sNickName, "sNickName");
		_ds.display(this.sAvatar, "sAvatar");
		_ds.display(this.tDomiRoomInfo, "tDomiRoomInfo");
	}

	public int describeContents() {
		return 0;
	}

	/**
	 * Ignores the flags argument and writes the whole struct as one JCE byte array. CREATOR reads
	 * that array back with createByteArray, so both sides must keep this single-array layout.
	 */
	public void writeToParcel(Parcel parcel, int i) {
		JceOutputStream _os = new JceOutputStream();
		writeTo(_os);
		parcel.writeByteArray(_os.toByteArray());
	}

	public String className() {
		return "DOMI.RoomInviteInfo";
	}

	public String fullClassName() {
		return "com.duowan.DOMI.RoomInviteInfo";
	}

	public static final Parcelable.Creator<RoomInviteInfo> CREATOR = new Parcelable.Creator<RoomInviteInfo>() {

		public RoomInviteInfo createFromParcel(Parcel parcel) {
			byte[] bytes = parcel.createByteArray();
			JceInputStream jceInputStream = new JceInputStream();
			jceInputStream.warp(bytes);

			RoomInviteInfo jceStruct = new RoomInviteInfo();
			jceStruct.readFrom(jceInputStream);
			return jceStruct;
		}

		public RoomInviteInfo[] newArray(int i) {
			return new RoomInviteInfo[i];
		}
	};
}
