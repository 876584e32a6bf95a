/*
 * Carries a single result code, the only field, as optional JCE tag 0. writeTo and readFrom encode
 * and decode that tag. writeToParcel puts the writeTo bytes into a Parcel as one byte array, and
 * CREATOR rebuilds an instance by passing those bytes to readFrom, so both sides depend on the
 * same tag number. equals, hashCode and display all work from that one field.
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
 * <p>UpdateChannelName请求回包</p>
 *
 */
public class UpdateChannelNameRsp extends JceStruct implements Cloneable, Parcelable
{
	public CommonRetCode tRetCode = null;
	/**
	 * Passes the field's own null initial value through the setter, so a fresh instance starts
	 * with no result code.
	 */
	public UpdateChannelNameRsp() {
		setTRetCode(this.tRetCode);
	}
	public UpdateChannelNameRsp(CommonRetCode tRetCode) {
		setTRetCode(tRetCode);
	}
	public CommonRetCode getTRetCode() {
		return tRetCode;
	}
	public void setTRetCode(CommonRetCode tRetCode) {
		this.tRetCode = tRetCode;
	}
	public boolean equals(Object o) {
		if (this == o) return true;
		if (o == null || getClass() != o.getClass()) return false;
		UpdateChannelNameRsp that = (UpdateChannelNameRsp) o;
		return JceUtil.equals(this.tRetCode, that.tRetCode);
	}
	public int hashCode() {
		return Arrays.hashCode(new int[] { JceUtil.hashCode(tRetCode) });
	}
	/**
	 * Object.clone makes a shallow copy, so the copy points at the same CommonRetCode instance as
	 * the original.
	 */
	public Object clone() {
		Object o = null;
		try {
			o = super.clone();
		} catch (CloneNotSupportedException e) {
			// null is returned if cloning fails
		}
		return o;
	}
	public void writeTo(JceOutputStream _os) {
		// A null code is left out of the stream entirely, so a reader finds no tag 0 at all.
		if (this.tRetCode != null) {
			_os.write(tRetCode, 0);
		}
	}
	/**
	 * Built on the first readFrom and then shared by every instance of this class through the
	 * static field.
	 */
	static CommonRetCode cache_tRetCode; 
	public void readFrom(JceInputStream _is) {
		if (cache_tRetCode == null) {
			cache_tRetCode = new CommonRetCode();
		}
		// The false flag marks tag 0 as optional, so a stream without it is not treated as a
		// missing-field error.
		setTRetCode((CommonRetCode) _is.read(cache_tRetCode, 0, false));
	}
	public void display(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(this.tRetCode, "tRetCode");
	}
	public int describeContents() {
		return 0;
	}
	
	public void writeToParcel(Parcel arg1, int arg2) {
		JceOutputStream _os = new JceOutputStream();
		writeTo(_os);
		// Parcel stores the array's length ahead of its bytes, which lets createByteArray in
		// CREATOR read back exactly this buffer.
		arg1.writeByteArray(_os.toByteArray());
	}

	public static final Creator<UpdateChannelNameRsp> CREATOR = new Creator<UpdateChannelNameRsp>() {

		public UpdateChannelNameRsp createFromParcel(Parcel source) {
			byte[] depackage = source.createByteArray();
			JceInputStream _is = new JceInputStream();
			_is.warp(depackage);
			UpdateChannelNameRsp _tmpval = new UpdateChannelNameRsp();
			_tmpval.readFrom(_is);
			return _tmpval;
		}

		@Override
		public UpdateChannelNameRsp[] newArray(int size) {
			return new UpdateChannelNameRsp[size];
		}

	};
	
	public String className() {
		return "DOMI.UpdateChannelNameRsp";
	}
	public String fullClassName() {
		return "com.duowan.DOMI.UpdateChannelNameRsp";
	}
}
