/*
 * Holds a UserId struct and a long channel id, encoded to Jce under tags 0 and 1. Parceling stores
 * that encoding as one byte array and rebuilds the object through readFrom. The UserId may be
 * null, in which case tag 0 is left out of the output and readFrom accepts its absence.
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

public class DelChannelVxReq extends JceStruct implements Cloneable, Parcelable {

	/**
	 * Reads the byte array stored by writeToParcel. If either side changes its layout, the other
	 * breaks.
	 */
	public static final Parcelable.Creator<DelChannelVxReq> CREATOR = new Parcelable.Creator<DelChannelVxReq>() {
		@Override
		public DelChannelVxReq createFromParcel(Parcel parcel) {
			byte[] data = parcel.createByteArray();
			JceInputStream input = new JceInputStream();
			input.warp(data);
			DelChannelVxReq result = new DelChannelVxReq();
			result.readFrom(input);
			return result;
		}

		@Override
		public DelChannelVxReq[] newArray(int size) {
			return new DelChannelVxReq[size];
		}
	};

	public DelChannelVxReq() {
		// Reassigns the defaults, null and 0. No UserId object is built here.
		setTId(tId);
		setLChannelId(lChannelId);
	}

	public DelChannelVxReq(UserId tId, long lChannelId) {
		setTId(tId);
		setLChannelId(lChannelId);
	}

	public String className() {
		return "DOMI.DelChannelVxReq";
	}

	public String fullClassName() {
		return "com.duowan.DOMI.DelChannelVxReq";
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

	@Override
	public boolean equals(Object o) {
		if (this == o)
			return true;
		if (o == null || getClass() != o.getClass())
			return false;
		DelChannelVxReq other = (DelChannelVxReq) o;
		// Both fields must match, and hashCode below combines the same two fields.
		return JceUtil.equals(tId, other.tId) && JceUtil.equals(lChannelId, other.lChannelId);
	}

	@Override
	public int hashCode() {
		return Arrays.hashCode(new int[] { JceUtil.hashCode(tId), JceUtil.hashCode(lChannelId) });
	}

	@Override
	public Object clone() {
		Object o = null;
		try {
			// If the superclass throws CloneNotSupportedException, the method returns null.
			o = super.clone();
		} catch (CloneNotSupportedException e) {
		}
		return o;
	}

	public void writeTo(JceOutputStream _os) {
		// Skips tag 0 when tId is null. For example, no user and channel 12 encode only tag 1.
		if (null != tId) {
			_os.write(tId, 0);
		}
		_os.write(lChannelId, 1);
	}

	/**
	 * Shared, lazily created UserId that serves as the read template for tag 0 across all
	 * instances of this class.
	 */
	static UserId cache_tId;

	public void readFrom(JceInputStream _is) {
		if (null == cache_tId) {
			cache_tId = new UserId();
		}
		// Tag 0 is optional. Whatever read returns is cast and stored in tId. The channel id is
		// read afterwards with its current value as the default.
		setTId((UserId) _is.read(cache_tId, 0, false));
		setLChannelId(_is.read(lChannelId, 1, false));
	}

	public void display(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(tId, "tId");
		_ds.display(lChannelId, "lChannelId");
	}

	@Override
	public void writeToParcel(Parcel parcel, int flags) {
		JceOutputStream output = new JceOutputStream();
		this.writeTo(output);
		parcel.writeByteArray(output.toByteArray());
	}

	public UserId tId = null;
	public long lChannelId = 0;
}
