/*
 * Request struct pairing a UserId at JCE tag 0 with a long room id at tag 1. The tag layout in
 * writeTo and readFrom serves both the JCE encoding and the Parcel form. writeToParcel stores
 * writeTo's bytes, and createFromParcel feeds them to readFrom. The static cache_tId is shared
 * across instances.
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

public class SinglePlayGameReq extends JceStruct implements Cloneable, Parcelable {

	public UserId tId = null;
	public long lRoomId = 0L;

	/**
	 * Reapplies the field initializers through the setters, giving tId null and lRoomId 0.
	 */
	public SinglePlayGameReq() {
		this.setTId(tId);
		this.setLRoomId(lRoomId);
	}

	public SinglePlayGameReq(UserId tId, long lRoomId) {
		this.setTId(tId);
		this.setLRoomId(lRoomId);
	}

	public UserId getTId() {
		return tId;
	}

	public void setTId(UserId tId) {
		this.tId = tId;
	}

	public long getLRoomId() {
		return lRoomId;
	}

	public void setLRoomId(long lRoomId) {
		this.lRoomId = lRoomId;
	}

	@Override
	public boolean equals(Object o) {
		if (this == o)
			return true;
		if (o == null || getClass() != o.getClass())
			return false;
		SinglePlayGameReq t = (SinglePlayGameReq) o;
		return (JceUtil.equals(tId, t.tId) && JceUtil.equals(lRoomId, t.lRoomId));
	}

	@Override
	public int hashCode() {
		int[] __h = new int[2];
		__h[0] = JceUtil.hashCode(tId);
		__h[1] = JceUtil.hashCode(lRoomId);
		// Hashes the two fields as 31*(31+a)+b over their JceUtil hashes a and b, consistent with
		// equals.
		return Arrays.hashCode(__h);
	}

	@Override
	public Object clone() {
		Object o = null;
		try {
			o = super.clone();
		} catch (CloneNotSupportedException e) {
		}
		return o;
	}

	@Override
	public void writeTo(JceOutputStream _os) {
		if (tId != null) {
			_os.write(tId, 0);
		}
		// lRoomId is written even when it is 0, while a null tId leaves tag 0 out.
		_os.write(lRoomId, 1);
	}

	/**
	 * One lazily created UserId shared by all instances, used only as the decoding template for
	 * tag 0.
	 */
	static UserId cache_tId;

	@Override
	public void readFrom(JceInputStream _is) {
		if (cache_tId == null) {
			cache_tId = new UserId();
		}
		this.setTId((UserId) _is.read(cache_tId, 0, false));
		// The current lRoomId is passed as the default for the optional tag 1.
		this.setLRoomId(_is.read(this.lRoomId, 1, false));
	}

	@Override
	public void display(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(tId, "tId");
		_ds.display(lRoomId, "lRoomId");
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

	public static final Parcelable.Creator<SinglePlayGameReq> CREATOR = new Parcelable.Creator<SinglePlayGameReq>() {
		@Override
		public SinglePlayGameReq createFromParcel(Parcel source) {
			// Unpacks the byte array written by writeToParcel and decodes it into a new
			// default-built instance.
			byte[] _da = source.createByteArray();
			JceInputStream _is = new JceInputStream();
			_is.warp(_da);
			SinglePlayGameReq _t = new SinglePlayGameReq();
			_t.readFrom(_is);
			return _t;
		}

		@Override
		public SinglePlayGameReq[] newArray(int size) {
			return new SinglePlayGameReq[size];
		}
	};

	public String fullClassName() {
		return "com.duowan.DOMI.SinglePlayGameReq";
	}

	public String className() {
		return "DOMI.SinglePlayGameReq";
	}
}
