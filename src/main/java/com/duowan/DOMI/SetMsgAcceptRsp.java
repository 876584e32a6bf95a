/*
 * Carries a response holding one return-code struct and converts it to and from the JCE tagged
 * binary form under tag 0. writeTo and readFrom define that layout. writeToParcel and CREATOR move
 * the same bytes through an Android Parcel as one byte array and decode them into a fresh
 * instance.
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

/**
 * 响应设置收消息类型
 */
public class SetMsgAcceptRsp extends JceStruct implements Cloneable, Parcelable {

	/**
	 * 返回码
	 */
	public CommonRetCode tRetCode = null;

	/**
	 * Starts with a null return code, since the field's initial value is passed back to its
	 * setter.
	 */
	public SetMsgAcceptRsp() {
		setTRetCode(this.tRetCode);
	}

	public SetMsgAcceptRsp(CommonRetCode tRetCode) {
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
		if (this == o)
			return true;

		if (o == null || getClass() != o.getClass())
			return false;

		SetMsgAcceptRsp t = (SetMsgAcceptRsp) o;
		return (JceUtil.equals(tRetCode, t.tRetCode));
	}

	@Override
	public int hashCode() {
		return Arrays.hashCode(new int[] { JceUtil.hashCode(tRetCode) });
	}

	@Override
	public Object clone() {
		try {
			return super.clone();
		} catch (CloneNotSupportedException e) {
		}

		return null;
	}

	public void writeTo(JceOutputStream _os) {
		// A null return code writes nothing for tag 0, so readFrom must treat that tag as
		// optional.
		if (null != this.tRetCode) {
			_os.write(tRetCode, 0);
		}
	}

	static com.duowan.DOMI.CommonRetCode cache_tRetCode;

	public void readFrom(JceInputStream _is) {
		// The template object is created on the first readFrom and then reused by all instances of
		// this class as the type template for tag 0.
		if (null == cache_tRetCode) {
			cache_tRetCode = new com.duowan.DOMI.CommonRetCode();
		}
		setTRetCode((CommonRetCode) _is.read(cache_tRetCode, 0, false));
	}

	public void display(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(tRetCode, "tRetCode");
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel p, int flags) {
		JceOutputStream _os = new JceOutputStream();
		writeTo(_os);
		p.writeByteArray(_os.toByteArray());
	}

	public static final Parcelable.Creator<SetMsgAcceptRsp> CREATOR = new Parcelable.Creator<SetMsgAcceptRsp>() {
		@Override
		public SetMsgAcceptRsp createFromParcel(Parcel p) {
			// The array read here is the one writeToParcel wrote, so both sides must keep going
			// through writeTo and readFrom for the byte layout to match.
			byte[] b = p.createByteArray();
			JceInputStream _is = new JceInputStream();
			_is.warp(b);
			SetMsgAcceptRsp t = new SetMsgAcceptRsp();
			t.readFrom(_is);
			return t;
		}

		@Override
		public SetMsgAcceptRsp[] newArray(int size) {
			return new SetMsgAcceptRsp[size];
		}
	};

	public String className() {
		return "DOMI.SetMsgAcceptRsp";
	}

	public String fullClassName() {
		return "com.duowan.DOMI.SetMsgAcceptRsp";
	}
}
