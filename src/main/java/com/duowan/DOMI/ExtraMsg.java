/*
 * Carries an integer content type and a message string, encoded as JCE tags 0 and 1. writeTo and
 * readFrom must keep the same tag for each field. writeToParcel and CREATOR wrap those two
 * methods, so Android parceling moves the JCE bytes as a single byte array.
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

public class ExtraMsg extends JceStruct implements Cloneable, Parcelable {

	public int iContentType = 0;

	public String sMsgContent = "";

	/**
	 * Re-applies the initializer values through the setters, leaving the type at 0 and the message
	 * empty.
	 */
	public ExtraMsg() {
		setIContentType(this.iContentType);
		setSMsgContent(this.sMsgContent);
	}

	public ExtraMsg(int iContentType, String sMsgContent) {
		setIContentType(iContentType);
		setSMsgContent(sMsgContent);
	}

	public int getIContentType() {
		return this.iContentType;
	}

	public void setIContentType(int iContentType) {
		this.iContentType = iContentType;
	}

	public String getSMsgContent() {
		return this.sMsgContent;
	}

	public void setSMsgContent(String sMsgContent) {
		this.sMsgContent = sMsgContent;
	}

	public boolean equals(Object o) {
		if (this == o) {
			return true;
		}
		if (null == o || getClass() != o.getClass()) {
			return false;
		}
		ExtraMsg that = (ExtraMsg) o;
		return (JceUtil.equals(this.iContentType, that.iContentType))
				&& (JceUtil.equals(this.sMsgContent, that.sMsgContent));
	}

	/**
	 * Hashes the same two fields that equals compares, so equal objects get equal hash codes.
	 */
	public int hashCode() {
		int[] value = { JceUtil.hashCode(iContentType), JceUtil.hashCode(sMsgContent) };

		return Arrays.hashCode(value);
	}

	public Object clone() {
		Object o = null;
		try {
			o = super.clone();
		} catch (CloneNotSupportedException e) {
		}
		return o;
	}

	/**
	 * The int is written even when it is 0, while a null sMsgContent leaves tag 1 out of the
	 * output.
	 */
	public void writeTo(JceOutputStream _os) {
		_os.write(this.iContentType, 0);
		if (null != this.sMsgContent) {
			_os.write(this.sMsgContent, 1);
		}
	}

	/**
	 * Both tags are read with the not-required flag. The current iContentType is passed as the
	 * fallback, so on a fresh object a missing tag 0 leaves 0.
	 */
	public void readFrom(JceInputStream _is) {
		setIContentType(_is.read(this.iContentType, 0, false));
		setSMsgContent(_is.readString(1, false));
	}

	public void display(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(this.iContentType, "iContentType");
		_ds.display(this.sMsgContent, "sMsgContent");
	}

	public String className() {
		return "DOMI.ExtraMsg";
	}

	public String fullClassName() {
		return "com.duowan.DOMI.ExtraMsg";
	}

	public int describeContents() {
		return 0;
	}

	/**
	 * Flags are not used; the whole struct goes into the parcel as one byte array, which
	 * createByteArray in CREATOR reads back.
	 */
	public void writeToParcel(Parcel parcel, int flags) {
		JceOutputStream _os = new JceOutputStream();
		writeTo(_os);
		parcel.writeByteArray(_os.toByteArray());
	}

	public static final Parcelable.Creator<ExtraMsg> CREATOR = new Parcelable.Creator() {
		public ExtraMsg createFromParcel(Parcel parcel) {
			byte[] bb = parcel.createByteArray();

			JceInputStream _is = new JceInputStream();
			_is.warp(bb);

			ExtraMsg _jce = new ExtraMsg();

			_jce.readFrom(_is);
			return _jce;
		}

		public ExtraMsg[] newArray(int size) {
			return new ExtraMsg[size];
		}
	};
}
