/*
 * Holds a single CommonRetCode as a response and encodes it to Jce under tag 0. Parceling
 * round-trips through the same encoding: writeToParcel stores the bytes and the creator decodes
 * them with readFrom. A null code is legal and produces an encoding with no tags.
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

public class DelChannelRsp extends JceStruct implements Cloneable, Parcelable {

	/**
	 * Reconstructs an instance from the byte array that writeToParcel stored. The layout on both
	 * sides must match.
	 */
	public static final Parcelable.Creator<DelChannelRsp> CREATOR = new Parcelable.Creator<DelChannelRsp>() {
		@Override
		public DelChannelRsp createFromParcel(Parcel parcel) {
			byte[] data = parcel.createByteArray();
			JceInputStream input = new JceInputStream();
			input.warp(data);
			DelChannelRsp result = new DelChannelRsp();
			result.readFrom(input);
			return result;
		}

		@Override
		public DelChannelRsp[] newArray(int size) {
			return new DelChannelRsp[size];
		}
	};

	public DelChannelRsp() {
		// Reassigns the null default. The code stays null until the other constructor, the setter
		// or readFrom supplies one.
		setTRetCode(tRetCode);
	}

	public DelChannelRsp(CommonRetCode tRetCode) {
		setTRetCode(tRetCode);
	}

	public String className() {
		return "DOMI.DelChannelRsp";
	}

	public String fullClassName() {
		return "com.duowan.DOMI.DelChannelRsp";
	}

	@Override
	public int describeContents() {
		return 0;
	}

	public CommonRetCode getTRetCode() {
		return tRetCode;
	}

	public void setTRetCode(CommonRetCode tRetCode) {
		this.tRetCode = tRetCode;
	}

	@Override
	public boolean equals(Object o) {
		if (this == o)
			return true;
		if (o == null || getClass() != o.getClass())
			return false;
		DelChannelRsp other = (DelChannelRsp) o;
		// Only tRetCode is compared, and hashCode below uses the same single field.
		return JceUtil.equals(tRetCode, other.tRetCode);
	}

	@Override
	public int hashCode() {
		return Arrays.hashCode(new int[] { JceUtil.hashCode(tRetCode) });
	}

	@Override
	public Object clone() {
		Object o = null;
		try {
			// When cloning is refused, the exception is ignored and null is returned.
			o = super.clone();
		} catch (CloneNotSupportedException e) {
		}
		return o;
	}

	public void writeTo(JceOutputStream _os) {
		// Tag 0 is written only when a code is present, so readFrom must treat it as optional.
		if (null != tRetCode) {
			_os.write(tRetCode, 0);
		}
	}

	/**
	 * Lazily created CommonRetCode used as the read template for tag 0. It is static, so every
	 * instance shares it.
	 */
	static CommonRetCode cache_tRetCode;

	public void readFrom(JceInputStream _is) {
		if (null == cache_tRetCode) {
			cache_tRetCode = new CommonRetCode();
		}
		// The false argument marks tag 0 as optional. The cast result replaces tRetCode.
		setTRetCode((CommonRetCode) _is.read(cache_tRetCode, 0, false));
	}

	public void display(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(tRetCode, "tRetCode");
	}

	@Override
	public void writeToParcel(Parcel parcel, int flags) {
		JceOutputStream output = new JceOutputStream();
		this.writeTo(output);
		parcel.writeByteArray(output.toByteArray());
	}

	public CommonRetCode tRetCode = null;
}
