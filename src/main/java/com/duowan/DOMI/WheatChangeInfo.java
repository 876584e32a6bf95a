/*
 * Carries one change record made of a type code, a user id with nickname and avatar, and channel
 * and room ids. It converts that record between the tagged JCE stream, an Android Parcel and a
 * text dump. writeTo and readFrom bind the six fields to tags 0 to 5, and the Parcel methods wrap
 * that same encoding in one byte array. equals and hashCode compare the same six fields, so any
 * new field must be added to all of these methods at once.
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

public class WheatChangeInfo extends JceStruct implements Cloneable,
		Parcelable {

	/**
	 * Fields are declared in tag order, from iType at tag 0 to lRoomId at tag 5.
	 */
	public int iType;
	public long uid;
	public String sNickName;
	public String sAvatar;
	public long lChannelId;
	public long lRoomId;

	/**
	 * Zeroes the numbers and sets the strings to empty rather than null, so writeTo on a fresh
	 * instance emits all six tags. CREATOR starts from this state before readFrom overwrites it.
	 */
	public WheatChangeInfo() {
		this.iType = 0;
		setIType(this.iType);
		this.uid = 0L;
		setUid(this.uid);
		this.sNickName = "";
		setSNickName(this.sNickName);
		this.sAvatar = "";
		setSAvatar(this.sAvatar);
		this.lChannelId = 0L;
		setLChannelId(this.lChannelId);
		this.lRoomId = 0L;
		setLRoomId(this.lRoomId);
	}

	/**
	 * Stores the arguments as given; a null nickname or avatar is not replaced and will be left
	 * out by writeTo.
	 */
	public WheatChangeInfo(int iType, long uid, String sNickName,
			String sAvatar, long lChannelId, long lRoomId) {
		setIType(iType);
		setUid(uid);
		setSNickName(sNickName);
		setSAvatar(sAvatar);
		setLChannelId(lChannelId);
		setLRoomId(lRoomId);
	}

	public int getIType() {
		return this.iType;
	}

	public void setIType(int iType) {
		this.iType = iType;
	}

	public long getUid() {
		return this.uid;
	}

	public void setUid(long uid) {
		this.uid = uid;
	}

	public String getSNickName() {
		return this.sNickName;
	}

	public void setSNickName(String sNickName) {
		this.sNickName = sNickName;
	}

	public String getSAvatar() {
		return this.sAvatar;
	}

	public void setSAvatar(String sAvatar) {
		this.sAvatar = sAvatar;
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

	/**
	 * Because of the getClass comparison, a subclass is never equal to this type, even when all
	 * six fields match.
	 */
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if ((obj == null) || (getClass() != obj.getClass()))
			return false;
		WheatChangeInfo other = (WheatChangeInfo) obj;
		return (JceUtil.equals(this.iType, other.iType))
				&& (JceUtil.equals(this.uid, other.uid))
				&& (JceUtil.equals(this.sNickName,
						other.sNickName))
				&& (JceUtil.equals(this.sAvatar, other.sAvatar))
				&& (JceUtil.equals(this.lChannelId,
						other.lChannelId))
				&& (JceUtil.equals(this.lRoomId, other.lRoomId));
	}

	public int hashCode() {
		return Arrays.hashCode(new int[] { JceUtil.hashCode(this.iType),
				JceUtil.hashCode(this.uid), JceUtil.hashCode(this.sNickName),
				JceUtil.hashCode(this.sAvatar), JceUtil.hashCode(this.lChannelId),
				JceUtil.hashCode(this.lRoomId) });
	}

	/**
	 * Yields null when super.clone throws CloneNotSupportedException, because the catch block
	 * discards the exception.
	 */
	public Object clone() {
		Object cloned = null;
		try {
			cloned = super.clone();
		} catch (CloneNotSupportedException e) {
		}
		return cloned;
	}

	/**
	 * Tags 0, 1, 4 and 5 are always written. Tags 2 and 3 are skipped when the string is null, so
	 * the stream may jump from tag 1 straight to tag 4.
	 */
	public void writeTo(JceOutputStream os) {
		os.write(this.iType, 0);
		os.write(this.uid, 1);
		if (this.sNickName != null) {
			os.write(this.sNickName, 2);
		}
		if (this.sAvatar != null) {
			os.write(this.sAvatar, 3);
		}
		os.write(this.lChannelId, 4);
		os.write(this.lRoomId, 5);
	}

	/**
	 * Reads each tag as not required, in writeTo's order. The current numeric value chooses the
	 * int or long overload. Renumbering a tag here without the same change in writeTo misreads
	 * data written under the old numbering.
	 */
	public void readFrom(JceInputStream is) {
		setIType(is.read(this.iType, 0, false));
		setUid(is.read(this.uid, 1, false));
		setSNickName(is.readString(2, false));
		setSAvatar(is.readString(3, false));
		setLChannelId(is.read(this.lChannelId, 4, false));
		setLRoomId(is.read(this.lRoomId, 5, false));
	}

	/**
	 * Lists the six fields, in tag order, at the given indent level.
	 */
	public void display(StringBuilder sb, int level) {
		JceDisplayer displayer = new JceDisplayer(sb,
				level);
		displayer.display(this.iType, "iType");
		displayer.display(this.uid, "uid");
		displayer.display(this.sNickName, "sNickName");
		displayer.display(this.sAvatar, "sAvatar");
		displayer.display(this.lChannelId, "lChannelId");
		displayer.display(this.lRoomId, "lRoomId");
	}

	public static final Parcelable.Creator<WheatChangeInfo> CREATOR = new Parcelable.Creator<WheatChangeInfo>() {
		@Override
		public WheatChangeInfo createFromParcel(Parcel source) {
			byte[] data = source.createByteArray();
			JceInputStream jis = new JceInputStream();
			jis.warp(data);

			WheatChangeInfo _t = new WheatChangeInfo();
			_t.readFrom(jis);

			return _t;
		}

		@Override
		public WheatChangeInfo[] newArray(int size) {
			return new WheatChangeInfo[size];
		}
	};

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// The flags argument is not used. The whole record travels as one JCE-encoded byte array,
		// which CREATOR reads back with createByteArray.
		JceOutputStream jos = new JceOutputStream();
		writeTo(jos);
		dest.writeByteArray(jos.toByteArray());
	}

	public String className() {
		return "DOMI.WheatChangeInfo";
	}

	public String fullClassName() {
		return "com.duowan.DOMI.WheatChangeInfo";
	}
}
