/*
 * Wraps one result code as optional JCE tag 0 for the response that matches the video level
 * request. writeTo omits the tag when the code is null, and readFrom reads it without requiring
 * it, so an empty payload and a null code encode the same way. writeToParcel and CREATOR reuse
 * that encoding as a byte array, and equals, hashCode and display cover only this field.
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
 * <p>更新视频级别响应</p>
 *
 */
public class UpdateNotLaughVideoLevelRsp extends JceStruct implements Cloneable, Parcelable
{
	public CommonRetCode tRetCode = null;
	/**
	 * Sends the null default through the setter, so the response starts without a result code.
	 */
	public UpdateNotLaughVideoLevelRsp() {
		setTRetCode(this.tRetCode);
	}
	public UpdateNotLaughVideoLevelRsp(CommonRetCode tRetCode) {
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
		UpdateNotLaughVideoLevelRsp that = (UpdateNotLaughVideoLevelRsp) o;
		return JceUtil.equals(this.tRetCode, that.tRetCode);
	}
	public int hashCode() {
		return Arrays.hashCode(new int[] { JceUtil.hashCode(tRetCode) });
	}
	/**
	 * Shallow: the clone refers to the original's CommonRetCode rather than holding a copy of it.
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
		// The null check keeps a response without a code from writing tag 0.
		if (this.tRetCode != null) {
			_os.write(tRetCode, 0);
		}
	}
	/**
	 * One shared instance per class, created the first time any instance runs readFrom.
	 */
	static CommonRetCode cache_tRetCode; 
	public void readFrom(JceInputStream _is) {
		if (cache_tRetCode == null) {
			cache_tRetCode = new CommonRetCode();
		}
		// The result read for tag 0 is cast to CommonRetCode and stored through the setter.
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
		// Written as a length-prefixed byte array, which createFromParcel below reads back with
		// createByteArray.
		arg1.writeByteArray(_os.toByteArray());
	}

	public static final Creator<UpdateNotLaughVideoLevelRsp> CREATOR = new Creator<UpdateNotLaughVideoLevelRsp>() {

		// The bytes from writeToParcel are wrapped in a JceInputStream and decoded into a new
		// default instance.
		public UpdateNotLaughVideoLevelRsp createFromParcel(Parcel source) {
			byte[] depackage = source.createByteArray();
			JceInputStream _is = new JceInputStream();
			_is.warp(depackage);
			UpdateNotLaughVideoLevelRsp _tmpval = new UpdateNotLaughVideoLevelRsp();
			_tmpval.readFrom(_is);
			return _tmpval;
		}

		@Override
		public UpdateNotLaughVideoLevelRsp[] newArray(int size) {
			return new UpdateNotLaughVideoLevelRsp[size];
		}

	};
	
	public String className() {
		return "DOMI.UpdateNotLaughVideoLevelRsp";
	}
	public String fullClassName() {
		return "com.duowan.DOMI.UpdateNotLaughVideoLevelRsp";
	}
}
