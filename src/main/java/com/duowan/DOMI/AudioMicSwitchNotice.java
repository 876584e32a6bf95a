/*
 * Signals a mic switch change for one user in a channel and room, using four primitive fields
 * under JCE tags 0 to 3. Because every field is primitive, writeTo always writes all four tags,
 * and readFrom needs no static template, unlike the struct-bearing messages beside it. Parceling
 * stores the JCE encoding as a single byte array, and CREATOR decodes it into a new instance
 * through readFrom.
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

public class AudioMicSwitchNotice extends JceStruct implements Cloneable, Parcelable {

	public long lChannelId = 0L;
	public long lRoomId = 0L;
	public long lUid = 0L;
	public int iSwitch = 0;

	public AudioMicSwitchNotice() {
		setLChannelId(lChannelId);
		setLRoomId(lRoomId);
		setLUid(lUid);
		setISwitch(iSwitch);
	}

	public AudioMicSwitchNotice(long lChannelId, long lRoomId, long lUid,
			int iSwitch) {
		setLChannelId(lChannelId);
		setLRoomId(lRoomId);
		setLUid(lUid);
		setISwitch(iSwitch);
	}

	public long getLChannelId() {
		return lChannelId;
	}

	public void setLChannelId(long lChannelId) {
		this.lChannelId = lChannelId;
	}

	public long getLRoomId() {
		return lRoomId;
	}

	public void setLRoomId(long lRoomId) {
		this.lRoomId = lRoomId;
	}

	public long getLUid() {
		return lUid;
	}

	public void setLUid(long lUid) {
		this.lUid = lUid;
	}

	public int getISwitch() {
		return iSwitch;
	}

	public void setISwitch(int iSwitch) {
		this.iSwitch = iSwitch;
	}

	public boolean equals(Object o) {
		if (this == o) return true;
		if (o == null || getClass() != o.getClass()) return false;

		AudioMicSwitchNotice that = (AudioMicSwitchNotice) o;

		return JceUtil.equals(lChannelId, that.lChannelId)
				&& JceUtil.equals(lRoomId, that.lRoomId)
				&& JceUtil.equals(lUid, that.lUid)
				&& JceUtil.equals(iSwitch, that.iSwitch);
	}

	@Override
	public int hashCode() {
		// The four hashes a, b, c and d combine as (((31 + a) * 31 + b) * 31 + c) * 31 + d.
		return Arrays.hashCode(new int[] {
				JceUtil.hashCode(lChannelId), JceUtil.hashCode(lRoomId),
				JceUtil.hashCode(lUid), JceUtil.hashCode(iSwitch) });
	}

	@Override
	public Object clone() {
		Object o = null;
		try {
			o = super.clone();
		} catch (CloneNotSupportedException e) {
		}
		return o;
	}

	@Override
	public void writeTo(JceOutputStream _os) {
		// These tag numbers and types must match readFrom; changing one side makes existing
		// encodings land in the wrong field.
		_os.write(lChannelId, 0);
		_os.write(lRoomId, 1);
		_os.write(lUid, 2);
		_os.write(iSwitch, 3);
	}

	@Override
	public void readFrom(JceInputStream _is) {
		// An absent tag leaves the current value in place, since each read is optional and
		// defaults to the field itself.
		setLChannelId(_is.read(lChannelId, 0, false));
		setLRoomId(_is.read(lRoomId, 1, false));
		setLUid(_is.read(lUid, 2, false));
		setISwitch(_is.read(iSwitch, 3, false));
	}

	public String className() {
		return "DOMI.AudioMicSwitchNotice";
	}

	@Override
	public void display(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(lChannelId, "lChannelId");
		_ds.display(lRoomId, "lRoomId");
		_ds.display(lUid, "lUid");
		_ds.display(iSwitch, "iSwitch");
	}

	public static final Parcelable.Creator<AudioMicSwitchNotice> CREATOR = new Parcelable.Creator<AudioMicSwitchNotice>() {
		public AudioMicSwitchNotice createFromParcel(Parcel source) {
			byte[] s = source.createByteArray();
			JceInputStream jis = new JceInputStream();
			jis.warp(s);
			AudioMicSwitchNotice resp = new AudioMicSwitchNotice();
			resp.readFrom(jis);
			return resp;
		}

		public AudioMicSwitchNotice[] newArray(int size) {
			return new AudioMicSwitchNotice[size];
		}
	};

	@Override
	public int describeContents() {
		// Zero marks that the parcel holds no file descriptors.
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		JceOutputStream jos = new JceOutputStream();
		writeTo(jos);
		dest.writeByteArray(jos.toByteArray());
	}

	/**
	 * Returns the Java class name, while className returns the shorter JCE-style name.
	 */
	public String fullClassName() {
		return "com.duowan.DOMI.AudioMicSwitchNotice";
	}
}
