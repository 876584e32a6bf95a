/*
 * Carries a notice of a switch value for one user in a given channel and room, as three long ids
 * and an int, and converts it to and from JCE bytes. writeTo emits tags 0 to 3 in field order, and
 * readFrom reads them back under the same tags, passing each field's current value along.
 * writeToParcel and CREATOR reuse this encoding by storing the JCE output as a single Parcel byte
 * array. Because every field is primitive, no tag is ever skipped when writing.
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
 * 房间内强制打开麦开关的通知
 */
@SuppressWarnings({"serial","unchecked"})
public class AudioForceMicSwitchNotice extends JceStruct implements Cloneable,Parcelable{

	public long lChannelId = 0L;

	public long lRoomId = 0L;

	public long lUid = 0L;

	public int iSwitch = 0;

	public AudioForceMicSwitchNotice() {
		setLChannelId(this.lChannelId);
		setLRoomId(this.lRoomId);
		setLUid(this.lUid);
		setISwitch(this.iSwitch);
	}
	public AudioForceMicSwitchNotice(long lChannelId, long lRoomId, long lUid, int iSwitch) {
		setLChannelId(lChannelId);
		setLRoomId(lRoomId);
		setLUid(lUid);
		setISwitch(iSwitch);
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

	public int getISwitch() {
		return this.iSwitch;
	}
	public void setISwitch(int iSwitch) {
		this.iSwitch = iSwitch;
	}

	public boolean equals(Object o) {
		if (this == o)
			return true;
		// The check compares getClass rather than using instanceof, so an instance of a subclass
		// never equals an instance of this class.
		if (o == null || getClass() != o.getClass())
			return false;
		AudioForceMicSwitchNotice t = (AudioForceMicSwitchNotice) o;
		return (JceUtil.equals(this.lChannelId, t.lChannelId))
				&& (JceUtil.equals(this.lRoomId, t.lRoomId))
				&& (JceUtil.equals(this.lUid, t.lUid))
				&& (JceUtil.equals(this.iSwitch, t.iSwitch));
	}
	public int hashCode() {
		int[] hashCodes = new int[]{
				JceUtil.hashCode(this.lChannelId),
				JceUtil.hashCode(this.lRoomId),
				JceUtil.hashCode(this.lUid),
				JceUtil.hashCode(this.iSwitch)
		};
		// The per-field hashes combine as 31*(31*(31*(31+h0)+h1)+h2)+h3, so two notices that
		// differ only by swapped ids usually hash differently.
		return Arrays.hashCode(hashCodes);
	}
	public Object clone() {
		Object o = null;
		try {
			o = super.clone();
		} catch (CloneNotSupportedException e) {
		}
		// Returns null if super.clone() throws CloneNotSupportedException, which is caught and
		// ignored here.
		return o;
	}
	public void writeTo(JceOutputStream _os) {
		_os.write(this.lChannelId, 0);
		_os.write(this.lRoomId, 1);
		_os.write(this.lUid, 2);
		// The tag numbers are the wire contract, and readFrom must use the same four tags in step
		// with this method.
		_os.write(this.iSwitch, 3);
	}
	public void readFrom(JceInputStream _is) {
		setLChannelId(_is.read(this.lChannelId, 0, false));
		setLRoomId(_is.read(this.lRoomId, 1, false));
		setLUid(_is.read(this.lUid, 2, false));
		setISwitch(_is.read(this.iSwitch, 3, false));
	}
	public void display(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(this.lChannelId, "lChannelId");
		_ds.display(this.lRoomId, "lRoomId");
		_ds.display(this.lUid, "lUid");
		_ds.display(this.iSwitch, "iSwitch");
	}

	@Override
	public void writeToParcel(Parcel parcel, int i) {
		JceOutputStream os = new JceOutputStream();
		this.writeTo(os);
		byte[] byte_data = os.toByteArray();
		// Only the JCE bytes go into the parcel, and the flags argument i is not used.
		parcel.writeByteArray(byte_data);
	}

	@Override
	public int describeContents() {
		return 0;
	}

	public static final Creator<AudioForceMicSwitchNotice> CREATOR = new Creator<AudioForceMicSwitchNotice>() {

		@Override
		public AudioForceMicSwitchNotice[] newArray(int size) {
			return new AudioForceMicSwitchNotice[size];
		}

		@Override
		public AudioForceMicSwitchNotice createFromParcel(Parcel source) {
			byte[] _data = source.createByteArray();
			JceInputStream _is = new JceInputStream();
			_is.warp(_data);
			// Starts from the default instance, with all fields zero, and readFrom then overwrites
			// the fields from the bytes.
			AudioForceMicSwitchNotice result = new AudioForceMicSwitchNotice();
			result.readFrom(_is);
			return result;

		}
	};

	public String className(){
		return "DOMI.AudioForceMicSwitchNotice";
	}
	public String fullClassName(){
		return "com.duowan.DOMI.AudioForceMicSwitchNotice";
	}

}
