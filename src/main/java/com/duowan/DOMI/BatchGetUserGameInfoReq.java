/*
 * Holds a request made of an identity, a game id and a list of long ids, encoded with JCE tags 0,
 * 1 and 2 in that order. writeTo always writes lGameId but skips tUserId and vDomiId when they are
 * null, and readFrom reads all three tags as optional. Static caches give readFrom a UserId
 * prototype and a one-element long list, so the stream knows what to build. The Parcelable methods
 * pass the same JCE bytes through a Parcel as a single byte array.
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

public class BatchGetUserGameInfoReq extends JceStruct implements Cloneable, Parcelable {
	/**
	 * 身份信息
	 */
	public UserId tUserId = null;
	/**
	 * 游戏ID
	 */
	public long lGameId = 0;
	/**
	 * 多个用户ID集合
	 */
	public ArrayList<Long> vDomiId = null;

	public BatchGetUserGameInfoReq() {
		setTUserId(this.tUserId);
		setLGameId(this.lGameId);
		setVDomiId(this.vDomiId);
	}

	public BatchGetUserGameInfoReq(UserId tUserId, long lGameId, ArrayList<Long> vDomiId) {
		setTUserId(tUserId);
		setLGameId(lGameId);
		setVDomiId(vDomiId);
	}

	public UserId getTUserId() {
		return tUserId;
	}

	public void setTUserId(UserId tUserId) {
		this.tUserId = tUserId;
	}

	public long getLGameId() {
		return lGameId;
	}

	public void setLGameId(long lGameId) {
		this.lGameId = lGameId;
	}

	public ArrayList<Long> getVDomiId() {
		return vDomiId;
	}

	public void setVDomiId(ArrayList<Long> vDomiId) {
		this.vDomiId = vDomiId;
	}

	public boolean equals(Object o) {
		if (this == o) {
			return true;
		}
		if (null == o || getClass() != o.getClass()) {
			return false;
		}

		BatchGetUserGameInfoReq other = (BatchGetUserGameInfoReq) o;
		return (JceUtil.equals(this.tUserId, other.tUserId))
				&& (JceUtil.equals(this.lGameId, other.lGameId))
				&& (JceUtil.equals(this.vDomiId, other.vDomiId));
	}

	public int hashCode() {
		// Arrays.hashCode combines the three field hashes, which are the same fields equals
		// compares.
		return java.util.Arrays.hashCode((new int[] { JceUtil.hashCode(tUserId)
				, JceUtil.hashCode(lGameId)
				, JceUtil.hashCode(vDomiId)}));
	}


	public Object clone() {
		Object o = null;
		try {
			o = super.clone();
		} catch (CloneNotSupportedException e) {
		}
		return o;
	}

	public void writeTo(JceOutputStream _os) {
		if (null != tUserId) {
			_os.write((JceStruct) tUserId, 0);
		}
		// A primitive long cannot be null, so tag 1 is written every time, 0 included.
		_os.write(lGameId, 1);
		if (null != vDomiId) {
			_os.write(vDomiId, 2);
		}

	}

	static UserId cache_tUserId = null;

	static ArrayList<Long> cache_vDomiId = null;

	public void readFrom(JceInputStream _is) {
		if (null == cache_tUserId) {
			cache_tUserId = new UserId();
		}
		setTUserId((UserId) _is.read(cache_tUserId, 0, false));
		// The current lGameId, 0 for a fresh instance, is passed as the default value for tag 1.
		setLGameId((long) _is.read(lGameId, 1, false));

		if (null == cache_vDomiId) {
			// One zero element marks the list's element type as long. The list is created once and
			// shared across all instances.
			cache_vDomiId = new ArrayList<Long>();
			long _n0;
			_n0 = (long) 0;

			cache_vDomiId.add(_n0);

		}
		setVDomiId((ArrayList<Long>) _is.read(cache_vDomiId, 2, false));

	}

	public void display(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(tUserId, "tUserId");
		_ds.display(lGameId, "lGameId");
		_ds.display(vDomiId, "vDomiId");
	}


	public int describeContents() {
		return 0;
	}

	public String className() {
		return "DOMI.BatchGetUserGameInfoReq";
	}

	public String fullClassName() {
		return "com.duowan.DOMI.BatchGetUserGameInfoReq";
	}


	public static final Creator<BatchGetUserGameInfoReq> CREATOR = new Creator<BatchGetUserGameInfoReq>() {

		@Override
		public BatchGetUserGameInfoReq createFromParcel(Parcel source) {
			byte[] bytes = source.createByteArray();
			JceInputStream is = new JceInputStream();
			is.warp(bytes);
			BatchGetUserGameInfoReq msg = new BatchGetUserGameInfoReq();
			// createFromParcel must read back exactly the byte array that writeToParcel wrote, and
			// both sides go through writeTo and readFrom.
			msg.readFrom(is);
			return msg;
		}

		@Override
		public BatchGetUserGameInfoReq[] newArray(int size) {
			return new BatchGetUserGameInfoReq[size];
		}
	};


	@Override
	public void writeToParcel(Parcel dest, int flags) {
		JceOutputStream os = new JceOutputStream();
		writeTo(os);
		dest.writeByteArray(os.toByteArray());
	}

}
