/*
 * Carries a notice that a user's microphone availability value changed in a channel and room, as
 * three long ids and one int, and turns it into and out of JCE bytes. writeTo and readFrom use
 * tags 0 to 3 in field order. The Parcel methods wrap that same JCE output as a single byte array,
 * so one encoding serves both places. Equality and hashing cover all four fields.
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

/**
 * 用户麦克风可用性状态变更的通知
 */
@SuppressWarnings({"serial","unchecked"})
public class AudioMicAvailableNotice extends JceStruct implements Cloneable,Parcelable{

	public long lChannelId = 0L;

	public long lRoomId = 0L;

	public long lUid = 0L;

	// The value is stored as an int rather than a boolean, and nothing in this class limits which
	// values it may hold.
	public int iAvailable = 0;

	// Calling the setters with the fields' own defaults leaves every field at zero.
	public AudioMicAvailableNotice() {
		setLChannelId(this.lChannelId);
		setLRoomId(this.lRoomId);
		setLUid(this.lUid);
		setIAvailable(this.iAvailable);
	}
	public AudioMicAvailableNotice(long lChannelId, long lRoomId, long lUid, int iAvailable) {
		setLChannelId(lChannelId);
		setLRoomId(lRoomId);
		setLUid(lUid);
		setIAvailable(iAvailable);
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

	public long getLUid() {
		return this.lUid;
	}
	public void setLUid(long lUid) {
		this.lUid = lUid;
	}

	public int getIAvailable() {
		return this.iAvailable;
	}
	public void setIAvailable(int iAvailable) {
		this.iAvailable = iAvailable;
	}

	public boolean equals(Object o) {
		if (this == o)
			return true;
		if (o == null || getClass() != o.getClass())
			return false;
		AudioMicAvailableNotice t = (AudioMicAvailableNotice) o;
		return (JceUtil.equals(this.lChannelId, t.lChannelId))
				&& (JceUtil.equals(this.lRoomId, t.lRoomId))
				&& (JceUtil.equals(this.lUid, t.lUid))
				&& (JceUtil.equals(this.iAvailable, t.iAvailable));
	}
	public int hashCode() {
		int[] hashCodes = new int[]{
				JceUtil.hashCode(this.lChannelId),
				JceUtil.hashCode(this.lRoomId),
				JceUtil.hashCode(this.lUid),
				JceUtil.hashCode(this.iAvailable)
		};
		// For field hashes h0 to h3 the result is 31*(31*(31*(31+h0)+h1)+h2)+h3, so the order of
		// the fields matters.
		return Arrays.hashCode(hashCodes);
	}
	public Object clone() {
		Object o = null;
		try {
			o = super.clone();
		} catch (CloneNotSupportedException e) {
		}
		return o;
	}
	public void writeTo(JceOutputStream _os) {
		_os.write(this.lChannelId, 0);
		_os.write(this.lRoomId, 1);
		_os.write(this.lUid, 2);
		// All four fields are primitive, so nothing is null-checked and every tag is always
		// written.
		_os.write(this.iAvailable, 3);
	}
	public void readFrom(JceInputStream _is) {
		setLChannelId(_is.read(this.lChannelId, 0, false));
		setLRoomId(_is.read(this.lRoomId, 1, false));
		setLUid(_is.read(this.lUid, 2, false));
		// Each read passes the field's current value next to its tag, and tag 3 here must stay in
		// step with writeTo.
		setIAvailable(_is.read(this.iAvailable, 3, false));
	}
	public void display(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(this.lChannelId, "lChannelId");
		_ds.display(this.lRoomId, "lRoomId");
		_ds.display(this.lUid, "lUid");
		_ds.display(this.iAvailable, "iAvailable");
	}

	@Override
	public void writeToParcel(Parcel parcel, int i) {
		JceOutputStream os = new JceOutputStream();
		this.writeTo(os);
		byte[] byte_data = os.toByteArray();
		parcel.writeByteArray(byte_data);
	}

	@Override
	public int describeContents() {
		// Zero says the parcel holds no special contents such as file descriptors.
		return 0;
	}

	public static final Creator<AudioMicAvailableNotice> CREATOR = new Creator<AudioMicAvailableNotice>() {

		@Override
		public AudioMicAvailableNotice[] newArray(int size) {
			return new AudioMicAvailableNotice[size];
		}

		@Override
		public AudioMicAvailableNotice createFromParcel(Parcel source) {
			byte[] _data = source.createByteArray();
			JceInputStream _is = new JceInputStream();
			_is.warp(_data);
			AudioMicAvailableNotice result = new AudioMicAvailableNotice();
			result.readFrom(_is);
			// Each call returns a new instance built from the parcel's byte array.
			return result;

		}
	};

	public String className(){
		return "DOMI.AudioMicAvailableNotice";
	}
	public String fullClassName(){
		return "com.duowan.DOMI.AudioMicAvailableNotice";
	}

}
