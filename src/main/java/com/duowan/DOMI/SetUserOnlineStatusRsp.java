/*
 * Response struct holding one CommonRetCode at JCE tag 0. writeToParcel stores the bytes from
 * writeTo as one byte array, and createFromParcel unwraps them into a new instance through
 * readFrom. The static cache_tRetCode is shared by all readFrom calls of the class.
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

public class SetUserOnlineStatusRsp extends JceStruct implements Cloneable, Parcelable {

	public CommonRetCode tRetCode = null;

	/**
	 * Hands the field's null initializer to the setter, so a default instance has no return code
	 * until readFrom or setTRetCode supplies one.
	 */
	public SetUserOnlineStatusRsp() {
		this.setTRetCode(tRetCode);
	}

	public SetUserOnlineStatusRsp(CommonRetCode tRetCode) {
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
		// Exact class comparison rather than instanceof, so an instance of a subclass never equals
		// this type.
		if (o == null || getClass() != o.getClass())
			return false;
		SetUserOnlineStatusRsp t = (SetUserOnlineStatusRsp) o;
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
		try {
			o = super.clone();
		} catch (CloneNotSupportedException e) {
		}
		return o;
	}

	@Override
	public void writeTo(JceOutputStream _os) {
		// With tRetCode null nothing is written at all, giving an empty encoding; readFrom reads
		// tag 0 with required set to false.
		if (tRetCode != null) {
			_os.write(tRetCode, 0);
		}
	}

	/**
	 * Created on the first readFrom and kept for the life of the class as the decoding template
	 * for tag 0.
	 */
	static CommonRetCode cache_tRetCode;

	@Override
	public void readFrom(JceInputStream _is) {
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
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		JceOutputStream _os = new JceOutputStream();
		this.writeTo(_os);
		// The flags argument is not used; the parcel receives only the JCE bytes from writeTo.
		dest.writeByteArray(_os.toByteArray());
	}

	public static final Parcelable.Creator<SetUserOnlineStatusRsp> CREATOR = new Parcelable.Creator<SetUserOnlineStatusRsp>() {
		@Override
		public SetUserOnlineStatusRsp createFromParcel(Parcel source) {
			byte[] _da = source.createByteArray();
			JceInputStream _is = new JceInputStream();
			_is.warp(_da);
			SetUserOnlineStatusRsp _t = new SetUserOnlineStatusRsp();
			_t.readFrom(_is);
			return _t;
		}

		@Override
		public SetUserOnlineStatusRsp[] newArray(int size) {
			return new SetUserOnlineStatusRsp[size];
		}
	};

	public String fullClassName() {
		return "com.duowan.DOMI.SetUserOnlineStatusRsp";
	}

	public String className() {
		return "DOMI.SetUserOnlineStatusRsp";
	}
}
