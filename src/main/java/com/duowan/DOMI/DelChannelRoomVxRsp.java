/*
 * Wraps one CommonRetCode struct as a Jce-encoded response: writeTo puts it under tag 0 and
 * readFrom takes it back from the same tag. Parceling carries that same encoding as a single byte
 * array. When the field is null, writeTo emits no tags at all.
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

public class DelChannelRoomVxRsp extends JceStruct implements Cloneable, Parcelable {

	/**
	 * Must read the byte array written by writeToParcel below. The decoding itself is done by
	 * readFrom.
	 */
	public static final Parcelable.Creator<DelChannelRoomVxRsp> CREATOR = new Parcelable.Creator<DelChannelRoomVxRsp>() {
		@Override
		public DelChannelRoomVxRsp createFromParcel(Parcel parcel) {
			byte[] data = parcel.createByteArray();
			JceInputStream input = new JceInputStream();
			input.warp(data);
			DelChannelRoomVxRsp result = new DelChannelRoomVxRsp();
			result.readFrom(input);
			return result;
		}

		@Override
		public DelChannelRoomVxRsp[] newArray(int size) {
			return new DelChannelRoomVxRsp[size];
		}
	};

	public DelChannelRoomVxRsp() {
		// Only reassigns the null default. No CommonRetCode is allocated here.
		setTRetCode(tRetCode);
	}

	public DelChannelRoomVxRsp(CommonRetCode tRetCode) {
		setTRetCode(tRetCode);
	}

	public String className() {
		return "DOMI.DelChannelRoomVxRsp";
	}

	public String fullClassName() {
		return "com.duowan.DOMI.DelChannelRoomVxRsp";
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
		DelChannelRoomVxRsp other = (DelChannelRoomVxRsp) o;
		// Equality rests on tRetCode alone, and hashCode below uses only that field too.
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
			// Any CloneNotSupportedException is swallowed, so a caller can receive null.
			o = super.clone();
		} catch (CloneNotSupportedException e) {
		}
		return o;
	}

	public void writeTo(JceOutputStream _os) {
		// Null is skipped rather than written, so tag 0 can be absent from the output.
		if (null != tRetCode) {
			_os.write(tRetCode, 0);
		}
	}

	/**
	 * Static template for decoding tag 0. It is created on the first readFrom and shared by all
	 * instances.
	 */
	static CommonRetCode cache_tRetCode;

	public void readFrom(JceInputStream _is) {
		if (null == cache_tRetCode) {
			cache_tRetCode = new CommonRetCode();
		}
		// Tag 0 is read as optional, so a stream without it still decodes. The value returned
		// overwrites tRetCode.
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
