/*
 * Holds a response made of a CommonRetCode and a map from Long to Long, encoded as Jce tags 0 and
 * 1 and carried across Android Parcels as the encoded bytes. readFrom decodes using lazily built
 * static templates shared by all instances, while writeTo skips either field when it is null, so
 * encoding a default instance writes no fields.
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

public class ListGameMaxScoreRsp extends JceStruct implements Cloneable ,Parcelable{
	public static final Parcelable.Creator<ListGameMaxScoreRsp> CREATOR = new Parcelable.Creator<ListGameMaxScoreRsp>() {
		public ListGameMaxScoreRsp createFromParcel(Parcel parcel) {
			byte[] buffer = parcel.createByteArray();
			JceInputStream input = new JceInputStream();
			input.warp(buffer);
			ListGameMaxScoreRsp result = new ListGameMaxScoreRsp();
			result.readFrom(input);
			return result;
		}
		public ListGameMaxScoreRsp[] newArray(int size) {
			return new ListGameMaxScoreRsp[size];
		}
	};

	public ListGameMaxScoreRsp() {
		setTRetCode(tRetCode);
		// Both fields default to null, so a freshly built response has no return code or scores
		// until they are set or decoded.
		setMUserScore(mUserScore);
	}

	public ListGameMaxScoreRsp(CommonRetCode tRetCode, Map<Long, Long> mUserScore) {
		setTRetCode(tRetCode);
		setMUserScore(mUserScore);
	}

	@Override
	public boolean equals(Object o) {
		if (this == o)
			return true;
		if (o == null || getClass() != o.getClass())
			return false;

		ListGameMaxScoreRsp that = (ListGameMaxScoreRsp) o;
		return (JceUtil.equals(this.tRetCode, that.tRetCode)) && (JceUtil.equals(this.mUserScore, that.mUserScore));
	}

	@Override
	public int hashCode() {
		int[] __result = new int[2];
		__result[0] = JceUtil.hashCode(this.tRetCode);
		__result[1] = JceUtil.hashCode(this.mUserScore);
		// For field hashes a and b this gives 31*(31+a)+b, that is 961 + 31a + b.
		return Arrays.hashCode(__result);
	}

	@Override
	public Object clone() {
		// Stays null, and is returned as null, if super.clone throws; the exception is dropped.
		Object o = null;
		try {
			o = super.clone();
		} catch (CloneNotSupportedException ex) {
		}
		return o;
	}

	public CommonRetCode getTRetCode() {
		return tRetCode;
	}

	public void setTRetCode(CommonRetCode tRetCode) {
		this.tRetCode = tRetCode;
	}

	public Map<Long, Long> getMUserScore() {
		return mUserScore;
	}

	public void setMUserScore(Map<Long, Long> mUserScore) {
		this.mUserScore = mUserScore;
	}

	public void writeTo(JceOutputStream _os) {
		if (null != tRetCode) {
			_os.write(tRetCode, 0);
		}
		if (null != mUserScore) {
			_os.write(mUserScore, 1);
		}
	}

	static public final String WEB_PATH = "com.duowan.DOMI.ListGameMaxScoreRsp";
	static public final String LOCAL_PATH = "DOMI.ListGameMaxScoreRsp";

	public String fullClassName() {
		return WEB_PATH;
	}

	public String className() {
		return LOCAL_PATH;
	}

	public CommonRetCode tRetCode = null;


	static CommonRetCode cache_tRetCode;

	public Map<Long, Long> mUserScore = null;


	static Map<Long, Long> cache_mUserScore;

	@Override
	public void readFrom(JceInputStream _is) {
		if (cache_tRetCode == null) {
			cache_tRetCode = new CommonRetCode();
		}

		this.setTRetCode((CommonRetCode) _is.read(cache_tRetCode, 0, false));
		if (cache_mUserScore == null) {
			// One 0L-to-0L entry is the sample from which the stream learns the map's key and
			// value types; it is built once and reused by every later read.
			cache_mUserScore = new HashMap<Long, Long>();
			Long __k0 = 0L;
			Long __v0 = 0L;
			cache_mUserScore.put(__k0, __v0);
		}

		// The unchecked cast relies on tag 1 holding a Long-to-Long map, as writeTo produces.
		this.setMUserScore((Map<Long, Long>) _is.read(cache_mUserScore, 1, false));
	}

	@Override
	public void display(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(tRetCode, "tRetCode");
		_ds.display(mUserScore, "mUserScore");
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
