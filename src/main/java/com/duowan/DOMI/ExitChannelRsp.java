/*
 * Wraps one CommonRetCode, tRetCode, as a JCE struct at tag 0 and makes it Parcelable by moving
 * its JCE bytes through a Parcel byte array. Encoding goes through writeTo and decoding through
 * readFrom on a default instance. A static CommonRetCode, built on the first decode, serves every
 * instance as the type template for tag 0.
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

//离开频道响应

public class ExitChannelRsp extends JceStruct implements Cloneable, Parcelable {

	public ExitChannelRsp() {
		// tRetCode is still null here, so a default response carries no result code and encodes
		// nothing.
		setTRetCode(this.tRetCode);
	}

	public ExitChannelRsp(CommonRetCode tRetCode_) {
		setTRetCode(tRetCode_);
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) {
			return true;
		}
		if (o == null || getClass() != o.getClass())
			return false;
		ExitChannelRsp other = (ExitChannelRsp) o;
		// Equality rests on the single result code through JceUtil.equals, after an exact class
		// check.
		return (JceUtil.equals(this.tRetCode, other.tRetCode));
	}

	@Override
	public int hashCode() {
		return Arrays.hashCode(new int[] { JceUtil.hashCode(this.tRetCode) });
	}

	@Override
	public Object clone() {
		Object o = null;
		try {
			o = super.clone();
		} catch (CloneNotSupportedException ex) {
		}
		return o;
	}

	@Override
	public void writeTo(JceOutputStream _os) {
		// Skipping a null code keeps the encoding empty, and readFrom accepts that because tag 0
		// is read as optional.
		if (this.tRetCode != null)
			_os.write(this.tRetCode, 0);
	}

	static CommonRetCode cache_tRetCode;

	@Override
	public void readFrom(JceInputStream _is) {
		// The template is created lazily and then reused by every later decode of this class.
		if (cache_tRetCode == null)
			cache_tRetCode = new CommonRetCode();
		setTRetCode((CommonRetCode) _is.read(cache_tRetCode, 0, false));
	}

	@Override
	public void display(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(this.tRetCode, "tRetCode");
	}

	public CommonRetCode tRetCode;

	public CommonRetCode getTRetCode() {
		return tRetCode;
	}

	public void setTRetCode(CommonRetCode commonretcode) {
		this.tRetCode = commonretcode;
	}

	// ////////////////////////////////parcelable interface
	// implementation//////////////////
	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel parcel, int _f) {
		JceOutputStream stream = new JceOutputStream();
		writeTo(stream);
		parcel.writeByteArray(stream.toByteArray());
	}

	public static final Parcelable.Creator<ExitChannelRsp> CREATOR = new Parcelable.Creator<ExitChannelRsp>() {
		@Override
		public ExitChannelRsp createFromParcel(Parcel _source) {
			// Reads back the byte array from writeToParcel and decodes it through readFrom into a
			// fresh default response.
			byte[] buf = _source.createByteArray();
			JceInputStream stream = new JceInputStream();
			stream.warp(buf);
			ExitChannelRsp result = new ExitChannelRsp();
			result.readFrom(stream);
			return result;
		}

		@Override
		public ExitChannelRsp[] newArray(int size) {
			return new ExitChannelRsp[size];
		}
	};

	public String className() {
		return "DOMI.ExitChannelRsp";
	}

	public String fullClassName() {
		return "com.duowan.DOMI.ExitChannelRsp";
	}
}
