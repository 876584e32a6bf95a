/*
 * Carries a timestamp and a map from a Long key to RoomRecommendInfo for changes to the room
 * recommendation list, and converts both to and from JCE tags 0 and 1. readFrom passes a static
 * sample map so the stream knows the key and value types at tag 1. The Parcelable path wraps the
 * JCE bytes in one parcel byte array.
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
import java.util.HashMap;
import java.util.Map;

public class RoomRecommendChangeNotice extends JceStruct implements Cloneable, Parcelable {
	//时间戳
	public long lTimeVersion = 0L;

	public long getLTimeVersion() {
		return lTimeVersion;
	}

	public void setLTimeVersion(long l) {
		lTimeVersion = l;
	}

	// 房间推荐列表的变化
	public Map<Long, RoomRecommendInfo> mRoomChange = null;

	public Map<Long, RoomRecommendInfo> getMRoomChange() {
		return mRoomChange;
	}

	public void setMRoomChange(Map<Long, RoomRecommendInfo> m) {
		mRoomChange = m;
	}

	/**
	 * Leaves lTimeVersion at 0 and mRoomChange null. writeTo does not write a null map.
	 */
	public RoomRecommendChangeNotice() {
		setLTimeVersion(lTimeVersion);
		setMRoomChange(mRoomChange);
	}

	public RoomRecommendChangeNotice(long lTimeVersion,
			Map<Long, RoomRecommendInfo> mRoomChange) {
		setLTimeVersion(lTimeVersion);
		setMRoomChange(mRoomChange);
	}

	/**
	 * Equal only for the exact same class with a matching timestamp and a map that JceUtil.equals
	 * accepts.
	 */
	public boolean equals(Object o) {
		if (this == o)
			return true;
		if (o == null || getClass() != o.getClass())
			return false;
		RoomRecommendChangeNotice p = (RoomRecommendChangeNotice) o;
		return (JceUtil.equals(lTimeVersion, p.lTimeVersion))
				&& (JceUtil.equals(mRoomChange, p.mRoomChange));
	}

	public int hashCode() {
		return Arrays.hashCode(new int[] { JceUtil.hashCode(lTimeVersion),
				JceUtil.hashCode(mRoomChange) });
	}

	/**
	 * Returns null instead of throwing if super.clone raises CloneNotSupportedException.
	 */
	public Object clone() {
		Object o = null;
		try {
			o = super.clone();
		} catch (CloneNotSupportedException ex) {
		}
		return o;
	}

	/**
	 * Tag 0 is always written, and the map at tag 1 only when non-null. An empty map is still
	 * written, but a null one is not.
	 */
	public void writeTo(JceOutputStream _os) {
		_os.write(lTimeVersion, 0);
		if (mRoomChange != null) {
			_os.write(mRoomChange, 1);
		}
	}

	/**
	 * Built once and shared by every instance. Its single entry, key 0L mapped to a new
	 * RoomRecommendInfo, is passed to the stream as the type template for tag 1.
	 */
	static Map<Long, RoomRecommendInfo> cache_mRoomChange;

	public void readFrom(JceInputStream _is) {
		// The current timestamp is the fallback when tag 0 is absent.
		setLTimeVersion(_is.read(lTimeVersion, 0, false));

		if (cache_mRoomChange == null) {
			cache_mRoomChange = new HashMap<Long, RoomRecommendInfo>();
			Long key = Long.valueOf(0L);
			RoomRecommendInfo value = new RoomRecommendInfo();
			cache_mRoomChange.put(key, value);
		}
		// The unchecked cast assumes the stream returns a map with the template's key and value
		// types.
		setMRoomChange((Map<Long, RoomRecommendInfo>) _is.read(cache_mRoomChange, 1, false));
	}

	public void display(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(lTimeVersion, "lTimeVersion");
		_ds.display(mRoomChange, "mRoomChange");
	}

	public int describeContents() {
		return 0;
	}

	/**
	 * Writes the JCE encoding as one byte array, matching what CREATOR reads with createByteArray.
	 */
	public void writeToParcel(Parcel parcel, int i) {
		JceOutputStream _os = new JceOutputStream();
		writeTo(_os);
		parcel.writeByteArray(_os.toByteArray());
	}

	public String className() {
		return "DOMI.RoomRecommendChangeNotice";
	}

	public String fullClassName() {
		return "com.duowan.DOMI.RoomRecommendChangeNotice";
	}

	public static final Parcelable.Creator<RoomRecommendChangeNotice> CREATOR = new Parcelable.Creator<RoomRecommendChangeNotice>() {

		public RoomRecommendChangeNotice createFromParcel(Parcel parcel) {
			byte[] bytes = parcel.createByteArray();
			JceInputStream jceInputStream = new JceInputStream();
			jceInputStream.warp(bytes);

			RoomRecommendChangeNotice jceStruct = new RoomRecommendChangeNotice();
			jceStruct.readFrom(jceInputStream);
			return jceStruct;
		}

		public RoomRecommendChangeNotice[] newArray(int i) {
			return new RoomRecommendChangeNotice[i];
		}
	};

}
