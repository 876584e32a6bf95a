/*
 * Holds a request made of a user id, a channel id, a room id and a switch value, and moves it
 * between JCE bytes and an Android Parcel. writeTo emits the fields under tags 0 to 3 and readFrom
 * reads the same tags back. writeToParcel and CREATOR wrap those two methods around one byte
 * array, so a Parcel round trip is a JCE round trip. equals, hashCode and display all cover the
 * same four fields.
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

public class AudioMicSwitchReq extends JceStruct implements Cloneable, Parcelable{
	/**
	 * Template shared by every instance, created on the first readFrom and handed to the stream
	 * when tag 0 is read.
	 */
	static UserId cache_tId;
	public  UserId tId = null;

	/**
	 * 频道id，指定在哪个频道上进行此操作
	 */
	public  long lChannelId = 0;

	/**
	 * 房间id，指定在哪个房间上进行此操作
	 */
	public  long lRoomId = 0;

	/**
	 * 操作
	 */
	public  int iSwitch = 0;

	/**
	 * Each setter receives the field's own initializer, so a new object keeps null, 0, 0 and 0.
	 */
	public AudioMicSwitchReq() {
		setTId(tId);
		setLChannelId(lChannelId);
		setLRoomId(lRoomId);
		setISwitch(iSwitch);
	}

	public AudioMicSwitchReq(UserId tId, long lChannelId, long lRoomId, int iSwitch) {
		setTId(tId);
		setLChannelId(lChannelId);
		setLRoomId(lRoomId);
		setISwitch(iSwitch);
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


	public int getISwitch() {
		return iSwitch;
	}

	public void setISwitch(int iSwitch) {
		this.iSwitch = iSwitch;
	}


	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		if (o == null || getClass() != o.getClass()) return false;

		AudioMicSwitchReq that = (AudioMicSwitchReq) o;

		// Fields compare in declaration order and stop at the first difference; hashCode uses the
		// same four fields, so equal objects get equal hashes.
		if (!JceUtil.equals(tId, that.tId)) return false;
		if (!JceUtil.equals(lChannelId, that.lChannelId)) return false;
		if (!JceUtil.equals(lRoomId, that.lRoomId)) return false;
		if (!JceUtil.equals(iSwitch, that.iSwitch)) return false;
		return true;
	}

	@Override
	public int hashCode() {
		int[] result = {
				JceUtil.hashCode(tId),
				JceUtil.hashCode(lChannelId),
				JceUtil.hashCode(lRoomId),
				JceUtil.hashCode(iSwitch)
		};
		// Arrays.hashCode starts at 1 and folds result = 31 * result + element, so the hashes {a,
		// b, c, d} give 923521 + 29791a + 961b + 31c + d, wrapping on int overflow.
		return Arrays.hashCode(result);
	}

	public Object clone() {
		Object o = null;
		try {
			// The copy is shallow: the clone shares the same tId object, so a change made through
			// one copy shows in the other. If super.clone throws, the exception is dropped and
			// null is returned.
			o = super.clone();
		} catch (CloneNotSupportedException ignored) {
		}
		return o;
	}

	@Override
	public void writeTo(JceOutputStream _os) {
		// A null tId is left out, while the three numbers are written even when they are 0.
		if (null != this.tId) {
			_os.write(tId, 0);
		}
		_os.write(lChannelId, 1);
		_os.write(lRoomId, 2);
		_os.write(iSwitch, 3);
	}

	@Override
	public void readFrom(JceInputStream _is) {
		if (null == cache_tId) {
			cache_tId = new UserId();
		}
		// Tags must match writeTo; moving a field to another tag breaks bytes exchanged with peers
		// that use the old layout. Each numeric read also takes the field's current value.
		setTId((UserId) _is.read(cache_tId, 0, false));
		setLChannelId(_is.read(lChannelId, 1, false));
		setLRoomId(_is.read(lRoomId, 2, false));
		setISwitch(_is.read(iSwitch, 3, false));
	}

	public void display(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(tId, "tId");
		_ds.display(lChannelId, "lChannelId");
		_ds.display(lRoomId, "lRoomId");
		_ds.display(iSwitch, "iSwitch");
	}

	public String className() {
		return "DOMI.AudioMicSwitchReq";
	}

	public String fullClassName() {
		return "com.duowan.DOMI.AudioMicSwitchReq";
	}

	public static final Parcelable.Creator<AudioMicSwitchReq> CREATOR = new Parcelable.Creator<AudioMicSwitchReq>() {
		@Override
		public AudioMicSwitchReq createFromParcel(Parcel source) {
			// Reads exactly the byte array that writeToParcel wrote, so the two must stay paired.
			byte[] mData = source.createByteArray();
			JceInputStream _is = new JceInputStream();
			_is.warp(mData);
			AudioMicSwitchReq s = new AudioMicSwitchReq();
			s.readFrom(_is);
			return s;
		}

		@Override
		public AudioMicSwitchReq[] newArray(int size) {
			return new AudioMicSwitchReq[size];
		}
	};

	@Override
	public int describeContents() {
		// 0 declares that the flattened contents hold no file descriptors.
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// flags is ignored; the whole object goes into the Parcel as one JCE byte array.
		JceOutputStream _os = new JceOutputStream();
		this.writeTo(_os);
		dest.writeByteArray(_os.toByteArray());
	}
}
