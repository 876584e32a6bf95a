/*
 * Represents a request that reports a user's microphone availability. It holds a UserId struct
 * plus a channel id, a room id and an availability int, and maps them to and from JCE tags 0 to 3.
 * Unlike the primitive fields, tId may be null: writeTo then omits tag 0, and readFrom decodes tag
 * 0 using a shared static UserId template. The Parcelable methods store the JCE bytes as one
 * Parcel byte array and rebuild the object through a default instance, so both routes share one
 * layout.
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
 * 用户麦克风可用性状态上报请求
 */
@SuppressWarnings({"serial","unchecked"})
public class AudioMicAvailableReq extends JceStruct implements Cloneable,Parcelable{

	// This field is static and shared by every instance. It is created lazily on the first
	// readFrom and then reused as the template passed in for tag 0.
	static UserId cache_tId;

	// Defaults to null, unlike the numeric fields, so callers must set it for tag 0 to be sent at
	// all.
	public UserId tId = null;

	public long lChannelId = 0L;

	public long lRoomId = 0L;

	public int iAvailable = 0;

	public AudioMicAvailableReq() {
		setTId(this.tId);
		setLChannelId(this.lChannelId);
		setLRoomId(this.lRoomId);
		setIAvailable(this.iAvailable);
	}
	public AudioMicAvailableReq(UserId tId, long lChannelId, long lRoomId, int iAvailable) {
		setTId(tId);
		setLChannelId(lChannelId);
		setLRoomId(lRoomId);
		setIAvailable(iAvailable);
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
		AudioMicAvailableReq t = (AudioMicAvailableReq) o;
		// The struct field is compared first and then the three numbers, and all four must match.
		return (JceUtil.equals(this.tId, t.tId))
				&& (JceUtil.equals(this.lChannelId, t.lChannelId))
				&& (JceUtil.equals(this.lRoomId, t.lRoomId))
				&& (JceUtil.equals(this.iAvailable, t.iAvailable));
	}
	public int hashCode() {
		int[] hashCodes = new int[]{
				JceUtil.hashCode(this.tId),
				JceUtil.hashCode(this.lChannelId),
				JceUtil.hashCode(this.lRoomId),
				JceUtil.hashCode(this.iAvailable)
		};
		return Arrays.hashCode(hashCodes);
	}
	public Object clone() {
		Object o = null;
		try {
			o = super.clone();
		} catch (CloneNotSupportedException e) {
		}
		// Null is returned only when super.clone() throws, because the catch block discards the
		// exception.
		return o;
	}
	public void writeTo(JceOutputStream _os) {
		// A null tId is skipped rather than written, so the stream then begins at tag 1.
		if (null != this.tId) {
			_os.write(this.tId, 0);
		}
		_os.write(this.lChannelId, 1);
		_os.write(this.lRoomId, 2);
		_os.write(this.iAvailable, 3);
	}
	public void readFrom(JceInputStream _is) {
		// This check runs before the read below so that a UserId template exists to pass in for
		// tag 0.
		if (null == cache_tId) {
			cache_tId = new UserId();
		}
		// The value returned by the read is cast back to UserId before it is stored.
		setTId((UserId) _is.read(cache_tId, 0, false));
		setLChannelId(_is.read(this.lChannelId, 1, false));
		setLRoomId(_is.read(this.lRoomId, 2, false));
		setIAvailable(_is.read(this.iAvailable, 3, false));
	}
	public void display(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(this.tId, "tId");
		_ds.display(this.lChannelId, "lChannelId");
		_ds.display(this.lRoomId, "lRoomId");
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
		return 0;
	}

	public static final Creator<AudioMicAvailableReq> CREATOR = new Creator<AudioMicAvailableReq>() {

		@Override
		public AudioMicAvailableReq[] newArray(int size) {
			return new AudioMicAvailableReq[size];
		}

		@Override
		public AudioMicAvailableReq createFromParcel(Parcel source) {
			byte[] _data = source.createByteArray();
			JceInputStream _is = new JceInputStream();
			_is.warp(_data);
			AudioMicAvailableReq result = new AudioMicAvailableReq();
			result.readFrom(_is);
			return result;

		}
	};

	public String className(){
		return "DOMI.AudioMicAvailableReq";
	}
	public String fullClassName(){
		return "com.duowan.DOMI.AudioMicAvailableReq";
	}

}
