/*
 * Pairs an int iType under tag 0 with a DomiRoomInfo under tag 1, and converts them to and from
 * the JCE binary format. writeTo and readFrom set the tags and field order. writeToParcel and
 * CREATOR carry those bytes through an Android Parcel as one byte array. readFrom relies on the
 * static cache_tDomiRoomInfo, built on first use, as the type template for tag 1.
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

public class RoomChangeInfo extends JceStruct implements Cloneable, Parcelable {
	/**
	 * Shared by every instance and built only once; it supplies the struct type for decoding tag
	 * 1, not any data.
	 */
	static DomiRoomInfo cache_tDomiRoomInfo;

	public static final Parcelable.Creator<RoomChangeInfo> CREATOR = new Parcelable.Creator<RoomChangeInfo>() {
		@Override
		public RoomChangeInfo createFromParcel(final Parcel parcel) {
			final byte[] bs = parcel.createByteArray();
			final JceInputStream jis = new JceInputStream();
			jis.warp(bs);
			final RoomChangeInfo ret = new RoomChangeInfo();
			ret.readFrom(jis);
			return ret;
		}

		@Override
		public RoomChangeInfo[] newArray(final int size) {
			return new RoomChangeInfo[size];
		}
	};
	public int iType = 0;

	public DomiRoomInfo tDomiRoomInfo = null;

	/**
	 * Leaves iType at 0 and tDomiRoomInfo null, which is the state CREATOR starts from before
	 * calling readFrom.
	 */
	public RoomChangeInfo() {
		setIType(this.iType);
		setTDomiRoomInfo(this.tDomiRoomInfo);
	}

	public RoomChangeInfo(final int iType, final DomiRoomInfo tDomiRoomInfo) {
		setIType(iType);
		setTDomiRoomInfo(tDomiRoomInfo);
	}

	public int getIType() {
		return this.iType;
	}

	public void setIType(final int iType) {
		this.iType = iType;
	}

	public DomiRoomInfo getTDomiRoomInfo() {
		return this.tDomiRoomInfo;
	}

	public void setTDomiRoomInfo(final DomiRoomInfo tDomiRoomInfo) {
		this.tDomiRoomInfo = tDomiRoomInfo;
	}

	@Override
	public boolean equals(final Object o) {
		if (this == o)
			return true;
		if (o == null || getClass() != o.getClass())
			return false;

		final RoomChangeInfo roomChangeInfo = (RoomChangeInfo) o;

		if (!JceUtil.equals(this.iType, roomChangeInfo.iType))
			return false;
		if (!JceUtil.equals(this.tDomiRoomInfo, roomChangeInfo.tDomiRoomInfo))
			return false;

		return true;
	}

	@Override
	public int hashCode() {
		// Arrays.hashCode over [h0, h1] gives 31*(31+h0)+h1, using the same two fields that equals
		// checks.
		final int[] arr = new int[2];

		arr[0] = JceUtil.hashCode(this.iType);
		arr[1] = JceUtil.hashCode(this.tDomiRoomInfo);

		return Arrays.hashCode(arr);
	}

	@Override
	public Object clone() {
		Object o = null;
		try {
			o = super.clone();
		} catch (final CloneNotSupportedException ex) {
		}
		return o;
	}

	@Override
	public void writeTo(final JceOutputStream jos) {
		// iType is written even when it is 0; only the nullable room info can be left out.
		jos.write(this.iType, 0);
		if (this.tDomiRoomInfo != null)
			jos.write(this.tDomiRoomInfo, 1);
	}

	@Override
	public void readFrom(final JceInputStream jis) {
		// Reads in ascending tag order, as writeTo wrote them; the current iType, 0 on a fresh
		// object, is the default for an absent tag 0.
		final int iType = jis.read(this.iType, 0, false);
		setIType(iType);

		if (cache_tDomiRoomInfo == null) {
			cache_tDomiRoomInfo = new DomiRoomInfo();
		}
		// The cast holds because the template is a DomiRoomInfo, and the result replaces any
		// earlier tDomiRoomInfo.
		final DomiRoomInfo tDomiRoomInfo = (DomiRoomInfo) jis.read(cache_tDomiRoomInfo, 1, false);
		setTDomiRoomInfo(tDomiRoomInfo);
	}

	@Override
	public void display(final StringBuilder sb, final int level) {
		final JceDisplayer _ds = new JceDisplayer(sb, level);
		_ds.display(this.iType, "iType");
		_ds.display(this.tDomiRoomInfo, "tDomiRoomInfo");
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(final Parcel parcel, final int flags) {
		// The Parcel flags are ignored; the parcel carries only the JCE bytes from writeTo.
		final JceOutputStream jos = new JceOutputStream();
		writeTo(jos);
		parcel.writeByteArray(jos.toByteArray());
	}

	public String className() {
		return "DOMI.RoomChangeInfo";
	}

	public String fullClassName() {
		return "com.duowan.DOMI.RoomChangeInfo";
	}
}
