/*
 * Carries one invite record made of an invite id, a user id with nickname and avatar, and channel
 * and room ids. It converts that record between the tagged JCE stream, an Android Parcel and a
 * text dump. writeTo and readFrom bind the six fields to tags 0 to 5. writeToParcel and CREATOR
 * carry that same encoding as a single byte array, so both transports use one layout. equals and
 * hashCode read the same six fields, so adding a field means updating every one of these methods
 * together.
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

public class WheatInviteInfo extends JceStruct implements Cloneable,
		Parcelable {

	/**
	 * Fields are declared in tag order, from inviteId at tag 0 to lRoomId at tag 5.
	 */
	public long inviteId;
	public long uid;
	public String sNickName;
	public String sAvatar;
	public long lChannelId;
	public long lRoomId;

	/**
	 * Numbers start at zero and strings at empty, never null, so a freshly built instance writes
	 * all six tags. CREATOR relies on this state before readFrom runs.
	 */
	public WheatInviteInfo() {
		this.inviteId = 0L;
		setInviteId(this.inviteId);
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
	 * No null check is made on the strings; a null nickname or avatar stays null and is simply
	 * omitted by writeTo.
	 */
	public WheatInviteInfo(long inviteId, long uid, String sNickName,
			String sAvatar, long lChannelId, long lRoomId) {
		setInviteId(inviteId);
		setUid(uid);
		setSNickName(sNickName);
		setSAvatar(sAvatar);
		setLChannelId(lChannelId);
		setLRoomId(lRoomId);
	}

	public long getInviteId() {
		return this.inviteId;
	}

	public void setInviteId(long inviteId) {
		this.inviteId = inviteId;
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
	 * The getClass test makes instances of any subclass unequal to this type. Fields are compared
	 * in tag order, stopping at the first mismatch.
	 */
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if ((obj == null) || (getClass() != obj.getClass()))
			return false;
		WheatInviteInfo other = (WheatInviteInfo) obj;
		return (JceUtil.equals(this.inviteId, other.inviteId))
				&& (JceUtil.equals(this.uid, other.uid))
				&& (JceUtil.equals(this.sNickName,
						other.sNickName))
				&& (JceUtil.equals(this.sAvatar, other.sAvatar))
				&& (JceUtil.equals(this.lChannelId,
						other.lChannelId))
				&& (JceUtil.equals(this.lRoomId, other.lRoomId));
	}

	public int hashCode() {
		return Arrays.hashCode(new int[] { JceUtil.hashCode(this.inviteId),
				JceUtil.hashCode(this.uid), JceUtil.hashCode(this.sNickName),
				JceUtil.hashCode(this.sAvatar),
				JceUtil.hashCode(this.lChannelId),
				JceUtil.hashCode(this.lRoomId) });
	}

	/**
	 * When super.clone throws CloneNotSupportedException, the exception is discarded and null
	 * comes back to the caller.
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
	 * Writes inviteId, uid, lChannelId and lRoomId unconditionally under tags 0, 1, 4 and 5. The
	 * two strings go under tags 2 and 3 only when non-null, so a null avatar leaves a gap between
	 * tag 2 and tag 4.
	 */
	public void writeTo(JceOutputStream os) {
		os.write(this.inviteId, 0);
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
	 * Reads the same tags in the same order, none required. The numeric field passed in picks the
	 * long overload. Tag numbers must stay identical to writeTo, or stored data decodes into the
	 * wrong fields.
	 */
	public void readFrom(JceInputStream is) {
		setInviteId(is.read(this.inviteId, 0, false));
		setUid(is.read(this.uid, 1, false));
		setSNickName(is.readString(2, false));
		setSAvatar(is.readString(3, false));
		setLChannelId(is.read(this.lChannelId, 4, false));
		setLRoomId(is.read(this.lRoomId, 5, false));
	}

	/**
	 * Emits the six fields, labelled by name and in tag order, at the given indent level.
	 */
	public void display(StringBuilder sb, int level) {
		JceDisplayer displayer = new JceDisplayer(sb,
				level);
		displayer.display(this.inviteId, "inviteId");
		displayer.display(this.uid, "uid");
		displayer.display(this.sNickName, "sNickName");
		displayer.display(this.sAvatar, "sAvatar");
		displayer.display(this.lChannelId, "lChannelId");
		displayer.display(this.lRoomId, "lRoomId");
	}

	public static final Parcelable.Creator<WheatInviteInfo> CREATOR = new Parcelable.Creator<WheatInviteInfo>() {
		@Override
		public WheatInviteInfo createFromParcel(Parcel source) {
			byte[] data = source.createByteArray();
			JceInputStream jis = new JceInputStream();
			jis.warp(data);

			WheatInviteInfo _t = new WheatInviteInfo();
			_t.readFrom(jis);

			return _t;
		}

		@Override
		public WheatInviteInfo[] newArray(int size) {
			return new WheatInviteInfo[size];
		}
	};

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// The flags argument is not used. The record is JCE-encoded through writeTo and stored as
		// one byte array, matching the createByteArray call in CREATOR.
		JceOutputStream jos = new JceOutputStream();
		writeTo(jos);
		dest.writeByteArray(jos.toByteArray());
	}

	public String className() {
		return "DOMI.WheatInviteInfo";
	}

	public String fullClassName() {
		return "com.duowan.DOMI.WheatInviteInfo";
	}
}
