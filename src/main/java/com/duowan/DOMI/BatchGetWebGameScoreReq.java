/*
 * Builds a request for users' web game scores from an identity, a game name and a list of long
 * user ids, and encodes them under JCE tags 0, 1 and 2. writeTo skips any of the three that is
 * null, and readFrom reads each tag as optional, using static prototypes for the UserId and the
 * list. On the Parcelable side, writeTo's bytes go into a Parcel as a single array, and CREATOR
 * decodes them again.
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

/**
 * 此接口用于获取用户在网页游戏中的积分
 */
public class BatchGetWebGameScoreReq extends JceStruct implements Cloneable, Parcelable {
	/**
	 * 身份信息
	 */
	public UserId tUserId = null;
	/**
	 * 游戏名
	 */
	public String sGameName = "";
	/**
	 * 多个用户ID集合
	 */
	public ArrayList<Long> vUid = null;

	public BatchGetWebGameScoreReq() {
		setTUserId(this.tUserId);
		setSGameName(this.sGameName);
		setVUid(this.vUid);
	}

	public BatchGetWebGameScoreReq(UserId tUserId, String sGameName, ArrayList<Long> vUid) {
		setTUserId(tUserId);
		setSGameName(sGameName);
		setVUid(vUid);
	}

	public UserId getTUserId() {
		return tUserId;
	}

	public void setTUserId(UserId tUserId) {
		this.tUserId = tUserId;
	}

	public String getSGameName() {
		return sGameName;
	}

	public void setSGameName(String sGameName) {
		this.sGameName = sGameName;
	}

	public ArrayList<Long> getVUid() {
		return vUid;
	}

	public void setVUid(ArrayList<Long> vUid) {
		this.vUid = vUid;
	}

	public boolean equals(Object o) {
		if (this == o) {
			return true;
		}
		if (null == o || getClass() != o.getClass()) {
			return false;
		}

		BatchGetWebGameScoreReq other = (BatchGetWebGameScoreReq) o;
		// The game name is compared with JceUtil.equals like the other fields, so two requests
		// match only when identity, name and id list all match.
		return (JceUtil.equals(this.tUserId, other.tUserId))
				&& (JceUtil.equals(this.sGameName, other.sGameName))
				&& (JceUtil.equals(this.vUid, other.vUid));
	}

	public int hashCode() {
		return java.util.Arrays.hashCode((new int[] { JceUtil.hashCode(tUserId)
				, JceUtil.hashCode(sGameName)
				, JceUtil.hashCode(vUid)}));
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
		// sGameName starts as an empty string, so it is written unless a caller sets it to null.
		if (null != sGameName) {
			_os.write(sGameName, 1);
		}
		if (null != vUid) {
			_os.write(vUid, 2);
		}

	}

	static UserId cache_tUserId = null;

	static ArrayList<Long> cache_vUid = null;

	public void readFrom(JceInputStream _is) {
		if (null == cache_tUserId) {
			cache_tUserId = new UserId();
		}
		setTUserId((UserId) _is.read(cache_tUserId, 0, false));
		// Strings need no prototype: readString reads tag 1 directly as optional.
		setSGameName(_is.readString(1, false));
		if (null == cache_vUid) {
			// One zero long tells the stream that the list holds longs. The list is built on the
			// first readFrom and reused after that.
			cache_vUid = new ArrayList<Long>();
			long _n0;
			_n0 = (long) 0;

			cache_vUid.add(_n0);

		}
		setVUid((ArrayList<Long>) _is.read(cache_vUid, 2, false));

	}

	public void display(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(tUserId, "tUserId");
		_ds.display(sGameName, "sGameName");
		_ds.display(vUid, "vUid");
	}


	public int describeContents() {
		return 0;
	}

	public String className() {
		return "DOMI.BatchGetWebGameScoreReq";
	}

	public String fullClassName() {
		return "com.duowan.DOMI.BatchGetWebGameScoreReq";
	}


	public static final Creator<BatchGetWebGameScoreReq> CREATOR = new Creator<BatchGetWebGameScoreReq>() {

		@Override
		public BatchGetWebGameScoreReq createFromParcel(Parcel source) {
			byte[] bytes = source.createByteArray();
			JceInputStream is = new JceInputStream();
			is.warp(bytes);
			// The default constructor leaves sGameName as an empty string until readFrom replaces
			// it.
			BatchGetWebGameScoreReq msg = new BatchGetWebGameScoreReq();
			msg.readFrom(is);
			return msg;
		}

		@Override
		public BatchGetWebGameScoreReq[] newArray(int size) {
			return new BatchGetWebGameScoreReq[size];
		}
	};


	@Override
	public void writeToParcel(Parcel dest, int flags) {
		JceOutputStream os = new JceOutputStream();
		writeTo(os);
		dest.writeByteArray(os.toByteArray());
	}

}
