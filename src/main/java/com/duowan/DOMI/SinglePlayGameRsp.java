/*
 * Response struct wrapping one CommonRetCode at JCE tag 0. Encoding happens in writeTo and
 * decoding in readFrom, which borrows the static cache_tRetCode as its template. The Parcel path
 * only stores and restores those JCE bytes as a byte array.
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

public class SinglePlayGameRsp extends JceStruct implements Cloneable, Parcelable {

	public CommonRetCode tRetCode = null;

	/**
	 * The setter gets tRetCode's null initializer, so the default instance holds no code until
	 * decoding.
	 */
	public SinglePlayGameRsp() {
		this.setTRetCode(tRetCode);
	}

	public SinglePlayGameRsp(CommonRetCode tRetCode) {
		this.setTRetCode(tRetCode);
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
		// Null or a different runtime class compares unequal; only tRetCode is compared after
		// that.
		if (o == null || getClass() != o.getClass())
			return false;
		SinglePlayGameRsp t = (SinglePlayGameRsp) o;
		return ( JceUtil.equals(tRetCode, t.tRetCode));
	}

	@Override
	public int hashCode() {
		int[] __h = new int[1];
		__h[0] = JceUtil.hashCode(tRetCode);
		return Arrays.hashCode(__h);
	}

	@Override
	public Object clone() {
		Object o = null;
		// Shallow copy; tRetCode is shared with the clone.
		try {
			o = super.clone();
		} catch (CloneNotSupportedException e) {
		}
		return o;
	}

	@Override
	public void writeTo(JceOutputStream _os) {
		// Skipping a null field leaves the encoding empty.
		if (tRetCode != null) {
			_os.write(tRetCode, 0);
		}
	}

	static CommonRetCode cache_tRetCode;

	@Override
	public void readFrom(JceInputStream _is) {
		// Lazy static creation means the first readFrom of any SinglePlayGameRsp allocates the
		// template.
		if (cache_tRetCode == null) {
			cache_tRetCode = new CommonRetCode();
		}
		this.setTRetCode((CommonRetCode) _is.read(cache_tRetCode, 0, false));
	}

	@Override
	public void display(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(tRetCode, "tRetCode");
	}

	@Override
	public int describeContents() {
		// 0 declares no special contents, such as file descriptors, in the parcel.
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		JceOutputStream _os = new JceOutputStream();
		this.writeTo(_os);
		dest.writeByteArray(_os.toByteArray());
	}

	public static final Parcelable.Creator<SinglePlayGameRsp> CREATOR = new Parcelable.Creator<SinglePlayGameRsp>() {
		@Override
		public SinglePlayGameRsp createFromParcel(Parcel source) {
			byte[] _da = source.createByteArray();
			JceInputStream _is = new JceInputStream();
			_is.warp(_da);
			SinglePlayGameRsp _t = new SinglePlayGameRsp();
			_t.readFrom(_is);
			return _t;
		}

		@Override
		public SinglePlayGameRsp[] newArray(int size) {
			return new SinglePlayGameRsp[size];
		}
	};

	public String fullClassName() {
		return "com.duowan.DOMI.SinglePlayGameRsp";
	}

	public String className() {
		return "DOMI.SinglePlayGameRsp";
	}
}
