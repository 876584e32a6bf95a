/*
 * Carries a channel id and a room id as a Jce struct. writeTo encodes them under tags 0 and 1, and
 * readFrom decodes the same tags. The Parcelable hooks move the struct between Android components
 * by wrapping that Jce encoding in one byte array. equals, hashCode and display cover the same two
 * fields, so a new field has to be added to each of them as well as to both stream methods.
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

public class DelChannelRoomVxNotice extends JceStruct implements Cloneable, Parcelable {

	/**
	 * Reads back the single byte array that writeToParcel wrote, wraps it in a Jce input stream
	 * and decodes it into a fresh instance through readFrom. The two sides must stay in step.
	 */
	public static final Parcelable.Creator<DelChannelRoomVxNotice> CREATOR = new Parcelable.Creator<DelChannelRoomVxNotice>() {
		@Override
		public DelChannelRoomVxNotice createFromParcel(Parcel parcel) {
			byte[] data = parcel.createByteArray();
			JceInputStream input = new JceInputStream();
			input.warp(data);
			DelChannelRoomVxNotice result = new DelChannelRoomVxNotice();
			result.readFrom(input);
			return result;
		}

		@Override
		public DelChannelRoomVxNotice[] newArray(int size) {
			return new DelChannelRoomVxNotice[size];
		}
	};

	public DelChannelRoomVxNotice() {
		// Field initializers have already run, so these calls only reassign the default of 0 to
		// each id.
		setLChannelId(lChannelId);
		setLRoomId(lRoomId);
	}

	public DelChannelRoomVxNotice(long lChannelId, long lRoomId) {
		setLChannelId(lChannelId);
		setLRoomId(lRoomId);
	}

	public String className() {
		return "DOMI.DelChannelRoomVxNotice";
	}

	public String fullClassName() {
		return "com.duowan.DOMI.DelChannelRoomVxNotice";
	}

	@Override
	public int describeContents() {
		return 0;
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
		DelChannelRoomVxNotice other = (DelChannelRoomVxNotice) o;
		// Both ids must match. Because of the getClass check above, an instance of a subclass is
		// never equal to this class.
		return JceUtil.equals(lChannelId, other.lChannelId) && JceUtil.equals(lRoomId, other.lRoomId);
	}

	@Override
	public int hashCode() {
		return Arrays.hashCode(new int[] { JceUtil.hashCode(lChannelId), JceUtil.hashCode(lRoomId) });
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

	/**
	 * These tag numbers are the contract with readFrom and with any peer that decodes the bytes.
	 * Renumbering them breaks decoding of data written before the change.
	 */
	public void writeTo(JceOutputStream _os) {
		_os.write(lChannelId, 0);
		_os.write(lRoomId, 1);
	}

	public void readFrom(JceInputStream _is) {
		// Each tag is read as optional, with the current value passed as the default. A tag
		// missing from the stream therefore leaves its field as it was, which is 0 on a new
		// instance.
		setLChannelId(_is.read(lChannelId, 0, false));
		setLRoomId(_is.read(lRoomId, 1, false));
	}

	public void display(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(lChannelId, "lChannelId");
		_ds.display(lRoomId, "lRoomId");
	}

	@Override
	public void writeToParcel(Parcel parcel, int flags) {
		JceOutputStream output = new JceOutputStream();
		this.writeTo(output);
		parcel.writeByteArray(output.toByteArray());
	}

	public long lChannelId = 0;
	public long lRoomId = 0;
}
