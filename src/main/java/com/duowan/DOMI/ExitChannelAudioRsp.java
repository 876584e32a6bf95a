/*
 * Wraps a single CommonRetCode, tRetCode, as a JCE struct at tag 0 that also travels through
 * Android Parcels. writeToParcel and CREATOR convert to and from a JCE byte array by calling
 * writeTo and readFrom, so the tag layout in those two methods is the whole format. readFrom uses
 * a static CommonRetCode shared across instances as the type template for tag 0.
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

//离开频道音频流响应

public class ExitChannelAudioRsp extends JceStruct implements Cloneable,
		Parcelable {

	public ExitChannelAudioRsp() {
		// tRetCode is null at this point, so a default response writes nothing until a code is
		// set.
		setTRetCode(this.tRetCode);
	}

	public ExitChannelAudioRsp(CommonRetCode tRetCode_) {
		setTRetCode(tRetCode_);
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) {
			return true;
		}
		if (o == null || getClass() != o.getClass())
			return false;
		ExitChannelAudioRsp other = (ExitChannelAudioRsp) o;
		return (JceUtil.equals(this.tRetCode, other.tRetCode));
	}

	@Override
	public int hashCode() {
		// With one element the fold gives 31 + JceUtil.hashCode(tRetCode), because Arrays.hashCode
		// starts at 1 and multiplies by 31 before adding each element.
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
		// A null result code is skipped, so this method then contributes nothing to the stream.
		if (this.tRetCode != null)
			_os.write(this.tRetCode, 0);
	}

	static CommonRetCode cache_tRetCode;

	@Override
	public void readFrom(JceInputStream _is) {
		// The template is built once on the first decode and kept in the static field for every
		// later readFrom of this class.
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

	public static final Parcelable.Creator<ExitChannelAudioRsp> CREATOR = new Parcelable.Creator<ExitChannelAudioRsp>() {
		@Override
		public ExitChannelAudioRsp createFromParcel(Parcel _source) {
			byte[] buf = _source.createByteArray();
			JceInputStream stream = new JceInputStream();
			stream.warp(buf);
			ExitChannelAudioRsp result = new ExitChannelAudioRsp();
			result.readFrom(stream);
			return result;
		}

		@Override
		public ExitChannelAudioRsp[] newArray(int size) {
			return new ExitChannelAudioRsp[size];
		}
	};

	public String className() {
		return "DOMI.ExitChannelAudioRsp";
	}

	public String fullClassName() {
		return "com.duowan.DOMI.ExitChannelAudioRsp";
	}
}
