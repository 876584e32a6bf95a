/*
 * Pairs a return code with an int named iYes in a JCE struct tagged 0 and 1, in the same shape as
 * the response without Vx in its name. Android parcels carry it as one byte array: writeTo fills a
 * JceOutputStream for writeToParcel, and CREATOR rebuilds an instance by running readFrom over
 * those bytes. Any tag change must be made in both writeTo and readFrom.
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

public class JudgeCanExitChannelVxRsp extends JceStruct implements Cloneable, Parcelable {
	
	/**
	 * The setters receive values the field initializers already assigned, a null tRetCode and iYes
	 * 0, so nothing changes here.
	 */
	public JudgeCanExitChannelVxRsp() {
		setTRetCode(tRetCode);
		setIYes(iYes);
	}
	
	public JudgeCanExitChannelVxRsp(CommonRetCode tRetCode, int iYes) {
		setTRetCode(tRetCode);
		setIYes(iYes);
	}
	
	public String className() {
		return "DOMI.JudgeCanExitChannelVxRsp";
	}
	
	public String fullClassName() {
		return "com.duowan.DOMI.JudgeCanExitChannelVxRsp";
	}
	
	public CommonRetCode getTRetCode() {
		return tRetCode;
	}
	
	public void setTRetCode(CommonRetCode __tRetCode) {
		tRetCode = __tRetCode;
	}
	
	public int getIYes() {
		return iYes;
	}
	
	public void setIYes(int iYes) {
		this.iYes = iYes;
	}
	
	public boolean equals(Object o) {
		if (this == o) {
			return true;
		}
		if ((o == null) || (getClass() != o.getClass())) {
			return false;
		}
		JudgeCanExitChannelVxRsp other = (JudgeCanExitChannelVxRsp) o;
		return ((JceUtil.equals(tRetCode, other.tRetCode)) && (JceUtil.equals(iYes, other.iYes)));
	}
	
	public int hashCode() {
		int[] fields = new int[2];
		fields[0] = JceUtil.hashCode(tRetCode);
		fields[1] = JceUtil.hashCode(iYes);
		// Arrays.hashCode gives 31*(31 + h0) + h1, which is 961 + 31*h0 + h1; for h0 = 2 and h1 =
		// 3 the result is 1026.
		return Arrays.hashCode(fields);
	}
	
	public Object clone() {
		Object o = null;
		try {
			// A CloneNotSupportedException from super.clone() leaves o as null, and that null is
			// returned.
			o = super.clone();
		}
		catch (CloneNotSupportedException e) {
		}
		return o;
	}
	
	public void writeTo(JceOutputStream _os) {
		// A null tRetCode is simply not written under tag 0, whereas iYes goes out under tag 1
		// every time.
		if (null != tRetCode) {
			_os.write(tRetCode, 0);
		}
		_os.write(iYes, 1);
	}
	
	public void readFrom(JceInputStream _is) {
		// The shared static cache_tRetCode is built on first use and passed to the stream's read
		// for tag 0; false means an absent tag does not fail the read.
		if (null == cache_tRetCode) {
			cache_tRetCode = new CommonRetCode();
		}
		setTRetCode((CommonRetCode) _is.read(cache_tRetCode, 0, false));
		setIYes(_is.read(iYes, 1, false));
	}
	
	public void display(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(tRetCode, "tRetCode");
		_ds.display(iYes, "iYes");
	}
	
	static CommonRetCode cache_tRetCode;
	public CommonRetCode tRetCode = null;// 返回码
	public int iYes = 0;
	
	@Override
	public void writeToParcel(Parcel parcel, int flags) {
		// The parcel payload is the whole JCE encoding as a byte array, matching what
		// createFromParcel reads.
		JceOutputStream bos = new JceOutputStream();
		writeTo(bos);
		parcel.writeByteArray(bos.toByteArray());
	}
	
	public static final Parcelable.Creator<JudgeCanExitChannelVxRsp> CREATOR = new Parcelable.Creator<JudgeCanExitChannelVxRsp>() {
		public JudgeCanExitChannelVxRsp createFromParcel(Parcel in) {
			byte[] bytes = in.createByteArray();
			JceInputStream bis = new JceInputStream();
			bis.warp(bytes);
			JudgeCanExitChannelVxRsp result = new JudgeCanExitChannelVxRsp();
			result.readFrom(bis);
			return result;
		}
		
		public JudgeCanExitChannelVxRsp[] newArray(int size) {
			return new JudgeCanExitChannelVxRsp[size];
		}
	};
	
	@Override
	public int describeContents() {
		return 0;
	}
	
}
