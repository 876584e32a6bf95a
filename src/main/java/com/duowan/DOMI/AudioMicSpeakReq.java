/*
 * Carries a user's speaking volume for a channel and room as four JCE fields with tags 0 to 3, and
 * lets the same bytes travel in an Android parcel. writeTo emits the user struct only when it is
 * non-null and always emits the channel, room and volume. readFrom reads the same tags in the same
 * order, each as optional. The static tIdCache gives readFrom a UserId template and is shared
 * across instances.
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

//声麦说话音量请求
public class AudioMicSpeakReq extends JceStruct implements Cloneable, Parcelable {

	public UserId tId = null;
	public long lChannelId = 0L;
	public long lRoomId = 0L;
	public int iVolume = 0;

	public AudioMicSpeakReq() {
		setTId(tId);
		setLChannelId(lChannelId);
		setLRoomId(lRoomId);
		setIVolume(iVolume);
	}

	public AudioMicSpeakReq(UserId tId, long lChannelId, long lRoomId, int iVolume) {
		setTId(tId);
		setLChannelId(lChannelId);
		setLRoomId(lRoomId);
		setIVolume(iVolume);
	}

	public UserId getTId() {
		return tId;
	}

	public void setTId(UserId tId) {
		this.tId = tId;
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

	public int getIVolume() {
		return iVolume;
	}

	public void setIVolume(int iVolume) {
		this.iVolume = iVolume;
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		if (o == null || getClass() != o.getClass()) return false;

		AudioMicSpeakReq that = (AudioMicSpeakReq) o;

		return JceUtil.equals(tId, that.tId)
				&& JceUtil.equals(lChannelId, that.lChannelId)
				&& JceUtil.equals(lRoomId, that.lRoomId)
				&& JceUtil.equals(iVolume, that.iVolume);
	}

	@Override
	public int hashCode() {
		// With field hashes a, b, c and d in this order, the result is (((31 + a) * 31 + b) * 31 +
		// c) * 31 + d, so reordering the array changes every hash.
		return Arrays.hashCode(new int[] {
				JceUtil.hashCode(tId), JceUtil.hashCode(lChannelId),
				JceUtil.hashCode(lRoomId), JceUtil.hashCode(iVolume) });
	}

	@Override
	public Object clone() {
		Object o = null;
		try {
			// If cloning throws, the exception is swallowed and null is returned, so callers must
			// handle a null result.
			o = super.clone();
		} catch (CloneNotSupportedException e) {
		}
		return o;
	}

	@Override
	public void writeTo(JceOutputStream _os) {
		// Skipping a null user keeps tag 0 out of the output, and the reader then relies on its
		// optional read.
		if (null != tId) {
			_os.write(tId, 0);
		}
		_os.write(lChannelId, 1);
		_os.write(lRoomId, 2);
		_os.write(iVolume, 3);
	}

	static UserId tIdCache;

	@Override
	public void readFrom(JceInputStream _is) {
		if (null == tIdCache) {
			tIdCache = new UserId();
		}
		setTId((UserId) _is.read(tIdCache, 0, false));
		// Each primitive read passes the current field value as its default, so an absent tag
		// leaves that field unchanged, for example 0 on a fresh instance.
		setLChannelId(_is.read(lChannelId, 1, false));
		setLRoomId(_is.read(lRoomId, 2, false));
		setIVolume(_is.read(iVolume, 3, false));
	}

	public String className() {
		return "DOMI.AudioMicSpeakReq";
	}

	@Override
	public void display(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(tId, "tId");
		_ds.display(lChannelId, "lChannelId");
		_ds.display(lRoomId, "lRoomId");
		_ds.display(iVolume, "iVolume");
	}

	public static final Parcelable.Creator<AudioMicSpeakReq> CREATOR = new Parcelable.Creator<AudioMicSpeakReq>() {
		public AudioMicSpeakReq createFromParcel(Parcel source) {
			byte[] s = source.createByteArray();
			JceInputStream jis = new JceInputStream();
			jis.warp(s);
			AudioMicSpeakReq resp = new AudioMicSpeakReq();
			resp.readFrom(jis);
			return resp;
		}

		public AudioMicSpeakReq[] newArray(int size) {
			return new AudioMicSpeakReq[size];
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
		return "com.duowan.DOMI.AudioMicSpeakReq";
	}
}
