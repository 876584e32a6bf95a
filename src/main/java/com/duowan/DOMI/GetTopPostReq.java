/*
 * Holds a request carrying a user id plus a channel number and a room number, and converts it to
 * and from the tagged JCE binary form. The user id is written under tag 0 only when it is
 * non-null, while the two longs under tags 1 and 2 are always written. readFrom reads the same
 * tags back, all of them optional, with a static UserId instance as the type template. The
 * Parcelable methods reuse writeTo and readFrom through a single byte array.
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

public class GetTopPostReq extends JceStruct implements Cloneable, Parcelable {

    /**
     * A fresh instance has no user id and both numbers at 0, so it encodes as just tags 1 and 2
     * holding zeros.
     */
    public GetTopPostReq() {
        this.tId = null;
        this.lChannelId = 0;
        this.lRoomId = 0;
    }

	public UserId tId;
	public long lChannelId;
	public long lRoomId;

	public GetTopPostReq(UserId tId, long lChannelId, long lRoomId) {
		this.tId = tId;
		this.lChannelId = lChannelId;
		this.lRoomId = lRoomId;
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
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}

		if (obj == null || getClass() != obj.getClass()) {
			return false;
		}

		GetTopPostReq other = (GetTopPostReq) obj;
		// Compares all three fields, so two requests for the same channel and room but different
		// users are not equal.
		return JceUtil.equals(this.tId, other.tId)
				&& JceUtil.equals(this.lChannelId, other.lChannelId)
				&& JceUtil.equals(this.lRoomId, other.lRoomId);
	}

	@Override
	public int hashCode() {
		// For example, with the three field hashes a, b and c this gives ((31 + a) * 31 + b) * 31
		// + c.
		return Arrays.hashCode(new int[] { JceUtil.hashCode(tId),
				JceUtil.hashCode(lChannelId), JceUtil.hashCode(lRoomId) });
	}

	@Override
	public Object clone() {
		Object o = null;
		try {
			o = super.clone();
		} catch (CloneNotSupportedException e) {
			// 这个异常是不可能发生的，因为都支持Clone，如果真的发生了， 返回一个null。
		}
		return o;
	}

	@Override
	public void writeTo(JceOutputStream _os) {
		if (null != this.tId) {
			_os.write(this.tId, 0);
		}
		// The longs are primitives and are written even when they are 0.
		_os.write(this.lChannelId, 1);
		_os.write(this.lRoomId, 2);
	}

	/**
	 * Shared by every instance and created on the first readFrom. It is used only to tell the
	 * stream what type tag 0 holds.
	 */
	static UserId cache_tId;

	@Override
	public void readFrom(JceInputStream _is) {
		if (cache_tId == null) {
			cache_tId = new UserId();
		}
		this.setTId((UserId) _is.read(cache_tId, 0, false));
		// Each long gets its current value as the default, so a missing tag keeps the field
		// unchanged.
		this.setLChannelId(_is.read(lChannelId, 1, false));
		this.setLRoomId(_is.read(lRoomId, 2, false));

	}

	@Override
	public void display(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(tId, "tId");
		_ds.display(lChannelId, "lChannelId");
		_ds.display(lRoomId, "lRoomId");
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		JceOutputStream jos = new JceOutputStream();
		this.writeTo(jos);
		// Parcel transport carries only these JCE bytes, and the Android flags argument does not
		// change what is written.
		dest.writeByteArray(jos.toByteArray());
	}

	public static final Parcelable.Creator<GetTopPostReq> CREATOR = new Parcelable.Creator<GetTopPostReq>() {
		@Override
		public GetTopPostReq createFromParcel(Parcel in) {
			byte[] data = in.createByteArray();
			JceInputStream jis = new JceInputStream();
			jis.warp(data);
			// The no-arg constructor gives the defaults that any tag missing from the data leaves
			// in place.
			GetTopPostReq result = new GetTopPostReq();
			result.readFrom(jis);
			return result;
		}

		@Override
		public GetTopPostReq[] newArray(int size) {
			return new GetTopPostReq[size];
		}
	};

	public String className() {
		return "DOMI.GetTopPostReq";
	}

	public String fullClassName() {
		return "com.duowan.DOMI.GetTopPostReq";
	}
}
