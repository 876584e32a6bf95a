/*
 * Holds a CommonRetCode at tag 0 and an int flag iNeed at tag 1 as a JCE struct for the TAF wire
 * format. writeTo and readFrom must use the same tag numbers. The Parcelable methods carry the
 * whole struct as one JCE byte array, so Android IPC uses the same encoding. A static
 * cache_tRetCode prototype is created on the first readFrom and shared by all instances.
 */
package com.duowan.DOMI;

import android.os.Parcelable;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

import java.util.Arrays;

public class IsNeedBindMobileRsp extends JceStruct implements Cloneable,Parcelable {

	public CommonRetCode	tRetCode	= null;

	/**
	 * Carried as a plain int; readFrom passes its current value as the fallback for tag 1, and
	 * that value is 0 on a new instance.
	 */
	public int				iNeed	= 0;

	/**
	 * Each setter is given the field's own initializer, so a default response has a null code and
	 * iNeed 0.
	 */
	public IsNeedBindMobileRsp() {
		setTRetCode(tRetCode);
		setINeed(iNeed);
	}

	public IsNeedBindMobileRsp(CommonRetCode tRetCode, int iNeed) {
		setTRetCode(tRetCode);
		setINeed(iNeed);
	}

	public CommonRetCode getTRetCode() {
		return tRetCode;
	}

	public void setTRetCode(CommonRetCode tRetCode) {
		this.tRetCode = tRetCode;
	}

	public int getINeed() {
		return iNeed;
	}

	public void setINeed(int iNeed) {
		this.iNeed = iNeed;
	}

	@Override
	public boolean equals(Object o) {
		if (this == o)
			return true;
		if (o == null || getClass() != o.getClass())
			return false;
		IsNeedBindMobileRsp other = (IsNeedBindMobileRsp) o;
		return (

		JceUtil.equals(this.tRetCode, other.tRetCode) && JceUtil.equals(this.iNeed, other.iNeed)

		);

	}

	@Override
	public int hashCode() {
		// Entries are folded in order as h = 31 * h + e starting from 1, so for hashes a and b the
		// result is 31 * (31 + a) + b, and swapping them changes it.
		return Arrays.hashCode(new int[] { JceUtil.hashCode(this.tRetCode), JceUtil.hashCode(this.iNeed)

		});
	}

	@Override
	public Object clone() {
		Object o = null;
		try {
			// A refused clone is swallowed and null is returned.
			o = super.clone();
		} catch (CloneNotSupportedException e) {
		}
		return o;
	}

	@Override
	public void writeTo(JceOutputStream _os) {
		// A null code is left out, so a reader finds no tag 0 in the stream.
		if (this.tRetCode != null)
			_os.write(this.tRetCode, 0);

		// The int is written on every call, even when it is 0.
		_os.write(this.iNeed, 1);

	}

	/**
	 * Lazily built template for decoding tag 0; static and reused by every later readFrom.
	 */
	static CommonRetCode	cache_tRetCode	= null;

	@Override
	public void readFrom(JceInputStream _is) {
		if (cache_tRetCode == null) {
			cache_tRetCode = new CommonRetCode();
		}
		setTRetCode((CommonRetCode) _is.read(cache_tRetCode, 0, false));
		setINeed(_is.read(iNeed, 1, false));

	}

	@Override
	public void display(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(this.tRetCode, "tRetCode");
		_ds.display(this.iNeed, "iNeed");
	}

	public static final android.os.Parcelable.Creator<IsNeedBindMobileRsp>	CREATOR	= new android.os.Parcelable.Creator<IsNeedBindMobileRsp>() {

																						@Override
																						public IsNeedBindMobileRsp createFromParcel(
																								android.os.Parcel _p) {
																							byte[] _data = null;

																							// Rebuilds the response from the byte array that
																							// writeToParcel stored, through a fresh
																							// JceInputStream and readFrom.
																							_data = _p
																									.createByteArray();
																							JceInputStream _is = new JceInputStream();
																							_is.warp(_data);

																							IsNeedBindMobileRsp _tmp = new IsNeedBindMobileRsp();
																							_tmp.readFrom(_is);
																							return _tmp;
																						}

																						@Override
																						public IsNeedBindMobileRsp[] newArray(
																								int _n0) {
																							return new IsNeedBindMobileRsp[_n0];
																						}

																					};

	@Override
	public void writeToParcel(android.os.Parcel _p, int _flags) {
		JceOutputStream _os = new JceOutputStream();
		writeTo(_os);

		byte[] _data = null;
		_data = _os.toByteArray();
		_p.writeByteArray(_data);
	}

	@Override
	public int describeContents() {
		return 0;
	}

	public String className() {
		return "DOMI.IsNeedBindMobileRsp";
	}

	public String fullClassName() {
		return "com.duowan.DOMI.IsNeedBindMobileRsp";
	}

}
