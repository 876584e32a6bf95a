/*
 * Request struct carrying a UserId, a game name string and an int score at JCE tags 0, 1 and 2.
 * writeTo and readFrom fix that tag layout. The Parcelable methods move the same JCE bytes through
 * a Parcel as one byte array, rebuilding via the no-arg constructor and readFrom. Decoding tag 0
 * uses the static cache_tUserId shared by all instances.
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

public class SetWebGameScoreReq extends JceStruct implements Cloneable, Parcelable {

	public UserId tUserId = null;
	/**
	 * Non-null by default, so a freshly built request still writes tag 1.
	 */
	public String sGameName = "";
	public int iScore = 0;

	public SetWebGameScoreReq() {
		this.setTUserId(tUserId);
		this.setSGameName(sGameName);
		this.setIScore(iScore);
	}

	public SetWebGameScoreReq(UserId tUserId, String sGameName, int iScore) {
		this.setTUserId(tUserId);
		this.setSGameName(sGameName);
		this.setIScore(iScore);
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

	public int getIScore() {
		return iScore;
	}

	public void setIScore(int iScore) {
		this.iScore = iScore;
	}

	@Override
	public boolean equals(Object o) {
		if (this == o)
			return true;
		if (o == null || getClass() != o.getClass())
			return false;
		SetWebGameScoreReq t = (SetWebGameScoreReq) o;
		return (JceUtil.equals(tUserId, t.tUserId)
				&& JceUtil.equals(sGameName, t.sGameName) && JceUtil.equals(
					iScore, t.iScore));
	}

	@Override
	public int hashCode() {
		int[] __h = new int[3];
		__h[0] = JceUtil.hashCode(tUserId);
		__h[1] = JceUtil.hashCode(sGameName);
		__h[2] = JceUtil.hashCode(iScore);
		// Combines the three field hashes a, b and c as 31*(31*(31+a)+b)+c, over the same fields
		// equals compares.
		return Arrays.hashCode(__h);
	}

	@Override
	public Object clone() {
		Object o = null;
		try {
			// Shallow copy: tUserId is shared with the original, and sGameName refers to the same
			// immutable String.
			o = super.clone();
		} catch (CloneNotSupportedException e) {
		}
		return o;
	}

	@Override
	public void writeTo(JceOutputStream _os) {
		// Object fields are skipped when null, so their tags vanish from the output; the int score
		// is always written at tag 2.
		if (tUserId != null) {
			_os.write(tUserId, 0);
		}
		if (sGameName != null) {
			_os.write(sGameName, 1);
		}
		_os.write(iScore, 2);
	}

	static UserId cache_tUserId;

	@Override
	public void readFrom(JceInputStream _is) {
		if (cache_tUserId == null) {
			cache_tUserId = new UserId();
		}
		this.setTUserId((UserId) _is.read(cache_tUserId, 0, false));
		// Tag 1 is read as a string with required set to false; the reads follow tags 0, 1 and 2
		// in the order writeTo emits them.
		this.setSGameName(_is.readString(1, false));
		this.setIScore(_is.read(this.iScore, 2, false));
	}

	@Override
	public void display(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(tUserId, "tUserId");
		_ds.display(sGameName, "sGameName");
		_ds.display(iScore, "iScore");
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		JceOutputStream _os = new JceOutputStream();
		this.writeTo(_os);
		dest.writeByteArray(_os.toByteArray());
	}

	public static final Parcelable.Creator<SetWebGameScoreReq> CREATOR = new Parcelable.Creator<SetWebGameScoreReq>() {
		@Override
		public SetWebGameScoreReq createFromParcel(Parcel source) {
			// Reads back the single byte array that writeToParcel stored.
			byte[] _da = source.createByteArray();
			JceInputStream _is = new JceInputStream();
			_is.warp(_da);
			SetWebGameScoreReq _t = new SetWebGameScoreReq();
			_t.readFrom(_is);
			return _t;
		}

		@Override
		public SetWebGameScoreReq[] newArray(int size) {
			return new SetWebGameScoreReq[size];
		}
	};

	public String fullClassName() {
		return "com.duowan.DOMI.SetWebGameScoreReq";
	}

	public String className() {
		return "DOMI.SetWebGameScoreReq";
	}
}
