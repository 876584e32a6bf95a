/*
 * Holds a CommonRetCode under JCE tag 0 and a string sVid under tag 1. writeTo encodes them and
 * readFrom decodes them with the same tag numbers. Parcel support reuses the JCE bytes:
 * writeToParcel stores them as one byte array, and CREATOR decodes them into a new default
 * instance through readFrom. A static CommonRetCode template, created once and shared by every
 * readFrom call, tells the stream which struct type to decode for tag 0.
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

public class ScreenshotRsp extends JceStruct implements Cloneable, Parcelable {
	/**
	 * Starts as null, and writeTo skips it until a return code is set.
	 */
	public CommonRetCode tRetCode = null;
	public String sVid = "";

	public ScreenshotRsp() {
		setTRetCode(tRetCode);
		setSVid(sVid);
	}
	public ScreenshotRsp(CommonRetCode tRetCode, String sVid) {

		setTRetCode(tRetCode);
		setSVid(sVid);
	}
	public CommonRetCode getTRetCode() {
		return tRetCode;
	}
	public void setTRetCode(CommonRetCode tRetCode) {
		this.tRetCode = tRetCode;
	}
	public String getSVid() {
		return sVid;
	}
	public void setSVid(String sVid) {
		this.sVid = sVid;
	}
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (obj == null || getClass() != obj.getClass()) {
			return false;
		}

		ScreenshotRsp that = (ScreenshotRsp)obj;

		return (
		JceUtil.equals(this.tRetCode, that.tRetCode) && 
		JceUtil.equals(this.sVid, that.sVid));
	}
	public int hashCode() {
		// Hashes the same two fields that equals compares, in the same order, so equal objects get
		// equal hash codes.
		return Arrays.hashCode(new int[] {JceUtil.hashCode(tRetCode), JceUtil.hashCode(sVid)});
	}
	public  Object clone() {
		try {
			return super.clone();
		}
		catch(CloneNotSupportedException e) {
		}
		return null;
	}
	public void writeTo(JceOutputStream _os) {
		// Null fields are skipped. A response with no return code and an sVid of "x" encodes only
		// tag 1.
		if (null != this.tRetCode) {
			_os.write(this.tRetCode, 0);
		}
		if (null != this.sVid) {
			_os.write(this.sVid, 1);
		}
	}
	/**
	 * Created lazily on the first readFrom and reused after that; it is only the type template
	 * handed to the stream for tag 0.
	 */
	static CommonRetCode cache_tRetCode;
	public void readFrom(JceInputStream _is) {
		if (null == cache_tRetCode) {
			cache_tRetCode = new CommonRetCode();
		}
		// The cast relies on the template being a CommonRetCode. Tag 0 is read as optional.
		this.setTRetCode((CommonRetCode)_is.read(cache_tRetCode, 0, false));
		this.setSVid(_is.readString(1, false));
	}
	public void display(StringBuilder _os, int _level) {
			JceDisplayer _ds = new JceDisplayer(_os, _level);
			_ds.display(this.tRetCode, "tRetCode");
			_ds.display(this.sVid, "sVid");
	}
	public int describeContents() {
		return 0;
	}
	public void writeToParcel(Parcel target, int flags) {
		JceOutputStream os = new JceOutputStream();
		this.writeTo(os);
		target.writeByteArray(os.toByteArray());
	}
	public static final Parcelable.Creator<ScreenshotRsp> CREATOR = new Parcelable.Creator<ScreenshotRsp>() {
		public ScreenshotRsp createFromParcel(Parcel source) {
			byte []data = source.createByteArray();
			JceInputStream is = new JceInputStream();
			is.warp(data);
			ScreenshotRsp tReq = new ScreenshotRsp();
			tReq.readFrom(is);
			return tReq;
		}
		public ScreenshotRsp[] newArray(int size) {
			return new ScreenshotRsp[size];
		}
	};
	public  String className() {
		return "DOMI.ScreenshotRsp";
	}
	public  String fullClassName() {
		return "com.duowan.DOMI.ScreenshotRsp";
	}

}
