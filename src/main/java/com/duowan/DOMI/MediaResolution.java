/*
 * Pairs an int width and height as Jce tags 0 and 1, with value-based equality and hashing, and
 * carries them across Android Parcels as the Jce-encoded bytes that CREATOR decodes back through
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

public class MediaResolution extends JceStruct implements Cloneable ,Parcelable{
	public static final Parcelable.Creator<MediaResolution> CREATOR = new Parcelable.Creator<MediaResolution>() {
		public MediaResolution createFromParcel(Parcel parcel) {
			byte[] buffer = parcel.createByteArray();
			JceInputStream input = new JceInputStream();
			input.warp(buffer);
			MediaResolution result = new MediaResolution();
			result.readFrom(input);
			return result;
		}
		public MediaResolution[] newArray(int size) {
			return new MediaResolution[size];
		}
	};

	public MediaResolution() {
		// Initializers already set both fields to 0, so the default resolution is 0 by 0.
		setIWidth(iWidth);
		setIHeight(iHeight);
	}

	public MediaResolution(int iWidth, int iHeight) {
		setIWidth(iWidth);
		setIHeight(iHeight);
	}

	@Override
	public boolean equals(Object o) {
		if (this == o)
			return true;
		if (o == null || getClass() != o.getClass())
			return false;

		MediaResolution that = (MediaResolution) o;
		// Equal only when both width and height match, so 1920x1080 and 1080x1920 are different.
		return (JceUtil.equals(this.iWidth, that.iWidth)) && (JceUtil.equals(this.iHeight, that.iHeight));
	}

	@Override
	public int hashCode() {
		int[] __result = new int[2];
		__result[0] = JceUtil.hashCode(this.iWidth);
		__result[1] = JceUtil.hashCode(this.iHeight);
		// With field hashes w and h the result is 31*(31+w)+h, so swapping width and height
		// generally changes it.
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

	public int getIWidth() {
		return iWidth;
	}

	public void setIWidth(int iWidth) {
		this.iWidth = iWidth;
	}

	public int getIHeight() {
		return iHeight;
	}

	public void setIHeight(int iHeight) {
		this.iHeight = iHeight;
	}

	public void writeTo(JceOutputStream _os) {
		// Both fields are primitives and so always written; these tag numbers must match the ones
		// readFrom uses.
		_os.write(iWidth, 0);
		_os.write(iHeight, 1);
	}

	static public final String WEB_PATH = "com.duowan.DOMI.MediaResolution";
	static public final String LOCAL_PATH = "DOMI.MediaResolution";

	public String fullClassName() {
		return WEB_PATH;
	}

	public String className() {
		return LOCAL_PATH;
	}

	public int iWidth = 0;


	public int iHeight = 0;


	public void readFrom(JceInputStream _is) {

		// Each read falls back to the current value when its tag is absent, so a missing height
		// leaves iHeight unchanged.
		this.setIWidth(_is.read(iWidth, 0, false));

		this.setIHeight(_is.read(iHeight, 1, false));
	}

	public void display(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(iWidth, "iWidth");
		_ds.display(iHeight, "iHeight");
	}

	@Override
	public int describeContents() {
		return 0;
	}
	@Override
	public void writeToParcel(Parcel parcel, int flags) {
		// The Parcel gets a single byte array, which createFromParcel reads back with
		// createByteArray.
		JceOutputStream output = new JceOutputStream();
		writeTo(output);
		parcel.writeByteArray(output.toByteArray());
	}

}
