/*
 * Holds one map from Long keys to lists of strings, mGameRoomTitle, and converts it to and from
 * the JCE binary format under tag 0. writeToParcel encodes through writeTo and stores the bytes as
 * one byte array, and CREATOR reverses this by calling readFrom on a new instance. A static map
 * template, filled on first use and shared by all instances, tells readFrom the key and value
 * types.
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
import java.util.HashMap;
import java.util.Map;

public class RoomDefaultTitleRsp extends JceStruct implements Cloneable, Parcelable {
	/**
	 * Describes only types: one Long key mapped to a one-element string list, from which the
	 * stream learns what to build for tag 0.
	 */
	static Map<Long, ArrayList<String>> cache_mGameRoomTitle;

	public static final Parcelable.Creator<RoomDefaultTitleRsp> CREATOR = new Parcelable.Creator<RoomDefaultTitleRsp>() {
		@Override
		public RoomDefaultTitleRsp createFromParcel(final Parcel parcel) {
			final byte[] bs = parcel.createByteArray();
			final JceInputStream jis = new JceInputStream();
			jis.warp(bs);
			final RoomDefaultTitleRsp ret = new RoomDefaultTitleRsp();
			ret.readFrom(jis);
			return ret;
		}

		@Override
		public RoomDefaultTitleRsp[] newArray(final int size) {
			return new RoomDefaultTitleRsp[size];
		}
	};
	/**
	 * Stays null until it is set or read, and a null map is not written at all.
	 */
	public Map<Long, ArrayList<String>> mGameRoomTitle = null;

	public RoomDefaultTitleRsp() {
		setMGameRoomTitle(this.mGameRoomTitle);
	}

	public RoomDefaultTitleRsp(final Map<Long, ArrayList<String>> mGameRoomTitle) {
		setMGameRoomTitle(mGameRoomTitle);
	}

	public Map<Long, ArrayList<String>> getMGameRoomTitle() {
		return this.mGameRoomTitle;
	}

	public void setMGameRoomTitle(final Map<Long, ArrayList<String>> mGameRoomTitle) {
		this.mGameRoomTitle = mGameRoomTitle;
	}

	@Override
	public boolean equals(final Object o) {
		if (this == o)
			return true;
		if (o == null || getClass() != o.getClass())
			return false;

		final RoomDefaultTitleRsp roomDefaultTitleRsp = (RoomDefaultTitleRsp) o;

		if (!JceUtil.equals(this.mGameRoomTitle, roomDefaultTitleRsp.mGameRoomTitle))
			return false;

		return true;
	}

	@Override
	public int hashCode() {
		// A single-field hash still goes through Arrays.hashCode, which gives 31 + h0.
		final int[] arr = new int[1];

		arr[0] = JceUtil.hashCode(this.mGameRoomTitle);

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
		// An instance with a null map encodes to no fields at all.
		if (this.mGameRoomTitle != null)
			jos.write(this.mGameRoomTitle, 0);
	}

	@Override
	public void readFrom(final JceInputStream jis) {
		// The template entry is built once; its single key and list exist only to give the stream
		// a sample key type and value type.
		if (cache_mGameRoomTitle == null) {
			cache_mGameRoomTitle = new HashMap<Long, ArrayList<String>>();
			final Long gameKey = 0L;
			final ArrayList<String> titles = new ArrayList<String>();
			final String emptyTitle = "";
			titles.add(emptyTitle);
			cache_mGameRoomTitle.put(gameKey, titles);
		}
		// The unchecked cast rests on the template's Long to ArrayList<String> shape, and the
		// result replaces the current map.
		final Map<Long, ArrayList<String>> mGameRoomTitle = (Map<Long, ArrayList<String>>) jis.read(cache_mGameRoomTitle, 0, false);
		setMGameRoomTitle(mGameRoomTitle);
	}

	@Override
	public void display(final StringBuilder sb, final int level) {
		final JceDisplayer _ds = new JceDisplayer(sb, level);
		_ds.display(this.mGameRoomTitle, "mGameRoomTitle");
	}

	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * Flags are ignored; the whole map travels as the one JCE byte array that CREATOR reads back.
	 */
	@Override
	public void writeToParcel(final Parcel parcel, final int flags) {
		final JceOutputStream jos = new JceOutputStream();
		writeTo(jos);
		parcel.writeByteArray(jos.toByteArray());
	}

	public String className() {
		return "DOMI.RoomDefaultTitleRsp";
	}

	public String fullClassName() {
		return "com.duowan.DOMI.RoomDefaultTitleRsp";
	}
}
