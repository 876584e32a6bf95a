/*
 * Holds a UserId struct and two long ids, channel and room, and converts them to and from Jce
 * binary form under tags 0, 1 and 2. Android parceling reuses that encoding: it writes the
 * encoding as one byte array and decodes it into a new instance. The UserId reference may be null,
 * in which case writeTo leaves out tag 0 and readFrom tolerates its absence.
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

public class DelChannelRoomVxReq extends JceStruct implements Cloneable, Parcelable {

	/**
	 * Decoding depends on writeToParcel having stored exactly one byte array. Any other parcel
	 * layout would feed the wrong bytes to readFrom.
	 */
	public static final Parcelable.Creator<DelChannelRoomVxReq> CREATOR = new Parcelable.Creator<DelChannelRoomVxReq>() {
		@Override
		public DelChannelRoomVxReq createFromParcel(Parcel parcel) {
			byte[] data = parcel.createByteArray();
			JceInputStream input = new JceInputStream();
			input.warp(data);
			DelChannelRoomVxReq result = new DelChannelRoomVxReq();
			result.readFrom(input);
			return result;
		}

		@Override
		public DelChannelRoomVxReq[] newArray(int size) {
			return new DelChannelRoomVxReq[size];
		}
	};

	public DelChannelRoomVxReq() {
		// Reassigns the initializer defaults of null, 0 and 0. No UserId is created here, so tId
		// stays null until it is set or decoded.
		setTId(tId);
		setLChannelId(lChannelId);
		setLRoomId(lRoomId);
	}

	public DelChannelRoomVxReq(UserId tId, long lChannelId, long lRoomId) {
		setTId(tId);
		setLChannelId(lChannelId);
		setLRoomId(lRoomId);
	}

	public String className() {
		return "DOMI.DelChannelRoomVxReq";
	}

	public String fullClassName() {
		return "com.duowan.DOMI.DelChannelRoomVxReq";
	}

	@Override
	public int describeContents() {
		return 0;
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

	@Override
	public boolean equals(Object o) {
		if (this == o)
			return true;
		if (o == null || getClass() != o.getClass())
			return false;
		DelChannelRoomVxReq other = (DelChannelRoomVxReq) o;
		// All three fields take part here, which is the same set that hashCode combines.
		return JceUtil.equals(tId, other.tId) && JceUtil.equals(lChannelId, other.lChannelId) && JceUtil.equals(lRoomId, other.lRoomId);
	}

	@Override
	public int hashCode() {
		// Hashes the same three fields as equals, in order, so two requests that are equal also
		// hash alike.
		return Arrays.hashCode(new int[] { JceUtil.hashCode(tId), JceUtil.hashCode(lChannelId), JceUtil.hashCode(lRoomId) });
	}

	@Override
	public Object clone() {
		Object o = null;
		try {
			// If the superclass refuses to clone, the exception is swallowed and the method
			// returns null instead of throwing.
			o = super.clone();
		} catch (CloneNotSupportedException e) {
		}
		return o;
	}

	public void writeTo(JceOutputStream _os) {
		// A null tId is skipped. For example, a request with no user, channel 7 and room 9 encodes
		// only tags 1 and 2.
		if (null != tId) {
			_os.write(tId, 0);
		}
		_os.write(lChannelId, 1);
		_os.write(lRoomId, 2);
	}

	/**
	 * Class-wide UserId passed to read as the template for tag 0. It is created lazily on the
	 * first decode and is shared by every instance of this class.
	 */
	static UserId cache_tId;

	public void readFrom(JceInputStream _is) {
		if (null == cache_tId) {
			cache_tId = new UserId();
		}
		// Tag 0 is optional. Whatever read returns is cast to UserId and replaces the current tId.
		setTId((UserId) _is.read(cache_tId, 0, false));
		setLChannelId(_is.read(lChannelId, 1, false));
		setLRoomId(_is.read(lRoomId, 2, false));
	}

	public void display(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(tId, "tId");
		_ds.display(lChannelId, "lChannelId");
		_ds.display(lRoomId, "lRoomId");
	}

	@Override
	public void writeToParcel(Parcel parcel, int flags) {
		JceOutputStream output = new JceOutputStream();
		this.writeTo(output);
		parcel.writeByteArray(output.toByteArray());
	}

	public UserId tId = null;
	public long lChannelId = 0;
	public long lRoomId = 0;
}
