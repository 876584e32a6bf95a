/*
 * Describes a room whose owner was replaced: the room ID, the new owner's UID, nickname and
 * avatar, and the old owner's UID and nickname. Each field has a fixed JCE tag from 0 to 5, shared
 * by writeTo, readFrom and display. The Parcelable path wraps those JCE bytes in a single parcel
 * byte array. equals and hashCode both cover all six fields, so a change to one set of fields
 * means changing the other.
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

// 房主被迫下麦数据
public class RoomOwnerChangeInfo extends JceStruct implements Cloneable, Parcelable {
	// 房间ID
	public long roomId = 0L;

	public long getRoomId() {
		return roomId;
	}

	public void setRoomId(long l) {
		roomId = l;
	}

	// 新房主UID
	public long uid = 0L;

	public long getUid() {
		return uid;
	}

	public void setUid(long l) {
		uid = l;
	}

	// 新房主昵称
	public String nickName = "";

	public String getNickName() {
		return nickName;
	}

	public void setNickName(String s) {
		nickName = s;
	}

	// 新房主头像
	public String avatar = "";

	public String getAvatar() {
		return avatar;
	}

	public void setAvatar(String s) {
		avatar = s;
	}

	// 原房主UID
	public long oldUid = 0L;

	public long getOldUid() {
		return oldUid;
	}

	public void setOldUid(long l) {
		oldUid = l;
	}

	// 原房主昵称
	public String oldNickName = "";

	public String getOldNickName() {
		return oldNickName;
	}

	public void setOldNickName(String s) {
		oldNickName = s;
	}

	/**
	 * Routes each initializer value back through its setter, leaving IDs at 0 and all three
	 * strings empty.
	 */
	public RoomOwnerChangeInfo() {
		setRoomId(roomId);
		setUid(uid);
		setNickName(nickName);
		setAvatar(avatar);
		setOldUid(oldUid);
		setOldNickName(oldNickName);
	}

	public RoomOwnerChangeInfo(long roomId, long uid, String nickName,
								 String avatar, long oldUid, String oldNickName) {
		setRoomId(roomId);
		setUid(uid);
		setNickName(nickName);
		setAvatar(avatar);
		setOldUid(oldUid);
		setOldNickName(oldNickName);
	}

	/**
	 * Uses getClass, so subclasses never compare equal. Otherwise all six fields must match
	 * through JceUtil.equals.
	 */
	public boolean equals(Object o) {
		if (this == o)
			return true;
		if (o == null || getClass() != o.getClass())
			return false;
		RoomOwnerChangeInfo p = (RoomOwnerChangeInfo) o;
		return (JceUtil.equals(roomId, p.roomId))
				&& (JceUtil.equals(uid, p.uid))
				&& (JceUtil.equals(nickName, p.nickName))
				&& (JceUtil.equals(avatar, p.avatar))
				&& (JceUtil.equals(oldUid, p.oldUid))
				&& (JceUtil.equals(oldNickName, p.oldNickName));
	}

	public int hashCode() {
		return Arrays.hashCode(new int[] { JceUtil.hashCode(roomId),
				JceUtil.hashCode(uid), JceUtil.hashCode(nickName),
				JceUtil.hashCode(avatar), JceUtil.hashCode(oldUid),
				JceUtil.hashCode(oldNickName) });
	}

	/**
	 * Yields null instead of an exception if super.clone raises CloneNotSupportedException.
	 */
	public Object clone() {
		Object o = null;
		try {
			o = super.clone();
		} catch (CloneNotSupportedException ex) {
		}
		return o;
	}

	/**
	 * Longs at tags 0, 1 and 4 are always written, and each string only when non-null. For
	 * example, with nickName null and the rest set, tags 0, 1, 3, 4 and 5 are emitted and tag 2 is
	 * absent.
	 */
	public void writeTo(JceOutputStream _os) {
		_os.write(roomId, 0);
		_os.write(uid, 1);
		if (nickName != null) {
			_os.write(nickName, 2);
		}
		if (avatar != null) {
			_os.write(avatar, 3);
		}
		_os.write(oldUid, 4);
		if (oldNickName != null) {
			_os.write(oldNickName, 5);
		}
	}

	/**
	 * Reads tags in the same 0-to-5 order that writeTo uses. Each long falls back to its current
	 * value if its tag is absent, while the strings get no such fallback.
	 */
	public void readFrom(JceInputStream _is) {
		setRoomId(_is.read(roomId, 0, false));
		setUid(_is.read(uid, 1, false));
		setNickName(_is.readString(2, false));
		setAvatar(_is.readString(3, false));
		setOldUid(_is.read(oldUid, 4, false));
		setOldNickName(_is.readString(5, false));
	}

	public void display(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(roomId, "roomId");
		_ds.display(uid, "uid");
		_ds.display(nickName, "nickName");
		_ds.display(avatar, "avatar");
		_ds.display(oldUid, "oldUid");
		_ds.display(oldNickName, "oldNickName");
	}

	public int describeContents() {
		return 0;
	}

	/**
	 * Serializes through writeTo into one byte array. CREATOR depends on this exact layout to
	 * rebuild the object.
	 */
	public void writeToParcel(Parcel parcel, int i) {
		JceOutputStream _os = new JceOutputStream();
		writeTo(_os);
		parcel.writeByteArray(_os.toByteArray());
	}

	public String className() {
		return "DOMI.RoomOwnerChangeInfo";
	}

	public String fullClassName() {
		return "com.duowan.DOMI.RoomOwnerChangeInfo";
	}

	public static final Parcelable.Creator<RoomOwnerChangeInfo> CREATOR = new Parcelable.Creator<RoomOwnerChangeInfo>() {

		public RoomOwnerChangeInfo createFromParcel(Parcel parcel) {
			byte[] bytes = parcel.createByteArray();
			JceInputStream jceInputStream = new JceInputStream();
			jceInputStream.warp(bytes);

			RoomOwnerChangeInfo jceStruct = new RoomOwnerChangeInfo();
			jceStruct.readFrom(jceInputStream);
			return jceStruct;
		}

		public RoomOwnerChangeInfo[] newArray(int i) {
			return new RoomOwnerChangeInfo[i];
		}
	};

}
