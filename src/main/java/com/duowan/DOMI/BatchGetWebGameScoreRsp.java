/*
 * Carries a response made of a return code plus a map from a long user id to an Integer score. The
 * two fields use JCE tags 0 and 1, are written only when non-null and are read back as optional. A
 * static CommonRetCode and a one-entry map are kept as shared prototypes for decoding.
 * writeToParcel and CREATOR pass the encoded bytes through a Parcel as a byte array.
 */
package com.duowan.DOMI;

import android.os.Parcel;
import android.os.Parcelable;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

import java.util.HashMap;
import java.util.Map;

public class BatchGetWebGameScoreRsp extends JceStruct implements Cloneable, Parcelable {
	/**
	 * 返回码
	 */
	public CommonRetCode tRetCode = null;
	/**
	 * 用户ID对应的游戏积分
	 */
	public Map<Long, Integer> mHighestScore = null;

	public BatchGetWebGameScoreRsp() {
		setTRetCode(this.tRetCode);
		setMHighestScore(this.mHighestScore);
	}

	public BatchGetWebGameScoreRsp(CommonRetCode tRetCode, Map<Long, Integer> mHighestScore) {
		setTRetCode(tRetCode);
		setMHighestScore(mHighestScore);
	}

	public CommonRetCode getTRetCode() {
		return tRetCode;
	}

	public void setTRetCode(CommonRetCode tRetCode) {
		this.tRetCode = tRetCode;
	}

	public Map<Long, Integer> getMHighestScore() {
		return mHighestScore;
	}

	public void setMHighestScore(Map<Long, Integer> mHighestScore) {
		this.mHighestScore = mHighestScore;
	}

	public boolean equals(Object o) {
		if (this == o) {
			return true;
		}
		if (null == o || getClass() != o.getClass()) {
			return false;
		}

		BatchGetWebGameScoreRsp other = (BatchGetWebGameScoreRsp) o;
		return (JceUtil.equals(this.tRetCode, other.tRetCode))
				&& (JceUtil.equals(this.mHighestScore, other.mHighestScore));
	}

	public int hashCode() {
		// Arrays.hashCode over the two field hashes keeps hashCode consistent with equals.
		return java.util.Arrays.hashCode((new int[] { JceUtil.hashCode(tRetCode)
				, JceUtil.hashCode(mHighestScore)}));
	}


	/**
	 * super.clone supplies the copy. If it throws CloneNotSupportedException, the exception is
	 * swallowed and null is returned.
	 */
	public Object clone() {
		Object o = null;
		try {
			o = super.clone();
		} catch (CloneNotSupportedException e) {
		}
		return o;
	}

	public void writeTo(JceOutputStream _os) {
		if (null != tRetCode) {
			_os.write((JceStruct) tRetCode, 0);
		}
		if (null != mHighestScore) {
			_os.write(mHighestScore, 1);
		}

	}

	static CommonRetCode cache_tRetCode = null;

	static Map<Long, Integer> cache_mHighestScore = null;

	public void readFrom(JceInputStream _is) {
		if (null == cache_tRetCode) {
			cache_tRetCode = new CommonRetCode();
		}
		setTRetCode((CommonRetCode) _is.read(cache_tRetCode, 0, false));

		if (null == cache_mHighestScore) {
			// The prototype map has one entry, key 0 to value 0, so the stream can tell that keys
			// are longs and values are integers. It is created once and shared.
			cache_mHighestScore = new HashMap<Long, Integer>();
			Long _k0 = (long) 0;

			Integer _v0 = 0;
			cache_mHighestScore.put(_k0, _v0);

		}
		// Tag 1 here and in writeTo must stay equal for the map to round-trip.
		setMHighestScore((Map<Long, Integer>) _is.read(cache_mHighestScore, 1, false));

	}

	public void display(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(tRetCode, "tRetCode");
		_ds.display(mHighestScore, "mHighestScore");
	}


	public int describeContents() {
		return 0;
	}

	public String className() {
		return "DOMI.BatchGetWebGameScoreRsp";
	}

	public String fullClassName() {
		return "com.duowan.DOMI.BatchGetWebGameScoreRsp";
	}


	public static final Creator<BatchGetWebGameScoreRsp> CREATOR = new Creator<BatchGetWebGameScoreRsp>() {

		@Override
		public BatchGetWebGameScoreRsp createFromParcel(Parcel source) {
			byte[] bytes = source.createByteArray();
			JceInputStream is = new JceInputStream();
			is.warp(bytes);
			BatchGetWebGameScoreRsp msg = new BatchGetWebGameScoreRsp();
			msg.readFrom(is);
			return msg;
		}

		@Override
		public BatchGetWebGameScoreRsp[] newArray(int size) {
			return new BatchGetWebGameScoreRsp[size];
		}
	};


	@Override
	public void writeToParcel(Parcel dest, int flags) {
		JceOutputStream os = new JceOutputStream();
		// writeTo fills a fresh stream, and its whole contents go into the parcel as one
		// length-prefixed byte array.
		writeTo(os);
		dest.writeByteArray(os.toByteArray());
	}

}
