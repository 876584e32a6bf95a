/*
 * Holds one string, sUrl, which writeTo encodes under JCE tag 0 and readFrom decodes from the same
 * tag. The Android Parcel form is that same JCE encoding: writeToParcel stores the bytes as a
 * single byte array, and CREATOR reads the array back, wraps it in a JceInputStream and fills a
 * new default instance through readFrom. A sender and a receiver therefore only have to agree on
 * the tag numbers.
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

public class ScreenshotReq extends JceStruct implements Cloneable, Parcelable {
	public String sUrl = "";

	/**
	 * Puts the field initializer's value back through the setter, so the default stays as it is.
	 */
	public ScreenshotReq() {
		setSUrl(sUrl);
	}
	public ScreenshotReq(String sUrl) {

		setSUrl(sUrl);
	}
	public String getSUrl() {
		return sUrl;
	}
	public void setSUrl(String sUrl) {
		this.sUrl = sUrl;
	}
	/**
	 * Instances of subclasses never equal this class, because the classes must match exactly.
	 */
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (obj == null || getClass() != obj.getClass()) {
			return false;
		}

		ScreenshotReq that = (ScreenshotReq)obj;

		return (
		JceUtil.equals(this.sUrl, that.sUrl));
	}
	public int hashCode() {
		return Arrays.hashCode(new int[] {JceUtil.hashCode(sUrl)});
	}
	/**
	 * Returns the result of super.clone(), or null if the clone is refused.
	 */
	public  Object clone() {
		try {
			return super.clone();
		}
		catch(CloneNotSupportedException e) {
		}
		return null;
	}
	public void writeTo(JceOutputStream _os) {
		// When sUrl is null nothing is written, so the encoded bytes carry no tag 0.
		if (null != this.sUrl) {
			_os.write(this.sUrl, 0);
		}
	}
	public void readFrom(JceInputStream _is) {
		// Tag 0 is read as optional, so bytes that lack it do not cause a missing-field error
		// here.
		this.setSUrl(_is.readString(0, false));
	}
	public void display(StringBuilder _os, int _level) {
			JceDisplayer _ds = new JceDisplayer(_os, _level);
			_ds.display(this.sUrl, "sUrl");
	}
	public int describeContents() {
		return 0;
	}
	public void writeToParcel(Parcel target, int flags) {
		JceOutputStream os = new JceOutputStream();
		this.writeTo(os);
		target.writeByteArray(os.toByteArray());
	}
	public static final Parcelable.Creator<ScreenshotReq> CREATOR = new Parcelable.Creator<ScreenshotReq>() {
		public ScreenshotReq createFromParcel(Parcel source) {
			byte []data = source.createByteArray();
			JceInputStream is = new JceInputStream();
			is.warp(data);
			ScreenshotReq tReq = new ScreenshotReq();
			tReq.readFrom(is);
			return tReq;
		}
		public ScreenshotReq[] newArray(int size) {
			return new ScreenshotReq[size];
		}
	};
	public  String className() {
		return "DOMI.ScreenshotReq";
	}
	public  String fullClassName() {
		return "com.duowan.DOMI.ScreenshotReq";
	}

}
