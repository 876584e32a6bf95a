/*
 * Carries a single int, iType, as a Jce struct under tag 0, and moves it across Android Parcels by
 * encoding the struct to Jce bytes in writeToParcel and decoding those bytes through CREATOR and
 * readFrom.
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

public class ListBannerReq extends JceStruct implements Cloneable ,Parcelable{
	/**
	 * Rebuilds an instance from a Parcel by unwrapping the byte array that writeToParcel wrote and
	 * decoding it with readFrom, so the two must stay in step.
	 */
	public static final Parcelable.Creator<ListBannerReq> CREATOR = new Parcelable.Creator<ListBannerReq>() {
		public ListBannerReq createFromParcel(Parcel parcel) {
			byte[] buffer = parcel.createByteArray();
			JceInputStream input = new JceInputStream();
			input.warp(buffer);
			ListBannerReq result = new ListBannerReq();
			result.readFrom(input);
			return result;
		}
		public ListBannerReq[] newArray(int size) {
			return new ListBannerReq[size];
		}
	};

	public ListBannerReq() {
		// Field initializers have already run, so this only routes the default 0 through the
		// setter.
		setIType(iType);
	}

	public ListBannerReq(int iType) {
		setIType(iType);
	}

	@Override
	public boolean equals(Object o) {
		if (this == o)
			return true;
		if (o == null || getClass() != o.getClass())
			return false;

		ListBannerReq that = (ListBannerReq) o;
		return (JceUtil.equals(this.iType, that.iType));
	}

	@Override
	public int hashCode() {
		int[] __result = new int[1];
		__result[0] = JceUtil.hashCode(this.iType);
		// With a single element hash h, Arrays.hashCode yields 31 + h.
		return Arrays.hashCode(__result);
	}

	@Override
	public Object clone() {
		Object o = null;
		try {
			o = super.clone();
		} catch (CloneNotSupportedException ex) {
		}
		return o;
	}

	public int getIType() {
		return iType;
	}

	public void setIType(int iType) {
		this.iType = iType;
	}

	public void writeTo(JceOutputStream _os) {
		_os.write(iType, 0);
	}

	static public final String WEB_PATH = "com.duowan.DOMI.ListBannerReq";
	static public final String LOCAL_PATH = "DOMI.ListBannerReq";

	public String fullClassName() {
		return WEB_PATH;
	}

	public String className() {
		return LOCAL_PATH;
	}

	public int iType = 0;


	public void readFrom(JceInputStream _is) {

		// Tag 0 must match writeTo; because the field is read as optional, an absent tag falls
		// back to the value passed in, here the current iType.
		this.setIType(_is.read(iType, 0, false));
	}

	public void display(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(iType, "iType");
	}

	@Override
	public int describeContents() {
		return 0;
	}
	@Override
	public void writeToParcel(Parcel parcel, int flags) {
		JceOutputStream output = new JceOutputStream();
		writeTo(output);
		parcel.writeByteArray(output.toByteArray());
	}

}
