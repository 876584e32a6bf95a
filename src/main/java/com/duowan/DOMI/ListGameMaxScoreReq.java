/*
 * Holds a request made of a UserId, a list of Long ids and a long game id, encoded as Jce tags 0,
 * 1 and 2. writeTo and readFrom must use the same tags, and writeToParcel and CREATOR wrap that
 * encoding in a Parcel byte array. The static cache fields are templates that readFrom creates
 * lazily and that all instances share, telling the stream what types to decode.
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

public class ListGameMaxScoreReq extends JceStruct implements Cloneable ,Parcelable{
	public static final Parcelable.Creator<ListGameMaxScoreReq> CREATOR = new Parcelable.Creator<ListGameMaxScoreReq>() {
		public ListGameMaxScoreReq createFromParcel(Parcel parcel) {
			byte[] buffer = parcel.createByteArray();
			JceInputStream input = new JceInputStream();
			input.warp(buffer);
			ListGameMaxScoreReq result = new ListGameMaxScoreReq();
			result.readFrom(input);
			return result;
		}
		public ListGameMaxScoreReq[] newArray(int size) {
			return new ListGameMaxScoreReq[size];
		}
	};

	public ListGameMaxScoreReq() {
		// Initializers already ran, so the default constructor leaves tUserId and vUid null and
		// lGameId 0.
		setTUserId(tUserId);
		setVUid(vUid);
		setLGameId(lGameId);
	}

	public ListGameMaxScoreReq(UserId tUserId, ArrayList<Long> vUid, long lGameId) {
		setTUserId(tUserId);
		setVUid(vUid);
		setLGameId(lGameId);
	}

	@Override
	public boolean equals(Object o) {
		if (this == o)
			return true;
		if (o == null || getClass() != o.getClass())
			return false;

		ListGameMaxScoreReq that = (ListGameMaxScoreReq) o;
		// Two requests are equal only when all three fields match under JceUtil.equals; the
		// getClass check keeps subclasses from comparing equal.
		return (JceUtil.equals(this.tUserId, that.tUserId)) && (JceUtil.equals(this.vUid, that.vUid)) && (JceUtil.equals(this.lGameId, that.lGameId));
	}

	@Override
	public int hashCode() {
		int[] __result = new int[3];
		__result[0] = JceUtil.hashCode(this.tUserId);
		__result[1] = JceUtil.hashCode(this.vUid);
		__result[2] = JceUtil.hashCode(this.lGameId);
		// Three field hashes a, b and c combine as 31*(31*(31+a)+b)+c, so field order matters.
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

	public UserId getTUserId() {
		return tUserId;
	}

	public void setTUserId(UserId tUserId) {
		this.tUserId = tUserId;
	}

	public ArrayList<Long> getVUid() {
		return vUid;
	}

	public void setVUid(ArrayList<Long> vUid) {
		this.vUid = vUid;
	}

	public long getLGameId() {
		return lGameId;
	}

	public void setLGameId(long lGameId) {
		this.lGameId = lGameId;
	}

	public void writeTo(JceOutputStream _os) {
		// Null reference fields are left out of the stream rather than written; lGameId, a
		// primitive, is always written.
		if (null != tUserId) {
			_os.write(tUserId, 0);
		}
		if (null != vUid) {
			_os.write(vUid, 1);
		}
		_os.write(lGameId, 2);
	}

	static public final String WEB_PATH = "com.duowan.DOMI.ListGameMaxScoreReq";
	static public final String LOCAL_PATH = "DOMI.ListGameMaxScoreReq";

	public String fullClassName() {
		return WEB_PATH;
	}

	public String className() {
		return LOCAL_PATH;
	}

	public UserId tUserId = null;


	static UserId cache_tUserId;

	public ArrayList<Long> vUid = null;


	static ArrayList<Long> cache_vUid;

	public long lGameId = 0L;


	public void readFrom(JceInputStream _is) {
		// The template is created once and then shared by every later read on any instance; it
		// tells the stream which type tag 0 holds.
		if (cache_tUserId == null) {
			cache_tUserId = new UserId();
		}

		this.setTUserId((UserId) _is.read(cache_tUserId, 0, false));
		if (cache_vUid == null) {
			cache_vUid = new ArrayList<Long>();
			// A single 0L element gives the stream a sample of the list's element type, Long.
			Long __e0 = 0L;
			cache_vUid.add(__e0);
		}

		this.setVUid((ArrayList<Long>) _is.read(cache_vUid, 1, false));

		// lGameId is read last under tag 2, and its current value serves as the fallback when the
		// tag is absent.
		this.setLGameId(_is.read(lGameId, 2, false));
	}

	public void display(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(tUserId, "tUserId");
		_ds.display(vUid, "vUid");
		_ds.display(lGameId, "lGameId");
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
