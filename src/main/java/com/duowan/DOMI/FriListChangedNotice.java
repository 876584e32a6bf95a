/*
 * Carries a single long id as JCE tag 0. writeTo and readFrom handle that one tag, and
 * writeToParcel and CREATOR pass the JCE bytes through an Android Parcel as one byte array.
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

public class FriListChangedNotice extends JceStruct implements Cloneable, Parcelable {

	public long lDomiId = 0L;

	public FriListChangedNotice() {
		setLDomiId(this.lDomiId);
	}

	public FriListChangedNotice(long lDomiId) {
		setLDomiId(lDomiId);
	}

	public long getLDomiId() {
		return this.lDomiId;
	}

	public void setLDomiId(long lDomiId) {
		this.lDomiId = lDomiId;
	}

	public boolean equals(Object o) {
		if (this == o) {
			return true;
		}
		if (null == o || getClass() != o.getClass()) {
			return false;
		}
		FriListChangedNotice that = (FriListChangedNotice) o;
		return JceUtil.equals(this.lDomiId, that.lDomiId);
	}

	/**
	 * With one field, Arrays.hashCode gives 31 plus the field's hash. For example, a field hash of
	 * 5 gives 36.
	 */
	public int hashCode() {
		int[] value = { JceUtil.hashCode(lDomiId) };

		return Arrays.hashCode(value);
	}

	/**
	 * Returns super.clone(), or null if CloneNotSupportedException is thrown.
	 */
	public Object clone() {
		Object o = null;
		try {
			o = super.clone();
		} catch (CloneNotSupportedException e) {
		}
		return o;
	}

	/**
	 * The long is always written, so even an id of 0 produces tag 0 in the output.
	 */
	public void writeTo(JceOutputStream _os) {
		_os.write(this.lDomiId, 0);
	}

	/**
	 * The current lDomiId is the fallback, so decoding bytes that lack tag 0 into a new instance
	 * leaves the id at 0.
	 */
	public void readFrom(JceInputStream _is) {
		setLDomiId(_is.read(this.lDomiId, 0, false));
	}

	public void display(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(this.lDomiId, "lDomiId");
	}

	public String className() {
		return "DOMI.FriListChangedNotice";
	}

	public String fullClassName() {
		return "com.duowan.DOMI.FriListChangedNotice";
	}

	public int describeContents() {
		return 0;
	}

	public void writeToParcel(Parcel parcel, int flags) {
		JceOutputStream _os = new JceOutputStream();
		writeTo(_os);
		parcel.writeByteArray(_os.toByteArray());
	}

	/**
	 * Rebuilds the notice from the byte array written by writeToParcel, decoding it through
	 * readFrom into a new instance.
	 */
	public static final Parcelable.Creator<FriListChangedNotice> CREATOR = new Parcelable.Creator() {
		public FriListChangedNotice createFromParcel(Parcel parcel) {
			byte[] bb = parcel.createByteArray();

			JceInputStream _is = new JceInputStream();
			_is.warp(bb);

			FriListChangedNotice _jce = new FriListChangedNotice();

			_jce.readFrom(_is);
			return _jce;
		}

		public FriListChangedNotice[] newArray(int size) {
			return new FriListChangedNotice[size];
		}
	};
}
