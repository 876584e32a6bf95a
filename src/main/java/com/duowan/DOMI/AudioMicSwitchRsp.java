/*
 * Wraps a single CommonRetCode reply under JCE tag 0 and carries it across an Android Parcel. It
 * does this by encoding to a byte array and decoding back through readFrom. writeTo emits nothing
 * when tRetCode is null.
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

public class AudioMicSwitchRsp extends JceStruct implements Cloneable, Parcelable{
	/**
	 * Template shared by all instances, created on the first readFrom and passed to the stream for
	 * tag 0.
	 */
	static CommonRetCode cache_tRetCode;
	public  CommonRetCode tRetCode = null;

	public AudioMicSwitchRsp() {
		setTRetCode(tRetCode);
	}

	public AudioMicSwitchRsp(CommonRetCode tRetCode) {
		setTRetCode(tRetCode);
	}

	public CommonRetCode getTRetCode() {
		return tRetCode;
	}

	public void setTRetCode(CommonRetCode tRetCode) {
		this.tRetCode = tRetCode;
	}


	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		if (o == null || getClass() != o.getClass()) return false;

		AudioMicSwitchRsp that = (AudioMicSwitchRsp) o;

		if (!JceUtil.equals(tRetCode, that.tRetCode)) return false;
		return true;
	}

	@Override
	public int hashCode() {
		int[] result = {
				JceUtil.hashCode(tRetCode)
		};
		// With one element Arrays.hashCode gives 31 + h, so a tRetCode hash of 5 yields 36.
		return Arrays.hashCode(result);
	}

	public Object clone() {
		Object o = null;
		try {
			// Shallow copy: the clone points at the same tRetCode object. null is returned if
			// super.clone throws.
			o = super.clone();
		} catch (CloneNotSupportedException ignored) {
		}
		return o;
	}

	@Override
	public void writeTo(JceOutputStream _os) {
		if (null != this.tRetCode) {
			_os.write(tRetCode, 0);
		}
	}

	@Override
	public void readFrom(JceInputStream _is) {
		if (null == cache_tRetCode) {
			cache_tRetCode = new CommonRetCode();
		}
		// Tag 0 here must match the tag used in writeTo.
		setTRetCode((CommonRetCode) _is.read(cache_tRetCode, 0, false));
	}

	public void display(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(tRetCode, "tRetCode");
	}

	public String className() {
		return "DOMI.AudioMicSwitchRsp";
	}

	public String fullClassName() {
		return "com.duowan.DOMI.AudioMicSwitchRsp";
	}

	public static final Parcelable.Creator<AudioMicSwitchRsp> CREATOR = new Parcelable.Creator<AudioMicSwitchRsp>() {
		@Override
		public AudioMicSwitchRsp createFromParcel(Parcel source) {
			// Mirror of writeToParcel: the byte array is decoded into a fresh instance through
			// readFrom.
			byte[] mData = source.createByteArray();
			JceInputStream _is = new JceInputStream();
			_is.warp(mData);
			AudioMicSwitchRsp s = new AudioMicSwitchRsp();
			s.readFrom(_is);
			return s;
		}

		@Override
		public AudioMicSwitchRsp[] newArray(int size) {
			return new AudioMicSwitchRsp[size];
		}
	};

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		JceOutputStream _os = new JceOutputStream();
		this.writeTo(_os);
		// flags is ignored; the encoded struct is written as one byte array.
		dest.writeByteArray(_os.toByteArray());
	}
}
