/*
 * Response struct with a single CommonRetCode field at JCE tag 0. writeTo emits that field only
 * when it is set. readFrom decodes it using the class-wide cache_tRetCode template. The Parcelable
 * pair carries the same JCE bytes through a Parcel as one byte array.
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

public class SetWebGameScoreRsp extends JceStruct implements Cloneable, Parcelable {

	public CommonRetCode tRetCode = null;

	/**
	 * Calls the setter with the null initializer, so the instance starts without a return code;
	 * createFromParcel depends on this constructor.
	 */
	public SetWebGameScoreRsp() {
		this.setTRetCode(tRetCode);
	}

	public SetWebGameScoreRsp(CommonRetCode tRetCode) {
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
		if (o == null || getClass() != o.getClass())
			return false;
		SetWebGameScoreRsp t = (SetWebGameScoreRsp) o;
		return ( JceUtil.equals(tRetCode, t.tRetCode));
	}

	@Override
	public int hashCode() {
		int[] __h = new int[1];
		// With one field, Arrays.hashCode yields 31 plus that field's hash.
		__h[0] = JceUtil.hashCode(tRetCode);
		return Arrays.hashCode(__h);
	}

	@Override
	public Object clone() {
		Object o = null;
		try {
			// Object.clone copies the reference, so both copies point at one CommonRetCode.
			o = super.clone();
		} catch (CloneNotSupportedException e) {
		}
		return o;
	}

	@Override
	public void writeTo(JceOutputStream _os) {
		if (tRetCode != null) {
			_os.write(tRetCode, 0);
		}
	}

	/**
	 * Static: every SetWebGameScoreRsp shares this template, created by whichever readFrom runs
	 * first.
	 */
	static CommonRetCode cache_tRetCode;

	@Override
	public void readFrom(JceInputStream _is) {
		if (cache_tRetCode == null) {
			cache_tRetCode = new CommonRetCode();
		}
		// The false flag marks tag 0 as not required.
		this.setTRetCode((CommonRetCode) _is.read(cache_tRetCode, 0, false));
	}

	@Override
	public void display(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(tRetCode, "tRetCode");
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		JceOutputStream _os = new JceOutputStream();
		// Encodes through writeTo so the parcel form and the JCE form stay identical; flags is
		// ignored.
		this.writeTo(_os);
		dest.writeByteArray(_os.toByteArray());
	}

	public static final Parcelable.Creator<SetWebGameScoreRsp> CREATOR = new Parcelable.Creator<SetWebGameScoreRsp>() {
		@Override
		public SetWebGameScoreRsp createFromParcel(Parcel source) {
			byte[] _da = source.createByteArray();
			JceInputStream _is = new JceInputStream();
			_is.warp(_da);
			SetWebGameScoreRsp _t = new SetWebGameScoreRsp();
			_t.readFrom(_is);
			return _t;
		}

		@Override
		public SetWebGameScoreRsp[] newArray(int size) {
			return new SetWebGameScoreRsp[size];
		}
	};

	public String fullClassName() {
		return "com.duowan.DOMI.SetWebGameScoreRsp";
	}

	public String className() {
		return "DOMI.SetWebGameScoreRsp";
	}
}
