/*
 * Carries one long channel id as a Jce struct under tag 0. writeTo and readFrom define that
 * encoding, and the Parcelable methods wrap it in a single byte array for Android. equals,
 * hashCode and display all look only at this id.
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

public class DelChannelVxNotice extends JceStruct implements Cloneable, Parcelable {

	/**
	 * Pairs with writeToParcel below: it reads the one byte array written there and hands it to
	 * readFrom.
	 */
	public static final Parcelable.Creator<DelChannelVxNotice> CREATOR = new Parcelable.Creator<DelChannelVxNotice>() {
		@Override
		public DelChannelVxNotice createFromParcel(Parcel parcel) {
			byte[] data = parcel.createByteArray();
			JceInputStream input = new JceInputStream();
			input.warp(data);
			DelChannelVxNotice result = new DelChannelVxNotice();
			result.readFrom(input);
			return result;
		}

		@Override
		public DelChannelVxNotice[] newArray(int size) {
			return new DelChannelVxNotice[size];
		}
	};

	public DelChannelVxNotice() {
		// The field is already 0, so this call just reassigns the same value.
		setLChannelId(lChannelId);
	}

	public DelChannelVxNotice(long lChannelId) {
		setLChannelId(lChannelId);
	}

	public String className() {
		return "DOMI.DelChannelVxNotice";
	}

	public String fullClassName() {
		return "com.duowan.DOMI.DelChannelVxNotice";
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

	@Override
	public boolean equals(Object o) {
		if (this == o)
			return true;
		if (o == null || getClass() != o.getClass())
			return false;
		DelChannelVxNotice other = (DelChannelVxNotice) o;
		// Two notices are equal only when their channel ids match and they have the same runtime
		// class.
		return JceUtil.equals(lChannelId, other.lChannelId);
	}

	@Override
	public int hashCode() {
		return Arrays.hashCode(new int[] { JceUtil.hashCode(lChannelId) });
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

	public void writeTo(JceOutputStream _os) {
		// A long is always written, so tag 0 is present even when the id is 0.
		_os.write(lChannelId, 0);
	}

	public void readFrom(JceInputStream _is) {
		// Reads tag 0 as optional with the current id as the default. A stream without the tag
		// leaves the id unchanged.
		setLChannelId(_is.read(lChannelId, 0, false));
	}

	public void display(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(lChannelId, "lChannelId");
	}

	@Override
	public void writeToParcel(Parcel parcel, int flags) {
		JceOutputStream output = new JceOutputStream();
		this.writeTo(output);
		parcel.writeByteArray(output.toByteArray());
	}

	public long lChannelId = 0;
}
