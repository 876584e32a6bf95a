/*
 * Holds a return code and a list of strings, and moves them through JCE encoding with tags 0 and
 * 1, and through Android Parcels as a single encoded byte array. writeTo skips whichever field is
 * null, and readFrom decodes the same two tags as optional, using static templates that are built
 * on first use and shared by every instance. The tag numbers in writeTo and readFrom must match
 * each other and the peer's layout.
 */
package com.duowan.DOMI;

import android.os.Parcel;
import android.os.Parcelable;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

import java.util.ArrayList;
import java.util.Arrays;

public class ReeditPrivateMsgRsp extends JceStruct implements Cloneable,
		Parcelable {

	/**
	 * Shared decode templates; each one is created once, the first time readFrom needs it, and
	 * then kept for the life of the process.
	 */
	static CommonRetCode cache_tRetCode;
	static ArrayList<String> cache_vSensitiveWords;

	public CommonRetCode tRetCode = null;
	public ArrayList<String> vSensitiveWords = null;

	/**
	 * CREATOR builds instances through this constructor, so it must leave both fields null for
	 * readFrom to overwrite.
	 */
	public ReeditPrivateMsgRsp() {
		setTRetCode(tRetCode);
		setVSensitiveWords(vSensitiveWords);
	}

	public ReeditPrivateMsgRsp(CommonRetCode tRetCode,
			ArrayList<String> vSensitiveWords) {
		setTRetCode(tRetCode);
		setVSensitiveWords(vSensitiveWords);
	}

	public CommonRetCode getTRetCode() {
		return tRetCode;
	}

	public void setTRetCode(CommonRetCode tRetCode) {
		this.tRetCode = tRetCode;
	}

	public ArrayList<String> getVSensitiveWords() {
		return vSensitiveWords;
	}

	public void setVSensitiveWords(ArrayList<String> vSensitiveWords) {
		this.vSensitiveWords = vSensitiveWords;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		// Comparing getClass means a subclass instance never compares equal to this type.
		if (null == obj || getClass() != obj.getClass()) {
			return false;
		}
		ReeditPrivateMsgRsp other = (ReeditPrivateMsgRsp) obj;
		return (JceUtil.equals(tRetCode, other.tRetCode) && JceUtil.equals(
				vSensitiveWords, other.vSensitiveWords));
	}

	@Override
	public int hashCode() {
		return Arrays.hashCode(new int[] {
				JceUtil.hashCode(this.tRetCode),
				JceUtil.hashCode(this.vSensitiveWords) });
	}

	@Override
	public Object clone() {
		// Stays null and is returned as null if the superclass clone throws
		// CloneNotSupportedException.
		Object o = null;
		try {
			o = super.clone();
		} catch (CloneNotSupportedException e) {
			// ignore
		}

		return o;
	}

	@Override
	public void writeTo(JceOutputStream _os) {
		// With both fields null nothing is written, so the encoded form of a default instance has
		// no fields.
		if (null != tRetCode) {
			_os.write(tRetCode, 0);
		}
		if (null != vSensitiveWords) {
			_os.write(vSensitiveWords, 1);
		}
	}

	@Override
	public void readFrom(JceInputStream _is) {
		if (null == cache_tRetCode) {
			cache_tRetCode = new CommonRetCode();
		}
		setTRetCode((CommonRetCode) _is.read(
				cache_tRetCode, 0, false));
		// One empty-string element gives the stream the element type for decoding tag 1.
		if (null == cache_vSensitiveWords) {
			cache_vSensitiveWords = new ArrayList<String>();
			cache_vSensitiveWords.add("");
		}
		setVSensitiveWords((ArrayList<String>) _is.read(
				cache_vSensitiveWords, 1, false));
	}

	@Override
	public void display(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(tRetCode, "tRetCode");
		_ds.display(vSensitiveWords, "vSensitiveWords");
	}

	/**
	 * The whole struct is first encoded into a JceOutputStream and then written as a single byte
	 * array, which createFromParcel reads back with createByteArray.
	 */
	public void writeToParcel(Parcel out, int flag) {
		JceOutputStream _os = new JceOutputStream();
		writeTo(_os);
		out.writeByteArray(_os.toByteArray());
	}

	public static final Parcelable.Creator<ReeditPrivateMsgRsp> CREATOR = new Parcelable.Creator<ReeditPrivateMsgRsp>() {
		public ReeditPrivateMsgRsp createFromParcel(Parcel in) {
			byte temp[] = in.createByteArray();
			JceInputStream _is = new JceInputStream();
			_is.warp(temp);
			ReeditPrivateMsgRsp tmp = new ReeditPrivateMsgRsp();
			tmp.readFrom(_is);
			return tmp;
		}

		public ReeditPrivateMsgRsp[] newArray(int size) {
			return new ReeditPrivateMsgRsp[size];
		}
	};

	public int describeContents() {
		return 0;
	}

	public String className() {
		return "DOMI.ReeditPrivateMsgRsp";
	}

	public String fullClassName() {
		return "com.duowan.DOMI.ReeditPrivateMsgRsp";
	}
}
