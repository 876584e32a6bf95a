/*
 * Carries a per-user volume map for a channel and room, encoded as JCE tags 0 to 2. It travels
 * between Android components as a parcel holding those JCE bytes. writeTo always writes both ids
 * but skips the map when it is null. readFrom reads every tag as optional and keeps the current id
 * values when a tag is absent. Decoding the map relies on a static sample map, mUidVolumeCache,
 * which is built on the first read and shared by all instances.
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
import java.util.HashMap;
import java.util.Map;

//麦位音量通知
public class AudioMicSpeakNotice extends JceStruct implements Cloneable, Parcelable {

	public long lChannelId = 0L;
	public long lRoomId = 0L;
	public Map<Long, Integer> mUidVolume = null;

	public AudioMicSpeakNotice() {
		setLChannelId(lChannelId);
		setLRoomId(lRoomId);
		setMUidVolume(mUidVolume);
	}

	public AudioMicSpeakNotice(long lChannelId, long lRoomId,
			Map<Long, Integer> mUidVolume) {
		setLChannelId(lChannelId);
		setLRoomId(lRoomId);
		setMUidVolume(mUidVolume);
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

	public Map<Long, Integer> getMUidVolume() {
		return mUidVolume;
	}

	public void setMUidVolume(Map<Long, Integer> mUidVolume) {
		this.mUidVolume = mUidVolume;
	}

	public boolean equals(Object o) {
		if (this == o) return true;
		if (o == null || getClass() != o.getClass()) return false;

		AudioMicSpeakNotice that = (AudioMicSpeakNotice) o;

		// Compares the two ids and the map; because the classes must match exactly, a subclass
		// instance never equals this class.
		return JceUtil.equals(lChannelId, that.lChannelId)
				&& JceUtil.equals(lRoomId, that.lRoomId)
				&& JceUtil.equals(mUidVolume, that.mUidVolume);
	}

	@Override
	public int hashCode() {
		// Field order matters here: with hashes a, b and c the result is ((31 + a) * 31 + b) * 31
		// + c.
		return Arrays.hashCode(new int[] {
				JceUtil.hashCode(lChannelId), JceUtil.hashCode(lRoomId),
				JceUtil.hashCode(mUidVolume) });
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
		_os.write(lChannelId, 0);
		_os.write(lRoomId, 1);
		// These tags must stay matched with readFrom; a null map writes nothing for tag 2.
		if (null != mUidVolume) {
			_os.write(mUidVolume, 2);
		}
	}

	/**
	 * Shared by all instances and read only as a type template, never as data.
	 */
	static Map<Long, Integer> mUidVolumeCache;

	@Override
	public void readFrom(JceInputStream _is) {
		setLChannelId(_is.read(lChannelId, 0, false));
		setLRoomId(_is.read(lRoomId, 1, false));
		if (null == mUidVolumeCache) {
			// sample entry tells the stream the key and value types
			mUidVolumeCache = new HashMap<Long, Integer>();
			long _lKey0 = 0;
			int _iValue0 = 0;
			mUidVolumeCache.put(_lKey0, _iValue0);
		}
		// The cast is unchecked; the map's element types come from the sample entry in
		// mUidVolumeCache.
		setMUidVolume((Map<Long, Integer>) _is.read(mUidVolumeCache, 2, false));
	}

	public String className() {
		return "DOMI.AudioMicSpeakNotice";
	}

	@Override
	public void display(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(lChannelId, "lChannelId");
		_ds.display(lRoomId, "lRoomId");
		_ds.display(mUidVolume, "mUidVolume");
	}

	public static final Parcelable.Creator<AudioMicSpeakNotice> CREATOR = new Parcelable.Creator<AudioMicSpeakNotice>() {
		public AudioMicSpeakNotice createFromParcel(Parcel source) {
			byte[] s = source.createByteArray();
			JceInputStream jis = new JceInputStream();
			jis.warp(s);
			AudioMicSpeakNotice resp = new AudioMicSpeakNotice();
			resp.readFrom(jis);
			return resp;
		}

		public AudioMicSpeakNotice[] newArray(int size) {
			return new AudioMicSpeakNotice[size];
		}
	};

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		JceOutputStream jos = new JceOutputStream();
		writeTo(jos);
		dest.writeByteArray(jos.toByteArray());
	}

	public String fullClassName() {
		return "com.duowan.DOMI.AudioMicSpeakNotice";
	}
}
