/*
 * Holds a return code and an int named iYes as a JCE struct under tags 0 and 1, and can also
 * travel as an Android Parcelable. writeToParcel stores the bytes produced by writeTo, and CREATOR
 * feeds them back through readFrom into a new instance, so the parcel form and the JCE form share
 * one byte layout.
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

public class JudgeCanExitChannelRsp extends JceStruct implements Cloneable, Parcelable {
	
	/**
	 * The initializers already set tRetCode to null and iYes to 0, so these setters keep those
	 * defaults.
	 */
	public JudgeCanExitChannelRsp() {
		setTRetCode(tRetCode);
		setIYes(iYes);
	}
	
	public JudgeCanExitChannelRsp(CommonRetCode tRetCode, int iYes) {
		setTRetCode(tRetCode);
		setIYes(iYes);
	}
	
	public String className() {
		return "DOMI.JudgeCanExitChannelRsp";
	}
	
	public String fullClassName() {
		return "com.duowan.DOMI.JudgeCanExitChannelRsp";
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
		JudgeCanExitChannelRsp other = (JudgeCanExitChannelRsp) o;
		return ((JceUtil.equals(tRetCode, other.tRetCode)) && (JceUtil.equals(iYes, other.iYes)));
	}
	
	public int hashCode() {
		int[] fields = new int[2];
		fields[0] = JceUtil.hashCode(tRetCode);
		fields[1] = JceUtil.hashCode(iYes);
		// With field hashes h0 and h1 the result is 961 + 31*h0 + h1; for example, h0 = 0 and h1 =
		// 1 give 962.
		return Arrays.hashCode(fields);
	}
	
	public Object clone() {
		Object o = null;
		try {
			// A CloneNotSupportedException is swallowed, and the method then returns null.
			o = super.clone();
		}
		catch (CloneNotSupportedException e) {
		}
		return o;
	}
	
	public void writeTo(JceOutputStream _os) {
		// When tRetCode is null, tag 0 is left out of the output, while iYes is written even when
		// it is 0.
		if (null != tRetCode) {
			_os.write(tRetCode, 0);
		}
		_os.write(iYes, 1);
	}
	
	public void readFrom(JceInputStream _is) {
		// The static cache_tRetCode is created once and shared by every instance; it is passed to
		// the stream's read for tag 0, and false lets a missing tag pass without failing.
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
		// The parcel holds only the JCE byte array, so createFromParcel must read it back with
		// createByteArray in the same order.
		JceOutputStream bos = new JceOutputStream();
		writeTo(bos);
		parcel.writeByteArray(bos.toByteArray());
	}
	
	public static final Parcelable.Creator<JudgeCanExitChannelRsp> CREATOR = new Parcelable.Creator<JudgeCanExitChannelRsp>() {
		public JudgeCanExitChannelRsp createFromParcel(Parcel in) {
			byte[] bytes = in.createByteArray();
			JceInputStream bis = new JceInputStream();
			bis.warp(bytes);
			JudgeCanExitChannelRsp result = new JudgeCanExitChannelRsp();
			result.readFrom(bis);
			return result;
		}
		
		public JudgeCanExitChannelRsp[] newArray(int size) {
			return new JudgeCanExitChannelRsp[size];
		}
	};
	
	@Override
	public int describeContents() {
		return 0;
	}
	
}
